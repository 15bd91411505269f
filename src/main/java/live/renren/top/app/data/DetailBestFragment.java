/*
 * Shows best-player and best-team rankings for a competition or a team in the season taken from
 * the host activity. loadData picks one of four endpoints from bestEnum and stores the parsed
 * answer in that kind's field. It then resets stage and category and calls showStages and
 * buildCategories; switching player/team or tapping a stage takes the same reset path without a
 * new request. buildCategories turns the stored answer into the categories list through
 * DetailBestMerger, and selectCategory marks one as current. Both adapters read the shared
 * categories list and categoryIndex, so they are notified together whenever either changes.
 */
package live.renren.top.app.data;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.base.PageBaseFragment;
import live.renren.top.app.commonData.BestEnum;
import live.renren.top.app.utils.DetailBestMerger;
import live.renren.top.kit.base.IntentUtils;
import live.renren.top.kit.bean.BestRankingData;
import live.renren.top.kit.bean.DetailBestListLeftData;
import live.renren.top.kit.bean.EventBestData_B;
import live.renren.top.kit.bean.EventDetailBestBean;
import live.renren.top.kit.bean.TeamBestBean_B;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.utils.glide.GlideUtil;
import live.renren.top.kit.widgets.LoadingLayout;

/**
 * The "best" tab of a competition's or a team's page (BestEnum), for the season chosen on the
 * page: the statistic categories on the left (top scorers, assists...) and the chosen category's
 * ranking on the right. A competition shows its players or its teams; basketball lists come per
 * stage of the season. A row opens the player's or the team's page.
 */
public class DetailBestFragment extends PageBaseFragment {

    /**
     * Read from the arguments in afterViews; FOOTBALL_EVENT when the "best" key is absent.
     */
    private BestEnum bestEnum;
    private String eventId;
    private String teamId;

    private LoadingLayout mLoadingLayout;
    private TextView tvPlayer;
    private TextView tvTeam;
    private LinearLayout llStage;

    /**
     * The answers: football competitions and teams, basketball competitions, basketball teams.
     */
    private EventDetailBestBean footballBest;
    private EventBestData_B basketballBest;
    private ArrayList<TeamBestBean_B.TeamBestBean_1_B> basketballTeamBest;

    /**
     * False shows players, true teams; only competition kinds show the switch, so team pages stay
     * on false.
     */
    private boolean showTeams;
    /**
     * Index into the basketball answer's stages; reset to 0 by each new answer, kind switch or
     * stage tap.
     */
    private int stageIndex;
    private final List<DetailBestListLeftData> categories = new ArrayList<>();
    /**
     * Picks the category whose ranking the right-hand list shows.
     */
    private int categoryIndex;
    private final LeftAdapter leftAdapter = new LeftAdapter();
    private final RankingAdapter rankingAdapter = new RankingAdapter();

    public static DetailBestFragment getFragment(BestEnum bestEnum, String eventId, String teamId) {
        DetailBestFragment fragment = new DetailBestFragment();
        Bundle bundle = new Bundle();
        // The enum travels as its name and is read back with valueOf in afterViews.
        bundle.putString("best", bestEnum.name());
        bundle.putString("event_id", eventId);
        bundle.putString("team_id", teamId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getViewId() {
        return R.layout.fragment_detail_best;
    }

    @Override
    protected void afterViews() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            bestEnum = BestEnum.valueOf(bundle.getString("best", BestEnum.FOOTBALL_EVENT.name()));
            eventId = bundle.getString("event_id");
            teamId = bundle.getString("team_id");
        }
        mLoadingLayout = view.findViewById(R.id.loading);
        tvPlayer = view.findViewById(R.id.tv_player);
        tvTeam = view.findViewById(R.id.tv_team);
        llStage = view.findViewById(R.id.ll_stage);
        // The player/team switch is shown only for competitions; team pages have one kind.
        boolean isEvent = bestEnum == BestEnum.FOOTBALL_EVENT || bestEnum == BestEnum.BASKETBALL_EVENT;
        view.findViewById(R.id.ll_kind).setVisibility(isEvent ? View.VISIBLE : View.GONE);
        tvPlayer.setOnClickListener(v -> switchKind(false));
        tvTeam.setOnClickListener(v -> switchKind(true));
        RecyclerView rvLeft = view.findViewById(R.id.rv_left);
        rvLeft.setLayoutManager(new LinearLayoutManager(getContext()));
        rvLeft.setAdapter(leftAdapter);
        RecyclerView rvRight = view.findViewById(R.id.rv_right);
        rvRight.setLayoutManager(new LinearLayoutManager(getContext()));
        rvRight.setAdapter(rankingAdapter);
        mLoadingLayout.setRetryListener(v -> loadData());
        // Colours the switch for the initial player view before any data arrives.
        showKind();
    }

    private boolean isBasketball() {
        return bestEnum == BestEnum.BASKETBALL_EVENT || bestEnum == BestEnum.BASKETBALL_TEAM;
    }

    private String getSeason() {
        // The season comes from the hosting EventDetailActivity; any other host sends an empty
        // season_ids.
        FragmentActivity activity = getActivity();
        return activity instanceof EventDetailActivity ? ((EventDetailActivity) activity).getYear() : "";
    }

    @Override
    protected void loadData() {
        // Nothing is requested until afterViews has found the loading layout.
        if (mLoadingLayout == null) {
            return;
        }
        mLoadingLayout.showLoading();
        String url;
        Map<String, String> params = new HashMap<>();
        params.put("season_ids", getSeason());
        // season_ids is always sent; team pages add team_id and competitions add event_id.
        // FOOTBALL_EVENT, and any kind not listed, takes the football competition endpoint.
        switch (bestEnum) {
            case FOOTBALL_TEAM:
                url = AppService.URL_TEAM_OPTIMAL_1;
                params.put("team_id", teamId);
                break;
            case BASKETBALL_TEAM:
                url = AppService.URL_TEAM_OPTIMAL_2;
                params.put("team_id", teamId);
                break;
            case BASKETBALL_EVENT:
                url = AppService.URL_BASKETBALL_OPTIMAL;
                params.put("event_id", eventId);
                break;
            default:
                url = AppService.URL_FOOTBALL_OPTIMAL;
                params.put("event_id", eventId);
                break;
        }
        AppService.Instance().commonGetRequest(url, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object obj) {
                if (mLoadingLayout == null) {
                    return;
                }
                // Only the field for the current kind is replaced; the other answers keep their
                // values.
                String json = obj.toString();
                if (bestEnum == BestEnum.BASKETBALL_EVENT) {
                    basketballBest = HandlerJsonUtils.handlerJson(json, EventBestData_B.class);
                } else if (bestEnum == BestEnum.BASKETBALL_TEAM) {
                    List<TeamBestBean_B.TeamBestBean_1_B> list = HandlerJsonUtils.handlerArray(json, TeamBestBean_B.TeamBestBean_1_B.class);
                    // Copied into an ArrayList; a null parse leaves the field null.
                    basketballTeamBest = list == null ? null : new ArrayList<>(list);
                } else {
                    footballBest = HandlerJsonUtils.handlerJson(json, EventDetailBestBean.class);
                }
                // A new answer always starts from the first stage and the first category.
                stageIndex = 0;
                categoryIndex = 0;
                showStages();
                buildCategories();
            }

            @Override
            public void onUiFailure(int errorNo, String errorMsg) {
                if (mLoadingLayout != null) {
                    mLoadingLayout.showError();
                }
            }
        });
    }

    private void switchKind(boolean teams) {
        // Tapping the kind already shown does nothing, keeping the chosen stage and category.
        if (showTeams == teams) {
            return;
        }
        showTeams = teams;
        showKind();
        // Stage and category lists differ between players and teams, so both indices restart at 0.
        stageIndex = 0;
        categoryIndex = 0;
        showStages();
        buildCategories();
    }

    private void showKind() {
        tvPlayer.setTextColor(UIUtils.getColor(showTeams ? R.color.color_txt_2 : R.color.color_txt_highlight));
        tvTeam.setTextColor(UIUtils.getColor(showTeams ? R.color.color_txt_highlight : R.color.color_txt_2));
    }

    /**
     * The stages of a basketball season (regular season, playoffs...), when there are several.
     */
    private void showStages() {
        // The row is rebuilt from scratch on each call, which is also how the chosen stage is
        // recoloured.
        llStage.removeAllViews();
        List<String> names = new ArrayList<>();
        if (bestEnum == BestEnum.BASKETBALL_EVENT && basketballBest != null) {
            // A basketball competition names its stages per kind: the team list when teams are
            // shown, otherwise the player list.
            for (EventBestData_B.EventDetailBestData_B stage : showTeams ? basketballBest.team : basketballBest.player) {
                names.add(stage.name == null ? "" : stage.name);
            }
        } else if (bestEnum == BestEnum.BASKETBALL_TEAM && basketballTeamBest != null) {
            // A basketball team's answer carries no stage names, so stages are labelled by
            // position: 3 entries show "1", "2", "3".
            for (int i = 0; i < basketballTeamBest.size(); i++) {
                names.add(String.valueOf(i + 1));
            }
        }
        // With one stage or none the row is hidden; the single stage is still index 0.
        llStage.setVisibility(names.size() > 1 ? View.VISIBLE : View.GONE);
        for (int i = 0; i < names.size(); i++) {
            // Copied to a final local so each click listener keeps its own stage index.
            final int index = i;
            TextView stage = new TextView(getContext());
            stage.setText(names.get(i));
            stage.setTextSize(12);
            stage.setGravity(Gravity.CENTER);
            int padding = UIUtils.dip2px(10);
            stage.setPadding(padding, 0, padding, 0);
            stage.setTextColor(UIUtils.getColor(i == stageIndex ? R.color.color_txt_highlight : R.color.color_txt_2));
            // Choosing a stage restarts at the first category and rebuilds both the stage row and
            // the categories.
            stage.setOnClickListener(v -> {
                stageIndex = index;
                categoryIndex = 0;
                showStages();
                buildCategories();
            });
            llStage.addView(stage, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
    }

    private void buildCategories() {
        List<DetailBestListLeftData> list;
        switch (bestEnum) {
            case BASKETBALL_EVENT:
                // stageIndex picks which stage's player or team lists are merged; a null answer
                // gives no categories.
                list = basketballBest == null ? null : showTeams
                        ? DetailBestMerger.margeEventTeam_B(basketballBest.team, stageIndex)
                        : DetailBestMerger.margeEventPlayer_B(basketballBest.player, stageIndex);
                break;
            case BASKETBALL_TEAM:
                list = DetailBestMerger.margeTeam_B(basketballTeamBest, stageIndex);
                break;
            case FOOTBALL_TEAM:
                // A football team has only player lists; margeEventPlayer gets 1 here and 0 for a
                // competition's players.
                list = footballBest == null ? null : DetailBestMerger.margeEventPlayer(1, footballBest.getPlayer());
                break;
            default:
                list = footballBest == null ? null : showTeams
                        ? DetailBestMerger.margeEventTeam(footballBest.getTeam())
                        : DetailBestMerger.margeEventPlayer(0, footballBest.getPlayer());
                break;
        }
        categories.clear();
        if (list != null) {
            categories.addAll(list);
        }
        // With no categories, both adapters are still notified so stale rows disappear, and the
        // empty state is shown.
        if (categories.isEmpty()) {
            leftAdapter.notifyDataSetChanged();
            rankingAdapter.notifyDataSetChanged();
            mLoadingLayout.showEmpty();
            return;
        }
        mLoadingLayout.showContent();
        // Clamped to the last category: with 3 categories a stored index of 5 becomes 2.
        selectCategory(Math.min(categoryIndex, categories.size() - 1));
    }

    private void selectCategory(int index) {
        categoryIndex = index;
        // Exactly one category carries the current flag, which LeftAdapter reads for text colour
        // and background.
        for (int i = 0; i < categories.size(); i++) {
            categories.get(i).setCurrentItem(i == index);
        }
        leftAdapter.notifyDataSetChanged();
        // The right list is notified too, since currentRanking now returns the new category's
        // list.
        rankingAdapter.notifyDataSetChanged();
    }

    private List<BestRankingData> currentRanking() {
        // An index outside the list gives null, which RankingAdapter counts as zero rows.
        if (categoryIndex < 0 || categoryIndex >= categories.size()) {
            return null;
        }
        return categories.get(categoryIndex).getList();
    }

    private void openRow(BestRankingData row) {
        // A row with an empty id opens nothing.
        if (!CommonUtils.StringNotNull(row.getId())) {
            return;
        }
        // The sport id sent to the detail page: "2" for both basketball kinds, "1" for football.
        String sportId = isBasketball() ? "2" : "1";
        // Type 1 rows are players; every other type opens a team page, which also gets the
        // competition id or an empty string.
        if (row.getType() == 1) {
            startClass(R.string.PlayerDetailActivity, IntentUtils.getHashObj("player_id", row.getId(), "sport_id", sportId));
        } else {
            startClass(R.string.TeamDetailActivity, IntentUtils.getHashObj("team_id", row.getId(), "sport_id", sportId,
                    "event_id", eventId == null ? "" : eventId));
        }
    }

    /**
     * The categories.
     */
    private class LeftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each category is a plain 44 dp TextView built in code; no layout file is inflated.
            TextView textView = new TextView(parent.getContext());
            textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dip2px(44)));
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(12);
            return new RecyclerView.ViewHolder(textView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            DetailBestListLeftData data = categories.get(position);
            TextView textView = (TextView) holder.itemView;
            textView.setText(data.getName());
            textView.setTextColor(UIUtils.getColor(data.isCurrentItem() ? R.color.color_txt_highlight : R.color.color_txt_2));
            textView.setBackgroundColor(UIUtils.getColor(data.isCurrentItem() ? R.color.white : R.color.color_page_bg));
            // The position is read when the tap happens, not at bind time, so it stays correct
            // after the list changes.
            textView.setOnClickListener(v -> selectCategory(holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return categories.size();
        }
    }

    /**
     * The chosen category's ranking: its header row, then the players or teams.
     */
    private class RankingAdapter extends RecyclerView.Adapter<RankingHolder> {

        @NonNull
        @Override
        public RankingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RankingHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_score_table, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RankingHolder holder, int position) {
            // Position 0 of a ranking list is its header row and binds as one; the rest are
            // players or teams.
            holder.bind(currentRanking().get(position), position == 0);
        }

        @Override
        public int getItemCount() {
            List<BestRankingData> list = currentRanking();
            return list == null ? 0 : list.size();
        }
    }

    private class RankingHolder extends RecyclerView.ViewHolder {
        final TextView tvRank;
        final ImageView ivLogo;
        final TextView tvName;
        final TextView tvThird;
        final TextView tvLast;

        RankingHolder(@NonNull View itemView) {
            super(itemView);
            tvRank = itemView.findViewById(R.id.tv_rank);
            ivLogo = itemView.findViewById(R.id.iv_team_logo);
            tvName = itemView.findViewById(R.id.tv_team);
            tvThird = itemView.findViewById(R.id.tv_data2);
            tvLast = itemView.findViewById(R.id.tv_data4);
            // The shared score-table row has four data columns; this table uses only the second
            // and fourth.
            itemView.findViewById(R.id.tv_data1).setVisibility(View.GONE);
            itemView.findViewById(R.id.tv_data3).setVisibility(View.GONE);
        }

        void bind(BestRankingData row, boolean header) {
            // The current category supplies the column visibility, with separate arrays for header
            // and rows; index 2 governs the third column.
            DetailBestListLeftData category = categories.get(categoryIndex);
            // The columns the category shows: header (rank, -, third, last), rows (rank, name,
            // third, third image, last).
            int[] visibility = header ? category.getTitleVisibility() : category.getItemVisibility();
            tvRank.setText(row.getRanking());
            if (header) {
                // The header row has no logo, no name and no click action.
                ivLogo.setVisibility(View.GONE);
                tvName.setText("");
                tvThird.setText(row.getThirdData());
                tvThird.setVisibility(visibility[2]);
                itemView.setOnClickListener(null);
            } else {
                ivLogo.setVisibility(View.VISIBLE);
                GlideUtil.loadImage(getContext(), row.getImage(), ivLogo, R.drawable.layout_image_placeholder);
                tvName.setText(row.getName());
                // A null third value on a data row shows as empty text.
                tvThird.setText(row.getThirdData() == null ? "" : row.getThirdData());
                tvThird.setVisibility(visibility[2]);
                // The row object is captured so a tap opens the row bound here, not one bound
                // later to a recycled view.
                itemView.setOnClickListener(v -> openRow(row));
            }
            tvLast.setText(row.getLastData());
        }
    }
}
