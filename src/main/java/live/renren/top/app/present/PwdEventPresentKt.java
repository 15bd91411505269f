/*
 * Defines the fixed PwdEventDataPresent presets that the password screen is opened with, each
 * pairing its texts, field input type and length, and its two server routes. The two login flows
 * share text input and a 16-character cap but use different check and set routes. The three
 * payment flows share "pay_sms", the numeric 6-digit field and the same two routes, so a change to
 * one payment route changes all three.
 */
package live.renren.top.app.present;

import android.text.InputType;

import live.renren.top.R;
import live.renren.top.app.AppService;

/**
 * The password flows the password screen is opened with (bundle "data"): find, change the login
 * password; set, change, find the payment password. Login passwords are 6-16 characters, payment
 * passwords 6 digits.
 */
public class PwdEventPresentKt {

    /**
     * An input type is a class bit ORed with a variation bit; this gives a masked text field that
     * takes any characters.
     */
    private static final int LOGIN_PWD_INPUT = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
    /**
     * Only the upper bound lives here, passed on as maxLength of both fields; the lower length
     * bound is not set by these presets.
     */
    private static final int LOGIN_PWD_MAX_LENGTH = 16;
    /**
     * Numeric class with the password variation, so the keyboard shows digits and the field masks
     * them.
     */
    private static final int PAY_PWD_INPUT = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD;
    /**
     * The cap equals the full payment password length, so the field stops at 6 digits.
     */
    private static final int PAY_PWD_MAX_LENGTH = 6;

    /**
     * Forgotten login password (logged out): verify the phone or email, set a new password.
     */
    public static final PwdEventDataPresent FindLoginPwd = new PwdEventDataPresent("findLoginPass",
            R.string.find_login_pwd_title, R.string.set_new_login_pwd_txt,
            R.string.input_new_login_pwd_hint, R.string.input_login_pwd_again_hint,
            R.string.check_pwd2_V2_2, R.string.edit_pwd_length_error, R.string.find_login_pwd_success,
            LOGIN_PWD_INPUT, LOGIN_PWD_MAX_LENGTH,
            AppService.URL_ME_GO_NEXT_STEP2_v2_2, AppService.URL_SET_LOGIN_PASS_v2_2);

    /**
     * Change the login password; the user logs in again afterwards.
     */
    public static final PwdEventDataPresent ModifyLoginPwd = new PwdEventDataPresent("changeLoginPass",
            R.string.modify_login_pwd_title, R.string.set_new_login_pwd_txt,
            R.string.input_new_login_pwd_hint, R.string.input_login_pwd_again_hint,
            R.string.check_pwd2_V2_2, R.string.edit_pwd_length_error, R.string.modify_login_pwd_success,
            LOGIN_PWD_INPUT, LOGIN_PWD_MAX_LENGTH,
            AppService.URL_ME_GO_NEXT_STEP_v2_2, AppService.URL_ME_UPDATE_LOGINPASS_v2_2);

    /**
     * First payment password.
     */
    public static final PwdEventDataPresent SetPayPwd = new PwdEventDataPresent("pay_sms",
            R.string.set_pay_pwd_title, R.string.set_pay_pwd_txt,
            R.string.please_input_pay_password, R.string.input_pay_pwd_again_hint,
            R.string.check_pwd2_V2_2, R.string.pay_pwd_length_error, R.string.set_pay_pwd_success,
            PAY_PWD_INPUT, PAY_PWD_MAX_LENGTH,
            AppService.URL_ME_GO_NEXT_STEP_v2_2, AppService.URL_ME_PAYPASS_v2_2);

    /**
     * Identical to SetPayPwd except for the title and the success text.
     */
    public static final PwdEventDataPresent ModifyPayPwd = new PwdEventDataPresent("pay_sms",
            R.string.modify_pay_pwd_title, R.string.set_pay_pwd_txt,
            R.string.please_input_pay_password, R.string.input_pay_pwd_again_hint,
            R.string.check_pwd2_V2_2, R.string.pay_pwd_length_error, R.string.modify_pay_pwd_success,
            PAY_PWD_INPUT, PAY_PWD_MAX_LENGTH,
            AppService.URL_ME_GO_NEXT_STEP_v2_2, AppService.URL_ME_PAYPASS_v2_2);

    /**
     * Also differs from SetPayPwd only in its title and success text.
     */
    public static final PwdEventDataPresent FindPayPwd = new PwdEventDataPresent("pay_sms",
            R.string.find_pay_pwd_title, R.string.set_pay_pwd_txt,
            R.string.please_input_pay_password, R.string.input_pay_pwd_again_hint,
            R.string.check_pwd2_V2_2, R.string.pay_pwd_length_error, R.string.find_pay_pwd_success,
            PAY_PWD_INPUT, PAY_PWD_MAX_LENGTH,
            AppService.URL_ME_GO_NEXT_STEP_v2_2, AppService.URL_ME_PAYPASS_v2_2);
}
