package live.renren.top.app.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import live.wildfire.chat.kit.contact.model.UIUserInfo;

/**
 * Letters for the quick index bar of contact lists.
 */
public final class IMIndexUtils {

    public static final IMIndexUtils INSTANCE = new IMIndexUtils();

    private IMIndexUtils() {
    }

    /**
     * The users' categories (first letter of the name's pinyin, "#" for the rest) in list order,
     * each once, e.g. users in A, A, C, # give [A, C, #]. A sorted list gives a sorted bar.
     */
    public ArrayList<String> listToArray(List<UIUserInfo> users) {
        ArrayList<String> names = new ArrayList<>();
        if (users == null) {
            return names;
        }
        for (UIUserInfo user : users) {
            if (user == null) {
                continue;
            }
            String category = user.getCategory();
            if (!TextUtils.isEmpty(category) && !names.contains(category)) {
                names.add(category);
            }
        }
        return names;
    }
}
