/*
 * Holds one team's row in a football statistics ranking: id, name and logo, then one text field
 * per team statistic, behind plain getters and setters. EventDetailBestBean.TeamDTO keeps a list
 * of these for each ranking. No field has an initializer and no method converts values, so each
 * getter returns null until its setter runs.
 */
package live.renren.top.kit.bean;

/**
 * A team in an event statistics ranking (values as text).
 */
public class EventDetailTeamBean {
    /**
     * teamId is text, so match rows with equals rather than ==.
     */
    private String teamId;
    private String teamName;
    private String teamLogo;
    /**
     * matches sits beside the totals, so a per-match figure needs both parsed first. For example,
     * goals "30" over matches "15" gives 2.0, and a matches value of "0" must be caught before
     * dividing.
     */
    private String matches;
    private String goals;
    /**
     * goalsAgainst is text, and as text "12" sorts before "8" because '1' is less than '8', so
     * sort on parsed numbers.
     */
    private String goalsAgainst;
    private String shots;
    private String shotsOnTarget;
    private String passes;
    /**
     * The format of passesAccuracy isn't fixed here, so parse it with a fallback for null or
     * unexpected characters.
     */
    private String passesAccuracy;
    private String keyPasses;
    private String interceptions;
    private String blockedShots;
    private String clearances;
    /**
     * penalty and the two card counts follow the same rule: text, null until set.
     */
    private String penalty;
    private String yellowCards;
    private String redCards;

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getTeamLogo() {
        return teamLogo;
    }

    public void setTeamLogo(String teamLogo) {
        this.teamLogo = teamLogo;
    }

    public String getMatches() {
        return matches;
    }

    public void setMatches(String matches) {
        this.matches = matches;
    }

    public String getGoals() {
        return goals;
    }

    public void setGoals(String goals) {
        this.goals = goals;
    }

    public String getGoalsAgainst() {
        return goalsAgainst;
    }

    public void setGoalsAgainst(String goalsAgainst) {
        this.goalsAgainst = goalsAgainst;
    }

    public String getShots() {
        return shots;
    }

    public void setShots(String shots) {
        this.shots = shots;
    }

    public String getShotsOnTarget() {
        return shotsOnTarget;
    }

    public void setShotsOnTarget(String shotsOnTarget) {
        this.shotsOnTarget = shotsOnTarget;
    }

    public String getPasses() {
        return passes;
    }

    public void setPasses(String passes) {
        this.passes = passes;
    }

    public String getPassesAccuracy() {
        return passesAccuracy;
    }

    public void setPassesAccuracy(String passesAccuracy) {
        this.passesAccuracy = passesAccuracy;
    }

    public String getKeyPasses() {
        return keyPasses;
    }

    public void setKeyPasses(String keyPasses) {
        this.keyPasses = keyPasses;
    }

    public String getInterceptions() {
        return interceptions;
    }

    public void setInterceptions(String interceptions) {
        this.interceptions = interceptions;
    }

    public String getBlockedShots() {
        return blockedShots;
    }

    public void setBlockedShots(String blockedShots) {
        this.blockedShots = blockedShots;
    }

    public String getClearances() {
        return clearances;
    }

    public void setClearances(String clearances) {
        this.clearances = clearances;
    }

    public String getPenalty() {
        return penalty;
    }

    public void setPenalty(String penalty) {
        this.penalty = penalty;
    }

    public String getYellowCards() {
        return yellowCards;
    }

    public void setYellowCards(String yellowCards) {
        this.yellowCards = yellowCards;
    }

    public String getRedCards() {
        return redCards;
    }

    public void setRedCards(String redCards) {
        this.redCards = redCards;
    }
}
