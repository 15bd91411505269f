package live.renren.top.app.sendgift.mydialog;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import live.renren.top.R;
import live.renren.top.app.sendgift.bean.GoDoTaskDialogData;
import live.renren.top.kit.base.DialogBase;
import live.renren.top.kit.base.SimpleAdapter3;
import live.renren.top.kit.base.ViewHolder;
import live.renren.top.kit.bean.TaskItemData;
import live.renren.top.kit.interfaces.ActivityIntentInterface;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.EventBusUtil;

/**
 * Offers tasks that earn gold coins when a gift could not be paid: each task with its coins and a
 * "go" button, and a button to the task center. The choice is posted back on the EventBus in the
 * data's type (0 chat in the room, 1 share, 2 match detail, 3 task center), which the live room
 * carries out.
 */
public class GoDoTaskDialog extends DialogBase {

    private RecyclerView recyclerView;
    private GoDoTaskDialogData data;
    private final List<TaskItemData> tasks = new ArrayList<>();

    public GoDoTaskDialog(ActivityIntentInterface ctrl) {
        super(ctrl, R.style.CenterDialog);
    }

    @Override
    public void initView() {
        setView(R.layout.dialog_go_do_task);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_task_center).setOnClickListener(v -> choose(3));
    }

    @Override
    protected int getWindowManagerWidth() {
        return UIUtils.dip2px(300);
    }

    public void showDialog(GoDoTaskDialogData data) {
        if (data == null) {
            return;
        }
        this.data = data;
        tasks.clear();
        if (data.taskList != null) {
            tasks.addAll(data.taskList);
        }
        recyclerView.setAdapter(new SimpleAdapter3<TaskItemData>(getContext(), tasks, R.layout.item_go_do_task) {
            @Override
            public void convert(ViewHolder holder, TaskItemData item, int position) {
                holder.setText(R.id.tv_task_name, item.getName());
                holder.setText(R.id.tv_task_desc, item.getExplain());
                holder.setText(R.id.tv_task_gold, "+" + item.getGold_num());
                boolean done = item.getStatus() != 0;
                holder.setText(R.id.tv_go, UIUtils.getString(done ? R.string.completed : R.string.goto_complete));
                holder.getView(R.id.tv_go).setEnabled(!done);
                holder.setOnClickListener(R.id.tv_go, v -> {
                    if (!done) {
                        choose(getAction(item.getIcon_type()));
                    }
                });
            }
        });
        show();
    }

    /**
     * What a task's icon type asks for: 12 (live-room task) chatting, 14 and 15 (invite) sharing,
     * 13 (matches) the match detail, anything else the task center.
     */
    private static int getAction(int iconType) {
        switch (iconType) {
            case 12:
                return 0;
            case 14:
            case 15:
                return 1;
            case 13:
                return 2;
            default:
                return 3;
        }
    }

    private void choose(int type) {
        dismiss();
        if (data != null) {
            data.type = type;
            EventBusUtil.post(data);
        }
    }
}
