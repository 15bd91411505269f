package live.renren.top.app.matchs;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import live.renren.top.R;
import live.renren.top.app.commonData.CommData;
import live.renren.top.app.commonData.CommDataViewHolder;
import live.renren.top.kit.bean.BottomData;

/**
 * Closing row of a sport's events: "all <sport> events >"; a tap (eventBottomButton) opens the
 * sport's full event list.
 */
public class BottomViewHolder extends CommDataViewHolder {

    TextView more_TV;

    public BottomViewHolder(@NonNull Context context, RecyclerView.Adapter adapter, View itemView) {
        super(context, adapter, itemView);
        more_TV = itemView.findViewById(R.id.more_TV);
    }

    @Override
    protected void onBind(CommData data) {
        BottomData bottom = (BottomData) data;
        String name = TextUtils.isEmpty(bottom.getTypeName()) ? "" : bottom.getTypeName();
        more_TV.setText("全部" + name + "赛事 >");
    }
}
