package live.wildfire.chat.kit.bean;

/**
 * EventBus signal: a message was forwarded, the multi-select mode ends.
 */
public class ForwardMultiEvent {
}
