/*
 * Binds a section title row: title_TV is found once in the constructor, and onBind writes
 * TitleData's title into it.
 */
package live.renren.top.app.matchs;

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
 * Title row of a list section (a sport's events, a manager list group): the title's text.
 */
public class TitleViewHolder extends CommDataViewHolder {

    TextView title_TV;

    public TitleViewHolder(@NonNull Context context, RecyclerView.Adapter adapter, View itemView) {
        super(context, adapter, itemView);
        title_TV = itemView.findViewById(R.id.title_TV);
    }

    @Override
    protected void onBind(CommData data) {
        // Any other data type leaves the text unchanged, so a recycled row keeps its previous
        // title rather than throwing.
        if (data instanceof TitleData) {
            title_TV.setText(((TitleData) data).getTitle());
        }
    }
}
