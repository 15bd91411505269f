package live.renren.top.kit.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import live.renren.top.kit.interfaces.SucceedCallBackListener;

/**
 * FrameLayout that tells its listener when a touch starts (true) and ends (false); the touch
 * itself goes on to the children unchanged.
 */
public class TouchFrameLayout extends FrameLayout {

    private SucceedCallBackListener<Boolean> listener;

    public TouchFrameLayout(Context context) {
        super(context);
    }

    public TouchFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (listener != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    listener.succeedCallBack(true);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    listener.succeedCallBack(false);
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setListener(SucceedCallBackListener<Boolean> listener) {
        this.listener = listener;
    }
}
