package live.wildfire.chat.kit.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView for stickers: shown at the picture's own size (setInitSize), made smaller, never
 * larger, to fit the space it gets, keeping the picture's proportions.
 */
public class LessenImageView extends AppCompatImageView {

    private int initWidth;
    private int initHeight;

    public LessenImageView(Context context) {
        super(context);
    }

    public LessenImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LessenImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setInitSize(int width, int height) {
        this.initWidth = width;
        this.initHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (initWidth <= 0 || initHeight <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        float scale = 1f;
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            scale = Math.min(scale, MeasureSpec.getSize(widthMeasureSpec) / (float) initWidth);
        }
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            scale = Math.min(scale, MeasureSpec.getSize(heightMeasureSpec) / (float) initHeight);
        }
        setMeasuredDimension(Math.round(initWidth * scale), Math.round(initHeight * scale));
    }
}
