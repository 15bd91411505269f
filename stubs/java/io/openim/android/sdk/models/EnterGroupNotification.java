/*
 * Small working replacement of the OpenIM SDK, which can't run here (its core is native), written
 * from the app's calls: the detail of the member-joined group notification (1510).
 */
package io.openim.android.sdk.models;

public class EnterGroupNotification {
    public GroupInfo group;
    public GroupMembersInfo entrantUser;
}
