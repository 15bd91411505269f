package live.wildfirechat.remote;

/**
 * The logged-in user's friendship with imId was made or ended.
 */
public interface OnFriendUpdateListener {
    void onFriendRequestUpdate(String imId);
}
