package live.renren.top.app.search;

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
 * Section title of the search results (anchors, lives, matches, events) with a "more" link
 * (more_LL) that the search page handles; the link is hidden when the title says the section is
 * complete (isRef).
 */
public class TitleWithMoreViewHolder extends CommDataViewHolder {

    TextView title_TV;
    View more_LL;

    public TitleWithMoreViewHolder(@NonNull Context context, RecyclerView.Adapter adapter, View itemView) {
        super(context, adapter, itemView);
        title_TV = itemView.findViewById(R.id.title_TV);
        more_LL = itemView.findViewById(R.id.more_LL);
    }

    @Override
    protected void onBind(CommData data) {
        TitleData title = (TitleData) data;
        title_TV.setText(title.getTitle());
        more_LL.setVisibility(title.isRef ? View.GONE : View.VISIBLE);
    }
}
