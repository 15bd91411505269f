/*
 * Bundles a football match's incident list and technology block with its status; the incidents and
 * status can be replaced through setters, while technology is read-only.
 */
package live.renren.top.kit.bean;

import java.util.ArrayList;

/**
 * Football part of the match data: incidents, technology, plus ids set locally.
 */
public class MatchfootballData {
    private ArrayList<IncidentItemData> incidents;
    private TechnologyData technology;
    private int match_status;
    private int sportId;
    private int matchId;

    public ArrayList<IncidentItemData> getIncidents() {
        return incidents;
    }

    public void setIncidents(ArrayList<IncidentItemData> incidents) {
        this.incidents = incidents;
    }

    public TechnologyData getTechnology() {
        return technology;
    }

    public int getMatch_status() {
        return match_status;
    }

    public void setMatch_status(int match_status) {
        this.match_status = match_status;
    }

    /**
     * sportId and matchId have setters but no getters here, so they are write-only through this
     * class.
     */
    public void setSportId(int sportId) {
        this.sportId = sportId;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }
}
