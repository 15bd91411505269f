/*
 * Connects FunGameHistoryView's three layout fields and its close button to the views found under
 * a root view, and unbind reverses every one of those links.
 */
package live.renren.top.kit.widgets;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import live.renren.top.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FunGameHistoryView_ViewBinding implements Unbinder {
  private FunGameHistoryView target;

  private View ivCloseView;

  @UiThread
  public FunGameHistoryView_ViewBinding(FunGameHistoryView target) {
    // Uses the panel itself as the root for the view lookups.
    this(target, target);
  }

  @UiThread
  public FunGameHistoryView_ViewBinding(final FunGameHistoryView target, View source) {
    this.target = target;

    // A missing id, or a view of the wrong class, throws at once, and the quoted text names the
    // field in the message.
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator_fun_game_history, "field 'indicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager_fun_game_history, "field 'viewPager'", ViewPagerFixed.class);
    target.llFunGameHistoryContent = Utils.findRequiredViewAsType(source, R.id.ll_fun_game_history_content, "field 'llFunGameHistoryContent'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
    // The debouncing listener drops rapid repeat taps, so one burst of clicks hides the panel only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FunGameHistoryView target = this.target;
    // A second unbind call throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.viewPager = null;
    target.llFunGameHistoryContent = null;

    // Removing the listener breaks the button's reference back to the panel.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
