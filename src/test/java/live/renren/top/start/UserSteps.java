package live.renren.top.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Map;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.login.LoginActivity;
import live.renren.top.app.main.MainActivity;
import live.renren.top.app.main.MineFragment;
import live.renren.top.app.main.StartActivity;
import live.renren.top.kit.base.ActivityPresent;
import live.renren.top.kit.base.MyDialogManager;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.MyActivityManager;
import live.renren.top.kit.utils.SPUtil;
import live.renren.top.kit.widgets.CleanAndPwdEditTextView;
import live.renren.top.kit.widgets.MainHomeBottomTab;
import live.renren.top.stub.server.StubServer;

/** A user's taps from the main screen: each screen a tap opens is built from the intent the app started. */
public class UserSteps {

    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "abc12345";

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<?>> screens = new ArrayList<>();
    private final Set<ActivityController<?>> paused = new HashSet<>();

    public UserSteps() {
        // The clock starts again with each test, while the app's last-tap times are statics.
        ActivityPresent.lastClickTime = 0;
        try {
            java.lang.reflect.Field last = CommonUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The launcher icon: the launch screen, then the main screen it opens. */
    public MainActivity openMain() {
        build(StartActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        return opened(MainActivity.class);
    }

    /** The main screen with the seed's user logged in through the login page a Mine row opens. */
    public MainActivity openMainLoggedIn() {
        return openMainLoggedIn(PHONE, PASSWORD);
    }

    public MainActivity openMainLoggedIn(String account, String password) {
        MainActivity main = openMain();
        MineFragment mine = (MineFragment) tab(main, 4);
        logInWith(tapOpens(mine.getView().findViewById(R.id.gotomyFans), LoginActivity.class), account, password);
        assertTrue("not logged in: " + lastToast(), SPUtil.isLogin());
        return main;
    }

    /** Taps bottom tab index (0 home ... 4 mine) and gives the page it shows. */
    public Fragment tab(MainActivity main, int index) {
        MainHomeBottomTab tabs = main.findViewById(R.id.magic_indicator);
        List<View> tabViews = new ArrayList<>();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // The centre coin (betting open) takes taps too, but is no tab.
            if (tabs.getChildAt(i).hasOnClickListeners() && !(tabs.getChildAt(i) instanceof ImageView)) tabViews.add(tabs.getChildAt(i));
        }
        tabViews.get(index).performClick();
        Screens.settle(800);
        ViewPager pager = main.findViewById(R.id.cvp_view);
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page.isVisible() && page.getUserVisibleHint() && pager.getCurrentItem() == index) return page;
        }
        throw new AssertionError("tab " + index + " shows no page");
    }

    /** Taps view, then opens the screen the app started, which must be a type. */
    public <T extends Activity> T tapOpens(View view, Class<T> type) {
        view.performClick();
        Screens.settle(300);
        return opened(type);
    }

    /** The screen the app started last, built from its intent. */
    public <T extends Activity> T opened(Class<T> type) {
        Intent next = null;
        for (int i = 0; i < 40 && next == null; i++) {
            next = shadowOf(app).getNextStartedActivity();
            if (next == null) Screens.settle(250);
        }
        assertNotNull("no screen opened, " + type.getSimpleName() + " expected", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return build(type, next);
    }

    public <T extends Activity> T build(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        // The screen below goes to the background, as the new one covers it.
        ActivityController<?> below = top();
        if (below != null) {
            below.pause();
            paused.add(below);
        }
        screens.add(controller);
        controller.setup();
        Screens.settle(800);
        return controller.get();
    }

    private ActivityController<?> top() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            if (!screens.get(i).get().isFinishing()) return screens.get(i);
        }
        return null;
    }

    /** The screens that closed are gone: the one now on top comes back to the foreground. */
    public Activity back() {
        while (!screens.isEmpty() && screens.get(screens.size() - 1).get().isFinishing()) {
            close(screens.remove(screens.size() - 1));
        }
        ActivityController<?> top = top();
        if (top != null && paused.remove(top)) {
            top.resume();
            Screens.settle(1000);
        }
        return top == null ? null : top.get();
    }

    /** An intent to a screen that is open (CLEAR_TOP | SINGLE_TOP) reaches that screen's onNewIntent. */
    public void deliver(Intent intent) {
        for (ActivityController<?> screen : screens) {
            if (!screen.get().isFinishing() && screen.get().getClass().getName().equals(intent.getComponent().getClassName())) {
                screen.newIntent(intent);
                return;
            }
        }
        throw new AssertionError("not open: " + intent.getComponent());
    }

    /** Logs in the seed's user through the login screen a guest's tap opened (password way). */
    public void logInWith(LoginActivity login, String account, String password) {
        type(login, R.id.edit_phone_email_pwd, account);
        ((CleanAndPwdEditTextView) login.findViewById(R.id.edit_login_pwd)).setEditText(password);
        login.findViewById(R.id.tv_login_pwd).performClick();
        for (int i = 0; i < 40 && !SPUtil.isLogin(); i++) Screens.settle(250);
        Screens.settle(1000);
        back();
    }

    /** What the server answers the app's request (through its AppService): the data, or the refusal's message. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object ask(String method, String url, Map map) {
        Object[] answer = new Object[1];
        AppService.CommonCallback callback = new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object obj) {
                answer[0] = obj;
            }

            @Override
            public void onUiFailure(int errorNo, String errorMsg) {
                answer[0] = new AssertionError(errorNo + " " + errorMsg);
            }
        };
        if (method.equals("POST")) AppService.Instance().commonPostRequest(url, map, callback);
        else if (method.equals("PATCH")) AppService.Instance().commonPatchRequest(url, map, callback);
        else AppService.Instance().commonGetRequest(url, map, callback);
        for (int i = 0; i < 40 && answer[0] == null; i++) Screens.settle(250);
        assertNotNull("no answer from the server", answer[0]);
        return answer[0];
    }

    public static void type(Activity screen, int id, String text) {
        type(screen.findViewById(id), text);
    }

    public static void type(View field, String text) {
        ((TextView) field).setText(text);
    }

    public static String lastToast() {
        return ShadowToast.getLatestToast() == null ? null : ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    public static List<String> texts(Activity screen) {
        return Screens.texts(screen.getWindow().getDecorView());
    }

    private static void close(ActivityController<?> screen) {
        try {
            screen.pause().stop().destroy();
        } catch (RuntimeException alreadyGone) {
            // finished by the app itself
        }
    }

    public void closeAll() {
        // ButterKnife lets clicks through again by a post to the main looper, which the next test would not run.
        Screens.settle(100);
        for (int i = screens.size() - 1; i >= 0; i--) close(screens.get(i));
        screens.clear();
        paused.clear();
        MyActivityManager.getActivityManager().cleanAll();
        MyDialogManager.getManager().initAllDialog();
        StubServer.stop();
    }
}
