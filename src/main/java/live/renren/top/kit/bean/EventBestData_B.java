package live.renren.top.kit.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Basketball event statistics: per stage (e.g. regular season, playoffs) one ranking per statistic.
 */
public class EventBestData_B {
    public List<EventDetailBestData_B> player = new ArrayList<>();
    public List<EventDetailBestData_B> team = new ArrayList<>();

    /**
     * One stage and its rankings.
     */
    public static class EventDetailBestData_B {
        public String name;
        public List<EventDetailBestItemData_B> list = new ArrayList<>();

        /**
         * One statistic and its ranked entries.
         */
        public static class EventDetailBestItemData_B {
            public String name;
            public List<EventDetailBestBean_B> list = new ArrayList<>();
        }
    }

    /**
     * A ranked player (player_*, logo = his team logo) or team (team_*), with the value num.
     */
    public static class EventDetailBestBean_B {
        public String player_id;
        public String player_name;
        public String player_logo;
        public String logo;
        public String team_id;
        public String team_name;
        public String team_logo;
        public String num;
    }
}
