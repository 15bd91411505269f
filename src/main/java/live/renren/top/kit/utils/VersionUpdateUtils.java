package live.renren.top.kit.utils;

import android.app.Activity;

import live.renren.top.app.AppService;
import live.renren.top.kit.base.MyDialogManager;
import live.renren.top.kit.bean.UpdateDate;

/**
 * Asks the server for the newest app version (URL_VERSION_UPDATE, answered with an UpdateDate:
 * version, content, downBrowserUrl, force_update) and, when it is newer than the installed one,
 * queues the update dialog and tells the caller.
 */
public class VersionUpdateUtils {

    /**
     * The automatic check: shows the dialog, respects "remind me later", no red dot.
     */
    public static void initVersionUpdateUtils(Activity activity, VersionCallback callback) {
        initVersionUpdateUtils(activity, callback, true, true, false);
    }

    /**
     * @param showDialog      queue the update dialog for a newer version
     * @param checkRemindTime for an optional update, keep quiet until the time the user chose
     *                        with the dialog's close button (a week later); a forced update is
     *                        always shown
     * @param showRedDot      call callback.redDot with the newer version
     */
    public static void initVersionUpdateUtils(Activity activity, VersionCallback callback, boolean showDialog,
                                              boolean checkRemindTime, boolean showRedDot) {
        if (activity == null) {
            return;
        }
        final String current = AppUtils.getVersionName(activity.getApplicationContext());
        AppService.Instance().commonGetRequest(AppService.URL_VERSION_UPDATE, null, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object obj) {
                UpdateDate data = obj == null ? null : HandlerJsonUtils.handlerJson(obj.toString(), UpdateDate.class);
                if (data == null || !CommonUtils.StringNotNull(data.getVersion()) || compareVersion(data.getVersion(), current) <= 0) {
                    if (callback != null) {
                        callback.toast();
                    }
                    return;
                }
                if (showRedDot && callback != null) {
                    callback.redDot(data.getVersion());
                }
                if (showDialog && (data.isForce_update() || !checkRemindTime || isRemindTimeReached(data.getVersion()))) {
                    MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.ONE.value, MyDialogManager.UpdateDialog, data);
                }
            }

            @Override
            public void onUiFailure(int errorNo, String errorMsg) {
                LogUtils.e("VersionUpdateUtils", "check failed: " + errorNo + " " + errorMsg);
            }
        });
    }

    /**
     * UpdateDialog stores "version_millis" under NEXT_VERSION_DIALOG_SHOW_TIME when it is closed.
     * The time only holds back that same version.
     */
    private static boolean isRemindTimeReached(String version) {
        String value = SPUtil.getStringValue(SPUtil.NEXT_VERSION_DIALOG_SHOW_TIME);
        if (!CommonUtils.StringNotNull(value)) {
            return true;
        }
        int split = value.lastIndexOf('_');
        if (split <= 0 || !value.substring(0, split).equals(version)) {
            return true;
        }
        long showTime = NumberUtils.stringToLong(value.substring(split + 1));
        return System.currentTimeMillis() >= showTime;
    }

    /**
     * Dotted versions compared part by part as numbers, e.g. "2.10.0" is newer than "2.9.3";
     * missing parts count as 0 and non-numeric parts as 0.
     */
    private static int compareVersion(String v1, String v2) {
        String[] a = v1 == null ? new String[0] : v1.trim().split("\\.");
        String[] b = v2 == null ? new String[0] : v2.trim().split("\\.");
        int length = Math.max(a.length, b.length);
        for (int i = 0; i < length; i++) {
            int x = i < a.length ? NumberUtils.stringToInt(a[i]) : 0;
            int y = i < b.length ? NumberUtils.stringToInt(b[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    public interface VersionCallback {
        /**
         * A newer version exists.
         */
        void redDot(String version);

        /**
         * The installed version is the newest.
         */
        void toast();
    }
}
