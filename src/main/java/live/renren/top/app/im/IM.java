/*
 * Wraps OpenIM client setup and teardown in static calls and records in isInit whether setup has
 * run. initSdk builds an InitConfig from the configured API and websocket addresses, the app's
 * files directory and a DNS value for each host. It then starts the app's IM service, initializes
 * the SDK with ChatManager's connection listener and registers ChatManager's OpenIM listeners, in
 * that order. logout clears the flag and passes the result to an optional callback.
 */
package live.renren.top.app.im;

import android.app.Application;
import android.text.TextUtils;

import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.listener.g1;
import io.openim.android.sdk.models.InitConfig;

import live.renren.top.app.BaseApp;
import live.renren.top.app.Config;
import live.renren.top.app.MyApp;
import live.renren.top.kit.base.BaseNetUtil;
import live.renren.top.kit.utils.LogUtils;
import live.wildfirechat.remote.ChatManager;

public class IM {
    /**
     * Set to true at the start of initSdk, even when that call returns early for an empty API
     * address. Cleared by logout only on success, or when the login status is 1.
     */
    public static boolean isInit;

    public static String getStorageDir() {
        return BaseApp.application.getFilesDir().getAbsolutePath();
    }

    public static void initSdk(Application application) {
        isInit = true;
        LogUtils.e("OpenIM-SDK", "---IM--initSdk  " + Config.OPENIM_API + "-" + Config.OPENIM_WS);
        // With no API address configured, no SDK call is made, but isInit is already true.
        if (TextUtils.isEmpty(Config.OPENIM_API)) {
            return;
        }
        // Each URL is reduced to its host before getDnsValue is called, and the two results become
        // the last two config arguments.
        InitConfig initConfig = new InitConfig(Config.OPENIM_API, Config.OPENIM_WS, getStorageDir(), BaseNetUtil.getDnsValue(1, BaseNetUtil.getHost(Config.OPENIM_API)), BaseNetUtil.getDnsValue(2, BaseNetUtil.getHost(Config.OPENIM_WS)));
        initConfig.isLogStandardOutput = true;
        ((MyApp) application).initImService();
        OpenIMClient.getInstance().initSDK(application, initConfig, ChatManager.Instance().connListener);
        // Runs after initSDK, so the listeners are registered on an already-initialized client.
        ChatManager.Instance().initOpenImListener();
    }

    public static void logout(OnBase<String> base) {
        // When the status is 1, the SDK logout is skipped and the callback gets success with an
        // empty string.
        if (OpenIMClient.getInstance().getLoginStatus() == 1) {
            isInit = false;
            if (base != null) {
                base.onSuccess("");
            }
        } else {
            OpenIMClient.getInstance().logout(new OnBase<String>() {
                @Override
                public void onError(int code, String error) {
                    g1.a(this, code, error);
                    if (base != null) {
                        base.onError(code, error);
                    }
                }

                @Override
                public void onSuccess(String s) {
                    LogUtils.d("OpenIMClientOpenIMClient1", "OpenIMClient logout onSuccess");
                    g1.b(this, s);
                    // isInit is cleared only on success; after an error it keeps its value and the
                    // error is passed on.
                    isInit = false;
                    if (base != null) {
                        base.onSuccess(s);
                    }
                }
            });
        }
    }
}
