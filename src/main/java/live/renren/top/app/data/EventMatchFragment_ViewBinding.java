/*
 * Connects an EventMatchFragment to its inflated view by looking up each view by id, casting it
 * and storing it in the fragment's field. A debounced click on goCurrent_IM calls the fragment's
 * goCurrent_IM(). The constructor must run after the fragment's view exists. unbind() then clears
 * the fields and the listener once, and throws on a second call.
 */
package live.renren.top.app.data;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import live.renren.top.R;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.MySmartRefreshLayout;

/**
 * Binds EventMatchFragment's views and click handlers, written in the form ButterKnife's compiler gives.
 */
public class EventMatchFragment_ViewBinding implements Unbinder {
  private EventMatchFragment target;

  private View view0_0;

  @UiThread
  public EventMatchFragment_ViewBinding(final EventMatchFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", MySmartRefreshLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingLayout'", LoadingLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ivPreGame = Utils.findRequiredViewAsType(source, R.id.ivPreGame, "field 'ivPreGame'", ImageView.class);
    target.ivNextGame = Utils.findRequiredViewAsType(source, R.id.ivNextGame, "field 'ivNextGame'", ImageView.class);
    target.tvTopTips = Utils.findRequiredViewAsType(source, R.id.tvTopTips, "field 'tvTopTips'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    // Despite its suffix, this id is cast to TextView, so the layout must hold a TextView here or
    // the cast throws.
    target.goCurrent_IM = Utils.findRequiredViewAsType(source, R.id.goCurrent_IM, "field 'goCurrent_IM'", TextView.class);
    // The same view is looked up again only to attach the click that calls goCurrent_IM().
    view0_0 = Utils.findRequiredView(source, R.id.goCurrent_IM, "method 'goCurrent_IM'");
    view0_0.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goCurrent_IM();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EventMatchFragment target = this.target;
    // A second unbind throws here instead of touching a released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.mLoadingLayout = null;
    target.recyclerView = null;
    target.ivPreGame = null;
    target.ivNextGame = null;
    target.tvTopTips = null;
    target.ivArrow = null;
    target.goCurrent_IM = null;
    // Detaching the listener drops its reference to the fragment.
    view0_0.setOnClickListener(null);
    view0_0 = null;
  }
}
