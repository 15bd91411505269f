/* Stand-in for the Meizu push channel of Umeng's agoo SDK: this device has no Meizu push service, so registering does nothing. */
package org.android.agoo.mezu;

import android.content.Context;

public class MeizuRegister {
    public static void register(Context context, String appId, String appKey) {
    }
}
