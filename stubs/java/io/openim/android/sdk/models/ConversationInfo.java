/*
 * Small working replacement of the OpenIM SDK, which can't run here (its core is native), written
 * from the app's calls: one conversation of the logged-in user. conversationType is 1 for a single
 * chat (userID is the other user) and 3 for a group chat (groupID). recvMsgOpt 2 means messages
 * arrive without notice (silent). The public fields type, showName and isFoot are the app's own
 * additions (isFoot marks the list's footer row). Parcelable through its JSON form.
 */
package io.openim.android.sdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.OpenIMServer;
import io.openim.android.sdk.utils.JsonUtil;

public class ConversationInfo implements Parcelable {
    private String conversationID;
    private int conversationType;
    private String userID;
    private String groupID;
    public String showName;
    private String faceURL;
    private int recvMsgOpt;
    private int unreadCount;
    private String latestMsg;
    private long latestMsgSendTime;
    private String draftText;
    private long draftTextTime;
    private boolean isPinned;
    public int type;
    public boolean isFoot;

    public ConversationInfo() {
    }

    /**
     * A conversation addressed by its type (1 single, 3 group) and target (user or group ID). The
     * ID is worked out for the logged-in user, and stays null when nobody is logged in.
     */
    public ConversationInfo(int type, String target) {
        this.type = type;
        this.conversationType = type;
        if (type == 3) {
            this.groupID = target;
        } else {
            this.userID = target;
        }
        String loginUserID = OpenIMClient.getInstance().getLoginUserID();
        if (loginUserID != null) {
            this.conversationID = OpenIMServer.conversationID(type, loginUserID, target);
        }
    }

    public boolean isGroup() {
        return conversationType == 3;
    }

    /** The group ID of a group chat, the other user's ID of a single chat. */
    public String getTarget() {
        return isGroup() ? groupID : userID;
    }

    public boolean isSilent() {
        return recvMsgOpt == 2;
    }

    public String getConversationID() {
        return conversationID;
    }

    public void setConversationID(String conversationID) {
        this.conversationID = conversationID;
    }

    public int getConversationType() {
        return conversationType;
    }

    public void setConversationType(int conversationType) {
        this.conversationType = conversationType;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getFaceURL() {
        return faceURL;
    }

    public void setFaceURL(String faceURL) {
        this.faceURL = faceURL;
    }

    public int getRecvMsgOpt() {
        return recvMsgOpt;
    }

    public void setRecvMsgOpt(int recvMsgOpt) {
        this.recvMsgOpt = recvMsgOpt;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    /** The latest message as JSON, as the SDK stores it. */
    public String getLatestMsg() {
        return latestMsg;
    }

    public void setLatestMsg(String latestMsg) {
        this.latestMsg = latestMsg;
    }

    public long getLatestMsgSendTime() {
        return latestMsgSendTime;
    }

    public void setLatestMsgSendTime(long latestMsgSendTime) {
        this.latestMsgSendTime = latestMsgSendTime;
    }

    public String getDraftText() {
        return draftText;
    }

    public void setDraftText(String draftText) {
        this.draftText = draftText;
    }

    public long getDraftTextTime() {
        return draftTextTime;
    }

    public void setDraftTextTime(long draftTextTime) {
        this.draftTextTime = draftTextTime;
    }

    public boolean isPinned() {
        return isPinned;
    }

    public void setPinned(boolean pinned) {
        isPinned = pinned;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(JsonUtil.toString(this));
    }

    public static final Creator<ConversationInfo> CREATOR = new Creator<ConversationInfo>() {
        @Override
        public ConversationInfo createFromParcel(Parcel source) {
            return JsonUtil.toObj(source.readString(), ConversationInfo.class);
        }

        @Override
        public ConversationInfo[] newArray(int size) {
            return new ConversationInfo[size];
        }
    };
}
