/*
 * Looks up the indicator and view pager of LiveMatchDataAllFragment under a given root view and
 * stores them in the fragment's fields; unbind nulls those fields again and may run only once.
 */
package live.renren.top.app.live;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.renren.top.R;
import live.renren.top.kit.widgets.ViewPagerFixed;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LiveMatchDataAllFragment_ViewBinding implements Unbinder {
  private LiveMatchDataAllFragment target;

  @UiThread
  public LiveMatchDataAllFragment_ViewBinding(LiveMatchDataAllFragment target, View source) {
    this.target = target;

    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPagerFixed.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveMatchDataAllFragment target = this.target;
    // Nulling this.target before the fields means a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.viewPager = null;
  }
}
