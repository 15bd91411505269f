/*
 * Arranges its children in wrapped rows. onMeasure walks the visible children once to find how
 * many rows they need and how wide the widest row is. onLayout walks them again in the same order,
 * with the same wrap rule, to place them, so the two must stay in step. Both skip GONE children
 * and put a fixed gap between items and between rows. TextView children get a click listener that
 * reads the current listener and the child's index at tap time.
 */
package live.renren.top.kit.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import live.renren.top.kit.third.utils.UIUtils;

/**
 * Lays its children out in rows, left to right, starting a new row when one is full. A tap on
 * a TextView child reports it and its position.
 */
public class AutoFlowLayout extends ViewGroup {

    /**
     * Gap between items in a row and between rows, converted once from 8dp at construction;
     * onMeasure and onLayout both use these two values.
     */
    private final int horizontalSpace;
    private final int verticalSpace;
    private OnTextViewClickListener onTextViewClickListener;

    public AutoFlowLayout(Context context) {
        this(context, null);
    }

    public AutoFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        horizontalSpace = UIUtils.dip2px(8);
        verticalSpace = UIUtils.dip2px(8);
    }

    @Override
    public void addView(View child) {
        super.addView(child);
        if (child instanceof TextView) {
            // Replaces any click listener the TextView already had. The index is looked up at tap
            // time, so it counts every child, including non-TextView and GONE ones, and follows
            // later reordering.
            child.setOnClickListener(v -> {
                if (onTextViewClickListener != null) {
                    onTextViewClickListener.onGetText((TextView) v, indexOfChild(v));
                }
            });
        }
    }

    @Override
    public void addView(View child, int index, LayoutParams params) {
        // ViewGroup's other addView overloads, including the one-argument form above, end in this
        // one, so every TextView child gets the listener however it is added.
        super.addView(child, index, params);
        if (child instanceof TextView) {
            child.setOnClickListener(v -> {
                if (onTextViewClickListener != null) {
                    onTextViewClickListener.onGetText((TextView) v, indexOfChild(v));
                }
            });
        }
    }

    /**
     * Removes every child, not only TextViews.
     */
    public void removeAllTextView() {
        removeAllViews();
    }

    public void setOnTextViewClickListener(OnTextViewClickListener onTextViewClickListener) {
        this.onTextViewClickListener = onTextViewClickListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With no width limit a row never wraps, so all children sit on one row.
        int maxRowWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        int rowWidth = 0;
        int rowHeight = 0;
        int totalHeight = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // measureChild takes this layout's padding off the parent specs before measuring the
            // child.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // A child wraps only when the row already holds something, so a child wider than the
            // limit still gets a row to itself. Example with an 8px gap and a 300px limit: widths
            // 100, 100, 100 give 100, then 208, then 316 > 300, so the third child starts row two
            // and totalHeight gains row one's height plus 8.
            if (rowWidth > 0 && rowWidth + horizontalSpace + w > maxRowWidth) {
                totalHeight += rowHeight + verticalSpace;
                widest = Math.max(widest, rowWidth);
                rowWidth = 0;
                rowHeight = 0;
            }
            rowWidth += (rowWidth > 0 ? horizontalSpace : 0) + w;
            rowHeight = Math.max(rowHeight, h);
        }
        // The last row is never closed inside the loop, so its height and width are added here;
        // with no visible children both stay 0 and only padding is measured.
        totalHeight += rowHeight;
        widest = Math.max(widest, rowWidth);
        // resolveSize caps the wanted size at an AT_MOST limit and takes the given size under
        // EXACTLY.
        int width = resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Right edge available for children, in this view's own coordinates.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Same wrap test as onMeasure: x already holds the previous item's width plus one gap,
            // so x + w past maxRight matches rowWidth + gap + w over the limit.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + verticalSpace;
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + horizontalSpace;
            rowHeight = Math.max(rowHeight, h);
        }
    }

    public interface OnTextViewClickListener {
        void onGetText(TextView textView, int position);
    }
}
