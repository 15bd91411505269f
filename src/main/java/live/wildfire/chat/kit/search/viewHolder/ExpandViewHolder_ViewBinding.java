/*
 * Binds the expand row's single TextView from the item view and nulls it on unbind. A repeated
 * unbind throws because the target reference is cleared after the first call.
 */
package live.wildfire.chat.kit.search.viewHolder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.feiqiu.top.R;

public class ExpandViewHolder_ViewBinding implements Unbinder {
  private ExpandViewHolder target;

  @UiThread
  public ExpandViewHolder_ViewBinding(ExpandViewHolder target, View source) {
    this.target = target;

    target.expandTextView = Utils.findRequiredViewAsType(source, R.id.expandTextView, "field 'expandTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpandViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expandTextView = null;
  }
}
