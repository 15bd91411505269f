/*
 * Connects ViewUserInfoActivity2's view fields to views found by id in the source hierarchy, and
 * routes taps on some views to its handler methods. The constructor fills every field, then
 * attaches a click listener per bound view. A required view missing from the layout fails right
 * there. Some handlers have two views (back, details, live page), and chat_SL, concern_TV and
 * t_concern_TV are both fields and click views. unbind is the reverse: it clears the fields,
 * detaches every listener, and may run only once.
 */
package live.renren.top.app.chat;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import com.google.android.material.appbar.AppBarLayout;
import live.renren.top.R;
import live.renren.top.kit.widgets.ConcernTextView;
import live.renren.top.kit.widgets.LivingCircleTag1View;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.MySmartRefreshLayout;
import live.renren.top.kit.widgets.ViewPagerFixed;
import live.wildfire.chat.kit.widget.shadowLayout.ShadowLayout;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds ViewUserInfoActivity2's views and click handlers, written in the form ButterKnife's compiler gives.
 */
public class ViewUserInfoActivity2_ViewBinding implements Unbinder {
  /**
   * The activity being bound; null after unbind, which is how a second unbind is caught.
   */
  private ViewUserInfoActivity2 target;

  /**
   * Click views are kept so unbind can detach them. The first number counts the handler and the
   * second the view that calls it: view0_0 and view0_1 both call back_IV.
   */
  private View view0_0;

  private View view0_1;

  private View view1_0;

  private View view2_0;

  private View view3_0;

  private View view4_0;

  private View view5_0;

  private View view5_1;

  private View view6_0;

  private View view7_0;

  private View view7_1;

  private View view8_0;

  private View view9_0;

  @UiThread
  public ViewUserInfoActivity2_ViewBinding(final ViewUserInfoActivity2 target, View source) {
    // Kept before any lookup, so unbind can reach the activity even if the same object is cleared
    // later.
    this.target = target;

    // Each lookup checks both presence and type; the quoted text names the field in the error when
    // the view is missing or of another class.
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewpager'", ViewPagerFixed.class);
    target.portraitImageView = Utils.findRequiredViewAsType(source, R.id.portraitImageView, "field 'portraitImageView'", ImageView.class);
    target.accountTextView = Utils.findRequiredViewAsType(source, R.id.accountTextView, "field 'accountTextView'", TextView.class);
    target.userBadge_IM = Utils.findRequiredViewAsType(source, R.id.userBadge_IM, "field 'userBadge_IM'", ImageView.class);
    target.t_userName_TV = Utils.findRequiredViewAsType(source, R.id.t_userName_TV, "field 't_userName_TV'", TextView.class);
    target.screenShot_IM = Utils.findRequiredViewAsType(source, R.id.screenShot_IM, "field 'screenShot_IM'", ImageView.class);
    target.taskTitle_FL = Utils.findRequiredViewAsType(source, R.id.taskTitle_FL, "field 'taskTitle_FL'", FrameLayout.class);
    target.ll_topView = Utils.findRequiredViewAsType(source, R.id.ll_topView, "field 'll_topView'", LinearLayout.class);
    target.t_isInLive_TagView = Utils.findRequiredViewAsType(source, R.id.t_isInLive_TagView, "field 't_isInLive_TagView'", LivingCircleTag1View.class);
    target.nextLive_TV = Utils.findRequiredViewAsType(source, R.id.nextLive_TV, "field 'nextLive_TV'", TextView.class);
    target.livedMatch_TV = Utils.findRequiredViewAsType(source, R.id.livedMatch_TV, "field 'livedMatch_TV'", TextView.class);
    target.t_liveRoom_LL = Utils.findRequiredViewAsType(source, R.id.t_liveRoom_LL, "field 't_liveRoom_LL'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", MySmartRefreshLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingLayout'", LoadingLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    // Plain View, so no type check is done.
    target.view_status_bar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'view_status_bar'");
    target.title_LL = Utils.findRequiredViewAsType(source, R.id.title_LL, "field 'title_LL'", LinearLayout.class);
    target.sl_edit_info = Utils.findRequiredViewAsType(source, R.id.sl_edit_info, "field 'sl_edit_info'", FrameLayout.class);
    target.notice_TV = Utils.findRequiredViewAsType(source, R.id.notice_TV, "field 'notice_TV'", TextView.class);
    target.gotoDetail_TV = Utils.findRequiredViewAsType(source, R.id.gotoDetail_TV, "field 'gotoDetail_TV'", TextView.class);
    target.gotoDetail_IM = Utils.findRequiredViewAsType(source, R.id.gotoDetail_IM, "field 'gotoDetail_IM'", ImageView.class);
    target.cv_live = Utils.findRequiredViewAsType(source, R.id.cv_live, "field 'cv_live'", CardView.class);
    // Also used as a click view below; the field and the listener refer to the same id.
    target.chat_SL = Utils.findRequiredViewAsType(source, R.id.chat_SL, "field 'chat_SL'", ShadowLayout.class);
    target.notInLive_RL = Utils.findRequiredViewAsType(source, R.id.notInLive_RL, "field 'notInLive_RL'", RelativeLayout.class);
    target.becomeFan_IB = Utils.findRequiredViewAsType(source, R.id.becomeFan_IB, "field 'becomeFan_IB'", ImageButton.class);
    target.t_concern_TV = Utils.findRequiredViewAsType(source, R.id.t_concern_TV, "field 't_concern_TV'", ConcernTextView.class);
    // Same id as the concern_TV click handler further down.
    target.concern_TV = Utils.findRequiredViewAsType(source, R.id.concern_TV, "field 'concern_TV'", ConcernTextView.class);
    target.fansNum_TV = Utils.findRequiredViewAsType(source, R.id.fansNum_TV, "field 'fansNum_TV'", TextView.class);
    target.remark_TV = Utils.findRequiredViewAsType(source, R.id.remark_TV, "field 'remark_TV'", TextView.class);
    target.concernNum_TV = Utils.findRequiredViewAsType(source, R.id.concernNum_TV, "field 'concernNum_TV'", TextView.class);
    target.topHideView_LL = Utils.findRequiredViewAsType(source, R.id.topHideView_LL, "field 'topHideView_LL'", LinearLayout.class);
    // Both cancel_IV and commTitle_IV go back, so either close control works.
    view0_0 = Utils.findRequiredView(source, R.id.cancel_IV, "method 'back_IV'");
    // Taps go through DebouncingOnClickListener, which drops rapid repeated taps before reaching
    // the handler.
    view0_0.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back_IV();
      }
    });
    view0_1 = Utils.findRequiredView(source, R.id.commTitle_IV, "method 'back_IV'");
    view0_1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back_IV();
      }
    });
    // Looked up again by id for its listener, giving the same view as target.chat_SL.
    view1_0 = Utils.findRequiredView(source, R.id.chat_SL, "method 'chat_SL'");
    view1_0.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chat_SL();
      }
    });
    // Same view as target.concern_TV; the handler runs on the activity, not through the field.
    view2_0 = Utils.findRequiredView(source, R.id.concern_TV, "method 'concern_TV'");
    view2_0.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.concern_TV();
      }
    });
    // Only a click target; the activity keeps no field for it.
    view3_0 = Utils.findRequiredView(source, R.id.concernedList_RL, "method 'concernedList_RL'");
    view3_0.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.concernedList_RL();
      }
    });
    // Only a click target, opening the fans handler.
    view4_0 = Utils.findRequiredView(source, R.id.fansList_LL, "method 'fansList_LL'");
    view4_0.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fansList_LL();
      }
    });
    // The details text and its arrow image share one handler.
    view5_0 = Utils.findRequiredView(source, R.id.gotoDetail_TV, "method 'gotoDetail'");
    view5_0.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoDetail();
      }
    });
    view5_1 = Utils.findRequiredView(source, R.id.gotoDetail_IM, "method 'gotoDetail'");
    view5_1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoDetail();
      }
    });
    // The handler both opens the live page and becomes a fan; the button is also kept as a field
    // for visibility changes.
    view6_0 = Utils.findRequiredView(source, R.id.becomeFan_IB, "method 'gotoLivePageAndBecomeFan'");
    view6_0.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoLivePageAndBecomeFan();
      }
    });
    // nextLive_IV and the screenshot image both open the live page.
    view7_0 = Utils.findRequiredView(source, R.id.nextLive_IV, "method 'gotoLivePage'");
    view7_0.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoLivePage();
      }
    });
    view7_1 = Utils.findRequiredView(source, R.id.screenShot_IM, "method 'gotoLivePage'");
    view7_1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoLivePage();
      }
    });
    // Same view as target.t_concern_TV.
    view8_0 = Utils.findRequiredView(source, R.id.t_concern_TV, "method 't_concern_TV'");
    view8_0.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.t_concern_TV();
      }
    });
    // Only a click target; sl_edit_info is a different id bound as a field above.
    view9_0 = Utils.findRequiredView(source, R.id.editInfo, "method 'editInfo'");
    view9_0.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editInfo();
      }
    });
  }

  /**
   * Must be called once, after the view is no longer used; subclasses overriding it must call this
   * version.
   */
  @Override
  @CallSuper
  public void unbind() {
    ViewUserInfoActivity2 target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding holds no reference to the activity once this
    // returns.
    this.target = null;

    // Nulls every field set in the constructor, so the activity stops holding these views.
    target.indicator = null;
    target.viewpager = null;
    target.portraitImageView = null;
    target.accountTextView = null;
    target.userBadge_IM = null;
    target.t_userName_TV = null;
    target.screenShot_IM = null;
    target.taskTitle_FL = null;
    target.ll_topView = null;
    target.t_isInLive_TagView = null;
    target.nextLive_TV = null;
    target.livedMatch_TV = null;
    target.t_liveRoom_LL = null;
    target.refreshLayout = null;
    target.mLoadingLayout = null;
    target.appbar = null;
    target.view_status_bar = null;
    target.title_LL = null;
    target.sl_edit_info = null;
    target.notice_TV = null;
    target.gotoDetail_TV = null;
    target.gotoDetail_IM = null;
    target.cv_live = null;
    target.chat_SL = null;
    target.notInLive_RL = null;
    target.becomeFan_IB = null;
    target.t_concern_TV = null;
    target.concern_TV = null;
    target.fansNum_TV = null;
    target.remark_TV = null;
    target.concernNum_TV = null;
    target.topHideView_LL = null;
    // Each listener holds the activity, so it is removed from its view before the view reference
    // is dropped.
    view0_0.setOnClickListener(null);
    view0_0 = null;
    view0_1.setOnClickListener(null);
    view0_1 = null;
    view1_0.setOnClickListener(null);
    view1_0 = null;
    view2_0.setOnClickListener(null);
    view2_0 = null;
    view3_0.setOnClickListener(null);
    view3_0 = null;
    view4_0.setOnClickListener(null);
    view4_0 = null;
    view5_0.setOnClickListener(null);
    view5_0 = null;
    view5_1.setOnClickListener(null);
    view5_1 = null;
    view6_0.setOnClickListener(null);
    view6_0 = null;
    view7_0.setOnClickListener(null);
    view7_0 = null;
    view7_1.setOnClickListener(null);
    view7_1 = null;
    view8_0.setOnClickListener(null);
    view8_0 = null;
    view9_0.setOnClickListener(null);
    view9_0 = null;
  }
}
