/*
 * Small working replacement of the OpenIM SDK, which can't run here (its core is native), written
 * from the app's calls: the callback of every asynchronous SDK call. The replacement delivers both
 * methods on the main looper.
 */
package io.openim.android.sdk.listener;

public interface OnBase<T> {
    default void onError(int code, String error) {
        g1.a(this, code, error);
    }

    default void onSuccess(T data) {
        g1.b(this, data);
    }
}
