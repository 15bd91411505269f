package live.renren.top.kit.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Row of page dots under the chat input panel's emoji pages.
 */
public class ImageButtonIndicator extends LinearLayout {

    public ImageButtonIndicator(Context context) {
        super(context);
    }

    public ImageButtonIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageButtonIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
