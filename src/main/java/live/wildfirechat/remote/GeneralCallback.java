package live.wildfirechat.remote;

/**
 * Result of an IM operation without a value.
 */
public interface GeneralCallback {
    void onSuccess();

    void onFail(int errorCode);
}
