package live.renren.top.app.adapter;

import android.app.Activity;
import android.widget.ImageView;

import java.util.List;

import live.renren.top.R;
import live.renren.top.app.base.RRActivity;
import live.renren.top.kit.base.SimpleAdapter3;
import live.renren.top.kit.base.ViewHolder;
import live.renren.top.kit.bean.SearchUserData;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.glide.GlideUtil;

/**
 * The home page's anchor ranking row: each anchor's portrait (with the live mark while live) and
 * name; a tap opens the anchor's live room.
 */
public class HomeAnchorRankingAdapter extends SimpleAdapter3<SearchUserData> {

    private final Activity activity;

    public HomeAnchorRankingAdapter(Activity activity, List<SearchUserData> data) {
        super(activity, data, R.layout.item_anchor_portrait);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder holder, SearchUserData item, int position) {
        GlideUtil.loadCircleImage(item.getPortrait(), (ImageView) holder.getView(R.id.iv_user_photo), R.drawable.ic_default_header);
        holder.setText(R.id.anchorName_TV, item.getShowName());
        holder.setVisible(R.id.isInLive, item.getStatus() == 2);
        holder.setRootOnClickListener(v -> {
            if (CommonUtils.isFastClick()) {
                return;
            }
            if (activity instanceof RRActivity) {
                ((RRActivity) activity).gotoLiveRoom(item.getChatroom_id());
            }
        });
    }
}
