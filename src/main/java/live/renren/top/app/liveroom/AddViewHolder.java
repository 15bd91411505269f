package live.renren.top.app.liveroom;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import live.renren.top.app.commonData.CommDataViewHolder;

/**
 * The "+ add" row of the room manager list (view type 98); it shows no row data.
 */
public class AddViewHolder extends CommDataViewHolder {

    public AddViewHolder(@NonNull Context context, RecyclerView.Adapter adapter, View itemView) {
        super(context, adapter, itemView);
    }
}
