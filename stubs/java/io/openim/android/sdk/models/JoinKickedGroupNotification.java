/*
 * Small working replacement of the OpenIM SDK, which can't run here (its core is native), written
 * from the app's calls: the detail of the kicked (1508) and invited (1509) group
 * notifications.
 */
package io.openim.android.sdk.models;

import java.util.List;

public class JoinKickedGroupNotification {
    public GroupInfo group;
    public GroupMembersInfo opUser;
    public List<GroupMembersInfo> kickedUserList;
    public List<GroupMembersInfo> invitedUserList;
}
