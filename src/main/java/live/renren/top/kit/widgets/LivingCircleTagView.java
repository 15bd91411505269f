package live.renren.top.kit.widgets;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import live.renren.top.R;
import live.renren.top.kit.third.utils.UIUtils;

/**
 * The "live now" tag shown on the portrait of a user who is on the air: a rounded frame (the
 * callers hold it as a FrameLayout) around the centred "live" label.
 */
public class LivingCircleTagView extends FrameLayout {

    private final TextView label;

    public LivingCircleTagView(Context context) {
        this(context, null);
    }

    public LivingCircleTagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LivingCircleTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setSingleLine();
        label.setTextColor(UIUtils.getColor(R.color.color_fff));
        label.setText(UIUtils.getString(R.string.live_on_the_air));
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        int padH = UIUtils.dip2px(5);
        int padV = UIUtils.dip2px(1);
        setPadding(padH, padV, padH, padV);
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(UIUtils.dip2px(99));
        bg.setColor(UIUtils.getColor(R.color.colorPrimary));
        bg.setStroke(UIUtils.dip2px(1), UIUtils.getColor(R.color.color_fff));
        setBackground(bg);
    }

    /**
     * The size of the label (the larger tag of the user page sets its own).
     */
    public void setTextSize(int unit, float size) {
        label.setTextSize(unit, size);
    }
}
