/*
 * Finds the single badge image inside a badge row by id, stores it in
 * UserBadgeViewHolder.badge_IM, and drops that reference when unbind is called.
 */
package live.renren.top.app.chat;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.renren.top.R;

public class ViewUserInfoFragment1$UserBadgeViewHolder_ViewBinding implements Unbinder {
  private ViewUserInfoFragment1.UserBadgeViewHolder target;

  @UiThread
  public ViewUserInfoFragment1$UserBadgeViewHolder_ViewBinding(
      ViewUserInfoFragment1.UserBadgeViewHolder target, View source) {
    this.target = target;

    // The row must contain an ImageView with this id, or the lookup fails.
    target.badge_IM = Utils.findRequiredViewAsType(source, R.id.badge_IM, "field 'badge_IM'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewUserInfoFragment1.UserBadgeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the exception above.
    this.target = null;

    target.badge_IM = null;
  }
}
