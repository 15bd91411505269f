/*
 * Keeps its own copy of the gift list, which changeDataUi replaces before redrawing every row.
 * Each row gets its picture, name and price from SendGiftDataUtils by gift id; the row's
 * SendGiftData supplies only the selected flag and, in the bag, the count. A tap passes the
 * holder's current position to the listener as an index into the list last given to the adapter.
 */
package live.renren.top.app.sendgift;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import live.renren.top.R;
import live.renren.top.app.sendgift.bean.greedao.SendGiftData;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.glide.GlideUtil;

/**
 * The grid of one page of the gift panel: each gift's picture, name and price (gold on page 0,
 * diamonds on page 1) or, in the bag (page 2), how many the user has. The selected gift is
 * marked; taps go to the listener.
 */
public class SendGiftAdapter extends RecyclerView.Adapter<SendGiftAdapter.GiftHolder> {

    private final Context context;
    /**
     * Filled by copying, so later changes to the caller's list show only after changeDataUi.
     */
    private final List<SendGiftData> list = new ArrayList<>();
    /**
     * 0 portrait, 1 landscape (light text on the dark panel).
     */
    private final int orientation;
    /**
     * The page: 0 gold gifts, 1 diamond gifts, 2 the bag.
     */
    private final int type;
    private final ISendGiftListListener listener;

    public SendGiftAdapter(Context context, List<SendGiftData> list, int orientation, int type, ISendGiftListListener listener) {
        this.context = context;
        // A null list gives an empty grid.
        if (list != null) {
            this.list.addAll(list);
        }
        this.orientation = orientation;
        this.type = type;
        this.listener = listener;
    }

    /**
     * Shows the page's current gifts (and selection).
     */
    public void changeDataUi(List<SendGiftData> data) {
        list.clear();
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public GiftHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GiftHolder(LayoutInflater.from(context).inflate(R.layout.item_send_gift, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GiftHolder holder, int position) {
        SendGiftData data = list.get(position);
        SendGiftDataUtils.GiftInfo info = SendGiftDataUtils.getInstance().getGiftInfo(data.getId());
        GlideUtil.loadImage(context, info.img, holder.ivGift, R.drawable.icon_gift_load);
        holder.tvName.setText(info.name);
        // Any orientation other than 0 uses white text.
        holder.tvName.setTextColor(UIUtils.getColor(orientation == 0 ? R.color.color_txt_1 : R.color.white));
        if (type == 2) {
            // The price is emptied because the bag shows a count instead, e.g. gift_num 3 shows
            // "x3".
            holder.tvPrice.setText("");
            holder.tvNum.setVisibility(View.VISIBLE);
            holder.tvNum.setText("x" + data.getGift_num());
        } else {
            holder.tvNum.setVisibility(View.GONE);
            // Both priced pages format info.gold_num; page 1 only uses the diamond wording.
            holder.tvPrice.setText(UIUtils.getString(type == 1 ? R.string.gift_price_diamond : R.string.gift_price_gold, info.gold_num));
        }
        holder.itemView.setSelected(data.isSelect());
        // A background of 0 removes the highlight, so a recycled row that was selected does not
        // keep it.
        holder.itemView.setBackgroundResource(data.isSelect() ? R.drawable.selector_common_item_on : 0);
        holder.itemView.setOnClickListener(v -> {
            int adapterPosition = holder.getAdapterPosition();
            // Taps on a row with no position, such as one being removed, are ignored.
            if (listener != null && adapterPosition != RecyclerView.NO_POSITION) {
                listener.onItemClick(v, adapterPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class GiftHolder extends RecyclerView.ViewHolder {
        final ImageView ivGift;
        final TextView tvName;
        final TextView tvPrice;
        final TextView tvNum;

        GiftHolder(@NonNull View itemView) {
            super(itemView);
            ivGift = itemView.findViewById(R.id.iv_gift);
            tvName = itemView.findViewById(R.id.tv_gift_name);
            tvPrice = itemView.findViewById(R.id.tv_gift_price);
            tvNum = itemView.findViewById(R.id.tv_gift_num);
        }
    }
}
