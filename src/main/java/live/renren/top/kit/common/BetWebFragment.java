/*
 * Shows a betting web page in an embedded WebView and lays a lazily created BetDialogFragment over
 * it inside fl_dialog_content. Once views are bound, afterViews runs init, which reads the
 * arguments, may wipe stored web data, installs settings, clients and a JavaScript bridge, and
 * loads myUrl; 300 ms after each load or refresh the dialog fragment re-initialises. Login success
 * events and reLogin fetch betting user data, store the token, then either refresh the current
 * page or load the home URL again. The shared fields errorType and finishLoadFirstWeb decide
 * whether page callbacks toggle the loading screen, whether load errors show the error screen and
 * what the retry button does.
 */
package live.renren.top.kit.common;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebStorage;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.yalantis.ucrop.util.StartActivityUtils;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.BaseApp;
import live.renren.top.app.base.RRActivity;
import live.renren.top.app.base.RRFragment;
import live.renren.top.kit.base.IntentUtils;
import live.renren.top.kit.base.MyDialogManager;
import live.renren.top.kit.bean.BetLoginSuccessEvent;
import live.renren.top.kit.bean.BettingUserData;
import live.renren.top.kit.bean.CommDialogData;
import live.renren.top.kit.interfaces.SucceedCallBackListener;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.AppUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.utils.KeyBoardUtils;
import live.renren.top.kit.utils.LogUtils;
import live.renren.top.kit.utils.NetWorkUtils;
import live.renren.top.kit.utils.SPUtil;
import live.renren.top.kit.widgets.BetWebViewTabLayout;
import live.renren.top.kit.widgets.LoadingLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the tab bar's listener for back, forward, home and refresh, and as the dialog's host
 * for showing, closing, re-login and returning to the live view.
 */
public class BetWebFragment extends RRFragment implements BetWebViewTabLayout.WebViewTabListener, IBetDialogInterface {
    @BindView(R.id.web_view)
    WebView webView;
    /**
     * Home URL; refresh decisions compare the WebView's current URL against it, and goHome returns
     * to it.
     */
    public String myUrl = "";
    /**
     * Suffix built in init; setWebSetting appends it only when the agent string does not already
     * contain it, so repeated setup adds it once.
     */
    private String userAgent;
    /**
     * Matched in onActivityResult to route the file chooser result back to uploadFiles.
     */
    private static final int CHOOSE_REQUEST_CODE = 10012;
    @BindView(R.id.ll_root_content)
    LinearLayout llRootContent;
    @BindView(R.id.web_tab)
    BetWebViewTabLayout webTab;
    /**
     * Receives the page title and fishing() from the WebViewClient; every call is null-guarded.
     */
    private IWebViewInterface listener;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;

    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;

    @BindView(R.id.fl_dialog_content)
    FrameLayout flDialogContent;

    /**
     * Created at most once per fragment by getBetDialogFragment; the login event handler reads it
     * directly and skips it while still null.
     */
    private BetDialogFragment betDialogFragment;

    boolean isShowProgressBar = true;
    public boolean finishLoadFirstWeb = false; //有没有成功加载过第一个页面
    public static String betToken = ""; //投注口令
    private BetWebListener betListener;
    /**
     * Set from outside; goBackLive clicks it to return to the live view.
     */
    ImageView ivBottomPour;

    public void setIvBottomPour(ImageView ivBottomPour) {
        this.ivBottomPour = ivBottomPour;
    }

    public interface BetWebListener {
        void scrollEnable(boolean b);
    }

    public void setBetWebListener(BetWebListener betWebListener) {
        betListener = betWebListener;
    }
    @Override
    public int getViewId() {
        return R.layout.fragment_bet_web_view;
    }

    boolean showTab;
    /**
     * Read from the arguments; 0 makes a failed token fetch show a toast, 1 shows the error screen
     * instead and makes login refresh the current page whatever its URL.
     */
    int dialogStyle;
    /**
     * Set to 1 only by a failed reLogin when dialogStyle is not 0; reset by a successful fetch or
     * by the retry button.
     */
    int errorType = 0;  //0无错误,1投注口令错误

    public WebView getWebView() {
        return webView;
    }

    public void setListener(IWebViewInterface listener) {
        this.listener = listener;
    }

    /**
     * Binding a click handler makes fl_root clickable, so taps on it are consumed here; the
     * handler does nothing else.
     */
    @OnClick(R.id.fl_root)
    public void onVieClicked() {

    }

    /**
     * Argument defaults: web_show_tab 1 shows the tab, web_dialog_style 0, web_show_progress 1
     * shows progress. With no arguments bundle showTab keeps its field value false, so the tab is
     * hidden.
     */
    private void init() {
        Bundle data = getArguments();
        if (data != null) {
            myUrl = data.getString("url");
            showTab = data.getInt("web_show_tab", 1) == 1;
            dialogStyle = data.getInt("web_dialog_style", 0);
            isShowProgressBar = data.getInt("web_show_progress", 1) == 1;
        }

        // One-shot flag: it is cleared before the wipe so the cache is cleaned only on the next
        // start after it was set.
        if (SPUtil.getBooleanValue("bet_webview_cache_clean")) {
            SPUtil.setBooleanValue("bet_webview_cache_clean", false);
            cleanWebviewCache();
        }

        // Leading space, two resource strings joined by a space, then the version number appended
        // with no separator.
        userAgent =
                " " + BaseApp.getMyString(R.string.user_agent) + " " + BaseApp.getMyString(R.string.user_agent_version) +
                        AppUtils.getVersionInt(getContext());
        webTab.setListener(this);
        showTabView(showTab);

        // Reset so the error callbacks may show the error screen again for this first load.
        finishLoadFirstWeb = false;

        // Settings, clients and the user agent must be in place before the first load starts.
        setWebSetting();

        loadUrl();
    }

    @Override
    protected void afterViews() {
        init();
    }

    /**
     * Replaces the home URL, so later refresh and goHome decisions use the new one.
     */
    public void loadUrl(String url) {
        myUrl = url;
        loadUrl();
    }

    /**
     * Loads only when the URL is non-empty and the view still exists, but the dialog re-init is
     * scheduled 300 ms later in every case.
     */
    public void loadUrl() {
        Log.e("webView", "myUrl " + myUrl);
        if (CommonUtils.StringNotNull(myUrl) && webView != null) {
            webView.loadUrl(myUrl);
        }

        //延迟拉取投注口令接口
        BaseApp.postDelayed(() -> getBetDialogFragment().initBetDialog(), 300L);
    }

    /**
     * Loads the blank page over a failed one; page-start and progress callbacks ignore this URL,
     * so it never triggers the loading state.
     */
    public void cleanWebPage() {
         if (webView != null) {
             Log.e("webView", "cleanWebPage about:blank");
             webView.loadUrl(emptyPage);
         }
    }

    /**
     * Clears history and cache, then deletes the two web databases, web storage and all cookies;
     * any exception in the storage steps, including a missing activity, is only logged.
     */
    public void cleanWebviewCache() {
        if (webView != null) {
            webView.clearHistory();
            webView.clearCache(true);
        }

        try {
            //清除数据库文件
            getActivity().deleteDatabase("webview.db");
            getActivity().deleteDatabase("webviewCache.db");

            //清除储存数据
            WebStorage.getInstance().deleteAllData();

            //清除cookie
            CookieSyncManager.createInstance(getActivity());
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeSessionCookies(null);
            cookieManager.removeAllCookie();

            // Lollipop and later persist the cookie removal with flush; older builds use the sync
            // manager.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cookieManager.flush();
            } else {
                CookieSyncManager.getInstance().sync();
            }
        } catch (Exception e) {
            Log.e("webView", "e " + e.toString());
        }
    }

    /**
     * Stores the flag even before webTab is bound, then applies it as VISIBLE or GONE.
     */
    void showTabView(boolean isShowTab) {
        showTab = isShowTab;
        if (webTab != null) {
            webTab.setVisibility(showTab ? View.VISIBLE : View.GONE);
        }
    }

    //滚动控制
    public void scrollEnable(boolean enable) {
        if (betListener != null) {
            betListener.scrollEnable(enable);
        }
    }

    //投注弹窗
    public BetDialogFragment getBetDialogFragment() {
        if (betDialogFragment == null) {
            betDialogFragment = new BetDialogFragment(this);
            Bundle data = new Bundle();
            data.putInt("web_dialog_style", dialogStyle);
            betDialogFragment.setArguments(data);
            addFragment(R.id.fl_dialog_content, betDialogFragment);
            betDialogFragment.setBetWebFragment(this);
        }
        return betDialogFragment;
    }

    @Override
    public void showBetDialog(int type) {
        if (flDialogContent != null) {
            flDialogContent.setVisibility(View.VISIBLE);
            getBetDialogFragment().showLoginViewType(type);
        }

    }

    @Override
    public void closeBetDialog(boolean dealy) {
        BaseApp.postDelayed(() -> {
            if (flDialogContent != null) {
                flDialogContent.setVisibility(View.GONE);
            }
        }, dealy ? 1000L : 0);

        if (dealy) {
            //关闭弹窗时回到直播界面
            BaseApp.postDelayed(this::goBackLive, 1L);
        }

        KeyBoardUtils.hideSoftKeyboard(getActivity());
    }

    /**
     * Hides the container and puts the dialog back on login view type 0.
     */
    public void resetBetDialog() {
        if (flDialogContent != null) {
            flDialogContent.setVisibility(View.GONE);
            getBetDialogFragment().showLoginViewType(0);
        }
    }

    /**
     * Pending file chooser callback; it is cleared after being answered so a later result cannot
     * reach it again.
     */
    private ValueCallback<Uri[]> uploadFiles;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.d("requestCode===",requestCode+"====");
        if (resultCode == -1) {
            if (requestCode == CHOOSE_REQUEST_CODE && uploadFiles != null) {

                Uri result =
                        data == null || resultCode != -1 ? null : data.getData();


                uploadFiles.onReceiveValue(new Uri[]{result});
                uploadFiles = null;
            }
        } else if (resultCode == 0) {
            if (uploadFiles != null) {
                uploadFiles.onReceiveValue(null);
                uploadFiles = null;
            }
        }
    }

    //登陆成功后刷新投注界面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BetLoginSuccessEvent event) {
        if (betDialogFragment != null && betDialogFragment.betLoginView != null) {
            if (betDialogFragment.betLoginView.type == 3) {
                return;
            }
            betDialogFragment.initBetDialog();
        }

        if (dialogStyle == 1 || (webView != null && webView.getUrl() != null && webView.getUrl().equals(myUrl))) {
            BaseApp.post(() -> refreshBet());
        } else {
            loadUrl();
        }
    }

    @Override
    public void reLogin(boolean showDialog, boolean needRefresh, SucceedCallBackListener<Boolean> listener) {
        if (!isLogin()) {
            return;
        }

        resetBetDialog();
        if (showDialog) {
            showDialog();
        }

        //拉取投注口令
        AppService.Instance().commonGetRequest(AppService.URL_BETTING_USER, null, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object content) {
                errorType = 0;
                if (showDialog) {
                    closeDialog();
                }

                if (content != null) {
                    BettingUserData bettingUserData = HandlerJsonUtils.handlerJson(content.toString(), BettingUserData.class);
                    // Only a non-empty token is stored, and only then is the dialog closed; the
                    // page is still refreshed when needRefresh is set.
                    boolean noTokenEmpty = CommonUtils.StringNotNull(bettingUserData.getToken());
                    if (noTokenEmpty) {
                        SPUtil.setBetData(bettingUserData);
                    }
                    if (needRefresh) {
                        if (noTokenEmpty) {
                            closeBetDialog(false);
                        }
                        if (webView != null) {
                            // Same choice as the login event: for example, when the current URL
                            // differs from myUrl and dialogStyle is 0, the home page is loaded
                            // instead of reloaded.
                            if (dialogStyle == 1 || (webView.getUrl() != null && webView.getUrl().equals(myUrl))) {
                                BaseApp.post(() -> refreshBet());
                            } else {
                                loadUrl();
                            }
                        }
                    }
                    if (listener != null) {
                        listener.succeedCallBack(true);
                    }
                } else {
                    // A null body counts as failure with code -1 and empty text, so the listener
                    // receives false.
                    onUiFailure(-1, "");
                }

            }

            @Override
            public void onUiFailure(int msgCode, String msg) {
                // With style 0 the message becomes a toast; otherwise errorType 1 makes the retry
                // button call reLogin instead of reloading.
                if (dialogStyle == 0) {
                    toast(msg);
                } else {
                    errorType = 1;
                    loadingLayout.showError();
                }

                if (showDialog) {
                    closeDialog();
                }
                if (listener != null) {
                    listener.succeedCallBack(false);
                }
            }
        });
    }

    @Override
    public void refreshBet() {
        refresh();
    }

    /**
     * Builds the client that drives the loading and error screens and filters which URLs load in
     * the view.
     */
    protected WebViewClient initWebViewClient() {
        return new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Images stay blocked by setWebSetting while a page loads and are released here
                // after each finish.
                view.getSettings().setBlockNetworkImage(false);

                LogUtils.d("HtmlUrl onPageFinished__" + url);
                String title = view.getTitle();

                if (listener != null) {
                    // A blank page's title is passed as an empty string.
                    if ("about:blank".equalsIgnoreCase(title)) {
                        title = "";
                    }
                    listener.setTitle(title);
                }

                // fishing() fires only when the finished page reports progress 100.
                if (view.getProgress() == 100) {
                    if (listener != null) {
                        listener.fishing();
                    }
                }

                if (!finishLoadFirstWeb) {
                    finishLoadFirstWeb = true;
                }


            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                Log.e("webView", "HtmlUrl  onPageStarted " + url);
                // URLs containing "undefined", the blank page and the token-error state leave the
                // loading screen untouched.
                if (!url.contains("undefined") && !url.equals(emptyPage) && errorType != 1) {
                    super.onPageStarted(webView, url, bitmap);
                    loadingLayout.showLoading();
                }

            }

            //6.0以下执行
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, final String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                LogUtils.e("webView","onReceivedError 1");
                // The error screen appears only before the first page has finished and when it is
                // not already showing; the failed page is replaced by the blank one first.
                if (loadingLayout != null && !loadingLayout.isError() && !finishLoadFirstWeb) {
                    cleanWebPage();
                    loadingLayout.showError();
                }
            }

            //网页加载错误(6.0以上执行)
            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                LogUtils.e("webView","onReceivedError 2  " + webResourceRequest.getUrl().toString() + " " + webResourceError.getDescription());
                if (loadingLayout != null && !loadingLayout.isError() && !finishLoadFirstWeb) {
                    cleanWebPage();
                    loadingLayout.showError();
                }
            }

            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                int statusCode = webResourceResponse.getStatusCode();

                LogUtils.e("webView","onReceivedError 3  " + webResourceRequest.getUrl() + "  statusCode = " + statusCode);
                // Only 404, 500 and 502 count; other HTTP error codes leave the page as it is.
                if (404 == statusCode || 500 == statusCode || 502 == statusCode) {
                    if (loadingLayout != null && !loadingLayout.isError() && !finishLoadFirstWeb) {
                        cleanWebPage();
                        loadingLayout.showError();
                    }
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError sslError) {
                LogUtils.e("webView","onReceivedSslError  " + view.getUrl());
                // Every SSL error cancels the request after logging the page URL.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url == null) {
                    return false;
                }
                try {
                    if (url.startsWith(getString(R.string.scheme))) {
                        LogUtils.d(url);
                        return true;
                    }
                    if (!url.startsWith("http") && !url.startsWith("https")) {
                        return true;
                    }
                } catch (Exception e) {
                    return true;
                }
                view.loadUrl(url);
                return true;
            }
        };
    }


    protected WebChromeClient initWebChromeClient() {
        return new WebChromeClient() {
            // Opens a chooser limited to openable images; the result comes back through
            // onActivityResult.
            private void openFileChooseProcess() {
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");

                StartActivityUtils.startActivityForResult(BetWebFragment.this,
                        Intent.createChooser(i, "Choose"),
                        CHOOSE_REQUEST_CODE);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Hidden at 100, otherwise shown with the new value; always hidden when progress
                // display is off.
                if (isShowProgressBar) {
                    if (newProgress == 100) {
                        progressBar.setProgress(newProgress);
                        progressBar.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                        progressBar.setProgress(newProgress);
                    }
                } else {
                    progressBar.setVisibility(View.GONE);
                }

                LogUtils.e("webView","onProgressChanged getUrl() = " + view.getUrl());
                // Uses the same filter as onPageStarted; past 10 percent a still-loading layout
                // switches to content, so 8 keeps the spinner while 11 shows the page.
                if (!view.getUrl().contains("undefined") && !view.getUrl().equals(emptyPage) && errorType != 1) {
                    if (newProgress > 10) {
                        LogUtils.e("webView","view.getProgress() = " + view.getProgress());
                        LogUtils.e("webView","getStatus = " + loadingLayout.getStatus());

                        if (loadingLayout.isLoading()) {
                            loadingLayout.showContent();
                        }
                    }
                    super.onProgressChanged(view, newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                if (title != null) {
                    // A title equal to this fixed text is passed on as empty.
                    if (title.equals("找不到网页")) {
                        if (listener != null) {
                            listener.setTitle("");
                        }
                    }
                }
            }

            @Nullable
            @Override
            public Bitmap getDefaultVideoPoster() {
                // A 10x10 ARGB bitmap; new bitmaps start with all pixels transparent.
                Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
                return bitmap;
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Keeps the callback for onActivityResult; returning true tells the view the
                // chooser is handled here.
                uploadFiles = filePathCallback;
                openFileChooseProcess();
                return true;
            }

            @Override
            public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
                // The alert goes into the app's dialog queue at level THREE, and the result is
                // confirmed at once so the script continues without waiting for the user.
                MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.CommonDialog,
                        new CommDialogData("", message, null, UIUtils.getString(R.string.confirm), null, null, false,
                                false, true));
                jsResult.confirm();
                return true;
            }
        };
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void setWebSetting() {
        WebSettings setting = webView.getSettings();
        setting.setDefaultTextEncodingName("UTF-8");
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);
        setting.setSupportZoom(true);
        setting.setBuiltInZoomControls(true);
        setting.setDisplayZoomControls(false); //隐藏缩放控制条
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        setting.setJavaScriptEnabled(true);
        setting.setDomStorageEnabled(true);
        setting.setDatabaseEnabled(true);

        setting.setPluginState(WebSettings.PluginState.ON);
        setting.setAllowFileAccess(true);
        String ua = setting.getUserAgentString();

        if (CommonUtils.StringNotNull(ua) && !ua.contains(userAgent)) {
            ua = ua + userAgent;
            setting.setUserAgentString(ua);
        }

        // Released again in onPageFinished.
        setting.setBlockNetworkImage(true); // 图片锁死
        setting.setCacheMode(-1);
        setting.setAppCacheEnabled(true); // 开启 Application Caches 功能

        setting.setSaveFormData(true); // 保存表单数据
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setting.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        webView.setWebViewClient(initWebViewClient());
        webView.setWebChromeClient(initWebChromeClient());


        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            IntentUtils.gotoDefaultWeb(this, url);
        });

        // When the token fetch failed, retry clears the flag and calls reLogin, which refreshes
        // the page on success; otherwise it wipes web data, then reloads if already home or loads
        // home.
        loadingLayout.setRetryListener(v -> {
            if (errorType == 1) {
                errorType = 0;
                loadingLayout.showLoading();
                reLogin(false, true, null);
            } else {
                cleanWebviewCache();
                loadingLayout.showLoading();
                if (webView.getUrl().equals(myUrl)) {
                    refresh();
                }else{
                    loadUrl();
                }
            }
        });

        // Page scripts reach the bridge under the name liveBetJavaScript.
        webView.addJavascriptInterface(new BetWebJavaScriptInterface((RRActivity) getActivity(), this), "liveBetJavaScript");
    }

    @Override
    public void refresh() {
        if (webView != null) {
            if (emptyPage.equals(webView.getUrl())) {
                loadUrl();
            }else {
                webView.stopLoading();
                webView.reload();
            }
            BaseApp.postDelayed(() -> getBetDialogFragment().initBetDialog(), 300L);
        }
    }

    @Override
    public void goBackLive() {
        if (ivBottomPour != null) {
            ivBottomPour.performClick();
        }
    }

    @Override
    public void back() {
        if (webView != null) {
            webView.stopLoading();
            webView.goBack();
        }
    }

    @Override
    public void advance() {
        if (webView != null) {
            webView.stopLoading();
            webView.goForward();
        }
    }

    @Override
    public void goHome() {
        if (webView != null) {
            if (CommonUtils.StringNotNull(myUrl) && !myUrl.equals(webView.getUrl())) {
                webView.loadUrl(myUrl);
                BaseApp.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (webView != null) {
                            webView.clearHistory();
                        }
                    }
                },1000);
            }
        }
    }

    /**
     * Blank page used to hide failed pages; refresh and the page callbacks compare against it.
     */
    String emptyPage = "about:blank";

    /**
     * Pauses the view and its timers, logging any exception; the onWebPause hook runs in every
     * case.
     */
    public void myPause() {
        try {
            if (webView != null) {
                webView.onPause();
                webView.pauseTimers();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        onWebPause();
    }

    /**
     * Removes the root's children before destroying the view; nulling it makes every null-guarded
     * method here a no-op.
     */
    public void myDestroy() {
        if (llRootContent != null) {
            llRootContent.removeAllViews();
        }

        if (webView != null) {
            webView.destroy();
            webView = null;
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        myPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (webView != null && !isHidden()) {
                webView.onResume();
                webView.resumeTimers();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        onWebResume();
        if (!NetWorkUtils.isNetworkConnected() && !finishLoadFirstWeb){
            loadingLayout.showError();
        }

    }

    /**
     * Empty hooks called from myPause and onResume so subclasses can add work.
     */
    public void onWebPause() {

    }

    public void onWebResume() {

    }
}
