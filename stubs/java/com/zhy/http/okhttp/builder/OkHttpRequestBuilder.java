/*
 * Small working replacement of okhttputils (com.zhy.http.okhttp), written from the app's calls over the
 * served OkHttp 3.14.9: what GetBuilder and PostFormBuilder share: url, tag,
 * headers and form or query parameters (kept in the order added).
 */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {

    protected String url;
    protected Object tag;
    protected final Map<String, String> headers = new LinkedHashMap<>();
    protected final Map<String, String> params = new LinkedHashMap<>();
    protected int id;

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T url(String url) {
        this.url = url;
        return self();
    }

    public T tag(Object tag) {
        this.tag = tag;
        return self();
    }

    public T addHeader(String key, String value) {
        headers.put(key, value);
        return self();
    }

    /** Replaces the parameters with the given ones. */
    public T params(Map<String, String> params) {
        this.params.clear();
        if (params != null) {
            this.params.putAll(params);
        }
        return self();
    }

    public T addParams(String key, String value) {
        params.put(key, value);
        return self();
    }

    public abstract RequestCall build();
}
