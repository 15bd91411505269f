/*
 * Wires ESportsFormationListFragment to its layout through ButterKnife's Unbinder contract. The
 * constructor looks up every required view under the given root by id, casts it to the fragment
 * field's type and stores it on the fragment. It also attaches click handlers that forward to the
 * fragment's switchPlayer1_IM, switchPlayer2_IM and filter_SL methods. unbind reverses all of
 * this. It must be called at most once, after the fragment's views are no longer used.
 */
package live.renren.top.app.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import live.renren.top.R;
import live.renren.top.kit.widgets.ESportsPlayerDataProgressView;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.MySmartRefreshLayout;

public class ESportsFormationListFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views; unbind sets it to null, and that null is how a second unbind
   * call is detected.
   */
  private ESportsFormationListFragment target;

  /**
   * The three click views are kept only so unbind can detach their listeners; filter_SL has no
   * fragment field, so filterClickView is its only reference.
   */
  private View switchPlayer1ClickView;

  private View switchPlayer2ClickView;

  private View filterClickView;

  /**
   * Each lookup throws if the id is absent from source or the view has the wrong type; the quoted
   * description names the field or method in that error, so a layout change that drops an id fails
   * here rather than later with a null view.
   */
  @UiThread
  public ESportsFormationListFragment_ViewBinding(final ESportsFormationListFragment target,
      View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", MySmartRefreshLayout.class);
    // The layout id here is R.id.loading, not R.id.loadingLayout, so the fragment's layout must
    // use that id.
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingLayout'", LoadingLayout.class);
    target.dataType_TV = Utils.findRequiredViewAsType(source, R.id.dataType_TV, "field 'dataType_TV'", TextView.class);
    target.team1_IM = Utils.findRequiredViewAsType(source, R.id.team1_IM, "field 'team1_IM'", ImageView.class);
    target.team2_IM = Utils.findRequiredViewAsType(source, R.id.team2_IM, "field 'team2_IM'", ImageView.class);
    target.teamName1_TV = Utils.findRequiredViewAsType(source, R.id.teamName1_TV, "field 'teamName1_TV'", TextView.class);
    target.teamName2_TV = Utils.findRequiredViewAsType(source, R.id.teamName2_TV, "field 'teamName2_TV'", TextView.class);
    target.playerPortrait1_LL = Utils.findRequiredViewAsType(source, R.id.playerPortrait1_LL, "field 'playerPortrait1_LL'", LinearLayout.class);
    target.playerPortrait2_LL = Utils.findRequiredViewAsType(source, R.id.playerPortrait2_LL, "field 'playerPortrait2_LL'", LinearLayout.class);
    target.playerName1_TV = Utils.findRequiredViewAsType(source, R.id.playerName1_TV, "field 'playerName1_TV'", TextView.class);
    target.playerName2_TV = Utils.findRequiredViewAsType(source, R.id.playerName2_TV, "field 'playerName2_TV'", TextView.class);
    target.playerPortrait1_IM = Utils.findRequiredViewAsType(source, R.id.playerPortrait1_IM, "field 'playerPortrait1_IM'", ImageView.class);
    target.playerPortrait2_IM = Utils.findRequiredViewAsType(source, R.id.playerPortrait2_IM, "field 'playerPortrait2_IM'", ImageView.class);
    target.win1_TV = Utils.findRequiredViewAsType(source, R.id.win1_TV, "field 'win1_TV'", TextView.class);
    target.lose1_TV = Utils.findRequiredViewAsType(source, R.id.lose1_TV, "field 'lose1_TV'", TextView.class);
    target.win2_TV = Utils.findRequiredViewAsType(source, R.id.win2_TV, "field 'win2_TV'", TextView.class);
    target.lose2_TV = Utils.findRequiredViewAsType(source, R.id.lose2_TV, "field 'lose2_TV'", TextView.class);
    target.progress1_V = Utils.findRequiredViewAsType(source, R.id.progress1_V, "field 'progress1_V'", ESportsPlayerDataProgressView.class);
    target.progress2_V = Utils.findRequiredViewAsType(source, R.id.progress2_V, "field 'progress2_V'", ESportsPlayerDataProgressView.class);
    target.progress3_V = Utils.findRequiredViewAsType(source, R.id.progress3_V, "field 'progress3_V'", ESportsPlayerDataProgressView.class);
    target.progress4_V = Utils.findRequiredViewAsType(source, R.id.progress4_V, "field 'progress4_V'", ESportsPlayerDataProgressView.class);
    target.progress5_V = Utils.findRequiredViewAsType(source, R.id.progress5_V, "field 'progress5_V'", ESportsPlayerDataProgressView.class);
    target.progress6_V = Utils.findRequiredViewAsType(source, R.id.progress6_V, "field 'progress6_V'", ESportsPlayerDataProgressView.class);
    target.used_a1_IM = Utils.findRequiredViewAsType(source, R.id.used_a1_IM, "field 'used_a1_IM'", ImageView.class);
    target.used_a2_IM = Utils.findRequiredViewAsType(source, R.id.used_a2_IM, "field 'used_a2_IM'", ImageView.class);
    target.used_a3_IM = Utils.findRequiredViewAsType(source, R.id.used_a3_IM, "field 'used_a3_IM'", ImageView.class);
    target.used_b1_IM = Utils.findRequiredViewAsType(source, R.id.used_b1_IM, "field 'used_b1_IM'", ImageView.class);
    target.used_b2_IM = Utils.findRequiredViewAsType(source, R.id.used_b2_IM, "field 'used_b2_IM'", ImageView.class);
    target.used_b3_IM = Utils.findRequiredViewAsType(source, R.id.used_b3_IM, "field 'used_b3_IM'", ImageView.class);
    target.used_a1_TV = Utils.findRequiredViewAsType(source, R.id.used_a1_TV, "field 'used_a1_TV'", TextView.class);
    target.used_a2_TV = Utils.findRequiredViewAsType(source, R.id.used_a2_TV, "field 'used_a2_TV'", TextView.class);
    target.used_a3_TV = Utils.findRequiredViewAsType(source, R.id.used_a3_TV, "field 'used_a3_TV'", TextView.class);
    target.used_b1_TV = Utils.findRequiredViewAsType(source, R.id.used_b1_TV, "field 'used_b1_TV'", TextView.class);
    target.used_b2_TV = Utils.findRequiredViewAsType(source, R.id.used_b2_TV, "field 'used_b2_TV'", TextView.class);
    target.used_b3_TV = Utils.findRequiredViewAsType(source, R.id.used_b3_TV, "field 'used_b3_TV'", TextView.class);
    // This view is both a field and a click target, so it is found untyped first, cast for the
    // field, and then given the listener.
    view = Utils.findRequiredView(source, R.id.switchPlayer1_IM, "field 'switchPlayer1_IM' and method 'switchPlayer1_IM'");
    target.switchPlayer1_IM = Utils.castView(view, R.id.switchPlayer1_IM, "field 'switchPlayer1_IM'", ImageView.class);
    switchPlayer1ClickView = view;
    // DebouncingOnClickListener collapses rapid repeat taps into one call to doClick, so the
    // fragment handler is not run twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchPlayer1_IM();
      }
    });
    view = Utils.findRequiredView(source, R.id.switchPlayer2_IM, "field 'switchPlayer2_IM' and method 'switchPlayer2_IM'");
    target.switchPlayer2_IM = Utils.castView(view, R.id.switchPlayer2_IM, "field 'switchPlayer2_IM'", ImageView.class);
    switchPlayer2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchPlayer2_IM();
      }
    });
    // Bound as a plain View with no cast because the field needs only the View API.
    target.bottom_View = Utils.findRequiredView(source, R.id.bottom_View, "field 'bottom_View'");
    // Only a click target, so the description mentions just the method and the view is never cast.
    view = Utils.findRequiredView(source, R.id.filter_SL, "method 'filter_SL'");
    filterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filter_SL();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ESportsFormationListFragment target = this.target;
    // Calling unbind twice reaches this check with a null target and throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a failure partway through still leaves the binding marked
    // as unbound.
    this.target = null;

    // Nulling each view field lets the fragment outlive its view hierarchy without holding on to
    // the old views.
    target.refreshLayout = null;
    target.loadingLayout = null;
    target.dataType_TV = null;
    target.team1_IM = null;
    target.team2_IM = null;
    target.teamName1_TV = null;
    target.teamName2_TV = null;
    target.playerPortrait1_LL = null;
    target.playerPortrait2_LL = null;
    target.playerName1_TV = null;
    target.playerName2_TV = null;
    target.playerPortrait1_IM = null;
    target.playerPortrait2_IM = null;
    target.win1_TV = null;
    target.lose1_TV = null;
    target.win2_TV = null;
    target.lose2_TV = null;
    target.progress1_V = null;
    target.progress2_V = null;
    target.progress3_V = null;
    target.progress4_V = null;
    target.progress5_V = null;
    target.progress6_V = null;
    target.used_a1_IM = null;
    target.used_a2_IM = null;
    target.used_a3_IM = null;
    target.used_b1_IM = null;
    target.used_b2_IM = null;
    target.used_b3_IM = null;
    target.used_a1_TV = null;
    target.used_a2_TV = null;
    target.used_a3_TV = null;
    target.used_b1_TV = null;
    target.used_b2_TV = null;
    target.used_b3_TV = null;
    target.switchPlayer1_IM = null;
    target.switchPlayer2_IM = null;
    target.bottom_View = null;

    // Removing the listeners breaks the link from the views back to this binding and the fragment
    // captured in the anonymous handlers.
    switchPlayer1ClickView.setOnClickListener(null);
    switchPlayer1ClickView = null;
    switchPlayer2ClickView.setOnClickListener(null);
    switchPlayer2ClickView = null;
    filterClickView.setOnClickListener(null);
    filterClickView = null;
  }
}
