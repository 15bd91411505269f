package live.renren.top.kit.events;

import io.openim.android.sdk.models.Message;

/**
 * The message being replied to in the chat input; null clears the reply (after a quote message
 * was sent).
 */
public class ReplyEvent {

    public Message message;

    public ReplyEvent(Message message) {
        this.message = message;
    }
}
