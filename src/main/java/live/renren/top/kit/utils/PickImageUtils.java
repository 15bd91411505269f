package live.renren.top.kit.utils;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * Opens the picture picker (PickImageActivity). The result comes back to the calling activity's
 * onActivityResult with PictureConfig.CHOOSE_REQUEST (188) and is read with
 * PictureSelector.obtainMultipleResult: cropped pictures carry getCutPath, compressed ones
 * getCompressPath.
 */
public class PickImageUtils {

    /**
     * Avatar: one picture, cropped square (shown in a circle), compressed.
     */
    public static void selectCirclePic(Activity activity) {
        setConfig(activity, null, 1, true, true, true, 1f, false);
    }

    /**
     * Live room cover: one picture, cropped to 16:9, compressed.
     */
    public static void selectPic(Activity activity) {
        setConfig(activity, null, 1, true, true, true, 16f / 9f, false);
    }

    /**
     * @param selected   pictures already chosen, counted against maxNum (may be null)
     * @param maxNum     how many pictures may be chosen
     * @param camera     offer taking a photo instead of choosing one
     * @param compress   make a smaller JPEG copy (compressPath); GIFs are kept as they are
     * @param crop       crop each picture around its centre to cropRatio (width / height) into
     *                   cutPath
     * @param cropRatio  width / height of the crop; 0 or less keeps the picture's own shape
     * @param showGif    let GIFs be chosen
     */
    public static void setConfig(Activity activity, List<LocalMedia> selected, int maxNum, boolean camera, boolean compress,
                                 boolean crop, float cropRatio, boolean showGif) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        int max = Math.max(1, maxNum - (selected == null ? 0 : selected.size()));
        Intent intent = new Intent(activity, PickImageActivity.class);
        intent.putExtra(PickImageActivity.EXTRA_MAX, max);
        intent.putExtra(PickImageActivity.EXTRA_CAMERA, camera);
        intent.putExtra(PickImageActivity.EXTRA_COMPRESS, compress);
        intent.putExtra(PickImageActivity.EXTRA_CROP, crop);
        intent.putExtra(PickImageActivity.EXTRA_CROP_RATIO, cropRatio);
        intent.putExtra(PickImageActivity.EXTRA_GIF, showGif);
        activity.startActivityForResult(intent, PictureConfig.CHOOSE_REQUEST);
    }
}
