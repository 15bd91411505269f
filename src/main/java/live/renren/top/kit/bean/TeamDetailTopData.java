package live.renren.top.kit.bean;

import java.util.ArrayList;

/**
 * Header of a team page; list_time_2 holds the season labels in the order of list_time.
 */
public class TeamDetailTopData {
    public String name_zh;
    public String name_en;
    public String logo;
    public String primary_color;
    public ArrayList<EventNewTimeData> list_time;
    private ArrayList<String> list_time_2;

    public ArrayList<String> getList_time_2() {
        return list_time_2;
    }
}
