/*
 * Binds TeamDetailActivity's annotated view fields and click handlers to views found under a root
 * view, on top of the bindings made by EventDetailActivity_ViewBinding. The two-argument
 * constructor calls super first, then looks up each required view by id. A missing view or one of
 * the wrong type fails with the quoted field description. filter_SL and iv_back get debounced
 * click listeners that call back into the activity. unbind nulls every field, detaches both
 * listeners and then calls super.unbind. A second unbind throws, because target is already
 * cleared.
 */
package live.renren.top.app.data;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

import live.renren.top.R;
import live.renren.top.kit.widgets.CommTitle;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.ViewPagerFixed;
import live.wildfire.chat.kit.widget.shadowLayout.ShadowLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TeamDetailActivity_ViewBinding extends EventDetailActivity_ViewBinding {
  /**
   * Non-null from construction until unbind. Its null doubles as the "already cleared" marker.
   */
  private TeamDetailActivity target;

  /**
   * Kept only so unbind can detach the listener it set on this view.
   */
  private View view7f090350;

  private View view7f0904e5;

  @UiThread
  public TeamDetailActivity_ViewBinding(TeamDetailActivity target) {
    // With no root given, the window's decor view is searched, so any view in the activity can be
    // bound.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    TeamDetailActivity target = this.target;
    // Unbinding twice is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progress_LL = null;
    target.collect_IM = null;
    target.dataType_TV = null;
    target.filter_SL = null;
    target.contentTitle_LL = null;
    target.event_IM_0 = null;
    target.title_TV = null;
    target.titleContent_RL = null;
    target.event_IM = null;
    target.event_TV = null;
    target.eventEnglish_TV = null;
    target.indicator = null;
    target.llTopView = null;
    target.appbar = null;
    target.viewPager = null;
    target.mLoadingLayout = null;
    target.flTopContent = null;
    target.flTitleContent = null;
    target.commTitle = null;
    target.goCurrent_IM = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    view7f090350.setOnClickListener(null);
    view7f090350 = null;
    view7f0904e5.setOnClickListener(null);
    view7f0904e5 = null;

    // The parent unbinds last, mirroring the constructor, where the parent binds first.
    super.unbind();
  }

  @UiThread
  public TeamDetailActivity_ViewBinding(final TeamDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.progress_LL = Utils.findRequiredViewAsType(source, R.id.progress_LL, "field 'progress_LL'", LinearLayout.class);
    target.collect_IM = Utils.findRequiredViewAsType(source, R.id.collect_IM, "field 'collect_IM'", ImageView.class);
    target.dataType_TV = Utils.findRequiredViewAsType(source, R.id.dataType_TV, "field 'dataType_TV'", TextView.class);
    // Found as a plain View first, because it needs both a typed field and a click listener. The
    // message names both bindings.
    View view = Utils.findRequiredView(source, R.id.filter_SL, "field 'filter_SL' and method 'filter_SL'");
    target.filter_SL = Utils.castView(view, R.id.filter_SL, "field 'filter_SL'", ShadowLayout.class);
    view7f090350 = view;
    // Debounced, so a quick double tap does not open the season picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filter_SL();
      }
    });
    target.contentTitle_LL = Utils.findRequiredViewAsType(source, R.id.contentTitle_LL, "field 'contentTitle_LL'", LinearLayout.class);
    target.event_IM_0 = Utils.findRequiredViewAsType(source, R.id.event_IM_0, "field 'event_IM_0'", ImageView.class);
    target.title_TV = Utils.findRequiredViewAsType(source, R.id.title_TV, "field 'title_TV'", TextView.class);
    target.titleContent_RL = Utils.findRequiredViewAsType(source, R.id.titleContent_RL, "field 'titleContent_RL'", RelativeLayout.class);
    target.event_IM = Utils.findRequiredViewAsType(source, R.id.event_IM, "field 'event_IM'", ImageView.class);
    target.event_TV = Utils.findRequiredViewAsType(source, R.id.event_TV, "field 'event_TV'", TextView.class);
    target.eventEnglish_TV = Utils.findRequiredViewAsType(source, R.id.eventEnglish_TV, "field 'eventEnglish_TV'", TextView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.llTopView = Utils.findRequiredViewAsType(source, R.id.ll_topView, "field 'llTopView'", LinearLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPagerFixed.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingLayout'", LoadingLayout.class);
    target.flTopContent = Utils.findRequiredViewAsType(source, R.id.fl_top_content, "field 'flTopContent'", FrameLayout.class);
    target.flTitleContent = Utils.findRequiredViewAsType(source, R.id.fl_title_content, "field 'flTitleContent'", FrameLayout.class);
    target.commTitle = Utils.findRequiredViewAsType(source, R.id.comm_title, "field 'commTitle'", CommTitle.class);
    target.goCurrent_IM = Utils.findRequiredViewAsType(source, R.id.goCurrent_IM, "field 'goCurrent_IM'", TextView.class);
    // iv_back has no field, only a method binding. The clicked view is passed on so onViewClicked
    // can switch on its id.
    view7f0904e5 = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f0904e5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }
}
