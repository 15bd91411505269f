/* Small working replacement of BadgeView (q.rorbin.badgeview.QBadgeView), written from the app's calls:
 * a badge drawn over the top-right corner of a target view. bindTarget puts the target and the badge into a
 * frame that takes the target's place in its parent. setBadgeNumber shows the number (99+ above 99) and hides
 * the badge for 0. The setters return the badge for chaining. */
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

/**
 * Draws a rounded badge, with an optional shadow and stroke, whose center sits near the top-right
 * corner of a target view. bindTarget puts the target and the badge into a non-clipping
 * FrameLayout in the target's old slot. setBadgeNumber turns the number into text (an empty dot,
 * the digits, 99+ or nothing), which onDraw then sizes from the text paint.
 */
public class QBadgeView extends View {

    private View mTargetView;
    private int mBadgeNumber;
    private String mBadgeText;

    private int mBackgroundColor = 0xFFE84E40;
    private int mTextColor = Color.WHITE;
    private float mTextSize;
    private int mStrokeColor = Color.TRANSPARENT;
    private float mStrokeWidth;
    private boolean mShowShadow = true;
    private float mPadding;

    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBadgeRect = new RectF();

    public QBadgeView(Context context) {
        super(context);
        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics());
        mPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    /** Moves the target into a frame, in the target's place, that also holds this badge on top of it. */
    public QBadgeView bindTarget(View targetView) {
        // A null target returns here with nothing changed, while the library's QBadgeView throws
        // IllegalStateException.
        if (targetView == null) {
            return this;
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        mTargetView = targetView;
        ViewParent parent = targetView.getParent();
        // A target with no ViewGroup parent is only recorded, and no badge is ever placed, while
        // the library throws IllegalStateException.
        if (parent instanceof ViewGroup) {
            ViewGroup targetParent = (ViewGroup) parent;
            int index = targetParent.indexOfChild(targetView);
            ViewGroup.LayoutParams targetParams = targetView.getLayoutParams();
            targetParent.removeView(targetView);
            FrameLayout container = new FrameLayout(getContext());
            container.setClipChildren(false);
            targetParent.addView(container, index, targetParams);
            container.addView(targetView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            container.addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
        }
        return this;
    }

    public View getTargetView() {
        return mTargetView;
    }

    /** 0 hides the badge; a negative number shows a dot. */
    public QBadgeView setBadgeNumber(int badgeNum) {
        mBadgeNumber = badgeNum;
        if (badgeNum < 0) {
            mBadgeText = "";
        } else if (badgeNum > 99) {
            mBadgeText = "99+";
        } else if (badgeNum > 0) {
            mBadgeText = String.valueOf(badgeNum);
        } else {
            mBadgeText = null;
        }
        invalidate();
        return this;
    }

    public int getBadgeNumber() {
        return mBadgeNumber;
    }

    public QBadgeView setBadgeTextSize(float size, boolean isSpValue) {
        mTextSize = isSpValue ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()) : size;
        invalidate();
        return this;
    }

    public QBadgeView stroke(int color, float width, boolean isDpValue) {
        mStrokeColor = color;
        mStrokeWidth = isDpValue ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, getResources().getDisplayMetrics()) : width;
        invalidate();
        return this;
    }

    public QBadgeView setShowShadow(boolean showShadow) {
        mShowShadow = showShadow;
        invalidate();
        return this;
    }

    public QBadgeView setBadgeBackgroundColor(int color) {
        mBackgroundColor = color;
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBadgeText == null || mTargetView == null) {
            return;
        }
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setColor(mTextColor);
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        float textHeight = metrics.descent - metrics.ascent;
        float height = mBadgeText.isEmpty() ? mTextSize / 2f : textHeight + mPadding / 2f;
        float width = mBadgeText.length() <= 1 ? height : mTextPaint.measureText(mBadgeText) + mPadding * 2;
        // The badge's center sits on the target's top-right corner, pulled in by a quarter of its size.
        float centerX = mTargetView.getRight() - getLeft() - height / 4f;
        float centerY = mTargetView.getTop() - getTop() + height / 4f;
        centerX = Math.min(centerX, getWidth() - width / 2f);
        centerY = Math.max(centerY, height / 2f);
        mBadgeRect.set(centerX - width / 2f, centerY - height / 2f, centerX + width / 2f, centerY + height / 2f);

        mBackgroundPaint.setColor(mBackgroundColor);
        if (mShowShadow) {
            mBackgroundPaint.setShadowLayer(height / 8f, 0, height / 16f, 0x55000000);
        } else {
            mBackgroundPaint.clearShadowLayer();
        }
        canvas.drawRoundRect(mBadgeRect, height / 2f, height / 2f, mBackgroundPaint);
        if (mStrokeWidth > 0) {
            mStrokePaint.setColor(mStrokeColor);
            mStrokePaint.setStrokeWidth(mStrokeWidth);
            canvas.drawRoundRect(mBadgeRect, height / 2f, height / 2f, mStrokePaint);
        }
        if (!mBadgeText.isEmpty()) {
            canvas.drawText(mBadgeText, centerX, centerY - (metrics.ascent + metrics.descent) / 2f, mTextPaint);
        }
    }
}
