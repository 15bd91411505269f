/*
 * Part of the backend stand-in server (stubs/, not the app): one decoded request: the verb, the
 * path, the parameters (the decrypted JSON of the "data" field), the headers and the session the
 * "authorization" header names.
 */
package live.renren.top.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class Req {
    final String method;
    final String path;
    final JsonObject params;
    final Map<String, String> headers;
    private final Store store;

    Req(String method, String path, JsonObject params, Map<String, String> headers, Store store) {
        this.method = method;
        this.path = path;
        this.params = params;
        this.headers = headers;
        this.store = store;
    }

    boolean has(String key) {
        return params.has(key) && !params.get(key).isJsonNull() && !str(key).isEmpty();
    }

    /** A parameter as text: strings and numbers alike ("1" and 1 both give "1"). */
    String str(String key) {
        return str(key, "");
    }

    String str(String key, String def) {
        JsonElement value = params.get(key);
        if (value == null || value.isJsonNull()) {
            return def;
        }
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    int num(String key, int def) {
        String value = str(key, "");
        try {
            return value.isEmpty() ? def : (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** A required parameter; its absence is a business error. */
    String need(String key) {
        if (!has(key)) {
            throw new ApiError(1001, "缺少参数 " + key);
        }
        return str(key);
    }

    String header(String name) {
        String value = headers.get(name.toLowerCase());
        return value == null ? "" : value;
    }

    /** The session token, with or without a "Bearer " prefix. */
    String token() {
        String token = header("authorization").trim();
        return token.regionMatches(true, 0, "Bearer ", 0, 7) ? token.substring(7).trim() : token;
    }

    /** The logged-in user, or null for a guest (no or unknown token). */
    JsonObject user() {
        return store.userByToken(token());
    }

    /**
     * The logged-in user. No token: 401 (the app goes back home); a token the server does not
     * know (expired session): 403 (the app opens the login screen).
     */
    JsonObject needUser() {
        String token = token();
        if (token.isEmpty()) {
            throw new ApiError(401, "请先登录");
        }
        JsonObject user = store.userByToken(token);
        if (user == null) {
            throw new ApiError(403, "登录已过期，请重新登录");
        }
        return user;
    }

    String userId() {
        return needUser().get("userid").getAsString();
    }
}
