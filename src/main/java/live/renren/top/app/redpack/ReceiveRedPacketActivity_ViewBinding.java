/*
 * Looks up each required view of a ReceiveRedPacketActivity by id, stores it in the activity's
 * matching field, and wires the back arrow's click to the activity. unbind later clears those
 * fields and that listener. The one-argument constructor hands off to the two-argument one, which
 * does all the lookups. unbind may run only once for each binding, because a second call throws.
 */
package live.renren.top.app.redpack;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import live.renren.top.R;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.ReceiveRedPacketView;

/**
 * Binds the opened red packet's header, receiver list and loading views; the back arrow finishes.
 */
public class ReceiveRedPacketActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private ReceiveRedPacketActivity target;

  /**
   * Kept so unbind can still reach the back arrow and remove its listener after the activity's own
   * field has been cleared.
   */
  private View viewIvBack;

  @UiThread
  public ReceiveRedPacketActivity_ViewBinding(ReceiveRedPacketActivity target) {
    // With no root given, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceiveRedPacketActivity_ViewBinding(final ReceiveRedPacketActivity target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException naming the field if the id is missing from
    // the layout or has the wrong type. A removed or retyped view therefore fails here, at bind
    // time, not later as a null.
    target.llTopView = Utils.findRequiredViewAsType(source, R.id.ll_topView, "field 'llTopView'", ConstraintLayout.class);
    View view;
    // The back arrow is first fetched as a plain View, so the same view can be cast into the field
    // and also given a listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has run once
    // after a click. A quick double tap therefore calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.footStatus = Utils.findRequiredViewAsType(source, R.id.tv_red_status, "field 'footStatus'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingLayout'", LoadingLayout.class);
    target.viewReceiveRedPacket = Utils.findRequiredViewAsType(source, R.id.view_receive_red_packet, "field 'viewReceiveRedPacket'", ReceiveRedPacketView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    // flRedPackList is stored as a plain View, so no type is checked for it.
    target.flRedPackList = Utils.findRequiredView(source, R.id.fl_red_pack_list, "field 'flRedPackList'");
    target.viewCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.view_coordinator_layout, "field 'viewCoordinatorLayout'", CoordinatorLayout.class);
    target.receiveList_TV = Utils.findRequiredViewAsType(source, R.id.receiveList_TV, "field 'receiveList_TV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiveRedPacketActivity target = this.target;
    // A second unbind fails fast instead of silently nulling fields of an activity that is no
    // longer bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTopView = null;
    target.ivBack = null;
    target.footStatus = null;
    target.recyclerView = null;
    target.mLoadingLayout = null;
    target.viewReceiveRedPacket = null;
    target.refreshLayout = null;
    target.flRedPackList = null;
    target.viewCoordinatorLayout = null;
    target.receiveList_TV = null;

    // Removing the listener cuts the link from the view to the anonymous class, which holds the
    // activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
