/*
 * Fills eleven view fields of a TCControllerWindow from its layout with ButterKnife and empties
 * them on unbind. Two of the fields use custom widget types from the app's kit, and two are taken
 * as plain View without a cast. No listeners are set here, so unbind only has to null the fields,
 * and it throws if called a second time.
 */
package com.tencent.liteav.demo.play.controller;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.feiqiu.top.R;
import live.renren.top.kit.widgets.SmoothScrollLayoutH;
import live.renren.top.kit.widgets.TouchLinearLayout;

public class TCControllerWindow_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and checked by unbind, which refuses a second call once this is null.
     */
    private TCControllerWindow target;

    @UiThread
    public TCControllerWindow_ViewBinding(TCControllerWindow target) {
        // With one argument, the controller's own view tree is searched for the ids.
        this(target, target);
    }

    @UiThread
    public TCControllerWindow_ViewBinding(TCControllerWindow target, View source) {
        this.target = target;
        // The casts to TouchLinearLayout here and to SmoothScrollLayoutH below fail if the layout
        // declares another view type at these ids.
        target.fl_notice_content = Utils.findRequiredViewAsType(source, R.id.fl_notice_content, "field 'fl_notice_content'", TouchLinearLayout.class);
        target.smooth_scroll_layouth = Utils.findRequiredViewAsType(source, R.id.smooth_scroll_layouth, "field 'smooth_scroll_layouth'", SmoothScrollLayoutH.class);
        target.livingMatch_RL = Utils.findRequiredViewAsType(source, R.id.livingMatch_RL, "field 'livingMatch_RL'", RelativeLayout.class);
        // Taken without a type check, so any view class at this id is accepted; centerView is
        // handled the same way.
        target.matchShadow_V = Utils.findRequiredView(source, R.id.matchShadow_V, "field 'matchShadow_V'");
        target.prepareLiveMatch_RL = Utils.findRequiredViewAsType(source, R.id.prepareLiveMatch_RL, "field 'prepareLiveMatch_RL'", RelativeLayout.class);
        target.matchStartTime_TV = Utils.findRequiredViewAsType(source, R.id.matchStartTime_TV, "field 'matchStartTime_TV'", TextView.class);
        target.centerView = Utils.findRequiredView(source, R.id.centerView, "field 'centerView'");
        target.teamInfo_LL = Utils.findRequiredViewAsType(source, R.id.teamInfo_LL, "field 'teamInfo_LL'", LinearLayout.class);
        target.noWifiBackground = Utils.findRequiredViewAsType(source, R.id.noWifiBackground, "field 'noWifiBackground'", RelativeLayout.class);
        target.liveplay_IB = Utils.findRequiredViewAsType(source, R.id.liveplay_IB, "field 'liveplay_IB'", ImageButton.class);
        target.ad_IM = Utils.findRequiredViewAsType(source, R.id.ad_IM, "field 'ad_IM'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TCControllerWindow target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target first means a later call sees null and throws instead of running
        // twice.
        this.target = null;
        target.fl_notice_content = null;
        target.smooth_scroll_layouth = null;
        target.livingMatch_RL = null;
        target.matchShadow_V = null;
        target.prepareLiveMatch_RL = null;
        target.matchStartTime_TV = null;
        target.centerView = null;
        target.teamInfo_LL = null;
        target.noWifiBackground = null;
        target.liveplay_IB = null;
        target.ad_IM = null;
    }
}
