package live.renren.top.kit.utils;

import android.text.TextUtils;

/**
 * Masks bound accounts before they are shown.
 */
public class ProcessUtils {

    /**
     * Keeps the first three and the last four digits, e.g. "13812345678" gives "138****5678".
     * Numbers of 7 digits or fewer keep only their first and last digit around the stars. Null or
     * empty gives "".
     */
    public static String phoneMasking(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return "";
        }
        phone = phone.trim();
        if (phone.length() > 7) {
            return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
        }
        if (phone.length() > 2) {
            return phone.charAt(0) + "****" + phone.charAt(phone.length() - 1);
        }
        return phone;
    }

    /**
     * Keeps the first three characters of the name (one if it is shorter than four) and the
     * whole domain, e.g. "zhangsan@qq.com" gives "zha****@qq.com". Text without '@' is masked
     * after its first three characters. Null or empty gives "".
     */
    public static String emailMasking(String email) {
        if (TextUtils.isEmpty(email)) {
            return "";
        }
        email = email.trim();
        int at = email.indexOf('@');
        String name = at >= 0 ? email.substring(0, at) : email;
        String domain = at >= 0 ? email.substring(at) : "";
        int keep = name.length() > 3 ? 3 : Math.min(1, name.length());
        return name.substring(0, keep) + "****" + domain;
    }
}
