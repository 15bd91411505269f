package live.renren.top.kit.bean;

/**
 * The event filter of a sport: checked and unchecked event ids (comma lists).
 */
public class MatchSelectorData {
    private String sportId;
    private String matchChecked;
    private String matchUnchecked;

    public MatchSelectorData(String sportId, String matchChecked, String matchUnchecked) {
        this.sportId = sportId;
        this.matchChecked = matchChecked;
        this.matchUnchecked = matchUnchecked;
    }

    public String getSportId() {
        return sportId;
    }

    public String getMatchChecked() {
        return matchChecked;
    }

    public String getMatchUnchecked() {
        return matchUnchecked;
    }
}
