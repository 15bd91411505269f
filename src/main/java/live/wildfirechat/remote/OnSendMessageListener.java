package live.wildfirechat.remote;

import io.openim.android.sdk.models.Message;

/**
 * Every message the logged-in user sends through ChatManager, from prepare to success or failure.
 */
public interface OnSendMessageListener {
    void onSendPrepare(Message message, long savedTime);

    void onSendSuccess(Message message);

    void onSendFail(Message message, int errorCode, String errorMsg);

    void onProgress(Message message, long uploaded, long total);

    void onMediaUpload(Message message, String remoteUrl);
}
