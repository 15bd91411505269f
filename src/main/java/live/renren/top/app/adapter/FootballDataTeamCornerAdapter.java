/*
 * Shows a team table of matches, corners and cards with their per-match averages, and the first
 * row is a sortable header. Tapping the corner-average or card-average header cell changes
 * clickType and the arrow icons. sort then reorders dataList with a comparator that reads
 * clickType and rebinds every row. updateBottomPresenter hides the bottom presenter view whenever
 * the presenter is set or notifyUpdateInfo runs.
 */
package live.renren.top.app.adapter;

import android.content.Context;
import android.view.View;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import live.renren.top.R;
import live.renren.top.kit.bean.FootballDataTeamCornerBean;
import live.renren.top.kit.utils.CommonUtils;

public class FootballDataTeamCornerAdapter extends FootballDataTabsAdapter<FootballDataTeamCornerBean> {
    public FootballDataTeamCornerAdapter(Context mContext, List<FootballDataTeamCornerBean> dataList) {
        super(mContext, dataList);
    }

    /**
     * Reorders dataList in place by the column and direction held in clickType at call time, then
     * calls notifyDataSetChanged, since Collections.sort does not notify the adapter.
     */
    void sort() {
        Collections.sort(dataList, new Comparator<FootballDataTeamCornerBean>() {
            @Override
            public int compare(FootballDataTeamCornerBean o1, FootballDataTeamCornerBean o2) {
                // 0/1: corner average descending/ascending, 2/3: card average descending/ascending
                if (o1 == null) return -1;
                if (o2 == null) return 1;
                if (clickType == 0 || clickType == 1) {
                    // o2 minus o1, so a positive delta means o2 has the larger average; e.g. o1
                    // 2.5 and o2 4.0 give 1.5, and mode 0 returns 1, placing o1 after o2 for
                    // descending order.
                    double delta = o2.corner_kick_avg - o1.corner_kick_avg;
                    if (delta == 0.0) return 0;
                    if (clickType == 0) {
                        if (delta > 0) {
                            return 1;
                        } else {
                            return -1;
                        }
                    } else {
                        // Mode 1 inverts the signs of mode 0, so the same pair returns -1 and the
                        // smaller average comes first.
                        if (delta > 0) {
                            return -1;
                        } else {
                            return 1;
                        }
                    }
                } else if (clickType == 2 || clickType == 3) {
                    // Same sign scheme as the corner branch, applied to card_avg: mode 2
                    // descending, mode 3 ascending.
                    double delta = o2.card_avg - o1.card_avg;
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
                // Any clickType outside 0 to 3 treats every pair as equal, and since
                // Collections.sort is stable the order stays as it was.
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
    public void onBindContentHolder(FootballDataTeamCornerBean bean, int pos, ContentHolder helper) {
        // Passes the row position and the list size to pick the row background.
        CommonUtils.setRecycleViewItemBackgroud(helper.itemView, pos, dataList.size());
        // Row 0 is the header, so the first content row shows rank 1; the averages are printed by
        // plain double-to-string conversion, e.g. 2.5 shows as "2.5".
        helper.setText(R.id.tvRank, String.valueOf(pos))
                .setText(R.id.tvTeamName, bean.getTeam())
                .setText(R.id.tvMatched, bean.getMatchNum())
                .setText(R.id.tvCornerKick, bean.getCornerKick())
                .setText(R.id.tvAverageGameCornerKick, bean.corner_kick_avg + "")
                .setText(R.id.tvPenaltyCard, bean.getCard())
                .setText(R.id.tvAverageGamePenaltyCard, bean.card_avg + "");

    }

    @Override
    public void onBindHeadHolder(FootballDataTeamCornerBean bean, int pos, HeadHolder helper) {

        // Icons are reset only in the default mode 0; in other modes the holder keeps the icons
        // its click handlers last set.
        if (clickType == 0) {
            helper.setImageResource(R.id.ivAverageGameCornerKick, R.drawable.ic_common_rate_down);
            helper.setImageResource(R.id.ivAverageGamePenaltyCard, R.drawable.ic_common_rate_none);
        }
        helper.setViewOnclick(R.id.llAverageGameCornerKick, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between 0 and 1 while sorting by corners; from card mode 2 or 3 it goes
                // to 0, which is descending.
                clickType = clickType == 0 ? 1 : 0;
                helper.setImageResource(R.id.ivAverageGamePenaltyCard, R.drawable.ic_common_rate_none);
                if (clickType == 0) {
                    helper.setImageResource(R.id.ivAverageGameCornerKick, R.drawable.ic_common_rate_down);
                } else if (clickType == 1) {
                    helper.setImageResource(R.id.ivAverageGameCornerKick, R.drawable.ic_common_rate_up);
                }
                sort();
            }
        });
        helper.setViewOnclick(R.id.llAverageGamePenaltyCard, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From corner mode 0 or 1, or from 3, this gives 2, descending by cards; only a
                // second tap while in 2 gives 3.
                clickType = clickType == 2 ? 3 : 2;
                helper.setImageResource(R.id.ivAverageGameCornerKick, R.drawable.ic_common_rate_none);
                if (clickType == 2) {
                    helper.setImageResource(R.id.ivAverageGamePenaltyCard, R.drawable.ic_common_rate_down);
                } else if (clickType == 3) {
                    helper.setImageResource(R.id.ivAverageGamePenaltyCard, R.drawable.ic_common_rate_up);
                }
                sort();
            }
        });
    }

    @Override
    public int getContentResId() {
        return R.layout.item_football_data_team_score_corner_body;
    }

    @Override
    public int getHeadResId() {
        return R.layout.item_football_data_team_score_corner_head;
    }
}
