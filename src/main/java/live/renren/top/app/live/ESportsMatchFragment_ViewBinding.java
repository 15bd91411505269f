/*
 * Binds the five view fields of ESportsMatchFragment, the refresh layout, loading layout,
 * MagicIndicator, ViewPagerFixed and CustomIndicatorView, to views under the given root by id. Any
 * missing or mistyped view throws during construction. unbind clears those fields and can run only
 * once.
 */
package live.renren.top.app.live;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.renren.top.R;
import live.renren.top.kit.widgets.CustomIndicatorView;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.MySmartRefreshLayout;
import live.renren.top.kit.widgets.ViewPagerFixed;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ESportsMatchFragment_ViewBinding implements Unbinder {
  private ESportsMatchFragment target;

  @UiThread
  public ESportsMatchFragment_ViewBinding(ESportsMatchFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", MySmartRefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPagerFixed.class);
    target.customIndicatorView = Utils.findRequiredViewAsType(source, R.id.customIndicatorView, "field 'customIndicatorView'", CustomIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ESportsMatchFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the fragment outlive its destroyed view hierarchy without keeping
    // the old views.
    target.refreshLayout = null;
    target.loadingLayout = null;
    target.indicator = null;
    target.viewPager = null;
    target.customIndicatorView = null;
  }
}
