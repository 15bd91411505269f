package live.renren.top.app.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import live.renren.top.R;
import live.renren.top.kit.bean.CollectionData;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.glide.GlideUtil;

/**
 * The data tab's collected events: a grid of event cells (logo over short name). In edit mode
 * every cell shows a delete mark and can be dragged to a new place (EditSortTouchHelperCallBack);
 * taps on the cell (R.id.itemViewID) and on the mark (R.id.ivDelete), long presses and drag starts
 * go to the click listener.
 */
public class DataCollectionAdapter extends RecyclerView.Adapter<DataCollectionAdapter.MyViewHolder> {

    public interface OnAdapterClickListenner {
        void clickAdapterView(int position, View v);

        void longClick(int position, View v);

        void startStrag(int position, MyViewHolder viewHolder);
    }

    private final List<CollectionData> data;
    private final Context context;
    private boolean editMode;
    private OnAdapterClickListenner onAdapterClickListenner;

    public DataCollectionAdapter(List<CollectionData> data, Context context) {
        this.data = data;
        this.context = context;
    }

    public void setOnAdapterClickListenner(OnAdapterClickListenner onAdapterClickListenner) {
        this.onAdapterClickListenner = onAdapterClickListenner;
    }

    public boolean getEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    /**
     * A drag of the holder began (reported to the listener).
     */
    void onStartDrag(MyViewHolder holder) {
        int position = holder.getAdapterPosition();
        if (onAdapterClickListenner != null && position != RecyclerView.NO_POSITION) {
            onAdapterClickListenner.startStrag(position, holder);
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(context);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        CollectionData item = data.get(position);
        holder.name.setText(item.getShort_name_zh());
        GlideUtil.loadImage(item.getLogo(), holder.logo, R.drawable.ic_toumingtu_head);
        holder.ivDelete.setVisibility(editMode ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> report(holder, v, false));
        holder.ivDelete.setOnClickListener(v -> report(holder, v, false));
        holder.itemView.setOnLongClickListener(v -> {
            report(holder, v, true);
            // In edit mode the long press belongs to the drag.
            return !editMode;
        });
    }

    private void report(MyViewHolder holder, View v, boolean longClick) {
        int position = holder.getAdapterPosition();
        if (onAdapterClickListenner == null || position == RecyclerView.NO_POSITION) {
            return;
        }
        if (longClick) {
            onAdapterClickListenner.longClick(position, v);
        } else {
            onAdapterClickListenner.clickAdapterView(position, v);
        }
    }

    /**
     * An event cell (R.id.itemViewID) with its delete mark (R.id.ivDelete), built in code.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public final ImageView logo;
        public final TextView name;
        public final ImageView ivDelete;

        MyViewHolder(Context context) {
            super(new FrameLayout(context));
            FrameLayout root = (FrameLayout) itemView;
            root.setId(R.id.itemViewID);
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            LinearLayout cell = DataRecentAdapter.EventHolder.newCell(context);
            root.addView(cell, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            logo = (ImageView) cell.getChildAt(0);
            name = (TextView) cell.getChildAt(1);
            ivDelete = new ImageView(context);
            ivDelete.setId(R.id.ivDelete);
            ivDelete.setImageResource(android.R.drawable.ic_delete);
            int size = UIUtils.dip2px(18);
            root.addView(ivDelete, new FrameLayout.LayoutParams(size, size, Gravity.END | Gravity.TOP));
        }
    }
}
