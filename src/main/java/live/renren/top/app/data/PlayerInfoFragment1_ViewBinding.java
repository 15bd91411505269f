/*
 * Binds the fragment's annotated view fields to the views of its inflated layout by id, and wires
 * the header tap area to gotoTeamPage. The constructor fills every field at once and throws if a
 * required view is missing or has the wrong type. unbind reverses this: it clears the target, sets
 * every field to null and removes the click listener. The fragment's null checks on mLoadingLayout
 * and refreshLayout depend on this clearing to skip work after the views are gone.
 */
package live.renren.top.app.data;

import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import live.renren.top.R;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.MySmartRefreshLayout;

public class PlayerInfoFragment1_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private PlayerInfoFragment1 target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View topClickLayout;

  /**
   * Must run on the UI thread; source is the root view of the fragment's layout, searched for
   * every id.
   */
  @UiThread
  public PlayerInfoFragment1_ViewBinding(final PlayerInfoFragment1 target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up the id and casts it, failing with the quoted field name in
    // the message; plain View fields use findRequiredView without a cast.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", MySmartRefreshLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingLayout'", LoadingLayout.class);
    target.content_NestedScrollView = Utils.findRequiredViewAsType(source, R.id.content_NestedScrollView, "field 'content_NestedScrollView'", NestedScrollView.class);
    target.portrait_IM = Utils.findRequiredViewAsType(source, R.id.portrait_IM, "field 'portrait_IM'", ImageView.class);
    target.name_TV = Utils.findRequiredViewAsType(source, R.id.name_TV, "field 'name_TV'", TextView.class);
    target.info_TV = Utils.findRequiredViewAsType(source, R.id.info_TV, "field 'info_TV'", TextView.class);
    target.gridLayout = Utils.findRequiredViewAsType(source, R.id.gridLayout, "field 'gridLayout'", GridLayout.class);
    target.item_1_LL = Utils.findRequiredView(source, R.id.item_1_LL, "field 'item_1_LL'");
    target.item_2_LL = Utils.findRequiredView(source, R.id.item_2_LL, "field 'item_2_LL'");
    target.item_3_LL = Utils.findRequiredView(source, R.id.item_3_LL, "field 'item_3_LL'");
    target.nationalFlag_IM = Utils.findRequiredViewAsType(source, R.id.nationalFlag_IM, "field 'nationalFlag_IM'", ImageView.class);
    target.cityName_TV = Utils.findRequiredViewAsType(source, R.id.cityName_TV, "field 'cityName_TV'", TextView.class);
    target.nationName_TV = Utils.findRequiredViewAsType(source, R.id.nationName_TV, "field 'nationName_TV'", TextView.class);
    target.age_TV = Utils.findRequiredViewAsType(source, R.id.age_TV, "field 'age_TV'", TextView.class);
    target.birthday_TV = Utils.findRequiredViewAsType(source, R.id.birthday_TV, "field 'birthday_TV'", TextView.class);
    target.formation_TV = Utils.findRequiredViewAsType(source, R.id.formation_TV, "field 'formation_TV'", TextView.class);
    target.career_LL = Utils.findRequiredView(source, R.id.career_LL, "field 'career_LL'");
    target.session_TV = Utils.findRequiredViewAsType(source, R.id.session_TV, "field 'session_TV'", TextView.class);
    target.winDrawLoss_TV = Utils.findRequiredViewAsType(source, R.id.winDrawLoss_TV, "field 'winDrawLoss_TV'", TextView.class);
    target.winRate_TV = Utils.findRequiredViewAsType(source, R.id.winRate_TV, "field 'winRate_TV'", TextView.class);
    target.experience_LL = Utils.findRequiredViewAsType(source, R.id.experience_LL, "field 'experience_LL'", LinearLayout.class);
    target.honor_LL = Utils.findRequiredViewAsType(source, R.id.honor_LL, "field 'honor_LL'", LinearLayout.class);
    target.experienceList_LL = Utils.findRequiredViewAsType(source, R.id.experienceList_LL, "field 'experienceList_LL'", LinearLayout.class);
    target.experienceView_1 = Utils.findRequiredView(source, R.id.experienceView_1, "field 'experienceView_1'");
    target.experienceView_2 = Utils.findRequiredView(source, R.id.experienceView_2, "field 'experienceView_2'");
    target.experienceView_3 = Utils.findRequiredView(source, R.id.experienceView_3, "field 'experienceView_3'");
    target.teamHonorList_LL = Utils.findRequiredViewAsType(source, R.id.teamHonorList_LL, "field 'teamHonorList_LL'", LinearLayout.class);
    View view;
    // The description names the method so a missing view reports which click handler could not be
    // bound.
    view = Utils.findRequiredView(source, R.id.player_info1_top_click_layout, "method 'gotoTeamPage'");
    topClickLayout = view;
    // The debouncing listener ignores clicks that follow another one too closely, so a quick
    // double tap opens the team page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoTeamPage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerInfoFragment1 target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding marks itself as unbound even while the fields are
    // being reset.
    this.target = null;

    // After these assignments, fragment callbacks that arrive late see null views and skip
    // drawing.
    target.refreshLayout = null;
    target.mLoadingLayout = null;
    target.content_NestedScrollView = null;
    target.portrait_IM = null;
    target.name_TV = null;
    target.info_TV = null;
    target.gridLayout = null;
    target.item_1_LL = null;
    target.item_2_LL = null;
    target.item_3_LL = null;
    target.nationalFlag_IM = null;
    target.cityName_TV = null;
    target.nationName_TV = null;
    target.age_TV = null;
    target.birthday_TV = null;
    target.formation_TV = null;
    target.career_LL = null;
    target.session_TV = null;
    target.winDrawLoss_TV = null;
    target.winRate_TV = null;
    target.experience_LL = null;
    target.honor_LL = null;
    target.experienceList_LL = null;
    target.experienceView_1 = null;
    target.experienceView_2 = null;
    target.experienceView_3 = null;
    target.teamHonorList_LL = null;

    // Removing the listener stops the view from keeping a reference to the fragment through the
    // anonymous click handler.
    topClickLayout.setOnClickListener(null);
    topClickLayout = null;
  }
}
