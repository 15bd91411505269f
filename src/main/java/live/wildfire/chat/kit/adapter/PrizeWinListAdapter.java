/*
 * Lists prize winners, binding each winner's portrait and nickname into an item_prize_win row,
 * with no click handling.
 */
package live.wildfire.chat.kit.adapter;

import android.content.Context;

import java.util.List;

import live.feiqiu.top.R;
import live.renren.top.kit.base.SimpleAdapter3;
import live.renren.top.kit.base.ViewHolder;
import live.renren.top.kit.bean.PrizeDrawWinnerData;

public class PrizeWinListAdapter extends SimpleAdapter3<PrizeDrawWinnerData> {
    public PrizeWinListAdapter(Context mContext, List<PrizeDrawWinnerData> list) {
        super(mContext, list, R.layout.item_prize_win);
    }

    @Override
    public void convert(final ViewHolder holder, final PrizeDrawWinnerData item, final int position) {
        holder.loadImHeadImage(R.id.userPortrait_IM, item.getPortrait());
        holder.setText(R.id.userName_TV, item.getUser_nickname());

    }


}
