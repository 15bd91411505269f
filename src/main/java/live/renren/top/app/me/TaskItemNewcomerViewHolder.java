/*
 * Shows one newcomer task in a list row, filling in its name, its gold reward, an icon picked by
 * icon type and a completion button styled by status. The constructor saves the context, adapter
 * and row view, then calls ButterKnife.bind to fill the @BindView fields. onBind(CommData, int)
 * depends on those fields and casts the data to TaskItemData, so any other data type throws
 * ClassCastException.
 */
package live.renren.top.app.me;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import live.renren.top.R;
import live.renren.top.app.commonData.CommData;
import live.renren.top.app.commonData.CommDataViewHolder;
import live.renren.top.kit.bean.TaskItemData;
import live.renren.top.kit.third.utils.UIUtils;

/**
 * 新手任务
 */
public class TaskItemNewcomerViewHolder extends CommDataViewHolder {
    @BindView(R.id.item_LL)                LinearLayout item_LL;
    @BindView(R.id.taskIcon)               ImageView taskIcon;
    @BindView(R.id.taskName_TV)            TextView taskName_TV;
    @BindView(R.id.taskAward_TV)           TextView taskAward_TV;
    @BindView(R.id.toComplet_IB)           TextView toComplet_IB;

    Context context;
    public View itemView;
    protected RecyclerView.Adapter adapter;

    public TaskItemNewcomerViewHolder(@NonNull Context context, RecyclerView.Adapter adapter, View itemView) {
        super(context, adapter, itemView);
        this.context = context;
        this.itemView = itemView;
        this.adapter = adapter;
        // Fills the annotated view fields from itemView through the matching _ViewBinding class.
        // It must run before any onBind, because the view fields stay null until then.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public View getItemView() {
        return itemView;
    }

    @Override
    public void onBind(CommData commData) {

    }

    @Override
    public void onBind(CommData commData, int nPosition) {
        super.onBind(commData,nPosition);
        context.getResources();
        TaskItemData taskItemData = (TaskItemData) commData;
        taskName_TV.setText(taskItemData.getName());
        // Prefixing "" turns the number into text. Otherwise setText(int) would treat the gold
        // count as a string resource id.
        taskAward_TV.setText(""+taskItemData.getGold_num());

        // Icon types 11 and 16 set their image; any other value shows the layout's placeholder.
        switch (taskItemData.getIcon_type()){
            case 11:
                taskIcon.setImageResource(R.drawable.ic_user_task_login2);
                break;
            case 16:
                taskIcon.setImageResource(R.drawable.ic_user_task_award);
                break;
            default:
                taskIcon.setImageResource(R.drawable.layout_image_placeholder);
                break;
        }

        // Status 0 gets the primary "go complete" style and status 1 gets the grey "completed"
        // style. Any other status leaves the button as it was last set.
        if (taskItemData.getStatus() == 0){
            toComplet_IB.setText(UIUtils.getString(R.string.goto_complete));
            toComplet_IB.setTextColor(context.getResources().getColor(R.color.color_fff));
            toComplet_IB.setBackgroundResource(R.drawable.shape_corner11_primary);
        }else if (taskItemData.getStatus() == 1){
            toComplet_IB.setText(UIUtils.getString(R.string.completed));
            toComplet_IB.setTextColor(context.getResources().getColor(R.color.color_txt_3));
            toComplet_IB.setBackgroundResource(R.drawable.shape_corner11_white);
        }
    }

    @Override
    public void onViewRecycled() {

    }


}
