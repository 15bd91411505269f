/*
 * Shows a team's detail page for sport ids "1" and "2": it reads the team, sport and event ids
 * from the intent, fetches the team header from AppService.URL_TEAM_TOP, fills the collapsing
 * header and builds a tabbed pager of fragments. refresh shows a loading view or dialog and calls
 * getData. On success, getData picks the current season index, renders the header through
 * setTitleDetail and calls initFragment. The fields data, currentIndex, position and fragmentList
 * are shared by these steps. The season picker in filter_SL changes currentIndex and reloads the
 * fragments, and getYear turns currentIndex into a season id. onNewIntent swaps in new ids and an
 * empty fragment list before it refreshes.
 */
package live.renren.top.app.data;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.adapter.MatchDetailNavigatorAdapter;
import live.renren.top.app.base.PageBaseFragment;
import live.renren.top.app.commonData.BestEnum;
import live.renren.top.app.live.LiveExponentFragment;
import live.renren.top.kit.base.PagerBaseAdapter;
import live.renren.top.kit.bean.TeamDetailTopData;
import live.renren.top.kit.interfaces.SucceedCallBackListener;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.utils.LogUtils;
import live.renren.top.kit.utils.PickString3ListUtil;
import live.renren.top.kit.utils.StatusBarUtil;
import live.renren.top.kit.utils.glide.GlideUtil;
import live.renren.top.kit.widgets.CommTitle;
import live.renren.top.kit.widgets.CommonNavigator;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.ViewPagerFixed;
import live.wildfire.chat.kit.widget.shadowLayout.ShadowLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

/**
 * Reuses EventDetailActivity's layout (getViewId returns activity_event_detail) and its flow, but
 * swaps in team data, team tabs and a team score fragment.
 */
public class TeamDetailActivity extends EventDetailActivity implements View.OnClickListener {

    @BindView(R.id.collect_IM)
    ImageView collect_IM;
    @BindView(R.id.dataType_TV)
    TextView dataType_TV;
    @BindView(R.id.progress_LL)
    LinearLayout progress_LL;
    @BindView(R.id.filter_SL)
    ShadowLayout filter_SL;
    @BindView(R.id.contentTitle_LL)
    LinearLayout contentTitle_LL;
    @BindView(R.id.event_IM_0)
    ImageView event_IM_0;
    @BindView(R.id.title_TV)
    TextView title_TV;
    @BindView(R.id.titleContent_RL)
    RelativeLayout titleContent_RL;
    @BindView(R.id.event_IM)
    ImageView event_IM;
    @BindView(R.id.event_TV)
    TextView event_TV;
    @BindView(R.id.eventEnglish_TV)
    TextView eventEnglish_TV;
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.ll_topView)
    LinearLayout llTopView;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.viewPager)
    ViewPagerFixed viewPager;
    @BindView(R.id.loading)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.fl_top_content)
    FrameLayout flTopContent;
    @BindView(R.id.fl_title_content)
    FrameLayout flTitleContent;
    @BindView(R.id.comm_title)
    CommTitle commTitle;
    @BindView(R.id.goCurrent_IM)
    TextView goCurrent_IM;


    /**
     * mTitles and fragmentList are parallel: the title at index i labels the fragment at index i,
     * and initFragment fills both together.
     */
    private List<String> mTitles = new ArrayList<>();
    private List<PageBaseFragment> fragmentList = new ArrayList<>();

    //当前的ViewPager index
    private int position = 0;

    private String sportId;

    private String teamId;

    private String eventId;


    //判断是否需要修改返回按钮为黑色
    private boolean isHide = false;
    private TextView tvTitle;
    private TextView tvFunction;

    /**
     * Null until a response parses. onUiFailure uses this to choose between the full error page
     * (no data yet) and a toast (earlier data still shown).
     */
    public TeamDetailTopData data = null;
    /**
     * Kept in a field so the picker's own callback can close it.
     */
    PickString3ListUtil pickMonthUtil;
    private long lastRefresh = -1;

    LiveExponentFragment liveExponentFragment;

    @Override
    public int getViewId() {
        return R.layout.activity_event_detail;
    }

    @Override
    public void afterViews() {
        contentTitle_LL.setVisibility(View.GONE);
        commTitle.setAlpha(0);
        commTitle.init("");
        tvTitle = commTitle.getTvTitle();
        tvTitle.setTextSize(15);
        tvFunction = commTitle.getTvFunction();
        tvFunction.setVisibility(View.GONE);
        teamId = getStringParam("team_id");
        sportId = getStringParam("sport_id");
        eventId = getStringParam("event_id");
        // Only sport ids "1" and "2" have a tab set in initFragment, so any other id closes the
        // page; finish only schedules the close, so the setup below still runs.
        if (!"1".equals(sportId) && !"2".equals(sportId)) {
            finish();
        }
        mLoadingLayout.setRetryListener(this);
        setTitleBar();
        appbar.removeOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, i) -> setTitleStyle(appBarLayout, i));
        // Each app bar offset change cross-fades the collapsed and expanded titles through
        // setTitleStyle.
        appbar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, i) -> setTitleStyle(appBarLayout, i));
        //避免点击不了
        appbar.bringToFront();
        // Passes true because nothing is on screen yet, so the full-page loading view is used
        // instead of a dialog.
        refresh(true);
        progress_LL.setVisibility(View.GONE);
        collect_IM.setVisibility(View.GONE);
    }


    /**
     * 设置titlebar
     */
    private void setTitleBar() {
        // Both title containers are padded down by the status bar height so their content starts
        // below it; the top area then grows by that same height.
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(getContext());
        UIUtils.setPadding(getContext(), flTitleContent, 0, UIUtils.px2dip(statusBarHeight), 0, 0);
        UIUtils.setPadding(getContext(), flTopContent, 0, UIUtils.px2dip(statusBarHeight), 0, 0);
        flTopContent.getLayoutParams().height = UIUtils.dip2px(156) + statusBarHeight;

        // Height the app bar keeps when fully collapsed: status bar, title bar and 40dp. For
        // example, a 63px status bar, a 144px title dimension and 40dp = 120px at density 3 give
        // 327px.
        float minHeight = statusBarHeight + getResources().getDimension(R.dimen.comm_title_height) + UIUtils.dip2px(40);

        llTopView.setMinimumHeight((int) minHeight);
    }

    /**
     * 设置数据到头部
     */
    private void setTitleDetail(TeamDetailTopData data) {
        // Stored in the field as well, so getYear and filter_SL read the same object that was
        // rendered.
        this.data = data;
        if (this.data != null) {
            tvTitle.setText(data.name_zh);
            title_TV.setText(data.name_zh);
            event_TV.setText(data.name_zh);
            eventEnglish_TV.setText(data.name_en);
            UIUtils.setMargins(TeamDetailActivity.this, tvTitle, 38, 0, 64, 0);
            GlideUtil.loadImage(data.logo, event_IM, R.drawable.ic_data_team_portrait);
            GlideUtil.loadImage(data.logo, event_IM_0, R.drawable.ic_data_team_portrait);
            // The season filter appears only when list_time_2 has entries. Its label uses
            // currentIndex, which getData has already set to the current season.
            if (data.getList_time_2() != null && data.getList_time_2().size() > 0) {
                filter_SL.setVisibility(View.VISIBLE);
                dataType_TV.setText(data.getList_time_2().get(currentIndex));
            } else {
                filter_SL.setVisibility(View.GONE);
            }
            // Header background uses the team's primary_color when present; otherwise it falls
            // back to color_not_hot.
            if (!TextUtils.isEmpty(data.primary_color)) {
                fl_top_content.setBackgroundColor(UIUtils.myParseColor(data.primary_color));
            } else {
                fl_top_content.setBackgroundColor(UIUtils.getColor(R.color.color_not_hot));
            }
        }
    }

    /**
     * 设置标题栏样式
     */
    private void setTitleStyle(AppBarLayout appBarLayout, int i) {
        // Fades are skipped while the loading view is up, so scrolling during a load does not
        // change the titles.
        if (mLoadingLayout != null && mLoadingLayout.isLoading()) {
            return;
        }
        int offset = Math.abs(i);
        int totalScrollRange = appBarLayout.getTotalScrollRange();
        // i is negative as the bar collapses, hence abs. For example, offset 150 of a 300 range
        // gives alpha 0.5: the small title is half visible and the large header is half faded.
        // Fully expanded gives 0, fully collapsed gives 1.
        float alpha = (offset / (totalScrollRange * 1.0f));
        smallTitle_RL.setAlpha(alpha);
        titleContent_RL.setAlpha(1 - alpha);
    }

    @Override
    public String getYear() {
        // Uses list_time while the picker shows list_time_2, so the two lists are read as lining
        // up index by index. Returns "" when there is no data or no season list.
        if (data != null && CommonUtils.ListNotNull(data.list_time)) {
            return data.list_time.get(currentIndex).season_ids;
        }
        return "";
    }

    /**
     * Index of the chosen season in list_time and list_time_2. getData sets it from is_current,
     * and the picker sets it when the user chooses.
     */
    int currentIndex = 0;

    @OnClick(R.id.filter_SL)
    @Override
    void filter_SL() {
        // The picker opens only once data exists and there is at least one season to choose.
        if (data != null && data.getList_time_2() != null && data.getList_time_2().size() >= 1) {
            ArrayList<String> itemList = data.getList_time_2();
            // Preselects the current season in the first column; the other two columns get no
            // lists and start at 0.
            pickMonthUtil = new PickString3ListUtil(getActivity(), itemList, null, null, new int[]{currentIndex, 0, 0}, new SucceedCallBackListener<int[]>() {
                @Override
                public void succeedCallBack(@Nullable int[] o) {
                    goCurrent_IM.setVisibility(View.GONE);
                    pickMonthUtil.close();
                    // o[0] is the chosen row of the first column and becomes the new season index.
                    currentIndex = o[0];
                    dataType_TV.setText(itemList.get(currentIndex));
                    // Every fragment is flagged, since the season applies to all tabs. Only the
                    // visible position is then handed to setInitFragmentData.
                    for (PageBaseFragment fragment : fragmentList) {
                        fragment.setInit(true);
                    }
                    CommonUtils.setInitFragmentData(fragmentList, position);
                }
            });
            pickMonthUtil.showPick();
        }

    }

    /**
     * 刷新数据
     */
    @Override
    public void refresh(boolean showLoading) {
        // true uses the full-page loading view; false uses a dialog, which both getData callbacks
        // close.
        if (showLoading) {
            if (mLoadingLayout != null) {
                mLoadingLayout.showLoading();
            }
        } else {
            showDialog();
        }
        // No callback, since refresh callers do not need the success flag.
        getData(null);
    }


    /**
     * 获取球队头部数据
     */
    private void getData(SucceedCallBackListener callBackListener) {
        // The three intent ids go out as request parameters; all three are null when the intent
        // lacks them.
        AppService.Instance().commonGetRequest(AppService.URL_TEAM_TOP, new HashMap<String, String>() {{
            put("event_id", eventId);
            put("sport_id", sportId);
            put("team_id", teamId);
        }}, new AppService.CommonCallback() {
            @Override
            public void onUiFailure(int code, String msg) {
                // The dialog is closed on failure as on success, whichever way refresh opened it.
                closeDialog();
                if (callBackListener != null) {
                    callBackListener.succeedCallBack(false);
                }
                if (mLoadingLayout != null) {
                    // With no earlier data the whole page switches to the error state. Otherwise
                    // only a toast appears and the old header stays.
                    if (data == null) {
                        mLoadingLayout.showError();
                        setErrorLayout("");
                    } else {
                        toast(msg);
                    }
                }
            }

            @Override
            public void onUiSuccess(Object o) {
                // If the activity no longer has a context, the response is dropped before any view
                // is touched.
                if (getContext() == null) {
                    return;
                }
                closeDialog();
                boolean isSuccess;
                // Overwrites data even when parsing yields null, which then takes the empty branch
                // below.
                data = HandlerJsonUtils.handlerJson(o.toString(), TeamDetailTopData.class);
                if (data != null) {
                    // The last entry with is_current "1" wins; if none match, currentIndex is 0.
                    currentIndex = 0;
                    for (int i = 0; data.list_time != null && i < data.list_time.size(); i++) {
                        if (data.list_time.get(i).is_current.equals("1")) {
                            currentIndex = i;
                        }
                    }
                    isSuccess = true;
                    // The content view is shown before the header is filled, and the title bar
                    // starts transparent with white text over the coloured header.
                    mLoadingLayout.showContent();
                    commTitle.setAlpha(0);
                    setWhiteText();

                    tvFunction.setVisibility(View.VISIBLE);
                    flTitleContent.setBackgroundResource(R.color.transparent);
                    setTitleDetail(data);
                    // Tabs are only built on the first successful load, and on the first after a
                    // new intent; see initFragment.
                    initFragment();
                    contentTitle_LL.setVisibility(View.VISIBLE);
                } else {
                    isSuccess = false;
                    // A response that does not parse shows the empty state, and then the same
                    // title styling as a network error.
                    mLoadingLayout.showEmpty();
                    contentTitle_LL.setVisibility(View.GONE);
                    setErrorLayout("");
                }
                if (callBackListener != null) {
                    callBackListener.succeedCallBack(isSuccess);
                }
            }
        });
    }

    /**
     * 设置错误页数据
     *
     * @param errorMessage
     */
    private void setErrorLayout(String errorMessage) {
        // Without a coloured header, the title bar turns opaque white with dark text so it stays
        // readable.
        setBlackText();
        if (commTitle != null) {
            commTitle.setAlpha(1);
        }
        if (tvTitle != null) {
            tvTitle.setText(errorMessage);
        }
        if (flTopContent != null) {
            flTopContent.setAlpha(1);
            flTitleContent.setBackgroundResource(R.color.color_fff);
        }
        contentTitle_LL.setVisibility(View.GONE);
    }


    @Override
    public void onClick(View view) {
        // retry_LL belongs to the loading layout, which uses this activity as its retry listener.
        // A retry reloads with the full loading view.
        if (view.getId() == R.id.retry_LL) {
            refresh(true);
        }
    }


    /**
     * 初始化fragment
     */
    private void initFragment() {
        // When checkBottomEmpty reports the season list empty, no tabs are built.
        if (checkBottomEmpty(data.list_time)) {
            return;
        }
        // Tabs are built once per page list. Later loads reuse the existing fragments and the ids
        // they were created with; onNewIntent starts a new list, so they are built again.
        if (fragmentList.size() == 0) {
            fragmentList.clear();
            mTitles.clear();
            // Sport "1" gets five tabs including a score ranking; sport "2" gets four without it.
            // The titles are added in the same order as their fragments.
            if ("1".equals(sportId)) {
                mTitles.add(UIUtils.getString(R.string.information));
                mTitles.add(UIUtils.getString(R.string.score));
                mTitles.add(UIUtils.getString(R.string.match_0));
                mTitles.add(UIUtils.getString(R.string.data));
                mTitles.add(UIUtils.getString(R.string.best));

                //赛事信息
                fragmentList.add(getTeamInfoFragment());
                //排名
                fragmentList.add(getScoreRankingFragment());
                //赛程
                fragmentList.add(TeamMatchFragment.getFragment(sportId, teamId));
                //数据
                fragmentList.add(TeamDataFragment.getFragment(sportId, teamId));
                //最佳
                fragmentList.add(DetailBestFragment.getFragment(BestEnum.FOOTBALL_TEAM, eventId, teamId));


            } else if ("2".equals(sportId)) {
                mTitles.add(UIUtils.getString(R.string.information));
                mTitles.add(UIUtils.getString(R.string.match_0));
                mTitles.add(UIUtils.getString(R.string.data));
                mTitles.add(UIUtils.getString(R.string.best));

                //赛事信息
                fragmentList.add(getTeamInfoFragment());
                //赛程
                fragmentList.add(TeamMatchFragment.getFragment(sportId, teamId));
                //数据
                fragmentList.add(TeamDataFragment.getFragment(sportId, teamId));
                //最佳
                fragmentList.add(DetailBestFragment.getFragment(BestEnum.BASKETBALL_TEAM, eventId, teamId));
            } else {
                finish();
            }

            // Runs after both lists are complete, because the adapters are built from them.
            notifyTabs();

            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int i) {
                    position = i;
                    CommonUtils.setInitFragmentData(fragmentList, position);
                    // goCurrent_IM shows only on the schedule tab. Scale 0 hides it but keeps its
                    // layout space.
                    if (fragmentList.get(position) instanceof TeamMatchFragment) {
                        goCurrent_IM.setScaleX(1);
                    } else {
                        goCurrent_IM.setScaleX(0);
                    }
                }
            });
            // The delay lets the adapter just set by notifyTabs attach before a page is chosen.
            viewPager.postDelayed(() -> {
                //固定的，修改index为1的为默认的界面
                position = 0;
                if (mTitles.size() > 0) {
                    for (int i = 0; i < mTitles.size(); i++) {
                        String title = mTitles.get(i);
                        // The first tab titled score or match_0 becomes the default. For sport "1"
                        // that is index 1 (score); for sport "2" it is also index 1 (match_0).
                        if (title.equals(UIUtils.getString(R.string.score)) ||
                                title.equals(UIUtils.getString(R.string.match_0))) {
                            position = i;
                            break;
                        }
                    }
                }
                // Moving to a non-zero page fires onPageSelected, which loads that page. Page 0 is
                // already selected and fires no event, so it is loaded directly.
                if (position != 0) {
                    viewPager.setCurrentItem(position, false);
                } else {
                    CommonUtils.setInitFragmentData(fragmentList, position);
                }

            }, 100);
        }
    }


    /**
     * 设置对应的tabs数据
     */
    private void notifyTabs() {
        // Fresh adapters are created on each call, over the current mTitles and fragmentList.
        MatchDetailNavigatorAdapter navigatorAdapter = new MatchDetailNavigatorAdapter(getContext(), mTitles, viewPager);
        PagerBaseAdapter pagerAdapter = new PagerBaseAdapter(getSupportFragmentManager(), fragmentList);
        // The offscreen limit equals the tab count, so every tab's fragment stays alive while the
        // user swipes.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        viewPager.setAdapter(pagerAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(navigatorAdapter);
        // Sport "1"'s five tabs lay out at their own widths; sport "2"'s four tabs use adjust mode
        // and share the width.
        if ("1".equals(sportId)) {
            commonNavigator.setAdjustMode(false);
        } else if ("2".equals(sportId)) {
            commonNavigator.setAdjustMode(true);
        }
        indicator.setNavigator(commonNavigator);
        // Binding keeps the indicator's selection in step with the pager's page and scroll.
        ViewPagerHelper.bind(indicator, viewPager);
        if (liveExponentFragment != null) {
            liveExponentFragment.mDataList.clear();
            liveExponentFragment.initView();
        }
    }

    /**
     * Used only for sport "1", as its second tab; it receives the sport and team ids.
     */
    @Override
    public PageBaseFragment getScoreRankingFragment() {
        TeamScoreFragment teamScoreFragment = new TeamScoreFragment();
        teamScoreFragment.setId(sportId, teamId);
        return teamScoreFragment;
    }


    /**
     * The info tab gets all three ids as fragment arguments.
     */
    private PageBaseFragment getTeamInfoFragment() {
        PageBaseFragment baseFragment = new TeamInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("sport_id", sportId);
        bundle.putString("event_id", eventId);
        bundle.putString("team_id", teamId);
        baseFragment.setArguments(bundle);
        return baseFragment;
    }

    @Override
    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        hintStatusBar();
        // In the content state the text colour follows isHide. Loading, error and empty states use
        // dark text to match the white bar that setErrorLayout sets.
        if (mLoadingLayout.isContent()) {
            if (isHide) {
                setBlackText();
            } else {
                setWhiteText();
            }
        } else {
            setBlackText();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        LogUtils.d("MatchDetailActivity_onNewIntent");
        // setIntent makes getStringParam read the new extras. The activity is reused; the pager
        // keeps the old tabs until the new ones are built.
        setIntent(intent);
        teamId = getStringParam("team_id");
        sportId = getStringParam("sport_id");
        eventId = getStringParam("event_id");
        fragmentList = new ArrayList<>();
        // After the ids: EventDetailActivity's onNewIntent refreshes too, and that request must
        // ask for the new team, not answer last with the previous one.
        super.onNewIntent(intent);
        // Shows the full loading view while the new team loads. getData resets currentIndex, and
        // initFragment rebuilds the tabs because fragmentList is empty again.
        refresh(true);
    }
}
