/*
 * Binds bet history rows, showing the theme, option, odds, stake, creation time and a result line
 * whose label, sign and colour follow the bet status, plus an appeal icon. Tapping the icon opens
 * the appeal view of the play window, but only when the context is a LivePlayActivity. While
 * binding, rows whose status is not 3 are stored in timeData under a key built from the quchai id
 * and the creation time. notifyData later copies fresh QuchaiListBean values into those stored
 * rows by quchai id and rebinds the list, and clearNotify empties the map.
 */
package live.wildfire.chat.kit.adapter;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import live.feiqiu.top.R;
import live.renren.top.app.live.LivePlayActivity;
import live.renren.top.kit.base.SimpleAdapter3;
import live.renren.top.kit.base.ViewHolder;
import live.renren.top.kit.bean.FunGameHistoryData;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.DateUtils;
import live.renren.top.kit.utils.FunGameOddsManager;
import live.renren.top.kit.utils.MoneyUtils;
import live.renren.top.kit.widgets.LivePlayWindowView;
import live.wildfire.chat.kit.bean.FunGameListData;

public class FunGameHistoryAdapter extends SimpleAdapter3<FunGameHistoryData> {
    /**
     * An insertion-ordered map from "quchaiId_createTime" to the bound row object, filled in
     * convert; a repeated key replaces the older row. Entries stay until clearNotify, so rows that
     * scrolled off screen keep receiving updates.
     */
    private LinkedHashMap<String, FunGameHistoryData> timeData = new LinkedHashMap<>();

    public FunGameHistoryAdapter(Context context, List<FunGameHistoryData> mData) {
        super(context, mData, R.layout.item_fun_game_history);
    }

    /**
     * When the context is not a LivePlayActivity, or its play window is null, the tap does
     * nothing.
     */
    private void goAppeal(FunGameHistoryData data) {
        if (mContext instanceof LivePlayActivity) {
            LivePlayWindowView livePlayWindowView = ((LivePlayActivity) mContext).livePlayWindow;
            if (livePlayWindowView != null) {
                livePlayWindowView.showFunGameAppeal(data, true);
            }
        }
    }

    public void clearNotify() {
        if (timeData != null) {
            timeData.clear();
        }
    }

    /**
     * Only rows already bound and stored in timeData can be updated. Each key is split on "_" and
     * its first part is looked up in data; for example, the key "a12_345" looks up "a12". When
     * either map is empty, no update and no rebind happen.
     */
    public void notifyData(LinkedHashMap<String, FunGameListData.QuchaiListBean> data) {
        if (CommonUtils.MapNotNull(data)) {
            if (CommonUtils.MapNotNull(timeData)) {

                for (Map.Entry<String, FunGameHistoryData> entry : timeData.entrySet()) {
                    if (entry != null) {
                        String key = entry.getKey();
                        if (CommonUtils.StringNotNull(key) && key.contains("_")) {
                            String[] strings = key.split("_");
                            FunGameListData.QuchaiListBean quchaiListBean = data.get(strings[0]);
                            FunGameHistoryData gameHistoryData = entry.getValue();
                            if (quchaiListBean != null && gameHistoryData != null) {
                                gameHistoryData.setNewData(quchaiListBean);
                            }
                        }
                    }
                }

                // One full rebind after every matching row has been updated.
                notifyDataSetChanged();
            }

        }
    }

    @Override
    public void convert(ViewHolder holder, FunGameHistoryData item, int position) {
        holder.setPadding(R.id.ll_fun_game_history_content, 20, 0, 20, 0);
        holder.setText(R.id.tv_fun_game_title, item.getTheme());
        int is_appeal = item.getIs_appeal();
        holder.setVisible(R.id.tv_has_appeal, is_appeal == 1);
        holder.setText(R.id.tv_home_name, item.getOption_name());
        // If the odds manager returns "-", a plain dash is shown; otherwise "@" is prefixed, so
        // "1.85" becomes "@1.85".
        String odds = FunGameOddsManager.getManager().getOdds(item.getOdds());
        holder.setText(R.id.tv_odds, "-".equals(odds) ? "-" : "@" + odds);
        holder.setText(R.id.tv_bet_gold_coin, MoneyUtils.rahToStrNum(item.getAmount()));
        // Statuses 1 and 3 show a "+" amount in red, status 2 a "-" amount in green, and any other
        // status shows just a dash; the appeal icon appears in statuses 1 to 3 only when is_appeal
        // is 0.
        switch (item.getBet_status()) {
            case 1:
                holder.setText(R.id.tv_profit_and_loss_status, UIUtils.getString(R.string.profit_and_loss));
                holder.setText(R.id.tv_profit_and_loss_num, "+" + MoneyUtils.rahToStrNum(item.getLoss_amount()));
                holder.setTextColor(R.id.tv_profit_and_loss_num, UIUtils.getColor(R.color.color_red));
                holder.setVisible(R.id.iv_appeal, item.getIs_appeal() == 0);
                break;
            case 2:

                holder.setText(R.id.tv_profit_and_loss_status, UIUtils.getString(R.string.profit_and_loss));
                holder.setText(R.id.tv_profit_and_loss_num, "-" + MoneyUtils.rahToStrNum(item.getLoss_amount()));
                holder.setTextColor(R.id.tv_profit_and_loss_num, UIUtils.getColor(R.color.color_green));
                holder.setVisible(R.id.iv_appeal, item.getIs_appeal() == 0);
                break;
            case 3:
                holder.setText(R.id.tv_profit_and_loss_status, UIUtils.getString(R.string.fun_game_flat_back));
                holder.setText(R.id.tv_profit_and_loss_num, "+" + MoneyUtils.rahToStrNum(item.getLoss_amount()));
                holder.setTextColor(R.id.tv_profit_and_loss_num, UIUtils.getColor(R.color.color_red));
                holder.setVisible(R.id.iv_appeal, item.getIs_appeal() == 0);
                break;
            default:
                holder.setText(R.id.tv_profit_and_loss_status, UIUtils.getString(R.string.profit_and_loss));
                holder.setText(R.id.tv_profit_and_loss_num, "-");
                holder.setTextColor(R.id.tv_profit_and_loss_num, UIUtils.getColor(R.color.color_txt_2));
                holder.setVisible(R.id.iv_appeal, false);
                break;

        }
        // Status 3 rows are never stored, so notifyData never updates them.
        if (item.getStatus() != 3) {
            timeData.put(item.getQuchai_id() + "_" + item.getCreate_time(), item);
        }
        holder.setText(R.id.tv_anchor_name, UIUtils.getString(R.string.anchor_colon) + item.getRoom_nickname());
        // The creation time is multiplied by 1000L, so the product is computed as a long before it
        // is formatted.
        holder.setText(R.id.tv_time, DateUtils.covertDateToString(item.getCreate_time() * 1000L, DateUtils.TIME_FORMAT_NORMAL_NOSS));

        // The listener is set again on every bind, so a recycled row always appeals its current
        // item.
        holder.setOnClickListener(R.id.iv_appeal, v -> {
            goAppeal(item);
        });

    }
}
