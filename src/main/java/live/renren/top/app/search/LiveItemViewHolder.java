/*
 * Binds one list row holding two live-room cards from a LiveItemData whose map is keyed 0 for the
 * left card and 1 for the right. Each card shows a cover image, label badge, room title, nickname,
 * formatted heat number and a live indicator. Cover images use one top-rounded transformation
 * built in the constructor, and setImage chooses which screenshot URL to load.
 */
package live.renren.top.app.search;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Map;

import live.renren.top.R;
import live.renren.top.app.commonData.CommData;
import live.renren.top.app.commonData.CommDataViewHolder;
import live.renren.top.kit.bean.LiveItemData;
import live.renren.top.kit.bean.LiveItemOneData;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.glide.GlideUtil;
import live.renren.top.kit.utils.glide.RoundCornersTransformation;

public class LiveItemViewHolder extends CommDataViewHolder {
    RoundCornersTransformation transformation;
    Resources resources;

    @BindView(R.id.item_1)
    LinearLayout item_1;
    @BindView(R.id.item_2)
    LinearLayout item_2;
    @BindView(R.id.image_1)
    ImageView image_1;
    @BindView(R.id.image_2)
    ImageView image_2;
    @BindView(R.id.iv_anchor_tag_l)
    ImageView iv_anchor_tag_l;
    @BindView(R.id.iv_anchor_tag_r)
    ImageView iv_anchor_tag_r;
    @BindView(R.id.title_1)
    TextView title_1;
    @BindView(R.id.title_2)
    TextView title_2;
    @BindView(R.id.name_1)
    TextView name_1;
    @BindView(R.id.name_2)
    TextView name_2;
    @BindView(R.id.hot_1)
    TextView hot_1;
    @BindView(R.id.hot_2)
    TextView hot_2;
    @BindView(R.id.isInLive_1)
    View isInLive_1;
    @BindView(R.id.isInLive_2)
    View isInLive_2;

    public LiveItemViewHolder(@NonNull Context context, RecyclerView.Adapter adapter, View itemView) {
        super(context, adapter, itemView);
        ButterKnife.bind(this, itemView);
        // 5dp radius on the top corners only. It is created once and reused for both cards on
        // every bind.
        transformation = new RoundCornersTransformation(context, UIUtils.dip2px(context, 5f), RoundCornersTransformation.CornerType.TOP);
    }

    private void setImage(LiveItemOneData data, ImageView imageView) {
        int status = data.getStatus();
        String imgUrl = data.getScreenshot_url();
        // A room's own screenshot wins. Without one, the match screenshot is used only when status
        // is 1; otherwise the empty URL lets the default match background show. Example: an empty
        // screenshot with status 0 loads an empty URL.
        if (!CommonUtils.StringNotNull(imgUrl)) {
            imgUrl = data.getMatch_screenshot_url();
            imgUrl = status == 1 ? imgUrl : "";
        }
        GlideUtil.loadRoundedImage(context, imgUrl, imageView, transformation, R.drawable.bg_home_default_match);
    }

    @Override
    protected void onBind(CommData data) {
        resources = context.getResources();
        LiveItemData liveItemData = (LiveItemData) data;
        Map<Integer, LiveItemOneData> map = liveItemData.getData();
        LiveItemOneData data1 = map.get(0);
        if (data1 != null) {
            this.setImage(data1,image_1);
            // A missing label shows ic_toumingtu_head as placeholder.
            GlideUtil.loadImage(data1.getLabel_url(), iv_anchor_tag_l, R.drawable.ic_toumingtu_head);
            title_1.setText(data1.getRoom_title());
            name_1.setText(data1.getUser_nickname());
            hot_1.setText(CommonUtils.convertNumber(data1.getHeat_number()));
            // Status 1 is the only value that shows the live indicator; any other value hides it.
            if (data1.getStatus() == 1) {
                isInLive_1.setVisibility(View.VISIBLE);
            } else {
                isInLive_1.setVisibility(View.GONE);
            }
        }
        LiveItemOneData data2 = map.get(1);
        if (data2 != null) {
            // Made visible again because a recycled holder may have hidden it on an earlier bind.
            item_2.setVisibility(View.VISIBLE);
            this.setImage(data2,image_2);
            GlideUtil.loadImage(data2.getLabel_url(), iv_anchor_tag_r, R.drawable.ic_toumingtu_head);
            title_2.setText(data2.getRoom_title());
            name_2.setText(data2.getUser_nickname());
            hot_2.setText(CommonUtils.convertNumber(data2.getHeat_number()));
            if (data2.getStatus() == 1) {
                isInLive_2.setVisibility(View.VISIBLE);
            } else {
                isInLive_2.setVisibility(View.GONE);
            }
        } else {
            // INVISIBLE rather than GONE keeps the right slot's layout space when the row has only
            // one card.
            item_2.setVisibility(View.INVISIBLE);
        }
    }
}
