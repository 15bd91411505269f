/*
 * Fills LiveMatchMilestoneFragment's loading layout and list from the inflated layout, then nulls
 * both on unbind. Bind on the UI thread once per view, and unbind once.
 */
package live.renren.top.app.live;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.recyclerview.widget.RecyclerView;
import live.renren.top.R;
import live.renren.top.kit.widgets.LoadingLayout;

/**
 * Binds LiveMatchMilestoneFragment's views, written in the form ButterKnife's compiler gives.
 */
public class LiveMatchMilestoneFragment_ViewBinding implements Unbinder {
  private LiveMatchMilestoneFragment target;

  @UiThread
  public LiveMatchMilestoneFragment_ViewBinding(final LiveMatchMilestoneFragment target, View source) {
    this.target = target;

    // Both lookups are required: a missing id or a wrong view class throws, and the quoted field
    // name appears in the message.
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingLayout'", LoadingLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveMatchMilestoneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind throws at the check above.
    this.target = null;

    target.mLoadingLayout = null;
    target.recyclerView = null;
  }
}
