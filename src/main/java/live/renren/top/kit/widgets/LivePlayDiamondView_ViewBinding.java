/*
 * Fills LivePlayDiamondView's two annotated view fields from a view hierarchy and nulls them again
 * on unbind. Each binder instance can clear its target only once.
 */
package live.renren.top.kit.widgets;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.renren.top.R;
import live.renren.top.app.sendgift.DiamondPayView;

public class LivePlayDiamondView_ViewBinding implements Unbinder {
  private LivePlayDiamondView target;

  @UiThread
  public LivePlayDiamondView_ViewBinding(LivePlayDiamondView target) {
    // With no separate source, the target view is also the hierarchy that gets searched.
    this(target, target);
  }

  @UiThread
  public LivePlayDiamondView_ViewBinding(LivePlayDiamondView target, View source) {
    this.target = target;

    // The quoted field text appears in the error raised when the id is missing or the view has the
    // wrong type.
    target.diamond_pay_LL = Utils.findRequiredViewAsType(source, R.id.diamond_pay_LL, "field 'diamond_pay_LL'", LinearLayout.class);
    target.view_diamond_pay = Utils.findRequiredViewAsType(source, R.id.view_diamond_pay, "field 'view_diamond_pay'", DiamondPayView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LivePlayDiamondView target = this.target;
    // A second unbind call fails here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.diamond_pay_LL = null;
    target.view_diamond_pay = null;
  }
}
