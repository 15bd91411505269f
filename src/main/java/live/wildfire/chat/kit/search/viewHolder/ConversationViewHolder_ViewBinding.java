/*
 * Finds the portrait, name, description, contact container and divider views of a conversation
 * result row and stores them in the holder's fields. Unbind sets all five back to null. Each
 * lookup is required, so the row layout must contain every id.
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

public class ConversationViewHolder_ViewBinding implements Unbinder {
  private ConversationViewHolder target;

  @UiThread
  public ConversationViewHolder_ViewBinding(ConversationViewHolder target, View source) {
    this.target = target;

    // The typed lookups check the view's class. The container and divider below use plain
    // findRequiredView and are kept as View.
    target.portraitImageView = Utils.findRequiredViewAsType(source, R.id.portraitImageView, "field 'portraitImageView'", ImageView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", TextView.class);
    target.descTextView = Utils.findRequiredViewAsType(source, R.id.descTextView, "field 'descTextView'", TextView.class);
    target.contactLinearLayout = Utils.findRequiredView(source, R.id.contactLinearLayout, "field 'contactLinearLayout'");
    target.dividerLine = Utils.findRequiredView(source, R.id.dividerLine, "field 'dividerLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversationViewHolder target = this.target;
    // The target was cleared on the first call, so unbinding twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.portraitImageView = null;
    target.nameTextView = null;
    target.descTextView = null;
    target.contactLinearLayout = null;
    target.dividerLine = null;
  }
}
