package live.wildfire.chat.kit.search.viewHolder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * The row under a shortened search section that shows the rest of its results
 * (layout search_item_expand).
 */
public class ExpandViewHolder extends RecyclerView.ViewHolder {
    TextView expandTextView;

    public ExpandViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void onBind(String category, int count) {
        expandTextView.setText("查看全部" + (category == null ? "" : category) + "(" + count + ")");
    }
}
