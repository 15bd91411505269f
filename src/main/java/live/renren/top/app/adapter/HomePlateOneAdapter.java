package live.renren.top.app.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import live.renren.top.R;
import live.renren.top.app.base.RRActivity;
import live.renren.top.kit.base.ViewHolder;
import live.renren.top.kit.bean.HomePlateData;
import live.renren.top.kit.bean.MainHomeData;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.glide.GlideUtil;
import live.renren.top.kit.utils.glide.RoundCornersTransformation;
import live.renren.top.kit.widgets.multiitemtype.base.ItemViewDelegate;

/**
 * A row of a home plate of style 1 (MainHomeData.Type.HOME_PLATE_ONE): two live-room cards side
 * by side (cover, anchor tag, title, anchor name, heat, live mark), the plate's title above its
 * first row. A card opens its live room; a short last row leaves its second place empty.
 */
public class HomePlateOneAdapter implements ItemViewDelegate<MainHomeData> {

    private final Context context;
    private final RoundCornersTransformation transformation;

    public HomePlateOneAdapter(Context context) {
        this.context = context;
        this.transformation = new RoundCornersTransformation(context, UIUtils.dip2px(context, 5f), RoundCornersTransformation.CornerType.TOP);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.home_data_item;
    }

    @Override
    public boolean isForViewType(MainHomeData item, int position) {
        return item != null && item.getItemTypes() == MainHomeData.Type.HOME_PLATE_ONE.getKey();
    }

    @Override
    public void convert(ViewHolder holder, MainHomeData data, int position) {
        bindTitle(holder, data);
        List<HomePlateData.RoomsBean> rooms = data.getCommPlateList();
        HomePlateData.RoomsBean left = rooms != null && rooms.size() > 0 ? rooms.get(0) : null;
        HomePlateData.RoomsBean right = rooms != null && rooms.size() > 1 ? rooms.get(1) : null;
        bindRoom(holder, left, R.id.item_1, R.id.image_1, R.id.iv_anchor_tag_l, R.id.title_1, R.id.name_1, R.id.hot_1, R.id.isInLive_1);
        bindRoom(holder, right, R.id.item_2, R.id.image_2, R.id.iv_anchor_tag_r, R.id.title_2, R.id.name_2, R.id.hot_2, R.id.isInLive_2);
    }

    /**
     * The plate's title, shown over the plate's first row only.
     */
    private void bindTitle(ViewHolder holder, MainHomeData data) {
        TextView title = holder.itemView.findViewWithTag(HomePlateOneAdapter.class);
        boolean show = data.isNeedPlateTitle() && data.getPlateBean() != null && CommonUtils.StringNotNull(data.getPlateBean().getName());
        if (title == null) {
            if (!show || !(holder.itemView instanceof ViewGroup)) {
                return;
            }
            title = new TextView(holder.itemView.getContext());
            title.setTag(HomePlateOneAdapter.class);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            title.setTextColor(UIUtils.getColor(R.color.color_txt_1));
            title.getPaint().setFakeBoldText(true);
            int padding = UIUtils.dip2px(12);
            title.setPadding(padding, padding, padding, UIUtils.dip2px(6));
            ((ViewGroup) holder.itemView).addView(title, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        title.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            title.setText(data.getPlateBean().getName());
        }
    }

    private void bindRoom(ViewHolder holder, HomePlateData.RoomsBean room, int itemId, int imageId, int tagId,
                          int titleId, int nameId, int hotId, int liveId) {
        View item = holder.getView(itemId);
        if (room == null) {
            item.setVisibility(View.INVISIBLE);
            item.setOnClickListener(null);
            return;
        }
        item.setVisibility(View.VISIBLE);
        String cover = CommonUtils.StringNotNull(room.getScreenshot_url()) ? room.getScreenshot_url() : room.getCover();
        GlideUtil.loadRoundedImage(context, cover, (ImageView) holder.getView(imageId), transformation, R.drawable.bg_home_default_match);
        GlideUtil.loadImage(room.getLabel_url(), (ImageView) holder.getView(tagId), R.drawable.ic_toumingtu_head);
        holder.setText(titleId, room.getRoom_title());
        holder.setText(nameId, room.getUser_nickname());
        holder.setText(hotId, CommonUtils.convertNumber(room.getHot()));
        holder.setVisible(liveId, room.getRoom_status() == 2);
        item.setOnClickListener(v -> {
            if (CommonUtils.isFastClick()) {
                return;
            }
            Context viewContext = v.getContext();
            if (viewContext instanceof RRActivity) {
                ((RRActivity) viewContext).gotoLiveRoom(room.getRoom_id(), room.getMatch_id(), room.getSport_id());
            }
        });
    }
}
