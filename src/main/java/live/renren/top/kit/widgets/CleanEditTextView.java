/*
 * Extends an EditText so that its end compound drawable acts as a clear button. Focus, enabled
 * state and text changes all lead to updateClearButton, which shows the drawable only when the
 * field is focused, enabled and non-empty. onTouchEvent treats a finger lifted over the drawable's
 * area as a tap that empties the field. The view is its own focus listener, so outside code that
 * needs focus events registers through setMyFocusChangeListener.
 */
package live.renren.top.kit.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.KeyBoardUtils;

/**
 * Text field with a clear button at its end: the button shows while the field has focus and
 * text, and a tap on it empties the field. Focus changes reach the listener given to
 * setMyFocusChangeListener.
 */
public class CleanEditTextView extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {

    private final Drawable clearDrawable = new ClearDrawable();
    private View.OnFocusChangeListener myFocusChangeListener;
    /**
     * Copy of the focus state, updated only in onFocusChange.
     */
    private boolean hasFocus;

    public CleanEditTextView(Context context) {
        super(context);
        init();
    }

    public CleanEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CleanEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        int size = UIUtils.dip2px(16);
        // The bounds are set by hand because setCompoundDrawables, unlike the intrinsic-bounds
        // variant, uses the drawable's current bounds, and this drawable has no intrinsic size.
        clearDrawable.setBounds(0, 0, size, size);
        setCompoundDrawablePadding(UIUtils.dip2px(8));
        // Calling setOnFocusChangeListener again from outside would replace this listener, and the
        // clear button would stop following focus.
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
        updateClearButton();
    }

    private void updateClearButton() {
        Drawable[] drawables = getCompoundDrawables();
        boolean show = hasFocus && isEnabled() && getText() != null && getText().length() > 0;
        // Index 2 is the right drawable; the other three stay as they are.
        setCompoundDrawables(drawables[0], drawables[1], show ? clearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a lift while the clear drawable is showing is checked. The test compares
        // references, so another end drawable never triggers clearing.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] == clearDrawable) {
            // The hit area starts one drawable width in from the right padding. Example: width
            // 300px, right padding 12px and a 48px drawable give 240, so a lift at x 250 clears
            // the text and consumes the event.
            int clearStart = getWidth() - getPaddingRight() - clearDrawable.getBounds().width();
            if (event.getX() >= clearStart) {
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Stored first so updateClearButton sees the new focus.
        this.hasFocus = hasFocus;
        updateClearButton();
        if (myFocusChangeListener != null) {
            myFocusChangeListener.onFocusChange(v, hasFocus);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Disabling hides the button; enabling may show it again.
        super.setEnabled(enabled);
        updateClearButton();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        updateClearButton();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    public void setMyFocusChangeListener(View.OnFocusChangeListener listener) {
        this.myFocusChangeListener = listener;
    }

    /**
     * The text as a String.
     */
    public String getEditText() {
        // getText can return null, which gives an empty string here.
        return getText() == null ? "" : getText().toString();
    }

    /**
     * Sets the text and puts the cursor after it.
     */
    public void setEditText(String text) {
        setText(text);
        setSelection(getEditText().length());
    }

    /**
     * Focuses the field and opens the keyboard for it.
     */
    public void setFocus() {
        KeyBoardUtils.setEditTextState(this);
    }

    /**
     * A grey disc with a white cross, filling its bounds.
     */
    static class ClearDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            // The radius is half the shorter side. The cross arms reach 0.4r from the centre, with
            // a stroke of r/5. Example: 48px bounds give radius 24, stroke 4.8 and arms 9.6px each
            // way.
            float r = Math.min(b.width(), b.height()) / 2f;
            float cx = b.exactCenterX();
            float cy = b.exactCenterY();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFFC4C4C4);
            canvas.drawCircle(cx, cy, r, paint);
            paint.setColor(0xFFFFFFFF);
            paint.setStrokeWidth(r / 5f);
            float d = r * 0.4f;
            canvas.drawLine(cx - d, cy - d, cx + d, cy + d, paint);
            canvas.drawLine(cx - d, cy + d, cx + d, cy - d, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
