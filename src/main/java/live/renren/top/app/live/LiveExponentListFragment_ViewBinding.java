/*
 * Fills LiveExponentListFragment's list, pull-to-refresh and loading views from its inflated
 * layout, and nulls them again on unbind. The constructor must run on the UI thread before the
 * fragment uses those fields, and unbind may run only once.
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
import live.renren.top.kit.widgets.MySmartRefreshLayout;

/**
 * Binds LiveExponentListFragment's views, written in the form ButterKnife's compiler gives.
 */
public class LiveExponentListFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields get filled; null once unbind has run, which is how a second unbind
   * is detected.
   */
  private LiveExponentListFragment target;

  @UiThread
  public LiveExponentListFragment_ViewBinding(final LiveExponentListFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the layout or the view has another
    // class, so a layout change fails here at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", MySmartRefreshLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveExponentListFragment target = this.target;
    // A second call fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.mLoadingLayout = null;
  }
}
