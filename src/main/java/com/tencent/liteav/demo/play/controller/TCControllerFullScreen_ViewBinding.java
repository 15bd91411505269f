/*
 * Connects a TCControllerFullScreen to its layout with ButterKnife: two views go into fields, and
 * two others get click listeners that call controller methods. The clickable views are kept in
 * this binding so that unbind can detach their listeners. unbind also clears the fields and may be
 * called only once.
 */
package com.tencent.liteav.demo.play.controller;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import live.feiqiu.top.R;

public class TCControllerFullScreen_ViewBinding implements Unbinder {
    private TCControllerFullScreen target;
    /**
     * Kept only so unbind can remove the listener given to this view; the same holds for
     * recommendLiveView.
     */
    private View definitionView;
    private View recommendLiveView;

    @UiThread
    public TCControllerFullScreen_ViewBinding(TCControllerFullScreen target) {
        // With one argument, the controller's own view tree is searched for the ids.
        this(target, target);
    }

    @UiThread
    public TCControllerFullScreen_ViewBinding(final TCControllerFullScreen target, View source) {
        this.target = target;
        target.liveplay_IB = Utils.findRequiredViewAsType(source, R.id.liveplay_IB, "field 'liveplay_IB'", ImageButton.class);
        target.noWifiBackground = Utils.findRequiredViewAsType(source, R.id.noWifiBackground, "field 'noWifiBackground'", RelativeLayout.class);
        View view = Utils.findRequiredView(source, R.id.definition_RL, "method 'definition_RL'");
        this.definitionView = view;
        // The debouncing listener filters rapid repeat clicks before calling doClick, which
        // forwards to the controller captured as final.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.definition_RL();
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.recommendLive_LL, "method 'recommendedLive_LL'");
        this.recommendLiveView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.recommendedLive_LL();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TCControllerFullScreen target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.liveplay_IB = null;
        target.noWifiBackground = null;
        // Removing the listeners drops the references that the anonymous listeners hold to the
        // controller.
        this.definitionView.setOnClickListener(null);
        this.definitionView = null;
        this.recommendLiveView.setOnClickListener(null);
        this.recommendLiveView = null;
    }
}
