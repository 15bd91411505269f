/*
 * Small working replacement of the OpenIM SDK, which can't run here (its core is native), written
 * from the app's calls: the content of a custom message (content type 110). data is the app's JSON;
 * its content_type field gives the message type (1100000 + content_type).
 */
package io.openim.android.sdk.models;

public class CustomElem {
    private String data;
    private String extension;
    private String description;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
