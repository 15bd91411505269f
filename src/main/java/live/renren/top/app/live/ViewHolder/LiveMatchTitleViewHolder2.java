/*
 * Puts the title of a TitleData row into a single text view on the lineup page, with no "more"
 * link or event check.
 */
package live.renren.top.app.live.ViewHolder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import live.renren.top.R;
import live.renren.top.app.commonData.CommData;
import live.renren.top.kit.bean.TitleData;

/**
 * Section title of the lineup page (substitutes, injuries).
 */
public class LiveMatchTitleViewHolder2 extends CommLiveMatchDataViewHolder {

    TextView title_TV;

    public LiveMatchTitleViewHolder2(@NonNull Context context, RecyclerView.Adapter adapter, View itemView, int style) {
        super(context, adapter, itemView, style);
        title_TV = itemView.findViewById(R.id.title_TV);
    }

    @Override
    public void onBind(CommData dataInfo, int position) {
        super.onBind(dataInfo, position);
        // super.onBind runs first, as in the other match holders, and the row must be a TitleData
        // or the cast throws.
        title_TV.setText(((TitleData) dataInfo).getTitle());
    }
}
