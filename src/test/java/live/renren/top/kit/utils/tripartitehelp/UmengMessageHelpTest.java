/*
 * Drives the push click path end to end under Robolectric. Each test builds a UMessage whose
 * extras name a target and hands it to PushAgent.receive. It then reads the next started Intent
 * from the shadow application to check which activity was asked for and with which extras.
 * Activities are built through open(), which records their controllers so tearDown can destroy
 * them. tearDown then resets the activity and dialog managers and stops StubServer, so each test
 * starts with no screens left over. nextScreen advances the looper clock and real time together,
 * so delayed posts and server answers can land before each check.
 */
package live.renren.top.kit.utils.tripartitehelp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import live.renren.top.R;
import live.renren.top.app.live.LivePlayActivity;
import live.renren.top.app.main.MainActivity;
import live.renren.top.app.main.MainDataFragment;
import live.renren.top.app.main.StartActivity;
import live.renren.top.app.matchs.matchdetail.MatchDetailActivity;
import live.renren.top.kit.base.MyDialogManager;
import live.renren.top.kit.common.WebViewActivity;
import live.renren.top.kit.utils.MyActivityManager;
import live.renren.top.start.Screens;
import live.renren.top.start.ServerApp;
import live.renren.top.stub.server.StubServer;

/**
 * A tapped push message opens its target (UmengMessageHelp, the click handler MyApp gives
 * the push SDK): a live room, a match, a web page or a main tab; with the app closed, the app
 * starts from its launch screen first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerApp.class)
public class UmengMessageHelpTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every controller built by open, in build order; tearDown walks this list so no activity
     * outlives its test.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @After
    public void tearDown() {
        for (ActivityController<?> screen : screens) {
            try {
                // Any lifecycle step may throw if the activity already finished itself; catching
                // per screen keeps one such screen from stopping the cleanup of the rest.
                screen.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // finished by the app itself
            }
        }
        // These managers are static singletons, so their state would carry into the next test run
        // in the same JVM unless cleared here.
        MyActivityManager.getActivityManager().cleanAll();
        MyDialogManager.getManager().initAllDialog();
        StubServer.stop();
    }

    /** A push that arrives and is tapped, with these extras ("key", "value", ...). */
    private void push(String... extras) throws Exception {
        JSONObject extra = new JSONObject();
        // Extras come in key/value pairs: push("tab", "data") gives {"tab":"data"}. An odd count
        // throws ArrayIndexOutOfBoundsException on extras[i + 1].
        for (int i = 0; i < extras.length; i += 2) extra.put(extras[i], extras[i + 1]);
        // Only the extra object differs between tests; the body's title, text and after_open stay
        // fixed.
        JSONObject body = new JSONObject().put("title", "人人体育").put("text", "比赛开始了").put("after_open", UMessage.NOTIFICATION_GO_APP);
        // What the message leads to is observed only through the activities the app starts
        // afterwards.
        PushAgent.getInstance(app).receive(new UMessage(new JSONObject().put("body", body).put("extra", extra)));
    }

    private <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        // setup runs the activity through create, start, resume and visible, so it is fully shown
        // before the test goes on.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    /** Waits (the clock running too) for the next screen the app opens. */
    private Intent nextScreen() {
        Intent next = null;
        // At most 40 rounds; each moves the looper clock 250 ms and then lets about 250 ms of real
        // time pass through Screens.settle. If nothing starts, null is returned and assertOpens
        // fails with "nothing opened".
        for (int i = 0; i < 40 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Screens.settle(250);
            // getNextStartedActivity removes the intent it returns, so each started activity is
            // seen once, in start order.
            next = shadowOf(app).getNextStartedActivity();
        }
        return next;
    }

    /** The app as the launcher icon opens it, up to its main screen. */
    private MainActivity openApp() {
        // The intent is the manifest's launcher entry, so StartActivity gets what the launcher
        // icon would give it.
        open(StartActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Intent main = nextScreen();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity screen = open(MainActivity.class, main);
        // Lets the main screen's posted work run before the test pushes anything.
        Screens.settle(500);
        return screen;
    }

    /**
     * Started intents carry a ComponentName, so the check compares class names.
     */
    private static void assertOpens(Class<?> screen, Intent intent) {
        assertNotNull("nothing opened", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void liveRoomPushOpensTheRoom() throws Exception {
        // With the app already on its main screen, the push should open its target directly, with
        // no launch screen first.
        openApp();
        push("live_room_id", "20002", "match_id", "900001", "sport_id", "1");
        Intent room = nextScreen();
        assertOpens(LivePlayActivity.class, room);
        assertEquals("20002", room.getStringExtra("live_room_id"));
        assertEquals("900001", room.getStringExtra("match_id"));
    }

    @Test
    public void matchPushWithTheAppClosedStartsItThenOpensTheMatch() throws Exception {
        // No activity is open here, so the first screen started must be StartActivity flagged with
        // EXTRA_PUSH_MESSAGE. Once built, it starts MainActivity, which in turn opens the match.
        push("match_id", "900001", "sport_id", "1");
        // The launch screen first, told it was opened by a push.
        Intent launch = nextScreen();
        assertOpens(StartActivity.class, launch);
        assertTrue(launch.getBooleanExtra(UmengMessageHelp.EXTRA_PUSH_MESSAGE, false));

        open(StartActivity.class, launch);
        Intent main = nextScreen();
        assertOpens(MainActivity.class, main);
        open(MainActivity.class, main);

        Intent match = nextScreen();
        assertOpens(MatchDetailActivity.class, match);
        assertEquals("900001", match.getStringExtra("match_id"));
        assertEquals("1", match.getStringExtra("sport_id"));
    }

    @Test
    public void linkPushOpensTheWebPage() throws Exception {
        openApp();
        push("url", "http://127.0.0.1/activity.html", "title", "周末活动");
        Intent web = nextScreen();
        assertOpens(WebViewActivity.class, web);
        assertEquals("http://127.0.0.1/activity.html", web.getStringExtra("url"));
        assertEquals("周末活动", web.getStringExtra("title"));
    }

    @Test
    public void tabPushSelectsTheMainTab() throws Exception {
        MainActivity main = openApp();
        ViewPager pager = main.findViewById(R.id.cvp_view);
        // Tab name "data" should select pager index 3, which the next lines check holds a
        // MainDataFragment.
        push("tab", "data");
        Screens.settle(500);
        assertEquals(3, pager.getCurrentItem());
        assertTrue(((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(3) instanceof MainDataFragment);

        // A push naming no target (or an unknown tab) leaves the screen as it is.
        push("tab", "nothing");
        Screens.settle(500);
        assertEquals(3, pager.getCurrentItem());
        // Besides keeping the same tab, the unknown tab must start no activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
