/*
 * Part of the backend stand-in server (stubs/, not the app): small helpers to build and read the
 * JSON the server stores and answers with (Gson's tree).
 */
package live.renren.top.stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.Collection;

final class Json {
    static final Gson GSON = new Gson();

    private Json() {
    }

    /** An object from key, value pairs; values go through Gson (null stays JSON null). */
    static JsonObject obj(Object... keyValues) {
        JsonObject object = new JsonObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            object.add((String) keyValues[i], tree(keyValues[i + 1]));
        }
        return object;
    }

    static JsonArray arr(Collection<?> values) {
        JsonArray array = new JsonArray();
        for (Object value : values) {
            array.add(tree(value));
        }
        return array;
    }

    static JsonElement tree(Object value) {
        if (value == null) {
            return JsonNull.INSTANCE;
        }
        if (value instanceof JsonElement) {
            return (JsonElement) value;
        }
        return GSON.toJsonTree(value);
    }

    static String str(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? "" : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    static int num(JsonObject object, String key) {
        String value = str(object, key);
        try {
            return value.isEmpty() ? 0 : (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean bool(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value != null && value.isJsonPrimitive() && (value.getAsJsonPrimitive().isBoolean()
                ? value.getAsBoolean() : "1".equals(value.getAsString()) || "true".equals(value.getAsString()));
    }

    /** A deep copy without the keys that start with "_" (the server's own fields). */
    static JsonObject open(JsonObject object) {
        JsonObject copy = new JsonObject();
        for (String key : object.keySet()) {
            if (!key.startsWith("_")) {
                copy.add(key, object.get(key).deepCopy());
            }
        }
        return copy;
    }

    /** Copies the named keys (those present) into a new object. */
    static JsonObject pick(JsonObject object, String... keys) {
        JsonObject copy = new JsonObject();
        for (String key : keys) {
            if (object.has(key)) {
                copy.add(key, object.get(key).deepCopy());
            }
        }
        return copy;
    }

    /** The page'th slice (0-based) of size items. */
    static JsonArray page(JsonArray all, int page, int size) {
        JsonArray slice = new JsonArray();
        if (size <= 0) {
            size = all.size();
        }
        long from = (long) Math.max(page, 0) * size;
        for (long i = from; i < all.size() && i < from + size; i++) {
            slice.add(all.get((int) i));
        }
        return slice;
    }
}
