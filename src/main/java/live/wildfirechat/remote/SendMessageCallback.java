package live.wildfirechat.remote;

/**
 * Progress and result of one message send. onPrepare comes before the send; a media message
 * also reports its upload (onProgress, onMediaUpload) before onSuccess.
 */
public interface SendMessageCallback {
    void onSuccess(String messageUid, long timestamp);

    void onFail(int errorCode);

    void onPrepare(long messageId, long savedTime);

    default void onProgress(long uploaded, long total) {
    }

    default void onMediaUpload(String remoteUrl) {
    }
}
