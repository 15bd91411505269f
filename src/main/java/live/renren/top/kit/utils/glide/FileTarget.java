package live.renren.top.kit.utils.glide;

import android.graphics.drawable.Drawable;

import java.io.File;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

/**
 * Target for downloadOnly requests: asks for the original size and shows nothing. The request's
 * listener is what receives the file.
 */
public class FileTarget extends CustomTarget<File> {

    public FileTarget() {
        super(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
    }

    @Override
    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
