package live.renren.top.app.liveroom;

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
 * A setting row of the room manager list (view type 13): its name (a TitleData's title, or
 * "manager settings") and an arrow.
 */
public class ManagerSettingViewHolder extends CommDataViewHolder {

    TextView title_TV;
    TextView value_TV;

    public ManagerSettingViewHolder(@NonNull Context context, RecyclerView.Adapter adapter, View itemView) {
        super(context, adapter, itemView);
        title_TV = itemView.findViewById(R.id.title_TV);
        value_TV = itemView.findViewById(R.id.value_TV);
    }

    @Override
    protected void onBind(CommData data) {
        title_TV.setText(data instanceof TitleData ? ((TitleData) data).getTitle() : "房管设置");
        value_TV.setText(">");
    }
}
