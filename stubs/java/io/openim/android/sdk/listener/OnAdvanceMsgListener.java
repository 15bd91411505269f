/*
 * Small working replacement of the OpenIM SDK, which can't run here (its core is native), written
 * from the app's calls: message events of the logged-in user (a new message
 * received, a message revoked, a message deleted).
 */
package io.openim.android.sdk.listener;

import io.openim.android.sdk.models.Message;
import io.openim.android.sdk.models.RevokedInfo;

public interface OnAdvanceMsgListener {
    default void onRecvNewMessage(Message msg) {
    }

    default void onNewRecvMessageRevoked(RevokedInfo info) {
    }

    default void onMsgDeleted(Message msg) {
    }
}
