/*
 * Drives a password login screen. It keeps the trimmed account and password from two inputs,
 * enables the login button only when both are non-empty and within configured maximum lengths, and
 * hides the forgot-password link once a password is typed. A login attempt first asks SecurityVM
 * for a captcha check. The result comes back through passSecurity, which stores the token and only
 * then calls LoginVM.toLogin with the account, password and token. Every text change also notifies
 * observers with the current account text, and the view fields must be bound before init runs.
 */
package live.renren.top.app.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.Observer;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.present.PwdEventPresentKt;
import live.renren.top.app.viewmodel.LoginVM;
import live.renren.top.app.viewmodel.SecurityVM;
import live.renren.top.kit.bean.UserData;
import live.renren.top.kit.interfaces.ActivityIntentInterface;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.KeyBoardUtils;
import live.renren.top.kit.widgets.CleanAndPwdEditTextView;
import live.renren.top.kit.widgets.CleanEditTextView;

/**
 * One instance serves as the text watcher for both inputs and as the editor-action listener for
 * the password keyboard.
 */
public class PwdToLoginHolder extends LoginHolder implements TextWatcher, TextView.OnEditorActionListener {

    @BindView(R.id.iv_logo_pwd)
    ImageView iv_logo;

    @BindView(R.id.tv_other_login_pwd)
    TextView tvOther;

    @BindView(R.id.tv_privacy_pwd)
    TextView privacy;

    @BindView(R.id.tv_login_pwd)
    Button tvLogin;

    @BindView(R.id.tv_register_pwd)
    TextView register;

    @BindView(R.id.tv_forget_pwd)
    TextView forgetPwd;

    @BindView(R.id.edit_phone_email_pwd)
    CleanEditTextView editPhoneOrEmail;

    @BindView(R.id.edit_login_pwd)
    CleanAndPwdEditTextView editPwd;

    @BindView(R.id.ll_root_content_pwd)
    View rootView;

    /**
     * Trimmed account text, refreshed on every edit of either field; it stays empty until the
     * first edit.
     */
    private String typeText = "";

    /**
     * Trimmed password, refreshed together with typeText in afterTextChanged.
     */
    private String mPassword = "";

    LoginVM loginVM;

    SecurityVM securityVM;

    /**
     * Token from the last passSecurity call, sent with the login request; it is reset to empty at
     * the start of each attempt.
     */
    String validateString;

    public PwdToLoginHolder(ActivityIntentInterface act, Observer observer) {
        super(act, observer);
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    public void init() {
        // Runs while both cached values are still empty, so the login button starts disabled and
        // the forgot-password link starts visible.
        checkInput();
        loginVM = new ViewModelProvider(activityPresent.getContext()).get(LoginVM.class);
        securityVM = new ViewModelProvider(activityPresent.getContext()).get(SecurityVM.class);
        editPhoneOrEmail.addTextChangedListener(this);
        editPwd.addTextChangedListener(this);
        // The keyboard's Go on the password logs in (onEditorAction).
        editPwd.getEdit().setImeOptions(EditorInfo.IME_ACTION_GO);
        editPwd.getEdit().setOnEditorActionListener(this);
        register.setOnClickListener(view->{
            activityPresent.getCtrl().startClassForResult(UIUtils.getString(R.string.RegisterActivity),null,1001);
        });
        forgetPwd.setOnClickListener(view->{
            Bundle bundle = new Bundle();
            bundle.putParcelable("data", PwdEventPresentKt.FindLoginPwd);
            activityPresent.getCtrl().startClass(UIUtils.getString(R.string.PwdEventActivity),null,false,bundle);
        });
        tvOther.setOnClickListener(view->{
            notifyPartner(1);
        });
        tvLogin.setOnClickListener(v -> {
            // Taps for which isFastClick returns true are ignored, so one burst of taps does not
            // start several attempts.
            if (CommonUtils.isFastClick()) {
                return;
            }
            login();
        });
    }
    @Override
    public void setVisible(int visibility, String mobileOrEmail) {
        if(visibility == View.VISIBLE){
            // With a known account, the field is filled and focus moves to the password; otherwise
            // the account field gets focus, both with a delay argument of 500.
            if(!TextUtils.isEmpty(mobileOrEmail)){
                editPhoneOrEmail.setText(mobileOrEmail);
                editPhoneOrEmail.clearFocus();
                KeyBoardUtils.setEditTextState(editPwd.getEdit(),500);//设置密码输入框
            }else{
                KeyBoardUtils.setEditTextState(editPhoneOrEmail,500);
            }
        }
        super.setVisible(visibility, mobileOrEmail);
    }
    private void checkInput(){
        // The link is shown only while the password is empty, so typing a single character hides
        // it.
        forgetPwd.setVisibility(CommonUtils.StringNotNull(mPassword)?View.GONE:View.VISIBLE);
        if (CommonUtils.StringNotNull(typeText) && typeText.length() <= UIUtils.getInteger(R.integer.phone_email_max_length) && CommonUtils.StringNotNull(mPassword)
                && mPassword.length() <= UIUtils.getInteger(R.integer.login_password_max_length)) {
            CommonUtils.setCommClickable(tvLogin, true);
        } else {
            CommonUtils.setCommClickable(tvLogin, false,
                    R.color.color_txt_highlight, R.color.color_txt_not_clickable);
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) { }

    @Override
    public void afterTextChanged(Editable s) {
        // Both fields share this watcher, so both values are reread whichever field changed.
        typeText = editPhoneOrEmail.getText().toString().trim();
        mPassword = editPwd.getEditText().trim();
        setChanged();
        // Observers receive the account text, never the password.
        notifyObservers(typeText);
        checkInput();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (EditorInfo.IME_ACTION_GO == actionId) {
            login();
        }
        // Returns true for every action id, so actions other than Go are consumed too without
        // logging in.
        return true;
    }

    /**
     * Checks the account first, then the password, and toasts for the first one that is empty.
     * Only when both are present does it show the progress dialog and request the captcha check.
     */
    private void login() {

        if(!CommonUtils.StringNotNull(typeText)){
            activityPresent.getCtrl().toast(UIUtils.getString(R.string.input_phone_email_v2_2), -1);

        }else if(!CommonUtils.StringNotNull(mPassword)){
            activityPresent.getCtrl().toast(UIUtils.getString(R.string.login_pwd_txt_v2_2), -1);

        }else{
            activityPresent.getCtrl().showDialog("",false,false);
            // Clears the previous token so a value from an earlier attempt is not carried into
            // this one.
            validateString = "";
            securityVM.invokeCaptcha(activityPresent.getContext(), -1);
        }
    }


    private void sendLogin() {
        activityPresent.getCtrl().showDialog("",false,false);
        // Sends the cached trimmed values rather than the live field text, together with the
        // security token.
        loginVM.toLogin(typeText, mPassword, AppService.URL_LOGIN_PASS_v2_2, validateString);
    }


    @OnClick(R.id.back_ib_pwd)
    void back() {
        activityPresent.getContext().finish();
    }

    @Override
    public TextView getPrivacyView() {
        return privacy;
    }

    @Override
    public void passCaptcha(String captchaToken) {
    }

    @Override
    public void passSecurity(String data) {
        // The token must be stored before sendLogin, because sendLogin reads validateString.
        validateString = data;
        sendLogin();
    }

    @Override
    public void loginIM(UserData userData) {
        // Passes the cached account text along with the user data.
        loginVM.loginIM(userData,typeText);
    }
}
