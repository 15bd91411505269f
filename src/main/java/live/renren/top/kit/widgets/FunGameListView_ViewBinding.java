/*
 * Connects FunGameListView's five layout fields to the views found under a root view, and sends
 * taps on the history and rules rows to onViewClicked. unbind removes both click listeners and
 * clears every field.
 */
package live.renren.top.kit.widgets;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import live.renren.top.R;

public class FunGameListView_ViewBinding implements Unbinder {
  private FunGameListView target;

  private View gameHistoryView;

  private View gameRuleView;

  @UiThread
  public FunGameListView_ViewBinding(FunGameListView target) {
    // The list panel itself serves as the root for the lookups.
    this(target, target);
  }

  @UiThread
  public FunGameListView_ViewBinding(final FunGameListView target, View source) {
    this.target = target;

    // Each lookup throws at once if the id is missing or the view is of the wrong class.
    target.llFunGameListContent = Utils.findRequiredViewAsType(source, R.id.ll_fun_game_list_content, "field 'llFunGameListContent'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_fun_game_list, "field 'recyclerView'", MyRecyclerView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout_fun_game_list, "field 'loadingLayout'", LoadingLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout_fun_game_list, "field 'refreshLayout'", MySmartRefreshLayout.class);
    View view;
    // One lookup serves two purposes: it fills the llGameHistory field and receives the click
    // handler.
    view = Utils.findRequiredView(source, R.id.ll_game_history, "field 'llGameHistory' and method 'onViewClicked'");
    // castView checks that the found view really is a LinearLayout before it is assigned.
    target.llGameHistory = Utils.castView(view, R.id.ll_game_history, "field 'llGameHistory'", LinearLayout.class);
    gameHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so that onViewClicked can choose its action by the view's
        // id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_game_rule, "method 'onViewClicked'");
    gameRuleView = view;
    // The rules row has a click handler but no field. The debouncing listener drops rapid repeat
    // taps on both rows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FunGameListView target = this.target;
    // Calling unbind twice throws instead of clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llFunGameListContent = null;
    target.recyclerView = null;
    target.loadingLayout = null;
    target.refreshLayout = null;
    target.llGameHistory = null;

    // Removing the listeners breaks the rows' references back to the panel before the saved views
    // are dropped.
    gameHistoryView.setOnClickListener(null);
    gameHistoryView = null;
    gameRuleView.setOnClickListener(null);
    gameRuleView = null;
  }
}
