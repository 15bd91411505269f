/*
 * ButterKnife binding for SelectContactViewHolder. The constructor finds the link text view and
 * the root view inside the given view and stores them in the holder's fields. unbind clears those
 * fields again.
 */
package live.wildfire.chat.kit.contact.viewholder.header;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.feiqiu.top.R;

public class SelectContactViewHolder_ViewBinding implements Unbinder {
  private SelectContactViewHolder target;

  @UiThread
  public SelectContactViewHolder_ViewBinding(SelectContactViewHolder target, View source) {
    this.target = target;
    // Both lookups throw if the id is not found in source, and the error names the field.
    target.tvGotoContacts = Utils.findRequiredViewAsType(source, R.id.tv_goto_contacts, "field 'tvGotoContacts'", TextView.class);
    target.item_root = Utils.findRequiredView(source, R.id.item_root, "field 'item_root'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectContactViewHolder target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGotoContacts = null;
    target.item_root = null;
  }
}
