/*
 * Small working replacement of the OpenIM SDK, which can't run here (its core is native), written
 * from the app's calls: a typing status change in a single chat: platformIDs is empty when the
 * user stopped typing.
 */
package io.openim.android.sdk.models;

import java.util.List;

public class UserInputStatus {
    private String conversationID;
    private String userID;
    private List<Integer> platformIDs;

    public String getConversationID() {
        return conversationID;
    }

    public void setConversationID(String conversationID) {
        this.conversationID = conversationID;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public List<Integer> getPlatformIDs() {
        return platformIDs;
    }

    public void setPlatformIDs(List<Integer> platformIDs) {
        this.platformIDs = platformIDs;
    }

    @Override
    public String toString() {
        return "UserInputStatus{conversationID=" + conversationID + ", userID=" + userID + ", platformIDs=" + platformIDs + "}";
    }
}
