package live.renren.top.app.sendgift.bean;

import live.renren.top.kit.bean.TaskItemData;

import java.util.ArrayList;

/**
 * The "do a task" dialog: the tasks to offer. Posted back on the EventBus with the chosen action in type
 * (0 chat, 1 share, 2 match detail, 3 task center).
 */
public class GoDoTaskDialogData {
    public ArrayList<TaskItemData> taskList;
    public int type = -1;

    public GoDoTaskDialogData(ArrayList<TaskItemData> taskList) {
        this.taskList = taskList;
    }
}
