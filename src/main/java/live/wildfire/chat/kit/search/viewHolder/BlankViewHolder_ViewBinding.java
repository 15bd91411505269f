/*
 * Holds the blank row's LinearLayout, found in the item view when the binding is built and cleared
 * again on unbind. It implements ButterKnife's Unbinder.
 */
package live.wildfire.chat.kit.search.viewHolder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.feiqiu.top.R;

public class BlankViewHolder_ViewBinding implements Unbinder {
  private BlankViewHolder target;

  @UiThread
  public BlankViewHolder_ViewBinding(BlankViewHolder target, View source) {
    this.target = target;

    target.blank = Utils.findRequiredViewAsType(source, R.id.blank, "field 'blank'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlankViewHolder target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.blank = null;
  }
}
