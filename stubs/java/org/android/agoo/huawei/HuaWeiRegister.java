/* Stand-in for the Huawei push channel of Umeng's agoo SDK: this device has no Huawei push service, so registering does nothing. */
package org.android.agoo.huawei;

import android.app.Application;

public class HuaWeiRegister {
    public static void register(Application application) {
    }
}
