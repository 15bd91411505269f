/*
 * Shows one category tab of the home screen: a collapsing header holds a colour-tinting banner, a
 * scrolling bulletin, a horizontal schedule strip and an anchor ranking row, and a vertical list
 * of room plates sits below it. A refresh fires five independent AppService requests, and every
 * completion path of each one calls checkRequest. That method counts completions and, once the
 * count reaches QUEST_COUNT, chooses the empty, error or content state. The plate list starts from
 * a six-plate channel page. When a plate marked as pageable appears, the list switches to paging
 * that plate eighteen rooms at a time, packing rooms two per row and refilling a short last row
 * from the next page. Banner colours are blended while swiping and pushed to homeListener and to a
 * parent HomeFragment; scrolling the banner out of view switches the tint to white and stops the
 * loops.
 */
package live.renren.top.app.main;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.BaseApp;
import live.renren.top.app.adapter.HomeAnchorRankingAdapter;
import live.renren.top.app.adapter.HomePlateOneAdapter;
import live.renren.top.app.base.PageBaseFragment;
import live.renren.top.app.home.HomeSchedulePlateAdapter;
import live.renren.top.kit.bean.BulletinData;
import live.renren.top.kit.bean.HomeBannerData;
import live.renren.top.kit.bean.HomePlateData;
import live.renren.top.kit.bean.HomeRankingData;
import live.renren.top.kit.bean.LoginSuccessEvent;
import live.renren.top.kit.bean.MainHomeData;
import live.renren.top.kit.bean.SchedulePlateData;
import live.renren.top.kit.bean.SearchUserData;
import live.renren.top.kit.bean.SubcategoryData;
import live.renren.top.kit.events.RefreshIndexEvent;
import live.renren.top.kit.events.ReserveStatusEvent;
import live.renren.top.kit.interfaces.HomeFragmentInterface;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.EventBusUtil;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.utils.LogUtils;
import live.renren.top.kit.utils.NumberUtils;
import live.renren.top.kit.utils.glide.GlideUtil;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.MyRecyclerView;
import live.renren.top.kit.widgets.MyRecyclerView2;
import live.renren.top.kit.widgets.MySmartRefreshLayout;
import live.renren.top.kit.widgets.RoundBannerView;
import live.renren.top.kit.widgets.SmoothScrollLayoutH;
import live.renren.top.kit.widgets.multiitemtype.MultiItemTypeAdapter;
import live.renren.top.kit.widgets.pullleftlayout.PullLeftToRefreshLayout;

import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implements View.OnClickListener so the loading layout's retry button can be routed here
 * (afterViews registers it).
 */
public class HomeListFragment extends PageBaseFragment implements View.OnClickListener {

    private static final Logger log = LoggerFactory
            .getLogger(HomeListFragment.class);

    /**
     * Full-page state view. checkRequest switches it between error, empty and content once all
     * five section requests have reported.
     */
    @BindView(R.id.loading)
    LoadingLayout mLoadingLayout;


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    MySmartRefreshLayout refreshLayout;

    protected LinearLayoutManager linearLayoutManager;

    //banner
    @BindView(R.id.banner_view)
    RoundBannerView bannerView;


    //滑动通知
    @BindView(R.id.ll_smooth_scroll)
    LinearLayout llSmoothScroll;

    @BindView(R.id.smooth_scroll_layouth)
    SmoothScrollLayoutH smoothScrollLayouth;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.iv_icon_schedule)
    ImageView ivIconSchedule;

    @BindView(R.id.ll_title_schedule)
    RelativeLayout llTitleSchedule;

    //滑动通知


    @BindView(R.id.appbar)
    AppBarLayout appbar;

    @BindView(R.id.ll_app_bar)
    LinearLayout llAppBar;


    @BindView(R.id.rl_banner_content)
    RelativeLayout rlBannerContent;


    /**
     * Renders the list field directly, so any change to list must be followed by
     * notifyDataSetChanged to reach the screen.
     */
    protected MultiItemTypeAdapter multiItemTypeAdapter;


    //滚动列表信息
    protected List<MainHomeData> list = new ArrayList<>();

    //赛程板块
    @BindView(R.id.ll_schedule_content)
    LinearLayout llScheduleContent;

    @BindView(R.id.refreshLayout_schedule)
    PullLeftToRefreshLayout refreshLayoutSchedule;

    @BindView(R.id.recyclerView_schedule)
    MyRecyclerView2 recyclerViewSchedule;

    /**
     * Shared by reference with schedulePlateAdapter. getSchedule clears and refills it in place
     * instead of replacing it, so the adapter keeps seeing the same list.
     */
    protected List<SchedulePlateData.MatchListBean> schedulePlateData = new ArrayList<>();


    //主播排行
    @BindView(R.id.ll_anchor_ranking_content)
    LinearLayout llAnchorRankingContent;

    @BindView(R.id.recyclerView_anchor_ranking)
    MyRecyclerView recyclerViewAnchorRanking;

    @BindView(R.id.ll_anchor_ranking)
    LinearLayout llAnchorRanking;

    @BindView(R.id.tv_anchor_ranking)
    TextView tvAnchorRanking;


    /**
     * Replaced on every bulletin response. The bulletin click callback reads it at tap time, so a
     * tap maps to the latest data.
     */
    protected List<BulletinData> bulletinData;

    /**
     * Once this holds data, getBanner returns early. Later refreshes therefore keep the first
     * banner list and do not request it again.
     */
    protected List<HomeBannerData> bannerData;


    /**
     * Read from the "category_id" argument. When it is empty, getBanner and getList skip their
     * requests and only count themselves as finished.
     */
    protected String categoryId;

    private String categoryName;


    /**
     * Page number for the next paged-plate request. It is set to 0 when paging starts and
     * incremented after each response, so the first paged request asks for page 1.
     */
    private int pageIndex = 0;

    /**
     * Style of the plate that switched the list into paged mode. Only style 1 gets its paged rooms
     * added to the list.
     */
    private int itemTypes;

    /**
     * Tab position from the "index" argument, -1 when absent. Bulletin and anchor ranking are
     * requested only when it is 0.
     */
    private int index = -1;

    /**
     * Id of the pageable plate whose further rooms are fetched by load-more.
     */
    private String plateId;


    //当前item是否为板块细分类型
    private boolean isPageType = false;


    /**
     * Parsed banner colours, one per non-null banner entry, with white used where the banner has
     * no colour string.
     */
    private List<Integer> colors = new ArrayList<>();


    /**
     * Fallback tint, used when a banner has no colour, when no banners exist, or when the banner
     * is scrolled away.
     */
    private int white = UIUtils.getColor(R.color.color_top_bg);

    /**
     * Tint this tab last settled on. It is pushed to the parent HomeFragment together with index.
     */
    private int currentColor = white;


    /**
     * Two-slot scratch array returned by getNextColors: slot 0 is the current page colour, slot 1
     * its neighbour. It is overwritten on each call, and it keeps its previous values when colors
     * is empty.
     */
    private int[] color = {white, white};


    /**
     * Banner page the colour blend starts from. It is updated during swipes and read by
     * getCurrentColor.
     */
    private int currentBannerPosition;

    /**
     * Host callback that receives tint changes and refresh completion. Every use is null-checked,
     * so the fragment works without it.
     */
    public HomeFragmentInterface homeListener;

    /**
     * Index of schedule matches by ReserveStatusEvent.getNewId(match_id, sport_id). reserveStatus
     * uses it to find the bean to update when a reservation changes elsewhere.
     */
    protected LinkedHashMap<String, SchedulePlateData.MatchListBean> listMap = new LinkedHashMap<>();

    /**
     * Ranking rows shown by homeAnchorRankingAdapter. It is cleared on every non-null ranking
     * response, so an empty answer counts as no data in checkRequest.
     */
    protected List<SearchUserData> anchorRankingData = new ArrayList<>();


    //等到请求结束之后，开始赋值
    protected int reQuestCount;
    /**
     * Completions needed before checkRequest settles the page. It is five, one each for banner,
     * bulletin, schedule, ranking and plate list.
     */
    protected int QUEST_COUNT = 5;

    /**
     * Whether the running getList call is a pull-down refresh (clear list first) or a load-more
     * (append).
     */
    protected boolean isRefresh;


    /**
     * A set, so an error message that several requests share is toasted once.
     */
    protected HashSet<String> reQuestError = new HashSet<>();

    /**
     * True while the app bar is collapsed by at least the banner height. While it is true, banner
     * looping and banner-driven tinting stay off.
     */
    private boolean hideBanner;

    /**
     * Guards getList against overlapping requests. It is set when a request starts and cleared in
     * loadDone, so every completion path must reach loadDone.
     */
    private boolean isListLoading;

    /**
     * Paged mode as it was before this getList call. A failed channel refresh restores it, because
     * a refresh clears isPageType before it knows the outcome.
     */
    private boolean nextIsPageType = false;


    //recyclerview滚动相关


    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        // Heights from the previous layout pass. The -1 start values make the first pass only
        // record, so at least two passes are needed.
        int height = -1;
        int height1 = -1;

        @Override
        public void onGlobalLayout() {
            // Waits until the app bar and list heights match those of the previous layout pass,
            // meaning layout has settled. It then removes itself and decides once whether the
            // header may collapse.
            int measuredHeight = appbar.getMeasuredHeight();
            int measuredHeight1 = recyclerView.getMeasuredHeight();
            if (height == measuredHeight && height1 == measuredHeight1) {
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                setRecyclerViewScroll();
            } else {
                height = measuredHeight;
                height1 = measuredHeight1;
            }
        }
    };


    /**
     * Banner height in pixels. An app-bar offset at or beyond this counts as the banner being
     * hidden.
     */
    int bannerHeight;
    /**
     * Visibility state set by the host. Value 1 stops the banner loops and blocks string-based
     * tint updates in setStyleColor(String).
     */
    private int pageState;
    //recyclerview滚动相关

    @Override
    public int getViewId() {
        return R.layout.fragment_list;
    }

    @Override
    protected void afterViews() {
        // Makes the retry button of the error view call onClick.
        mLoadingLayout.setRetryListener(this);

    }

    /**
     * Created on the first non-empty ranking response and reused after that.
     */
    private HomeAnchorRankingAdapter homeAnchorRankingAdapter;


    protected void getAnchorRanking() {
        // Only the first tab shows the ranking. Other tabs count the request as finished so the
        // total can still reach QUEST_COUNT.
        if (index != 0) {
            checkRequest();
            return;
        }
        AppService.Instance().commonGetRequest(AppService.URL_GET_PLATE_RANKING, null, new AppService.CommonCallback() {
            @Override
            public void onUiFailure(int state, String message) {
                // The message is kept for checkRequest, which shows it as a toast or, when nothing
                // loaded at all, turns the page into the error view.
                reQuestError.add(message);
                checkRequest();
            }

            @Override
            public void onUiSuccess(Object t) {
                if (t != null) {
                    HomeRankingData data = HandlerJsonUtils.handlerJson(t.toString(), HomeRankingData.class);
                    anchorRankingData.clear();
                    if (data != null) {
                        if (!CommonUtils.isEmpty(data.getName())) {
                            tvAnchorRanking.setText(data.getName());
                            llAnchorRanking.setVisibility(View.VISIBLE);
                            // With a title row, that row gets a 24dp top margin. Without one, the
                            // ranking list itself gets 10dp, so the section keeps a gap above it
                            // either way.
                            LinearLayout.LayoutParams valueAnimator = (LinearLayout.LayoutParams) llAnchorRanking.getLayoutParams();
                            valueAnimator.setMargins(valueAnimator.leftMargin, UIUtils.dip2px(24), valueAnimator.rightMargin, valueAnimator.bottomMargin);
                        } else {
                            llAnchorRanking.setVisibility(View.GONE);
                            LinearLayout.LayoutParams valueAnimator = (LinearLayout.LayoutParams) recyclerViewAnchorRanking.getLayoutParams();
                            valueAnimator.setMargins(valueAnimator.leftMargin, UIUtils.dip2px(10), valueAnimator.rightMargin, valueAnimator.bottomMargin);
                        }
                        List<SearchUserData> newData = data.getRankingList();
                        if (CommonUtils.ListNotNull(newData)) {
                            anchorRankingData.clear();
                            anchorRankingData.addAll(newData);
                            // The layout manager and adapter are installed once; later responses
                            // only hand the new rows to the adapter.
                            if (homeAnchorRankingAdapter == null) {
                                recyclerViewAnchorRanking.setNestedScrollingEnabled(false);
                                recyclerViewAnchorRanking.closeDefaultAnimator();
                                recyclerViewAnchorRanking.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                                homeAnchorRankingAdapter = new HomeAnchorRankingAdapter(getActivity(), anchorRankingData);
                                recyclerViewAnchorRanking.setAdapter(homeAnchorRankingAdapter);
                            }
                            homeAnchorRankingAdapter.changeDataUi(anchorRankingData);
                            llAnchorRankingContent.setVisibility(View.VISIBLE);
                            checkRequest();
                            return;
                        }
                    }
                }
                // Reached on a null body, unparseable data or an empty ranking list. In each case
                // the section is hidden but still counted as done.
                llAnchorRankingContent.setVisibility(View.GONE);
                checkRequest();
            }
        });
    }

    /***
     * 赛程板块网络请求
     */

    protected void getSchedule() {
        // Requested on every refresh for the current channel. A missing or empty match list hides
        // the schedule section.
        AppService.Instance().commonGetRequest(AppService.URL_GET_SCHEDULE_PLATE, new HashMap<String, String>() {{
            put("channel_id", categoryId);
        }}, new AppService.CommonCallback() {
            @Override
            public void onUiFailure(int state, String message) {
                reQuestError.add(message);
                checkRequest();
            }

            @Override
            public void onUiSuccess(Object t) {
                if (t != null) {
                    // Cleared before parsing, so a response that fails to parse leaves the strip
                    // empty rather than stale.
                    schedulePlateData.clear();
                    SchedulePlateData data = HandlerJsonUtils.handlerJson(t.toString(), SchedulePlateData.class);
                    if (data != null && CommonUtils.ListNotNull(data.getMatch_list())) {
                        setScheduleDetail(data);
                        List<SchedulePlateData.MatchListBean> newData = data.getMatch_list();
                        schedulePlateData.addAll(newData);
                        for (int i = 0; i < schedulePlateData.size(); i++) {
                            SchedulePlateData.MatchListBean matchListBean = schedulePlateData.get(i);
                            if (matchListBean != null) {
                                // Last-item marker for the adapter. When a "more" label exists the
                                // last match gets 1 and the others 0; the scroll listener later
                                // switches it between 1 and 2.
                                matchListBean.setLast(i == schedulePlateData.size() - 1 && CommonUtils.StringNotNull(scheduleButton) ? 1 : 0);
                                // Matches are added to the reserve-status index here. Matches from
                                // earlier responses stay in listMap, because it is not cleared.
                                listMap.put(ReserveStatusEvent.getNewId(matchListBean.getMatch_id(), matchListBean.getSport_id()), matchListBean);
                            }
                        }
                        // A single match cannot scroll, so it is marked as at the end (2) right
                        // away and the pull-left "more" view is shown if a label exists.
                        if (schedulePlateData.size() == 1) {
                            SchedulePlateData.MatchListBean bean = schedulePlateData.get(0);
                            if (bean != null) {
                                bean.setLast(CommonUtils.StringNotNull(scheduleButton) ? 2 : 0);
                                if (refreshLayoutSchedule != null) {
                                    refreshLayoutSchedule.showView(CommonUtils.StringNotNull(scheduleButton));
                                }
                            }
                        } else {
                            if (refreshLayoutSchedule != null) {
                                refreshLayoutSchedule.showView(false);
                            }
                        }
                        // Scrolling back to the first match keeps a new response from opening at
                        // the old horizontal position.
                        schedulePlateAdapter.changeDataUi(schedulePlateData);
                        recyclerViewSchedule.scrollToPosition(0);
                        llScheduleContent.setVisibility(View.VISIBLE);
                        checkRequest();
                        return;
                    }
                }
                llScheduleContent.setVisibility(View.GONE);
                checkRequest();
            }
        });
    }

    /***
     * 主页导航banner
     */
    protected void getBanner() {
        // With no channel there is nothing to request. The banner still counts toward QUEST_COUNT.
        if (!CommonUtils.StringNotNull(categoryId)) {
            checkRequest();
            return;
        }
        // The banner is fetched once per fragment; later refreshes reuse it.
        if (CommonUtils.ListNotNull(bannerData)) {
            checkRequest();
            return;
        }
        AppService.Instance().commonGetRequest(AppService.URL_GET_HOME_BANNER, new HashMap<String, String>() {{
            put("channel_id", categoryId);
        }}, new AppService.CommonCallback() {
            @Override
            public void onUiFailure(int state, String message) {
                reQuestError.add(message);
                checkRequest();
            }

            @Override
            public void onUiSuccess(Object t) {
                if (t != null) {
                    bannerData = HandlerJsonUtils.handlerJson(t.toString(), HomeBannerData.class);
                    if (CommonUtils.ListNotNull(bannerData)) {
                        rlBannerContent.setVisibility(View.VISIBLE);
                        // Order matters: colours must be parsed before the first banner's tint is
                        // applied, and getCurrentColor must refresh currentColor before it is sent
                        // to the parent.
                        setColors();
                        setStyleColor(bannerData, 0);
                        getCurrentColor();
                        setCurrentColor();
                        // The page callback blends the header tint between neighbouring banner
                        // colours as the user swipes.
                        bannerView.setData(bannerData, true, new ViewPager2.OnPageChangeCallback() {

                            float positionOffset;

                            int state;

                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                if (!hideBanner) {
                                    // ViewPager2 offsets are normally in [0, 1). Anything outside
                                    // that range is ignored so the colour blend never overshoots.
                                    if (positionOffset < 0f || positionOffset > 1f) {
                                        return;
                                    }
                                    // Cuts the offset string to four characters, e.g. 0.4567
                                    // becomes "0.45". Tiny movements then map to the same value
                                    // and are skipped below, which limits tint updates.
                                    String positionOffsetStr = String.valueOf(positionOffset);
                                    if (positionOffsetStr.length() >= 4) {
                                        positionOffset = NumberUtils.stringToFloat(positionOffsetStr.substring(0, 4));
                                    }
                                    if (this.positionOffset == positionOffset) {
                                        return;
                                    }
                                    this.positionOffset = positionOffset;

                                    // In ViewPager2, state 1 is dragging. While dragging, a
                                    // reported position different from the current item means a
                                    // swipe toward the previous page, e.g. from item 2 the
                                    // callback reports position 1.
                                    currentBannerPosition = bannerView.getBanner().getCurrentItem();
                                    boolean flag = true;
                                    if (state == 1) {
                                        if (position != currentBannerPosition) {
                                            flag = false;
                                        }
                                    } else {
                                        currentBannerPosition = position;
                                    }

                                    float offset = this.positionOffset;

                                    if (!flag) {
                                        // For a backward swipe the offset runs from 1 down to 0.
                                        // Inverting it makes the blend start at the current
                                        // colour, e.g. an offset of 0.75 blends 25% toward the
                                        // previous page.
                                        offset = 1 - offset;
                                    }
                                    if (offset < 0f || offset > 1f) {
                                        return;
                                    }
                                    // flag true blends toward the next page, flag false toward the
                                    // previous one. Both wrap around the ends of the colour list.
                                    int[] next = getNextColors(flag, currentBannerPosition);

                                    int eval = ArgbEvaluatorHolder.eval(offset, next[0], next[1]);

                                    setStyleColor(eval);
                                }
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {
                                this.state = state;
                            }

                            @Override
                            public void onPageSelected(int position) {
                                // Once a page settles, its own colour becomes the tab's tint and
                                // is sent to the parent.
                                currentColor = getNextColors(false, position)[0];
                                setCurrentColor();
                            }

                        });
                        checkRequest();
                        return;
                    }
                }
                // An empty or unusable banner response hides the banner area and resets the tint
                // to white.
                rlBannerContent.setVisibility(View.GONE);
                currentColor = white;
                setStyleColor(white);
                checkRequest();
            }
        });
    }

    /**
     * Builds colors from bannerData in order. Unparseable or empty colour strings fall back to
     * white.
     */
    private void setColors() {
        if (CommonUtils.ListNotNull(bannerData)) {
            colors.clear();
            String color = null;
            for (HomeBannerData homeBannerData : bannerData) {
                if (homeBannerData != null) {
                    color = homeBannerData.getColor();
                    colors.add(CommonUtils.StringNotNull(color) ? UIUtils.myParseColor(color) : white);
                }
            }
        }
    }


    /**
     * Recomputes currentColor as the colour of currentBannerPosition and returns it.
     */
    public int getCurrentColor() {
        currentColor = getNextColors(false, currentBannerPosition)[0];
        return currentColor;
    }

    /**
     * Fills the shared color array with the colour at position and its neighbour. For three
     * colours, position 2 with next=true pairs with 0, and position 0 with next=false pairs with
     * 2. position must be a valid index into colors.
     */
    private int[] getNextColors(boolean next, int position) {
        if (CommonUtils.ListNotNull(colors)) {
            color[0] = colors.get(position);
            if (next) {
                int nextPostion = position + 1;
                if (nextPostion >= colors.size()) {
                    nextPostion = 0;
                }
                color[1] = colors.get(nextPostion);
            } else {
                int nextPostion = position - 1;
                if (nextPostion < 0) {
                    nextPostion = colors.size() - 1;
                }
                color[1] = colors.get(nextPostion);
            }
        }
        return color;
    }

    /***
     * 滚动通知
     */
    protected void getBulletin() {
        // Only the first tab shows the bulletin. Other tabs count the request as finished.
        if (index != 0) {
            checkRequest();
            return;
        }
        AppService.Instance().commonGetRequest(AppService.URL_BULLETIN, null, new AppService.CommonCallback() {
            @Override
            public void onUiFailure(int state, String message) {
                reQuestError.add(message);
                checkRequest();
            }

            @Override
            public void onUiSuccess(Object t) {
                if (t != null) {
                    bulletinData = HandlerJsonUtils.handlerJson(t.toString(), BulletinData.class);
                    if (CommonUtils.ListNotNull(bulletinData)) {
                        llSmoothScroll.setVisibility(View.VISIBLE);
                        // The click callback gets the tapped entry's index. It is bounds-checked
                        // against the current bulletinData before that entry's url is opened.
                        smoothScrollLayouth.setData(BulletinData.getSmoothString(bulletinData), UIUtils.dip2px(64), index1 -> {
                            if (index1 != null && index1 < bulletinData.size()) {
                                BulletinData bulletinData1 = bulletinData.get(index1);
                                if (bulletinData1 != null) {
                                    startClass(bulletinData1.getUrl());
                                }
                            }
                        });

                        smoothScrollLayouth.setTextColor(UIUtils.getColor(R.color.color_home_notice_text));
                        checkRequest();
                        return;
                    }
                }
                llSmoothScroll.setVisibility(View.GONE);
                checkRequest();
            }
        });
    }


    /**
     * Reports this tab's tint and index only when the fragment is nested in a HomeFragment.
     */
    private void setCurrentColor() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof HomeFragment) {
            ((HomeFragment) parentFragment).setCurrentColor(currentColor, index);
        }
    }

    /**
     * Applies the tint of banner i, but only while the banner is visible and this tab is the one
     * currently shown, so background tabs do not recolour the header.
     */
    private void setStyleColor(List<HomeBannerData> bannerData, int i) {
        if (CommonUtils.ListNotNull(bannerData) && !hideBanner) {
            if (homeListener == null || homeListener.isCurrentPosition(index)) {
                HomeBannerData homeBannerData = bannerData.get(i);
                if (homeBannerData != null) {
                    String color = homeBannerData.getColor();
                    currentColor = (CommonUtils.StringNotNull(color) ? UIUtils.myParseColor(color) : white);
                    setStyleColor(color);
                }
            }
        }
    }


    /**
     * String tint updates are suppressed while pageState is 1. The int overload below has no such
     * check.
     */
    private void setStyleColor(String color) {
        if (pageState == 1) {
            return;
        }
        if (homeListener != null) {
            homeListener.setColor(color);
        }
    }

    private void setStyleColor(int color) {
        if (homeListener != null) {
            homeListener.setColor(color);
        }
    }

    /**
     * b=true is a pull-down refresh that reloads the channel's first plate page. b=false loads
     * more: the next rooms of the pageable plate when in paged mode, otherwise the channel page
     * again. When categoryId is empty or a load is already running, this only settles the refresh
     * indicators and counts itself done.
     */
    protected void getList(boolean b) {
        if (CommonUtils.StringNotNull(categoryId) && !isListLoading) {
            isListLoading = true;
            this.isRefresh = b;
            // Keeps the mode from before this call so a failed refresh can put it back.
            nextIsPageType = isPageType;
            // A refresh leaves paged mode, so the paged branch below runs only on load-more.
            if (b) {
                isPageType = false;
            }
            if (isPageType) {
                AppService.Instance().commonGetRequest(AppService.URL_PLATE_PAGE_LIST, new HashMap<String, String>() {{
                    put("page_size", "18");
                    put("page", String.valueOf(pageIndex));
                    put("plate_id", plateId);
                }}, new AppService.CommonCallback() {
                    @Override
                    public void onUiFailure(int state, String message) {
                        loadDone(b);
                        reQuestError.add(message);
                        checkRequest();
                    }

                    @Override
                    public void onUiSuccess(Object t) {
                        if (t != null) {
                            List<HomePlateData.RoomsBean> newData = HandlerJsonUtils.handlerJson(t.toString(), HomePlateData.RoomsBean.class);
                            // Only style-1 plates are packed into two-room rows. Other styles
                            // still advance pageIndex but add nothing.
                            if (itemTypes == 1) {
                                addPlateList(newData, 2, MainHomeData.Type.HOME_PLATE_ONE.getKey());
                            }
                            if (!CommonUtils.ListNotNull(newData)) {
                                setNoMoreData();
                            }
                            // This branch is reached only on load-more, so the check always
                            // passes. The list update is posted 250 ms later on the main handler
                            // rather than applied inside the callback.
                            if (!b) {
                                BaseApp.getMainHandler().postDelayed(() -> notifyDataSetChanged(), 250);
                            }
                            // Advances only on a non-null body, so a failed or empty call asks for
                            // the same page next time.
                            pageIndex++;
                        }
                        loadDone(b);
                        checkRequest();
                    }
                });
            } else {
                // Channel plates are requested as page 0 with six plates. setItemTypes decides
                // whether paging continues inside one plate.
                AppService.Instance().commonGetRequest(AppService.URL_PLATE_LIST, new HashMap<String, String>() {{
                    put("page_size", "6");
                    put("page", String.valueOf(0));
                    put("channel_id", categoryId);
                }}, new AppService.CommonCallback() {
                    @Override
                    public void onUiFailure(int state, String message) {
                        // A failed channel request restores the earlier paged mode, so load-more
                        // can continue where it was.
                        isPageType = nextIsPageType;
                        loadDone(b);
                        reQuestError.add(message);
                        checkRequest();

                    }

                    @Override
                    public void onUiSuccess(Object t) {
                        // Reset before parsing. If a pageable plate is found, setItemTypes sets it
                        // to 0 again, and handlerDataToRy then raises it to 1.
                        pageIndex = 0;
                        handlerDataToRy(t);
                        recyclerView.scrollToPosition(0);
                        scrollToTop();
                    }
                });
            }
        } else {
            // The guard failed: stop the running indicator and still count this request, otherwise
            // checkRequest would never reach QUEST_COUNT.
            if (refreshLayout != null) {
                if (b) {
                    refreshLayout.finishRefresh();
                    refreshLayout.resetNoMoreData();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
            checkRequest();
        }
    }


    /***
     * 处理数据给recyclerview
     *
     * @param object
     */
    protected void handlerDataToRy(Object object) {
        // A null body skips parsing and leaves list and pageIndex unchanged. loadDone and
        // checkRequest still run so the spinner and the request count settle.
        if (object != null) {
            List<HomePlateData> newData = HandlerJsonUtils.handlerJson(object.toString(), HomePlateData.class);
            setData(newData);
            pageIndex++;
        }
        loadDone(isRefresh);
        checkRequest();
        // Hook called after the list has been updated. It is empty here.
        lastHandlerData(object);
    }

    /**
     * Empty hook, called with the raw channel response after the list has been updated.
     */
    protected void lastHandlerData(Object object) {

    }

    /**
     * Resets the app bar's behaviour offset and expands it, so a new channel page is shown with
     * the header fully open. Nothing happens when the bar is already at offset 0.
     */
    protected void scrollToTop() {
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) appbar.getLayoutParams()).getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
            if (appBarLayoutBehavior.getTopAndBottomOffset() != 0) {
                appBarLayoutBehavior.setTopAndBottomOffset(0);
                appbar.setExpanded(true, true);
            }
        }
    }


    /**
     * A refresh replaces the list and a load-more appends to it. Either way, the last-item flag is
     * moved from the old tail to the new one.
     */
    protected void setData(List<HomePlateData> homePlateData) {
        setTitleData(homePlateData);
        if (isRefresh) {
            list.clear();
        }
        // Clears the old tail's last flag before appending, so only the final row carries it.
        setLastData(false);
        if (CommonUtils.ListNotNull(homePlateData)) {
            list.addAll(setItemTypes(homePlateData));
        } else {
            setNoMoreData();
        }
        setLastData(true);
        notifyDataSetChanged();
    }

    /**
     * Sets the last flag on the current tail item. It does nothing on an empty list or a null
     * tail.
     */
    private void setLastData(boolean b) {
        if (CommonUtils.ListNotNull(list)) {
            MainHomeData mainHomeData = list.get(list.size() - 1);
            if (mainHomeData != null) {
                mainHomeData.setLast(b);
            }
        }
    }

    /**
     * Turns channel plates into list rows. Style-1 plates become two-room rows; other styles add
     * no rows. The first plate with is_page == 2 switches the list into paged mode for that plate
     * and resets pageIndex.
     */
    protected List<MainHomeData> setItemTypes(List<HomePlateData> homePlateData) {
        List<MainHomeData> newData = new ArrayList<>();
        if (CommonUtils.ListNotNull(homePlateData)) {
            for (HomePlateData homePlate : homePlateData) {
                if (homePlate != null) {
                    int style = homePlate.getStyle();
                    String id = homePlate.getId();
                    // Marks a plate as pageable, meaning further rooms can be loaded for it.
                    boolean isPage = homePlate.getIs_page() == 2;
                    if (style == 1) {
                        addPlateListByType(newData, homePlate.getRooms(), homePlate, isPage, 2, MainHomeData.Type.HOME_PLATE_ONE.getKey());
                    }
                    // Paged mode is entered at most once per channel page. Later pageable plates
                    // keep the first plate's id and style.
                    if (!isPageType && isPage) {
                        isPageType = isPage;
                        itemTypes = style;
                        plateId = id;
                        pageIndex = 0;
                    }
                }
            }
        }
        return newData;
    }

    /**
     * Empty hook that receives the parsed channel plates before the list is updated.
     */
    protected void setTitleData(List<HomePlateData> homePlateData) {

    }


    /**
     * Splits a plate's rooms into groups with CommonUtils.averageList and adds one row per group.
     * Only the first row carries the plate title. For a pageable plate, the last row records how
     * many slots short of block it is, e.g. block 2 with a final group of 1 gives diffCount 1.
     */
    private void addPlateListByType(List<MainHomeData> newData, List<HomePlateData.RoomsBean> listRooms, HomePlateData data, boolean isPage, int block, int key) {
        if (CommonUtils.ListNotNull(listRooms)) {
            List<List<HomePlateData.RoomsBean>> lists = CommonUtils.averageList(listRooms, block);
            if (CommonUtils.ListNotNull(lists)) {
                for (int j = 0; j < lists.size(); j++) {
                    List<HomePlateData.RoomsBean> list = lists.get(j);
                    if (CommonUtils.ListNotNull(list)) {
                        MainHomeData mainHomeData = new MainHomeData();
                        // Only a pageable plate's short last row is recorded, because only that
                        // row can be refilled by addPlateList later.
                        if (j == lists.size() - 1 && isPage) {
                            mainHomeData.setDiffCount(block - list.size());
                        }
                        MainHomeData homeData = mainHomeData.setNeedPlateTitle(isNeedPlateTitle(isPage, j)).setPlateBean(data).setCommPlateList(list).setSubcategoryData(new SubcategoryData(categoryId)).setItemTypes(key);
                        newData.add(homeData);
                    }
                }
            }
        }
    }

    /**
     * A plate title goes on the first row only. For a pageable plate it is also left out once
     * paged mode is already active, so later pageable plates get no title.
     */
    private boolean isNeedPlateTitle(boolean isPageTemp, int i) {
        if (isPageTemp) {
            if (isPageType) {
                return false;
            }
            if (i != 0) {
                return false;
            }
        } else {
            if (i != 0) {
                return false;
            }
        }
        return true;

    }

    /**
     * Appends a page of rooms in rows of k. If the current tail row is short (diffCount above 0),
     * it is removed and its rooms are put in front of the new ones. Example: a tail of 1 room plus
     * 3 new rooms gives 4 rooms, i.e. two full rows.
     */
    private void addPlateList(List<HomePlateData.RoomsBean> listRooms, int k, int key) {
        if (CommonUtils.ListNotNull(listRooms)) {
            setLastData(false);
            MainHomeData mainHomeData = list.get(list.size() - 1);
            // Merging keeps rows full across page boundaries instead of leaving a half row in the
            // middle of the list.
            if (mainHomeData.getDiffCount() > 0) {
                list.remove(mainHomeData);
                listRooms.addAll(0, mainHomeData.getCommPlateList());
            }
            List<List<HomePlateData.RoomsBean>> lists = CommonUtils.averageList(listRooms, k);
            if (CommonUtils.ListNotNull(lists)) {
                for (int j = 0; j < lists.size(); j++) {
                    List<HomePlateData.RoomsBean> list = lists.get(j);
                    if (CommonUtils.ListNotNull(list)) {
                        mainHomeData = new MainHomeData();
                        if (j == lists.size() - 1) {
                            mainHomeData.setDiffCount(k - list.size());
                        }
                        this.list.add(mainHomeData.setNeedPlateTitle(false).setCommPlateList(list).setSubcategoryData(new SubcategoryData(categoryId)).setItemTypes(key));
                    }
                }
            }
        }
        setLastData(true);
    }

    /**
     * Ends the refresh or load-more indicator. A refresh also clears the no-more-data state and
     * posts RefreshIndexEvent for the home tab. Clearing isListLoading at the end lets the next
     * getList run.
     */
    protected void loadDone(boolean b) {
        if (homeListener != null) {
            homeListener.refreshFinish();
        }
        if (refreshLayout != null) {
            if (b) {
                refreshLayout.finishRefresh();
                refreshLayout.resetNoMoreData();
                EventBusUtil.post(new RefreshIndexEvent(MainActivity.TAB_HOME));
            } else {
                refreshLayout.finishLoadMore();
            }
        }
        isListLoading = false;
    }

    /**
     * Installs a vertical layout manager and the single HomePlateOneAdapter delegate over the list
     * field. Change animations are turned off, so notifyItemChanged redraws without a cross-fade.
     */
    protected void initRecyclerView(Context context) {
        multiItemTypeAdapter = new MultiItemTypeAdapter(context, list);
        linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        multiItemTypeAdapter.addItemViewDelegate(new HomePlateOneAdapter(context));
        recyclerView.setAdapter(multiItemTypeAdapter);
    }

    /**
     * Pull-down and load-more both go through refresh, so a load-more also re-requests the banner,
     * bulletin, schedule and ranking sections.
     */
    protected void setLoadingListener() {
        refreshLayout.setOnRefreshListener(refreshLayout -> refresh(true));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> refresh(false));
    }


    /**
     * Shows the footer as finished, so later pulls stop asking for more.
     */
    protected void setNoMoreData() {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }


    /**
     * The adapter exists only after loadData has run initRecyclerView, hence the null check.
     */
    protected void notifyDataSetChanged() {
        if (multiItemTypeAdapter != null) {
            multiItemTypeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Starts a request round. i is how many completions are treated as already done; refresh
     * passes 0 so that five are needed.
     */
    protected void initNetWork(int i) {
        this.reQuestCount = i;
        reQuestError.clear();
    }


    /**
     * Only the retry button of the error view is handled. It shows the loading state and runs a
     * full refresh.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.retry_LL) {
            if (mLoadingLayout != null) {
                mLoadingLayout.setCommLoading(true);
                mLoadingLayout.showLoading();
            }
            refresh(true);
        }
    }


    /**
     * View setup runs only when isInit is set, followed by a full refresh. Arguments supply the
     * category name, id and tab index.
     */
    @Override
    protected void loadData() {
        if (isInit) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                categoryName = bundle.getString("category");
                categoryId = bundle.getString("category_id");
                index = bundle.getInt("index", -1);
            }
            Context context = getContext();
            initRecyclerView(context);
            bannerHeight = (int) context.getResources().getDimension(R.dimen.home_banner_height);
            // The banner counts as hidden once the app bar has moved up by at least the banner
            // height.
            appbar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
                Log.d("addOnOffsetChangedListener", "verticalOffset");
                handlerScrollBanner(Math.abs(verticalOffset) >= bannerHeight);
            });
            setLoadingListener();
            // Tapping the schedule's "more" item and pulling the strip left both open the schedule
            // tab.
            schedulePlateAdapter = new HomeSchedulePlateAdapter(context, schedulePlateData, v -> gotoScheduleMore());
            recyclerViewSchedule.addOnScrollListener(new RecyclerView.OnScrollListener() {

                int newState;

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    this.newState = newState;
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    // Only horizontal movement matters. The branch runs only when reaching or
                    // leaving the end changes canScrollHorizontally(1).
                    if (dx != 0) {
                        // False means the strip is at its right end. The last match is then marked
                        // 2 and the pull-left "more" view is shown; otherwise the match is marked
                        // 1 and the view is hidden.
                        boolean b = recyclerViewSchedule.canScrollHorizontally(1);
                        LogUtils.d("赛程板块_1_" + b + "__" + scheduleScroll);
                        if (scheduleScroll != b) {
                            scheduleScroll = b;
                            LogUtils.d("赛程板块_2_" + b + "__");
                            if (CommonUtils.StringNotNull(scheduleButton)) {
                                SchedulePlateData.MatchListBean item = CommonUtils.ListNotNull(schedulePlateData) ? schedulePlateData.get(schedulePlateData.size() - 1) : null;
                                if (CommonUtils.ListNotNull(schedulePlateData) && item != null) {
                                    item.setLast(scheduleScroll ? 1 : 2);
                                    try {
                                        if (schedulePlateAdapter != null) {
                                            schedulePlateAdapter.notifyItemChanged(schedulePlateData.size() - 1);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                if (refreshLayoutSchedule != null) {
                                    refreshLayoutSchedule.showView(!scheduleScroll);
                                }
                            } else {
                                if (refreshLayoutSchedule != null) {
                                    refreshLayoutSchedule.showView(false);
                                }
                            }

                        }
                    }
                }
            });
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
            recyclerViewSchedule.setLayoutManager(linearLayoutManager);
            recyclerViewSchedule.setNestedScrollingEnabled(false);
            recyclerViewSchedule.closeDefaultAnimator();
            refreshLayoutSchedule.setNestedScrollingEnabled(false);
            recyclerViewSchedule.setAdapter(schedulePlateAdapter);
        }
        // Runs even when the view setup above was skipped, so each call to loadData starts a new
        // request round.
        refresh(true);

    }


    /***
     * 请求结束
     */

    private void checkRequest() {
        // Called once by each of the five section requests per round. Nothing else happens until
        // the count reaches QUEST_COUNT; initNetWork sets the starting value.
        reQuestCount++;
        if (reQuestCount >= QUEST_COUNT) {
            if (mLoadingLayout != null) {

                // The page counts as empty only when all five sections have no data.
                if (!CommonUtils.ListNotNull(list) && !CommonUtils.ListNotNull(bulletinData) && !CommonUtils.ListNotNull(schedulePlateData) && !CommonUtils.ListNotNull(bannerData) && !CommonUtils.ListNotNull(anchorRankingData)) {
                    refreshLayout.setDataContent(false);
                    // With nothing to show, any failure message turns the page into the error
                    // view, whose retry button calls onClick. No failures means a plain empty
                    // view.
                    if (reQuestError.size() > 0) {
                        mLoadingLayout.showError();
                    } else {
                        mLoadingLayout.showEmpty();
                        refreshLayout.setEnablePureScrollMode(false);
                    }
                } else {
                    mLoadingLayout.showContent();
                    refreshLayout.setDataContent(true);
                    refreshLayout.setEnablePureScrollMode(false);
                    // Partial data is shown, and each distinct failure message is toasted.
                    if (reQuestError.size() > 0) {
                        for (String next : reQuestError) {
                            toast(next);
                        }
                    }
                }
                // setRyLayoutListener runs after the state change, so the header-scroll decision
                // is made against the final content height.
                openRefresh(refreshLayout, mLoadingLayout);
                setRyLayoutListener();
            }
        }
    }

    /**
     * Acts only right after a first channel page has loaded (pageIndex 1). Removing the listener
     * before adding it keeps a single registration.
     */
    protected void setRyLayoutListener() {
        if (pageIndex == 1) {
            recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
            recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
        }
    }


    /**
     * Lets the header collapse only when the list overflows. Example: root 2000px, app bar 800px,
     * list 1000px leaves 200px free, so scrolling is turned off. An empty list also turns it off.
     */
    private void setRecyclerViewScroll() {
        View childAt = appbar.getChildAt(0);
        AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) childAt.getLayoutParams();
        Log.d("setRecyclerViewScroll", "" + recyclerView.getMeasuredHeight());
        int height = view.getMeasuredHeight() - appbar.getMeasuredHeight() - recyclerView.getMeasuredHeight();
        if (!CommonUtils.ListNotNull(list) || height > 0) {
            layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL);
        } else {
            layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
        }
        childAt.setLayoutParams(layoutParams);
    }

    /**
     * Expands the header at once, jumps the list to the top and starts an automatic refresh,
     * re-enabling pull-down first.
     */
    @Override
    public void scrollTop() {
        if (appbar != null) {
            appbar.setExpanded(true, false);
        }
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
        if (refreshLayout != null) {
            refreshLayout.setEnableRefresh(true);
            refreshLayout.autoRefresh();
        }
    }


    /**
     * Resets the counter and errors, then starts all five section requests. Each will call
     * checkRequest once it finishes.
     */
    @Override
    public void refresh(boolean isRefresh) {
        initNetWork(0);
        getBanner();
        getBulletin();
        getSchedule();
        getAnchorRanking();
        getList(isRefresh);

    }


    public boolean isHideBanner() {
        return hideBanner;
    }

    /**
     * Runs only when the hidden state flips. It toggles the loops and switches the tint to the
     * banner colour or to white, then pushes it to the parent and to homeListener.
     */
    protected void handlerScrollBanner(boolean hideBanner) {
        if (this.hideBanner != hideBanner) {
            this.hideBanner = hideBanner;
            this.setBannerLoop(!hideBanner);
            if (!hideBanner) {
                getCurrentColor();
            } else {
                currentColor = white;
            }
            setCurrentColor();
            setStyleColor(currentColor);
        }
    }

    /**
     * The banner loops only when asked to and while it is not scrolled away. The bulletin marquee
     * follows b alone.
     */
    private void setBannerLoop(boolean b) {
        if (bannerView != null) {
            if (b && !isHideBanner()) {
                bannerView.startLoop();
            } else {
                bannerView.stopLoop();
            }
        }
        if (smoothScrollLayouth != null && smoothScrollLayouth.notNull()) {
            if (b) {
                smoothScrollLayouth.start();
            } else {
                smoothScrollLayouth.stop();
            }
        }
    }

    /**
     * Last seen canScrollHorizontally(1) of the schedule strip, so the end marker changes only on
     * a transition.
     */
    private boolean scheduleScroll;

    private String scheduleUrl;

    /**
     * Label for the schedule "more" item and pull-left view. A non-empty value enables the end
     * markers set in getSchedule and in the scroll listener.
     */
    private String scheduleButton;

    private HomeSchedulePlateAdapter schedulePlateAdapter;


    /**
     * Fills the schedule title row and icon. Without a name the row is hidden and the strip gets a
     * 10dp top margin instead. It also wires the "more" label and the pull-left action.
     */
    private void setScheduleDetail(SchedulePlateData data) {
        if (data != null) {
            String img = data.getImg();
            scheduleUrl = data.getUrl();
            String name = data.getName();
            scheduleButton = UIUtils.getString(R.string.see_schedule);
            if (CommonUtils.StringNotNull(name)) {
                tvName.setText(name);
                llTitleSchedule.setVisibility(View.VISIBLE);
                ivIconSchedule.setVisibility(CommonUtils.StringNotNull(img) ? View.VISIBLE : View.GONE);
                GlideUtil.loadImage(img, ivIconSchedule);
            } else {
                llTitleSchedule.setVisibility(View.GONE);
                LinearLayout.LayoutParams valueAnimator = (LinearLayout.LayoutParams) refreshLayoutSchedule.getLayoutParams();
                valueAnimator.setMargins(valueAnimator.leftMargin, UIUtils.dip2px(10), valueAnimator.rightMargin, valueAnimator.bottomMargin);
            }
            schedulePlateAdapter.setMore(scheduleButton);
            refreshLayoutSchedule.setMoreText(scheduleButton);
            refreshLayoutSchedule.setScheduleSro(true);
            // Pulling the schedule strip left past its end opens the schedule tab.
            refreshLayoutSchedule.setOnRefreshListener(this::gotoScheduleMore);
        }

    }

    /**
     * Switches MainActivity to the schedule tab.
     */
    private void gotoScheduleMore() {
        gotoMainActivity(MainActivity.TAB_SCHEDULE);
    }

    /**
     * Host callbacks that start and stop the banner and bulletin loops; setBannerLoop still keeps
     * the banner still while it is hidden.
     */
    @Override
    public void onResumeBanner(int position) {
        setBannerLoop(true);
    }

    @Override
    public void onPauseBanner(int position) {
        setBannerLoop(false);
    }

    /**
     * A token timeout reloads the schedule, which can change the reservation state of its matches.
     */
    @Override
    public void tokenTimeOut() {
        notifySchedule();

    }

    /**
     * Reloads only a schedule that already shows matches. initNetWork(4) means this single request
     * completes a round in checkRequest.
     */
    private void notifySchedule() {
        if (CommonUtils.ListNotNull(schedulePlateData)) {
            initNetWork(4);
            getSchedule();
        }
    }

    @Override
    public void loginSuccessEvent(LoginSuccessEvent loginSuccessEvent) {
        notifySchedule();
    }

    /**
     * Received on the main thread. It updates the reserve status of a shown match and redraws the
     * strip; unknown matches and events without a match id are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reserveStatus(ReserveStatusEvent event) {
        if (event != null) {
            if (CommonUtils.MapNotNull(listMap) && CommonUtils.StringNotNull(event.match_id)) {
                SchedulePlateData.MatchListBean bean = listMap.get(event.getNewId());
                if (bean == null) {
                    return;
                }
                if (schedulePlateAdapter != null) {
                    bean.setReserve_status(event.reserve_status);
                    schedulePlateAdapter.changeDataUi(schedulePlateData);
                }
            }
        }
    }


    public void setHomeListener(HomeFragmentInterface homeListener) {
        this.homeListener = homeListener;
    }

    /**
     * State 1 or a hidden banner stops the banner and bulletin loops; any other state starts them
     * again.
     */
    public void setPageState(int pageState) {
        this.pageState = pageState;
        if (this.pageState == 1 || isHideBanner()) {
            setBannerLoop(false);
        } else {
            setBannerLoop(true);
        }
    }
}
