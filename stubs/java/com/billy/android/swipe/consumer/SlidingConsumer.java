/* Small working replacement of SmartSwipe (com.billy.android.swipe), written from the app's calls:
 * a drawer consumer: a right drawer view sits behind the right edge of the content, and opening to the right
 * slides the content left by the drawer's width to show it. The relative move factor says how far the drawer
 * travels with the content (0: it stays put and is uncovered, 1: it is pulled along from outside). The scrim
 * color covers the uncovered area, fading out as it opens; the shadow is a gradient along the content's edge.
 * The setters return the consumer for chaining. */
package com.billy.android.swipe.consumer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.billy.android.swipe.SmartSwipeWrapper;
import com.billy.android.swipe.SwipeConsumer;

public class SlidingConsumer extends SwipeConsumer {

    protected View mRightDrawer;
    protected float mRelativeMoveFactor = 0.5f;
    protected int mScrimColor = Color.TRANSPARENT;
    protected int mShadowColor = Color.TRANSPARENT;
    protected int mShadowSize;

    private final Paint mScrimPaint = new Paint();
    private final Paint mShadowPaint = new Paint();

    public SlidingConsumer setRightDrawerView(View drawerView) {
        if (mRightDrawer != null && mRightDrawer.getParent() == mWrapper && mWrapper != null) {
            mWrapper.removeView(mRightDrawer);
        }
        mRightDrawer = drawerView;
        enableDirection(DIRECTION_RIGHT, drawerView != null);
        attachDrawer();
        return this;
    }

    public SlidingConsumer setRelativeMoveFactor(float factor) {
        mRelativeMoveFactor = Math.max(0, Math.min(1, factor));
        return this;
    }

    public SlidingConsumer setScrimColor(int color) {
        mScrimColor = color;
        return this;
    }

    public SlidingConsumer setShadowColor(int color) {
        mShadowColor = color;
        return this;
    }

    public SlidingConsumer setShadowSize(int size) {
        mShadowSize = size;
        return this;
    }

    @Override
    protected void onAttachToWrapper(SmartSwipeWrapper wrapper) {
        super.onAttachToWrapper(wrapper);
        attachDrawer();
    }

    /** The drawer goes behind the content at the wrapper's right edge, keeping its own width. */
    private void attachDrawer() {
        if (mWrapper == null || mRightDrawer == null || mRightDrawer.getParent() == mWrapper) {
            return;
        }
        if (mRightDrawer.getParent() instanceof ViewGroup) {
            ((ViewGroup) mRightDrawer.getParent()).removeView(mRightDrawer);
        }
        ViewGroup.LayoutParams params = mRightDrawer.getLayoutParams();
        int width = params != null ? params.width : ViewGroup.LayoutParams.WRAP_CONTENT;
        mWrapper.addView(mRightDrawer, 0, new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
        mRightDrawer.setVisibility(View.INVISIBLE);
    }

    @Override
    protected int getOpenDistance(int direction) {
        if (direction == DIRECTION_RIGHT && mRightDrawer != null) {
            return mRightDrawer.getWidth();
        }
        return super.getOpenDistance(direction);
    }

    @Override
    protected void onDistanceChanged(int direction, int distance) {
        super.onDistanceChanged(direction, distance);
        if (mRightDrawer != null) {
            boolean showing = direction == DIRECTION_RIGHT && distance > 0;
            mRightDrawer.setVisibility(showing ? View.VISIBLE : View.INVISIBLE);
            mRightDrawer.setTranslationX(showing ? (mRightDrawer.getWidth() - distance) * mRelativeMoveFactor : 0);
        }
    }

    @Override
    protected void onDrawOver(Canvas canvas) {
        int distance = distanceFor(mProgress);
        if (distance <= 0 || mDirection == DIRECTION_NONE) {
            return;
        }
        int w = mWrapper.getWidth();
        int h = mWrapper.getHeight();
        // The area the content has moved off, and the content edge next to it.
        float l = 0;
        float t = 0;
        float r = w;
        float b = h;
        switch (mDirection) {
            case DIRECTION_LEFT:
                r = distance;
                break;
            case DIRECTION_RIGHT:
                l = w - distance;
                break;
            case DIRECTION_TOP:
                b = distance;
                break;
            default:
                t = h - distance;
                break;
        }
        if (Color.alpha(mScrimColor) > 0) {
            mScrimPaint.setColor(mScrimColor);
            mScrimPaint.setAlpha((int) (Color.alpha(mScrimColor) * (1 - mProgress)));
            canvas.drawRect(l, t, r, b, mScrimPaint);
        }
        if (mShadowSize > 0 && Color.alpha(mShadowColor) > 0) {
            float sl;
            float st;
            float sr;
            float sb;
            switch (mDirection) {
                case DIRECTION_LEFT:
                    sl = r - mShadowSize; st = t; sr = r; sb = b;
                    mShadowPaint.setShader(new LinearGradient(sl, 0, sr, 0, Color.TRANSPARENT, mShadowColor, Shader.TileMode.CLAMP));
                    break;
                case DIRECTION_RIGHT:
                    sl = l; st = t; sr = l + mShadowSize; sb = b;
                    mShadowPaint.setShader(new LinearGradient(sl, 0, sr, 0, mShadowColor, Color.TRANSPARENT, Shader.TileMode.CLAMP));
                    break;
                case DIRECTION_TOP:
                    sl = l; st = b - mShadowSize; sr = r; sb = b;
                    mShadowPaint.setShader(new LinearGradient(0, st, 0, sb, Color.TRANSPARENT, mShadowColor, Shader.TileMode.CLAMP));
                    break;
                default:
                    sl = l; st = t; sr = r; sb = t + mShadowSize;
                    mShadowPaint.setShader(new LinearGradient(0, st, 0, sb, mShadowColor, Color.TRANSPARENT, Shader.TileMode.CLAMP));
                    break;
            }
            canvas.drawRect(sl, st, sr, sb, mShadowPaint);
        }
    }
}
