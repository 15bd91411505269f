/*
 * Robolectric tests that drive the password screen (PwdEventActivity) through real taps, from the
 * login page for a forgotten login password and from Settings for the pay and login passwords.
 * Each flow first runs verifyByPhone, which requests a code, reads it back from StubServer and
 * confirms it, and then newPassword on the same root view for the second step. Every test shares
 * the one UserSteps instance for opening screens, typing and reading toasts, and tearDown closes
 * what it opened. Screens.settle pauses after each tap so the request and its UI update finish
 * before the next assertion.
 */
package live.renren.top.app.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.login.LoginActivity;
import live.renren.top.app.main.MainActivity;
import live.renren.top.app.main.MineFragment;
import live.renren.top.kit.utils.SPUtil;
import live.renren.top.kit.widgets.CleanAndPwdEditTextView;
import live.renren.top.start.Screens;
import live.renren.top.start.ServerApp;
import live.renren.top.start.UserSteps;
import live.renren.top.stub.server.StubServer;

/** Find the login password from the login page, set the payment password from Settings. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerApp.class)
public class PasswordJobsTest {

    /**
     * JUnit builds a new test instance for each test method, so each test starts with its own
     * UserSteps and its own set of opened screens.
     */
    private final UserSteps user = new UserSteps();

    @After
    public void tearDown() {
        user.closeAll();
    }

    /** The phone page of the password screen: asks for a code for phone, enters it, goes on. */
    private View verifyByPhone(PwdEventActivity screen, String phone) {
        // The first attached fragment is taken as the phone step; get(0) throws if the screen has
        // no fragment yet.
        Fragment page = screen.getSupportFragmentManager().getFragments().get(0);
        View root = page.getView();
        // A null phone leaves the field as the screen filled it, which the Settings flows depend
        // on.
        if (phone != null) UserSteps.type(root.findViewById(R.id.et_type), phone);
        root.findViewById(R.id.tv_send_auth_code).performClick();
        Screens.settle(1500);
        // The code is always read for UserSteps.PHONE, whatever phone was typed, so callers must
        // pass that number or null with it already bound.
        UserSteps.type(root.findViewById(R.id.et_captcha), StubServer.lastCodeSentTo(UserSteps.PHONE));
        Screens.settle(600);
        root.findViewById(R.id.tv_affirm).performClick();
        Screens.settle(1500);
        // The same root is returned because the second step (ll_step_2) lives in this view, and
        // newPassword fills it from there.
        return root;
    }

    /**
     * Both fields are set before the confirm tap, so passing two different strings exercises the
     * screen's mismatch check.
     */
    private static void newPassword(View page, String password, String again) {
        ((CleanAndPwdEditTextView) page.findViewById(R.id.et_pwd)).setEditText(password);
        ((CleanAndPwdEditTextView) page.findViewById(R.id.et_refirm_pwd)).setEditText(again);
        Screens.settle(600);
        page.findViewById(R.id.tv_affirm).performClick();
        Screens.settle(1500);
    }

    @Test
    public void forgottenLoginPasswordIsSetAfterTheCodeAndLogsIn() {
        MainActivity main = user.openMain();
        MineFragment mine = (MineFragment) user.tab(main, 4);
        LoginActivity login = user.tapOpens(mine.getView().findViewById(R.id.gotomyFans), LoginActivity.class);
        PwdEventActivity find = user.tapOpens(login.findViewById(R.id.tv_forget_pwd), PwdEventActivity.class);
        assertTrue(UserSteps.texts(find).contains(find.getString(R.string.find_login_pwd_title)));

        View page = verifyByPhone(find, UserSteps.PHONE);
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_step_2).getVisibility());
        // The two entries differ only in the last character, so the screen must reject the pair
        // and stay on step 2 for the retry below.
        newPassword(page, "newpass99", "newpass98");
        assertEquals(find.getString(R.string.check_pwd2_V2_2), UserSteps.lastToast());
        newPassword(page, "newpass99", "newpass99");
        assertEquals(find.getString(R.string.find_login_pwd_success), UserSteps.lastToast());
        // Only a successful reset finishes the screen, which returns the flow to the LoginActivity
        // still open underneath.
        assertTrue(find.isFinishing());

        // Logging in on that same LoginActivity proves the server now accepts the new password and
        // not just the screen.
        user.logInWith(login, UserSteps.PHONE, "newpass99");
        assertTrue("the new password does not log in: " + UserSteps.lastToast(), SPUtil.isLogin());
    }

    @Test
    public void wrongCodeKeepsTheFirstStep() {
        MainActivity main = user.openMain();
        MineFragment mine = (MineFragment) user.tab(main, 4);
        LoginActivity login = user.tapOpens(mine.getView().findViewById(R.id.gotomyFans), LoginActivity.class);
        PwdEventActivity find = user.tapOpens(login.findViewById(R.id.tv_forget_pwd), PwdEventActivity.class);
        View root = find.getSupportFragmentManager().getFragments().get(0).getView();
        UserSteps.type(root.findViewById(R.id.et_type), UserSteps.PHONE);
        root.findViewById(R.id.tv_send_auth_code).performClick();
        Screens.settle(1500);
        String sent = StubServer.lastCodeSentTo(UserSteps.PHONE);
        // The sixth character, read as a digit, is raised by one modulo 10 so the code is surely
        // wrong, e.g. "482913" becomes "482914" and "482919" becomes "482910"; this needs a code
        // of at least six characters whose sixth is a digit.
        UserSteps.type(root.findViewById(R.id.et_captcha), sent.substring(0, 5) + (char) ('0' + (sent.charAt(5) - '0' + 1) % 10));
        Screens.settle(600);
        root.findViewById(R.id.tv_affirm).performClick();
        Screens.settle(1500);
        // The toast is compared with the server's literal error text.
        assertEquals("验证码错误", UserSteps.lastToast());
        // A refused code keeps step 1 shown, never reveals step 2, and leaves the screen open.
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_step_1).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.ll_step_2).getVisibility());
        assertFalse(find.isFinishing());
    }

    @Test
    public void payPasswordChangesFromSettings() {
        MainActivity main = user.openMainLoggedIn();
        SettingActivity settings = user.tapOpens(main.findViewById(R.id.gotoSetting), SettingActivity.class);
        PwdEventActivity change = user.tapOpens(settings.findViewById(R.id.paypassword_LL), PwdEventActivity.class);
        assertTrue(UserSteps.texts(change).contains(change.getString(R.string.modify_pay_pwd_title)));

        // The bound phone is filled in for the user.
        View page = verifyByPhone(change, null);
        newPassword(page, "654321", "654321");
        assertEquals(change.getString(R.string.modify_pay_pwd_success), UserSteps.lastToast());

        Map<String, Object> map = new HashMap<>();
        map.put("paypwd", "654321");
        // The new pay password is sent straight to the token endpoint, so the check is on the
        // server and not on the toast.
        Object answer = UserSteps.ask("POST", AppService.GET_PAY_PASSWORD_TOKEN, map);
        // An AssertionError returned as the answer counts as the server's refusal.
        assertFalse("the server refused the new pay password: " + answer, answer instanceof AssertionError);
    }

    @Test
    public void changedLoginPasswordLogsOutAndTheNewOneLogsIn() {
        MainActivity main = user.openMainLoggedIn();
        SettingActivity settings = user.tapOpens(main.findViewById(R.id.gotoSetting), SettingActivity.class);
        PwdEventActivity change = user.tapOpens(settings.findViewById(R.id.loginpassword_LL), PwdEventActivity.class);
        newPassword(verifyByPhone(change, null), "changed77", "changed77");
        assertTrue(change.isFinishing());

        // The result goes back to Settings, which logs out and opens the main screen to log in again.
        shadowOf(settings).receiveResult(shadowOf(settings).getNextStartedActivityForResult().intent, shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());
        Screens.settle(2000);
        assertFalse(SPUtil.isLogin());
        // Read only after the result has been handled, because the relogin intent is started from
        // that result handler.
        Intent relogin = shadowOf(settings).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), relogin.getComponent().getClassName());
        assertTrue(relogin.getBooleanExtra("RELOGIN", false));
        // Going back closes Settings, and delivering the relogin intent opens MainActivity with
        // RELOGIN set, which leads to the LoginActivity picked up next.
        user.back();
        user.deliver(relogin);
        user.logInWith(user.opened(LoginActivity.class), UserSteps.PHONE, "changed77");
        assertTrue("the new password does not log in: " + UserSteps.lastToast(), SPUtil.isLogin());
    }
}
