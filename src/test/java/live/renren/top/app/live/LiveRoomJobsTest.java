package live.renren.top.app.live;

import static live.renren.top.app.live.LiveRoomRun.await;
import static live.renren.top.app.live.LiveRoomRun.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.tencent.liteav.demo.play.SuperPlayerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSettings;

import java.lang.reflect.Field;

import live.renren.top.R;
import live.renren.top.app.login.LoginActivity;
import live.renren.top.app.utils.PlayerManager;
import live.renren.top.kit.utils.SPUtil;
import live.renren.top.start.Screens;
import live.renren.top.start.ServerApp;
import live.renren.top.stub.server.StubSettings;

/**
 * Watching a live room from the home grid (job 57) and the bullet-comment settings (job 58).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerApp.class)
public class LiveRoomJobsTest {
    private final LiveRoomRun run = new LiveRoomRun();

    @After
    public void tearDown() {
        run.close();
    }

    /** The URL the player handed to the engine last. */
    private static String engineUrl(SuperPlayerView player) throws Exception {
        Field url = SuperPlayerView.class.getDeclaredField("mCurrentUrl");
        url.setAccessible(true);
        return (String) url.get(player);
    }

    private static View buttonWithIcon(ViewGroup group, int icon) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ImageButton && shadowOf(((ImageButton) child).getDrawable()).getCreatedFromResId() == icon) return child;
            if (child instanceof ViewGroup) {
                View found = buttonWithIcon((ViewGroup) child, icon);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void roomFromTheHomeGridPlaysItsStreamWithClarityFullScreenRefreshAndSmallWindow() throws Exception {
        LivePlayActivity room = run.openRoom();
        SuperPlayerView player = room.liveFragment.playerView;
        assertEquals(LiveRoomRun.ANCHOR, room.tvAnchorName.getText().toString());
        assertSame(player, PlayerManager.instance().superPlayerView);
        String stream = StubSettings.get().apiAddress() + "/live/" + LiveRoomRun.ROOM + ".flv";
        assertEquals(stream, engineUrl(player));
        assertTrue("the stream did not play", await(() -> PlayerManager.instance().isPlaySuccess, 10));

        // Full screen from the player's zoom button; the clarity panel lists the room's flows.
        buttonWithIcon(player.mControllerWindow, android.R.drawable.ic_menu_zoom).performClick();
        assertEquals(2, player.getPlayMode());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, room.getRequestedOrientation());
        View fullScreen = player.findViewById(R.id.definition_RL).getRootView();
        player.findViewById(R.id.definition_RL).performClick();
        Screens.settle(300);
        assertTrue(Screens.texts(fullScreen).toString(), Screens.texts(fullScreen).containsAll(java.util.List.of("高清", "超清")));

        // 超清 needs a login: a guest is sent to the login screen; logged in, it plays.
        tap(fullScreen, "超清");
        run.logInOnLoginScreen();
        player.findViewById(R.id.definition_RL).performClick();
        tap(fullScreen, "超清");
        assertEquals(stream + "?code_id=2", engineUrl(player));
        assertTrue(SPUtil.getUserClarity().contains("超清"));
        assertTrue("the picked clarity did not play", await(() -> PlayerManager.instance().isPlaySuccess, 10));

        // Refresh starts the stream again.
        player.findViewById(R.id.liveRefresh_IB).performClick();
        assertFalse(PlayerManager.instance().isPlaySuccess);
        assertTrue(await(() -> PlayerManager.instance().isPlaySuccess, 10));
        assertEquals(stream + "?code_id=2", engineUrl(player));

        // Back leaves full screen; back again, with the overlay allowed, closes the room into the
        // small window.
        room.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Screens.settle(500);
        assertEquals(1, player.getPlayMode());
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(run.app.getSystemService(ConnectivityManager.class)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        room.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Screens.settle(500);
        assertTrue(player.isFloatPlay());
        assertTrue(room.isFinishing());
    }
}
