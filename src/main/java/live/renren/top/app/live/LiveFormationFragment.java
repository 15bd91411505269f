/*
 * Shows a match's lineup tab: it fetches lineup, replacement and injury data through AppService
 * for the sportId and matchId given to setMatchId, and merges them into one RecyclerView list. For
 * sport "2" the lineup is not a list row; it is drawn as player views placed by percentage on a
 * background panel. refresh starts the requests. Each success callback stores its result in its
 * own field and calls adapterRefreshData, which debounces and rebuilds dataList from those fields.
 * Item and header clicks open player dialogs, player detail or team detail screens via startClass
 * with string resource ids.
 */
package live.renren.top.app.live;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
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
import live.renren.top.app.adapter.LiveRankingNavigatorAdapter;
import live.renren.top.app.base.PageBaseFragment;
import live.renren.top.app.base.RRActivity;
import live.renren.top.app.commonData.CommData;
import live.renren.top.app.commonData.CommRecyclerViewAdapter;
import live.renren.top.app.live.ViewHolder.FormationInfoViewHolder;
import live.renren.top.app.live.ViewHolder.FormationInjuredViewHolder;
import live.renren.top.app.live.ViewHolder.FormationReplaceViewHolder;
import live.renren.top.app.live.ViewHolder.LiveMatchTitleViewHolder2;
import live.renren.top.app.live.ViewHolder.TeamTitleViewHolder;
import live.renren.top.app.matchs.matchdetail.MatchDetailActivity;
import live.renren.top.kit.base.IntentUtils;
import live.renren.top.kit.bean.FormationData;
import live.renren.top.kit.bean.FormationInjureFormartItem;
import live.renren.top.kit.bean.FormationInjuredData;
import live.renren.top.kit.bean.FormationInjuredItem;
import live.renren.top.kit.bean.FormationLineup;
import live.renren.top.kit.bean.FormationMatchInfo;
import live.renren.top.kit.bean.FormationReplaceData;
import live.renren.top.kit.bean.FormationReplaceFormartItem;
import live.renren.top.kit.bean.FormationReplaceItem;
import live.renren.top.kit.bean.FormationSubstitutionData;
import live.renren.top.kit.bean.FormationSubstitutionItem;
import live.renren.top.kit.bean.TeamTitleData;
import live.renren.top.kit.bean.TitleData;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.utils.LogUtils;
import live.renren.top.kit.utils.MoneyUtils;
import live.renren.top.kit.utils.glide.GlideUtil;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.MySmartRefreshLayout;
import live.renren.top.kit.widgets.PlayerItemView;

/**
 * Fragment owning the lineup list, the sport "2" court panel and the click routing to detail
 * screens; it must get non-empty ids from setMatchId before loadData, or every request goes out
 * with null parameters and every navigation method returns early.
 */
public class LiveFormationFragment extends PageBaseFragment {
    private List<String> mTitles = new ArrayList<String>() {
    };
    /**
     * Child pages; showFormationRetry reads index 0 as a FormationDataFragment, so the first entry
     * must be of that type when that runnable runs.
     */
    public List<PageBaseFragment> mDataList = new ArrayList<>();

    LiveRankingNavigatorAdapter liveRankingNavigatorAdapter;

    /**
     * Sport id as a string; "1" and "2" select different list contents, dialog screens and layouts
     * throughout this class.
     */
    String sportId;
    String matchId;

    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.refreshLayout)
    MySmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;

    /**
     * Shared by all three request callbacks through dataList; it is created in afterViews, so
     * refresh and setMatchId must not run before that on a null adapter except where guarded.
     */
    CommRecyclerViewAdapter adapter;
    /**
     * The list the adapter displays; it is rebuilt from scratch by dataChangeRunable and never
     * appended to directly by the request callbacks.
     */
    private List<CommData> dataList;


    /**
     * Set true on the first lineup success; nothing in this class resets it to false.
     */
    boolean dataReady = false;//界面显示所需数据是否准备完成



    @BindView(R.id.basketFormation_RL)
    View basketFormation_RL;
    @BindView(R.id.teamLogo1_IM)
    ImageView teamLogo1_IM;
    @BindView(R.id.teamLogo2_IM)
    ImageView teamLogo2_IM;
    @BindView(R.id.teamName1_tv)
    TextView teamName1_tv;
    @BindView(R.id.teamCoach1_tv)
    TextView teamCoach1_tv;
    @BindView(R.id.coordinate_LL)
    LinearLayout coordinate_LL;
    @BindView(R.id.coordinate_1_RL)
    RelativeLayout coordinate_1_RL;
    @BindView(R.id.coordinate_2_RL)
    RelativeLayout coordinate_2_RL;

    /**
     * Horizontal centers of the five player slots as percentages of the panel width; index i
     * matches the i-th lineup entry.
     */
    int[] leftMarginList = new int[]{50, 25, 75, 34, 66};
    /**
     * Vertical centers of the same five slots as percentages of the panel height; home uses them
     * as top offsets, away as bottom offsets, so the two teams mirror each other.
     */
    int[] topMarginList = new int[]{14, 38, 38, 64, 64};
    @BindView(R.id.iv_bg)
    ImageView iv_bg;
    @BindView(R.id.teamName2_tv)
    TextView teamName2_tv;
    @BindView(R.id.teamCoach2_tv)
    TextView teamCoach2_tv;
    @BindView(R.id.iconExplain_GL)
    View iconExplain_GL;


    /********************************** 网络请求的数据 ********************************/
    ArrayList<CommData> formationList1 = new ArrayList<>();//阵型信息
    /**
     * Lineup for sport "2"; non-null means the court panel holds content, which dataChangeRunable
     * counts when deciding between empty and content states.
     */
    FormationData formation2 = null;//阵型信息


    /**
     * Filled only by getSubstitutionData and consumed only for sport "1" in dataChangeRunable.
     */
    ArrayList<CommData> substitutionList = new ArrayList<>();//替补信息
    /**
     * Cleared at the start of each getReplaceData call and replaced whole on a valid response, so
     * a failed request leaves it empty.
     */
    ArrayList<CommData> replaceList = new ArrayList<>();//比赛替换
    ArrayList<CommData> injuredList = new ArrayList<>();//伤停信息

    /********************************** 网络请求的数据 ********************************/


    private void gotoPlayerDialog(String player_id) {
        // Opens the player dialog screen; sport "2" uses the _B resource, while "1" and any other
        // value fall back to _F. Nothing starts when sport id, match id or player id is empty,
        // which covers rows whose player slot was padded with a null player.
        if (TextUtils.isEmpty(sportId) || TextUtils.isEmpty(matchId)) {
            return;
        }
        int layoutResID = R.string.PlayerDialogActivity_F;
        if ("1".equals(sportId)) {
            layoutResID = R.string.PlayerDialogActivity_F;
        } else if ("2".equals(sportId)) {
            layoutResID = R.string.PlayerDialogActivity_B;
        }

        if (TextUtils.isEmpty(player_id)) {
            return;
        }
        startClass(layoutResID, IntentUtils.getHashObj(new String[]{"sport_id", sportId, "match_id", matchId, "player_id", player_id}));
    }

    private void clickCoach(CommData commData) {
        // Opens the home manager's dialog; the cast assumes the listener is attached only to views
        // in FormationData rows.
        FormationData formationData = (FormationData) commData;
        if (TextUtils.isEmpty(formationData.getMatch_info().home_manager_id)) {
            return;
        }
        startClass(R.string.PlayerDialogActivity1, IntentUtils.getHashObj(new String[]{"sport_id", sportId, "player_id", formationData.getMatch_info().home_manager_id}));
    }

    private void clickReferee(CommData commData) {
        // Same pattern as clickCoach but with the referee id and PlayerDialogActivity2; an empty
        // referee id makes the click do nothing.
        FormationData formationData = (FormationData) commData;
        if (TextUtils.isEmpty(formationData.getMatch_info().referee_id)) {
            return;
        }
        startClass(R.string.PlayerDialogActivity2, IntentUtils.getHashObj(new String[]{"sport_id", sportId, "player_id", formationData.getMatch_info().referee_id}));
    }


    /**
     * Header outside the list for the court panel; it reads formation2, so it does nothing for
     * sport "1" or before a sport "2" lineup has loaded.
     */
    @OnClick(R.id.team1_LL)
    void team1_LL() {
        if (formation2 == null) return;
        if (formation2.getMatch_info() == null) return;
        gotoTeamActivity(formation2.getMatch_info().getHome_id());
    }

    @OnClick(R.id.team2_LL)
    void team2_LL() {
        if (formation2 == null) return;
        if (formation2.getMatch_info() == null) return;
        gotoTeamActivity(formation2.getMatch_info().getAway_id());
    }

    /**
     * Opens team detail with sport, event and team ids. The event id comes from whichever host
     * activity holds match info: LivePlayActivity via liveData, MatchDetailActivity via data; any
     * other host sends an empty event id. The team id check comes after the event lookup, so an
     * empty team id still returns without starting anything.
     */
    void gotoTeamActivity(String teamId) {
        if (TextUtils.isEmpty(sportId) || TextUtils.isEmpty(matchId)) {
            return;
        }
        String event_id = "";
        if (getActivity() instanceof LivePlayActivity) {
            LivePlayActivity livePlayActivity = (LivePlayActivity) getActivity();
            if (livePlayActivity.liveData != null && livePlayActivity.liveData.getMatch_info() != null) {
                event_id = livePlayActivity.liveData.getMatch_info().getEvent_id();
            }
        } else if (getActivity() instanceof MatchDetailActivity) {
            MatchDetailActivity matchDetailActivity = (MatchDetailActivity) getActivity();
            if (matchDetailActivity.data != null) {
                event_id = matchDetailActivity.data.getEvent_id();
            }
        }


        if (TextUtils.isEmpty(teamId)) {
            return;
        }

        startClass(R.string.TeamDetailActivity, IntentUtils.getHashObj(new String[]{"sport_id", sportId, "event_id", event_id, "team_id", teamId}));
    }

    /**
     * Opens the full player detail page rather than the dialog; match id is required to proceed
     * but is not put into the extras.
     */
    void gotoPlayerActivity(String player_id) {
        if (TextUtils.isEmpty(sportId) || TextUtils.isEmpty(matchId)) {
            return;
        }
        if (TextUtils.isEmpty(player_id)) {
            return;
        }
        HashMap hashMap = new HashMap();
        hashMap.put("player_id", player_id);
        hashMap.put("sport_id", sportId);
        // The host activity is cast to RRActivity here, so this fragment must be hosted by an
        // RRActivity subclass for injury-row player clicks to work.
        RRActivity rrActivity = (RRActivity) getActivity();
        rrActivity.startClass(R.string.PlayerDetailActivity, hashMap);

    }


    /**
     * Called by the base page when the tab loads; the icon legend is hidden for sport "2" before
     * the first request is issued.
     */
    @Override
    protected void loadData() {
        if ("2".equals(sportId)) {
            iconExplain_GL.setVisibility(View.GONE);
        }
        refresh();
    }

    @Override
    public int getViewId() {
        return R.layout.formation_fragment;
    }

    int pageViewIndex = 0;

    /**
     * Builds the background image, the list adapter with its view holders, the loading and refresh
     * callbacks and every in-list click route; it runs before loadData, so dataList and adapter
     * exist by the time refresh reads them.
     */
    @Override
    protected void afterViews() {


        // Bitmap work is wrapped so a decode or copy failure is only logged and the list setup
        // below still runs.
        try {
            iv_bg.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_match_map_baskeball_bg);
            Bitmap bitmapCopy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            Canvas canvas = new Canvas(bitmapCopy);
            canvas.drawBitmap(bitmap, 0f, 0f, paint);
            iv_bg.setImageBitmap(bitmap);
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }

        isReload = true;
        dataList = new ArrayList<>();
        adapter = new CommRecyclerViewAdapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Each view type number picks one item layout and its holder; every holder gets
                // the fragment's style at creation time, and the injury holder also gets sportId.
                switch (viewType) {
                    case 80: {
                        View view = LayoutInflater.from(getContext()).inflate(R.layout.common_match_title_item2, parent, false);
                        return new LiveMatchTitleViewHolder2(getContext(), this, view, LiveFormationFragment.this.style);
                    }
                    case 28: {
                        View view = LayoutInflater.from(getContext()).inflate(R.layout.analyse_team_title_item, parent, false);
                        return new TeamTitleViewHolder(getContext(), this, view, LiveFormationFragment.this.style);
                    }
                    case 29: {
                        View view = LayoutInflater.from(getContext()).inflate(R.layout.formation_info_item, parent, false);
                        return new FormationInfoViewHolder(getContext(), this, view, LiveFormationFragment.this.style);
                    }
                    case 31: {
                        View view = LayoutInflater.from(getContext()).inflate(R.layout.formation_substitution_item, parent, false);
                        return new FormationReplaceViewHolder(getContext(), this, view, LiveFormationFragment.this.style);
                    }
                    case 32: {
                        View view = LayoutInflater.from(getContext()).inflate(R.layout.formation_injured_item, parent, false);
                        return new FormationInjuredViewHolder(getContext(), this, view, LiveFormationFragment.this.style, sportId);
                    }
                }
                return null;
            }
        };

        adapter.setData(dataList);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);


        // The spinner shows until dataChangeRunable or a lineup failure replaces it with content,
        // empty or error.
        loadingLayout.showLoading();
        loadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check guards a retry click arriving after the bound view has gone.
                if (loadingLayout != null) {
                    loadingLayout.showLoading();
                }
                refresh();
            }
        });

        // Pull-to-refresh reruns all three requests; load-more is turned off because the data is a
        // single page.
        refreshLayout.setOnRefreshListener(refreshlayout -> refresh());
        refreshLayout.setEnableLoadMore(false);

        // Handlers are keyed by view id inside item layouts, so the same id in different row types
        // shares one handler; referee_IM and referee_tv both route to clickReferee.
        adapter.setOnItemClickListener(R.id.referee_IM, new CommRecyclerViewAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position, CommData commData) {
                clickReferee(commData);
            }
        });

        adapter.setOnItemClickListener(R.id.referee_tv, new CommRecyclerViewAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position, CommData commData) {
                clickReferee(commData);
            }
        });

        adapter.setOnItemClickListener(R.id.teamCoach1_tv, new CommRecyclerViewAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position, CommData commData) {
                clickCoach(commData);
            }
        });

        adapter.setOnItemClickListener(R.id.teamCoach1_img, new CommRecyclerViewAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position, CommData commData) {
                clickCoach(commData);
            }
        });

        // Away manager click mirrors clickCoach but reads away_manager_id; an empty id leaves the
        // click with no effect.
        adapter.setOnItemClickListener(R.id.teamCoach2_tv, new CommRecyclerViewAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position, CommData commData) {
                FormationData formationData = (FormationData) commData;
                if (TextUtils.isEmpty(formationData.getMatch_info().away_manager_id)) {
                    return;
                }
                startClass(R.string.PlayerDialogActivity1, IntentUtils.getHashObj(new String[]{"sport_id", sportId, "player_id", formationData.getMatch_info().away_manager_id}));
            }
        });


        // The left player cell means different things per row type: replacement rows open the
        // player dialog, injury rows open the player detail page. Other row types ignore the
        // click.
        adapter.setOnItemClickListener(R.id.player1_Layout, new CommRecyclerViewAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position, CommData commData) {
                if (commData instanceof FormationReplaceFormartItem) {
                    FormationReplaceFormartItem formationSubstitutionFormartItem = ((FormationReplaceFormartItem) commData);
                    String player_id = formationSubstitutionFormartItem.getPlayer1().player_id;
                    gotoPlayerDialog(player_id);
                } else if (commData instanceof FormationInjureFormartItem) {
                    //跳转球员页
                    FormationInjureFormartItem formationInjureFormartItem = ((FormationInjureFormartItem) commData);
                    String player_id = formationInjureFormartItem.player1.player_id;
                    gotoPlayerActivity(player_id);

                }
            }
        });

        adapter.setOnItemClickListener(R.id.player2_Layout, new CommRecyclerViewAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position, CommData commData) {
                if (commData instanceof FormationReplaceFormartItem) {
                    FormationReplaceFormartItem formationSubstitutionFormartItem = ((FormationReplaceFormartItem) commData);
                    String player_id = formationSubstitutionFormartItem.getPlayer2().player_id;
                    gotoPlayerDialog(player_id);
                } else if (commData instanceof FormationInjureFormartItem) {
                    //跳转球员页
                    FormationInjureFormartItem formationInjureFormartItem = ((FormationInjureFormartItem) commData);
                    String player_id = formationInjureFormartItem.player2.player_id;
                    gotoPlayerActivity(player_id);

                }
            }
        });

        // In-list home team header: lineup rows give the home id from match info, team title rows
        // give teamId_1, and any other row leaves an empty id that gotoTeamActivity rejects.
        adapter.setOnItemClickListener(R.id.team1_LL, new CommRecyclerViewAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position, CommData commData) {
                String teamId = "";
                if (commData instanceof FormationData) {
                    FormationData formationData = (FormationData) commData;
                    teamId = formationData.getMatch_info().getHome_id();
                } else if (commData instanceof TeamTitleData) {
                    TeamTitleData teamTitleData = (TeamTitleData) commData;
                    teamId = teamTitleData.teamId_1;
                }
                gotoTeamActivity(teamId);
            }
        });

        // Away counterpart of the handler above, using the away id or teamId_2.
        adapter.setOnItemClickListener(R.id.team2_LL, new CommRecyclerViewAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position, CommData commData) {
                String teamId = "";
                if (commData instanceof FormationData) {
                    FormationData formationData = (FormationData) commData;
                    teamId = formationData.getMatch_info().getAway_id();
                } else if (commData instanceof TeamTitleData) {
                    TeamTitleData teamTitleData = (TeamTitleData) commData;
                    teamId = teamTitleData.teamId_2;
                }
                gotoTeamActivity(teamId);
            }
        });


    }


    /**
     * Starts all three requests for the current ids; their callbacks arrive in any order and each
     * triggers a debounced rebuild. When the list is empty and no pull gesture is active, the
     * full-screen spinner is shown and any leftover refresh state is closed, so a first load or a
     * load after setMatchId shows the spinner instead of stale rows.
     */
    private void refresh() {
        if (dataList.size() == 0) {
            refreshLayout.resetNoMoreData();
            if (refreshLayout.getState() != RefreshState.Refreshing && refreshLayout.getState() != RefreshState.Loading) {
                loadingLayout.showLoading();
                adapter.notifyDataSetChanged();

                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        }

        Map<String, String> map = new HashMap<>();
        map.put("sport_id", sportId);
        map.put("match_id", matchId);
        AppService.Instance().commonGetRequest(AppService.URL_MATCHS_LINEUP, map, new AppService.CommonCallback() {

            @Override
            public void onUiSuccess(Object result) {

                // The lineup fields are reset before parsing, so an invalid or incomplete response
                // leaves no lineup and a hidden court panel instead of the previous match's.
                dataReady = true;
                formationList1.clear();
                formation2=null;
                basketFormation_RL.setVisibility(View.GONE);

                FormationData formationData = HandlerJsonUtils.handlerJson(result.toString(), FormationData.class);

                // A lineup counts only when match info exists and both lineups are non-empty;
                // otherwise the rebuild shows the other sections or the empty state.
                if (null != formationData &&
                        null != formationData.getMatch_info() &&
                        null != formationData.getHome_lineup() &&
                        null != formationData.getAway_lineup() &&
                        formationData.getHome_lineup().size() > 0 &&
                        formationData.getAway_lineup().size() > 0) {
                    // Each lineup entry is stamped with this fragment's match id so later views
                    // built from it carry the match id without a back reference.
                    for (FormationLineup formationLineup : formationData.getHome_lineup()) {
                        formationLineup.match_id = matchId;
                    }
                    for (FormationLineup formationLineup : formationData.getAway_lineup()) {
                        formationLineup.match_id = matchId;
                    }


                    if ("1".equals(sportId)) {
                        formationList1.add(formationData);
                        basketFormation_RL.setVisibility(View.GONE);
                    } else if ("2".equals(sportId)) {
                        // For sport "2" the lineup goes to the court panel instead of the list;
                        // setFormationData_B reads formation2, so the assignment must come first.
                        formation2 = formationData;
                        basketFormation_RL.setVisibility(View.VISIBLE);
                        setFormationData_B();

                    }
                }

                adapterRefreshData();


            }

            // Only a lineup failure reaches the error screen, and only while nothing is displayed;
            // with rows already shown it is reported by a toast and the old rows stay.
            @Override
            public void onUiFailure(int code, String msg) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (dataList == null || dataList.size() == 0) {
                    loadingLayout.showError();
                    refreshLayout.setEnablePureScrollMode(true);
                    refreshLayout.setEnableLoadMore(false);
                } else {
                    toast(msg);
                }

            }
        });
        // These run right after the lineup request starts, not after it ends; each clears its own
        // list at once, so a pending rebuild may briefly show the lineup without them.
        getReplaceData();
        getInjuredData();

    }

    /**
     * Debounces list rebuilds: each call cancels the pending one and schedules a new one 500 ms
     * out. For example, callbacks at 0, 200 and 300 ms produce one rebuild at about 800 ms,
     * showing all three results together.
     */
    void adapterRefreshData() {
        BaseApp.getMainHandler().removeCallbacks(dataChangeRunable);
        BaseApp.getMainHandler().postDelayed(dataChangeRunable, 500);

    }

    /**
     * Rebuilds dataList from the stored fields in a fixed order: for sport "1" lineup,
     * substitutions, replacements, injuries; for sport "2" only replacements and injuries, because
     * the lineup lives in the court panel. The empty state is shown only when the list is empty
     * and formation2 is null, so a sport "2" court alone counts as content.
     */
    Runnable dataChangeRunable = new Runnable() {
        @Override
        public void run() {
            dataList.clear();
            if ("1".equals(sportId)) {
                dataList.addAll(formationList1);
                dataList.addAll(substitutionList);
            } else if ("2".equals(sportId)) {
                //篮球阵型
            }
            dataList.addAll(replaceList);
            dataList.addAll(injuredList);

            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
            if (dataList.size() < 1 && formation2 == null) {
                refreshLayout.setDataContent(false);
                loadingLayout.showEmpty();
            } else {
                refreshLayout.setDataContent(true);
                loadingLayout.showContent();
            }
            openRefresh(refreshLayout, loadingLayout);
            refreshLayout.setEnableLoadMore(false);
            adapter.notifyDataSetChanged();
        }
    };



    /**
     * Polls every 500 ms until f1 is attached and not detached, then hands formation2 to the first
     * child page; onDestroy removes it so polling stops with the fragment.
     */
    Runnable showFormationRetry = new Runnable() {
        @Override
        public void run() {
            if (f1 != null && f1.isAdded() && !f1.isDetached()) {
                FormationDataFragment formationPage = (FormationDataFragment) mDataList.get(0);
                formationPage.setData(formation2);
            } else {
                BaseApp.postDelayed(this, 500);
            }
        }
    };

    FormationDataFragment f1;


    /**
     * Builds a child page whose arguments carry the tab number under "index" and the style under
     * "stype".
     */
    private FormationDataFragment getFragmentContent(int tabNum) {
        FormationDataFragment fragment = new FormationDataFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", tabNum);

        bundle.putInt("stype", style);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Empty ids are ignored and the old ids kept. With valid ids the shown rows are cleared, so
     * the next refresh sees an empty list and shows the full-screen spinner; the adapter check
     * allows calling this before afterViews.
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


    void setFormationData_B() {

        // Reads formation2 directly, so callers must assign it with a lineup whose match info and
        // both lineups are non-null, as the success callback checks.
        FormationData formationData = formation2;
        FormationMatchInfo formationMatchInfo = formationData.getMatch_info();

        teamName1_tv.setText(formationData.getMatch_info().getHome_name());
        teamName2_tv.setText(formationData.getMatch_info().getAway_name());

        GlideUtil.loadCircleImage(formationMatchInfo.getHome_logo(), teamLogo1_IM, R.drawable.ic_data_team_portrait);
        GlideUtil.loadCircleImage(formationMatchInfo.getAway_logo(), teamLogo2_IM, R.drawable.ic_data_team_portrait);

        // Manager labels are set only when a name exists; with an empty name the label keeps
        // whatever text it already had.
        if (!TextUtils.isEmpty(formationData.getMatch_info().getHome_manager_name())) {
            teamCoach1_tv.setText(formationData.getMatch_info().getHome_manager_name());
        }
        if (!TextUtils.isEmpty(formationData.getMatch_info().getAway_manager_name())) {
            teamCoach2_tv.setText(formationData.getMatch_info().getAway_manager_name());
        }
        //设置球员图标线
        coordinate_LL.post(new Runnable() {
            @Override
            public void run() {
                // Run through post on coordinate_LL so placement happens after the pending layout
                // pass; home goes to the first overlay, away to the second.
                setPlayerItem(1, formationData.getHome_lineup());
                setPlayerItem(2, formationData.getAway_lineup());


            }
        });
    }

    /**
     * Places one team's players on its overlay by percentage of screen width and a fixed 302dp
     * height. When the overlay already holds five views and the lineup has five entries, the views
     * are reused and only their values updated. Otherwise they are rebuilt: with width 1080 px and
     * density 3 (player 174x189, panel 906 px), slot 0 gets left 540-87=453 and home top
     * 127-94=33; slot 1 gets left 270-87=183 and top 344-94=250. Away uses the same number as a
     * bottom margin against the parent's bottom.
     */
    void setPlayerItem(int teamType, List<FormationLineup> lineupList) {

        int playerWidth = UIUtils.dip2px(58);
        int playerHeight = UIUtils.dip2px(63);
        int bgWidth = UIUtils.getScreenWidth(getContext());
        int bgHeight = UIUtils.dip2px(302);
        // Any teamType other than 2 ends up on the home overlay, because the default is
        // coordinate_1_RL.
        RelativeLayout layout = coordinate_1_RL;
        if (teamType == 1) {
            layout = coordinate_1_RL;
        } else if (teamType == 2) {
            layout = coordinate_2_RL;
        }

        if (layout.getChildCount() == 5 && lineupList.size() == 5) {
            for (int ii = 0; ii < layout.getChildCount(); ii++) {
                PlayerItemView playerItemView = (PlayerItemView) layout.getChildAt(ii);
                playerItemView.setValue(lineupList.get(ii), teamType, 2);
            }
            return;
        }

        // Old views are dropped before adding, so repeated calls with a changed lineup size do not
        // stack duplicates.
        layout.removeAllViews();

        for (int ii = 0; ii < lineupList.size(); ii++) {

            FormationLineup formationLineup = lineupList.get(ii);


            PlayerItemView playerItemView = new PlayerItemView(layout.getContext());
            playerItemView.setValue(formationLineup, teamType, 2);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(playerWidth, playerHeight);
            int l = Math.round((bgWidth * (leftMarginList[ii] / 100.0f))) - playerWidth / 2;
            if (teamType == 1) {
                int t = Math.round((bgHeight * (topMarginList[ii] / 100.0f))) - playerHeight / 2;
                layoutParams.setMargins(l, t, 0, 0);
            } else if (teamType == 2) {
                int b = Math.round((bgHeight * (topMarginList[ii] / 100.0f))) - playerHeight / 2;
                layoutParams.setMargins(l, 0, 0, b);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            }

            layout.addView(playerItemView, layoutParams);
        }
    }


    /**
     * Fetches replacement rows; a response missing either team list keeps replaceList empty but
     * still triggers a rebuild, so the loading state can finish.
     */
    private void getReplaceData() {
        replaceList.clear();
        Map<String, String> map = new HashMap<>();
        map.put("sport_id", sportId);
        map.put("match_id", matchId);
        AppService.Instance().commonGetRequest(AppService.URL_MATCHS_REPLACE, map, new AppService.CommonCallback() {

            @Override
            public void onUiSuccess(Object result) {

                FormationReplaceData replaceData = HandlerJsonUtils.handlerJson(result.toString(), FormationReplaceData.class);
                if (replaceData != null && replaceData.getHome_list() != null && replaceData.getAway_list() != null) {
                    replaceList = formartReplaceData(replaceData);
                }
                adapterRefreshData();


            }

            @Override
            public void onUiFailure(int code, String msg) {

            }
        });
    }

    /**
     * Fetches substitution rows for the sport "1" list; the callback replaces substitutionList
     * with the formatted result and schedules a rebuild.
     */
    private void getSubstitutionData() {
        substitutionList.clear();
        Map<String, String> map = new HashMap<>();
        map.put("sport_id", sportId);
        map.put("match_id", matchId);
        AppService.Instance().commonGetRequest(AppService.URL_MATCHS_SUBSTITUTION, map, new AppService.CommonCallback() {

            @Override
            public void onUiSuccess(Object result) {

                FormationSubstitutionData substitutionData = HandlerJsonUtils.handlerJson(result.toString(), FormationSubstitutionData.class);
                substitutionList = formartSubstitutionData(substitutionData);
                adapterRefreshData();


            }

            @Override
            public void onUiFailure(int code, String msg) {

            }
        });
    }


    /**
     * Same flow as getReplaceData for injury rows; failures are silent and leave injuredList empty
     * from the clear above.
     */
    private void getInjuredData() {
        injuredList.clear();
        Map<String, String> map = new HashMap<>();
        map.put("sport_id", sportId);
        map.put("match_id", matchId);
        AppService.Instance().commonGetRequest(AppService.URL_MATCHS_INJURED, map, new AppService.CommonCallback() {

            @Override
            public void onUiSuccess(Object result) {

                FormationInjuredData replaceData = HandlerJsonUtils.handlerJson(result.toString(), FormationInjuredData.class);
                if (replaceData != null && replaceData.getHome_list() != null && replaceData.getAway_list() != null) {
                    injuredList = formartInjuredData(replaceData);
                }
                adapterRefreshData();


            }

            @Override
            public void onUiFailure(int code, String msg) {

            }
        });
    }

    /**
     * Removes the pending retry before teardown so it does not touch mDataList or f1 after the
     * fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        BaseApp.removeCallbacks(showFormationRetry);
        super.onDestroy();
    }

    /**
     * Turns the two team lists into a section: a title row, a team header, then one row per index
     * pairing home and away. The shorter side gets null in its slot, so home 3 and away 5 give 2 +
     * 5 = 7 entries with player1 null in the last two rows. Both lists empty give an empty result
     * and no header.
     */
    ArrayList<CommData> formartReplaceData(FormationReplaceData replaceData) {
        ArrayList<CommData> dataList = new ArrayList<>();
        List<FormationReplaceItem> home_list = replaceData.getHome_list();
        List<FormationReplaceItem> away_list = replaceData.getAway_list();
        // Market values are summed per team as ints for the header subtitles.
        int totalValue1 = 0;
        for (FormationReplaceItem replaceItem : home_list) {
            totalValue1 += replaceItem.market_value;
        }
        int totalValue2 = 0;
        for (FormationReplaceItem replaceItem : away_list) {
            totalValue2 += replaceItem.market_value;
        }

        int maxSize = 0;//计算home_list和away_list较大值,循环用

        if (home_list.size() >= away_list.size()) {
            maxSize = home_list.size();
        } else {
            maxSize = away_list.size();
        }

        if (maxSize > 0) {

            TitleData tmpTitleData = new TitleData(UIUtils.getString(R.string.this_backup));
            dataList.add(tmpTitleData);

            TeamTitleData teamTitleData = new TeamTitleData();
            teamTitleData.setTeamLogo1(replaceData.getMatch_info().getHome_logo());
            teamTitleData.setTeamName1(replaceData.getMatch_info().getHome_name());
            teamTitleData.setTeamLogo2(replaceData.getMatch_info().getAway_logo());
            teamTitleData.setTeamName2(replaceData.getMatch_info().getAway_name());
            teamTitleData.teamId_1 = replaceData.getMatch_info().getHome_id();
            teamTitleData.teamId_2 = replaceData.getMatch_info().getAway_id();
            // Subtitles only exist for sport "1": a positive total is shown formatted, while zero
            // or less shows "-".
            if ("1".equals(sportId)) {
                if (totalValue1 > 0) {
                    teamTitleData.subText1 = UIUtils.getString(R.string.substitute_value_colon) + MoneyUtils.getValueRemoveZero(totalValue1, "", 1);
                } else {
                    teamTitleData.subText1 = UIUtils.getString(R.string.substitute_value_colon) + "-";
                }
                if (totalValue2 > 0) {
                    teamTitleData.subText2 = UIUtils.getString(R.string.substitute_value_colon) + MoneyUtils.getValueRemoveZero(totalValue2, "", 1);
                } else {
                    teamTitleData.subText2 = UIUtils.getString(R.string.substitute_value_colon) + "-";
                }
            }
            dataList.add(teamTitleData);


            for (int ii = 0; ii < maxSize; ii++) {
                FormationReplaceFormartItem formationSubstitutionFormartItem = new FormationReplaceFormartItem();
                formationSubstitutionFormartItem.setSportId(sportId);
                if (ii < home_list.size()) {
                    formationSubstitutionFormartItem.setPlayer1(home_list.get(ii));
                } else {
                    formationSubstitutionFormartItem.setPlayer1(null);
                }

                if (ii < away_list.size()) {
                    formationSubstitutionFormartItem.setPlayer2(away_list.get(ii));
                } else {
                    formationSubstitutionFormartItem.setPlayer2(null);
                }

                dataList.add(formationSubstitutionFormartItem);
            }
        }
        return dataList;

    }

    /**
     * Same pairing layout as formartReplaceData, with the injury title and no subtitles; home 0
     * and away 2 give 2 + 2 = 4 entries with player1 null in both rows.
     */
    ArrayList<CommData> formartInjuredData(FormationInjuredData injuredData) {
        ArrayList<CommData> dataList = new ArrayList<>();
        List<FormationInjuredItem> home_list = injuredData.getHome_list();
        List<FormationInjuredItem> away_list = injuredData.getAway_list();

        int maxSize = 0;//计算home_list和away_list较大值,循环用

        if (home_list.size() >= away_list.size()) {
            maxSize = home_list.size();
        } else {
            maxSize = away_list.size();
        }

        if (maxSize > 0) {

            TitleData tmpTitleData = new TitleData(UIUtils.getString(R.string.injured_info));
            dataList.add(tmpTitleData);
            TeamTitleData teamTitleData = new TeamTitleData();
            teamTitleData.setTeamLogo1(injuredData.getMatch_info().getHome_logo());
            teamTitleData.setTeamName1(injuredData.getMatch_info().getHome_name());
            teamTitleData.setTeamLogo2(injuredData.getMatch_info().getAway_logo());
            teamTitleData.setTeamName2(injuredData.getMatch_info().getAway_name());
            teamTitleData.teamId_1 = injuredData.getMatch_info().getHome_id();
            teamTitleData.teamId_2 = injuredData.getMatch_info().getAway_id();

            dataList.add(teamTitleData);
            for (int ii = 0; ii < maxSize; ii++) {
                FormationInjureFormartItem injureFormartItem = new FormationInjureFormartItem();
                injureFormartItem.sportId = sportId;
                if (ii < home_list.size()) {
                    injureFormartItem.player1 = home_list.get(ii);
                } else {
                    injureFormartItem.player1 = null;
                }

                if (ii < away_list.size()) {
                    injureFormartItem.player2 = away_list.get(ii);
                } else {
                    injureFormartItem.player2 = null;
                }

                dataList.add(injureFormartItem);
            }


        }
        return dataList;

    }


    /**
     * Builds the substitution section without pairing: one title row, then for each non-empty side
     * a header followed by that side's items. Each item is stamped with teamType 1 or 2 and
     * sportId for its holder. The away header places the away logo and name in the first slot, so
     * a single-team header layout serves both sides.
     */
    ArrayList<CommData> formartSubstitutionData(FormationSubstitutionData changeData) {
        ArrayList<CommData> exp = new ArrayList<>();
        if (changeData.getHome_list().size() > 0 || changeData.getAway_list().size() > 0) {
            TitleData tmpTitleData = new TitleData(UIUtils.getString(R.string.this_substitution));
            exp.add(tmpTitleData);
            if (changeData.getHome_list().size() > 0) {
                TeamTitleData teamTitleData = new TeamTitleData();
                teamTitleData.setTeamLogo1(changeData.getMatch_info().getHome_logo());
                teamTitleData.setTeamName1(changeData.getMatch_info().getHome_name());
                teamTitleData.teamId_1 = changeData.getMatch_info().getHome_id();
                teamTitleData.teamId_2 = changeData.getMatch_info().getAway_id();
                exp.add(teamTitleData);
                for (FormationSubstitutionItem formationSubstitutionItem : changeData.getHome_list()) {
                    formationSubstitutionItem.setTeamType(1);
                    formationSubstitutionItem.setSportId(sportId);
                }
                exp.addAll(changeData.getHome_list());
            }
            if (changeData.getAway_list().size() > 0) {
                TeamTitleData teamTitleData = new TeamTitleData();
                teamTitleData.setTeamLogo1(changeData.getMatch_info().getAway_logo());
                teamTitleData.setTeamName1(changeData.getMatch_info().getAway_name());
                teamTitleData.teamId_1 = changeData.getMatch_info().getHome_id();
                teamTitleData.teamId_2 = changeData.getMatch_info().getAway_id();
                exp.add(teamTitleData);
                for (FormationSubstitutionItem formationSubstitutionItem : changeData.getAway_list()) {
                    formationSubstitutionItem.setTeamType(2);
                    formationSubstitutionItem.setSportId(sportId);
                }
                exp.addAll(changeData.getAway_list());
            }
        }
        return exp;
    }

    /**
     * Style handed to every view holder and to child page arguments; holders read it when created,
     * so a later setStyle applies only to holders created afterwards.
     */
    int style=0;
    public LiveFormationFragment(int style) {
        this.style = style;
    }
    public void setStyle(int style){
        this.style=style;
    }

    /**
     * Keeps style at 0 and leaves ids unset; setMatchId must run before loading.
     */
    public LiveFormationFragment() {

    }

}
