/* Stand-in for the Xiaomi push channel of Umeng's agoo SDK: this device has no Xiaomi push service, so registering does nothing. */
package org.android.agoo.xiaomi;

import android.content.Context;

public class MiPushRegistar {
    public static void register(Context context, String appId, String appKey) {
    }
}
