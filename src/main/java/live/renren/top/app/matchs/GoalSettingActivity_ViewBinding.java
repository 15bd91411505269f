/*
 * Connects GoalSettingActivity's fields to views found by id under a root view and sends clicks on
 * two rows to its tipsRange and voicePrompt methods. The one-argument constructor uses the
 * window's decor view as that root. unbind clears every bound field and removes both click
 * listeners, and may run only once. The view2131297880 and view2131297895 fields hold the
 * clickable rows so unbind can reach them.
 */
package live.renren.top.app.matchs;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.suke.widget.SwitchButton;

import live.renren.top.R;

public class GoalSettingActivity_ViewBinding implements Unbinder {
  private GoalSettingActivity target;

  private View view2131297880;

  private View view2131297895;

  @UiThread
  public GoalSettingActivity_ViewBinding(GoalSettingActivity target) {
    // The lookups run at once against the decor view, so the content view must already be set when
    // this is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoalSettingActivity_ViewBinding(final GoalSettingActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails, with the quoted field description, if the id is missing or the
    // view has another type, so the layout and field types must agree.
    target.switchRedYellowCard = Utils.findRequiredViewAsType(source, R.id.switch_red_yellow_card, "field 'switchRedYellowCard'", SwitchButton.class);
    target.llRedYellowCard = Utils.findRequiredViewAsType(source, R.id.ll_red_yellow_card, "field 'llRedYellowCard'", LinearLayout.class);
    target.switchPreMatchRanking = Utils.findRequiredViewAsType(source, R.id.switch_pre_match_ranking, "field 'switchPreMatchRanking'", SwitchButton.class);
    target.tvTipsRange = Utils.findRequiredViewAsType(source, R.id.tv_tips_range, "field 'tvTipsRange'", TextView.class);
    target.tvTipsType = Utils.findRequiredViewAsType(source, R.id.tv_tips_type, "field 'tvTipsType'", TextView.class);
    target.tvVoicePrompt = Utils.findRequiredViewAsType(source, R.id.tv_voice_prompt, "field 'tvVoicePrompt'", TextView.class);
    target.switchGoalVibration = Utils.findRequiredViewAsType(source, R.id.switch_goal_vibration, "field 'switchGoalVibration'", SwitchButton.class);
    target.switchRedCardVoice = Utils.findRequiredViewAsType(source, R.id.switch_red_card_voice, "field 'switchRedCardVoice'", SwitchButton.class);
    target.switchRedVibration = Utils.findRequiredViewAsType(source, R.id.switch_red_vibration, "field 'switchRedVibration'", SwitchButton.class);
    // The tips-range row is both a field and a click target: it is looked up once, cast for the
    // field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.ll_tips_range, "field 'llTipsRange' and method 'tipsRange'");
    target.llTipsRange = Utils.castView(view, R.id.ll_tips_range, "field 'llTipsRange'", LinearLayout.class);
    view2131297880 = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a quick double tap opens one
    // dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tipsRange();
      }
    });
    target.llAllTipsContent = Utils.findRequiredViewAsType(source, R.id.ll_all_tips_content, "field 'llAllTipsContent'", LinearLayout.class);
    target.llFootballContent = Utils.findRequiredViewAsType(source, R.id.ll_football_content, "field 'llFootballContent'", LinearLayout.class);
    target.ll_data_trace = Utils.findRequiredViewAsType(source, R.id.ll_data_trace, "field 'll_data_trace'", LinearLayout.class);
    target.switchDataTrace = Utils.findRequiredViewAsType(source, R.id.switch_data_trace, "field 'switchDataTrace'", SwitchButton.class);
    // The voice-prompt row has no field in the activity; it is kept only so its listener can be
    // removed later.
    view = Utils.findRequiredView(source, R.id.ll_voice_prompt, "method 'voicePrompt'");
    view2131297895 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.voicePrompt();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoalSettingActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are set to null so the activity holds no view references after unbinding.
    target.switchRedYellowCard = null;
    target.llRedYellowCard = null;
    target.switchPreMatchRanking = null;
    target.tvTipsRange = null;
    target.tvTipsType = null;
    target.tvVoicePrompt = null;
    target.switchGoalVibration = null;
    target.switchRedCardVoice = null;
    target.switchRedVibration = null;
    target.llTipsRange = null;
    target.llAllTipsContent = null;
    target.llFootballContent = null;
    target.ll_data_trace = null;
    target.switchDataTrace = null;

    // Removing the listeners stops the rows from calling back into the activity.
    view2131297880.setOnClickListener(null);
    view2131297880 = null;
    view2131297895.setOnClickListener(null);
    view2131297895 = null;
  }
}
