package live.renren.top.kit.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText that reports the keyboard's delete key, also when there is nothing left to delete
 * (soft keyboards don't send key events then). With the interceptor on, the delete from the
 * keyboard is only reported and the listener does the deleting.
 */
public class SecurityEditText extends AppCompatEditText {

    private OnDelKeyEventListener delKeyEventListener;
    private boolean interceptor = false;

    public SecurityEditText(Context context) {
        super(context);
    }

    public SecurityEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SecurityEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDelKeyEventListener(OnDelKeyEventListener delKeyEventListener) {
        this.delKeyEventListener = delKeyEventListener;
    }

    /**
     * true: the keyboard's delete goes only to the listener.
     */
    public void setInterceptor(boolean interceptor) {
        this.interceptor = interceptor;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        return connection == null ? null : new DelInputConnection(connection);
    }

    /**
     * Tells the listener about a delete; true when the delete is left to the listener.
     */
    private boolean onDelete() {
        if (delKeyEventListener == null) {
            return false;
        }
        delKeyEventListener.onDeleteClick();
        return interceptor;
    }

    private class DelInputConnection extends InputConnectionWrapper {

        DelInputConnection(InputConnection target) {
            super(target, true);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL && onDelete()) {
                return true;
            }
            return super.sendKeyEvent(event);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            if (beforeLength == 1 && afterLength == 0 && onDelete()) {
                return true;
            }
            return super.deleteSurroundingText(beforeLength, afterLength);
        }
    }

    public interface OnDelKeyEventListener {
        void onDeleteClick();
    }
}
