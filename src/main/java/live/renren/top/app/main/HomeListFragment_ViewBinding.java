/*
 * Looks up nineteen views of the home list screen by resource id and assigns them to the matching
 * fields of a HomeListFragment. These cover the main list and its refresh layout, a banner, the
 * app bar, a schedule strip with its own pull-left refresh, and an anchor ranking list. No
 * listeners are attached here, so unbind only has to null the same nineteen fields. The
 * constructor runs on the UI thread against the inflated layout root, and unbind may run only
 * once.
 */
package live.renren.top.app.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

import live.renren.top.R;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.MyRecyclerView;
import live.renren.top.kit.widgets.MyRecyclerView2;
import live.renren.top.kit.widgets.MySmartRefreshLayout;
import live.renren.top.kit.widgets.RoundBannerView;
import live.renren.top.kit.widgets.SmoothScrollLayoutH;
import live.renren.top.kit.widgets.pullleftlayout.PullLeftToRefreshLayout;

public class HomeListFragment_ViewBinding implements Unbinder {
  /**
   * The target is held only until unbind, and its null value is what marks the binding as already
   * cleared.
   */
  private HomeListFragment target;

  @UiThread
  public HomeListFragment_ViewBinding(HomeListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not an instance of the
    // given class, so a layout missing any of these views fails here rather than later through a
    // null field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", MySmartRefreshLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingLayout'", LoadingLayout.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", RoundBannerView.class);
    target.llAppBar = Utils.findRequiredViewAsType(source, R.id.ll_app_bar, "field 'llAppBar'", LinearLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.smoothScrollLayouth = Utils.findRequiredViewAsType(source, R.id.smooth_scroll_layouth, "field 'smoothScrollLayouth'", SmoothScrollLayoutH.class);
    target.llSmoothScroll = Utils.findRequiredViewAsType(source, R.id.ll_smooth_scroll, "field 'llSmoothScroll'", LinearLayout.class);
    target.rlBannerContent = Utils.findRequiredViewAsType(source, R.id.rl_banner_content, "field 'rlBannerContent'", RelativeLayout.class);
    target.ivIconSchedule = Utils.findRequiredViewAsType(source, R.id.iv_icon_schedule, "field 'ivIconSchedule'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.llTitleSchedule = Utils.findRequiredViewAsType(source, R.id.ll_title_schedule, "field 'llTitleSchedule'", RelativeLayout.class);
    // The schedule list and the ranking list are bound as MyRecyclerView2 and MyRecyclerView,
    // while the main list is bound as a plain RecyclerView. A widget class changed in the layout
    // must stay assignable to the class named on its line.
    target.recyclerViewSchedule = Utils.findRequiredViewAsType(source, R.id.recyclerView_schedule, "field 'recyclerViewSchedule'", MyRecyclerView2.class);
    target.refreshLayoutSchedule = Utils.findRequiredViewAsType(source, R.id.refreshLayout_schedule, "field 'refreshLayoutSchedule'", PullLeftToRefreshLayout.class);
    target.llScheduleContent = Utils.findRequiredViewAsType(source, R.id.ll_schedule_content, "field 'llScheduleContent'", LinearLayout.class);
    target.llAnchorRankingContent = Utils.findRequiredViewAsType(source, R.id.ll_anchor_ranking_content, "field 'llAnchorRankingContent'", LinearLayout.class);
    target.recyclerViewAnchorRanking = Utils.findRequiredViewAsType(source, R.id.recyclerView_anchor_ranking, "field 'recyclerViewAnchorRanking'", MyRecyclerView.class);
    target.tvAnchorRanking = Utils.findRequiredViewAsType(source, R.id.tv_anchor_ranking, "field 'tvAnchorRanking'", TextView.class);
    target.llAnchorRanking = Utils.findRequiredViewAsType(source, R.id.ll_anchor_ranking, "field 'llAnchorRanking'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeListFragment target = this.target;
    // Reading the field into a local and nulling it first makes any second unbind call throw
    // instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here. A field added to one list must also be
    // added to the other, or the fragment keeps a reference to a dead view.
    target.recyclerView = null;
    target.refreshLayout = null;
    target.mLoadingLayout = null;
    target.bannerView = null;
    target.llAppBar = null;
    target.appbar = null;
    target.smoothScrollLayouth = null;
    target.llSmoothScroll = null;
    target.rlBannerContent = null;
    target.ivIconSchedule = null;
    target.tvName = null;
    target.llTitleSchedule = null;
    target.recyclerViewSchedule = null;
    target.refreshLayoutSchedule = null;
    target.llScheduleContent = null;
    target.llAnchorRankingContent = null;
    target.recyclerViewAnchorRanking = null;
    target.tvAnchorRanking = null;
    target.llAnchorRanking = null;
  }
}
