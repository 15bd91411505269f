/*
 * Counts of one team's wins by margin, as twelve ints in two groups of six, home_ and away_, each
 * defaulting to 0 and stored without checks.
 */
package live.renren.top.kit.bean;

/**
 * Win-margin counts of one team in six buckets (1-5, 6-10, 11-15, 16-20, 21-25, 26+).
 */
public class AnalyseWinGapItemData {
    /**
     * Home group. The six margin buckets cover every positive margin, so the group's sum is the
     * team's wins in that group, for example 3 + 2 + 1 + 0 + 0 + 0 = 6.
     */
    private int home_as;
    private int home_bs;
    private int home_cs;
    private int home_ds;
    private int home_es;
    private int home_fs;
    /**
     * Away group, in the same field order as the home group. Adding a home_ field to its away_
     * twin gives the combined count, for example 3 + 1 = 4.
     */
    private int away_as;
    private int away_bs;
    private int away_cs;
    private int away_ds;
    private int away_es;
    private int away_fs;

    public int getHome_as() {
        return home_as;
    }

    public void setHome_as(int home_as) {
        this.home_as = home_as;
    }

    public int getHome_bs() {
        return home_bs;
    }

    public void setHome_bs(int home_bs) {
        this.home_bs = home_bs;
    }

    public int getHome_cs() {
        return home_cs;
    }

    public void setHome_cs(int home_cs) {
        this.home_cs = home_cs;
    }

    public int getHome_ds() {
        return home_ds;
    }

    public void setHome_ds(int home_ds) {
        this.home_ds = home_ds;
    }

    public int getHome_es() {
        return home_es;
    }

    public void setHome_es(int home_es) {
        this.home_es = home_es;
    }

    public int getHome_fs() {
        return home_fs;
    }

    public void setHome_fs(int home_fs) {
        this.home_fs = home_fs;
    }

    public int getAway_as() {
        return away_as;
    }

    public void setAway_as(int away_as) {
        this.away_as = away_as;
    }

    public int getAway_bs() {
        return away_bs;
    }

    public void setAway_bs(int away_bs) {
        this.away_bs = away_bs;
    }

    public int getAway_cs() {
        return away_cs;
    }

    public void setAway_cs(int away_cs) {
        this.away_cs = away_cs;
    }

    public int getAway_ds() {
        return away_ds;
    }

    public void setAway_ds(int away_ds) {
        this.away_ds = away_ds;
    }

    public int getAway_es() {
        return away_es;
    }

    public void setAway_es(int away_es) {
        this.away_es = away_es;
    }

    public int getAway_fs() {
        return away_fs;
    }

    public void setAway_fs(int away_fs) {
        this.away_fs = away_fs;
    }
}
