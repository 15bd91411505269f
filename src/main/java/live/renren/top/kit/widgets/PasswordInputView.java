/*
 * Draws six boxes itself, filling one with a dot per entered digit, and hides the real text.
 * onTextChanged redraws on every change and hands the listener the text once it reaches six
 * characters by growing.
 */
package live.renren.top.kit.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import live.renren.top.R;
import live.renren.top.kit.third.utils.UIUtils;

/**
 * Six-digit payment password field: six boxes, a dot in each box that is filled. When the sixth
 * digit is typed the listener gets the password.
 */
public class PasswordInputView extends AppCompatEditText {

    private static final int LENGTH = 6;

    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private InputListener inputListener;

    public PasswordInputView(Context context) {
        this(context, null);
    }

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Number input with the password variation gives a numeric keyboard for a masked entry.
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // Caps the text at six characters, so it can't pass the box count.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setCursorVisible(false);
        setBackground(null);
        // Colour 0 is fully transparent, so the digits themselves never show.
        setTextColor(0);
        setLongClickable(false);
        setMinHeight(UIUtils.dip2px(48));
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(UIUtils.dip2px(1));
        boxPaint.setColor(UIUtils.getColor(R.color.color_txt_3));
        dotPaint.setColor(UIUtils.getColor(R.color.color_txt_1));
    }

    public void setInputListener(InputListener inputListener) {
        this.inputListener = inputListener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        invalidate();
        // Fires only when a change grows the text to six, e.g. the sixth digit typed (lengthBefore
        // 0, lengthAfter 1). A change that replaces a digit without growing doesn't repeat the
        // callback.
        if (text.length() == LENGTH && lengthAfter > lengthBefore && inputListener != null) {
            inputListener.onInputCompleted(text.toString());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = boxPaint.getStrokeWidth();
        // Splits the width, less one stroke, into six cells. With width 600 and stroke 3, each
        // cell is 99.5 and the boxes span 1.5 to 598.5, so the outer strokes aren't clipped.
        float cell = (getWidth() - stroke) / LENGTH;
        float top = stroke / 2;
        float bottom = getHeight() - stroke / 2;
        // Counts the entered digits; null text counts as none.
        int filled = getText() == null ? 0 : getText().length();
        for (int i = 0; i < LENGTH; i++) {
            float left = stroke / 2 + cell * i;
            box.set(left, top, left + cell, bottom);
            canvas.drawRect(box, boxPaint);
            if (i < filled) {
                // The dot radius is an eighth of the smaller of cell width and view height. Cell
                // 99.5 and height 144 give about 12.4.
                canvas.drawCircle(box.centerX(), box.centerY(), Math.min(cell, getHeight()) / 8f, dotPaint);
            }
        }
    }

    public interface InputListener {
        void onInputCompleted(String str);
    }
}
