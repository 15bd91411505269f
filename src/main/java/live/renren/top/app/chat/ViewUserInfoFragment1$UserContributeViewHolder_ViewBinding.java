/*
 * Binds the four views of a contributor row (the portrait, its container, the ranking ring and the
 * ranking icon) into UserContributeViewHolder by id, and nulls them on unbind. The holder's
 * constructor runs this binding once, through ButterKnife.bind, and each instance can be unbound
 * only once.
 */
package live.renren.top.app.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.renren.top.R;

public class ViewUserInfoFragment1$UserContributeViewHolder_ViewBinding implements Unbinder {
  private ViewUserInfoFragment1.UserContributeViewHolder target;

  @UiThread
  public ViewUserInfoFragment1$UserContributeViewHolder_ViewBinding(
      ViewUserInfoFragment1.UserContributeViewHolder target, View source) {
    this.target = target;

    target.iv_user_photo = Utils.findRequiredViewAsType(source, R.id.iv_user_photo, "field 'iv_user_photo'", ImageView.class);
    target.portrait_RL = Utils.findRequiredViewAsType(source, R.id.portrait_RL, "field 'portrait_RL'", RelativeLayout.class);
    // circle_IM and ranking_IM are the two views that onBind shows and swaps images on for the
    // first three positions.
    target.circle_IM = Utils.findRequiredViewAsType(source, R.id.circle_IM, "field 'circle_IM'", ImageView.class);
    target.ranking_IM = Utils.findRequiredViewAsType(source, R.id.ranking_IM, "field 'ranking_IM'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewUserInfoFragment1.UserContributeViewHolder target = this.target;
    // Only the first unbind succeeds; target is cleared right after, so a repeat throws instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_user_photo = null;
    target.portrait_RL = null;
    target.circle_IM = null;
    target.ranking_IM = null;
  }
}
