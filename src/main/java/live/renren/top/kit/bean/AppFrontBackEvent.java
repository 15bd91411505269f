package live.renren.top.kit.bean;

/**
 * EventBus signal: the app came to the front (true) or went to the background (false).
 */
public class AppFrontBackEvent {
    public boolean isFront;

    public AppFrontBackEvent(boolean isFront) {
        this.isFront = isFront;
    }
}
