package live.renren.top.kit.third.utils;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import live.renren.top.app.BaseApp;

/**
 * Image files for chat messages (compressed image, thumbnail) and saving a picture to the gallery.
 */
public class ImageUtils {

    /**
     * Longest side of a thumbnail, in pixels.
     */
    private static final int THUMB_SIZE = 200;
    /**
     * Longest side of a compressed image, in pixels.
     */
    private static final int COMPRESS_SIZE = 1280;

    private static File getImageCacheDir() {
        File dir = new File(BaseApp.getContext().getCacheDir(), "image");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Decodes the file scaled down by a power of two so its longest side is not far above
     * maxSize.
     */
    private static Bitmap decodeScaled(String path, int maxSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int longest = Math.max(options.outWidth, options.outHeight);
        if (longest <= 0) {
            return null;
        }
        int sample = 1;
        while (longest / (sample * 2) >= maxSize) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int max = Math.max(w, h);
        if (max > maxSize) {
            float scale = maxSize / (float) max;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(w * scale)), Math.max(1, Math.round(h * scale)), true);
            if (scaled != bitmap) {
                bitmap.recycle();
            }
            bitmap = scaled;
        }
        return bitmap;
    }

    private static File writeJpeg(Bitmap bitmap, String prefix, int quality) {
        File file = new File(getImageCacheDir(), prefix + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            out.flush();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            bitmap.recycle();
        }
    }

    /**
     * A small JPEG thumbnail of the image at path, in the app's cache. Null when the image can't
     * be read.
     */
    public static File genThumbImgFile(String path) {
        Bitmap bitmap = decodeScaled(path, THUMB_SIZE);
        if (bitmap == null) {
            return null;
        }
        return writeJpeg(bitmap, "thumb_", 60);
    }

    /**
     * The image at path scaled to at most COMPRESS_SIZE on its longest side and saved as JPEG in
     * the app's cache. Null when the image can't be read.
     */
    public static File compressImage(String path) {
        Bitmap bitmap = decodeScaled(path, COMPRESS_SIZE);
        if (bitmap == null) {
            return null;
        }
        return writeJpeg(bitmap, "compress_", 80);
    }

    /**
     * Copies the picture file into the device gallery (Pictures). Returns whether it was saved.
     */
    public static boolean saveQrCodeImageFile(Context context, File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        String name = "qrcode_" + System.currentTimeMillis() + ".jpg";
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (uri == null) {
                    return false;
                }
                try (InputStream in = new FileInputStream(file); OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                    if (out == null) {
                        return false;
                    }
                    copy(in, out);
                }
                return true;
            } else {
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                File saved = FileUtils.copyFile(file, dir.getAbsolutePath(), name);
                if (saved == null) {
                    return false;
                }
                context.sendBroadcast(new android.content.Intent(android.content.Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(saved)));
                return true;
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return false;
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        out.flush();
    }
}
