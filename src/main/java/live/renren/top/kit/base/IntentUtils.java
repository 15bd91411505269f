package live.renren.top.kit.base;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

import live.renren.top.R;
import live.renren.top.kit.interfaces.ActivityIntentInterface;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.LogUtils;

/**
 * Builds the parameter maps that screens are opened with, and opens links in the system browser.
 */
public class IntentUtils {

    /**
     * Key/value pairs to a map: getHashObj("match_id", id, "sport_id", sport). A trailing key
     * without a value is dropped; null values are kept as null.
     */
    public static HashMap<String, String> getHashObj(String... keyValues) {
        HashMap<String, String> map = new HashMap<>();
        if (keyValues == null) {
            return map;
        }
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            if (keyValues[i] != null) {
                map.put(keyValues[i], keyValues[i + 1]);
            }
        }
        return map;
    }

    /**
     * An intent that opens the url in a browser.
     */
    public static Intent getWebIntent(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Opens the url in the system browser from the given screen. An empty url or a device without
     * a browser shows a toast instead.
     */
    public static void gotoDefaultWeb(ActivityIntentInterface ctrl, String url) {
        if (ctrl == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            ctrl.toast(UIUtils.getString(R.string.url_error), -1);
            return;
        }
        try {
            ctrl.getContext().startActivity(getWebIntent(url));
        } catch (ActivityNotFoundException e) {
            LogUtils.e("gotoDefaultWeb  " + e.getMessage());
            ctrl.toast(UIUtils.getString(R.string.url_error), -1);
        }
    }

    /**
     * Parses a query string ("a=1&b=2", with or without a leading '?') into a map. Names and
     * values are URL-decoded; a name without '=' maps to "". A null or empty query gives an empty
     * map.
     */
    public static HashMap<String, String> getUrlParam(String query) {
        HashMap<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(query)) {
            return map;
        }
        if (query.startsWith("?")) {
            query = query.substring(1);
        }
        for (String pair : query.split("&")) {
            if (TextUtils.isEmpty(pair)) {
                continue;
            }
            int index = pair.indexOf('=');
            String key = index >= 0 ? pair.substring(0, index) : pair;
            String value = index >= 0 ? pair.substring(index + 1) : "";
            map.put(decode(key), decode(value));
        }
        return map;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }
}
