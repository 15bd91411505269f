/*
 * Small working replacement of okhttputils (com.zhy.http.okhttp), written from the app's calls over the
 * served OkHttp 3.14.9: a built request, sent by execute(callback) through
 * OkHttpUtils' client. File uploads report their progress to the callback's inProgress.
 */
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class RequestCall {

    private final Request.Builder builder;
    private final RequestBody body;
    private final int id;

    public RequestCall(Request.Builder builder, RequestBody body, int id) {
        this.builder = builder;
        this.body = body;
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /** The OkHttp request; a multipart body is wrapped so that its upload progress reaches the callback. */
    public Request generateRequest(Callback<?> callback) {
        if (body == null) {
            return builder.build();
        }
        RequestBody sent = body instanceof MultipartBody && callback != null ? new ProgressBody(body, callback, id) : body;
        // Any body is sent with POST, whatever method the builder held; okhttputils' put(),
        // delete() and patch() requests send their body with their own method.
        return builder.post(sent).build();
    }

    public void execute(Callback<?> callback) {
        OkHttpUtils.getInstance().execute(this, callback);
    }

    private static final class ProgressBody extends RequestBody {

        private final RequestBody delegate;
        private final Callback<?> callback;
        private final int id;

        ProgressBody(RequestBody delegate, Callback<?> callback, int id) {
            this.delegate = delegate;
            this.callback = callback;
            this.id = id;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            long total = contentLength();
            Sink counting = new ForwardingSink(sink) {
                private long written;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    long done = written;
                    if (total > 0) {
                        OkHttpUtils.getInstance().runOnMain(() -> callback.inProgress(done * 1.0f / total, total, id));
                    }
                }
            };
            BufferedSink buffered = Okio.buffer(counting);
            delegate.writeTo(buffered);
            buffered.flush();
        }
    }
}
