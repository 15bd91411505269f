/*
 * Binds the notification text view onto a GroupNoticeChangeTipsMessageContentViewHolder. It builds
 * on MessageContentViewHolder_ViewBinding rather than the normal message binding, so none of the
 * normal message views are bound. unbind nulls the field and then lets the superclass unbind. A
 * second call throws.
 */
package live.wildfire.chat.kit.conversation.message.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import live.feiqiu.top.R;

public class GroupNoticeChangeTipsMessageContentViewHolder_ViewBinding extends MessageContentViewHolder_ViewBinding {
  private GroupNoticeChangeTipsMessageContentViewHolder target;

  @UiThread
  public GroupNoticeChangeTipsMessageContentViewHolder_ViewBinding(
      GroupNoticeChangeTipsMessageContentViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.notificationTextView = Utils.findRequiredViewAsType(source, R.id.notificationTextView, "field 'notificationTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    GroupNoticeChangeTipsMessageContentViewHolder target = this.target;
    // target is cleared before the fields, so any repeat call to unbind stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notificationTextView = null;

    super.unbind();
  }
}
