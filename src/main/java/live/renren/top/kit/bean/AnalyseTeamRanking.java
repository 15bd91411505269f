/*
 * League standing of one team, held in 25 fields: a String team_id and three parallel groups of
 * int fields for overall, home-only and away-only figures. Each group has points, position, games
 * played, wins, draws, losses, goals for and goals against. The class holds no logic; callers read
 * each group through its own getters, and every int reads as 0 until set.
 */
package live.renren.top.kit.bean;

/**
 * A team's league standing (team_ranking_tntegral entry): overall, home and away figures.
 */
public class AnalyseTeamRanking {
    /**
     * Uses the same String form as the team ids in AnalyseMatchInfo.
     */
    private String team_id;
    /**
     * Overall group. The class does not enforce win + draw + loss == total; a team with 10 wins, 5
     * draws and 3 losses should have total 18, but each value is stored exactly as given.
     */
    private int points;
    private int position;
    private int total;
    private int win;
    private int draw;
    private int loss;
    /**
     * No field holds goal difference; subtracting gives it, for example goals 30 - goals_against
     * 18 = +12.
     */
    private int goals;
    private int goals_against;
    /**
     * Home group, with the same eight fields as the overall group but for home matches only;
     * home_position is the team's place by these home figures.
     */
    private int home_points;
    private int home_position;
    private int home_total;
    private int home_win;
    private int home_draw;
    private int home_loss;
    private int home_goals;
    private int home_goals_against;
    /**
     * Away group, mirroring the home group. In a complete table home_total + away_total equals
     * total, for example 9 + 9 = 18, and the same holds for wins, draws, losses and goals, but
     * nothing here checks it.
     */
    private int away_points;
    private int away_position;
    private int away_total;
    private int away_win;
    private int away_draw;
    private int away_loss;
    private int away_goals;
    private int away_goals_against;

    public String getTeam_id() {
        return team_id;
    }

    public void setTeam_id(String team_id) {
        this.team_id = team_id;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getWin() {
        return win;
    }

    public void setWin(int win) {
        this.win = win;
    }

    public int getDraw() {
        return draw;
    }

    public void setDraw(int draw) {
        this.draw = draw;
    }

    public int getLoss() {
        return loss;
    }

    public void setLoss(int loss) {
        this.loss = loss;
    }

    public int getGoals() {
        return goals;
    }

    public void setGoals(int goals) {
        this.goals = goals;
    }

    public int getGoals_against() {
        return goals_against;
    }

    public void setGoals_against(int goals_against) {
        this.goals_against = goals_against;
    }

    public int getHome_points() {
        return home_points;
    }

    public void setHome_points(int home_points) {
        this.home_points = home_points;
    }

    public int getHome_position() {
        return home_position;
    }

    public void setHome_position(int home_position) {
        this.home_position = home_position;
    }

    public int getHome_total() {
        return home_total;
    }

    public void setHome_total(int home_total) {
        this.home_total = home_total;
    }

    public int getHome_win() {
        return home_win;
    }

    public void setHome_win(int home_win) {
        this.home_win = home_win;
    }

    public int getHome_draw() {
        return home_draw;
    }

    public void setHome_draw(int home_draw) {
        this.home_draw = home_draw;
    }

    public int getHome_loss() {
        return home_loss;
    }

    public void setHome_loss(int home_loss) {
        this.home_loss = home_loss;
    }

    public int getHome_goals() {
        return home_goals;
    }

    public void setHome_goals(int home_goals) {
        this.home_goals = home_goals;
    }

    public int getHome_goals_against() {
        return home_goals_against;
    }

    public void setHome_goals_against(int home_goals_against) {
        this.home_goals_against = home_goals_against;
    }

    public int getAway_points() {
        return away_points;
    }

    public void setAway_points(int away_points) {
        this.away_points = away_points;
    }

    public int getAway_position() {
        return away_position;
    }

    public void setAway_position(int away_position) {
        this.away_position = away_position;
    }

    public int getAway_total() {
        return away_total;
    }

    public void setAway_total(int away_total) {
        this.away_total = away_total;
    }

    public int getAway_win() {
        return away_win;
    }

    public void setAway_win(int away_win) {
        this.away_win = away_win;
    }

    public int getAway_draw() {
        return away_draw;
    }

    public void setAway_draw(int away_draw) {
        this.away_draw = away_draw;
    }

    public int getAway_loss() {
        return away_loss;
    }

    public void setAway_loss(int away_loss) {
        this.away_loss = away_loss;
    }

    public int getAway_goals() {
        return away_goals;
    }

    public void setAway_goals(int away_goals) {
        this.away_goals = away_goals;
    }

    public int getAway_goals_against() {
        return away_goals_against;
    }

    public void setAway_goals_against(int away_goals_against) {
        this.away_goals_against = away_goals_against;
    }
}
