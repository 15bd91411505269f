/*
 * Shows a customer-service web page inside the shared web view fragment. refresh() asks the server
 * for the service link and falls back to the base refresh only when that request fails. A returned
 * link is given an "http" prefix if needed and loaded into webView. The custom WebViewClient then
 * switches loadingLayout between its loading, content and error states, and reports titles and
 * completion to listener. showErrorLayout() is overridden so every error path also hides webTab,
 * which a successful link lookup shows again.
 */
package live.renren.top.app.main;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.BaseApp;
import live.renren.top.app.Config;
import live.renren.top.kit.bean.CustomerInfoOher;
import live.renren.top.kit.common.WebViewFragment;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.utils.LogUtils;
import live.renren.top.kit.utils.NetWorkUtils;

public class ServiceWebViewFragment extends WebViewFragment {
    public final static String CUSTOMER_SERVICE = "CUSTOMER_SERVICE";
    public static final String NO_NETWORK = "http://-1";

    @Override
    public void refresh() {
        contactCustomerService();
    }

    /**
     * 联系客服
     */
    void contactCustomerService() {
        // A failed request keeps the base class behaviour by calling its refresh(). A successful
        // request with no usable link shows a toast and leaves the current page as it is.
        AppService.Instance().commonGetRequest(Config.OPENIM_ZB + AppService.URL_GET_OTHER_SERVICE_URL, null, new AppService.CommonCallback() {
            @Override
            public void onUiFailure(int code, String msg) {
                ServiceWebViewFragment.super.refresh();
            }

            @Override
            public void onUiSuccess(Object tag) {
                // handlerJson may return null and the link may be empty; both cases go to the
                // toast below.
                CustomerInfoOher customerInfo = HandlerJsonUtils.handlerJson(tag.toString(), CustomerInfoOher.class);
                if (customerInfo != null && !TextUtils.isEmpty(customerInfo.app_customer_link)) {
                    myUrl = customerInfo.app_customer_link;
                    if (!myUrl.startsWith("http")) {
                        myUrl = "http://" + myUrl;
                    }
                    // The page is swapped only while webView exists: content is shown, any pending
                    // load is stopped, and one second later the back/forward list is cleared,
                    // after the new load has begun. webTab is shown even when webView is null.
                    if (webView != null) {
                        loadingLayout.showContent();
                        webView.stopLoading();
                        webView.loadUrl(myUrl);
                        webView.postDelayed(() -> webView.clearHistory(), 1000);
                    }
                    webTab.setVisibility(View.VISIBLE);

                } else {
                    toast(UIUtils.getString(R.string.dont_have_service_contact));
                }

            }
        });
    }

    @Override
    protected WebViewClient initWebViewClient() {

        WebViewClient client = new WebViewClient() {

            private void hideTopView() {

                BaseApp.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadUrl("javascript:function hideTopView() {document.getElementsByClassName('layout__TitleWrap-sc-hehmy0-2 jdWEkL')[0].style.display='none'}");
                        webView.loadUrl("javascript:hideTopView();");
                    }
                }, 8000);
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                view.getSettings().setBlockNetworkImage(false);
                LogUtils.d("HtmlUrl onPageFinished__" + url);
                String pageTitle = view.getTitle();
                if (listener != null) {
                    // A blank page reports its title as "about:blank"; it is replaced with an
                    // empty string so listener never shows it.
                    if ("about:blank".equalsIgnoreCase(pageTitle)) {
                        pageTitle = "";
                    }
                    listener.setTitle(pageTitle);
                }
                // fishing() is called only when the page reports full progress, so a finish
                // reported below 100 does not signal completion.
                if (view.getProgress() == 100 && listener != null) {
                    listener.fishing();
                }
                // The flag goes from false to true on the first finished page and is not reset
                // here.
                if (!finishLoadFirstWeb) {
                    finishLoadFirstWeb = true;
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                LogUtils.d("HtmlUrl  onPageStarted" + url);
                super.onPageStarted(view, url, favicon);
                // Each page start shows the loading state when the device is online and the error
                // layout when offline, so an offline load never sits on a spinner.
                if (NetWorkUtils.isNetworkConnected()) {
                    loadingLayout.showLoading();
                } else {
                    showErrorLayout();
                }
            }

            // This older callback shows the error layout for every reported error. The newer
            // overload below does so only for the main frame.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, final String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                LogUtils.e("webView", "onReceivedError 1");
                showErrorLayout();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书校验失败时不继续加载
                handler.cancel();
                super.onReceivedSslError(view, handler, error);
            }


            // A null url returns false and leaves the load to WebView. The app scheme, any URL not
            // starting with "http", and any exception from the checks all return true, so nothing
            // is loaded. Only http and https URLs are loaded into this same view.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                if (url == null) {
                    return false;
                }

                try {

                    if (url.startsWith(getString(R.string.scheme))) { // 如果是需要app处理的
                        LogUtils.d(url);
                        return true;
                    } else if (!url.startsWith("http") && !url.startsWith("https")) { // 其他Url跳转
                        return true;
                    }

                } catch (Exception e) {
                    return true;
                }

                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                LogUtils.e("webView", "onReceivedError 2");
                // Failures of subresources, such as a single image, are ignored, so they do not
                // replace an otherwise loaded page.
                if (webResourceRequest.isForMainFrame()) {
                    showErrorLayout();
                }
            }

        };

        return client;
    }

    /**
     * error layout
     */
    @Override
    protected void showErrorLayout() {
        // Runs the base error display first, then hides webTab.
        super.showErrorLayout();
        webTab.setVisibility(View.GONE);
    }
}
