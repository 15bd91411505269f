/*
 * Finds seven views in the source view by id and stores them in PlayerDialogActivity_B's fields,
 * after the parent binding has bound its own. Taps on the portrait and on the name both call
 * gotoDetailPage through debounced listeners. unbind undoes this in reverse: it clears the fields,
 * detaches both listeners, then lets the parent unbind.
 */
package live.renren.top.app.data;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.widget.ImageView;
import android.widget.TextView;
import live.renren.top.R;
import live.renren.top.kit.widgets.PlayerDataItemView;
import live.renren.top.kit.widgets.ViewPagerFixed;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds PlayerDialogActivity_B's views and click handlers, written in the form ButterKnife's compiler gives.
 */
public class PlayerDialogActivity_B_ViewBinding extends live.renren.top.app.base.BigDialogActivity_ViewBinding {
  /**
   * Set in the constructor and nulled by unbind; a null value means the bindings are already
   * cleared.
   */
  private PlayerDialogActivity_B target;

  /**
   * Same view as portrait_IM, kept so unbind can detach its click listener.
   */
  private View view0_0;

  /**
   * Same view as name_TV, kept for the same reason as view0_0.
   */
  private View view0_1;

  @UiThread
  public PlayerDialogActivity_B_ViewBinding(final PlayerDialogActivity_B target, View source) {
    // The parent binds first, so the base activity's fields are set before this class's fields.
    super(target, source);

    this.target = target;

    target.portrait_IM = Utils.findRequiredViewAsType(source, R.id.portrait_IM, "field 'portrait_IM'", ImageView.class);
    target.teamPortrait_IM = Utils.findRequiredViewAsType(source, R.id.teamPortrait_IM, "field 'teamPortrait_IM'", ImageView.class);
    target.name_TV = Utils.findRequiredViewAsType(source, R.id.name_TV, "field 'name_TV'", TextView.class);
    target.dataItemView_1 = Utils.findRequiredViewAsType(source, R.id.dataItemView_1, "field 'dataItemView_1'", PlayerDataItemView.class);
    target.playerNum_TV = Utils.findRequiredViewAsType(source, R.id.playerNum_TV, "field 'playerNum_TV'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPagerFixed.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    // The portrait is looked up again by id for its click handler; if the id is missing from the
    // layout, the lookup fails with an error naming gotoDetailPage.
    view0_0 = Utils.findRequiredView(source, R.id.portrait_IM, "method 'gotoDetailPage'");
    // The debouncing listener filters rapid repeated taps, so one burst of taps opens the detail
    // page once rather than several times.
    view0_0.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoDetailPage();
      }
    });
    view0_1 = Utils.findRequiredView(source, R.id.name_TV, "method 'gotoDetailPage'");
    view0_1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoDetailPage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerDialogActivity_B target = this.target;
    // A second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.portrait_IM = null;
    target.teamPortrait_IM = null;
    target.name_TV = null;
    target.dataItemView_1 = null;
    target.playerNum_TV = null;
    target.viewPager = null;
    target.indicator = null;
    // Detaching the listener means the view no longer holds the anonymous listener, which refers
    // to the activity.
    view0_0.setOnClickListener(null);
    view0_0 = null;
    view0_1.setOnClickListener(null);
    view0_1 = null;

    // The parent unbinds last, after this class's own fields and listeners are cleared.
    super.unbind();
  }
}
