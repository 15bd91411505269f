/*
 * Finds the list fragment's RecyclerView and loading layout by id and stores them in its fields;
 * unbind sets both back to null. Either lookup throws when its id is missing or the view has
 * another type.
 */
package live.renren.top.app.live;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.recyclerview.widget.RecyclerView;
import live.renren.top.R;
import live.renren.top.kit.widgets.LoadingLayout;

/**
 * Binds ESportsExponentListFragment's views, written in the form ButterKnife's compiler gives.
 */
public class ESportsExponentListFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind then throws.
   */
  private ESportsExponentListFragment target;

  @UiThread
  public ESportsExponentListFragment_ViewBinding(final ESportsExponentListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The view with id loading goes into the field mLoadingLayout, so the id and the field name
    // differ.
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ESportsExponentListFragment target = this.target;
    // A second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mLoadingLayout = null;
  }
}
