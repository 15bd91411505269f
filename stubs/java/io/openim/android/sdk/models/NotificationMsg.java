/*
 * Small working replacement of the OpenIM SDK, which can't run here (its core is native), written
 * from the app's calls: the detail of the group announcement (1519) and group portrait (1521)
 * notifications.
 */
package io.openim.android.sdk.models;

public class NotificationMsg {
    public NotificationMsg.Group group;
    public NotificationHead opUser;

    public static class Group {
        public String groupID;
        public String notification;
        public String faceURL;
    }
}
