/*
 * Connects a LiveAnalyseFragment to its inflated layout. The constructor looks up each view by id,
 * stores it in the fragment's field, and hooks the icon and the name of each team to the
 * fragment's team-page methods. unbind undoes all of this, and each binding can be unbound only
 * once.
 */
package live.renren.top.app.live;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import live.renren.top.R;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.MySmartRefreshLayout;

/**
 * Binds LiveAnalyseFragment's views and click handlers, written in the form ButterKnife's compiler gives.
 */
public class LiveAnalyseFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null here is how a second unbind is caught.
   */
  private LiveAnalyseFragment target;

  /**
   * The four click views are kept so that unbind can take their listeners off: view0_0 and view0_1
   * call gotoTeam1Page, view1_0 and view1_1 call gotoTeam2Page.
   */
  private View view0_0;

  private View view0_1;

  private View view1_0;

  private View view1_1;

  /**
   * source is the root to search. Each lookup throws if the id is missing or the view has another
   * type, and the quoted field or method name goes into the message, so a layout that no longer
   * matches fails here, when the view is bound.
   */
  @UiThread
  public LiveAnalyseFragment_ViewBinding(final LiveAnalyseFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", MySmartRefreshLayout.class);
    target.team1_IM = Utils.findRequiredViewAsType(source, R.id.team1_IM, "field 'team1_IM'", ImageView.class);
    target.team1_TV = Utils.findRequiredViewAsType(source, R.id.team1_TV, "field 'team1_TV'", TextView.class);
    target.team2_IM = Utils.findRequiredViewAsType(source, R.id.team2_IM, "field 'team2_IM'", ImageView.class);
    target.team2_TV = Utils.findRequiredViewAsType(source, R.id.team2_TV, "field 'team2_TV'", TextView.class);
    target.sameHomeAway_CB = Utils.findRequiredViewAsType(source, R.id.sameHomeAway_CB, "field 'sameHomeAway_CB'", CheckBox.class);
    target.totleGoal1_TV = Utils.findRequiredViewAsType(source, R.id.totleGoal1_TV, "field 'totleGoal1_TV'", TextView.class);
    target.totleGoal2_TV = Utils.findRequiredViewAsType(source, R.id.totleGoal2_TV, "field 'totleGoal2_TV'", TextView.class);
    target.goal11_TV = Utils.findRequiredViewAsType(source, R.id.goal11_TV, "field 'goal11_TV'", TextView.class);
    target.goal12_TV = Utils.findRequiredViewAsType(source, R.id.goal12_TV, "field 'goal12_TV'", TextView.class);
    target.goal13_TV = Utils.findRequiredViewAsType(source, R.id.goal13_TV, "field 'goal13_TV'", TextView.class);
    target.goal14_TV = Utils.findRequiredViewAsType(source, R.id.goal14_TV, "field 'goal14_TV'", TextView.class);
    target.goal15_TV = Utils.findRequiredViewAsType(source, R.id.goal15_TV, "field 'goal15_TV'", TextView.class);
    target.goal16_TV = Utils.findRequiredViewAsType(source, R.id.goal16_TV, "field 'goal16_TV'", TextView.class);
    target.goal21_TV = Utils.findRequiredViewAsType(source, R.id.goal21_TV, "field 'goal21_TV'", TextView.class);
    target.goal22_TV = Utils.findRequiredViewAsType(source, R.id.goal22_TV, "field 'goal22_TV'", TextView.class);
    target.goal23_TV = Utils.findRequiredViewAsType(source, R.id.goal23_TV, "field 'goal23_TV'", TextView.class);
    target.goal24_TV = Utils.findRequiredViewAsType(source, R.id.goal24_TV, "field 'goal24_TV'", TextView.class);
    target.goal25_TV = Utils.findRequiredViewAsType(source, R.id.goal25_TV, "field 'goal25_TV'", TextView.class);
    target.goal26_TV = Utils.findRequiredViewAsType(source, R.id.goal26_TV, "field 'goal26_TV'", TextView.class);
    target.checkBox1_LL = Utils.findRequiredViewAsType(source, R.id.checkBox1_LL, "field 'checkBox1_LL'", LinearLayout.class);
    // The layout id is loading, while the field is loadingLayout.
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingLayout'", LoadingLayout.class);
    // Bound as a plain View, with no cast.
    target.teamGoal_View = Utils.findRequiredView(source, R.id.teamGoal_View, "field 'teamGoal_View'");
    // team1_IM is looked up a second time, as a click view; the field and the click both point at
    // the same view.
    view0_0 = Utils.findRequiredView(source, R.id.team1_IM, "method 'gotoTeam1Page'");
    // DebouncingOnClickListener drops clicks that follow too closely, so a double tap opens the
    // team page once.
    view0_0.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoTeam1Page();
      }
    });
    view0_1 = Utils.findRequiredView(source, R.id.team1_TV, "method 'gotoTeam1Page'");
    view0_1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoTeam1Page();
      }
    });
    // Team 2 binds its name before its icon; the order has no effect on what the clicks do.
    view1_0 = Utils.findRequiredView(source, R.id.team2_TV, "method 'gotoTeam2Page'");
    view1_0.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoTeam2Page();
      }
    });
    view1_1 = Utils.findRequiredView(source, R.id.team2_IM, "method 'gotoTeam2Page'");
    view1_1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoTeam2Page();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveAnalyseFragment target = this.target;
    // target is read first, so a second call fails with a clear message instead of clearing the
    // fields of nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the fragment holds no views once its layout is gone.
    target.recyclerView = null;
    target.refreshLayout = null;
    target.team1_IM = null;
    target.team1_TV = null;
    target.team2_IM = null;
    target.team2_TV = null;
    target.sameHomeAway_CB = null;
    target.totleGoal1_TV = null;
    target.totleGoal2_TV = null;
    target.goal11_TV = null;
    target.goal12_TV = null;
    target.goal13_TV = null;
    target.goal14_TV = null;
    target.goal15_TV = null;
    target.goal16_TV = null;
    target.goal21_TV = null;
    target.goal22_TV = null;
    target.goal23_TV = null;
    target.goal24_TV = null;
    target.goal25_TV = null;
    target.goal26_TV = null;
    target.checkBox1_LL = null;
    target.loadingLayout = null;
    target.teamGoal_View = null;
    // The listeners come off before the references are dropped, because each anonymous listener
    // holds the fragment.
    view0_0.setOnClickListener(null);
    view0_0 = null;
    view0_1.setOnClickListener(null);
    view0_1 = null;
    view1_0.setOnClickListener(null);
    view1_0 = null;
    view1_1.setOnClickListener(null);
    view1_1 = null;
  }
}
