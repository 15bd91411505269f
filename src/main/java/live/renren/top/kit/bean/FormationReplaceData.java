/*
 * Holds the bench reply: the shared match header and the home and away substitute lists.
 */
package live.renren.top.kit.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of /v16/matchs/replace: both benches.
 */
public class FormationReplaceData {
    private FormationMatchInfo match_info;
    /**
     * Starts as an empty list; the getter returns this same list, so adding to it changes the
     * reply object itself, and a setter may store null.
     */
    private List<FormationReplaceItem> home_list = new ArrayList<>();
    private List<FormationReplaceItem> away_list = new ArrayList<>();

    public FormationMatchInfo getMatch_info() {
        return match_info;
    }

    public void setMatch_info(FormationMatchInfo match_info) {
        this.match_info = match_info;
    }

    public List<FormationReplaceItem> getHome_list() {
        return home_list;
    }

    public void setHome_list(List<FormationReplaceItem> home_list) {
        this.home_list = home_list;
    }

    public List<FormationReplaceItem> getAway_list() {
        return away_list;
    }

    public void setAway_list(List<FormationReplaceItem> away_list) {
        this.away_list = away_list;
    }
}
