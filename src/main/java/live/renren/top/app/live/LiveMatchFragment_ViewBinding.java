/*
 * Wires the views of LiveMatchFragment's layout into its fields: refresh and loading layouts,
 * three recycler views, team and milestone pagers with their radio groups, two chart views, a
 * goal-only switch and two frame containers. The constructor resolves each id under the given
 * root, and ButterKnife's lookup throws when an id is missing or its view has another type, so the
 * layout must contain all of them. unbind nulls every bound field and can run only once; there are
 * no listeners to detach.
 */
package live.renren.top.app.live;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.renren.top.R;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.MatchChartView_B;
import live.renren.top.kit.widgets.MatchChartView_F;
import live.renren.top.kit.widgets.MySmartRefreshLayout;
import live.renren.top.kit.widgets.SwitchButton;
import live.renren.top.kit.widgets.ViewPagerFixed;

public class LiveMatchFragment_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the fragment; it becomes null after unbind, which is how a
   * repeated call is detected.
   */
  private LiveMatchFragment target;

  /**
   * Call with the fragment's inflated view as source, since every lookup searches below that view.
   */
  @UiThread
  public LiveMatchFragment_ViewBinding(LiveMatchFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", MySmartRefreshLayout.class);
    // Field and id differ here: loadingLayout is filled from R.id.loading, and only the id decides
    // which view lands in the field.
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingLayout'", LoadingLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.loading_1 = Utils.findRequiredViewAsType(source, R.id.loading_1, "field 'loading_1'", LoadingLayout.class);
    target.loading_2 = Utils.findRequiredViewAsType(source, R.id.loading_2, "field 'loading_2'", LoadingLayout.class);
    target.recyclerView_1 = Utils.findRequiredViewAsType(source, R.id.recyclerView_1, "field 'recyclerView_1'", RecyclerView.class);
    target.recyclerView_2 = Utils.findRequiredViewAsType(source, R.id.recyclerView_2, "field 'recyclerView_2'", RecyclerView.class);
    target.teamPager_LL = Utils.findRequiredViewAsType(source, R.id.teamPager_LL, "field 'teamPager_LL'", LinearLayout.class);
    target.rg_team = Utils.findRequiredViewAsType(source, R.id.rg_team, "field 'rg_team'", RadioGroup.class);
    target.rb_team1 = Utils.findRequiredViewAsType(source, R.id.rb_team1, "field 'rb_team1'", RadioButton.class);
    target.rb_team2 = Utils.findRequiredViewAsType(source, R.id.rb_team2, "field 'rb_team2'", RadioButton.class);
    // The two pagers are told apart only by id (viewPager and viewPager_1), so swapping those ids
    // in the layout swaps which field each pager fills.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPagerFixed.class);
    target.milestonePager_LL = Utils.findRequiredViewAsType(source, R.id.milestonePager_LL, "field 'milestonePager_LL'", LinearLayout.class);
    target.viewPager_1 = Utils.findRequiredViewAsType(source, R.id.viewPager_1, "field 'viewPager_1'", ViewPagerFixed.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.matchChartView_F = Utils.findRequiredViewAsType(source, R.id.matchChartView_F, "field 'matchChartView_F'", MatchChartView_F.class);
    target.matchChartView_B = Utils.findRequiredViewAsType(source, R.id.matchChartView_B, "field 'matchChartView_B'", MatchChartView_B.class);
    target.goalOnly_switch = Utils.findRequiredViewAsType(source, R.id.goalOnly_switch, "field 'goalOnly_switch'", SwitchButton.class);
    target.footballSwitch_RG = Utils.findRequiredViewAsType(source, R.id.footballSwitch_RG, "field 'footballSwitch_RG'", RadioGroup.class);
    target.milestone_RB = Utils.findRequiredViewAsType(source, R.id.milestone_RB, "field 'milestone_RB'", RadioButton.class);
    target.matchText_RB = Utils.findRequiredViewAsType(source, R.id.matchText_RB, "field 'matchText_RB'", RadioButton.class);
    target.football_F_1 = Utils.findRequiredViewAsType(source, R.id.football_F_1, "field 'football_F_1'", FrameLayout.class);
    target.football_F_2 = Utils.findRequiredViewAsType(source, R.id.football_F_2, "field 'football_F_2'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveMatchFragment target = this.target;
    // Reading target into a local and nulling this.target before clearing the fields makes a
    // second unbind throw instead of touching a released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field goes back to null so the fragment holds no view references after its view
    // is gone; a field added to the constructor needs a matching line here.
    target.refreshLayout = null;
    target.loadingLayout = null;
    target.recyclerView = null;
    target.loading_1 = null;
    target.loading_2 = null;
    target.recyclerView_1 = null;
    target.recyclerView_2 = null;
    target.teamPager_LL = null;
    target.rg_team = null;
    target.rb_team1 = null;
    target.rb_team2 = null;
    target.viewPager = null;
    target.milestonePager_LL = null;
    target.viewPager_1 = null;
    target.nestedScrollView = null;
    target.matchChartView_F = null;
    target.matchChartView_B = null;
    target.goalOnly_switch = null;
    target.footballSwitch_RG = null;
    target.milestone_RB = null;
    target.matchText_RB = null;
    target.football_F_1 = null;
    target.football_F_2 = null;
  }
}
