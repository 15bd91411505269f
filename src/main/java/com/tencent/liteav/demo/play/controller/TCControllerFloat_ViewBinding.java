/*
 * Binds six child views of a TCControllerFloat to its fields by resource id through ButterKnife,
 * and clears them again. The constructor looks up each view in the source view and casts it to the
 * field's type. unbind must come after construction and may run only once.
 */
package com.tencent.liteav.demo.play.controller;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.feiqiu.top.R;

public class TCControllerFloat_ViewBinding implements Unbinder {
    /**
     * Holds the controller whose fields were filled; it is null once unbind has run, which is how
     * a second unbind is detected.
     */
    private TCControllerFloat target;

    @UiThread
    public TCControllerFloat_ViewBinding(TCControllerFloat target) {
        // The controller is itself a View, so its own view tree is searched for the ids.
        this(target, target);
    }

    @UiThread
    public TCControllerFloat_ViewBinding(TCControllerFloat target, View source) {
        this.target = target;
        // Each lookup throws an exception naming the field when the id is absent from the source,
        // so the layout must contain all six views.
        target.pauseLastFrame_IM = Utils.findRequiredViewAsType(source, R.id.pauseLastFrame_IM, "field 'pauseLastFrame_IM'", ImageView.class);
        target.liveplay_IB = Utils.findRequiredViewAsType(source, R.id.liveplay_IB, "field 'liveplay_IB'", ImageButton.class);
        target.ad_IM = Utils.findRequiredViewAsType(source, R.id.ad_IM, "field 'ad_IM'", ImageView.class);
        target.bigAd_RL = Utils.findRequiredViewAsType(source, R.id.bigAd_RL, "field 'bigAd_RL'", RelativeLayout.class);
        target.bigAd_IM = Utils.findRequiredViewAsType(source, R.id.bigAd_IM, "field 'bigAd_IM'", ImageView.class);
        target.content_RL = Utils.findRequiredViewAsType(source, R.id.content_RL, "field 'content_RL'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TCControllerFloat target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target first means a repeat call sees null and throws at the check above
        // instead of running again.
        this.target = null;
        target.pauseLastFrame_IM = null;
        target.liveplay_IB = null;
        target.ad_IM = null;
        target.bigAd_RL = null;
        target.bigAd_IM = null;
        target.content_RL = null;
    }
}
