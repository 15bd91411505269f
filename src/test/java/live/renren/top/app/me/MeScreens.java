/*
 * Base for Robolectric tests that drive the app as a user would: it starts the launch screen,
 * builds the main screen from the intent that screen starts, closes the server's notice, logs in
 * through LoginVM and picks a bottom tab. Every activity it builds goes into one list, whose last
 * entry is the screen on top. tapOpens pushes the screen a tap started and pauses the one below
 * it. back pops a finished top screen and hands its result to the screen below. closeApp runs
 * after each test, tears down all screens, resets the app's shared static state and stops the stub
 * server. The remaining helpers ask the server through AppService, find dialogs, texts and toasts,
 * and tap views by their visible text.
 */
package live.renren.top.app.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.main.MainActivity;
import live.renren.top.app.main.MineFragment;
import live.renren.top.app.main.StartActivity;
import live.renren.top.app.viewmodel.LoginVM;
import live.renren.top.kit.base.MyDialogManager;
import live.renren.top.kit.bean.PayPasswordStatusData;
import live.renren.top.kit.mydialogkit.NoticeDialog;
import live.renren.top.kit.mydialogkit.SignInDialog;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.utils.MyActivityManager;
import live.renren.top.kit.widgets.MainHomeBottomTab;
import live.renren.top.start.Screens;
import live.renren.top.stub.server.StubServer;

/** The way to the "Mine" tab's screens as a user goes: launcher, main screen, login, taps. */
abstract class MeScreens {
    /**
     * The account logIn sends; if the server refuses this pair, logIn's assertion fails with the
     * failure value.
     */
    static final String PHONE = "13800000001";
    static final String PASSWORD = "abc12345";

    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every activity opened, in order of opening; topScreen, tapOpens and back all treat the last
     * entry as the screen on top.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @After
    public void closeApp() {
        for (ActivityController<?> screen : screens) {
            try {
                // Each screen goes through pause, stop and destroy; a screen the app already
                // finished may throw here, which is ignored so the rest are still closed.
                screen.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // finished by the app itself
            }
        }
        screens.clear();
        // The app's static managers and SignInDialog's static fields keep their values between
        // tests in one run, so they are reset here to stop one test's activities, dialogs or login
        // flag from leaking into the next.
        MyActivityManager.getActivityManager().cleanAll();
        MyDialogManager.getManager().initAllDialog();
        SignInDialog.delayedData = null;
        SignInDialog.loginFlag = false;
        // Stopped last, after every screen that could still call the server has been destroyed.
        StubServer.stop();
    }

    MineFragment openMine() {
        // Index 4 is the Mine page, so the cast holds only for that index.
        return (MineFragment) openTab(4);
    }

    /** The launcher icon, the main screen it opens, the login, then the bottom tab (0 live .. 4 mine). */
    androidx.fragment.app.Fragment openTab(int index) {
        return openTab(index, true);
    }

    androidx.fragment.app.Fragment openTab(int index, boolean loggedIn) {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0.0";
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launch screen is built from the launcher intent, as a tap on the app icon would
        // build it.
        screens.add(Robolectric.buildActivity(StartActivity.class, launch).setup());
        Intent next = null;
        // Polls for the intent the launch screen starts, up to 40 rounds of Screens.settle(250);
        // that intent is then used to build the main screen.
        for (int i = 0; i < 40 && next == null; i++) {
            Screens.settle(250);
            next = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("the launch screen opened nothing", next);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        screens.add(main);
        // The server's notice comes up a second after the main screen: the user closes it.
        NoticeDialog notice = null;
        // Up to ten rounds, each moving the main looper's clock one second so that delayed posts
        // run, then settling and checking again.
        for (int i = 0; i < 10 && notice == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Screens.settle(300);
            // If more than one NoticeDialog is showing, the last one in the shown list is closed.
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog instanceof NoticeDialog && dialog.isShowing()) notice = (NoticeDialog) dialog;
            }
        }
        assertNotNull("no notice", notice);
        notice.findViewById(R.id.iv_close).performClick();
        // The login comes only after the notice is closed; with loggedIn false the tab is opened
        // as a guest.
        if (loggedIn) logIn();
        MainHomeBottomTab tabs = main.get().findViewById(R.id.magic_indicator);
        List<View> tabViews = new ArrayList<>();
        // Only tab children with click listeners count, so index counts tabs, not raw children of
        // the bottom bar.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (tabs.getChildAt(i).hasOnClickListeners()) tabViews.add(tabs.getChildAt(i));
        }
        // For index 0 no tap is made and the pager's starting page is used.
        if (index > 0) tabViews.get(index).performClick();
        Screens.settle(1500);
        // The page fragment is taken from the pager's adapter at the same index that was tapped.
        return ((androidx.fragment.app.FragmentPagerAdapter) ((androidx.viewpager.widget.ViewPager) main.get().findViewById(R.id.cvp_view)).getAdapter()).getItem(index);
    }

    /** The login as the login screen does it (LoginVM: server login, then IM login, then stored). */
    static void logIn() {
        // A fresh LoginVM is driven directly with the test account over the password-login route,
        // without opening a login screen.
        LoginVM login = new LoginVM();
        login.toLogin(PHONE, PASSWORD, AppService.URL_LOGIN_PASS_v2_2, "");
        // Waits up to 40 settle rounds for the success value; if none comes, the failure
        // LiveData's value goes into the assertion message.
        for (int i = 0; i < 40 && login.loginSuccessLiveData.getValue() == null; i++) Screens.settle(250);
        assertNotNull("login refused: " + login.loginFailLiveData.getValue(), login.loginSuccessLiveData.getValue());
        // The IM login takes the server login's result. Each waiting round also moves the main
        // looper's clock 100 ms, so delayed posts run as well.
        login.loginIM(login.loginSuccessLiveData.getValue(), PHONE);
        for (int i = 0; i < 40 && login.loginIMData.getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Screens.settle(100);
        }
        assertNotNull("IM login failed: " + login.loginIMFailLiveData.getValue(), login.loginIMData.getValue());
    }

    /** Taps the view and opens the screen that the tap starts (the screen below pauses). */
    <T extends Activity> T tapOpens(View view, Class<T> type) {
        // Drains intents that earlier screens started, so the one read after the click is the
        // tap's own.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // earlier screens' starts
        }
        view.performClick();
        Screens.settle(300);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("the tap opened nothing", started);
        // The started intent's target class must match the expected type, compared by class name.
        assertEquals(type.getName(), started.getComponent().getClassName());
        ActivityController<?> below = screens.get(screens.size() - 1);
        // The current top is paused and stopped, as it would be when a new screen covers it; back
        // later restarts it.
        below.pause().stop();
        ActivityController<T> screen = Robolectric.buildActivity(type, started).setup();
        screens.add(screen);
        Screens.settle(1500);
        return screen.get();
    }

    int screensOpen() {
        return screens.size();
    }

    Activity topScreen() {
        return screens.get(screens.size() - 1).get();
    }

    /** The top screen has finished: it goes, and the screen below gets its result and comes back. */
    void back() {
        // The top must already have called finish; back only checks this and never finishes it
        // itself.
        ActivityController<?> top = screens.remove(screens.size() - 1);
        assertTrue("the screen did not finish", top.get().isFinishing());
        ActivityController<?> below = screens.get(screens.size() - 1);
        // The shadow is taken before destroy, so the result code and intent the finished screen
        // set can still be read.
        ShadowActivity finished = shadowOf(top.get());
        top.pause().stop().destroy();
        // A result is delivered only if the screen below started something for a result; that
        // request is replayed with the finished screen's code and data, otherwise nothing is
        // delivered.
        Intent request = shadowOf(below.get()).peekNextStartedActivityForResult() == null ? null
                : shadowOf(below.get()).getNextStartedActivityForResult().intent;
        if (request != null) shadowOf(below.get()).receiveResult(request, finished.getResultCode(), finished.getResultIntent());
        // restart, start and resume undo the pause and stop done in tapOpens.
        below.restart().start().resume();
        Screens.settle(1500);
    }

    /** What the server now answers on a route, through the app's AppService. */
    static String serverGet(String path, Map<String, String> params) {
        // A one-slot array lets the anonymous callback hand back its answer. A failure becomes a
        // string such as "refused 500 message" instead of an exception, so the caller sees it as
        // the answer.
        String[] answer = new String[1];
        AppService.Instance().commonGetRequest(path, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object obj) {
                answer[0] = String.valueOf(obj);
            }

            @Override
            public void onUiFailure(int errorNo, String errorMsg) {
                answer[0] = "refused " + errorNo + " " + errorMsg;
            }
        });
        // Up to 40 settle rounds of 250 ms; if neither callback has run by then, the test fails.
        for (int i = 0; i < 40 && answer[0] == null; i++) Screens.settle(250);
        assertNotNull("no answer on " + path, answer[0]);
        return answer[0];
    }

    /** The user's coins as the server holds them. */
    static int serverCoins() {
        // Coins come from the pay-password status route's coin_num field, parsed as an int.
        PayPasswordStatusData status = HandlerJsonUtils.handlerJson(serverGet(AppService.GET_PAY_PASSWORD_STATUS, null), PayPasswordStatusData.class);
        return Integer.parseInt(status.getCoin_num());
    }

    static <T extends Dialog> T showing(Class<T> type) {
        T found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Returns the last dialog in the shown list that has the type and is still showing, or
            // null when there is none.
            if (type.isInstance(dialog) && dialog.isShowing()) found = type.cast(dialog);
        }
        return found;
    }

    static List<String> texts(Dialog dialog) {
        return Screens.texts(dialog.getWindow().getDecorView());
    }

    /** Taps the visible text (a button, or the row of a list that holds it). */
    static void tapText(View root, String text) {
        // Finds the first TextView whose text matches exactly, then climbs its parents to the
        // first clickable one, so a label inside a clickable list row taps the whole row.
        View tapped = withText(root, text);
        while (tapped != null && !tapped.isClickable()) {
            tapped = tapped.getParent() instanceof View ? (View) tapped.getParent() : null;
        }
        // On failure the message lists every visible text under root, showing what could have been
        // tapped.
        assertNotNull("no " + text + " to tap in " + allTexts(root), tapped);
        tapped.performClick();
        Screens.settle(500);
    }

    private static View withText(View view, String text) {
        // Depth first, children in order; the first match wins, so a repeated text resolves to the
        // earliest one in the tree.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts of the shown views under root, also those scrolled out of the window. */
    static List<String> allTexts(View root) {
        List<String> out = new ArrayList<>();
        // A view that is not VISIBLE drops its whole subtree. Only visibility is checked, not
        // whether the view is on screen, which is why rows scrolled out of the window are still
        // listed.
        if (root.getVisibility() != View.VISIBLE) return out;
        // Texts are trimmed, and blank ones are left out.
        if (root instanceof TextView && ((TextView) root).getText().toString().trim().length() > 0) {
            out.add(((TextView) root).getText().toString().trim());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(allTexts(((ViewGroup) root).getChildAt(i)));
        }
        return out;
    }

    static String toast() {
        // Returns null when no toast was shown. A custom toast view that is a TextView is read
        // directly; otherwise the shadow's recorded toast text is used.
        if (ShadowToast.getLatestToast() == null) return null;
        View view = ShadowToast.getLatestToast().getView();
        return view instanceof TextView ? ((TextView) view).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    static List<String> texts(Activity screen) {
        // Reads the whole window, starting from its decor view.
        return Screens.texts(screen.getWindow().getDecorView());
    }
}
