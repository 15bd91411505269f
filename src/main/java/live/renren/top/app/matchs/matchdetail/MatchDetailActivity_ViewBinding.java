/*
 * Wires MatchDetailActivity's view fields to views found by id in a source view, and sends taps on
 * the back and share buttons to the activity's onViewClicked. The constructor fills the fields and
 * keeps the two clickable views, so that unbind can later detach their listeners and clear every
 * reference. unbind works only once: it nulls target first, so a second call finds null and
 * throws.
 */
package live.renren.top.app.matchs.matchdetail;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import com.google.android.material.appbar.AppBarLayout;
import live.renren.top.R;
import live.renren.top.kit.widgets.CommTitle;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.MatchDetailView;
import live.renren.top.kit.widgets.ViewPagerFixed;
import live.wildfire.chat.kit.widget.shadowLayout.ShadowLayout;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds MatchDetailActivity's views and click handlers, written in the form ButterKnife's compiler gives.
 */
public class MatchDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is null after unbind, which is how a repeated unbind is detected.
   */
  private MatchDetailActivity target;

  /**
   * The back button and the share button are kept so that unbind can remove their listeners.
   */
  private View view0_0;

  private View view0_1;

  @UiThread
  public MatchDetailActivity_ViewBinding(final MatchDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent from source or the view is not of the given class.
    // The quoted text names the field in that error.
    target.commTitle = Utils.findRequiredViewAsType(source, R.id.comm_title, "field 'commTitle'", CommTitle.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPagerFixed.class);
    target.flTopContent = Utils.findRequiredViewAsType(source, R.id.fl_top_content, "field 'flTopContent'", FrameLayout.class);
    target.matchDetailView = Utils.findRequiredViewAsType(source, R.id.matchDetailView, "field 'matchDetailView'", MatchDetailView.class);
    target.llTopView = Utils.findRequiredViewAsType(source, R.id.ll_topView, "field 'llTopView'", LinearLayout.class);
    target.shadowLayout = Utils.findRequiredViewAsType(source, R.id.shadowLayout, "field 'shadowLayout'", ShadowLayout.class);
    target.flTitleContent = Utils.findRequiredViewAsType(source, R.id.fl_title_content, "field 'flTitleContent'", FrameLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingLayout'", LoadingLayout.class);
    // Back and share both call the same onViewClicked, which gets the tapped view to tell them
    // apart.
    view0_0 = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // The debouncing listener filters out rapid repeat taps before doClick reaches the activity.
    view0_0.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view0_1 = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    view0_1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local first, so the fields can still be cleared after this.target
    // is set to null.
    MatchDetailActivity target = this.target;
    // A second unbind lands here because the line below has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference means the activity holds no views after unbind.
    target.commTitle = null;
    target.indicator = null;
    target.viewPager = null;
    target.flTopContent = null;
    target.matchDetailView = null;
    target.llTopView = null;
    target.shadowLayout = null;
    target.flTitleContent = null;
    target.appbar = null;
    target.mLoadingLayout = null;
    // Each listener is removed before its view reference is dropped, so a late tap can no longer
    // call into the activity.
    view0_0.setOnClickListener(null);
    view0_0 = null;
    view0_1.setOnClickListener(null);
    view0_1 = null;
  }
}
