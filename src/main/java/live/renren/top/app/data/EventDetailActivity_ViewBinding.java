/*
 * Connects EventDetailActivity to its layout by looking up each view by id, casting it and storing
 * it in the activity's matching field, then attaching debounced click listeners that call the
 * activity's collect_IM(), filter_SL() and onViewClicked(View). A constructor has to run before
 * the activity touches those fields, and unbind() clears the fields and listeners afterwards.
 * unbind() works only once: a second call throws. If a required id is missing from the layout, the
 * lookup throws, so the layout and the field list must change together.
 */
package live.renren.top.app.data;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

import live.renren.top.R;
import live.renren.top.kit.widgets.CommTitle;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.MyProgressBar;
import live.renren.top.kit.widgets.ViewPagerFixed;
import live.wildfire.chat.kit.widget.shadowLayout.ShadowLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds EventDetailActivity's views and its click handlers (collect, filter, back), written by
 * hand in the form ButterKnife's compiler gives. TeamDetailActivity_ViewBinding builds on it.
 */
public class EventDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, set to null by unbind() so that a second unbind can be detected.
   */
  private EventDetailActivity target;

  /**
   * The collect, filter and back views are kept here only so that unbind() can detach their
   * listeners.
   */
  private View viewCollect;

  private View viewFilter;

  private View viewBack;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs.
   */
  @UiThread
  public EventDetailActivity_ViewBinding(EventDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EventDetailActivity_ViewBinding(final EventDetailActivity target, View source) {
    this.target = target;

    // Reused for the views that need both a field and a click listener.
    View view;
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPagerFixed.class);
    target.commTitle = Utils.findRequiredViewAsType(source, R.id.comm_title, "field 'commTitle'", CommTitle.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingLayout'", LoadingLayout.class);
    target.event_IM = Utils.findRequiredViewAsType(source, R.id.event_IM, "field 'event_IM'", ImageView.class);
    target.event_IM_0 = Utils.findRequiredViewAsType(source, R.id.event_IM_0, "field 'event_IM_0'", ImageView.class);
    // The description names both the field and the method, and it appears in the error thrown when
    // the id is absent.
    view = Utils.findRequiredView(source, R.id.collect_IM, "field 'collect_IM' and method 'collect_IM'");
    target.collect_IM = Utils.castView(view, R.id.collect_IM, "field 'collect_IM'", ImageView.class);
    viewCollect = view;
    // The debouncing listener drops a click that arrives before the previous click has been let
    // through, so quick repeated taps call collect_IM() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collect_IM();
      }
    });
    target.title_TV = Utils.findRequiredViewAsType(source, R.id.title_TV, "field 'title_TV'", TextView.class);
    target.event_TV = Utils.findRequiredViewAsType(source, R.id.event_TV, "field 'event_TV'", TextView.class);
    target.eventEnglish_TV = Utils.findRequiredViewAsType(source, R.id.eventEnglish_TV, "field 'eventEnglish_TV'", TextView.class);
    // Stored as a plain View with no cast, so any view type with this id is accepted.
    target.smallTitle_RL = Utils.findRequiredView(source, R.id.smallTitle_RL, "field 'smallTitle_RL'");
    target.titleContent_RL = Utils.findRequiredViewAsType(source, R.id.titleContent_RL, "field 'titleContent_RL'", RelativeLayout.class);
    target.flTitleContent = Utils.findRequiredViewAsType(source, R.id.fl_title_content, "field 'flTitleContent'", FrameLayout.class);
    target.fl_top_content = Utils.findRequiredViewAsType(source, R.id.fl_top_content, "field 'fl_top_content'", FrameLayout.class);
    target.contentTitle_LL = Utils.findRequiredViewAsType(source, R.id.contentTitle_LL, "field 'contentTitle_LL'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", MyProgressBar.class);
    target.progress_LL = Utils.findRequiredView(source, R.id.progress_LL, "field 'progress_LL'");
    target.progress_TV = Utils.findRequiredViewAsType(source, R.id.progress_TV, "field 'progress_TV'", TextView.class);
    target.date1_TV = Utils.findRequiredViewAsType(source, R.id.date1_TV, "field 'date1_TV'", TextView.class);
    target.date2_TV = Utils.findRequiredViewAsType(source, R.id.date2_TV, "field 'date2_TV'", TextView.class);
    target.llTopView = Utils.findRequiredViewAsType(source, R.id.ll_topView, "field 'llTopView'", LinearLayout.class);
    target.bottomLoading = Utils.findRequiredViewAsType(source, R.id.bottomLoading, "field 'bottomLoading'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.filter_SL, "field 'filter_SL' and method 'filter_SL'");
    target.filter_SL = Utils.castView(view, R.id.filter_SL, "field 'filter_SL'", ShadowLayout.class);
    viewFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filter_SL();
      }
    });
    target.dataType_TV = Utils.findRequiredViewAsType(source, R.id.dataType_TV, "field 'dataType_TV'", TextView.class);
    target.indicator_SL = Utils.findRequiredViewAsType(source, R.id.indicator_SL, "field 'indicator_SL'", ShadowLayout.class);
    // The back button gets no field and is bound only for its click, which passes the tapped view
    // to onViewClicked.
    viewBack = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A subclass that overrides this must call super.unbind(), or the fields and listeners bound
   * here stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    EventDetailActivity target = this.target;
    // Guards against a second unbind and against unbinding after the target has already been
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind() fail the check above.
    this.target = null;

    target.appbar = null;
    target.indicator = null;
    target.viewPager = null;
    target.commTitle = null;
    target.mLoadingLayout = null;
    target.event_IM = null;
    target.event_IM_0 = null;
    target.collect_IM = null;
    target.title_TV = null;
    target.event_TV = null;
    target.eventEnglish_TV = null;
    target.smallTitle_RL = null;
    target.titleContent_RL = null;
    target.flTitleContent = null;
    target.fl_top_content = null;
    target.contentTitle_LL = null;
    target.progressBar = null;
    target.progress_LL = null;
    target.progress_TV = null;
    target.date1_TV = null;
    target.date2_TV = null;
    target.llTopView = null;
    target.bottomLoading = null;
    target.filter_SL = null;
    target.dataType_TV = null;
    target.indicator_SL = null;

    // Detaching the listeners drops the anonymous classes' references to the activity along with
    // the views.
    viewCollect.setOnClickListener(null);
    viewCollect = null;
    viewFilter.setOnClickListener(null);
    viewFilter = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
