/*
 * Connects ContactCommViewHolder's countTextView and dividerLine to views found under the given
 * row view, and clears those fields again when unbind is called.
 */
package live.wildfire.chat.kit.contact.viewholder.footer;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.feiqiu.top.R;

/**
 * Binds the contact list footer's count text and divider.
 */
public class ContactCommViewHolder_ViewBinding implements Unbinder {
  private ContactCommViewHolder target;

  @UiThread
  public ContactCommViewHolder_ViewBinding(ContactCommViewHolder target, View source) {
    this.target = target;

    // Both lookups throw an exception naming the field when the layout lacks the id, so a renamed
    // or removed view fails at bind time.
    target.countTextView = Utils.findRequiredViewAsType(source, R.id.countTextView, "field 'countTextView'", TextView.class);
    target.dividerLine = Utils.findRequiredView(source, R.id.dividerLine, "field 'dividerLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactCommViewHolder target = this.target;
    // A second unbind throws; otherwise the holder is forgotten first and then its two view fields
    // are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countTextView = null;
    target.dividerLine = null;
  }
}
