package live.renren.top.app.viewmodel;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaConfiguration;
import com.netease.nis.captcha.CaptchaListener;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.MyApp;
import live.renren.top.kit.bean.CaptchaData;
import live.renren.top.kit.bean.SecurityData;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.utils.SPUtil;

/**
 * The security steps before an account action: the human check (invokeCaptcha, its outcome in
 * securityLiveData: the validate string on success, else the text to show) and the verification
 * code sent to a phone or email (toAuthCode, its outcome in captchaLiveData: "token:" and the
 * code_token on success, else the text to show).
 */
public class SecurityVM extends ViewModel {

    public final MutableLiveData<SecurityData> securityLiveData = new MutableLiveData<>();

    public final MutableLiveData<String> captchaLiveData = new MutableLiveData<>();

    /**
     * Runs the human check. High accounts and language 1 skip it; otherwise the server must still
     * allow a check (captcha_status), then the NetEase check runs.
     *
     * @param type the check's mode; -1 for the default one
     */
    public void invokeCaptcha(Context context, int type) {
        if (CommonUtils.isHighAccount() || MyApp.language == 1) {
            securityLiveData.setValue(new SecurityData(true, ""));
            return;
        }
        AppService.Instance().commonPatchRequest(AppService.URL_getCaptchaStatus_v2_2, new HashMap<>(), new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object data) {
                CaptchaData captchaData = HandlerJsonUtils.handlerJson(data.toString(), CaptchaData.class);
                if (captchaData != null && !captchaData.isCaptcha_status()) {
                    securityLiveData.setValue(new SecurityData(false, UIUtils.getString(R.string.security_verification_exceeded_limit)));
                    return;
                }
                String id = SPUtil.getStringValue(SPUtil.CAPTCHA_ID);
                if (TextUtils.isEmpty(id)) {
                    id = UIUtils.getString(R.string.wy_captcha_Id);
                }
                Captcha.getInstance().init(new CaptchaConfiguration.Builder().captchaId(id).listener(new CaptchaListener() {
                    @Override
                    public void onValidate(String result, String validate, String msg) {
                        if (CommonUtils.StringNotNull(validate)) {
                            securityLiveData.setValue(new SecurityData(true, validate));
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        securityLiveData.setValue(new SecurityData(false, msg));
                    }
                }).build(context));
                Captcha.getInstance().validate();
            }

            @Override
            public void onUiFailure(int errorNo, String errorMsg) {
                securityLiveData.setValue(new SecurityData(false, errorMsg));
            }
        });
    }

    /**
     * Asks the server to send a verification code.
     *
     * @param map account, type (the event), cate (0 register, 1 phone, 2 email), captcha_validate
     */
    public void toAuthCode(Map<String, Object> map) {
        AppService.Instance().commonPostRequest(AppService.URL_getAuthCode_v2_2, map, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object data) {
                String token = "";
                try {
                    JSONObject jsonObject = new JSONObject(data.toString());
                    token = jsonObject.optString("code_token", jsonObject.optString("token", ""));
                } catch (Exception ignored) {
                }
                captchaLiveData.setValue("token:" + token);
            }

            @Override
            public void onUiFailure(int errorNo, String errorMsg) {
                captchaLiveData.setValue(CommonUtils.StringNotNull(errorMsg) ? errorMsg : UIUtils.getString(R.string.network_data_error));
            }
        });
    }
}
