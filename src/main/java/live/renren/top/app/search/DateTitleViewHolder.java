/*
 * Writes the title of a DateTitleData or a MatchTitleData into the row's single TextView.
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
import live.renren.top.kit.bean.DateTitleData;
import live.renren.top.kit.bean.MatchTitleData;

/**
 * Date heading (view type 4) above the matches of one day in the search results.
 */
public class DateTitleViewHolder extends CommDataViewHolder {

    /**
     * Looked up once in the constructor and reused on every bind.
     */
    TextView dateTitleText;

    public DateTitleViewHolder(@NonNull Context context, RecyclerView.Adapter adapter, View itemView) {
        super(context, adapter, itemView);
        dateTitleText = itemView.findViewById(R.id.dateTitleText);
    }

    @Override
    protected void onBind(CommData data) {
        // Any other CommData leaves the text untouched, so a recycled row would keep the title it
        // showed before.
        if (data instanceof DateTitleData) {
            dateTitleText.setText(((DateTitleData) data).getTitle());
        } else if (data instanceof MatchTitleData) {
            dateTitleText.setText(((MatchTitleData) data).getTitle());
        }
    }
}
