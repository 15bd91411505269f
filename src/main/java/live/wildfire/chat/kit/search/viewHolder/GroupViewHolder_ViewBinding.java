/*
 * Finds the seven views of a group search-result row by id and stores them in the holder's
 * package-private fields, then sets each back to null on unbind. Views read as ImageView or
 * TextView are type-checked. The container, divider and nickname row are kept as plain View.
 */
package live.wildfire.chat.kit.search.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.feiqiu.top.R;

public class GroupViewHolder_ViewBinding implements Unbinder {
  private GroupViewHolder target;

  @UiThread
  public GroupViewHolder_ViewBinding(GroupViewHolder target, View source) {
    this.target = target;

    target.portraitImageView = Utils.findRequiredViewAsType(source, R.id.portraitImageView, "field 'portraitImageView'", ImageView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", TextView.class);
    target.nameTextView2 = Utils.findRequiredViewAsType(source, R.id.nameTextView2, "field 'nameTextView2'", TextView.class);
    target.contactLinearLayout = Utils.findRequiredView(source, R.id.contactLinearLayout, "field 'contactLinearLayout'");
    target.nicknameTextView = Utils.findRequiredViewAsType(source, R.id.nicknameTextView, "field 'nicknameTextView'", TextView.class);
    target.dividerLine = Utils.findRequiredView(source, R.id.dividerLine, "field 'dividerLine'");
    // The layout id ll_nickname feeds the llNickname field, which GroupViewHolder shows or hides
    // depending on the group's userName.
    target.llNickname = Utils.findRequiredView(source, R.id.ll_nickname, "field 'llNickname'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupViewHolder target = this.target;
    // The target is cleared before its fields are nulled, so a second unbind throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.portraitImageView = null;
    target.nameTextView = null;
    target.nameTextView2 = null;
    target.contactLinearLayout = null;
    target.nicknameTextView = null;
    target.dividerLine = null;
    target.llNickname = null;
  }
}
