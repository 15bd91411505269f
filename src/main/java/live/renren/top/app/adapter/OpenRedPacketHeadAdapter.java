package live.renren.top.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import live.renren.top.R;
import live.renren.top.kit.base.ViewHolder;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.widgets.multiitemtype.base.ItemViewDelegate;
import live.wildfire.chat.kit.bean.OpenRedPackDetail;

/**
 * Head row (itemType 1) of an opened red packet: the sender's portrait and name, the wish, the
 * coins this user got (when any), and how much of the packet has been taken.
 */
public class OpenRedPacketHeadAdapter implements ItemViewDelegate<OpenRedPackDetail.ListBean> {

    private final Context context;

    public OpenRedPacketHeadAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_blank;
    }

    @Override
    public boolean isForViewType(OpenRedPackDetail.ListBean item, int position) {
        return item != null && item.getItemType() == 1;
    }

    @Override
    public void convert(ViewHolder holder, OpenRedPackDetail.ListBean item, int position) {
        LinearLayout content = getContent(holder);
        OpenRedPackDetail detail = item.getHeadData();
        if (detail == null) {
            return;
        }
        holder.loadImHeadImage(R.id.portrait, detail.getPortrait());
        TextView name = content.findViewById(R.id.name_TV);
        name.setText((detail.getNickname() == null ? "" : detail.getNickname()) + " " + UIUtils.getString(R.string.red_packet_u));
        TextView remark = content.findViewById(R.id.content_TV);
        remark.setText(detail.getRemark());
        remark.setVisibility(TextUtils.isEmpty(detail.getRemark()) ? View.GONE : View.VISIBLE);
        TextView coin = content.findViewById(R.id.num_TV);
        coin.setVisibility(detail.getMy_coin() > 0 ? View.VISIBLE : View.GONE);
        coin.setText(UIUtils.getString(R.string.gift_price_gold, detail.getMy_coin()));
        TextView summary = content.findViewById(R.id.time_TV);
        summary.setText(UIUtils.getString(R.string.already_get) + " " + detail.getReceive_num() + "/" + detail.getNum()
                + "，" + detail.getReceive_coin() + "/" + UIUtils.getString(R.string.gift_price_gold, detail.getCoin_num()));
    }

    /**
     * The row's views, made in the row's container the first time.
     */
    private LinearLayout getContent(ViewHolder holder) {
        LinearLayout content = holder.itemView.findViewWithTag(OpenRedPacketHeadAdapter.class);
        if (content != null) {
            return content;
        }
        content = new LinearLayout(context);
        content.setTag(OpenRedPacketHeadAdapter.class);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setPadding(0, UIUtils.dip2px(16), 0, UIUtils.dip2px(12));
        ImageView portrait = new ImageView(context);
        portrait.setId(R.id.portrait);
        content.addView(portrait, new LinearLayout.LayoutParams(UIUtils.dip2px(52), UIUtils.dip2px(52)));
        content.addView(text(R.id.name_TV, 16, R.color.color_txt_1));
        content.addView(text(R.id.content_TV, 13, R.color.color_txt_3));
        TextView coin = text(R.id.num_TV, 28, R.color.color_red_pack_tip);
        coin.getPaint().setFakeBoldText(true);
        content.addView(coin);
        TextView summary = text(R.id.time_TV, 12, R.color.color_txt_3);
        summary.setGravity(Gravity.START);
        LinearLayout.LayoutParams summaryParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        summaryParams.topMargin = UIUtils.dip2px(16);
        summary.setPadding(UIUtils.dip2px(16), 0, UIUtils.dip2px(16), 0);
        content.addView(summary, summaryParams);
        ViewGroup container = holder.getView(R.id.blank);
        container.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return content;
    }

    private TextView text(int id, int sizeSp, int color) {
        TextView textView = new TextView(context);
        textView.setId(id);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        textView.setTextColor(UIUtils.getColor(color));
        textView.setPadding(0, UIUtils.dip2px(4), 0, 0);
        return textView;
    }
}
