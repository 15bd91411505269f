package live.wildfire.chat.kit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import live.renren.top.kit.third.utils.UIUtils;

/**
 * Panel shown in place of the keyboard (emoji, extensions): unless the layout gives it a fixed
 * height, it is as tall as a soft keyboard.
 */
public class KeyboardHeightFrameLayout extends FrameLayout {

    private static final int KEYBOARD_HEIGHT_DP = 260;

    public KeyboardHeightFrameLayout(Context context) {
        super(context);
    }

    public KeyboardHeightFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardHeightFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(UIUtils.dip2px(KEYBOARD_HEIGHT_DP), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
