/*
 * Small working replacement of the OpenIM SDK, which can't run here (its core is native), written
 * from the app's calls: the content of a personal card message (content type 108).
 */
package io.openim.android.sdk.models;

public class CardElem {
    private String userID;
    private String nickname;
    private String faceURL;
    private String ex;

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

    public String getEx() {
        return ex;
    }

    public void setEx(String ex) {
        this.ex = ex;
    }

    /**
     * The text shown for the card in previews, before the card's nickname.
     */
    public String digest() {
        return "[\u540d\u7247]";
    }
}
