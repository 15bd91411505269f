/*
 * Draws a vertical column of names, each in a fixed 18dp cell, and centres the column when the
 * view is taller than the list. On touch down and move, the finger's y is turned into a cell
 * index, and the name is reported only when the index changes, so sliding within a cell does not
 * repeat it. Lifting or cancelling resets the index and reports the end. matchingLetter sets which
 * name is highlighted and whether it sits on a disc, apart from any touch.
 */
package live.renren.top.kit.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import live.renren.top.R;
import live.renren.top.kit.third.utils.UIUtils;

/**
 * Vertical bar of index names (letters) beside a list. Touching or sliding over it reports the
 * name under the finger, and lifting the finger reports the end. The list marks the name of the
 * section on screen with matchingLetter: highlighted, and on a filled disc when it was picked.
 */
public class IndexBar extends View {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint discPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * A copy of what setIndexName receives, so later changes to the caller's list do not change
     * the bar.
     */
    private final List<String> names = new ArrayList<>();
    private String current;
    private boolean picked;
    private OnLetterUpdateListener listener;
    /**
     * The last cell reported, -1 when not touching; it stops repeated reports while the finger
     * stays in one cell.
     */
    private int touchIndex = -1;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextSize(UIUtils.dip2px(11));
        textPaint.setTextAlign(Paint.Align.CENTER);
        discPaint.setColor(UIUtils.getColor(R.color.colorPrimary));
    }

    public void setIndexName(List<String> names) {
        this.names.clear();
        if (names != null) {
            this.names.addAll(names);
        }
        // The number of names changes the measured height, so a layout is requested as well as a
        // redraw.
        requestLayout();
        invalidate();
    }

    public void setListener(OnLetterUpdateListener listener) {
        this.listener = listener;
    }

    /**
     * The name after key, or null when key is the last one (or unknown).
     */
    public String getNextName(String key) {
        // indexOf uses equals, so for a duplicate name the name after its first occurrence is
        // returned.
        int i = names.indexOf(key);
        return i >= 0 && i + 1 < names.size() ? names.get(i + 1) : null;
    }

    /**
     * Marks the name; picked draws it on a disc.
     */
    public void matchingLetter(String letter, boolean picked) {
        this.current = letter;
        this.picked = picked;
        invalidate();
    }

    private float itemHeight() {
        return UIUtils.dip2px(18);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize(UIUtils.dip2px(20), widthMeasureSpec);
        // Asks for 18dp per name plus vertical padding, e.g. 26 names want 468dp plus padding,
        // unless the parent's spec limits it.
        int height = resolveSize((int) (itemHeight() * names.size()) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private float top() {
        float content = itemHeight() * names.size();
        // Centres the column when there is spare height; in a shorter view it starts at the top
        // padding and the last names fall past the bottom.
        return Math.max(getPaddingTop(), (getHeight() - content) / 2f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float top = top();
        float h = itemHeight();
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        for (int i = 0; i < names.size(); i++) {
            String name = names.get(i);
            float cy = top + h * i + h / 2f;
            // A null current matches no name.
            boolean match = name.equals(current);
            if (match && picked) {
                // The disc is 1px smaller than half a cell, so discs of neighbouring cells would
                // not touch.
                canvas.drawCircle(cx, cy, h / 2f - 1, discPaint);
                textPaint.setColor(UIUtils.getColor(R.color.color_fff));
            } else {
                textPaint.setColor(UIUtils.getColor(match ? R.color.color_txt_highlight : R.color.color_txt_2));
            }
            // Moving the baseline by half of ascent plus descent centres the text vertically on
            // cy.
            canvas.drawText(name, cx, cy - (fm.ascent + fm.descent) / 2f, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // e.g. top 100px, cell 54px and y 250 give (250-100)/54 = 2, the third name; the
                // cast truncates toward zero, so a touch less than one cell above top also gives
                // index 0.
                int index = (int) ((event.getY() - top()) / itemHeight());
                if (index >= 0 && index < names.size() && index != touchIndex) {
                    touchIndex = index;
                    if (listener != null) {
                        listener.onLetterUpdate(names.get(index));
                    }
                }
                // Returning true keeps the rest of the gesture coming to this view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Reset so the next touch reports a name even if it is the same one again.
                touchIndex = -1;
                if (listener != null) {
                    listener.onLetterCancel();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public interface OnLetterUpdateListener {
        void onLetterUpdate(String letter);

        void onLetterCancel();
    }
}
