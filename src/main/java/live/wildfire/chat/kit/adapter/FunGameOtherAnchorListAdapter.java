/*
 * Lists other anchors' rooms that have a running game, with the top row used as a header. Position
 * 0 shows only the header view and gets no click listener, so its data item is never shown. Other
 * rows show the anchor's nickname, portrait and current join count, and report taps through the
 * listener passed to the constructor.
 */
package live.wildfire.chat.kit.adapter;

import android.content.Context;

import java.util.List;

import live.feiqiu.top.R;
import live.renren.top.kit.base.SimpleAdapter3;
import live.renren.top.kit.base.ViewHolder;
import live.renren.top.kit.interfaces.OnItemClickListener;
import live.renren.top.kit.third.utils.UIUtils;
import live.wildfire.chat.kit.bean.FunGameListData;

public class FunGameOtherAnchorListAdapter extends SimpleAdapter3<FunGameListData.RoomQuchaiBean> {


    public FunGameOtherAnchorListAdapter(Context context, List<FunGameListData.RoomQuchaiBean> mData, OnItemClickListener listener) {
        super(context, mData, R.layout.item_fun_game_other_anchor_list, listener);
    }

    @Override
    public void convert(ViewHolder holder, FunGameListData.RoomQuchaiBean item, int position) {

        if (position == 0) {
            //头部
            holder.setVisible(R.id.tv_head, true);
            holder.setVisible(R.id.rl_content, false);
        } else {
            holder.setVisible(R.id.tv_head, false);
            holder.setVisible(R.id.rl_content, true);
            holder.setText(R.id.tv_anchor_name, item.getUser_nickname());
            holder.setText(R.id.tv_join_num, String.format(UIUtils.getString(R.string.fun_game_join_num_now), item.getTotal_number()));
            holder.setCircleImageView(R.id.iv_anchor_photo, item.getPortrait());

            // The click passes the adapter position to the listener, counting the header row.
            holder.setRootOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            });
        }

    }
}
