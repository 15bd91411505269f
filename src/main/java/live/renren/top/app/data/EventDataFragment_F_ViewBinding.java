/*
 * Fills EventDataFragment_F's view fields from the given root view, each by its id and required
 * type, and clears them again in unbind. Utils.findRequiredViewAsType throws when a view is
 * missing or of another type, and the quoted description names the field in that error. unbind
 * works only once: the target reference is dropped on the first call, and a second call throws
 * IllegalStateException, so it must run once, after the views are no longer needed.
 */
package live.renren.top.app.data;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import live.renren.top.R;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.MySmartRefreshLayout;
import live.renren.top.kit.widgets.NoAnimationViewPager;
import live.renren.top.kit.widgets.SwitchButtonWithCorner;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds EventDataFragment_F's views, written in the form ButterKnife's compiler gives.
 */
public class EventDataFragment_F_ViewBinding implements Unbinder {
  private EventDataFragment_F target;

  @UiThread
  public EventDataFragment_F_ViewBinding(final EventDataFragment_F target, View source) {
    this.target = target;

    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingLayout'", LoadingLayout.class);
    target.rvSwitchButton = Utils.findRequiredViewAsType(source, R.id.rvSwitchButton, "field 'rvSwitchButton'", SwitchButtonWithCorner.class);
    target.rvSwitchButton2 = Utils.findRequiredViewAsType(source, R.id.rvSwitchButto2, "field 'rvSwitchButton2'", ConstraintLayout.class);
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tvOne, "field 'tvOne'", TextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoAnimationViewPager.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", MySmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventDataFragment_F target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are nulled, so the check above catches any
    // repeat call.
    this.target = null;

    target.mLoadingLayout = null;
    target.rvSwitchButton = null;
    target.rvSwitchButton2 = null;
    target.tvOne = null;
    target.magicIndicator = null;
    target.viewPager = null;
    target.refreshLayout = null;
  }
}
