package live.renren.top.kit.bean;

/**
 * Reply of sending a red packet.
 */
public class SendRedPackResult {
}
