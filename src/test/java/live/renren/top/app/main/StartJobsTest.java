package live.renren.top.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.List;

import live.renren.top.R;
import live.renren.top.kit.utils.MyActivityManager;
import live.renren.top.start.Screens;
import live.renren.top.start.ServerApp;
import live.renren.top.stub.server.StubServer;

/**
 * The launch screen (the MAIN/LAUNCHER activity) asks the server for its start ad, shows the
 * ad pages under a countdown and opens the main screen when the countdown ends or an ad is tapped;
 * without an ad it opens the main screen after its splash.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerApp.class)
public class StartJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<StartActivity> controller;

    @Before
    public void setUp() {
        // The clock moves only when the test says so, so the countdown can be watched.
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        ShadowChoreographer.setPaused(false);
        MyActivityManager.getActivityManager().cleanAll();
        StubServer.stop();
    }

    private StartActivity launch() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        controller = Robolectric.buildActivity(StartActivity.class, launch).setup();
        return controller.get();
    }

    /**
     * Lets the server's answers come back while the clock moves a frame at a time (the screen's
     * first frame must be drawn before the looper runs anything else): far less than the splash.
     */
    private static void letAnswersArrive(int frames) throws InterruptedException {
        for (int i = 0; i < frames; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            Thread.sleep(100);
        }
    }

    private static ViewPager waitForAd(StartActivity start) throws InterruptedException {
        ViewPager pager = start.findViewById(R.id.viewPager);
        for (int i = 0; i < 100 && pager.getAdapter() == null; i++) letAnswersArrive(1);
        return pager;
    }

    /** Moves the clock on in small steps, so the countdown's frames run as they would. */
    private static void advance(long millis) {
        for (long done = 0; done < millis; done += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private String openedScreen() {
        Intent next = shadowOf(app).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void startAdCountsDownThenOpensMain() throws Exception {
        StartActivity start = launch();
        ViewPager pager = waitForAd(start);
        TextView time = start.findViewById(R.id.tv_time);

        // The seed's ad: one page of 3 s that can't be skipped before 3 s have passed.
        assertNotNull("the start ad was not shown", pager.getAdapter());
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals(View.VISIBLE, start.findViewById(R.id.rl_ad_content).getVisibility());
        assertEquals("3s", time.getText().toString());

        start.findViewById(R.id.view_click_time).performClick();
        advance(1500);
        assertNull("the countdown was skipped before first_show_time", openedScreen());
        assertFalse(start.isFinishing());
        assertEquals("the countdown did not count", "2s", time.getText().toString());
        // One skip control: the countdown is all the page says over its ad.
        assertEquals(List.of("2s"), Screens.texts(start.getWindow().getDecorView()));

        advance(3000);
        assertEquals(MainActivity.class.getName(), openedScreen());
        assertTrue(start.isFinishing());
    }

    @Test
    public void tapOnTheAdOpensMain() throws Exception {
        StartActivity start = launch();
        ViewPager pager = waitForAd(start);
        assertNotNull("the start ad was not shown", pager.getAdapter());

        // The seed's page has no address of its own, so the tap goes straight to the main screen.
        advance(100);
        assertNull(openedScreen());
        pager.getChildAt(0).performClick();
        assertEquals(MainActivity.class.getName(), openedScreen());
        assertTrue(start.isFinishing());
    }

    @Test
    public void withoutServerMainOpensAfterTheSplash() throws Exception {
        StubServer.stop();
        StartActivity start = launch();
        letAnswersArrive(10);
        assertNull("main opened before the splash ended", openedScreen());

        advance(1000);
        assertEquals(MainActivity.class.getName(), openedScreen());
        assertTrue(start.isFinishing());
    }
}
