/*
 * Binds the views of TeamMatchFragment's layout to its fields and routes taps on the home and away
 * buttons to rbHome() and rbAway(). The constructor does all lookups at once; unbind clears the
 * fields and the click listeners and may be called only once.
 */
package live.renren.top.app.data;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import live.renren.top.R;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.MySmartRefreshLayout;
import live.renren.top.kit.widgets.ViewPagerFixed;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TeamMatchFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind sees this and throws.
   */
  private TeamMatchFragment target;

  /**
   * Kept only so that unbind can detach the click listeners.
   */
  private View rbHomeView;
  private View rbAwayView;

  @UiThread
  public TeamMatchFragment_ViewBinding(final TeamMatchFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", MySmartRefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.rgHomeVisit = Utils.findRequiredViewAsType(source, R.id.rgHomeVisit, "field 'rgHomeVisit'", RadioGroup.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rbHome, "field 'rbHome' and method 'rbHome'");
    target.rbHome = Utils.castView(view, R.id.rbHome, "field 'rbHome'", RadioButton.class);
    rbHomeView = view;
    // The debouncing listener drops a second tap that arrives right after the first, so a fast
    // double tap cannot toggle the filter twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rbHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.rbAway, "field 'rbAway' and method 'rbAway'");
    target.rbAway = Utils.castView(view, R.id.rbAway, "field 'rbAway'", RadioButton.class);
    rbAwayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rbAway();
      }
    });
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPagerFixed.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamMatchFragment target = this.target;
    // Guards against a second unbind, which would otherwise reach the already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.loadingLayout = null;
    target.indicator = null;
    target.rgHomeVisit = null;
    target.rbHome = null;
    target.rbAway = null;
    target.viewpager = null;

    // The listeners are removed so the views no longer call into the fragment after unbinding.
    rbHomeView.setOnClickListener(null);
    rbHomeView = null;
    rbAwayView.setOnClickListener(null);
    rbAwayView = null;
  }
}
