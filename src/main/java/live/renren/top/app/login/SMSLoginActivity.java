/*
 * Runs phone-number login by SMS code. The text watcher copies both input fields into mPhone and
 * mPassword on every edit, and checkInput sets the send and login buttons from those values.
 * Tapping send first passes the captcha gate in showWyCaptcha, which stores a validate string;
 * sendAuthCode then requests the code and keeps the returned token in captchaToken, and both
 * values travel with the login request. A successful login response is parsed into UserData, and
 * the IM client is logged in with it. Only after the IM login succeeds are the tokens stored, a
 * LoginSuccessEvent posted and handleCallback run, which opens callbackUrl if one is set and then
 * finishes the screen.
 */
package live.renren.top.app.login;

import android.content.Intent;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.fm.openinstall.OpenInstall;
import com.igexin.sdk.PushManager;
import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaConfiguration;
import com.netease.nis.captcha.CaptchaListener;
import com.umeng.analytics.MobclickAgent;

import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnBase;

import java.util.HashMap;
import java.util.Map;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.BaseApp;
import live.renren.top.app.MyApp;
import live.renren.top.app.base.RRActivity;
import live.renren.top.app.main.MainActivity;
import live.renren.top.kit.base.ActivityPresent;
import live.renren.top.kit.base.BaseNetUtil;
import live.renren.top.kit.base.ClientInfo;
import live.renren.top.kit.bean.CaptchaData;
import live.renren.top.kit.bean.LoginSuccessEvent;
import live.renren.top.kit.bean.UserData;
import live.renren.top.kit.common.BetWebFragment;
import live.renren.top.kit.interfaces.SucceedCallBackListener;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.CountDownButtonHelper;
import live.renren.top.kit.utils.EventBusUtil;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.utils.KeyBoardUtils;
import live.renren.top.kit.utils.LogUtils;
import live.renren.top.kit.utils.MyActivityManager;
import live.renren.top.kit.utils.SPUtil;
import live.renren.top.kit.widgets.CleanEditTextView;
import live.wildfire.chat.kit.WfcNotificationManager;

import org.json.JSONObject;

public class SMSLoginActivity extends RRActivity implements TextWatcher, TextView.OnEditorActionListener {
    String TAG = "SMSLoginActivity";
    @BindView(R.id.edit_phone)
    CleanEditTextView editPhone;
    @BindView(R.id.edit_auth_code)
    CleanEditTextView editAuthCode;
    @BindView(R.id.tv_send_auth_code)
    Button tvSendAuthCode;
    @BindView(R.id.tv_login)
    Button tvLogin;
    @BindView(R.id.iv_logo)
    ImageView iv_logo;
    /**
     * Counts down on the send button after a code has been sent; while it runs, checkInput keeps
     * the send button disabled.
     */
    private CountDownButtonHelper countDownButtonHelper;
    /**
     * Trimmed text of the phone field and the code field, refreshed in onTextChanged. mPassword
     * holds the SMS verification code, not a password.
     */
    private String mPhone = "", mPassword = "";
    /**
     * Target to open after login. It is taken from the URL parameter "callback" when present,
     * otherwise from the intent extra of the same name.
     */
    private String callbackUrl;
    /**
     * Static flag set to true just before the login request is sent, and reset to false on both
     * the server-failure path and the IM-failure path.
     */
    public static boolean isLoginLoading;
    /**
     * Set by the captcha listener's onValidate and cleared at the start of every captcha round, so
     * a value from an earlier round is never reused.
     */
    String validateString;
    /**
     * Taken from the "token" field of the send-code response and sent back with the login request.
     * It is cleared with validateString.
     */
    String captchaToken;

    @Override
    public void afterViews() {
        // Passes the send button, its idle text, a prefix and a suffix to wrap the remaining
        // count, and 60 as the starting count.
        countDownButtonHelper = new CountDownButtonHelper(tvSendAuthCode, getString(R.string.send_verifiable_code),
                getString(R.string.resend) + "(", "S)", 60);
        editPhone.addTextChangedListener(this);
        editAuthCode.addTextChangedListener(this);
        editAuthCode.setOnEditorActionListener(this);
        initParams();
        // When the countdown ends, the send button is re-enabled only if the phone text has
        // exactly the length in the phone_num_length resource. This is a length check, unlike the
        // simpleMobile check used in checkInput.
        countDownButtonHelper.setOnFinishListener(() -> {
            if (!CommonUtils.StringNotNull(mPhone) || mPhone.length() != UIUtils.getInteger(R.integer.phone_num_length)) {
                setButtonEnabled(false);
            } else {
                setButtonEnabled(true);
            }
        });
        editAuthCode.clearFocus();
        editPhone.requestFocus();
        // Sets the initial button states. With mPhone still "", the send button starts disabled
        // and the login button is not clickable.
        checkInput();
        String userAccount = SPUtil.getUserAccount();
        // If an account was saved earlier, setText fires onTextChanged, which fills mPhone and
        // re-runs checkInput. Focus then moves off the phone field to the logo. Otherwise the
        // phone field gets the keyboard, with 500 passed to the helper.
        if (!TextUtils.isEmpty(userAccount)){
            editPhone.setText(userAccount);
            editPhone.clearFocus();
            iv_logo.requestFocus();
        } else {
            KeyBoardUtils.setEditTextState(editPhone, 500);
        }
        reloadBet();
        // 清空所有通知
        WfcNotificationManager.getInstance().clearAllNotification(getApplicationContext());
    }


    /**
     * Changes only the send button: its enabled state, and its text colour (dark when enabled,
     * gray when disabled).
     */
    private void setButtonEnabled(boolean enable) {
        tvSendAuthCode.setEnabled(enable);
        Resources resources = getResources();
        tvSendAuthCode.setTextColor(resources.getColor(enable ? R.color.black_333 : R.color.gray26));
    }

    /**
     * The send button is enabled only when simpleMobile accepts the phone and no countdown is
     * running. The login button is clickable only when the phone is valid and the code is exactly
     * 6 characters; for example, a 5-character code such as "12345" leaves it unclickable.
     */
    private void checkInput() {
        if (CommonUtils.simpleMobile(mPhone) && !countDownButtonHelper.isStart()) {
            setButtonEnabled(true);
        } else {
            setButtonEnabled(false);
        }
        if (CommonUtils.simpleMobile(mPhone) && !TextUtils.isEmpty(mPassword) && mPassword.length() == 6) {
            tvLogin.setBackground(UIUtils.getDrawable(R.drawable.shape_c5_btn_no_click));
            tvLogin.setClickable(true);
        } else {
            tvLogin.setBackground(UIUtils.getDrawable(R.drawable.shape_corner5_orange2));
            tvLogin.setClickable(false);
        }
    }

    @OnClick(R.id.back_ib)
    void back() {
        finish();
    }

    private void initParams() {
        HashMap<String, String> param = getUrlParam();
        // Returns early when there are no URL params. In that case callbackUrl keeps its previous
        // value and the intent extra is not read either.
        if (param == null) {
            return;
        }

        if (param.containsKey("callback")) {
            callbackUrl = param.get("callback");
        } else {
            callbackUrl = getIntent().getStringExtra("callback");
        }
    }

    @OnClick({R.id.ll_root_content, R.id.tv_send_auth_code, R.id.tv_login})
    public void onViewClicked(View view) {
        // A tap on the root container hides the keyboard. Send and login are both guarded by
        // isFastClick, and send only proceeds once the captcha callback fires.
        switch (view.getId()) {
            case R.id.ll_root_content:
                KeyBoardUtils.hideInput(this, editPhone);
                break;
            case R.id.tv_send_auth_code:
                if (CommonUtils.isFastClick()) return;
                showWyCaptcha(new SucceedCallBackListener() {
                    @Override
                    public void succeedCallBack(@Nullable Object o) {
                        sendAuthCode();
                    }
                });
                break;
            case R.id.tv_login:
                if (CommonUtils.isFastClick()) return;
                login();
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.d("SMSLoginActivity_onNewIntent");
        // Replaces the stored intent before initParams runs, so a callback passed with the new
        // intent is the one that gets read.
        setIntent(intent);
        initParams();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.dialog_bottom_out_300);
        // After 200 ms, a view queued in ActivityPresent.needClickView is clicked only if the user
        // is now logged in, and the queue is cleared in either case. This lets an action that was
        // interrupted by login continue afterwards.
        BaseApp.getMainHandler().postDelayed(() -> {
            if (ActivityPresent.needClickView != null) {
                if (isLogin()) {
                    ActivityPresent.needClickView.performClick();
                }
                ActivityPresent.needClickView = null;
            }

        }, 200);
        MyActivityManager.getActivityManager().exceptActivity(SMSLoginActivity.class);
    }

    /**
     * Checks, in order, for an empty phone, an invalid phone and an empty code; each failure shows
     * a toast and stops. The 6-character rule from checkInput is not checked here, so the IME GO
     * path can submit a code of any non-empty length.
     */
    private void login() {
        if (!CommonUtils.StringNotNull(mPhone)) {
            toast(getString(R.string.input_phoneNum));
            return;
        }
        if (!CommonUtils.simpleMobile(mPhone)) {
            toast(getString(R.string.input_right_phoneNum));
            return;
        }
        if (!CommonUtils.StringNotNull(mPassword)) {
            toast(getString(R.string.input_verifiable_code));
            return;
        }
        showDialog();
        // The login request is built and sent only inside the callback from MyApp.getHTPtoken. The
        // progress dialog shown just before stays open until one of the result paths closes it.
        MyApp.getHTPtoken(new SucceedCallBackListener() {
            @Override
            public void succeedCallBack(@Nullable Object o) {
                isLoginLoading = true;
                HashMap<String, Object> map = new HashMap<>();
                map.put("phone", mPhone);
                map.put("code", mPassword);
                BaseNetUtil.putStringParams(map, "channel", SPUtil.getChannel());
                BaseNetUtil.putStringParams(map, "invit_code", SPUtil.getInvitationCode());
                BaseNetUtil.putStringParams(map, "umeng_token", SPUtil.getStringValue("umeng_deviceToken"));
                // Attaches the captcha validate string and the token kept from the send-code step,
                // so that the login is tied to the captcha that was passed.
                BaseNetUtil.putStringParams(map, "captcha_validate", SMSLoginActivity.this.validateString);
                BaseNetUtil.putStringParams(map, "token", captchaToken);
                AppService.Instance().commonPostRequest(AppService.URL_login, map,
                        new AppService.CommonCallback() {

                            @Override
                            public void onUiSuccess(Object data) {
                                // If the screen is already finishing, the dialog is closed and the
                                // result is dropped, so no IM login or token storage takes place.
                                if (isFinishing()) {
                                    closeDialog();
                                    return;
                                }
                                UserData userData = HandlerJsonUtils.handlerJson(data.toString(), UserData.class);

                                // The IM login starts 100 ms after the server response, using the
                                // IM uid and token from the parsed UserData.
                                BaseApp.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        OpenIMClient.getInstance().login(new OnBase<String>() {
                                            @Override
                                            public void onError(int errCode, String errMsg) {
                                                LogUtils.e("im登录", "onError " + errCode + " " + errMsg);
                                                isLoginLoading = false;
                                                // Dialog and toast work is wrapped in runOnUiThread,
                                                // so it runs on the main thread whatever thread
                                                // delivers the error.
                                                runOnUiThread(() -> {
                                                    closeDialog();
                                                    toast(UIUtils.getString(R.string.login_fail_please_contact_service));
                                                });
                                            }

                                            @Override
                                            public void onSuccess(String data) {
                                                LogUtils.e("im登录 intentSer", "onSuccess " + data + "  imid : " + userData.getIm_uid());
                                                // Binds the push alias to the IM uid, then stores
                                                // the IM, chat and user data before any listener is
                                                // notified.
                                                PushManager.getInstance().bindAlias(BaseApp.application, userData.getIm_uid());

                                                SPUtil.setImId(userData.getIm_uid());
                                                SPUtil.setImToken(userData.getIm_token());

                                                SPUtil.setChatToken(userData.getChat_token());
                                                String number = SPUtil.getStringValue("PHONE_NUM");

                                                SPUtil.setLoginSuccess(userData);
                                                ClientInfo.updata(BaseApp.getContext());
                                                closeDialog();

                                                // Compares the phone saved under "PHONE_NUM" with
                                                // the one just used. When a different number logs
                                                // in, the new number is saved and existing
                                                // notifications are cleared.
                                                if (!number.equals(mPhone)) {
                                                    SPUtil.setStringValue("PHONE_NUM", mPhone);
                                                    WfcNotificationManager.getInstance().clearAllNotification(getApplicationContext());
                                                }
                                                EventBusUtil.post(new LoginSuccessEvent(userData));
                                                MobclickAgent.onProfileSignIn(userData.getUserid());
                                                // A login_app value of 0 is reported as a new
                                                // registration.
                                                if (userData.getLogin_app() == 0) {
                                                    // 上报注册
                                                    OpenInstall.reportRegister();
                                                }
                                                handleCallback();
                                            }
                                        }, userData.getIm_uid(), userData.getIm_token());
                                    }
                                },100);
                            }

                            @Override
                            public void onUiFailure(int errorNo, String message) {
                                // Server-side failure: the server message is shown and the loading
                                // flag is reset, so another attempt is possible.
                                closeDialog();
                                toast(message);
                                isLoginLoading = false;
                            }
                        });
            }
        });

    }

    /**
     * Clears the static bet token, and asks MainActivity to reload only if the activity manager
     * still holds an instance of it.
     */
    private void reloadBet() {
        BetWebFragment.betToken = "";
        MainActivity mainActivity = (MainActivity) MyActivityManager.getActivityManager().getActivityByName(MainActivity.class.getSimpleName());
        if (mainActivity != null) {
            mainActivity.reLoadBet();
        }
    }

    //跳转回调
    private void handleCallback() {
        if (CommonUtils.StringNotNull(callbackUrl)) { //callback处理
            // Opens the callback target with the current URL params and bundle. finish is called
            // whether or not a callback is set.
            startClass(callbackUrl, getUrlParam(), false, getBundleParams());
        }
        finish();
    }

    private void sendAuthCode() {
        // The phone number is checked again here because this method runs from the captcha
        // callback, after the user may have edited the field.
        if (!CommonUtils.simpleMobile(mPhone)) {
            toast(UIUtils.getString(R.string.input_right_phoneNum));
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("phone", mPhone);
        map.put("type", "login");
        // The request type is "login". If the captcha was bypassed, validateString is "" and an
        // empty string is sent.
        map.put("captcha_validate", CommonUtils.StringNotNull(validateString) ? validateString : "");
        showDialog();
        AppService.Instance().commonPostRequest(AppService.URL_getAuthCode, map, new AppService.CommonCallback() {

            @Override
            public void onUiSuccess(Object data) {
                closeDialog();
                // The send button is disabled straight away because the countdown only starts 1000
                // ms later, and checkInput could otherwise re-enable the button in between.
                setButtonEnabled(false);
                try {
                    JSONObject jsonObject = new JSONObject(data.toString());
                    // If the response has no "token" field or does not parse, the error is ignored
                    // and captchaToken keeps the "" set in showWyCaptcha.
                    captchaToken = jsonObject.getString("token");
                } catch (Exception ignored) {
                }
                toast(UIUtils.getString(R.string.send_auth_code_success));
                // The null check skips the delayed countdown when the field is no longer bound.
                if (null != editAuthCode) {
                    editAuthCode.postDelayed(() -> countDownButtonHelper.start(), 1000);
                }
            }

            @Override
            public void onUiFailure(int errorNo, String message) {
                closeDialog();
                toast(message);
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Shared by both fields: it re-reads both fields whichever one changed, so mPhone and
     * mPassword always match what is on screen.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        mPhone = editPhone.getText().toString().trim();
        mPassword = editAuthCode.getText().toString().trim();
        checkInput();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public int getViewId() {
        return R.layout.login_activity_sms;
    }

    @Override
    public void refresh(boolean isRefresh) {
        // Re-reads the callback parameters when the page is refreshed.
        initParams();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The same page name is used for start and end tracking so the two calls pair up.
        onPageEnd("登录页");
    }

    @Override
    public void onResume() {
        super.onResume();
        onPageStart("登录页");
    }

    /**
     * IME_ACTION_GO from the code field starts login. The method returns true for every action,
     * including the default case, so all editor actions are consumed.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        //修改回车键功能
        switch (actionId) {
            case EditorInfo.IME_ACTION_GO:
                login();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Clears validateString and captchaToken first. When isHighAccount is true or MyApp.language
     * is 1, the callback runs at once with no captcha, leaving both values empty.
     */
    private void showWyCaptcha(final SucceedCallBackListener callBackListener) {
        validateString = "";
        captchaToken = "";
        if (CommonUtils.isHighAccount() || MyApp.language == 1) {
            callBackListener.succeedCallBack(true);
        } else {
            HashMap<String, Object> map = new HashMap<>();
            showDialog();
            // Asks the server whether a captcha may be shown. A false status shows the
            // limit-exceeded toast and stops, so no code is sent.
            AppService.Instance().commonPatchRequest(AppService.URL_getCaptchaStatus, map, new AppService.CommonCallback() {
                @Override
                public void onUiSuccess(Object data) {
                    closeDialog();
                    CaptchaData captchaData = HandlerJsonUtils.handlerJson(data.toString(), CaptchaData.class);
                    if (!captchaData.isCaptcha_status()) {
                        toast(UIUtils.getString(R.string.security_verification_exceeded_limit));
                        return;
                    }
                    // The captcha id saved under "CAPTCHA_ID" is used when present, otherwise the
                    // id from the string resource.
                    String id = SPUtil.getStringValue("CAPTCHA_ID");
                    if (TextUtils.isEmpty(id)) {
                        id = UIUtils.getString(R.string.wy_captcha_Id);
                    }
                    // The captcha is initialised again on every round, with a listener bound to
                    // this activity's callback, and validate() is called straight after.
                    Captcha.getInstance().init(new CaptchaConfiguration.Builder().captchaId(id).listener(new CaptchaListener() {
                        @Override
                        public void onValidate(String result, String validate, String msg) {
                            // The flow continues only when a non-empty validate value arrives. An
                            // empty value does nothing and leaves the send button idle.
                            if (CommonUtils.StringNotNull(validate)) {
                                validateString = validate;
                                callBackListener.succeedCallBack(true);
                            }
                        }

                        @Override
                        public void onError(int code, String msg) {
                            toast(msg);
                        }
                    }).build(SMSLoginActivity.this));
                    Captcha.getInstance().validate();
                }

                @Override
                public void onUiFailure(int errorNo, String message) {
                    closeDialog();
                    toast(message);
                }
            });
        }
    }
}
