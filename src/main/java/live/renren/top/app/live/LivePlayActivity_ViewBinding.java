/*
 * Connects LivePlayActivity to its layout by storing the player, indicator, pager, notice, gift
 * and anchor-info views in the activity's fields. It also attaches debounced click handlers: the
 * anchor photo and the name header call gotoUserInfo, and the fans-group icon calls getFansGroup.
 * The views carrying handlers are kept here as well, because unbind must detach those listeners
 * besides nulling the activity's fields. Build it on the UI thread once the content view is set;
 * unbind may run only once.
 */
package live.renren.top.app.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import live.renren.top.R;
import live.renren.top.giflibrary.widget.GiftView;
import live.renren.top.kit.widgets.AnchorNoticeView;
import live.renren.top.kit.widgets.LivePlayWindowView;
import live.renren.top.kit.widgets.MarqueeTextView;
import live.renren.top.kit.widgets.SmoothScrollLayoutH;
import live.renren.top.kit.widgets.TouchFrameLayout;
import live.renren.top.kit.widgets.TouchLinearLayout;
import live.renren.top.kit.widgets.ViewPagerFixed;
import live.wildfire.chat.kit.widget.shadowLayout.ShadowLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LivePlayActivity_ViewBinding implements Unbinder {
  private LivePlayActivity target;

  /**
   * The views below carry listeners that capture the activity, so they are held here for unbind to
   * detach.
   */
  private View ivAnchorPhotoView;

  private View ivGetFansGroupView;

  /**
   * ll_name_header has no activity field, so this reference is the only handle on it.
   */
  private View llNameHeaderView;

  @UiThread
  public LivePlayActivity_ViewBinding(LivePlayActivity target) {
    // Without an explicit root, lookups search the window's decor view, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LivePlayActivity_ViewBinding(final LivePlayActivity target, View source) {
    this.target = target;

    target.slideNotice_RL = Utils.findRequiredViewAsType(source, R.id.slideNotice_RL, "field 'slideNotice_RL'", RelativeLayout.class);
    target.playerFrameLayout = Utils.findRequiredViewAsType(source, R.id.playerFrameLayout, "field 'playerFrameLayout'", TouchFrameLayout.class);
    target.ll_Indicator = Utils.findRequiredViewAsType(source, R.id.ll_Indicator, "field 'll_Indicator'", TouchFrameLayout.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    // The id viewPager fills the field named viewpager; the id, not the field name, picks the
    // view.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewpager'", ViewPagerFixed.class);
    target.llNoticeContent = Utils.findRequiredViewAsType(source, R.id.fl_notice_content, "field 'llNoticeContent'", TouchLinearLayout.class);
    target.smoothNotice = Utils.findRequiredViewAsType(source, R.id.smooth_scroll_layouth, "field 'smoothNotice'", SmoothScrollLayoutH.class);
    target.giftView = Utils.findRequiredViewAsType(source, R.id.giftView, "field 'giftView'", GiftView.class);
    target.livePlayWindow = Utils.findRequiredViewAsType(source, R.id.live_play_window, "field 'livePlayWindow'", LivePlayWindowView.class);
    target.viewAnchorNotice = Utils.findRequiredViewAsType(source, R.id.view_anchor_notice, "field 'viewAnchorNotice'", AnchorNoticeView.class);
    View view;
    // The view is fetched once, then cast for the field and reused for the listener, so the field
    // and the click handler sit on the same view.
    view = Utils.findRequiredView(source, R.id.iv_anchor_photo, "field 'ivAnchorPhoto' and method 'gotoUserInfo'");
    target.ivAnchorPhoto = Utils.castView(view, R.id.iv_anchor_photo, "field 'ivAnchorPhoto'", ImageView.class);
    ivAnchorPhotoView = view;
    // ButterKnife's debouncing listener suppresses clicks that follow another too closely, then
    // calls gotoUserInfo on the captured activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoUserInfo();
      }
    });
    target.tvAnchorName = Utils.findRequiredViewAsType(source, R.id.tv_anchor_name, "field 'tvAnchorName'", MarqueeTextView.class);
    target.tvFansCount = Utils.findRequiredViewAsType(source, R.id.tv_fans_count, "field 'tvFansCount'", TextView.class);
    target.llAnchorInfo = Utils.findRequiredViewAsType(source, R.id.ll_anchor_info, "field 'llAnchorInfo'", LinearLayout.class);
    target.slConcerned = Utils.findRequiredViewAsType(source, R.id.sl_concerned, "field 'slConcerned'", ShadowLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_get_fans_group, "field 'ivGetFansGroup' and method 'getFansGroup'");
    target.ivGetFansGroup = Utils.castView(view, R.id.iv_get_fans_group, "field 'ivGetFansGroup'", ImageView.class);
    ivGetFansGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getFansGroup();
      }
    });
    // Bound only for its click: tapping the name header calls gotoUserInfo, the same as the photo.
    view = Utils.findRequiredView(source, R.id.ll_name_header, "method 'gotoUserInfo'");
    llNameHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoUserInfo();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LivePlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slideNotice_RL = null;
    target.playerFrameLayout = null;
    target.ll_Indicator = null;
    target.indicator = null;
    target.viewpager = null;
    target.llNoticeContent = null;
    target.smoothNotice = null;
    target.giftView = null;
    target.livePlayWindow = null;
    target.viewAnchorNotice = null;
    target.ivAnchorPhoto = null;
    target.tvAnchorName = null;
    target.tvFansCount = null;
    target.llAnchorInfo = null;
    target.slConcerned = null;
    target.ivGetFansGroup = null;

    // Each listener holds the activity, so removing them stops the views from keeping it reachable
    // after unbind.
    ivAnchorPhotoView.setOnClickListener(null);
    ivAnchorPhotoView = null;
    ivGetFansGroupView.setOnClickListener(null);
    ivGetFansGroupView = null;
    llNameHeaderView.setOnClickListener(null);
    llNameHeaderView = null;
  }
}
