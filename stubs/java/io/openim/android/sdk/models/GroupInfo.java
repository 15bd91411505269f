/*
 * Small working replacement of the OpenIM SDK, which can't run here (its core is native), written
 * from the app's calls: a group. status is 0 normal, 2 dismissed, 3 all members muted.
 * needVerification and lookMemberInfo are kept as the app sets them. userName is filled only by the
 * backend's group search (the member name that matched). Parcelable through its JSON form.
 */
package io.openim.android.sdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import io.openim.android.sdk.utils.JsonUtil;

public class GroupInfo implements Parcelable {
    private String groupID;
    private String groupName;
    private String notification;
    private String faceURL;
    private String ownerUserID;
    private long createTime;
    private int memberCount;
    private int status;
    private int groupType;
    private int needVerification;
    private int lookMemberInfo;
    public String userName;

    public GroupInfo() {
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getNotification() {
        return notification;
    }

    public void setNotification(String notification) {
        this.notification = notification;
    }

    public String getFaceURL() {
        return faceURL;
    }

    public void setFaceURL(String faceURL) {
        this.faceURL = faceURL;
    }

    public String getOwnerUserID() {
        return ownerUserID;
    }

    public void setOwnerUserID(String ownerUserID) {
        this.ownerUserID = ownerUserID;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public int getNeedVerification() {
        return needVerification;
    }

    public void setNeedVerification(int needVerification) {
        this.needVerification = needVerification;
    }

    public int getLookMemberInfo() {
        return lookMemberInfo;
    }

    public void setLookMemberInfo(int lookMemberInfo) {
        this.lookMemberInfo = lookMemberInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(JsonUtil.toString(this));
    }

    public static final Creator<GroupInfo> CREATOR = new Creator<GroupInfo>() {
        @Override
        public GroupInfo createFromParcel(Parcel source) {
            return JsonUtil.toObj(source.readString(), GroupInfo.class);
        }

        @Override
        public GroupInfo[] newArray(int size) {
            return new GroupInfo[size];
        }
    };
}
