/*
 * Lists prize draws with a live countdown in each row. Every bound row registers a listener on one
 * shared CountDownHelper, and changeDataUi drops all listeners and restarts the count from 0 when
 * new data arrives. Each tick passes elapsed seconds, and the row shows countdown_time minus
 * elapsed. When that reaches zero the item is removed from mData, and an empty list makes the
 * fragment's loading layout show its empty state. Tapping a row opens the draw's live room when
 * the context is a LivePlayActivity.
 */
package live.wildfire.chat.kit.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import live.feiqiu.top.R;
import live.renren.top.app.live.LivePlayActivity;
import live.renren.top.app.live.PrizeDrawTabFragment;
import live.renren.top.kit.base.SimpleAdapter3;
import live.renren.top.kit.base.ViewHolder;
import live.renren.top.kit.bean.PrizeDrawInfoData;
import live.renren.top.kit.interfaces.SucceedCallBackListener;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CountDownHelper;
import live.renren.top.kit.utils.DateUtils;
import live.renren.top.kit.widgets.LoadingLayout;

public class PrizeDrawInfoAdapter extends SimpleAdapter3<PrizeDrawInfoData> {
    CountDownHelper countDownHelper;
    PrizeDrawTabFragment fragment;
    /**
     * Latest token per holder, with weak keys. A recycled holder gets a new token on each bind, so
     * listeners from earlier binds stop writing to its text.
     */
    Map<ViewHolder, Object> boundTokens = new WeakHashMap<>();

    public PrizeDrawInfoAdapter(Context mContext, List<PrizeDrawInfoData> list, PrizeDrawTabFragment fragment) {
        super(mContext, list, R.layout.item_prize_draw_info);
        this.fragment = fragment;
        countDownHelper = new CountDownHelper();
    }

    @Override
    public void changeDataUi(List<PrizeDrawInfoData> content) {
        super.changeDataUi(content);
        // Old listeners are dropped before restarting, so items from the previous data stop
        // ticking, and elapsed counts again from 0.
        countDownHelper.removeAllListener();
        countDownHelper.startCountUp(0);
    }

    @Override
    public void convert(final ViewHolder holder, final PrizeDrawInfoData item, final int position) {

        holder.loadImHeadImage(R.id.anchorPortrait_IM, item.getPortrait());
        holder.setText(R.id.anchorName_TV, item.getUser_nickname());
        holder.setText(R.id.prizeInfo_TV, item.getDraw_name());
        String s = "";
        // Type 1 gets a space and a lowercase gold coin label, type 2 the securities label, and
        // any other type no label, giving text such as label + "*3" + the piece suffix.
        if (item.getType() == 1) {
            s = UIUtils.getSpace() + UIUtils.getString(R.string.gold_coin).toLowerCase();
        } else if (item.getType() == 2) {
            s = UIUtils.getString(R.string.securities_bracket_en);
        }
        holder.setText(R.id.prizeNum_TV, s + "*" + item.getCopies() + UIUtils.getString(R.string.pice));

        holder.setText(R.id.time_TV, "" + DateUtils.converTimeToHour_1(item.getCountdown_time()));
        holder.setOnClickListener(com.king.zxing.R.id.rootView, (view) -> {
            if (mContext instanceof LivePlayActivity) {
                ((LivePlayActivity) mContext).gotoLiveRoom(item.getRoom_id());
            }
        });

        // New identity for this bind: only the listener whose token is still mapped to the holder
        // may update its time text.
        final Object token = new Object();
        boundTokens.put(holder, token);
        countDownHelper.addListener(new SucceedCallBackListener<Integer>() {
            @Override
            public void succeedCallBack(@Nullable Integer elapsed) {
                if (anInterface != null && anInterface.getActivity() != null) {
                    anInterface.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Example: countdown_time 90 and elapsed 30 show 60 seconds; at
                            // elapsed 90 the result is 0 and the row is removed.
                            int lastSeconds = item.getCountdown_time() - elapsed;
                            if (lastSeconds > 0) {
                                if (boundTokens.get(holder) == token) {
                                    holder.setText(R.id.time_TV, DateUtils.converTimeToHour_1(lastSeconds));
                                }
                            } else {
                                // At zero the row holding this item is removed; an item no longer
                                // in the list is skipped.
                                int index = mData.indexOf(item);
                                if (index >= 0) {
                                    mData.remove(index);
                                    notifyItemRemoved(index);

                                }
                                // Runs after each removal attempt, so the empty state appears once
                                // the last row is gone.
                                if (mData == null || mData.size() < 1) {
                                    LoadingLayout mLoadingLayout = fragment.mLoadingLayout;
                                    if (mLoadingLayout != null) {
                                        mLoadingLayout.showEmpty();
                                    }
                                }
                            }
                        }
                    });

                }


            }


        });
    }


}
