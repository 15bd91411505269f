/*
 * Forces every page change to jump without the slide, whatever smoothScroll a caller passes. Two
 * flags gate touch handling: scanScroll turns swiping off in both touch methods, and
 * interceptTouchEvent only stops this pager from taking gestures away from its children.
 */
package live.renren.top.kit.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that changes pages without the sliding animation. Swiping can be turned off
 * (setScanScroll), and setInterceptTouchEvent(false) leaves drags that start on a child to that
 * child.
 */
public class NoAnimationViewPager extends ViewPager {

    /**
     * False blocks swiping entirely: the pager neither intercepts nor handles touches.
     */
    private boolean scanScroll = true;
    /**
     * False leaves gestures to child views; the pager can still swipe from touches that reach its
     * own onTouchEvent.
     */
    private boolean interceptTouchEvent = true;

    public NoAnimationViewPager(Context context) {
        super(context);
    }

    public NoAnimationViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanScroll(boolean scanScroll) {
        this.scanScroll = scanScroll;
    }

    public void setInterceptTouchEvent(boolean interceptTouchEvent) {
        this.interceptTouchEvent = interceptTouchEvent;
    }

    @Override
    public void setCurrentItem(int item) {
        // Always passes false, so the one-argument setter also jumps without animation.
        super.setCurrentItem(item, false);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        // The smoothScroll argument is ignored; changes are never animated.
        super.setCurrentItem(item, false);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Either flag off means this pager never steals a gesture from a child.
        if (!scanScroll || !interceptTouchEvent) {
            return false;
        }
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!scanScroll) {
            return false;
        }
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
