/*
 * Small working replacement of PictureSelector (com.luck.picture.lib), written from the app's calls:
 * writes a bitmap to a file as a full-quality JPEG, creating the folders it needs.
 */
package com.luck.picture.lib.tools;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class BitmapUtils {

    private BitmapUtils() {
    }

    public static void saveBitmapFile(Bitmap bitmap, File file) {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (IOException e) {
            Log.e("BitmapUtils", "saveBitmapFile " + file, e);
        }
    }
}
