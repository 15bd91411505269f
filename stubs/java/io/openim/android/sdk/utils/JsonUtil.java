/*
 * Small working replacement of the OpenIM SDK, which can't run here (its core is native), written
 * from the app's calls: Gson conversion of the SDK's JSON payloads (element contents, notification
 * details) into model objects.
 */
package io.openim.android.sdk.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class JsonUtil {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public static <T> T toObj(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    public static String toString(Object object) {
        return GSON.toJson(object);
    }
}
