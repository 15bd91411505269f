package live.renren.top.kit.bean;

/**
 * Custom IM notification: private chat among group members was opened or closed.
 */
public class GroupManagerPrivateChatNotification {
    public String opUserId;
    public String opUserName;
    public boolean isPrivate;
}
