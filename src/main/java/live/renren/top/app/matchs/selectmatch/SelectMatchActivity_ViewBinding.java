/*
 * Fills eight view fields of SelectMatchActivity from the layout and sends clicks on three views
 * (tv_check_all, tv_check_reverse and sl_check_confirm) to its single onViewClicked, passing the
 * clicked view. Each listener is a DebouncingOnClickListener, which drops a click that comes too
 * soon after an earlier one. unbind sets the fields to null, removes the three listeners and may
 * run only once.
 */
package live.renren.top.app.matchs.selectmatch;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import live.renren.top.R;
import live.renren.top.kit.widgets.IndexBar;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.MySmartRefreshLayout;
import live.wildfire.chat.kit.widget.shadowLayout.ShadowLayout;

/**
 * Binds SelectMatchActivity's views and click handlers, written in the form ButterKnife's compiler gives.
 */
public class SelectMatchActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; the check at the start of unbind relies on this.
   */
  private SelectMatchActivity target;

  /**
   * Kept so unbind can remove the listener set on tv_check_all; view0_1 and view0_2 do the same
   * for tv_check_reverse and sl_check_confirm.
   */
  private View view0_0;

  private View view0_1;

  private View view0_2;

  @UiThread
  public SelectMatchActivity_ViewBinding(final SelectMatchActivity target, View source) {
    this.target = target;

    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingLayout'", LoadingLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", MySmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.flIndexBarContent = Utils.findRequiredViewAsType(source, R.id.fl_indexbar_content, "field 'flIndexBarContent'", RelativeLayout.class);
    target.indexBar = Utils.findRequiredViewAsType(source, R.id.index_bar, "field 'indexBar'", IndexBar.class);
    target.llCheckContent = Utils.findRequiredViewAsType(source, R.id.ll_check_content, "field 'llCheckContent'", LinearLayout.class);
    // The same sl_check_confirm view is looked up again below, as a plain View, to take a click
    // listener.
    target.slCheckConfirm = Utils.findRequiredViewAsType(source, R.id.sl_check_confirm, "field 'slCheckConfirm'", ShadowLayout.class);
    target.tvConfirmText = Utils.findRequiredViewAsType(source, R.id.tv_confirm_text, "field 'tvConfirmText'", TextView.class);
    // The quoted text names onViewClicked in the error that is thrown when the id is missing from
    // source.
    view0_0 = Utils.findRequiredView(source, R.id.tv_check_all, "method 'onViewClicked'");
    view0_0.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view0_1 = Utils.findRequiredView(source, R.id.tv_check_reverse, "method 'onViewClicked'");
    view0_1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view0_2 = Utils.findRequiredView(source, R.id.sl_check_confirm, "method 'onViewClicked'");
    view0_2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectMatchActivity target = this.target;
    // A second unbind stops here, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingLayout = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.flIndexBarContent = null;
    target.indexBar = null;
    target.llCheckContent = null;
    target.slCheckConfirm = null;
    target.tvConfirmText = null;
    // Each anonymous listener captures target, so removing it stops the views from keeping a
    // reference to the activity after unbind.
    view0_0.setOnClickListener(null);
    view0_0 = null;
    view0_1.setOnClickListener(null);
    view0_1 = null;
    view0_2.setOnClickListener(null);
    view0_2 = null;
  }
}
