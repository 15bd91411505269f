/*
 * Small working replacement of RollingTextView (com.yy.mobile.rollingtextview), written from the app's
 * calls: a one-line text view whose characters roll vertically, like a counter, from the old text to
 * the new one when setText is called. The char strategy decides what each column rolls through (see
 * strategy.Strategy); duration, interpolator and animator listeners apply to the roll. Its XML
 * attributes (text appearance, size, style, colour, gravity, text, shadow, app:duration) are read
 * through the R.styleable.RollingTextView in this package.
 */
package com.yy.mobile.rollingtextview;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.yy.mobile.rollingtextview.strategy.CharOrderStrategy;
import com.yy.mobile.rollingtextview.strategy.Strategy;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public class RollingTextView extends View {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private final List<LinkedHashSet<Character>> charOrders = new ArrayList<>();
    private CharOrderStrategy charStrategy = Strategy.NormalAnimation();
    private CharSequence text = "";
    private List<List<Character>> columns = new ArrayList<>();
    private float progress = 1f;
    private int gravity = Gravity.START | Gravity.CENTER_VERTICAL;

    public RollingTextView(Context context) {
        this(context, null);
    }

    public RollingTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RollingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        textPaint.setColor(0xFF000000);
        animator.setDuration(750L);
        animator.setInterpolator(new LinearInterpolator());

        String initial = null;
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RollingTextView, defStyleAttr, 0);
        int appearance = array.getResourceId(R.styleable.RollingTextView_android_textAppearance, 0);
        if (appearance != 0) {
            TypedArray appearanceArray = context.obtainStyledAttributes(appearance, R.styleable.RollingTextView);
            initial = applyAttributes(appearanceArray, initial);
            appearanceArray.recycle();
        }
        initial = applyAttributes(array, initial);
        array.recycle();

        animator.addUpdateListener(animation -> {
            float oldWidth = currentWidth();
            progress = (float) animation.getAnimatedValue();
            if (currentWidth() != oldWidth) {
                requestLayout();
            }
            invalidate();
        });
        if (initial != null) {
            columns = charStrategy.findCharOrder("", initial, charOrders);
            text = initial;
            // Shown at once, without rolling.
            progress = 1f;
        }
    }

    /** Applies the attributes present in the array; returns the text attribute if given, else current. */
    private String applyAttributes(TypedArray array, String current) {
        if (array.hasValue(R.styleable.RollingTextView_android_textSize)) {
            textPaint.setTextSize(array.getDimension(R.styleable.RollingTextView_android_textSize, textPaint.getTextSize()));
        }
        if (array.hasValue(R.styleable.RollingTextView_android_textStyle)) {
            textPaint.setTypeface(Typeface.defaultFromStyle(array.getInt(R.styleable.RollingTextView_android_textStyle, Typeface.NORMAL)));
        }
        if (array.hasValue(R.styleable.RollingTextView_android_textColor)) {
            textPaint.setColor(array.getColor(R.styleable.RollingTextView_android_textColor, textPaint.getColor()));
        }
        if (array.hasValue(R.styleable.RollingTextView_android_gravity)) {
            gravity = array.getInt(R.styleable.RollingTextView_android_gravity, gravity);
        }
        if (array.hasValue(R.styleable.RollingTextView_android_shadowRadius)) {
            textPaint.setShadowLayer(array.getFloat(R.styleable.RollingTextView_android_shadowRadius, 0f),
                    array.getFloat(R.styleable.RollingTextView_android_shadowDx, 0f),
                    array.getFloat(R.styleable.RollingTextView_android_shadowDy, 0f),
                    array.getColor(R.styleable.RollingTextView_android_shadowColor, 0));
        }
        if (array.hasValue(R.styleable.RollingTextView_duration)) {
            animator.setDuration(array.getInt(R.styleable.RollingTextView_duration, (int) animator.getDuration()));
        }
        String text = array.getString(R.styleable.RollingTextView_android_text);
        return text != null ? text : current;
    }

    public void setAnimationDuration(long duration) {
        animator.setDuration(duration);
    }

    public void setAnimationInterpolator(Interpolator interpolator) {
        animator.setInterpolator(interpolator);
    }

    public void addAnimatorListener(Animator.AnimatorListener listener) {
        animator.addListener(listener);
    }

    public void setCharStrategy(CharOrderStrategy strategy) {
        this.charStrategy = strategy;
    }

    /** Adds an order the characters roll along, e.g. "0123456789" or the alphabet. */
    public void addCharOrder(CharSequence order) {
        LinkedHashSet<Character> chars = new LinkedHashSet<>();
        for (int i = 0; i < order.length(); i++) {
            chars.add(order.charAt(i));
        }
        charOrders.add(chars);
    }

    public void setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
        requestLayout();
        invalidate();
    }

    /** Rolls from the text shown now to the new text. */
    public void setText(CharSequence newText) {
        CharSequence target = newText == null ? "" : newText;
        if (animator.isRunning()) {
            animator.cancel();
        }
        columns = charStrategy.findCharOrder(text, target, charOrders);
        text = target.toString();
        progress = 0f;
        requestLayout();
        animator.start();
    }

    private float charWidth(char c) {
        return c == CharOrderStrategy.EMPTY ? 0f : textPaint.measureText(String.valueOf(c));
    }

    private float columnWidth(List<Character> column) {
        float from = charWidth(column.get(0));
        float to = charWidth(column.get(column.size() - 1));
        return from + (to - from) * progress;
    }

    private float currentWidth() {
        float width = 0;
        for (List<Character> column : columns) {
            width += columnWidth(column);
        }
        return width;
    }

    private float lineHeight() {
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        return metrics.descent - metrics.ascent;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) Math.ceil(currentWidth()) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(lineHeight()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float textWidth = currentWidth();
        float lineHeight = lineHeight();
        int horizontal = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        float x = getPaddingLeft();
        if (horizontal == Gravity.CENTER_HORIZONTAL) {
            x += (contentWidth - textWidth) / 2;
        } else if (horizontal == Gravity.RIGHT) {
            x += contentWidth - textWidth;
        }
        float top = getPaddingTop();
        if (vertical == Gravity.CENTER_VERTICAL) {
            top += (contentHeight - lineHeight) / 2;
        } else if (vertical == Gravity.BOTTOM) {
            top += contentHeight - lineHeight;
        }
        float baseline = top - textPaint.getFontMetrics().ascent;

        canvas.save();
        canvas.clipRect(getPaddingLeft(), top, getWidth() - getPaddingRight(), top + lineHeight);
        for (List<Character> column : columns) {
            float width = columnWidth(column);
            float position = progress * (column.size() - 1);
            int index = Math.min((int) position, column.size() - 1);
            float fraction = position - index;
            // The character rolling out moves up, the next one comes in from below.
            drawChar(canvas, column.get(index), x, width, baseline - fraction * lineHeight);
            if (index + 1 < column.size()) {
                drawChar(canvas, column.get(index + 1), x, width, baseline + (1 - fraction) * lineHeight);
            }
            x += width;
        }
        canvas.restore();
    }

    private void drawChar(Canvas canvas, char c, float x, float columnWidth, float baseline) {
        if (c == CharOrderStrategy.EMPTY) {
            return;
        }
        String s = String.valueOf(c);
        canvas.drawText(s, x + (columnWidth - textPaint.measureText(s)) / 2, baseline, textPaint);
    }
}
