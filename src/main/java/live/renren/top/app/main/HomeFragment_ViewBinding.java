/*
 * Binds the home fragment's views from a layout root into its fields, wires four of them to click
 * handling, and undoes all of it on unbind. The constructor looks up each view by resource id and
 * stores it on the target. A missing id, or a view of the wrong class, makes the lookup throw with
 * the quoted field text in the message. The search bar, follow, activity and scan views all call
 * the same onViewClicked(View), so the fragment must tell them apart by the view it is passed.
 * unbind may run once, and a second call throws.
 */
package live.renren.top.app.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import live.renren.top.R;
import live.renren.top.kit.widgets.ArcView;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.ViewPagerFixed;
import live.renren.top.kit.widgets.xmarqueeview.XMarqueeView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Each of these four fields keeps the raw clicked view, so unbind can still detach its listener
   * after the target's own fields have been set to null.
   */
  private View rlSearchView;

  private View llConcernView;

  private View llActivityView;

  private View ivScanView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    View view;
    // findRequiredView followed by castView splits the lookup so that one view object can be
    // stored on the target and also given a listener; a type mismatch is reported under the field
    // name.
    view = Utils.findRequiredView(source, R.id.rl_search, "field 'rlSearch' and method 'onViewClicked'");
    target.rlSearch = Utils.castView(view, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    rlSearchView = view;
    // The debouncing listener drops a click that arrives before it has re-enabled itself on the
    // main thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The fragment receives the clicked view itself, and that view is the only way it knows
        // which of the four was tapped.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_concern, "field 'llConcern' and method 'onViewClicked'");
    target.llConcern = Utils.castView(view, R.id.ll_concern, "field 'llConcern'", LinearLayout.class);
    llConcernView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_activity, "field 'llActivity' and method 'onViewClicked'");
    target.llActivity = Utils.castView(view, R.id.ll_activity, "field 'llActivity'", LinearLayout.class);
    llActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewpager'", ViewPagerFixed.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingLayout'", LoadingLayout.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onViewClicked'");
    target.ivScan = Utils.castView(view, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    ivScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivAttention = Utils.findRequiredViewAsType(source, R.id.iv_attention, "field 'ivAttention'", ImageView.class);
    target.tvConcern = Utils.findRequiredViewAsType(source, R.id.tv_concern, "field 'tvConcern'", TextView.class);
    target.tvActivity = Utils.findRequiredViewAsType(source, R.id.tv_activity, "field 'tvActivity'", TextView.class);
    target.llTitleContent = Utils.findRequiredViewAsType(source, R.id.ll_title_content, "field 'llTitleContent'", LinearLayout.class);
    target.arcView = Utils.findRequiredViewAsType(source, R.id.arc_view, "field 'arcView'", ArcView.class);
    target.xmarqueeView = Utils.findRequiredViewAsType(source, R.id.XMarqueeView, "field 'xmarqueeView'", XMarqueeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A null target means unbind has already run, so a second call fails loudly instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.rlSearch = null;
    target.llConcern = null;
    target.llActivity = null;
    target.viewpager = null;
    target.mLoadingLayout = null;
    target.ivSearch = null;
    target.ivScan = null;
    target.ivAttention = null;
    target.tvConcern = null;
    target.tvActivity = null;
    target.llTitleContent = null;
    target.arcView = null;
    target.xmarqueeView = null;

    // Listeners are removed as well as fields cleared, because each anonymous listener captures
    // the fragment and would keep it reachable for as long as the views are.
    rlSearchView.setOnClickListener(null);
    rlSearchView = null;
    llConcernView.setOnClickListener(null);
    llConcernView = null;
    llActivityView.setOnClickListener(null);
    llActivityView = null;
    ivScanView.setOnClickListener(null);
    ivScanView = null;
  }
}
