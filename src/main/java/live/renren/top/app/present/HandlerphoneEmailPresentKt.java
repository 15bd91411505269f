/*
 * Holds the four fixed flows (bind or change, for phone or email) handed to the phone / email
 * screen. Each is built from string resources, an input type, a length limit from integer
 * resources and the same two server paths. getStep2Cate maps a flow's event name to the kind of
 * account sent in step 2.
 */
package live.renren.top.app.present;

import android.text.InputType;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.kit.third.utils.UIUtils;

/**
 * The flows the phone / email screen is opened with (bundle "data"): bind a first phone or email,
 * or change the bound one (after which the user logs in again).
 */
public class HandlerphoneEmailPresentKt {

    /**
     * The phone field uses the phone keypad. The email field combines the text class with the
     * email-address variation by OR, since InputType holds class and variation as bit fields.
     */
    private static final int PHONE_INPUT = InputType.TYPE_CLASS_PHONE;
    private static final int EMAIL_INPUT = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;

    /**
     * These are built when the class is first loaded, so UIUtils.getInteger reads each length
     * limit once at that moment, while the texts stay resource ids.
     */
    public static final HandlerphoneEmailPresent SetPhone = new HandlerphoneEmailPresent("setMobile",
            R.string.bind_phone_title, R.string.bind_new_phone, R.string.input_phoneNum, R.string.confirm_bind,
            R.string.bind_success, PHONE_INPUT, UIUtils.getInteger(R.integer.phone_num_length),
            AppService.URL_ME_GO_NEXT_STEP_v2_2, AppService.URL_ME_CHANGE_v2_2);

    public static final HandlerphoneEmailPresent ModifyPhone = new HandlerphoneEmailPresent("changeMobile",
            R.string.change_phone, R.string.bind_new_phone, R.string.input_phoneNum, R.string.confirm_modify,
            R.string.change_phone_succeed, PHONE_INPUT, UIUtils.getInteger(R.integer.phone_num_length),
            AppService.URL_ME_GO_NEXT_STEP_v2_2, AppService.URL_ME_CHANGE_v2_2);

    public static final HandlerphoneEmailPresent SetEmail = new HandlerphoneEmailPresent("setEmail",
            R.string.bind_email_title, R.string.bind_new_email, R.string.edit_email_v2_2, R.string.confirm_bind,
            R.string.bind_success, EMAIL_INPUT, UIUtils.getInteger(R.integer.phone_email_max_length),
            AppService.URL_ME_GO_NEXT_STEP_v2_2, AppService.URL_ME_CHANGE_v2_2);

    public static final HandlerphoneEmailPresent ModifyEmail = new HandlerphoneEmailPresent("changeEmail",
            R.string.change_email, R.string.bind_new_email, R.string.edit_email_v2_2, R.string.confirm_modify,
            R.string.change_email_succeed, EMAIL_INPUT, UIUtils.getInteger(R.integer.phone_email_max_length),
            AppService.URL_ME_GO_NEXT_STEP_v2_2, AppService.URL_ME_CHANGE_v2_2);

    /**
     * The kind of the new account in step 2 ("cate"): 1 phone, 2 email, 0 for an unknown event.
     */
    public static int getStep2Cate(String eventName) {
        // Example: "changeMobile" gives 1 and "setEmail" gives 2; null gives 0 without an
        // exception, since equals is called on the literals. A name with its step appended, such
        // as "setMobile1", also gives 0.
        if ("setMobile".equals(eventName) || "changeMobile".equals(eventName)) {
            return 1;
        }
        if ("setEmail".equals(eventName) || "changeEmail".equals(eventName)) {
            return 2;
        }
        return 0;
    }
}
