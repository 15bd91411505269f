package live.renren.top.kit.bean;

/**
 * A pickable time and its label.
 */
public class SelectMatchTime {
    public long time;
    public String timeString;

    public SelectMatchTime(long time, String timeString) {
        this.time = time;
        this.timeString = timeString;
    }
}
