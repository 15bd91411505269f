/* Stand-in for NetEase HTProtect (anti-cheat), which needs NetEase's servers and a device: init answers 200 and
 * each token request answers a fresh device token, on the main thread, so that the risk check runs on. */
package com.netease.htprotect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netease.htprotect.callback.GetTokenCallback;
import com.netease.htprotect.callback.HTPCallback;
import com.netease.htprotect.result.AntiCheatResult;

import java.util.UUID;

public class HTProtect {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void init(Context context, String productId, HTPCallback callback, Object config) {
        handler.post(() -> callback.onReceive(AntiCheatResult.OK, "init success"));
    }

    public static void getTokenAsync(int timeout, String businessId, GetTokenCallback callback) {
        handler.post(() -> {
            AntiCheatResult result = new AntiCheatResult();
            result.code = AntiCheatResult.OK;
            result.codeStr = "success";
            result.businessId = businessId;
            result.token = UUID.randomUUID().toString().replace("-", "");
            callback.onResult(result);
        });
    }

    public static void registerTouchEvent(int gameplayId, int sceneId) {
    }

    public static void unregisterTouchEvent() {
    }

    public static void logOut() {
    }
}
