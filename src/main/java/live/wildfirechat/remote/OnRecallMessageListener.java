package live.wildfirechat.remote;

import io.openim.android.sdk.models.Message;

/**
 * A message was revoked; it now carries the 2101 notice and its conversationId.
 */
public interface OnRecallMessageListener {
    void onRecallMessage(Message message);
}
