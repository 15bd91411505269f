package live.renren.top.kit.bean;

import live.renren.top.app.commonData.CommData;

import java.util.ArrayList;
import java.util.List;

/**
 * One basketball statistics tab of /v200/basketball/sheets. type: 1 standings, 2 win/lose, 3 over/under, 4 odd/even;
 * kind picks the standings layout (5 = points for/against).
 */
public class EvemtData_b {
    public String name;
    public int type;
    public int kind;
    public List<ItemData> list = new ArrayList<>();

    /**
     * One team row of a statistics tab (view type 1).
     */
    public static class ItemData implements CommData {
        public String team;
        public String match_num;
        public String won;
        public String lost;
        public String win_rate;
        public String game_back_group;
        public int streaks;
        public String points_for;
        public String points_agt;
        public String diff_points;
        public String points;
        public String win;
        public String lose;
        public String lose_rate;
        public String big;
        public String small;
        public String big_rate;
        public String small_rate;
        public String odd;
        public String even;
        public String odd_rate;
        public String even_rate;

        @Override
        public int getCommDataType() {
            return 1;
        }
    }
}
