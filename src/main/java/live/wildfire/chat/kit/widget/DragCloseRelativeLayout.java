package live.wildfire.chat.kit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.luck.picture.lib.widget.DragCloseHelper;

/**
 * Container of the full-screen media preview: its touches go to the drag-to-close helper
 * first, and only a touch the helper doesn't take for a drag reaches the content.
 */
public class DragCloseRelativeLayout extends RelativeLayout {

    private DragCloseHelper dragCloseHelper;

    public DragCloseRelativeLayout(Context context) {
        super(context);
    }

    public DragCloseRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragCloseRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDragCloseHelper(DragCloseHelper dragCloseHelper) {
        this.dragCloseHelper = dragCloseHelper;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (dragCloseHelper != null && dragCloseHelper.handleEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
