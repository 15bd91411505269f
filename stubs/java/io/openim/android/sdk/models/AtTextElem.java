/*
 * Small working replacement of the OpenIM SDK, which can't run here (its core is native), written
 * from the app's calls: the content of an @-text message (content type 106): the text, the IDs
 * and names of the users named, and the quoted message if any.
 */
package io.openim.android.sdk.models;

import java.util.List;

public class AtTextElem {
    private String text;
    private List<String> atUserList;
    public List<AtUserInfo> atUsersInfo;
    private Message quoteMessage;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public List<String> getAtUserList() {
        return atUserList;
    }

    public void setAtUserList(List<String> atUserList) {
        this.atUserList = atUserList;
    }

    public List<AtUserInfo> getAtUsersInfo() {
        return atUsersInfo;
    }

    public void setAtUsersInfo(List<AtUserInfo> atUsersInfo) {
        this.atUsersInfo = atUsersInfo;
    }

    public Message getQuoteMessage() {
        return quoteMessage;
    }

    public void setQuoteMessage(Message quoteMessage) {
        this.quoteMessage = quoteMessage;
    }
}
