package live.renren.top.kit.bean;

import java.util.ArrayList;

/**
 * The task centre: coin balance and task groups.
 */
public class TaskCenterData {
    private int coin_num;
    private ArrayList<TaskData> task;

    public int getCoin_num() {
        return coin_num;
    }

    public ArrayList<TaskData> getTask() {
        return task;
    }
}
