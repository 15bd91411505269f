package live.wildfirechat.remote;

import io.openim.android.sdk.models.Message;

/**
 * A message of the logged-in user was deleted.
 */
public interface OnDeleteMessageListener {
    default void onDeleteMessage(Message message) {
    }
}
