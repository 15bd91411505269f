/*
 * Small working replacement of PanelSwitchHelper (com.effective.android.panel), written from the app's
 * calls: the bottom area of a PanelSwitchLayout that holds the PanelViews. It is hidden until a panel
 * (or the keyboard's room) is needed, and shows one panel at a time.
 */
package com.effective.android.panel.view.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class PanelContainer extends FrameLayout {

    public PanelContainer(Context context) {
        this(context, null);
    }

    public PanelContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PanelContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (PanelView panel : getPanels()) {
            panel.setVisibility(View.GONE);
        }
        setVisibility(View.GONE);
    }

    public List<PanelView> getPanels() {
        List<PanelView> panels = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof PanelView) {
                panels.add((PanelView) getChildAt(i));
            }
        }
        return panels;
    }

    /** Shows only the given panel; null hides them all (the room kept for the keyboard stays empty). */
    public void showPanel(PanelView shown) {
        for (PanelView panel : getPanels()) {
            panel.setVisibility(panel == shown ? View.VISIBLE : View.GONE);
        }
    }
}
