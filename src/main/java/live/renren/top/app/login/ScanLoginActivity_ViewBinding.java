/*
 * Wires ScanLoginActivity's views by id when constructed. Four fields are assigned, and the clicks
 * of two views, back_ib and tv_login_cancel, are forwarded to onViewClicked with the tapped view.
 * The binder keeps those two views so unbind can detach their listeners and then drop every
 * reference.
 */
package live.renren.top.app.login;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import live.renren.top.R;

/**
 * Binds ScanLoginActivity's views and click handlers, written in the form ButterKnife's compiler gives.
 */
public class ScanLoginActivity_ViewBinding implements Unbinder {
  private ScanLoginActivity target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View view0_0;

  private View view0_1;

  @UiThread
  public ScanLoginActivity_ViewBinding(final ScanLoginActivity target, View source) {
    this.target = target;

    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.tvLoginTips = Utils.findRequiredViewAsType(source, R.id.tv_login_tips, "field 'tvLoginTips'", TextView.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", Button.class);
    view0_0 = Utils.findRequiredView(source, R.id.back_ib, "method 'onViewClicked'");
    // A DebouncingOnClickListener ignores a click that follows another before the main thread has
    // re-enabled clicks, so a quick double tap reaches onViewClicked once.
    view0_0.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view0_1 = Utils.findRequiredView(source, R.id.tv_login_cancel, "method 'onViewClicked'");
    view0_1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanLoginActivity target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
    target.tvNickName = null;
    target.tvLoginTips = null;
    target.tvLogin = null;
    // Each listener is removed before its view reference is dropped, so the view no longer calls
    // back into the activity.
    view0_0.setOnClickListener(null);
    view0_0 = null;
    view0_1.setOnClickListener(null);
    view0_1 = null;
  }
}
