/*
 * Small working replacement of the OpenIM SDK, which can't run here (its core is native), written
 * from the app's calls: the connection listener given to initSDK. The in-process
 * replacement reports connecting and then success or failure of each login.
 */
package io.openim.android.sdk.listener;

public interface OnConnListener {
    default void onConnecting() {
    }

    default void onConnectSuccess() {
    }

    default void onConnectFailed(int code, String error) {
    }
}
