package live.renren.top.kit.common;

import live.renren.top.kit.interfaces.SucceedCallBackListener;

/**
 * What the betting page (BetWebFragment) offers to its login panel (BetDialogFragment) and to the
 * page's script bridge (BetWebJavaScriptInterface).
 */
public interface IBetDialogInterface {

    /**
     * Shows the panel over the page with the given view type (see BetDialogFragment.BetLoginView).
     */
    void showBetDialog(int type);

    /**
     * Hides the panel; with dealy true it goes after a second and the betting page is left for
     * the screen below.
     */
    void closeBetDialog(boolean dealy);

    /**
     * Fetches the betting account (its token) again. showDialog shows the loading dialog
     * meanwhile, needRefresh reloads the page afterwards; listener gets whether it worked.
     */
    void reLogin(boolean showDialog, boolean needRefresh, SucceedCallBackListener<Boolean> listener);

    /**
     * Reloads the betting page.
     */
    void refreshBet();

    /**
     * Leaves the betting page for the live screen it was opened over.
     */
    void goBackLive();
}
