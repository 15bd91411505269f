/*
 * Connects the activity's layout views to its fields by id and routes clicks on the two send
 * buttons and the confirm button to onViewClicked. The constructor does all lookups at once, and
 * unbind reverses them by nulling the fields and removing the click listeners.
 */
package live.renren.top.app.me;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import live.renren.top.R;
import live.renren.top.kit.widgets.CleanEditTextView;

public class ChangePhoneActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private ChangePhoneActivity target;

  /**
   * Raw references to the clickable views, kept so that unbind can detach their listeners after
   * the activity's fields are nulled.
   */
  private View tvSendAuthCodeView;
  private View tvSendAuthCodeNewView;
  private View tvAffirmView;

  @UiThread
  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
    // Binds against the window's decor view, so every id is looked up in the whole view tree of
    // the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, so a layout
    // change without the matching id fails at bind time.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.editAuthCode = Utils.findRequiredViewAsType(source, R.id.edit_auth_code, "field 'editAuthCode'", CleanEditTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_send_auth_code, "field 'tvSendAuthCode' and method 'onViewClicked'");
    target.tvSendAuthCode = Utils.castView(view, R.id.tv_send_auth_code, "field 'tvSendAuthCode'", Button.class);
    tvSendAuthCodeView = view;
    // Debouncing listeners drop rapid repeat clicks before calling onViewClicked with the clicked
    // view, whose id selects the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llStep1 = Utils.findRequiredViewAsType(source, R.id.ll_step_1, "field 'llStep1'", LinearLayout.class);
    target.editPhoneNew = Utils.findRequiredViewAsType(source, R.id.edit_phone_new, "field 'editPhoneNew'", CleanEditTextView.class);
    target.editAuthCodeNew = Utils.findRequiredViewAsType(source, R.id.edit_auth_code_new, "field 'editAuthCodeNew'", CleanEditTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_send_auth_code_new, "field 'tvSendAuthCodeNew' and method 'onViewClicked'");
    target.tvSendAuthCodeNew = Utils.castView(view, R.id.tv_send_auth_code_new, "field 'tvSendAuthCodeNew'", Button.class);
    tvSendAuthCodeNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llStep2 = Utils.findRequiredViewAsType(source, R.id.ll_step_2, "field 'llStep2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_affirm, "field 'tvAffirm' and method 'onViewClicked'");
    target.tvAffirm = Utils.castView(view, R.id.tv_affirm, "field 'tvAffirm'", Button.class);
    tvAffirmView = view;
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
    ChangePhoneActivity target = this.target;
    // A second unbind call fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
    target.tvPhone = null;
    target.editAuthCode = null;
    target.tvSendAuthCode = null;
    target.llStep1 = null;
    target.editPhoneNew = null;
    target.editAuthCodeNew = null;
    target.tvSendAuthCodeNew = null;
    target.llStep2 = null;
    target.tvAffirm = null;

    // Listeners are removed after the fields are nulled, using the saved view references.
    tvSendAuthCodeView.setOnClickListener(null);
    tvSendAuthCodeView = null;
    tvSendAuthCodeNewView.setOnClickListener(null);
    tvSendAuthCodeNewView = null;
    tvAffirmView.setOnClickListener(null);
    tvAffirmView = null;
  }
}
