/*
 * Connects ConversationFooterViewHolder's viewEmpty, viewLine and llFootContent to views found
 * under the given row view, and nulls those fields again on unbind.
 */
package live.wildfire.chat.kit.contact.viewholder.footer;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.feiqiu.top.R;

/**
 * Binds the conversation list footer's empty view, line and content area.
 */
public class ConversationFooterViewHolder_ViewBinding implements Unbinder {
  private ConversationFooterViewHolder target;

  @UiThread
  public ConversationFooterViewHolder_ViewBinding(ConversationFooterViewHolder target, View source) {
    this.target = target;

    target.viewEmpty = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'viewEmpty'", LinearLayout.class);
    // The line's id is taken from the com.king.zxing R class rather than the app's R, so the
    // footer layout must contain a view with that id or this lookup throws.
    target.viewLine = Utils.findRequiredView(source, com.king.zxing.R.id.view_line, "field 'viewLine'");
    target.llFootContent = Utils.findRequiredViewAsType(source, R.id.ll_foot_content, "field 'llFootContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversationFooterViewHolder target = this.target;
    // Unbinding twice throws IllegalStateException; the holder reference is dropped before its
    // fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewEmpty = null;
    target.viewLine = null;
    target.llFootContent = null;
  }
}
