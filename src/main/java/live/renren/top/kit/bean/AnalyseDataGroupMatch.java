/*
 * Holds one standings row of a team: its name, group, position, points, total, the win/draw/loss
 * counts, goals and goals_against, and a background colour. It reports view type 20 through
 * getCommDataType so the row can be picked out in a mixed list. It has no logic, and all fields
 * stay 0 or null until the parser or the setters fill them.
 */
package live.renren.top.kit.bean;

import live.renren.top.app.commonData.CommData;

/**
 * One standings row (view type 20): a group entry of data_group_match, or a total/home/away row built from AnalyseTeamRanking.
 */
public class AnalyseDataGroupMatch implements CommData {
    private String name_zh;
    private int group;
    private int position;
    private int points;
    private int total;
    private int win;
    private int draw;
    private int loss;
    /**
     * Goals scored and goals_against are stored separately, so a goal difference has to be
     * computed from the two, e.g. 12 and 7 give +5.
     */
    private int goals;
    private int goals_against;
    /**
     * Colour int for the row background, returned by getBackgroundColor. It stays 0 unless
     * setBackgroundColor is called.
     */
    private int backgroundColor;

    @Override
    public int getCommDataType() {
        // Matches view type 20 named above. It must differ from the numbers the other row classes
        // return (21 to 25, 101, 102) so that rows can be told apart.
        return 20;
    }

    public String getName_zh() {
        return name_zh;
    }

    public void setName_zh(String name_zh) {
        this.name_zh = name_zh;
    }

    public int getGroup() {
        return group;
    }

    public void setGroup(int group) {
        this.group = group;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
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

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }
}
