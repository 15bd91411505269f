/* Stand-in for the OPPO push channel of Umeng's agoo SDK: this device has no OPPO push service, so registering does nothing. */
package org.android.agoo.oppo;

import android.content.Context;

public class OppoRegister {
    public static void register(Context context, String appKey, String appSecret) {
    }
}
