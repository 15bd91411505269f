package live.renren.top.kit.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Room activity banner of the live chat. It shares its corner with the quiz card: while the
 * card is shown, the banner stands back (is hidden).
 */
public class ActivityAdvertisingView extends FrameLayout {

    private LiveFunGameFloatView viewFunGameFloat;

    public ActivityAdvertisingView(Context context) {
        super(context);
    }

    public ActivityAdvertisingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewFunGameFloat(LiveFunGameFloatView viewFunGameFloat) {
        this.viewFunGameFloat = viewFunGameFloat;
        viewFunGameFloat.getViewTreeObserver().addOnGlobalLayoutListener(this::followFloat);
        followFloat();
    }

    private void followFloat() {
        boolean floatShown = viewFunGameFloat != null && viewFunGameFloat.getVisibility() == VISIBLE;
        int visibility = floatShown || getChildCount() == 0 ? GONE : VISIBLE;
        if (getVisibility() != visibility) {
            setVisibility(visibility);
        }
    }
}
