/*
 * Shows a section title row in the task list by writing the TitleData title into the titleText
 * view. It finds its views with findViewById on each bind instead of using ButterKnife.
 */
package live.renren.top.app.me;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import live.renren.top.R;
import live.renren.top.app.commonData.CommData;
import live.renren.top.app.commonData.CommDataViewHolder;
import live.renren.top.kit.bean.TitleData;

public class TitleViewHolder extends CommDataViewHolder {
    TextView titleText;
    LinearLayout more;
    protected int position;

    Context context;
    public @NonNull View itemView;
    protected RecyclerView.Adapter adapter;
    public TitleViewHolder(@NonNull Context context, RecyclerView.Adapter adapter, View itemView) {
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
    protected void onBind(CommData commData) {
        TitleData titleData = (TitleData)commData;
        // The view is looked up again on every bind. The null check lets a layout without
        // titleText bind without error.
        titleText = itemView.findViewById(R.id.titleText);
        if (titleText != null) {
            titleText.setText(titleData.getTitle());
        }
    }

    @Override
    public void onViewRecycled() {

    }
}
