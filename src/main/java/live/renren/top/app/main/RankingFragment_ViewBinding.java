/*
 * Binds a RankingFragment to its inflated layout. The constructor looks up each required view in
 * source, stores it in the fragment's fields, and wires four views to fragment methods through
 * debounced click listeners. The week and month tabs call weekRanking_tv() and monthRanking_tv(),
 * and both the error text and the root view call refreshData(). The four clickable views are also
 * kept in this object's own fields, because unbind() needs them to detach the listeners after the
 * fragment's fields are cleared. unbind() may run only once per binding.
 */
package live.renren.top.app.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import live.renren.top.R;
import live.renren.top.kit.widgets.LivingCircleTagView;

public class RankingFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind(), which uses that null to detect a second
   * call.
   */
  private RankingFragment target;

  /**
   * These hold the views that got click listeners, so that unbind() can remove those listeners
   * later.
   */
  private View weekRankingClickView;
  private View monthRankingClickView;
  private View errorTextClickView;
  /**
   * rootView has no fragment field, so this is the only reference to it.
   */
  private View rootClickView;

  /**
   * Each lookup throws if the id is absent from source, and each typed lookup also throws if the
   * view has another class. A layout change that drops or retypes a view therefore fails here at
   * bind time. The quoted description only feeds that error message.
   */
  @UiThread
  public RankingFragment_ViewBinding(final RankingFragment target, View source) {
    this.target = target;

    target.ranking_RL = Utils.findRequiredViewAsType(source, R.id.ranking_RL, "field 'ranking_RL'", RelativeLayout.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", LinearLayout.class);
    // The week tab is looked up once as a plain View, so one instance serves as both the typed
    // field and the click target.
    View view = Utils.findRequiredView(source, R.id.weekRanking_tv, "field 'weekRanking_tv' and method 'weekRanking_tv'");
    target.weekRanking_tv = Utils.castView(view, R.id.weekRanking_tv, "field 'weekRanking_tv'", TextView.class);
    weekRankingClickView = view;
    // DebouncingOnClickListener drops further clicks until the main thread runs its posted reset,
    // so a quick double tap calls weekRanking_tv() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.weekRanking_tv();
      }
    });
    // Reusing the local is harmless because the previous view is already saved in
    // weekRankingClickView.
    view = Utils.findRequiredView(source, R.id.monthRanking_tv, "field 'monthRanking_tv' and method 'monthRanking_tv'");
    target.monthRanking_tv = Utils.castView(view, R.id.monthRanking_tv, "field 'monthRanking_tv'", TextView.class);
    monthRankingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.monthRanking_tv();
      }
    });
    target.rank_1_ll = Utils.findRequiredViewAsType(source, R.id.rank_1_ll, "field 'rank_1_ll'", LinearLayout.class);
    target.rank_2_ll = Utils.findRequiredViewAsType(source, R.id.rank_2_ll, "field 'rank_2_ll'", LinearLayout.class);
    target.rank_3_ll = Utils.findRequiredViewAsType(source, R.id.rank_3_ll, "field 'rank_3_ll'", LinearLayout.class);
    target.increaseIcon1_IV = Utils.findRequiredViewAsType(source, R.id.increaseIcon1_IV, "field 'increaseIcon1_IV'", ImageView.class);
    target.increaseIcon2_IV = Utils.findRequiredViewAsType(source, R.id.increaseIcon2_IV, "field 'increaseIcon2_IV'", ImageView.class);
    target.increaseIcon3_IV = Utils.findRequiredViewAsType(source, R.id.increaseIcon3_IV, "field 'increaseIcon3_IV'", ImageView.class);
    target.desc1_LL = Utils.findRequiredViewAsType(source, R.id.desc1_LL, "field 'desc1_LL'", LinearLayout.class);
    target.desc2_LL = Utils.findRequiredViewAsType(source, R.id.desc2_LL, "field 'desc2_LL'", LinearLayout.class);
    target.desc3_LL = Utils.findRequiredViewAsType(source, R.id.desc3_LL, "field 'desc3_LL'", LinearLayout.class);
    target.rankPortrait_1_Rl = Utils.findRequiredViewAsType(source, R.id.rankPortrait_1_Rl, "field 'rankPortrait_1_Rl'", RelativeLayout.class);
    target.rankPortrait_2_Rl = Utils.findRequiredViewAsType(source, R.id.rankPortrait_2_Rl, "field 'rankPortrait_2_Rl'", RelativeLayout.class);
    target.rankPortrait_3_Rl = Utils.findRequiredViewAsType(source, R.id.rankPortrait_3_Rl, "field 'rankPortrait_3_Rl'", RelativeLayout.class);
    target.portrait1_IM = Utils.findRequiredViewAsType(source, R.id.portrait1_IM, "field 'portrait1_IM'", ImageView.class);
    target.userName1_TV = Utils.findRequiredViewAsType(source, R.id.userName1_TV, "field 'userName1_TV'", TextView.class);
    target.desc1_TV = Utils.findRequiredViewAsType(source, R.id.desc1_TV, "field 'desc1_TV'", TextView.class);
    target.portrait2_IM = Utils.findRequiredViewAsType(source, R.id.portrait2_IM, "field 'portrait2_IM'", ImageView.class);
    target.userName2_TV = Utils.findRequiredViewAsType(source, R.id.userName2_TV, "field 'userName2_TV'", TextView.class);
    target.desc2_TV = Utils.findRequiredViewAsType(source, R.id.desc2_TV, "field 'desc2_TV'", TextView.class);
    target.portrait3_IM = Utils.findRequiredViewAsType(source, R.id.portrait3_IM, "field 'portrait3_IM'", ImageView.class);
    target.userName3_TV = Utils.findRequiredViewAsType(source, R.id.userName3_TV, "field 'userName3_TV'", TextView.class);
    target.desc3_TV = Utils.findRequiredViewAsType(source, R.id.desc3_TV, "field 'desc3_TV'", TextView.class);
    target.isInLive1 = Utils.findRequiredViewAsType(source, R.id.isInLive1, "field 'isInLive1'", LivingCircleTagView.class);
    target.isInLive2 = Utils.findRequiredViewAsType(source, R.id.isInLive2, "field 'isInLive2'", LivingCircleTagView.class);
    target.isInLive3 = Utils.findRequiredViewAsType(source, R.id.isInLive3, "field 'isInLive3'", LivingCircleTagView.class);
    target.description_TV = Utils.findRequiredViewAsType(source, R.id.description_TV, "field 'description_TV'", TextView.class);
    // line_V is stored as a plain View, so only its presence is checked, not its class.
    target.line_V = Utils.findRequiredView(source, R.id.line_V, "field 'line_V'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.errorText_TV, "field 'errorText_TV' and method 'refreshData'");
    target.errorText_TV = Utils.castView(view, R.id.errorText_TV, "field 'errorText_TV'", TextView.class);
    errorTextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refreshData();
      }
    });
    // The root view is bound only for its click, so a tap that no child consumes also calls
    // refreshData(), the same handler as the error text.
    view = Utils.findRequiredView(source, R.id.rootView, "method 'refreshData'");
    rootClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refreshData();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ranking_RL = null;
    target.indicator = null;
    target.weekRanking_tv = null;
    target.monthRanking_tv = null;
    target.rank_1_ll = null;
    target.rank_2_ll = null;
    target.rank_3_ll = null;
    target.increaseIcon1_IV = null;
    target.increaseIcon2_IV = null;
    target.increaseIcon3_IV = null;
    target.desc1_LL = null;
    target.desc2_LL = null;
    target.desc3_LL = null;
    target.rankPortrait_1_Rl = null;
    target.rankPortrait_2_Rl = null;
    target.rankPortrait_3_Rl = null;
    target.portrait1_IM = null;
    target.userName1_TV = null;
    target.desc1_TV = null;
    target.portrait2_IM = null;
    target.userName2_TV = null;
    target.desc2_TV = null;
    target.portrait3_IM = null;
    target.userName3_TV = null;
    target.desc3_TV = null;
    target.isInLive1 = null;
    target.isInLive2 = null;
    target.isInLive3 = null;
    target.description_TV = null;
    target.line_V = null;
    target.recyclerView = null;
    target.errorText_TV = null;

    // Listeners are removed through the saved references because the fragment's fields were nulled
    // above, and rootView never had one. Without this step, the anonymous listeners would keep
    // pointing at the fragment.
    weekRankingClickView.setOnClickListener(null);
    weekRankingClickView = null;
    monthRankingClickView.setOnClickListener(null);
    monthRankingClickView = null;
    errorTextClickView.setOnClickListener(null);
    errorTextClickView = null;
    rootClickView.setOnClickListener(null);
    rootClickView = null;
  }
}
