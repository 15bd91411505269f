/*
 * Connects OrderRemarksActivity to its layout. The constructor fills etRemarks and tvConfirm from
 * the source view and routes clicks on tv_confirm to onViewClicked, and unbind clears all of these
 * again.
 */
package live.renren.top.app.me;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.widget.Button;
import android.widget.EditText;
import live.renren.top.R;

/**
 * Binds OrderRemarksActivity's views and click handlers, written in the form ButterKnife's compiler gives.
 */
public class OrderRemarksActivity_ViewBinding implements Unbinder {
  private OrderRemarksActivity target;

  private View view0_0;

  @UiThread
  public OrderRemarksActivity_ViewBinding(final OrderRemarksActivity target, View source) {
    this.target = target;

    target.etRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'etRemarks'", EditText.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", Button.class);
    // tv_confirm is looked up a second time as a plain View and kept, so unbind can detach its
    // click listener.
    view0_0 = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    view0_0.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderRemarksActivity target = this.target;
    // target is nulled by the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRemarks = null;
    target.tvConfirm = null;
    view0_0.setOnClickListener(null);
    view0_0 = null;
  }
}
