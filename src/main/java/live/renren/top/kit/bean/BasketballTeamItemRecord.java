/*
 * Six match totals of one basketball team: points, rebounds, assists, blocks, steals and
 * turnovers, each an int defaulting to 0 with a plain getter and setter.
 */
package live.renren.top.kit.bean;

/**
 * A basketball team's totals of the match.
 */
public class BasketballTeamItemRecord {
    /**
     * Whole counts for this match, unlike the per-game averages in AnalyseTeamMean, which are
     * doubles.
     */
    private int points;
    private int rebounds;
    private int assists;
    private int blocks;
    private int steals;
    private int turnovers;

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public int getRebounds() {
        return rebounds;
    }

    public void setRebounds(int rebounds) {
        this.rebounds = rebounds;
    }

    public int getAssists() {
        return assists;
    }

    public void setAssists(int assists) {
        this.assists = assists;
    }

    public int getBlocks() {
        return blocks;
    }

    public void setBlocks(int blocks) {
        this.blocks = blocks;
    }

    public int getSteals() {
        return steals;
    }

    public void setSteals(int steals) {
        this.steals = steals;
    }

    public int getTurnovers() {
        return turnovers;
    }

    public void setTurnovers(int turnovers) {
        this.turnovers = turnovers;
    }
}
