/*
 * Looks up the portrait image, the name text and the live tag inside an anchor row by resource id
 * and stores them in the matching fields of UserAnchorViewHolder. unbind later nulls those fields
 * so the holder no longer holds the row's views.
 */
package live.renren.top.app.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.renren.top.R;
import live.renren.top.kit.widgets.LivingCircleTagView;

public class ViewUserInfoFragment1$UserAnchorViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind and is null afterwards, which is how a repeated unbind is
   * detected.
   */
  private ViewUserInfoFragment1.UserAnchorViewHolder target;

  @UiThread
  public ViewUserInfoFragment1$UserAnchorViewHolder_ViewBinding(
      ViewUserInfoFragment1.UserAnchorViewHolder target, View source) {
    this.target = target;

    target.iv_user_photo = Utils.findRequiredViewAsType(source, R.id.iv_user_photo, "field 'iv_user_photo'", ImageView.class);
    target.anchorName_TV = Utils.findRequiredViewAsType(source, R.id.anchorName_TV, "field 'anchorName_TV'", TextView.class);
    target.isInLive = Utils.findRequiredViewAsType(source, R.id.isInLive, "field 'isInLive'", LivingCircleTagView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewUserInfoFragment1.UserAnchorViewHolder target = this.target;
    // Only the first unbind succeeds; target is cleared on the next line, so any later call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_user_photo = null;
    target.anchorName_TV = null;
    target.isInLive = null;
  }
}
