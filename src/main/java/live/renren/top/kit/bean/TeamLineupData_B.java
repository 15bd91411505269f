package live.renren.top.kit.bean;

import java.util.List;

/**
 * Squad of a basketball team with the coach.
 */
public class TeamLineupData_B {
    public TeamLineupData.Manager manager;
    public List<TeamLineupData.ItemData> list;
}
