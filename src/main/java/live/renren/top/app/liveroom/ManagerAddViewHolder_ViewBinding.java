/*
 * Connects, and later disconnects, the five view fields of a ManagerAddViewHolder by looking each
 * one up by id in the row view.
 */
package live.renren.top.app.liveroom;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.renren.top.R;

public class ManagerAddViewHolder_ViewBinding implements Unbinder {
  private ManagerAddViewHolder target;

  @UiThread
  public ManagerAddViewHolder_ViewBinding(ManagerAddViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type, so a layout missing
    // any of these views fails at bind time.
    target.item_RL = Utils.findRequiredViewAsType(source, R.id.item_RL, "field 'item_RL'", RelativeLayout.class);
    target.portrait = Utils.findRequiredViewAsType(source, R.id.portrait, "field 'portrait'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.bottom_line = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottom_line'");
    target.check_IB = Utils.findRequiredViewAsType(source, R.id.check_IB, "field 'check_IB'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerAddViewHolder target = this.target;
    // unbind works only once: it clears the target reference first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_RL = null;
    target.portrait = null;
    target.name = null;
    target.bottom_line = null;
    target.check_IB = null;
  }
}
