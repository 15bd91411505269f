/*
 * A two-step Android screen that verifies the account's current phone number or email, then binds
 * a new one. In step 0 the stored account is shown masked. Its send button runs a captcha through
 * securityVM; the securityLiveData observer keeps the validation data and calls sendAuthCode, and
 * the captchaLiveData observer keeps the returned token and starts a countdown. The confirm button
 * calls retrieve, which posts the first code and, on a String reply, switches `step` to 1. Step 1
 * sends a PATCH with the new account and code, then finishes the activity with a result. The
 * shared `step` field picks which fields, token slots, countdown helper and button each callback
 * uses, and `present` supplies the event name, routes and texts.
 */
package live.renren.top.app.me;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import java.util.HashMap;
import java.util.Map;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.BaseApp;
import live.renren.top.app.Config;
import live.renren.top.app.MyApp;
import live.renren.top.app.base.PageBaseFragment;
import live.renren.top.app.present.HandlerphoneEmailPresent;
import live.renren.top.app.present.HandlerphoneEmailPresentKt;
import live.renren.top.app.viewmodel.SecurityVM;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.CountDownButtonHelper;
import live.renren.top.kit.utils.KeyBoardUtils;
import live.renren.top.kit.utils.ProcessUtils;
import live.renren.top.kit.utils.SPUtil;
import live.renren.top.kit.widgets.CleanEditTextView;

/**
 * One TextWatcher instance serves all three watched fields, because each call re-reads every
 * field; the editor-action callback submits through the same retrieve path as the confirm button.
 */
public class HandlerPhoneEmailFragment extends PageBaseFragment implements TextWatcher, TextView.OnEditorActionListener {

    /**
     * The two step containers; only one is visible at a time, switched by retrieve on step-0
     * success and back by reSetStep.
     */
    @BindView(R.id.ll_step_1)
    LinearLayout llStep1;
    @BindView(R.id.ll_step_2)
    LinearLayout llStep2;

    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.et_type)
    CleanEditTextView etType;
    @BindView(R.id.tv_send_auth_code)
    Button tvSendAuthCode;

    @BindView(R.id.iv_captcha)
    ImageView ivCaptcha;
    @BindView(R.id.et_captcha)
    CleanEditTextView etCaptcha;

    @BindView(R.id.tv_step_2)
    TextView tvStep2;

    @BindView(R.id.et_type_new)
    CleanEditTextView etTypeNew;
    @BindView(R.id.iv_type_new)
    ImageView ivTypeNew;
    @BindView(R.id.et_captcha_new)
    CleanEditTextView etCaptchaNew;
    @BindView(R.id.tv_send_auth_code_new)
    Button tvSendAuthCodeNew;
    @BindView(R.id.tv_affirm)
    Button tvAffirm;

    /**
     * The account values used in requests, refreshed from their fields in afterTextChanged.
     */
    private String mNewPhoneEmail;
    private String mNewAuthCode;
    /**
     * Holds the unmasked stored account for step 0. etType only displays a masked copy, so this
     * value is what gets sent.
     */
    private String mPhoneEmail;
    private String mAuthCode;

    private String verifyCode;
    /**
     * 0 while the current account is verified, 1 while the new account is entered; every
     * step-dependent branch reads it.
     */
    private int step = 0;
    SecurityVM securityVM;
    /**
     * The suffix-less pair belongs to step 0 and the "1" pair to step 1; wrapSendAuthCode clears
     * the current step's pair and reSetStep clears both.
     */
    String validateString, captchaToken;// 图形验证数据
    String validateString1, captchaToken1;// 图形验证数据
    /**
     * Makes setEditTextState move focus only on its first call.
     */
    private boolean isFistVisible = true;

    private HandlerphoneEmailPresent present;
    /**
     * Here `type` describes the current account: 1 is a phone number and 2 is an email, matching
     * the cate values sent to the server.
     */
    public HandlerPhoneEmailFragment(HandlerphoneEmailPresent present, int type) {
        this.present = present;
        this.type = type;
    }
    int type;

    @Override
    public int getViewId() {
        return R.layout.fragment_handler_phone_email;
    }

    @Override
    protected void loadData() {

    }

    /**
     * Returns to step 0 after certain step-two failures: it drops all validation data and entered
     * codes, shows the indicator again and re-evaluates which buttons are enabled.
     */
    private void reSetStep() {
        step = 0;
        validateString = "";
        captchaToken = "";
        validateString1 = "";
        captchaToken1 = "";
        llStep1.setVisibility(View.VISIBLE);
        llStep2.setVisibility(View.GONE);
        if(getActivity() instanceof HandlerPhoneEmailActivity)
            ((HandlerPhoneEmailActivity)getActivity()).indicator.setVisibility(View.VISIBLE);
        tvAffirm.setText(UIUtils.getString(R.string.next_step));
        etTypeNew.setText("");
        etCaptcha.setText("");
        etCaptchaNew.setText("");
        etType.setFocus();
        checkInput();
    }

    @Override
    protected void afterViews() {
        // Any type other than 2 gets the phone icon.
        ivType.setImageResource(type == 2 ? R.drawable.ic_user_email : R.drawable.ic_user_phone);
        String mobile = SPUtil.getMobile();
        String email = SPUtil.getEmail();

        // If nothing is stored for the type, mPhoneEmail stays null; checkAuthRules then returns
        // false and the step-0 send button stays disabled.
        if(type == 2 && CommonUtils.StringNotNull(email)){
            etType.setText(ProcessUtils.emailMasking(email));
            mPhoneEmail = email;
        }

        if(type == 1 && CommonUtils.StringNotNull(mobile)){
            etType.setText(ProcessUtils.phoneMasking(mobile));
            mPhoneEmail = mobile;
        }

        // The new-account icon follows the event name: the three phone events get the phone icon
        // and every other event gets the email icon.
        if (present.getEventName().equals("setMobile") || present.getEventName().equals("changeMobile") || present.getEventName().equals("ModifyPhone"))
            ivTypeNew.setImageResource(R.drawable.ic_user_phone);
        else
            ivTypeNew.setImageResource(R.drawable.ic_user_email);

        etTypeNew.setHint(present.getHint1());
        setAttributeForPwd(etTypeNew);

        tvStep2.setText(present.getSettingPwdTxt());

        securityVM = new ViewModelProvider(this).get(SecurityVM.class);
        // On success the data goes into the slot for the current step, and a code is requested
        // only if isPassSecVerify passes; otherwise the dialog is closed. On failure, data carries
        // the message to show.
        securityVM.securityLiveData.observe(this, securityData -> {
            if (securityData.isSucess) {
                if (step == 0)
                    validateString = securityData.data;
                else
                    validateString1 = securityData.data;
                if (isPassSecVerify())
                    sendAuthCode();
                else
                    closeDialog();
            } else {
                closeDialog();
                toast(securityData.data);
            }
        });
        securityVM.captchaLiveData.observe(this, data -> {
            closeDialog();
            if (!TextUtils.isEmpty(data)) {
                // A reply starting with "token:" means success, and the text after the prefix is
                // the token, e.g. "token:ab12" stores "ab12". Any other non-empty reply is shown
                // as an error, and an empty one is ignored.
                if (data.startsWith("token:")) {
                    if (step == 0)
                        captchaToken = data.substring("token:".length()); // token开始位置
                    else
                        captchaToken1 = data.substring("token:".length()); // token开始位置

                    toast(UIUtils.getString(R.string.send_auth_code_success));

                    if (step == 0) {
                        // The countdown starts one second later on the current step's button; the
                        // null check covers a view that has already been unbound when the delayed
                        // call is scheduled.
                        if (etCaptcha != null)
                            etCaptcha.postDelayed(() -> countDownButtonHelper1.start(), 1000);
                    } else {
                        if (etCaptchaNew != null)
                            etCaptchaNew.postDelayed(() -> countDownButtonHelper2.start(), 1000);
                    }
                } else {
                    toast(data);
                }
            }
        });

        // When a countdown ends, the send button is re-enabled only if its account still passes
        // the rules.
        countDownButtonHelper1 = new CountDownButtonHelper(tvSendAuthCode, getString(R.string.send_verifiable_code_v2_2) ,
                getString(R.string.resend_v2_2) + UIUtils.getSpace() + "(", ")", 60);
        countDownButtonHelper1.setOnFinishListener(() -> setButtonEnabled(tvSendAuthCode, checkAuthRules(mPhoneEmail)));

        countDownButtonHelper2 = new CountDownButtonHelper(tvSendAuthCodeNew, getString(R.string.send_verifiable_code_v2_2)
                , getString(R.string.resend_v2_2) + UIUtils.getSpace() + "(", ")", 60);
        countDownButtonHelper2.setOnFinishListener(() -> setButtonEnabled(tvSendAuthCodeNew, checkAuthRules1(mNewPhoneEmail)));

        // etType gets no watcher, so editing it never changes mPhoneEmail.
        etCaptcha.addTextChangedListener(this);
        etTypeNew.addTextChangedListener(this);
        etCaptchaNew.addTextChangedListener(this);

        // Both helpers must exist before this call, because checkInput queries isStart; at this
        // point the code fields are null, so confirm starts disabled.
        checkInput();

        tvSendAuthCode.setOnClickListener(v -> wrapSendAuthCode());
        // In step 1 the button checks the new account and requests the code directly, without
        // calling invokeCaptcha.
        tvSendAuthCodeNew.setOnClickListener(v -> {
            if (isPassSecVerify())
                sendAuthCode();
        });
        tvAffirm.setOnClickListener(v -> {
            // Debounces repeated taps so one press submits once.
            if (CommonUtils.isFastClick()) return;
            retrieve();
        });

    }

    /**
     * 检测发送验证码规则
     */
    public boolean checkAuthRules(String phoneEmail) {
        // Because && binds tighter than ||, this reads (phone and length exactly phone_num_length)
        // or (email and length at most phone_email_max_length); for any other type it is false.
        return CommonUtils.StringNotNull(phoneEmail) && (type == 1
                && phoneEmail.length() == UIUtils.getInteger(R.integer.phone_num_length)
                || type == 2 && phoneEmail.length() <= UIUtils.getInteger(R.integer.phone_email_max_length));
    }

    public boolean checkAuthRules1(String phoneEmail) {
        // Same rule as checkAuthRules, but the category comes from getStep2Cate on the event name,
        // because the new account's kind can differ from the current one.
        return CommonUtils.StringNotNull(phoneEmail) && (HandlerphoneEmailPresentKt.getStep2Cate(present.getEventName()) == 1
                && phoneEmail.length() == UIUtils.getInteger(R.integer.phone_num_length)
                || HandlerphoneEmailPresentKt.getStep2Cate(present.getEventName()) == 2
                && phoneEmail.length() <= UIUtils.getInteger(R.integer.phone_email_max_length));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // All three values are re-read and trimmed whichever field changed, so one watcher can
        // serve every field.
        mAuthCode = etCaptcha.getText().toString().trim();
        mNewAuthCode = etCaptchaNew.getEditText().trim();
        mNewPhoneEmail = etTypeNew.getEditText().trim();
        checkInput();
    }

    /**
     * Helper 1 drives the step-0 send button and helper 2 the step-1 one; both are created in
     * afterViews.
     */
    private CountDownButtonHelper countDownButtonHelper1, countDownButtonHelper2;

    private void checkInput() {
        // A send button is enabled only while its account passes the rules and its countdown is
        // not running, so a code cannot be requested again mid-countdown.
        if (step == 0)
            setButtonEnabled(tvSendAuthCode, checkAuthRules(mPhoneEmail) && !countDownButtonHelper1.isStart());
        else
            setButtonEnabled(tvSendAuthCodeNew, checkAuthRules1(mNewPhoneEmail) && !countDownButtonHelper2.isStart());
        // Confirm needs a non-empty code no longer than captcha_max_length plus a valid account,
        // all taken from the current step's fields.
        boolean flag = step == 0 ? (CommonUtils.StringNotNull(mAuthCode) && mAuthCode.length() <= UIUtils.getInteger(R.integer.captcha_max_length)
                && checkAuthRules(mPhoneEmail)) : (CommonUtils.StringNotNull(mNewAuthCode) && mNewAuthCode.length() <= UIUtils.getInteger(R.integer.captcha_max_length)
                && checkAuthRules1(mNewPhoneEmail));

        if (flag) {
            CommonUtils.setCommClickable(tvAffirm, true);
        } else {
            // Besides the disabled colours, clickability is switched off, and retrieve also
            // returns early while the button is disabled.
            CommonUtils.setCommClickable(tvAffirm, false,
                    R.color.color_txt_highlight, R.color.color_txt_not_clickable);
            tvAffirm.setClickable(false);
        }
    }


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning true consumes the action; retrieve itself ignores it while confirm is
        // disabled.
        retrieve();
        return true;
    }

    public void setAttributeForPwd(CleanEditTextView edit) {
        // The new-account field takes its input type and maximum length from present, so one
        // layout serves both phone and email events.
        edit.setInputType(present.getInputType());
        edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(present.getMaxLength())});
    }

    public void setEditTextState() {
        if (isFistVisible) {
            // Focuses etType if it is enabled, otherwise the code field, with a delay of 500.
            KeyBoardUtils.setEditTextState(etType.isEnabled() ? etType : etCaptcha, 500);
        }
        isFistVisible = false;
    }

    private boolean isPhoneOrEmail(String phoneEmail) {
        // Checks the format for the new account's category and shows a matching message;
        // categories other than 1 and 2 always pass.
        if (HandlerphoneEmailPresentKt.getStep2Cate(present.getEventName()) == 1 && !CommonUtils.simpleMobile(phoneEmail)) {
            toast(UIUtils.getString(R.string.edit_right_phone_v2_2));
            return false;
        }
        if (HandlerphoneEmailPresentKt.getStep2Cate(present.getEventName()) == 2 && !CommonUtils.isEmail(phoneEmail)) {
            toast(UIUtils.getString(R.string.edit_right_emial_v2_2));
            return false;
        }
        return true;

    }
    /**
     * 设置获取验证码按钮是否可点击
     */
    private void setButtonEnabled(Button authCode, boolean enable) {
        authCode.setEnabled(enable);

        // The colour is left alone while the current step's countdown runs, so the helper controls
        // the button text until it finishes.
        if (step == 0 && !countDownButtonHelper1.isStart() || step == 1 && !countDownButtonHelper2.isStart())
            authCode.setTextColor(BaseApp.getMyColor(enable ? R.color.color_txt_1 : R.color.color_txt_3));
    }

    /**
     * 发送验证码
     */
    private void wrapSendAuthCode() {
        if (CommonUtils.isFastClick()) return;
        // Clears only the current step's validation data, so a stale value is not sent with the
        // new request.
        if (step == 0) {
            validateString = "";
            captchaToken = "";
        } else {
            validateString1 = "";
            captchaToken1 = "";
        }
        securityVM.invokeCaptcha(getContext(), -1);
    }
    public boolean isPassSecVerify(){
        // Step 0 always passes. In step 1 the new value must be well-formed and, for changeMobile
        // or changeEmail, must differ from the stored account or email.
        if (step > 0) { // 二次输入手机号验证
            if(!isPhoneOrEmail(mNewPhoneEmail)){
                return false;
            }
            String mobile = SPUtil.getUserAccount();
            if(present.getEventName().equals("changeMobile") && mNewPhoneEmail.equals(mobile)) {
                toast(UIUtils.getString(R.string.the_phone_is_used));
                return false;
            }
            String email = SPUtil.getEmail();
            if(present.getEventName().equals("changeEmail") && mNewPhoneEmail.equals(email)) {
                toast(UIUtils.getString(R.string.the_email_is_used_v2_2));
                return false;
            }
        }
        return true;
    }
    private void sendAuthCode() {
        // The dialog opened here is closed by the securityVM observers.
        showDialog();
        Map<String, Object> data = new HashMap<>();
        data.put("account", step < 1 ? mPhoneEmail : mNewPhoneEmail);
        // The step is appended to the event name, e.g. "changeEmail" in step 1 gives
        // "changeEmail2".
        data.put("type", present.getEventName() + (step < 1 ? "1" : "2")); // 端上写死 1 and 2
        data.put("captcha_validate", CommonUtils.StringNotNull(validateString) ? validateString : "");
        // cate = 1 表示手机号 , cate = 2 表示邮箱
        data.put("cate", step < 1 ? type : HandlerphoneEmailPresentKt.getStep2Cate(present.getEventName()));
        securityVM.toAuthCode(data);
    }
    private void retrieve() {
        // A guard for the editor-action path, which bypasses the button's disabled state.
        if (tvAffirm != null && !tvAffirm.isEnabled()) return;
        if (step == 0) { // 提交第一步
            showDialog();
            Map<String, Object> data = new HashMap<>();
            data.put("account", mPhoneEmail);
            data.put("code", mAuthCode);
            // 端上约定好
            data.put("type", present.getEventName() + "1");
            data.put("captcha_validate", CommonUtils.StringNotNull(validateString) ? validateString : "");
            data.put("code_token", CommonUtils.StringNotNull(captchaToken) ? captchaToken : "");

            // The first step posts the current account, its code and the step-0 token to the
            // verify route.
            AppService.Instance().commonPostRequest(Config.OPENIM_ZB + present.getVefityRoute(), data, new AppService.CommonCallback() {
                @Override
                public void onUiFailure(int code, String error) {
                    closeDialog();
                    toast(error);
                }

                @Override
                public void onUiSuccess(Object responseData) {
                    closeDialog();

                    // Only a String reply counts as success; it is kept, the second step is shown,
                    // the confirm text changes and the keyboard moves to the new-account field.
                    if (responseData instanceof String) {
                        verifyCode = (String) responseData;
                        step = 1;
                        llStep1.setVisibility(View.GONE);
                        llStep2.setVisibility(View.VISIBLE);
                        if(getActivity() instanceof HandlerPhoneEmailActivity)
                            ((HandlerPhoneEmailActivity)getActivity()).indicator.setVisibility(View.GONE);
                        tvAffirm.setText(present.getHint2());
                        checkInput();
                        KeyBoardUtils.setEditTextState(etTypeNew, 500);
                    } else {
                        // Any other reply goes through the failure path, so the dialog closes and
                        // an empty message is shown.
                        onUiFailure(-1, "");
                    }
                }
            });
        } else { // 提交第二步
            // Checked again because the new account may have been edited after its code was sent.
            if(!isPassSecVerify())
                return;

            showDialog();
            Map<String, Object> data = new HashMap<>();
            data.put("account", mNewPhoneEmail);
            data.put("code", mNewAuthCode);
            // code_token 取 sendAuthCode() 中的
            data.put("captcha_validate", CommonUtils.StringNotNull(validateString) ? validateString : "");
            data.put("code_token", CommonUtils.StringNotNull(captchaToken1) ? captchaToken1 : "");
            data.put("type", present.getEventName() + "2");
            AppService.Instance().commonPatchRequest(Config.OPENIM_ZB + present.getSetRoute(), data, new AppService.CommonCallback() {
                @Override
                public void onUiFailure(int code, String error) {
                    closeDialog();
                    // Codes 10 and 300 send the flow back to step 0 before the error is shown;
                    // other codes keep step 1.
                    if(code == 10){
                        reSetStep();
                    }
                    if(code == 300){
                        reSetStep();
                    }
                    toast(error);
                }

                @Override
                public void onUiSuccess(Object responseData) {
                    closeDialog();

                    toast(present.getSucPrompts());
                    Intent intent = new Intent();
                    // For the "set" events the new value is saved locally and REFRESH asks the
                    // caller to reload.
                    if(present.getEventName().equals("setEmail")){
                        SPUtil.setEmail(mNewPhoneEmail);
                        intent.putExtra("REFRESH", true);
                    }else if(present.getEventName().equals("setMobile")){
                        SPUtil.setMobile(mNewPhoneEmail);
                        intent.putExtra("REFRESH", true);
                    }

                    // 更换手机号、邮箱需要重新登录
                    if (present.getEventName().equals("changeMobile") || present.getEventName().equals("changeEmail")) {
                        // Locally kept appointment data and account details are cleared, and the
                        // user is marked as logged out.
                        MyApp.getAppointManagerDataList().clear();
                        SPUtil.setLoginOut(true);
                        SPUtil.cleanAccount();

                        intent.putExtra("RELOGIN", true);
                    }
                    // The result reaches the calling activity, which then finishes, so the flow
                    // runs only once per screen.
                    requireActivity().setResult(Activity.RESULT_OK, intent);
                    requireActivity().finish();
                }
            });
        }
    }
}
