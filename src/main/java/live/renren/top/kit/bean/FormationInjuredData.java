/*
 * Holds the injury reply: a match header and the home and away lists of unavailable players, with
 * plain getters and setters.
 */
package live.renren.top.kit.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of /v16/matchs/stopinjury.
 */
public class FormationInjuredData {
    private FormationMatchInfo match_info;
    /**
     * Both lists start empty, so reading them gives no null until a setter stores one; the getters
     * return the live lists.
     */
    private List<FormationInjuredItem> home_list = new ArrayList<>();
    private List<FormationInjuredItem> away_list = new ArrayList<>();

    public FormationMatchInfo getMatch_info() {
        return match_info;
    }

    public void setMatch_info(FormationMatchInfo match_info) {
        this.match_info = match_info;
    }

    public List<FormationInjuredItem> getHome_list() {
        return home_list;
    }

    public void setHome_list(List<FormationInjuredItem> home_list) {
        this.home_list = home_list;
    }

    public List<FormationInjuredItem> getAway_list() {
        return away_list;
    }

    public void setAway_list(List<FormationInjuredItem> away_list) {
        this.away_list = away_list;
    }
}
