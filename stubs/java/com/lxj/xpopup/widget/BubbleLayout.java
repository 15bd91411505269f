/* Small working replacement of XPopup (com.lxj.xpopup), written from the app's calls:
 * a rounded bubble with a triangular arrow on its top or bottom edge, drawn behind its children, with an
 * optional border. The padding keeps the children inside the bubble. */
package com.lxj.xpopup.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.FrameLayout;

public class BubbleLayout extends FrameLayout {

    /** The edge the arrow is on. */
    public enum Look {
        TOP,
        BOTTOM
    }

    private Look mLook = Look.BOTTOM;
    private int mBubbleColor = Color.WHITE;
    private int mBorderColor = Color.TRANSPARENT;
    private int mBorderSize;
    private int mArrowWidth;
    private int mArrowHeight;
    private int mRadius;
    /** Center of the arrow from the bubble's left edge; negative for the middle. */
    private float mArrowX = -1;

    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final RectF mArc = new RectF();

    public BubbleLayout(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        mArrowWidth = (int) (10 * density);
        mArrowHeight = (int) (6 * density);
        mRadius = (int) (4 * density);
        mFillPaint.setStyle(Paint.Style.FILL);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        setWillNotDraw(false);
        updatePadding();
    }

    private void updatePadding() {
        int b = mBorderSize;
        setPadding(b, b + (mLook == Look.TOP ? mArrowHeight : 0), b, b + (mLook == Look.BOTTOM ? mArrowHeight : 0));
        invalidate();
    }

    public void setLook(Look look) {
        if (mLook != look) {
            mLook = look;
            updatePadding();
        }
    }

    public Look getLook() {
        return mLook;
    }

    public void setBubbleColor(int color) {
        mBubbleColor = color;
        invalidate();
    }

    public void setBubbleBorderColor(int color) {
        mBorderColor = color;
        invalidate();
    }

    public void setBubbleBorderSize(int size) {
        mBorderSize = size;
        updatePadding();
    }

    public void setArrowWidth(int width) {
        mArrowWidth = width;
        invalidate();
    }

    public void setArrowHeight(int height) {
        mArrowHeight = height;
        updatePadding();
    }

    public void setBubbleRadius(int radius) {
        mRadius = radius;
        invalidate();
    }

    public void setArrowX(float arrowX) {
        mArrowX = arrowX;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = mBorderSize / 2f;
        float left = half;
        float right = getWidth() - half;
        float top = half + (mLook == Look.TOP ? mArrowHeight : 0);
        float bottom = getHeight() - half - (mLook == Look.BOTTOM ? mArrowHeight : 0);
        float r = Math.max(0, Math.min(mRadius, Math.min((right - left) / 2, (bottom - top) / 2)));
        float aw = mArrowWidth / 2f;
        float ax = mArrowX < 0 ? getWidth() / 2f : mArrowX;
        ax = Math.max(left + r + aw, Math.min(ax, right - r - aw));

        mPath.reset();
        mPath.moveTo(left + r, top);
        if (mLook == Look.TOP) {
            mPath.lineTo(ax - aw, top);
            mPath.lineTo(ax, top - mArrowHeight);
            mPath.lineTo(ax + aw, top);
        }
        mPath.lineTo(right - r, top);
        mArc.set(right - 2 * r, top, right, top + 2 * r);
        mPath.arcTo(mArc, 270, 90);
        mPath.lineTo(right, bottom - r);
        mArc.set(right - 2 * r, bottom - 2 * r, right, bottom);
        mPath.arcTo(mArc, 0, 90);
        if (mLook == Look.BOTTOM) {
            mPath.lineTo(ax + aw, bottom);
            mPath.lineTo(ax, bottom + mArrowHeight);
            mPath.lineTo(ax - aw, bottom);
        }
        mPath.lineTo(left + r, bottom);
        mArc.set(left, bottom - 2 * r, left + 2 * r, bottom);
        mPath.arcTo(mArc, 90, 90);
        mPath.lineTo(left, top + r);
        mArc.set(left, top, left + 2 * r, top + 2 * r);
        mPath.arcTo(mArc, 180, 90);
        mPath.close();

        mFillPaint.setColor(mBubbleColor);
        canvas.drawPath(mPath, mFillPaint);
        if (mBorderSize > 0) {
            mBorderPaint.setColor(mBorderColor);
            mBorderPaint.setStrokeWidth(mBorderSize);
            canvas.drawPath(mPath, mBorderPaint);
        }
    }
}
