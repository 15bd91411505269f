/*
 * ImageView that keeps its image's aspect ratio, taking the full spec width and deriving the
 * height from a stored width and height. setImageBitmap and setImageDrawable record the image's
 * size through setInitSize before loading it with GlideUtil, and onMeasure uses that size.
 * loadImage fetches a url through GlideUtil and by default passes the result on to
 * setImageDrawable.
 */
package live.wildfire.chat.kit.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import live.feiqiu.top.R;
import live.renren.top.kit.interfaces.SucceedCallBackListener;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.glide.GlideUtil;

public class ScaleImageView extends ImageView {
	private int width,height;
    public ScaleImageView(Context context) {
        super(context);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleImageView(Context context, AttributeSet attrs,
                          int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Holds the last url requested, so a repeat request for the same url is skipped.
     */
    private String url = "";

    public void loadImage(Context context, String url){
        loadImage(context, url, new SucceedCallBackListener<Drawable>() {
            @Override
            public void succeedCallBack(Drawable o) {
                setImageDrawable(context, o);
            }
        });
    }

    public void loadImage(Context context, String url, SucceedCallBackListener<Drawable> succeedCallBackListener){
        // The url is stored before the load starts, so if loading that url fails, later calls with
        // the same url are still skipped.
        if (CommonUtils.StringNotNull(url) && !url.equals(this.url)) {
            this.url = url;
            GlideUtil.loadImage(context, url, succeedCallBackListener);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: a spec width of 300 with a stored size of 600x400 gives ratio 0.5 and height
        // 200. When either stored value is zero or negative, the default ImageView measurement
        // applies.
        if (width > 0 && height > 0){
            int imageWidth = MeasureSpec.getSize(widthMeasureSpec);
            float ratio = imageWidth*1.0f/width*1.0f;
            int imageHeight = (int) (height*1.0f*ratio);
            setMeasuredDimension(imageWidth, imageHeight);
        }else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setImageBitmap(Context context, Bitmap bitmap){
        try {
            if(bitmap != null){
                setVisibility(VISIBLE);
                setInitSize(bitmap.getWidth(), bitmap.getHeight());
                GlideUtil.loadImage(bitmap, this, R.drawable.ic_toumingtu_head);
            }else {
                setVisibility(GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setImageDrawable(Context context, Drawable drawable){
        try {
            if (drawable != null) {
                Drawable mDrawable = getDrawable();
                // Returns early when the current drawable shares its constant state with the new
                // one; in that case neither the size nor the visibility changes.
                if (mDrawable != null && mDrawable.getConstantState() != null && mDrawable.getConstantState().equals(drawable.getConstantState())) {
                    return;
                }
                // setInitSize only stores the values, so the new ratio takes effect at the next
                // measure pass.
                setInitSize(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                GlideUtil.loadImage(drawable, this, R.drawable.ic_toumingtu_head);
                setVisibility(VISIBLE);
            }else {
                setVisibility(GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setInitSize(int initWidth, int initHeight){
        width = initWidth;
        height = initHeight;
    }
}
