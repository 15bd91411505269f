/*
 * Loads one team's overview from AppService.URL_TEAM_OVERVIEW using the sport_id, event_id and
 * team_id read from the fragment arguments, then fills a base-info block, a squad list headed by a
 * coach group, incoming and outgoing transfer lists, and an honors list. afterViews must run
 * first, because it reads those ids, attaches the refresh and retry listeners and creates the two
 * transfer adapters that setData writes into. Pull-to-refresh, the retry click and loadData all go
 * through refresh into getData. getData's callback stores the parsed response in data, renders it
 * with setData and then stops the refresh indicator in loadDone. The data field also records
 * whether anything has been shown yet, which decides between an error page and a toast on failure.
 * Sport id "1" and "2" choose different labels and values for rows six to eight and different
 * formation screens.
 */
package live.renren.top.app.data;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.MyApp;
import live.renren.top.app.base.PageBaseFragment;
import live.renren.top.kit.base.IntentUtils;
import live.renren.top.kit.bean.TeamInfoData;
import live.renren.top.kit.interfaces.SucceedCallBackListener;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.utils.MoneyUtils;
import live.renren.top.kit.utils.SpannableStringUtils;
import live.renren.top.kit.utils.glide.GlideUtil;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.MyRecyclerView;
import live.renren.top.kit.widgets.MySmartRefreshLayout;
import live.renren.top.kit.widgets.TeamHonorDataView;
import live.renren.top.kit.widgets.TeamSquadsDataView;

public class TeamInfoFragment extends PageBaseFragment implements View.OnClickListener {
    @BindView(R.id.loading)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.refreshLayout)
    MySmartRefreshLayout refreshLayout;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.baseInfo_LL)
    LinearLayout baseInfo_LL;
    @BindView(R.id.data1_TV)
    TextView data1_TV;
    @BindView(R.id.data2_TV)
    TextView data2_TV;
    @BindView(R.id.data3_TV)
    TextView data3_TV;
    @BindView(R.id.data4_TV)
    TextView data4_TV;
    @BindView(R.id.data5_TV)
    TextView data5_TV;
    @BindView(R.id.data6_TV)
    TextView data6_TV;
    @BindView(R.id.data7_TV)
    TextView data7_TV;
    @BindView(R.id.data8_TV)
    TextView data8_TV;
    @BindView(R.id.dataItem6_TV)
    TextView dataItem6_TV;
    @BindView(R.id.data3_IM)
    ImageView data3_IM;
    @BindView(R.id.formation_LL)
    LinearLayout formation_LL;
    @BindView(R.id.squads_LL)
    LinearLayout squads_LL;
    @BindView(R.id.transfer_LL)
    LinearLayout transfer_LL;
    @BindView(R.id.transfer1_title)
    LinearLayout transfer1_title;
    @BindView(R.id.transfer2_title)
    LinearLayout transfer2_title;
    @BindView(R.id.transfer1_recyclerView)
    MyRecyclerView recyclerView1;
    @BindView(R.id.transfer2_recyclerView)
    MyRecyclerView recyclerView2;
    @BindView(R.id.Honor_LL)
    LinearLayout Honor_LL;
    @BindView(R.id.teamHonorList_LL)
    LinearLayout teamHonorList_LL;

    private String sport_id;
    private String event_id;
    private String team_id;
    /**
     * Last parsed response. It is null before the first success and again after setInit. setData
     * inserts a coach group into its squad list, so this object is changed after parsing.
     */
    TeamInfoData data;

    /**
     * Backing lists handed to the two transfer adapters: list1 is filled from to_transfer and
     * list2 from from_transfer. They are cleared and refilled in place on every render, so the
     * adapters keep the same list instances.
     */
    private List<TeamInfoData.TransferInfoData> list1 = new ArrayList<>();
    private List<TeamInfoData.TransferInfoData> list2 = new ArrayList<>();
    private TeamTransferListFragment.TeamTransferAdapter adapter1, adapter2;

    @Override
    public int getViewId() {
        return R.layout.fragment_team_info;
    }


    /**
     * Ends whichever gesture started the request. true ends a pull-to-refresh and clears any
     * no-more-data flag, false ends a load-more. Load-more is switched off after every load, so
     * the load-more listener set in afterViews only fires if something turns it back on.
     */
    private void loadDone(boolean refresh) {
        if (refreshLayout != null) {
            openRefresh(refreshLayout, mLoadingLayout);
            refreshLayout.setEnableLoadMore(false);
            if (refresh) {
                refreshLayout.finishRefresh();
                refreshLayout.resetNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
        }
    }

    @OnClick(R.id.formationTitle_LL)
        //跳转至阵容详情页面
    void gotoFormationPage() {
        // Only sport ids "1" and "2" have a formation screen. For any other value the click does
        // nothing.
        if ("1".equals(sport_id)) {
            startClass(R.string.TeamFormationListActivity, IntentUtils.getHashObj(new String[]{"sport_id", sport_id, "team_id", team_id}));
        } else if ("2".equals(sport_id)) {
            startClass(R.string.TeamFormationBasketballActivity, IntentUtils.getHashObj(new String[]{"sport_id", sport_id, "team_id", team_id}));
        }
    }
    @OnClick(R.id.transferTitle_LL)
        //跳转至转会详情页面
    void gotoTransferPage() {
        // The transfer screen receives only team_id, whatever the sport.
        startClass(R.string.TeamTransferActivity, IntentUtils.getHashObj(new String[]{"team_id", team_id}));
    }


    @Override
    protected void loadData() {
        // Scrolls back to the top before reloading, so a reused fragment does not open partway
        // down the previous content.
        if (nestedScrollView != null) {
            nestedScrollView.scrollTo(0, 0);
        }
        refresh(true);
    }

    @Override
    public void onClick(View v) {
        // Retry handler registered on mLoadingLayout in afterViews. It shows the spinner and
        // reloads as a pull-style refresh.
        if (mLoadingLayout != null) {
            mLoadingLayout.showLoading();
        }
        refresh(true);
    }

    @Override
    public void refresh(boolean isRefresh) {
        // Passes no callback. Callers that need to know about success or failure call getData
        // directly.
        getData(isRefresh, null);
    }

    @Override
    protected void afterViews() {
        isReload = false;
        Bundle bundle = getArguments();
        // Everything below depends on the arguments. With no bundle, the ids, listeners, loading
        // state and adapters all stay unset.
        if (bundle == null) return;
        sport_id = bundle.getString("sport_id");
        event_id = bundle.getString("event_id");
        team_id = bundle.getString("team_id");

        if (refreshLayout != null) {
            refreshLayout.setDataContent(false);
        }
        mLoadingLayout.setRetryListener(this);
        refreshLayout.setOnRefreshListener(refreshLayout -> refresh(true));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> refresh(false));
        mLoadingLayout.showLoading();

        // Both adapters capture sport_id at creation and differ only in their list and final
        // constructor argument: adapter1 shows list1 (incoming) and adapter2 shows list2
        // (outgoing).
        adapter1 = new TeamTransferListFragment.TeamTransferAdapter(getContext(), list1, R.layout.item_team_transfer_player_view_layout, sport_id, 0);
        adapter1.setData(list1);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView1.setLayoutManager(layoutManager1);
        recyclerView1.setAdapter(adapter1);

        adapter2 = new TeamTransferListFragment.TeamTransferAdapter(getContext(), list2, R.layout.item_team_transfer_player_view_layout, sport_id, 1);
        adapter2.setData(list2);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView2.setLayoutManager(layoutManager2);
        recyclerView2.setAdapter(adapter2);

        ((TextView) transfer1_title.findViewById(R.id.title_TV)).setText(UIUtils.getString(R.string.transfer_in));
        ((TextView) transfer2_title.findViewById(R.id.title_TV)).setText(UIUtils.getString(R.string.transfer_out));
        // When MyApp.language is 1, the separate euro labels are hidden and the fee title and euro
        // bracket are merged into one styled string, at text sizes 13 and 11. The same spannable
        // is reused for both headers.
        if (MyApp.language == 1) {
            TextView fee1 = transfer1_title.findViewById(R.id.fee_TV);
            TextView fee2 = transfer2_title.findViewById(R.id.fee_TV);
            TextView euro1 = transfer1_title.findViewById(R.id.euro_TV);
            TextView euro2 = transfer2_title.findViewById(R.id.euro_TV);

            euro1.setVisibility(View.GONE);
            euro2.setVisibility(View.GONE);

            SpannableStringUtils spannableStringUtils = new SpannableStringUtils();
            spannableStringUtils.addText(13, UIUtils.getColor(R.color.color_txt_1), UIUtils.getString(R.string.transfer_fee));
            spannableStringUtils.addText(11, UIUtils.getColor(R.color.color_txt_1), UIUtils.getString(R.string.euro_bracket));
            fee1.setText(spannableStringUtils.toSpannableString());
            fee2.setText(spannableStringUtils.toSpannableString());
        }
    }


    /**
     * Hides the row that contains textView, its parent, whenever text is empty or starts with "0".
     * Callers pass "" to hide a row. A ranking of 0 becomes "0" and hides its row, and any value
     * such as "0.5" is hidden too.
     */
    void setBaseInfoText(TextView textView, String text) {
        View view = (View) textView.getParent();
        if (TextUtils.isEmpty(text) || text.startsWith("0")) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            textView.setText(text);
        }
    }

    private void setData(boolean refresh) {
        // With data present, each section is rendered and its container is shown or hidden by
        // whether its content exists. With null data, for example when parsing returns nothing,
        // the empty page is shown instead.
        if (this.data != null) {//获取数据成功
            mLoadingLayout.showContent();
            TeamInfoData.TeamBaseData baseData = this.data.team;
            if (baseData != null) {
                baseInfo_LL.setVisibility(View.VISIBLE);
                setBaseInfoText(data1_TV, baseData.manager_name);

                String foundation_time = baseData.foundation_time;
                //设置成立时间
                if (!TextUtils.isEmpty(foundation_time)) {
                    // A four-character value is treated as a bare year. For example, "1899"
                    // becomes "1899", a space and the lowercased year string. Values of any other
                    // length are shown unchanged.
                    if (foundation_time.length() == 4) {
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append(foundation_time).append(UIUtils.getSpace()).append(UIUtils.getString(R.string.year).toLowerCase());
                        foundation_time = stringBuilder.toString();
                    }
                    setBaseInfoText(data2_TV, foundation_time);
                } else {
                    setBaseInfoText(data2_TV, "");
                }
                setBaseInfoText(data3_TV, baseData.country_name);
                setBaseInfoText(data4_TV, baseData.ranking + "");
                setBaseInfoText(data5_TV, baseData.venue_name);
                // Football rows: row 6 shows capacity with an audience suffix, hidden when the
                // capacity is empty or "0". Row 7 shows total and foreign players as
                // total(foreign), so 25 and 8 give "25(8)", and only when the total is above zero.
                // Row 8 shows the market value formatted by MoneyUtils plus a currency suffix.
                if ("1".equals(sport_id)) {//足球特有数据展示
                    dataItem6_TV.setText(UIUtils.getString(R.string.ball_park_court_capacity));
                    setBaseInfoText(data6_TV, !TextUtils.isEmpty(baseData.capacity) && !"0".equals(baseData.capacity) ? baseData.capacity + UIUtils.getString(R.string.audience) : "");
                    if (baseData.total_players > 0) {
                        setBaseInfoText(data7_TV, baseData.total_players + "(" + baseData.foreign_players + ")");
                    } else {
                        setBaseInfoText(data7_TV, "");
                    }
                    setBaseInfoText(data8_TV, MoneyUtils.getTeamValue(baseData.market_value) + UIUtils.getString(R.string.eu));
                } else if ("2".equals(sport_id)) {//篮球特有数据展示
                    // Basketball relabels row 6 as the competition area and passes "" to rows 7
                    // and 8 to hide them. Any other sport id leaves the row 6 label and rows 6 to
                    // 8 as they already were.
                    dataItem6_TV.setText(UIUtils.getString(R.string.competition_area));
                    setBaseInfoText(data6_TV, baseData.conference + "");
                    setBaseInfoText(data7_TV, "");
                    setBaseInfoText(data8_TV, "");
                }
                GlideUtil.loadImage(baseData.country_logo, data3_IM);
            } else {
                baseInfo_LL.setVisibility(View.GONE);
            }
            // A missing squad list becomes empty so the coach group can still be inserted at index
            // 0.
            if (this.data.squad == null) {
                this.data.squad = new ArrayList<>();
            }
            // The coach becomes its own group at the top of the squad list when either a manager
            // logo or a name exists. This changes data.squad, so each parsed response gets one
            // coach group because setData runs once per response.
            if (baseData != null && (!TextUtils.isEmpty(baseData.manager_logo) || !TextUtils.isEmpty(this.data.team.manager_name))) {
                TeamInfoData.SquadData squadData = new TeamInfoData.SquadData();
                squadData.name = UIUtils.getString(R.string.coach);//教练位置名称
                squadData.list = new ArrayList<TeamInfoData.SquadItemData>() {
                    {
                        TeamInfoData.SquadItemData squadItemData = new TeamInfoData.SquadItemData();
                        squadItemData.name = TeamInfoFragment.this.data.team.manager_name;
                        squadItemData.logo = TeamInfoFragment.this.data.team.manager_logo;
                        squadItemData.player_id = TeamInfoFragment.this.data.team.manager_id;
                        squadItemData.position = UIUtils.getString(R.string.coach);
                        add(squadItemData);
                    }
                };
                this.data.squad.add(0, squadData);
            }


            if (CommonUtils.ListNotNull(this.data.squad)) {
                formation_LL.setVisibility(View.VISIBLE);
                // Old squad views are removed before adding new ones, so a refresh does not stack
                // duplicate groups.
                squads_LL.removeAllViews();
                for (TeamInfoData.SquadData squadData : this.data.squad) {
                    TeamSquadsDataView v1 = new TeamSquadsDataView(getContext());
                    v1.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    v1.setData(squadData, sport_id);
                    squads_LL.addView(v1);
                }
            } else {
                formation_LL.setVisibility(View.GONE);
            }

            // The transfer section shows if either direction has entries. Each half clears its
            // list and hides its title when its source is empty, so rows from an earlier load do
            // not remain.
            if (CommonUtils.ListNotNull(this.data.to_transfer) || CommonUtils.ListNotNull(this.data.from_transfer)) {
                transfer_LL.setVisibility(View.VISIBLE);
                if (CommonUtils.ListNotNull(this.data.to_transfer)) {
                    list1.clear();
                    list1.addAll(this.data.to_transfer);
                    adapter1.changeDataUi(list1);
                    transfer1_title.setVisibility(View.VISIBLE);
                } else {
                    list1.clear();
                    adapter1.changeDataUi(list1);
                    transfer1_title.setVisibility(View.GONE);
                }
                if (CommonUtils.ListNotNull(this.data.from_transfer)) {
                    list2.clear();
                    list2.addAll(this.data.from_transfer);
                    adapter2.changeDataUi(list2);
                    transfer2_title.setVisibility(View.VISIBLE);
                } else {
                    list2.clear();
                    adapter2.changeDataUi(list2);
                    transfer2_title.setVisibility(View.GONE);
                }
            } else {
                transfer_LL.setVisibility(View.GONE);
            }

            // Cleared before the check, so stale honor views are dropped even when the section is
            // then hidden.
            teamHonorList_LL.removeAllViews();
            if (CommonUtils.ListNotNull(this.data.team_honor)) {
                Honor_LL.setVisibility(View.VISIBLE);
                for (int i = 0; i < this.data.team_honor.size(); i++) {
                    TeamHonorDataView v2 = new TeamHonorDataView(getContext());
                    v2.setData(this.data.team_honor.get(i), null);
                    teamHonorList_LL.addView(v2);
                }
            } else {
                Honor_LL.setVisibility(View.GONE);
            }
        } else {//没有获取到数据
            // Ends load-more in the no-more-data state before showing the empty page.
            refreshLayout.finishLoadMoreWithNoMoreData();
            refreshLayout.finishLoadMore();
            mLoadingLayout.showEmpty();
        }
    }

    @Override
    public PageBaseFragment setInit(boolean init) {
        // Showing loading and dropping data means the next failed request shows the full error
        // page instead of a toast over old content.
        if (mLoadingLayout != null) {
            mLoadingLayout.showLoading();
        }
        data = null;
        return super.setInit(init);
    }

    public void getData(boolean isRefresh, SucceedCallBackListener succeedCallBackListener) {
        // Shows the full-page loading view only when no pull or load-more gesture is running, so a
        // swipe refresh keeps the current content visible.
        if (refreshLayout.getState() != RefreshState.Refreshing && refreshLayout.getState() != RefreshState.Loading) {
            mLoadingLayout.showLoading();
        }
        // The parameter map reads the three id fields at call time, so it uses whatever afterViews
        // stored.
        AppService.Instance().commonGetRequest(AppService.URL_TEAM_OVERVIEW, new HashMap<String, String>() {{
                    put("event_id", event_id);
                    put("sport_id", sport_id);
                    put("team_id", team_id);
                }}
                , new AppService.CommonCallback() {
                    @Override
                    public void onUiFailure(int errCode, String msg) {//加载失败
                        // On failure, the indicator is stopped and the callback receives false.
                        // The error page appears only if nothing has been loaded yet; otherwise
                        // existing content stays and msg is toasted.
                        loadDone(isRefresh);
                        if (succeedCallBackListener != null) {
                            succeedCallBackListener.succeedCallBack(false);
                        }
                        if (TeamInfoFragment.this.data == null) {
                            if (mLoadingLayout != null) {
                                mLoadingLayout.showError();
                            }
                        } else {
                            toast(msg);
                        }
                    }

                    @Override
                    public void onUiSuccess(Object data) {
                        // A detached fragment returns here, which skips rendering, loadDone and
                        // the callback.
                        if (getContext() == null) return;
                        // Replaces the previous response and renders it before loadDone closes the
                        // indicator, then reports success.
                        TeamInfoFragment.this.data = HandlerJsonUtils.handlerJson(data.toString(), TeamInfoData.class);
                        setData(isRefresh);
                        loadDone(isRefresh);
                        if (succeedCallBackListener != null) {
                            succeedCallBackListener.succeedCallBack(true);
                        }
                    }
                });
    }

}
