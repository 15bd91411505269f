package live.renren.top.kit.bean;

import java.util.ArrayList;

/**
 * A task group: type 1 sign-in (explain = days signed, sign_status 1 signed today), 2 newcomer tasks, others plain groups.
 */
public class TaskData {
    private int type;
    private String group_name;
    private String explain;
    private int sign_status;
    private ArrayList<TaskItemData> task_list;

    public int getType() {
        return type;
    }

    public String getGroup_name() {
        return group_name;
    }

    public String getExplain() {
        return explain;
    }

    public int getSign_status() {
        return sign_status;
    }

    public ArrayList<TaskItemData> getTask_list() {
        return task_list;
    }
}
