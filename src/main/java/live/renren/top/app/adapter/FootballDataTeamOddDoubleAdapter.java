/*
 * Shows a team table of matches, odd and even counts and their rates as percentages, and the first
 * row is a sortable header. Tapping the odd-rate or even-rate header cell sets clickType and swaps
 * the arrow icons. sort then reorders dataList with a comparator that reads clickType and rebinds
 * all rows. updateBottomPresenter hides the bottom presenter view when the presenter is set and
 * whenever notifyUpdateInfo runs.
 */
package live.renren.top.app.adapter;

import android.content.Context;
import android.view.View;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import live.renren.top.R;
import live.renren.top.kit.bean.FootballDataTeamOddDoubleBean;
import live.renren.top.kit.utils.ArithUtils;
import live.renren.top.kit.utils.CommonUtils;

public class FootballDataTeamOddDoubleAdapter extends FootballDataTabsAdapter<FootballDataTeamOddDoubleBean> {

    public FootballDataTeamOddDoubleAdapter(Context mContext, List<FootballDataTeamOddDoubleBean> dataList) {
        super(mContext, dataList);
    }

    /**
     * Reorders dataList in place using clickType as it is at call time, then calls
     * notifyDataSetChanged so the rows match the new order.
     */
    void sort() {
        Collections.sort(dataList, new Comparator<FootballDataTeamOddDoubleBean>() {
            @Override
            public int compare(FootballDataTeamOddDoubleBean o1, FootballDataTeamOddDoubleBean o2) {
                // 0/1: odd rate descending/ascending, 2/3: even rate descending/ascending
                if (o1 == null) return -1;
                if (o2 == null) return 1;
                if (clickType == 0 || clickType == 1) {
                    // A positive delta means o2 has the higher odd rate; e.g. o1 0.3 and o2 0.5
                    // give about 0.2, so mode 0 returns 1 and o1 sorts after o2.
                    double delta = o2.odd_rate - o1.odd_rate;
                    if (delta == 0.0) return 0;
                    if (clickType == 0) {
                        if (delta > 0) {
                            return 1;
                        } else {
                            return -1;
                        }
                    } else {
                        // Mode 1 returns the opposite signs, putting lower odd rates first.
                        if (delta > 0) {
                            return -1;
                        } else {
                            return 1;
                        }
                    }
                } else if (clickType == 2 || clickType == 3) {
                    // Same scheme on even_rate; taps on the llDoubleRate header cell set the modes
                    // 2 and 3 that select this branch.
                    double delta = o2.even_rate - o1.even_rate;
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
                // Other clickType values compare all pairs as equal, and the stable sort keeps the
                // current order.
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
    public void onBindContentHolder(FootballDataTeamOddDoubleBean bean, int pos, ContentHolder helper) {
        // Every content bean must be non-null, because the chain below calls bean.getTeam()
        // without a check; the background call gets the position and the list size.
        CommonUtils.setRecycleViewItemBackgroud(helper.itemView, pos, dataList.size());
        // pos doubles as the rank, so the first row under the header shows 1; both rates go
        // through ArithUtils.decimalsToPercent with 1 as the second argument.
        helper.setText(R.id.tvRank, String.valueOf(pos))
                .setText(R.id.tvTeamName, bean.getTeam())
                .setText(R.id.tvMatched, bean.getMatchNum())
                .setText(R.id.tvOdd, bean.getOdd())
                .setText(R.id.tvEven, bean.getEven())
                .setText(R.id.tvOddRate, ArithUtils.decimalsToPercent(Double.valueOf(bean.odd_rate), 1))
                .setText(R.id.tvEvenRate, ArithUtils.decimalsToPercent(Double.valueOf(bean.even_rate), 1));

    }

    @Override
    public void onBindHeadHolder(FootballDataTeamOddDoubleBean bean, int pos, HeadHolder helper) {
        // Mode 0 restores the default icons on every header bind; other modes keep the icons set
        // by the last tap.
        if (clickType == 0) {
            helper.setImageResource(R.id.ivOddRate, R.drawable.ic_common_rate_down);
            helper.setImageResource(R.id.ivDoubleRate, R.drawable.ic_common_rate_none);
        }
        helper.setViewOnclick(R.id.llOddRate, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An odd-rate tap toggles between 0 and 1; from even mode 2 or 3 it returns to 0,
                // which is descending.
                clickType = clickType == 0 ? 1 : 0;
                helper.setImageResource(R.id.ivDoubleRate, R.drawable.ic_common_rate_none);
                if (clickType == 0) {
                    helper.setImageResource(R.id.ivOddRate, R.drawable.ic_common_rate_down);
                } else if (clickType == 1) {
                    helper.setImageResource(R.id.ivOddRate, R.drawable.ic_common_rate_up);
                }
                sort();
            }
        });
        helper.setViewOnclick(R.id.llDoubleRate, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An even-rate tap goes to 2 from any mode except 2, where it goes to 3 for
                // ascending order.
                clickType = clickType == 2 ? 3 : 2;
                helper.setImageResource(R.id.ivOddRate, R.drawable.ic_common_rate_none);
                if (clickType == 2) {
                    helper.setImageResource(R.id.ivDoubleRate, R.drawable.ic_common_rate_down);
                } else if (clickType == 3) {
                    helper.setImageResource(R.id.ivDoubleRate, R.drawable.ic_common_rate_up);
                }
                sort();
            }
        });
    }

    @Override
    public int getContentResId() {
        return R.layout.item_football_data_team_odd_double_body;
    }

    @Override
    public int getHeadResId() {
        return R.layout.item_football_data_team_odd_double_head;
    }
}
