/*
 * Binds the three views of one invited-friend list row into the FriendInvitedItemViewHolder fields
 * and clears them again; the constructor must run before the holder reads portrait, name_TV or
 * regist_TV, and unbind may run only once.
 */
package live.renren.top.app.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.renren.top.R;

public class FriendInvitedItemViewHolder_ViewBinding implements Unbinder {
  private FriendInvitedItemViewHolder target;

  @UiThread
  public FriendInvitedItemViewHolder_ViewBinding(FriendInvitedItemViewHolder target, View source) {
    this.target = target;

    target.portrait = Utils.findRequiredViewAsType(source, R.id.portrait, "field 'portrait'", ImageView.class);
    target.name_TV = Utils.findRequiredViewAsType(source, R.id.name_TV, "field 'name_TV'", TextView.class);
    target.regist_TV = Utils.findRequiredViewAsType(source, R.id.regist_TV, "field 'regist_TV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendInvitedItemViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.portrait = null;
    target.name_TV = null;
    target.regist_TV = null;
  }
}
