/*
 * Small working replacement of the OpenIM SDK, which can't run here (its core is native), written
 * from the app's calls: groups and members in the in-process OpenIMServer, acting as the logged-in
 * user (groups are created and filled by the backend through OpenIMServer).
 */
package io.openim.android.sdk.manager;

import java.util.List;

import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.OpenIMServer;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.listener.OnGroupListener;
import io.openim.android.sdk.models.GroupInfo;
import io.openim.android.sdk.models.GroupMembersInfo;

public class GroupManager {
    private final OpenIMClient client;
    private OnGroupListener onGroupListener;

    public GroupManager(OpenIMClient client) {
        this.client = client;
    }

    public void setOnGroupListener(OnGroupListener listener) {
        onGroupListener = listener;
    }

    public OnGroupListener getOnGroupListener() {
        return onGroupListener;
    }

    public void getGroupsInfo(OnBase<List<GroupInfo>> base, List<String> groupIDs) {
        if (user(base) != null) {
            OpenIMServer.success(base, OpenIMServer.groupsInfo(groupIDs));
        }
    }

    /**
     * One page of a group's members whose ID, nickname or remark contains keyword (all when it is
     * empty): owner first, then managers. page starts at 1.
     */
    public void getGroupMemberList(OnBase<List<GroupMembersInfo>> base, String groupID, String keyword, int page, int count) {
        if (user(base) != null) {
            OpenIMServer.success(base, OpenIMServer.groupMembers(groupID, keyword, page, count));
        }
    }

    public void getGroupMembersInfo(OnBase<List<GroupMembersInfo>> base, String groupID, List<String> userIDs) {
        if (user(base) != null) {
            OpenIMServer.success(base, OpenIMServer.groupMembersInfo(groupID, userIDs));
        }
    }

    /** The logged-in user joins the group. */
    public void joinGroup(OnBase<String> base, String groupID) {
        String userID = user(base);
        if (userID != null) {
            result(base, OpenIMServer.joinGroup(userID, groupID));
        }
    }

    /** Applies the group name, announcement and face that are not null (owner or manager). */
    public void setGroupInfo(OnBase<String> base, GroupInfo groupInfo) {
        String userID = user(base);
        if (userID != null) {
            result(base, OpenIMServer.setGroupInfo(userID, groupInfo));
        }
    }

    public void setGroupVerification(OnBase<String> base, String groupID, int needVerification) {
        String userID = user(base);
        if (userID != null) {
            result(base, OpenIMServer.setGroupVerification(userID, groupID, needVerification));
        }
    }

    public void changeGroupMute(OnBase<String> base, String groupID, boolean mute) {
        String userID = user(base);
        if (userID != null) {
            result(base, OpenIMServer.setGroupMute(userID, groupID, mute));
        }
    }

    public void dismissGroup(OnBase<String> base, String groupID) {
        String userID = user(base);
        if (userID != null) {
            result(base, OpenIMServer.dismissGroup(userID, groupID));
        }
    }

    public void quitGroup(OnBase<String> base, String groupID) {
        String userID = user(base);
        if (userID != null) {
            result(base, OpenIMServer.quitGroup(userID, groupID));
        }
    }

    private String user(OnBase<?> base) {
        String userID = client.getLoginUserID();
        if (userID == null) {
            OpenIMServer.error(base, OpenIMServer.ERR_NOT_LOGIN, "not logged in");
        }
        return userID;
    }

    private static void result(OnBase<String> base, int code) {
        if (code == 0) {
            OpenIMServer.success(base, "");
        } else {
            OpenIMServer.error(base, code, "error " + code);
        }
    }
}
