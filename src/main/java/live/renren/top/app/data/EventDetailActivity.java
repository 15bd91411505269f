/*
 * Shows a detail screen for one event under sport id "1" or "2": a collapsing header (name, logo,
 * favourite toggle, season filter and, for sport "1", a progress bar) above a tabbed pager of
 * fragments. afterViews reads both ids, wires the header and calls refresh. refresh fetches the
 * header data through getData. On success, getData picks the selected season, fills the header
 * through setTitleDetail and builds the tabs once through initFragment. The season index
 * currentIndex is shared: the filter picker changes it, and getYear and getYear2 return the
 * matching season's fields. The tab position drives the page statistics, and eventRefresh
 * refreshes the info tab after a long enough absence.
 */
package live.renren.top.app.data;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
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
import live.renren.top.app.BaseApp;
import live.renren.top.app.MyApp;
import live.renren.top.app.adapter.MatchDetailNavigatorAdapter;
import live.renren.top.app.base.PageBaseFragment;
import live.renren.top.app.base.RRActivity;
import live.renren.top.app.commonData.BestEnum;
import live.renren.top.app.present.socket.SocketPresent;
import live.renren.top.app.utils.EventCollectUtil;
import live.renren.top.kit.base.PagerBaseAdapter;
import live.renren.top.kit.bean.CollectCallbackData;
import live.renren.top.kit.bean.CollectionData;
import live.renren.top.kit.bean.EventDetailTopData;
import live.renren.top.kit.bean.EventNewTimeData;
import live.renren.top.kit.bean.LoginSuccessEvent;
import live.renren.top.kit.events.ReserveStatusEvent;
import live.renren.top.kit.interfaces.SucceedCallBackListener;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.DateUtils;
import live.renren.top.kit.utils.EventBusUtil;
import live.renren.top.kit.utils.JSONUtils;
import live.renren.top.kit.utils.LogUtils;
import live.renren.top.kit.utils.PickString3ListUtil;
import live.renren.top.kit.utils.StatusBarUtil;
import live.renren.top.kit.utils.glide.GlideUtil;
import live.renren.top.kit.widgets.ColorUtils;
import live.renren.top.kit.widgets.CommTitle;
import live.renren.top.kit.widgets.CommonNavigator;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.MyProgressBar;
import live.renren.top.kit.widgets.ViewPagerFixed;
import live.wildfire.chat.kit.widget.shadowLayout.ShadowLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

/**
 * Each page is keyed by the sport_id and event_id string params. Any sport id other than "1" or
 * "2" ends the activity in afterViews.
 */
public class EventDetailActivity extends RRActivity implements View.OnClickListener, SucceedCallBackListener<ReserveStatusEvent> {

    /**
     * Only "1" and "2" get tabs; "1" also gets the progress bar, and each picks its own tab set
     * and fragment classes.
     */
    private String sportId;
    private String eventId;

    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.viewPager)
    ViewPagerFixed viewPager;
    @BindView(R.id.comm_title)
    CommTitle commTitle;
    @BindView(R.id.loading)
    LoadingLayout mLoadingLayout;
    private TextView tvTitle;

    /**
     * mTitles and fragmentList are parallel: the title at index i labels the fragment at index i,
     * and position indexes both.
     */
    private List<String> mTitles = new ArrayList<>();
    private List<PageBaseFragment> fragmentList = new ArrayList<>();

    @BindView(R.id.event_IM)
    ImageView event_IM;
    @BindView(R.id.event_IM_0)
    ImageView event_IM_0;
    @BindView(R.id.collect_IM)
    ImageView collect_IM;
    @BindView(R.id.title_TV)
    TextView title_TV;

    @BindView(R.id.event_TV)
    TextView event_TV;
    @BindView(R.id.eventEnglish_TV)
    TextView eventEnglish_TV;

    @BindView(R.id.smallTitle_RL)
    View smallTitle_RL;
    @BindView(R.id.titleContent_RL)
    RelativeLayout titleContent_RL;
    @BindView(R.id.fl_title_content)
    FrameLayout flTitleContent;
    @BindView(R.id.fl_top_content)
    FrameLayout fl_top_content;
    @BindView(R.id.contentTitle_LL)
    LinearLayout contentTitle_LL;

    @BindView(R.id.progressBar)
    MyProgressBar progressBar;
    @BindView(R.id.progress_LL)
    View progress_LL;
    @BindView(R.id.progress_TV)
    TextView progress_TV;
    @BindView(R.id.date1_TV)
    TextView date1_TV;
    @BindView(R.id.date2_TV)
    TextView date2_TV;
    @BindView(R.id.ll_topView)
    LinearLayout llTopView;


    /**
     * Chooses dark or light title text in onResume; nothing in this class sets it to true.
     */
    private boolean isHide = false;

    /**
     * Null until the first successful load. After onNewIntent it still holds the previous event's
     * data until the new request succeeds.
     */
    public EventDetailTopData data;
    /**
     * -1 means no leave time is recorded. Otherwise it holds SocketPresent.now from the last time
     * the page or a tab was left.
     */
    private long lastRefresh = -1;
    @BindView(R.id.bottomLoading)
    LoadingLayout bottomLoading;
    /**
     * Kept so eventRefresh can call refresh(true) on the info tab; it is replaced each time the
     * tabs are rebuilt.
     */
    private EventInfoFragment eventInfoFragment;
    int currentIndex = 0;
    /**
     * Held in a field so the picker's own callback can close it.
     */
    PickString3ListUtil pickMonthUtil;
    @BindView(R.id.filter_SL)
    ShadowLayout filter_SL;
    @BindView(R.id.dataType_TV)
    TextView dataType_TV;
    @BindView(R.id.indicator_SL)
    ShadowLayout indicator_SL;
    private TextView tvFunction;

    /**
     * Called with false whenever the page or a tab stops being shown, and with true whenever one
     * starts. It refreshes the info tab only when at least 300 units of SocketPresent.now, the
     * same scale as the event start and end times, have passed since the recorded leave. Example:
     * left at 10000 and back at 10320 triggers a refresh and resets the mark to -1; back at 10100
     * does nothing and keeps the mark.
     */
    private void eventRefresh(boolean start) {
        if (!start) {//离开页面的时候记录一下时间
            lastRefresh = SocketPresent.now;
        } else {
            if (lastRefresh > 0) {
                if ((SocketPresent.now - lastRefresh) >= 300) {
                    lastRefresh = -1;
                    if (eventInfoFragment != null) {
                        eventInfoFragment.refresh(true);
                    }
                }
            }
        }
    }

    /**
     * 0 until the first successful header load, then 1. setTitleDetail uses it to animate the
     * progress bar only on that first load.
     */
    int dataReady = 0;


    @Override
    public int getViewId() {
        return R.layout.activity_event_detail;
    }

    /**
     * Both callbacks close the progress dialog that refresh(false) may have opened, then report
     * success or failure to the listener.
     */
    private void getData(SucceedCallBackListener listener) {
        // The double-brace HashMap is an anonymous subclass filled in its initializer with the
        // current eventId and sportId.
        AppService.Instance().commonGetRequest(AppService.URL_EVENT_DETAIL_TOP, new HashMap<String, String>() {
            {
                put("event_id", eventId);
                put("sport_id", sportId);
            }
        }, new AppService.CommonCallback() {
            @Override
            public void onUiFailure(int errId, String msg) {
                closeDialog();
                if (listener != null) {
                    listener.succeedCallBack(false);
                }
                // A failure before any data has loaded shows the error page. If an earlier load
                // succeeded, its content stays and only a toast shows the message.
                if (mLoadingLayout != null) {
                    if (data == null) {
                        mLoadingLayout.showError();
                        setErrorLayout("");
                    } else {
                        toast(msg);
                    }
                }
            }

            @Override
            public void onUiSuccess(Object object) {
                closeDialog();
                // The response text passes through JSONUtils.handlerBraceNull before Gson-style
                // parsing into EventDetailTopData. A null result falls into the empty branch
                // below.
                data = JSONUtils.fromJson(JSONUtils.handlerBraceNull(object.toString()), EventDetailTopData.class);
                boolean success = false;
                if (data != null) {
                    // The last entry flagged "1" becomes the selected season. If none is flagged,
                    // the first season (index 0) is selected. Every is_current must be non-null.
                    // This must run before setTitleDetail, which reads currentIndex.
                    currentIndex = 0;
                    for (int i = 0; i < data.list_time.size(); i++) {
                        if (data.list_time.get(i).is_current.equals("1")) {
                            currentIndex = i;
                        }
                    }
                    // Content mode starts with the title bar transparent and white text, so the
                    // coloured header shows through until the app bar collapses.
                    mLoadingLayout.showContent();
                    commTitle.setAlpha(0);
                    setWhiteText();
                    tvFunction.setVisibility(View.VISIBLE);
                    flTitleContent.setBackgroundResource(R.color.transparent);
                    setTitleDetail(data);
                    initFragment();
                    contentTitle_LL.setVisibility(View.VISIBLE);
                    // Set after setTitleDetail has run, so the progress animation there sees 0
                    // only during the first successful load.
                    dataReady = 1;
                    success = true;
                } else {
                    mLoadingLayout.showEmpty();
                    contentTitle_LL.setVisibility(View.GONE);
                    setErrorLayout("");
                }
                if (listener != null) {
                    listener.succeedCallBack(success);
                }
            }
        });
    }

    /**
     * Stores the new EventInfoFragment in eventInfoFragment so eventRefresh can reach it, and
     * passes both ids as arguments.
     */
    private PageBaseFragment getEventInfoFragment() {
        eventInfoFragment = new EventInfoFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("sport_id", sportId);
        bundle2.putString("event_id", eventId);
        eventInfoFragment.setArguments(bundle2);
        return eventInfoFragment;
    }

    /**
     * Builds the launch params under the same keys afterViews reads with getStringParam.
     */
    public static HashMap<String, String> getStartParams(String sportId, String eventId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sport_id", sportId);
        map.put("event_id", eventId);
        return map;
    }


    private void initFragment() {
        // With no seasons in list_time, the tab row is hidden and the bottom area shows the empty
        // state, so no tabs are built.
        if (checkBottomEmpty(data.list_time)) return;
        // Tabs and fragments are built only once per page list. Later successful loads, such as a
        // retry, reuse the existing pager; a new intent starts a new list, so they are built again.
        if (fragmentList.size() == 0) {
            fragmentList.clear();
            mTitles.clear();

            if ("1".equals(sportId)) {//足球
                mTitles.add(UIUtils.getString(R.string.profile));
                mTitles.add(UIUtils.getString(R.string.score));
                mTitles.add(UIUtils.getString(R.string.match_0));
                mTitles.add(UIUtils.getString(R.string.data));
                mTitles.add(UIUtils.getString(R.string.best));

                fragmentList.add(getEventInfoFragment());
                fragmentList.add(getScoreRankingFragment());
                // Slot 1 differs by sport: a score fragment for sport "1" and a ranking fragment
                // for sport "2". The delayed selection below looks for those two titles.
                fragmentList.add(EventMatchFragment.getFragment(sportId, eventId));
                fragmentList.add(EventDataFragment_F.getFragment(sportId, eventId));
                fragmentList.add(DetailBestFragment.getFragment(BestEnum.FOOTBALL_EVENT, eventId, ""));
            } else if ("2".equals(sportId)) {//篮球
                mTitles.add(UIUtils.getString(R.string.profile));
                mTitles.add(UIUtils.getString(R.string.ranking));
                mTitles.add(UIUtils.getString(R.string.match_0));
                mTitles.add(UIUtils.getString(R.string.data));
                mTitles.add(UIUtils.getString(R.string.best));

                fragmentList.add(getEventInfoFragment());
                EventRankFragment_B rankF = new EventRankFragment_B();
                // String.valueOf on a String returns the same text, or "null" when eventId is
                // null.
                rankF.setEventId(sportId, String.valueOf(eventId));
                fragmentList.add(rankF);
                fragmentList.add(EventMatchFragment.getFragment(sportId, eventId));
                EventDataFragment_B dataF = new EventDataFragment_B();
                dataF.setEventId(sportId, String.valueOf(eventId));
                fragmentList.add(dataF);
                fragmentList.add(DetailBestFragment.getFragment(BestEnum.BASKETBALL_EVENT, eventId, ""));

            } else {
                finish();
            }
            notifyTabs();


            // A tab change closes statistics for the old position, then opens them for the new
            // one. Through the statistics methods, it also records and checks the refresh time.
            // Finally it passes the new index to CommonUtils.setInitFragmentData.
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int i) {
                    setUmengEndPageStatistics();
                    position = i;
                    setUmengStartPageStatistics();
                    CommonUtils.setInitFragmentData(fragmentList, i);
                }
            });


            // After 100 ms the pager opens on the first tab titled score or ranking, which is
            // index 1 for both sports. setCurrentItem fires onPageSelected, which loads that page.
            // Only when no such title exists is page 0 loaded directly here.
            viewPager.postDelayed(() -> {
                position = 0;
                if (mTitles.size() > 0) {
                    for (int j = 0; j < mTitles.size(); j++) {
                        if (mTitles.get(j).equals(UIUtils.getString(R.string.score)) || mTitles.get(j).equals(UIUtils.getString(R.string.ranking))) {
                            position = j;
                            break;
                        }
                    }
                }
                if (position != 0) {
                    viewPager.setCurrentItem(position, false);
                } else {
                    CommonUtils.setInitFragmentData(fragmentList, position);
                }
            }, 100);


        }
    }

    private void notifyTabs() {
        MatchDetailNavigatorAdapter commonNavigatorAdapter = new MatchDetailNavigatorAdapter(getContext(), mTitles, viewPager);
        PagerBaseAdapter MyViewPageAdapter = new PagerBaseAdapter(getSupportFragmentManager(), fragmentList);
        // The offscreen limit equals the page count (five), so every tab stays alive once created.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        viewPager.setAdapter(MyViewPageAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(commonNavigatorAdapter);
        // Adjust mode is turned on only when MyApp.language is 0.
        if (MyApp.language == 0) {
            commonNavigator.setAdjustMode(true);
        } else {
            commonNavigator.setAdjustMode(false);
        }
        indicator.setNavigator(commonNavigator);
        // ViewPagerHelper links the indicator to the pager's scroll and selection, so swiping and
        // tapping stay in sync.
        ViewPagerHelper.bind(indicator, viewPager);
    }


    /**
     * Puts the page into its plain look for error or empty states: dark text, an opaque title bar
     * showing the given title (empty clears it), the page background colour and no content title
     * row.
     */
    private void setErrorLayout(String title) {
        setBlackText();
        if (commTitle != null) {
            commTitle.setAlpha(1);
        }
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
        if (fl_top_content != null) {
            fl_top_content.setAlpha(1);
            flTitleContent.setBackgroundResource(R.color.color_page_bg);
        }
        contentTitle_LL.setVisibility(View.GONE);
    }

    /**
     * The status bar height is in pixels. It is converted to dp for the padding calls and added
     * raw to the pixel heights. For example, with a 72px status bar, a 132px title dimension and
     * 40dp equal to 120px, the header collapses to no less than 324px.
     */
    private void setTitleBar() {
        int statusBar = StatusBarUtil.getStatusBarHeight(getContext());

        UIUtils.setPadding(getContext(), flTitleContent, 0, UIUtils.px2dip(statusBar), 0, 0);
        UIUtils.setPadding(getContext(), fl_top_content, 0, UIUtils.px2dip(statusBar), 0, 0);
        fl_top_content.getLayoutParams().height = UIUtils.dip2px(175f) + statusBar;
        float miniHeight = statusBar + getResources().getDimension(R.dimen.comm_title_height) + UIUtils.dip2px(40f);
        llTopView.setMinimumHeight((int) miniHeight);
    }

    private void setTitleDetail(EventDetailTopData data) {
        if (data != null) {
            this.data = data;
            tvTitle.setText(data.name_zh);
            title_TV.setText(data.name_zh);
            event_TV.setText(data.name_zh);
            eventEnglish_TV.setText(data.name_en);
            // A missing primary colour is replaced by a default chosen from hot_status and written
            // back into data, so later reads see the fallback.
            if (TextUtils.isEmpty(data.primary_color)) {
                data.primary_color = ColorUtils.getEventDefaultHotColor(data.hot_status);
            }
            fl_top_content.setBackgroundColor(UIUtils.myParseColor(data.primary_color));

            UIUtils.setMargins(EventDetailActivity.this, tvTitle, 38, 0, 64, 0);//左边留出返回按钮的位置，右边留出关注按钮的位置
            GlideUtil.loadImage(data.logo, event_IM, R.drawable.ic_data_team_portrait);
            GlideUtil.loadImage(data.logo, event_IM_0, R.drawable.ic_data_team_portrait);
            // Shares data.fav with the favourite click handler, which toggles it and calls this
            // again.
            setCollect_IM();


            // The progress bar appears only for sport "1" with data.type 1 and both start and end
            // times set. In every other case it is hidden.
            if ("1".equals(sportId) && data.type == 1 && data.start_time > 0 && data.end_time > 0) {
                progress_LL.setVisibility(View.VISIBLE);
                String dateString1 = DateUtils.covertDateToString(data.start_time * 1000, DateUtils.DATE_FORMAT_MD_1);
                String dateString2 = DateUtils.covertDateToString(data.end_time * 1000, DateUtils.DATE_FORMAT_MD_1);
                date1_TV.setText(dateString1 + "");
                date2_TV.setText(dateString2 + "");
                long now = SocketPresent.now;
                int progress = 0;
                // Before the start, progress is 0; after the end, it is the bar's max. Between
                // them it is the elapsed share of max, rounded to a multiple of 10, and the label
                // shows progress / 10 as a percent. Example with max 1000, start 1000, end 2000,
                // now 1537: 537 * 1000 / 1000 = 537, then 53.7 rounds to 54, so progress is 540
                // and the label reads 54%.
                if (now - data.start_time <= 0) {
                    progress = 0;
                } else {
                    if (now - data.end_time > 0) {
                        progress = progressBar.getMax();
                    } else {
                        // 进度按 10 取整
                        progress = (int) Math.round(Math.round((now - data.start_time) * progressBar.getMax() / (data.end_time - data.start_time)) / 10d) * 10;
                    }
                }
                progress_TV.setText(progress / 10 + "%");
                progressBar.setProgress(progress);
                // On the first load the bar animates from 0 to its value over 2.5 s with an
                // accelerating curve. Later loads show the value at once through the setProgress
                // call above.
                if (progress > 0 && dataReady == 0) {
                    ValueAnimator va = ValueAnimator.ofInt(0, progress);
                    va.setInterpolator(new AccelerateInterpolator());
                    va.addUpdateListener(animation -> {
                        int temCurrent = (Integer) animation.getAnimatedValue();
                        progressBar.setProgress(temCurrent);
                    });
                    va.setDuration(2500);
                    va.start();
                }
            } else {
                progress_LL.setVisibility(View.GONE);
            }

            // currentIndex comes from list_time but indexes list_time_2, so list_time_2 must be at
            // least as long.
            if (data.getList_time_2() != null && data.getList_time_2().size() > 0) {
                filter_SL.setVisibility(View.VISIBLE);
                dataType_TV.setText(data.getList_time_2().get(currentIndex));
            } else {
                filter_SL.setVisibility(View.GONE);
            }

        }
    }

    /**
     * The collapsed fraction fades the small title in and the large header out. At offset -100
     * with a scroll range of 200, both alphas are 0.5. Offsets are ignored while the page is
     * loading.
     */
    private void setTitleStyle(AppBarLayout appBarLayout, int verticalOffset) {
        if (mLoadingLayout != null && mLoadingLayout.isLoading()) return;
        int total = appBarLayout.getTotalScrollRange();
        float over = ((Math.abs(verticalOffset) * 1.0f) / (total * 1.0f));
        smallTitle_RL.setAlpha(over);
        titleContent_RL.setAlpha(1 - over);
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
        sportId = getStringParam("sport_id");
        eventId = getStringParam("event_id");
        // finish() does not stop the rest of this method, so the load below still starts for an
        // unsupported sport id.
        if (!("1".equals(sportId) || "2".equals(sportId))) {
            finish();
        }
        // The loading layout's retry button comes back to onClick, which reloads the page.
        mLoadingLayout.setRetryListener(this);
        setTitleBar();

        appbar.removeOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> setTitleStyle(appBarLayout, verticalOffset));
        // Each app bar offset change feeds setTitleStyle to cross-fade the two titles.
        appbar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> setTitleStyle(appBarLayout, verticalOffset));
        appbar.setLiftOnScroll(true);
        appbar.bringToFront();
        refresh(true);

        // Sends an add when data.fav is not 1, otherwise a remove. Only a result code of 1 flips
        // fav between 0 and 1 and shows the matching toast; any other code shows the server
        // message. setCollect_IM then redraws the icon from the local favourites check.
        collect_IM.setOnClickListener(v -> {
            showDialog();
            CollectionData c = new CollectionData(eventId, data.short_name_zh, data.logo);
            EventCollectUtil.addOrDele(data.fav != 1, sportId, c, new SucceedCallBackListener<CollectCallbackData>() {
                @Override
                public void succeedCallBack(@Nullable CollectCallbackData o) {
                    closeDialog();
                    if (o.code == 1) {
                        if (data.fav == 0) {
                            data.fav = 1;
                            toast(UIUtils.getString(R.string.collect_succeed));
                        } else {
                            data.fav = 0;
                            toast(UIUtils.getString(R.string.cancel_collect_succeed));
                        }
                        setCollect_IM();
                    } else {
                        toast(o.msg);
                    }
                }
            });
        });
    }


    /**
     * Returns true, and shows the empty state under a hidden tab row, when the list is null or
     * empty. Otherwise it shows the tabs and content and returns false.
     */
    boolean checkBottomEmpty(ArrayList<EventNewTimeData> list_time_2) {
        if (!CommonUtils.ListNotNull(list_time_2)) {
            indicator_SL.setVisibility(View.INVISIBLE);
            bottomLoading.showEmpty();
            return true;
        }
        indicator_SL.setVisibility(View.VISIBLE);
        bottomLoading.showContent();
        return false;
    }

    /**
     * Reads fav before calling AppService.concern. On a false result it writes that same value
     * back and redraws the icon.
     */
    @OnClick(R.id.collect_IM)
    void collect_IM() {
        int status = data.fav;
        AppService.concern("User_id", status, new SucceedCallBackListener<Boolean>() {
            @Override
            public void succeedCallBack(@Nullable Boolean o) {
                if (!o) {
                    data.fav = status;
                    setCollect_IM();
                }
            }
        });
    }

    /**
     * Opens a one-column picker over list_time_2, starting at the current season; the second and
     * third columns are null.
     */
    @OnClick(R.id.filter_SL)
    void filter_SL() {
        if (data == null) return;
        if (data.getList_time_2() == null || data.getList_time_2().size() < 1) return;
        ArrayList itemList = data.getList_time_2();
        pickMonthUtil = new PickString3ListUtil(getActivity(), itemList, null, null, new int[]{currentIndex, 0, 0}, new SucceedCallBackListener<int[]>() {
            @Override
            public void succeedCallBack(@Nullable int[] o) {
                // After a pick, every fragment is flagged with setInit(true), but only the
                // fragment at the current position is passed to setInitFragmentData at once. The
                // others are reached through onPageSelected when their tab is shown.
                pickMonthUtil.close();
                currentIndex = o[0];
                dataType_TV.setText((CharSequence) itemList.get(currentIndex));
                for (PageBaseFragment fragment : fragmentList) {
                    fragment.setInit(true);
                }
                CommonUtils.setInitFragmentData(fragmentList, position);
            }
        });
        pickMonthUtil.showPick();
    }


    @Override
    public void finish() {
        super.finish();
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Builds the score tab used in slot 1 for sport "1".
     */
    public PageBaseFragment getScoreRankingFragment() {
        EventScoreFragment eventScoreFragment = new EventScoreFragment();
        eventScoreFragment.setEventId(sportId, String.valueOf(eventId));
        return eventScoreFragment;
    }

    /**
     * Waits 200 ms, then passes the login event and the current tab position to
     * CommonUtils.setFragmentLogin.
     */
    @Override
    public void loginSuccessEvent(LoginSuccessEvent event) {
        BaseApp.postDelayed(new Runnable() {
            @Override
            public void run() {
                CommonUtils.setFragmentLogin(fragmentList, event, position);
            }
        }, 200);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.retry_LL) {
            refresh(true);
        }
    }


    /**
     * Returns the selected season's season_ids, or an empty string before data with seasons has
     * loaded. The filter picker changes the result by moving currentIndex.
     */
    public String getYear() {
        if (data != null && CommonUtils.ListNotNull(data.list_time)) {
            return data.list_time.get(currentIndex).season_ids;
        }
        return "";
    }

    /**
     * Same rule as getYear, but returns the selected season's year field.
     */
    public String getYear2() {
        if (data != null && CommonUtils.ListNotNull(data.list_time)) {
            return data.list_time.get(currentIndex).year;
        }
        return "";
    }


    /**
     * data.fav is replaced by EventCollectUtil.checkEventIsFav, which receives the server value as
     * its third argument. The icon follows the result: 1 shows the chosen image, and any other
     * value shows the plain one.
     */
    void setCollect_IM() {
        if (collect_IM != null && data != null) {
            data.fav = EventCollectUtil.checkEventIsFav(sportId, data.event_id, data.fav);
            if (data.fav == 1) {
                collect_IM.setImageResource(R.drawable.ic_data_collection_choose);
            } else {
                collect_IM.setImageResource(R.drawable.ic_data_collection);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.d("MatchDetailActivity_onNewIntent");
        setIntent(intent);
        eventId = getStringParam("event_id");
        sportId = getStringParam("sport_id");
        // The pager keeps the old list until the new tabs are built.
        fragmentList = new ArrayList<>();
        refresh(true);
    }

    /**
     * true shows the full-page loading state; false keeps the current content and shows a progress
     * dialog instead. getData closes that dialog in both of its callbacks.
     */
    @Override
    public void refresh(boolean showDialog) {
        if (showDialog) {
            if (mLoadingLayout != null)
                mLoadingLayout.showLoading();
        } else {
            showDialog();
        }
        getData(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the current tab's statistics and records the leave time for eventRefresh.
        setUmengEndPageStatistics();
    }


    @Override
    public void onResume() {
        super.onResume();
        hintStatusBar();
        // The title colour follows the screen's state: content mode uses isHide, while loading,
        // error and empty states always use dark text to match setErrorLayout.
        if (mLoadingLayout.isContent()){
            if (isHide) {
                setBlackText();
            } else {
                setWhiteText();
            }
        }else {
            setBlackText();
        }
        setUmengStartPageStatistics();
    }

    /**
     * Reports the page start as "比赛详情-" plus the current tab title, guarded against an empty list
     * or an out-of-range position. eventRefresh(true) runs even when no title is reported.
     */
    public void setUmengStartPageStatistics() {
        String title = "";
        if (CommonUtils.ListNotNull(mTitles) && position < mTitles.size()) {
            title = mTitles.get(position);
        }
        if (CommonUtils.StringNotNull(title)) {
            onPageStart("比赛详情-" + title);
        }
        eventRefresh(true);
    }

    /**
     * Reports the matching page end under the same name rule, then records the leave time.
     */
    public void setUmengEndPageStatistics() {
        String title = "";
        if (CommonUtils.ListNotNull(mTitles) && position < mTitles.size()) {
            title = mTitles.get(position);
        }
        if (CommonUtils.StringNotNull(title)) {
            onPageEnd("比赛详情-" + title);
        }
        eventRefresh(false);
    }

    /**
     * Index of the selected tab. It is set by onPageSelected and the delayed first selection, and
     * read by statistics, the season filter and the login handler.
     */
    private int position;

    @Override
    public void succeedCallBack(@Nullable ReserveStatusEvent o) {
        if (o != null) {
            // A non-null status event is reposted through EventBusUtil after 300 ms on the main
            // handler; a null one is dropped.
            BaseApp.getMainHandler().postDelayed(() -> {
                EventBusUtil.post(o);
            }, 300);
        }
    }

}
