/*
 * Copies four views from the inflated layout into SelectMatchActivityV2's fields when it is
 * constructed, and sets those fields back to null on unbind. The constructor has to run after the
 * activity's layout is in place, and unbind may run only once.
 */
package live.renren.top.app.matchs.selectmatch;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.widget.ImageView;
import live.renren.top.R;
import live.renren.top.kit.widgets.SelectMatchBottomView;
import live.renren.top.kit.widgets.ViewPagerFixed;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds SelectMatchActivityV2's views, written in the form ButterKnife's compiler gives.
 */
public class SelectMatchActivityV2_ViewBinding implements Unbinder {
  private SelectMatchActivityV2 target;

  @UiThread
  public SelectMatchActivityV2_ViewBinding(final SelectMatchActivityV2 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or the view is not of the
    // given class; the quoted text names the field in that error.
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", ImageView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewpager'", ViewPagerFixed.class);
    target.selectMatchBottomView = Utils.findRequiredViewAsType(source, R.id.v_select_bottom, "field 'selectMatchBottomView'", SelectMatchBottomView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectMatchActivityV2 target = this.target;
    // The first unbind sets target to null, so a second call fails here instead of touching the
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.tvBack = null;
    target.viewpager = null;
    target.selectMatchBottomView = null;
  }
}
