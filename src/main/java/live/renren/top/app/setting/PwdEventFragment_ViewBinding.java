/*
 * Binds the thirteen PwdEventFragment view fields by id from the inflated layout, and unbind nulls
 * them again. The constructor must run after inflation; a second unbind fails.
 */
package live.renren.top.app.setting;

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
import live.renren.top.kit.widgets.CleanAndPwdEditTextView;
import live.renren.top.kit.widgets.CleanEditTextView;

public class PwdEventFragment_ViewBinding implements Unbinder {
  private PwdEventFragment target;

  @UiThread
  public PwdEventFragment_ViewBinding(PwdEventFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.llStep1 = Utils.findRequiredViewAsType(source, R.id.ll_step_1, "field 'llStep1'", LinearLayout.class);
    target.llStep2 = Utils.findRequiredViewAsType(source, R.id.ll_step_2, "field 'llStep2'", LinearLayout.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.etType = Utils.findRequiredViewAsType(source, R.id.et_type, "field 'etType'", CleanEditTextView.class);
    target.tvSendAuthCode = Utils.findRequiredViewAsType(source, R.id.tv_send_auth_code, "field 'tvSendAuthCode'", Button.class);
    target.ivCaptcha = Utils.findRequiredViewAsType(source, R.id.iv_captcha, "field 'ivCaptcha'", ImageView.class);
    target.etCaptcha = Utils.findRequiredViewAsType(source, R.id.et_captcha, "field 'etCaptcha'", CleanEditTextView.class);
    target.tvStep2 = Utils.findRequiredViewAsType(source, R.id.tv_step_2, "field 'tvStep2'", TextView.class);
    target.ivPwd = Utils.findRequiredViewAsType(source, R.id.iv_pwd, "field 'ivPwd'", ImageView.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", CleanAndPwdEditTextView.class);
    target.ivRefirmPwd = Utils.findRequiredViewAsType(source, R.id.iv_refirm_pwd, "field 'ivRefirmPwd'", ImageView.class);
    target.etRefirmPwd = Utils.findRequiredViewAsType(source, R.id.et_refirm_pwd, "field 'etRefirmPwd'", CleanAndPwdEditTextView.class);
    target.tvAffirm = Utils.findRequiredViewAsType(source, R.id.tv_affirm, "field 'tvAffirm'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PwdEventFragment target = this.target;
    // Guards against a second unbind, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets callbacks such as the delayed countdown start in the fragment see
    // the views as gone.
    target.llStep1 = null;
    target.llStep2 = null;
    target.ivType = null;
    target.etType = null;
    target.tvSendAuthCode = null;
    target.ivCaptcha = null;
    target.etCaptcha = null;
    target.tvStep2 = null;
    target.ivPwd = null;
    target.etPwd = null;
    target.ivRefirmPwd = null;
    target.etRefirmPwd = null;
    target.tvAffirm = null;
  }
}
