/*
 * Football squad data: a Manager record plus LineupData groups, each holding ItemData player rows.
 * TeamLineupData_B reuses Manager and ItemData for basketball, so changing their fields affects
 * both sports.
 */
package live.renren.top.kit.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Squad of a football team, grouped by position, with the coach.
 */
public class TeamLineupData {
    public Manager manager;
    public List<LineupData> list;

    public static class Manager {
        public String manager_id;
        public String name_zh;
        public String logo;
        public String age;
        public String country_name;
    }

    public static class LineupData {
        public ArrayList<ItemData> list;
    }

    public static class ItemData {
        public int type;
        public String player_id;
        public String name;
        public String logo;
        public String age;
        public String country_name;
        public String position;
        public String shirt_number;
        public String market_value;
    }
}
