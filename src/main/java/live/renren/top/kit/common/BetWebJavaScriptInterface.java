package live.renren.top.kit.common;

import android.webkit.JavascriptInterface;

import live.renren.top.app.BaseApp;
import live.renren.top.app.base.RRActivity;

/**
 * Script bridge of the betting page, added to its web view as "liveBetJavaScript". The page calls
 * these methods on the bridge thread; each one hands its work to the main thread.
 */
public class BetWebJavaScriptInterface {

    private final RRActivity activity;
    private final BetWebFragment betWebFragment;

    public BetWebJavaScriptInterface(RRActivity activity, BetWebFragment betWebFragment) {
        this.activity = activity;
        this.betWebFragment = betWebFragment;
    }

    /**
     * The betting token of the logged-in user ("" when there is none yet).
     */
    @JavascriptInterface
    public String getBetToken() {
        return BetWebFragment.betToken;
    }

    /**
     * The page needs an app login: opens the login page when logged out.
     */
    @JavascriptInterface
    public void login() {
        BaseApp.post(() -> {
            if (activity != null && !activity.isFinishing()) {
                activity.checkLogin();
            }
        });
    }

    /**
     * The page rejected the betting token: fetches the account again and reloads the page.
     */
    @JavascriptInterface
    public void reLogin() {
        BaseApp.post(() -> betWebFragment.reLogin(true, true, null));
    }

    /**
     * Shows the login panel with the given view type.
     */
    @JavascriptInterface
    public void showBetDialog(int type) {
        BaseApp.post(() -> betWebFragment.showBetDialog(type));
    }

    @JavascriptInterface
    public void closeBetDialog() {
        BaseApp.post(() -> betWebFragment.closeBetDialog(false));
    }

    /**
     * Back to the live screen below the betting page.
     */
    @JavascriptInterface
    public void goBackLive() {
        BaseApp.post(betWebFragment::goBackLive);
    }

    /**
     * The page scrolls a part of its own: false stops the screen's pager from taking the swipe.
     */
    @JavascriptInterface
    public void scrollEnable(boolean enable) {
        BaseApp.post(() -> betWebFragment.scrollEnable(enable));
    }
}
