/*
 * Small working replacement of the OpenIM SDK, which can't run here (its core is native), written
 * from the app's calls: one user named in an @-text message, with the name shown for them.
 */
package io.openim.android.sdk.models;

public class AtUserInfo {
    private String atUserID;
    private String groupNickname;

    public String getAtUserID() {
        return atUserID;
    }

    public void setAtUserID(String atUserID) {
        this.atUserID = atUserID;
    }

    public String getGroupNickname() {
        return groupNickname;
    }

    public void setGroupNickname(String groupNickname) {
        this.groupNickname = groupNickname;
    }
}
