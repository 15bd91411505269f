/*
 * Six int goal counts for one team, one field per period from one to six, each defaulting to 0 and
 * stored without checks.
 */
package live.renren.top.kit.bean;

/**
 * Goals a team scored in each of the six 15-minute periods.
 */
public class AnalyseTeamItemGoal {
    /**
     * Fields follow period order. A team that scored twice in the first period and once in the
     * last has one = 2 and six = 1, and the sum of all six fields is its goals across the periods,
     * for example 2 + 0 + 1 + 0 + 0 + 1 = 4.
     */
    private int one;
    private int two;
    private int three;
    private int four;
    private int five;
    private int six;

    public int getOne() {
        return one;
    }

    public void setOne(int one) {
        this.one = one;
    }

    public int getTwo() {
        return two;
    }

    public void setTwo(int two) {
        this.two = two;
    }

    public int getThree() {
        return three;
    }

    public void setThree(int three) {
        this.three = three;
    }

    public int getFour() {
        return four;
    }

    public void setFour(int four) {
        this.four = four;
    }

    public int getFive() {
        return five;
    }

    public void setFive(int five) {
        this.five = five;
    }

    public int getSix() {
        return six;
    }

    public void setSix(int six) {
        this.six = six;
    }
}
