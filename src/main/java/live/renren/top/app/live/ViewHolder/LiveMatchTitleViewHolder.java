package live.renren.top.app.live.ViewHolder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import live.renren.top.R;
import live.renren.top.app.commonData.CommData;
import live.renren.top.kit.bean.TitleData;

/**
 * Section title of the analysis page. A title that belongs to an event (type_int 1 with an event
 * id, e.g. the standings) shows a "more" link (bottom_LL) that the page opens the event with.
 */
public class LiveMatchTitleViewHolder extends CommLiveMatchDataViewHolder {

    TextView title_TV;
    View bottom_LL;

    public LiveMatchTitleViewHolder(@NonNull Context context, RecyclerView.Adapter adapter, View itemView, int style) {
        super(context, adapter, itemView, style);
        title_TV = itemView.findViewById(R.id.title_TV);
        bottom_LL = itemView.findViewById(R.id.bottom_LL);
    }

    @Override
    public void onBind(CommData dataInfo, int position) {
        super.onBind(dataInfo, position);
        TitleData data = (TitleData) dataInfo;
        title_TV.setText(data.getTitle());
        boolean hasEvent = data.type_int == 1 && !TextUtils.isEmpty(data.eventId);
        bottom_LL.setVisibility(hasEvent ? View.VISIBLE : View.GONE);
    }
}
