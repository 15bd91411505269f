package live.renren.top.kit.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import live.renren.top.kit.utils.TypefaceUtils;

/**
 * TextView in the DIN Pro Medium font, for numbers (scores, prices).
 */
public class DINProMediumTextView extends AppCompatTextView {

    public DINProMediumTextView(Context context) {
        this(context, null);
    }

    public DINProMediumTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DINProMediumTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(TypefaceUtils.getDINProMediumTypeface());
    }
}
