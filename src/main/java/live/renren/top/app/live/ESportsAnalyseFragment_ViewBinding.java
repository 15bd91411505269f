/*
 * Connects ESportsAnalyseFragment's seven view fields to views found by id under the given root
 * when the binding is constructed, and clears them again in unbind. The binding keeps the fragment
 * as its target until unbind, which may run only once.
 */
package live.renren.top.app.live;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.renren.top.R;
import live.renren.top.kit.widgets.ES_AnalyseBattleDataView;
import live.renren.top.kit.widgets.ES_AnalyseBattleDetailView;
import live.renren.top.kit.widgets.ES_AnalyseRecentDataDetailView;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.MySmartRefreshLayout;

public class ESportsAnalyseFragment_ViewBinding implements Unbinder {
  private ESportsAnalyseFragment target;

  @UiThread
  public ESportsAnalyseFragment_ViewBinding(ESportsAnalyseFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has another type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", MySmartRefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingLayout'", LoadingLayout.class);
    // topView is a plain View, so no type check is needed.
    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    target.historyData_AnalyseView = Utils.findRequiredViewAsType(source, R.id.historyData_AnalyseView, "field 'historyData_AnalyseView'", ES_AnalyseBattleDataView.class);
    target.historyDetailView = Utils.findRequiredViewAsType(source, R.id.historyDetailView, "field 'historyDetailView'", ES_AnalyseBattleDetailView.class);
    target.recentData_AnalyseView = Utils.findRequiredViewAsType(source, R.id.recentData_AnalyseView, "field 'recentData_AnalyseView'", ES_AnalyseBattleDataView.class);
    target.recentDetailView = Utils.findRequiredViewAsType(source, R.id.recentDetailView, "field 'recentDetailView'", ES_AnalyseRecentDataDetailView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ESportsAnalyseFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views once unbound.
    target.refreshLayout = null;
    target.loadingLayout = null;
    target.topView = null;
    target.historyData_AnalyseView = null;
    target.historyDetailView = null;
    target.recentData_AnalyseView = null;
    target.recentDetailView = null;
  }
}
