/*
 * Connects TaskCenterActivity to its layout: each field is looked up by id in the source view and
 * assigned, and four views get debounced click listeners calling sign_Button, backClick,
 * gotoDetailActivity and gotoStore. unbind clears those fields and listeners and detaches the
 * binding from its target. Lookups run in constructor order and any missing or mistyped view
 * throws at once, so the binding must be created once the layout holding these ids is in place.
 */
package live.renren.top.app.me;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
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

import com.google.android.material.appbar.AppBarLayout;
import com.suke.widget.SwitchButton;
import com.yy.mobile.rollingtextview.RollingTextView;

import live.renren.top.R;
import live.renren.top.kit.widgets.CommTitle;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.MySmartRefreshLayout;
import live.renren.top.kit.widgets.NumberAnimTextViewTypeface;
import live.renren.top.kit.widgets.TaskSignInItemView;

public class TaskCenterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, where its null value marks the binding as already
   * released.
   */
  private TaskCenterActivity target;

  /**
   * The four clickable views are held only so their listeners can be removed in unbind; of these,
   * only sign_Button is also stored on the activity.
   */
  private View view7f0900b6;

  private View view7f0903eb;

  private View view7f090a62;

  private View view7f0909fc;

  @UiThread
  public TaskCenterActivity_ViewBinding(TaskCenterActivity target) {
    // Searches the whole activity window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskCenterActivity_ViewBinding(final TaskCenterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view is not of the named class;
    // the quoted text names the field in that error.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", MySmartRefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.topContent = Utils.findRequiredViewAsType(source, R.id.topContent, "field 'topContent'", RelativeLayout.class);
    target.taskTitle_FL = Utils.findRequiredViewAsType(source, R.id.taskTitle_FL, "field 'taskTitle_FL'", FrameLayout.class);
    target.taskTitle_TV = Utils.findRequiredViewAsType(source, R.id.taskTitle_TV, "field 'taskTitle_TV'", TextView.class);
    target.flTitleContent = Utils.findRequiredViewAsType(source, R.id.fl_title_content, "field 'flTitleContent'", LinearLayout.class);
    target.commTitle = Utils.findRequiredViewAsType(source, R.id.comm_title, "field 'commTitle'", CommTitle.class);
    target.taskCenter_bg = Utils.findRequiredViewAsType(source, R.id.taskCenter_bg, "field 'taskCenter_bg'", ImageView.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    // Layout ids day1 to day7 map onto fields coin_1 to coin_7 in order, so changing either side
    // changes which day each field shows.
    target.coin_1 = Utils.findRequiredViewAsType(source, R.id.day1, "field 'coin_1'", TaskSignInItemView.class);
    target.coin_2 = Utils.findRequiredViewAsType(source, R.id.day2, "field 'coin_2'", TaskSignInItemView.class);
    target.coin_3 = Utils.findRequiredViewAsType(source, R.id.day3, "field 'coin_3'", TaskSignInItemView.class);
    target.coin_4 = Utils.findRequiredViewAsType(source, R.id.day4, "field 'coin_4'", TaskSignInItemView.class);
    target.coin_5 = Utils.findRequiredViewAsType(source, R.id.day5, "field 'coin_5'", TaskSignInItemView.class);
    target.coin_6 = Utils.findRequiredViewAsType(source, R.id.day6, "field 'coin_6'", TaskSignInItemView.class);
    target.coin_7 = Utils.findRequiredViewAsType(source, R.id.day7, "field 'coin_7'", TaskSignInItemView.class);
    target.awards_TV = Utils.findRequiredViewAsType(source, R.id.awards_TV, "field 'awards_TV'", TextView.class);
    // sign_Button is both a field and a click target, so the view is found once, cast for the
    // field and then given its listener.
    view = Utils.findRequiredView(source, R.id.sign_Button, "field 'sign_Button' and method 'sign_Button'");
    target.sign_Button = Utils.castView(view, R.id.sign_Button, "field 'sign_Button'", Button.class);
    view7f0909fc = view;
    // The view argument is ignored; the no-argument handler is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sign_Button();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.sign_RL = Utils.findRequiredViewAsType(source, R.id.sign_RL, "field 'sign_RL'", RelativeLayout.class);
    target.coin_RL = Utils.findRequiredViewAsType(source, R.id.coin_RL, "field 'coin_RL'", RelativeLayout.class);
    target.continuousSign_TV = Utils.findRequiredViewAsType(source, R.id.continuousSign_TV, "field 'continuousSign_TV'", RollingTextView.class);
    target.signRemind_LL = Utils.findRequiredViewAsType(source, R.id.signRemind_LL, "field 'signRemind_LL'", LinearLayout.class);
    target.signRemind_LL_1 = Utils.findRequiredViewAsType(source, R.id.signRemind_LL_1, "field 'signRemind_LL_1'", LinearLayout.class);
    target.sign_switch = Utils.findRequiredViewAsType(source, R.id.sign_switch, "field 'sign_switch'", SwitchButton.class);
    target.sign_switch_1 = Utils.findRequiredViewAsType(source, R.id.sign_switch_1, "field 'sign_switch_1'", SwitchButton.class);
    target.twoDayAwards_LL = Utils.findRequiredViewAsType(source, R.id.twoDayAwards_LL, "field 'twoDayAwards_LL'", LinearLayout.class);
    target.todayAwards = Utils.findRequiredViewAsType(source, R.id.todayAwards, "field 'todayAwards'", TextView.class);
    target.tomorrowAwards = Utils.findRequiredViewAsType(source, R.id.tomorrowAwards, "field 'tomorrowAwards'", TextView.class);
    // This view must be the custom animated number class, not a plain TextView, or the cast check
    // fails.
    target.coinNum_TV = Utils.findRequiredViewAsType(source, R.id.coinNum_TV, "field 'coinNum_TV'", NumberAnimTextViewTypeface.class);
    target.newcomerTask_LL = Utils.findRequiredViewAsType(source, R.id.newcomerTask_LL, "field 'newcomerTask_LL'", LinearLayout.class);
    target.newcomerTitleText = Utils.findRequiredViewAsType(source, R.id.newcomerTitleText, "field 'newcomerTitleText'", TextView.class);
    target.newcomerTaskRecyclerView = Utils.findRequiredViewAsType(source, R.id.newcomerTaskRecyclerView, "field 'newcomerTaskRecyclerView'", RecyclerView.class);
    // Views bound only for clicks use findRequiredView with no cast, since no field receives them.
    view = Utils.findRequiredView(source, R.id.back_IV, "method 'backClick'");
    view7f0900b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.gotoDetail_TV, "method 'gotoDetailActivity'");
    view7f0903eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoDetailActivity();
      }
    });
    // The store button is found by id and kept only in this binding, for its click listener.
    view = Utils.findRequiredView(source, R.id.store_Button, "method 'gotoStore'");
    view7f090a62 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoStore();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskCenterActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, so the binding no longer holds the activity once the
    // fields are cleared.
    this.target = null;

    // Every bound field is set to null, so the activity drops its view references; reading any of
    // them afterwards gives null.
    target.refreshLayout = null;
    target.loadingLayout = null;
    target.nestedScrollView = null;
    target.topContent = null;
    target.taskTitle_FL = null;
    target.taskTitle_TV = null;
    target.flTitleContent = null;
    target.commTitle = null;
    target.taskCenter_bg = null;
    target.appbar = null;
    target.coin_1 = null;
    target.coin_2 = null;
    target.coin_3 = null;
    target.coin_4 = null;
    target.coin_5 = null;
    target.coin_6 = null;
    target.coin_7 = null;
    target.awards_TV = null;
    target.sign_Button = null;
    target.recyclerView = null;
    target.sign_RL = null;
    target.coin_RL = null;
    target.continuousSign_TV = null;
    target.signRemind_LL = null;
    target.signRemind_LL_1 = null;
    target.sign_switch = null;
    target.sign_switch_1 = null;
    target.twoDayAwards_LL = null;
    target.todayAwards = null;
    target.tomorrowAwards = null;
    target.coinNum_TV = null;
    target.newcomerTask_LL = null;
    target.newcomerTitleText = null;
    target.newcomerTaskRecyclerView = null;

    // Listeners are removed before the view references are dropped, so the detached views stop
    // calling into the activity.
    view7f0900b6.setOnClickListener(null);
    view7f0900b6 = null;
    view7f0903eb.setOnClickListener(null);
    view7f0903eb = null;
    view7f090a62.setOnClickListener(null);
    view7f090a62 = null;
    view7f0909fc.setOnClickListener(null);
    view7f0909fc = null;
  }
}
