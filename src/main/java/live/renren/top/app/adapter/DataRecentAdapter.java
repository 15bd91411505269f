package live.renren.top.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import live.renren.top.R;
import live.renren.top.kit.bean.RecentData;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.glide.GlideUtil;

/**
 * The data tab's recently viewed events: a grid of event cells (logo over short name); a tap on
 * a cell goes to the click interface with its position.
 */
public class DataRecentAdapter extends RecyclerView.Adapter<DataRecentAdapter.EventHolder> {

    public interface AdapterClickInterface {
        void onClick(int position);
    }

    private final List<RecentData> data;
    private final Context context;
    private AdapterClickInterface adapterClickInterface;

    public DataRecentAdapter(List<RecentData> data, Context context) {
        this.data = data;
        this.context = context;
    }

    public void setAdapterClickInterface(AdapterClickInterface adapterClickInterface) {
        this.adapterClickInterface = adapterClickInterface;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @NonNull
    @Override
    public EventHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EventHolder(EventHolder.newCell(context));
    }

    @Override
    public void onBindViewHolder(@NonNull EventHolder holder, int position) {
        RecentData item = data.get(position);
        String name = CommonUtils.StringNotNull(item.getShort_name_zh()) ? item.getShort_name_zh() : item.getName_zh();
        holder.name.setText(name);
        GlideUtil.loadImage(item.getLogo(), holder.logo, R.drawable.ic_toumingtu_head);
        holder.itemView.setOnClickListener(v -> {
            int current = holder.getAdapterPosition();
            if (adapterClickInterface != null && current != RecyclerView.NO_POSITION && !CommonUtils.isFastClick()) {
                adapterClickInterface.onClick(current);
            }
        });
    }

    /**
     * An event cell: logo over name, built in code.
     */
    public static class EventHolder extends RecyclerView.ViewHolder {
        public final ImageView logo;
        public final TextView name;

        public EventHolder(@NonNull LinearLayout cell) {
            super(cell);
            logo = (ImageView) cell.getChildAt(0);
            name = (TextView) cell.getChildAt(1);
        }

        static LinearLayout newCell(Context context) {
            LinearLayout cell = new LinearLayout(context);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            int padding = UIUtils.dip2px(8);
            cell.setPadding(padding, padding, padding, padding);
            cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            int size = UIUtils.dip2px(40);
            cell.addView(new ImageView(context), new LinearLayout.LayoutParams(size, size));
            TextView name = new TextView(context);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            name.setTextColor(UIUtils.getColor(R.color.color_txt_1));
            name.setGravity(Gravity.CENTER);
            name.setSingleLine();
            name.setEllipsize(TextUtils.TruncateAt.END);
            name.setPadding(0, UIUtils.dip2px(4), 0, 0);
            cell.addView(name, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return cell;
        }
    }
}
