/*
 * Small working replacement of ThreadUtil from the zhangke WebSocket library (com.zhangke.websocket),
 * written from the app's calls: whether the caller runs on the main thread.
 */
package com.zhangke.websocket.util;

import android.os.Looper;

public final class ThreadUtil {

    private ThreadUtil() {
    }

    public static boolean checkMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
