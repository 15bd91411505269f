package live.renren.top.kit.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import live.renren.top.kit.interfaces.SucceedCallBackListener;

/**
 * Message list of the live chat: a touch on it is reported (true) so the screen can close the
 * keyboard; the touch itself scrolls the list as usual.
 */
public class TouchRecyclerView extends MyRecyclerView {

    private SucceedCallBackListener<Boolean> listener;

    public TouchRecyclerView(Context context) {
        super(context);
    }

    public TouchRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setListener(SucceedCallBackListener<Boolean> listener) {
        this.listener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && listener != null) {
            listener.succeedCallBack(true);
        }
        return super.dispatchTouchEvent(ev);
    }
}
