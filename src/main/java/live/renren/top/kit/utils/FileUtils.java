/*
 * Turns a Uri from another app into a readable path for callers that need a File. getPath tries
 * the cheap lookups first and copies only as a last resort. Each lookup runs its own query or
 * stream, closed by try-with-resources, and they share no state. Each failing step gives null and
 * lets the next one try.
 */
package live.renren.top.kit.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers for content picked from other apps.
 */
public class FileUtils {

    /**
     * A filesystem path for a picked Uri. file:// gives its path; documents on primary external
     * storage and media rows that still name their file give that file; any other content (cloud
     * documents, scoped storage) is copied into cacheDir/picked under its display name and that
     * copy's path is returned. null when nothing can be read.
     */
    public static String getPath(Context context, Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        // A scheme other than file or content, such as http, has no local content here, so there
        // is nothing to read.
        if (!ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(uri.getScheme())) {
            return null;
        }
        if (DocumentsContract.isDocumentUri(context, uri)
                && "com.android.externalstorage.documents".equals(uri.getAuthority())) {
            // The document id is volume:path, e.g. "primary:Download/a.jpg" splits into "primary"
            // and "Download/a.jpg"; other volumes, or ids with a second colon, fall through to the
            // later lookups.
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            if (split.length == 2 && "primary".equalsIgnoreCase(split[0])) {
                File file = new File(Environment.getExternalStorageDirectory(), split[1]);
                // The mapped file may exist yet be unreadable under scoped storage, so the method
                // then falls through to the DATA column and the copy.
                if (file.canRead()) {
                    return file.getAbsolutePath();
                }
            }
        }
        String dataPath = queryDataColumn(context, uri);
        // The path is kept only if the file can still be opened, because a provider may name a
        // file the app cannot read.
        if (!TextUtils.isEmpty(dataPath) && new File(dataPath).canRead()) {
            return dataPath;
        }
        return copyToCache(context, uri);
    }

    @SuppressWarnings("deprecation")
    private static String queryDataColumn(Context context, Uri uri) {
        String column = MediaStore.MediaColumns.DATA;
        // A provider without the DATA column may throw, or report index -1; both give null.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            LogUtils.e("FileUtils", "no data column for " + uri);
        }
        return null;
    }

    private static String copyToCache(Context context, Uri uri) {
        String name = null;
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        } catch (Exception e) {
            LogUtils.e("FileUtils", "no display name for " + uri);
        }
        // Without a display name, a millisecond timestamp name keeps the copy from being nameless.
        if (TextUtils.isEmpty(name)) {
            name = "file_" + System.currentTimeMillis();
        }
        File dir = new File(context.getCacheDir(), "picked");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // getName keeps only the last segment of the name, so "a/b.jpg" is written as "b.jpg"
        // directly in picked. A later pick with the same name overwrites the earlier copy.
        File target = new File(dir, new File(name).getName());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            // openInputStream can return null for a provider that has no stream, which counts as
            // unreadable.
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return target.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
