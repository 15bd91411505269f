package live.wildfire.chat.kit.search.viewHolder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A search result row showing one result, with the text searched for.
 */
public abstract class ResultItemViewHolder<T> extends RecyclerView.ViewHolder {
    protected Fragment fragment;

    public ResultItemViewHolder(Fragment fragment, @NonNull View itemView) {
        super(itemView);
        this.fragment = fragment;
    }

    public abstract void onBind(String keyword, T value, boolean isLastPosition);
}
