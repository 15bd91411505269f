package live.renren.top.app.commonData;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Fixed row (an empty-list note or a divider) whose view shows no row data.
 */
public class CommNoDataViewHolder extends CommDataViewHolder {

    public CommNoDataViewHolder(@NonNull Context context, RecyclerView.Adapter adapter, View itemView) {
        super(context, adapter, itemView);
    }
}
