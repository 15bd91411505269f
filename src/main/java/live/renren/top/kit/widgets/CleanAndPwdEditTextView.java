/*
 * Builds the field in code as a horizontal row: a borderless EditText taking the spare width, then
 * a clear button and an eye button, with a 1dp line drawn under the whole row in onDraw. The
 * showPassword flag is the single visibility state. setTransformationMethod writes it, swaps the
 * EditText's transformation and redraws the eye, and setInputType calls it again afterwards. The
 * view registers itself as a text watcher so the clear button appears whenever the text is
 * non-empty. Callers reach the text through getEditText, setEditText, getEdit and
 * addTextChangedListener.
 */
package live.renren.top.kit.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import live.renren.top.R;
import live.renren.top.kit.third.utils.UIUtils;

/**
 * Password field: an EditText with a clear button (shown while there is text) and an eye
 * button that shows or hides the password, over a line; the layout's android:hint is the field's hint.
 */
public class CleanAndPwdEditTextView extends LinearLayout implements TextWatcher {

    private final EditText edit;
    private final ImageView clearButton;
    private final ImageView eyeButton;
    /**
     * Drawn by the eye button; setTransformationMethod sets its open flag.
     */
    private final EyeDrawable eyeDrawable = new EyeDrawable();
    private final Paint linePaint = new Paint();
    private boolean showPassword;

    public CleanAndPwdEditTextView(Context context) {
        this(context, null);
    }

    public CleanAndPwdEditTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CleanAndPwdEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        edit = new EditText(context);
        edit.setBackground(null);
        edit.setSingleLine();
        edit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        edit.setTextColor(UIUtils.getColor(R.color.color_txt_1));
        edit.setHintTextColor(UIUtils.getColor(R.color.color_txt_3));
        edit.setPadding(0, 0, 0, 0);
        addView(edit, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        int size = UIUtils.dip2px(16);
        int pad = UIUtils.dip2px(6);
        clearButton = new ImageView(context);
        // The clear icon is the drawable from CleanEditTextView, drawn in the 16dp square inside
        // the button's 6dp padding.
        clearButton.setImageDrawable(new CleanEditTextView.ClearDrawable());
        clearButton.setPadding(pad, pad, pad, pad);
        clearButton.setVisibility(GONE);
        // Clearing fires onTextChanged, which hides this button again.
        clearButton.setOnClickListener(v -> edit.setText(""));
        addView(clearButton, new LayoutParams(size + 2 * pad, size + 2 * pad));

        eyeButton = new ImageView(context);
        eyeButton.setImageDrawable(eyeDrawable);
        eyeButton.setPadding(pad, pad, pad, pad);
        eyeButton.setOnClickListener(v -> {
            // Flips the stored state, then puts the cursor back at the end of the text.
            setTransformationMethod(!showPassword);
            edit.setSelection(edit.getText().length());
        });
        // The eye area is 20dp wide and 16dp high inside the padding, wider than the clear icon to
        // fit the oval.
        addView(eyeButton, new LayoutParams(UIUtils.dip2px(20) + 2 * pad, size + 2 * pad));

        edit.addTextChangedListener(this);
        // The field starts with the password hidden and the eye crossed out.
        setTransformationMethod(false);

        // Reads android:hint from the layout attributes; getText(0) is null when no hint is given.
        // The TypedArray must be recycled after use.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint});
        edit.setHint(a.getText(0));
        a.recycle();
        linePaint.setColor(UIUtils.getColor(R.color.gray56));
        // The vertical padding keeps the content off the 1dp line drawn at the bottom edge.
        setPadding(0, pad, 0, pad);
        // A LinearLayout skips onDraw by default; without this the line would not be drawn.
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, getHeight() - UIUtils.dip2px(1), getWidth(), getHeight(), linePaint);
    }

    /**
     * Adds the watcher to the inner EditText alongside this view's own watcher, which keeps the
     * clear button in step.
     */
    public void addTextChangedListener(TextWatcher watcher) {
        edit.addTextChangedListener(watcher);
    }

    public EditText getEdit() {
        return edit;
    }

    /**
     * The text as a String.
     */
    public String getEditText() {
        return edit.getText().toString();
    }

    public void setEditText(String text) {
        edit.setText(text);
        edit.setSelection(edit.getText().length());
    }

    public void setHint(String hint) {
        edit.setHint(hint);
    }

    /**
     * The input type; the password stays shown or hidden as it was.
     */
    public void setInputType(int inputType) {
        // EditText.setInputType can install its own transformation for password types, so the
        // current show or hide choice is applied again afterwards.
        edit.setInputType(inputType);
        setTransformationMethod(showPassword);
    }

    public void setMaxLength(int maxLength) {
        // Replaces every input filter on the field with a single length limit.
        edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    /**
     * true shows the password, false hides it.
     */
    public void setTransformationMethod(boolean show) {
        showPassword = show;
        edit.setTransformationMethod(show ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        // The eye redraws itself so its slash matches the new state.
        eyeDrawable.open = show;
        eyeDrawable.invalidateSelf();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Shows the clear button for any non-empty text and hides it when the text becomes empty;
        // focus plays no part here.
        clearButton.setVisibility(s.length() > 0 ? VISIBLE : GONE);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * An eye outline with its pupil; crossed out while the password is hidden.
     */
    private static class EyeDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        boolean open;

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            // The stroke is a tenth of the height, at least 1px. Example: bounds 16px high give a
            // 1.6px stroke, an oval from 3.2px below the top to 3.2px above the bottom (9.6px
            // high) and a pupil of radius 2.4px.
            float stroke = Math.max(1f, b.height() / 10f);
            paint.setStrokeWidth(stroke);
            paint.setColor(0xFF999999);
            paint.setStyle(Paint.Style.STROKE);
            RectF eye = new RectF(b.left + stroke, b.top + b.height() * 0.2f, b.right - stroke, b.bottom - b.height() * 0.2f);
            canvas.drawOval(eye, paint);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(eye.centerX(), eye.centerY(), eye.height() / 4f, paint);
            if (!open) {
                // The slash runs from bottom-left to top-right. drawLine uses the stroke width
                // even though the paint is in FILL style.
                canvas.drawLine(b.left + stroke, b.bottom - stroke, b.right - stroke, b.top + stroke, paint);
            }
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
            // Translucent because the area around the shapes is left transparent.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
