/*
 * Builds a tabbed search results screen whose tabs depend on the page_type argument: four
 * SearchResultFragment tabs for 0, four SearchResultFragment2 tabs for 1, or one
 * SearchEventResultFragment tab with the indicator hidden for 2. afterViews creates the child
 * fragments, gives them to a PagerBaseAdapter and binds a MagicIndicator navigator to the
 * ViewPagerFixed. The position field is updated on each page change and shared by loadData and
 * loginSuccessEvent, so the CommonUtils helpers act on the selected child. refreshLiveList re-runs
 * search on chosen tabs.
 */
package live.renren.top.app.search;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import live.renren.top.R;
import live.renren.top.app.MyApp;
import live.renren.top.app.adapter.MatchDetailNavigatorAdapter;
import live.renren.top.app.base.PageBaseFragment;
import live.renren.top.app.base.RRActivity;
import live.renren.top.app.datasearch.SearchResultFragment2;
import live.renren.top.app.matchs.SearchEventResultFragment;
import live.renren.top.kit.base.PagerBaseAdapter;
import live.renren.top.kit.bean.LoginSuccessEvent;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.widgets.CommonNavigator;
import live.renren.top.kit.widgets.ViewPagerFixed;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class SearchListFragment extends PageBaseFragment {

    @BindView(R.id.page_LL)
    LinearLayout page_LL;
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.viewPager)
    public ViewPagerFixed viewpager;
    String TAG = "SearchListFragment";
    /**
     * Filled only by afterViews, which clears it first so a second call rebuilds the list instead
     * of appending; public, so other classes can read the child pages.
     */
    public List<PageBaseFragment> fragmentList = new ArrayList<>();

    /**
     * Index of the selected tab, starting at 0 and updated in onPageSelected; every CommonUtils
     * helper call here receives it.
     */
    int position = 0;
    /**
     * Read from the page_type argument; 0, 1 and 2 each pick a tab set, and any other value leaves
     * mTitles empty, so no child pages are created.
     */
    int pageType = 0;
    int type = 0;

    @Override
    public int getViewId() {
        return R.layout.activity_search_list;
    }

    @Override
    protected void loadData() {
        // Lets CommonUtils set up the child at the current index, the same call made on each page
        // change.
        CommonUtils.setInitFragmentData(fragmentList, position);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void loginSuccessEvent(LoginSuccessEvent event) {
        // Forwards the login event to the child list together with the current tab index.
        CommonUtils.setFragmentLogin(fragmentList, event, position);
    }

    @Override
    public void afterViews() {
        isReload = true;
        Bundle bundle = getArguments();
        // Without arguments, pageType and type keep their default 0, which gives the four-tab
        // layout.
        if (bundle != null) {
            pageType = bundle.getInt("page_type");
            type = bundle.getInt("type");
        }
        List<String> mTitles = new ArrayList<>();
        if (pageType == 0) {
            mTitles.add(UIUtils.getString(R.string.all));
            mTitles.add(UIUtils.getString(R.string.anchor));
            mTitles.add(UIUtils.getString(R.string.matchSchedule));
            mTitles.add(UIUtils.getString(R.string.live));
        } else if (pageType == 1) {
            mTitles.add(UIUtils.getString(R.string.all));
            mTitles.add(UIUtils.getString(R.string.match_event));
            mTitles.add(UIUtils.getString(R.string.team));
            mTitles.add(UIUtils.getString(R.string.player));
        } else if (pageType == 2) {
            mTitles.add(UIUtils.getString(R.string.matchSchedule));
            indicator.setVisibility(View.GONE);
        }

        fragmentList.clear();
        // One child per title; the first two layouts give each child its tab index as type and
        // this fragment as parent.
        for (int i = 0; i < mTitles.size(); i++) {
            if (pageType == 0) {
                SearchResultFragment searchSmallFragment = new SearchResultFragment();
                searchSmallFragment.setInit(true);
                searchSmallFragment.type = i;
                searchSmallFragment.parent = this;
                fragmentList.add(searchSmallFragment);
            } else if (pageType == 1) {
                SearchResultFragment2 searchSmallFragment = new SearchResultFragment2();
                searchSmallFragment.setInit(true);
                searchSmallFragment.type = i;
                searchSmallFragment.parent = this;
                fragmentList.add(searchSmallFragment);
            } else if (pageType == 2) {
                SearchEventResultFragment searchSmallFragment = new SearchEventResultFragment();
                searchSmallFragment.setInit(true);
                // Fixed at 2 regardless of i; with a single title the loop runs once.
                searchSmallFragment.type = 2;
                fragmentList.add(searchSmallFragment);
            }
        }
        PagerBaseAdapter pagerAdapter = new PagerBaseAdapter(getChildFragmentManager(), fragmentList);
        viewpager.setAdapter(pagerAdapter);
        // The limit equals the page count (4, or 1 for pageType 2), so every page stays within the
        // limit and is kept alive while swiping.
        viewpager.setOffscreenPageLimit(fragmentList.size());

        RRActivity activity = (RRActivity) getActivity();
        MatchDetailNavigatorAdapter mNavigatorAdapter = new MatchDetailNavigatorAdapter(activity, mTitles, viewpager);
        CommonNavigator commonNavigator = new CommonNavigator(activity);
        commonNavigator.setNeedSetTitleWidth(true);

        // Adjust mode is on only when MyApp.language is 0.
        if (MyApp.language == 0) {
            commonNavigator.setAdjustMode(true);
        } else {
            commonNavigator.setAdjustMode(false);
        }
        commonNavigator.setAdapter(mNavigatorAdapter);
        indicator.setNavigator(commonNavigator);
        // Binding makes the indicator follow swipes and selections of the pager.
        ViewPagerHelper.bind(indicator, viewpager);

        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int _position) {
                position = _position;
                CommonUtils.setInitFragmentData(fragmentList, position);
                if (activity != null) {
                    // enableDirection receives true only while the first tab is shown, false for
                    // every other tab.
                    if (_position == 0) {
                        activity.enableDirection(true);
                    } else {
                        activity.enableDirection(false);
                    }
                }
            }
        });
    }

    public int getViewPagePosition() {
        // Before the view is bound there is no pager, so the first index 0 is reported.
        if (viewpager != null) {
            return viewpager.getCurrentItem();
        }
        return 0;
    }


    /**
     * Calls search(true) on tabs 0, 2 and 3, skipping tab 1; each child is cast to
     * SearchResultFragment, the class afterViews creates for pageType 0. Exceptions inside the
     * loop are caught and their stack trace printed, so nothing propagates to the caller.
     */
    public void refreshLiveList() {
        if (CommonUtils.ListNotNull(fragmentList)) {
            try {
                for (int x = 0; x < fragmentList.size(); x++) {
                    SearchResultFragment baseFragment = (SearchResultFragment) fragmentList.get(x);
                    if (x == 0 || x == 2 || x == 3) {
                        baseFragment.search(true);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
