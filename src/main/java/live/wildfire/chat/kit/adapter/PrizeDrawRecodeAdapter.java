/*
 * Shows prize draw records: the host's name with a room suffix, creation time, prize and number of
 * copies. Tapping the winners label shows a progress dialog and requests the winner list for that
 * draw_id. On success the list and prize are wrapped in a PrizeDrawResultData and handed to
 * MyDialogManager. On failure the dialog closes and the server message is toasted.
 */
package live.wildfire.chat.kit.adapter;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.feiqiu.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.base.RRActivity;
import live.renren.top.kit.base.MyDialogManager;
import live.renren.top.kit.base.SimpleAdapter3;
import live.renren.top.kit.base.ViewHolder;
import live.renren.top.kit.bean.PrizeDrawRecordData;
import live.renren.top.kit.bean.PrizeDrawResultData;
import live.renren.top.kit.bean.PrizeDrawWinnerData;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.utils.MoneyUtils;

public class PrizeDrawRecodeAdapter extends SimpleAdapter3<PrizeDrawRecordData> {
    public PrizeDrawRecodeAdapter(Context mContext, List<PrizeDrawRecordData> list) {
        super(mContext, list, R.layout.item_prize_draw_record);
    }

    @Override
    public void convert(final ViewHolder holder, final PrizeDrawRecordData item, final int position) {

        holder.setText(R.id.anchorName_TV, item.getUser_nickname() + UIUtils.getString(R.string.live_room_title_fix));
        holder.setText(R.id.time_TV, item.getCreate_time() );
        // Type 1 is a gold coin amount formatted with commas by MoneyUtils and shows the gold coin
        // label; type 2 shows the name as-is with the securities label; other types change neither
        // text nor labels.
        if (item.getType() == 1) {
            final String draw_name = item.getDraw_name();
            holder.setText(R.id.prizeName_TV, MoneyUtils.addComma(draw_name));
            holder.setVisible(R.id.goldCoin_TV,true);
            holder.setVisible(R.id.securities_TV,false);
        }else if(item.getType() == 2){
            holder.setText(R.id.prizeName_TV, item.getDraw_name());

            holder.setVisible(R.id.goldCoin_TV,false);
            holder.setVisible(R.id.securities_TV,true);
        }
        // Asks for a new layout pass after the prize text changes.
        holder.getView(R.id.prizeName_TV).requestLayout();
        holder.setText(R.id.prizeNum_TV,UIUtils.getString(R.string.prize_num)+ item.getCopies());

        holder.setOnClickListener(R.id.winList_TV, (view) -> {
            // Requires the adapter's context to be an RRActivity, which provides the progress
            // dialog and toast.
            final RRActivity activity = (RRActivity) mContext;
            if (activity != null) {
                activity.showDialog();
                final Map<String, String> map = new HashMap<>();
                map.put("draw_id", item.getDraw_id());
                AppService.Instance().commonGetRequest(AppService.GET_PRIZE_WINNERS_LIST, map, new AppService.CommonCallback() {
                    @Override
                    public void onUiFailure(int code, String msg) {
                        if (activity != null) {
                            activity.closeDialog();
                            activity.toast(msg);
                        }
                    }

                    @Override
                    public void onUiSuccess(Object result) {
                        if (activity != null) {
                            activity.closeDialog();
                            // The response is parsed from its string form into a list of winners
                            // by HandlerJsonUtils.
                            List<PrizeDrawWinnerData> list = (List<PrizeDrawWinnerData>) HandlerJsonUtils.handlerJson(result.toString(), PrizeDrawWinnerData.class);

                            PrizeDrawResultData prizeDraw = new PrizeDrawResultData();
                            prizeDraw.showType = 0;
                            if (item.getType() == 1) {
                                final String draw_name = item.getDraw_name();
                                // A coin prize passes the raw draw_name as coin_num, without the
                                // commas added for the row text.
                                prizeDraw.setCoin_num(draw_name);

                            }else if(item.getType() == 2){
                                prizeDraw.setShop_title(item.getDraw_name());

                            }
                            prizeDraw.setType(item.getType());
                            prizeDraw.setPrizeWinnerlist(list);
                            // Queued with MyDialogManager at level THREE under the prize draw
                            // result key instead of being shown directly.
                            MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.prizeDrawResultDialog, prizeDraw);

                        }
                    }
                });
            }

        });
    }


}
