package live.renren.top.kit.base;

import android.content.Context;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import live.renren.top.R;
import live.renren.top.kit.utils.AppUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.SPUtil;

/**
 * The client's identity that goes with every request. headMap holds the session token under
 * "authorization" (sent in clear) and the device description (sent encrypted in the "base"
 * header): device id, install channel, app version, model, OS version, UI language and the
 * anti-fraud token "dun-imei". It is rebuilt whenever one of these changes: at start (init),
 * after login or a new anti-fraud token (updata) and after logout (initHeadParams).
 */
public class ClientInfo {

    /**
     * Sent as the "device" header: the kind of client.
     */
    public static final String DEVICE = "android";

    /**
     * The current request headers. Replaced as a whole on each rebuild, so a request that already
     * copied it never sees a half-built map.
     */
    public static volatile Map<String, String> headMap = new HashMap<>();

    private static String versionName = "";
    private static String versionCode = "";

    private ClientInfo() {
    }

    /**
     * Reads what does not change while the app runs (version, and a device id created on the
     * first start and kept in SharedPreferences), then builds the headers.
     */
    public static void init(Context context) {
        versionName = AppUtils.getVersionName(context);
        versionCode = String.valueOf(AppUtils.getVersionInt(context));
        if (CommonUtils.isEmpty(SPUtil.getDeviceId())) {
            SPUtil.setDeviceId(UUID.randomUUID().toString().replace("-", ""));
        }
        initHeadParams(context);
    }

    /**
     * Rebuilds the headers after the session or the anti-fraud token changed.
     */
    public static void updata(Context context) {
        if (CommonUtils.isEmpty(versionName)) {
            init(context);
            return;
        }
        initHeadParams(context);
    }

    /**
     * Builds the headers from the stored session: an empty "authorization" when logged out.
     */
    public static void initHeadParams(Context context) {
        Map<String, String> map = new HashMap<>();
        map.put("authorization", SPUtil.getToken());
        map.put("device_id", SPUtil.getDeviceId());
        map.put("channel", SPUtil.getChannel());
        map.put("version", versionName);
        map.put("version_code", versionCode);
        map.put("model", Build.MODEL == null ? "" : Build.MODEL);
        map.put("os_version", Build.VERSION.RELEASE == null ? "" : Build.VERSION.RELEASE);
        map.put("language", context.getString(R.string.language));
        map.put("dun-imei", SPUtil.getStringValue(SPUtil.DUN_IMEI));
        headMap = map;
    }
}
