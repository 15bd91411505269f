/*
 * Connects the formation screen's indicator, pager and custom indicator fields to views found by
 * id in the inflated layout. A missing id or wrong type throws during binding. unbind clears the
 * binder's reference first, so a second call throws, and then nulls the three fields.
 */
package live.renren.top.app.live;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.renren.top.R;
import live.renren.top.kit.widgets.CustomIndicatorView;
import live.renren.top.kit.widgets.ViewPagerFixed;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ESportsFormationFragment_ViewBinding implements Unbinder {
  private ESportsFormationFragment target;

  @UiThread
  public ESportsFormationFragment_ViewBinding(ESportsFormationFragment target, View source) {
    this.target = target;

    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPagerFixed.class);
    target.customIndicatorView = Utils.findRequiredViewAsType(source, R.id.customIndicatorView, "field 'customIndicatorView'", CustomIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ESportsFormationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.viewPager = null;
    target.customIndicatorView = null;
  }
}
