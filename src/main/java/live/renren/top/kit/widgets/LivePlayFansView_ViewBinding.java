/*
 * Fills LivePlayFansView's container, indicator and pager fields from a view hierarchy and nulls
 * them on unbind. The fragment fields are not touched here. They are built later by
 * initFansViewPager, which needs these views to be bound first.
 */
package live.renren.top.kit.widgets;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.renren.top.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LivePlayFansView_ViewBinding implements Unbinder {
  private LivePlayFansView target;

  @UiThread
  public LivePlayFansView_ViewBinding(LivePlayFansView target) {
    // The target view is also used as the hierarchy searched for the ids.
    this(target, target);
  }

  @UiThread
  public LivePlayFansView_ViewBinding(LivePlayFansView target, View source) {
    this.target = target;

    target.fansViewPager_LL = Utils.findRequiredViewAsType(source, R.id.fansViewPager_LL, "field 'fansViewPager_LL'", LinearLayout.class);
    target.indicator2 = Utils.findRequiredViewAsType(source, R.id.indicator2, "field 'indicator2'", MagicIndicator.class);
    // The pager must be the ViewPagerFixed type declared on the field, or the lookup fails.
    target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.viewPager2, "field 'viewPager2'", ViewPagerFixed.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LivePlayFansView target = this.target;
    // A second unbind call throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fansViewPager_LL = null;
    target.indicator2 = null;
    target.viewPager2 = null;
  }
}
