/*
 * Small working replacement of LogUtil from cjt2325's CameraLibrary (com.cjt2325.cameralibrary),
 * written from the app's calls: a debug log line.
 */
package com.cjt2325.cameralibrary.util;

import android.util.Log;

public final class LogUtil {

    private static final String TAG = "CameraLibrary";

    private LogUtil() {
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
