package live.wildfire.chat.kit.bean;

import io.openim.android.sdk.models.GroupInfo;
import io.openim.android.sdk.models.GroupMembersInfo;

/**
 * Detail of the "member left the group" notification.
 */
public class QuitGroupNotification {
    public GroupInfo group;
    public GroupMembersInfo quitUser;
}
