/*
 * Shows a team table of matches, wins and losses with their win and lose rates as percentages, and
 * the first row is a sortable header. Tapping the win-rate or lose-rate header cell sets clickType
 * and the arrow icons. sort then reorders dataList with a comparator that reads clickType and
 * rebinds all rows. When MyApp.language is 1, both the header and content bindings widen the two
 * rate columns. updateBottomPresenter hides the bottom presenter view.
 */
package live.renren.top.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import live.renren.top.R;
import live.renren.top.app.MyApp;
import live.renren.top.kit.bean.FootballDataTeamLetTheBallBean;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.ArithUtils;
import live.renren.top.kit.utils.CommonUtils;

public class FootballDataTeamLetTheBallAdapter extends FootballDataTabsAdapter<FootballDataTeamLetTheBallBean> {
    public FootballDataTeamLetTheBallAdapter(Context mContext, List<FootballDataTeamLetTheBallBean> dataList) {
        super(mContext, dataList);
    }

    /**
     * Reorders dataList in place by win_rate or lose_rate, taking the direction from clickType,
     * then rebinds all rows because Collections.sort does not notify the adapter.
     */
    void sort() {
        Collections.sort(dataList, new Comparator<FootballDataTeamLetTheBallBean>() {
            @Override
            public int compare(FootballDataTeamLetTheBallBean o1, FootballDataTeamLetTheBallBean o2) {
                // 0/1: win rate descending/ascending, 2/3: lose rate descending/ascending
                if (o1 == null) return -1;
                if (o2 == null) return 1;
                if (clickType == 0 || clickType == 1) {
                    // A positive delta means o2 has the higher rate; e.g. o1 0.4 and o2 0.6 give
                    // about 0.2, so mode 0 returns 1 and o1 comes later, giving descending order.
                    double delta = o2.win_rate - o1.win_rate;
                    if (delta == 0.0) return 0;
                    if (clickType == 0) {
                        if (delta > 0) {
                            return 1;
                        } else {
                            return -1;
                        }
                    } else {
                        // Mode 1 flips the signs, so lower win rates come first.
                        if (delta > 0) {
                            return -1;
                        } else {
                            return 1;
                        }
                    }
                } else if (clickType == 2 || clickType == 3) {
                    // Lose-rate branch with the same sign scheme: 2 is descending, 3 is ascending.
                    double delta = o2.lose_rate - o1.lose_rate;
                    if (delta == 0.0) return 0;
                    if (clickType == 2) {
                        if (delta > 0) {
                            return 1;
                        } else {
                            return -1;
                        }
                    } else {
                        if (delta > 0) {
                            return -1;
                        } else {
                            return 1;
                        }
                    }
                }
                // Any other clickType compares every pair as equal, and the stable sort leaves the
                // order unchanged.
                return 0;
            }
        });
        notifyDataSetChanged();
    }

    @Override
    public void updateBottomPresenter() {
        bottomPresenter.setVisible(View.GONE);
    }

    @Override
    public void onBindContentHolder(FootballDataTeamLetTheBallBean bean, int pos, ContentHolder helper) {
        // Runs before the null check, so a null bean still gets its row background while its text
        // views are left as they were.
        CommonUtils.setRecycleViewItemBackgroud(helper.itemView, pos, dataList.size());

        if (bean == null) return;
        // pos is printed directly as the rank, so the first content row after the header shows 1;
        // both rates are passed to ArithUtils.decimalsToPercent with 1 as the second argument.
        helper.setText(R.id.tvRank, String.valueOf(pos))
                .setText(R.id.tvTeamName, bean.getTeam())
                .setText(R.id.tvMatched, bean.getMatchNum())
                .setText(R.id.tvWin, bean.getWin())
                .setText(R.id.tvLose, bean.getLose())
                .setText(R.id.tvWinRate, ArithUtils.decimalsToPercent(Double.valueOf(bean.win_rate), 1))
                .setText(R.id.tvLoseRate, ArithUtils.decimalsToPercent(Double.valueOf(bean.lose_rate), 1));

        // When language is 1 the two rate cells are set to 60dp each; for other values the widths
        // stay as they are.
        if (MyApp.language == 1) {
            View lpWinRate = helper.getView(R.id.tvWinRate);
            View lpLoseRate = helper.getView(R.id.tvLoseRate);
            ((LinearLayout.LayoutParams) lpWinRate.getLayoutParams()).width = UIUtils.dip2px(60.0F);
            ((LinearLayout.LayoutParams) lpLoseRate.getLayoutParams()).width = UIUtils.dip2px(60.0F);
        }


    }

    @Override
    public void onBindHeadHolder(FootballDataTeamLetTheBallBean bean, int pos, HeadHolder helper) {

        // Icons are reset only in mode 0, so after a tap the holder keeps whatever icons the click
        // handlers set.
        if (clickType == 0) {
            helper.setImageResource(R.id.ivWinRate, R.drawable.ic_common_rate_down);
            helper.setImageResource(R.id.ivLoseRate, R.drawable.ic_common_rate_none);
        }
        // For language 1 the header's win cell becomes 60dp and its lose cell 55dp, and both arrow
        // icons lose their left margin.
        if (MyApp.language == 1) {
            LinearLayout llWinRate = (LinearLayout) helper.getView(R.id.llWinRate);
            LinearLayout llLoseRate = (LinearLayout) helper.getView(R.id.llLoseRate);
            ((LinearLayout.LayoutParams) llWinRate.getLayoutParams()).width = UIUtils.dip2px(60.0F);
            ((LinearLayout.LayoutParams) llLoseRate.getLayoutParams()).width = UIUtils.dip2px(55.0F);
            ((LinearLayout.LayoutParams) helper.getView(R.id.ivWinRate).getLayoutParams()).leftMargin = 0;
            ((LinearLayout.LayoutParams) helper.getView(R.id.ivLoseRate).getLayoutParams()).leftMargin = 0;
        }

        helper.setViewOnclick(R.id.llWinRate, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A win-rate tap toggles between 0 and 1; from lose mode 2 or 3 it falls back to
                // 0, which is descending.
                clickType = clickType == 0 ? 1 : 0;
                helper.setImageResource(R.id.ivLoseRate, R.drawable.ic_common_rate_none);
                if (clickType == 0) {
                    helper.setImageResource(R.id.ivWinRate, R.drawable.ic_common_rate_down);
                } else if (clickType == 1) {
                    helper.setImageResource(R.id.ivWinRate, R.drawable.ic_common_rate_up);
                }
                sort();
            }
        });
        helper.setViewOnclick(R.id.llLoseRate, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From 0, 1 or 3 this gives 2, descending by lose rate; only a repeat tap while in
                // 2 gives 3.
                clickType = clickType == 2 ? 3 : 2;
                helper.setImageResource(R.id.ivWinRate, R.drawable.ic_common_rate_none);

                if (clickType == 2) {
                    helper.setImageResource(R.id.ivLoseRate, R.drawable.ic_common_rate_down);
                } else if (clickType == 3) {
                    helper.setImageResource(R.id.ivLoseRate, R.drawable.ic_common_rate_up);
                }
                sort();
            }
        });
    }

    @Override
    public int getContentResId() {
        return R.layout.item_football_data_team_let_the_ball_body;
    }

    @Override
    public int getHeadResId() {
        return R.layout.item_football_data_team_let_the_ball_head;
    }
}
