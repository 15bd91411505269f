package live.wildfire.chat.kit.conversation.message.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.feiqiu.top.R;

/**
 * Binds the views every message row may have: the time line and the multi-select check box. Both
 * are optional, so a layout without them binds to null.
 */
public class MessageContentViewHolder_ViewBinding implements Unbinder {
  private MessageContentViewHolder target;

  @UiThread
  public MessageContentViewHolder_ViewBinding(MessageContentViewHolder target, View source) {
    this.target = target;

    target.timeTextView = Utils.findOptionalViewAsType(source, R.id.timeTextView, "field 'timeTextView'", TextView.class);
    target.checkBox = Utils.findOptionalViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageContentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeTextView = null;
    target.checkBox = null;
  }
}
