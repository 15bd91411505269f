/*
 * Small working replacement of okhttputils (com.zhy.http.okhttp), written from the app's calls over the
 * served OkHttp 3.14.9: the callback a built request is executed with. parseNetworkResponse runs on
 * OkHttp's worker thread; onBefore, inProgress, onError, onResponse and onAfter run on the main thread.
 */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class Callback<T> {

    /** Before the request is sent. */
    public void onBefore(Request request, int id) {
    }

    /** After onResponse or onError. */
    public void onAfter(int id) {
    }

    /** Upload progress of a request with files, from 0 to 1 of total bytes. */
    public void inProgress(float progress, long total, int id) {
    }

    /** Whether the response counts as a success; otherwise onError gets an IOException with the code. */
    public boolean validateReponse(Response response, int id) {
        return response.isSuccessful();
    }

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
