/*
 * Connects ViewUserInfoFragment1 to its layout. It finds the scroll view, the contribution
 * container and the three strips by id and stores them in the fragment's fields. It also attaches
 * click listeners to the three section containers that call the fragment's navigation methods.
 * unbind nulls those fields, detaches the listeners and forgets the containers, and it can run
 * only once per instance.
 */
package live.renren.top.app.chat;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import live.renren.top.R;

public class ViewUserInfoFragment1_ViewBinding implements Unbinder {
  private ViewUserInfoFragment1 target;

  /**
   * The three containers are kept only so that unbind can detach their click listeners.
   */
  private View contributionLLView;

  private View badgeLLView;

  private View loveAnchorLLView;

  @UiThread
  public ViewUserInfoFragment1_ViewBinding(final ViewUserInfoFragment1 target, View source) {
    this.target = target;

    View view;
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    // contribution_LL is both a bound field and a click target, so it is found once and then cast.
    // badge_LL and loveAnchor_LL are click targets only and have no field.
    view = Utils.findRequiredView(source, R.id.contribution_LL, "field 'contribution_LL' and method 'gotToContribution'");
    target.contribution_LL = Utils.castView(view, R.id.contribution_LL, "field 'contribution_LL'", LinearLayout.class);
    contributionLLView = view;
    // DebouncingOnClickListener drops taps that arrive before the main thread re-enables clicks,
    // so a quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotToContribution();
      }
    });
    target.haveBadge_RV = Utils.findRequiredViewAsType(source, R.id.haveBadge_RV, "field 'haveBadge_RV'", RecyclerView.class);
    target.contribution_RV = Utils.findRequiredViewAsType(source, R.id.contribution_RV, "field 'contribution_RV'", RecyclerView.class);
    target.loveAnchor_RV = Utils.findRequiredViewAsType(source, R.id.loveAnchor_RV, "field 'loveAnchor_RV'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.badge_LL, "method 'gotToBadge'");
    badgeLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotToBadge();
      }
    });
    view = Utils.findRequiredView(source, R.id.loveAnchor_LL, "method 'goToloveAnchor'");
    loveAnchorLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToloveAnchor();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewUserInfoFragment1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nestedScrollView = null;
    target.contribution_LL = null;
    target.haveBadge_RV = null;
    target.contribution_RV = null;
    target.loveAnchor_RV = null;

    // Listeners are removed before the references are dropped, so the containers stop calling into
    // the released fragment.
    contributionLLView.setOnClickListener(null);
    contributionLLView = null;
    badgeLLView.setOnClickListener(null);
    badgeLLView = null;
    loveAnchorLLView.setOnClickListener(null);
    loveAnchorLLView = null;
  }
}
