package live.renren.top.kit.events;

/**
 * Asks an open live room screen to close.
 */
public class FinishLivePlayEvent {
}
