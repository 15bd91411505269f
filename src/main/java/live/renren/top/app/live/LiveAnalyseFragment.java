/*
 * Shows the pre-match analysis screen for one match: a goal-distribution table built from bound
 * header views, and a RecyclerView of ranking, head-to-head, recent-record, win-margin and
 * result-combination sections. refreshData fires one request per section. Each callback counts
 * itself in dataNum, formats its response into CommData rows, replaces that section's list and
 * calls adapterRefreshData. adapterRefreshData debounces a rebuild of the adapter's single list in
 * a fixed section order. Filter taps inside section headers write into per-section selector arrays
 * and re-request only that section. The sport id stored by setMatchId ("1" or "2") picks the
 * parsers, the optional rows and the requests used.
 */
package live.renren.top.app.live;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.BaseApp;
import live.renren.top.app.base.PageBaseFragment;
import live.renren.top.app.commonData.BlankItemViewHolder;
import live.renren.top.app.commonData.CommData;
import live.renren.top.app.commonData.CommRecyclerViewAdapter;
import live.renren.top.app.live.ViewHolder.AnalyseGameItemViewHolder;
import live.renren.top.app.live.ViewHolder.AnalyseGameViewHolder;
import live.renren.top.app.live.ViewHolder.AnalyseHistory1ViewHolder;
import live.renren.top.app.live.ViewHolder.AnalyseHistory2ViewHolder;
import live.renren.top.app.live.ViewHolder.AnalyseItem1ViewHolder;
import live.renren.top.app.live.ViewHolder.AnalyseItem2ViewHolder;
import live.renren.top.app.live.ViewHolder.AnalyseRankingItemViewHolder;
import live.renren.top.app.live.ViewHolder.AnalyseRankingTitleViewHolder;
import live.renren.top.app.live.ViewHolder.AnalyseTeamRecordItemViewHolder;
import live.renren.top.app.live.ViewHolder.AnalyseWinGapItemViewHolder;
import live.renren.top.app.live.ViewHolder.AnalyseWinGapViewHolder;
import live.renren.top.app.live.ViewHolder.LiveMatchTitleViewHolder;
import live.renren.top.app.matchs.matchdetail.MatchDetailActivity;
import live.renren.top.kit.base.IntentUtils;
import live.renren.top.kit.bean.AnalyseDataGroupMatch;
import live.renren.top.kit.bean.AnalyseDataGroupMatchList;
import live.renren.top.kit.bean.AnalyseGameData;
import live.renren.top.kit.bean.AnalyseGameItemData;
import live.renren.top.kit.bean.AnalyseGameItemFormatData;
import live.renren.top.kit.bean.AnalyseHistory1Data;
import live.renren.top.kit.bean.AnalyseHistory1ItemData;
import live.renren.top.kit.bean.AnalyseHistory2Data;
import live.renren.top.kit.bean.AnalyseHistory2ItemData;
import live.renren.top.kit.bean.AnalyseMatch1Data;
import live.renren.top.kit.bean.AnalyseMatch2Data;
import live.renren.top.kit.bean.AnalyseMatchInfo;
import live.renren.top.kit.bean.AnalyseRankingTitleData;
import live.renren.top.kit.bean.AnalyseTeamData;
import live.renren.top.kit.bean.AnalyseTeamItemGoal;
import live.renren.top.kit.bean.AnalyseTeamMean;
import live.renren.top.kit.bean.AnalyseTeamRanking;
import live.renren.top.kit.bean.AnalyseWinGapData;
import live.renren.top.kit.bean.AnalyseWinGapItemData;
import live.renren.top.kit.bean.AnalyseWinGapItemFormatData;
import live.renren.top.kit.bean.BlankItemData;
import live.renren.top.kit.bean.LoginSuccessEvent;
import live.renren.top.kit.bean.TitleData;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.utils.glide.GlideUtil;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.MySmartRefreshLayout;

/**
 * The fragment can be hosted by LivePlayActivity or MatchDetailActivity; afterViews reads the
 * event id from whichever of the two it is, and style 1 switches spacer and loading backgrounds to
 * the pop-up colors.
 */
public class LiveAnalyseFragment extends PageBaseFragment {


    /**
     * Holds the concatenated section rows; the goal table is made of separately bound views, not
     * adapter rows.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Used for pull-to-refresh only; load-more is switched off again each time a rebuild finishes
     * or the goal request fails.
     */
    @BindView(R.id.refreshLayout)
    MySmartRefreshLayout refreshLayout;


    /**
     * Home and away logo and name of the goal table; tapping them opens that team's detail page
     * through gotoTeam1Page or gotoTeam2Page.
     */
    @BindView(R.id.team1_IM)
    ImageView team1_IM;
    @BindView(R.id.team1_TV)
    TextView team1_TV;
    @BindView(R.id.team2_IM)
    ImageView team2_IM;
    @BindView(R.id.team2_TV)
    TextView team2_TV;
    /**
     * When checked, setGoalData_2 reads the *_single goal distributions instead of the overall
     * ones; it is toggled by tapping checkBox1_LL, not by a listener on the box itself.
     */
    @BindView(R.id.sameHomeAway_CB)
    CheckBox sameHomeAway_CB;
    /**
     * Sums of the six home and away buckets, written by setGoalData_2.
     */
    @BindView(R.id.totleGoal1_TV)
    TextView totleGoal1_TV;
    @BindView(R.id.totleGoal2_TV)
    TextView totleGoal2_TV;
    /**
     * goal11..goal16 show the home team's buckets one to six in order, goal21..goal26 the away
     * team's; cells equal to a non-zero row maximum get the highlight color.
     */
    @BindView(R.id.goal11_TV)
    TextView goal11_TV;
    @BindView(R.id.goal12_TV)
    TextView goal12_TV;
    @BindView(R.id.goal13_TV)
    TextView goal13_TV;
    @BindView(R.id.goal14_TV)
    TextView goal14_TV;
    @BindView(R.id.goal15_TV)
    TextView goal15_TV;
    @BindView(R.id.goal16_TV)
    TextView goal16_TV;
    @BindView(R.id.goal21_TV)
    TextView goal21_TV;
    @BindView(R.id.goal22_TV)
    TextView goal22_TV;
    @BindView(R.id.goal23_TV)
    TextView goal23_TV;
    @BindView(R.id.goal24_TV)
    TextView goal24_TV;
    @BindView(R.id.goal25_TV)
    TextView goal25_TV;
    @BindView(R.id.goal26_TV)
    TextView goal26_TV;
    /**
     * Tap target that flips sameHomeAway_CB; its listener is attached in setGoalData.
     */
    @BindView(R.id.checkBox1_LL)
    LinearLayout checkBox1_LL;

    /**
     * Switches between loading, error, empty and content states; dataChangeRunable settles the
     * final state only once dataNum reaches five.
     */
    @BindView(R.id.loading)
    LoadingLayout loadingLayout;
    /**
     * Goal-table container, made visible by setGoalData, which only runs for sport "1" goal
     * responses; while it is GONE, dataChangeRunable drops a leading spacer row.
     */
    @BindView(R.id.teamGoal_View)
    View teamGoal_View;

    /**
     * The one list the adapter renders. It is assigned only in afterViews and afterwards cleared
     * and refilled in place by dataChangeRunable, so the reference handed to adapter.setData stays
     * valid.
     */
    private List<CommData> dataList;

    CommRecyclerViewAdapter adapter;

    /**
     * Leaves style at 0; the style constructor further down is the one that sets it.
     */
    public LiveAnalyseFragment() {
        // Required empty public constructor
    }

    /**
     * Set by setMatchId and sent with every request; "1" and "2" choose the head list, the parser
     * and the sport-only rows.
     */
    String sportId = "";
    String matchId = "";
    /**
     * Read from the host activity in afterViews and passed to every team detail page opened from
     * here.
     */
    String eventId = "";
    /**
     * Last sport "1" goal payload; the goal table and the header team taps read it, and a non-null
     * value keeps dataChangeRunable from showing the empty view.
     */
    AnalyseMatch1Data teamGoalData;
    /**
     * Set by fliterData so showToast reports the next request failure after a filter tap;
     * showToast clears it after one message.
     */
    boolean isfliter = false;
    /**
     * Counts finished callbacks, successes and failures alike, since refreshData reset it. Sport
     * "2" issues six requests and every other sport five; dataChangeRunable only updates the
     * loading state and adapter once the count reaches five, and filter requests keep it at or
     * above five until the next refreshData.
     */
    int dataNum = 0;
    /**
     * Filter state per section as {type_team, type_event, type_screen}: indexes 0 and 1 are 0/1
     * toggles from checkBox1 and checkBox2, and index 2 is 1 or 2 from fliter1_TV or fliter2_TV.
     * The win-gap request sends index 0 as type_team and index 2 as type_win. {0,0,1} is the
     * default, which the history formatters treat as no filter set.
     */
    int[] selector_histroy = new int[]{0, 0, 1};
    int[] selector_record_1 = new int[]{0, 0, 1};
    int[] selector_record_2 = new int[]{0, 0, 1};
    int[] selector_win = new int[]{0, 0, 1};
    int[] selector_game = new int[]{0, 0, 1};
    /**
     * Formatted rows per section, replaced as a whole by each success callback; dataChangeRunable
     * concatenates them in declaration order, taking headDataList1 or headDataList2 by sport.
     */
    ArrayList<CommData> headDataList1 = new ArrayList<>();
    ArrayList<CommData> headDataList2 = new ArrayList<>();
    ArrayList<CommData> historyList = new ArrayList<>();
    ArrayList<CommData> recordList1 = new ArrayList<>();
    ArrayList<CommData> recordList2 = new ArrayList<>();
    ArrayList<CommData> winList = new ArrayList<>();
    ArrayList<CommData> gameList = new ArrayList<>();
    /**
     * Rebuilds dataList from the section lists on the main thread, once the debounce in
     * adapterRefreshData expires.
     */
    Runnable dataChangeRunable = new Runnable() {
        @Override
        public void run() {
            dataList.clear();
            // Only one head list is used, so head rows of the other sport are not shown.
            if ("1".equals(sportId))
                dataList.addAll(headDataList1);
            else if ("2".equals(sportId))
                dataList.addAll(headDataList2);

            // The section order is fixed no matter which response came first: head, history, home
            // record, away record, win gap, result combinations.
            dataList.addAll(historyList);
            dataList.addAll(recordList1);
            dataList.addAll(recordList2);
            dataList.addAll(winList);
            dataList.addAll(gameList);

            // A non-empty list gets a 10-high spacer appended at the end, tinted with color_pop_bg
            // when style is 1.
            if (!dataList.isEmpty()) {
                // When the goal table is hidden, a spacer at the very top is removed so the list
                // starts with a section row.
                if (dataList.get(0) instanceof BlankItemData) {
                    if (teamGoal_View.getVisibility() == View.GONE)
                        dataList.remove(0);
                }
                BlankItemData blankItem = new BlankItemData();
                if (style == 1) {
                    blankItem.setColor(UIUtils.getColor(R.color.color_pop_bg));
                }
                blankItem.setHeight(10);
                dataList.add(blankItem);
            }
            // Both refresh indicators stop on every rebuild, even before dataNum reaches five, so
            // a pull-to-refresh spinner ends at the first rebuild.
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();

            if (dataNum >= 5) {
                // A failed load with nothing to show keeps its error view and retry button.
                if (dataList.isEmpty() && loadingLayout.isError()) return;
                // The empty view needs both an empty row list and no goal payload; a stored goal
                // payload alone keeps the content view.
                if (dataList.size() < 1 && teamGoalData == null) {
                    refreshLayout.setDataContent(false);
                    loadingLayout.showEmpty();
                } else {
                    refreshLayout.setDataContent(true);
                    loadingLayout.showContent();
                }
                // None of the requests carry paging parameters, so load-more is turned off again
                // after openRefresh.
                openRefresh(refreshLayout, loadingLayout);
                refreshLayout.setEnableLoadMore(false);
                // The whole list is re-bound because any section may have changed length.
                adapter.notifyDataSetChanged();
                closeDialog();
            }
        }
    };

    /**
     * Debounces rebuilds: each call cancels a pending dataChangeRunable and reschedules it 500 ms
     * out, so callbacks less than 500 ms apart share one rebuild. Example: responses at 0, 200 and
     * 900 ms give rebuilds at 700 and 1400 ms.
     */
    void adapterRefreshData() {
        BaseApp.getMainHandler().removeCallbacks(dataChangeRunable);
        BaseApp.getMainHandler().postDelayed(dataChangeRunable, 500);
    }

    /**
     * Builds the adapter and wires every row click before any data arrives; the host activity's
     * event id is read once here, so later changes in the activity are not picked up.
     */
    @Override
    protected void afterViews() {
        isReload = true;
        dataList = new ArrayList<>();
        // Maps each item type code to a layout and a view holder; every holder except the blank
        // one also receives style.
        adapter = new CommRecyclerViewAdapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
                View itemView;
                // Types 26/27 and 23/24 inflate the same two layouts but bind them with the
                // win-gap and the result-combination holders respectively.
                switch (type) {
                    case 80:
                        itemView = LayoutInflater.from(getContext()).inflate(R.layout.common_match_title_item, viewGroup, false);
                        return new LiveMatchTitleViewHolder(getContext(), this, itemView, style);
                    case 99:
                        itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_blank, viewGroup, false);
                        return new BlankItemViewHolder(getContext(), this, itemView);
                    case 19:
                        itemView = LayoutInflater.from(getContext()).inflate(R.layout.analyse_ranking_title, viewGroup, false);
                        return new AnalyseRankingTitleViewHolder(getContext(), this, itemView, style);
                    case 20:
                        itemView = LayoutInflater.from(getContext()).inflate(R.layout.analyse_ranking_item, viewGroup, false);
                        return new AnalyseRankingItemViewHolder(getContext(), this, itemView, style);
                    case 21:
                        itemView = LayoutInflater.from(getContext()).inflate(R.layout.analyse_history_item, viewGroup, false);
                        return new AnalyseHistory1ViewHolder(getContext(), this, itemView, style);
                    case 22:
                        itemView = LayoutInflater.from(getContext()).inflate(R.layout.analyse_history_2_item, viewGroup, false);
                        return new AnalyseHistory2ViewHolder(getContext(), this, itemView, style);
                    case 101:
                        itemView = LayoutInflater.from(getContext()).inflate(R.layout.analyse_record_item, viewGroup, false);
                        return new AnalyseItem1ViewHolder(getContext(), this, itemView, style);
                    case 102:
                        itemView = LayoutInflater.from(getContext()).inflate(R.layout.analyse_record_2_item, viewGroup, false);
                        return new AnalyseItem2ViewHolder(getContext(), this, itemView, style);
                    case 26:
                        itemView = LayoutInflater.from(getContext()).inflate(R.layout.analyse_victory_defeat_item, viewGroup, false);
                        return new AnalyseWinGapViewHolder(getContext(), this, itemView, style);
                    case 27:
                        itemView = LayoutInflater.from(getContext()).inflate(R.layout.analyse_victory_defeat_item_item, viewGroup, false);
                        return new AnalyseWinGapItemViewHolder(getContext(), this, itemView, style);
                    case 23:
                        itemView = LayoutInflater.from(getContext()).inflate(R.layout.analyse_victory_defeat_item, viewGroup, false);
                        return new AnalyseGameViewHolder(getContext(), this, itemView, style);
                    case 24:
                        itemView = LayoutInflater.from(getContext()).inflate(R.layout.analyse_victory_defeat_item_item, viewGroup, false);
                        return new AnalyseGameItemViewHolder(getContext(), this, itemView, style);
                    case 25:
                        itemView = LayoutInflater.from(getContext()).inflate(R.layout.analyse_team_record_item, viewGroup, false);
                        return new AnalyseTeamRecordItemViewHolder(getContext(), this, itemView, style);
                }
                // Any type code not listed yields null, so each CommData type put into dataList
                // must map to one of the cases above.
                return null;
            }

        };
        adapter.setData(dataList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The large prefetch count and view cache keep already inflated section rows instead of
        // inflating them again while scrolling.
        layoutManager.setInitialPrefetchItemCount(20);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemViewCacheSize(200);
        recyclerView.setHasFixedSize(true);
        // With nested scrolling off, the list takes no part in nested scroll dispatch with a
        // scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);


        // Starts in the loading state; the retry button shows loading again and reloads every
        // section.
        loadingLayout.showLoading();
        loadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != loadingLayout) {
                    loadingLayout.showLoading();
                }
                refreshData();
            }
        });
        // Pull-to-refresh reloads all sections, which also resets dataNum.
        refreshLayout.setOnRefreshListener(refreshLayout -> refreshData());
        refreshLayout.setEnableLoadMore(false);


        // Section title footers: a TitleData opens the event detail with its own eventId, and an
        // AnalyseMatch2Data row uses the event id from its match info; taps on other item types
        // are ignored.
        adapter.setOnItemClickListener(R.id.bottom_LL, new CommRecyclerViewAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position, CommData itemData) {
                if (itemData instanceof TitleData) {
                    TitleData titleData = (TitleData) itemData;
                    startClass(R.string.EventDetailActivity, IntentUtils.getHashObj(new String[]{"event_id", titleData.eventId, "sport_id", sportId}));
                } else if (itemData instanceof AnalyseMatch2Data) {
                    AnalyseMatchInfo match_info = ((AnalyseMatch2Data) itemData).getMatch_info();
                    startClass(R.string.EventDetailActivity, IntentUtils.getHashObj(new String[]{"event_id", "" + match_info.getEvent_id(), "sport_id", sportId}));
                }
            }
        });
        // checkBox1 toggles filter index 0 (type_team) between 0 and 1 for the section whose
        // header was tapped.
        adapter.setOnItemClickListener(R.id.checkBox1_LL, new CommRecyclerViewAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position, CommData itemData) {
                // The box inside the row is flipped here by hand, and its new state decides the
                // value sent.
                CheckBox checkBox1 = (CheckBox) view.findViewById(R.id.checkBox1);
                checkBox1.setChecked(!checkBox1.isChecked());
                fliterData(0, checkBox1.isChecked() ? 1 : 0, itemData);
            }
        });
        // checkBox2 does the same for index 1 (type_event).
        adapter.setOnItemClickListener(R.id.checkBox2_LL, new CommRecyclerViewAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position, CommData itemData) {
                CheckBox checkBox2 = (CheckBox) view.findViewById(R.id.checkBox2);
                checkBox2.setChecked(!checkBox2.isChecked());
                fliterData(1, checkBox2.isChecked() ? 1 : 0, itemData);
            }
        });
        // fliter1_TV and fliter2_TV sit under one parent; selecting one deselects the other, and
        // index 2 (type_screen) becomes 1 here.
        adapter.setOnItemClickListener(R.id.fliter1_TV, new CommRecyclerViewAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position, CommData itemData) {
                // The partner view is found through the shared parent.
                View checkBox2_LL = (View) view.getParent();
                TextView fliter1_TV = (TextView) view;
                TextView fliter2_TV = (TextView) checkBox2_LL.findViewById(R.id.fliter2_TV);

                setTextViewSelect(fliter1_TV, true);
                setTextViewSelect(fliter2_TV, false);
                fliterData(2, 1, itemData);
            }
        });
        // Mirror of the handler above, setting index 2 to 2.
        adapter.setOnItemClickListener(R.id.fliter2_TV, new CommRecyclerViewAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position, CommData itemData) {
                View checkBox2_LL = (View) view.getParent();
                TextView fliter2_TV = (TextView) view;
                TextView fliter1_TV = (TextView) checkBox2_LL.findViewById(R.id.fliter1_TV);

                setTextViewSelect(fliter1_TV, false);
                setTextViewSelect(fliter2_TV, true);
                fliterData(2, 2, itemData);
            }
        });
        // Reset before checking the host, so a host of any other type leaves eventId empty and
        // team pages get an empty event_id.
        eventId = "";
        if (getActivity() instanceof LivePlayActivity) {
            LivePlayActivity activity = (LivePlayActivity) getActivity();
            if (activity.liveData != null && activity.liveData.getMatch_info() != null) {
                eventId = activity.liveData.getMatch_info().getEvent_id();
            }
        } else if (getActivity() instanceof MatchDetailActivity) {
            MatchDetailActivity activity1 = (MatchDetailActivity) getActivity();
            if (activity1.data != null) {
                eventId = activity1.data.getEvent_id();
            }
        }
        // Home-side taps: ranking titles carry their own team id, and the other header rows take
        // home_id from their match info. An empty id, which includes every other item type, ends
        // without navigation.
        adapter.setOnItemListClickListener(new Integer[]{R.id.team1_click_LL, R.id.team1_click_View}, new CommRecyclerViewAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position, CommData itemData) {
                String team_id = "";
                if (itemData instanceof AnalyseRankingTitleData) {
                    team_id = ((AnalyseRankingTitleData) itemData).teamId;
                } else if (itemData instanceof AnalyseGameData) {
                    team_id = ((AnalyseGameData) itemData).getMatch_info().getHome_id();
                } else if (itemData instanceof AnalyseMatch2Data) {
                    team_id = ((AnalyseMatch2Data) itemData).getMatch_info().getHome_id();
                } else if (itemData instanceof AnalyseWinGapData) {
                    team_id = ((AnalyseWinGapData) itemData).getMatch_info().getHome_id();
                }
                if (TextUtils.isEmpty(team_id)) return;

                HashMap map = new HashMap();
                map.put("sport_id", sportId);
                map.put("event_id", eventId);
                map.put("team_id", team_id + "");
                startClass(R.string.TeamDetailActivity, map);
            }
        });
        // Away-side taps resolve the same way with away_id; ranking titles use their own id on
        // both sides.
        adapter.setOnItemListClickListener(new Integer[]{R.id.team2_click_LL, R.id.team2_click_View}, new CommRecyclerViewAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position, CommData itemData) {
                String team_id = "";
                if (itemData instanceof AnalyseRankingTitleData) {
                    team_id = ((AnalyseRankingTitleData) itemData).teamId;
                } else if (itemData instanceof AnalyseGameData) {
                    team_id = ((AnalyseGameData) itemData).getMatch_info().getAway_id();
                } else if (itemData instanceof AnalyseMatch2Data) {
                    team_id = ((AnalyseMatch2Data) itemData).getMatch_info().getAway_id();
                } else if (itemData instanceof AnalyseWinGapData) {
                    team_id = ((AnalyseWinGapData) itemData).getMatch_info().getAway_id();
                }
                if (TextUtils.isEmpty(team_id)) return;

                HashMap map = new HashMap();
                map.put("sport_id", sportId);
                map.put("event_id", eventId);
                map.put("team_id", team_id + "");
                startClass(R.string.TeamDetailActivity, map);
            }
        });
        // History and record headers: teamType 1 resolves the home team, 2 the away team; any
        // other value leaves the id empty and the tap is ignored.
        adapter.setOnItemClickListener(R.id.teamLogo_click_IM, new CommRecyclerViewAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position, CommData itemData) {
                String team_id = "";
                if (itemData instanceof AnalyseHistory1Data) {
                    if (((AnalyseHistory1Data) itemData).getTeamType() == 1) {
                        team_id = ((AnalyseHistory1Data) itemData).getMatch_info().getHome_id();
                    } else if (((AnalyseHistory1Data) itemData).getTeamType() == 2) {
                        team_id = ((AnalyseHistory1Data) itemData).getMatch_info().getAway_id();
                    }
                } else if (itemData instanceof AnalyseHistory2Data) {
                    if (((AnalyseHistory2Data) itemData).getTeamType() == 1) {
                        team_id = ((AnalyseHistory2Data) itemData).getMatch_info().getHome_id();
                    } else if (((AnalyseHistory2Data) itemData).getTeamType() == 2) {
                        team_id = ((AnalyseHistory2Data) itemData).getMatch_info().getAway_id();
                    }
                }
                if (TextUtils.isEmpty(team_id)) return;

                HashMap map = new HashMap();
                map.put("sport_id", sportId);
                map.put("event_id", eventId);
                map.put("team_id", team_id + "");
                startClass(R.string.TeamDetailActivity, map);
            }
        });
        // Tapping a match row of either history type opens that match's detail page; rows with an
        // empty match id are ignored.
        adapter.setOnItemClickListener(R.id.item_LL, new CommRecyclerViewAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position, CommData itemData) {
                String match_id = "";
                if (itemData instanceof AnalyseHistory1ItemData) {
                    match_id = ((AnalyseHistory1ItemData) itemData).getMatch_id();
                } else if (itemData instanceof AnalyseHistory2ItemData) {
                    match_id = ((AnalyseHistory2ItemData) itemData).getMatch_id();
                }
                if (TextUtils.isEmpty(match_id)) return;
                startClass(R.string.MatchDetailActivity, IntentUtils.getHashObj(new String[]{"match_id", match_id, "sport_id", sportId}));
            }
        });

        // Style 1 sets the loading layout background to color_fff here; setStyle uses color_pop_bg
        // instead.
        if (style == 1) {
            loadingLayout.setAllBackground(R.color.color_fff);
        }
    }

    /**
     * Routes a filter change from a section header to the matching selector array and re-requests
     * only that section. fliterType is the selector index (0, 1 or 2) and status its new value.
     * Example: tapping fliter2_TV on the away record header for sport "2" stores 2 in
     * selector_record_2[2] and calls getRecordData(2). Items matching no branch change nothing but
     * still set isfliter.
     */
    void fliterData(int fliterType, int status, CommData itemData) {
        isfliter = true;
        if ("1".equals(sportId)) {
            if (itemData instanceof AnalyseHistory1Data) {
                if (((AnalyseHistory1Data) itemData).getType() == 0) {
                    selector_histroy[fliterType] = status;
                    getHistoryData();
                } else if (((AnalyseHistory1Data) itemData).getType() == 1) {
                    if (((AnalyseHistory1Data) itemData).getTeamType() == 1) {
                        selector_record_1[fliterType] = status;
                    } else if (((AnalyseHistory1Data) itemData).getTeamType() == 2) {
                        selector_record_2[fliterType] = status;
                    }
                    getRecordData(((AnalyseHistory1Data) itemData).getTeamType());
                }
            } else if (itemData instanceof AnalyseGameData) {
                // Sport "1" has no win-gap branch; refreshData only requests win gaps for sport
                // "2".
                selector_game[fliterType] = status;
                getGameData();
            }
        } else if ("2".equals(sportId)) {
            if (itemData instanceof AnalyseHistory2Data) {
                if (((AnalyseHistory2Data) itemData).getType() == 0) {
                    selector_histroy[fliterType] = status;
                    getHistoryData();
                } else if (((AnalyseHistory2Data) itemData).getType() == 1) {
                    if (((AnalyseHistory2Data) itemData).getTeamType() == 1) {
                        selector_record_1[fliterType] = status;
                    } else if (((AnalyseHistory2Data) itemData).getTeamType() == 2) {
                        selector_record_2[fliterType] = status;
                    }
                    getRecordData(((AnalyseHistory2Data) itemData).getTeamType());
                }
            } else if (itemData instanceof AnalyseGameData) {
                selector_game[fliterType] = status;
                getGameData();
            } else if (itemData instanceof AnalyseWinGapData) {
                selector_win[fliterType] = status;
                getWinGapData();
            }
        }
    }

    //--格式化数据----------------------------------------------------------------------------------------
    ArrayList<CommData> formatData_1(AnalyseMatch1Data matchData) {
        // Builds the sport "1" head rows. It stores the payload as teamGoalData and fills the goal
        // table, then adds a per-team ranking block (home first, then away) and a grouped event
        // ranking block. Each block starts with a spacer and a score_ranking title. A block is
        // skipped when its list is empty, so the result can be empty.
        ArrayList<CommData> itemList = new ArrayList();
        teamGoalData = matchData;
        AnalyseMatchInfo matchInfo = matchData.getMatch_info();
        setGoalData();

        ArrayList<AnalyseTeamRanking> rankings = matchData.getTeam_ranking_tntegral();
        if (!rankings.isEmpty()) {
            ArrayList<CommData> dataList = new ArrayList<>();
            TitleData titleData = new TitleData();
            titleData.setTitle(UIUtils.getString(R.string.score_ranking));
            titleData.eventId = matchInfo.getEvent_id() + "";
            titleData.type_int = 1;
            BlankItemData blankItem = new BlankItemData();
            blankItem.setHeight(10);
            blankItem.setColor(UIUtils.getColor(R.color.color_bg_2));
            dataList.add(blankItem);
            dataList.add(titleData);

            // Rankings are matched to the two teams by id; a ranking whose team_id matches neither
            // team is dropped, and several rankings for one team each yield their own four rows.
            ArrayList<AnalyseTeamRanking> homeList = new ArrayList<>();
            ArrayList<AnalyseTeamRanking> awayList = new ArrayList<>();
            for (int i = 0; i < rankings.size(); i++) {
                if (matchInfo.getHome_id().equals(rankings.get(i).getTeam_id())) {
                    homeList.add(rankings.get(i));
                }
                if (matchInfo.getAway_id().equals(rankings.get(i).getTeam_id())) {
                    awayList.add(rankings.get(i));
                }
            }
            for (int i = 0; i < homeList.size(); i++) {
                dataList.addAll(formatTeamRanking(1, homeList.get(i), matchInfo));
            }
            for (int i = 0; i < awayList.size(); i++) {
                dataList.addAll(formatTeamRanking(2, awayList.get(i), matchInfo));
            }
            itemList.addAll(dataList);
        }
        ArrayList<AnalyseDataGroupMatchList> data_group_match = matchData.getData_group_match();
        if (!data_group_match.isEmpty()) {
            ArrayList<CommData> dataList = new ArrayList<>();
            TitleData titleData = new TitleData();
            titleData.setTitle(UIUtils.getString(R.string.score_ranking));
            titleData.type_int = 1;
            titleData.eventId = matchInfo.getEvent_id() + "";
            BlankItemData blankItem = new BlankItemData();
            blankItem.setHeight(10);
            blankItem.setColor(UIUtils.getColor(R.color.color_bg_2));
            dataList.add(blankItem);
            dataList.add(titleData);

            for (int i = 0; i < data_group_match.size(); i++) {
                dataList.addAll(formatEventRanking(data_group_match.get(i), matchInfo));
            }
            itemList.addAll(dataList);
        }
        return itemList;
    }

    /**
     * Turns one group of standings into a title row plus the group's rows. The title is the event
     * alias, followed for a positive group number by the letter for index group-1 and the group_1
     * label; group 0 or less adds nothing. Rows alternate color_pop_bg and color_bg_3, starting
     * with the first. A null or empty group list yields no rows at all.
     */
    private ArrayList<CommData> formatEventRanking(AnalyseDataGroupMatchList group_match, AnalyseMatchInfo matchInfo) {
        ArrayList<CommData> itemList = new ArrayList<>();
        ArrayList<AnalyseDataGroupMatch> groups = group_match.getList();
        if (groups == null || groups.isEmpty())
            return itemList;
        AnalyseDataGroupMatch firstGroup = groups.get(0);
        AnalyseRankingTitleData titleItem = new AnalyseRankingTitleData();
        titleItem.setEventName("");
        StringBuffer sb = new StringBuffer(matchInfo.getAlias_name());
        if (firstGroup.getGroup() > 0) {
            sb.append(CommonUtils.getLetterByIndex(firstGroup.getGroup() - 1));
            sb.append(UIUtils.getString(R.string.group_1));
        }
        titleItem.setTeamName(sb.toString());
        titleItem.setTeamLogo(matchInfo.getEvent_logo());
        itemList.add(titleItem);
        for (int i = 0; i < groups.size(); i++) {
            AnalyseDataGroupMatch item = groups.get(i);
            if (i % 2 == 0) {
                item.setBackgroundColor(getResources().getColor(R.color.color_pop_bg));
            } else {
                item.setBackgroundColor(getResources().getColor(R.color.color_bg_3));
            }
        }
        itemList.addAll(groups);
        return itemList;
    }

    /**
     * Formats a sport "1" head-to-head (type 0) or recent-record (type 1) payload. The type and
     * teamType choose the selector array attached to the header, the title, and the team whose
     * side the rows take (home, except for the away record). Output order: an optional spacer, an
     * optional spacer plus title, the header row itself, then the match rows.
     */
    private ArrayList<CommData> formatHistory1Data(AnalyseHistory1Data historyData) {
        ArrayList<CommData> itemList = new ArrayList<>();
        String targetTeamId = historyData.getMatch_info().getHome_id();
        TitleData titleData = new TitleData();
        int[] selector = {0, 0, 1};
        if (historyData.getType() == 0) {
            titleData.setTitle(UIUtils.getString(R.string.confrontation_history));
            historyData.setSelector(selector_histroy);
            targetTeamId = historyData.getMatch_info().getHome_id();
            selector = selector_histroy;
        } else if (historyData.getType() == 1) {
            if (historyData.getTeamType() == 1) {
                historyData.setSelector(selector_record_1);
                targetTeamId = historyData.getMatch_info().getHome_id();
                selector = selector_record_1;
            } else if (historyData.getTeamType() == 2) {
                historyData.setSelector(selector_record_2);
                targetTeamId = historyData.getMatch_info().getAway_id();
                selector = selector_record_2;
            }
        }
        // nothing to show when no filter is set and there are no records
        boolean isDefaultSelector = selector[0] == 0 && selector[1] == 0 && selector[2] == 1;
        // A filtered section with no rows still returns its header, so the filter can be changed
        // back; only the unfiltered empty case vanishes. Example: selector_record_2 {1,0,1} with
        // an empty list keeps the away header, while {0,0,1} with an empty list returns nothing.
        if (isDefaultSelector && (historyData.getList() == null || historyData.getList().size() < 1)) {
            return itemList;
        }
        // The home recent record gets the nearly_matches_result title, and head-to-head already
        // has its own title; the away record has no title and gets only a 5-high spacer.
        if (historyData.getTeamType() == 1 && historyData.getType() != 0) {
            BlankItemData blankItem = new BlankItemData();
            blankItem.setHeight(10);
            blankItem.setColor(UIUtils.getColor(R.color.color_bg_2));
            titleData.setTitle(UIUtils.getString(R.string.nearly_matches_result));
        } else if (TextUtils.isEmpty(titleData.getTitle())) {
            BlankItemData blankItem = new BlankItemData();
            blankItem.setHeight(5);
            blankItem.setColor(UIUtils.getColor(R.color.color_bg_2));
            itemList.add(blankItem);
        }
        // A titled section is separated from the one before by a 10-high spacer.
        if (!CommonUtils.isEmptyOrNull(titleData.getTitle())) {
            BlankItemData blankItem = new BlankItemData();
            blankItem.setHeight(10);
            blankItem.setColor(UIUtils.getColor(R.color.color_bg_2));
            itemList.add(blankItem);
            itemList.add(titleData);
        }
        itemList.add(historyData);
        // A filtered section whose list is null stops after its header row.
        if (historyData.getList() == null) {
            return itemList;
        }
        // Each row learns which team the section is about and gets alternating backgrounds,
        // color_pop_bg at even indexes.
        for (int i = 0; i < historyData.getList().size(); i++) {
            AnalyseHistory1ItemData item = (AnalyseHistory1ItemData) historyData.getList().get(i);
            item.setTargetTeamId(targetTeamId);
            if (i % 2 == 0) {
                item.setBackgroundColor(UIUtils.getColor(R.color.color_pop_bg));
            } else {
                item.setBackgroundColor(UIUtils.getColor(R.color.color_bg_3));
            }
        }
        itemList.addAll(historyData.getList());
        return itemList;
    }

    /**
     * Same structure as formatHistory1Data, for sport "2" payloads; the only addition is that each
     * row also receives index 2 of its section's selector.
     */
    private ArrayList<CommData> formatHistory2Data(AnalyseHistory2Data historyData) {
        ArrayList<CommData> itemList = new ArrayList<>();
        String targetTeamId = historyData.getMatch_info().getHome_id();
        TitleData titleData = new TitleData();
        int[] selector = {0, 0, 1};
        if (historyData.getType() == 0) {
            titleData.setTitle(UIUtils.getString(R.string.confrontation_history));
            historyData.setSelector(selector_histroy);
            targetTeamId = historyData.getMatch_info().getHome_id();
            selector = selector_histroy;
        } else if (historyData.getType() == 1) {
            if (historyData.getTeamType() == 1) {
                historyData.setSelector(selector_record_1);
                targetTeamId = historyData.getMatch_info().getHome_id();
                selector = selector_record_1;
            } else if (historyData.getTeamType() == 2) {
                historyData.setSelector(selector_record_2);
                targetTeamId = historyData.getMatch_info().getAway_id();
                selector = selector_record_2;
            }
        }
        // nothing to show when no filter is set and there are no records
        boolean isDefaultSelector = selector[0] == 0 && selector[1] == 0 && selector[2] == 1;
        if (isDefaultSelector && (historyData.getList() == null || historyData.getList().size() < 1)) {
            return itemList;
        }
        if (historyData.getTeamType() == 1 && historyData.getType() != 0) {
            BlankItemData blankItem = new BlankItemData();
            blankItem.setHeight(10);
            blankItem.setColor(UIUtils.getColor(R.color.color_bg_2));
            titleData.setTitle(UIUtils.getString(R.string.nearly_matches_result));
        } else if (TextUtils.isEmpty(titleData.getTitle())) {
            BlankItemData blankItem = new BlankItemData();
            blankItem.setHeight(5);
            blankItem.setColor(UIUtils.getColor(R.color.color_bg_2));
            itemList.add(blankItem);
        }
        if (!CommonUtils.isEmptyOrNull(titleData.getTitle())) {
            BlankItemData blankItem = new BlankItemData();
            blankItem.setHeight(10);
            blankItem.setColor(UIUtils.getColor(R.color.color_bg_2));
            itemList.add(blankItem);
            itemList.add(titleData);
        }
        itemList.add(historyData);
        if (historyData.getList() == null) {
            return itemList;
        }
        for (int i = 0; i < historyData.getList().size(); i++) {
            AnalyseHistory2ItemData item = (AnalyseHistory2ItemData) historyData.getList().get(i);
            // Rows receive their section's current index-2 value (1 or 2): selector_histroy for
            // head-to-head, selector_record_1 or selector_record_2 for the home or away record.
            if (historyData.getType() == 0) {
                item.setSelector(selector_histroy[2]);
            } else if (historyData.getType() == 1) {
                if (historyData.getTeamType() == 1) {
                    item.setSelector(selector_record_1[2]);
                } else if (historyData.getTeamType() == 2) {
                    item.setSelector(selector_record_2[2]);
                }
            }
            item.setTargetTeamId(targetTeamId);
            if (i % 2 == 0) {
                item.setBackgroundColor(UIUtils.getColor(R.color.color_pop_bg));
            } else {
                item.setBackgroundColor(UIUtils.getColor(R.color.color_bg_3));
            }
        }
        itemList.addAll(historyData.getList());
        return itemList;
    }


    /**
     * Produces four rows for one team: a title naming the team under the event alias, then total,
     * home and away standings copied field by field into AnalyseDataGroupMatch rows with group 0,
     * colored pop, bg_3, pop. teamType 1 takes the home name, logo and id from the match info, 2
     * the away ones; any other value leaves the title without team fields.
     */
    private ArrayList<CommData> formatTeamRanking(int teamType, AnalyseTeamRanking team, AnalyseMatchInfo matchInfo) {
        ArrayList<CommData> itemList = new ArrayList<>();
        AnalyseRankingTitleData titleItem = new AnalyseRankingTitleData();
        titleItem.setEventName(matchInfo.getAlias_name());
        if (teamType == 1) {
            titleItem.setTeamName(matchInfo.getHome_name());
            titleItem.setTeamLogo(matchInfo.getHome_logo());
            titleItem.teamId = matchInfo.getHome_id();
            titleItem.eventId = matchInfo.getEvent_id();
        } else if (teamType == 2) {
            titleItem.setTeamName(matchInfo.getAway_name());
            titleItem.setTeamLogo(matchInfo.getAway_logo());
            titleItem.teamId = matchInfo.getAway_id();
            titleItem.eventId = matchInfo.getEvent_id();
        }
        itemList.add(titleItem);
        AnalyseDataGroupMatch item1 = new AnalyseDataGroupMatch();
        item1.setName_zh(UIUtils.getString(R.string.total));
        item1.setPoints(team.getPoints());
        item1.setPosition(team.getPosition());
        item1.setTotal(team.getTotal());
        item1.setWin(team.getWin());
        item1.setDraw(team.getDraw());
        item1.setLoss(team.getLoss());
        item1.setGoals(team.getGoals());
        item1.setGoals_against(team.getGoals_against());
        item1.setGroup(0);
        item1.setBackgroundColor(UIUtils.getColor(R.color.color_pop_bg));

        AnalyseDataGroupMatch item2 = new AnalyseDataGroupMatch();
        item2.setName_zh(UIUtils.getString(R.string.home_tag));
        item2.setPoints(team.getHome_points());
        item2.setPosition(team.getHome_position());
        item2.setTotal(team.getHome_total());
        item2.setWin(team.getHome_win());
        item2.setDraw(team.getHome_draw());
        item2.setLoss(team.getHome_loss());
        item2.setGoals(team.getHome_goals());
        item2.setGoals_against(team.getHome_goals_against());
        item2.setGroup(0);
        item2.setBackgroundColor(UIUtils.getColor(R.color.color_bg_3));

        AnalyseDataGroupMatch item3 = new AnalyseDataGroupMatch();
        item3.setName_zh(UIUtils.getString(R.string.away_tag));
        item3.setPoints(team.getAway_points());
        item3.setPosition(team.getAway_position());
        item3.setTotal(team.getAway_total());
        item3.setWin(team.getAway_win());
        item3.setDraw(team.getAway_draw());
        item3.setLoss(team.getAway_loss());
        item3.setGoals(team.getAway_goals());
        item3.setGoals_against(team.getAway_goals_against());
        item3.setGroup(0);
        item3.setBackgroundColor(UIUtils.getColor(R.color.color_pop_bg));
        itemList.add(item1);
        itemList.add(item2);
        itemList.add(item3);
        return itemList;
    }

    /**
     * Returns the sport "2" head row, or nothing. Team data counts as usable when both sides exist
     * with non-empty nba_name and non-zero positions. Mean data counts when both means exist with
     * non-zero points. The row is kept if either holds; for example, positions 3 and 0 with mean
     * points 101 and 98 still keep it.
     */
    ArrayList<CommData> formatData_2(AnalyseMatch2Data matchData) {
        ArrayList<CommData> itemList = new ArrayList();
        AnalyseTeamData homeData = matchData.getHome_team_data();
        AnalyseTeamData awayData = matchData.getAway_team_data();
        boolean isTeamDataError = true;
        if (homeData != null && awayData != null) {
            if (!TextUtils.isEmpty(homeData.getNba_name()) && !TextUtils.isEmpty(awayData.getNba_name())) {
                if (homeData.getPosition() != 0 && awayData.getPosition() != 0) {
                    isTeamDataError = false;
                }
            }
        }
        //均值得分
        AnalyseTeamMean homeMean = matchData.getHome_team_mean();
        AnalyseTeamMean awayMean = matchData.getAway_team_mean();

        boolean isMeanDataError = true;
        if (homeMean != null && awayMean != null) {
            if (homeMean.getPoints() != 0 && awayMean.getPoints() != 0) {
                isMeanDataError = false;
            }
        }
        if (isTeamDataError && isMeanDataError) {

        } else {
            itemList.add(matchData);
        }
        return itemList;
    }

    /**
     * Builds the result-combination section: a header (gameData, carrying the column totals)
     * followed by one row per combination. Sport "1" gets nine rows, adding win_draw, draw_draw
     * and lose_draw to the six that other sports get. Two missing sides yield an empty list; one
     * missing side is replaced by a default-constructed item.
     */
    ArrayList<CommData> formatGameData(AnalyseGameData gameData) {
        ArrayList<CommData> itemList = new ArrayList();
        AnalyseGameItemData homeData = gameData.getHome_list();
        AnalyseGameItemData awayData = gameData.getAway_list();
        if (homeData == null && awayData == null) {
            return itemList;
        } else if (homeData == null) {
            homeData = new AnalyseGameItemData();
        } else if (awayData == null) {
            awayData = new AnalyseGameItemData();
        }
        AnalyseGameItemFormatData item = new AnalyseGameItemFormatData();
        item.setName(UIUtils.getString(R.string.win_win));
        item.setPointList(getPointList(homeData.getHome_ss(), homeData.getAway_ss(), awayData.getHome_ss(), awayData.getAway_ss()));
        itemList.add(item);

        if ("1".equals(sportId)) {
            //胜平
            AnalyseGameItemFormatData item2 = new AnalyseGameItemFormatData();
            item2.setName(UIUtils.getString(R.string.win_draw));
            item2.setPointList(getPointList(homeData.getHome_sp(), homeData.getAway_sp(), awayData.getHome_sp(), awayData.getAway_sp()));
            itemList.add(item2);
        }

        //胜负
        AnalyseGameItemFormatData item3 = new AnalyseGameItemFormatData();
        item3.setName(UIUtils.getString(R.string.win_lose));
        item3.setPointList(getPointList(homeData.getHome_sf(), homeData.getAway_sf(), awayData.getHome_sf(), awayData.getAway_sf()));
        itemList.add(item3);


        AnalyseGameItemFormatData item4 = new AnalyseGameItemFormatData();
        item4.setName(UIUtils.getString(R.string.draw_win));
        item4.setPointList(getPointList(homeData.getHome_ps(), homeData.getAway_ps(), awayData.getHome_ps(), awayData.getAway_ps()));
        itemList.add(item4);

        if ("1".equals(sportId)) {
            //平平
            AnalyseGameItemFormatData item5 = new AnalyseGameItemFormatData();
            item5.setName(UIUtils.getString(R.string.draw_draw));
            item5.setPointList(getPointList(homeData.getHome_pp(), homeData.getAway_pp(), awayData.getHome_pp(), awayData.getAway_pp()));
            itemList.add(item5);
        }
        //平负
        AnalyseGameItemFormatData item6 = new AnalyseGameItemFormatData();
        item6.setName(UIUtils.getString(R.string.draw_lose));
        item6.setPointList(getPointList(homeData.getHome_pf(), homeData.getAway_pf(), awayData.getHome_pf(), awayData.getAway_pf()));
        itemList.add(item6);

        AnalyseGameItemFormatData item7 = new AnalyseGameItemFormatData();
        item7.setName(UIUtils.getString(R.string.lose_win));
        item7.setPointList(getPointList(homeData.getHome_fs(), homeData.getAway_fs(), awayData.getHome_fs(), awayData.getAway_fs()));
        itemList.add(item7);

        if ("1".equals(sportId)) {
            AnalyseGameItemFormatData item8 = new AnalyseGameItemFormatData();
            item8.setName(UIUtils.getString(R.string.lose_draw));
            item8.setPointList(getPointList(homeData.getHome_fp(), homeData.getAway_fp(), awayData.getHome_fp(), awayData.getAway_fp()));
            itemList.add(item8);
        }
        //负负
        AnalyseGameItemFormatData item9 = new AnalyseGameItemFormatData();
        item9.setName(UIUtils.getString(R.string.lose_lose));
        item9.setPointList(getPointList(homeData.getHome_ff(), homeData.getAway_ff(), awayData.getHome_ff(), awayData.getAway_ff()));
        itemList.add(item9);

        //添加最大值
        int[] maxValue = {0, 0, 0, 0, 0, 0};
        // Column totals and maxima over all rows; every row gets the same max array, and the
        // header gets the totals. Example: column 0 values 3, 1 and 0 give total 4 and max 3.
        int[] totleValue = {0, 0, 0, 0, 0, 0};
        for (CommData it : itemList) {
            AnalyseGameItemFormatData item_t = (AnalyseGameItemFormatData) it;
            for (int i = 0; i < item_t.getPointList().length; i++) {
                totleValue[i] += item_t.getPointList()[i];
                if (item_t.getPointList()[i] > maxValue[i]) {
                    maxValue[i] = item_t.getPointList()[i];
                }
            }
        }
        for (int i = 0; i < itemList.size(); i++) {
            AnalyseGameItemFormatData item_t = (AnalyseGameItemFormatData) itemList.get(i);
            item_t.setMaxPointList(maxValue);
            if (i % 2 == 0) {
                item_t.setBackgroundColor(UIUtils.getColor(R.color.color_pop_bg));
            } else {
                item_t.setBackgroundColor(UIUtils.getColor(R.color.color_bg_3));
            }
        }
        gameData.setPointList(totleValue);
        // The header goes in at index 0 only after the loops, which cast every element to the row
        // type.
        itemList.add(0, gameData);
        return itemList;
    }

    /**
     * Lays out six columns: the home team's home and away counts and their sum, then the away
     * team's home and away counts and their sum. Example: (3, 1, 2, 2) gives {3, 1, 4, 2, 2, 4}.
     */
    int[] getPointList(int home_home, int home_away, int away_home, int away_away) {
        return new int[]{home_home, home_away, home_home + home_away, away_home, away_away, away_home + away_away};
    }

    /**
     * Same construction as formatGameData, over six win-margin buckets labelled 1-5 through 26+,
     * with no sport-specific rows. A null payload or two missing sides yield an empty list.
     */
    ArrayList<CommData> formatWinGapData(AnalyseWinGapData gameData) {
        ArrayList<CommData> itemList = new ArrayList();
        if (gameData == null) return itemList;
        AnalyseWinGapItemData homeData = gameData.getHome_list();
        AnalyseWinGapItemData awayData = gameData.getAway_list();
        if (homeData == null && awayData == null) {
            return itemList;
        } else if (homeData == null) {
            homeData = new AnalyseWinGapItemData();
        } else if (awayData == null) {
            awayData = new AnalyseWinGapItemData();
        }
        AnalyseWinGapItemFormatData item = new AnalyseWinGapItemFormatData();
        item.setName("1-5");
        item.setPointList(getPointList(homeData.getHome_as(), homeData.getAway_as(), awayData.getHome_as(), awayData.getAway_as()));
        itemList.add(item);
        AnalyseWinGapItemFormatData item2 = new AnalyseWinGapItemFormatData();
        item2.setName("6-10");
        item2.setPointList(getPointList(homeData.getHome_bs(), homeData.getAway_bs(), awayData.getHome_bs(), awayData.getAway_bs()));
        itemList.add(item2);
        AnalyseWinGapItemFormatData item3 = new AnalyseWinGapItemFormatData();
        item3.setName("11-15");
        item3.setPointList(getPointList(homeData.getHome_cs(), homeData.getAway_cs(), awayData.getHome_cs(), awayData.getAway_cs()));
        itemList.add(item3);

        AnalyseWinGapItemFormatData item4 = new AnalyseWinGapItemFormatData();
        item4.setName("16-20");
        item4.setPointList(getPointList(homeData.getHome_ds(), homeData.getAway_ds(), awayData.getHome_ds(), awayData.getAway_ds()));
        itemList.add(item4);

        AnalyseWinGapItemFormatData item5 = new AnalyseWinGapItemFormatData();
        item5.setName("21-25");
        item5.setPointList(getPointList(homeData.getHome_es(), homeData.getAway_es(), awayData.getHome_es(), awayData.getAway_es()));
        itemList.add(item5);

        AnalyseWinGapItemFormatData item6 = new AnalyseWinGapItemFormatData();
        item6.setName("26+");
        item6.setPointList(getPointList(homeData.getHome_fs(), homeData.getAway_fs(), awayData.getHome_fs(), awayData.getAway_fs()));
        itemList.add(item6);

        //添加最大值
        int[] maxValue = {0, 0, 0, 0, 0, 0};
        // Totals and maxima are computed as in formatGameData and shared the same way.
        int[] totleValue = {0, 0, 0, 0, 0, 0};
        for (CommData it : itemList) {
            AnalyseWinGapItemFormatData item_t = (AnalyseWinGapItemFormatData) it;
            for (int i = 0; i < item_t.getPointList().length; i++) {
                totleValue[i] += item_t.getPointList()[i];
                if (item_t.getPointList()[i] > maxValue[i]) {
                    maxValue[i] = item_t.getPointList()[i];
                }
            }
        }
        for (int i = 0; i < itemList.size(); i++) {
            AnalyseWinGapItemFormatData item_t = (AnalyseWinGapItemFormatData) itemList.get(i);
            item_t.setMaxPointList(maxValue);
            if (i % 2 == 0) {
                item_t.setBackgroundColor(UIUtils.getColor(R.color.color_pop_bg));
            } else {
                item_t.setBackgroundColor(UIUtils.getColor(R.color.color_bg_3));
            }
        }
        gameData.setPointList(totleValue);
        itemList.add(0, gameData);
        return itemList;
    }

    //--请求数据----------------------------------------------------------------------------------------
    private void refreshData() {
        // Resets the callback counter and fires every section request at once. Responses arrive in
        // any order, and each schedules a debounced rebuild. Win gaps are only requested for sport
        // "2".
        dataNum = 0;
        getMatchGoalData();
        getHistoryData();
        getRecordData(1);
        getRecordData(2);
        if ("2".equals(sportId)) {
            getWinGapData();
        }
        getGameData();
    }


    /**
     * Requests the head data. With an empty list and no pull gesture in progress the full-screen
     * loading view is shown; during a pull the refresh header is the only indicator.
     */
    void getMatchGoalData() {
        if (dataList.size() == 0) {
            refreshLayout.resetNoMoreData();
            //才显示loading动画
            if (refreshLayout.getState() != RefreshState.Refreshing
                    && refreshLayout.getState() != RefreshState.Loading) {
                loadingLayout.showLoading();
                adapter.notifyDataSetChanged();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        }

        Map<String, String> param = new HashMap<>();
        param.put("sport_id", sportId);
        param.put("match_id", matchId);

        AppService.Instance().commonGetRequest(AppService.URL_MATCHS_GOAL, param,
                new AppService.CommonCallback() {
                    @Override
                    public void onUiFailure(int code, String msg) {
                        // Each failure counts toward dataNum. With an empty list the error view
                        // with its retry button is shown and no rebuild is scheduled; with rows on
                        // screen the message is toasted and the list is rebuilt.
                        dataNum++;
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        refreshLayout.setEnableLoadMore(false);

                        // On failure for sport "1" an empty goal object is stored, so teamGoalData
                        // is no longer null and the empty-view check in dataChangeRunable does not
                        // take the empty branch on its account. This path schedules a rebuild
                        // only when rows are already on screen.
                        if ("1".equals(sportId))
                            teamGoalData = new AnalyseMatch1Data();
                        if (dataList.size() == 0) {
                            loadingLayout.showError();
                        } else {
                            toast(msg);
                            adapterRefreshData();
                        }
                    }

                    @Override
                    public void onUiSuccess(Object response) {
                        // Counts the response, stops both indicators and replaces the head list of
                        // the current sport with freshly formatted rows.
                        dataNum++;
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                        if ("1".equals(sportId)) {
                            AnalyseMatch1Data matchData = HandlerJsonUtils.handlerJson(response.toString(), AnalyseMatch1Data.class);
                            ArrayList<CommData> itemList = formatData_1(matchData);
                            headDataList1.clear();
                            headDataList1.addAll(itemList);
                        } else if ("2".equals(sportId)) {
                            AnalyseMatch2Data matchData = HandlerJsonUtils.handlerJson(response.toString(), AnalyseMatch2Data.class);
                            ArrayList<CommData> itemList = formatData_2(matchData);
                            headDataList2.clear();
                            headDataList2.addAll(itemList);
                        }
                        adapterRefreshData();
                    }
                });
    }

    /**
     * Opens the home team's page from the goal table; nothing happens until a goal payload with
     * match info is stored.
     */
    @OnClick({R.id.team1_IM, R.id.team1_TV})
    void gotoTeam1Page() {
        if (teamGoalData != null && teamGoalData.getMatch_info() != null) {
            HashMap map = new HashMap();
            map.put("sport_id", sportId);
            map.put("event_id", eventId);
            map.put("team_id", teamGoalData.getMatch_info().getHome_id());
            startClass(R.string.TeamDetailActivity, map);
        }
    }

    /**
     * Same as gotoTeam1Page, with the away team's id.
     */
    @OnClick({R.id.team2_TV, R.id.team2_IM})
    void gotoTeam2Page() {
        if (teamGoalData != null && teamGoalData.getMatch_info() != null) {
            HashMap map = new HashMap();
            map.put("sport_id", sportId);
            map.put("event_id", eventId);
            map.put("team_id", teamGoalData.getMatch_info().getAway_id());
            startClass(R.string.TeamDetailActivity, map);
        }
    }

    /**
     * Head-to-head request: the three selector_histroy values are sent as type_team, type_event
     * and type_screen.
     */
    private void getHistoryData() {
        Map param = new HashMap();
        param.put("sport_id", sportId);
        param.put("match_id", matchId);
        param.put("type_team", selector_histroy[0] + "");
        param.put("type_event", selector_histroy[1] + "");
        param.put("type_screen", selector_histroy[2] + "");

        AppService.Instance().commonGetRequest(AppService.URL_MATCHS_HISTORY, param,
                new AppService.CommonCallback() {
                    @Override
                    public void onUiFailure(int code, String msg) {
                        // A failure still counts and triggers a rebuild so the loading state can
                        // settle; the toast appears only after a filter tap.
                        dataNum++;
                        showToast(msg);
                        closeDialog();
                        adapterRefreshData();
                    }

                    @Override
                    public void onUiSuccess(Object response) {
                        dataNum++;
                        if ("1".equals(sportId)) {
                            AnalyseHistory1Data matchData = HandlerJsonUtils.handlerJson(response.toString(), AnalyseHistory1Data.class);
                            // The payload is marked type 0 with home perspective before
                            // formatting, which both the formatter and fliterData branch on.
                            matchData.setType(0);
                            matchData.setTeamType(1);
                            historyList.clear();
                            historyList = formatHistory1Data(matchData);
                        } else if ("2".equals(sportId)) {
                            AnalyseHistory2Data matchData = HandlerJsonUtils.handlerJson(response.toString(), AnalyseHistory2Data.class);
                            matchData.setType(0);
                            matchData.setTeamType(1);
                            historyList.clear();
                            historyList = formatHistory2Data(matchData);
                        }
                        adapterRefreshData();
                    }
                });
    }

    /**
     * Recent-record request for one side: 1 uses the home endpoint with selector_record_1, 2 the
     * away endpoint with selector_record_2. Any other teamType sends the home endpoint without
     * filter parameters and stores nothing on success.
     */
    private void getRecordData(int teamType) {
        Map param = new HashMap();
        param.put("sport_id", sportId);
        param.put("match_id", matchId);
        String interface_url = AppService.URL_MATCHS_HOME_RECORD;
        if (teamType == 1) {
            interface_url = AppService.URL_MATCHS_HOME_RECORD;
            param.put("type_team", selector_record_1[0] + "");
            param.put("type_event", selector_record_1[1] + "");
            param.put("type_screen", selector_record_1[2] + "");
        } else if (teamType == 2) {
            interface_url = AppService.URL_MATCHS_AWAY_RECORD;
            param.put("type_team", selector_record_2[0] + "");
            param.put("type_event", selector_record_2[1] + "");
            param.put("type_screen", selector_record_2[2] + "");
        }
        AppService.Instance().commonGetRequest(interface_url, param,
                new AppService.CommonCallback() {
                    @Override
                    public void onUiFailure(int code, String msg) {
                        dataNum++;
                        showToast(msg);
                        closeDialog();
                        adapterRefreshData();
                    }

                    @Override
                    public void onUiSuccess(Object response) {
                        dataNum++;
                        ArrayList<CommData> recordData = new ArrayList<>();
                        if ("1".equals(sportId)) {
                            AnalyseHistory1Data matchData = HandlerJsonUtils.handlerJson(response.toString(), AnalyseHistory1Data.class);
                            // teamType is carried from the request into the payload so the
                            // formatter and later filter taps know which side it is.
                            matchData.setType(1);
                            matchData.setTeamType(teamType);
                            recordData = formatHistory1Data(matchData);
                        } else if ("2".equals(sportId)) {
                            AnalyseHistory2Data matchData = HandlerJsonUtils.handlerJson(response.toString(), AnalyseHistory2Data.class);
                            matchData.setType(1);
                            matchData.setTeamType(teamType);
                            recordData = formatHistory2Data(matchData);
                        }
                        if (teamType == 1) {
                            recordList1.clear();
                            recordList1 = recordData;
                        } else if (teamType == 2) {
                            recordList2.clear();
                            recordList2 = recordData;
                        }
                        adapterRefreshData();
                    }
                });
    }

    /**
     * Win-margin request; only index 0 (type_team) and index 2 (type_win) of selector_win are
     * sent, index 1 is not.
     */
    private void getWinGapData() {
        Map param = new HashMap();
        param.put("sport_id", sportId);
        param.put("match_id", matchId);
        param.put("type_team", selector_win[0] + "");
        param.put("type_win", selector_win[2] + "");

        AppService.Instance().commonGetRequest(AppService.URL_MATCHS_WIN, param,
                new AppService.CommonCallback() {
                    @Override
                    public void onUiFailure(int code, String msg) {
                        dataNum++;
                        showToast(msg);
                        closeDialog();
                        adapterRefreshData();
                    }

                    @Override
                    public void onUiSuccess(Object response) {
                        dataNum++;
                        // Every "{}" in the response text becomes null before parsing, so an empty
                        // side object arrives as a null side, which formatWinGapData then drops or
                        // substitutes.
                        AnalyseWinGapData gameData = HandlerJsonUtils.handlerJson(response.toString().replace("{}", "null"), AnalyseWinGapData.class);
                        // The header row carries the sport id and selector_win.
                        gameData.setSportId(sportId);
                        gameData.setSelector(selector_win);
                        winList.clear();
                        winList = formatWinGapData(gameData);
                        adapterRefreshData();
                    }
                });
    }

    /**
     * Result-combination request with all three selector_game values.
     */
    private void getGameData() {
        Map param = new HashMap();
        param.put("sport_id", sportId);
        param.put("match_id", matchId);
        param.put("type_team", selector_game[0] + "");
        param.put("type_event", selector_game[1] + "");
        param.put("type_screen", selector_game[2] + "");

        AppService.Instance().commonGetRequest(AppService.URL_MATCHS_GAME, param,
                new AppService.CommonCallback() {
                    @Override
                    public void onUiFailure(int code, String msg) {
                        dataNum++;
                        showToast(msg);
                        closeDialog();
                        adapterRefreshData();
                    }

                    @Override
                    public void onUiSuccess(Object response) {
                        dataNum++;
                        // The same "{}" to null replacement as in getWinGapData lets
                        // formatGameData detect missing sides.
                        AnalyseGameData gameData = HandlerJsonUtils.handlerJson(response.toString().replace("{}", "null"), AnalyseGameData.class);
                        gameData.setSportId(sportId);
                        gameData.setSelector(selector_game);
                        gameList.clear();
                        gameList = formatGameData(gameData);
                        adapterRefreshData();
                    }
                });
    }

    @Override
    protected void loadData() {
        refreshData();
    }

    @Override
    public void loginSuccessEvent(LoginSuccessEvent lse) {
        refreshData();
    }

    @Override
    public int getViewId() {
        return R.layout.fragment_live_analyse_layout;
    }

    //设置界面数据------------------------------------------------------------------------------------------------------
    void setGoalData() {
        // Fills the goal table from teamGoalData: hidden when there is no payload, otherwise logos
        // with a placeholder, names and the bucket cells. The checkBox1_LL listener is set on
        // every call, replacing the previous one.
        if (teamGoalData == null) {
            teamGoal_View.setVisibility(View.GONE);
            return;
        } else {
            teamGoal_View.setVisibility(View.VISIBLE);
        }
        GlideUtil.loadImage(teamGoalData.getMatch_info().getHome_logo(), team1_IM,R.drawable.ic_data_team_portrait);
        team1_TV.setText(teamGoalData.getMatch_info().getHome_name());
        GlideUtil.loadImage(teamGoalData.getMatch_info().getAway_logo(), team2_IM,R.drawable.ic_data_team_portrait);
        team2_TV.setText(teamGoalData.getMatch_info().getAway_name());
        setGoalData_2();
        checkBox1_LL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sameHomeAway_CB.setChecked(!sameHomeAway_CB.isChecked());
                setGoalData_2();
            }
        });
    }

    /**
     * Picks the single or the overall distributions by the check box, treats a missing side as a
     * default-constructed goal item, and writes the total and the six cells for each side.
     * Example: home buckets {2, 5, 1, 0, 5, 3} give total 16 and max 5, so both cells holding 5
     * are highlighted.
     */
    void setGoalData_2() {
        AnalyseTeamItemGoal homeGoal;
        AnalyseTeamItemGoal awayGoal;
        if (sameHomeAway_CB.isChecked()) {
            homeGoal = teamGoalData.home_team_goal_single;
            awayGoal = teamGoalData.away_team_goal_single;
        } else {
            homeGoal = teamGoalData.getHome_team_goal();
            awayGoal = teamGoalData.getAway_team_goal();
        }
        if (homeGoal == null)
            homeGoal = new AnalyseTeamItemGoal();
        if (awayGoal == null)
            awayGoal = new AnalyseTeamItemGoal();

        //计算最大值
        int max = -1;
        // max starts at -1 so any zero or positive bucket replaces it; an all-zero side ends with
        // max 0, which setTextView treats as nothing to highlight.
        int totleHomeGoal = 0;
        int[] goals = new int[]{homeGoal.getOne(), homeGoal.getTwo(), homeGoal.getThree(), homeGoal.getFour(),
                homeGoal.getFive(), homeGoal.getSix()};
        for (int i = 0; i < goals.length; i++) {
            totleHomeGoal += goals[i];
            if (goals[i] > max) {
                max = goals[i];
            }
        }
        totleGoal1_TV.setText("" + totleHomeGoal);
        setTextView(goal11_TV, homeGoal.getOne(), 1, max);
        setTextView(goal12_TV, homeGoal.getTwo(), 1, max);
        setTextView(goal13_TV, homeGoal.getThree(), 1, max);
        setTextView(goal14_TV, homeGoal.getFour(), 1, max);
        setTextView(goal15_TV, homeGoal.getFive(), 1, max);
        setTextView(goal16_TV, homeGoal.getSix(), 1, max);


        int totleAwayGoal = 0;
        int[] goals1 = new int[]{awayGoal.getOne(), awayGoal.getTwo(), awayGoal.getThree(), awayGoal.getFour(),
                awayGoal.getFive(), awayGoal.getSix()};
        // Reset before the away pass so the home maximum does not carry over.
        max = -1;
        for (int i = 0; i < goals1.length; i++) {
            totleAwayGoal += goals1[i];
            if (goals1[i] > max) {
                max = goals1[i];
            }
        }
        totleGoal2_TV.setText("" + totleAwayGoal);
        setTextView(goal21_TV, awayGoal.getOne(), 2, max);
        setTextView(goal22_TV, awayGoal.getTwo(), 2, max);
        setTextView(goal23_TV, awayGoal.getThree(), 2, max);
        setTextView(goal24_TV, awayGoal.getFour(), 2, max);
        setTextView(goal25_TV, awayGoal.getFive(), 2, max);
        setTextView(goal26_TV, awayGoal.getSix(), 2, max);

    }

    /**
     * Writes the count and picks the cell color: type 1 uses the home colors (color_yellow or
     * color_yellow_3), type 2 the away colors. Only a cell equal to a non-zero max gets the
     * stronger color, and tied cells all get it.
     */
    void setTextView(TextView textView, int socre, int type, int max) {
        textView.setText(socre + "");
        if (type == 1) {
            if (socre == max && max != 0) {
                textView.setBackgroundColor(UIUtils.getColor(R.color.color_yellow));
            } else {
                textView.setBackgroundColor(UIUtils.getColor(R.color.color_yellow_3));
            }
        } else if (type == 2) {
            if (socre == max && max != 0) {
                textView.setBackgroundColor(UIUtils.getColor(R.color.color_bg_btn_not_clickable));
            } else {
                textView.setBackgroundColor(UIUtils.getColor(R.color.color_chart_bg));
            }
        }
    }

    /**
     * A selected filter chip gets color_fff text on the shape_corner5_primary background, an
     * unselected one color_txt_1 on shape_corner5_bg2.
     */
    void setTextViewSelect(TextView textView, boolean select) {
        if (select) {
            textView.setTextColor(UIUtils.getColor(R.color.color_fff));
            textView.setBackground(UIUtils.getDrawable(R.drawable.shape_corner5_primary));
        } else {
            textView.setTextColor(UIUtils.getColor(R.color.color_txt_1));
            textView.setBackground(UIUtils.getDrawable(R.drawable.shape_corner5_bg2));
        }
    }

    /**
     * Request failures show as a toast only once after a filter tap; failures during a normal load
     * stay silent here.
     */
    void showToast(String msg) {
        if (isfliter) {
            isfliter = false;
            toast(msg);
        }
    }

    /**
     * Layout variant: 1 switches spacer and loading backgrounds to the pop-up colors and is passed
     * on to the view holders; 0 is the default.
     */
    int style = 0;

    public LiveAnalyseFragment(int style) {
        this.style = style;
    }


    /**
     * Points the fragment at a match. Empty ids are ignored. A different sport or match puts every
     * selector back to {0, 0, 1}, so filters do not carry over between matches. The shown rows are
     * cleared, but no request is made here.
     */
    public void setMatchId(String sportId, String matchId) {
        if (TextUtils.isEmpty(sportId) || TextUtils.isEmpty(matchId))
            return;
        if (!this.sportId.equals(sportId) || !this.matchId.equals(matchId)) {
            //表示变更比赛，重置参数
            selector_histroy = new int[]{0, 0, 1};
            selector_record_1 = new int[]{0, 0, 1};
            selector_record_2 = new int[]{0, 0, 1};
            selector_win = new int[]{0, 0, 1};
            selector_game = new int[]{0, 0, 1};
        }
        this.sportId = sportId;
        this.matchId = matchId;
        // The null checks let this run before afterViews has created the list and the adapter.
        if (dataList != null) {
            dataList.clear();
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Touches loadingLayout, so it needs the views bound first; any style other than 1 leaves the
     * background as it is.
     */
    public void setStyle(int style) {
        this.style = style;
        if (style == 1) {
            loadingLayout.setAllBackground(R.color.color_pop_bg);
        }
    }
}
