package live.renren.top.app.live.ViewHolder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import live.renren.top.app.commonData.CommData;
import live.renren.top.app.commonData.CommDataViewHolder;

/**
 * Base of the rows of the live-room and match-detail data pages (match, analysis, lineup). The
 * style is the page's: 0 the plain page (match detail), 1 the live room's overlay page, where
 * rows sit on a dark translucent background and use light text.
 */
public class CommLiveMatchDataViewHolder extends CommDataViewHolder {

    protected int style;

    public CommLiveMatchDataViewHolder(@NonNull Context context, RecyclerView.Adapter adapter, View itemView, int style) {
        super(context, adapter, itemView);
        this.style = style;
    }

    @Override
    public View getItemView() {
        return itemView;
    }

    @Override
    public void onBind(CommData data, int position) {
        super.onBind(data, position);
    }
}
