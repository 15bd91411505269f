/* Small working replacement of SwitchButton (com.suke.widget.SwitchButton), written from the app's calls:
 * an on/off switch drawn as a rounded track with a round knob (green track and knob on the right when checked).
 * A click toggles it and tells the listener; setChecked (a change made by code) does not, as in the library. */
package com.suke.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

public class SwitchButton extends View implements Checkable {

    private static final int CHECKED_COLOR = 0xFF51D367;
    private static final int UNCHECKED_COLOR = 0xFFDDDDDD;
    private static final int KNOB_COLOR = 0xFFFFFFFF;

    private boolean isChecked;
    private OnCheckedChangeListener onCheckedChangeListener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Unlike the library, this reads none of its sb_ XML attributes, such as a starting checked
     * state, and the knob jumps across rather than sliding.
     */
    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        // A later setOnClickListener call replaces this listener and so stops the toggling; the
        // library's switch ignores click listeners.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = resolveSize((int) (58 * density), widthMeasureSpec);
        int height = resolveSize((int) (36 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        float radius = Math.min(width, height) / 2f;
        float cy = getPaddingTop() + height / 2f;
        track.set(getPaddingLeft(), cy - radius, getPaddingLeft() + width, cy + radius);
        paint.setColor(isChecked ? CHECKED_COLOR : UNCHECKED_COLOR);
        canvas.drawRoundRect(track, radius, radius, paint);
        float knobRadius = radius * 0.85f;
        float cx = isChecked ? track.right - radius : track.left + radius;
        paint.setColor(KNOB_COLOR);
        canvas.drawCircle(cx, cy, knobRadius, paint);
    }

    @Override
    public boolean isChecked() {
        return isChecked;
    }

    @Override
    public void setChecked(boolean checked) {
        if (checked == isChecked) {
            return;
        }
        isChecked = checked;
        invalidate();
    }

    @Override
    public void toggle() {
        setChecked(!isChecked);
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, isChecked);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener l) {
        onCheckedChangeListener = l;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }
}
