package live.wildfire.chat.kit.bean;

/**
 * One axis value of the radar chart.
 */
public class DimensionBean {
    private float value;

    public DimensionBean(float value) {
        this.value = value;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }
}
