/*
 * Connects LiveFunGameFloatView to its layout by looking up each bound view under the source root,
 * casting it and storing it in the matching field. It then routes taps on the home area, away area
 * and close icon to onViewClicked. The click targets are kept in fields so unbind can detach their
 * listeners and release every reference. Both constructors run on the UI thread, and the
 * one-argument form uses the view itself as the lookup root.
 */
package live.renren.top.kit.widgets;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import live.renren.top.R;

public class LiveFunGameFloatView_ViewBinding implements Unbinder {
  private LiveFunGameFloatView target;

  private View view7f09093b;

  private View view7f090928;

  private View view7f0904f9;

  @UiThread
  public LiveFunGameFloatView_ViewBinding(LiveFunGameFloatView target) {
    this(target, target);
  }

  @UiThread
  public LiveFunGameFloatView_ViewBinding(final LiveFunGameFloatView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if an id is absent or has the wrong type, naming the field in
    // its message.
    target.tvFunGameTitle = Utils.findRequiredViewAsType(source, R.id.tv_fun_game_title, "field 'tvFunGameTitle'", TextView.class);
    target.tvHomeName = Utils.findRequiredViewAsType(source, R.id.tv_home_name, "field 'tvHomeName'", TextView.class);
    target.progressBarHome = Utils.findRequiredViewAsType(source, R.id.progressBar_home, "field 'progressBarHome'", ProgressBar.class);
    target.tvHomeNum = Utils.findRequiredViewAsType(source, R.id.tv_home_num, "field 'tvHomeNum'", DINProMediumTextView.class);
    target.tvHomeOdds = Utils.findRequiredViewAsType(source, R.id.tv_home_odds, "field 'tvHomeOdds'", TextView.class);
    target.tvAwayName = Utils.findRequiredViewAsType(source, R.id.tv_away_name, "field 'tvAwayName'", TextView.class);
    target.progressBarAway = Utils.findRequiredViewAsType(source, R.id.progressBar_away, "field 'progressBarAway'", ProgressBar.class);
    target.tvAwayNum = Utils.findRequiredViewAsType(source, R.id.tv_away_num, "field 'tvAwayNum'", DINProMediumTextView.class);
    target.tvAwayOdds = Utils.findRequiredViewAsType(source, R.id.tv_away_odds, "field 'tvAwayOdds'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_home_content, "method 'onViewClicked'");
    view7f09093b = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so
    // quick repeated taps do not start several bet requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_away_content, "method 'onViewClicked'");
    view7f090928 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    view7f0904f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveFunGameFloatView target = this.target;
    // A second unbind call throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFunGameTitle = null;
    target.tvHomeName = null;
    target.progressBarHome = null;
    target.tvHomeNum = null;
    target.tvHomeOdds = null;
    target.tvAwayName = null;
    target.progressBarAway = null;
    target.tvAwayNum = null;
    target.tvAwayOdds = null;

    // Removing the listeners breaks the link from the click views back to the target before the
    // references are dropped.
    view7f09093b.setOnClickListener(null);
    view7f09093b = null;
    view7f090928.setOnClickListener(null);
    view7f090928 = null;
    view7f0904f9.setOnClickListener(null);
    view7f0904f9 = null;
  }
}
