/*
 * Looks up the tab indicator and the view pager of HandlerPhoneEmailActivity, either in a given
 * view or in the activity window's decor view, and stores them in its fields; unbind nulls them
 * and throws if it is called a second time.
 */
package live.renren.top.app.me;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.renren.top.R;
import live.renren.top.kit.widgets.ViewPagerFixed;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HandlerPhoneEmailActivity_ViewBinding implements Unbinder {
  private HandlerPhoneEmailActivity target;

  @UiThread
  public HandlerPhoneEmailActivity_ViewBinding(HandlerPhoneEmailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HandlerPhoneEmailActivity_ViewBinding(HandlerPhoneEmailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view found has another type.
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewpager'", ViewPagerFixed.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HandlerPhoneEmailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.viewpager = null;
  }
}
