package live.renren.top.kit.bean;

/**
 * Custom IM notification: a user got a red packet (creator = sender, rcreator = receiver).
 */
public class RedPackTipsData {
    public String creatorId;
    public String creatorName;
    public String rcreator;
    public String rcreatorName;
}
