/*
 * Sends HTTP requests through one shared OkHttpClient. Request parameters are AES-encrypted into a
 * "data" form field or query parameter, and extra header values are encrypted into a "base"
 * header. The async methods build headers with getHeadMap and then setHeaders, check the URL,
 * enqueue the call and hand the response to handleJSONResponse, which reports to a generic
 * Callback. The blocking methods execute the call directly and pass the response to
 * handleResponseSync, which unwraps a "code" or "errCode" JSON envelope and posts a
 * TokenTimeOutEvent for 401 and 403. The client and the failure text are static and are set up
 * once, when the class loads.
 */
package live.renren.top.kit.net;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import live.renren.top.R;
import live.renren.top.app.BaseApp;
import live.renren.top.kit.base.BaseNetUtil;
import live.renren.top.kit.base.ClientInfo;
import live.renren.top.kit.events.TokenTimeOutEvent;
import live.renren.top.kit.net.base.ResultWrapper;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.EventBusUtil;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.utils.LogUtils;
import live.renren.top.kit.utils.aes.AESCipher;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: the package of okhttp
 */
@SuppressWarnings({"unused"})
public class OKHttpHelper {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private static OkHttpClient okHttpClient;

    static {
        // Fetched once when the class loads, so every request made by this class goes through the
        // same client and its configuration.
        okHttpClient = BaseNetUtil.init().getOkHttpClient();
    }

    private static Gson gson = new Gson();
    // Resolved when the class loads, so BaseApp's context must already exist the first time this
    // class is touched. The same text is reported on every failure path, including HTTP error
    // statuses.
    private static String no_network_text = BaseApp.getContext().getResources().getString(R.string.connect_network_fail);

    /**
     * GET request with the encrypted parameters appended as the "data" query parameter
     */
    public static <T> void get_2(final String url, Map<String, String> requestMap, Map<String, String> map, final boolean isNoToken, final Callback<T> callback) {
        // The caller's map is replaced by a new one. Token keys are pulled out into their own
        // headers and the remaining entries are encrypted into "base".
        map = getHeadMap(map, isNoToken);
        // checkUrl returns true only after it has reported a failure to a non-null callback, so a
        // true result means the request is abandoned.
        if (checkUrl(url, callback)) {
            return;
        }

        // With requestMap {"id":"5"}, the JSON {"id":"5"} is encrypted and appended as
        // "?data=<cipher>". A null or empty map appends nothing.
        String urlStr = url + getGetParamsString(requestMap);

        LogUtils.d("get完整请求地址:" + urlStr);

        Request.Builder builder = new Request.Builder().url(urlStr);
        // Passing isNoToken here drops any "authorization" entry a second time, after getHeadMap
        // has already left it out.
        Headers headers = setHeaders(map, isNoToken);
        if (headers != null) {
            builder.headers(headers);
        }

        final Request request = builder.get()
                .build();

        // enqueue returns immediately, and the callback methods run later on OkHttp's background
        // thread, not on the UI thread.
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    // Transport errors carry the same fixed code and text as the other local
                    // failures in this class, so the callback cannot tell them apart.
                    callback.onFailure(41414, no_network_text);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                handleJSONResponse(url, call, response, callback);
            }
        });
    }

    // Builds the query suffix shared by get_2 and getSync. It returns an empty string when the map
    // is empty or when encryption produces nothing.
    private static String getGetParamsString(Map<String, String> map) {
        String result = "";
        if (CommonUtils.MapNotNull(map)) {
            result = new JSONObject(map).toString();
            result = AESCipher.getEncrypt(result, false);
            if (CommonUtils.StringNotNull(result)) {
                // A literal '+' in a query string decodes as a space, so it is escaped to keep the
                // cipher text intact on the server.
                result = result.replaceAll("\\+", "%2B");
                result = "?data=" + result;
            }
        }
        return result;
    }

    // Sends params as a form body whose single field "data" holds the encrypted JSON of the map.
    // The body and headers are built before the URL check, so encryption runs even when the URL is
    // then rejected.
    public static <T> void post_2(final String url, Map<String, Object> params, Map<String, String> map, boolean isNoToken, final Callback<T> callback) {
        map = getHeadMap(map, isNoToken);
        RequestBody requestBody = new FormBody.Builder().add("data", AESCipher.getEncrypt(new JSONObject(params).toString(), false)).build();
        // The one-argument setHeaders keeps "authorization", but getHeadMap has already omitted it
        // when isNoToken is true.
        Headers headers = setHeaders(map);

        if (checkUrl(url, callback)) {
            return;
        }

        final Request request = headers != null ?
                new Request.Builder()
                        .url(url)
                        .headers(headers)
                        .post(requestBody)
                        .build() :
                new Request.Builder()
                        .url(url)
                        .post(requestBody)
                        .build();

        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    callback.onFailure(41414, no_network_text);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                handleJSONResponse(url, call, response, callback);
            }
        });
    }

    /**
     * Request UrlTest
     */
    private static <T> boolean checkUrl(String url, Callback<T> callback) {
        // A URL that fails CommonUtils.isContainsHttp is reported with the no-network text. When
        // the callback is null, false is returned and the request goes ahead.
        if (!CommonUtils.isContainsHttp(url) && callback != null) {
            callback.onFailure(41414, no_network_text);
            return true;
        }
        return false;
    }

    // Same flow as post_2 but with PUT. isNoToken is fixed to false, so an "authorization" header
    // is always sent, as an empty string if the map has none.
    public static <T> void put(final String url, Map<String, Object> params, Map<String, String> map, final Callback<T> callback) {
        map = getHeadMap(map, false);
        RequestBody requestBody = new FormBody.Builder().add("data", AESCipher.getEncrypt(new JSONObject(params).toString(), false)).build();
        Headers headers = setHeaders(map);

        if (checkUrl(url, callback)) {
            return;
        }

        final Request request = headers != null ?
                new Request.Builder()
                        .url(url)
                        .headers(headers)
                        .put(requestBody)
                        .build() :
                new Request.Builder()
                        .url(url)
                        .put(requestBody)
                        .build();

        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    callback.onFailure(41414, no_network_text);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                handleJSONResponse(url, call, response, callback);
            }
        });
    }

    // Same flow as put, sending the encrypted "data" form field as a DELETE request body.
    public static <T> void delete(final String url, Map<String, Object> params, Map<String, String> map, final Callback<T> callback) {
        map = getHeadMap(map, false);
        RequestBody requestBody = new FormBody.Builder().add("data", AESCipher.getEncrypt(new JSONObject(params).toString(), false)).build();
        Headers headers = setHeaders(map);

        if (checkUrl(url, callback)) {
            return;
        }

        final Request request = headers != null ?
                new Request.Builder()
                        .url(url)
                        .headers(headers)
                        .delete(requestBody)
                        .build() :
                new Request.Builder()
                        .url(url)
                        .delete(requestBody)
                        .build();
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    callback.onFailure(41414, no_network_text);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                handleJSONResponse(url, call, response, callback);

            }
        });
    }


    // Same flow as post_2 with PATCH. isNoToken is applied both in getHeadMap and in setHeaders.
    public static <T> void patch(final String url, Map<String, Object> params, Map<String, String> map, final boolean isNoToken, final Callback<T> callback) {
        map = getHeadMap(map, isNoToken);
        RequestBody requestBody = new FormBody.Builder().add("data", AESCipher.getEncrypt(new JSONObject(params).toString(), false)).build();
        Headers headers = setHeaders(map, isNoToken);

        if (checkUrl(url, callback)) {
            return;
        }

        final Request request = headers != null ?
                new Request.Builder()
                        .url(url)
                        .headers(headers)
                        .patch(requestBody)
                        .build() :
                new Request.Builder()
                        .url(url)
                        .patch(requestBody)
                        .build();

        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    callback.onFailure(41414, no_network_text);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                handleJSONResponse(url, call, response, callback);
            }
        });
    }

    // Same flow as put, using the generic method builder because OkHttp has no OPTIONS shortcut.
    public static <T> void options(final String url, Map<String, Object> params, Map<String, String> map, final Callback<T> callback) {
        map = getHeadMap(map, false);
        RequestBody requestBody = new FormBody.Builder().add("data", AESCipher.getEncrypt(new JSONObject(params).toString(), false)).build();
        Headers headers = setHeaders(map);

        if (checkUrl(url, callback)) {
            return;
        }

        final Request request = headers != null ?
                new Request.Builder()
                        .url(url)
                        .headers(headers)
                        .method("OPTIONS", requestBody)
                        .build() :
                new Request.Builder()
                        .url(url)
                        .method("OPTIONS", requestBody)
                        .build();
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    callback.onFailure(41414, no_network_text);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                handleJSONResponse(url, call, response, callback);
            }
        });
    }

    // Finds the callback's type argument by reflection. SimpleCallback subclasses read it from
    // their generic superclass, and other callbacks from their first generic interface. The
    // callback class must therefore be declared with a concrete type argument, e.g. new
    // SimpleCallback<String>() {...}, or the ParameterizedType cast throws.
    private static <T> void handleJSONResponse(String url, Call call, Response response, Callback<T> callback) {
        if (callback == null) {
            return;
        }
        if (response.isSuccessful()) {
            Type genType;
            if (callback instanceof SimpleCallback) {
                genType = callback.getClass().getGenericSuperclass();
            } else {
                genType = callback.getClass().getGenericInterfaces()[0];
            }
            Type[] params = ((ParameterizedType) genType).getActualTypeArguments();
            //处理泛型问题
            Type type = params[0];
            // For String callbacks the body is passed through as is. If reading it fails, the
            // callback gets onFailure.
            if (type.equals(String.class)) {
                try {
                    callback.onSuccess((T) response.body().string());
                } catch (IOException e) {
                    e.printStackTrace();
                    callback.onFailure(41414, no_network_text);
                }
                return;
            }

            // Other type arguments receive the same raw body text. The only difference is that an
            // empty body is reported as a failure instead of a success.
            try {
                String bodyStr = response.body().string();
                if (TextUtils.isEmpty(bodyStr)) {
                    callback.onFailure(41414, no_network_text);
                } else {
                    callback.onSuccess((T) bodyStr);
                }
            } catch (Exception e) {
                e.printStackTrace();
                callback.onFailure(41414, no_network_text);
            }

        } else {
            // The response is closed before the callback runs, and the HTTP status is passed as
            // the error code (e.g. 500).
            response.close();
            callback.onFailure(response.code(), no_network_text);
        }
    }

    // Keeps every entry, including "authorization".
    public static Headers setHeaders(Map<String, String> headersParams) {
        return setHeaders(headersParams, false);
    }

    // A null map yields null, and callers then build the request without headers. A non-null map,
    // even an empty one, yields a Headers object. When isNoToken is true, only the exact lowercase
    // key "authorization" is skipped.
    public static Headers setHeaders(Map<String, String> headersParams, boolean isNoToken) {
        Headers headers = null;
        Headers.Builder headersbuilder = new Headers.Builder();
        if (headersParams == null) {
            return null;
        }
        for (Map.Entry<String, String> entry : headersParams.entrySet()) {
            Map.Entry<String, String> stringStringEntry = entry;
            if (stringStringEntry != null) {
                String key = stringStringEntry.getKey();
                if (isNoToken && TextUtils.equals("authorization", key)) {
                    continue;
                }
                headersbuilder.add(key, entry.getValue());
            }
        }
        headers = headersbuilder.build();
        return headers;
    }

    // ParameterizedType describing ResultWrapper with one type argument. For example, new
    // ResultType(User.class) stands for ResultWrapper<User>, a form that Gson can deserialize
    // into.
    private static class ResultType implements ParameterizedType {
        private final Type type;

        public ResultType(Type type) {
            this.type = type;
        }

        @Override
        public Type[] getActualTypeArguments() {
            return new Type[]{type};
        }

        @Override
        public Type getRawType() {
            return ResultWrapper.class;
        }

        @Override
        public Type getOwnerType() {
            return null;
        }
    }

    // Turns the caller's header map into the headers actually sent. For
    // {"authorization":"abc","uid":"7","imei":"1"} with isNoToken false, the result is
    // authorization "abc", base set to the encrypted {"uid":"7","imei":"1"}, platform, device and
    // imei "1". A null map yields an empty map, with no platform or device headers.
    private static Map<String, String> getHeadMap(Map<String, String> map, final boolean isNoToken) {
        Map<String, String> headMap = new HashMap<>();
        if (map != null) {
            JSONObject object = new JSONObject(map);

            String authorization = "";
            if (object.has("authorization")) {
                // The token keys are removed from the JSON before encryption, so they travel as
                // plain headers and do not appear inside "base".
                authorization = object.remove("authorization").toString();
            }
            String payToken = "";
            if (object.has("pay-token")) {
                payToken = object.remove("pay-token").toString();
            }
            String claimToken = "";
            if (object.has("claim-token")) {
                claimToken = object.remove("claim-token").toString();
            }

            String json = object.toString();
            String dataStr = AESCipher.getEncrypt(json, false);

            // When tokens are required but the map has no "authorization", the header is still
            // added, with an empty value.
            if (!isNoToken)
                headMap.put("authorization", authorization != null ? authorization : "");
            if (CommonUtils.StringNotNull(payToken))
                headMap.put("pay-token", payToken);
            if (CommonUtils.StringNotNull(claimToken)) headMap.put("claim-token", claimToken);

            headMap.put("base", dataStr);
            headMap.put("platform", UIUtils.getString(R.string.app_platform));
            headMap.put("device", ClientInfo.DEVICE);
            // imei is sent as a plain header in addition to staying inside the encrypted base.
            if (object.has("imei")) {
                headMap.put("imei", map.get("imei"));
            }
        }
        return headMap;
    }

    // Posts jsonStr as a raw application/json body, which is never encrypted. needEncryption only
    // chooses how the headers are built, and jsonStr must be non-null.
    public static <T> void post_3(final String url, String jsonStr, Map<String, String> map, boolean isNoToken, boolean needEncryption, final Callback<T> callback) {

        // Without encryption the caller's headers are sent exactly as given, with no base,
        // platform or device headers. The map must not be null here, because copying null throws.
        if (!needEncryption) {
            map = new HashMap<>(map);
        } else {
            map = getHeadMap(map, isNoToken);
        }

        final RequestBody requestBody = RequestBody.create(MediaType.get("application/json; charset=utf-8"), jsonStr.toString());
        Headers headers = setHeaders(map);

        if (checkUrl(url, callback)) {
            return;
        }

        final Request request = headers != null ?
                new Request.Builder()
                        .url(url)
                        .headers(headers)
                        .post(requestBody)
                        .build() :
                new Request.Builder()
                        .url(url)
                        .post(requestBody)
                        .build();

        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    callback.onFailure(41414, no_network_text);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                handleJSONResponse(url, call, response, callback);
            }
        });
    }

    // Blocking variant of post_3, so it must not run on Android's main thread. It performs no URL
    // check. It returns whatever handleResponseSync extracts, or null on any failure.
    public static <T> Object sync_post_3(final String url, String jsonStr, Map<String, String> map, boolean isNoToken, boolean needEncryption) {

        if (!needEncryption) {
            map = new HashMap<>(map);
        } else {
            map = getHeadMap(map, isNoToken);
        }

        final RequestBody requestBody = RequestBody.create(MediaType.get("application/json; charset=utf-8"), jsonStr.toString());
        Headers headers = setHeaders(map);

        final Request request = headers != null ?
                new Request.Builder()
                        .url(url)
                        .headers(headers)
                        .post(requestBody)
                        .build() :
                new Request.Builder()
                        .url(url)
                        .post(requestBody)
                        .build();


        // A transport error leaves response null, so the method returns null and callers cannot
        // tell a network error from a rejected response.
        Response response = null;
        try {
            response = okHttpClient.newCall(request).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (response != null) {
            try {
                return handleResponseSync(url, response);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    // Blocking GET built like get_2. A URL without http yields null before any request is made.
    public static Object getSync(final String url, Map<String, String> requestMap, Map<String, String> map, final boolean isNoToken) {
        map = getHeadMap(map, isNoToken);

        if (!CommonUtils.isContainsHttp(url)) {
            return null;
        }

        Request.Builder builder = new Request.Builder().url(url + getGetParamsString(requestMap));
        Headers headers = setHeaders(map, isNoToken);
        if (headers != null) {
            builder.headers(headers);
        }

        final Request request = builder.get()
                .build();

        //同步调用,返回Response,会抛出IO异常
        Response response = null;
        try {
            response = okHttpClient.newCall(request).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (response != null) {
            try {
                return handleResponseSync(url, response);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    // Blocking form POST built like post_2, with the encrypted params in the "data" field.
    public static Object postSync(final String url, Map<String, String> params, Map<String, String> map, final boolean isNoToken) {
        map = getHeadMap(map, isNoToken);

        if (!CommonUtils.isContainsHttp(url)) {
            return null;
        }

        RequestBody requestBody = new FormBody.Builder().add("data", AESCipher.getEncrypt(new JSONObject(params).toString(), false)).build();
        Headers headers = setHeaders(map);

        final Request request = headers != null ?
                new Request.Builder()
                        .url(url)
                        .headers(headers)
                        .post(requestBody)
                        .build() :
                new Request.Builder()
                        .url(url)
                        .post(requestBody)
                        .build();

        //同步调用,返回Response,会抛出IO异常
        Response response = null;
        try {
            response = okHttpClient.newCall(request).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (response != null) {
            try {
                return handleResponseSync(url, response);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    // Unwraps the JSON envelope. {"code":200,"data":X} returns X, {"code":200,"message":"ok"}
    // returns "ok", and {"code":200} alone returns null. Non-JSON text and non-2xx statuses also
    // return null.
    private static Object handleResponseSync(String url, Response response) throws JSONException {
        if (response == null || !response.isSuccessful()) {
            if (response != null) response.close();
            return null;
        }

        String resultStr = MyInterceptor.readResponseStr(response);

        if (HandlerJsonUtils.isJson(resultStr)) {
            JSONObject jsonObject;
            jsonObject = new JSONObject(resultStr);

            if (jsonObject.has("code")) {
                if (jsonObject.getInt("code") == 200) {
                    if (jsonObject.has("data")) {
                        return jsonObject.get("data");
                    } else if (jsonObject.has("message")) {
                        return jsonObject.get("message");
                    }
                } else {
                    // 403 posts a TokenTimeOutEvent flagged true and 401 one flagged false with
                    // error code 401, each carrying the server message or an empty string. Every
                    // non-200 code returns null.
                    if (jsonObject.getInt("code") == 403) {
                        //token失效
                        EventBusUtil.post(new TokenTimeOutEvent(true,
                                jsonObject.has("message") ? jsonObject.getString("message") : ""));
                    } else if (jsonObject.getInt("code") == 401) {
                        //token失效
                        EventBusUtil.post(new TokenTimeOutEvent(false,
                                jsonObject.has("message") ? jsonObject.getString("message") : "")
                                .setErrorCode(401));
                    }
                    return null;
                }
            } else {
                // responses without "code" report their status in "errCode"
                if (jsonObject.getInt("errCode") == 0 && jsonObject.has("data")) {
                    return jsonObject.get("data");
                }
            }
        }
        return null;
    }


}
