/*
 * Binds the fragment's eight annotated view fields. The constructor looks up each view by id in
 * the given root and assigns it to the target; a missing view or wrong type makes
 * findRequiredViewAsType throw. unbind clears the same fields and may run only once.
 */
package live.renren.top.app.matchs.selectmatch;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.renren.top.R;
import live.renren.top.kit.widgets.EventClassfiyGroupView;
import live.renren.top.kit.widgets.IndexBar;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.MySmartRefreshLayout;

public class SelectEventFragment_ViewBinding implements Unbinder {
  private SelectEventFragment target;

  @UiThread
  public SelectEventFragment_ViewBinding(SelectEventFragment target, View source) {
    this.target = target;

    target.llEcgroup = Utils.findRequiredViewAsType(source, R.id.ll_ecgroup, "field 'llEcgroup'", LinearLayout.class);
    target.ecgroup = Utils.findRequiredViewAsType(source, R.id.ecgroup, "field 'ecgroup'", EventClassfiyGroupView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingLayout'", LoadingLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", MySmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.indexBar = Utils.findRequiredViewAsType(source, R.id.index_bar, "field 'indexBar'", IndexBar.class);
    target.flIndexBarContent = Utils.findRequiredViewAsType(source, R.id.fl_indexbar_content, "field 'flIndexBarContent'", RelativeLayout.class);
    target.llCheckContent = Utils.findRequiredViewAsType(source, R.id.ll_check_content, "field 'llCheckContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectEventFragment target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected after unbind; the fragment must not touch
    // them afterwards.
    target.llEcgroup = null;
    target.ecgroup = null;
    target.mLoadingLayout = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.indexBar = null;
    target.flIndexBarContent = null;
    target.llCheckContent = null;
  }
}
