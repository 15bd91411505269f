/*
 * Connects twelve views in a match row's layout to the fields of an AnalyseItem1ViewHolder, and
 * disconnects them later. The constructor looks up each view by its resource id inside the source
 * view and assigns it to the field of the same name. unbind() runs the reverse: it sets the same
 * fields to null and drops its own link to the holder. Because of that, unbind() may be called
 * only once per binding.
 */
package live.renren.top.app.live.ViewHolder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.renren.top.R;

public class AnalyseItem1ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. It is null after unbind(), and that null is the marker the
   * second-call check tests.
   */
  private AnalyseItem1ViewHolder target;

  /**
   * Annotated for the UI thread, since it reads the view hierarchy. Once construction returns,
   * every listed field holds a view of the stated class.
   */
  @UiThread
  public AnalyseItem1ViewHolder_ViewBinding(AnalyseItem1ViewHolder target, View source) {
    this.target = target;

    // A required lookup: ButterKnife raises an exception naming the quoted field if the id is
    // missing from source or is not the expected class, so a layout change surfaces here rather
    // than as a later null.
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
    target.cornerKick_TV = Utils.findRequiredViewAsType(source, R.id.cornerKick_TV, "field 'cornerKick_TV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnalyseItem1ViewHolder target = this.target;
    // A second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, so the holder keeps no references to the
    // layout's views after unbinding.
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
    target.cornerKick_TV = null;
  }
}
