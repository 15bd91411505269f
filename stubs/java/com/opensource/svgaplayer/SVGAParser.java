/* Stand-in for the SVGA player (com.opensource.svgaplayer), written from the app's calls. Nothing here shows an SVGA
 * animation, so files are loaded but not parsed or drawn:
 * loads an SVGA file from the assets or from a URL on a background thread and calls back on the main thread
 * with an SVGAVideoEntity holding its bytes (onError when it cannot be read). The Kotlin companion is kept, so
 * the app reaches the shared parser as SVGAParser.Companion.shareParser(). */
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SVGAParser {

    public static final Companion Companion = new Companion();

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Context context;

    public SVGAParser(Context context) {
        this.context = context != null ? context.getApplicationContext() : null;
    }

    public static final class Companion {
        private SVGAParser shared;

        private Companion() {
        }

        public synchronized SVGAParser shareParser() {
            if (shared == null) {
                shared = new SVGAParser(null);
            }
            return shared;
        }
    }

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void decodeFromAssets(final String name, final ParseCompletion callback) {
        if (context == null) {
            deliver(callback, null);
            return;
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                SVGAVideoEntity entity = null;
                try (InputStream in = context.getAssets().open(name)) {
                    entity = new SVGAVideoEntity(name, readAll(in));
                } catch (IOException ignored) {
                    // Not in the assets: reported as an error below.
                }
                deliver(callback, entity);
            }
        });
    }

    public void decodeFromURL(final URL url, final ParseCompletion callback) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                String source = url.toString();
                File cached = SVGACache.INSTANCE.cacheFile(md5(source));
                SVGAVideoEntity entity = null;
                try {
                    byte[] data;
                    if (cached != null && cached.isFile()) {
                        try (InputStream in = new FileInputStream(cached)) {
                            data = readAll(in);
                        }
                    } else {
                        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                        try (InputStream in = connection.getInputStream()) {
                            data = readAll(in);
                        } finally {
                            connection.disconnect();
                        }
                        if (cached != null) {
                            try (FileOutputStream out = new FileOutputStream(cached)) {
                                out.write(data);
                            }
                        }
                    }
                    entity = new SVGAVideoEntity(source, data);
                } catch (IOException ignored) {
                    // Unreachable or unreadable: reported as an error below.
                }
                deliver(callback, entity);
            }
        });
    }

    private static void deliver(final ParseCompletion callback, final SVGAVideoEntity entity) {
        if (callback == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (entity != null) {
                    callback.onComplete(entity);
                } else {
                    callback.onError();
                }
            }
        });
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | IOException e) {
            return Integer.toHexString(text.hashCode());
        }
    }
}
