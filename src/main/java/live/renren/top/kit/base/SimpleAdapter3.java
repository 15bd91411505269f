package live.renren.top.kit.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import live.renren.top.kit.interfaces.ActivityIntentInterface;
import live.renren.top.kit.interfaces.OnItemClickListener;

/**
 * RecyclerView adapter with one item layout: each row is inflated from mItemLayoutId and filled by
 * convert. The list is held, not copied, so changes to it show after a notify.
 */
public abstract class SimpleAdapter3<T> extends RecyclerView.Adapter<ViewHolder> {

    protected Context mContext;
    protected List<T> mData;
    protected int mItemLayoutId;
    /**
     * Optional item listener for the subclass to call from its rows.
     */
    protected OnItemClickListener listener;
    /**
     * The screen the list is in, when the context is one: for login checks, dialogs and toasts.
     */
    protected ActivityIntentInterface anInterface;

    public SimpleAdapter3(Context context, List<T> mData, int itemLayoutId) {
        this.mContext = context;
        this.mData = mData;
        this.mItemLayoutId = itemLayoutId;
        if (context instanceof ActivityIntentInterface) {
            this.anInterface = (ActivityIntentInterface) context;
        }
    }

    public SimpleAdapter3(Context context, List<T> mData, int itemLayoutId, OnItemClickListener listener) {
        this(context, mData, itemLayoutId);
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(mItemLayoutId, parent, false);
        return new ViewHolder(mContext, itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        convert(holder, mData.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Replaces the list; the caller notifies.
     */
    public void setData(List<T> data) {
        this.mData = data;
    }

    /**
     * Replaces the list and redraws every row.
     */
    public void changeDataUi(List<T> content) {
        this.mData = content;
        notifyDataSetChanged();
    }

    public abstract void convert(ViewHolder holder, T item, int position);
}
