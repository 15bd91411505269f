/*
 * Wires the two views of a BaseUserListFragment from its root view and clears them again. The
 * constructor must run before the fragment touches the list or the letter bar, and unbind runs
 * once at teardown.
 */
package live.wildfire.chat.kit.contact;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.feiqiu.top.R;
import live.renren.top.kit.widgets.IndexBar;

/**
 * Binds the user list and the letter bar of a user list fragment; both are required.
 */
public class BaseUserListFragment_ViewBinding implements Unbinder {
  private BaseUserListFragment target;

  @UiThread
  public BaseUserListFragment_ViewBinding(BaseUserListFragment target, View source) {
    this.target = target;

    // Throws when the ID is absent or the view is not of the expected type.
    target.usersRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'usersRecyclerView'", RecyclerView.class);
    target.quickIndexBar = Utils.findRequiredViewAsType(source, R.id.index_bar, "field 'quickIndexBar'", IndexBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseUserListFragment target = this.target;
    // A second unbind fails here, because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.usersRecyclerView = null;
    target.quickIndexBar = null;
  }
}
