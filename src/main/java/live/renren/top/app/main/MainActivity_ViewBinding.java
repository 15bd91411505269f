/*
 * Binds the main activity's pager, bottom tab bar, content and bet containers, and the bottom bet
 * icon, whose click calls checkWebBet. unbind clears them and detaches the click listener, and it
 * may run only once.
 */
package live.renren.top.app.main;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import live.renren.top.R;
import live.renren.top.kit.widgets.MainHomeBottomTab;
import live.renren.top.kit.widgets.NoAnimationViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View ivBottomPourView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so this constructor only works after the
    // activity's content view has been set; otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.cvp_view, "field 'mViewPager'", NoAnimationViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MainHomeBottomTab.class);
    // rlMainContent and flBetView are bound as plain View with no cast, so any widget class in the
    // layout is accepted.
    target.rlMainContent = Utils.findRequiredView(source, R.id.rl_main_content, "field 'rlMainContent'");
    target.flBetView = Utils.findRequiredView(source, R.id.fl_bet_view, "field 'flBetView'");
    View view;
    view = Utils.findRequiredView(source, R.id.iv_bottom_pour, "field 'ivBottomPour' and method 'checkWebBet'");
    target.ivBottomPour = Utils.castView(view, R.id.iv_bottom_pour, "field 'ivBottomPour'", ImageView.class);
    ivBottomPourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // checkWebBet takes no argument, so the clicked view is discarded.
        target.checkWebBet();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.magicIndicator = null;
    target.rlMainContent = null;
    target.flBetView = null;
    target.ivBottomPour = null;

    // The icon view is kept separately so that its listener, which holds the activity, can be
    // removed after the fields are cleared.
    ivBottomPourView.setOnClickListener(null);
    ivBottomPourView = null;
  }
}
