package live.renren.top.kit.common;

import android.webkit.JavascriptInterface;

import live.renren.top.app.BaseApp;
import live.renren.top.kit.base.IntentUtils;
import live.renren.top.kit.utils.CommonUtils;

/**
 * Script bridge of the app's web pages, added to WebViewFragment's web view as "appInterface".
 * The page calls these methods on the bridge thread; each one hands its work to the main thread.
 * After a login the fragment answers through the page's recivetoken function.
 */
public class IWebViewJavaScriptInterface {

    private final WebViewActivity activity;
    private final WebViewFragment webViewFragment;

    public IWebViewJavaScriptInterface(WebViewActivity activity, WebViewFragment webViewFragment) {
        this.activity = activity;
        this.webViewFragment = webViewFragment;
    }

    /**
     * The page needs a login: opens the login page when logged out, otherwise hands the token to
     * the page at once.
     */
    @JavascriptInterface
    public void login() {
        BaseApp.post(() -> {
            if (activity == null || activity.isFinishing()) {
                return;
            }
            if (activity.checkLogin()) {
                webViewFragment.loginSuccessEvent();
            }
        });
    }

    /**
     * Closes the web screen.
     */
    @JavascriptInterface
    public void close() {
        BaseApp.post(() -> {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        });
    }

    /**
     * Opens the address in the phone's browser.
     */
    @JavascriptInterface
    public void openBrowser(String url) {
        if (!CommonUtils.StringNotNull(url)) {
            return;
        }
        BaseApp.post(() -> {
            if (activity != null && !activity.isFinishing()) {
                IntentUtils.gotoDefaultWeb(activity, url);
            }
        });
    }
}
