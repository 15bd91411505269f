package live.renren.top.app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fm.openinstall.OpenInstall;
import com.igexin.sdk.PushManager;
import com.umeng.analytics.MobclickAgent;

import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnBase;

import java.util.HashMap;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.BaseApp;
import live.renren.top.kit.base.BaseNetUtil;
import live.renren.top.kit.base.ClientInfo;
import live.renren.top.kit.bean.LoginSuccessEvent;
import live.renren.top.kit.bean.UserData;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.EventBusUtil;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.utils.LogUtils;
import live.renren.top.kit.utils.SPUtil;
import live.wildfire.chat.kit.WfcNotificationManager;

/**
 * Login with an account (phone or email): toLogin asks the server (password or code route) and
 * gives the user in loginSuccessLiveData or the failure text in loginFailLiveData; loginIM then
 * signs the user into IM, stores the login and tells the app (LoginSuccessEvent), ending in
 * loginIMData (or loginIMFailLiveData with the text to show).
 */
public class LoginVM extends ViewModel {

    public final MutableLiveData<UserData> loginSuccessLiveData = new MutableLiveData<>();

    public final MutableLiveData<String> loginFailLiveData = new MutableLiveData<>();

    public final MutableLiveData<UserData> loginIMData = new MutableLiveData<>();

    public final MutableLiveData<String> loginIMFailLiveData = new MutableLiveData<>();

    /**
     * @param account         phone or email
     * @param password        the password (URL_LOGIN_PASS_v2_2) or the code (URL_LOGIN_CODE_v2_2)
     * @param url             the login route
     * @param captchaValidate the human check's result ("" without one)
     */
    public void toLogin(String account, String password, String url, String captchaValidate) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("account", account);
        if (AppService.URL_LOGIN_CODE_v2_2.equals(url)) {
            map.put("code", password);
        } else {
            map.put("pass", password);
        }
        map.put("captcha_validate", CommonUtils.StringNotNull(captchaValidate) ? captchaValidate : "");
        BaseNetUtil.putStringParams(map, "channel", SPUtil.getChannel());
        BaseNetUtil.putStringParams(map, "invit_code", SPUtil.getInvitationCode());
        BaseNetUtil.putStringParams(map, "umeng_token", SPUtil.getStringValue("umeng_deviceToken"));
        AppService.Instance().commonPostRequest(url, map, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object data) {
                UserData userData = HandlerJsonUtils.handlerJson(data.toString(), UserData.class);
                if (userData == null || !CommonUtils.StringNotNull(userData.getAccess_token())) {
                    loginFailLiveData.setValue(UIUtils.getString(R.string.network_data_error));
                    return;
                }
                loginSuccessLiveData.setValue(userData);
            }

            @Override
            public void onUiFailure(int errorNo, String errorMsg) {
                loginFailLiveData.setValue(errorMsg);
            }
        });
    }

    /**
     * Signs the user the server just logged in into IM (100 ms later, as the SMS login does), then
     * stores the login.
     *
     * @param account the account as the user typed it
     */
    public void loginIM(UserData userData, String account) {
        BaseApp.postDelayed(() -> OpenIMClient.getInstance().login(new OnBase<String>() {
            @Override
            public void onError(int errCode, String errMsg) {
                LogUtils.e("im登录", "onError " + errCode + " " + errMsg);
                BaseApp.post(() -> loginIMFailLiveData.setValue(UIUtils.getString(R.string.login_fail_please_contact_service)));
            }

            @Override
            public void onSuccess(String data) {
                BaseApp.post(() -> onIMLogin(userData, account));
            }
        }, userData.getIm_uid(), userData.getIm_token()), 100);
    }

    private void onIMLogin(UserData userData, String account) {
        PushManager.getInstance().bindAlias(BaseApp.application, userData.getIm_uid());
        SPUtil.setImId(userData.getIm_uid());
        SPUtil.setImToken(userData.getIm_token());
        SPUtil.setChatToken(userData.getChat_token());
        // The account used before is read first, so a login with another account clears the
        // notifications the previous one left.
        String lastAccount = SPUtil.getUserAccount();
        SPUtil.setLoginSuccess(userData);
        if (CommonUtils.StringNotNull(account)) {
            SPUtil.setUserAccount(account);
        }
        ClientInfo.updata(BaseApp.getContext());
        if (!lastAccount.equals(account)) {
            WfcNotificationManager.getInstance().clearAllNotification(BaseApp.getContext());
        }
        EventBusUtil.post(new LoginSuccessEvent(userData));
        MobclickAgent.onProfileSignIn(userData.getUserid());
        // login_app 0: the account was just created.
        if (userData.getLogin_app() == 0) {
            OpenInstall.reportRegister();
        }
        loginIMData.setValue(userData);
    }
}
