package live.renren.top.kit.utils;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.base.RRActivity;
import live.renren.top.app.login.ScanLoginActivity;
import live.renren.top.kit.base.IntentUtils;
import live.renren.top.kit.bean.ScanQRCodeData;
import live.renren.top.kit.interfaces.SucceedCallBackListener;
import live.renren.top.kit.third.utils.UIUtils;

/**
 * What a scanned QR code leads to. The text is sent to the server (GET URL_GET_USER_ID_BY_CODE
 * {code}), which answers {type, user_id, group_id, code}: type 1 is a user's card (opens the
 * user's page), 2 a group's card (opens the group page to join), 3 a web login waiting for
 * confirmation (opens ScanLoginActivity with the login code). A code of another type (a text the
 * server does not know) is opened in the web view when it is a web address, and otherwise shown as
 * text; a refused code (a used or expired web login) shows the server's reason.
 * <p>
 * The scan screen is told through its listener with a ScanQRCodeData: type 2 while the server is
 * asked, type 1 with the reason when that fails, type 0 with the text for a plain text code.
 */
public class ScanQRUtils {

    private final RRActivity activity;

    public ScanQRUtils(RRActivity activity) {
        this.activity = activity;
    }

    public void handlerQr(String result, SucceedCallBackListener<ScanQRCodeData> listener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (TextUtils.isEmpty(result)) {
            listener.succeedCallBack(data(0, UIUtils.getString(R.string.scan_qr_unknown)));
            return;
        }
        final String text = result.trim();
        if (!NetWorkUtils.isNetworkConnected()) {
            listener.succeedCallBack(data(1, UIUtils.getString(R.string.connect_network_fail)));
            return;
        }
        // Scanning someone's card or a login code needs an account.
        if (!activity.checkLogin()) {
            return;
        }
        listener.succeedCallBack(data(2, UIUtils.getString(R.string.scan_qr_processing)));
        Map<String, String> params = new HashMap<>();
        params.put("code", text);
        AppService.Instance().commonGetRequest(AppService.URL_GET_USER_ID_BY_CODE, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object obj) throws JSONException {
                if (activity.isFinishing()) {
                    return;
                }
                JSONObject json = obj instanceof JSONObject ? (JSONObject) obj : null;
                int type = json == null ? 0 : json.optInt("type");
                switch (type) {
                    case 1:
                        activity.startClass(R.string.ViewUserInfoActivity, IntentUtils.getHashObj("user_id", json.optString("user_id")));
                        activity.finish();
                        break;
                    case 2:
                        activity.startClass(R.string.FindGroupDetailActivity, IntentUtils.getHashObj("group_id", json.optString("group_id")));
                        activity.finish();
                        break;
                    case 3:
                        String code = json.optString("code");
                        activity.startClass(ScanLoginActivity.class.getName(),
                                IntentUtils.getHashObj("code", TextUtils.isEmpty(code) ? text : code));
                        activity.finish();
                        break;
                    default:
                        showUnknown(text, listener);
                        break;
                }
            }

            @Override
            public void onUiFailure(int errorNo, String errorMsg) {
                if (activity.isFinishing()) {
                    return;
                }
                listener.succeedCallBack(data(1, TextUtils.isEmpty(errorMsg) ? UIUtils.getString(R.string.connect_network_fail) : errorMsg));
            }
        });
    }

    private void showUnknown(String text, SucceedCallBackListener<ScanQRCodeData> listener) {
        if (CommonUtils.isContainsHttp(text)) {
            activity.gotoWebView(text);
            activity.finish();
        } else {
            listener.succeedCallBack(data(0, text));
        }
    }

    private static ScanQRCodeData data(int type, String text) {
        ScanQRCodeData data = new ScanQRCodeData();
        data.type = type;
        data.text = text;
        return data;
    }
}
