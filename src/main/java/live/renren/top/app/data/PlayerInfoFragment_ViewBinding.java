/*
 * Binds the views of a player info layout to the fields of a PlayerInfoFragment with ButterKnife,
 * and wires click handling on three of them. The constructor looks up each view under the given
 * root by id, casts it to the field's declared type and stores it on the fragment. The portrait,
 * name and info views also get a click listener that calls the fragment's gotoTeamPage. unbind
 * undoes this: it nulls every field the constructor set and detaches the three listeners. The
 * constructor must run before the fragment reads these fields, and unbind may run only once per
 * binding.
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
import live.renren.top.kit.widgets.MyRecyclerView;
import live.renren.top.kit.widgets.MySmartRefreshLayout;
import live.renren.top.kit.widgets.PlayerDetailPositionView;
import live.renren.top.kit.widgets.RadarChartView;

public class PlayerInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind; a null value marks this binding as
   * already released.
   */
  private PlayerInfoFragment target;

  /**
   * The three clickable views are kept here as well as on the fragment, because unbind nulls the
   * fragment's fields before it detaches the listeners and would otherwise have no handle on these
   * views.
   */
  private View portraitIMView;

  private View nameTVView;

  private View infoTVView;

  /**
   * Each lookup uses findRequiredView or findRequiredViewAsType, which throw IllegalStateException
   * naming the field when source lacks the id or the view has another type. The layout must
   * therefore contain every id below, and the quoted string only feeds that error message.
   */
  @UiThread
  public PlayerInfoFragment_ViewBinding(final PlayerInfoFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", MySmartRefreshLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingLayout'", LoadingLayout.class);
    target.content_NestedScrollView = Utils.findRequiredViewAsType(source, R.id.content_NestedScrollView, "field 'content_NestedScrollView'", NestedScrollView.class);
    // view is reused for the three clickable views: found once, cast for the field, kept for
    // unbind, then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.portrait_IM, "field 'portrait_IM' and method 'gotoTeamPage'");
    target.portrait_IM = Utils.castView(view, R.id.portrait_IM, "field 'portrait_IM'", ImageView.class);
    portraitIMView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // handled, so a fast double tap calls gotoTeamPage once. The anonymous listener captures
    // target, which is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoTeamPage();
      }
    });
    // The name text routes to the same gotoTeamPage as the portrait, so tapping any of the three
    // header views has the same effect.
    view = Utils.findRequiredView(source, R.id.name_TV, "field 'name_TV' and method 'gotoTeamPage'");
    target.name_TV = Utils.castView(view, R.id.name_TV, "field 'name_TV'", TextView.class);
    nameTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoTeamPage();
      }
    });
    // This is the third view sharing the same handler; the view found here is kept in infoTVView
    // for unbind.
    view = Utils.findRequiredView(source, R.id.info_TV, "field 'info_TV' and method 'gotoTeamPage'");
    target.info_TV = Utils.castView(view, R.id.info_TV, "field 'info_TV'", TextView.class);
    infoTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoTeamPage();
      }
    });
    target.value_TV = Utils.findRequiredViewAsType(source, R.id.value_TV, "field 'value_TV'", TextView.class);
    target.gridLayout = Utils.findRequiredViewAsType(source, R.id.gridLayout, "field 'gridLayout'", GridLayout.class);
    target.tshirt_IM = Utils.findRequiredViewAsType(source, R.id.tshirt_IM, "field 'tshirt_IM'", ImageView.class);
    // The item rows and the other containers found with findRequiredView are assigned without a
    // cast, so no type check applies to them.
    target.item_1_LL = Utils.findRequiredView(source, R.id.item_1_LL, "field 'item_1_LL'");
    target.item_2_LL = Utils.findRequiredView(source, R.id.item_2_LL, "field 'item_2_LL'");
    target.item_3_LL = Utils.findRequiredView(source, R.id.item_3_LL, "field 'item_3_LL'");
    target.item_4_LL = Utils.findRequiredView(source, R.id.item_4_LL, "field 'item_4_LL'");
    target.item_5_LL = Utils.findRequiredView(source, R.id.item_5_LL, "field 'item_5_LL'");
    target.item_6_LL = Utils.findRequiredView(source, R.id.item_6_LL, "field 'item_6_LL'");
    target.nationalFlag_IM = Utils.findRequiredViewAsType(source, R.id.nationalFlag_IM, "field 'nationalFlag_IM'", ImageView.class);
    target.cityName_TV = Utils.findRequiredViewAsType(source, R.id.cityName_TV, "field 'cityName_TV'", TextView.class);
    target.nationName_TV = Utils.findRequiredViewAsType(source, R.id.nationName_TV, "field 'nationName_TV'", TextView.class);
    target.age_TV = Utils.findRequiredViewAsType(source, R.id.age_TV, "field 'age_TV'", TextView.class);
    target.birthday_TV = Utils.findRequiredViewAsType(source, R.id.birthday_TV, "field 'birthday_TV'", TextView.class);
    target.heightWeight_TV = Utils.findRequiredViewAsType(source, R.id.heightWeight_TV, "field 'heightWeight_TV'", TextView.class);
    target.dominantFoot_TV = Utils.findRequiredViewAsType(source, R.id.dominantFoot_TV, "field 'dominantFoot_TV'", TextView.class);
    target.subText4_TV = Utils.findRequiredViewAsType(source, R.id.subText4_TV, "field 'subText4_TV'", TextView.class);
    target.primePosition_TV = Utils.findRequiredViewAsType(source, R.id.primePosition_TV, "field 'primePosition_TV'", TextView.class);
    target.uniformNum_TV = Utils.findRequiredViewAsType(source, R.id.uniformNum_TV, "field 'uniformNum_TV'", TextView.class);
    target.injured_LL = Utils.findRequiredView(source, R.id.injured_LL, "field 'injured_LL'");
    target.injured_TV = Utils.findRequiredViewAsType(source, R.id.injured_TV, "field 'injured_TV'", TextView.class);
    target.injuredTime_TV = Utils.findRequiredViewAsType(source, R.id.injuredTime_TV, "field 'injuredTime_TV'", TextView.class);
    // The view with id recyclerView is stored in the field recyclerView0, so the id and the field
    // name differ here; renaming either side must keep this pairing.
    target.recyclerView0 = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView0'", MyRecyclerView.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", MyRecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", MyRecyclerView.class);
    target.recyclerView1_head = Utils.findRequiredViewAsType(source, R.id.recyclerView1_head, "field 'recyclerView1_head'", MyRecyclerView.class);
    target.recyclerView2_head = Utils.findRequiredViewAsType(source, R.id.recyclerView2_head, "field 'recyclerView2_head'", MyRecyclerView.class);
    target.radarView_RL = Utils.findRequiredView(source, R.id.radarView_RL, "field 'radarView_RL'");
    target.middleContent_LL = Utils.findRequiredView(source, R.id.middleContent_LL, "field 'middleContent_LL'");
    target.radarView = Utils.findRequiredViewAsType(source, R.id.radarView, "field 'radarView'", RadarChartView.class);
    target.advantage_RL = Utils.findRequiredView(source, R.id.advantage_RL, "field 'advantage_RL'");
    target.abilityTitle_1 = Utils.findRequiredViewAsType(source, R.id.abilityTitle_1, "field 'abilityTitle_1'", TextView.class);
    target.abilityTitle_2 = Utils.findRequiredViewAsType(source, R.id.abilityTitle_2, "field 'abilityTitle_2'", TextView.class);
    target.abilityTitle_3 = Utils.findRequiredViewAsType(source, R.id.abilityTitle_3, "field 'abilityTitle_3'", TextView.class);
    target.abilityTitle_4 = Utils.findRequiredViewAsType(source, R.id.abilityTitle_4, "field 'abilityTitle_4'", TextView.class);
    target.abilityTitle_5 = Utils.findRequiredViewAsType(source, R.id.abilityTitle_5, "field 'abilityTitle_5'", TextView.class);
    target.ability_1_TV = Utils.findRequiredViewAsType(source, R.id.ability_1_TV, "field 'ability_1_TV'", TextView.class);
    target.ability_2_TV = Utils.findRequiredViewAsType(source, R.id.ability_2_TV, "field 'ability_2_TV'", TextView.class);
    target.ability_3_TV = Utils.findRequiredViewAsType(source, R.id.ability_3_TV, "field 'ability_3_TV'", TextView.class);
    target.ability_4_TV = Utils.findRequiredViewAsType(source, R.id.ability_4_TV, "field 'ability_4_TV'", TextView.class);
    target.ability_5_TV = Utils.findRequiredViewAsType(source, R.id.ability_5_TV, "field 'ability_5_TV'", TextView.class);
    target.teamHonorList_LL = Utils.findRequiredViewAsType(source, R.id.teamHonorList_LL, "field 'teamHonorList_LL'", LinearLayout.class);
    target.advantage_RV = Utils.findRequiredViewAsType(source, R.id.advantage_RV, "field 'advantage_RV'", MyRecyclerView.class);
    target.disadvantage_RV = Utils.findRequiredViewAsType(source, R.id.disadvantage_RV, "field 'disadvantage_RV'", MyRecyclerView.class);
    target.transfer_LL = Utils.findRequiredViewAsType(source, R.id.transfer_LL, "field 'transfer_LL'", LinearLayout.class);
    target.regularGames1_LL = Utils.findRequiredViewAsType(source, R.id.regularGames1_LL, "field 'regularGames1_LL'", LinearLayout.class);
    target.regularGames2_LL = Utils.findRequiredViewAsType(source, R.id.regularGames2_LL, "field 'regularGames2_LL'", LinearLayout.class);
    target.honor_LL = Utils.findRequiredViewAsType(source, R.id.honor_LL, "field 'honor_LL'", LinearLayout.class);
    // This is the last lookup. If any earlier lookup throws, the fields after it stay unset and
    // the constructor does not finish.
    target.detailPositionView = Utils.findRequiredViewAsType(source, R.id.detailPositionView, "field 'detailPositionView'", PlayerDetailPositionView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerInfoFragment target = this.target;
    // A second call throws here, since the first call nulled target before doing anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields drops the fragment's references to the old view tree; fragment code
    // that reads these fields after unbind gets null.
    target.refreshLayout = null;
    target.mLoadingLayout = null;
    target.content_NestedScrollView = null;
    target.portrait_IM = null;
    target.name_TV = null;
    target.info_TV = null;
    target.value_TV = null;
    target.gridLayout = null;
    target.tshirt_IM = null;
    target.item_1_LL = null;
    target.item_2_LL = null;
    target.item_3_LL = null;
    target.item_4_LL = null;
    target.item_5_LL = null;
    target.item_6_LL = null;
    target.nationalFlag_IM = null;
    target.cityName_TV = null;
    target.nationName_TV = null;
    target.age_TV = null;
    target.birthday_TV = null;
    target.heightWeight_TV = null;
    target.dominantFoot_TV = null;
    target.subText4_TV = null;
    target.primePosition_TV = null;
    target.uniformNum_TV = null;
    target.injured_LL = null;
    target.injured_TV = null;
    target.injuredTime_TV = null;
    target.recyclerView0 = null;
    target.recyclerView1 = null;
    target.recyclerView2 = null;
    target.recyclerView1_head = null;
    target.recyclerView2_head = null;
    target.radarView_RL = null;
    target.middleContent_LL = null;
    target.radarView = null;
    target.advantage_RL = null;
    target.abilityTitle_1 = null;
    target.abilityTitle_2 = null;
    target.abilityTitle_3 = null;
    target.abilityTitle_4 = null;
    target.abilityTitle_5 = null;
    target.ability_1_TV = null;
    target.ability_2_TV = null;
    target.ability_3_TV = null;
    target.ability_4_TV = null;
    target.ability_5_TV = null;
    target.teamHonorList_LL = null;
    target.advantage_RV = null;
    target.disadvantage_RV = null;
    target.transfer_LL = null;
    target.regularGames1_LL = null;
    target.regularGames2_LL = null;
    target.honor_LL = null;
    target.detailPositionView = null;

    // Detaching the listeners removes the views' references to the anonymous listeners and,
    // through them, to the fragment; the kept view references are then dropped too.
    portraitIMView.setOnClickListener(null);
    portraitIMView = null;
    nameTVView.setOnClickListener(null);
    nameTVView = null;
    infoTVView.setOnClickListener(null);
    infoTVView = null;
  }
}
