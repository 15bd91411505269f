/*
 * Shows the detail page of one match, chosen by the match_id and sport_id intent extras. Its tabs
 * depend on the sport, and it keeps a live header and title in step with the score. Loading runs
 * refresh, then getData, then setBetWeb, and that callback parses MatchDetailData into the shared
 * data field, fills the header and title, and builds the tabs in initFragment. Score events from
 * EventBus update the same data object in place and push it to the video and text tabs when the
 * match starts or ends. mTitles and fragmentList are parallel lists, and position indexes both.
 */
package live.renren.top.app.matchs.matchdetail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.BaseApp;
import live.renren.top.app.MyApp;
import live.renren.top.app.adapter.MatchDetailNavigatorAdapter;
import live.renren.top.app.base.PageBaseFragment;
import live.renren.top.app.base.RRActivity;
import live.renren.top.app.live.ESportsAnalyseFragment;
import live.renren.top.app.live.ESportsExponentFragment;
import live.renren.top.app.live.ESportsFormationFragment;
import live.renren.top.app.live.ESportsMatchFragment;
import live.renren.top.app.live.LiveAnalyseFragment;
import live.renren.top.app.live.LiveBetFragment;
import live.renren.top.app.live.LiveExponentFragment;
import live.renren.top.app.live.LiveFormationFragment;
import live.renren.top.app.live.LiveMatchFragment;
import live.renren.top.app.present.socket.SocketPresent;
import live.renren.top.kit.base.PagerBaseAdapter;
import live.renren.top.kit.bean.BetData;
import live.renren.top.kit.bean.ESportsMatchData;
import live.renren.top.kit.bean.LoginSuccessEvent;
import live.renren.top.kit.bean.MatchDetailData;
import live.renren.top.kit.bean.MatchScoreData;
import live.renren.top.kit.bean.SocketMessageData;
import live.renren.top.kit.bean.SocketParams;
import live.renren.top.kit.common.BetWebFragment;
import live.renren.top.kit.events.ReserveStatusEvent;
import live.renren.top.kit.interfaces.SucceedCallBackListener;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.EventBusUtil;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.utils.LogUtils;
import live.renren.top.kit.utils.MSUtils;
import live.renren.top.kit.utils.NumberUtils;
import live.renren.top.kit.utils.SPUtil;
import live.renren.top.kit.utils.StatusBarUtil;
import live.renren.top.kit.widgets.CommTitle;
import live.renren.top.kit.widgets.CommonNavigator;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.MatchDetailView;
import live.renren.top.kit.widgets.ViewPagerFixed;
import live.renren.top.kit.widgets.umengshare.ShareDialog;
import live.renren.top.kit.widgets.umengshare.ShareUtils;
import live.wildfire.chat.kit.widget.shadowLayout.ShadowLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 赛事详情
 */
public class MatchDetailActivity extends RRActivity implements View.OnClickListener, SucceedCallBackListener<ReserveStatusEvent>, BetWebFragment.BetWebListener {

    @BindView(R.id.comm_title)
    CommTitle commTitle;
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.viewPager)
    ViewPagerFixed viewPager;
    @BindView(R.id.fl_top_content)
    FrameLayout flTopContent;
    @BindView(R.id.matchDetailView)
    MatchDetailView matchDetailView;
    @BindView(R.id.ll_topView)
    LinearLayout llTopView;
    @BindView(R.id.shadowLayout)
    ShadowLayout shadowLayout;
    @BindView(R.id.fl_title_content)
    FrameLayout flTitleContent;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.loading)
    LoadingLayout mLoadingLayout;
    /**
     * 页面的tab
     */
    private List<String> mTitles = new ArrayList<>();
    /**
     * Taken from commTitle in afterViews; null until then.
     */
    private TextView tvTitle;
    private TextView tvFunction;


    /**
     * Read from the intent in afterViews and read again in onNewIntent; every request, socket
     * message and fragment gets these values.
     */
    private String matchId;
    private String sportId;

    /**
     * 比赛详情列表
     */
    private List<PageBaseFragment> fragmentList = new ArrayList<>();

    /**
     * Null until the first load parses a match with a non-empty match_id. Score events then change
     * this object in place, and it is handed to the video and text fragments.
     */
    public MatchDetailData data;
    /**
     * 分享状态
     */
    private int shareStatus;
    /**
     * Set by getVideoListContent, which every sport branch of initFragment calls, so once tabs
     * exist the first page is always this fragment.
     */
    private MatchVideoFragment matchVideoFragment;

    /**
     * Created only in the default sport branch, through getTextListContent; it stays null for the
     * other sports, so the text-tab code in enterChatRoom and dataChange is skipped there.
     */
    private MatchTextFragment matchTextFragment;
    /**
     * 是否收起
     */
    private boolean isHide = false;
    private boolean isBigBall;
    /**
     * True only when the open_share extra is 1; setTitleDetail clears it after sharing once on its
     * own.
     */
    private boolean openShare;
    /**
     * Index of the selected page, changed only in onPageSelected; it indexes fragmentList and
     * mTitles alike.
     */
    private int position;

    /**
     * 直播赔率
     */
    LiveExponentFragment liveExponentFragment;

    /**
     * 电竞赔率
     */
    ESportsExponentFragment eSportsExponentFragment;

    /**
     * 阵容
     */
    LiveFormationFragment liveFormationFragment;

    /**
     * 比赛信息
     */
    LiveMatchFragment liveMatchInfoFragment;
    /**
     * Created on the first share and reused for later ones.
     */
    ShareDialog shareDialog;

    /**
     * Non-null only when the betting request reported switch 1 and the user has no room id. It
     * goes in as tab 1 and is kept across refreshes, because setBetWeb returns at once while it
     * exists.
     */
    private LiveBetFragment liveBetFragment;
    /**
     * -1 means no pause time is recorded; otherwise it holds the SocketPresent.now value from the
     * last page end.
     */
    private long lastRefresh = -1;


    /**
     * Called from onPageSelected before position is updated, so it pauses the bet web page of the
     * tab being left, not the new one.
     */
    private void checkBetWebPause() {
        if (CommonUtils.ListNotNull(fragmentList) && position < fragmentList.size()) {
            PageBaseFragment pageBaseFragment = fragmentList.get(position);
            if (pageBaseFragment instanceof LiveBetFragment) {
                LiveBetFragment liveBetFragment = (LiveBetFragment) pageBaseFragment;
                if (liveBetFragment.betWebFragment != null) {
                    liveBetFragment.betWebFragment.myPause();
                }
            }
        }
    }


    /**
     * Hides the title bar until the header scrolls, reads the extras, sets up the collapse
     * listener, starts the first load, and joins the match socket room.
     */
    @Override
    public void afterViews() {
        commTitle.setAlpha(0);
        commTitle.init("");
        tvTitle = commTitle.getTvTitle();
        tvTitle.setTextSize(15);
        tvFunction = commTitle.getTvFunction();
        UIUtils.setRightDrawable(getContext(), tvFunction, R.drawable.ic_common_share_black);
        tvFunction.setOnClickListener(this);
        tvFunction.setVisibility(View.GONE);
        matchId = getStringParam("match_id");
        sportId = getStringParam("sport_id");
        // For example sport_id "2" gives true and "101" gives false; this picks the five-tab ball
        // layout and the word for the text tab.
        isBigBall = "1".equals(sportId) || "2".equals(sportId);
        // A missing or non-numeric extra is expected to convert to something other than 1, which
        // leaves sharing off.
        openShare = NumberUtils.stringToInt(getStringParam("open_share")) == 1;

        mLoadingLayout.setRetryListener(this);
        setTitleBar();
        appbar.removeOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) this::setTitleStyle);
        appbar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) this::setTitleStyle);
        refresh(true);
        appbar.bringToFront();
        // An empty SocketMessageData passes the null check in enterChatRoom, so this sends the
        // join at startup through the same code that handles posted socket events.
        enterChatRoom(new SocketMessageData());
    }

    /**
     * Runs at startup and on each SocketMessageData posted on EventBus. It does nothing until both
     * ids are known, then joins the room again and wakes the text tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void enterChatRoom(SocketMessageData data) {
        if (data == null || TextUtils.isEmpty(matchId) || TextUtils.isEmpty(sportId)) {
            return;
        }
        SocketParams.sendParams(SocketParams.getJoinMatch(2, matchId, sportId));
        if (matchTextFragment != null) {
            // getTextIndex gives -1 when no tab has the text title, and position never takes that
            // value.
            int textIndex = getTextIndex();
            if (position == textIndex) {
                // A visible text tab reloads at once; a hidden one that is not initialised yet is
                // only told to enter text mode.
                matchTextFragment.loadData();
            } else if (!matchTextFragment.isInit()) {
                matchTextFragment.enterText(true);
            }
        }
    }

    /**
     * The leave message goes out before the activity finishes; the bet web page is destroyed after
     * super.finish.
     */
    @Override
    public void finish() {
        SocketParams.sendParams(SocketParams.getLeaveMatch(2));
        if (matchTextFragment != null) {
            matchTextFragment.destroy();
        }
        super.finish();
        if (liveBetFragment != null && liveBetFragment.betWebFragment != null) {
            liveBetFragment.betWebFragment.myDestroy();
        }
    }

    /**
     * The text tab title is R.string.word for ball sports and R.string.textLive otherwise; indexOf
     * returns -1 when no tab carries it.
     */
    private int getTextIndex() {
        return mTitles.indexOf(UIUtils.getString(isBigBall ? R.string.word : R.string.textLive));
    }

    /**
     * Each call replaces matchTextFragment with a new instance; arguments are attached only when
     * data is already loaded.
     */
    private PageBaseFragment getTextListContent() {
        matchTextFragment = new MatchTextFragment();
        if (data != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("data", data);
            matchTextFragment.setArguments(bundle);
        }
        return matchTextFragment;
    }

    /**
     * 获取视频直播
     */
    private PageBaseFragment getVideoListContent() {
        matchVideoFragment = new MatchVideoFragment();
        // Anchor lists loaded by the video tab are written back into the shared data, so later
        // shares and updates see them.
        matchVideoFragment.setListener(list -> {
            if (data != null) {
                data.setAnchor_list(list);
            }
        });
        // The bundle holds sport_id, but it is attached only when data is non-null, so without
        // data the fragment gets no arguments at all.
        Bundle bundle = new Bundle();
        bundle.putString("sport_id", sportId);
        if (data != null) {
            bundle.putParcelable("data", data);
            matchVideoFragment.setArguments(bundle);
        }
        return matchVideoFragment;
    }

    @Override
    public int getViewId() {
        return live.renren.top.R.layout.activity_match_detail;
    }

    /**
     * 初始化ViewPage
     */
    private void initFragment() {
        // Tabs are built only while fragmentList is empty; later successful loads, from refresh,
        // keep the existing tabs and fragments. onNewIntent starts a new list, so they are built
        // again for the new match.
        if (fragmentList.size() == 0) {
            fragmentList.clear();
            mTitles.clear();
            // Titles and fragments are added in the same order, so title i labels page i; for
            // example the ball layout gives live, result, analyse, exponent, formation at indexes
            // 0 to 4.
            if (isBigBall) {
                mTitles.add(UIUtils.getString(R.string.live));
                mTitles.add(UIUtils.getString(R.string.match_result));
                mTitles.add(UIUtils.getString(R.string.analyse));
                mTitles.add(UIUtils.getString(R.string.exponent));
                mTitles.add(UIUtils.getString(R.string.formation));
                fragmentList.add(getVideoListContent());

                liveMatchInfoFragment = new LiveMatchFragment();
                liveMatchInfoFragment.setMatchId(sportId, matchId);
                fragmentList.add(liveMatchInfoFragment);

                LiveAnalyseFragment liveAnalyseFragment = new LiveAnalyseFragment();
                liveAnalyseFragment.setMatchId(sportId, matchId);
                fragmentList.add(liveAnalyseFragment);

                liveExponentFragment = new LiveExponentFragment();
                liveExponentFragment.setMatchId(sportId, matchId);
                fragmentList.add(liveExponentFragment);

                liveFormationFragment = new LiveFormationFragment();
                liveFormationFragment.setMatchId(sportId, matchId);
                fragmentList.add(liveFormationFragment);
            } else if ("101".equals(sportId)) {
                mTitles.add(UIUtils.getString(R.string.live));
                mTitles.add(UIUtils.getString(R.string.match_result));
                mTitles.add(UIUtils.getString(R.string.analyse));
                mTitles.add(UIUtils.getString(R.string.exponent));
                mTitles.add(UIUtils.getString(R.string.contestant));
                fragmentList.add(getVideoListContent());

                ESportsMatchFragment eSportsMatchFragment = new ESportsMatchFragment();
                eSportsMatchFragment.setMatchId(sportId, matchId, data.getSet_num());
                fragmentList.add(eSportsMatchFragment);

                ESportsAnalyseFragment eSportsAnalyseFragment = new ESportsAnalyseFragment();
                eSportsAnalyseFragment.setMatchId(sportId, matchId);
                fragmentList.add(eSportsAnalyseFragment);

                eSportsExponentFragment = new ESportsExponentFragment();
                eSportsExponentFragment.setMatchId(sportId, matchId);
                fragmentList.add(eSportsExponentFragment);

                ESportsFormationFragment eSportsFormationFragment = new ESportsFormationFragment();
                eSportsFormationFragment.setMatchId(sportId, matchId);
                fragmentList.add(eSportsFormationFragment);
            } else if ("104".equals(sportId)) {
                mTitles.add(UIUtils.getString(R.string.live));
                mTitles.add(UIUtils.getString(R.string.match_result));
                mTitles.add(UIUtils.getString(R.string.analyse));
                fragmentList.add(getVideoListContent());
                ESportsMatchFragment eSportsMatchFragment = new ESportsMatchFragment();
                eSportsMatchFragment.setMatchId(sportId, matchId, 2);
                fragmentList.add(eSportsMatchFragment);
                ESportsAnalyseFragment eSportsAnalyseFragment = new ESportsAnalyseFragment();
                eSportsAnalyseFragment.setMatchId(sportId, matchId);
                fragmentList.add(eSportsAnalyseFragment);
            } else {
                mTitles.add(UIUtils.getString(R.string.videoLive));
                mTitles.add(UIUtils.getString(R.string.textLive));
                fragmentList.add(getVideoListContent());//视频直播
                fragmentList.add(getTextListContent());//文字直播
            }
            // The bet tab goes in at index 1 of both lists and shifts the rest right. For example
            // the ball exponent tab moves from 3 to 4; setHandicap finds it by title, so it still
            // works.
            if (liveBetFragment != null) {
                mTitles.add(1, UIUtils.getString(R.string.bet));
                fragmentList.add(1, liveBetFragment);
            }
            notifyTabs();
            // Order matters: end statistics for the old title, pause the old bet page, update the
            // odds tab, then store the new position and start statistics for the new title.
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    setUmengEndPageStatistics();
                    checkBetWebPause();
                    setHandicap(position);
                    MatchDetailActivity.this.position = position;
                    setUmengStartPageStatistics();
                    CommonUtils.setInitFragmentData(fragmentList, position);
                }
            });
            // After 200 ms page 0 is selected and its data is started directly, since selecting
            // the page already shown need not fire onPageSelected.
            viewPager.postDelayed(() -> {
                viewPager.setCurrentItem(0, false);
                CommonUtils.setInitFragmentData(fragmentList, 0);
            }, 200);
        }
    }

    /**
     * 更新tab
     */
    private void notifyTabs() {
        // Builds a new pager adapter and navigator from the current lists each time, so it can be
        // called again after tabs are removed. The offscreen limit equals the tab count, which
        // keeps every page alive.
        MatchDetailNavigatorAdapter commonNavigatorAdapter = new MatchDetailNavigatorAdapter(getContext(), mTitles, viewPager);
        commonNavigatorAdapter.setPadding(18);
        PagerBaseAdapter pagerBaseAdapter = new PagerBaseAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(pagerBaseAdapter);
        viewPager.setOffscreenPageLimit(fragmentList.size());
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // In language 0 tabs stretch to fill the width only when there are five or fewer; language
        // 1 never stretches them; other values keep the navigator default.
        if (MyApp.language == 0) {
            commonNavigator.setAdjustMode(mTitles.size() <= 5);
        } else if (MyApp.language == 1) {
            commonNavigator.setAdjustMode(false);
        }
        commonNavigator.setAdapter(commonNavigatorAdapter);
        commonNavigator.setNeedSetTitleWidth(mTitles.size() <= 5);
        indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(indicator, viewPager);
        // The odds and formation tabs drop their old rows because the adapter was rebuilt.
        if (liveExponentFragment != null) {
            liveExponentFragment.mDataList.clear();
            liveExponentFragment.initView();
        }
        if (liveFormationFragment != null) {
            liveFormationFragment.mDataList.clear();
        }
    }

    /**
     * The callback always reports true on success and false only on request failure. getData's
     * callback ignores the value, so tabs are built either way.
     */
    private void setBetWeb(SucceedCallBackListener listener) {
        if (liveBetFragment != null) {
            listener.succeedCallBack(true);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("room_id", "888888888");
        params.put("sport_id", sportId);
        params.put("match_id", matchId);
        AppService.Instance().commonGetRequest(AppService.URL_ROOM_BETTING, params, new AppService.CommonCallback() {
            @Override
            public void onUiFailure(int code, String error) {
                listener.succeedCallBack(false);
            }

            @Override
            public void onUiSuccess(Object obj) {
                BetData betData = HandlerJsonUtils.handlerJson(obj.toString(), BetData.class);
                // True when the user has a room id; such users never get a bet tab, and
                // loginSuccessEvent follows the same rule.
                boolean roomId = !TextUtils.isEmpty(SPUtil.getUserRoomId());
                if (betData != null && betData.getBetting_switch() == 1 && !roomId) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", betData.getBetting_url());
                    liveBetFragment = new LiveBetFragment();
                    liveBetFragment.setBetWebListener(MatchDetailActivity.this);
                    liveBetFragment.setArguments(bundle);
                    // The URL is loaded 100 ms later on the app handler, not at once.
                    BaseApp.postDelayed(() -> liveBetFragment.loadUrl(betData.getBetting_url()), 100);
                } else {
                    liveBetFragment = null;
                }
                listener.succeedCallBack(true);
            }
        });

    }

    /**
     * Makes the title bar fully opaque with a fixed title so the error or empty page still has a
     * readable header.
     */
    private void setErrorLayout(String title) {
        setBlackText();
        if (commTitle != null) {
            commTitle.setAlpha(1);
        }
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
        if (flTopContent != null) {
            flTopContent.setAlpha(1);
            flTitleContent.setBackgroundResource(R.color.color_pop_bg);
        }
    }

    private void setHandicap(int currentItem) {
        // Does nothing while the lists differ in length, for example between two updates in
        // loginSuccessEvent.
        if (mTitles == null || fragmentList == null || fragmentList.size() != mTitles.size()) {
            return;
        }
        // Without an exponent tab the check is repeated after 1000 ms while the tabs are not built
        // yet and the page lives; built tabs without it end the repeats.
        int index = mTitles.indexOf(UIUtils.getString(R.string.exponent));
        if (index < 0) {
            if (fragmentList.isEmpty() && !isDestroyed()) {
                BaseApp.postDelayed(() -> setHandicap(currentItem), 1000);
            }
            return;
        }
        // The odds tab gets 1 only while it is the selected page. For example with the exponent at
        // index 3, currentItem 3 gives getHandicap(1) and currentItem 0 or -1 gives 0.
        boolean live_show = currentItem == index;
        PageBaseFragment pageBaseFragment = fragmentList.get(index);
        if (pageBaseFragment instanceof LiveExponentFragment) {
            ((LiveExponentFragment) pageBaseFragment).getHandicap(live_show ? 1 : 0);
        }
        if (pageBaseFragment instanceof ESportsExponentFragment) {
            ((ESportsExponentFragment) pageBaseFragment).getHandicap(live_show ? 1 : 0);
        }
    }

    /**
     * Pads the title area by the status bar height and sets a floor on the header height: status
     * bar plus title height plus 40 dp, the height the app bar keeps when fully collapsed.
     */
    private void setTitleBar() {
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(getContext());
        UIUtils.setPadding(getContext(), flTitleContent, 0, UIUtils.px2dip(statusBarHeight), 0, 0);
        float v = statusBarHeight + getResources().getDimension(R.dimen.comm_title_height) + UIUtils.dip2px(40);
        llTopView.setMinimumHeight((int) v);
    }

    /**
     * Builds the title from the names, with the score once the match has started or ended. For
     * example "Reds 2 - 1 Blues" while live or after the end, and "Reds VS Blues" before kick-off.
     */
    private void setTitleDetail(MatchDetailData data) {
        this.data = data;
        if (this.data != null) {
            // This local sport id shadows the field; getData has already set it to the requested
            // sport, so the background matches the tabs.
            String sportId = this.data.getSport_id();
            int matchStatus = this.data.getMatch_status();
            String homeName = this.data.getHome_name();
            String awayName = this.data.getAway_name();
            int homeScore = this.data.getHome_score();
            int awayScore = this.data.getAway_score();
            StringBuilder str = new StringBuilder();
            str.append(homeName);
            if (MSUtils.isStart(matchStatus) || MSUtils.isEnd(matchStatus)) {
                str.append(" ").append(homeScore).append(" - ").append(awayScore).append(" ");
            } else {
                str.append(" VS ");
            }
            str.append(awayName);
            tvTitle.setText(str.toString());
            UIUtils.setMargins(this, tvTitle, 38, 0, 64, 0);
            // With open_share set this opens sharing once, on the first title; score updates from
            // matchStatus do not open it again.
            if (openShare && tvFunction != null) {
                openShare = false;
                tvFunction.performClick();
            }
            flTopContent.setBackgroundResource(CommonUtils.getSportBackground(sportId));
        }
    }

    /**
     * The fade follows the scroll fraction. For example with a range of 400 and offset 360, alpha
     * is 0.9, the header shows at 0.1, and the title bar at (0.9 - 0.8) * 5 = 0.5. It reaches 1
     * only when fully collapsed.
     */
    private void setTitleStyle(AppBarLayout appBarLayout, int verticalOffset) {
        // Skipped while loading, so the loading page keeps the title style set by refresh.
        if (mLoadingLayout != null && mLoadingLayout.isLoading()) {
            return;
        }
        int totalScrollRange = appBarLayout.getTotalScrollRange();
        int offset = Math.abs(verticalOffset);
        float alpha = offset / (totalScrollRange * 1.0f);
        flTopContent.setAlpha(1 - alpha);
        float title = alpha >= 0.8f ? (alpha - 0.8f) * 5 : 0;
        commTitle.setAlpha(title);
        // Text colour and bar background change only when the fully collapsed state flips, not on
        // every offset.
        boolean hide2 = totalScrollRange == offset;
        if (hide2 != isHide) {
            isHide = hide2;
            if (isHide) {
                setBlackText();
                flTitleContent.setBackgroundResource(R.color.color_pop_bg);
            } else {
                setWhiteText();
                flTitleContent.setBackgroundResource(R.color.transparent);
            }
        }
    }

    /**
     * Fetches a share link for the sport, builds the text from the loaded match, and opens the
     * shared dialog. The share callback raises shareStatus, which onPause and onResume then step
     * on.
     */
    private void shareDetail() {
        if (shareDialog == null) {
            shareDialog = new ShareDialog(MatchDetailActivity.this);
            shareDialog.setShowTypeText(UIUtils.getString(R.string.event_share_paste_to_friend));
        }
        AppService.Instance().getShareUrl(this, sportId, shareData -> {
            if (shareData != null) {
                String shareMatch = ShareUtils.getInstance().getShareMatch(data, shareData.getShare_url());
                ShareUtils.getInstance().doCustomShareText(MatchDetailActivity.this, shareMatch, shareDialog, integer -> shareStatus++);
            } else {
                toast("");
            }
        });
    }

    /**
     * Accepts only events whose sport and match ids, compared as strings, match the loaded match;
     * events whose status counts as an original stream change are dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void matchStatus(MatchScoreData matchScoreData) {
        if (matchScoreData == null || data == null || TextUtils.isEmpty(data.getSport_id()) || matchDetailView == null ||
                !data.getSport_id().equals("" + matchScoreData.getSport_id()) || !data.getMatch_id().equals("" + matchScoreData.getMatch_id())) {
            return;
        }
        if (MSUtils.isOriginalStreamChange(matchScoreData.getMatch_status())) {
            return;
        }
        // The old status is read before it is overwritten. change becomes true when the match goes
        // from not started to started, or from started to status 3.
        int oldStatus = data.getMatch_status();
        int matchStatus = matchScoreData.getMatch_status();
        boolean change = (MSUtils.noStart(oldStatus) && MSUtils.isStart(matchStatus))
                || (MSUtils.isStart(oldStatus) && matchStatus == 3);
        data.setMatch_status(matchStatus);
        data.setHome_score(matchScoreData.getHome_score());
        data.setAway_score(matchScoreData.getAway_score());
        data.setKick_status(matchScoreData.getKick_status());
        data.setHome_kick_score(matchScoreData.getHome_kick_score());
        data.setAway_kick_score(matchScoreData.getAway_kick_score());
        data.setOver_status(matchScoreData.getOver_status());
        data.setHome_over_score(matchScoreData.getHome_over_score());
        data.setAway_over_score(matchScoreData.getAway_over_score());
        data.setSet_num(matchScoreData.getSet_num());
        data.setHome_set_score(matchScoreData.getHome_set_score());
        data.setAway_set_score(matchScoreData.getAway_set_score());
        // For game sports the set number comes from box_num and overrides the set_num copied
        // above.
        if (CommonUtils.getGameSportIdType(sportId) > 0) {
            // 游戏类赛事以 box_num 作为局数
            data.setSet_num(Integer.valueOf(matchScoreData.getBox_num()));
        }
        matchDetailView.setData(data, null);
        if (change) {
            // Only status changes make the video and text tabs reload; score-only updates just
            // redraw the header and title.
            dataChange();
        }
        setTitleDetail(data);
    }

    /**
     * Repeats the same filter and then hands the event to matchStatus, which accepts it as a
     * MatchScoreData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void matchStatus2(ESportsMatchData matchScoreData) {
        if (matchScoreData == null || data == null || TextUtils.isEmpty(data.getSport_id()) || matchDetailView == null ||
                !data.getSport_id().equals("" + matchScoreData.getSport_id()) || !data.getMatch_id().equals("" + matchScoreData.getMatch_id())) {
            return;
        }
        if (MSUtils.isOriginalStreamChange(matchScoreData.getMatch_status())) {
            return;
        }
        matchStatus(matchScoreData);
    }

    /**
     * When login gives the user a room id, the bet tab is removed from both lists and the tabs are
     * rebuilt. The login is passed on to the fragments 200 ms later in either case.
     */
    @Override
    public void loginSuccessEvent(LoginSuccessEvent liveEvent) {
        if (!TextUtils.isEmpty(SPUtil.getUserRoomId()) && liveBetFragment != null && fragmentList.contains(liveBetFragment)) {
            fragmentList.remove(liveBetFragment);
            liveBetFragment.onDestroy();
            liveBetFragment = null;
            mTitles.remove(UIUtils.getString(R.string.bet));
            notifyTabs();
        }
        BaseApp.postDelayed(new Runnable() {
            @Override
            public void run() {
                CommonUtils.setFragmentLogin(fragmentList, liveEvent, position);
            }
        }, 200);
    }

    /**
     * retry_LL is the retry button of the loading layout, registered in afterViews; tv_function is
     * the share icon in the title bar.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.retry_LL:
                refresh(true);
                break;
            case R.id.tv_function:
                share();
                break;
        }
    }

    /**
     * Swaps in the new intent and ids, then reloads; the new empty list makes initFragment build
     * tabs for the new match.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.d("MatchDetailActivity_onNewIntent");
        setIntent(intent);
        matchId = getStringParam("match_id");
        sportId = getStringParam("sport_id");
        // The pager keeps the old list until the new tabs are built.
        fragmentList = new ArrayList<>();
        refresh(true);
    }


    /**
     * Part of the share sequence: the share callback sets shareStatus to 1, this pause makes it 2,
     * and the next resume makes it 3, then resets it and reports the share through taskShare.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (shareStatus == 1) {
            shareStatus++;
        }
        setUmengEndPageStatistics();
        // No page has index -1, so the odds tab is told it is not shown.
        setHandicap(-1);
    }

    /**
     * On an error or loading page the title text stays black; on content it follows the collapse
     * state.
     */
    @Override
    public void onResume() {
        super.onResume();
        hintStatusBar();
        if (mLoadingLayout.isContent()) {
            if (isHide) {
                setBlackText();
            } else {
                setWhiteText();
            }
        } else {
            setBlackText();
        }
        // Both checks can pass in one resume, so after share then pause, the first resume goes
        // from 2 to 3 and straight on to the report.
        if (shareStatus == 2) {
            shareStatus++;
        }
        if (shareStatus == 3) {
            shareStatus = 0;
            taskShare(1, null, sportId, matchId);
        }
        setUmengStartPageStatistics();
        // Tells the odds tab again whether it is the page on screen.
        setHandicap(viewPager.getCurrentItem());
    }

    @OnClick({R.id.iv_back, R.id.iv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                share();
                break;
        }
    }

    /**
     * true shows the full-page loading view, false a dialog over the current content; getData
     * closes the dialog on either result.
     */
    @Override
    public void refresh(boolean showLoading) {
        if (showLoading) {
            if (mLoadingLayout != null) {
                mLoadingLayout.showLoading();
            }
        } else {
            showDialog();
        }
        getData();
    }

    /**
     * Locks or frees swiping between tabs together with the activity's own direction handling.
     */
    @Override
    public void scrollEnable(boolean enable) {
        if (viewPager != null) {
            viewPager.setScanScroll(enable);
        }
        enableDirection(enable);
    }

    /**
     * Ends the statistics page named after the current tab and records the time for eventRefresh;
     * the bounds check covers an empty or shrunk title list.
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
     * Starts the statistics page for the current tab and may refresh the video tab after a long
     * pause.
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
     * Sharing needs loaded match data; without it only a toast is shown.
     */
    public void share() {
        if (data != null) {
            shareDetail();
        } else {
            toast("");
        }
    }

    /**
     * Requests the match info. On failure the error page shows only if nothing is loaded yet;
     * otherwise a toast appears and the old content stays.
     */
    private void getData() {
        AppService.Instance().commonGetRequest(AppService.URL_GET_MATCH_INFO, new HashMap<String, String>() {
            {
                put("match_id", matchId);
                put("sport_id", sportId);
            }
        }, new AppService.CommonCallback() {
            @Override
            public void onUiFailure(int code, String error) {
                closeDialog();
                if (mLoadingLayout != null) {
                    if (data == null) {
                        mLoadingLayout.showError();
                        setErrorLayout(UIUtils.getString(R.string.match_detail));
                    } else {
                        toast(error);
                    }
                }
            }

            @Override
            public void onUiSuccess(Object result) {
                closeDialog();
                // On success the header goes back to the expanded look: title bar hidden, share
                // icon shown, transparent bar.
                commTitle.setAlpha(0);
                if (isHide) {
                    setBlackText();
                } else {
                    setWhiteText();
                }
                tvFunction.setVisibility(View.VISIBLE);
                flTitleContent.setBackgroundResource(R.color.transparent);
                // The betting request finishes before parsing, so liveBetFragment is settled when
                // initFragment decides whether to insert the bet tab.
                setBetWeb(new SucceedCallBackListener() {
                    @Override
                    public void succeedCallBack(@Nullable Object value) {
                        if (result != null) {
                            data = HandlerJsonUtils.handlerJson(result.toString(), MatchDetailData.class);
                            // A response without a match_id shows the empty page instead of
                            // content, and no tabs are built.
                            if (data != null && CommonUtils.StringNotNull(data.getMatch_id())) {
                                // The requested sport id replaces the parsed one, so the
                                // score-event filter and the title background both use it.
                                data.setSport_id(sportId);
                                matchDetailView.setData(data, MatchDetailActivity.this);
                                setTitleDetail(data);
                                if (mLoadingLayout != null) {
                                    mLoadingLayout.showContent();
                                }
                                initFragment();
                            } else {
                                setErrorLayout(UIUtils.getString(R.string.match_detail));
                                mLoadingLayout.showEmpty();
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Pushes the changed match into the video tab and reloads it, then updates the text tab's
     * arguments.
     */
    private void dataChange() {
        if (matchVideoFragment != null) {
            matchVideoFragment.setMatchData(data);
            matchVideoFragment.refresh(true);
        }
        if (matchTextFragment != null) {
            Bundle arguments = matchTextFragment.getArguments();
            // An existing bundle that already holds data is updated in place; otherwise a new
            // bundle is attached.
            if (arguments != null && arguments.getParcelable("data") != null) {
                arguments.putParcelable("data", data);
            } else {
                Bundle bundle = new Bundle();
                bundle.putParcelable("data", data);
                matchTextFragment.setArguments(bundle);
            }
            // Only the visible text tab reloads at once; a hidden loaded one reloads when shown.
            int textIndex = getTextIndex();
            if (position == textIndex) {
                matchTextFragment.loadData();
            } else if (!matchTextFragment.isInit()) {
                matchTextFragment.setInit(true);
            }
        }
    }

    /**
     * Posts the reserve event again on EventBus 300 ms later on the main handler.
     */
    @Override
    public void succeedCallBack(@Nullable ReserveStatusEvent value) {
        if (value != null) {
            BaseApp.getMainHandler().postDelayed(() -> EventBusUtil.post(value), 300);
        }
    }

    /**
     * false records the pause time. true refreshes the video tab when at least 300 units of
     * SocketPresent.now have passed. For example a record at 1000 refreshes at 1300 and clears the
     * record, but not at 1299, so the record stays for the next check.
     */
    private void eventRefresh(boolean flag) {
        if (!flag) {
            lastRefresh = SocketPresent.now;
            return;
        }
        if (lastRefresh > 0 && SocketPresent.now - lastRefresh >= 300) {
            lastRefresh = -1;
            if (matchVideoFragment != null) {
                matchVideoFragment.refresh(true);
            }
        }
    }
}
