package live.renren.top.kit.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import live.renren.top.kit.third.utils.UIUtils;

/**
 * Input field of a bottom dialog. Back pressed while the keyboard is up runs the callback (the
 * dialog closes as a whole), and setDrawable shows a clear button while there is text.
 */
public class DialogEditTextView extends AppCompatEditText {

    private final Drawable clearDrawable = new CleanEditTextView.ClearDrawable();
    private Runnable callBack;

    public DialogEditTextView(Context context) {
        this(context, null);
    }

    public DialogEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = UIUtils.dip2px(16);
        clearDrawable.setBounds(0, 0, size, size);
        setCompoundDrawablePadding(UIUtils.dip2px(8));
    }

    public void setCallBack(Runnable callBack) {
        this.callBack = callBack;
    }

    /**
     * The text as a String.
     */
    public String getEditText() {
        return getText() == null ? "" : getText().toString();
    }

    /**
     * Shows the clear button when there is text, hides it otherwise.
     */
    public void setDrawable() {
        Drawable[] d = getCompoundDrawables();
        setCompoundDrawables(d[0], d[1], getEditText().isEmpty() ? null : clearDrawable, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] == clearDrawable
                && event.getX() >= getWidth() - getPaddingRight() - clearDrawable.getBounds().width()) {
            setText("");
            setDrawable();
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && callBack != null) {
            callBack.run();
            return true;
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
