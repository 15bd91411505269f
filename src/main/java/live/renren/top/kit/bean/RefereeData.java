/*
 * Groups a referee's career summary and per-season history for the pop-up; every field is public
 * and set directly, with no accessors.
 */
package live.renren.top.kit.bean;

import java.util.List;

/**
 * Referee pop-up.
 */
public class RefereeData {
    public BaseInfo base_info;
    public List<History> experiences;

    /**
     * win_rate is kept as the text received, not computed from win, draw and lose.
     */
    public static class BaseInfo {
        public String short_name;
        public String name_en;
        public int age;
        public int matches;
        public int win;
        public int draw;
        public int lose;
        public String win_rate;
    }

    public static class History {
        public String event_logo;
        public String short_name_zh;
        public String season;
        public int matches;
        public int win;
        public int draw;
        public int lose;
        /**
         * The per-match averages are strings, so any arithmetic on them needs parsing first.
         */
        public String red_avg;
        public String yellow_avg;
        public String kick_avg;
    }
}
