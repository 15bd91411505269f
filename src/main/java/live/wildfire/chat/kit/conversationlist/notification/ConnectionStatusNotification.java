package live.wildfire.chat.kit.conversationlist.notification;

/**
 * The IM connection state shown at the top of the conversation list: status 0 means not connected
 * (shown with a warning icon), and value is the text to show (empty hides the line).
 */
public class ConnectionStatusNotification {
    private final int status;
    private final String value;

    public ConnectionStatusNotification(int status, String value) {
        this.status = status;
        this.value = value;
    }

    public int getStatus() {
        return status;
    }

    public String getValue() {
        return value;
    }
}
