/* Small working replacement of SmartSwipe (com.billy.android.swipe), written from the app's calls:
 * the base of the consumers. It takes a drag on the wrapper in one of its enabled directions (from within the
 * edge size, when one is set, and only where the content under the finger cannot scroll that way itself),
 * moves the content with the finger, and on release opens (past half way or flung) or closes. open() and close()
 * do the same at once from code, in any direction. Each step is told to the listeners. Directions: LEFT (1) is
 * a drag from the left side to the right, RIGHT (2) from the right side to the left, TOP (4) downwards,
 * BOTTOM (8) upwards. Movement happens without animation. */
package com.billy.android.swipe;

import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import com.billy.android.swipe.listener.SwipeListener;

import java.util.ArrayList;
import java.util.List;

public abstract class SwipeConsumer {

    public static final int DIRECTION_NONE = 0;
    public static final int DIRECTION_LEFT = 1;
    public static final int DIRECTION_RIGHT = 1 << 1;
    public static final int DIRECTION_TOP = 1 << 2;
    public static final int DIRECTION_BOTTOM = 1 << 3;
    public static final int DIRECTION_HORIZONTAL = DIRECTION_LEFT | DIRECTION_RIGHT;
    public static final int DIRECTION_VERTICAL = DIRECTION_TOP | DIRECTION_BOTTOM;

    public static final int STATE_NONE = 0;
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_RELEASE = 2;

    /** Release speed (px/s) in the swipe's direction that opens it even before half way. */
    private static final float OPEN_VELOCITY = 1000f;

    protected SmartSwipeWrapper mWrapper;
    protected int mEnableDirection = DIRECTION_NONE;
    protected int mEdgeSize;
    protected int mDirection = DIRECTION_NONE;
    protected int mState = STATE_NONE;
    protected float mProgress;
    protected boolean mOpened;
    protected final List<SwipeListener> mListeners = new ArrayList<>();
    private int mDragStartDistance;

    public SwipeConsumer addListener(SwipeListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
        return this;
    }

    public SwipeConsumer enableDirection(int direction) {
        return enableDirection(direction, true);
    }

    public SwipeConsumer enableDirection(int direction, boolean enable) {
        if (enable) {
            mEnableDirection |= direction;
        } else {
            mEnableDirection &= ~direction;
        }
        return this;
    }

    /** Stops drags from the right side; open(..., DIRECTION_RIGHT) still works. */
    public SwipeConsumer disableRight() {
        return enableDirection(DIRECTION_RIGHT, false);
    }

    public int getEnabledDirections() {
        return mEnableDirection;
    }

    /** Drags only start within this many px of the side they come from; 0 for anywhere. */
    public SwipeConsumer setEdgeSize(int edgeSize) {
        mEdgeSize = edgeSize;
        return this;
    }

    public SmartSwipeWrapper getWrapper() {
        return mWrapper;
    }

    public boolean isOpened() {
        return mOpened;
    }

    public float getProgress() {
        return mProgress;
    }

    public int getDirection() {
        return mDirection;
    }

    /** Opens in the direction; smooth or not, it moves at once. */
    public void open(boolean smooth, int direction) {
        if (mWrapper == null || (mOpened && mDirection == direction)) {
            return;
        }
        if (mProgress > 0 && mDirection != direction) {
            setProgress(0, true);
        }
        mDirection = direction;
        setState(STATE_RELEASE);
        settle(true);
    }

    /** Closes whatever is open; smooth or not, it moves at once. */
    public void close(boolean smooth) {
        if (mWrapper == null || (!mOpened && mProgress == 0)) {
            return;
        }
        setState(STATE_RELEASE);
        settle(false);
    }

    // ------------------------------------------------------------------ called by the wrapper

    protected void onAttachToWrapper(SmartSwipeWrapper wrapper) {
        mWrapper = wrapper;
        for (SwipeListener listener : new ArrayList<>(mListeners)) {
            listener.onConsumerAttachedToWrapper(wrapper, this);
        }
    }

    /** Re-applies the position once sizes are known (e.g. after open() on a view not laid out yet). */
    protected void onWrapperLayout() {
        if (mDirection != DIRECTION_NONE) {
            onDistanceChanged(mDirection, distanceFor(mProgress));
        }
    }

    /** Draws over the wrapper after its children (scrim, shadow). */
    protected void onDrawOver(Canvas canvas) {
    }

    boolean tryAcceptMoving(float downX, float downY, float dx, float dy) {
        boolean horizontal = Math.abs(dx) > Math.abs(dy);
        if (mProgress > 0) {
            // Already (partly) open: drags along the same axis move it back and forth.
            return horizontal == ((mDirection & DIRECTION_HORIZONTAL) != 0);
        }
        int direction = horizontal ? (dx > 0 ? DIRECTION_LEFT : DIRECTION_RIGHT) : (dy > 0 ? DIRECTION_TOP : DIRECTION_BOTTOM);
        if ((mEnableDirection & direction) == 0) {
            return false;
        }
        if (mEdgeSize > 0) {
            boolean inEdge;
            switch (direction) {
                case DIRECTION_LEFT:
                    inEdge = downX <= mEdgeSize;
                    break;
                case DIRECTION_RIGHT:
                    inEdge = downX >= mWrapper.getWidth() - mEdgeSize;
                    break;
                case DIRECTION_TOP:
                    inEdge = downY <= mEdgeSize;
                    break;
                default:
                    inEdge = downY >= mWrapper.getHeight() - mEdgeSize;
                    break;
            }
            if (!inEdge) {
                return false;
            }
        }
        View content = mWrapper.getContentView();
        if (content != null && canScrollAt(content, direction, downX - content.getLeft(), downY - content.getTop())) {
            return false;
        }
        mDirection = direction;
        return true;
    }

    void onDragStart() {
        mDragStartDistance = distanceFor(mProgress);
        for (SwipeListener listener : new ArrayList<>(mListeners)) {
            listener.onSwipeStart(mWrapper, this, mDirection);
        }
        setState(STATE_DRAGGING);
    }

    void onDrag(float dx, float dy) {
        float delta;
        switch (mDirection) {
            case DIRECTION_LEFT:
                delta = dx;
                break;
            case DIRECTION_RIGHT:
                delta = -dx;
                break;
            case DIRECTION_TOP:
                delta = dy;
                break;
            default:
                delta = -dy;
                break;
        }
        int openDistance = getOpenDistance(mDirection);
        if (openDistance <= 0) {
            return;
        }
        float distance = Math.max(0, Math.min(openDistance, mDragStartDistance + delta));
        setProgress(distance / openDistance, false);
    }

    void onRelease(float xVelocity, float yVelocity) {
        for (SwipeListener listener : new ArrayList<>(mListeners)) {
            listener.onSwipeRelease(mWrapper, this, mDirection, mProgress, xVelocity, yVelocity);
        }
        setState(STATE_RELEASE);
        float velocity;
        switch (mDirection) {
            case DIRECTION_LEFT:
                velocity = xVelocity;
                break;
            case DIRECTION_RIGHT:
                velocity = -xVelocity;
                break;
            case DIRECTION_TOP:
                velocity = yVelocity;
                break;
            default:
                velocity = -yVelocity;
                break;
        }
        boolean open = velocity > OPEN_VELOCITY || (mProgress >= 0.5f && velocity > -OPEN_VELOCITY);
        settle(open);
    }

    // ------------------------------------------------------------------ moving

    private void settle(boolean open) {
        int direction = mDirection;
        setProgress(open ? 1 : 0, true);
        mOpened = open;
        setState(STATE_NONE);
        for (SwipeListener listener : new ArrayList<>(mListeners)) {
            if (open) {
                listener.onSwipeOpened(mWrapper, this, direction);
            } else {
                listener.onSwipeClosed(mWrapper, this, direction);
            }
        }
        if (!open) {
            mDirection = DIRECTION_NONE;
        }
    }

    private void setProgress(float progress, boolean settling) {
        if (progress == mProgress) {
            return;
        }
        mProgress = progress;
        onDistanceChanged(mDirection, distanceFor(progress));
        mWrapper.invalidate();
        for (SwipeListener listener : new ArrayList<>(mListeners)) {
            listener.onSwipeProcess(mWrapper, this, mDirection, settling, progress);
        }
    }

    private void setState(int state) {
        if (mState == state) {
            return;
        }
        mState = state;
        for (SwipeListener listener : new ArrayList<>(mListeners)) {
            listener.onSwipeStateChanged(mWrapper, this, state, mDirection, mProgress);
        }
    }

    protected int distanceFor(float progress) {
        return (int) (getOpenDistance(mDirection) * progress);
    }

    /** How far the content moves when fully open in the direction; the whole wrapper by default. */
    protected int getOpenDistance(int direction) {
        if (mWrapper == null) {
            return 0;
        }
        return (direction & DIRECTION_HORIZONTAL) != 0 ? mWrapper.getWidth() : mWrapper.getHeight();
    }

    /** Moves the content by distance px in the direction (left: to the right, right: to the left, ...). */
    protected void onDistanceChanged(int direction, int distance) {
        View content = mWrapper.getContentView();
        if (content == null) {
            return;
        }
        content.setTranslationX(direction == DIRECTION_LEFT ? distance : direction == DIRECTION_RIGHT ? -distance : 0);
        content.setTranslationY(direction == DIRECTION_TOP ? distance : direction == DIRECTION_BOTTOM ? -distance : 0);
    }

    /** Whether the view, or a descendant under the point (in the view's coordinates), would scroll for a drag that way. */
    private static boolean canScrollAt(View view, int direction, float x, float y) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        boolean canScroll;
        switch (direction) {
            case DIRECTION_LEFT:
                canScroll = view.canScrollHorizontally(-1);
                break;
            case DIRECTION_RIGHT:
                canScroll = view.canScrollHorizontally(1);
                break;
            case DIRECTION_TOP:
                canScroll = view.canScrollVertically(-1);
                break;
            default:
                canScroll = view.canScrollVertically(1);
                break;
        }
        if (canScroll) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float cx = x + group.getScrollX() - child.getLeft() - child.getTranslationX();
                float cy = y + group.getScrollY() - child.getTop() - child.getTranslationY();
                if (cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight()
                        && canScrollAt(child, direction, cx, cy)) {
                    return true;
                }
            }
        }
        return false;
    }
}
