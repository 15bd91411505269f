/*
 * Small working replacement of PanelSwitchHelper (com.effective.android.panel), written from the app's
 * calls: one panel inside a PanelContainer. XML: app:panel_layout (inflated into it), app:panel_trigger
 * (the view whose click opens it) and app:panel_toggle (default true: a second click goes back to the
 * keyboard). Its size changes are reported to the helper's OnPanelChangeListener.
 */
package com.effective.android.panel.view.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.effective.android.panel.view.AttrReader;

public class PanelView extends FrameLayout implements IPanelView {

    /** Told of size changes; set by the PanelSwitchLayout that holds this panel. */
    public interface OnSizeChangedListener {
        void onPanelSizeChanged(PanelView panel, int oldWidth, int oldHeight, int width, int height);
    }

    private final int panelLayoutId;
    private final int triggerViewId;
    private final boolean toggle;
    private OnSizeChangedListener sizeChangedListener;

    public PanelView(Context context) {
        this(context, null);
    }

    public PanelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PanelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        panelLayoutId = AttrReader.getResourceId(context, attrs, "panel_layout");
        triggerViewId = AttrReader.getResourceId(context, attrs, "panel_trigger");
        toggle = AttrReader.getBoolean(context, attrs, "panel_toggle", true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (panelLayoutId != View.NO_ID && panelLayoutId != 0 && getChildCount() == 0) {
            LayoutInflater.from(getContext()).inflate(panelLayoutId, this, true);
        }
    }

    public void setOnSizeChangedListener(OnSizeChangedListener listener) {
        this.sizeChangedListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (sizeChangedListener != null && w > 0 && h > 0) {
            sizeChangedListener.onPanelSizeChanged(this, oldw, oldh, w, h);
        }
    }

    @Override
    public int getBindingTriggerViewId() {
        return triggerViewId;
    }

    @Override
    public boolean isTriggerViewCanToggle() {
        return toggle;
    }

    @Override
    public boolean isShowing() {
        return getVisibility() == View.VISIBLE && getParent() instanceof View
                && ((View) getParent()).getVisibility() == View.VISIBLE;
    }

    @Override
    public String toString() {
        return "PanelView{id=" + getId() + ", trigger=" + triggerViewId + ", showing=" + isShowing() + "}";
    }
}
