package live.renren.top.app.commonData;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Adapter of a mixed list of CommData rows: the row's type is its view type, the subclass makes
 * the holder for each type, and CommDataViewHolder rows are bound with their data. Click
 * listeners can be registered per view id; they are put on that view of every row that has it.
 * The list is held, not copied.
 */
public abstract class CommRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Click on a view of a row: the view, the row position and the row's data.
     */
    public interface OnRecyclerItemClickListener {
        void onItemClick(View view, int position, CommData data);
    }

    protected Context context;
    protected List<? extends CommData> data;
    private final SparseArray<OnRecyclerItemClickListener> clickListeners = new SparseArray<>();

    public CommRecyclerViewAdapter() {
    }

    public CommRecyclerViewAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<? extends CommData> data) {
        this.data = data;
    }

    /**
     * Listener for the view with this id in each row (the row itself when its root has the id).
     */
    public void setOnItemClickListener(int viewId, OnRecyclerItemClickListener listener) {
        clickListeners.put(viewId, listener);
    }

    /**
     * The same listener for each of the ids.
     */
    public void setOnItemListClickListener(Integer[] viewIds, OnRecyclerItemClickListener listener) {
        if (viewIds == null) {
            return;
        }
        for (Integer viewId : viewIds) {
            if (viewId != null) {
                clickListeners.put(viewId, listener);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        CommData item = data.get(position);
        return item != null ? item.getCommDataType() : 0;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CommData item = data.get(position);
        if (holder instanceof CommDataViewHolder) {
            ((CommDataViewHolder) holder).onBind(item, position);
        }
        for (int i = 0; i < clickListeners.size(); i++) {
            int viewId = clickListeners.keyAt(i);
            OnRecyclerItemClickListener listener = clickListeners.valueAt(i);
            View view = holder.itemView.findViewById(viewId);
            if (view == null || listener == null) {
                continue;
            }
            view.setOnClickListener(v -> {
                int current = holder.getAdapterPosition();
                int pos = current != RecyclerView.NO_POSITION ? current : position;
                if (data != null && pos >= 0 && pos < data.size()) {
                    listener.onItemClick(v, pos, data.get(pos));
                }
            });
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof CommDataViewHolder) {
            ((CommDataViewHolder) holder).onViewRecycled();
        }
    }
}
