/*
 * Small working replacement of the OpenIM SDK, which can't run here (its core is native), written
 * from the app's calls: friend list changes of the logged-in user.
 */
package io.openim.android.sdk.listener;

import io.openim.android.sdk.models.FriendInfo;

public interface OnFriendshipListener {
    default void onFriendAdded(FriendInfo u) {
    }

    default void onFriendDeleted(FriendInfo u) {
    }
}
