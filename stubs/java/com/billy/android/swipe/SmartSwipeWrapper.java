/* Small working replacement of SmartSwipe (com.billy.android.swipe), written from the app's calls:
 * the frame that holds a wrapped view (its content) and the consumers added to it. It hands drags on the content
 * to the first consumer that takes them; a tap on the content while a consumer is open closes that consumer. */
package com.billy.android.swipe;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SmartSwipeWrapper extends FrameLayout {

    protected View mContentView;
    protected final List<SwipeConsumer> mConsumers = new ArrayList<>();

    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private SwipeConsumer mCapturedConsumer;
    /** The open consumer a tap on the content will close, found at ACTION_DOWN. */
    private SwipeConsumer mTapToClose;
    private VelocityTracker mVelocityTracker;

    public SmartSwipeWrapper(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Puts the wrapped view in, filling the wrapper. */
    public void setContentView(View contentView) {
        if (mContentView != null) {
            removeView(mContentView);
        }
        mContentView = contentView;
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public View getContentView() {
        return mContentView;
    }

    /** Adds the consumer (once) and returns it, so it can be set up in the same chain. */
    public <T extends SwipeConsumer> T addConsumer(T consumer) {
        if (consumer != null && !mConsumers.contains(consumer)) {
            mConsumers.add(consumer);
            consumer.onAttachToWrapper(this);
        }
        return consumer;
    }

    public List<SwipeConsumer> getAllConsumers() {
        return mConsumers;
    }

    /** Turns a direction on or off for every consumer. */
    public SmartSwipeWrapper enableDirection(int direction, boolean enable) {
        for (SwipeConsumer consumer : mConsumers) {
            consumer.enableDirection(direction, enable);
        }
        return this;
    }

    private boolean isOnContent(float x, float y) {
        if (mContentView == null) {
            return false;
        }
        float cx = x - mContentView.getLeft() - mContentView.getTranslationX();
        float cy = y - mContentView.getTop() - mContentView.getTranslationY();
        return cx >= 0 && cy >= 0 && cx < mContentView.getWidth() && cy < mContentView.getHeight();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mCapturedConsumer = null;
                mTapToClose = null;
                trackVelocity(ev, true);
                for (SwipeConsumer consumer : mConsumers) {
                    if (consumer.getProgress() > 0 && isOnContent(mDownX, mDownY)) {
                        mTapToClose = consumer;
                        return true;
                    }
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                trackVelocity(ev, false);
                return captureIfSwiping(ev);
            default:
                return false;
        }
    }

    private boolean captureIfSwiping(MotionEvent ev) {
        if (mCapturedConsumer != null) {
            return true;
        }
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        if (Math.max(Math.abs(dx), Math.abs(dy)) < mTouchSlop) {
            return false;
        }
        for (SwipeConsumer consumer : mConsumers) {
            if (consumer.tryAcceptMoving(mDownX, mDownY, dx, dy)) {
                mCapturedConsumer = consumer;
                mTapToClose = null;
                consumer.onDragStart();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Nothing under the finger took the touch; keep it if some consumer may want the drag.
                mDownX = ev.getX();
                mDownY = ev.getY();
                trackVelocity(ev, true);
                return mTapToClose != null || hasEnabledConsumer();
            case MotionEvent.ACTION_MOVE:
                trackVelocity(ev, false);
                if (mCapturedConsumer == null && !captureIfSwiping(ev)) {
                    return true;
                }
                mCapturedConsumer.onDrag(ev.getX() - mDownX, ev.getY() - mDownY);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                trackVelocity(ev, false);
                if (mCapturedConsumer != null) {
                    mVelocityTracker.computeCurrentVelocity(1000);
                    mCapturedConsumer.onRelease(mVelocityTracker.getXVelocity(), mVelocityTracker.getYVelocity());
                    mCapturedConsumer = null;
                } else if (mTapToClose != null && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    mTapToClose.close(true);
                }
                mTapToClose = null;
                if (mVelocityTracker != null) {
                    mVelocityTracker.recycle();
                    mVelocityTracker = null;
                }
                return true;
            default:
                return true;
        }
    }

    private boolean hasEnabledConsumer() {
        for (SwipeConsumer consumer : mConsumers) {
            if (consumer.getEnabledDirections() != SwipeConsumer.DIRECTION_NONE) {
                return true;
            }
        }
        return false;
    }

    private void trackVelocity(MotionEvent ev, boolean restart) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        } else if (restart) {
            mVelocityTracker.clear();
        }
        mVelocityTracker.addMovement(ev);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (SwipeConsumer consumer : mConsumers) {
            consumer.onWrapperLayout();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (SwipeConsumer consumer : mConsumers) {
            consumer.onDrawOver(canvas);
        }
    }
}
