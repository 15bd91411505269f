/*
 * Connects SignInItemView's four view fields to views found by id. The constructor looks each one
 * up in a source view and assigns it to the target, and unbind sets them back to null. The
 * one-argument constructor searches the target itself.
 */
package live.renren.top.kit.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.renren.top.R;

public class SignInItemView_ViewBinding implements Unbinder {
  private SignInItemView target;

  @UiThread
  public SignInItemView_ViewBinding(SignInItemView target) {
    this(target, target);
  }

  @UiThread
  public SignInItemView_ViewBinding(SignInItemView target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when the id is missing or the view has
    // another type.
    target.day_RL = Utils.findRequiredViewAsType(source, R.id.day_RL, "field 'day_RL'", RelativeLayout.class);
    target.day_TV = Utils.findRequiredViewAsType(source, R.id.day_TV, "field 'day_TV'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.awards_TV = Utils.findRequiredViewAsType(source, R.id.awards_TV, "field 'awards_TV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInItemView target = this.target;
    // A second unbind call throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.day_RL = null;
    target.day_TV = null;
    target.icon = null;
    target.awards_TV = null;
  }
}
