package live.renren.top.kit.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Best players of a basketball team, by season and by statistic.
 */
public class TeamBestBean_B {
    public static class TeamBestBean_1_B {
        public ArrayList<TeamBestBean_2_B> list;
    }

    public static class TeamBestBean_2_B {
        public String name;
        public List<EventBestData_B.EventDetailBestBean_B> list;
    }
}
