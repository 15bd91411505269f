package live.renren.top.kit.widgets.pullleftlayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Pull-left layout of the home schedule row, which can also show or hide its right-hand strip
 * ("see the schedule") from code.
 */
public class PullLeftToRefreshLayout extends PullLeftToRefreshLayout2 {

    public PullLeftToRefreshLayout(Context context) {
        super(context);
    }

    public PullLeftToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullLeftToRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Slides the strip in (true) or out (false). Posted, so it runs after the layout has added
     * its strip.
     */
    public void showView(boolean show) {
        post(() -> canScroll(show, true));
    }
}
