/*
 * Runs a sign-up form whose four text fields share one TextWatcher that copies their trimmed text
 * into fields and re-evaluates both buttons on every edit. Tapping the send-code button first runs
 * a captcha through SecurityVM; a successful captcha stores its validate string and, if the
 * account passes the mobile-or-email check, requests a verification code. That reply yields a
 * token and starts a 60-second countdown on the button. Registration sends the form plus the
 * validate string and token through RegisterVM, and the resulting user data drives an IM login
 * that finishes the activity with RESULT_OK. afterViews must create the countdown helper before
 * checkRules runs, since checkRules reads it.
 */
package live.renren.top.app.register;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import java.util.HashMap;
import java.util.Map;

import live.renren.top.R;
import live.renren.top.app.base.PageBaseFragment;
import live.renren.top.app.viewmodel.RegisterVM;
import live.renren.top.app.viewmodel.SecurityVM;
import live.renren.top.kit.bean.SecurityData;
import live.renren.top.kit.bean.UserData;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.CountDownButtonHelper;
import live.renren.top.kit.utils.KeyBoardUtils;
import live.renren.top.kit.widgets.CleanAndPwdEditTextView;
import live.renren.top.kit.widgets.CleanEditTextView;

/**
 * Description : 注册
 */
public class RegisterFragment extends PageBaseFragment implements TextWatcher {

    @BindView(R.id.edit_type)
    public CleanEditTextView editType;
    @BindView(R.id.edit_auth_code)
    CleanEditTextView editAuthCode;
    @BindView(R.id.edit_pwd)
    CleanAndPwdEditTextView editPwd;
    @BindView(R.id.edit_pwd_refirm)
    CleanAndPwdEditTextView editPwdRefirm;
    @BindView(R.id.iv_type)
    public ImageView ivType;
    @BindView(R.id.tv_send_auth_code)
    Button tvSendAuthCode;
    @BindView(R.id.tv_register)
    Button tvRegister;

    /**
     * Trimmed snapshots of the four fields, refreshed together by afterTextChanged and read by the
     * button checks and by toRegister.
     */
    private String typeText;
    private String AuthCode;
    private String pwdRefirm;
    private String password;
    /**
     * Changed only through the int constructor; the no-argument constructor leaves it at 1.
     */
    private int type = 1;


    /**
     * Created in afterViews because it needs the bound send button; checkRules dereferences it.
     */
    private CountDownButtonHelper countDownButtonHelper;
    RegisterVM registerVM;
    SecurityVM securityVM;

    public RegisterFragment() {
    }

    @Override
    public int getViewId() {
        return R.layout.fragment_register;
    }

    /**
     * @param type 类型
     */
    public RegisterFragment(int type) {
        this.type = type;
    }

    @Override
    protected void loadData() {
    }

    private void initVM() {
        // Both view models are scoped to this fragment, so every observer below shares the same
        // instances.
        registerVM = new ViewModelProvider(this).get(RegisterVM.class);
        securityVM = new ViewModelProvider(this).get(SecurityVM.class);
        // Observed with this fragment as lifecycle owner, like the other observers. Completing
        // the IM login ends the flow and returns RESULT_OK to the caller.
        registerVM.loginIMData.observe(this, smtuiCommData -> {
            closeDialog();
            requireActivity().setResult(Activity.RESULT_OK, new Intent());
            requireActivity().finish();
        });

        //发送验证码校验
        securityVM.securityLiveData.observe(this, (SecurityData sobaDataResponse) -> {
            if (sobaDataResponse.isSucess) {
                validateString = sobaDataResponse.data;
                if (twoVerify()) {
                    sendAuthCode();
                } else {
                    closeDialog();
                }
            } else {
                closeDialog();
                if (CommonUtils.StringNotNull(sobaDataResponse.data)) {
                    toast(sobaDataResponse.data);
                }
            }
        });

        //发送验证码
        securityVM.captchaLiveData.observe(this, s -> {
            closeDialog();
            if (TextUtils.isEmpty(s)) {
                return;
            }
            if (s.startsWith("token:")) {
                captchaToken = s.substring(6);
                toast(UIUtils.getString(R.string.send_auth_code_success));

                //延时一秒开始倒计时
                if (null != editAuthCode) {
                    // The null check skips the countdown when the field is no longer bound.
                    editAuthCode.postDelayed(() -> countDownButtonHelper.start(), 1000);
                }
            } else {
                toast(s);
            }
        });

        registerVM.registerLiveData.observe(this, s -> {
            closeDialog();
            // A "200:" prefix marks success, and the rest is the message shown before finishing;
            // no result is set on this path.
            if (s.startsWith("200:")) {
                toast(s.substring(4));
                requireActivity().finish();
            } else {
                toast(s);
            }
        });
        // Successful registration hands its user data and the account text to the IM login, whose
        // completion the loginIMData observer handles.
        registerVM.registerSuccessLiveData.observe(this, (UserData userData) -> registerVM.loginIM(userData, typeText));
    }


    private void onClickListener() {
        tvSendAuthCode.setOnClickListener(v -> {
            if (CommonUtils.isFastClick()) {
                return;
            }
            showDialog();
            // Clearing both values before a new captcha keeps an earlier round's validate string
            // or token out of this round's requests.
            validateString = "";
            captchaToken = "";
            securityVM.invokeCaptcha(getActivity(), -1);
        });
        tvRegister.setOnClickListener(v -> {
            toRegister();
        });
    }

    String validateString;
    String captchaToken;

    /**
     * 发送验证码
     */
    private void sendAuthCode() {
        Log.d("RegisterFragment", "sendAuthCode->" + typeText);
        showDialog();

        Map<String, Object> map = new HashMap<>();
        map.put("account",typeText);
        map.put("cate",0);
        map.put("type","reg");
        // Sends an empty string rather than a null or empty validate value.
        map.put("captcha_validate", CommonUtils.StringNotNull(validateString) ? validateString : "");
        securityVM.toAuthCode(map);
    }

    /**
     * 检查验证码按钮和注册按钮状态
     */
    private void checkRules() {
        // While counting down, the helper controls the send button, so only the register button is
        // re-evaluated.
        if (!countDownButtonHelper.isStart()) {
            setButtonEnabled(CommonUtils.StringNotNull(typeText) && typeText.length() <= UIUtils.getInteger(R.integer.phone_email_max_length));
        }
        toDisplayRButton();
    }

    /**
     * 设置获取验证码按钮
     */
    private void setButtonEnabled(boolean isClick) {
        try {
            tvSendAuthCode.setEnabled(isClick);
            // The catch discards any exception, such as requireActivity throwing after the
            // fragment has detached.
            Resources res = requireActivity().getResources();
            tvSendAuthCode.setTextColor(isClick ? res.getColor(R.color.color_txt_1) : res.getColor(R.color.color_txt_3));
        } catch (Exception ignored) {
        }
    }

    /**
     * 注册按钮状态检查
     */
    private void toDisplayRButton() {
        // Register is enabled only when the account is non-empty and within its length limit, the
        // code is non-empty, the password is non-empty and within its limit, and the confirmation
        // is non-empty. Format, minimum length and matching are left to toRegister.
        if (CommonUtils.StringNotNull(typeText) && typeText.length() <= UIUtils.getInteger(R.integer.phone_email_max_length)
                && CommonUtils.StringNotNull(AuthCode)
                && CommonUtils.StringNotNull(password) && password.length() <= UIUtils.getInteger(R.integer.login_password_max_length)
                && CommonUtils.StringNotNull(pwdRefirm)
        ) {
            CommonUtils.setCommClickable(tvRegister, true);
        } else {
            CommonUtils.setCommClickable(tvRegister, false, R.color.color_txt_highlight, R.color.color_txt_not_clickable);
        }
    }

    /**
     * 注册
     */
    private void toRegister() {
        // Checks run in order (account format, password at least 6 characters, confirmation equal
        // to the password), and the first failure shows a toast and returns before any dialog
        // appears.
        if (!(CommonUtils.simpleMobile(typeText) || CommonUtils.isEmail(typeText))) {
            toast(UIUtils.getString(R.string.input_right_phoneNum_email_v2_2));
            return;
        }
        if (password.length() < 6) {
            toast(UIUtils.getString(R.string.edit_pwd_length_error));
            return;
        }
        if (!pwdRefirm.equals(password)) {
            toast(getString(R.string.check_pwd2_V2_2));
            return;
        }
        showDialog();
        registerVM.toRegister(typeText, AuthCode, password, pwdRefirm, validateString, captchaToken);
    }

    /**
     * 校验手机号邮箱格式
     */
    private boolean twoVerify() {
        if (!(CommonUtils.simpleMobile(typeText) || CommonUtils.isEmail(typeText))) {
            toast(UIUtils.getString(R.string.input_right_phoneNum_email_v2_2));
            return false;
        }
        return true;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence s, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // All four fields are re-read on any edit, so the snapshots always match the screen
        // together.
        typeText = editType.getText().toString().trim();
        AuthCode = editAuthCode.getText().toString().trim();
        pwdRefirm = editPwdRefirm.getEditText().trim();
        password = editPwd.getEditText().trim();
        checkRules();

    }

    @Override
    protected void afterViews() {
        initVM();
        editType.addTextChangedListener(this);
        editAuthCode.addTextChangedListener(this);
        editPwdRefirm.addTextChangedListener(this);
        editPwd.addTextChangedListener(this);
        // The label strings and the 60-second duration go to the helper, which takes over the send
        // button while counting.
        countDownButtonHelper = new CountDownButtonHelper(tvSendAuthCode, getString(R.string.send_verifiable_code_v2_2), getString(R.string.resend_v2_2) + "(", ")", 60);
        // When the countdown ends, the send button is re-enabled only if the account is non-empty
        // and shorter than 50 characters.
        countDownButtonHelper.setOnFinishListener(() -> setButtonEnabled(CommonUtils.StringNotNull(typeText) && typeText.length() < 50));


        onClickListener();
        // The initial check disables both buttons while the fields are empty.
        checkRules();

        KeyBoardUtils.setEditTextState(editType,500);
    }

    @Override
    public void onDestroy() {
        // Stops a running countdown so it no longer updates the button once the fragment is
        // destroyed.
        if (null != countDownButtonHelper && countDownButtonHelper.isStart()) {
            countDownButtonHelper.stopCountDownTimer();
        }
        super.onDestroy();
    }
}
