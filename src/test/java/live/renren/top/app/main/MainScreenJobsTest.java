/*
 * Robolectric tests that start the app from its launcher intent, go through the launch screen into
 * MainActivity, and check the bottom tabs, the server's notice, the prompt to turn notifications
 * on and the daily sign-in pop-up against StubServer. Each test begins with openApp, which records
 * every activity controller in screens so that tearDown can destroy them all. logIn and
 * serverTasks reach the server through the app's own LoginVM and AppService, not through its
 * screens. The waiting helpers move the main looper's clock, then call Screens.settle, and repeat
 * until a dialog or an answer appears or a fixed number of rounds runs out. tearDown resets the
 * static dialog state and stops StubServer, so nothing carries into the next test.
 */
package live.renren.top.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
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
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.chat.ChatFragment;
import live.renren.top.app.login.LoginActivity;
import live.renren.top.app.matchs.EventAllFragment;
import live.renren.top.app.viewmodel.LoginVM;
import live.renren.top.kit.base.MyDialogManager;
import live.renren.top.kit.bean.TaskCenterData;
import live.renren.top.kit.bean.TaskData;
import live.renren.top.kit.mydialogkit.NoticeDialog;
import live.renren.top.kit.mydialogkit.OpenNoticeDialog;
import live.renren.top.kit.mydialogkit.SignInDialog;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.utils.MyActivityManager;
import live.renren.top.kit.widgets.MainHomeBottomTab;
import live.renren.top.start.Screens;
import live.renren.top.start.ServerApp;
import live.renren.top.stub.server.StubServer;

/**
 * The main screen after the launch screen: its bottom tabs, the server's notice and the
 * "turn on notifications" prompt and the daily sign-in pop-up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerApp.class)
public class MainScreenJobsTest {

    /**
     * logIn sends these credentials; if the server does not accept them, logIn's assertion fails
     * and reports loginFailLiveData.
     */
    private static final String PHONE = "13800000001";
    private static final String PASSWORD = "abc12345";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds every controller openApp built, in start order, including the launch screen, so
     * closeApp can take each one down.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    /**
     * The most recent main screen; the guest test pauses and resumes it around logIn, as if the
     * login page covered it.
     */
    private ActivityController<MainActivity> mainScreen;

    @Before
    public void setUp() {
        // The installed app is the version the server calls newest (this build's manifest names
        // none), so no update offer stands in front of the pop-ups.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0.0";
    }

    @After
    public void tearDown() {
        // The screens go first, then the static state: MyDialogManager and SignInDialog keep their
        // values in static fields, which outlive a single test.
        closeApp();
        MyDialogManager.getManager().initAllDialog();
        // Cleared so a value left by one test, such as the guest sign-in flow, cannot change how
        // the next test's pop-up behaves.
        SignInDialog.delayedData = null;
        SignInDialog.loginFlag = false;
        StubServer.stop();
    }

    private void closeApp() {
        for (ActivityController<?> screen : screens) {
            try {
                // A RuntimeException is swallowed because the launch screen finishes itself once
                // it opens the main screen, so driving it through these states again can throw.
                screen.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // finished by the app itself
            }
        }
        // With the list emptied, serverNoticeShowsOnce can call openApp a second time on a fresh
        // list. cleanAll empties the app's own activity stack as well.
        screens.clear();
        MyActivityManager.getActivityManager().cleanAll();
    }

    /** The launcher icon: the launch screen, then the screen it opens. */
    private MainActivity openApp() {
        // Uses the manifest's launcher entry, so the test starts where a user would.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        screens.add(Robolectric.buildActivity(StartActivity.class, launch).setup());
        Intent next = null;
        // Polls for up to 40 rounds of 250 ms and stops at the first activity the launch screen
        // starts. If that happens on round 5, the loop ends there with next set.
        for (int i = 0; i < 40 && next == null; i++) {
            Screens.settle(250);
            next = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("the launch screen opened nothing", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Built from the intent the launch screen emitted, so its extras reach the main screen.
        mainScreen = Robolectric.buildActivity(MainActivity.class, next).setup();
        screens.add(mainScreen);
        return mainScreen.get();
    }

    /** Moves the clock on, then lets the server's answers come back. */
    private static void advance(long seconds) {
        // idleFor moves Robolectric's clock and runs the tasks that fall due. settle then gives
        // the server's replies real time to arrive.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        Screens.settle(1500);
    }

    private static <T extends Dialog> T showing(Class<T> type) {
        // getShownDialogs also keeps dialogs that have since been dismissed, so isShowing picks
        // out the one still on screen. It returns null when none is showing.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) return type.cast(dialog);
        }
        return null;
    }

    private static <T extends Dialog> T waitFor(Class<T> type, int seconds) {
        // Checks before each 5-second step. With seconds of 10 it advances at most twice (waited 0
        // and 5), then checks one last time. With 30 it advances up to six times.
        for (int waited = 0; waited < seconds && showing(type) == null; waited += 5) advance(5);
        return showing(type);
    }

    private static List<String> texts(Dialog dialog) {
        return Screens.texts(dialog.getWindow().getDecorView());
    }

    /** The login as the login screen does it (LoginVM: server login, then IM login, then stored). */
    private static void logIn() {
        // Drives LoginVM directly rather than the login screen, and reads its results from the
        // LiveData values.
        LoginVM login = new LoginVM();
        login.toLogin(PHONE, PASSWORD, AppService.URL_LOGIN_PASS_v2_2, "");
        for (int i = 0; i < 40 && login.loginSuccessLiveData.getValue() == null; i++) Screens.settle(250);
        assertNotNull("login refused: " + login.loginFailLiveData.getValue(), login.loginSuccessLiveData.getValue());
        // The IM login takes the server login's result as input, so it can only run after that
        // result exists.
        login.loginIM(login.loginSuccessLiveData.getValue(), PHONE);
        for (int i = 0; i < 40 && login.loginIMData.getValue() == null; i++) {
            // Unlike the first wait, this one also runs the main looper in 100 ms steps while it
            // waits for the IM answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Screens.settle(100);
        }
        assertNotNull("IM login failed: " + login.loginIMFailLiveData.getValue(), login.loginIMData.getValue());
    }

    /** What the server now holds for the user: the task list the app reads, through its AppService. */
    private static TaskCenterData serverTasks() {
        // A one-element array lets the anonymous callback store the answer where the method can
        // read it.
        TaskCenterData[] answer = new TaskCenterData[1];
        AppService.Instance().commonGetRequest(AppService.URL_getTask, null, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object obj) {
                answer[0] = HandlerJsonUtils.handlerJson(obj.toString(), TaskCenterData.class);
            }

            @Override
            public void onUiFailure(int errorNo, String errorMsg) {
                // A refusal throws from the callback; an answer that never arrives fails at the
                // assertNotNull below instead.
                throw new AssertionError("task list refused: " + errorNo + " " + errorMsg);
            }
        });
        for (int i = 0; i < 40 && answer[0] == null; i++) Screens.settle(250);
        assertNotNull("no task list", answer[0]);
        return answer[0];
    }

    private static TaskData signInGroup(TaskCenterData tasks) {
        // The first group of type 1 is taken as the sign-in group; a list without one fails the
        // test.
        for (TaskData group : tasks.getTask()) if (group.getType() == 1) return group;
        throw new AssertionError("no sign-in group");
    }

    private static Fragment shownPage(MainActivity main) {
        Fragment shown = null;
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            // Exactly one page may be both hinted visible and visible. A second match fails the
            // test, and no match returns null.
            if (page.getUserVisibleHint() && page.isVisible()) {
                assertNull("two pages shown at once", shown);
                shown = page;
            }
        }
        return shown;
    }

    @Test
    public void eachBottomTabShowsItsScreen() {
        MainActivity main = openApp();
        MainHomeBottomTab tabs = main.findViewById(R.id.magic_indicator);
        ViewPager pager = main.findViewById(R.id.cvp_view);
        // The five labels must appear in this order; the double-tap steps below compare against
        // the same list.
        assertEquals(List.of("直播", "赛程", "聊天", "数据", "我的"), Screens.texts(tabs));
        assertTrue(shownPage(main) instanceof HomeFragment);

        Class<?>[] expected = {HomeFragment.class, EventAllFragment.class, ChatFragment.class, MainDataFragment.class, MineFragment.class};
        List<View> tabViews = new ArrayList<>();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // Children without a click listener are skipped, so tabViews holds only the tappable
            // tabs; the next line checks there are five.
            if (tabs.getChildAt(i).hasOnClickListeners()) tabViews.add(tabs.getChildAt(i));
        }
        assertEquals(expected.length, tabViews.size());
        // Right to left, so every tap is a change of page; with betting closed nothing lies over a tab.
        for (int i = expected.length - 1; i >= 0; i--) {
            Screens.fingerOn(tabViews.get(i));
            Screens.settle(500);
            assertEquals(i, pager.getCurrentItem());
            assertEquals("tab " + i, expected[i], shownPage(main).getClass());
        }
        // A double tap on 直播 or 赛程 refreshes its page; the tab shows its label again when that ends,
        // on 赛程's 关注 list too: a guest's login prompt (2), a user's reminders and hot matches (3).
        for (int step = 0; step < 4; step++) {
            if (step == 2) Screens.click(Screens.find(shownPage(main).getView(), TextView.class, "关注"));
            if (step == 3) logIn();
            int i = Math.min(step, 1);
            // The first tap makes sure the tab is selected. The second and third are separated
            // only by idle(), which runs pending tasks without moving the clock, so they reach the
            // tab as a double tap.
            Screens.fingerOn(tabViews.get(i));
            Screens.settle(500);
            Screens.fingerOn(tabViews.get(i));
            shadowOf(Looper.getMainLooper()).idle();
            Screens.fingerOn(tabViews.get(i));
            Screens.settle(2000);
            assertEquals("step " + step, List.of("直播", "赛程", "聊天", "数据", "我的"), Screens.texts(tabs));
        }
    }

    @Test
    public void serverNoticeShowsOnce() {
        openApp();
        NoticeDialog notice = waitFor(NoticeDialog.class, 10);
        assertNotNull("the server's notice was not shown", notice);
        // Title, then body, checked as the exact text list of the dialog.
        assertEquals(List.of("平台公告", "欢迎使用！请遵守社区规范，文明观球。"), texts(notice));
        notice.findViewById(R.id.iv_close).performClick();
        assertFalse(notice.isShowing());

        // The notice shows once (show_mode 1): the next start of the app doesn't show it again.
        closeApp();
        // A fresh start of the app. The wait runs 15 s, so up to three 5-second steps, and the
        // notice must not appear during it.
        openApp();
        assertNull("the notice was shown again", waitFor(NoticeDialog.class, 15));
    }

    @Test
    public void notificationsOffAsksToTurnThemOnBeforeTheNotice() {
        // Notifications are turned off in the shadow NotificationManager before the launch, so the
        // main screen finds them off.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        openApp();
        OpenNoticeDialog ask = waitFor(OpenNoticeDialog.class, 10);
        assertNotNull("no prompt to turn notifications on", ask);
        // At the moment the prompt shows, no notice may be showing alongside it.
        assertNull("the notice jumped the prompt", showing(NoticeDialog.class));

        ask.findViewById(R.id.tv_ok).performClick();
        // The settings screen is read from the shadow application's queue of started activities.
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertNotNull("the notification settings did not open", settings);
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());

        // The notice must follow once the prompt has been answered.
        NoticeDialog notice = waitFor(NoticeDialog.class, 5);
        assertNotNull("the notice did not follow the prompt", notice);
        assertTrue(texts(notice).contains("平台公告"));
    }

    @Test
    public void dailySignInPopUpSignsOnTheServer() {
        openApp();
        logIn();
        // The coins are read before signing, so the +10 is checked against the real starting
        // balance; for example, 100 must become 110.
        int coinsBefore = serverTasks().getCoin_num();
        // The notice is closed before the test waits for the sign-in pop-up.
        waitFor(NoticeDialog.class, 10).findViewById(R.id.iv_close).performClick();

        // 30 s after the main screen opened: the server's seven days, today's coins, the sign button.
        SignInDialog signIn = waitFor(SignInDialog.class, 30);
        assertNotNull("no sign-in pop-up", signIn);
        List<String> shown = texts(signIn);
        // containsAll ignores order; the full list serves as the failure message.
        assertTrue(shown.toString(), shown.containsAll(List.of("第1天", "+10", "第7天", "+50", "已连续签到0天", "今日签到获得10金币")));
        assertTrue(signIn.signButton.isEnabled());

        signIn.signButton.performClick();
        Screens.settle(1500);
        assertEquals("今日已签到", signIn.signButton.getText().toString());
        assertFalse(signIn.signButton.isEnabled());
        assertTrue(texts(signIn).contains("已连续签到1天"));

        // The server holds it: today signed, day 1 of the run, the day's 10 coins added.
        TaskCenterData after = serverTasks();
        assertEquals(1, signInGroup(after).getSign_status());
        assertEquals("1", signInGroup(after).getExplain());
        assertEquals(coinsBefore + 10, after.getCoin_num());
    }

    @Test
    public void guestSignGoesToLoginAndSignsAfterIt() {
        openApp();
        waitFor(NoticeDialog.class, 10).findViewById(R.id.iv_close).performClick();
        SignInDialog signIn = waitFor(SignInDialog.class, 30);
        assertNotNull("a guest gets the sign-in pop-up too", signIn);

        // Logged out, "sign" opens the login page instead of asking the server.
        signIn.signButton.performClick();
        // Tapping sign as a guest closes the pop-up.
        assertFalse(signIn.isShowing());
        Intent login = shadowOf(app).getNextStartedActivity();
        assertNotNull("the login page did not open", login);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        // The login page covers the main screen; after the login the main screen comes back, shows
        // the pop-up again and signs by itself.
        mainScreen.pause();
        logIn();
        mainScreen.resume();
        Screens.settle(1500);
        SignInDialog again = waitFor(SignInDialog.class, 5);
        assertNotNull("no sign-in pop-up after the login", again);
        // Extra clock and real time so the pop-up's automatic sign can reach the server and update
        // the button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Screens.settle(1500);
        assertEquals("今日已签到", again.signButton.getText().toString());
        // The server's sign-in group must now read as signed today.
        assertEquals(1, signInGroup(serverTasks()).getSign_status());
    }
}
