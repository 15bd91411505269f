package live.renren.top.app.commonData;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of one CommData row. The adapter calls onBind(data, position), which by default hands
 * the row to onBind(data). A holder made without a view gets an empty one, so such a row takes
 * no space.
 */
public abstract class CommDataViewHolder extends RecyclerView.ViewHolder {

    protected Context context;
    protected RecyclerView.Adapter adapter;

    public CommDataViewHolder(@NonNull Context context, RecyclerView.Adapter adapter, View itemView) {
        super(itemView != null ? itemView : new View(context));
        this.context = context;
        this.adapter = adapter;
    }

    protected String getString(int resId) {
        return context.getString(resId);
    }

    public View getItemView() {
        return itemView;
    }

    protected void onBind(CommData data) {
    }

    public void onBind(CommData data, int position) {
        onBind(data);
    }

    /**
     * Called when the row leaves the screen and its holder is kept for reuse.
     */
    public void onViewRecycled() {
    }
}
