/*
 * Small working replacement of the OpenIM SDK, which can't run here (its core is native), written
 * from the app's calls: the content of a notification message (content type 1000 and up):
 * detail is the JSON the app parses per type.
 */
package io.openim.android.sdk.models;

public class NotificationElem {
    private String detail;

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
