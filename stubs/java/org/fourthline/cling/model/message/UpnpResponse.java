/* Stand-in for the Cling UPnP control point (org.fourthline.cling), which can't be had here; only what
 * the app's DLNA sender calls. the HTTP status of a device's answer. */
package org.fourthline.cling.model.message;

public class UpnpResponse {
    private final int statusCode;
    private final String statusMessage;

    public UpnpResponse(int statusCode, String statusMessage) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    @Override
    public String toString() {
        return "(UpnpResponse) " + statusCode + " " + statusMessage;
    }
}
