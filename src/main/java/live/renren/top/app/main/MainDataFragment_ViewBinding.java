/*
 * Binds the data page's header, cover, tab strip, pager and search icon to its fields, and routes
 * search-icon clicks to the no-argument ivSearch() method. unbind clears them once and throws if
 * it is called again.
 */
package live.renren.top.app.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import live.renren.top.R;
import live.renren.top.kit.widgets.ViewPagerFixed;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MainDataFragment_ViewBinding implements Unbinder {
  private MainDataFragment target;

  private View ivSearchView;

  @UiThread
  public MainDataFragment_ViewBinding(final MainDataFragment target, View source) {
    this.target = target;

    target.top_View = Utils.findRequiredViewAsType(source, R.id.top_View, "field 'top_View'", RelativeLayout.class);
    // The cover is bound as a plain View, so any widget class in the layout is accepted.
    target.topCover_View = Utils.findRequiredView(source, R.id.topCover_View, "field 'topCover_View'");
    target.indicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'indicator'", MagicIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPagerFixed.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivSearch, "field 'ivSearch' and method 'ivSearch'");
    target.ivSearch = Utils.castView(view, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    // The debouncing listener collapses rapid repeated taps, so a burst of taps opens the search
    // screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivSearch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainDataFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_View = null;
    target.topCover_View = null;
    target.indicator = null;
    target.viewpager = null;
    target.ivSearch = null;

    // Removing the listener drops its hold on the fragment after the fields have been nulled.
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
  }
}
