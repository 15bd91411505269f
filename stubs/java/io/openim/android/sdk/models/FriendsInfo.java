/*
 * Small working replacement of the OpenIM SDK, which can't run here (its core is native), written
 * from the app's calls: one entry of the backend's friend list (GET_FRIENDS): the friend's profile
 * and the remark.
 */
package io.openim.android.sdk.models;

public class FriendsInfo {
    public UserInfo friendUser;
    public String remark;
}
