/*
 * Small working replacement of PanelSwitchHelper (com.effective.android.panel), written from the app's
 * calls: a panel that can stand in for the keyboard, opened by its trigger view.
 */
package com.effective.android.panel.view.panel;

public interface IPanelView {

    /** Id of the view whose click opens this panel, or View.NO_ID. */
    int getBindingTriggerViewId();

    /** Whether clicking the trigger again while this panel is open goes back to the keyboard. */
    boolean isTriggerViewCanToggle();

    boolean isShowing();
}
