/*
 * Two per-game averages of a basketball team, points scored and points conceded, each held as a
 * double.
 */
package live.renren.top.kit.bean;

/**
 * Basketball team averages per game.
 */
public class AnalyseTeamMean {
    /**
     * Doubles keep fractions such as 105.5; both fields read as 0.0 until set.
     */
    private double points;
    private double points_against;

    public double getPoints() {
        return points;
    }

    public void setPoints(double points) {
        this.points = points;
    }

    public double getPoints_against() {
        return points_against;
    }

    public void setPoints_against(double points_against) {
        this.points_against = points_against;
    }
}
