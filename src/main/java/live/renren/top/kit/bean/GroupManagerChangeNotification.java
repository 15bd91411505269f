package live.renren.top.kit.bean;

import io.openim.android.sdk.models.GroupMembersInfo;

import java.util.List;

/**
 * Custom IM notification: group admins were set or revoked.
 */
public class GroupManagerChangeNotification {
    public int opType;
    public String opUserId;
    public String opUserName;
    public List<GroupMembersInfo> managerList;
}
