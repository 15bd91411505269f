package live.renren.top.app.register;

import android.os.Bundle;
import android.text.InputType;
import android.widget.TextView;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.base.RRActivity;
import live.renren.top.app.present.HandlerphoneEmailPresentKt;
import live.renren.top.app.present.PwdEventDataPresent;
import live.renren.top.kit.bean.UserData;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.utils.SPUtil;

/**
 * The account's information to complete (opened when the account has no login password yet, e.g.
 * one made by an SMS code login): the phone and email (set or changed with a code) and the login
 * password (set after verifying the account with a code). Each row shows what is set; they are
 * read again when the screen comes back.
 */
public class InformationActivity extends RRActivity {

    /**
     * Setting the first login password: verify the account with a code, then the password twice.
     */
    private static final PwdEventDataPresent SetLoginPwd = new PwdEventDataPresent("setLoginPass",
            R.string.set_login_pwd_title, R.string.set_new_login_pwd_txt,
            R.string.input_new_login_pwd_hint, R.string.input_login_pwd_again_hint,
            R.string.check_pwd2_V2_2, R.string.edit_pwd_length_error, R.string.set_login_pwd_success,
            InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, 16,
            AppService.URL_ME_GO_NEXT_STEP_v2_2, AppService.URL_SET_LOGIN_PASS_v2_2);

    private TextView tvPhone;
    private TextView tvEmail;
    private TextView tvLoginPwd;

    @Override
    public int getViewId() {
        return R.layout.activity_information;
    }

    @Override
    public void afterViews() {
        commTitle.init(UIUtils.getString(R.string.information));
        tvPhone = findViewById(R.id.tv_phone);
        tvEmail = findViewById(R.id.tv_email);
        tvLoginPwd = findViewById(R.id.tv_login_pwd);
        findViewById(R.id.ll_phone).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putParcelable("data", CommonUtils.StringNotNull(SPUtil.getMobile())
                    ? HandlerphoneEmailPresentKt.ModifyPhone : HandlerphoneEmailPresentKt.SetPhone);
            startClass(getString(R.string.HandlerPhoneEmailActivity), null, true, bundle);
        });
        findViewById(R.id.ll_email).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putParcelable("data", CommonUtils.StringNotNull(SPUtil.getEmail())
                    ? HandlerphoneEmailPresentKt.ModifyEmail : HandlerphoneEmailPresentKt.SetEmail);
            startClass(getString(R.string.HandlerPhoneEmailActivity), null, true, bundle);
        });
        findViewById(R.id.ll_login_pwd).setOnClickListener(v -> {
            if (SPUtil.isPasswdMd5()) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putParcelable("data", SetLoginPwd);
            startClass(getString(R.string.PwdEventActivity), null, true, bundle);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (tvPhone == null) {
            return;
        }
        String phone = SPUtil.getMobile();
        String email = SPUtil.getEmail();
        tvPhone.setText(CommonUtils.StringNotNull(phone) ? phone : UIUtils.getString(R.string.information_not_set));
        tvEmail.setText(CommonUtils.StringNotNull(email) ? email : UIUtils.getString(R.string.information_not_set));
        tvLoginPwd.setText(UIUtils.getString(SPUtil.isPasswdMd5() ? R.string.information_has_set : R.string.information_not_set));
        // Whether a login password is set is asked of the server each time (after the set flow too).
        AppService.Instance().commonGetRequest(AppService.URL_getUserInfo, null, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object obj) {
                UserData user = HandlerJsonUtils.handlerJson(obj.toString(), UserData.class);
                if (user != null && !isFinishing()) {
                    SPUtil.setBooleanValue(SPUtil.PASSWD_MD5, user.getPasswd_md5() == 1);
                    tvLoginPwd.setText(UIUtils.getString(SPUtil.isPasswdMd5() ? R.string.information_has_set : R.string.information_not_set));
                }
            }

            @Override
            public void onUiFailure(int code, String msg) {
            }
        });
    }
}
