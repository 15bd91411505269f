/*
 * The constructor finds the two chart views in a MatchChartViewHolder's item and stores them in
 * the holder's fields, and unbind clears them again. The binding keeps its holder until unbind,
 * which may run only once.
 */
package live.renren.top.app.live.ViewHolder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.renren.top.R;
import live.renren.top.kit.widgets.MatchChartView_B;
import live.renren.top.kit.widgets.MatchChartView_F;

/**
 * Binds the two trend charts; the holder shows the one for the match's sport.
 */
public class MatchChartViewHolder_ViewBinding implements Unbinder {
  private MatchChartViewHolder target;

  @UiThread
  public MatchChartViewHolder_ViewBinding(MatchChartViewHolder target, View source) {
    this.target = target;

    // Each required view must exist in the item under the given id and be of the given class,
    // otherwise the lookup throws an error naming the field.
    target.matchChartView_F = Utils.findRequiredViewAsType(source, R.id.matchChartView_F, "field 'matchChartView_F'", MatchChartView_F.class);
    target.matchChartView_B = Utils.findRequiredViewAsType(source, R.id.matchChartView_B, "field 'matchChartView_B'", MatchChartView_B.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchChartViewHolder target = this.target;
    // A second unbind finds target already null and throws, because target is cleared before the
    // view fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.matchChartView_F = null;
    target.matchChartView_B = null;
  }
}
