/*
 * Small working replacement of the OpenIM SDK, which can't run here (its core is native), written
 * from the app's calls: the operator of a group notification as some notification details
 * carry it (userID and nickname).
 */
package io.openim.android.sdk.models;

public class NotificationHead {
    public String userID;
    public String nickname;
}
