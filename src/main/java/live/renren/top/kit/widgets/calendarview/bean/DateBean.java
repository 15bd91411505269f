package live.renren.top.kit.widgets.calendarview.bean;

/**
 * A day of the calendar: its solar date as {year, month, day}.
 */
public class DateBean {

    private int[] solar;

    public DateBean(int[] solar) {
        this.solar = solar;
    }

    public int[] getSolar() {
        return solar;
    }

    public void setSolar(int[] solar) {
        this.solar = solar;
    }
}
