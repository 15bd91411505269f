/*
 * Butter Knife binding that fills the fragment's six view fields from the inflated layout and
 * clears them again on unbind.
 */
package live.renren.top.app.data.event_data_F;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.renren.top.R;
import live.renren.top.kit.widgets.HistogramView;
import live.renren.top.kit.widgets.LoadingLayout;
import live.wildfire.chat.kit.widget.shadowLayout.ShadowLayout;

public class Round_ScoreDistributionFragment_ViewBinding implements Unbinder {
  private Round_ScoreDistributionFragment target;

  @UiThread
  public Round_ScoreDistributionFragment_ViewBinding(Round_ScoreDistributionFragment target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception if the layout lacks the id or the view has another type;
    // the quoted name goes into that message.
    target.histogramView = Utils.findRequiredViewAsType(source, R.id.histogramView, "field 'histogramView'", HistogramView.class);
    target.recyclerViewNumber = Utils.findRequiredViewAsType(source, R.id.recyclerViewNumber, "field 'recyclerViewNumber'", RecyclerView.class);
    target.recyclerViewPeriod = Utils.findRequiredViewAsType(source, R.id.recyclerViewPeriod, "field 'recyclerViewPeriod'", RecyclerView.class);
    target.ctBottomNumber = Utils.findRequiredViewAsType(source, R.id.ctBottomNumber, "field 'ctBottomNumber'", FrameLayout.class);
    target.ctBottomPeriod = Utils.findRequiredViewAsType(source, R.id.ctBottomPeriod, "field 'ctBottomPeriod'", ShadowLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Round_ScoreDistributionFragment target = this.target;
    // A second unbind is rejected, since the target was already detached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment's null checks, such as on mLoadingLayout, detect that
    // its views are gone.
    target.histogramView = null;
    target.recyclerViewNumber = null;
    target.recyclerViewPeriod = null;
    target.ctBottomNumber = null;
    target.ctBottomPeriod = null;
    target.mLoadingLayout = null;
  }
}
