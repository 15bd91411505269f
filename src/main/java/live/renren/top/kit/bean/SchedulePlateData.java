/*
 * Describes one schedule plate: its name, image and link, plus the matches shown in it. Each match
 * is a MatchListBean whose team, score and time values are read-only. Only reserve_status and last
 * have setters, so the list can mark a reservation or the final card after loading.
 */
package live.renren.top.kit.bean;

import java.util.List;

/**
 * Schedule plate of the home page.
 */
public class SchedulePlateData {
    private String name;
    private String img;
    private String url;
    /**
     * Returns the same list object, or null when absent; edits to it change the plate.
     */
    private List<MatchListBean> match_list;

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }

    public List<MatchListBean> getMatch_list() {
        return match_list;
    }

    public static class MatchListBean {
        private String match_id;
        private String sport_id;
        private int reserve_status;
        private int last;
        private String alias_name;
        private long match_time;
        private int match_status;
        private String home_name;
        private String away_name;
        private String home_logo;
        private String away_logo;
        /**
         * Scores are strings, so they are shown as received and need parsing before any
         * comparison.
         */
        private String home_score;
        private String away_score;

        public String getMatch_id() {
            return match_id;
        }

        public String getSport_id() {
            return sport_id;
        }

        /**
         * This is one of only two setters, so a reservation the user toggles can be shown without
         * fetching the match again.
         */
        public void setReserve_status(int reserve_status) {
            this.reserve_status = reserve_status;
        }

        public void setLast(int last) {
            this.last = last;
        }

        /**
         * 1 reserved (a reminder is set), 0 not.
         */
        public int getReserve_status() {
            return reserve_status;
        }

        /**
         * 1 the last card, followed by the "more" button; 2 the last card while the list's
         * pull-left "more" shows; 0 any other card.
         */
        public int getLast() {
            return last;
        }

        public String getAlias_name() {
            return alias_name;
        }

        /**
         * Start time in seconds.
         */
        public long getMatch_time() {
            // Java's millisecond-based time values need this multiplied by 1000 first: 90 seconds
            // becomes 90,000 ms.
            return match_time;
        }

        public int getMatch_status() {
            return match_status;
        }

        public String getHome_name() {
            return home_name;
        }

        public String getAway_name() {
            return away_name;
        }

        public String getHome_logo() {
            return home_logo;
        }

        public String getAway_logo() {
            return away_logo;
        }

        public String getHome_score() {
            return home_score;
        }

        public String getAway_score() {
            return away_score;
        }
    }
}
