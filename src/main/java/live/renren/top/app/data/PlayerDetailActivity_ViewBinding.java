/*
 * Binds the views of a PlayerDetailActivity layout into the activity's fields and wires the back
 * button to its onViewClicked handler; unbind later undoes every assignment. The one-argument
 * constructor searches the activity's window decor view, and the two-argument one searches any
 * given root. All lookups run in the constructor, so the layout must already be in place. A
 * binding may be unbound once only, because unbind clears target and a second call finds it null
 * and throws.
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
import live.renren.top.kit.widgets.ViewPagerFixed;
import live.wildfire.chat.kit.widget.shadowLayout.ShadowLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PlayerDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private PlayerDetailActivity target;

  /**
   * Kept so unbind can remove the click listener from the back button without looking it up again.
   */
  private View ivBackView;

  @UiThread
  public PlayerDetailActivity_ViewBinding(PlayerDetailActivity target) {
    // Uses the whole window as the search root, so the activity's content view must be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayerDetailActivity_ViewBinding(final PlayerDetailActivity target, View source) {
    this.target = target;

    // Each required lookup fails with an exception naming the field if the id is missing from
    // source or the view has another type, so a layout change that drops or retypes one of these
    // ids breaks binding here.
    target.progress_LL = Utils.findRequiredViewAsType(source, R.id.progress_LL, "field 'progress_LL'", LinearLayout.class);
    target.collect_IM = Utils.findRequiredViewAsType(source, R.id.collect_IM, "field 'collect_IM'", ImageView.class);
    target.filter_SL = Utils.findRequiredViewAsType(source, R.id.filter_SL, "field 'filter_SL'", ShadowLayout.class);
    target.contentTitle_LL = Utils.findRequiredViewAsType(source, R.id.contentTitle_LL, "field 'contentTitle_LL'", LinearLayout.class);
    target.event_IM_0 = Utils.findRequiredViewAsType(source, R.id.event_IM_0, "field 'event_IM_0'", ImageView.class);
    target.title_TV = Utils.findRequiredViewAsType(source, R.id.title_TV, "field 'title_TV'", TextView.class);
    // This field and the two event background fields below are bound as plain View with no type
    // check, so any view type under these ids is accepted.
    target.smallTitle_RL = Utils.findRequiredView(source, R.id.smallTitle_RL, "field 'smallTitle_RL'");
    target.titleContent_RL = Utils.findRequiredViewAsType(source, R.id.titleContent_RL, "field 'titleContent_RL'", RelativeLayout.class);
    target.event_IM = Utils.findRequiredViewAsType(source, R.id.event_IM, "field 'event_IM'", ImageView.class);
    target.event_BG_IM = Utils.findRequiredView(source, R.id.event_BG_IM, "field 'event_BG_IM'");
    target.event_BG_IM_2 = Utils.findRequiredView(source, R.id.event_BG_IM_2, "field 'event_BG_IM_2'");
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
    // The back button gets no field on the activity; the description string names the handler so
    // the error message points to it if the id is missing.
    View view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // The debouncing listener suppresses a rapid second tap, so one quick double press does not
    // run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerDetailActivity target = this.target;
    // Calling unbind twice is an error: the first call clears target, so the second throws here
    // before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references into the view tree, so the views are no
    // longer reached through the activity after unbind.
    target.progress_LL = null;
    target.collect_IM = null;
    target.filter_SL = null;
    target.contentTitle_LL = null;
    target.event_IM_0 = null;
    target.title_TV = null;
    target.smallTitle_RL = null;
    target.titleContent_RL = null;
    target.event_IM = null;
    target.event_BG_IM = null;
    target.event_BG_IM_2 = null;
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

    // Detaching the listener removes the path from the back button back to the activity before the
    // stored view reference is released.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
