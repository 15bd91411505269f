package live.renren.top.kit.events;

/**
 * Live room status change pushed over the socket: type is the new room status (1 live, 2 ended).
 */
public class LiveStatusData {

    public int type;
}
