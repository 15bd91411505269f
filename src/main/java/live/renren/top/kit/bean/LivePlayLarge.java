package live.renren.top.kit.bean;

/**
 * EventBus signal: switch the live player to landscape.
 */
public class LivePlayLarge {
}
