/*
 * Takes the item view of a MatchViewHolder2 and fills each of the holder's view fields by id.
 * These cover event and team names, scores, card and ranking counts, team icons, status and
 * live-time views, a reminder button, and the ripple and e-sports widgets. unbind nulls the same
 * fields and the stored target. No click listeners are set here, so this binding attaches no
 * behaviour to the reminder button or any other view.
 */
package live.renren.top.app.search;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import live.renren.top.R;
import live.renren.top.kit.widgets.MatchESportsView;
import live.renren.top.kit.widgets.MatchLiveTimeView;
import live.renren.top.kit.widgets.RippleBackground;

/**
 * Binds MatchViewHolder2's views, written in the form ButterKnife's compiler gives.
 */
public class MatchViewHolder2_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, and a second unbind detects that null and
   * throws.
   */
  private MatchViewHolder2 target;

  /**
   * Only a root-taking constructor exists, so the caller passes the row's item view to search in.
   */
  @UiThread
  public MatchViewHolder2_ViewBinding(final MatchViewHolder2 target, View source) {
    this.target = target;

    // Every lookup throws IllegalStateException naming the field when the id is absent or the
    // view's class does not match. A layout missing any one of these views therefore cannot be
    // bound.
    target.event_TV = Utils.findRequiredViewAsType(source, R.id.event_TV, "field 'event_TV'", TextView.class);
    target.team1_tv = Utils.findRequiredViewAsType(source, R.id.team1_tv, "field 'team1_tv'", TextView.class);
    target.team2_tv = Utils.findRequiredViewAsType(source, R.id.team2_tv, "field 'team2_tv'", TextView.class);
    target.tv_line_bar = Utils.findRequiredViewAsType(source, R.id.tv_line_bar, "field 'tv_line_bar'", TextView.class);
    target.tv_match_status = Utils.findRequiredViewAsType(source, R.id.tv_match_status, "field 'tv_match_status'", TextView.class);
    target.tv_vs = Utils.findRequiredViewAsType(source, R.id.tv_vs, "field 'tv_vs'", TextView.class);
    // The image fields must be ImageView instances in the layout, or the cast throws.
    target.liveType_icon = Utils.findRequiredViewAsType(source, R.id.liveType_icon, "field 'liveType_icon'", ImageView.class);
    target.ellipsise1_IM = Utils.findRequiredViewAsType(source, R.id.ellipsise1_IM, "field 'ellipsise1_IM'", ImageView.class);
    target.ellipsise2_IM = Utils.findRequiredViewAsType(source, R.id.ellipsise2_IM, "field 'ellipsise2_IM'", ImageView.class);
    // remind_IB must be an ImageButton in the layout.
    target.remind_IB = Utils.findRequiredViewAsType(source, R.id.remind_IB, "field 'remind_IB'", ImageButton.class);
    // The custom widgets must be of these classes or their subclasses. A plain view under the same
    // id makes the cast throw.
    target.tv_match_status_live = Utils.findRequiredViewAsType(source, R.id.tv_match_status_live, "field 'tv_match_status_live'", MatchLiveTimeView.class);
    target.view_ripple = Utils.findRequiredViewAsType(source, R.id.view_ripple, "field 'view_ripple'", RippleBackground.class);
    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    // viewLineBottom is stored as a plain View, so its class is never checked.
    target.viewLineBottom = Utils.findRequiredView(source, R.id.view_line_bottom, "field 'viewLineBottom'");
    target.tv_score_section = Utils.findRequiredViewAsType(source, R.id.tv_score_section, "field 'tv_score_section'", TextView.class);
    target.tv_90_minutes = Utils.findRequiredViewAsType(source, R.id.tv_90_minutes, "field 'tv_90_minutes'", TextView.class);
    // The two score fields are looked up separately with their own ids, one for each side.
    target.score1_tv = Utils.findRequiredViewAsType(source, R.id.score1_tv, "field 'score1_tv'", TextView.class);
    target.score2_tv = Utils.findRequiredViewAsType(source, R.id.score2_tv, "field 'score2_tv'", TextView.class);
    target.tvGameBO = Utils.findRequiredViewAsType(source, R.id.tv_game_bo, "field 'tvGameBO'", TextView.class);
    target.view_esports = Utils.findRequiredViewAsType(source, R.id.view_esports, "field 'view_esports'", MatchESportsView.class);
    target.eventName = Utils.findRequiredViewAsType(source, R.id.eventName, "field 'eventName'", TextView.class);
    // view_eventName_line is also kept as a plain View, with no cast.
    target.view_eventName_line = Utils.findRequiredView(source, R.id.view_eventName_line, "field 'view_eventName_line'");
    target.fl_event_content = Utils.findRequiredViewAsType(source, R.id.fl_event_content, "field 'fl_event_content'", FrameLayout.class);
    target.event_TV2 = Utils.findRequiredViewAsType(source, R.id.event_TV2, "field 'event_TV2'", TextView.class);
    // The field startTime reads the id time, so searching the layout for the field's name will not
    // find its view.
    target.startTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'startTime'", TextView.class);
    // The ranking, yellow and red fields come in pairs, each with its own id for team 1 and team
    // 2.
    target.team1_rankingTV = Utils.findRequiredViewAsType(source, R.id.team1_rankingTV, "field 'team1_rankingTV'", TextView.class);
    target.team2_rankingTV = Utils.findRequiredViewAsType(source, R.id.team2_rankingTV, "field 'team2_rankingTV'", TextView.class);
    target.team1_yellowTV = Utils.findRequiredViewAsType(source, R.id.team1_yellowTV, "field 'team1_yellowTV'", TextView.class);
    target.team2_yellowTV = Utils.findRequiredViewAsType(source, R.id.team2_yellowTV, "field 'team2_yellowTV'", TextView.class);
    target.team1_redTV = Utils.findRequiredViewAsType(source, R.id.team1_redTV, "field 'team1_redTV'", TextView.class);
    target.team2_redTV = Utils.findRequiredViewAsType(source, R.id.team2_redTV, "field 'team2_redTV'", TextView.class);
    target.team1_im = Utils.findRequiredViewAsType(source, R.id.team1_im, "field 'team1_im'", ImageView.class);
    target.team2_im = Utils.findRequiredViewAsType(source, R.id.team2_im, "field 'team2_im'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchViewHolder2 target = this.target;
    // A second unbind throws rather than nulling fields of a holder that is no longer bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here. A field added there needs a matching line
    // here, or the holder keeps a reference to that view after unbind.
    target.event_TV = null;
    target.team1_tv = null;
    target.team2_tv = null;
    target.tv_line_bar = null;
    target.tv_match_status = null;
    target.tv_vs = null;
    target.liveType_icon = null;
    target.ellipsise1_IM = null;
    target.ellipsise2_IM = null;
    target.remind_IB = null;
    target.tv_match_status_live = null;
    target.view_ripple = null;
    target.iv_photo = null;
    target.viewLineBottom = null;
    target.tv_score_section = null;
    target.tv_90_minutes = null;
    target.score1_tv = null;
    target.score2_tv = null;
    target.tvGameBO = null;
    target.view_esports = null;
    target.eventName = null;
    target.view_eventName_line = null;
    target.fl_event_content = null;
    target.event_TV2 = null;
    target.startTime = null;
    target.team1_rankingTV = null;
    target.team2_rankingTV = null;
    target.team1_yellowTV = null;
    target.team2_yellowTV = null;
    target.team1_redTV = null;
    target.team2_redTV = null;
    target.team1_im = null;
    target.team2_im = null;
  }
}
