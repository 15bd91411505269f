/*
 * Exercises SuperPlayerView playing room streams from StubServer and its coordination with the
 * PlayerManager singleton, which holds the one view that plays and whether playback succeeded.
 * Each test builds a fresh Activity hosting a new player, loads a URL through play, and polls for
 * the outcome with await. The tests cover successful playback and takeover by a new view, a
 * missing stream, the mobile-data hold, and the play-mode callbacks to the host. Teardown resets
 * the static network type, destroys the player and stops the server.
 */
package com.tencent.liteav.demo.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;

import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.ui.TXCloudVideoView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import live.feiqiu.top.R;
import live.renren.top.app.utils.PlayerManager;
import live.renren.top.kit.utils.NetWorkUtils;
import live.renren.top.start.Screens;
import live.renren.top.start.ServerApp;
import live.renren.top.stub.server.StubServer;
import live.renren.top.stub.server.StubSettings;

/**
 * The live room's player kit over the LiteAV stand-in, playing the stand-in server's room streams.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerApp.class)
public class SuperPlayerViewTest {
    /**
     * Rebuilt for every test in openPlayer.
     */
    private Activity activity;
    private SuperPlayerView player;

    @Before
    public void openPlayer() {
        // The player is set as the Activity's content so its child views are attached and can be
        // found and clicked.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        player = new SuperPlayerView(activity);
        activity.setContentView(player);
    }

    @After
    public void stop() {
        // netWorkType is static and overMobileDataTheStreamWaitsUntilWifi changes it, so it is put
        // back to 0 before the next test.
        NetWorkUtils.netWorkType = 0;
        player.destroy();
        StubServer.stop();
    }

    @Test
    public void playsTheLiveRoomStreamAsTheSharedPlayer() {
        play("/live/20002.flv");
        // Playback starts asynchronously, so the shared success flag is polled.
        assertTrue("the stream plays", await(() -> PlayerManager.instance().isPlaySuccess));
        assertSame(player, PlayerManager.instance().superPlayerView);
        // event holds the player's latest event; a received first I-frame shows decoding began.
        assertEquals(TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME, player.event);
        // A frame colour other than black is taken as the surface showing the stream.
        assertNotEquals("the surface shows the stream", Color.BLACK, surface(player).getFrameColor());
        assertFalse(Screens.texts(activity.getWindow().getDecorView()).contains(activity.getString(R.string.video_load_fail)));

        // The viewer's pause button, then play again.
        player.findViewById(R.id.liveplay_IB).performClick();
        // playIconStatus is 0 while paused and 1 while playing.
        assertEquals(0, player.playIconStatus);
        player.findViewById(R.id.liveplay_IB).performClick();
        assertEquals(1, player.playIconStatus);

        // A new player (another room, the floating window) takes over and stops this one.
        SuperPlayerView next = new SuperPlayerView(activity);
        // Merely constructing another SuperPlayerView makes it the shared player and stops the old
        // one, which clears the success flag and turns its surface black again.
        assertSame(next, PlayerManager.instance().superPlayerView);
        assertFalse(PlayerManager.instance().isPlaySuccess);
        assertEquals(Color.BLACK, surface(player).getFrameColor());
        next.destroy();
        // Destroying the current shared player leaves PlayerManager with no view.
        assertNull(PlayerManager.instance().superPlayerView);
    }

    @Test
    public void aStreamThatIsNotThereShowsTheLoadFailure() {
        // No room stream exists at this path, so the player reports a network disconnect and the
        // load-failure text appears.
        play("/live/99999.flv");
        assertTrue(await(() -> player.event == TXLiveConstants.PLAY_ERR_NET_DISCONNECT));
        assertFalse(PlayerManager.instance().isPlaySuccess);
        assertTrue(Screens.texts(activity.getWindow().getDecorView()).contains(activity.getString(R.string.video_load_fail)));
        assertEquals(Color.BLACK, surface(player).getFrameColor());
    }

    @Test
    public void overMobileDataTheStreamWaitsUntilWifi() {
        // Network type 1 puts the player on its mobile-data layer, liveStatus -2, instead of
        // playing; the 500 ms settle shows nothing starts meanwhile.
        NetWorkUtils.netWorkType = 1;
        play("/live/20002.flv");
        assertEquals("the mobile-data layer", -2, player.liveStatus);
        Screens.settle(500);
        assertFalse(PlayerManager.instance().isPlaySuccess);

        NetWorkUtils.netWorkType = 2;
        // After switching the type to 2, on4Gchange(false) lets the held stream start.
        player.on4Gchange(false);
        assertTrue("back on Wi-Fi it plays", await(() -> PlayerManager.instance().isPlaySuccess));
    }

    @Test
    public void playModesReachTheHostCallbacks() {
        List<String> heard = new ArrayList<>();
        // Array so the test can change the Recorder's answer between requests; stopToRequest
        // refuses the float window for now.
        int[] floatAnswer = {SuperPlayerView.floatRequest_stopToRequest};
        player.setPlayerViewCallback(new Recorder(heard, floatAnswer));

        // Going to full screen (2) and back to normal (1) produces the before, start and stop
        // callbacks in that order.
        player.requestPlayMode(2);
        player.requestPlayMode(1);
        assertEquals(List.of("onBeforeFullScreenPlay", "onStartFullScreenPlay", "onStopFullScreenPlay"), heard);

        heard.clear();
        player.requestPlayMode(2);
        // The full-screen exit runs first; the float request is then refused, so the mode stays 1.
        player.requestPlayMode(3); // the host is still asking for the overlay permission
        assertEquals(List.of("onBeforeFullScreenPlay", "onStartFullScreenPlay", "onStopFullScreenPlay", "onBeforeFloatWindowPlay"), heard);
        assertEquals(1, player.getPlayMode());
        assertFalse(player.isFloatPlay());

        heard.clear();
        // With the continue answer the float window starts, and returning to mode 1 reports
        // onStartFloatToNormalPlay.
        floatAnswer[0] = SuperPlayerView.floatRequest_contintue;
        player.requestPlayMode(3);
        assertTrue(player.isFloatPlay());
        player.requestPlayMode(1);
        assertEquals(List.of("onBeforeFloatWindowPlay", "onStartFloatWindowPlay", "onStartFloatToNormalPlay"), heard);
        assertEquals(1, player.getPlayMode());
        assertFalse(player.isFloatPlay());
    }

    private void play(String path) {
        SuperPlayerModel model = new SuperPlayerModel();
        // The stream URL is the server's API address plus the room path.
        model.url = StubSettings.get().apiAddress() + path;
        player.playWithModel(model);
    }

    /**
     * Looks only at direct children and returns the first video view; a player without one fails
     * the test.
     */
    private static TXCloudVideoView surface(SuperPlayerView view) {
        for (int i = 0; i < view.getChildCount(); i++) {
            if (view.getChildAt(i) instanceof TXCloudVideoView) return (TXCloudVideoView) view.getChildAt(i);
        }
        throw new AssertionError("no video surface on the page");
    }

    /**
     * Polls up to 5000 ms, settling 20 ms per pass, and checks the condition once more at the
     * deadline.
     */
    private static boolean await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Screens.settle(20);
        }
        return condition.getAsBoolean();
    }

    /** Records the callbacks by name; answers the floating-window request with floatAnswer[0]. */
    private static final class Recorder implements SuperPlayerView.OnSuperPlayerViewCallback {
        /**
         * Both are the test's own objects, so entries recorded here show up in the test's list and
         * the answer is read at call time.
         */
        private final List<String> heard;
        private final int[] floatAnswer;

        Recorder(List<String> heard, int[] floatAnswer) {
            this.heard = heard;
            this.floatAnswer = floatAnswer;
        }

        @Override public void onStartFullScreenPlay() { heard.add("onStartFullScreenPlay"); }
        @Override public void onStopFullScreenPlay() { heard.add("onStopFullScreenPlay"); }
        @Override public void onClickFloatCloseBtn() { heard.add("onClickFloatCloseBtn"); }
        @Override public void onClickSmallReturnBtn() { heard.add("onClickSmallReturnBtn"); }
        @Override public void onStartFloatWindowPlay() { heard.add("onStartFloatWindowPlay"); }
        @Override public void onStartFloatToNormalPlay() { heard.add("onStartFloatToNormalPlay"); }
        /**
         * Returns whatever floatAnswer[0] holds when the player asks, which decides whether the
         * float window opens.
         */
        @Override public int onBeforeFloatWindowPlay() { heard.add("onBeforeFloatWindowPlay"); return floatAnswer[0]; }
        @Override public void onBeforeFullScreenPlay() { heard.add("onBeforeFullScreenPlay"); }
        @Override public boolean onPlayerClicked() { heard.add("onPlayerClicked"); return false; }
        @Override public void gotoLogin() { heard.add("gotoLogin"); }
    }
}
