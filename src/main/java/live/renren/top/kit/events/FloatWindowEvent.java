package live.renren.top.kit.events;

/**
 * Float player window: 0 close it (a live room is opening), 1 the main screen is back.
 */
public class FloatWindowEvent {

    public int type;

    public FloatWindowEvent(int type) {
        this.type = type;
    }
}
