package live.renren.top.app;

import live.renren.top.kit.base.BaseNetUtil;
import live.renren.top.kit.bean.DomainData;
import live.renren.top.kit.bean.ImConfigData;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.DeflaterUtils;
import live.renren.top.kit.utils.JSONUtils;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The server addresses the app talks to. None is written in code: they start from the entry of
 * the current environment in the domain list asset (assets/json/b.json, read by
 * CommonUtils.getDefDomainByEnvMode), are replaced at start by the addresses saved from an
 * earlier domain update (MyApp.setDomainUrl) and by a new domain list from the server
 * (BaseNetUtil.setNewDomainUrl).
 */
public class Config {

    /** Main REST server (relative AppService paths resolve against it). */
    public static String APP_SERVER_ADDRESS = "";
    /** REST server of the IM-side business calls (AppService's "ZB" paths). */
    public static String OPENIM_ZB = "";
    /** OpenIM REST endpoint given to the IM SDK. */
    public static String OPENIM_API = "";
    /** OpenIM message gateway (websocket) given to the IM SDK. */
    public static String OPENIM_WS = "";
    /** OpenIM chat server; kept with the others. */
    public static String OPENIM_CHAT = "";
    /** REST base of the socket service. */
    public static String SOCKET_API = "";
    /** Chat-room and live-score websocket. */
    public static String SOCKET_URL = "";

    /** Object-storage upload host (Qiniu zone), "host[:port]": the environment's "upload" entry. */
    public static String UPLOAD_HOST = "";

    /** IM settings from the server (forwarding level, text check), cached when fetched. */
    public static ImConfigData imConfigData;

    static {
        DomainData domain = CommonUtils.getDefDomainByEnvMode();
        if (domain != null) {
            BaseNetUtil.setDefaultDomainUrl(domain);
        }
        UPLOAD_HOST = uploadHost();
    }

    /**
     * The "upload" entry of the current environment in the domain list (the DomainData bean has
     * no field for it).
     */
    private static String uploadHost() {
        try {
            JSONArray list = new JSONArray(DeflaterUtils.unzipString(JSONUtils.getStringByAss("json/b.json", BaseApp.getContext())));
            return list.getJSONObject(Math.min(CommonUtils.getEnvMode(), list.length() - 1)).optString("upload");
        } catch (JSONException e) {
            return "";
        }
    }
}
