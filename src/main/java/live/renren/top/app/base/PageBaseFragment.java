package live.renren.top.app.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import live.renren.top.kit.bean.LoginSuccessEvent;

/**
 * A page of a pager (or a tab), loaded lazily: loadData() runs once the page's view exists and the
 * page is visible, and again only after setInit(true) marks it for reloading. isInit is still true
 * while loadData() runs (pages set up their views on the first load) and false after it. setInitData() loads
 * a marked page at once (the page just selected). A new view (after the old one was destroyed)
 * marks the page again.
 *
 * Login changes reach pages through their parent (CommonUtils.setFragmentLogin): a shown page
 * handles loginSuccessEvent at once, the others keep the event and handle it when shown.
 */
public abstract class PageBaseFragment extends FragmentBase {

    /**
     * True while the page still has to (re)load its data.
     */
    protected boolean isInit = true;

    /**
     * Whether the page is the visible one in its pager (and not hidden).
     */
    protected boolean isVisible = true;

    /**
     * Set by pages that reload on every resume once their views are set up.
     */
    protected boolean isReload;

    /**
     * Set when the page was handed new data to show (setIntialized(true)); the page clears it once
     * it has shown it.
     */
    protected boolean isIntialized;

    /**
     * A login that happened while the page was not shown; handled when it is shown.
     */
    protected LoginSuccessEvent loginSuccessEvent;

    /**
     * Loads (or reloads) the page's data.
     */
    protected abstract void loadData();

    public boolean isInit() {
        return isInit;
    }

    /**
     * Marks the page for (re)loading (true) or as loaded (false); returns the page.
     */
    public PageBaseFragment setInit(boolean init) {
        this.isInit = init;
        return this;
    }

    /**
     * Loads a page marked by setInit(true) now, if its view exists.
     */
    public void setInitData() {
        if (isInit && getView() != null) {
            loadData();
            isInit = false;
        }
    }

    /**
     * With true the page got new data: it is shown now if the page is visible, otherwise when it
     * is shown.
     */
    public void setIntialized(boolean intialized) {
        this.isIntialized = intialized;
        if (intialized) {
            isInit = true;
            lazyLoad();
        }
    }

    /**
     * Loads the page when it is marked, has its view and is visible.
     */
    private void lazyLoad() {
        if (isInit && getView() != null && isVisible && !isHidden()) {
            loadData();
            isInit = false;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lazyLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isInit = true;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isVisibleToUser) {
            lazyLoad();
            replayLoginSuccessEvent();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            lazyLoad();
            replayLoginSuccessEvent();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        lazyLoad();
        replayLoginSuccessEvent();
    }

    /**
     * Whether the page is on screen: resumed, visible in its pager, not hidden, and inside a
     * parent that is on screen.
     */
    public boolean isShow() {
        if (!isResumed() || !isVisible || isHidden()) {
            return false;
        }
        Fragment parent = getParentFragment();
        if (parent instanceof PageBaseFragment) {
            return ((PageBaseFragment) parent).isShow();
        }
        return parent == null || parent.isVisible();
    }

    private void replayLoginSuccessEvent() {
        if (loginSuccessEvent != null && isShow()) {
            LoginSuccessEvent event = loginSuccessEvent;
            loginSuccessEvent = null;
            loginSuccessEvent(event);
        }
    }

    /**
     * Keeps a login that happened while the page was not shown.
     */
    public void setLoginSuccessEvent(LoginSuccessEvent loginSuccessEvent) {
        this.loginSuccessEvent = loginSuccessEvent;
    }

    /**
     * The user logged in. Pages override it to reload what depends on the user.
     */
    public void loginSuccessEvent(LoginSuccessEvent event) {
        this.loginSuccessEvent = null;
    }

    /**
     * The user was logged out. Pages override it to drop what depends on the user.
     */
    public void tokenTimeOut() {
        this.loginSuccessEvent = null;
    }

    /**
     * Reloads the page (pull to refresh, retry, a new filter). Pages override it.
     */
    public void refresh(boolean isRefresh) {
    }

    /**
     * Scrolls the page's list back to the top. Pages with a list override it.
     */
    public void scrollTop() {
    }

    /**
     * Selects a sub page (category) of the page. Pages with sub pages override it.
     */
    public void setIndex(int index) {
    }

    /**
     * The page at position became (onResumeBanner) or stopped being (onPauseBanner) the shown one,
     * so it can start or stop its banner and animations.
     */
    public void onResumeBanner(int position) {
    }

    public void onPauseBanner(int position) {
    }

    /**
     * Page statistics when the page is selected and left.
     */
    public void setUmengStartPageStatistics() {
        onPageStart(getClassName());
    }

    public void setUmengEndPageStatistics() {
        onPageEnd(getClassName());
    }
}
