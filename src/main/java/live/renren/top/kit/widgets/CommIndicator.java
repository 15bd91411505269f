package live.renren.top.kit.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Row of tab marks of the chat input panel's sticker pages.
 */
public class CommIndicator extends LinearLayout {

    public CommIndicator(Context context) {
        super(context);
    }

    public CommIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
