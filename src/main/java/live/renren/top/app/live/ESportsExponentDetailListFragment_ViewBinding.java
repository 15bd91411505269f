/*
 * Finds five views in the given root by id and stores them in the fragment's fields; unbind sets
 * those fields back to null. Each lookup uses Utils.findRequiredViewAsType, which throws when the
 * id is missing or the view has another type, naming the quoted field in the message.
 */
package live.renren.top.app.live;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import live.renren.top.R;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.MySmartRefreshLayout;

/**
 * Binds ESportsExponentDetailListFragment's views, written in the form ButterKnife's compiler gives.
 */
public class ESportsExponentDetailListFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private ESportsExponentDetailListFragment target;

  /**
   * Must run on the main thread; source is the fragment's inflated root view.
   */
  @UiThread
  public ESportsExponentDetailListFragment_ViewBinding(final ESportsExponentDetailListFragment target, View source) {
    this.target = target;

    // This fragment's loading layout uses the id mLoadingLayout, not the id loading.
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.mLoadingLayout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", MySmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.indicator_LL = Utils.findRequiredViewAsType(source, R.id.indicator_LL, "field 'indicator_LL'", LinearLayout.class);
    target.indicator_IM = Utils.findRequiredViewAsType(source, R.id.indicator_IM, "field 'indicator_IM'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ESportsExponentDetailListFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding never holds the fragment after
    // unbind.
    this.target = null;

    target.mLoadingLayout = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.indicator_LL = null;
    target.indicator_IM = null;
  }
}
