/*
 * Small working replacement of the OpenIM SDK, which can't run here (its core is native), written
 * from the app's calls: conversation events of the logged-in user.
 */
package io.openim.android.sdk.listener;

import java.util.List;

import io.openim.android.sdk.models.ConversationInfo;
import io.openim.android.sdk.models.UserInputStatus;

public interface OnConversationListener {
    default void onNewConversation(List<ConversationInfo> list) {
    }

    default void onConversationChanged(List<ConversationInfo> list) {
    }

    default void onTotalUnreadMessageCountChanged(int i) {
    }

    default void onConversationUserInputStatusChanged(UserInputStatus status) {
    }
}
