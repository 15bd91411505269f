package live.renren.top.kit.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.text.DecimalFormat;

import live.renren.top.kit.utils.TypefaceUtils;

/**
 * Number in the DIN Pro Medium font that rolls from the number shown to a new one
 * (setNumberString), optionally with thousands separators.
 */
public class NumberAnimTextViewTypeface extends AppCompatTextView {

    private static final long DURATION = 800;

    private boolean hadThousands = true;
    private ValueAnimator animator;

    public NumberAnimTextViewTypeface(Context context) {
        this(context, null);
    }

    public NumberAnimTextViewTypeface(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(TypefaceUtils.getDINProMediumTypeface());
    }

    /**
     * Whether the rolled numbers are written with thousands separators (1,234).
     */
    public void setHadThousands(boolean hadThousands) {
        this.hadThousands = hadThousands;
    }

    /**
     * Rolls to the number; a text that is not a whole number is shown as it is.
     */
    public void setNumberString(String number) {
        long target;
        try {
            target = Long.parseLong(number.trim());
        } catch (NumberFormatException e) {
            setText(number);
            return;
        }
        long start;
        try {
            start = Long.parseLong(getText().toString().replace(",", "").trim());
        } catch (NumberFormatException e) {
            start = 0;
        }
        if (animator != null) {
            animator.cancel();
        }
        final long from = start;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.addUpdateListener(animation -> {
            float f = (float) animation.getAnimatedValue();
            setText(format(from + Math.round((target - from) * (double) f)));
        });
        animator.start();
    }

    private String format(long value) {
        return hadThousands ? new DecimalFormat("#,###").format(value) : String.valueOf(value);
    }
}
