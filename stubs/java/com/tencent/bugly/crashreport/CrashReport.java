/* Stand-in for Tencent Bugly's crash reporting: the served SDK reads device files and reports to Bugly's
 * servers, which can't be had here, so nothing is collected or sent. */
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

    public static void setIsDevelopmentDevice(Context context, boolean isDevelopmentDevice) {
    }

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
    }
}
