/*
 * Binds the three views of a section title row into a CategoryViewHolder and clears them again on
 * unbind.
 */
package live.wildfire.chat.kit.search.viewHolder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.feiqiu.top.R;

/**
 * Binds the search result section title (search_title).
 */
public class CategoryViewHolder_ViewBinding implements Unbinder {
  private CategoryViewHolder target;

  /**
   * findRequiredViewAsType throws if the view ID is missing from source or has another type. The
   * quoted field name goes into that error message.
   */
  @UiThread
  public CategoryViewHolder_ViewBinding(CategoryViewHolder target, View source) {
    this.target = target;

    target.categoryTextView = Utils.findRequiredViewAsType(source, R.id.categoryTextView, "field 'categoryTextView'", TextView.class);
    target.categoryTextView2 = Utils.findRequiredViewAsType(source, R.id.categoryTextView2, "field 'categoryTextView2'", TextView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
  }

  /**
   * Unbinding twice throws, because target is cleared before the fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    CategoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind hit the check above instead of touching the
    // holder again.
    this.target = null;

    // Dropping the references keeps the holder from holding the row's views after unbind.
    target.categoryTextView = null;
    target.categoryTextView2 = null;
    target.root = null;
  }
}
