/*
 * Wires a BetWebFragment to its inflated layout. The constructor finds six views by id and stores
 * them in the fragment's fields. It also gives the fl_root view a click listener that calls
 * onVieClicked. unbind undoes both steps: it sets the fields back to null and removes the
 * listener. It may run only once after the constructor.
 */
package live.renren.top.kit.common;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;

import live.renren.top.R;
import live.renren.top.kit.widgets.BetWebViewTabLayout;
import live.renren.top.kit.widgets.LoadingLayout;

/**
 * Binds the betting panel's web view, tab bar and dialog container. LiveBetFragment is bound
 * through this one.
 */
public class BetWebFragment_ViewBinding implements Unbinder {
  private BetWebFragment target;

  /**
   * Kept only so unbind can reach the view again to remove its click listener.
   */
  private View viewFlRoot;

  @UiThread
  public BetWebFragment_ViewBinding(final BetWebFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout change fails here rather than later.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.llRootContent = Utils.findRequiredViewAsType(source, R.id.ll_root_content, "field 'llRootContent'", LinearLayout.class);
    target.webTab = Utils.findRequiredViewAsType(source, R.id.web_tab, "field 'webTab'", BetWebViewTabLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.flDialogContent = Utils.findRequiredViewAsType(source, R.id.fl_dialog_content, "field 'flDialogContent'", FrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fl_root, "method 'onVieClicked'");
    viewFlRoot = view;
    // The debouncing listener drops a second click that comes before the first one has been
    // handled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVieClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BetWebFragment target = this.target;
    // A null target means unbind already ran; a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.llRootContent = null;
    target.webTab = null;
    target.progressBar = null;
    target.loadingLayout = null;
    target.flDialogContent = null;

    // Removing the listener drops the anonymous class's hold on the fragment, so a view that
    // outlives it does not keep it in memory.
    viewFlRoot.setOnClickListener(null);
    viewFlRoot = null;
  }
}
