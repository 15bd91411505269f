/*
 * Looks up RegisterFragment's two text inputs, two password inputs, type icon and two buttons
 * under a given root view, and stores them in the fragment's fields. unbind nulls those fields
 * again. No click listeners are attached here, so unbind has none to remove.
 */
package live.renren.top.app.register;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.widget.Button;
import android.widget.ImageView;
import live.renren.top.R;
import live.renren.top.kit.widgets.CleanAndPwdEditTextView;
import live.renren.top.kit.widgets.CleanEditTextView;

/**
 * Binds RegisterFragment's views, written in the form ButterKnife's compiler gives.
 */
public class RegisterFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and a later unbind sees that null and
   * throws.
   */
  private RegisterFragment target;

  /**
   * Only a root-taking constructor exists, so the caller must supply the fragment's inflated view
   * to search in.
   */
  @UiThread
  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when the id is missing or the view
    // has a different class.
    target.editType = Utils.findRequiredViewAsType(source, R.id.edit_type, "field 'editType'", CleanEditTextView.class);
    target.editAuthCode = Utils.findRequiredViewAsType(source, R.id.edit_auth_code, "field 'editAuthCode'", CleanEditTextView.class);
    target.editPwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'editPwd'", CleanAndPwdEditTextView.class);
    target.editPwdRefirm = Utils.findRequiredViewAsType(source, R.id.edit_pwd_refirm, "field 'editPwdRefirm'", CleanAndPwdEditTextView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    // Both controls must be Button instances in the layout, or binding throws.
    target.tvSendAuthCode = Utils.findRequiredViewAsType(source, R.id.tv_send_auth_code, "field 'tvSendAuthCode'", Button.class);
    target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tvRegister'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterFragment target = this.target;
    // A second unbind throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editType = null;
    target.editAuthCode = null;
    target.editPwd = null;
    target.editPwdRefirm = null;
    target.ivType = null;
    target.tvSendAuthCode = null;
    target.tvRegister = null;
  }
}
