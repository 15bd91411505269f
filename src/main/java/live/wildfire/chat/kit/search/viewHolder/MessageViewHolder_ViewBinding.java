/*
 * Binds the six views of a found-message row into a MessageViewHolder and clears them again on
 * unbind.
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

/**
 * Binds a found message's portrait, name, time, content, row root and divider.
 */
public class MessageViewHolder_ViewBinding implements Unbinder {
  private MessageViewHolder target;

  @UiThread
  public MessageViewHolder_ViewBinding(MessageViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its ID is missing or the view has the wrong type. This makes a layout
    // without one of these views fail at bind time rather than on first use.
    target.portraitImageView = Utils.findRequiredViewAsType(source, R.id.portraitImageView, "field 'portraitImageView'", ImageView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", TextView.class);
    target.timeTextView = Utils.findRequiredViewAsType(source, R.id.timeTextView, "field 'timeTextView'", TextView.class);
    target.contentTextView = Utils.findRequiredViewAsType(source, R.id.contentTextView, "field 'contentTextView'", TextView.class);
    // root and dividerLine are bound as plain Views without a type check, because the holder only
    // needs View methods from them.
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.dividerLine = Utils.findRequiredView(source, R.id.dividerLine, "field 'dividerLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageViewHolder target = this.target;
    // A second unbind throws here, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the row's views from the holder after unbind.
    target.portraitImageView = null;
    target.nameTextView = null;
    target.timeTextView = null;
    target.contentTextView = null;
    target.root = null;
    target.dividerLine = null;
  }
}
