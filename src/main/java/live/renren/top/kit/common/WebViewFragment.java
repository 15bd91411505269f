/*
 * Hosts a WebView that opens the URL passed in the fragment arguments and keeps the page, the host
 * activity and the app's login state in step. After the views are bound, afterViews runs init,
 * then loadUrl, then setWebSetting, which installs the settings, both clients and the JavaScript
 * bridge. From then on the WebViewClient and WebChromeClient callbacks switch the LoadingLayout
 * between loading, content and error views, and pass the page title to the optional listener. The
 * shared flag finishLoadFirstWeb is set by the first onPageFinished and later read by onResume.
 * The tab bar and the host call back into the view through the navigation methods and through the
 * JavaScript helpers that push token data into the page.
 */
package live.renren.top.kit.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import live.renren.top.R;
import live.renren.top.app.base.RRActivity;
import live.renren.top.app.base.RRFragment;
import live.renren.top.kit.base.IntentUtils;
import live.renren.top.kit.base.MyDialogManager;
import live.renren.top.kit.bean.CommDialogData;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.LogUtils;
import live.renren.top.kit.utils.NetWorkUtils;
import live.renren.top.kit.utils.SPUtil;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.WebViewTabLayout;

/**
 * The tab layout drives history navigation through advance, back, goHome and refresh, because this
 * fragment registers itself as the tab listener in init.
 */
public class WebViewFragment extends RRFragment implements WebViewTabLayout.WebViewTabListener {
    @BindView(R.id.web_view)
    protected WebView webView;

    @BindView(R.id.progressbar)
    ProgressBar progressBar;

    @BindView(R.id.web_tab)
    protected WebViewTabLayout webTab;

    @BindView(R.id.loadingLayout)
    protected LoadingLayout loadingLayout;


    @BindView(R.id.ll_root_content)
    LinearLayout llRootContent;




    /**
     * Holds the start page: init loads it, goHome reloads it and isSameHost uses its host as the
     * reference; it stays empty or null when no "url" argument is given, and then nothing is
     * loaded.
     */
    protected String myUrl = "";
    protected IWebViewInterface listener;
    /**
     * When false, onProgressChanged keeps the bar hidden for every progress value.
     */
    boolean isShowProgressBar = true;

    private boolean isActivity;

    /**
     * Stays false until the first page finishes, so onResume shows the error view only for a first
     * load that never completed while offline.
     */
    protected boolean finishLoadFirstWeb = false;
    private String title;

    private AudioManager audioManager;
    public boolean init = true;

    /**
     * "is_activity" is stored as a string, so only a case-insensitive "true" gives true; the
     * cache-clean flag is reset before cleaning, so a single request wipes the cache once.
     */
    private void init() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            myUrl = arguments.getString("url");
            isActivity = Boolean.parseBoolean(arguments.getString("is_activity"));
            title = arguments.getString("title");
        }
        if (getActivity() != null) {
            audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        }
        if (SPUtil.getBooleanValue("webview_cache_clean")) {
            SPUtil.setBooleanValue("webview_cache_clean", false);
            cleanWebviewCache();
        }
        webTab.setListener(this);
        finishLoadFirstWeb = false;

        loadUrl();
    }

    /**
     * The settings, clients and bridge are installed only here, so with an empty URL the WebView
     * keeps its default clients.
     */
    private void loadUrl() {
        if (CommonUtils.StringNotNull(myUrl)) {
            setWebSetting();
            webView.loadUrl(myUrl);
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
    protected void afterViews() {
        init();
    }

    @Override
    public void back() {
        if (webView != null) {
            webView.stopLoading();
            webView.goBack();
        }
    }

    /**
     * 清除WebView缓存
     */
    void cleanWebviewCache() {
        if (webView != null) {
            webView.clearHistory();
            webView.clearCache(true);
        }
        try {
            getActivity().deleteDatabase("webview.db");
            getActivity().deleteDatabase("webviewCache.db");
        } catch (Exception e) {
        }
        WebStorage instance = WebStorage.getInstance();
        instance.deleteAllData();
        // createInstance must run before CookieSyncManager.getInstance in the pre-21 branch, which
        // would otherwise have no instance to sync.
        CookieSyncManager.createInstance(getActivity());
        CookieManager instance1 = CookieManager.getInstance();
        instance1.removeSessionCookies(null);
        instance1.removeAllCookie();
        if (Build.VERSION.SDK_INT >= 21) {
            instance1.flush();
        } else {
            CookieSyncManager.getInstance().sync();
        }
    }

    /**
     * @param player 控制声音开关
     */
    public void controlMusic(boolean player) {
        if (player) {
            if (audioManager != null) {
                audioManager.abandonAudioFocus(audioListener);
                this.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 6, 0);
            }
        } else {
            getAudioManagerControl();
        }
    }

    /**
     * The same listener instance is passed to both requestAudioFocus and abandonAudioFocus so the
     * abandon call matches the earlier request; it only logs focus changes.
     */
    AudioManager.OnAudioFocusChangeListener audioListener = focusChange -> {
        LogUtils.d("audioManager", "onAudioFocusChange: " + focusChange);
    };

    /**
     * count is pre-incremented in the loop test, so requests are made for count 0 through 9, ten
     * tries in all; a null audioManager throws inside the try and is only printed.
     */
    public void getAudioManagerControl() {
        try {
            int count = 0;
            // 尝试获取音频焦点，最多10次
            do {
                int status = audioManager.requestAudioFocus(audioListener, AudioManager.STREAM_MUSIC,
                        AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                if (status == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    LogUtils.i("取到控制权", "取到控制权");
                    LogUtils.d("AudioManager", "I get Audio right: ");
                    this.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
                    break;
                }
            } while (++count < 10);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public WebView getWebView() {
        return webView;
    }

    @OnClick(2131297863)
    public void onViewClicked() {
    }

    @Override
    public void goHome() {
        if (webView != null && CommonUtils.StringNotNull(myUrl)) {
            webView.loadUrl(myUrl);
        }
    }

    @Override
    public int getViewId() {
        return R.layout.fragment_web_view;
    }


    protected WebChromeClient initWebChromeClient() {
        return new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                final CommDialogData dialogData = new CommDialogData("", message, null,
                        UIUtils.getString(R.string.confirm), null, null, false, false, true);
                MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value,
                        MyDialogManager.CommonDialog, dialogData);
                result.confirm();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (isShowProgressBar) {
                    if (newProgress == 100)//Make the bar disappear after URL is loaded
                    {
                        progressBar.setProgress(newProgress);
                        progressBar.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                        progressBar.setProgress(newProgress);//Set the progress of the progress bar
                    }
                } else {
                    progressBar.setVisibility(View.GONE);
                }

                if (newProgress > 10) {
                    LogUtils.e("webView", "view.getProgress() = " + view.getProgress());
                    if (loadingLayout.isLoading()) {
                        loadingLayout.showContent();
                    }
                }
                super.onProgressChanged(view, newProgress);
            }


            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (title != null && title.equals("找不到网页")) {
                    if (listener != null)
                        listener.setTitle("");
                }
            }

        };
    }

    protected WebViewClient initWebViewClient() {
        return new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String s) {
                super.onPageFinished(view, s);
                view.getSettings().setBlockNetworkImage(false);
                LogUtils.d("HtmlUrl onPageFinished__" + s);
                String temp = view.getTitle();

                if (listener != null) {
                    temp = "about:blank".equalsIgnoreCase(temp) ? "" : temp;
                    listener.setTitle(temp);
                }

                if (view.getProgress() == 100) {
                    if (listener != null)
                        listener.fishing();
                }
                if (!finishLoadFirstWeb) {
                    finishLoadFirstWeb = true;
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                LogUtils.d("HtmlUrl  onPageStarted" + url);
                super.onPageStarted(view, url, favicon);

                if (NetWorkUtils.isNetworkConnected()) {
                    loadingLayout.showLoading();
                } else {
                    showErrorLayout();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, final String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                //无网络或者网页不存在
                LogUtils.e("webView", "onReceivedError 1");
                showErrorLayout();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书有问题时不继续加载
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
                    } else if (!url.startsWith("http") && !url.startsWith("https")) {
                        // 拦截非 http(s) 链接，不跳转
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
                if (webResourceRequest.isForMainFrame()) {
                    showErrorLayout();
                }
            }
        };
    }

    private boolean isSameHost(String url) {
        if (url == null || myUrl == null) {
            return false;
        }
        String host = Uri.parse(myUrl).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    /**
     * The token, the flag 1, the device id and the user id are written into single-quoted JS
     * string literals for the page's recivetoken and recivetokenone functions, but only while the
     * current page is on the start URL's host.
     */
    public void loginSuccessEvent() {
        SPUtil.getToken();
        SPUtil.getDeviceId();
        if (webView != null && isSameHost(webView.getUrl())) {
            webView.loadUrl("javascript:recivetoken('" + SPUtil.getToken() + "',1,'" +
                    SPUtil.getDeviceId() + "','" + SPUtil.getUserId() + "')");

            webView.loadUrl("javascript:recivetokenone('" + SPUtil.getToken() + "',1,'" +
                    SPUtil.getDeviceId() + "')");
        }
    }

    /**
     * The page's own history is used up before the back key closes the host activity.
     */
    public void onBackKeyPressed() {
        if (webView != null) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                getActivity().finish();
            }
        } else {
            getActivity().finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (llRootContent!=null) llRootContent.removeAllViews();
        if (webView != null) {
            webView.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            if (webView != null) {
                webView.onPause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (webView != null && !isHidden()) {
                webView.onResume();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        onWebResume();
        if (!NetWorkUtils.isNetworkConnected() && !finishLoadFirstWeb) {
            showErrorLayout();
        }
    }

    /**
     * Sends an empty token with the flag 1 and the device id; unlike loginSuccessEvent it does not
     * check the page host first.
     */
    public void onTokenLoss() {
        if (webView != null) {
            webView.loadUrl("javascript:recivetoken('',1,'" + SPUtil.getDeviceId() + "')");
        }
    }

    public void onWebResume() {
        if (webView != null) {
            webView.loadUrl("javascript:onWebResume()");
        }
    }

    @Override
    public void refresh() {
        if (webView != null) {
            webView.stopLoading();
            webView.reload();
        }
    }

    public void setListener(IWebViewInterface listener) {
        this.listener = listener;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void setWebSetting() {
        WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setUseWideViewPort(true);// 自适应屏幕
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);//设置webview是否支持缩放
        settings.setBuiltInZoomControls(true);//设置内置的缩放控件。 若为false，则该WebView不可缩放
        settings.setDisplayZoomControls(false);//隐藏原生的缩放控件
        settings.setJavaScriptCanOpenWindowsAutomatically(true); // 通过 js 打开新的视图
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true); // 开启 DOM storage API 功能
        settings.setDatabaseEnabled(true);   //开启 database storage API 功能

        settings.setBlockNetworkImage(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        settings.setAppCacheEnabled(true);
        settings.setSaveFormData(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        webView.setWebViewClient(initWebViewClient());

        webView.setWebChromeClient(initWebChromeClient());

        //下载监听
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> IntentUtils.gotoDefaultWeb(WebViewFragment.this, url));

        // Retry from the error view calls refresh, which reloads the current page rather than the
        // start URL.
        loadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
        webView.addJavascriptInterface(new IWebViewJavaScriptInterface((WebViewActivity) getActivity(), this), "appInterface");
    }

    /**
     * 错误界面展示
     */
    protected void showErrorLayout() {
        if (loadingLayout != null) {
            loadingLayout.showError();
        }
        if (getActivity() instanceof RRActivity) {
            RRActivity activity = (RRActivity) getActivity();
            if (activity.commTitle != null && activity.commTitle.getVisibility() == View.GONE) {
                activity.setWhiteStatus();
                activity.commTitle.setVisibility(View.VISIBLE);
                activity.commTitle.init("");
            }
        }

    }


}
