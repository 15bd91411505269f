/*
 * Binds DiyExpressionFragment's three annotated view fields to views found by id under the given
 * root, and nulls them again in unbind. findRequiredViewAsType fails if a view is missing or of
 * another type, using the field description in its message. unbind drops the target, so a second
 * call throws IllegalStateException.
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

public class DiyExpressionFragment_ViewBinding implements Unbinder {
  private DiyExpressionFragment target;

  @UiThread
  public DiyExpressionFragment_ViewBinding(DiyExpressionFragment target, View source) {
    this.target = target;

    target.recyclerViewExpression = Utils.findRequiredViewAsType(source, R.id.recyclerView_expression, "field 'recyclerViewExpression'", MyRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", MySmartRefreshLayout.class);
    target.ivImageLoading = Utils.findRequiredViewAsType(source, R.id.iv_image_loading, "field 'ivImageLoading'", RRLoadView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiyExpressionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewExpression = null;
    target.refreshLayout = null;
    target.ivImageLoading = null;
  }
}
