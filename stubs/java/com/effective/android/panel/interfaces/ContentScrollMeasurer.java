/*
 * Small working replacement of PanelSwitchHelper (com.effective.android.panel), written from the app's
 * calls: while a panel or the keyboard is open and the content slides out upwards, the view with
 * getScrollViewId() inside the content moves only by getScrollDistance(defaultDistance).
 */
package com.effective.android.panel.interfaces;

public interface ContentScrollMeasurer {

    /** defaultDistance is the height the content slides up by; the answer is how far this view moves. */
    int getScrollDistance(int defaultDistance);

    int getScrollViewId();
}
