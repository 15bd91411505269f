package live.renren.top.kit.common;

import android.os.Bundle;
import android.text.TextUtils;

import live.renren.top.R;
import live.renren.top.app.base.RRActivity;
import live.renren.top.kit.bean.LoginSuccessEvent;
import live.renren.top.kit.events.TokenTimeOutEvent;

/**
 * Screen showing one web page (R.string.WebViewActivity): the "url" extra is loaded in a
 * WebViewFragment under the title bar. A "title" extra is kept as the bar's title; without one
 * the bar shows the title of the page loaded. The back key goes back in the page's history before
 * it closes the screen.
 */
public class WebViewActivity extends RRActivity implements IWebViewInterface {

    private WebViewFragment webViewFragment;
    /**
     * The title given by the opener; empty when the page's own title is shown.
     */
    private String fixedTitle;

    @Override
    public int getViewId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void afterViews() {
        fixedTitle = getStringParam("title");
        if (commTitle != null) {
            commTitle.init(fixedTitle);
        }
        webViewFragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", getStringParam("url"));
        bundle.putString("title", fixedTitle);
        bundle.putString("is_activity", "true");
        webViewFragment.setArguments(bundle);
        webViewFragment.setListener(this);
        replace(R.id.fl_web_content, webViewFragment);
    }

    @Override
    public void setTitle(String title) {
        if (TextUtils.isEmpty(fixedTitle) && commTitle != null) {
            commTitle.getTvTitle().setText(title == null ? "" : title);
        }
    }

    /**
     * Nothing more to do once a page has loaded: the fragment has already replaced its loading
     * view by the page and reported the title.
     */
    @Override
    public void fishing() {
    }

    @Override
    public void onBackPressed() {
        if (webViewFragment != null && webViewFragment.isAdded()) {
            webViewFragment.onBackKeyPressed();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * After a login the page gets the new token.
     */
    @Override
    public void loginSuccessEvent(LoginSuccessEvent event) {
        super.loginSuccessEvent(event);
        if (webViewFragment != null && webViewFragment.isAdded()) {
            webViewFragment.loginSuccessEvent();
        }
    }

    /**
     * When the login is lost the page is told it has no token any more.
     */
    @Override
    public void onTokenLoss(TokenTimeOutEvent event) {
        super.onTokenLoss(event);
        if (webViewFragment != null && webViewFragment.isAdded()) {
            webViewFragment.onTokenLoss();
        }
    }
}
