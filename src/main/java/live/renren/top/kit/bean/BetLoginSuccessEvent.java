package live.renren.top.kit.bean;

/**
 * EventBus signal: the user logged in on the betting page.
 */
public class BetLoginSuccessEvent {
}
