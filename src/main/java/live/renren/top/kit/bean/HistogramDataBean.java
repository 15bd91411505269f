package live.renren.top.kit.bean;

/**
 * One bar of a histogram: its value (the bar height relative to the list maximum).
 */
public class HistogramDataBean {
    private int height;

    public HistogramDataBean(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }
}
