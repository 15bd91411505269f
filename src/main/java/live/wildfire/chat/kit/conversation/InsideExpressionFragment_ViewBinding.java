/*
 * Fills the fragment's grid, refresh layout and loading view fields from the inflated root, and
 * nulls them in unbind. Each lookup fails with an exception naming the field if its id is missing
 * or has the wrong type, so the layout must contain all three.
 */
package live.wildfire.chat.kit.conversation;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.feiqiu.top.R;
import live.renren.top.kit.widgets.MyRecyclerView;
import live.renren.top.kit.widgets.MySmartRefreshLayout;
import live.renren.top.kit.widgets.RRLoadView;

public class InsideExpressionFragment_ViewBinding implements Unbinder {
  private InsideExpressionFragment target;

  @UiThread
  public InsideExpressionFragment_ViewBinding(InsideExpressionFragment target, View source) {
    this.target = target;

    target.recyclerViewExpression = Utils.findRequiredViewAsType(source, R.id.recyclerView_expression, "field 'recyclerViewExpression'", MyRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", MySmartRefreshLayout.class);
    target.ivImageLoading = Utils.findRequiredViewAsType(source, R.id.iv_image_loading, "field 'ivImageLoading'", RRLoadView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InsideExpressionFragment target = this.target;
    // unbind may run once; any later call throws here without touching the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewExpression = null;
    target.refreshLayout = null;
    target.ivImageLoading = null;
  }
}
