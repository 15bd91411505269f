package live.renren.top.kit.widgets;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import live.renren.top.R;
import live.renren.top.kit.third.utils.UIUtils;

/**
 * Two-way switch in a rounded frame: the left side ("round") or the right side ("team") is
 * selected; a tap on the other side selects it and tells the listener.
 */
public class SwitchButtonWithCorner extends LinearLayout {

    private final TextView left;
    private final TextView right;
    private boolean isRight = false;
    private SwitchButtonListenner listenner;

    public SwitchButtonWithCorner(Context context) {
        this(context, null);
    }

    public SwitchButtonWithCorner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButtonWithCorner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        GradientDrawable frame = new GradientDrawable();
        frame.setCornerRadius(UIUtils.dip2px(99));
        frame.setStroke(UIUtils.dip2px(1), UIUtils.getColor(R.color.colorPrimary));
        setBackground(frame);
        int pad = UIUtils.dip2px(1);
        setPadding(pad, pad, pad, pad);
        left = newSide(context, UIUtils.getString(R.string.round), false);
        right = newSide(context, UIUtils.getString(R.string.team), true);
        addView(left, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(right, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        render();
    }

    private TextView newSide(Context context, String text, final boolean rightSide) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        int pad = UIUtils.dip2px(5);
        textView.setPadding(pad, pad, pad, pad);
        textView.setText(text);
        textView.setOnClickListener(v -> {
            if (isRight != rightSide) {
                isRight = rightSide;
                render();
                if (listenner != null) {
                    listenner.onSwitch(isRight);
                }
            }
        });
        return textView;
    }

    /**
     * The texts of the two sides.
     */
    void setTexts(String leftText, String rightText) {
        left.setText(leftText);
        right.setText(rightText);
    }

    private void render() {
        style(left, !isRight);
        style(right, isRight);
    }

    private void style(TextView side, boolean selected) {
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(UIUtils.dip2px(99));
        bg.setColor(selected ? UIUtils.getColor(R.color.colorPrimary) : 0);
        side.setBackground(bg);
        side.setTextColor(UIUtils.getColor(selected ? R.color.color_fff : R.color.colorPrimary));
    }

    public void setSwitchButtonListenner(SwitchButtonListenner listenner) {
        this.listenner = listenner;
    }

    /**
     * Selects the left side without telling the listener.
     */
    public void resetToLeftState() {
        isRight = false;
        render();
    }

    public interface SwitchButtonListenner {
        void onSwitch(boolean isRight);
    }
}
