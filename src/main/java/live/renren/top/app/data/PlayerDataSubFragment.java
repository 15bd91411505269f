/*
 * Turns one PlayerDataInfo row into five labelled stat groups and hands each group to its own
 * PlayerDataItemView. The owner stores the row with setData(PlayerDataInfo). refresh then runs the
 * private setData(), which builds each list of label/value pairs and passes it on with a section
 * title. Most values divide a raw total by row.court through ArithUtils.div with scale 1. Rates
 * multiply by 100 first and get a "%" suffix, and nothing is fetched here.
 */
package live.renren.top.app.data;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import live.renren.top.R;
import live.renren.top.app.base.PageBaseFragment;
import live.renren.top.kit.bean.PlayerDataInfo;
import live.renren.top.kit.bean.PlayerInfoItemData;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.ArithUtils;
import live.renren.top.kit.widgets.PlayerDataItemView;

public class PlayerDataSubFragment extends PageBaseFragment {

    /**
     * Source of every figure. It stays null until setData(PlayerDataInfo) is called, and while it
     * is null or has no list, refresh leaves the five views untouched.
     */
    private PlayerDataInfo dataInfo;
    @BindView(R.id.dataItemView_1)
    PlayerDataItemView dataItemView_1;
    @BindView(R.id.dataItemView_2)
    PlayerDataItemView dataItemView_2;
    @BindView(R.id.dataItemView_3)
    PlayerDataItemView dataItemView_3;
    @BindView(R.id.dataItemView_4)
    PlayerDataItemView dataItemView_4;
    @BindView(R.id.dataItemView_5)
    PlayerDataItemView dataItemView_5;

    @Override
    protected void afterViews() {
        isReload = true;
    }

    /**
     * Left empty because this page requests nothing itself; it shows only what
     * setData(PlayerDataInfo) stored.
     */
    @Override
    protected void loadData() {}

    @Override
    public void refresh(boolean show) {
        // The base refresh runs first and the stored row is rendered after it, so calling refresh
        // again after a new setData redraws all five groups.
        super.refresh(show);
        setData();
    }

    /**
     * Builds the groups in display order (season, attack, passing, defense, other). Each list is
     * created anew on every call.
     */
    private void setData() {
        if (dataInfo != null && dataInfo.getList() != null) {
            PlayerDataInfo.Row row = dataInfo.getList();

            List<PlayerInfoItemData> list1 = new ArrayList<>();
            // Pairs two raw counts with no division: court 20 and first 15 show as "20/15".
            list1.add(new PlayerInfoItemData(UIUtils.getString(R.string.appearance_first_publish), row.court + "/" + row.first));
            // Shows the total, then penalties in brackets, then goals per court: 12 goals with 3
            // penalties over 20 gives "12(3)/" followed by ArithUtils.div(12, 20, 1).
            list1.add(new PlayerInfoItemData(UIUtils.getString(R.string.goal_per), row.goals + "(" + row.penalty + ")/" + ArithUtils.div(row.goals, row.court, 1)));
            list1.add(new PlayerInfoItemData(UIUtils.getString(R.string.assist_per), row.assists + "/" + ArithUtils.div(row.assists, row.court, 1)));
            list1.add(new PlayerInfoItemData(UIUtils.getString(R.string.average_time_per_game), ArithUtils.div(row.minutes_played, row.court, 1) + ""));
            dataItemView_1.setData(UIUtils.getString(R.string.season_data), list1);

            List<PlayerInfoItemData> list2 = new ArrayList<>();
            // Minutes per goal divides by row.goals, not row.court, so this figure follows the
            // goal count rather than the games.
            list2.add(new PlayerInfoItemData(UIUtils.getString(R.string.time_spent_per_ball), ArithUtils.div(row.minutes_played, row.goals, 1) + ""));
            list2.add(new PlayerInfoItemData(UIUtils.getString(R.string.shots_per_game), ArithUtils.div(row.shots, row.court, 1) + ""));
            list2.add(new PlayerInfoItemData(UIUtils.getString(R.string.shots_on_target_per_game), ArithUtils.div(row.shots_on_target, row.court, 1) + ""));//场均射正
            list2.add(new PlayerInfoItemData(UIUtils.getString(R.string.average_successful), ArithUtils.div(row.dribble_succ, row.court, 1) + ""));
            // Multiplying successes by 100 before dividing by attempts gives a percentage instead
            // of a fraction. For example, 30 of 50 becomes div(3000, 50, 1), i.e. 60, shown as
            // "60%". The 1v1 and pass rates follow the same pattern.
            list2.add(new PlayerInfoItemData(UIUtils.getString(R.string.average_successful_rate), ArithUtils.div(row.dribble_succ * 100, row.dribble, 1) + "%"));
            list2.add(new PlayerInfoItemData(UIUtils.getString(R.string.average_1v1), ArithUtils.div(row.duels_won, row.court, 1) + ""));//场均1V1
            list2.add(new PlayerInfoItemData(UIUtils.getString(R.string.average_1v1_rate), ArithUtils.div(row.duels_won * 100, row.duels, 1) + "%"));
            list2.add(new PlayerInfoItemData(UIUtils.getString(R.string.offside), ArithUtils.div(row.offsides, row.court, 1) + ""));
            dataItemView_2.setData(UIUtils.getString(R.string.attack), list2);

            List<PlayerInfoItemData> list3 = new ArrayList<>();
            list3.add(new PlayerInfoItemData(UIUtils.getString(R.string.key_pass), ArithUtils.div(row.key_passes, row.court, 1) + ""));
            list3.add(new PlayerInfoItemData(UIUtils.getString(R.string.successful_pass), ArithUtils.div(row.passes_accuracy, row.court, 1) + ""));
            list3.add(new PlayerInfoItemData(UIUtils.getString(R.string.successful_pass_rate), ArithUtils.div(row.passes_accuracy * 100, row.passes, 1) + "%"));
            list3.add(new PlayerInfoItemData(UIUtils.getString(R.string.successful_long_passes), ArithUtils.div(row.long_balls_accuracy, row.court, 1) + ""));
            // Long-ball and cross rates divide at scale 4 and then pass the result through
            // ArithUtils.formatDouble with 1. The other rates use scale 1 in the division
            // directly.
            list3.add(new PlayerInfoItemData(UIUtils.getString(R.string.successful_long_passes_rate), ArithUtils.formatDouble(ArithUtils.div(row.long_balls_accuracy * 100, row.long_balls, 4), 1) + "%"));
            list3.add(new PlayerInfoItemData(UIUtils.getString(R.string.successful_crosses), ArithUtils.div(row.crosses_accuracy, row.court, 1) + ""));
            list3.add(new PlayerInfoItemData(UIUtils.getString(R.string.successful_crosses_rate), ArithUtils.formatDouble(ArithUtils.div(row.crosses_accuracy * 100, row.crosses, 4), 1) + "%"));
            dataItemView_3.setData(UIUtils.getString(R.string.pass_the_ball), list3);

            List<PlayerInfoItemData> list4 = new ArrayList<>();
            list4.add(new PlayerInfoItemData(UIUtils.getString(R.string.steal), ArithUtils.div(row.tackles, row.court, 1) + ""));
            list4.add(new PlayerInfoItemData(UIUtils.getString(R.string.intercept), ArithUtils.div(row.interceptions, row.court, 1) + ""));
            list4.add(new PlayerInfoItemData(UIUtils.getString(R.string.block_), ArithUtils.div(row.blocked_shots, row.court, 1) + ""));
            list4.add(new PlayerInfoItemData(UIUtils.getString(R.string.rescue), ArithUtils.div(row.clearances, row.court, 1) + ""));
            dataItemView_4.setData(UIUtils.getString(R.string.defense), list4);

            List<PlayerInfoItemData> list5 = new ArrayList<>();
            // Cards are shown as raw totals; the rest of this group are per-court averages.
            list5.add(new PlayerInfoItemData(UIUtils.getString(R.string.yellow_card), row.yellow_cards + ""));
            list5.add(new PlayerInfoItemData(UIUtils.getString(R.string.red_card), row.red_cards + ""));
            list5.add(new PlayerInfoItemData(UIUtils.getString(R.string.miss), ArithUtils.div(row.poss_losts, row.court, 1) + ""));
            list5.add(new PlayerInfoItemData(UIUtils.getString(R.string.fouls), ArithUtils.div(row.fouls, row.court, 1) + ""));
            list5.add(new PlayerInfoItemData(UIUtils.getString(R.string.be_fouled), ArithUtils.div(row.was_fouled, row.court, 1) + ""));
            dataItemView_5.setData(UIUtils.getString(R.string.other), list5);

        }
    }


    @Override
    public int getViewId() {
        return R.layout.competition_player_data_list_layout;
    }

    /**
     * Only stores the row. Nothing appears until refresh renders it through the private setData().
     */
    public void setData(PlayerDataInfo dataInfo) {
        this.dataInfo = dataInfo;
    }

}
