package live.renren.top.app.login;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

import live.renren.top.R;
import live.renren.top.app.base.RRActivity;
import live.renren.top.kit.bean.LoginSuccessEvent;
import live.renren.top.kit.common.BetWebFragment;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.SPUtil;
import live.renren.top.app.viewmodel.LoginVM;
import live.renren.top.app.viewmodel.SecurityVM;
import live.wildfire.chat.kit.WfcNotificationManager;

/**
 * The login screen: logging in with account and password (PwdToLoginHolder); its "other way"
 * opens the SMS code login (SMSLoginActivity). The screen passes the security check, code and
 * login outcomes (the view models it shares with the holder) to the holder, and closes once a
 * login succeeded, whichever way, opening the callback screen it was given.
 */
public class LoginActivity extends RRActivity implements Observer {

    /**
     * Index the holders ask for with notifyPartner: 0 password login, 1 code login.
     */
    public static final int LOGIN_PWD = 0;
    public static final int LOGIN_CODE = 1;

    private PwdToLoginHolder pwdHolder;
    private LoginVM loginVM;
    private SecurityVM securityVM;
    /**
     * The account text typed last, handed to the other way of logging in.
     */
    private String account = "";
    private boolean loggedIn;

    @Override
    public int getViewId() {
        return R.layout.login_activity;
    }

    @Override
    public void afterViews() {
        // A new login starts with an empty bet token and no notifications of the previous user.
        BetWebFragment.betToken = "";
        WfcNotificationManager.getInstance().clearAllNotification(getApplicationContext());

        loginVM = new ViewModelProvider(this).get(LoginVM.class);
        securityVM = new ViewModelProvider(this).get(SecurityVM.class);
        pwdHolder = new PwdToLoginHolder(this, this);
        pwdHolder.init();
        pwdHolder.getPrivacyView().setText(R.string.login_privacy_tips);

        securityVM.securityLiveData.observe(this, securityData -> {
            if (securityData.isSucess) {
                pwdHolder.passSecurity(securityData.data);
            } else {
                closeDialog();
                if (CommonUtils.StringNotNull(securityData.data)) {
                    toast(securityData.data);
                }
            }
        });
        securityVM.captchaLiveData.observe(this, token -> {
            closeDialog();
            if (TextUtils.isEmpty(token)) {
                return;
            }
            if (token.startsWith("token:")) {
                pwdHolder.passCaptcha(token.substring(6));
            } else {
                toast(token);
            }
        });
        loginVM.loginSuccessLiveData.observe(this, userData -> pwdHolder.loginIM(userData));
        loginVM.loginFailLiveData.observe(this, msg -> {
            closeDialog();
            toast(msg);
        });
        loginVM.loginIMData.observe(this, userData -> closeDialog());
        loginVM.loginIMFailLiveData.observe(this, msg -> {
            closeDialog();
            toast(msg);
        });

        account = SPUtil.getUserAccount();
        pwdHolder.setVisible(View.VISIBLE, account);
    }

    /**
     * From the holders: the account text (String) or the way of logging in to show (Integer).
     */
    @Override
    public void update(Observable o, Object arg) {
        if (arg instanceof String) {
            account = (String) arg;
        } else if (arg instanceof Integer && (Integer) arg == LOGIN_CODE) {
            startClass(SMSLoginActivity.class.getName());
        }
    }

    /**
     * A login succeeded (here, by code or by registering): the callback screen opens with this
     * screen's params and this screen closes.
     */
    @Override
    public void loginSuccessEvent(LoginSuccessEvent event) {
        super.loginSuccessEvent(event);
        if (loggedIn) {
            return;
        }
        loggedIn = true;
        closeDialog();
        HashMap<String, String> params = getUrlParam();
        String callback = params == null ? null : params.get("callback");
        if (CommonUtils.StringNotNull(callback)) {
            startClass(callback, params, false, getBundleParams());
        }
        finish();
    }
}
