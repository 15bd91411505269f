/*
 * Wires PrizeDrawInfoView to its layout. The constructor looks up each required view by id, casts
 * it into the matching field and attaches a debouncing click listener to the join button that
 * calls join_Btn. unbind clears those fields and the listener, and a second call throws
 * IllegalStateException.
 */
package live.renren.top.kit.widgets;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import live.renren.top.R;

public class PrizeDrawInfoView_ViewBinding implements Unbinder {
  private PrizeDrawInfoView target;

  /**
   * Kept only so unbind can remove the join button's click listener.
   */
  private View view7f09057b;

  @UiThread
  public PrizeDrawInfoView_ViewBinding(PrizeDrawInfoView target) {
    // Uses the view itself as the root to search for child views.
    this(target, target);
  }

  @UiThread
  public PrizeDrawInfoView_ViewBinding(final PrizeDrawInfoView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with a message naming the field if the id is missing from the
    // layout or has another type.
    target.name_TV = Utils.findRequiredViewAsType(source, R.id.name_TV, "field 'name_TV'", TextView.class);
    target.name2_TV = Utils.findRequiredViewAsType(source, R.id.name2_TV, "field 'name2_TV'", TextView.class);
    target.hour_TV = Utils.findRequiredViewAsType(source, R.id.hour_TV, "field 'hour_TV'", TextView.class);
    target.min_TV = Utils.findRequiredViewAsType(source, R.id.min_TV, "field 'min_TV'", TextView.class);
    target.second_TV = Utils.findRequiredViewAsType(source, R.id.second_TV, "field 'second_TV'", TextView.class);
    target.joinCondition_TV = Utils.findRequiredViewAsType(source, R.id.joinCondition_TV, "field 'joinCondition_TV'", TextView.class);
    target.condition_1_LL = Utils.findRequiredViewAsType(source, R.id.condition_1_LL, "field 'condition_1_LL'", LinearLayout.class);
    target.condition_1_TV = Utils.findRequiredViewAsType(source, R.id.condition_1_TV, "field 'condition_1_TV'", TextView.class);
    target.condition_2_LL = Utils.findRequiredViewAsType(source, R.id.condition_2_LL, "field 'condition_2_LL'", LinearLayout.class);
    target.condition_2_TV = Utils.findRequiredViewAsType(source, R.id.condition_2_TV, "field 'condition_2_TV'", TextView.class);
    target.status_1_IM = Utils.findRequiredViewAsType(source, R.id.status_1_IM, "field 'status_1_IM'", ImageView.class);
    target.status_2_IM = Utils.findRequiredViewAsType(source, R.id.status_2_IM, "field 'status_2_IM'", ImageView.class);
    target.notice_TV = Utils.findRequiredViewAsType(source, R.id.notice_TV, "field 'notice_TV'", TextView.class);
    // The button is fetched once as a plain View, cast for the field, and the same reference gets
    // the click listener.
    view = Utils.findRequiredView(source, R.id.join_Btn, "field 'join_Btn' and method 'join_Btn'");
    target.join_Btn = Utils.castView(view, R.id.join_Btn, "field 'join_Btn'", Button.class);
    view7f09057b = view;
    // DebouncingOnClickListener drops clicks that come right after one it has just handled, so a
    // fast double tap sends one join request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.join_Btn(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrizeDrawInfoView target = this.target;
    // target also works as the bound flag; null means unbind already ran.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.name_TV = null;
    target.name2_TV = null;
    target.hour_TV = null;
    target.min_TV = null;
    target.second_TV = null;
    target.joinCondition_TV = null;
    target.condition_1_LL = null;
    target.condition_1_TV = null;
    target.condition_2_LL = null;
    target.condition_2_TV = null;
    target.status_1_IM = null;
    target.status_2_IM = null;
    target.notice_TV = null;
    target.join_Btn = null;

    // Removing the listener stops the button from calling into the view after unbinding.
    view7f09057b.setOnClickListener(null);
    view7f09057b = null;
  }
}
