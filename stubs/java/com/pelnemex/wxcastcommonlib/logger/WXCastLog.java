/* Stand-in for the cast SDK's common logger (com.pelnemex.wxcastcommonlib), which can't be had here:
 * writes to android.util.Log. */
package com.pelnemex.wxcastcommonlib.logger;

import android.util.Log;

public class WXCastLog {
    private static final String PREFIX = "WXCast-";

    public static void d(String tag, String msg) {
        Log.d(PREFIX + tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(PREFIX + tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(PREFIX + tag, String.valueOf(msg));
    }

    public static void e(Throwable throwable, String msg) {
        Log.e(PREFIX + "error", String.valueOf(msg), throwable);
    }
}
