/*
 * Connects an EventInfoFragment to its inflated view by looking up each view by id, casting it and
 * storing it in the fragment's field. It also makes both the formation-filter text and the
 * lineup-name text call formationFilter() when tapped. The only constructor takes the fragment and
 * the root view to search, so it has to run after that view exists and before the fields are used.
 * unbind() clears everything once and throws if it is called again.
 */
package live.renren.top.app.data;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import live.renren.top.R;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.MyRecyclerView;
import live.renren.top.kit.widgets.MySmartRefreshLayout;

/**
 * Binds EventInfoFragment's views and click handlers, written in the form ButterKnife's compiler gives.
 */
public class EventInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which marks the binding as released.
   */
  private EventInfoFragment target;

  /**
   * The two click-bound views, held so that unbind() can remove their listeners.
   */
  private View view0_0;

  private View view0_1;

  @UiThread
  public EventInfoFragment_ViewBinding(final EventInfoFragment target, View source) {
    this.target = target;

    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingLayout'", LoadingLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", MySmartRefreshLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.eventInfo_LL = Utils.findRequiredViewAsType(source, R.id.eventInfo_LL, "field 'eventInfo_LL'", LinearLayout.class);
    target.title1_TV = Utils.findRequiredViewAsType(source, R.id.title1_TV, "field 'title1_TV'", TextView.class);
    target.title2_TV = Utils.findRequiredViewAsType(source, R.id.title2_TV, "field 'title2_TV'", TextView.class);
    target.title3_TV = Utils.findRequiredViewAsType(source, R.id.title3_TV, "field 'title3_TV'", TextView.class);
    target.title4_TV = Utils.findRequiredViewAsType(source, R.id.title4_TV, "field 'title4_TV'", TextView.class);
    target.title5_TV = Utils.findRequiredViewAsType(source, R.id.title5_TV, "field 'title5_TV'", TextView.class);
    target.value1_TV = Utils.findRequiredViewAsType(source, R.id.value1_TV, "field 'value1_TV'", TextView.class);
    target.value2_TV = Utils.findRequiredViewAsType(source, R.id.value2_TV, "field 'value2_TV'", TextView.class);
    target.value3_TV = Utils.findRequiredViewAsType(source, R.id.value3_TV, "field 'value3_TV'", TextView.class);
    target.value4_TV = Utils.findRequiredViewAsType(source, R.id.value4_TV, "field 'value4_TV'", TextView.class);
    target.value5_TV = Utils.findRequiredViewAsType(source, R.id.value5_TV, "field 'value5_TV'", TextView.class);
    // The id line1 is stored in the field subLine as an uncast View.
    target.subLine = Utils.findRequiredView(source, R.id.line1, "field 'subLine'");
    target.coordinate_1_RL = Utils.findRequiredViewAsType(source, R.id.coordinate_1_RL, "field 'coordinate_1_RL'", RelativeLayout.class);
    target.goUpDownTeams_LL = Utils.findRequiredViewAsType(source, R.id.goUpDownTeams_LL, "field 'goUpDownTeams_LL'", LinearLayout.class);
    target.basicInfo_LL = Utils.findRequiredViewAsType(source, R.id.basicInfo_LL, "field 'basicInfo_LL'", LinearLayout.class);
    target.bestFormation_LL = Utils.findRequiredViewAsType(source, R.id.bestFormation_LL, "field 'bestFormation_LL'", LinearLayout.class);
    target.formationFilter_TV = Utils.findRequiredViewAsType(source, R.id.formationFilter_TV, "field 'formationFilter_TV'", TextView.class);
    target.lineupName_TV = Utils.findRequiredViewAsType(source, R.id.lineupName_TV, "field 'lineupName_TV'", TextView.class);
    target.updateDate_TV = Utils.findRequiredViewAsType(source, R.id.updateDate_TV, "field 'updateDate_TV'", TextView.class);
    target.lineUpLoadingLayout = Utils.findRequiredViewAsType(source, R.id.lineUpLoadingLayout, "field 'lineUpLoadingLayout'", LoadingLayout.class);
    target.champion_RV = Utils.findRequiredViewAsType(source, R.id.champion_RV, "field 'champion_RV'", MyRecyclerView.class);
    // This is the same view already stored in formationFilter_TV, looked up again only to attach
    // its click.
    view0_0 = Utils.findRequiredView(source, R.id.formationFilter_TV, "method 'formationFilter'");
    view0_0.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.formationFilter();
      }
    });
    // A second trigger for the same method, so tapping either text opens the formation filter.
    view0_1 = Utils.findRequiredView(source, R.id.lineupName_TV, "method 'formationFilter'");
    view0_1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.formationFilter();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EventInfoFragment target = this.target;
    // A repeated unbind fails here rather than clearing fields on an unbound fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingLayout = null;
    target.refreshLayout = null;
    target.nestedScrollView = null;
    target.eventInfo_LL = null;
    target.title1_TV = null;
    target.title2_TV = null;
    target.title3_TV = null;
    target.title4_TV = null;
    target.title5_TV = null;
    target.value1_TV = null;
    target.value2_TV = null;
    target.value3_TV = null;
    target.value4_TV = null;
    target.value5_TV = null;
    target.subLine = null;
    target.coordinate_1_RL = null;
    target.goUpDownTeams_LL = null;
    target.basicInfo_LL = null;
    target.bestFormation_LL = null;
    target.formationFilter_TV = null;
    target.lineupName_TV = null;
    target.updateDate_TV = null;
    target.lineUpLoadingLayout = null;
    target.champion_RV = null;
    // Removing the listeners releases the anonymous classes that hold the fragment.
    view0_0.setOnClickListener(null);
    view0_0 = null;
    view0_1.setOnClickListener(null);
    view0_1 = null;
  }
}
