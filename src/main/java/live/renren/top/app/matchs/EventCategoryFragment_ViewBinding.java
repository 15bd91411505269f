/*
 * Copies five views out of the fragment's inflated layout into its fields, and clears them again
 * on unbind. The constructor runs on the UI thread with the root view, and unbind may be called
 * only once.
 */
package live.renren.top.app.matchs;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.renren.top.R;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.ViewPagerFixed;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class EventCategoryFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which nulls it to mark the binding as cleared.
   */
  private EventCategoryFragment target;

  @UiThread
  public EventCategoryFragment_ViewBinding(EventCategoryFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view is not a MagicIndicator; the quoted text
    // names the field in that error.
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewpager'", ViewPagerFixed.class);
    target.ivGoalSetting = Utils.findRequiredViewAsType(source, R.id.iv_goal_setting, "field 'ivGoalSetting'", ImageView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.rl_frame= Utils.findRequiredViewAsType(source, R.id.rl_frame, "field 'rl_frame'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventCategoryFragment target = this.target;
    // A second unbind fails here because the first one already nulled the reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.viewpager = null;
    target.ivGoalSetting = null;
    target.loadingLayout = null;
    // Nulling the fields lets the fragment drop its view references once unbound.
    target.rl_frame = null;

  }
}
