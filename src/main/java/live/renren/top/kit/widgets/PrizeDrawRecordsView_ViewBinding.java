/*
 * Binds PrizeDrawRecordsView's indicator, pager and root layout by id, and sends debounced clicks
 * on the close icon to onViewClicked. unbind clears the fields and detaches the click listener; a
 * second call throws IllegalStateException.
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

public class PrizeDrawRecordsView_ViewBinding implements Unbinder {
  private PrizeDrawRecordsView target;

  /**
   * The close icon has no field in the view; it is kept here only so unbind can detach its
   * listener.
   */
  private View view7f0904f9;

  @UiThread
  public PrizeDrawRecordsView_ViewBinding(PrizeDrawRecordsView target) {
    this(target, target);
  }

  @UiThread
  public PrizeDrawRecordsView_ViewBinding(final PrizeDrawRecordsView target, View source) {
    this.target = target;

    View view;
    target.indicator = Utils.findRequiredViewAsType(source, R.id.prize_draw_records_indicator, "field 'indicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.prize_draw_records_viewPager, "field 'viewPager'", ViewPagerFixed.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.prize_draw_records_rootView, "field 'rootView'", LinearLayout.class);
    // The close icon must exist in the layout even though only its click handler is used.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    view7f0904f9 = view;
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
    PrizeDrawRecordsView target = this.target;
    // A null target means unbind already ran.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.indicator = null;
    target.viewPager = null;
    target.rootView = null;

    // Detaching the listener stops a late click from calling onViewClicked after unbinding.
    view7f0904f9.setOnClickListener(null);
    view7f0904f9 = null;
  }
}
