/*
 * Maps the coach reply into public fields grouped as base info, a career summary, per-club history
 * and honours. History.getPositionString turns the numeric position into a display string.
 */
package live.renren.top.kit.bean;

import live.renren.top.R;
import live.renren.top.kit.third.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of /v220/team/manager/info and /v220/manager/info/pop: a coach, his career totals, clubs and honours.
 */
public class CoachBasicData {
    public BaseInfo base_info;
    public CareerSummary professional_career_summary;
    /**
     * Start as empty lists, so reading the lists works without a null check unless a null is
     * assigned later.
     */
    public List<History> history = new ArrayList<>();
    public List<PlayerTransferHonorData.HonorData> honors = new ArrayList<>();

    public static class BaseInfo {
        public String name_zh;
        public String ma_logo;
        public String nation;
        public String nation_logo;
        public int age;
        public String birthday;
        public String preferred_formation;
        public String team_id;
        public String team_name;
        public String team_logo;
        public String contract_until;
    }

    public static class CareerSummary {
        public int matches;
        public int win;
        public int draw;
        public int lose;
        public String win_rate;
    }

    /**
     * A club he coached: from joined to contract_until (seconds); position 1 head coach, other values coach.
     */
    public static class History {
        public String team_name;
        public String team_logo;
        public int position;
        public long joined;
        public long contract_until;
        public int matches;
        public int win;
        public int draw;
        public int lose;
        public String win_rate;
        public String ppm;
        /**
         * Starts as an empty string, not null, so the value can be shown without a null check when
         * it was never set.
         */
        public String goal_ppt = "";

        /**
         * For example position 1 gives the chief_coach string, 3 gives coach, and 0, the value of
         * an unset int, or any negative gives "-".
         */
        public String getPositionString() {
            if (position == 1) return UIUtils.getString(R.string.chief_coach);
            if (position > 1) return UIUtils.getString(R.string.coach);
            return "-";
        }
    }
}
