package live.wildfirechat.remote;

import java.util.List;

import io.openim.android.sdk.models.GroupMembersInfo;

/**
 * Members of a group of the logged-in user joined, left or changed.
 */
public interface OnGroupMembersUpdateListener {
    void onGroupMembersUpdate(String groupId, List<GroupMembersInfo> groupMembers);
}
