package live.wildfire.chat.kit.utils.combinebitmap.listener;

import android.graphics.Bitmap;

/**
 * Told when CombineBitmap starts, and when the combined bitmap is ready with the file it was saved
 * to (savePath is null when it could not be saved).
 */
public interface OnProgressListener {
    void onStart();

    void onComplete(Bitmap bitmap, String savePath);
}
