/*
 * Small working replacement of the OpenIM SDK, which can't run here (its core is native), written
 * from the app's calls: names the group the logged-in user was removed from.
 */
package io.openim.android.sdk.models;

public class GroupKickMeInfo {
    public String groupID;
}
