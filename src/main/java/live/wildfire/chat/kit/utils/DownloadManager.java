package live.wildfire.chat.kit.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a media file into a folder, reporting progress, and names cached media files by the
 * md5 of their URL.
 */
public class DownloadManager {
    private static final OkHttpClient client = new OkHttpClient();

    public interface OnDownloadListener {
        /** Called on the download thread with the saved file. */
        void onSuccess(File file);

        /** Percent done, 0 to 100, when the size is known. */
        void onProgress(int progress);

        void onFail();
    }

    /** The lower-case hex md5 of the text ("" for null). */
    public static String md5(String text) {
        if (text == null) {
            return "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(text.getBytes("UTF-8"));
            String hex = new BigInteger(1, bytes).toString(16);
            StringBuilder padded = new StringBuilder();
            for (int i = hex.length(); i < 32; i++) {
                padded.append('0');
            }
            return padded.append(hex).toString();
        } catch (NoSuchAlgorithmException | IOException e) {
            return String.valueOf(text.hashCode());
        }
    }

    /**
     * Downloads url into dir/name. The file is written under a temporary name and renamed when
     * complete, so a failed download leaves no partial file behind.
     */
    public static void download(String url, String dir, String name, OnDownloadListener listener) {
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            listener.onFail();
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onFail();
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    response.close();
                    listener.onFail();
                    return;
                }
                File folder = new File(dir);
                if (!folder.exists() && !folder.mkdirs()) {
                    response.close();
                    listener.onFail();
                    return;
                }
                File target = new File(folder, name);
                File temp = new File(folder, name + ".download");
                long total = body.contentLength();
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int lastProgress = -1;
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        done += read;
                        if (total > 0) {
                            int progress = (int) (done * 100 / total);
                            if (progress != lastProgress) {
                                lastProgress = progress;
                                listener.onProgress(progress);
                            }
                        }
                    }
                } catch (IOException e) {
                    temp.delete();
                    listener.onFail();
                    return;
                } finally {
                    response.close();
                }
                if (temp.renameTo(target)) {
                    listener.onSuccess(target);
                } else {
                    temp.delete();
                    listener.onFail();
                }
            }
        });
    }
}
