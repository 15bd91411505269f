/*
 * Binds five views of a pick-user layout into a PickUserFragment's fields, after the parent
 * binding has bound its own, and clears them again on unbind. The constructor looks up each view
 * by id inside the source view. Unbind may run only once: it nulls this class's fields first, then
 * lets the parent clear its own.
 */
package live.wildfire.chat.kit.contact.pick;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import live.feiqiu.top.R;
import live.renren.top.kit.widgets.LoadingLayout;
import live.wildfire.chat.kit.contact.BaseUserListFragment_ViewBinding;

public class PickUserFragment_ViewBinding extends BaseUserListFragment_ViewBinding {
  private PickUserFragment target;

  @UiThread
  public PickUserFragment_ViewBinding(PickUserFragment target, View source) {
    // The parent binding runs first, so inherited fields are set before these.
    super(target, source);

    // Kept so that unbind can reach the fragment and detect a second call.
    this.target = target;

    target.llSearchContent = Utils.findRequiredViewAsType(source, R.id.ll_search_content, "field 'llSearchContent'", LinearLayout.class);
    target.pickedUserRecyclerView = Utils.findRequiredViewAsType(source, R.id.pickedUserRecyclerView, "field 'pickedUserRecyclerView'", RecyclerView.class);
    target.viewLineMine = Utils.findRequiredView(source, R.id.view_line_mine, "field 'viewLineMine'");
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.searchFrameLayout = Utils.findRequiredViewAsType(source, R.id.searchFrameLayout, "field 'searchFrameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    PickUserFragment target = this.target;
    // A second unbind finds the target null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSearchContent = null;
    target.pickedUserRecyclerView = null;
    target.viewLineMine = null;
    target.loadingLayout = null;
    target.searchFrameLayout = null;

    // The parent is cleared last, the reverse of the constructor's order.
    super.unbind();
  }
}
