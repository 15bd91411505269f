/*
 * Shows a list of mixed rows by asking its delegates, in the order added, which one takes each
 * item, and uses that delegate's index as the RecyclerView view type. onCreateViewHolder inflates
 * that delegate's layout, and onBindViewHolder hands the holder back to the same delegate to fill,
 * so delegates must be added before the list is laid out.
 */
package live.renren.top.kit.widgets.multiitemtype;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import live.renren.top.kit.base.ViewHolder;
import live.renren.top.kit.widgets.multiitemtype.base.ItemViewDelegate;

/**
 * RecyclerView adapter with several kinds of rows: each item is shown by the first delegate
 * (in the order they were added) that takes it.
 */
public class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected final Context mContext;
    protected final List<T> mDatas;
    private final List<ItemViewDelegate<T>> delegates = new ArrayList<>();

    public MultiItemTypeAdapter(Context context, List<T> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    public MultiItemTypeAdapter<T> addItemViewDelegate(ItemViewDelegate<T> delegate) {
        delegates.add(delegate);
        return this;
    }

    @Override
    public int getItemViewType(int position) {
        T item = mDatas.get(position);
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.get(i).isForViewType(item, position)) {
                // The view type is the delegate's index. With delegates [text, image], an item
                // that only image takes gets type 1, and rows of type 1 are inflated and bound by
                // delegate 1.
                return i;
            }
        }
        // An item that no delegate takes stops the list here.
        throw new IllegalArgumentException("No ItemViewDelegate takes the item at position " + position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(delegates.get(viewType).getItemViewLayoutId(), parent, false);
        return new ViewHolder(mContext, itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        delegates.get(holder.getItemViewType()).convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }
}
