/*
 * Connects nine views in a league-table row to the fields of an AnalyseRankingItemViewHolder, and
 * disconnects them later. The constructor finds each id in the source view, checks its class and
 * assigns it to the matching field. unbind() nulls those same fields and its own link to the
 * holder, and throws if called again after that.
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

public class AnalyseRankingItemViewHolder_ViewBinding implements Unbinder {
  private AnalyseRankingItemViewHolder target;

  @UiThread
  public AnalyseRankingItemViewHolder_ViewBinding(AnalyseRankingItemViewHolder target, View source) {
    this.target = target;

    // Required lookups: any id missing from the row layout, or of another class, raises an
    // exception naming the quoted field.
    target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", LinearLayout.class);
    target.itemName_TV = Utils.findRequiredViewAsType(source, R.id.itemName_TV, "field 'itemName_TV'", TextView.class);
    target.num_TV = Utils.findRequiredViewAsType(source, R.id.num_TV, "field 'num_TV'", TextView.class);
    target.win_TV = Utils.findRequiredViewAsType(source, R.id.win_TV, "field 'win_TV'", TextView.class);
    target.tie_TV = Utils.findRequiredViewAsType(source, R.id.tie_TV, "field 'tie_TV'", TextView.class);
    target.loss_TV = Utils.findRequiredViewAsType(source, R.id.loss_TV, "field 'loss_TV'", TextView.class);
    target.goal_loss_TV = Utils.findRequiredViewAsType(source, R.id.goal_loss_TV, "field 'goal_loss_TV'", TextView.class);
    target.point_TV = Utils.findRequiredViewAsType(source, R.id.point_TV, "field 'point_TV'", TextView.class);
    target.ranking_TV = Utils.findRequiredViewAsType(source, R.id.ranking_TV, "field 'ranking_TV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnalyseRankingItemViewHolder target = this.target;
    // The null target left by an earlier unbind() makes this second call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.itemName_TV = null;
    target.num_TV = null;
    target.win_TV = null;
    target.tie_TV = null;
    target.loss_TV = null;
    target.goal_loss_TV = null;
    target.point_TV = null;
    target.ranking_TV = null;
  }
}
