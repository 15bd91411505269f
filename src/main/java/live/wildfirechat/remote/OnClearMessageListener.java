package live.wildfirechat.remote;

import io.openim.android.sdk.models.ConversationInfo;

/**
 * All messages of a conversation were cleared through ChatManager.clearMessages.
 */
public interface OnClearMessageListener {
    void onClearMessage(ConversationInfo conversation);
}
