/*
 * Binds the fragment's annotated view fields to views in its layout. The constructor looks up each
 * view by id in the source view and casts it to the field's type. unbind releases every field
 * again and can run only once per binding object.
 */
package live.renren.top.app.me;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.renren.top.R;
import live.renren.top.kit.widgets.CleanEditTextView;

public class HandlerPhoneEmailFragment_ViewBinding implements Unbinder {
  private HandlerPhoneEmailFragment target;

  @UiThread
  public HandlerPhoneEmailFragment_ViewBinding(HandlerPhoneEmailFragment target, View source) {
    this.target = target;

    target.llStep1 = Utils.findRequiredViewAsType(source, R.id.ll_step_1, "field 'llStep1'", LinearLayout.class);
    target.llStep2 = Utils.findRequiredViewAsType(source, R.id.ll_step_2, "field 'llStep2'", LinearLayout.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.etType = Utils.findRequiredViewAsType(source, R.id.et_type, "field 'etType'", CleanEditTextView.class);
    target.tvSendAuthCode = Utils.findRequiredViewAsType(source, R.id.tv_send_auth_code, "field 'tvSendAuthCode'", Button.class);
    target.ivCaptcha = Utils.findRequiredViewAsType(source, R.id.iv_captcha, "field 'ivCaptcha'", ImageView.class);
    target.etCaptcha = Utils.findRequiredViewAsType(source, R.id.et_captcha, "field 'etCaptcha'", CleanEditTextView.class);
    target.tvStep2 = Utils.findRequiredViewAsType(source, R.id.tv_step_2, "field 'tvStep2'", TextView.class);
    target.etTypeNew = Utils.findRequiredViewAsType(source, R.id.et_type_new, "field 'etTypeNew'", CleanEditTextView.class);
    target.ivTypeNew = Utils.findRequiredViewAsType(source, R.id.iv_type_new, "field 'ivTypeNew'", ImageView.class);
    target.etCaptchaNew = Utils.findRequiredViewAsType(source, R.id.et_captcha_new, "field 'etCaptchaNew'", CleanEditTextView.class);
    target.tvSendAuthCodeNew = Utils.findRequiredViewAsType(source, R.id.tv_send_auth_code_new, "field 'tvSendAuthCodeNew'", Button.class);
    target.tvAffirm = Utils.findRequiredViewAsType(source, R.id.tv_affirm, "field 'tvAffirm'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HandlerPhoneEmailFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding its views after they are released.
    target.llStep1 = null;
    target.llStep2 = null;
    target.ivType = null;
    target.etType = null;
    target.tvSendAuthCode = null;
    target.ivCaptcha = null;
    target.etCaptcha = null;
    target.tvStep2 = null;
    target.etTypeNew = null;
    target.ivTypeNew = null;
    target.etCaptchaNew = null;
    target.tvSendAuthCodeNew = null;
    target.tvAffirm = null;
  }
}
