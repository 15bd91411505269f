/*
 * Small working replacement of okhttputils (com.zhy.http.okhttp), written from the app's calls over the
 * served OkHttp 3.14.9: a POST of form parameters, sent url-encoded, or as
 * multipart/form-data when files are added.
 */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {

    private static final class FileInput {
        final String key;
        final String filename;
        final File file;

        FileInput(String key, String filename, File file) {
            this.key = key;
            this.filename = filename;
            this.file = file;
        }
    }

    private final List<FileInput> files = new ArrayList<>();

    /** Adds a file part under the form field name, with the given filename. */
    public PostFormBuilder addFile(String name, String filename, File file) {
        files.add(new FileInput(name, filename, file));
        return this;
    }

    @Override
    public RequestCall build() {
        RequestBody body;
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                form.add(param.getKey(), param.getValue());
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> param : params.entrySet()) {
                multipart.addFormDataPart(param.getKey(), param.getValue());
            }
            for (FileInput input : files) {
                String type = URLConnection.guessContentTypeFromName(input.filename);
                multipart.addFormDataPart(input.key, input.filename,
                        RequestBody.create(MediaType.get(type != null ? type : "application/octet-stream"), input.file));
            }
            body = multipart.build();
        }
        Request.Builder request = new Request.Builder()
                .url(url)
                .headers(Headers.of(headers))
                .tag(tag);
        return new RequestCall(request, body, id);
    }
}
