package live.wildfire.chat.kit.bean;

import io.openim.android.sdk.models.GroupInfo;
import io.openim.android.sdk.models.GroupMembersInfo;

/**
 * Detail of a group notification (group created, name changed, ...): the group and the member who did it.
 */
public class GroupNotification {
    public GroupInfo group;
    public GroupMembersInfo opUser;
}
