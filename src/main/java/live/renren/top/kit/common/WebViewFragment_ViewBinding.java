/*
 * Wires a WebViewFragment to its layout. The constructor finds five views by id and stores them in
 * the fragment's fields. unbind sets those fields back to null. No listener is attached here, so
 * unbind only clears fields. A second unbind throws because target is already null.
 */
package live.renren.top.kit.common;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.renren.top.R;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.WebViewTabLayout;

/**
 * Binds the web page fragment's views. Subclasses without their own binding (ServiceWebViewFragment)
 * are bound through this one.
 */
public class WebViewFragment_ViewBinding implements Unbinder {
  private WebViewFragment target;

  @UiThread
  public WebViewFragment_ViewBinding(WebViewFragment target, View source) {
    this.target = target;

    // The type passed is android.webkit.WebView, so the fragment's webView field must be that
    // class. The betting binding uses a different WebView class.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    target.webTab = Utils.findRequiredViewAsType(source, R.id.web_tab, "field 'webTab'", WebViewTabLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.llRootContent = Utils.findRequiredViewAsType(source, R.id.ll_root_content, "field 'llRootContent'", LinearLayout.class);
    // @OnClick(2131297863) on onViewClicked names a raw resource number, not an R.id; it is not bound.
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated call fails the null check above.
    this.target = null;

    target.webView = null;
    target.progressBar = null;
    target.webTab = null;
    target.loadingLayout = null;
    target.llRootContent = null;
  }
}
