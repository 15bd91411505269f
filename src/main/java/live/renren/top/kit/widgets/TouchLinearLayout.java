/*
 * Tracks whether a finger is currently down anywhere within this layout, including over its
 * children, and reports each press and release to an optional listener.
 */
package live.renren.top.kit.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import live.renren.top.kit.interfaces.SucceedCallBackListener;

public class TouchLinearLayout extends LinearLayout {
    private boolean isTouch;
    SucceedCallBackListener<Boolean> listener;

    public TouchLinearLayout(@NonNull Context context) {
        super(context);
    }

    public TouchLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Observing events in dispatch sees them before any child can consume them; the event is
     * always passed on to super unchanged, so child handling is unaffected.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isTouch = true;
                if (listener != null) {
                    listener.succeedCallBack(true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cancel counts as release too, so isTouch returns to false when a parent takes
                // over the gesture.
                isTouch = false;

                if (listener != null) {
                    listener.succeedCallBack(false);
                }
                break;
            default:
                break;

        }
        return super.dispatchTouchEvent(ev);

    }

    /**
     * Reflects the last DOWN, UP or CANCEL seen; move events leave it unchanged.
     */
    public boolean isTouch() {
        return isTouch;
    }

    public void setListener(SucceedCallBackListener<Boolean> listener) {
        this.listener = listener;
    }
}
