/*
 * Connects the eighteen annotated fields of EventKnockoutMatchView to views found by id and later
 * releases them. Every lookup uses ButterKnife's Utils.findRequiredViewAsType, which throws if the
 * id is absent or the view has the wrong type, quoting the field name in the message. unbind first
 * clears the stored target and then nulls each field, so calling it twice throws
 * IllegalStateException.
 */
package live.renren.top.kit.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.renren.top.R;

public class EventKnockoutMatchView_ViewBinding implements Unbinder {
  private EventKnockoutMatchView target;

  @UiThread
  public EventKnockoutMatchView_ViewBinding(EventKnockoutMatchView target) {
    // The view acts as its own root, so it is passed as both target and source.
    this(target, target);
  }

  @UiThread
  public EventKnockoutMatchView_ViewBinding(EventKnockoutMatchView target, View source) {
    // Stored so that unbind can find the fields to clear.
    this.target = target;

    target.teamInfo_RL = Utils.findRequiredViewAsType(source, R.id.teamInfo_RL, "field 'teamInfo_RL'", RelativeLayout.class);
    target.team1_LL = Utils.findRequiredViewAsType(source, R.id.team1_LL, "field 'team1_LL'", LinearLayout.class);
    target.team2_LL = Utils.findRequiredViewAsType(source, R.id.team2_LL, "field 'team2_LL'", LinearLayout.class);
    target.teamLogo1_IM = Utils.findRequiredViewAsType(source, R.id.teamLogo1_IM, "field 'teamLogo1_IM'", ImageView.class);
    target.teamLogo2_IM = Utils.findRequiredViewAsType(source, R.id.teamLogo2_IM, "field 'teamLogo2_IM'", ImageView.class);
    target.team1_TV = Utils.findRequiredViewAsType(source, R.id.team1_TV, "field 'team1_TV'", TextView.class);
    target.team2_TV = Utils.findRequiredViewAsType(source, R.id.team2_TV, "field 'team2_TV'", TextView.class);
    target.score1_TV = Utils.findRequiredViewAsType(source, R.id.score1_TV, "field 'score1_TV'", TextView.class);
    target.score2_TV = Utils.findRequiredViewAsType(source, R.id.score2_TV, "field 'score2_TV'", TextView.class);
    target.score3_TV = Utils.findRequiredViewAsType(source, R.id.score3_TV, "field 'score3_TV'", TextView.class);
    target.vs_TV = Utils.findRequiredViewAsType(source, R.id.vs_TV, "field 'vs_TV'", TextView.class);
    target.vs_TV2 = Utils.findRequiredViewAsType(source, R.id.vs_TV2, "field 'vs_TV2'", TextView.class);
    // vs_IM and vs2_IM are required like the rest, so the layout behind EventKnockoutMatchView
    // must contain both ImageView ids.
    target.vs_IM = Utils.findRequiredViewAsType(source, R.id.vs_IM, "field 'vs_IM'", ImageView.class);
    target.vs2_IM = Utils.findRequiredViewAsType(source, R.id.vs2_IM, "field 'vs2_IM'", ImageView.class);
    target.tv_big = Utils.findRequiredViewAsType(source, R.id.tv_big, "field 'tv_big'", TextView.class);
    target.tv_big2 = Utils.findRequiredViewAsType(source, R.id.tv_big2, "field 'tv_big2'", TextView.class);
    // Both connector ids must resolve to EventKnockoutLineView, or construction of the binding
    // throws.
    target.lineView = Utils.findRequiredViewAsType(source, R.id.lineView, "field 'lineView'", EventKnockoutLineView.class);
    target.lineView_0 = Utils.findRequiredViewAsType(source, R.id.lineView_0, "field 'lineView_0'", EventKnockoutLineView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventKnockoutMatchView target = this.target;
    // The null target marks a binding that was already released, which is why target is cleared
    // before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teamInfo_RL = null;
    target.team1_LL = null;
    target.team2_LL = null;
    target.teamLogo1_IM = null;
    target.teamLogo2_IM = null;
    target.team1_TV = null;
    target.team2_TV = null;
    target.score1_TV = null;
    target.score2_TV = null;
    target.score3_TV = null;
    target.vs_TV = null;
    target.vs_TV2 = null;
    target.vs_IM = null;
    target.vs2_IM = null;
    target.tv_big = null;
    target.tv_big2 = null;
    target.lineView = null;
    target.lineView_0 = null;
  }
}
