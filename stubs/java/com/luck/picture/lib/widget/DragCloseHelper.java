/*
 * Small working replacement of PictureSelector's DragCloseHelper (com.luck.picture.lib.widget), written
 * from the app's calls: drag a full-screen preview up or down to close it. The container layout passes
 * its touch events to handleEvent(); a mostly vertical drag (unless the listener's intercept() says the
 * content wants the touch, e.g. a zoomed photo) moves and shrinks the child view while the parent's
 * background fades. Released past a fifth of the parent's height it calls dragClose(true); otherwise
 * the child springs back and dragCancel() follows.
 */
package com.luck.picture.lib.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class DragCloseHelper {

    public interface DragCloseListener {

        /** True when the content wants this touch for itself, so no drag starts. */
        boolean intercept();

        void dragStart();

        /** percent: 1 at rest, falling towards 0 as the child is dragged away. */
        void dragging(float percent);

        void dragCancel();

        void dragClose(boolean isShareElementMode);
    }

    private static final float MIN_SCALE = 0.4f;

    private final int touchSlop;
    private View parentView;
    private View childView;
    private DragCloseListener dragCloseListener;

    private float downX;
    private float downY;
    private boolean dragging;
    private boolean blocked;
    private ValueAnimator resetAnimator;

    public DragCloseHelper(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDragCloseViews(View parentView, View childView) {
        this.parentView = parentView;
        this.childView = childView;
    }

    public void setDragCloseListener(DragCloseListener dragCloseListener) {
        this.dragCloseListener = dragCloseListener;
    }

    /** Feeds one touch event; true while a drag is in progress and the event was used for it. */
    public boolean handleEvent(MotionEvent event) {
        if (parentView == null || childView == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                dragging = false;
                blocked = dragCloseListener != null && dragCloseListener.intercept();
                return false;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (!dragging) {
                    blocked = true;
                }
                return dragging;
            case MotionEvent.ACTION_MOVE: {
                if (blocked || event.getPointerCount() > 1) {
                    return dragging;
                }
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                if (!dragging) {
                    if (Math.abs(dy) <= touchSlop || Math.abs(dy) <= Math.abs(dx)) {
                        return false;
                    }
                    if (dragCloseListener != null && dragCloseListener.intercept()) {
                        blocked = true;
                        return false;
                    }
                    dragging = true;
                    if (resetAnimator != null) {
                        resetAnimator.cancel();
                    }
                    if (dragCloseListener != null) {
                        dragCloseListener.dragStart();
                    }
                }
                float percent = place(dx, dy);
                if (dragCloseListener != null) {
                    dragCloseListener.dragging(percent);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (!dragging) {
                    return false;
                }
                dragging = false;
                float dy = event.getRawY() - downY;
                if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dy) > parentView.getHeight() / 5f) {
                    if (dragCloseListener != null) {
                        dragCloseListener.dragClose(true);
                    }
                } else {
                    springBack();
                }
                return true;
            }
            default:
                return dragging;
        }
    }

    /** Moves the child by (dx, dy), shrinks it with the vertical distance and fades the parent; returns the percent. */
    private float place(float dx, float dy) {
        int height = Math.max(1, parentView.getHeight());
        float percent = Math.max(0f, 1f - Math.abs(dy) / height);
        float scale = Math.max(MIN_SCALE, percent);
        childView.setTranslationX(dx);
        childView.setTranslationY(dy);
        childView.setScaleX(scale);
        childView.setScaleY(scale);
        Drawable background = parentView.getBackground();
        if (background != null) {
            background.mutate().setAlpha((int) (255 * percent));
        }
        return percent;
    }

    private void springBack() {
        float startX = childView.getTranslationX();
        float startY = childView.getTranslationY();
        resetAnimator = ValueAnimator.ofFloat(1f, 0f);
        resetAnimator.setDuration(200);
        resetAnimator.addUpdateListener(animation -> {
            float f = (float) animation.getAnimatedValue();
            place(startX * f, startY * f);
        });
        resetAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (dragging) {
                    // Cancelled by a new drag, which now owns the child.
                    return;
                }
                place(0, 0);
                if (dragCloseListener != null) {
                    dragCloseListener.dragCancel();
                }
            }
        });
        resetAnimator.start();
    }
}
