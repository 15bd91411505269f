/*
 * Small working replacement of okhttputils (com.zhy.http.okhttp), written from the app's calls over the
 * served OkHttp 3.14.9: holds the OkHttpClient, starts the builders, runs
 * requests asynchronously and hands the results to the callback on the main thread (through a Handler
 * on the main Looper), and cancels requests by tag.
 */
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpUtils {

    private static volatile OkHttpUtils instance;

    private final OkHttpClient okHttpClient;
    private final Handler delivery = new Handler(Looper.getMainLooper());

    private OkHttpUtils(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient != null ? okHttpClient : new OkHttpClient();
    }

    /** Sets the client once; later calls keep the first one. */
    public static OkHttpUtils initClient(OkHttpClient okHttpClient) {
        if (instance == null) {
            synchronized (OkHttpUtils.class) {
                if (instance == null) {
                    instance = new OkHttpUtils(okHttpClient);
                }
            }
        }
        return instance;
    }

    public static OkHttpUtils getInstance() {
        return initClient(null);
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    /** Cancels every queued or running request whose tag equals the given one. */
    public void cancelTag(Object tag) {
        List<Call> calls = new ArrayList<>(okHttpClient.dispatcher().queuedCalls());
        calls.addAll(okHttpClient.dispatcher().runningCalls());
        for (Call call : calls) {
            // A null tag cancels nothing in this stub, unlike okhttputils, whose cancelTag calls
            // equals on the tag and so throws a NullPointerException for null.
            if (tag != null && tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void execute(RequestCall requestCall, Callback callback) {
        final Callback target = callback != null ? callback : new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) {
                return null;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(Object response, int id) {
            }
        };
        final int id = requestCall.getId();
        Request request = requestCall.generateRequest(target);
        runOnMain(() -> target.onBefore(request, id));
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFailResult(call, e, target, id);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (call.isCanceled()) {
                        sendFailResult(call, new IOException("Canceled!"), target, id);
                        return;
                    }
                    if (!target.validateReponse(response, id)) {
                        sendFailResult(call, new IOException("request failed , response's code is : " + response.code()), target, id);
                        return;
                    }
                    Object result = target.parseNetworkResponse(response, id);
                    delivery.post(() -> {
                        target.onResponse(result, id);
                        target.onAfter(id);
                    });
                } catch (Exception e) {
                    sendFailResult(call, e, target, id);
                } finally {
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    private void sendFailResult(Call call, Exception e, Callback<?> callback, int id) {
        delivery.post(() -> {
            callback.onError(call, e, id);
            callback.onAfter(id);
        });
    }

    /** Runs at once on the main thread, or posts there from any other thread. */
    public void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            delivery.post(runnable);
        }
    }
}
