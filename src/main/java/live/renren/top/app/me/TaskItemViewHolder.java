/*
 * Shows one regular task in a list row: name, progress text, description, an icon picked by icon
 * type and a completion button styled by status. The constructor saves context, adapter and row
 * view, and ButterKnife.bind fills the view fields. onBind(CommData, int) casts its data to
 * TaskItemData and reads the adapter to look at the next row. The progress text depends on both
 * icon type and status.
 */
package live.renren.top.app.me;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import live.renren.top.R;
import live.renren.top.app.commonData.CommData;
import live.renren.top.app.commonData.CommDataViewHolder;
import live.renren.top.kit.bean.TaskItemData;
import live.renren.top.kit.third.utils.UIUtils;

/**
 * 任务
 */
public class TaskItemViewHolder extends CommDataViewHolder {
    @BindView(R.id.item_LL)            LinearLayout item_LL;
    @BindView(R.id.taskIcon)           ImageView taskIcon;
    @BindView(R.id.taskName_TV)        TextView taskName_TV;
    @BindView(R.id.taskProgress_TV)    TextView taskProgress_TV;
    @BindView(R.id.taskDesc_TV)        TextView taskDesc_TV;
    @BindView(R.id.toComplet_IB)       TextView toComplet_IB;

    Context context;
    public View itemView;
    protected RecyclerView.Adapter adapter;

    public TaskItemViewHolder(@NonNull Context context, RecyclerView.Adapter adapter, View itemView) {
        super(context, adapter, itemView);
        this.context = context;
        this.itemView = itemView;
        this.adapter = adapter;
        // Until this runs, every @BindView field is null, so no onBind may come before it.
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

        // 7 is the task item view type
        if (nPosition + 1 < adapter.getItemCount() && adapter.getItemViewType(nPosition + 1) == 7) {
            item_LL.setBackgroundResource(R.color.color_pop_bg);
        } else {
            item_LL.setBackgroundResource(R.color.color_pop_bg);
        }

        taskName_TV.setText(taskItemData.getName());

        /**
         * 邀请任务:累计邀请 string/num_invited
         * 单/日常任务 (0/1) 拼接完成人数/总数
         * */
        if (taskItemData.getIcon_type() == 14){
            // Icon type 14 shows the total invited count. The count is turned into text and passed
            // into the num_invited string resource, after the spacing from getSpace.
            taskProgress_TV.setText(UIUtils.getSpace()+String.format(UIUtils.getString(R.string.num_invited,taskItemData.getInvit_num()+"")));
        }else if (taskItemData.getIcon_type() == 15){
            // Icon type 15 builds "(done/total)". done is people once status is 1, otherwise
            // invit_num. For example, invit_num 2, people 5 and status 0 give "(2/5)", while
            // status 1 gives "(5/5)".
            StringBuilder sb = new StringBuilder();
            sb.append(UIUtils.getSpace()+"(");
            if (taskItemData.getStatus() == 1){
                sb.append(taskItemData.getPeople());
            }else{
                sb.append(taskItemData.getInvit_num());
            }
            sb.append("/").append(taskItemData.getPeople()).append(")");
            taskProgress_TV.setText(sb.toString());
        }else {
            // Other types are single tasks, shown as (0/1) or (1/1). A status other than 0 or 1
            // leaves the progress text as it was last set.
            if (taskItemData.getStatus() == 0){
                taskProgress_TV.setText(UIUtils.getSpace()+"(0/1)");
            }else if (taskItemData.getStatus() == 1){
                taskProgress_TV.setText(UIUtils.getSpace()+"(1/1)");
            }
        }

        taskDesc_TV.setText(taskItemData.getExplain());
        // Types 16 and 17 share one image, and unlisted types show the layout's placeholder.
        switch (taskItemData.getIcon_type()){
            case 11:
                taskIcon.setImageResource(R.drawable.ic_user_task_login);
                break;
            case 12:
                taskIcon.setImageResource(R.drawable.ic_user_task_event);
                break;
            case 13:
                taskIcon.setImageResource(R.drawable.ic_user_task_match);
                break;
            case 14:
                taskIcon.setImageResource(R.drawable.ic_user_task_invite1);
                break;
            case 15:
                taskIcon.setImageResource(R.drawable.ic_user_task_nvite2);
                break;
            case 16:case 17:

                taskIcon.setImageResource(R.drawable.ic_user_task_award2);
                break;
            default:
                taskIcon.setImageResource(R.drawable.layout_image_placeholder);
                break;
        }

        // Only status 1 counts as completed here. Every other value, not just 0, gets the primary
        // "go complete" style, unlike the newcomer holder.
        if (taskItemData.getStatus() == 1){
            toComplet_IB.setText(UIUtils.getString(R.string.completed));
            toComplet_IB.setTextColor(context.getResources().getColor(R.color.color_txt_3));
            toComplet_IB.setBackground(ContextCompat.getDrawable(context,R.drawable.shape_corner14_white_stroke_grey));
        }else {
            toComplet_IB.setBackground(ContextCompat.getDrawable(context,R.drawable.shape_corner14_primary));
            toComplet_IB.setText(UIUtils.getString(R.string.goto_complete));
            toComplet_IB.setTextColor(context.getResources().getColor(R.color.color_fff));

        }

    }

    @Override
    public void onViewRecycled() {

    }


}
