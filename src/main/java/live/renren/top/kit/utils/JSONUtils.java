package live.renren.top.kit.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Gson helpers. Parsing returns null for empty or malformed text instead of throwing.
 */
public class JSONUtils {

    private static final Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * For generic targets, e.g. new TypeToken&lt;ArrayList&lt;String&gt;&gt;() {}.
     */
    public static <T> T fromJson(String json, TypeToken<T> typeToken) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return gson.fromJson(json, typeToken.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    /**
     * Reads a text file from assets, e.g. "json/b.json". A missing or unreadable file gives "".
     */
    public static String getStringByAss(String fileName, Context context) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The server sends an empty object where a value is missing, e.g. "season":{} or "logo":{}.
     * Such members are rewritten to null, so Gson can bind the field whatever its declared type.
     */
    public static String handlerBraceNull(String json) {
        if (TextUtils.isEmpty(json)) {
            return json;
        }
        return json.replaceAll(":\\s*\\{\\s*\\}", ":null");
    }
}
