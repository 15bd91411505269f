/*
 * Fills LiveRoomPlanFragment's list, loading layout and refresh layout from its layout, and nulls
 * them on unbind. The constructor must run on the UI thread with the fragment's root view, and
 * unbind may be called once.
 */
package live.renren.top.app.live;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import live.renren.top.R;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.MyRecyclerView;
import live.renren.top.kit.widgets.MySmartRefreshLayout;

/**
 * Binds LiveRoomPlanFragment's views, written in the form ButterKnife's compiler gives.
 */
public class LiveRoomPlanFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between bind and unbind; null also marks the binding as already cleared.
   */
  private LiveRoomPlanFragment target;

  @UiThread
  public LiveRoomPlanFragment_ViewBinding(final LiveRoomPlanFragment target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the id is absent or the view is not of the
    // given class.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", MyRecyclerView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", MySmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveRoomPlanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a second unbind fails at the check.
    this.target = null;

    target.recyclerView = null;
    target.loadingLayout = null;
    target.refreshLayout = null;
  }
}
