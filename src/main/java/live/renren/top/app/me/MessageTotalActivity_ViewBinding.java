/*
 * Connects MessageTotalActivity's indicator and viewPager fields to views found under a root view,
 * using ButterKnife's helpers. Each lookup fails with an error that names the field if the id is
 * missing or the view has the wrong type. unbind clears both fields and may be called once only.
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

public class MessageTotalActivity_ViewBinding implements Unbinder {
  private MessageTotalActivity target;

  @UiThread
  public MessageTotalActivity_ViewBinding(MessageTotalActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageTotalActivity_ViewBinding(MessageTotalActivity target, View source) {
    this.target = target;

    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewpager'", ViewPagerFixed.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageTotalActivity target = this.target;
    // The first unbind sets target to null, so a second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.viewpager = null;
  }
}
