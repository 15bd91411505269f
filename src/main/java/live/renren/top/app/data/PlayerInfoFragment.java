/*
 * Shows a player's profile page: one basic-info request fills the header, a grid of attribute
 * cells, an injury row, a radar chart and, for football, strength and weakness lists. Once that
 * request succeeds, a second request follows for the sport: basketball loads regular-season and
 * playoff stat tables, and football loads transfers and honours. Every optional section starts
 * hidden in afterViews and is shown only when its data arrives non-empty. The adapters and the
 * fragment share the same list objects, so a callback clears and refills a list and then hands it
 * back to its adapter. The field data holds the last parsed basic response and decides whether a
 * failure shows the error layout or only a toast.
 */
package live.renren.top.app.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.base.PageBaseFragment;
import live.renren.top.kit.base.SimpleAdapter3;
import live.renren.top.kit.base.ViewHolder;
import live.renren.top.kit.bean.PlayerBasicData;
import live.renren.top.kit.bean.PlayerRegularMatchData;
import live.renren.top.kit.bean.PlayerTransferHonorData;
import live.renren.top.kit.bean.TeamInfoData;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.DateUtils;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.utils.MoneyUtils;
import live.renren.top.kit.utils.SpannableStringUtils;
import live.renren.top.kit.utils.glide.GlideUtil;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.MyRecyclerView;
import live.renren.top.kit.widgets.MySmartRefreshLayout;
import live.renren.top.kit.widgets.PlayerDetailPositionView;
import live.renren.top.kit.widgets.RadarChartView;
import live.renren.top.kit.widgets.TeamHonorDataView;
import live.wildfire.chat.kit.bean.DimensionBean;

public class PlayerInfoFragment extends PageBaseFragment {
    @BindView(R.id.refreshLayout)
    MySmartRefreshLayout refreshLayout;
    @BindView(R.id.loading)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.content_NestedScrollView)
    NestedScrollView content_NestedScrollView;

    @BindView(R.id.portrait_IM)
    ImageView portrait_IM;
    @BindView(R.id.name_TV)
    TextView name_TV;
    @BindView(R.id.tshirt_IM)
    ImageView tshirt_IM;
    @BindView(R.id.value_TV)
    TextView value_TV;
    @BindView(R.id.info_TV)
    TextView info_TV;

    @BindView(R.id.gridLayout)
    GridLayout gridLayout;

    @BindView(R.id.primePosition_TV)
    TextView primePosition_TV;
    @BindView(R.id.uniformNum_TV)
    TextView uniformNum_TV;

    @BindView(R.id.cityName_TV)
    TextView cityName_TV;
    @BindView(R.id.nationalFlag_IM)
    ImageView nationalFlag_IM;
    @BindView(R.id.nationName_TV)
    TextView nationName_TV;
    @BindView(R.id.subText4_TV)
    TextView subText4_TV;
    @BindView(R.id.age_TV)
    TextView age_TV;
    @BindView(R.id.birthday_TV)
    TextView birthday_TV;
    @BindView(R.id.heightWeight_TV)
    TextView heightWeight_TV;
    @BindView(R.id.dominantFoot_TV)
    TextView dominantFoot_TV;
    @BindView(R.id.injured_LL)
    View injured_LL;
    @BindView(R.id.injuredTime_TV)
    TextView injuredTime_TV;
    @BindView(R.id.injured_TV)
    TextView injured_TV;

    @BindView(R.id.radarView_RL)
    View radarView_RL;
    @BindView(R.id.radarView)
    RadarChartView radarView;
    @BindView(R.id.abilityTitle_1)
    TextView abilityTitle_1;
    @BindView(R.id.abilityTitle_2)
    TextView abilityTitle_2;
    @BindView(R.id.abilityTitle_3)
    TextView abilityTitle_3;
    @BindView(R.id.abilityTitle_4)
    TextView abilityTitle_4;
    @BindView(R.id.abilityTitle_5)
    TextView abilityTitle_5;
    @BindView(R.id.ability_1_TV)
    TextView ability_1_TV;
    @BindView(R.id.ability_2_TV)
    TextView ability_2_TV;
    @BindView(R.id.ability_3_TV)
    TextView ability_3_TV;
    @BindView(R.id.ability_4_TV)
    TextView ability_4_TV;
    @BindView(R.id.ability_5_TV)
    TextView ability_5_TV;
    /**
     * Label views for the radar chart, filled in afterViews in slot order so that index i labels
     * ability i.
     */
    List<TextView> radarNameList;
    List<TextView> radarValueList;

    @BindView(R.id.advantage_RL)
    View advantage_RL;
    @BindView(R.id.advantage_RV)
    MyRecyclerView advantage_RV;
    @BindView(R.id.disadvantage_RV)
    MyRecyclerView disadvantage_RV;

    @BindView(R.id.transfer_LL)
    LinearLayout transfer_LL;
    @BindView(R.id.recyclerView)
    MyRecyclerView recyclerView0;

    @BindView(R.id.regularGames1_LL)
    LinearLayout regularGames1_LL;
    @BindView(R.id.recyclerView1_head)
    MyRecyclerView recyclerView1_head;
    @BindView(R.id.recyclerView1)
    MyRecyclerView recyclerView1;

    @BindView(R.id.regularGames2_LL)
    LinearLayout regularGames2_LL;
    @BindView(R.id.recyclerView2_head)
    MyRecyclerView recyclerView2_head;
    @BindView(R.id.recyclerView2)
    MyRecyclerView recyclerView2;

    @BindView(R.id.honor_LL)
    LinearLayout honor_LL;
    @BindView(R.id.teamHonorList_LL)
    LinearLayout teamHonorList_LL;
    @BindView(R.id.detailPositionView)
    PlayerDetailPositionView detailPositionView;

    @BindView(R.id.middleContent_LL)
    View middleContent_LL;
    @BindView(R.id.item_1_LL)
    View item_1_LL;
    @BindView(R.id.item_2_LL)
    View item_2_LL;
    @BindView(R.id.item_3_LL)
    View item_3_LL;
    @BindView(R.id.item_4_LL)
    View item_4_LL;
    @BindView(R.id.item_5_LL)
    View item_5_LL;
    @BindView(R.id.item_6_LL)
    View item_6_LL;

    /**
     * Each stats table uses two adapters built over the same list: a head adapter (type 0) showing
     * only season and team, and a data adapter (type 1) showing the stat columns, so their rows
     * line up by position.
     */
    private PlayerTransferAdapter adapter0;
    private RegularGamesAdapter adapter1;
    private RegularGamesAdapter adapter1_head;
    private RegularGamesAdapter adapter2;
    private RegularGamesAdapter adapter2_head;
    AdvantageAdapter advantage_adapter;
    AdvantageAdapter disadvantage_adapter;

    /**
     * These lists are handed to the adapters and also refilled in place by the callbacks; each
     * refill clears first, so a repeated refresh does not duplicate rows.
     */
    private List<PlayerTransferHonorData.TransferData> list0 = new ArrayList<>();
    private List<PlayerRegularMatchData.PlayerMatchData> list1 = new ArrayList<>();
    private List<PlayerRegularMatchData.PlayerMatchData> list2 = new ArrayList<>();
    private List<String> advantageList = new ArrayList<>();
    private List<String> disadvantageList = new ArrayList<>();
    /**
     * Last successfully parsed basic data; it stays null until the first success, and getData's
     * callbacks use that to pick between the error or empty layout and a toast.
     */
    PlayerBasicData data;
    PlayerTransferHonorData transferHonorData;

    /**
     * Both ids come from the fragment arguments and are sent as query parameters; sport_id also
     * picks the branch in setData and the team-page navigation.
     */
    private String sport_id;
    private String player_id;

    @Override
    protected void afterViews() {
        isReload = false;
        Bundle arguments = getArguments();
        // Without arguments the method stops here, so no listener, adapter or section visibility
        // is set up.
        if (arguments == null) return;
        sport_id = arguments.getString("sport_id");
        player_id = arguments.getString("player_id");

        refreshLayout.setDataContent(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> refresh(true));
        refreshLayout.setEnableLoadMore(false);
        mLoadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh(true);
            }
        });
        // The loading layout stays up until setData calls showContent or a callback shows the
        // error or empty state.
        mLoadingLayout.showLoading();

        // Each adapter gets its list both in the constructor and through setData, and
        // recyclerView0 holds the transfer rows.
        adapter0 = new PlayerTransferAdapter(getContext(), list0, R.layout.item_player_transfer_info_view_layout, sport_id);
        adapter0.setData(list0);
        @SuppressLint("WrongConstant") LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView0.setLayoutManager(layoutManager);
        recyclerView0.setAdapter(adapter0);

        adapter1 = new RegularGamesAdapter(getContext(), list1, R.layout.item_regular_games_view_layout, 1);
        adapter1.setData(list1);
        @SuppressLint("WrongConstant") LinearLayoutManager layoutManager1 = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView1.setLayoutManager(layoutManager1);
        recyclerView1.setAdapter(adapter1);
        // Same list1 as adapter1 but with type 0, so this list shows only season and team while
        // the stat cells are hidden.
        adapter1_head = new RegularGamesAdapter(getContext(), list1, R.layout.item_regular_games_view_layout, 0);
        adapter1_head.setData(list1);
        recyclerView1_head.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView1_head.setAdapter(adapter1_head);

        adapter2 = new RegularGamesAdapter(getContext(), list2, R.layout.item_regular_games_view_layout, 1);
        adapter2.setData(list2);
        recyclerView2.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView2.setAdapter(adapter2);
        adapter2_head = new RegularGamesAdapter(getContext(), list2, R.layout.item_regular_games_view_layout, 0);
        adapter2_head.setData(list2);
        recyclerView2_head.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView2_head.setAdapter(adapter2_head);

        advantage_adapter = new AdvantageAdapter(getContext(), advantageList, R.layout.item_player_advantage_view_layout);
        advantage_adapter.setData(advantageList);
        initAdvantageRecycleVIew(advantage_RV, advantage_adapter);
        disadvantage_adapter = new AdvantageAdapter(getContext(), disadvantageList, R.layout.item_player_advantage_view_layout);
        disadvantage_adapter.setData(disadvantageList);
        initAdvantageRecycleVIew(disadvantage_RV, disadvantage_adapter);

        // The order matters: radar slot i writes to the i-th view, so swapping entries would
        // mislabel abilities; exactly five slots cap how many abilities are drawn.
        radarNameList = new ArrayList<TextView>() {{
            add(abilityTitle_1);
            add(abilityTitle_2);
            add(abilityTitle_3);
            add(abilityTitle_4);
            add(abilityTitle_5);
        }};

        radarValueList = new ArrayList<TextView>() {{
            add(ability_1_TV);
            add(ability_2_TV);
            add(ability_3_TV);
            add(ability_4_TV);
            add(ability_5_TV);
        }};

        //先隐藏
        transfer_LL.setVisibility(View.GONE);
        // All optional sections start hidden and are shown only by setData or the follow-up
        // callbacks when they have data; this also lets setData test radarView_RL and advantage_RL
        // for GONE.
        regularGames1_LL.setVisibility(View.GONE);
        regularGames2_LL.setVisibility(View.GONE);
        honor_LL.setVisibility(View.GONE);
        radarView_RL.setVisibility(View.GONE);
        advantage_RL.setVisibility(View.GONE);
        middleContent_LL.setVisibility(View.GONE);
        injured_LL.setVisibility(View.GONE);
    }

    @Override
    protected void loadData() {
        // The first load goes through the same path as pull-to-refresh and retry, always with
        // isRefresh true.
        refresh(true);
    }

    /**
     * Sends one GET with player_id and sport_id, parses the response into data and renders it; the
     * sport-specific follow-up request is issued from inside setData, so it only runs after this
     * one succeeds.
     */
    public void getData(boolean isRefresh) {
        AppService.Instance().commonGetRequest(AppService.URL_PLAYER_BASIC, new HashMap<String, String>() {{
            put("player_id", player_id);
            put("sport_id", sport_id);
        }}, new AppService.CommonCallback() {
            @Override
            public void onUiFailure(int statusCode, String error_msg) {
                loadDone(isRefresh);
                // With nothing shown yet the full error layout appears and its retry calls
                // refresh; once data exists the old content stays and only the message is toasted.
                if (data == null) {
                    if (mLoadingLayout != null) mLoadingLayout.showError();
                } else {
                    toast(error_msg);
                }
            }

            @Override
            public void onUiSuccess(Object object) {
                // A null response keeps any earlier data on screen and falls back to the empty
                // layout only when nothing was ever loaded; loadDone runs after setData in both
                // cases.
                if (null != object) {
                    data = (PlayerBasicData) HandlerJsonUtils.handlerJson(object.toString(), PlayerBasicData.class);
                    setData();
                } else if (data == null) {
                    mLoadingLayout.showEmpty();
                }
                loadDone(isRefresh);
            }
        });
    }

    @Override
    public void refresh(boolean isRefresh) {
        getData(isRefresh);
    }

    /**
     * Stops the refresh or load-more indicator that matches the call; load-more is disabled again
     * each time, so in practice only the refresh branch is reached through refresh(true).
     */
    private void loadDone(boolean isRefresh) {
        if (refreshLayout != null) {
            openRefresh(refreshLayout, mLoadingLayout);
            refreshLayout.setEnableLoadMore(false);
            // After a pull-to-refresh, resetNoMoreData clears any no-more-data state so the layout
            // starts fresh.
            if (isRefresh) {
                refreshLayout.finishRefresh();
                refreshLayout.resetNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
        }
    }

    /**
     * Rebuilds the page from data: header, then the sport-specific cells, radar and sections, then
     * position and shirt number, then grid sizing; grid cells appear in the order they are added.
     */
    private void setData() {
        if (null != data) {
            mLoadingLayout.showContent();

            GlideUtil.loadImage(data.team_logo, portrait_IM, R.drawable.ic_data_team_portrait);
            name_TV.setText(CommonUtils.handlerEmptyText(data.team_name, "-"));
            info_TV.setText(UIUtils.getString(R.string.contract_until_colon) + CommonUtils.handlerEmptyText(data.contract_until, "-"));

            //布局初始化
            gridLayout.removeAllViews();

            // Each sport method adds its grid cells and sets the radar and advantage visibility,
            // so it must run before the middle-section check below; basketball never shows
            // advantage_RL, so for it the middle section depends on the radar alone.
            if (sport_id.equals("1")) {
                setFootBallData();
            } else if (sport_id.equals("2")) {
                setBasketBallData();
            }

            //判断如果雷达布局和优劣势布局都没有数据，直接隐藏
            if (radarView_RL.getVisibility() == View.GONE && advantage_RL.getVisibility() == View.GONE) {
                middleContent_LL.setVisibility(View.GONE);
            } else {
                middleContent_LL.setVisibility(View.VISIBLE);
            }

            //位置
            if (!TextUtils.isEmpty(data.position)) {
                // Position and shirt number are always the last grid cells, after the
                // sport-specific ones; an unknown code is shown with the unknown string as
                // fallback.
                String pos = TeamInfoData.genPos(sport_id, data.position, UIUtils.getString(R.string.unknown));
                primePosition_TV.setText(pos);
                item_5_LL.setVisibility(View.VISIBLE);
                gridLayout.addView(item_5_LL);
            }
            //球衣号码
            if (("1".equals(sport_id) && !isEmpty(data.shirt_number)) || ("2".equals(sport_id) && !TextUtils.isEmpty(data.shirt_number))) {
                // For sport "1" the stricter isEmpty is used, so "0" or "-" hides the cell; for
                // sport "2" only a null or empty string does, so a shirt number "0" is still
                // shown.
                uniformNum_TV.setText(data.shirt_number);
                item_6_LL.setVisibility(View.VISIBLE);
                gridLayout.addView(item_6_LL);
            }

            //重新计算gridLayout的每个item的宽度
            gridLayout.requestLayout();
            // Each cell is given a third of the screen width; on a 1080 px wide screen that is
            // 1080 / 3 = 360 px, with integer division dropping any remainder.
            if (gridLayout.getChildCount() > 0) {
                for (int i = 0; i < gridLayout.getChildCount(); i++) {
                    View childView = gridLayout.getChildAt(i);
                    GridLayout.LayoutParams layoutParams = (GridLayout.LayoutParams) childView.getLayoutParams();
                    layoutParams.width = UIUtils.getScreenWidth(getContext()) / 3;
                    childView.setLayoutParams(layoutParams);
                }
            }

        } else {
            // A null parse result shows the empty layout even when earlier content was on screen.
            mLoadingLayout.showEmpty();
        }
    }

    /**
     * Fills the basketball header and grid cells, sets the injury row and radar, then starts the
     * season and playoff request; it reuses the football cell views with changed labels.
     */
    void setBasketBallData() {
        //薪资
        if (data.salary > 0) {
            // Salary is formatted by MoneyUtils with a yearly-dollar suffix and highlighted; zero
            // or negative shows "-" in the normal text color.
            String value = MoneyUtils.getPlayerValue2(data.salary, "");
            value_TV.setText(value + UIUtils.getString(R.string.dollar_yearly));
            value_TV.setTextColor(UIUtils.getColor(R.color.color_txt_highlight));
        } else {
            value_TV.setText("-");
            value_TV.setTextColor(UIUtils.getColor(R.color.color_txt_1));
        }
        // Sets the basketball uniform icon; setFootBallData sets the other one, so the icon always
        // follows the branch that ran.
        tshirt_IM.setImageResource(R.drawable.ic_data_player_uniform_2);

        //国家
        if (!TextUtils.isEmpty(data.city)) {
            // The nationality cell is reused for the city: the flag is hidden, the city text is
            // shown and the caption becomes the country/city label.
            cityName_TV.setVisibility(View.VISIBLE);
            cityName_TV.setText(data.city);
            nationalFlag_IM.setVisibility(View.GONE);
            nationName_TV.setText(UIUtils.getString(R.string.country_city));
            item_1_LL.setVisibility(View.VISIBLE);
            gridLayout.addView(item_1_LL);
        }

        //出生日期
        initGridView();

        //选秀年份
        if (!TextUtils.isEmpty(data.drafted)) {
            // The dominant-foot cell is reused for the draft year, with its caption swapped to the
            // draft-year string.
            dominantFoot_TV.setText(data.drafted);
            subText4_TV.setText(UIUtils.getString(R.string.draft_year));
            item_4_LL.setVisibility(View.VISIBLE);
            gridLayout.addView(item_4_LL);
        }

        //伤病
        if (data.injury != null && !TextUtils.isEmpty(data.injury.reason)) {
            // The injury row appears only when a reason is present; the duration is optional.
            injured_TV.setText(data.injury.reason);
            // A days value of "14" shows "14", a space and the lowercased days string; an empty
            // value or "0" leaves the duration blank.
            if (!TextUtils.isEmpty(data.injury.days) && !"0".equals(data.injury.days)) {
                injuredTime_TV.setText(data.injury.days + UIUtils.getSpace() + UIUtils.getString(R.string.days).toLowerCase());
            } else {
                injuredTime_TV.setText("");
            }
            injured_LL.setVisibility(View.VISIBLE);
        } else {
            injured_LL.setVisibility(View.GONE);
        }

        //雷达图
        initRadarView_B();

        // The stat-table request starts on every successful basic load, so each refresh reloads
        // both tables.
        getRegularMatch();
    }

    /**
     * Fills the football header and grid cells, radar, strengths, weaknesses and detailed
     * positions, then starts the transfer and honour request.
     */
    void setFootBallData() {
        //市场价值
        if (data.market_value > 0) {
            String value = MoneyUtils.getPlayerValue2(data.market_value, "");
            value_TV.setText(value + UIUtils.getString(R.string.eu));
            value_TV.setTextColor(UIUtils.getColor(R.color.color_txt_highlight));
        } else {
            value_TV.setText("-");
            value_TV.setTextColor(UIUtils.getColor(R.color.color_txt_1));
        }
        tshirt_IM.setImageResource(R.drawable.ic_data_player_uniform);

        //国籍
        if (!TextUtils.isEmpty(data.name_zh)) {
            // The city text is hidden and the flag image loaded from data.logo, with a default
            // drawable on failure.
            cityName_TV.setVisibility(View.GONE);
            nationalFlag_IM.setVisibility(View.VISIBLE);
            //加载国家小国旗
            GlideUtil.loadImage(data.logo, nationalFlag_IM, R.drawable.ic_player_nationality_default);
            nationName_TV.setText(data.name_zh);
            item_1_LL.setVisibility(View.VISIBLE);
            gridLayout.addView(item_1_LL);
        }

        //出生日期
        initGridView();

        //惯用脚
        if (!TextUtils.isEmpty(data.preferred)) {
            // The raw preferred-foot value is turned into display text by
            // PlayerBasicData.getPreferred before it is shown.
            String preferred = PlayerBasicData.getPreferred(data.preferred);
            dominantFoot_TV.setText(preferred);
            subText4_TV.setText(UIUtils.getString(R.string.dominant_foot));
            item_4_LL.setVisibility(View.VISIBLE);
            gridLayout.addView(item_4_LL);
        }

        //雷达图
        initRadarView_F();

        //优劣势&位置
        if (CommonUtils.ListNotNull(data.advantage) || CommonUtils.ListNotNull(data.disadvantages) || CommonUtils.ListNotNull(data.positions)) {
            // The section appears if any of the three lists has entries, so it can show with empty
            // strength and weakness lists while only the position view has content.
            advantage_RL.setVisibility(View.VISIBLE);

            // Both lists are cleared before refilling so stale entries from a previous refresh do
            // not remain when a list is now absent.
            advantageList.clear();
            disadvantageList.clear();
            if (CommonUtils.ListNotNull(data.advantage)) {
                advantageList.addAll(data.advantage);
            }

            if (CommonUtils.ListNotNull(data.disadvantages)) {
                disadvantageList.addAll(data.disadvantages);
            }
            advantage_adapter.changeDataUi(advantageList);
            disadvantage_adapter.changeDataUi(disadvantageList);

            //位置
            List<PlayerBasicData.DetailedPositionData> positions = data.positions;
            // The detailed position view is hidden independently of the section, so strengths can
            // show without the pitch view.
            if (CommonUtils.ListNotNull(positions)) {
                detailPositionView.setData(positions);
                detailPositionView.setVisibility(View.VISIBLE);
            } else {
                detailPositionView.setVisibility(View.GONE);
            }

        } else {
            advantage_RL.setVisibility(View.GONE);
        }

        //转会、荣誉
        getTansferHonerData_F();
    }

    /**
     * Adds the age/birthday cell and then the height/weight cell, each only if at least one of its
     * two values is present; the missing half shows "-".
     */
    void initGridView() {
        if (data.age > 0 || !TextUtils.isEmpty(data.birthday_str)) {
            // Age 27 shows "27" followed by the years-old string; age 0 shows "-" while the
            // birthday still fills its half.
            age_TV.setText(data.age > 0 ? data.age + UIUtils.getString(R.string.years_old) : "-");
            birthday_TV.setText(!TextUtils.isEmpty(data.birthday_str) ? data.birthday_str : "-");
            item_2_LL.setVisibility(View.VISIBLE);
            gridLayout.addView(item_2_LL);
        }

        // Uses isEmpty, so "0" and "-" count as missing: height "180" and weight "0" give
        // "180cm/-", and both missing hides the cell.
        if (!isEmpty(data.height) || !isEmpty(data.weight)) {
            String height = isEmpty(data.height) ? "-" : data.height + "cm";
            String weight = isEmpty(data.weight) ? "-" : data.weight + "kg";
            heightWeight_TV.setText(height + "/" + weight);
            item_3_LL.setVisibility(View.VISIBLE);
            gridLayout.addView(item_3_LL);
        }
    }

    //雷达图
    private void initRadarView_B() {
        // Draws the basketball radar from parallel name and value string lists; with no ability
        // object the whole radar block is hidden.
        if (data.basketball_ability == null) {
            radarView_RL.setVisibility(View.GONE);
            return;
        }
        ArrayList<String> abilityName = data.basketball_ability.getAbilityName();
        ArrayList<String> abilityValue = data.basketball_ability.getAbilityValue();

        radarView_RL.setVisibility(View.VISIBLE);

        float maxValue = 0f;
        List<DimensionBean> dimensionList = new ArrayList<>();
        // Loops over the five label slots, not the data, so values past the fifth are ignored and
        // unused slots get an empty label.
        for (int i = 0; i < radarNameList.size(); i++) {
            if (i < abilityValue.size()) {
                // Each value string must parse as a float; abilityName must hold at least as many
                // entries as abilityValue, as the same index reads both lists.
                float value = Float.valueOf(abilityValue.get(i));
                if (maxValue < value) maxValue = value;
                dimensionList.add(new DimensionBean(value));

                SpannableStringUtils builder = new SpannableStringUtils();
                builder.addText(12, UIUtils.getColor(R.color.color_txt_1), abilityName.get(i));
                // The label is the name followed by the bracketed float, so a value "80" is shown
                // as "[80.0]".
                builder.addText(10, UIUtils.getColor(R.color.color_txt_highlight), "[" + value + "]");
                radarNameList.get(i).setText(builder.toSpannableString());
            } else {
                radarNameList.get(i).setText("");
            }
        }

        // The largest value becomes the chart maximum; if all values are zero or none exist, 100
        // is used so the maximum is not zero.
        if (maxValue == 0f) {
            maxValue = 100f;
        }
        radarView.setDimensionList(dimensionList, 4, maxValue);
    }

    //雷达图
    private void initRadarView_F() {
        // Football abilities carry numeric values and their own names; the chart maximum is fixed
        // at 100 rather than taken from the data.
        if (!CommonUtils.ListNotNull(data.football_ability)) {
            radarView_RL.setVisibility(View.GONE);
            return;
        }

        radarView_RL.setVisibility(View.VISIBLE);

        List<DimensionBean> dimensionList = new ArrayList<>();
        for (int i = 0; i < radarNameList.size(); i++) {
            if (i < data.football_ability.size()) {
                PlayerBasicData.FootballAbility ability = data.football_ability.get(i);
                dimensionList.add(new DimensionBean(ability.val));

                SpannableStringUtils builder = new SpannableStringUtils();
                builder.addText(12, UIUtils.getColor(R.color.color_txt_1), ability.getAbilityName());
                builder.addText(10, UIUtils.getColor(R.color.color_txt_highlight), "[" + ability.val + "]");
                radarNameList.get(i).setText(builder.toSpannableString());
            } else {
                radarNameList.get(i).setText("");
            }
        }
        // Unlike the basketball chart, the scale stays at 100 whatever the values are.
        radarView.setDimensionList(dimensionList, 4, 100f);
    }

    /**
     * The team card, logo and name all open the current team's detail page, but only after data
     * has loaded and has a team id.
     */
    @OnClick({R.id.team_RL, R.id.portrait_IM, R.id.name_TV})
    void gotoTeamPage() {
        if (data != null && !TextUtils.isEmpty(data.team_id)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("sport_id", sport_id);
            map.put("team_id", "" + data.team_id);
            startClass(R.string.TeamDetailActivity, map);
        }
    }

    /**
     * Gives a strength or weakness list a vertical LinearLayoutManager and attaches its adapter.
     */
    void initAdvantageRecycleVIew(MyRecyclerView recyclerView, AdvantageAdapter adapter) {
        @SuppressLint("WrongConstant") LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Loads the basketball season and playoff tables for player_id; each table's section is shown
     * only when its list has entries.
     */
    public void getRegularMatch() {
        AppService.Instance().commonGetRequest(AppService.URL_PLAYER_BASKETBALL_MATCH, new HashMap<String, String>() {{
            put("player_id", player_id);
        }}, new AppService.CommonCallback() {
            @Override
            public void onUiFailure(int statusCode, String error_msg) {
                // A failure hides the transfer and honour sections; the two stat-table sections
                // keep their current visibility.
                transfer_LL.setVisibility(View.GONE);
                honor_LL.setVisibility(View.GONE);
            }

            @Override
            public void onUiSuccess(Object object) {
                // A null response or a null parse result leaves both stat-table sections as they
                // were; the local data shadows the fragment field.
                if (null != object) {
                    PlayerRegularMatchData data = HandlerJsonUtils.handlerJson(object.toString(), PlayerRegularMatchData.class);
                    if (data == null) return;

                    //常规赛(赛季数据)
                    if (CommonUtils.ListNotNull(data.season)) {
                        regularGames1_LL.setVisibility(View.VISIBLE);

                        // Both the head and data adapters get the same refilled list1 so their
                        // rows stay aligned.
                        list1.clear();
                        list1.addAll(data.season);
                        adapter1.changeDataUi(list1);
                        adapter1_head.changeDataUi(list1);
                    } else {
                        regularGames1_LL.setVisibility(View.GONE);
                    }

                    //季后赛
                    if (CommonUtils.ListNotNull(data.playoffs)) {
                        regularGames2_LL.setVisibility(View.VISIBLE);

                        list2.clear();
                        list2.addAll(data.playoffs);
                        adapter2.changeDataUi(list2);
                        adapter2_head.changeDataUi(list2);
                    } else {
                        regularGames2_LL.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    //转会、荣誉 -- 足球
    public void getTansferHonerData_F() {
        // Loads football transfers and honours for player_id; the parsed result is kept in
        // transferHonorData.
        AppService.Instance().commonGetRequest(AppService.URL_PLAYER_FOOTBALL_HONORS, new HashMap<String, String>() {{
            put("player_id", player_id);
        }}, new AppService.CommonCallback() {
            @Override
            public void onUiFailure(int statusCode, String error_msg) {
                transfer_LL.setVisibility(View.GONE);
                honor_LL.setVisibility(View.GONE);
            }

            @Override
            public void onUiSuccess(Object object) {
                if (null != object) {
                    transferHonorData = (PlayerTransferHonorData) HandlerJsonUtils.handlerJson(object.toString(), PlayerTransferHonorData.class);
                    // An unparsable response hides both sections, but a null raw response leaves
                    // them untouched.
                    if (transferHonorData == null) {
                        transfer_LL.setVisibility(View.GONE);
                        honor_LL.setVisibility(View.GONE);
                        return;
                    }

                    //转会
                    if (CommonUtils.ListNotNull(transferHonorData.transfer)) {
                        transfer_LL.setVisibility(View.VISIBLE);

                        // list0 is the list adapter0 was built with, so it is refilled in place
                        // before the adapter is refreshed.
                        list0.clear();
                        list0.addAll(transferHonorData.transfer);
                        adapter0.changeDataUi(list0);
                    } else {
                        transfer_LL.setVisibility(View.GONE);
                    }

                    //荣誉
                    if (CommonUtils.ListNotNull(transferHonorData.honor)) {
                        honor_LL.setVisibility(View.VISIBLE);

                        // Honour rows are plain views, not a list, so old views are removed first
                        // and one TeamHonorDataView is added per entry, in list order.
                        teamHonorList_LL.removeAllViews();
                        for (int i = 0; i < transferHonorData.honor.size(); i++) {
                            PlayerTransferHonorData.HonorData data = transferHonorData.honor.get(i);
                            TeamHonorDataView view = new TeamHonorDataView(getContext());
                            view.setData(data, null);
                            teamHonorList_LL.addView(view);
                        }
                    } else {
                        honor_LL.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Binds one transfer row: both team logos and names, a type label with an optional fee, and
     * the date; sportId is passed on when a team is opened.
     */
    public static class PlayerTransferAdapter extends SimpleAdapter3<PlayerTransferHonorData.TransferData> {
        private String sportId;

        public PlayerTransferAdapter(Context context, List<PlayerTransferHonorData.TransferData> mData, int itemLayoutId, String sportId) {
            super(context, mData, itemLayoutId);
            this.sportId = sportId;
        }

        @Override
        public void convert(ViewHolder holder, PlayerTransferHonorData.TransferData transferData, final int position) {
            ImageView team1_IM = ((ImageView) holder.getView(R.id.team1_IM));
            GlideUtil.loadImage(transferData.from_logo, team1_IM, R.drawable.ic_data_team_portrait);

            ImageView team2_IM = ((ImageView) holder.getView(R.id.team2_IM));
            GlideUtil.loadImage(transferData.to_logo, team2_IM, R.drawable.ic_data_team_portrait);

            String typeString = TeamInfoData.getTypeString(transferData.transfer_type);

            // Only type 3 with a fee other than "0" gets the formatted fee appended, so the fee
            // string must then parse as a long; for example fee "5000000" becomes the type label,
            // a space and getPlayerValue3(5000000).
            if (transferData.transfer_type == 3 && !transferData.transfer_fee.equals("0")) {
                holder.setText(R.id.title_TV, typeString + " " + MoneyUtils.getPlayerValue3(Long.parseLong(transferData.transfer_fee), ""));
            } else {
                holder.setText(R.id.title_TV, typeString);
            }

            // transfer_time is in seconds; multiplying by 1000L gives milliseconds as a long,
            // because a value like 1600000000 times 1000 would overflow an int.
            holder.setText(R.id.date_TV, DateUtils.covertDateToString(transferData.transfer_time * 1000L, DateUtils.SHORT_DATE_FORMAT3));
            holder.setText(R.id.team1_TV, TextUtils.isEmpty(transferData.from_team_name) ? "-" : transferData.from_team_name);
            holder.setText(R.id.team2_TV, TextUtils.isEmpty(transferData.to_team_name) ? "-" : transferData.to_team_name);

            //进入转会球队的球队详情
            holder.setOnClickListener(R.id.team1_TV, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("sport_id", sportId);
                    map.put("team_id", transferData.from_team_id);
                    anInterface.startClass(R.string.TeamDetailActivity, map);
                }
            });
            // Name and logo on each side open the same page: the from side uses from_team_id, the
            // to side uses to_team_id, and anInterface starts the activity.
            holder.setOnClickListener(R.id.team1_IM, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("sport_id", sportId);
                    map.put("team_id", transferData.from_team_id);
                    anInterface.startClass(R.string.TeamDetailActivity, map);
                }
            });
            holder.setOnClickListener(R.id.team2_TV, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("sport_id", sportId);
                    map.put("team_id", transferData.to_team_id);
                    anInterface.startClass(R.string.TeamDetailActivity, map);
                }
            });
            holder.setOnClickListener(R.id.team2_IM, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("sport_id", sportId);
                    map.put("team_id", transferData.to_team_id);
                    anInterface.startClass(R.string.TeamDetailActivity, map);
                }
            });
        }
    }

    /**
     * Binds each strength or weakness string into one row's title text.
     */
    public static class AdvantageAdapter extends SimpleAdapter3<String> {

        public AdvantageAdapter(Context context, List<String> mData, int itemLayoutId) {
            super(context, mData, itemLayoutId);
        }

        @Override
        public void convert(ViewHolder holder, String title, final int position) {
            holder.setText(R.id.title_TV, title);
        }
    }

    /**
     * One adapter class serves both the head list and the data list of a stat table; type decides
     * whether the stat cells are filled or hidden.
     */
    public static class RegularGamesAdapter extends SimpleAdapter3<PlayerRegularMatchData.PlayerMatchData> {
        int type = 0;//0:表头，1为数据

        public RegularGamesAdapter(Context context, List<PlayerRegularMatchData.PlayerMatchData> mData, int itemLayoutId, int type) {
            super(context, mData, itemLayoutId);
            this.type = type;
        }

        /**
         * 处理转换字符串
         */
        String handlerText(String value) {
            if (TextUtils.isEmpty(value)) {
                value = "=";
            }
            return value;
        }

        @Override
        public void convert(ViewHolder holder, PlayerRegularMatchData.PlayerMatchData data, final int position) {
            // Season and team are bound for both types, so the head list and the data list show
            // the same rows.
            holder.setText(R.id.season_TV, DateUtils.handlerYearString(data.year));
            holder.setText(R.id.team_TV, data.team_name);

            // Row stripes are based on position, so even rows (0, 2, ...) get color_fff and odd
            // rows get color_bg_3 in both lists, and the head and data rows share a color.
            if (position % 2 == 0) {
                holder.getView(R.id.item_root).setBackgroundResource(R.color.color_fff);
            } else {
                holder.getView(R.id.item_root).setBackgroundResource(R.color.color_bg_3);
            }

            // Type is fixed per adapter, so a recycled view never switches between filled and
            // hidden stat cells.
            if (type != 0) {
                holder.setText(R.id.session_TV, data.matches);
                holder.setText(R.id.getPoint_TV, data.avg_points);
                holder.setText(R.id.rebound_TV, data.avg_rebounds);
                holder.setText(R.id.assist_TV, data.avg_assists);
                holder.setText(R.id.steal_TV, data.avg_steals);
                holder.setText(R.id.block_TV, data.avg_blocks);
                holder.setText(R.id.firstPublish_TV, data.first);
                holder.setText(R.id.miss_TV, data.avg_turnovers);
                holder.setText(R.id.fouls_TV, data.avg_personal_fouls);
                holder.setText(R.id.assistsLossRatio_TV, data.ratio_loss);
            } else {
                // Hiding these cells leaves only season and team visible in head rows.
                holder.setVisible(R.id.session_TV, false);
                holder.setVisible(R.id.getPoint_TV, false);
                holder.setVisible(R.id.rebound_TV, false);
                holder.setVisible(R.id.assist_TV, false);
                holder.setVisible(R.id.steal_TV, false);
                holder.setVisible(R.id.block_TV, false);
                holder.setVisible(R.id.firstPublish_TV, false);
                holder.setVisible(R.id.miss_TV, false);
                holder.setVisible(R.id.fouls_TV, false);
                holder.setVisible(R.id.assistsLossRatio_TV, false);
            }
        }
    }

    /**
     * Treats null, "", "0" and "-" as missing; used for shirt number, height and weight so that
     * "0" is not displayed as a real value.
     */
    boolean isEmpty(String value) {
        if (TextUtils.isEmpty(value) || "0".equals(value) || "-".equals(value)) {
            return true;
        }
        return false;
    }

    @Override
    public int getViewId() {
        // The layout inflated for this fragment, which the BindView fields are bound against.
        return R.layout.fragment_player_info;
    }
}
