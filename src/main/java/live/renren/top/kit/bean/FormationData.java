/*
 * Holds a lineup: a match header and the home and away starting lists, and implements CommData so
 * the same object can sit in a list as a row.
 */
package live.renren.top.kit.bean;

import live.renren.top.app.commonData.CommData;

import java.util.List;

/**
 * Reply of /v16/matchs/lineup; for football it is also the formation row (view type 29).
 */
public class FormationData implements CommData {
    private FormationMatchInfo match_info;
    /**
     * Both lineup lists start null, unlike the injury and bench replies, so check them before use.
     */
    private List<FormationLineup> home_lineup;
    private List<FormationLineup> away_lineup;

    /**
     * Always returns 29, whatever the sport or content.
     */
    @Override
    public int getCommDataType() {
        return 29;
    }

    public FormationMatchInfo getMatch_info() {
        return match_info;
    }

    public void setMatch_info(FormationMatchInfo match_info) {
        this.match_info = match_info;
    }

    public List<FormationLineup> getHome_lineup() {
        return home_lineup;
    }

    public void setHome_lineup(List<FormationLineup> home_lineup) {
        this.home_lineup = home_lineup;
    }

    public List<FormationLineup> getAway_lineup() {
        return away_lineup;
    }

    public void setAway_lineup(List<FormationLineup> away_lineup) {
        this.away_lineup = away_lineup;
    }
}
