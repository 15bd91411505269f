/*
 * Small working replacement of PanelSwitchHelper (com.effective.android.panel), written from the app's
 * calls: the content part of a PanelSwitchLayout (a LinearLayout). app:edit_view names the input
 * view whose click brings up the keyboard.
 */
package com.effective.android.panel.view.content;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.effective.android.panel.view.AttrReader;

public class LinearContentContainer extends LinearLayout {

    private final int editViewId;

    public LinearContentContainer(Context context) {
        this(context, null);
    }

    public LinearContentContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinearContentContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        editViewId = AttrReader.getResourceId(context, attrs, "edit_view");
    }

    public int getEditViewId() {
        return editViewId;
    }
}
