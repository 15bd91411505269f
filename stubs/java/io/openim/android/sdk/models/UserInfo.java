/*
 * Small working replacement of the OpenIM SDK, which can't run here (its core is native), written
 * from the app's calls: a user's public profile; friendInfo is set when the user is a friend.
 */
package io.openim.android.sdk.models;

public class UserInfo {
    private String userID;
    public String nickname;
    private String faceURL;
    public String remark;
    private FriendInfo friendInfo;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getFaceURL() {
        return faceURL;
    }

    public void setFaceURL(String faceURL) {
        this.faceURL = faceURL;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public FriendInfo getFriendInfo() {
        return friendInfo;
    }

    public void setFriendInfo(FriendInfo friendInfo) {
        this.friendInfo = friendInfo;
    }

    /**
     * The name to show: the friend remark, else this remark, else the nickname, else the user ID.
     */
    public String getShowName() {
        if (friendInfo != null && friendInfo.getRemark() != null && !friendInfo.getRemark().isEmpty()) {
            return friendInfo.getRemark();
        }
        if (remark != null && !remark.isEmpty()) {
            return remark;
        }
        if (nickname != null && !nickname.isEmpty()) {
            return nickname;
        }
        return userID;
    }
}
