/*
 * Builds and sends form-encoded GET and POST requests, including file uploads, through the shared
 * OkHttpUtils client that init configures with a 100 MiB disk cache, a custom DNS, a per-host
 * in-memory cookie jar and dispatcher limits. Each send method follows the same path: it may
 * append the common URL parameters, adds a "Connection: close" header, reads the cancel tag and
 * encryption flag from a CallbackBase callback, adds the parameters through buildAddParams, and
 * then executes asynchronously with the callback. With encryption on, all parameters travel as one
 * encrypted field named "data". Helpers parse JSON replies with Gson, extract hosts from URLs,
 * keep three static DNS lookup maps, and write server domains into Config and SPUtil.
 */
package live.renren.top.kit.base;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.lang.reflect.Type;
import java.net.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;


import live.renren.top.R;
import live.renren.top.app.BaseApp;
import live.renren.top.app.Config;
import live.renren.top.kit.bean.DomainData;
import live.renren.top.kit.bean.DomainListData;
import live.renren.top.kit.net.MyAliDns;
import live.renren.top.kit.net.MyInterceptor;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.LogUtils;
import live.renren.top.kit.utils.NetWorkUtils;
import live.renren.top.kit.utils.SPUtil;
import live.renren.top.kit.utils.aes.AESCipher;

import okhttp3.Cache;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 网络请求框架
 */

public class BaseNetUtil {
    
    
    public static final String OK_HTTP_LOG_TAG = "rrty_okhttp";
    
    /**
     * init passes this value together with TimeUnit.SECONDS, so the connect, read and write
     * timeouts are each 15 seconds.
     */
    public final static int TIME_OUT_MILLIS = 15;
    public final static int TIME_OUT_MILLIS_30 = 30;
    
    public final static TimeUnit DEF_TIME_UNIT = TimeUnit.MILLISECONDS;
    
    //缓存总的文件名
    public static File cacheFile = new File(BaseApp.getContext().getCacheDir(), BaseApp.getContext()
            .getString(R.string.RRNetWorkCache));
    
    //缓存容量
    static Cache cache = new Cache(cacheFile, 1024 * 1024 * 100L);
    //设置缓存
    static Interceptor NetCacheInterceptor = chain -> {
        Response response = chain.proceed(chain.request());
        
        Response prepared = response.newBuilder()
                .header("Cache-Control", "public, max-age=" + 0)
                .removeHeader("Pragma")
                .build();
        return prepared;
    };
    
    
    static Interceptor OfflineCacheInterceptor = chain -> {
        
        Request request = chain.request();
        
        // Looks in the query string for the offline-cache marker that the get methods add. The
        // marker's name and value are both AES-encrypted, so it is found only if
        // AESCipher.getEncrypt gives the same output for the same input every time.
        HashMap<String, String> mData = IntentUtils.getUrlParam(request.url().query());
        String net_work_cache_key = AESCipher.getEncrypt("NET_WORK_CACHE");
        boolean net_work_cache = false;
        if (mData.containsKey(net_work_cache_key)) {
            // The decrypted value goes through Boolean.parseBoolean, so anything other than a
            // case-insensitive "true" leaves offline caching off.
            net_work_cache = (boolean) Boolean.parseBoolean(AESCipher.getDecrypt(mData.get(net_work_cache_key)));
        }
        //没网 并可以离线缓存
        if (!NetWorkUtils.isNetworkConnected() && net_work_cache) {
            
            // The request is rewritten only when there is no network and it carries the marker; it
            // then accepts a cached copy of any age. With only-if-cached, OkHttp answers 504
            // instead of using the network when nothing is cached. Requests sent while online pass
            // through unchanged.
            request = request.newBuilder()
                    .header("Cache-Control", "public, only-if-cached, max-stale=" + Integer.MAX_VALUE)
                    .build();
        }
        
        
        Response response = chain.proceed(request);
        return response;
    };
    
    
    /**
     * These are three independent key-to-value tables, selected by the dnsType argument 1, 2 or 3
     * in putDnsKeyValue and getDnsValue.
     */
    public static Map<String, String> dnsMap_1 = new HashMap<>();
    public static Map<String, String> dnsMap_2 = new HashMap<>();
    
    public static Map<String, String> dnsMap_3 = new HashMap<>();
    
    private BaseNetUtil() {
    
    }
    
    /**
     * Cancels every queued or running request tagged with this object, whether the tag came from
     * the tag overloads or from a callback's cancel tag.
     */
    public static void cancel(Object tag) {
        OkHttpUtils.getInstance().cancelTag(tag);
    }
    
    /**
     * Shortcut that sends without appending the common URL parameters.
     */
    public static void post(String url, Map<String, String> params, final Callback callback) {
        post(false, url, params, callback);
    }
    
    public static void get(String url, Map<String, String> params, final Callback callback) {
        get(false, url, params, callback);
    }
    
    /**
     * @param isAddHeadParams 是否需要增加平台头参
     */
    public static void post(boolean isAddHeadParams, String url, Map<String, String> params, final Callback callback) {
        // Nothing is sent when the URL fails the StringNotNull check, and the callback is then
        // never invoked.
        if (CommonUtils.StringNotNull(url)) {
            if (isAddHeadParams) {
                url = addHeadParams(url, callback);
            }
            PostFormBuilder postFormBuilder = OkHttpUtils.
                    post().
                    url(url);
            
            // Asks the server to close the connection after the reply instead of keeping it open
            // for reuse.
            postFormBuilder.addHeader("Connection", "close");
            
            boolean isNeedDecrypt = false;
            boolean isAllowNullParams = false;
            // The callback's cancel tag becomes the request tag, and the allow-null flag is read
            // only when that tag is present; otherwise parameters with null or empty values are
            // dropped.
            if (callback != null && callback instanceof CallbackBase) {
                CallbackBase guoGuoNetCallBack = (CallbackBase) callback;
                if (CommonUtils.StringNotNull(guoGuoNetCallBack.getCancelTag())) {
                    postFormBuilder = postFormBuilder.tag(guoGuoNetCallBack.getCancelTag());
                    isAllowNullParams = guoGuoNetCallBack.isAllowNullParams();
                }
                isNeedDecrypt = ((GuoGuoNetCallBack) callback).isNeedDecrypt;
            }
            
            // The parameters go into the form body, either one by one or as a single encrypted
            // "data" field.
            buildAddParams(postFormBuilder, params, isNeedDecrypt, isAllowNullParams);
            
            
            postFormBuilder.build().execute(callback);
        }
    }
    
    /**
     * Always appends the common parameters and tags the request with the given object. Null values
     * are always dropped, because allow-null is passed as false.
     */
    public static void post(Object tag, String url, Map<String, String> params, final Callback callback) {
        url = addHeadParams(url);
        PostFormBuilder postFormBuilder = OkHttpUtils.
                post().tag(tag).
                url(url);
        
        postFormBuilder.addHeader("Connection", "close");
        
        
        boolean isNeedDecrypt = callback != null && callback instanceof CallbackBase ?
                ((GuoGuoNetCallBack) callback).isNeedDecrypt : false;
        
        buildAddParams(postFormBuilder, params, isNeedDecrypt, false);
        postFormBuilder.build()
                .execute(callback);
        
    }
    
    /**
     * @param isAddHeadParams 是否需要增加平台头参
     */
    public static void get(boolean isAddHeadParams, String url, Map<String, String> params, final Callback callback) {
        
        // For GET, the parameters added by buildAddParams end up in the query string, which is
        // where OfflineCacheInterceptor reads the cache marker.
        if (isAddHeadParams) {
            url = addHeadParams(url, callback);
        }
        
        GetBuilder getBuilder = OkHttpUtils.get()
                .url(url);
        
        getBuilder.addHeader("Connection", "close");
        
        
        boolean isNeedDecrypt = false;
        if (callback != null && callback instanceof CallbackBase) {
            CallbackBase guoGuoNetCallBack = (CallbackBase) callback;
            if (CommonUtils.StringNotNull(guoGuoNetCallBack.getCancelTag()))
                getBuilder = getBuilder.tag(guoGuoNetCallBack.getCancelTag());
            
            // The offline-cache marker is added only when the callback asks for caching and the
            // common parameters were requested; the tag overload adds it whenever caching is asked
            // for.
            if (guoGuoNetCallBack.isCache && isAddHeadParams)
                getBuilder.addParams(AESCipher.getEncrypt("NET_WORK_CACHE"), AESCipher.getEncrypt("true"));
            isNeedDecrypt = ((GuoGuoNetCallBack) callback).isNeedDecrypt;
        }
        
        
        buildAddParams(getBuilder, params, isNeedDecrypt, false);
        
        getBuilder.build().execute(callback);
    }
    
    /**
     * The given tag is set first and is then replaced by the callback's cancel tag when that tag
     * is non-empty.
     */
    public static void get(Object tag, String url, Map<String, String> params, final Callback callback) {
        url = addHeadParams(url, callback);
        
        GetBuilder getBuilder = OkHttpUtils.get()
                .tag(tag)
                .url(url);
        getBuilder.addHeader("Connection", "close");
        
        
        boolean isNeedDecrypt = false;
        if (callback != null && callback instanceof CallbackBase) {
            CallbackBase guoGuoNetCallBack = (CallbackBase) callback;
            if (CommonUtils.StringNotNull(guoGuoNetCallBack.getCancelTag()))
                getBuilder = getBuilder.tag(guoGuoNetCallBack.getCancelTag());
            
            if (guoGuoNetCallBack.isCache)
                getBuilder.addParams(AESCipher.getEncrypt("NET_WORK_CACHE"), AESCipher.getEncrypt("true"));
            
            
            isNeedDecrypt = ((GuoGuoNetCallBack) callback).isNeedDecrypt;
        }
        buildAddParams(getBuilder, params, isNeedDecrypt, false);
        
        getBuilder.build().execute(callback);
    }
    
    
    /**
     * Registers the configured client with OkHttpUtils. The request methods reach it through
     * OkHttpUtils.getInstance and the builders returned by OkHttpUtils.get and post.
     */
    public static OkHttpUtils init() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        
        if (!BaseApp.isDebug) {
            // In release builds, NO_PROXY makes every connection go direct and ignores any system
            // proxy; debug builds keep the default proxy selection.
            builder.proxy(Proxy.NO_PROXY);
        }
        OkHttpClient okHttpClient = builder
                .connectTimeout(TIME_OUT_MILLIS, TimeUnit.SECONDS)
                .readTimeout(TIME_OUT_MILLIS, TimeUnit.SECONDS)
                .writeTimeout(TIME_OUT_MILLIS, TimeUnit.SECONDS)
                .dns(new MyAliDns(BaseApp.getContext()))
                .addInterceptor(new MyInterceptor())
                .cache(cache)
                
                .retryOnConnectionFailure(true)
                .cookieJar(new CookieJar() {
                    // Cookies live only in memory and are keyed by host alone. Each response
                    // replaces the host's whole list rather than merging into it, and a host with
                    // no entry gets an empty list. Both methods are synchronized because OkHttp
                    // may call them from several worker threads at once.
                    private final HashMap<String, List<Cookie>> cookieStore = new HashMap<>();
                    
                    @Override public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                        cookieStore.put(url.host(), cookies);
                    }
                    
                    @Override public synchronized List<Cookie> loadForRequest(HttpUrl url) {
                        List<Cookie> cookies = cookieStore.get(url.host());
                        return cookies != null ? cookies : new ArrayList<Cookie>();
                    }
                })
                
                .build();
        // With these limits, at most 30 requests run at once and no more than 10 go to one host;
        // further calls wait in the dispatcher queue.
        okHttpClient.dispatcher().setMaxRequestsPerHost(10);
        //默认最大请求数为64
        okHttpClient.dispatcher().setMaxRequests(30);
        
        return OkHttpUtils.initClient(okHttpClient);
    }
    
    
    /**
     * With encryption on, the whole map becomes one JSON object encrypted into a single "data"
     * parameter, e.g. {uid=7} is sent as data=<encrypted {"uid":"7"}>. Otherwise each entry is
     * added on its own. Entries whose key fails StringNotNull are dropped, and unless null values
     * are allowed, so are entries whose value fails it. Nothing is added when the map fails
     * MapNotNull.
     */
    private static void buildAddParams(GetBuilder getBuilder, Map<String, String> params,
                                       boolean isNeedDecrypt, boolean isAllowNullParams) {
        
        
        if (CommonUtils.MapNotNull(params)) {
            if (isNeedDecrypt) {
                Map<String, String> temp = isAllowNullParams ? params : CommonUtils.moveNullValue(params);
                
                getBuilder.addParams("data", AESCipher.getEncrypt(new JSONObject(temp).toString()));
                
            } else {
                
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    
                    if (isAllowNullParams) {
                        if (CommonUtils.StringNotNull(key))
                            getBuilder.addParams(key, value);
                    } else {
                        if (CommonUtils.StringNotNull(key, value))
                            getBuilder.addParams(key, value);
                    }
                }
            }
        }
    }
    
    /**
     * Follows the same rules as the GET variant, but the parameters land in the POST form body.
     */
    private static void buildAddParams(PostFormBuilder postFormBuilder, Map<String, String> params,
                                       boolean isNeedDecrypt, boolean isAllowNullParams) {
        
        if (CommonUtils.MapNotNull(params)) {
            
            if (isNeedDecrypt) {
                
                Map<String, String> temp = isAllowNullParams ? params : CommonUtils.moveNullValue(params);
                postFormBuilder.addParams("data", AESCipher.getEncrypt(new JSONObject(temp).toString()));
                
            } else {
                
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    
                    
                    if (isAllowNullParams) {
                        if (CommonUtils.StringNotNull(key))
                            postFormBuilder.addParams(key, value);
                    } else {
                        if (CommonUtils.StringNotNull(key, value))
                            postFormBuilder.addParams(key, value);
                    }
                }
            }
        }
    }
    
    /**
     * 用single 上传单个文件
     */
    public static void postUpLoadSingleFile(String url, Map<String, String> queryParams, String singleFilePath, Callback callback) {
        // Appends the common parameters to the URL and also seeds the form with the map from
        // generateCommonParams, which is empty.
        url = addHeadParams(url);
        
        PostFormBuilder postFormBuilder = OkHttpUtils.
                post().
                url(url)
                .params(generateCommonParams());
        
        postFormBuilder.addHeader("Connection", "close");
        
        
        if (!TextUtils.isEmpty(singleFilePath)) {
            // The file is sent under the form field "file", with its full path as the file name;
            // an empty path sends the form without a file.
            postFormBuilder.addFile("file", singleFilePath, new File(singleFilePath));
        }
        
        boolean isNeedDecrypt = false;
        if (callback != null && callback instanceof CallbackBase) {
            CallbackBase guoGuoNetCallBack = (CallbackBase) callback;
            if (CommonUtils.StringNotNull(guoGuoNetCallBack.getCancelTag()))
                postFormBuilder = postFormBuilder.tag(guoGuoNetCallBack.getCancelTag());
            
            isNeedDecrypt = ((GuoGuoNetCallBack) callback).isNeedDecrypt;
        }
        
        buildAddParams(postFormBuilder, queryParams, isNeedDecrypt, false);
        
        
        postFormBuilder.build().execute(callback);
    }
    
    /**
     * Uploads every non-empty path in the map under the same form field "files", in the map's
     * insertion order. The map keys are not used, and each file's full path serves as its file
     * name.
     */
    public static void postUpLoadFile(String url, Map<String, String> queryParams, LinkedHashMap<String, String> singleFilePaths,
                                      Callback callback) {
        url = addHeadParams(url, callback);
        
        PostFormBuilder postFormBuilder = OkHttpUtils.
                post().
                url(url);
        
        postFormBuilder.addHeader("Connection", "close");
        
        
        boolean isNeedDecrypt = false;
        
        if (callback != null && callback instanceof CallbackBase) {
            
            
            CallbackBase guoGuoNetCallBack = (CallbackBase) callback;
            if (CommonUtils.StringNotNull(guoGuoNetCallBack.getCancelTag()))
                postFormBuilder = postFormBuilder.tag(guoGuoNetCallBack.getCancelTag());
            
            isNeedDecrypt = ((GuoGuoNetCallBack) callback).isNeedDecrypt;
        }
        
        
        if (singleFilePaths != null) {
            Iterator<Map.Entry<String, String>> it = singleFilePaths.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> entry = it.next();
                String value = entry.getValue();
                if (CommonUtils.StringNotNull(value))
                    postFormBuilder.addFile("files", value, new File(value));
            }
        }
        
        buildAddParams(postFormBuilder, queryParams, isNeedDecrypt, false);
        
        
        postFormBuilder.build().execute(callback);
        
    }
    
    
    /*
    公共头参
     */
    public static Map<String, String> generateCommonParams() {
        // Returns a new empty map on each call, so addHeadParams leaves URLs unchanged and the
        // single-file upload form starts with no extra fields.
        Map<String, String> params = new HashMap<>();
        return params;
    }
    
    
    /**
     * Appends the common parameters straight onto the URL as "&k=v" pairs, so the URL must already
     * contain a "?" for the result to be a valid query.
     */
    public static String addHeadParams(String url) {
        Map paramsMap = generateCommonParams();
        return url + getParamsByMap(paramsMap, false);
    }
    
    /**
     * The callback is not used, so the result is the same as the single-argument overload.
     */
    public static String addHeadParams(String url, Callback callback) {
        Map paramsMap = generateCommonParams();
        return url + getParamsByMap(paramsMap, false);
    }
    
    /**
     * Turns each entry into "&key=value" without URL encoding, e.g. {a=1} gives "&a=1", and skips
     * entries whose key or value fails StringNotNull. With the flag set, the whole map is sent as
     * one "&base=" pair holding the encrypted JSON. Returns "" when the map fails MapNotNull.
     */
    public static String getParamsByMap(Map<String, String> map, boolean isNeedDecrypt) {
        StringBuilder sb = new StringBuilder();
        if (CommonUtils.MapNotNull(map)) {
            
            if (isNeedDecrypt) {
                sb.append("&").append("base").append("=").append(AESCipher.getEncrypt(new JSONObject(map).toString()));
            } else {
                
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    if (entry != null) {
                        String key = entry.getKey();
                        String value = entry.getValue();
                        if (CommonUtils.StringNotNull(key, value))
                            sb.append("&").append(key).append("=").append(value);
                    }
                    
                }
            }
            
        }
        return sb.toString();
    }
    
    /**
     * 解析获取到的 json
     */
    public static <T> T parseFromJson(String json, Type typeToken) {
        // Returns null for an empty string, a null type, or any exception Gson throws while
        // parsing, so callers must check for null rather than catch errors.
        try {
            T t = TextUtils.isEmpty(json) || typeToken == null ? null : new Gson().fromJson(json, typeToken);
            return t;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    
    public static String getHost(String url) {
        if (TextUtils.isEmpty(url))
            return "";
        
        if (url.contains("wss://") || url.contains("ws://")) {
            String webUrl = url.replace("wss://", "");
            webUrl = webUrl.replace("ws://", "");
            webUrl = "http://" + webUrl;
            try {
                
                
                URL murl = new URL(webUrl);
                String host = murl.getHost();
                return host;
            } catch (Exception e) {
                LogUtils.e("BaseNetUtil", "getHost  e  " + e.toString());
            }
        }
        
        String temp = url.substring(url.indexOf("://") + 3);
        
        if (temp.contains("/"))
            temp = temp.substring(0, temp.indexOf("/"));
        
        if (temp.contains("?"))
            temp = temp.substring(0, temp.indexOf("?"));
        
        return temp;
    }
    
    /**
     * dnsType 1, 2 and 3 select dnsMap_1, dnsMap_2 and dnsMap_3, and storing an existing key
     * overwrites its value.
     */
    public static void putDnsKeyValue(int dnsType, String key, String value) {
        Map<String, String> tempDnsMap = null;
        if (dnsType == 1) {
            tempDnsMap = dnsMap_1;
        } else if (dnsType == 2) {
            tempDnsMap = dnsMap_2;
        } else if (dnsType == 3) {
            tempDnsMap = dnsMap_3;
        }
        if (tempDnsMap == null) {
            tempDnsMap = new HashMap<>();
        }
        tempDnsMap.put(key, value);
    }
    
    /**
     * Returns null when the key has not been stored in the selected map.
     */
    public static String getDnsValue(int dnsType, String key) {
        Map<String, String> tempDnsMap = null;
        if (dnsType == 1) {
            tempDnsMap = dnsMap_1;
        } else if (dnsType == 2) {
            tempDnsMap = dnsMap_2;
        } else if (dnsType == 3) {
            tempDnsMap = dnsMap_3;
        }
        if (tempDnsMap == null) {
            tempDnsMap = new HashMap<>();
        }
        return tempDnsMap.get(key);
    }
    
    /**
     * Adds the pair only when both strings pass StringNotNull, so an empty value leaves any
     * existing entry as it is.
     */
    public static void putStringParams(HashMap map, String paramsTitle, String paramsValue) {
        
        if (map == null) {
            map = new HashMap();
        }
        if (CommonUtils.StringNotNull(paramsTitle, paramsValue))
            map.put(paramsTitle, paramsValue);
    }
    
    
    /**
     * Fills only the Config addresses that are still empty, so values already set, for example by
     * setNewDomainUrl, are kept; the domain object only supplies defaults.
     */
    public static void setDefaultDomainUrl(DomainData domain) {
        
        if (CommonUtils.isEmpty(Config.APP_SERVER_ADDRESS))
            Config.APP_SERVER_ADDRESS = domain.getApi();
        if (CommonUtils.isEmpty(Config.SOCKET_API))
            Config.SOCKET_API = domain.getSocket_api();
        if (CommonUtils.isEmpty(Config.OPENIM_ZB))
            Config.OPENIM_ZB = domain.getOpenim_zb_api();
        if (CommonUtils.isEmpty(Config.OPENIM_CHAT))
            Config.OPENIM_CHAT = domain.getOpenim_chat_api();
        if (CommonUtils.isEmpty(Config.OPENIM_API))
            Config.OPENIM_API = domain.getOpenim_api();
        if (CommonUtils.isEmpty(Config.OPENIM_WS))
            Config.OPENIM_WS = domain.getOpenim_ws();
        if (CommonUtils.isEmpty(Config.SOCKET_URL))
            Config.SOCKET_URL = domain.getSocket();
    }
    
    /**
     * For each address list, the first entry is used if the list is non-empty and that entry is
     * non-empty. It overwrites Config and is saved in SPUtil under a fixed key, and the socket API
     * and OpenIM ZB lists are also saved whole. An empty list leaves the current value as it is,
     * and APP_SERVER_ADDRESS is not changed here.
     */
    public static void setNewDomainUrl(DomainListData domain) {
        if (domain == null)
            return;
        if (CommonUtils.ListNotNull(domain.getSocket_list()) && !CommonUtils.isEmptyOrNull(domain.getSocket_list().get(0))) {
            Config.SOCKET_URL = domain.getSocket_list().get(0);
            SPUtil.setStringValue("socket_domain_url", Config.SOCKET_URL);
        }
        if (CommonUtils.ListNotNull(domain.getSocket_api_list()) && !CommonUtils.isEmptyOrNull(domain.getSocket_api_list().get(0))) {
            Config.SOCKET_API = domain.getSocket_api_list().get(0);
            SPUtil.setStringValue("socket_api_url", Config.SOCKET_API);
            SPUtil.setSocketDefaultDomainUrl(domain.getSocket_api_list());
        }
        if (CommonUtils.ListNotNull(domain.getOpenim_api_list()) && !CommonUtils.isEmptyOrNull(domain.getOpenim_api_list().get(0))) {
            Config.OPENIM_API = domain.getOpenim_api_list().get(0);
            SPUtil.setStringValue("OPENIM_API", Config.OPENIM_API);
        }
        if (CommonUtils.ListNotNull(domain.getOpenim_ws_list()) && !CommonUtils.isEmptyOrNull(domain.getOpenim_ws_list().get(0))) {
            Config.OPENIM_WS = domain.getOpenim_ws_list().get(0);
            SPUtil.setStringValue("OPENIM_WS", Config.OPENIM_WS);
        }
        if (CommonUtils.ListNotNull(domain.getOpenim_zb_api_list()) && !CommonUtils.isEmptyOrNull(domain.getOpenim_zb_api_list().get(0))) {
            Config.OPENIM_ZB = domain.getOpenim_zb_api_list().get(0);
            SPUtil.setStringValue("OPENIM_ZB", Config.OPENIM_ZB);
            SPUtil.setOpenimZB_DomainUrlList(domain.getOpenim_zb_api_list());
        }
        if (CommonUtils.ListNotNull(domain.getOpenim_chat_list()) && !CommonUtils.isEmptyOrNull(domain.getOpenim_chat_list().get(0))) {
            Config.OPENIM_CHAT = domain.getOpenim_chat_list().get(0);
            SPUtil.setStringValue("OPENIM_CHAT", Config.OPENIM_CHAT);
        }
    }
    
    /**
     * Replaces only the main server address in Config and does not save it to SPUtil.
     */
    public static void setNewDomainUrl(String ip) {
        Config.APP_SERVER_ADDRESS = ip;
    }
}
