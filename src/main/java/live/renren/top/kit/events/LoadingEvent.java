package live.renren.top.kit.events;

/**
 * Shows (1) or closes (0) the loading dialog of the chat screen.
 */
public class LoadingEvent {

    public int type;

    public LoadingEvent(int type) {
        this.type = type;
    }
}
