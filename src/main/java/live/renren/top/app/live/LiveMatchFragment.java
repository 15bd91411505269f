/*
 * Shows the statistics section for one match, either inside a live room or on a match detail
 * screen. refreshData sends two requests: the match-outs response is parsed into matchOutsData,
 * and formartData turns it into the main list rows, while the trend response fills a chart. Each
 * formartData call also fetches the text commentary, and only when that fetch succeeds does
 * initFootballFragment rebuild the incident lists and the commentary list; for sport "2" it also
 * schedules the team player pager. sportId and matchId must be set through setLiveRoomData or
 * setMatchId before refreshData does anything. EventBus pushes change the stored matchOutsData in
 * place and run formartData again.
 */
package live.renren.top.app.live;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.BaseApp;
import live.renren.top.app.Config;
import live.renren.top.app.adapter.LiveRankingNavigatorAdapter;
import live.renren.top.app.adapter.MatchTextAdapter;
import live.renren.top.app.base.PageBaseFragment;
import live.renren.top.app.commonData.BlankItemViewHolder;
import live.renren.top.app.commonData.CommData;
import live.renren.top.app.commonData.CommRecyclerViewAdapter;
import live.renren.top.app.live.ViewHolder.MatchBasketballViewHolder;
import live.renren.top.app.live.ViewHolder.MatchMilestoneViewHolder;
import live.renren.top.app.live.ViewHolder.MilestoneEventBottomViewHolder;
import live.renren.top.app.live.ViewHolder.MilestoneEventItemViewHolder;
import live.renren.top.app.live.ViewHolder.MilestoneEventTitleViewHolder;
import live.renren.top.app.live.ViewHolder.TeamDataViewHolder;
import live.renren.top.app.matchs.matchdetail.MatchDetailActivity;
import live.renren.top.kit.base.PagerBaseAdapter;
import live.renren.top.kit.bean.BasketballSection;
import live.renren.top.kit.bean.BlankItemData;
import live.renren.top.kit.bean.BottomData;
import live.renren.top.kit.bean.IncidentEventData;
import live.renren.top.kit.bean.IncidentItemData;
import live.renren.top.kit.bean.LiveRoomDetailData;
import live.renren.top.kit.bean.LoginSuccessEvent;
import live.renren.top.kit.bean.MatchBasketballData;
import live.renren.top.kit.bean.MatchOutsData;
import live.renren.top.kit.bean.MatchScoreData;
import live.renren.top.kit.bean.MatchTextData;
import live.renren.top.kit.bean.MatchTrendData;
import live.renren.top.kit.bean.MatchfootballData;
import live.renren.top.kit.bean.TechnologyData;
import live.renren.top.kit.bean.TitleData;
import live.renren.top.kit.events.LiveStatusData;
import live.renren.top.kit.interfaces.SucceedCallBackListener;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.utils.LogUtils;
import live.renren.top.kit.utils.MSUtils;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.MatchChartView_B;
import live.renren.top.kit.widgets.MatchChartView_F;
import live.renren.top.kit.widgets.MySmartRefreshLayout;
import live.renren.top.kit.widgets.SwitchButton;
import live.renren.top.kit.widgets.ViewPagerFixed;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *
 * 直播，赛事
 *
 */


public class LiveMatchFragment extends PageBaseFragment {
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;

    /**
     * recyclerView shows the main rows from dataList, recyclerView_1 shows the incident rows
     * through eventAdapter, and recyclerView_2 shows the text commentary through matchTextAdapter.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerView_1)
    RecyclerView recyclerView_1;
    @BindView(R.id.recyclerView_2)
    RecyclerView recyclerView_2;

    @BindView(R.id.refreshLayout)
    MySmartRefreshLayout refreshLayout;
    /**
     * loadingLayout covers the main list, loading_1 covers the incident list and loading_2 covers
     * the commentary list.
     */
    @BindView(R.id.loading)
    LoadingLayout loadingLayout;
    @BindView(R.id.loading_1)
    LoadingLayout loading_1;
    @BindView(R.id.loading_2)
    LoadingLayout loading_2;

    /**
     * The sport "1" branch of the trend callback fills matchChartView_F, and the sport "2" branch
     * fills matchChartView_B.
     */
    @BindView(R.id.matchChartView_B)
    MatchChartView_B matchChartView_B;
    @BindView(R.id.matchChartView_F)
    MatchChartView_F matchChartView_F;

    /**
     * football_F_1 holds the incident list and football_F_2 holds the commentary;
     * footballSwitch_RG makes one of them visible and hides the other.
     */
    @BindView(R.id.football_F_1)
    FrameLayout football_F_1;
    @BindView(R.id.football_F_2)
    FrameLayout football_F_2;

    @BindView(R.id.milestonePager_LL)
    LinearLayout milestonePager_LL;

    @BindView(R.id.teamPager_LL)
    LinearLayout teamPager_LL;

    /**
     * While checked, the incident list shows dataList_1_goal instead of dataList_1, both when
     * toggled and on every rebuild.
     */
    @BindView(R.id.goalOnly_switch)
    SwitchButton goalOnly_switch;

    @BindView(R.id.footballSwitch_RG)
    RadioGroup footballSwitch_RG;
    @BindView(R.id.milestone_RB)
    RadioButton milestone_RB;
    @BindView(R.id.matchText_RB)
    RadioButton matchText_RB;

    /**
     * rb_team1 selects viewPager page 0 (home players) and rb_team2 selects page 1 (away players).
     */
    @BindView(R.id.rg_team)
    RadioGroup rg_team;
    @BindView(R.id.rb_team1)
    RadioButton rb_team1;
    @BindView(R.id.rb_team2)
    RadioButton rb_team2;

    @BindView(R.id.viewPager)
    ViewPagerFixed viewPager;
    @BindView(R.id.viewPager_1)
    ViewPagerFixed viewPager_1;

    LinearLayoutManager layoutManager;
    /**
     * Created on the first sport "1" pass of initFootballFragment and reused after that; while it
     * is null the goal-only switch ignores toggles.
     */
    private CommRecyclerViewAdapter eventAdapter;

    /**
     * Set when the main adapter creates a holder for view type 17 and cleared in onStop;
     * initFootballFragment reads it to hide the commentary area instead of showing an empty state.
     */
    private boolean isBasketBallFragment = false;

    public LiveMatchFragment() {
    }

    /**
     * style is passed to the row view holders, and a value of 1 also picks the pop background and
     * the white spacer colour.
     */
    public LiveMatchFragment(int style) {
        this.style = style;
    }

    @Override
    public int getViewId() {
        return R.layout.live_match_list_layout;
    }


    /**
     * Stays 0 unless the one-argument constructor set it.
     */
    int style = 0;


    /**
     * Builds the main rows from a parsed payload and, along the way, updates visibility and shared
     * state for the current sport. Sport "1" gives one TechnologyData row and refreshes
     * milestoneData; sport "2" gives the basketball row plus a 10-unit blank spacer; any other
     * sport id gives an empty list. Every call also requests the commentary again.
     */
    ArrayList<CommData> formartData(MatchOutsData matchOutsData) {

        ArrayList<CommData> countList = new ArrayList<>();
        if ("1".equals(sportId)) {
            teamPager_LL.setVisibility(View.GONE);
            milestonePager_LL.setVisibility(View.VISIBLE);
            // The team names are taken from match_score so the technology row can label both
            // sides.
            TechnologyData technologyData = matchOutsData.getFootball().getTechnology();
            technologyData.setHome_name(matchOutsData.getMatch_score().getHome_name());
            technologyData.setAway_name(matchOutsData.getMatch_score().getAway_name());
            countList.add(matchOutsData.getFootball().getTechnology());

            // Stored for initFootballFragment, which runs later from the commentary callback and
            // reads incidents and match status from this object.
            milestoneData = matchOutsData.getFootball();

            // A null incident list is replaced with an empty one before anything reads it.
            if (milestoneData.getIncidents() == null) {
                milestoneData.setIncidents(new ArrayList<>());
            }

            // Sport, match and status are copied in because initFootballFragment picks the
            // incident header from this status.
            milestoneData.setSportId(matchOutsData.getMatch_score().getSport_id());
            milestoneData.setMatchId(matchOutsData.getMatch_score().getMatch_id());
            milestoneData.setMatch_status(matchOutsData.getMatch_score().getMatch_status());

        } else if ("2".equals(sportId)) {
            milestonePager_LL.setVisibility(View.GONE);
            MatchBasketballData basketballData = matchOutsData.getBasketball();
            basketballData.setHome_name(matchOutsData.getMatch_score().getHome_name());
            basketballData.setAway_name(matchOutsData.getMatch_score().getAway_name());
            basketballData.setHome_logo(matchOutsData.getMatch_score().getHome_logo());
            basketballData.setAway_logo(matchOutsData.getMatch_score().getAway_logo());
            // The basketball row gets names, logos, the whole score object and both team ids; the
            // team click listeners in afterViews read homeId and awayId.
            basketballData.setMatch_score(matchOutsData.getMatch_score());

            basketballData.homeId = matchOutsData.getMatch_score().getHome_id();
            basketballData.awayId = matchOutsData.getMatch_score().getAway_id();


            countList.add(matchOutsData.getBasketball());
            // Shows or hides the team pager by reading matchOutsData, so that field must already
            // hold this payload; refreshData and the push handlers both meet this.
            initBasketBallFragment();

            // The spacer is white only when style is 1 and the team pager was just hidden by
            // initBasketBallFragment, which means a match with no player lists; otherwise it is
            // transparent.
            BlankItemData blankItemData = new BlankItemData(10);
            if (style == 1 && teamPager_LL.getVisibility() != View.VISIBLE) {
                blankItemData.setColor(UIUtils.getColor(R.color.color_fff));
            } else {
                blankItemData.setColor(UIUtils.getColor(R.color.transparent));
            }
            countList.add(blankItemData);
        }
        // Runs on every format, including each score or incident push, and the incident and
        // commentary sections are rebuilt only after this request succeeds.
        getTextList(new SucceedCallBackListener() {
            @Override
            public void succeedCallBack(@Nullable Object object) {


                initFootballFragment();


            }
        });

        return countList;
    }

    /**
     * Main list adapter; dataList is only cleared and refilled after afterViews hands it to
     * adapter.setData, and it is never reassigned.
     */
    CommRecyclerViewAdapter adapter;
    private List<CommData> dataList = new ArrayList<>();

    /**
     * Holds the team labels shown on the team buttons, each cut to at most 7 characters.
     */
    private List<String> mTitles = new ArrayList<String>() {
    };

    LiveRankingNavigatorAdapter titleAdapter;
    /**
     * Holds the two TeamDataListFragment pages, home at index 0 and away at index 1;
     * initBasketBallFragment treats a size of 2 as the sign that the pager is built.
     */
    public List<PageBaseFragment> mDataList = new ArrayList<>();

    /**
     * Builds the two-page team pager; it is called from the delayed runnable in
     * initBasketBallFragment. It checks the player lists again because it runs 500 ms or more
     * later, and matchOutsData may have been replaced by another response in the meantime.
     */
    void addTeamFragment() {
        if (matchOutsData == null || matchOutsData.getBasketball() == null
                || (matchOutsData.getBasketball().getHome_team_player() == null || matchOutsData.getBasketball().getAway_team_player() == null)
                || (matchOutsData.getBasketball().getHome_team_player().size() == 0 && matchOutsData.getBasketball().getAway_team_player().size() == 0)) {
            return;
        }

        mTitles.clear();
        String home_name = matchOutsData.getBasketball().getHome_name();
        String away_name = matchOutsData.getBasketball().getAway_name();

        // A name longer than 7 characters keeps only its first 7; a 10-character name keeps
        // characters 0 to 6.
        mTitles.add(home_name.length() > 7 ? home_name.substring(0, 7) : home_name);
        mTitles.add(away_name.length() > 7 ? away_name.substring(0, 7) : away_name);


        mDataList.clear();
        // The fragment argument index is 1 for home and 2 for away, and the list order matches
        // rb_team1 and rb_team2.
        mDataList.add(getFragmentContent(1));
        mDataList.add(getFragmentContent(2));

        PagerBaseAdapter adapter = new PagerBaseAdapter(getChildFragmentManager(), mDataList);

        viewPager.setAdapter(adapter);
        // The offscreen limit equals the page count, so both team pages stay alive when switching.
        viewPager.setOffscreenPageLimit(mDataList.size());
        viewPager.setScanScroll(false);
        viewPager.clearFocus();

        rb_team1.setText(mTitles.get(0));
        rb_team2.setText(mTitles.get(1));
        rg_team.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_team1) {
                    viewPager.setCurrentItem(0);
                } else if (checkedId == R.id.rb_team2) {
                    viewPager.setCurrentItem(1);
                }
            }
        });

        // On each page change the pager height is set to the title height plus 45 dp per player on
        // the shown team; for 12 away players, page 1 gets the title height plus dip2px(45) * 12.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                int listSize = 0;
                if (position == 0) {
                    listSize = matchOutsData.getBasketball().getHome_team_player().size();
                } else if (position == 1) {
                    listSize = matchOutsData.getBasketball().getAway_team_player().size();
                }
                viewPager.getLayoutParams().height = (int) UIUtils.getDimension(R.dimen.live_basketball_match_teamlist_title_height) + UIUtils.dip2px(45) * listSize;
                viewPager.requestLayout();
            }
        });

        // The first height uses the home list because page 0 shows first, and both new fragments
        // get their player lists right here.
        int listSize = 0;
        if (mDataList != null && mDataList.size() == 2) {
            ((TeamDataListFragment) mDataList.get(0)).setData(matchOutsData.getBasketball().getHome_team_player());
            ((TeamDataListFragment) mDataList.get(1)).setData(matchOutsData.getBasketball().getAway_team_player());
            listSize = matchOutsData.getBasketball().getHome_team_player().size();
        }

        viewPager.getLayoutParams().height = (int) UIUtils.getDimension(R.dimen.live_basketball_match_teamlist_title_height) + UIUtils.dip2px(45) * listSize;
        viewPager.requestLayout();
    }


    /**
     * Wraps the team index in the fragment arguments under the key "index".
     */
    private TeamDataListFragment getFragmentContent(int pos) {
        TeamDataListFragment fragment = new TeamDataListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", pos);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Wires up the main list, the loading and retry states, pull-to-refresh, team navigation, the
     * backgrounds and the football and commentary toggles. It fetches nothing itself; refreshData
     * is called from loadData, retry, pull-to-refresh and login.
     */
    @Override
    protected void afterViews() {
        isReload = true;

        // Only view types 15, 17 and 99 get a holder and any other type returns null, so every row
        // placed in dataList must use one of these types.
        adapter = new CommRecyclerViewAdapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                /*这个方法用于创建ViewHolder实例, 并把加载布局返回*/
                switch (viewType) {
                    case 15:
                        return new TeamDataViewHolder(getContext(), this, LayoutInflater.from(getContext()).inflate(R.layout.live_room_team_data_item, parent, false), style);
                    case 17:
                        View view = LayoutInflater.from(getContext()).inflate(R.layout.live_room_match_basketball_item, parent, false);
                        // Marks that a basketball row was created, which initFootballFragment uses
                        // to decide how to handle empty commentary.
                        isBasketBallFragment = true;
                        return new MatchBasketballViewHolder(LiveMatchFragment.this, getContext(), this, view, style);
                    case 99:
                        return new BlankItemViewHolder(getContext(), this, LayoutInflater.from(getContext()).inflate(R.layout.item_blank, parent, false));

                }
                return null;
            }
        };


        adapter.setData(dataList);

        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);


        loadingLayout.showLoading();

        // Retry shows the loading state again and refetches everything.
        loadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (loadingLayout != null) {
                    loadingLayout.showLoading();
                }
                refreshData();
            }
        });

        refreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshData();
        });

        refreshLayout.setEnablePureScrollMode(false);
        refreshLayout.setEnableLoadMore(false);


        // event_id is read once from the host activity at view setup. It stays empty for any other
        // host or when that data is missing, and the click listeners capture this one value.
        String event_id = "";
        if (getActivity() instanceof LivePlayActivity) {
            LivePlayActivity activity = (LivePlayActivity) getActivity();
            if (activity != null && activity.liveData != null && activity.liveData.getMatch_info() != null) {
                event_id = activity.liveData.getMatch_info().getEvent_id();
            }
        } else if (getActivity() instanceof MatchDetailActivity) {
            MatchDetailActivity activity = (MatchDetailActivity) getActivity();
            if (activity != null && activity.data != null) {
                event_id = activity.data.getEvent_id();
            }
        }
        // Final copy so the anonymous listeners below can capture it.
        String finalEvent_id = event_id;

        // Opens the team detail for the home team using the sport id, event id and homeId; the
        // cast expects the row that owns team1_click_LL to be a MatchBasketballData.
        adapter.setOnItemClickListener(R.id.team1_click_LL, new CommRecyclerViewAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position, CommData commData) {
                MatchBasketballData data = (MatchBasketballData) commData;
                HashMap<String, String> map = new HashMap<>();
                map.put("sport_id", sportId);
                map.put("event_id", finalEvent_id);
                map.put("team_id", data.homeId + "");
                startClass(R.string.TeamDetailActivity, map);
            }
        });

        // Same navigation as above, but for the away team using awayId.
        adapter.setOnItemClickListener(R.id.team2_click_LL, new CommRecyclerViewAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position, CommData commData) {
                MatchBasketballData data = (MatchBasketballData) commData;
                HashMap<String, String> map = new HashMap<>();
                map.put("sport_id", sportId);
                map.put("event_id", finalEvent_id);
                map.put("team_id", data.awayId + "");
                startClass(R.string.TeamDetailActivity, map);

            }
        });

        // sportId has to be set before afterViews for this check, and for the sport checks below,
        // to see it.
        if (style == 1 || "1".equals(sportId)) {
            loadingLayout.setAllBackground(R.color.color_pop_bg);
            nestedScrollView.setBackgroundResource(R.color.color_pop_bg);
        }

        // Keeps exactly one of the incident list and the commentary visible for the two known
        // button ids.
        footballSwitch_RG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if (checkedId == R.id.milestone_RB) {
                    football_F_1.setVisibility(View.VISIBLE);
                    football_F_2.setVisibility(View.GONE);
                } else if (checkedId == R.id.matchText_RB) {
                    football_F_1.setVisibility(View.GONE);
                    football_F_2.setVisibility(View.VISIBLE);
                }
            }
        });

        // Sport "1" starts on the incident list. Sport "2" hides the milestone button and checks
        // the commentary button, which also fires the listener above with the same visibility
        // result.
        if ("1".equals(sportId)) {
            football_F_1.setVisibility(View.VISIBLE);
            football_F_2.setVisibility(View.GONE);

        } else if ("2".equals(sportId)) {
            football_F_1.setVisibility(View.GONE);
            football_F_2.setVisibility(View.VISIBLE);
            milestone_RB.setVisibility(View.GONE);

            matchText_RB.setChecked(true);
            milestonePager_LL.setPadding(0, 0, 0, 0);
        }

        // The commentary loading area always gets the page background, whatever the sport or
        // style.
        loading_2.setAllBackground(R.color.color_page_bg);

        // Switches the incident list between all incidents and the goal-only subset and redraws
        // it; toggles before eventAdapter exists change nothing.
        goalOnly_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (eventAdapter == null) {
                    return;
                }
                if (b) {
                    eventAdapter.setData(dataList_1_goal);
                } else {
                    eventAdapter.setData(dataList_1);
                }
                eventAdapter.notifyDataSetChanged();

            }
        });
    }


    /**
     * Fetches the text commentary for the current sport and match, stores it in reverse of the
     * order received, then calls the listener. On failure nothing is stored and the listener is
     * not called, so both lower sections keep their previous content.
     */
    private void getTextList(SucceedCallBackListener callBackListener) {

        AppService.Instance().commonGetRequest(AppService.URL_GET_MATCH_TEXT, new HashMap<String, String>() {
            {
                put("page_size", String.valueOf(999999));
                put("page", String.valueOf(0));

                put("match_id", matchId);
                put("sport_id", sportId);

            }
        }, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object object) {
                // matchTextList is replaced with a new list that may be null, and the reverse is
                // skipped in that case.
                matchTextList = (List) HandlerJsonUtils.handlerJson(object.toString(), MatchTextData.class);
                if (matchTextList != null) {
                    Collections.reverse(matchTextList);
                }
                callBackListener.succeedCallBack(true);


            }

            @Override
            public void onUiFailure(int code, String msg) {
            }
        });
    }


    /**
     * Reloads the match by sending two separate requests without waiting between them: match outs
     * feeds the main rows and, through formartData, the other sections, while trend feeds a chart.
     * Before sending anything it checks the ids and the match type.
     */
    private void refreshData() {
        // With no rows yet, the full-screen loading state is shown and the refresh and load-more
        // indicators are closed, unless a refresh or load is already running.
        if (dataList.size() == 0) {
            refreshLayout.resetNoMoreData();
            if (refreshLayout.getState() != RefreshState.Refreshing &&
                    refreshLayout.getState() != RefreshState.Loading) {
                loadingLayout.showLoading();
                adapter.notifyDataSetChanged();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        }


        // Nothing is sent while either id is empty or when CommonUtils.getMatchType does not
        // return 1 for this sport.
        if (TextUtils.isEmpty(sportId) || TextUtils.isEmpty(matchId) || CommonUtils.getMatchType(sportId) != 1) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("sport_id", sportId);
        map.put("match_id", matchId);
        AppService.Instance().commonGetRequest(AppService.URL_MATCHS_OUTS, map, new AppService.CommonCallback() {
            @Override
            public void onUiFailure(int code, String msg) {
                // The error screen is shown only when there are no rows; otherwise the old rows
                // stay on screen and a toast shows the message.
                refreshLayout.finishRefresh();
                if (dataList.isEmpty()) {
                    loadingLayout.showError();
                } else {
                    toast(msg);
                }

            }

            @Override
            public void onUiSuccess(Object object) {
                // Old rows are cleared first, and matchOutsData is stored before formatting
                // because formartData and initBasketBallFragment read the field, not the argument.
                dataList.clear();
                matchOutsData = HandlerJsonUtils.handlerJson(object.toString(), MatchOutsData.class);
                ArrayList<CommData> countList = formartData(matchOutsData);
                refreshLayout.finishRefresh();
                // An empty result, such as one from a sport id other than "1" or "2", shows the
                // empty state and marks the refresh layout as having no content.
                if (countList.size() < 1) {
                    refreshLayout.setDataContent(false);
                    loadingLayout.showEmpty();
                } else {
                    refreshLayout.setDataContent(true);
                    loadingLayout.showContent();
                }
                if (countList.size() > 0) {
                    dataList.addAll(countList);
                }
                adapter.notifyDataSetChanged();
            }
        });
        // The trend URL is Config.OPENIM_ZB joined with the trend path, and it is sent with the
        // same sport and match parameters.
        AppService.Instance().commonGetRequest(Config.OPENIM_ZB + AppService.URL_MATCHS_TREND, map, new AppService.CommonCallback() {
            @Override
            public void onUiFailure(int code, String msg) {
                if (!dataList.isEmpty()) {
                    toast(msg);
                }

                if ("1".equals(sportId)) {

                    matchChartView_B.setVisibility(View.GONE);
                } else if ("2".equals(sportId)) {

                    matchChartView_F.setVisibility(View.GONE);
                }

            }

            @Override
            public void onUiSuccess(Object object) {
                matchTrendData = HandlerJsonUtils.handlerJson(object.toString(), MatchTrendData.class);
                MatchTrendData.TrendData tread_data;
                if (matchTrendData != null && (tread_data = matchTrendData.tread_data) != null) {
                    // Nothing is drawn when the trend string or its parsed list is empty, and the
                    // charts keep their current visibility.
                    if (TextUtils.isEmpty(tread_data.data) || CommonUtils.isListEmpty(matchTrendData.tread_data.getData())) {

                    } else {
                        matchTrendData.sportId = sportId;
                        // Team logos for the chart come from the host activity, looked up the same
                        // way as event_id in afterViews.
                        if (getActivity() instanceof LivePlayActivity) {
                            LivePlayActivity activity = (LivePlayActivity) getActivity();
                            if (activity != null && activity.liveData != null && activity.liveData.getMatch_info() != null) {
                                matchTrendData.homeLogo = activity.liveData.getMatch_info().getHome_logo();
                                matchTrendData.awayLogo = activity.liveData.getMatch_info().getAway_logo();
                            }
                        } else if (getActivity() instanceof MatchDetailActivity) {
                            MatchDetailActivity activity = (MatchDetailActivity) getActivity();
                            if (activity != null && activity.data != null) {
                                matchTrendData.homeLogo = activity.data.getHome_logo();
                                matchTrendData.awayLogo = activity.data.getAway_logo();
                            }
                        }
                        if ("1".equals(sportId)) {

                            matchChartView_F.init(matchTrendData);
                            matchChartView_F.setVisibility(View.VISIBLE);
                            matchChartView_B.setVisibility(View.GONE);
                            // Once a chart is shown, the main list gets 10 dp of top padding.
                            recyclerView.setPadding(0, UIUtils.dip2px(10), 0, 0);
                        } else if ("2".equals(sportId)) {

                            matchChartView_B.init(matchTrendData);
                            matchChartView_B.setVisibility(View.VISIBLE);
                            matchChartView_F.setVisibility(View.GONE);
                            recyclerView.setPadding(0, UIUtils.dip2px(10), 0, 0);
                        }
                    }
                }
            }
        });
    }


    /**
     * Takes the sport and match ids from the live room details. Unlike setMatchId it keeps the
     * current rows and triggers no reload, and a null argument or missing match info leaves the
     * ids unchanged.
     */
    void setLiveRoomData(LiveRoomDetailData liveRoomDetailData) {
        if (liveRoomDetailData != null && liveRoomDetailData.getMatch_info() != null) {
            sportId = liveRoomDetailData.getMatch_info().getSport_id();
            matchId = liveRoomDetailData.getMatch_info().getMatch_id();
        }
    }


    /**
     * Created on the first initFootballFragment call and reused after that.
     */
    private MatchTextAdapter matchTextAdapter;


    /**
     * Football part of the last formatted payload; initFootballFragment dereferences it on the
     * sport "1" path.
     */
    MatchfootballData milestoneData;

    /**
     * Both start empty. refreshData sends nothing while either is empty, and the push handlers
     * compare incoming ids against them.
     */
    String sportId = "";
    String matchId = "";


    List<MatchTextData> matchTextList = new ArrayList<>();
    /**
     * dataList_1 holds every incident row; dataList_1_goal holds the same header and footer rows
     * but only the incidents whose type is in the goal-only set.
     */
    private List<CommData> dataList_1 = new ArrayList<>();
    private List<CommData> dataList_1_goal = new ArrayList<>();
    MatchOutsData matchOutsData;
    MatchTrendData matchTrendData;

    /**
     * Rebuilds the incident section (sport "1" only) and the commentary section from milestoneData
     * and matchTextList after each successful commentary fetch. Both incident lists are cleared
     * before filling, so repeated calls do not add duplicate rows.
     */
    void initFootballFragment() {
        // Runs for every sport, so for sport "2" this shows again the container that formartData
        // hid.
        milestonePager_LL.setVisibility(View.VISIBLE);
        if ("1".equals(sportId)) {
            ArrayList<IncidentItemData> incidents = milestoneData.getIncidents();
            if (incidents == null) {
                incidents = new ArrayList<>();
            }
            // Empty incidents switch loading_1 to its empty state, but the header rows below are
            // still built.
            if (CommonUtils.isListEmpty(incidents)) {
                loading_1.showEmpty();
                loading_1.setEmptyBackground(R.color.color_page_bg);
            } else {
                loading_1.showContent();
            }
            dataList_1.clear();
            dataList_1_goal.clear();
            // A started match, or status 3, gets a start header followed by its incidents. A
            // not-started match gets only the not-started header, and any other status leaves both
            // lists empty.
            if (MSUtils.isStart(milestoneData.getMatch_status()) || milestoneData.getMatch_status() == 3) {
                dataList_1.add(new TitleData(UIUtils.getString(R.string.match_start)));
                dataList_1_goal.add(new TitleData(UIUtils.getString(R.string.match_start)));
                for (int i = 0; i < incidents.size(); i++) {
                    // Each incident is mapped to a row; null results are skipped, title rows go
                    // into both lists, and incident rows go into the goal list only when their
                    // type is in the fixed set below.
                    CommData commData = MatchMilestoneViewHolder.getItemData(incidents.get(i));
                    if (commData == null) {
                        continue;
                    }
                    boolean isTitle = commData instanceof TitleData;
                    if (isTitle) {
                        TitleData titleData = (TitleData) commData;
                    }
                    boolean isIncidentItemData = commData instanceof IncidentItemData;
                    if (isIncidentItemData) {
                        IncidentItemData incidentItemData = (IncidentItemData) commData;
                    }
                    dataList_1.add(commData);
                    if (isTitle) {
                        dataList_1_goal.add(commData);
                    } else if (isIncidentItemData) {
                        IncidentItemData incidentData = (IncidentItemData) commData;
                        // 只看进球时保留的事件类型
                        if (incidentData.getType() == (1)
                                || incidentData.getType() == (17)
                                || incidentData.getType() == (8)
                                || incidentData.getType() == (29)
                                || incidentData.getType() == 16
                                || incidentData.getType() == 30
                        ) {
                            dataList_1_goal.add(commData);
                        }
                    }
                }
                // A footer is added only when at least one row follows the header (size above 1);
                // the goal-only list gets it as well, even when it holds no incidents of its own.
                if (dataList_1.size() > 1) {
                    dataList_1.add(new BottomData());
                    dataList_1_goal.add(new BottomData());
                }
            } else if (MSUtils.noStart(milestoneData.getMatch_status())) {
                dataList_1.add(new TitleData(UIUtils.getString(R.string.match_not_start)));
                dataList_1_goal.add(new TitleData(UIUtils.getString(R.string.match_not_start)));
            }


            // Built once; later calls only swap the data and notify.
            if (eventAdapter == null) {
                eventAdapter = new CommRecyclerViewAdapter() {
                    @Override
                    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                /*这个方法用于创建ViewHolder实例, 并把加载布局返回*/
                        switch (viewType) {

                            // View types 100, 80 and 90 map to the item, title and bottom holders,
                            // and every other type gets a blank row.
                            case 100:
                                return new MilestoneEventItemViewHolder(getContext(), this, LayoutInflater.from(getContext()).inflate(R.layout.live_room_milestone_item, parent, false));
                            case 80:
                                return new MilestoneEventTitleViewHolder(getContext(), this, LayoutInflater.from(getContext()).inflate(R.layout.live_room_milestone_title_item, parent, false));
                            case 90:
                                return new MilestoneEventBottomViewHolder(getContext(), this, LayoutInflater.from(getContext()).inflate(R.layout.live_room_milestone_bottom_item, parent, false));

                            default:
                                return new BlankItemViewHolder(getContext(), this, LayoutInflater.from(getContext()).inflate(R.layout.item_blank, parent, false));

                        }
                    }
                };
                eventAdapter.setData(dataList_1);

                // Vertical scrolling is turned off for this list, so scrolling is left to the view
                // that contains it.
                LinearLayoutManager layoutManager_1 = new LinearLayoutManager(getContext()) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;//禁止垂直滑动
                    }
                };
                layoutManager_1.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView_1.setLayoutManager(layoutManager_1);
                recyclerView_1.setAdapter(eventAdapter);
            }
            // The switch state picks the list again on each rebuild, so a pushed incident keeps
            // the goal-only filter while it is on.
            if (goalOnly_switch.isChecked()) {
                eventAdapter.setData(dataList_1_goal);
            } else {

                eventAdapter.setData(dataList_1);
            }
            eventAdapter.notifyDataSetChanged();
        }


        // The adapter is created with the list current at that moment; later calls pass the new
        // list through changeDataUi, because getTextList replaces matchTextList with a new object.
        if (matchTextAdapter == null) {
            matchTextAdapter = new MatchTextAdapter(getContext(), matchTextList);
            recyclerView_2.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView_2.setAdapter(matchTextAdapter);
        }
        loading_2.showContent();
        matchTextAdapter.changeDataUi(matchTextList);

        FrameLayout.LayoutParams loadingLayoutParams = (FrameLayout.LayoutParams) loading_2.getLayoutParams();

        // With no commentary, a match that has created a basketball row hides the tab group and
        // the commentary area; otherwise the empty state gets a fixed 300 dp height. When
        // commentary arrives on a later call, a hidden basketball section is shown again and the
        // area fills its parent.
        if (CommonUtils.isListEmpty(matchTextList)) {
            if (isBasketBallFragment) {
                footballSwitch_RG.setVisibility(View.GONE);
                loading_2.setVisibility(View.GONE);
            } else {
                loading_2.showEmpty();
                loadingLayoutParams.height = UIUtils.dip2px(300);
            }

        } else {
            if (isBasketBallFragment && footballSwitch_RG.getVisibility() == View.GONE) {
                footballSwitch_RG.setVisibility(View.VISIBLE);
                loading_2.setVisibility(View.VISIBLE);
            }
            loading_2.showContent();

            loadingLayoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
        }
        loading_2.setLayoutParams(loadingLayoutParams);

    }

    /**
     * Controls the team player pager. On the first pass it schedules addTeamFragment 500 ms later;
     * once the two pages exist, later passes update the labels and player lists in place.
     */
    void initBasketBallFragment() {
        // Without both player lists, or with both empty, the team pager is hidden and no fragments are created.
        if (matchOutsData == null || matchOutsData.getBasketball() == null ||
                (matchOutsData.getBasketball().getHome_team_player() == null || matchOutsData.getBasketball().getAway_team_player() == null)
                || (matchOutsData.getBasketball().getHome_team_player().size() == 0 && matchOutsData.getBasketball().getAway_team_player().size() == 0)) {
            teamPager_LL.setVisibility(View.GONE);
            return;
        }

        teamPager_LL.setVisibility(View.VISIBLE);


        // Two pages mean addTeamFragment has already run.
        if (mDataList != null && mDataList.size() == 2) {

            if (titleAdapter != null) {
                mTitles.clear();
                String home_name = matchOutsData.getBasketball().getHome_name();
                String away_name = matchOutsData.getBasketball().getAway_name();

                mTitles.add(home_name.length() > 7 ? home_name.substring(0, 7) : home_name);
                mTitles.add(away_name.length() > 7 ? away_name.substring(0, 7) : away_name);
                titleAdapter.notifyDataSetChanged();
            }

            ((TeamDataListFragment) mDataList.get(0)).setData(matchOutsData.getBasketball().getHome_team_player());
            ((TeamDataListFragment) mDataList.get(1)).setData(matchOutsData.getBasketball().getAway_team_player());

        } else {

            // The team fragments need the child fragment manager. If it throws
            // IllegalStateException, the attempt is re-posted every 500 ms while the fragment's view
            // is still there; once the view is gone the attempts stop.
            BaseApp.getMainHandler().postDelayed(new Runnable() {
                @RequiresApi(api = 23)
                @Override
                public void run() {
                    try {
                        boolean b = getChildFragmentManager() != null;
                        if (b) {

                            addTeamFragment();
                        }

                    } catch (IllegalStateException e) {
                        if (viewPager != null) {
                            BaseApp.getMainHandler().postDelayed(this, 500);
                        }
                    }
                }
            }, 500);
        }
    }


    /**
     * 点相关
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reserveEvent(IncidentEventData event) {
        // Handles a pushed incident change and drops pushes for any other sport or match,
        // comparing the ids as strings.
        if (event == null || !sportId.equals(event.getSport_id() + "") || !matchId.equals(event.getMatch_id() + "")) {
            return;
        }

        if (matchOutsData == null || matchOutsData.getFootball() == null) {
            return;
        }
        ArrayList<IncidentItemData> incidents = matchOutsData.getFootball().getIncidents();
        if (incidents == null) {
            incidents = new ArrayList<>();
        }

        // Remove status 0 inserts, replaces or deletes one incident by its order; status 1 clears
        // all incidents; any other value changes nothing.
        if (event.getRemove_status() == (0)) {
            // Pushes with a negative order are ignored.
            if (event.getOrder() < 0) {
                return;
            }
            try {
                boolean isExist = false;
                // Assumes the list is sorted by order. The scan stops at an equal order (replace)
                // or at the first larger one (insert before it), and defaults to the end. With
                // orders [2, 5, 9], order 7 gives index 2 and the list becomes [2, 5, 7, 9]; order
                // 5 replaces index 1.
                int insindx = incidents.size();
                int size = incidents.size();
                for (int i = 0; i < size; i++) {
                    IncidentItemData incidentItemData = incidents.get(i);
                    if (event.getOrder() == incidentItemData.getOrder()) {
                        isExist = true;
                        // 更新当前角标
                        insindx = i;
                        break;
                    } else if (event.getOrder() < incidentItemData.getOrder()) {
                        // 插入当前角标
                        insindx = i;
                        break;
                    }
                }

                // A push without data deletes the matching incident, and if no incident matches,
                // nothing changes.
                if (event.getData() != null) {
                    if (isExist) {
                        incidents.set(insindx, event.getData());
                    } else {
                        incidents.add(insindx, event.getData());
                    }
                } else if (isExist) {
                    incidents.remove(insindx);
                }
            } catch (Exception e) {
            }

            // Reformats the whole payload, which also requests the commentary again; the main rows
            // are replaced only when the result is non-empty.
            ArrayList<CommData> countList = formartData(matchOutsData);
            if (countList.size() > 0) {
                dataList.clear();
                dataList.addAll(countList);
                adapter.notifyDataSetChanged();
            }

        } else if (event.getRemove_status() == (1)) {
            incidents.clear();
            ArrayList<CommData> countList = formartData(matchOutsData);
            if (countList.size() > 0) {
                dataList.clear();
                dataList.addAll(countList);
                adapter.notifyDataSetChanged();
            }

        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void liveStatus(LiveStatusData event) {
        // Only logs the change; nothing is refreshed.
        LogUtils.e("liveStatus  change");
    }

    /**
     * 比分更新
     *
     * @param event
     */


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void matchStatus(MatchScoreData event) {
        // Copies a pushed score update into the stored match_score and, for sport "2", into the
        // quarter scores, then reformats. Pushes for another sport or match are ignored, as are
        // pushes whose status MSUtils.isOriginalStreamChange accepts.
        LogUtils.e("matchStatus  change");
        if (matchOutsData == null || matchOutsData.getMatch_score() == null) {
            return;
        }
        MatchScoreData matchScoreData = matchOutsData.getMatch_score();
        if (matchScoreData == null || matchScoreData.getSport_id() != event.getSport_id() || matchScoreData.getMatch_id() != event.getMatch_id()) {
            return;
        }
        if (MSUtils.isOriginalStreamChange(event.getMatch_status())) {//原画比分改变  不再用推送的比分更新
            return;
        }
        matchScoreData.setMatch_status(event.getMatch_status());
        matchScoreData.setHome_score(event.getHome_score());
        matchScoreData.setAway_score(event.getAway_score());
        matchScoreData.setKick_status(event.getKick_status());
        matchScoreData.setHome_kick_score(event.getHome_kick_score());
        matchScoreData.setAway_kick_score(event.getAway_kick_score());
        matchScoreData.setOver_status(event.getOver_status());
        matchScoreData.setHome_over_score(event.getHome_over_score());
        matchScoreData.setAway_over_score(event.getAway_over_score());

        if ("2".equals(sportId)) {

            if (matchOutsData.getBasketball() != null && matchOutsData.getBasketball().getBasketball_section() != null) {
                BasketballSection basketball_section = matchOutsData.getBasketball().getBasketball_section();
                basketball_section.setHome_one_score(event.getHome_one_score());
                basketball_section.setHome_two_score(event.getHome_two_score());
                basketball_section.setHome_three_score(event.getHome_three_score());
                basketball_section.setHome_four_score(event.getHome_four_score());
                basketball_section.setHome_over_score(event.getHome_over_score());
                basketball_section.setAway_one_score(event.getAway_one_score());
                basketball_section.setAway_two_score(event.getAway_two_score());
                basketball_section.setAway_three_score(event.getAway_three_score());
                basketball_section.setAway_four_score(event.getAway_four_score());
                basketball_section.setAway_over_score(event.getAway_over_score());
            }

        }
        // As with incident pushes, the rows are replaced only when formatting returns something,
        // so an unknown sport id keeps the old rows.
        ArrayList<CommData> countList = formartData(matchOutsData);
        if (countList.size() > 0) {
            dataList.clear();
            dataList.addAll(countList);
            adapter.notifyDataSetChanged();
        }


    }

    @Override
    protected void loadData() {

        refreshData();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Reset so that creating the next basketball row sets the flag again.
        isBasketBallFragment = false;
    }

    @Override
    public void loginSuccessEvent(LoginSuccessEvent event) {

        // A login triggers a full reload of both requests.
        refreshData();

    }

    /**
     * Sets the ids only when both are non-empty and drops the current rows so the previous match's
     * rows disappear; fetching the new match still needs a refreshData call.
     */
    public void setMatchId(String sportId, String matchId) {
        if (TextUtils.isEmpty(sportId) || TextUtils.isEmpty(matchId)) {
            return;
        }
        this.sportId = sportId;
        this.matchId = matchId;
        if (dataList != null) {
            dataList.clear();
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
