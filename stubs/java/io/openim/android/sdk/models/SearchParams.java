/*
 * Small working replacement of the OpenIM SDK, which can't run here (its core is native), written
 * from the app's calls: one conversation to search and the client message IDs to find in it.
 */
package io.openim.android.sdk.models;

import java.util.List;

public class SearchParams {
    private String conversationID;
    private List<String> clientMsgIDList;

    public String getConversationID() {
        return conversationID;
    }

    public void setConversationID(String conversationID) {
        this.conversationID = conversationID;
    }

    public List<String> getClientMsgIDList() {
        return clientMsgIDList;
    }

    public void setClientMsgIDList(List<String> clientMsgIDList) {
        this.clientMsgIDList = clientMsgIDList;
    }
}
