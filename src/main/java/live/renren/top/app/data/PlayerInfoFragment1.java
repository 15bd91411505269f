/*
 * Shows a person's profile, built from one GET request that sends player_id as manager_id together
 * with sport_id. The response is parsed into CoachBasicData and drawn as a header, a grid of info
 * cells, a career summary, up to three history cards and an honors list. Pull-to-refresh, the
 * loading layout's retry button and loadData all go through refresh(true) to getData. The parsed
 * result is kept in the data field, which later decides how failures are shown and whether tapping
 * the header opens the team page. getTansferHonerData_F is a second request that can redraw the
 * experience and honor sections from a separate honors endpoint.
 */
package live.renren.top.app.data;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.Config;
import live.renren.top.app.base.PageBaseFragment;
import live.renren.top.kit.bean.CoachBasicData;
import live.renren.top.kit.bean.PlayerTransferHonorData;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.DateUtils;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.utils.glide.GlideUtil;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.MySmartRefreshLayout;
import live.renren.top.kit.widgets.TeamHonorDataView;

/**
 * 球员信息
 */
public class PlayerInfoFragment1 extends PageBaseFragment {
    @BindView(R.id.refreshLayout)
    MySmartRefreshLayout refreshLayout;
    @BindView(R.id.loading)
    LoadingLayout mLoadingLayout;

    @BindView(R.id.content_NestedScrollView)
    NestedScrollView content_NestedScrollView;

    //顶部
    @BindView(R.id.portrait_IM)
    ImageView portrait_IM;
    @BindView(R.id.name_TV)
    TextView name_TV;
    @BindView(R.id.info_TV)
    TextView info_TV;

    //基本信息
    @BindView(R.id.gridLayout)
    GridLayout gridLayout;
    @BindView(R.id.item_1_LL)
    View item_1_LL;
    @BindView(R.id.item_2_LL)
    View item_2_LL;
    @BindView(R.id.item_3_LL)
    View item_3_LL;
    //国籍信息
    @BindView(R.id.nationalFlag_IM)
    ImageView nationalFlag_IM;
    @BindView(R.id.cityName_TV)
    TextView cityName_TV;
    @BindView(R.id.nationName_TV)
    TextView nationName_TV;

    @BindView(R.id.age_TV)
    TextView age_TV;
    @BindView(R.id.birthday_TV)
    TextView birthday_TV;
    @BindView(R.id.formation_TV)
    TextView formation_TV;


    //生涯数据
    @BindView(R.id.career_LL)
    View career_LL;
    //生涯数据
    @BindView(R.id.session_TV)
    TextView session_TV;
    @BindView(R.id.winDrawLoss_TV)
    TextView winDrawLoss_TV;
    @BindView(R.id.winRate_TV)
    TextView winRate_TV;

    @BindView(R.id.experience_LL)
    LinearLayout experience_LL;
    @BindView(R.id.honor_LL)
    LinearLayout honor_LL;
    //转会经历
    @BindView(R.id.experienceList_LL)
    LinearLayout experienceList_LL;
    @BindView(R.id.experienceView_1)
    View experienceView_1;
    @BindView(R.id.experienceView_2)
    View experienceView_2;
    @BindView(R.id.experienceView_3)
    View experienceView_3;

    //球队荣誉
    @BindView(R.id.teamHonorList_LL)
    LinearLayout teamHonorList_LL;

    /**
     * Filled by getTansferHonerData_F from the honors endpoint; its transfer and honor lists
     * decide whether the experience and honor sections are visible.
     */
    PlayerTransferHonorData transferHonorData;
    /**
     * Both ids are read from the fragment arguments in afterViews; player_id is sent as manager_id
     * in getData but as player_id in the honors request.
     */
    private String sport_id;
    private String player_id;

    /**
     * Last parsed profile, null until the first successful response; onUiFailure uses that null to
     * choose between the full-page error view and a toast.
     */
    CoachBasicData data;

    @Override
    public int getViewId() {
        return R.layout.fragment_player_info1;
    }

    @Override
    protected void afterViews() {
        isReload = false;
        Bundle bundle = getArguments();
        // Without arguments the method returns before the listeners are attached and before
        // showLoading, so both ids stay null.
        if (bundle == null) return;
        sport_id = bundle.getString("sport_id");
        player_id = bundle.getString("player_id");

        refreshLayout.setDataContent(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> refresh(true));
        //不能加载刷新
        refreshLayout.setEnableLoadMore(false);

        mLoadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refresh(true);
            }
        });
        // The loading view stays until setData shows content or the empty view; both sections
        // start hidden and reappear only when a response has entries for them.
        mLoadingLayout.showLoading();
        experience_LL.setVisibility(View.GONE);
        honor_LL.setVisibility(View.GONE);
    }

    @Override
    protected void loadData() {
        refresh(true);
    }

    void setExperienceListData(List<PlayerTransferHonorData.TransferData> dataList) {
    }

    @Override
    public void refresh(boolean isRefresh) {
        getData(isRefresh);
    }

    /**
     * isRefresh is only passed on to loadDone, where it decides whether a refresh or a load-more
     * animation is finished.
     */
    public void getData(boolean isRefresh) {
        AppService.Instance().commonGetRequest(Config.OPENIM_ZB + AppService.URL_COACH_BASIC, new HashMap<String, String>() {{
            put("manager_id", player_id);
            put("sport_id", sport_id);
        }}, new AppService.CommonCallback() {
            @Override
            public void onUiFailure(int code, String e) {
                // Called first so the refresh indicator stops whether or not an error view
                // follows.
                loadDone(isRefresh);

                // With nothing loaded yet, the error view (whose retry calls refresh(true))
                // replaces the page; with earlier data on screen it stays visible and only the
                // message is toasted.
                if (data == null) {
                    if (null != mLoadingLayout) {
                        mLoadingLayout.showError();
                    }
                } else {
                    toast(e);
                }
            }

            @Override
            public void onUiSuccess(Object response) {
                if (null != response) {
                    data = HandlerJsonUtils.handlerJson(response.toString(), CoachBasicData.class);
                    // mLoadingLayout is set to null by the binding's unbind, so a response
                    // arriving after that is parsed but not drawn.
                    if (null != mLoadingLayout) {
                        setData();
                    }
                    loadDone(isRefresh);
                }
            }
        });


    }

    public void getTansferHonerData_F() {
        AppService.Instance().commonGetRequest(AppService.URL_PLAYER_FOOTBALL_HONORS, new HashMap<String, String>() {{
            put("player_id", player_id);
        }}, new AppService.CommonCallback() {
            @Override
            public void onUiFailure(int code, String e) {
                experience_LL.setVisibility(View.GONE);
                honor_LL.setVisibility(View.GONE);
            }

            @Override
            public void onUiSuccess(Object response) {
                if (null != response) {
                    transferHonorData = HandlerJsonUtils.handlerJson(response.toString(), PlayerTransferHonorData.class);


                    if (CommonUtils.ListNotNull(transferHonorData.transfer)) {
                        experience_LL.setVisibility(View.VISIBLE);
                        setExperienceListData(transferHonorData.transfer);
                    } else {
                        experience_LL.setVisibility(View.GONE);
                    }

                    if (CommonUtils.ListNotNull(transferHonorData.honor)) {
                        honor_LL.setVisibility(View.VISIBLE);
                        // The list is emptied before rows are added, so a repeated response
                        // replaces the honor rows instead of appending to them.
                        teamHonorList_LL.removeAllViews();
                        for (int i = 0; i < transferHonorData.honor.size(); i++) {
                            PlayerTransferHonorData.HonorData honorData = transferHonorData.honor.get(i);

                            TeamHonorDataView teamHonorDataView = new TeamHonorDataView(getContext());
                            teamHonorDataView.setData(honorData, null);
                            teamHonorList_LL.addView(teamHonorDataView);
                        }
                    } else {
                        honor_LL.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Null check covers callbacks that arrive after unbind cleared refreshLayout; load-more is
     * disabled again each time, and a refresh also resets the no-more-data state.
     */
    private void loadDone(boolean isRefresh) {
        if (null != refreshLayout) {
            openRefresh(refreshLayout, mLoadingLayout);
            refreshLayout.setEnableLoadMore(false);
            if (isRefresh) {
                refreshLayout.finishRefresh();
                refreshLayout.resetNoMoreData();
            } else
                refreshLayout.finishLoadMore();
        }
    }

    /**
     * Content is shown only when both data and base_info exist; any other case falls through to
     * the empty view at the end.
     */
    private void setData() {
        if (null != data && null != data.base_info) {
            mLoadingLayout.showContent();
            CoachBasicData.BaseInfo baseInfo = data.base_info;

            GlideUtil.loadImage(baseInfo.team_logo, portrait_IM, R.drawable.ic_data_team_portrait);
            name_TV.setText(CommonUtils.handlerEmptyText(baseInfo.team_name, "-"));
            info_TV.setText(UIUtils.getString(R.string.contract_until_colon) + CommonUtils.handlerEmptyText(baseInfo.contract_until, "-"));
            // Posted so it runs after layout, when info_TV has a measured width; if info_TV is
            // 300px and 80dp is 240px, name_TV is widened to 300px to match it.
            info_TV.post(() -> {
                if (info_TV.getWidth() > UIUtils.dip2px(80)) {
                    name_TV.getLayoutParams().width = info_TV.getWidth();
                    name_TV.requestLayout();
                }
            });

            // The grid is cleared and refilled only with cells that have content, in the order
            // nation, age and birthday, then formation; cells that are not re-added stay detached
            // whatever their visibility.
            gridLayout.removeAllViews();
            setFootBallData();
            gridLayout.requestLayout();

            // Each cell gets an integer third of the screen width, e.g. 1080px gives 360px, so
            // three cells fill a row however many are present.
            if (gridLayout.getChildCount() > 0) {
                for (int i = 0; i < gridLayout.getChildCount(); i++) {
                    View view = gridLayout.getChildAt(i);
                    GridLayout.LayoutParams lp = (GridLayout.LayoutParams) view.getLayoutParams();
                    lp.width = UIUtils.getScreenWidth(getContext()) / 3;
                    view.setLayoutParams(lp);
                }
            }

            //判断 生涯数据是否存在 没有就隐藏起来
            if (null != data.professional_career_summary && data.professional_career_summary.matches > 0) {
                career_LL.setVisibility(View.VISIBLE);
                CoachBasicData.CareerSummary careerSummary = data.professional_career_summary;
                session_TV.setText(careerSummary.matches + "");//场次
                winDrawLoss_TV.setText(careerSummary.win + "/" + careerSummary.draw + "/" + careerSummary.lose);//胜平负
                winRate_TV.setText(careerSummary.win_rate);//胜率
            } else {
                career_LL.setVisibility(View.GONE);
            }

            // The three fixed cards take the first three history entries; with two entries, cards
            // 1 and 2 are filled and card 3 is hidden by passing null, and any entries past the
            // third are not shown.
            List<View> experienceViewList = new ArrayList<View>();
            experienceViewList.add(experienceView_1);
            experienceViewList.add(experienceView_2);
            experienceViewList.add(experienceView_3);

            if (this.data.history.size() > 0) {
                experience_LL.setVisibility(View.VISIBLE);

                for (int i = 0; i < experienceViewList.size(); i++) {
                    if (i < this.data.history.size()) {
                        setExperienceViewData(experienceViewList.get(i), this.data.history.get(i));
                    } else {
                        setExperienceViewData(experienceViewList.get(i), null);
                    }
                }
            } else {
                experience_LL.setVisibility(View.GONE);
            }

            // Honor rows are built the same way as in getTansferHonerData_F, one TeamHonorDataView
            // per entry after clearing the list.
            if (CommonUtils.ListNotNull(data.honors)) {
                honor_LL.setVisibility(View.VISIBLE);
                teamHonorList_LL.removeAllViews();
                for (int i = 0; i < data.honors.size(); i++) {
                    PlayerTransferHonorData.HonorData honorData = data.honors.get(i);

                    TeamHonorDataView teamHonorDataView = new TeamHonorDataView(getContext());
                    teamHonorDataView.setData(honorData, null);
                    teamHonorList_LL.addView(teamHonorDataView);
                }
            } else {
                honor_LL.setVisibility(View.GONE);
            }
            // Returning here keeps the empty view from replacing the content just shown.
            return;
        }

        mLoadingLayout.showEmpty();
    }

    @SuppressLint("SetTextI18n")
    void setExperienceViewData(View contentView, CoachBasicData.History historyData) {
        if (null == historyData) {
            contentView.setVisibility(View.GONE);
            return;
        }
        contentView.setVisibility(View.VISIBLE);
        ImageView portrait_IM = contentView.findViewById(R.id.portrait_1_IM);
        TextView teamName_TV = contentView.findViewById(R.id.teamName_TV);
        TextView coachNum_TV = contentView.findViewById(R.id.coachNum_TV);
        TextView position_TV = contentView.findViewById(R.id.position_TV);
        TextView coachTime_TV = contentView.findViewById(R.id.coachTime_TV);
        TextView winDrawLoss_TV = contentView.findViewById(R.id.winDrawLoss_1_TV);
        TextView winRate_TV = contentView.findViewById(R.id.winRate_1_TV);
        TextView per_game_points_TV = contentView.findViewById(R.id.per_game_points_TV);
        TextView per_game_points_get_lost_TV = contentView.findViewById(R.id.per_game_points_get_lost_TV);
        GlideUtil.loadImage(historyData.team_logo, portrait_IM, R.drawable.ic_data_team_portrait);
        teamName_TV.setText(TextUtils.isEmpty(historyData.team_name) ? "-" : historyData.team_name);
        coachNum_TV.setText(historyData.matches + UIUtils.getString(R.string.court));
        position_TV.setText(historyData.getPositionString());

        // joined and contract_until are both multiplied by 1000 before formatting, so they are
        // taken as seconds; a joined value of zero or less leaves the period blank.
        if (historyData.joined > 0) {
            coachTime_TV.setText(DateUtils.covertDateToString(historyData.joined * 1000, DateUtils.SHORT_DATE_FORMAT3) + "-" + DateUtils.covertDateToString(historyData.contract_until * 1000, DateUtils.SHORT_DATE_FORMAT3));
        } else {
            coachTime_TV.setText("");
        }

        winDrawLoss_TV.setText(historyData.win + "/" + historyData.draw + "/" + historyData.lose);
        winRate_TV.setText(historyData.win_rate);
        per_game_points_TV.setText(historyData.ppm);
        // A value such as "1.2:0.8" is shown as "1.2/0.8".
        per_game_points_get_lost_TV.setText(historyData.goal_ppt.replace(":", "/"));
    }

    /**
     * Reached through the binding's debounced listener; does nothing until data has loaded or when
     * team_id is empty, otherwise opens the team page with sport_id and team_id.
     */
    @OnClick(R.id.player_info1_top_click_layout)
    void gotoTeamPage() {
        if (null == data || TextUtils.isEmpty(data.base_info.team_id)) return;
        HashMap<String, String> map = new HashMap<>();
        map.put("sport_id", sport_id);
        map.put("team_id", data.base_info.team_id + "");
        startClass(R.string.TeamDetailActivity, map);
    }

    //设置 有效的item
    void initGridView() {
        // Adds the age and birthday cell and the formation cell to the grid after the nation cell
        // that setFootBallData may have added.
        CoachBasicData.BaseInfo baseInfo = data.base_info;
        item_2_LL.setVisibility(View.GONE);
        //age 和 birthday 一起显示
        if (data.base_info.age > 0 || (!TextUtils.isEmpty(data.base_info.birthday)) && !"-".equals(data.base_info.birthday)) {//这两个数据 任一个都要显示
            age_TV.setText(data.base_info.age > 0 ? data.base_info.age + UIUtils.getString(R.string.years_old) : "-");
            birthday_TV.setText(!TextUtils.isEmpty(data.base_info.birthday) ? data.base_info.birthday : "-");
            item_2_LL.setVisibility(View.VISIBLE);
            gridLayout.addView(item_2_LL);
        }
        // Uses isEmpty below, so "", null, "0" and "-" all leave the formation cell out.
        if (!isEmpty(data.base_info.preferred_formation)) {
            formation_TV.setText(data.base_info.preferred_formation);
            item_3_LL.setVisibility(View.VISIBLE);
            gridLayout.addView(item_3_LL);
        }
    }

    /**
     * Treats null, "", "0" and "-" alike as absent values.
     */
    boolean isEmpty(String str) {
        return TextUtils.isEmpty(str) || "0".equals(str) || "-".equals(str);
    }

    /**
     * The nation cell is considered only when name_zh is non-empty, and then only added if a flag
     * or nation name exists; the flag falls back to the default drawable and the name to "-".
     */
    void setFootBallData() {

        if (!TextUtils.isEmpty(data.base_info.name_zh)) {//判断内容是否存在 存在就显示

            cityName_TV.setVisibility(View.GONE);
            item_1_LL.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(data.base_info.nation_logo) || !TextUtils.isEmpty(data.base_info.nation)) {
                nationalFlag_IM.setVisibility(View.VISIBLE);
                GlideUtil.loadImage(data.base_info.nation_logo, nationalFlag_IM, R.drawable.ic_player_nationality_default);
                nationName_TV.setText(!TextUtils.isEmpty(data.base_info.nation) ? data.base_info.nation : "-");
                item_1_LL.setVisibility(View.VISIBLE);
                gridLayout.addView(item_1_LL);
            }
        }

        // Runs whatever the name check decided, so the age and formation cells are built even when
        // the nation cell is not.
        initGridView();
    }
}
