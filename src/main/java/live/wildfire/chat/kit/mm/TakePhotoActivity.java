/*
 * Wraps a capture by the system camera. onCreate prepares a new JPEG file in the cache "photo"
 * folder and offers it to the camera through a FileProvider URI; onActivityResult checks the file
 * and returns its path. The photo file is the only state and its path is saved across recreation,
 * so an activity rebuilt while the camera was open still finds it. If the camera wrote nothing but
 * returned a preview bitmap, that bitmap is compressed into the same file. After the capture
 * result the activity finishes, with RESULT_OK only when a non-empty file exists.
 */
package live.wildfire.chat.kit.mm;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import live.feiqiu.top.R;
import live.renren.top.app.BaseApp;
import live.wildfirechat.UIUtils;

/**
 * Takes a photo with the device's camera app for the chat. The result (RESULT_OK) carries the
 * photo's file as "path" and "take_photo" true. The photo is written through the app's file
 * provider (authority "<package>.fileProvider"); without one, the camera's preview picture is
 * saved instead.
 */
public class TakePhotoActivity extends Activity {
    /**
     * Request code of the single camera launch; results with any other code are ignored.
     */
    private static final int REQUEST_CAPTURE = 1;
    private static final String KEY_FILE = "photo_file";

    private File photoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated while the camera was open: restore the file and wait for the result instead of
        // starting a second capture.
        if (savedInstanceState != null) {
            String path = savedInstanceState.getString(KEY_FILE);
            photoFile = path == null ? null : new File(path);
            return;
        }
        File folder = new File(getCacheDir(), "photo");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // The timestamp in the name gives each capture its own file.
        photoFile = new File(folder, "IMG_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", photoFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // Lets the camera app write to and read the provider URI, which points into this app's
            // cache.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } catch (IllegalArgumentException e) {
            // No file provider for the cache folder: the camera hands back its preview picture.
        }
        try {
            startActivityForResult(intent, REQUEST_CAPTURE);
        } catch (ActivityNotFoundException e) {
            BaseApp.toast(UIUtils.getString(R.string.photo_error));
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (photoFile != null) {
            outState.putString(KEY_FILE, photoFile.getAbsolutePath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAPTURE) {
            return;
        }
        if (resultCode == RESULT_OK && photoFile != null) {
            // Falls back to the preview only when the file is missing or empty, so a full-size
            // photo written by the camera is never overwritten.
            if ((!photoFile.exists() || photoFile.length() == 0) && data != null && data.getExtras() != null
                    && data.getExtras().get("data") instanceof Bitmap) {
                savePreview((Bitmap) data.getExtras().get("data"));
            }
            // Checked again after the fallback: if neither source produced data, no result is set
            // and the caller gets RESULT_CANCELED.
            if (photoFile.exists() && photoFile.length() > 0) {
                Intent result = new Intent();
                result.putExtra("path", photoFile.getAbsolutePath());
                result.putExtra("take_photo", true);
                setResult(RESULT_OK, result);
            }
        }
        finish();
    }

    private void savePreview(Bitmap bitmap) {
        try (FileOutputStream out = new FileOutputStream(photoFile)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            // A partly written file is deleted so the check that follows fails and no broken path
            // is returned.
            photoFile.delete();
        }
    }
}
