package live.wildfirechat.remote;

import java.util.List;

import io.openim.android.sdk.models.Message;
import io.openim.android.sdk.models.UserInputStatus;

/**
 * New messages for the logged-in user, and typing changes in single chats.
 */
public interface OnReceiveMessageListener {
    void onReceiveMessage(List<Message> messages, boolean hasMore);

    void onConversationUserInputStatusChanged(UserInputStatus userInputStatus);
}
