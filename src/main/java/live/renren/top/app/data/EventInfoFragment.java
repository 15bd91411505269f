/*
 * Shows an event's overview page: a grid of champion teams, up to five label/value rows, lists of
 * promoted and relegated teams and linked events, and, for sport id "1", a best-lineup pitch with
 * one marker per player. afterViews reads the event and sport ids from the arguments and wires the
 * refresh and retry listeners. getData fetches the overview into data and renders it through
 * setData, then builds the lineup picker names and calls getLineupData. getLineupData fetches the
 * lineup picked by currentIndex, trims it and flips its vertical coordinate, and setPlayerItem
 * places the markers by percentage of the pitch size. Both requests cast the host activity to
 * EventDetailActivity to read the season.
 */
package live.renren.top.app.data;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.BaseApp;
import live.renren.top.app.base.PageBaseFragment;
import live.renren.top.app.base.RRActivity;
import live.renren.top.kit.base.SimpleAdapter3;
import live.renren.top.kit.base.ViewHolder;
import live.renren.top.kit.bean.EventBestLineupData;
import live.renren.top.kit.bean.EventInfoData;
import live.renren.top.kit.interfaces.SucceedCallBackListener;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.DateUtils;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.utils.MoneyUtils;
import live.renren.top.kit.utils.NetWorkUtils;
import live.renren.top.kit.utils.PickStringsNListUtil;
import live.renren.top.kit.utils.glide.GlideUtil;
import live.renren.top.kit.widgets.DINProMediumTextView;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.MyGridLayoutManager;
import live.renren.top.kit.widgets.MyRecyclerView;
import live.renren.top.kit.widgets.MySmartRefreshLayout;
import live.renren.top.kit.widgets.PlayerItemView2;

public class EventInfoFragment extends PageBaseFragment implements View.OnClickListener
{
    @BindView(R.id.loading)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.refreshLayout)
    MySmartRefreshLayout refreshLayout;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    //以下为赛事概述
    //赛事概述
    @BindView(R.id.eventInfo_LL)
    LinearLayout eventInfo_LL;
    @BindView(R.id.title1_TV)
    TextView title1_TV;
    @BindView(R.id.title2_TV)
    TextView title2_TV;
    @BindView(R.id.title3_TV)
    TextView title3_TV;
    @BindView(R.id.title4_TV)
    TextView title4_TV;
    @BindView(R.id.title5_TV)
    TextView title5_TV;
    @BindView(R.id.value1_TV)
    TextView value1_TV;
    @BindView(R.id.value2_TV)
    TextView value2_TV;
    @BindView(R.id.value3_TV)
    TextView value3_TV;
    @BindView(R.id.value4_TV)
    TextView value4_TV;
    @BindView(R.id.value5_TV)
    TextView value5_TV;
    @BindView(R.id.line1)
    View subLine;
    /**
     * Pitch container; player markers are positioned inside it by top and left margins.
     */
    @BindView(R.id.coordinate_1_RL)
    RelativeLayout coordinate_1_RL;
    /**
     * Rebuilt from scratch on every setData call, so a refresh never stacks duplicate sections.
     */
    @BindView(R.id.goUpDownTeams_LL)
    LinearLayout goUpDownTeams_LL;
    //基本信息
    @BindView(R.id.basicInfo_LL)
    LinearLayout basicInfo_LL;
    //最佳阵容
    @BindView(R.id.bestFormation_LL)
    LinearLayout bestFormation_LL;
    @BindView(R.id.formationFilter_TV)
    TextView formationFilter_TV;//阵型筛选
    @BindView(R.id.lineupName_TV)
    TextView lineupName_TV;//阵型名称
    @BindView(R.id.updateDate_TV)
    TextView updateDate_TV;//最近更新
    /**
     * Loading state for the lineup block only, separate from the page-wide mLoadingLayout.
     */
    @BindView(R.id.lineUpLoadingLayout)
    LoadingLayout lineUpLoadingLayout;
    @BindView(R.id.champion_RV)
    MyRecyclerView champion_RV;
    ChampionAdapter championAdapter;
    /**
     * Copy of data.overview; null until the first successful overview response, so the adapter
     * starts with a null list.
     */
    List<EventInfoData.Overview> championList;

    /**
     * Both the cap applied to a fetched lineup and the child count that allows setPlayerItem to
     * reuse existing markers.
     */
    int FOOTBALL_PLAYER_NUM = 11;
    private String eventId;
    private String sportId;
    /**
     * Last parsed overview; while it is null a failed request shows the error page instead of a
     * toast, and setInit clears it.
     */
    EventInfoData data;
    /**
     * Non-null after the first parsed lineup response; getLineupData uses it to choose a dialog
     * over the in-layout loading view.
     */
    EventBestLineupData lineupData;
    /**
     * Players being drawn: at most FOOTBALL_PLAYER_NUM entries, with location_y already flipped.
     */
    List<EventBestLineupData.LineupData> lineups;
    /**
     * Picker labels built in the same order as best_lineup_info, so one index selects both the
     * label and the lineup id.
     */
    ArrayList<String> best_lineup;
    ArrayList<EventInfoData.BestInfo> best_lineup_info;
    /**
     * Index shared by best_lineup and best_lineup_info; reset on each overview response to the
     * entry flagged is_cur_stage_id "1", or 0.
     */
    int currentIndex = 0;
    PickStringsNListUtil pickStringsUtil;

    /**
     * Ends whichever gesture started the request and turns refresh back on; load-more stays off
     * because the page has no paging.
     */
    private void loadDone(boolean isRefresh) {
        if (refreshLayout != null) {
            openRefresh(refreshLayout, mLoadingLayout);
            refreshLayout.setEnableLoadMore(false);
            if (isRefresh) {
                refreshLayout.finishRefresh();
                refreshLayout.resetNoMoreData();
            } else {
                refreshLayout.finishLoadMore();//加载完成
            }
        }
    }

    /**
     * Renders data into the views; when data is null it ends load-more with no more data and shows
     * the empty state instead.
     */
    private void setData(boolean isRefresh) {
        if (data != null) {
            mLoadingLayout.showContent();
            if (CommonUtils.ListNotNull(data.overview)) {
                champion_RV.setVisibility(View.VISIBLE);
                subLine.setVisibility(View.VISIBLE);
                // A fresh list is handed to the adapter instead of data.overview itself.
                championList = new ArrayList<>();
                championList.addAll(data.overview);
                championAdapter.changeDataUi(championList);
            } else {
                champion_RV.setVisibility(View.GONE);
                subLine.setVisibility(View.GONE);
            }
            // Both sport ids reuse the same five title/value rows with different labels; only the
            // "1" branch fills the team sections.
            if ("1".equals(sportId)) {
                if (data.event_info != null) {
                    eventInfo_LL.setVisibility(View.VISIBLE);
                    title1_TV.setText(UIUtils.getString(R.string.event_level));
                    title2_TV.setText(UIUtils.getString(R.string.conventional_rounds));
                    title3_TV.setText(UIUtils.getString(R.string.participating_team));
                    title4_TV.setText(UIUtils.getString(R.string.player_count_not_local));
                    title5_TV.setText(UIUtils.getString(R.string.team_total_value));

                    // setTextValue hides a row whose text is empty or starts with "0", so a
                    // round_count of 0 becomes "0" and its row disappears.
                    setTextValue(value1_TV, data.event_info.type + "");
                    setTextValue(value2_TV, data.event_info.round_count + "");
                    setTextValue(value3_TV, data.event_info.team_num + "");
                    // For 500 total and 120 foreign players this shows "500(120)"; because the
                    // text starts with the total, a total of 0 hides the row even when the foreign
                    // count is not 0.
                    setTextValue(value4_TV, data.event_info.total_players + "(" + data.event_info.foreign_players + ")");
                    setTextValue(value5_TV, MoneyUtils.getTeamValue(data.event_info.market_value) + UIUtils.getString(R.string.eu));
                } else {
                    eventInfo_LL.setVisibility(View.GONE);
                }
                goUpDownTeams_LL.removeAllViews();
                // Type 0 rows open a team, type 1 rows open another event; each call adds nothing
                // when its list is empty or null.
                addUpDownTeam(UIUtils.getString(R.string.new_up_team), data.new_up, 0);
                addUpDownTeam(UIUtils.getString(R.string.new_down_team), data.new_down, 0);
                addUpDownTeam(UIUtils.getString(R.string.high_level_event), data.event_higher, 1);
                addUpDownTeam(UIUtils.getString(R.string.low_level_event), data.event_lower, 1);
            } else if ("2".equals(sportId)) {
                if (data != null) {
                    eventInfo_LL.setVisibility(View.VISIBLE);
                    title1_TV.setText(UIUtils.getString(R.string.conventional_rounds));
                    title2_TV.setText(UIUtils.getString(R.string.team_count));
                    title3_TV.setText(UIUtils.getString(R.string.champion_cup));
                    title4_TV.setText(UIUtils.getString(R.string.create_time));

                    setTextValue(value1_TV, data.round + "");
                    setTextValue(value2_TV, data.team_num + "");
                    setTextValue(value3_TV, data.trophy + "");
                    setTextValue(value4_TV, data.established + "");
                    // Passing null hides the fifth row, since this sport has only four facts.
                    setTextValue(value5_TV, null);
                } else {
                    eventInfo_LL.setVisibility(View.GONE);
                }
                // Cleared without refilling; afterViews also hides this container for sport id
                // "2".
                goUpDownTeams_LL.removeAllViews();
            }
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
            refreshLayout.finishLoadMore();
            mLoadingLayout.showEmpty();
        }
    }

    /**
     * Appends a 40dp title, one inflated row per team and a 10dp divider to goUpDownTeams_LL. The
     * raw list is cast element by element to UpDownTeam, so any other element type throws
     * ClassCastException. A type 0 click opens TeamDetailActivity with the sport, event and team
     * ids; any other type opens EventDetailActivity with only the sport and event ids.
     */
    void addUpDownTeam(String title, ArrayList teams, int type) {
        if (!CommonUtils.ListNotNull(teams)) {
            return;
        }
        TextView view1 = new DINProMediumTextView(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.dip2px(40));
        params.leftMargin = UIUtils.dip2px(10);
        view1.setLayoutParams(params);
        view1.setTextColor(UIUtils.getColor(R.color.color_txt_1));
        view1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view1.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        view1.setText(title);
        goUpDownTeams_LL.addView(view1);
        for (int i = 0; i < teams.size(); i++) {
            // This local hides the data field; the click listener below captures this team, not
            // the overview.
            EventInfoData.UpDownTeam data = (EventInfoData.UpDownTeam) teams.get(i);
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_go_up_down_team, goUpDownTeams_LL, false);
            ImageView portrait_IM = view.findViewById(R.id.icon_IM);
            GlideUtil.loadImage(data.logo, portrait_IM, R.drawable.ic_data_team_portrait);
            TextView team_TV = view.findViewById(R.id.team_TV);
            team_TV.setText(data.name);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (type == 0) {
                        HashMap map = new HashMap<>();
                        map.put("sport_id", (data.sport_id));
                        map.put("event_id", data.event_id);
                        map.put("team_id", data.team_id);
                        startClass(R.string.TeamDetailActivity, map);
                    } else {
                        HashMap map = new HashMap<>();
                        map.put("sport_id", (data.sport_id));
                        map.put("event_id", data.event_id);
                        startClass(R.string.EventDetailActivity, map);
                    }
                }
            });
            goUpDownTeams_LL.addView(view);
        }
        View divide = new View(getContext());
        divide.setBackgroundResource(R.color.color_divide_fff);
        divide.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.dip2px(10)));
        goUpDownTeams_LL.addView(divide);
    }

    /**
     * Both the filter label and the formation name open the picker; it does nothing until an
     * overview with lineup names has loaded.
     */
    @OnClick({R.id.formationFilter_TV, R.id.lineupName_TV})
    void formationFilter() {
        if (data == null || !CommonUtils.ListNotNull(best_lineup)) {
            return;
        }
        // Only the first picker column has items; it starts at currentIndex and the other two
        // columns are given null lists and position 0.
        pickStringsUtil = new PickStringsNListUtil((RRActivity) getActivity(), best_lineup
                , null, null, new int[]{currentIndex, 0, 0}
                , new SucceedCallBackListener<int[]>() {
            @Override
            public void succeedCallBack(@Nullable int[] pos) {
                // The picker is closed before the network check, so going offline dismisses it and
                // leaves currentIndex and the label unchanged.
                pickStringsUtil.close();
                if (!NetWorkUtils.isNetworkConnected()) {
                    toast(BaseApp.getMyString(R.string.connect_network_fail));
                    return;
                }
                // pos[0] is the chosen row of the first column; it drives both the label and the
                // id sent by getLineupData.
                currentIndex = pos[0];
                formationFilter_TV.setText(best_lineup.get(currentIndex));
                getLineupData();
            }
        });
        pickStringsUtil.showPick();
    }

    @Override
    protected void afterViews() {
        isReload = false;
        // Without arguments it returns before any listener is set, leaving eventId and sportId
        // null.
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        eventId = bundle.getString("event_id");
        sportId = bundle.getString("sport_id");
        if (refreshLayout != null) {
            refreshLayout.setDataContent(false);
        }
        refreshLayout.setOnRefreshListener(refreshLayout -> getData(true, null));
        refreshLayout.setEnableLoadMore(false);

        // Page retry reloads the whole overview, while lineup retry re-requests only the current
        // lineup.
        mLoadingLayout.setRetryListener(v -> loadData());
        lineUpLoadingLayout.setRetryListener(v -> getLineupData());
        lineUpLoadingLayout.setAllBackground(R.color.transparent);

        // Three champion cards per row.
        MyGridLayoutManager layoutManager = new MyGridLayoutManager(getContext(), 3);
        champion_RV.setLayoutManager(layoutManager);
        championAdapter = new ChampionAdapter(getContext(), championList, R.layout.item_champion_view_layout);
        champion_RV.setAdapter(championAdapter);
        mLoadingLayout.showLoading();
        if ("2".equals(sportId)) {
            goUpDownTeams_LL.setVisibility(View.GONE);
        }
        // The lineup block stays hidden until a lineup response with players arrives.
        bestFormation_LL.setVisibility(View.GONE);
    }

    /**
     * Requests the overview for the activity's season. The optional callback receives true only
     * after a non-null success response and is never called on failure.
     */
    public void getData(boolean isRefresh, SucceedCallBackListener callBackListener) {
        // During pull-to-refresh the header already shows progress, so the full-page loading view
        // is skipped.
        if (refreshLayout.getState() != RefreshState.Refreshing && refreshLayout.getState() != RefreshState.Loading) {
            mLoadingLayout.showLoading();
        }
        AppService.Instance().commonGetRequest(AppService.URL_EVENT_OVERVIEW,
                new HashMap<String, String>() {
                    {
                        put("season_ids", ((EventDetailActivity) getActivity()).getYear());
                        put("event_id", eventId);
                        put("sport_id", sportId);
                    }
                },
                new AppService.CommonCallback() {
                    @Override
                    public void onUiFailure(int code, String error) {
                        loadDone(isRefresh);
                        if (mLoadingLayout != null) {
                            // With nothing shown yet the page switches to its error view;
                            // otherwise the old content stays and only a toast appears.
                            if (data == null) {
                                mLoadingLayout.showError();
                            } else {
                                toast(error);
                            }
                        }
                    }

                    @Override
                    public void onUiSuccess(Object ob) {
                        // A null response returns before parsing, loadDone and the callback.
                        if (ob == null) {
                            return;
                        }
                        // Scrolls back to the top so newly loaded content starts at its first
                        // section.
                        nestedScrollView.scrollTo(0, 0);
                        data = HandlerJsonUtils.handlerJson(ob.toString(), EventInfoData.class);
                        setData(isRefresh);

                        if (data != null) {
                            mLoadingLayout.showContent();
                        } else {
                            mLoadingLayout.showEmpty();
                        }
                        // Builds the picker labels from best_lineup; the last entry flagged "1"
                        // sets currentIndex. With names A, B, C and only B flagged, currentIndex
                        // is 1, the label reads B and the lineup request sends
                        // best_lineup_info.get(1).id.
                        if("1".equals(sportId)&&data!=null&&CommonUtils.ListNotNull(data.best_lineup)){
                            best_lineup_info = data.best_lineup;
                           List<String> lineups = new ArrayList<>();
                            currentIndex = 0;
                            for (EventInfoData.BestInfo bestInfo : data.best_lineup) {
                                if("1".equals(bestInfo.is_cur_stage_id)){
                                    currentIndex = lineups.size();
                                }
                                lineups.add(bestInfo.name_zh);
                            }
                            best_lineup = new ArrayList<>(lineups);
                           formationFilter_TV.setText(best_lineup.get(currentIndex));
                            getLineupData();
                        }else{
                            // Any other sport, or an empty lineup list, keeps the lineup block
                            // hidden.
                            bestFormation_LL.setVisibility(View.GONE);
                        }
                        // Called after the lineup request has only been started; that request ends
                        // on its own through its dialog or lineUpLoadingLayout.
                        loadDone(isRefresh);
                        if (callBackListener != null) {
                            callBackListener.succeedCallBack(true);
                        }
                    }
                });
    }

    /**
     * Fetches the lineup at currentIndex; it does nothing before lineup names exist.
     */
    public void getLineupData() {
        if (!CommonUtils.ListNotNull(best_lineup)) {
            return;
        }
        // Once a lineup is shown and the block is not in its error state, a dialog covers the old
        // pitch; the first load and any load after an error use the in-layout loading view.
        if (!lineUpLoadingLayout.isError()&&lineupData!=null) {
            showDialog();
        }else {
            lineUpLoadingLayout.showLoading();
        }
        AppService.Instance().commonGetRequest(AppService.URL_FOOTBALL_LINEUP,
                new HashMap<String, String>() {
                    {
                        put("season_ids", ((EventDetailActivity) getActivity()).getYear());
                        put("event_id", eventId);
                        // Reads the id at currentIndex, so best_lineup_info must still hold at
                        // least as many entries as best_lineup.
                        put("id", best_lineup_info.get(currentIndex).id);
                    }
                },
                new AppService.CommonCallback() {
                    @Override
                    public void onUiFailure(int code, String error) {
                       closeDialog();
                        // A failed lineup request hides the block and also shows the error text as
                        // a toast.
                        bestFormation_LL.setVisibility(View.GONE);
                        if (lineUpLoadingLayout != null) {
                                lineUpLoadingLayout.showError();
                        }
                        toast(error);
                    }

                    @Override
                    public void onUiSuccess(Object ob) {
                        closeDialog();
                        lineupData = HandlerJsonUtils.handlerJson(ob.toString(), EventBestLineupData.class);
                        if(lineupData != null && CommonUtils.ListNotNull(lineupData.lineup_list)){
                            bestFormation_LL.setVisibility(View.VISIBLE);
                            lineups = lineupData.lineup_list;
                            lineUpLoadingLayout.showContent();
                            lineupName_TV.setText(UIUtils.getString(R.string.lineupName_colon)+lineupData.lineup.formation);
                            // update_time is in seconds; multiplying by 1000L converts it to
                            // milliseconds in long arithmetic so large times do not overflow int.
                            String date = DateUtils.covertDateToString(lineupData.lineup.update_time * 1000L, DateUtils.SHORT_DATE_FORMAT2);
                            updateDate_TV.setText(UIUtils.getString(R.string.lastUpdate_colon) + date);
                            //去除多余的11人
                            if(lineups.size()>FOOTBALL_PLAYER_NUM){
                                // Keeps the first eleven players; subList is a view backed by
                                // lineup_list.
                                lineups = lineups.subList(0, FOOTBALL_PLAYER_NUM);
                            }
                            for (EventBestLineupData.LineupData lineup : lineups) {
                                // Flips the vertical percentage, so 30 becomes 70; each response
                                // is parsed anew, so every entry is flipped once.
                                lineup.location_y = 100   -lineup.location_y;
                            }
                            bestFormation_LL.setVisibility(View.VISIBLE);
                            setPlayerItem();
                        }else{
                            bestFormation_LL.setVisibility(View.GONE);
                        }
                    }
                });
    }

    @Override
    protected void loadData() {
        getData(true, null);
    }

    @Override
    public PageBaseFragment setInit(boolean init) {
        if (mLoadingLayout != null) {
            mLoadingLayout.showLoading();
        }
        data = null;
        return super.setInit(init);
    }


    //************************************************************球员进入布局****************************************************************

    void setPlayerItem() {
        // The inner post on the pitch runs after its layout pass, so the measured width and height
        // are real; 27dp at the bottom is left out of the usable height. lineups is read when the
        // task runs, so a newer response that arrives before then is the one drawn.
        BaseApp.post(new Runnable() {
            @Override
            public void run() {
                final int playerItem_w = UIUtils.dip2px(57);
                final int playerItem_h = UIUtils.dip2px(58);
                coordinate_1_RL.post(new Runnable() {
                    @Override
                    public void run() {
                        int w = coordinate_1_RL.getMeasuredWidth();
                        int h = coordinate_1_RL.getMeasuredHeight() - UIUtils.dip2px(27);
                        // With exactly eleven existing markers and eleven players the markers are
                        // reused and only their values and margins change; any other count
                        // rebuilds them all.
                        if (coordinate_1_RL.getChildCount() == FOOTBALL_PLAYER_NUM && lineups.size() == FOOTBALL_PLAYER_NUM) {
                            for (int i = 0; i < coordinate_1_RL.getChildCount(); i++) {
                                PlayerItemView2 itemView = (PlayerItemView2) coordinate_1_RL.getChildAt(i);
                                EventBestLineupData.LineupData value = lineups.get(i);
                                itemView.setValue(value);
                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) itemView.getLayoutParams();
                                // Margins put the marker centre at the percentage point: with w
                                // 1000px and location_x 50, left is 500 minus half the 57dp marker
                                // width, and with h 800px and location_y 25, top is 200 minus half
                                // its 58dp height.
                                params.setMargins(Math.round(w * (value.location_x / 100f)) - playerItem_w / 2, Math.round(h * (value.location_y / 100f)) - playerItem_h / 2, 0, 0);
                                itemView.requestLayout();
                            }
                        } else {
                            coordinate_1_RL.removeAllViews();
                            for (EventBestLineupData.LineupData value : lineups) {
                                PlayerItemView2 itemView = new PlayerItemView2(getContext());
                                itemView.setValue(value);
                                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(playerItem_w, playerItem_h);
                                params.setMargins(Math.round(w * (value.location_x / 100f)) - playerItem_w / 2, Math.round(h * (value.location_y / 100f)) - playerItem_h / 2, 0, 0);
                                coordinate_1_RL.addView(itemView, params);
                            }
                        }
                    }
                });
            }
        });
    }

    //***************************************************************UI更新**************************************************************

    void setTextValue(TextView tv, String value) {
        // Shows or hides the whole parent row, not only the value; null, empty and any text
        // starting with "0", such as "0" or "0.5", hide it.
        if (!TextUtils.isEmpty(value) && !(value + "").startsWith("0")) {
            ((View) tv.getParent()).setVisibility(View.VISIBLE);
            tv.setText(value);
        } else {
            ((View) tv.getParent()).setVisibility(View.GONE);
        }
    }

    //***************************************************************数据适配**************************************************************
    public class ChampionAdapter extends SimpleAdapter3<EventInfoData.Overview> {

        public ChampionAdapter(Context context, List<EventInfoData.Overview> mData, int mItemLayoutId) {
            super(context, mData, mItemLayoutId);
        }

        @Override
        public void convert(ViewHolder holder, EventInfoData.Overview item, int position) {
            ImageView portrait_IM = (ImageView) holder.getView(R.id.portrait_IM);
            GlideUtil.loadImage(item.logo, portrait_IM, R.drawable.ic_data_team_portrait);
            holder.setText(R.id.name_TV, item.name);
            // A status of 1 shows the defending-champion label, with the title count in full-width
            // brackets when num is above 0; any other status shows champion_num formatted with
            // num.
            if(item.status==1){
                if(item.num>0){
                    holder.setText(R.id.winInfo_TV, UIUtils.getString(R.string.defending_champion)+ "（" + item.num + "）");
                }else{
                    holder.setText(R.id.winInfo_TV, UIUtils.getString(R.string.defending_champion));
                }
            }else{
                holder.setText(R.id.winInfo_TV, String.format(UIUtils.getString(R.string.champion_num), (item.num)));
            }
            holder.setOnClickListener(R.id.rootView, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap map = new HashMap<>();
                    map.put("sport_id",  sportId);
                    map.put("event_id", eventId);
                    // Map values are strings, so the numeric id is appended to an empty string.
                    map.put("team_id", item.id+"");
                    startClass(R.string.TeamDetailActivity, map);
                }
            });
        }
    }

    @Override
    public int getViewId() {
        return R.layout.fragment_event_detail_general_info;
    }

    @Override
    public void onClick(View v) {

    }
}
