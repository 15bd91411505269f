/*
 * Holds eighteen plain counts of half-time/full-time result combinations: nine fields prefixed
 * home_ and nine prefixed away_. It has no logic, and each getter returns what the setter or the
 * JSON parser stored. Unset counts are 0, so a zero cannot be told apart from a missing value.
 */
package live.renren.top.kit.bean;

/**
 * Half-time/full-time result counts of one team (s win, p draw, f lose; first letter half time, second full time).
 */
public class AnalyseGameItemData {
    /**
     * In each two-letter suffix, the first letter is the half-time result and the second is the
     * full-time result, each one of s, p or f. That gives 3 × 3 = 9 combinations. For example,
     * home_sf counts games won at half time and lost at full time.
     */
    private int home_ss;
    private int home_sp;
    private int home_sf;
    private int home_ps;
    private int home_pp;
    private int home_pf;
    private int home_fs;
    private int home_fp;
    private int home_ff;
    /**
     * The away_ block repeats the same nine suffixes in the same order. AnalyseGameData keeps one
     * instance of this class in home_list and another in away_list, so each team gets both a home_
     * and an away_ block.
     */
    private int away_ss;
    private int away_sp;
    private int away_sf;
    private int away_ps;
    private int away_pp;
    private int away_pf;
    private int away_fs;
    private int away_fp;
    private int away_ff;

    public int getHome_ss() {
        return home_ss;
    }

    public void setHome_ss(int home_ss) {
        this.home_ss = home_ss;
    }

    public int getHome_sp() {
        return home_sp;
    }

    public void setHome_sp(int home_sp) {
        this.home_sp = home_sp;
    }

    public int getHome_sf() {
        return home_sf;
    }

    public void setHome_sf(int home_sf) {
        this.home_sf = home_sf;
    }

    public int getHome_ps() {
        return home_ps;
    }

    public void setHome_ps(int home_ps) {
        this.home_ps = home_ps;
    }

    public int getHome_pp() {
        return home_pp;
    }

    public void setHome_pp(int home_pp) {
        this.home_pp = home_pp;
    }

    public int getHome_pf() {
        return home_pf;
    }

    public void setHome_pf(int home_pf) {
        this.home_pf = home_pf;
    }

    public int getHome_fs() {
        return home_fs;
    }

    public void setHome_fs(int home_fs) {
        this.home_fs = home_fs;
    }

    public int getHome_fp() {
        return home_fp;
    }

    public void setHome_fp(int home_fp) {
        this.home_fp = home_fp;
    }

    public int getHome_ff() {
        return home_ff;
    }

    public void setHome_ff(int home_ff) {
        this.home_ff = home_ff;
    }

    public int getAway_ss() {
        return away_ss;
    }

    public void setAway_ss(int away_ss) {
        this.away_ss = away_ss;
    }

    public int getAway_sp() {
        return away_sp;
    }

    public void setAway_sp(int away_sp) {
        this.away_sp = away_sp;
    }

    public int getAway_sf() {
        return away_sf;
    }

    public void setAway_sf(int away_sf) {
        this.away_sf = away_sf;
    }

    public int getAway_ps() {
        return away_ps;
    }

    public void setAway_ps(int away_ps) {
        this.away_ps = away_ps;
    }

    public int getAway_pp() {
        return away_pp;
    }

    public void setAway_pp(int away_pp) {
        this.away_pp = away_pp;
    }

    public int getAway_pf() {
        return away_pf;
    }

    public void setAway_pf(int away_pf) {
        this.away_pf = away_pf;
    }

    public int getAway_fs() {
        return away_fs;
    }

    public void setAway_fs(int away_fs) {
        this.away_fs = away_fs;
    }

    public int getAway_fp() {
        return away_fp;
    }

    public void setAway_fp(int away_fp) {
        this.away_fp = away_fp;
    }

    public int getAway_ff() {
        return away_ff;
    }

    public void setAway_ff(int away_ff) {
        this.away_ff = away_ff;
    }
}
