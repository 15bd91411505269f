package live.renren.top.kit.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The screen behind PickImageUtils: it has no view of its own, lets the system pick pictures
 * (or take a photo), then crops and compresses them into the cache folder and returns them as a
 * PictureSelector result. Cancelling returns RESULT_CANCELED.
 */
public class PickImageActivity extends Activity {

    static final String EXTRA_MAX = "pick_max";
    static final String EXTRA_CAMERA = "pick_camera";
    static final String EXTRA_COMPRESS = "pick_compress";
    static final String EXTRA_CROP = "pick_crop";
    static final String EXTRA_CROP_RATIO = "pick_crop_ratio";
    static final String EXTRA_GIF = "pick_gif";

    private static final int REQUEST_PICK = 1;
    /**
     * Longest side of cropped and compressed copies.
     */
    private static final int MAX_SIDE = 1080;
    private static final int JPEG_QUALITY = 85;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.setType("image/*");
        if (!getIntent().getBooleanExtra(EXTRA_GIF, false)) {
            pick.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/jpeg", "image/png", "image/webp", "image/bmp"});
        }
        if (getIntent().getIntExtra(EXTRA_MAX, 1) > 1) {
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        Intent chooser = Intent.createChooser(pick, null);
        if (getIntent().getBooleanExtra(EXTRA_CAMERA, false)) {
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE)});
        }
        try {
            startActivityForResult(chooser, REQUEST_PICK);
        } catch (Exception e) {
            LogUtils.e("PickImageActivity", "no picker: " + e.getMessage());
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        final List<Uri> uris = new ArrayList<>();
        ClipData clipData = data.getClipData();
        int max = getIntent().getIntExtra(EXTRA_MAX, 1);
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount() && uris.size() < max; i++) {
                uris.add(clipData.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        final Bitmap photo = data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap
                ? (Bitmap) data.getExtras().get("data") : null;
        ThreadManager.getThreadPool().execute(() -> {
            List<LocalMedia> result = new ArrayList<>();
            for (Uri uri : uris) {
                LocalMedia media = fromFile(uri.toString(), FileUtils.getPath(getApplicationContext(), uri));
                if (media != null) {
                    result.add(media);
                }
            }
            if (result.isEmpty() && photo != null) {
                File file = newCacheFile("photo", ".jpg");
                if (save(photo, file)) {
                    LocalMedia media = fromFile(Uri.fromFile(file).toString(), file.getAbsolutePath());
                    if (media != null) {
                        result.add(media);
                    }
                }
            }
            runOnUiThread(() -> {
                if (result.isEmpty()) {
                    setResult(RESULT_CANCELED);
                } else {
                    setResult(RESULT_OK, PictureSelector.putIntentResult(result));
                }
                finish();
            });
        });
    }

    private LocalMedia fromFile(String path, String realPath) {
        if (realPath == null) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(realPath, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        LocalMedia media = new LocalMedia();
        media.setPath(path);
        media.setRealPath(realPath);
        media.setWidth(bounds.outWidth);
        media.setHeight(bounds.outHeight);
        boolean gif = "image/gif".equals(bounds.outMimeType);
        if (getIntent().getBooleanExtra(EXTRA_CROP, false) && !gif) {
            Bitmap cut = crop(realPath, bounds, getIntent().getFloatExtra(EXTRA_CROP_RATIO, -1f));
            File file = newCacheFile("cut", ".jpg");
            if (cut != null && save(cut, file)) {
                media.setCutPath(file.getAbsolutePath());
                media.setWidth(cut.getWidth());
                media.setHeight(cut.getHeight());
            }
        }
        if (getIntent().getBooleanExtra(EXTRA_COMPRESS, false) && !gif) {
            Bitmap small = decodeScaled(realPath, bounds);
            File file = newCacheFile("compress", ".jpg");
            if (small != null && save(small, file)) {
                media.setCompressPath(file.getAbsolutePath());
            }
        }
        return media;
    }

    /**
     * The largest centred part with the given width / height ratio, scaled down to MAX_SIDE.
     */
    private Bitmap crop(String path, BitmapFactory.Options bounds, float ratio) {
        Bitmap source = decodeScaled(path, bounds);
        if (source == null) {
            return null;
        }
        if (ratio <= 0) {
            return source;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        int cropWidth = width;
        int cropHeight = Math.round(width / ratio);
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = Math.round(height * ratio);
        }
        return Bitmap.createBitmap(source, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
    }

    private Bitmap decodeScaled(String path, BitmapFactory.Options bounds) {
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longest > MAX_SIDE) {
            float scale = MAX_SIDE / (float) longest;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
        }
        return bitmap;
    }

    private File newCacheFile(String prefix, String suffix) {
        File dir = new File(getCacheDir(), "pick_image");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, prefix + "_" + System.nanoTime() + suffix);
    }

    private static boolean save(Bitmap bitmap, File file) {
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
