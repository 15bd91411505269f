/*
 * Connects three views in a ranking heading to an AnalyseRankingTitleViewHolder and disconnects
 * them later. The constructor stores the logo image and the two text views after a required,
 * type-checked lookup of each. unbind() nulls them and the holder link, and a second call throws
 * IllegalStateException.
 */
package live.renren.top.app.live.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.renren.top.R;

public class AnalyseRankingTitleViewHolder_ViewBinding implements Unbinder {
  private AnalyseRankingTitleViewHolder target;

  @UiThread
  public AnalyseRankingTitleViewHolder_ViewBinding(AnalyseRankingTitleViewHolder target,
      View source) {
    this.target = target;

    // A missing id or wrong view class raises an exception that names the quoted field.
    target.team_IM = Utils.findRequiredViewAsType(source, R.id.team_IM, "field 'team_IM'", ImageView.class);
    target.teamName_TV = Utils.findRequiredViewAsType(source, R.id.teamName_TV, "field 'teamName_TV'", TextView.class);
    target.event_TV = Utils.findRequiredViewAsType(source, R.id.event_TV, "field 'event_TV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnalyseRankingTitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.team_IM = null;
    target.teamName_TV = null;
    target.event_TV = null;
  }
}
