package live.wildfire.chat.kit.bean;

/**
 * EventBus signal: the diamond balance changed (after a recharge); the new value is in SPUtil.
 */
public class DiamondPayParentData {
}
