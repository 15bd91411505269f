/*
 * Small working replacement of the OpenIM SDK, which can't run here (its core is native), written
 * from the app's calls: the static bodies of OnBase's default methods, which the app's callbacks
 * call as g1.a (default onError) and g1.b (default onSuccess).
 */
package io.openim.android.sdk.listener;

import android.util.Log;

public class g1 {
    private static final String TAG = "OpenIMClient";

    /** Default onError: the error is only logged. */
    public static void a(OnBase onBase, int code, String error) {
        Log.w(TAG, "onError " + code + " " + error + " (" + onBase.getClass().getName() + ")");
    }

    /** Default onSuccess: nothing to do with the result. */
    public static void b(OnBase onBase, Object data) {
    }
}
