package live.renren.top.app.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static live.renren.top.app.live.LiveRoomRun.await;
import static live.renren.top.app.live.LiveRoomRun.showing;
import static live.renren.top.app.live.LiveRoomRun.texts;

import android.app.Dialog;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import live.renren.top.app.MyApp;
import live.renren.top.kit.mydialogkit.CountDownBlackDialog;
import live.renren.top.start.Screens;
import live.renren.top.start.ServerApp;

/** The sleep timer in a live room: a warning in the last 30 seconds, then the room closes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerApp.class)
public class SleepTimerTest {
    private final LiveRoomRun run = new LiveRoomRun();

    @After
    public void tearDown() {
        MyApp.startCountDown(-1);
        run.close();
    }

    /** The seconds in the warning's title, "定时关闭还剩余：N秒". */
    private static int secondsLeft(String title) {
        assertTrue(title, title.matches("定时关闭还剩余：\\d+秒"));
        return Integer.parseInt(title.replaceAll("\\D", ""));
    }

    @Test
    public void lastSecondsWarnThenTheRoomCloses() {
        LivePlayActivity room = run.openRoom();
        // The pop-ups of the main screen and the room are closed with back, one after the other.
        for (int i = 0; i < 5; i++) {
            for (Dialog shown : ShadowDialog.getShownDialogs()) if (shown.isShowing()) shown.cancel();
            Screens.settle(1200);
        }
        // The first (15 minute) row of the settings' timer; then the clock is moved on to 32 seconds left.
        MyApp.startCountDown(0);
        assertEquals(15 * 60, MyApp.countDown);
        MyApp.countDown = 32;

        assertTrue("no warning in the last 30 seconds", await(() -> showing(CountDownBlackDialog.class) != null, 8));
        CountDownBlackDialog warning = showing(CountDownBlackDialog.class);
        List<String> shown = texts(warning);
        assertEquals(List.of("倒计时结束后将自动关闭直播", "我知道了", "重置"), shown.subList(1, shown.size()));
        int left = secondsLeft(shown.get(0));
        assertTrue(shown.get(0), left <= 30 && left > 20);
        await(() -> false, 2);
        assertTrue("the time left is not counted down", secondsLeft(texts(warning).get(0)) < left);

        MyApp.countDown = 2;
        assertTrue("the room stayed open", await(room::isFinishing, 6));
        assertFalse(warning.isShowing());
        assertEquals(0, MyApp.countDown);
    }
}
