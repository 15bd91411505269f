package live.wildfirechat.remote;

import io.openim.android.sdk.models.Message;

/**
 * A stored message was changed through ChatManager.updateMessage.
 */
public interface OnMessageUpdateListener {
    void onMessageUpdate(Message message);
}
