/*
 * A two-level statistics tree. The team name sits over tabs, and each tab holds rows giving home,
 * away and total values as Strings.
 */
package live.renren.top.kit.bean;

import java.util.List;

/**
 * Statistics of a team, in tabs.
 */
public class TeamDataNewBean {
    public String name;
    public List<TeamDataTab> list;

    public static class TeamDataTab {
        public String tab;
        public List<TeamDataItem> list;
    }

    public static class TeamDataItem {
        public String home;
        public String away;
        public String total;
    }
}
