/*
 * Finds the fragment's list, refresh layout and loading view in the inflated view and writes them
 * into the fragment's fields, and unbind sets them back to null. Each lookup is required, so a
 * layout without one of these views throws while binding.
 */
package live.wildfire.chat.kit.conversation.forward;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.king.zxing.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import live.renren.top.kit.widgets.LoadingLayout;

/**
 * Binds the forward picker's conversation list, its refresh layout and the loading view.
 */
public class ForwardFragment2_ViewBinding implements Unbinder {
  private ForwardFragment2 target;

  @UiThread
  public ForwardFragment2_ViewBinding(ForwardFragment2 target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, live.feiqiu.top.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, live.feiqiu.top.R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForwardFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind call fails the null check above.
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.loadingLayout = null;
  }
}
