/*
 * Shows a timeline heading by putting the TitleData's title into one text view. Any half-time or
 * full-time score is already part of that title before binding.
 */
package live.renren.top.app.live.ViewHolder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import live.renren.top.R;
import live.renren.top.app.commonData.CommData;
import live.renren.top.app.commonData.CommDataViewHolder;
import live.renren.top.kit.bean.TitleData;

/**
 * Heading on the event timeline (kick-off, half-time with its score, full-time...).
 */
public class MilestoneEventTitleViewHolder extends CommDataViewHolder {

    TextView title_TV;

    public MilestoneEventTitleViewHolder(@NonNull Context context, RecyclerView.Adapter adapter, View itemView) {
        super(context, adapter, itemView);
        title_TV = itemView.findViewById(R.id.title_TV);
    }

    @Override
    protected void onBind(CommData data) {
        // The row must be a TitleData, or the cast throws.
        title_TV.setText(((TitleData) data).getTitle());
    }
}
