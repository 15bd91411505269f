/*
 * Hosts the match data tabs of a live room: it picks the pages by sport id, builds them with the
 * current match ids, and shows them in a view pager under a tab indicator. setMatchId stores the
 * ids and forwards them to any pages already built. afterViews runs initView, which either rewires
 * kept pages to the new views or builds the pages after a delay once the fragment is attached.
 * Selecting a page, or calling handlerHandicap, tells the exponent page through getHandicap
 * whether it is on screen, and loadData and refreshAllData hand pages to
 * CommonUtils.setInitFragmentData.
 */
package live.renren.top.app.live;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import live.renren.top.R;
import live.renren.top.app.BaseApp;
import live.renren.top.app.adapter.RRNavigatorTabAdapter;
import live.renren.top.app.base.PageBaseFragment;
import live.renren.top.kit.base.PagerBaseAdapter;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.widgets.CommonNavigator;
import live.renren.top.kit.widgets.ViewPagerFixed;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class LiveMatchDataAllFragment extends PageBaseFragment {
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.viewPager)
    ViewPagerFixed viewPager;
    LiveMatchFragment liveMatchInfoFragment;//比赛
    LiveAnalyseFragment liveAnalyseFragment;//分析
    LiveExponentFragment liveExponentFragment;//指数
    LiveFormationFragment liveFormationFragment;//阵容
    ESportsExponentFragment eSportsExponentFragment;//电竞指数
    ESportsFormationFragment eSportsFormationFragment;//电竞阵容
    ESportsMatchFragment eSportsMatchFragment;//电竞比赛
    ESportsAnalyseFragment eSportsAnalyseFragment;//电竞分析
    String sport_id, matchId;
    /**
     * Passed only to the e-sports match page, and for sport "104" that page gets 2 instead.
     */
    int setNum = 0;
    /**
     * Runs parallel to fragmentList: the title at index i labels page i, and setHandicap relies on
     * this to find the exponent page by its title.
     */
    private     List<String>             mTitles       = new ArrayList<>();
    public      List<PageBaseFragment> fragmentList  = new ArrayList<>();
    /**
     * Index of the page on screen. onPageSelected keeps it current, notifyTab resets it to 0, and
     * loadData reads it.
     */
    int position = 0;

    @Override
    public int getViewId() {
        return R.layout.fragment_live_matchdata_all;
    }

    /**
     * 设置赛事id
     */

    public void setMatchId(String sport_id, String matchId, int setNum) {
        this.sport_id = sport_id;
        this.matchId = matchId;
        this.setNum = setNum;
        // Before the pages are built, fragmentList is empty and nothing is forwarded;
        // addMatchDataFragment_4 reads the new fields when it builds them.
        setSubfragmentMatchId();
    }

    private String              anchor_id;

    @Override
    protected void afterViews() {
        isReload = true;
        initView();
    }

    /**
     * When isJoin is true the current page is reported, so the exponent page gets type 1 only if
     * it is on screen. When it is false, -1 is passed, which matches no tab, so the exponent page
     * gets type 0.
     */
    public void handlerHandicap(boolean isJoin) {
        if (isJoin) {
            if (viewPager != null)
                setHandicap(viewPager.getCurrentItem());
        } else {
            setHandicap(-1);
        }
    }

    private void setHandicap(int position) {
        if (mTitles == null || fragmentList == null) return;
        // A size mismatch means titles and pages are out of step, and an index found in one would
        // not point at the same tab in the other.
        if (fragmentList.size() != mTitles.size()) return;

        int index = mTitles.indexOf(UIUtils.getString(R.string.exponent));
        // The exponent tab is found by its title. If that title is not in the list yet, the call
        // is tried again after 100 ms while the view waits for its pages (the pager has no
        // adapter yet). Built pages without that title (sport "104") have no exponent tab, and
        // without the view nothing is tried again.
        if (index < 0) {
            if (viewPager != null && viewPager.getAdapter() == null)
                BaseApp.postDelayed(() -> {
                    setHandicap(position);
                }, 100);
            return;
        }
        // For sport "1" the exponent title is at index 2, so position 2 gives type 1 and any other
        // position, or -1, gives 0. LiveExponentFragment.getHandicap sends a request only when the
        // type differs from the one it last sent.
        int type = position == index ? 1 : 0;
        PageBaseFragment fragment = fragmentList.get(index);
        // Football and basketball use LiveExponentFragment and "101" uses ESportsExponentFragment,
        // so only the matching branch runs.
        if (fragment instanceof LiveExponentFragment) {
            LiveExponentFragment liveExponentFragment = (LiveExponentFragment) fragment;
            liveExponentFragment.getHandicap(type);
        }
        if (fragment instanceof ESportsExponentFragment) {
            ESportsExponentFragment eSportsExponentFragment = (ESportsExponentFragment) fragment;
            eSportsExponentFragment.getHandicap(type);
        }
    }

    void addMatchDataFragment_4() {
        // Both lists are cleared and rebuilt together, so titles and pages keep the same length
        // and order. A sport id other than "1", "2", "101" or "104" leaves both empty, and
        // notifyTab then shows no tabs.
        mTitles.clear();
        fragmentList.clear();
        if ("1".equals(sport_id) || "2".equals(sport_id)) {//（1：足球，2：篮球）
            mTitles.add(UIUtils.getString(R.string.match_result));
            mTitles.add(UIUtils.getString(R.string.analyse));
            mTitles.add(UIUtils.getString(R.string.exponent));
            mTitles.add(UIUtils.getString(R.string.formation));
            liveMatchInfoFragment = new LiveMatchFragment(1);//比赛
            liveMatchInfoFragment.setMatchId(sport_id, matchId);
            fragmentList.add(liveMatchInfoFragment);
            liveAnalyseFragment = new LiveAnalyseFragment(1);//分析
            liveAnalyseFragment.setMatchId(sport_id, matchId);
            fragmentList.add(liveAnalyseFragment);
            liveExponentFragment = new LiveExponentFragment(1);
            // Each page gets the ids before it is added; LiveExponentFragment has no view yet, so
            // this only stores them there.
            liveExponentFragment.setMatchId(sport_id, matchId);
            fragmentList.add(liveExponentFragment);
            liveFormationFragment = new LiveFormationFragment(1);
            liveFormationFragment.setMatchId(sport_id, matchId);
            fragmentList.add(liveFormationFragment);
        } else if ("101".equals(sport_id)) {//（101：电竞）
            mTitles.add(UIUtils.getString(R.string.match_result));
            mTitles.add(UIUtils.getString(R.string.analyse));
            mTitles.add(UIUtils.getString(R.string.exponent));
            mTitles.add(UIUtils.getString(R.string.contestant));
            eSportsMatchFragment = new ESportsMatchFragment(1);//比赛
            eSportsMatchFragment.setMatchId(sport_id, matchId, setNum);
            fragmentList.add(eSportsMatchFragment);
            eSportsAnalyseFragment = new ESportsAnalyseFragment(1);//分析
            eSportsAnalyseFragment.setMatchId(sport_id, matchId);
            fragmentList.add(eSportsAnalyseFragment);
            eSportsExponentFragment = new ESportsExponentFragment(1);
            eSportsExponentFragment.setMatchId(sport_id, matchId);
            fragmentList.add(eSportsExponentFragment);
            eSportsFormationFragment = new ESportsFormationFragment(1);
            eSportsFormationFragment.setMatchId(sport_id, matchId);
            fragmentList.add(eSportsFormationFragment);
        } else if ("104".equals(sport_id)) {//（104：电竞）
            mTitles.add(UIUtils.getString(R.string.match_result));
            mTitles.add(UIUtils.getString(R.string.analyse));
            eSportsMatchFragment = new ESportsMatchFragment(1);//比赛
            eSportsMatchFragment.setMatchId(sport_id, matchId, 2);
            fragmentList.add(eSportsMatchFragment);
            eSportsAnalyseFragment = new ESportsAnalyseFragment(1);//分析
            eSportsAnalyseFragment.setMatchId(sport_id, matchId);
            fragmentList.add(eSportsAnalyseFragment);
        }

        notifyTab();
    }

    void notifyTab() {
        RRNavigatorTabAdapter mNavigatorTabAdapter = new RRNavigatorTabAdapter(getContext(), mTitles, viewPager, UIUtils.getColor(R.color.color_gray7), UIUtils.getColor(R.color.rr_navigator_select), 14, 1.0f, null);
        PagerBaseAdapter pagerAdapter = new PagerBaseAdapter(getChildFragmentManager(), fragmentList);
        viewPager.setAdapter(pagerAdapter);
        // A new adapter starts at page 0, so loadData reads the page shown and not an index the
        // old pages had.
        position = 0;
        viewPager.setOffscreenPageLimit(fragmentList.size());
        CommonNavigator mNavigatorTab = new CommonNavigator(getContext());
        mNavigatorTab.setAdapter(mNavigatorTabAdapter);
        // With fewer than four tabs, each tab takes a quarter of the screen width instead of
        // stretching. For example, sport "104" has 2 tabs, each screenWidth / 4 wide, filling half
        // the row.
        if (fragmentList.size() < 4) {
            mNavigatorTab.setAdjustMode(false);
            mNavigatorTab.setItemWidth(UIUtils.getScreenWidth(getContext()) / 4);
        } else {
            mNavigatorTab.setAdjustMode(true);
        }
        indicator.setNavigator(mNavigatorTab);
        // Listeners from an earlier notifyTab, including the one the earlier ViewPagerHelper.bind
        // added, are removed so that each page change is handled once; bind at the end adds the
        // indicator's listener back.
        if (viewPager != null)
            viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // setHandicap runs first with the new index. position is stored before
                // setInitFragmentData, so a later loadData reads the same page.
                setHandicap(position);
                LiveMatchDataAllFragment.this.position = position;
                CommonUtils.setInitFragmentData(fragmentList, position);
            }
        });
        ViewPagerHelper.bind(indicator, viewPager);

    }

    void initView() {
        // If pages for this sport are already built (the view was made again), the current ids
        // are pushed and the new views are wired to those pages. Otherwise the pages are built
        // 500 ms later, with a retry every 500 ms while getChildFragmentManager throws
        // IllegalStateException because the fragment is not attached; it is asked only while the
        // view exists, so a fragment removed before then is not tried again.
        if (("1".equals(sport_id) || "2".equals(sport_id)) && fragmentList.size() > 0 && fragmentList.get(0) instanceof LiveMatchFragment) {
            setSubfragmentMatchId();
            notifyTab();
        } else if (("101".equals(sport_id) || "104".equals(sport_id)) && fragmentList.size() > 0 && fragmentList.get(0) instanceof ESportsMatchFragment) {
            setSubfragmentMatchId();
            notifyTab();
        } else {
            BaseApp.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (viewPager != null && getChildFragmentManager() != null)
                            addMatchDataFragment_4();
                    } catch (IllegalStateException e) {
                        BaseApp.getMainHandler().postDelayed(this, 500);
                    }

                }
            }, 500);
        }
    }

    @Override
    protected void loadData() {
        // Only the page at position is marked and handed on, and nothing happens when
        // CommonUtils.ListNotNull rejects the list.
        if (CommonUtils.ListNotNull(fragmentList)) {
            PageBaseFragment fragment = fragmentList.get(position);
            if (fragment != null) {
                fragment.setInit(true);
                CommonUtils.setInitFragmentData(fragmentList, position);
            }
        }
    }

    public void refreshAllData() {
        if (CommonUtils.ListNotNull(fragmentList)) {
            // Unlike loadData, this marks every index and hands each to setInitFragmentData in
            // turn, so pages off screen are refreshed too.
            for (int i = 0; i < fragmentList.size(); i++) {
                PageBaseFragment fragment = fragmentList.get(i);
                if (fragment != null) {
                    fragment.setInit(true);
                    CommonUtils.setInitFragmentData(fragmentList, i);
                }
            }
        }
    }

    /**
     * 设置所有子fragment的赛事id
     */
    void setSubfragmentMatchId() {
        if (fragmentList.size() > 0) {
            // The branch follows which page fields are set: the football and basketball pages are
            // checked first, then the e-sports ones.
            if (liveMatchInfoFragment != null) {
                liveMatchInfoFragment.setMatchId(sport_id, matchId);
                liveAnalyseFragment.setMatchId(sport_id, matchId);
                liveExponentFragment.setMatchId(sport_id, matchId);
                liveFormationFragment.setMatchId(sport_id, matchId);
            } else if (eSportsMatchFragment != null) {
                eSportsMatchFragment.setMatchId(sport_id, matchId, setNum);
                eSportsAnalyseFragment.setMatchId(sport_id, matchId);

                // For "104" only the match and analysis pages are built, so while no "101" pages
                // exist these two fields stay null and are skipped.
                if (eSportsExponentFragment != null) {
                    eSportsExponentFragment.setMatchId(sport_id, matchId);
                    eSportsFormationFragment.setMatchId(sport_id, matchId);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        if (fragmentList.size() > 0) {
            for (PageBaseFragment fragment : fragmentList) {
                fragment.onDestroy();
            }
        }
        super.onDestroy();
    }
}
