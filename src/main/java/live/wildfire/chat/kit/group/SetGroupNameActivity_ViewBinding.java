/*
 * Connects SetGroupNameActivity's nameEditText to the view with id nameEditText. The view is
 * searched from the given view or, by default, from the window's decor view, and
 * findRequiredViewAsType makes a missing view fail at bind time. unbind clears the field and
 * throws IllegalStateException on a second call.
 */
package live.wildfire.chat.kit.group;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.feiqiu.top.R;

public class SetGroupNameActivity_ViewBinding implements Unbinder {
  private SetGroupNameActivity target;

  @UiThread
  public SetGroupNameActivity_ViewBinding(SetGroupNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetGroupNameActivity_ViewBinding(SetGroupNameActivity target, View source) {
    this.target = target;

    target.nameEditText = Utils.findRequiredViewAsType(source, R.id.nameEditText, "field 'nameEditText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetGroupNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameEditText = null;
  }
}
