/*
 * Small working replacement of the OpenIM SDK, which can't run here (its core is native), written
 * from the app's calls: the detail of the whole-group mute (1514) and unmute (1515)
 * notifications.
 */
package io.openim.android.sdk.models;

public class MuteMemberNotification {
    public GroupInfo group;
    public GroupMembersInfo opUser;
}
