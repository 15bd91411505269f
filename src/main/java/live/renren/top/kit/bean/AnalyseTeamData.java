/*
 * Basketball standing of one team: a conference or division name, the team's place in it, and its
 * win and loss counts, all plain fields with a getter and setter.
 */
package live.renren.top.kit.bean;

/**
 * Basketball team standing: conference/division name and place.
 */
public class AnalyseTeamData {
    private String nba_name;
    /**
     * position, win and lose are ints that read as 0 when never set, so an unset value cannot be
     * told apart from a real 0.
     */
    private int position;
    private int win;
    private int lose;

    public String getNba_name() {
        return nba_name;
    }

    public void setNba_name(String nba_name) {
        this.nba_name = nba_name;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getWin() {
        return win;
    }

    public void setWin(int win) {
        this.win = win;
    }

    public int getLose() {
        return lose;
    }

    public void setLose(int lose) {
        this.lose = lose;
    }
}
