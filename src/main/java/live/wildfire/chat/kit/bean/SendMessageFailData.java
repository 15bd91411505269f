package live.wildfire.chat.kit.bean;

/**
 * A message that failed to send, kept by DbDaoSendFail so the chat shows the reason.
 * messageId is the row key "<target>_<clientMsgID>".
 */
public class SendMessageFailData {
    private String messageId;
    private String target;
    private int errorCode;
    private String errorText;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorText() {
        return errorText;
    }

    public void setErrorText(String errorText) {
        this.errorText = errorText;
    }
}
