package live.renren.top.kit.utils.glide;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

import live.renren.top.kit.interfaces.SucceedCallBackListener;

/**
 * Shows the picture at the view's full width with the height that keeps its aspect ratio, e.g. a
 * 1080x540 picture in a 360 px wide view makes the view 180 px tall. The callback gets the
 * drawable when it is shown and null when loading failed.
 */
public class TransformationTarget extends ImageViewTarget<Drawable> {

    private final SucceedCallBackListener<Drawable> callBack;

    public TransformationTarget(ImageView view, SucceedCallBackListener<Drawable> callBack) {
        super(view);
        this.callBack = callBack;
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        super.onResourceReady(resource, transition);
        if (callBack != null) {
            callBack.succeedCallBack(resource);
        }
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        if (callBack != null) {
            callBack.succeedCallBack(null);
        }
    }

    @Override
    protected void setResource(@Nullable Drawable resource) {
        view.setImageDrawable(resource);
        if (resource == null) {
            return;
        }
        int imageWidth = resource.getIntrinsicWidth();
        int imageHeight = resource.getIntrinsicHeight();
        int viewWidth = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
        if (imageWidth <= 0 || imageHeight <= 0 || viewWidth <= 0) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.height = Math.round(viewWidth * (float) imageHeight / imageWidth) + view.getPaddingTop() + view.getPaddingBottom();
            view.setLayoutParams(params);
        }
        view.setScaleType(ImageView.ScaleType.FIT_XY);
    }
}
