package live.renren.top.app.viewmodel;

import androidx.lifecycle.MutableLiveData;

import org.json.JSONObject;

import java.util.HashMap;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.kit.base.BaseNetUtil;
import live.renren.top.kit.bean.UserData;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.utils.SPUtil;

/**
 * Registration with a phone or email, a code sent to it and a password. A reply with the new
 * user goes to registerSuccessLiveData (the screen then signs it in with loginIM, inherited);
 * a reply with only a message goes to registerLiveData as "200:" and the message, a failure as
 * its text.
 */
public class RegisterVM extends LoginVM {

    public final MutableLiveData<String> registerLiveData = new MutableLiveData<>();

    public final MutableLiveData<UserData> registerSuccessLiveData = new MutableLiveData<>();

    public void toRegister(String account, String code, String password, String checkPassword,
                           String captchaValidate, String codeToken) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("account", account);
        map.put("code", code);
        map.put("pass", password);
        map.put("checkpass", checkPassword);
        map.put("captcha_validate", CommonUtils.StringNotNull(captchaValidate) ? captchaValidate : "");
        map.put("code_token", CommonUtils.StringNotNull(codeToken) ? codeToken : "");
        BaseNetUtil.putStringParams(map, "channel", SPUtil.getChannel());
        BaseNetUtil.putStringParams(map, "invit_code", SPUtil.getInvitationCode());
        BaseNetUtil.putStringParams(map, "umeng_token", SPUtil.getStringValue("umeng_deviceToken"));
        AppService.Instance().commonPostRequest(AppService.URL_REGISTER_v2_2, map, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object data) {
                if (data instanceof JSONObject) {
                    UserData userData = HandlerJsonUtils.handlerJson(data.toString(), UserData.class);
                    if (userData != null && CommonUtils.StringNotNull(userData.getAccess_token())) {
                        registerSuccessLiveData.setValue(userData);
                        return;
                    }
                }
                registerLiveData.setValue("200:" + data);
            }

            @Override
            public void onUiFailure(int errorNo, String errorMsg) {
                registerLiveData.setValue(CommonUtils.StringNotNull(errorMsg) ? errorMsg : UIUtils.getString(R.string.network_data_error));
            }
        });
    }
}
