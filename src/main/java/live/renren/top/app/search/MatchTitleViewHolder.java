/*
 * Binds a title row by reading the title from a MatchTitleData and showing it in the row's
 * dateTitleText view.
 */
package live.renren.top.app.search;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import live.renren.top.R;
import live.renren.top.app.commonData.CommData;
import live.renren.top.app.commonData.CommDataViewHolder;
import live.renren.top.kit.bean.MatchTitleData;

public class MatchTitleViewHolder extends CommDataViewHolder {
    /**
     * These fields repeat values also passed to the CommDataViewHolder constructor; getItemView
     * returns this class's own itemView copy.
     */
    Context context;
    TextView dateTitleText;
    public View itemView;
    protected int position;
    protected RecyclerView.Adapter adapter;

    public MatchTitleViewHolder(@NonNull Context context, RecyclerView.Adapter adapter, View itemView) {
        super(context, adapter, itemView);
        this.context = context;
        this.itemView = itemView;
        this.adapter = adapter;
    }

    @Override
    public View getItemView() {
        return itemView;
    }

    @Override
    protected void onBind(CommData data) {
        // The cast requires any data bound to this holder to be a MatchTitleData. The text view is
        // looked up again on each bind.
        MatchTitleData matchTitleData = (MatchTitleData) data;
        dateTitleText = itemView.findViewById(R.id.dateTitleText);
        dateTitleText.setText(matchTitleData.getTitle());
    }

    @Override
    public void onViewRecycled() {

    }
}
