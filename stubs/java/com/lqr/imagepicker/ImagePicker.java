/*
 * Small working replacement of the LQR image picker (com.lqr.imagepicker, from the wildfire chat kit),
 * written from the app's calls: picker() starts a fresh set of options, buildPickIntent() opens
 * ui.ImageGridActivity with them, and the chosen images come back in the activity result as
 * EXTRA_RESULT_ITEMS (ArrayList<ImageItem>), with EXTRA_COMPRESS false when "original" was ticked.
 */
package com.lqr.imagepicker;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.lqr.imagepicker.ui.ImageGridActivity;

public class ImagePicker {

    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    public static final String EXTRA_COMPRESS = "extra_compress";
    public static final String EXTRA_SHOW_CAMERA = "extra_show_camera";
    public static final String EXTRA_SHOW_GIF = "extra_show_gif";
    public static final String EXTRA_SELECT_LIMIT = "extra_select_limit";
    public static final String EXTRA_SHOW_ORIGINAL = "extra_show_original";

    private boolean showCamera = true;
    private boolean showGif = true;
    private int selectLimit = 1;
    private boolean showOriginal = true;

    public static ImagePicker picker() {
        return new ImagePicker();
    }

    public ImagePicker showCamera(boolean showCamera) {
        this.showCamera = showCamera;
        return this;
    }

    public ImagePicker showGif(boolean showGif) {
        this.showGif = showGif;
        return this;
    }

    /** Lets the user tick up to selectLimit images before confirming. */
    public ImagePicker enableMultiMode(int selectLimit) {
        this.selectLimit = selectLimit;
        return this;
    }

    public ImagePicker showOriginal(boolean showOriginal) {
        this.showOriginal = showOriginal;
        return this;
    }

    public Intent buildPickIntent(Context context) {
        Intent intent = new Intent(context, ImageGridActivity.class);
        intent.putExtra(EXTRA_SHOW_CAMERA, showCamera);
        intent.putExtra(EXTRA_SHOW_GIF, showGif);
        intent.putExtra(EXTRA_SELECT_LIMIT, selectLimit);
        intent.putExtra(EXTRA_SHOW_ORIGINAL, showOriginal);
        return intent;
    }

    public void pick(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(buildPickIntent(fragment.getContext()), requestCode);
    }
}
