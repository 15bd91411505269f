package live.renren.top.kit.events;

/**
 * Room mute permission change pushed over the socket; permission 2 is a room manager.
 */
public class ShutUpRoomEvent {

    public int permission;
}
