/*
 * Connects a PwdToLoginHolder to its layout in the ButterKnife manner. The constructor looks up
 * each required view by id under the source view, stores it in the holder's fields, and wires the
 * back button to the holder's back method. unbind reverses this by clearing every field and the
 * back button's click listener, so the holder no longer references the views. Because the holder's
 * init uses these fields, this constructor has to run first.
 */
package live.renren.top.app.login;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import live.renren.top.R;
import live.renren.top.kit.widgets.CleanAndPwdEditTextView;
import live.renren.top.kit.widgets.CleanEditTextView;

public class PwdToLoginHolder_ViewBinding implements Unbinder {
  private PwdToLoginHolder target;

  private View backView;

  @UiThread
  public PwdToLoginHolder_ViewBinding(final PwdToLoginHolder target, View source) {
    this.target = target;

    // findRequiredView fails when the id is not found under source, and the description string
    // names the field in that error.
    target.rootView = Utils.findRequiredView(source, R.id.ll_root_content_pwd, "field 'rootView'");
    target.register = Utils.findRequiredViewAsType(source, R.id.tv_register_pwd, "field 'register'", TextView.class);
    target.forgetPwd = Utils.findRequiredViewAsType(source, R.id.tv_forget_pwd, "field 'forgetPwd'", TextView.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login_pwd, "field 'tvLogin'", Button.class);
    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo_pwd, "field 'iv_logo'", ImageView.class);
    target.tvOther = Utils.findRequiredViewAsType(source, R.id.tv_other_login_pwd, "field 'tvOther'", TextView.class);
    target.privacy = Utils.findRequiredViewAsType(source, R.id.tv_privacy_pwd, "field 'privacy'", TextView.class);
    target.editPhoneOrEmail = Utils.findRequiredViewAsType(source, R.id.edit_phone_email_pwd, "field 'editPhoneOrEmail'", CleanEditTextView.class);
    target.editPwd = Utils.findRequiredViewAsType(source, R.id.edit_login_pwd, "field 'editPwd'", CleanAndPwdEditTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back_ib_pwd, "method 'back'");
    // The button is kept so unbind can detach its listener later.
    backView = view;
    // The debouncing listener ignores clicks that follow each other too quickly, so back is not
    // called repeatedly by rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PwdToLoginHolder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.register = null;
    target.forgetPwd = null;
    target.tvLogin = null;
    target.iv_logo = null;
    target.tvOther = null;
    target.privacy = null;
    target.editPhoneOrEmail = null;
    target.editPwd = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
