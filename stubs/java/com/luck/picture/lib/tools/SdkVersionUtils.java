/*
 * Small working replacement of PictureSelector (com.luck.picture.lib), written from the app's calls:
 * whether the device runs Android 10 (Q) or later, where media paths are content Uris.
 */
package com.luck.picture.lib.tools;

import android.os.Build;

public final class SdkVersionUtils {

    private SdkVersionUtils() {
    }

    public static boolean checkedAndroid_Q() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
