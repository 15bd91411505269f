/*
 * Connects fifteen views in a match row's layout to the fields of an AnalyseItem2ViewHolder, and
 * disconnects them later. The constructor finds each id inside the source view and stores the
 * view, cast to its stated class, in the matching field. Besides the text columns, it binds the
 * event container and the score, trend and goal containers that the holder resizes or hides per
 * selector. unbind() clears each of those fields and its own link to the holder, and may succeed
 * only once.
 */
package live.renren.top.app.live.ViewHolder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.renren.top.R;

public class AnalyseItem2ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(). Its null value is what makes a repeated unbind()
   * fail.
   */
  private AnalyseItem2ViewHolder target;

  @UiThread
  public AnalyseItem2ViewHolder_ViewBinding(AnalyseItem2ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class raises an exception naming
    // the quoted field, so layout and holder must stay in step.
    target.item_LL = Utils.findRequiredViewAsType(source, R.id.item_LL, "field 'item_LL'", LinearLayout.class);
    target.time_TV = Utils.findRequiredViewAsType(source, R.id.time_TV, "field 'time_TV'", TextView.class);
    target.event_TV = Utils.findRequiredViewAsType(source, R.id.event_TV, "field 'event_TV'", TextView.class);
    target.team1_TV = Utils.findRequiredViewAsType(source, R.id.team1_TV, "field 'team1_TV'", TextView.class);
    target.team2_TV = Utils.findRequiredViewAsType(source, R.id.team2_TV, "field 'team2_TV'", TextView.class);
    target.score1_TV = Utils.findRequiredViewAsType(source, R.id.score1_TV, "field 'score1_TV'", TextView.class);
    target.score2_TV = Utils.findRequiredViewAsType(source, R.id.score2_TV, "field 'score2_TV'", TextView.class);
    target.trend1_TV = Utils.findRequiredViewAsType(source, R.id.trend1_TV, "field 'trend1_TV'", TextView.class);
    target.trend2_TV = Utils.findRequiredViewAsType(source, R.id.trend2_TV, "field 'trend2_TV'", TextView.class);
    target.goal1_TV = Utils.findRequiredViewAsType(source, R.id.goal1_TV, "field 'goal1_TV'", TextView.class);
    target.goal2_TV = Utils.findRequiredViewAsType(source, R.id.goal2_TV, "field 'goal2_TV'", TextView.class);
    // The containers below are the ones onBind gives new layout params or visibility, so they must
    // exist in every layout used with this holder.
    target.event_LL = Utils.findRequiredViewAsType(source, R.id.event_LL, "field 'event_LL'", LinearLayout.class);
    target.score_RL = Utils.findRequiredViewAsType(source, R.id.score_RL, "field 'score_RL'", RelativeLayout.class);
    target.trend_RL = Utils.findRequiredViewAsType(source, R.id.trend_RL, "field 'trend_RL'", RelativeLayout.class);
    target.goal_RL = Utils.findRequiredViewAsType(source, R.id.goal_RL, "field 'goal_RL'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnalyseItem2ViewHolder target = this.target;
    // Guards against clearing twice; the second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same fifteen fields the constructor set, leaving the holder without references to
    // this layout's views.
    target.item_LL = null;
    target.time_TV = null;
    target.event_TV = null;
    target.team1_TV = null;
    target.team2_TV = null;
    target.score1_TV = null;
    target.score2_TV = null;
    target.trend1_TV = null;
    target.trend2_TV = null;
    target.goal1_TV = null;
    target.goal2_TV = null;
    target.event_LL = null;
    target.score_RL = null;
    target.trend_RL = null;
    target.goal_RL = null;
  }
}
