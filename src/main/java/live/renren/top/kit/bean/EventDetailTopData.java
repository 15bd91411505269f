package live.renren.top.kit.bean;

import java.util.ArrayList;

/**
 * Reply of /v200/event/top: the event header. type 1 = league (start/end in seconds draw the season progress);
 * fav 1 = collected.
 */
public class EventDetailTopData {
    public String event_id;
    public String name_zh;
    public String name_en;
    public String short_name_zh;
    public String logo;
    public String primary_color;
    public int type;
    public int hot_status;
    public int fav;
    public long start_time;
    public long end_time;
    public ArrayList<EventNewTimeData> list_time = new ArrayList<>();

    /**
     * The season labels (year) in the order of list_time, for the season picker.
     */
    public ArrayList<String> getList_time_2() {
        ArrayList<String> years = new ArrayList<>();
        if (list_time != null) {
            for (EventNewTimeData time : list_time) {
                years.add(time == null ? "" : time.year);
            }
        }
        return years;
    }
}
