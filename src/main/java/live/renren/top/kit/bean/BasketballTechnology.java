/*
 * Match statistics of both basketball teams, kept in home and away pairs: three-point, two-point
 * and free-throw figures, fouls and remaining pauses as ints, and the free-throw percentages as
 * floats. All fields are plain, with no values derived from one another.
 */
package live.renren.top.kit.bean;

/**
 * Basketball team statistics of the match (percentages 0..100).
 */
public class BasketballTechnology {
    /**
     * The int fields read as 0 until set, and each home_ field has an away_ twin below it.
     */
    private int home_three_points;
    private int home_two_points;
    private int home_free_throw;
    private int home_foul;
    private int home_remaining_pauses;
    /**
     * Away fields in the same order as the home fields.
     */
    private int away_three_points;
    private int away_two_points;
    private int away_free_throw;
    private int away_foul;
    private int away_remaining_pauses;
    /**
     * Floats keep fractions such as 75.5. By the class comment they run from 0 to 100, not 0 to 1,
     * so 15 of 20 free throws is 75.0 and not 0.75; nothing here clamps them or computes them from
     * the free-throw counts.
     */
    private float home_free_throw_percentage;
    private float away_free_throw_percentage;

    public int getHome_three_points() {
        return home_three_points;
    }

    public void setHome_three_points(int home_three_points) {
        this.home_three_points = home_three_points;
    }

    public int getHome_two_points() {
        return home_two_points;
    }

    public void setHome_two_points(int home_two_points) {
        this.home_two_points = home_two_points;
    }

    public int getHome_free_throw() {
        return home_free_throw;
    }

    public void setHome_free_throw(int home_free_throw) {
        this.home_free_throw = home_free_throw;
    }

    public int getHome_foul() {
        return home_foul;
    }

    public void setHome_foul(int home_foul) {
        this.home_foul = home_foul;
    }

    public int getHome_remaining_pauses() {
        return home_remaining_pauses;
    }

    public void setHome_remaining_pauses(int home_remaining_pauses) {
        this.home_remaining_pauses = home_remaining_pauses;
    }

    public int getAway_three_points() {
        return away_three_points;
    }

    public void setAway_three_points(int away_three_points) {
        this.away_three_points = away_three_points;
    }

    public int getAway_two_points() {
        return away_two_points;
    }

    public void setAway_two_points(int away_two_points) {
        this.away_two_points = away_two_points;
    }

    public int getAway_free_throw() {
        return away_free_throw;
    }

    public void setAway_free_throw(int away_free_throw) {
        this.away_free_throw = away_free_throw;
    }

    public int getAway_foul() {
        return away_foul;
    }

    public void setAway_foul(int away_foul) {
        this.away_foul = away_foul;
    }

    public int getAway_remaining_pauses() {
        return away_remaining_pauses;
    }

    public void setAway_remaining_pauses(int away_remaining_pauses) {
        this.away_remaining_pauses = away_remaining_pauses;
    }

    public float getHome_free_throw_percentage() {
        return home_free_throw_percentage;
    }

    public void setHome_free_throw_percentage(float home_free_throw_percentage) {
        this.home_free_throw_percentage = home_free_throw_percentage;
    }

    public float getAway_free_throw_percentage() {
        return away_free_throw_percentage;
    }

    public void setAway_free_throw_percentage(float away_free_throw_percentage) {
        this.away_free_throw_percentage = away_free_throw_percentage;
    }
}
