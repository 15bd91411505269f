/*
 * Robolectric tests of the account screens reached from the Mine tab as a guest: SMS-code login,
 * password login and registration. StubServer records each code it sends, so the tests read the
 * code back instead of receiving an SMS. Success is judged by SPUtil's stored login and by
 * OpenIMClient's logged-in user; failure is judged by the last toast and by SPUtil.isLogin staying
 * false.
 */
package live.renren.top.app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.openim.android.sdk.OpenIMClient;
import live.renren.top.R;
import live.renren.top.app.chat.ViewUserInfoActivity2;
import live.renren.top.app.main.MainActivity;
import live.renren.top.app.main.MineFragment;
import live.renren.top.app.register.RegisterActivity;
import live.renren.top.kit.utils.SPUtil;
import live.renren.top.kit.widgets.CleanAndPwdEditTextView;
import live.renren.top.start.Screens;
import live.renren.top.start.ServerApp;
import live.renren.top.start.UserSteps;
import live.renren.top.stub.server.StubServer;

/** Account screens from the Mine tab: log in by SMS code and by password, register, log out. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerApp.class)
public class LoginJobsTest {

    /**
     * A new UserSteps for each test, closed after it.
     */
    private final UserSteps user = new UserSteps();

    @After
    public void tearDown() {
        // Runs even when a test fails, so the screens it opened are closed.
        user.closeAll();
    }

    private LoginActivity guestOpensLogin() {
        MainActivity main = user.openMain();
        MineFragment mine = (MineFragment) user.tab(main, 4);
        // As a guest, the user home page entry opens the login page.
        return user.tapOpens(mine.getView().findViewById(R.id.userHomePage), LoginActivity.class);
    }

    @Test
    public void smsCodeLogsIn() {
        LoginActivity login = guestOpensLogin();
        // This link leads from the password login page to the SMS login page.
        SMSLoginActivity sms = user.tapOpens(login.findViewById(R.id.tv_other_login_pwd), SMSLoginActivity.class);

        UserSteps.type(sms, R.id.edit_phone, UserSteps.PHONE);
        sms.findViewById(R.id.tv_send_auth_code).performClick();
        Screens.settle(1500);
        // lastCodeSentTo returns the code the server recorded for that phone, or null when none
        // was sent.
        String code = StubServer.lastCodeSentTo(UserSteps.PHONE);
        // A null code counts as length 0, so the assertion message is shown instead of a
        // NullPointerException.
        assertEquals("the captcha passed and the server sent a code", 6, code == null ? 0 : code.length());

        UserSteps.type(sms, R.id.edit_auth_code, code);
        sms.findViewById(R.id.tv_login).performClick();
        // Polls up to 40 × 250 ms, that is 10 s, for the login to be stored.
        for (int i = 0; i < 40 && !SPUtil.isLogin(); i++) Screens.settle(250);
        Screens.settle(1000);
        assertTrue("not logged in: " + UserSteps.lastToast(), SPUtil.isLogin());
        assertEquals("10001", SPUtil.getUserId());
        // The IM login is made with the account's IM id, im10001.
        assertEquals("im10001", OpenIMClient.getInstance().getLoginUserID());
        assertTrue(sms.isFinishing());
        user.back();
        // The login page must finish along with the SMS page.
        assertTrue("the login page stays over the logged-in user", login.isFinishing());
    }

    @Test
    public void wrongPhoneEmptyOrWrongCodeIsRefused() {
        SMSLoginActivity sms = user.tapOpens(guestOpensLogin().findViewById(R.id.tv_other_login_pwd), SMSLoginActivity.class);
        // A number starting with 2 fails the phone check on the device, so no request is sent.
        UserSteps.type(sms, R.id.edit_phone, "23800000001");
        sms.findViewById(R.id.tv_send_auth_code).performClick();
        Screens.settle(1500);
        assertEquals(sms.getString(R.string.input_right_phoneNum), UserSteps.lastToast());
        // No code was recorded for the refused number.
        assertEquals(null, StubServer.lastCodeSentTo("23800000001"));

        UserSteps.type(sms, R.id.edit_phone, UserSteps.PHONE);
        // Login with a phone but no code must ask for the code.
        sms.findViewById(R.id.tv_login).performClick();
        Screens.settle(600);
        assertEquals(sms.getString(R.string.input_verifiable_code), UserSteps.lastToast());

        sms.findViewById(R.id.tv_send_auth_code).performClick();
        Screens.settle(1500);
        String sent = StubServer.lastCodeSentTo(UserSteps.PHONE);
        // The last digit is raised by one modulo 10, so the code always differs from the one sent:
        // "123459" becomes "123450".
        UserSteps.type(sms, R.id.edit_auth_code, sent.substring(0, 5) + (char) ('0' + (sent.charAt(5) - '0' + 1) % 10));
        Screens.settle(1000);
        // The keyboard's Go on the code field logs in as the button does.
        android.widget.EditText codeField = sms.findViewById(R.id.edit_auth_code);
        codeField.onEditorAction(codeField.getImeOptions());
        Screens.settle(1500);
        assertEquals("验证码错误", UserSteps.lastToast());
        assertFalse(SPUtil.isLogin());
    }

    @Test
    public void passwordLogsInAndOpensTheScreenTheGuestTapped() {
        LoginActivity login = guestOpensLogin();
        // A wrong password sent with the keyboard's Go.
        UserSteps.type(login, R.id.edit_phone_email_pwd, UserSteps.PHONE);
        // The password field wraps an EditText, which getEdit returns.
        android.widget.EditText password = ((CleanAndPwdEditTextView) login.findViewById(R.id.edit_login_pwd)).getEdit();
        password.setText("wrong-pass");
        // Sends the field's own IME action, as the keyboard's Go key would.
        password.onEditorAction(password.getImeOptions());
        Screens.settle(1500);
        assertEquals("账号或密码错误", UserSteps.lastToast());
        assertFalse(SPUtil.isLogin());

        // logInWith fills in the right password and submits it.
        user.logInWith(login, UserSteps.PHONE, UserSteps.PASSWORD);
        assertTrue("not logged in: " + UserSteps.lastToast(), SPUtil.isLogin());
        assertEquals("im10001", OpenIMClient.getInstance().getLoginUserID());
        assertTrue(login.isFinishing());
        // After login the app must open the user-info screen that the guest's first tap asked for.
        user.opened(ViewUserInfoActivity2.class);
    }

    @Test
    public void registerMakesAnAccountThatLogsIn() {
        LoginActivity login = guestOpensLogin();
        RegisterActivity register = user.tapOpens(login.findViewById(R.id.tv_register_pwd), RegisterActivity.class);
        // A number used only here, so the account is new.
        String phone = "13900000077";
        UserSteps.type(register, R.id.edit_type, phone);
        ((CleanAndPwdEditTextView) register.findViewById(R.id.edit_pwd)).setEditText("pass1234");
        ((CleanAndPwdEditTextView) register.findViewById(R.id.edit_pwd_refirm)).setEditText("pass1235");
        // The passwords still differ when the code is requested, so the mismatch is caught only at
        // submit.
        register.findViewById(R.id.tv_send_auth_code).performClick();
        Screens.settle(1500);
        UserSteps.type(register, R.id.edit_auth_code, StubServer.lastCodeSentTo(phone));
        register.findViewById(R.id.tv_register).performClick();
        Screens.settle(600);
        // Mismatched passwords must give this toast and register nothing.
        assertEquals(register.getString(R.string.check_pwd2_V2_2), UserSteps.lastToast());

        ((CleanAndPwdEditTextView) register.findViewById(R.id.edit_pwd_refirm)).setEditText("pass1234");
        // Submitted again once the confirmation matches.
        register.findViewById(R.id.tv_register).performClick();
        for (int i = 0; i < 40 && !SPUtil.isLogin(); i++) Screens.settle(250);
        Screens.settle(1000);
        assertTrue("not registered: " + UserSteps.lastToast(), SPUtil.isLogin());
        // The stored account must be the new phone number.
        assertEquals(phone, SPUtil.getUserAccount());
        assertTrue(register.isFinishing());
        user.back();
        assertTrue("the login page stays over the logged-in user", login.isFinishing());
    }
}
