package live.renren.top.kit.net;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import live.renren.top.kit.base.BaseNetUtil;
import live.renren.top.kit.utils.LogUtils;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;

/**
 * Logs every request of the app's client: method, URL, the status and time of the answer and its
 * body. The body is read from a copy of the buffer, so the caller still gets all of it.
 */
public class MyInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.nanoTime();
        LogUtils.d(BaseNetUtil.OK_HTTP_LOG_TAG, "--> " + request.method() + " " + request.url());
        Response response = chain.proceed(request);
        long tookMs = (System.nanoTime() - start) / 1000000L;
        LogUtils.d(BaseNetUtil.OK_HTTP_LOG_TAG, "<-- " + response.code() + " " + request.url() + " (" + tookMs + "ms) "
                + readResponseStr(response));
        return response;
    }

    /**
     * The body of the response as text (in its charset, UTF-8 when none is given), without
     * consuming it. "" when there is no body or it cannot be read.
     */
    public static String readResponseStr(Response response) {
        ResponseBody body = response.body();
        if (body == null) {
            return "";
        }
        try {
            BufferedSource source = body.source();
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.getBuffer();
            Charset charset = StandardCharsets.UTF_8;
            MediaType contentType = body.contentType();
            if (contentType != null) {
                charset = contentType.charset(StandardCharsets.UTF_8);
            }
            return buffer.clone().readString(charset);
        } catch (IOException e) {
            LogUtils.e(BaseNetUtil.OK_HTTP_LOG_TAG, "readResponseStr " + e);
            return "";
        }
    }
}
