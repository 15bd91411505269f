/* Stand-in for OpenInstall, whose install attribution needs OpenInstall's servers: an install here carries no
 * channel data, and a wake-up only the query of the Intent's link. */
package com.fm.openinstall;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;

public class OpenInstall {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void preInit(Context context) {
    }

    public static void clipBoardEnabled(boolean enabled) {
    }

    public static void init(Context context) {
    }

    public static void getInstall(AppInstallAdapter adapter) {
        handler.post(() -> adapter.onInstall(new AppData("", "")));
    }

    public static boolean getWakeUp(Intent intent, AppWakeUpAdapter adapter) {
        Uri uri = intent == null ? null : intent.getData();
        if (uri == null) return false;
        handler.post(() -> adapter.onWakeUp(new AppData("", uri.getQuery())));
        return true;
    }

    public static void reportRegister() {
    }
}
