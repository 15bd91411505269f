/*
 * ButterKnife binding for the fragment's four views. The constructor looks each view up by id in
 * the inflated layout, casts it to the field's type and assigns it. `unbind` clears the same
 * fields.
 */
package live.renren.top.app.data;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.renren.top.R;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.MySmartRefreshLayout;
import live.renren.top.kit.widgets.NoAnimationViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class EventDataFragment_B_ViewBinding implements Unbinder {
  private EventDataFragment_B target;

  @UiThread
  public EventDataFragment_B_ViewBinding(EventDataFragment_B target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", MySmartRefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoAnimationViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared first, so a second `unbind` throws instead of running twice.
    EventDataFragment_B target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.loadingLayout = null;
    target.indicator = null;
    target.viewpager = null;
  }
}
