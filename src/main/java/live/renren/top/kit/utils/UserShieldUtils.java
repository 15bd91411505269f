package live.renren.top.kit.utils;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Users whose live-room chat is hidden, for this run of the app. type 0 is a shield set from a
 * user card; type 1 comes from the server blacklist, which is reloaded (clearBlack, then
 * setShield for each entry) whenever a chat room is joined.
 */
public class UserShieldUtils {

    private static final Map<String, Integer> shields = new HashMap<>();

    public static synchronized void setShield(String userId, int type) {
        if (!TextUtils.isEmpty(userId)) {
            shields.put(userId, type);
        }
    }

    public static synchronized void cancelShield(String userId) {
        if (userId != null) {
            shields.remove(userId);
        }
    }

    /**
     * Whether messages of this user are hidden. The nickname only appears in the debug log.
     */
    public static synchronized boolean isShield(String userId, String nickName) {
        boolean shielded = !TextUtils.isEmpty(userId) && shields.containsKey(userId);
        if (shielded) {
            LogUtils.d("UserShieldUtils", "shielded: " + nickName + " (" + userId + ")");
        }
        return shielded;
    }

    /**
     * Drops the blacklist entries (type 1) and keeps the shields set from user cards.
     */
    public static synchronized void clearBlack() {
        Iterator<Map.Entry<String, Integer>> iterator = shields.entrySet().iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getValue() == 1) {
                iterator.remove();
            }
        }
    }
}
