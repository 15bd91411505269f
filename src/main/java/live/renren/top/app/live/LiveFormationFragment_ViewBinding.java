/*
 * Wires LiveFormationFragment to its inflated layout. The constructor finds sixteen views by id
 * and stores each in a field of the target. It also attaches click handlers to the team1_LL and
 * team2_LL views, which call the target's methods of the same names. unbind reverses this once the
 * view is gone by nulling the fields and removing both click listeners, and it may run only once
 * per binding.
 */
package live.renren.top.app.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import live.renren.top.R;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.MySmartRefreshLayout;

public class LiveFormationFragment_ViewBinding implements Unbinder {
  private LiveFormationFragment target;

  /**
   * Kept so that unbind can remove the click listener it set, since the two team views are not
   * fields of the target.
   */
  private View team1LLView;

  private View team2LLView;

  @UiThread
  public LiveFormationFragment_ViewBinding(final LiveFormationFragment target, View source) {
    this.target = target;

    // Reused for each clickable view; the string names the handler method in the lookup's error
    // message.
    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", MySmartRefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Found without a type cast, so the target field receives it as a plain View.
    target.basketFormation_RL = Utils.findRequiredView(source, R.id.basketFormation_RL, "field 'basketFormation_RL'");
    target.teamLogo1_IM = Utils.findRequiredViewAsType(source, R.id.teamLogo1_IM, "field 'teamLogo1_IM'", ImageView.class);
    target.teamLogo2_IM = Utils.findRequiredViewAsType(source, R.id.teamLogo2_IM, "field 'teamLogo2_IM'", ImageView.class);
    target.teamName1_tv = Utils.findRequiredViewAsType(source, R.id.teamName1_tv, "field 'teamName1_tv'", TextView.class);
    target.teamName2_tv = Utils.findRequiredViewAsType(source, R.id.teamName2_tv, "field 'teamName2_tv'", TextView.class);
    target.teamCoach1_tv = Utils.findRequiredViewAsType(source, R.id.teamCoach1_tv, "field 'teamCoach1_tv'", TextView.class);
    target.teamCoach2_tv = Utils.findRequiredViewAsType(source, R.id.teamCoach2_tv, "field 'teamCoach2_tv'", TextView.class);
    target.coordinate_LL = Utils.findRequiredViewAsType(source, R.id.coordinate_LL, "field 'coordinate_LL'", LinearLayout.class);
    target.coordinate_1_RL = Utils.findRequiredViewAsType(source, R.id.coordinate_1_RL, "field 'coordinate_1_RL'", RelativeLayout.class);
    target.coordinate_2_RL = Utils.findRequiredViewAsType(source, R.id.coordinate_2_RL, "field 'coordinate_2_RL'", RelativeLayout.class);
    target.iconExplain_GL = Utils.findRequiredView(source, R.id.iconExplain_GL, "field 'iconExplain_GL'");
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.team1_LL, "method 'team1_LL'");
    team1LLView = view;
    // The listener captures target, so clicks go to the fragment this binding was made for; the
    // debouncing base filters rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.team1_LL();
      }
    });
    view = Utils.findRequiredView(source, R.id.team2_LL, "method 'team2_LL'");
    team2LLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.team2_LL();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveFormationFragment target = this.target;
    // target is cleared before the fields, so a second unbind finds null and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.loadingLayout = null;
    target.nestedScrollView = null;
    target.recyclerView = null;
    target.basketFormation_RL = null;
    target.teamLogo1_IM = null;
    target.teamLogo2_IM = null;
    target.teamName1_tv = null;
    target.teamName2_tv = null;
    target.teamCoach1_tv = null;
    target.teamCoach2_tv = null;
    target.coordinate_LL = null;
    target.coordinate_1_RL = null;
    target.coordinate_2_RL = null;
    target.iconExplain_GL = null;
    target.iv_bg = null;

    // Dropping the listeners releases the anonymous classes that hold the fragment, so the old
    // views no longer reach it.
    team1LLView.setOnClickListener(null);
    team1LLView = null;
    team2LLView.setOnClickListener(null);
    team2LLView = null;
  }
}
