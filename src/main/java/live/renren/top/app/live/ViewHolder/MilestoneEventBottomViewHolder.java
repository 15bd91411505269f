package live.renren.top.app.live.ViewHolder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import live.renren.top.app.commonData.CommDataViewHolder;

/**
 * Closing mark of the event timeline; it shows no row data.
 */
public class MilestoneEventBottomViewHolder extends CommDataViewHolder {

    public MilestoneEventBottomViewHolder(@NonNull Context context, RecyclerView.Adapter adapter, View itemView) {
        super(context, adapter, itemView);
    }
}
