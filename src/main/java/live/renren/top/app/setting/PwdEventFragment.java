/*
 * Runs a two-step flow that first verifies a phone number or email with a captcha and a sent code,
 * then submits a new password. In step 0 the send button asks SecurityVM for a captcha. The
 * securityLiveData result calls sendAuthCode, and the captchaLiveData result stores the code token
 * and starts a countdown. The confirm button calls retrieve, which posts the account, code and
 * tokens to eventData's next route; a String reply switches the layout to step 1. In step 1
 * retrieve checks the two passwords, posts them to the set route and finishes the activity. Every
 * text change refreshes the cached input and re-runs checkInput, which enables or disables the two
 * buttons.
 */
package live.renren.top.app.setting;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import live.renren.top.app.base.PageBaseFragment;
import live.renren.top.app.present.PwdEventDataPresent;
import live.renren.top.app.viewmodel.SecurityVM;
import live.renren.top.kit.bean.SecurityData;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.CountDownButtonHelper;
import live.renren.top.kit.utils.KeyBoardUtils;
import live.renren.top.kit.utils.ProcessUtils;
import live.renren.top.kit.utils.SPUtil;
import live.renren.top.kit.widgets.CleanAndPwdEditTextView;
import live.renren.top.kit.widgets.CleanEditTextView;

/**
 * 设置密码
 *
 */
public class PwdEventFragment extends PageBaseFragment implements TextWatcher, TextView.OnEditorActionListener {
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
    @BindView(R.id.iv_pwd)
    ImageView ivPwd;
    @BindView(R.id.et_pwd)
    CleanAndPwdEditTextView etPwd;
    @BindView(R.id.iv_refirm_pwd)
    ImageView ivRefirmPwd;
    @BindView(R.id.et_refirm_pwd)
    CleanAndPwdEditTextView etRefirmPwd;
    @BindView(R.id.tv_affirm)
    Button tvAffirm;

    SecurityVM securityVM;

    /**
     * Lets setEditTextState open the keyboard on its first call only; the flag is cleared after
     * that call whatever happened.
     */
    private boolean isFistVisible = true;
    /**
     * 0 第一步验证 1 第二步
     */
    private int step = 0;
    /**
     * Drives the send button's countdown after a code token arrives; checkInput and
     * setButtonEnabled consult isStart so the button stays disabled while it runs.
     */
    private CountDownButtonHelper countDownButtonHelper;

    /**
     * Unmasked account sent to the server. It is taken from stored settings when the field is
     * locked, otherwise from the field's trimmed text in afterTextChanged.
     */
    private String mTypeTxt;
    // 验证码
    private String mAuthCode;
    private String mPassword;
    private String mPasswordAgain;

    /**
     * Success payload of the security check, sent as captcha_validate. The send button empties it
     * before each new captcha.
     */
    String validateString;
    /**
     * Text of a captchaLiveData reply after its "token:" prefix, sent as code_token in both steps.
     * The send button empties it before each new captcha.
     */
    String captchaToken;
    /**
     * 1是手机
     * 2是邮箱
     */
    int type;
    private PwdEventDataPresent eventData;
    private String verifyCode;

    /**
     * eventData supplies event name, routes, hints and prompts. Type 1 sets up phone input and
     * type 2 email; any other value leaves the layout's default icon and input type.
     */
    public PwdEventFragment(PwdEventDataPresent eventData, int type) {
        this.eventData = eventData;
        this.type = type;
    }

    @Override
    protected void afterViews() {

        if (type == 2) {
            ivType.setImageResource(R.drawable.ic_user_email);
            etType.setHint(UIUtils.getString(R.string.edit_email_v2_2));
        }

        // Caps typed length. For phones the cap equals phone_num_length, which checkAuthRules also
        // requires exactly, so a phone is valid only when the field is full.
        if (type == 2) {
            etType.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            etType.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(UIUtils.getInteger(R.integer.phone_email_max_length))
            });
        } else if (type == 1) {
            etType.setInputType(InputType.TYPE_CLASS_PHONE);
            etType.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(UIUtils.getInteger(R.integer.phone_num_length))
            });
        }

        // For every event except "findLoginPass", a stored account of the chosen type is shown
        // masked and the field is disabled. afterTextChanged then stops overwriting mTypeTxt, so
        // the real value is still sent. With nothing stored, the field stays editable.
        if (!eventData.getEventName().equals("findLoginPass")) {
            String mPhone = SPUtil.getMobile();
            String mEmail = SPUtil.getEmail();
            if (type == 2 && CommonUtils.StringNotNull(mEmail)) {
                etType.setText(ProcessUtils.emailMasking(mEmail));
                // 屏蔽已经绑定的手机/邮箱输入(找回密码没有UI)
                etType.setEnabled(false);
                mTypeTxt = mEmail;
            }

            if (type == 1 && CommonUtils.StringNotNull(mPhone)) {
                etType.setText(ProcessUtils.phoneMasking(mPhone));
                // 屏蔽已经绑定的手机/邮箱输入(找回密码没有UI)
                etType.setEnabled(false);
                mTypeTxt = mPhone;
            }
        } else {
            etType.setEnabled(true);
            etType.setFocus();
        }

        tvStep2.setText(eventData.getSettingPwdTxt());
        etPwd.setHint(eventData.getHint1());
        etRefirmPwd.setHint(eventData.getHint2());
        // Both password fields take their input type and maximum length from eventData and start
        // with a transformation setting of false.
        setAttributeForPwd(etPwd);
        setAttributeForPwd(etRefirmPwd);

        securityVM = new ViewModelProvider(this).get(SecurityVM.class);
        // On success the validate string is kept, and a code is requested only if the account
        // format passes isPhoneOrEmail, which shows its own toast on failure. On failure the
        // payload is shown as the message.
        securityVM.securityLiveData.observe(this, securityData -> {
            if (securityData.isSucess) {
                validateString = securityData.data;
                if (isPhoneOrEmail()) {
                    sendAuthCode();
                } else {
                    closeDialog();
                }
            } else {
                closeDialog();
                toast(securityData.data);
            }

        });
        //请求验证码
        securityVM.captchaLiveData.observe(this, token -> {
            // A reply starting with "token:" is a success: the six-character prefix is cut, so
            // "token:abc" gives captchaToken "abc". Any other non-empty reply is shown as an
            // error, and an empty reply only closes the dialog.
            closeDialog();
            if (!TextUtils.isEmpty(token)) {
                if (token.startsWith("token:")) {
                    captchaToken = token.substring(6);
                    toast(UIUtils.getString(R.string.send_auth_code_success));

                    if (etCaptcha != null){
                        // The countdown starts one second later, posted on etCaptcha. The null
                        // check skips it once the bindings have been cleared.
                        etCaptcha.postDelayed(()->countDownButtonHelper.start(), 1000);
                    }

                } else {
                    toast(token);
                }
            }
        });

        countDownButtonHelper = new CountDownButtonHelper(tvSendAuthCode, getString(R.string.send_verifiable_code_v2_2), getString(R.string.resend_v2_2)+ UIUtils.getSpace()+"(", ")", 60);
        // When the countdown ends, the send button is re-enabled only if the current account still
        // passes checkAuthRules.
        countDownButtonHelper.setOnFinishListener(() -> setButtonEnabled(checkAuthRules()));
        etType.addTextChangedListener(this);
        etCaptcha.addTextChangedListener(this);
        etPwd.addTextChangedListener(this);
        etRefirmPwd.addTextChangedListener(this);
        // Runs once before any typing, so both buttons start in the state the empty fields call
        // for.
        checkInput();
        tvSendAuthCode.setOnClickListener(view -> {
            if (CommonUtils.isFastClick()) return;
            showDialog();// 开始转圈
            // Clears earlier results so a stale validate string or token is never sent with the
            // new request.
            validateString = "";
            captchaToken = "";
            securityVM.invokeCaptcha(getContext(), -1);
        });
        tvAffirm.setOnClickListener(view -> {
            if (CommonUtils.isFastClick()) return;
            retrieve();
        });
    }
    /**
     * 发送验证码
     */
    private void sendAuthCode() {
        // Posts account, event name, validate string and type (as cate) through toAuthCode. The
        // reply arrives on captchaLiveData, whose observer closes this dialog.
        showDialog();
        Map<String,Object> map = new HashMap<>();
        map.put("account",mTypeTxt);
        map.put("type",eventData.getEventName());
        map.put("captcha_validate", CommonUtils.StringNotNull(validateString) ? validateString : "");
        map.put("cate",type);

        securityVM.toAuthCode(map);

    }
    /**
     * Text colour is left alone while the countdown runs, so only the enabled state changes then.
     */
    private void setButtonEnabled(boolean isEnabled) {
        tvSendAuthCode.setEnabled(isEnabled);
        if (!countDownButtonHelper.isStart())
            tvSendAuthCode.setTextColor(BaseApp.getMyColor(isEnabled ? R.color.color_txt_1 : R.color.color_txt_3));
    }
    /**
     * Checks format with toasts on failure. A type other than 1 or 2 always passes.
     */
    private boolean isPhoneOrEmail() {
        if (type == 1 && !CommonUtils.simpleMobile(mTypeTxt)) {
            toast(UIUtils.getString(R.string.edit_right_phone_v2_2));
            return false;
        } else if (type == 2 && !CommonUtils.isEmail(mTypeTxt)) {
            toast(UIUtils.getString(R.string.edit_right_emial_v2_2));
            return false;
        }
        return true;
    }

    /**
     * 启动点击事件流程
     */
    private void retrieve() {
        // Also guards the keyboard action path, which calls this without checking the button.
        if (tvAffirm != null && !tvAffirm.isEnabled()) {
            return;
        }
        String url;
        Map<String,Object> map;
        if (step == 0) {
            showDialog();
            map = new HashMap<>();
            map.put("account",mTypeTxt);
            map.put("code", mAuthCode);
            map.put("captcha_validate", CommonUtils.StringNotNull(validateString) ? validateString : "");
            map.put("code_token", CommonUtils.StringNotNull(captchaToken) ? captchaToken : "");
            map.put("type", eventData.getEventName());
            url = Config.OPENIM_ZB+eventData.getNextRoute();

            AppService.Instance().commonPostRequest(url, map, new AppService.CommonCallback() {
                @Override
                public void onUiSuccess(Object obj) {
                    closeDialog();
                    // Only a String result counts as success; any other object goes to onUiFailure
                    // with an empty message.
                    if (obj instanceof String) {
                        step = 1;
                        llStep1.setVisibility( View.GONE);
                        llStep2.setVisibility(View.VISIBLE);
                        if (getActivity() instanceof PwdEventActivity){
                            PwdEventActivity fatherActivity=(PwdEventActivity)getActivity();
                            fatherActivity.indicator.setVisibility(View.GONE);
                        }

                        tvAffirm.setText(UIUtils.getString(R.string.confirm));
                        checkInput();

                        // Moves focus and keyboard to the first password field after a 500 ms
                        // delay, once step 2 is shown.
                        KeyBoardUtils.setEditTextState(etPwd.getEdit(), 500);
                    } else {
                        onUiFailure(-1, "");
                    }

                }

                @Override
                public void onUiFailure(int code, String msg) {
                    closeDialog();
                    toast(msg);
                }
            });
        } else {
            // Length is checked before matching: "abc12" is rejected as too short even if both
            // fields agree.
            if (mPassword.length() < 6) {
                toast(eventData.getPwdLengthError());
                return;
            }
            if (!mPassword.equals(mPasswordAgain)) {
                toast(eventData.getPwdErrorTip());
                return;
            }
            showDialog();
            map= new HashMap<>();
            map.put("account",mTypeTxt);
            map.put("pass",mPassword);
            map.put("checkpass",mPasswordAgain);
            // The extra "type" of 2 is sent only for "changeLoginPass".
            if(eventData.getEventName().equals("changeLoginPass")){
                map.put("type",2);
            }
            map.put("captcha_validate",CommonUtils.StringNotNull(validateString) ? validateString : "");
            map.put("code_token",CommonUtils.StringNotNull(captchaToken)?captchaToken:"");
            url =Config.OPENIM_ZB+eventData.getSetRoute();
            AppService.Instance().commonPostRequest(url, map, new AppService.CommonCallback() {
                @Override
                public void onUiSuccess(Object obj) {
                    closeDialog();
                    //修改密码，
                    if (eventData.getEventName().equals("changeLoginPass")) {
                        //通知重新登录
                        Intent intent = new Intent();
                        intent.putExtra("RELOGIN", true);
                        intent.putExtra("hintWord", eventData.getSucPrompts());
                        requireActivity().setResult(Activity.RESULT_OK, intent);
                    }else if(eventData.getEventName().equals("pay_sms") || eventData.getEventName().equals("pay_sms") || eventData.getEventName().equals("pay_sms")){
                        SPUtil.setBooleanValue("PAYPWD",true);
                        toast(eventData.getSucPrompts());
                    }else {
                        toast(eventData.getSucPrompts());
                    }

                    requireActivity().finish();
                }

                @Override
                public void onUiFailure(int code, String msg) {
                    closeDialog();
                    // Codes 10 and 300 send the user back to step 0, but only when a message is
                    // present. The message is toasted in every case.
                    if (!TextUtils.isEmpty(msg)) {
                        if (code == 10) {
                            reSetStep();
                        }
                        if (code == 300) {
                            reSetStep();
                        }
                    }
                    toast(msg);
                }
            });

        }
    }
    /**
     * 返回第一步重填
     */
    private void reSetStep() {
        // Clears the code and both passwords but keeps the account, then re-runs checkInput for
        // step 0.
        step = 0;
        llStep1.setVisibility(View.VISIBLE);
        llStep2.setVisibility( View.GONE);
        if (getActivity() instanceof PwdEventActivity){
            PwdEventActivity fatherActivity=(PwdEventActivity)getActivity();
            fatherActivity.indicator.setVisibility(View.VISIBLE);
        }

        tvAffirm.setText(UIUtils.getString(R.string.next_step));
        etCaptcha.setEditText("");
        etPwd.setEditText("");
        etRefirmPwd.setEditText("");
        etType.setFocus();
        checkInput();
    }
    /**
     * In step 0, send is enabled when the account passes checkAuthRules and no countdown runs.
     * Confirm needs a non-empty code no longer than captcha_max_length plus a valid account. In
     * step 1, confirm needs both passwords non-empty.
     */
    private void checkInput() {
        if (step == 0) {
            if (checkAuthRules() && !countDownButtonHelper.isStart()) {
                setButtonEnabled(true);
            } else {
                setButtonEnabled(false);
            }
        }
        if (step == 0) {
            if (CommonUtils.StringNotNull(mAuthCode) && mAuthCode.length() <= UIUtils.getInteger(R.integer.captcha_max_length)
                    && checkAuthRules()) {
                CommonUtils.setCommClickable(tvAffirm,true);
            } else {
                CommonUtils.setCommClickable(tvAffirm,false,R.color.colorPrimary,R.color.color_bg_btn_not_clickable);
            }
        } else {
            if (CommonUtils.StringNotNull(mPasswordAgain, mPassword)) {
                CommonUtils.setCommClickable(tvAffirm,true);
            } else {
                CommonUtils.setCommClickable(tvAffirm,false,R.color.colorPrimary,R.color.color_bg_btn_not_clickable);
            }
        }
    }
    @Override
    public void afterTextChanged(Editable s) {
        // A disabled field shows a masked value, so mTypeTxt keeps the stored real account.
        if (etType.isEnabled()) {
            mTypeTxt = etType.getText().toString().trim();
        }
        mAuthCode = etCaptcha.getText().toString().trim();
        mPassword = etPwd.getEditText().trim();
        mPasswordAgain = etRefirmPwd.getEditText().trim();
        checkInput();
    }

    /**
     * Phones must match phone_num_length exactly; emails are checked only against the maximum
     * length here, and isPhoneOrEmail checks their format when sending.
     */
    public boolean checkAuthRules() {
        return CommonUtils.StringNotNull(mTypeTxt) && (
                (type == 1 && mTypeTxt.length() == UIUtils.getInteger(R.integer.phone_num_length)) ||
                        (type == 2 && mTypeTxt.length() <= UIUtils.getInteger(R.integer.phone_email_max_length)));
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public int getViewId() {
        return R.layout.fragment_pwd_event;
    }

    @Override
    protected void loadData() {
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Any editor action submits the current step and reports the event as handled.
        retrieve();
        return true;
    }
    /**
     * 设置密码输入框的 属性
     */
    public void setAttributeForPwd(CleanAndPwdEditTextView edit) {
        edit.setInputType(eventData.getInputType());
        edit.setMaxLength(eventData.getMaxLength());
        edit.setTransformationMethod(false);
    }

    /**
     * Opens the keyboard on the account field when it is editable, otherwise on the code field.
     */
    public void setEditTextState(){
        if (isFistVisible) {
            EditText editText = etType.isEnabled() ? etType : etCaptcha;
            KeyBoardUtils.setEditTextState(editText, 500);
        }
        isFistVisible = false;
    }
}
