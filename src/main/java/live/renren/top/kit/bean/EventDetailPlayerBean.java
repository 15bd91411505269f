/*
 * Holds one player's row in a football statistics ranking, with identity fields and one field per
 * statistic, all as strings behind plain getters and setters. EventDetailBestBean.PlayerDTO keeps
 * a list of these for each ranking. Nothing here parses, formats or checks values, so every getter
 * returns exactly what was last set, or null if nothing was.
 */
package live.renren.top.kit.bean;

/**
 * A player in an event statistics ranking (values as text).
 */
public class EventDetailPlayerBean {
    /**
     * playerId and teamId are text ids. Compare them with equals, not ==, because two equal
     * strings can be different objects.
     */
    private String playerId;
    private String playerName;
    /**
     * playerLogo and teamLogo hold the string exactly as set; nothing here checks its format.
     */
    private String playerLogo;
    private String teamId;
    private String teamName;
    private String teamLogo;
    /**
     * Each statistic is text, so ordering rows by one means parsing it first. As strings, "9"
     * sorts after "10", because compareTo looks at the first character and '9' is greater than
     * '1'.
     */
    private String goals;
    private String penalty;
    private String assists;
    private String shots;
    private String shotsOnTarget;
    private String passes;
    /**
     * passesAccuracy is text as well, and its format isn't fixed here. Any parser must cope with
     * whatever was set, including null.
     */
    private String passesAccuracy;
    private String keyPasses;
    private String interceptions;
    private String blockedShots;
    private String clearances;
    private String saves;
    private String yellowCards;
    private String redCards;
    /**
     * minutesPlayed is null when unset, and Integer.parseInt(null) throws NumberFormatException,
     * so guard for null before adding values up.
     */
    private String minutesPlayed;
    /**
     * court and first follow the same rule as the other fields: they are null until set and
     * returned exactly as given.
     */
    private String court;
    private String first;

    public String getPlayerId() {
        return playerId;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public String getPlayerLogo() {
        return playerLogo;
    }

    public void setPlayerLogo(String playerLogo) {
        this.playerLogo = playerLogo;
    }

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

    public String getGoals() {
        return goals;
    }

    public void setGoals(String goals) {
        this.goals = goals;
    }

    public String getPenalty() {
        return penalty;
    }

    public void setPenalty(String penalty) {
        this.penalty = penalty;
    }

    public String getAssists() {
        return assists;
    }

    public void setAssists(String assists) {
        this.assists = assists;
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

    public String getSaves() {
        return saves;
    }

    public void setSaves(String saves) {
        this.saves = saves;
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

    public String getMinutesPlayed() {
        return minutesPlayed;
    }

    public void setMinutesPlayed(String minutesPlayed) {
        this.minutesPlayed = minutesPlayed;
    }

    public String getCourt() {
        return court;
    }

    public void setCourt(String court) {
        this.court = court;
    }

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }
}
