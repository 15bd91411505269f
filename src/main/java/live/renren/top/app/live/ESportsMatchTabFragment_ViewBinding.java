/*
 * Finds the e-sports match tab's views by id and stores them in its fields. These cover the
 * loading and scroll containers, each team's header, six target icons per team, five ban and five
 * pick icons per team, four progress stats, a chart area and two team data views. unbind sets
 * every one of these fields back to null. Each lookup throws when its id is missing or the view
 * has another type, naming the quoted field.
 */
package live.renren.top.app.live;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import live.renren.top.R;
import live.renren.top.kit.widgets.CurveLineView;
import live.renren.top.kit.widgets.EsportsTeamPlayDataView;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.SimpleRoundProgress;

/**
 * Binds ESportsMatchTabFragment's views, written in the form ButterKnife's compiler gives.
 */
public class ESportsMatchTabFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private ESportsMatchTabFragment target;

  /**
   * Must run on the main thread; source is the fragment's inflated root view.
   */
  @UiThread
  public ESportsMatchTabFragment_ViewBinding(final ESportsMatchTabFragment target, View source) {
    this.target = target;

    // The view with id loading goes into the field loadingLayout, so the id and the field name
    // differ here.
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingLayout'", LoadingLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    // findRequiredView takes no type, so this field is set as a plain View with no cast.
    target.banPick_Layout = Utils.findRequiredView(source, R.id.banPick_Layout, "field 'banPick_Layout'");
    // The two team headers bind the same four views each (logo, name, win icon, head count), with
    // suffix 1 for one team and 2 for the other.
    target.team1_IM = Utils.findRequiredViewAsType(source, R.id.team1_IM, "field 'team1_IM'", ImageView.class);
    target.teamName1_TV = Utils.findRequiredViewAsType(source, R.id.teamName1_TV, "field 'teamName1_TV'", TextView.class);
    target.win1_IM = Utils.findRequiredViewAsType(source, R.id.win1_IM, "field 'win1_IM'", ImageView.class);
    target.headCount1_TV = Utils.findRequiredViewAsType(source, R.id.headCount1_TV, "field 'headCount1_TV'", TextView.class);
    target.team2_IM = Utils.findRequiredViewAsType(source, R.id.team2_IM, "field 'team2_IM'", ImageView.class);
    target.teamName2_TV = Utils.findRequiredViewAsType(source, R.id.teamName2_TV, "field 'teamName2_TV'", TextView.class);
    target.win2_IM = Utils.findRequiredViewAsType(source, R.id.win2_IM, "field 'win2_IM'", ImageView.class);
    target.headCount2_TV = Utils.findRequiredViewAsType(source, R.id.headCount2_TV, "field 'headCount2_TV'", TextView.class);
    // The target icons are named by team and then slot: six slots per team, 1_1 to 1_6 and 2_1 to
    // 2_6.
    target.target_1_1_IM = Utils.findRequiredViewAsType(source, R.id.target_1_1_IM, "field 'target_1_1_IM'", ImageView.class);
    target.target_1_2_IM = Utils.findRequiredViewAsType(source, R.id.target_1_2_IM, "field 'target_1_2_IM'", ImageView.class);
    target.target_1_3_IM = Utils.findRequiredViewAsType(source, R.id.target_1_3_IM, "field 'target_1_3_IM'", ImageView.class);
    target.target_1_4_IM = Utils.findRequiredViewAsType(source, R.id.target_1_4_IM, "field 'target_1_4_IM'", ImageView.class);
    target.target_1_5_IM = Utils.findRequiredViewAsType(source, R.id.target_1_5_IM, "field 'target_1_5_IM'", ImageView.class);
    target.target_1_6_IM = Utils.findRequiredViewAsType(source, R.id.target_1_6_IM, "field 'target_1_6_IM'", ImageView.class);
    target.target_2_1_IM = Utils.findRequiredViewAsType(source, R.id.target_2_1_IM, "field 'target_2_1_IM'", ImageView.class);
    target.target_2_2_IM = Utils.findRequiredViewAsType(source, R.id.target_2_2_IM, "field 'target_2_2_IM'", ImageView.class);
    target.target_2_3_IM = Utils.findRequiredViewAsType(source, R.id.target_2_3_IM, "field 'target_2_3_IM'", ImageView.class);
    target.target_2_4_IM = Utils.findRequiredViewAsType(source, R.id.target_2_4_IM, "field 'target_2_4_IM'", ImageView.class);
    target.target_2_5_IM = Utils.findRequiredViewAsType(source, R.id.target_2_5_IM, "field 'target_2_5_IM'", ImageView.class);
    target.target_2_6_IM = Utils.findRequiredViewAsType(source, R.id.target_2_6_IM, "field 'target_2_6_IM'", ImageView.class);
    // The only duration view of the screen.
    target.matchDuration_TV = Utils.findRequiredViewAsType(source, R.id.matchDuration_TV, "field 'matchDuration_TV'", TextView.class);
    // The ban icons follow the same team-then-slot naming, with five slots per team.
    target.ban_1_1_IM = Utils.findRequiredViewAsType(source, R.id.ban_1_1_IM, "field 'ban_1_1_IM'", ImageView.class);
    target.ban_1_2_IM = Utils.findRequiredViewAsType(source, R.id.ban_1_2_IM, "field 'ban_1_2_IM'", ImageView.class);
    target.ban_1_3_IM = Utils.findRequiredViewAsType(source, R.id.ban_1_3_IM, "field 'ban_1_3_IM'", ImageView.class);
    target.ban_1_4_IM = Utils.findRequiredViewAsType(source, R.id.ban_1_4_IM, "field 'ban_1_4_IM'", ImageView.class);
    target.ban_1_5_IM = Utils.findRequiredViewAsType(source, R.id.ban_1_5_IM, "field 'ban_1_5_IM'", ImageView.class);
    target.ban_2_1_IM = Utils.findRequiredViewAsType(source, R.id.ban_2_1_IM, "field 'ban_2_1_IM'", ImageView.class);
    target.ban_2_2_IM = Utils.findRequiredViewAsType(source, R.id.ban_2_2_IM, "field 'ban_2_2_IM'", ImageView.class);
    target.ban_2_3_IM = Utils.findRequiredViewAsType(source, R.id.ban_2_3_IM, "field 'ban_2_3_IM'", ImageView.class);
    target.ban_2_4_IM = Utils.findRequiredViewAsType(source, R.id.ban_2_4_IM, "field 'ban_2_4_IM'", ImageView.class);
    target.ban_2_5_IM = Utils.findRequiredViewAsType(source, R.id.ban_2_5_IM, "field 'ban_2_5_IM'", ImageView.class);
    // The pick icons also use five slots per team, matching the ban rows above.
    target.pick_1_1_IM = Utils.findRequiredViewAsType(source, R.id.pick_1_1_IM, "field 'pick_1_1_IM'", ImageView.class);
    target.pick_1_2_IM = Utils.findRequiredViewAsType(source, R.id.pick_1_2_IM, "field 'pick_1_2_IM'", ImageView.class);
    target.pick_1_3_IM = Utils.findRequiredViewAsType(source, R.id.pick_1_3_IM, "field 'pick_1_3_IM'", ImageView.class);
    target.pick_1_4_IM = Utils.findRequiredViewAsType(source, R.id.pick_1_4_IM, "field 'pick_1_4_IM'", ImageView.class);
    target.pick_1_5_IM = Utils.findRequiredViewAsType(source, R.id.pick_1_5_IM, "field 'pick_1_5_IM'", ImageView.class);
    target.pick_2_1_IM = Utils.findRequiredViewAsType(source, R.id.pick_2_1_IM, "field 'pick_2_1_IM'", ImageView.class);
    target.pick_2_2_IM = Utils.findRequiredViewAsType(source, R.id.pick_2_2_IM, "field 'pick_2_2_IM'", ImageView.class);
    target.pick_2_3_IM = Utils.findRequiredViewAsType(source, R.id.pick_2_3_IM, "field 'pick_2_3_IM'", ImageView.class);
    target.pick_2_4_IM = Utils.findRequiredViewAsType(source, R.id.pick_2_4_IM, "field 'pick_2_4_IM'", ImageView.class);
    target.pick_2_5_IM = Utils.findRequiredViewAsType(source, R.id.pick_2_5_IM, "field 'pick_2_5_IM'", ImageView.class);
    // A second pair of team name views, apart from teamName1_TV and teamName2_TV in the headers.
    target.teamName_a1_TV = Utils.findRequiredViewAsType(source, R.id.teamName_a1_TV, "field 'teamName_a1_TV'", TextView.class);
    target.teamName_a2_TV = Utils.findRequiredViewAsType(source, R.id.teamName_a2_TV, "field 'teamName_a2_TV'", TextView.class);
    // Four stat groups, numbered 1 to 4, each bind a name, a SimpleRoundProgress and two text
    // values, a and b.
    target.programmeName1_TV = Utils.findRequiredViewAsType(source, R.id.programmeName1_TV, "field 'programmeName1_TV'", TextView.class);
    target.progressView1 = Utils.findRequiredViewAsType(source, R.id.progressView1, "field 'progressView1'", SimpleRoundProgress.class);
    target.progress1_a_TV = Utils.findRequiredViewAsType(source, R.id.progress1_a_TV, "field 'progress1_a_TV'", TextView.class);
    target.progress1_b_TV = Utils.findRequiredViewAsType(source, R.id.progress1_b_TV, "field 'progress1_b_TV'", TextView.class);
    target.programmeName2_TV = Utils.findRequiredViewAsType(source, R.id.programmeName2_TV, "field 'programmeName2_TV'", TextView.class);
    target.progressView2 = Utils.findRequiredViewAsType(source, R.id.progressView2, "field 'progressView2'", SimpleRoundProgress.class);
    target.progress2_a_TV = Utils.findRequiredViewAsType(source, R.id.progress2_a_TV, "field 'progress2_a_TV'", TextView.class);
    target.progress2_b_TV = Utils.findRequiredViewAsType(source, R.id.progress2_b_TV, "field 'progress2_b_TV'", TextView.class);
    target.programmeName3_TV = Utils.findRequiredViewAsType(source, R.id.programmeName3_TV, "field 'programmeName3_TV'", TextView.class);
    target.progressView3 = Utils.findRequiredViewAsType(source, R.id.progressView3, "field 'progressView3'", SimpleRoundProgress.class);
    target.progress3_a_TV = Utils.findRequiredViewAsType(source, R.id.progress3_a_TV, "field 'progress3_a_TV'", TextView.class);
    target.progress3_b_TV = Utils.findRequiredViewAsType(source, R.id.progress3_b_TV, "field 'progress3_b_TV'", TextView.class);
    target.programmeName4_TV = Utils.findRequiredViewAsType(source, R.id.programmeName4_TV, "field 'programmeName4_TV'", TextView.class);
    target.progressView4 = Utils.findRequiredViewAsType(source, R.id.progressView4, "field 'progressView4'", SimpleRoundProgress.class);
    target.progress4_a_TV = Utils.findRequiredViewAsType(source, R.id.progress4_a_TV, "field 'progress4_a_TV'", TextView.class);
    target.progress4_b_TV = Utils.findRequiredViewAsType(source, R.id.progress4_b_TV, "field 'progress4_b_TV'", TextView.class);
    // The chart area has its own team logos and names, separate from the header views above.
    target.chart_team1_IM = Utils.findRequiredViewAsType(source, R.id.chart_team1_IM, "field 'chart_team1_IM'", ImageView.class);
    target.chart_teamName1_TV = Utils.findRequiredViewAsType(source, R.id.chart_teamName1_TV, "field 'chart_teamName1_TV'", TextView.class);
    target.chart_team2_IM = Utils.findRequiredViewAsType(source, R.id.chart_team2_IM, "field 'chart_team2_IM'", ImageView.class);
    target.chart_teamName2_TV = Utils.findRequiredViewAsType(source, R.id.chart_teamName2_TV, "field 'chart_teamName2_TV'", TextView.class);
    // CurveLineView and the LinearLayout around it are both bound, so the fragment can fill the
    // chart or hide the whole area.
    target.curveLineView = Utils.findRequiredViewAsType(source, R.id.curveLineView, "field 'curveLineView'", CurveLineView.class);
    target.lineChart_LL = Utils.findRequiredViewAsType(source, R.id.lineChart_LL, "field 'lineChart_LL'", LinearLayout.class);
    // One EsportsTeamPlayDataView per team, numbered like the other team views.
    target.teamPlayDataView_1 = Utils.findRequiredViewAsType(source, R.id.teamPlayDataView_1, "field 'teamPlayDataView_1'", EsportsTeamPlayDataView.class);
    target.teamPlayDataView_2 = Utils.findRequiredViewAsType(source, R.id.teamPlayDataView_2, "field 'teamPlayDataView_2'", EsportsTeamPlayDataView.class);
  }

  /**
   * Clears every field the constructor set. A field added to the constructor also needs a null
   * line here, or the fragment keeps that view after unbind.
   */
  @Override
  @CallSuper
  public void unbind() {
    ESportsMatchTabFragment target = this.target;
    // A second unbind throws here instead of running the null writes again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops the fragment before clearing its fields.
    this.target = null;

    // The fields are cleared in the same order they were bound, which makes the two lists easy to
    // compare line by line.
    target.loadingLayout = null;
    target.nestedScrollView = null;
    target.banPick_Layout = null;
    target.team1_IM = null;
    target.teamName1_TV = null;
    target.win1_IM = null;
    target.headCount1_TV = null;
    target.team2_IM = null;
    target.teamName2_TV = null;
    target.win2_IM = null;
    target.headCount2_TV = null;
    // Target, ban and pick icons are cleared per team and slot, like their lookups.
    target.target_1_1_IM = null;
    target.target_1_2_IM = null;
    target.target_1_3_IM = null;
    target.target_1_4_IM = null;
    target.target_1_5_IM = null;
    target.target_1_6_IM = null;
    target.target_2_1_IM = null;
    target.target_2_2_IM = null;
    target.target_2_3_IM = null;
    target.target_2_4_IM = null;
    target.target_2_5_IM = null;
    target.target_2_6_IM = null;
    target.matchDuration_TV = null;
    target.ban_1_1_IM = null;
    target.ban_1_2_IM = null;
    target.ban_1_3_IM = null;
    target.ban_1_4_IM = null;
    target.ban_1_5_IM = null;
    target.ban_2_1_IM = null;
    target.ban_2_2_IM = null;
    target.ban_2_3_IM = null;
    target.ban_2_4_IM = null;
    target.ban_2_5_IM = null;
    target.pick_1_1_IM = null;
    target.pick_1_2_IM = null;
    target.pick_1_3_IM = null;
    target.pick_1_4_IM = null;
    target.pick_1_5_IM = null;
    target.pick_2_1_IM = null;
    target.pick_2_2_IM = null;
    target.pick_2_3_IM = null;
    target.pick_2_4_IM = null;
    target.pick_2_5_IM = null;
    target.teamName_a1_TV = null;
    target.teamName_a2_TV = null;
    // The four stat groups are cleared in their bound order: name, progress view, then the a and b
    // values.
    target.programmeName1_TV = null;
    target.progressView1 = null;
    target.progress1_a_TV = null;
    target.progress1_b_TV = null;
    target.programmeName2_TV = null;
    target.progressView2 = null;
    target.progress2_a_TV = null;
    target.progress2_b_TV = null;
    target.programmeName3_TV = null;
    target.progressView3 = null;
    target.progress3_a_TV = null;
    target.progress3_b_TV = null;
    target.programmeName4_TV = null;
    target.progressView4 = null;
    target.progress4_a_TV = null;
    target.progress4_b_TV = null;
    // The chart views and both team data views are the last fields cleared.
    target.chart_team1_IM = null;
    target.chart_teamName1_TV = null;
    target.chart_team2_IM = null;
    target.chart_teamName2_TV = null;
    target.curveLineView = null;
    target.lineChart_LL = null;
    target.teamPlayDataView_1 = null;
    target.teamPlayDataView_2 = null;
  }
}
