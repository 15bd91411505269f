/*
 * Shows one event in a list row: onBind casts the row's CommData to EventItemData, loads its logo
 * through GlideUtil into logo_IM and writes its alias name into name_TV. Both views are looked up
 * once in the constructor and reused on every rebind.
 */
package live.renren.top.app.matchs;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import live.renren.top.R;
import live.renren.top.app.commonData.CommData;
import live.renren.top.app.commonData.CommDataViewHolder;
import live.renren.top.kit.bean.EventItemData;
import live.renren.top.kit.utils.glide.GlideUtil;

/**
 * One event (league or cup) in a list: its logo and name. A tap (event_LL) opens its matches.
 */
public class EventViewHolder extends CommDataViewHolder {

    ImageView logo_IM;
    TextView name_TV;

    public EventViewHolder(@NonNull Context context, RecyclerView.Adapter adapter, View itemView) {
        super(context, adapter, itemView);
        logo_IM = itemView.findViewById(R.id.logo_IM);
        name_TV = itemView.findViewById(R.id.name_TV);
    }

    @Override
    protected void onBind(CommData data) {
        // The cast throws ClassCastException if the adapter binds this holder to any other
        // CommData type.
        EventItemData event = (EventItemData) data;
        // ic_data_team_portrait is passed to GlideUtil along with the logo address and the target
        // view.
        GlideUtil.loadImage(event.getLogo(), logo_IM, R.drawable.ic_data_team_portrait);
        name_TV.setText(event.getAlias_name());
    }
}
