package live.renren.top.kit.utils;

import android.os.Build;

/**
 * Device maker checks.
 */
public class DeviceUtil {

    /**
     * Huawei phones, Honor included (same maker, its own brand).
     */
    public static boolean isHuawei() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER)
                || "huawei".equalsIgnoreCase(Build.BRAND)
                || "honor".equalsIgnoreCase(Build.BRAND);
    }
}
