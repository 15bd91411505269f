/*
 * Small working replacement of PanelSwitchHelper (com.effective.android.panel), written from the app's
 * calls: told when the bound input view gains or loses focus.
 */
package com.effective.android.panel.interfaces.listener;

import android.view.View;

public interface OnEditFocusChangeListener {

    void onFocusChange(View view, boolean hasFocus);
}
