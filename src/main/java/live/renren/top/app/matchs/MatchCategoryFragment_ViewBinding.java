/*
 * Binds MatchCategoryFragment's pager, outline and collapse indicator by id, and sends taps on the
 * tv_title view to the fragment's onViewClicked. Unlike the plain field bindings, the tapped view
 * is kept in this binding's own field, because its listener has to be taken off again in unbind.
 * unbind clears the three fragment fields, removes the listener and drops the view, and it works
 * only once.
 */
package live.renren.top.app.matchs;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.animation.ValueAnimator;
import android.os.Build;
import android.os.Bundle;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import com.cjt2325.cameralibrary.util.LogUtil;
import java.util.ArrayList;
import java.util.List;
import live.renren.top.R;
import live.renren.top.app.BaseApp;
import live.renren.top.app.base.PageBaseFragment;
import live.renren.top.app.matchs.eventmatch.RefreshDataHandler;
import live.renren.top.app.matchs.eventmatch.StoreEventTab3;
import live.renren.top.app.present.socket.SocketPresent;
import live.renren.top.kit.base.PagerBaseAdapter;
import live.renren.top.kit.bean.EventBaseData;
import live.renren.top.kit.bean.LoginSuccessEvent;
import live.renren.top.kit.bean.MatchSelectorData;
import live.renren.top.kit.events.EventHorizontallyScrollEvent;
import live.renren.top.kit.events.FootballTracePopEvent;
import live.renren.top.kit.events.MatchsScrollEvent;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.EventBusUtil;
import live.renren.top.kit.utils.LogUtils;
import live.renren.top.kit.widgets.CollapseIndicatorView;
import live.renren.top.kit.widgets.MatchRefreshImage;
import live.renren.top.kit.widgets.NoAnimationViewPager;
import live.renren.top.kit.widgets.ScheduleOutlineView;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Binds the views of MatchCategoryFragment (written like ButterKnife's generated bindings).
 */
public class MatchCategoryFragment_ViewBinding implements Unbinder {
  private MatchCategoryFragment target;

  /**
   * Kept only so that unbind can remove the click listener, since the fragment has no field for
   * this view.
   */
  private View viewtv_title;

  @UiThread
  public MatchCategoryFragment_ViewBinding(final MatchCategoryFragment target, View source) {
    this.target = target;

    // R.id.viewPager (camel case) is bound to the field viewpager, and the view found must be a
    // NoAnimationViewPager.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewpager'", NoAnimationViewPager.class);
    target.view_outline = Utils.findRequiredViewAsType(source, R.id.view_outline, "field 'view_outline'", ScheduleOutlineView.class);
    target.collapseIndicator = Utils.findRequiredViewAsType(source, R.id.collapseIndicator, "field 'collapseIndicator'", CollapseIndicatorView.class);
    View view;
    // The quoted text names the method, not a field, so a missing tv_title id is reported against
    // the click handler it was meant for.
    view = Utils.findRequiredView(source, R.id.tv_title, "method 'onViewClicked'");
    viewtv_title = view;
    // DebouncingOnClickListener ignores further clicks until its posted re-enable runs on the main
    // thread, so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Uses the captured constructor parameter. The listener is removed in unbind, so taps
        // after that no longer reach the fragment.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchCategoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.view_outline = null;
    target.collapseIndicator = null;

    // The listener holds the fragment through the captured target, so it is detached from the view
    // before the view reference is dropped.
    viewtv_title.setOnClickListener(null);
    viewtv_title = null;
  }
}
