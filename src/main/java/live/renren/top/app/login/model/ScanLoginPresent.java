package live.renren.top.app.login.model;

import org.json.JSONObject;

import java.util.HashMap;

import live.renren.top.app.AppService;
import live.renren.top.kit.bean.ScanQRCodeData;
import live.renren.top.kit.interfaces.ActivityIntentInterface;
import live.renren.top.kit.interfaces.SucceedCallBackListener;
import live.renren.top.kit.utils.HandlerJsonUtils;

/**
 * Answers a login QR code scanned on another device (a web or PC client): status 2 lets that
 * device log in as the current user, 3 refuses it. The result comes as a ScanQRCodeData: type 1
 * done, 2 the code has expired, anything else the server's text in text.
 */
public class ScanLoginPresent {

    private final ActivityIntentInterface ctrl;

    public ScanLoginPresent(ActivityIntentInterface ctrl) {
        this.ctrl = ctrl;
    }

    public void setQRStatus(String code, int status, SucceedCallBackListener<ScanQRCodeData> listener) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("code", code);
        map.put("status", status);
        AppService.Instance().commonPostRequest(AppService.SET_QR_STATUS, map, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object obj) {
                if (ctrl.getActivity() == null || ctrl.getActivity().isFinishing()) {
                    return;
                }
                ScanQRCodeData data;
                if (obj instanceof JSONObject) {
                    data = HandlerJsonUtils.handlerJson(obj.toString(), ScanQRCodeData.class);
                } else if (Boolean.FALSE.equals(obj)) {
                    // The code is no longer waiting for an answer.
                    data = new ScanQRCodeData();
                    data.type = 2;
                } else {
                    data = new ScanQRCodeData();
                    data.type = 1;
                }
                listener.succeedCallBack(data);
            }

            @Override
            public void onUiFailure(int errorNo, String errorMsg) {
                if (ctrl.getActivity() == null || ctrl.getActivity().isFinishing()) {
                    return;
                }
                ScanQRCodeData data = new ScanQRCodeData();
                data.text = errorMsg;
                listener.succeedCallBack(data);
            }
        });
    }
}
