/*
 * Small working replacement of the OpenIM SDK, which can't run here (its core is native), written
 * from the app's calls: the detail of the owner-transfer group notification (1507).
 */
package io.openim.android.sdk.models;

public class GroupRightsTransferNotification {
    public GroupInfo group;
    public GroupMembersInfo opUser;
    public GroupMembersInfo newGroupOwner;
}
