/*
 * Looks up four of ManagerAddActivity's views by id at construction and assigns them to its
 * fields; unbind sets them back to null.
 */
package live.renren.top.app.liveroom;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.recyclerview.widget.RecyclerView;
import live.renren.top.R;
import live.renren.top.kit.widgets.CleanEditTextView;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.MySmartRefreshLayout;

/**
 * Binds ManagerAddActivity's views, written in the form ButterKnife's compiler gives.
 */
public class ManagerAddActivity_ViewBinding implements Unbinder {
  private ManagerAddActivity target;

  @UiThread
  public ManagerAddActivity_ViewBinding(final ManagerAddActivity target, View source) {
    // Every lookup is required: Utils.findRequiredViewAsType throws when the id is absent or the
    // view is not of the given class. Its message names the quoted field.
    this.target = target;

    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", MySmartRefreshLayout.class);
    target.search_et = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'search_et'", CleanEditTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerAddActivity target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingLayout = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.search_et = null;
  }
}
