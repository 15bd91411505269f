/*
 * Holds one odds line for a match and company: match and sport ids, line type, tab, game number,
 * closed flag, and the home, away and handicap values as text. Every field is private and reached
 * only through a getter and setter with no checks, so any value, null included, is stored as
 * given.
 */
package live.renren.top.kit.bean;

/**
 * One company's odds line: first (type 1) or time-node (type 2) data of an ExponentData.
 * Also the odds-change push posted on the EventBus; stype is the odds tab, box_num the e-sports game, closing 1 a closed line.
 */
public class ExponentItemData {
    private String match_id;
    private String sport_id;
    private int company_id;
    /**
     * Int fields default to 0 when not set, which is neither of the documented type values 1 or 2.
     */
    private int type;
    private int stype;
    private int box_num;
    /**
     * Left at 0 unless set, so a line reads as open by default.
     */
    private int closing;
    /**
     * The odds are kept as strings, so callers must parse them before any arithmetic.
     */
    private String home_score;
    private String away_score;
    private String handicap;

    public String getMatch_id() {
        return match_id;
    }

    public void setMatch_id(String match_id) {
        this.match_id = match_id;
    }

    public String getSport_id() {
        return sport_id;
    }

    public void setSport_id(String sport_id) {
        this.sport_id = sport_id;
    }

    public int getCompany_id() {
        return company_id;
    }

    public void setCompany_id(int company_id) {
        this.company_id = company_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStype() {
        return stype;
    }

    public void setStype(int stype) {
        this.stype = stype;
    }

    public int getBox_num() {
        return box_num;
    }

    public void setBox_num(int box_num) {
        this.box_num = box_num;
    }

    public int getClosing() {
        return closing;
    }

    public void setClosing(int closing) {
        this.closing = closing;
    }

    public String getHome_score() {
        return home_score;
    }

    public void setHome_score(String home_score) {
        this.home_score = home_score;
    }

    public String getAway_score() {
        return away_score;
    }

    public void setAway_score(String away_score) {
        this.away_score = away_score;
    }

    public String getHandicap() {
        return handicap;
    }

    public void setHandicap(String handicap) {
        this.handicap = handicap;
    }
}
