/*
 * Makes the base "live now" tag larger: once the base constructor has built the label, the label
 * is set to 11sp and the padding widened to 8dp by 2dp.
 */
package live.renren.top.kit.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import live.renren.top.kit.third.utils.UIUtils;

/**
 * The larger "live now" tag of the user page header.
 */
public class LivingCircleTag1View extends LivingCircleTagView {

    public LivingCircleTag1View(Context context) {
        this(context, null);
    }

    public LivingCircleTag1View(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LivingCircleTag1View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This runs after the base constructor, so these values replace the base tag's 9sp text
        // and 5dp by 1dp padding.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        int padH = UIUtils.dip2px(8);
        int padV = UIUtils.dip2px(2);
        setPadding(padH, padV, padH, padV);
    }
}
