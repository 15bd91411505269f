/*
 * Drives a live room the way a user would, under Robolectric, through the shared LiveRoomRun
 * helper. The first test follows a stream through clarity, full screen, refresh, the small window
 * and back into the room. The second covers the danmu settings panel, and the third casts the
 * stream to the local TV renderer. Each test begins with run.openRoom, and tearDown's run.close
 * undoes everything the test opened. Actions that need a login start LoginActivity part-way
 * through, and logInOnLoginScreen takes that start, logs in and resumes the room. The player's
 * last engine URL is read by reflection and compared against the room's stream address.
 */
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
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.liteav.demo.play.SuperPlayerView;
import com.tencent.liteav.demo.play.view.DanmuView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSettings;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import live.renren.top.R;
import live.renren.top.app.login.LoginActivity;
import live.renren.top.app.utils.PlayerManager;
import live.renren.top.kit.mydialogkit.ScreenLinkDialog2;
import live.renren.top.stub.tv.LocalTvRenderer;
import live.renren.top.kit.utils.SPUtil;
import live.renren.top.start.Screens;
import live.renren.top.start.ServerApp;
import live.renren.top.stub.server.StubSettings;

/**
 * Watching a live room from the home grid and the bullet-comment settings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerApp.class)
public class LiveRoomJobsTest {
    /**
     * JUnit builds a new test instance for each test method, so every test gets its own helper and
     * its own list of opened screens.
     */
    private final LiveRoomRun run = new LiveRoomRun();

    @After
    public void tearDown() {
        // Destroys every screen opened in the test and resets the app-wide managers, the socket
        // presenter and the server, so the next test starts from the launcher again.
        run.close();
    }

    /** The URL the player handed to the engine last. */
    private static String engineUrl(SuperPlayerView player) throws Exception {
        // Reads a private field by name, so renaming it in SuperPlayerView makes every URL check
        // throw NoSuchFieldException instead of failing an assertion.
        Field url = SuperPlayerView.class.getDeclaredField("mCurrentUrl");
        url.setAccessible(true);
        return (String) url.get(player);
    }

    /**
     * Depth-first search for the first ImageButton whose drawable Robolectric recorded as created
     * from the given resource id. It returns null when none matches, so a caller's performClick
     * fails with a NullPointerException.
     */
    private static View buttonWithIcon(ViewGroup group, int icon) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // getCreatedFromResId only matches drawables loaded from a resource; a drawable built
            // in code never matches.
            if (child instanceof ImageButton && shadowOf(((ImageButton) child).getDrawable()).getCreatedFromResId() == icon) return child;
            if (child instanceof ViewGroup) {
                View found = buttonWithIcon((ViewGroup) child, icon);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void roomFromTheHomeGridPlaysItsStreamWithClarityFullScreenRefreshAndSmallWindow() throws Exception {
        LivePlayActivity room = run.openRoom();
        SuperPlayerView player = room.liveFragment.playerView;
        assertEquals(LiveRoomRun.ANCHOR, room.tvAnchorName.getText().toString());
        assertSame(player, PlayerManager.instance().superPlayerView);
        // The default flow is the API address plus "/live/20002.flv". The higher clarity appends
        // "?code_id=2" to the same string, which is why the later checks build on this value.
        String stream = StubSettings.get().apiAddress() + "/live/" + LiveRoomRun.ROOM + ".flv";
        assertEquals(stream, engineUrl(player));
        assertTrue("the stream did not play", await(() -> PlayerManager.instance().isPlaySuccess, 10));
        // The room's tabs (no data tab) paged through: nothing of the room keeps repeating on the main thread.
        room.viewpager.setCurrentItem(1);
        Screens.settle(300);
        room.viewpager.setCurrentItem(0);
        Screens.settle(1500);
        // Paging to the second tab and back, with settles between, must leave no pending work for
        // the room on the main thread.
        assertEquals(0, Screens.waiting(LivePlayActivity.class));

        // Full screen from the player's zoom button; the clarity panel lists the room's flows.
        buttonWithIcon(player.mControllerWindow, android.R.drawable.ic_menu_zoom).performClick();
        // The player reports mode 2 after the zoom click and mode 1 after the first back press,
        // and the test tells the two states apart by these values.
        assertEquals(2, player.getPlayMode());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, room.getRequestedOrientation());
        // The phone turned: the same room plays on over the whole screen.
        run.turn("land");
        // configurationChange only keeps the same instance when the activity handles orientation
        // and size changes itself; a recreated room would fail this.
        assertSame(room, run.roomScreen.get());
        assertTrue(player.getWidth() == room.getWindow().getDecorView().getWidth() && player.getHeight() == room.getWindow().getDecorView().getHeight());
        // The clarity panel is searched from the root view rather than the player, so options laid
        // out outside the player's own tree are still found.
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
        // The chosen clarity is saved in SPUtil and outlives the screen.
        assertTrue(SPUtil.getUserClarity().contains("超清"));
        assertTrue("the picked clarity did not play", await(() -> PlayerManager.instance().isPlaySuccess, 10));

        // 高清 picked back; refresh starts the stream again in it.
        player.findViewById(R.id.definition_RL).performClick();
        tap(fullScreen, "高清");
        assertEquals(stream, engineUrl(player));
        player.findViewById(R.id.liveRefresh_IB).performClick();
        // Refresh clears the success flag in the click itself, so this check has to come before
        // any settle lets the stream start again.
        assertFalse(PlayerManager.instance().isPlaySuccess);
        assertTrue(await(() -> PlayerManager.instance().isPlaySuccess, 10));
        assertEquals(stream, engineUrl(player));

        // Back leaves full screen; back again, with the overlay allowed, closes the room into the
        // small window.
        room.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Screens.settle(500);
        assertEquals(1, player.getPlayMode());
        // Turned back: the portrait room with its chat and, on the screen, its input.
        run.turn("port");
        View input = room.findViewById(R.id.edit_message);
        int[] at = new int[2];
        input.getLocationInWindow(at);
        assertTrue(room == run.roomScreen.get() && room.findViewById(R.id.message_recycler_View).getHeight() > 0
                && at[1] + input.getHeight() <= room.getWindow().getDecorView().getHeight());
        RoomChatJobsTest.type(room.chatRoomFragment, "小窗前的一句");
        assertTrue(await(() -> RoomChatJobsTest.messages(room.chatRoomFragment).contains("小窗前的一句"), 5));
        // The second back press happens with overlay drawing allowed and a connected Wi-Fi network
        // reported; under these two conditions the room is expected to close into the floating
        // window.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(run.app.getSystemService(ConnectivityManager.class)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        room.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Screens.settle(500);
        assertTrue(player.isFloatPlay());
        assertTrue(room.isFinishing());

        // A tap on the small window opens the room again with its chat, playing on.
        Field floatField = SuperPlayerView.class.getDeclaredField("mControllerFloat");
        floatField.setAccessible(true);
        View floatWindow = (View) floatField.get(player);
        // A down and an up 50 ms apart at the same point (20, 20) make a tap rather than a drag on
        // the floating window.
        long now = SystemClock.uptimeMillis();
        floatWindow.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 20, 0));
        floatWindow.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 20, 20, 0));
        Screens.settle(400);
        // The tap starts a new LivePlayActivity. launch lets what it posts while starting run
        // before the first layout, and this reopened room must pick up the still-playing player.
        LivePlayActivity back = run.launch(LivePlayActivity.class, run.started(LivePlayActivity.class)).get();
        Screens.settle(1500);
        assertFalse(player.isFloatPlay());
        assertTrue(back.chatRoomFragment.isAdded());
        // The welcome line and the line typed before the room closed must both come back with the
        // reopened chat.
        assertTrue(RoomChatJobsTest.messages(back.chatRoomFragment).toString(), RoomChatJobsTest.messages(back.chatRoomFragment)
                .containsAll(List.of("欢迎来到阿杰的直播间，文明观球", "小窗前的一句")));
        assertEquals(LiveRoomRun.ANCHOR, back.tvAnchorName.getText().toString());
        assertTrue(await(() -> PlayerManager.instance().isPlaySuccess, 10));
        assertEquals(stream, engineUrl(back.liveFragment.playerView));
    }

    /**
     * Only direct children of the player are checked. It throws rather than returning null, so a
     * missing layer fails with a clear message.
     */
    private static DanmuView danmu(SuperPlayerView player) {
        for (int i = 0; i < player.getChildCount(); i++) {
            if (player.getChildAt(i) instanceof DanmuView) return (DanmuView) player.getChildAt(i);
        }
        throw new AssertionError("the player has no danmu layer");
    }

    private static List<String> danmuTexts(SuperPlayerView player) {
        List<String> out = new ArrayList<>();
        for (TextView item : danmu(player).getItems()) out.add(item.getText().toString());
        return out;
    }

    @Test
    public void danmuSettingsApplyToTheRoomsLinesAndAreKept() throws Exception {
        LivePlayActivity room = run.openRoom();
        SuperPlayerView player = room.liveFragment.playerView;
        ChatRoomFragment chat = room.chatRoomFragment;
        // A guest's send starts the login screen. The typed text stays in the input and is sent
        // after login by the later click on the send button.
        RoomChatJobsTest.type(chat, "好球！");
        run.logInOnLoginScreen();

        // The player's settings button opens the danmu panel; the largest size is picked.
        buttonWithIcon(player.mControllerWindow, android.R.drawable.ic_menu_preferences).performClick();
        Screens.settle(300);
        assertTrue(Screens.texts(player).containsAll(List.of("字号", "标准", "大", "超大", "透明度", "屏蔽入场消息")));
        tap(player, "超大");
        // Choosing 超大 saves text size 18 in the danmu config.
        assertEquals(18, SPUtil.getDanmuConfig().getTextSize());

        chat.getView().findViewById(R.id.ib_face_send).performClick();
        assertTrue(await(() -> RoomChatJobsTest.messages(chat).contains("好球！"), 5));

        // Opacity follows the bar; the mode button goes off (no lines on the video), rich, simple.
        SeekBar opacity = player.mControllerWindow.findViewById(R.id.danmuOpacity_SeekBar);
        // A progress of 40 reads as "50%" in the panel and sets the danmu layer's alpha to 0.5.
        opacity.setProgress(40);
        assertTrue(Screens.texts(player).contains("50%"));
        assertEquals(0.5f, danmu(player).getAlpha(), 0.01f);
        // Each tap on the mode button moves one step: off, then rich, then simple. While it is
        // off, a danmu sent to the player adds no item to the layer.
        player.findViewById(R.id.danmuType_IB).performClick();
        assertEquals("弹幕已关闭", LiveRoomRun.lastToast());
        player.sendDanmu("再来一个", 0);
        assertTrue(danmu(player).getItems().isEmpty());
        player.findViewById(R.id.danmuType_IB).performClick();
        assertEquals("已切换为华丽弹幕模式", LiveRoomRun.lastToast());
        player.findViewById(R.id.danmuType_IB).performClick();
        assertEquals("已切换为简洁弹幕模式", LiveRoomRun.lastToast());

        // Join messages are hidden by the setting; all of it is kept for the next room.
        tap(player, "屏蔽入场消息");
        assertTrue(SPUtil.getDanmuConfig().isShieldingJoinMsg());
        // Ending on simple mode leaves type 1 saved alongside the join-message setting.
        assertEquals(1, SPUtil.getDanmuConfig().getType());
    }

    @Test
    public void castToTheTvPlaysTheRoomsStreamThere() throws Exception {
        LivePlayActivity room = run.openRoom();
        // The prize-draw pop-up is closed before any player button is used.
        run.closeDrawPopUp();
        SuperPlayerView player = room.liveFragment.playerView;
        // Read as a guest, so this is the room's plain stream with no clarity suffix.
        String stream = engineUrl(player);

        // Casting needs a login; then the sheet lists the stand-in TV, and a tap on it plays the
        // room's stream there.
        player.findViewById(R.id.TV_IB).performClick();
        run.logInOnLoginScreen();
        player.findViewById(R.id.TV_IB).performClick();
        assertTrue("no cast sheet", await(() -> LiveRoomRun.showing(ScreenLinkDialog2.class) != null, 5));
        ScreenLinkDialog2 sheet = LiveRoomRun.showing(ScreenLinkDialog2.class);
        RecyclerView list = sheet.findViewById(R.id.recyclerView);
        // Exactly one renderer must be listed before the first row is tapped.
        assertTrue("the TV is not listed", await(() -> list.getChildCount() == 1, 5));
        list.getChildAt(0).performClick();
        assertTrue(await(() -> LocalTvRenderer.STATE_PLAYING.equals(LocalTvRenderer.getInstance().getState()), 5));
        // The room's stream in the logged-in viewer's clarity.
        assertEquals(stream + "?code_id=2", LocalTvRenderer.getInstance().getTransportUri());
        sheet.findViewById(R.id.tv_stop_cast).performClick();
        assertTrue(await(() -> LocalTvRenderer.STATE_STOPPED.equals(LocalTvRenderer.getInstance().getState()), 5));

        // 高清 picked in the player is the flow that the next cast sends.
        sheet.dismiss();
        buttonWithIcon(player.mControllerWindow, android.R.drawable.ic_menu_zoom).performClick();
        assertEquals(2, player.getPlayMode());
        player.findViewById(R.id.definition_RL).performClick();
        Screens.settle(300);
        View fullScreen = player.findViewById(R.id.definition_RL).getRootView();
        assertTrue(Screens.texts(fullScreen).toString(), Screens.texts(fullScreen).contains("高清"));
        tap(fullScreen, "高清");
        // Picking 高清 in full screen puts the plain stream back in the engine, and the next cast is
        // expected to send that same URL.
        assertEquals(stream, engineUrl(player));
        player.findViewById(R.id.TV_IB).performClick();
        assertTrue(await(() -> LiveRoomRun.showing(ScreenLinkDialog2.class) != null, 5));
        RecyclerView again = LiveRoomRun.showing(ScreenLinkDialog2.class).findViewById(R.id.recyclerView);
        assertTrue(await(() -> again.getChildCount() == 1, 5));
        again.getChildAt(0).performClick();
        assertTrue(await(() -> LocalTvRenderer.STATE_PLAYING.equals(LocalTvRenderer.getInstance().getState()), 5));
        assertEquals(stream, LocalTvRenderer.getInstance().getTransportUri());
    }
}
