package live.renren.top.app.live;

import android.os.Bundle;

import live.renren.top.R;
import live.renren.top.app.base.PageBaseFragment;
import live.renren.top.kit.common.BetWebFragment;

/**
 * The "bet" tab of a live room or match page: it holds a BetWebFragment showing the betting page
 * given in the arguments ("url"; the same arguments go to the web page). The host keeps the tab
 * and calls loadUrl / cleanWebPage when the room changes; the web page is paused while the tab
 * is not shown.
 */
public class LiveBetFragment extends PageBaseFragment {

    public BetWebFragment betWebFragment;

    private BetWebFragment.BetWebListener betWebListener;

    public void setBetWebListener(BetWebFragment.BetWebListener betWebListener) {
        this.betWebListener = betWebListener;
        if (betWebFragment != null) {
            betWebFragment.setBetWebListener(betWebListener);
        }
    }

    @Override
    public int getViewId() {
        return R.layout.fragment_live_bet;
    }

    @Override
    protected void afterViews() {
        betWebFragment = (BetWebFragment) getChildFragmentManager().findFragmentById(R.id.fl_bet_content);
        if (betWebFragment == null) {
            betWebFragment = new BetWebFragment();
            Bundle arguments = getArguments();
            betWebFragment.setArguments(arguments != null ? new Bundle(arguments) : new Bundle());
            addFragment(R.id.fl_bet_content, betWebFragment);
        }
        betWebFragment.setBetWebListener(betWebListener);
    }

    @Override
    protected void loadData() {
    }

    /**
     * Shows url in the betting page; before the page exists it becomes the page's first url.
     */
    public void loadUrl(String url) {
        Bundle arguments = getArguments();
        if (arguments == null) {
            arguments = new Bundle();
            if (!isStateSaved()) {
                setArguments(arguments);
            }
        }
        arguments.putString("url", url);
        if (betWebFragment != null && betWebFragment.getView() != null) {
            betWebFragment.loadUrl(url);
        } else if (betWebFragment != null && betWebFragment.getArguments() != null) {
            betWebFragment.getArguments().putString("url", url);
        }
    }

    /**
     * Empties the betting page (before a new url is loaded).
     */
    public void cleanWebPage() {
        if (betWebFragment != null) {
            betWebFragment.cleanWebPage();
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The host pauses the page (myPause) when the tab is left; it runs again when shown.
        if (isVisibleToUser && betWebFragment != null && betWebFragment.getWebView() != null && betWebFragment.isResumed()) {
            betWebFragment.getWebView().onResume();
            betWebFragment.getWebView().resumeTimers();
        }
    }

    @Override
    public void onDestroy() {
        if (betWebFragment != null) {
            betWebFragment.myDestroy();
        }
        super.onDestroy();
    }
}
