package live.wildfirechat.remote;

/**
 * A user setting changed through ChatManager.setUserSetting.
 */
public interface OnSettingUpdateListener {
    void onSettingUpdate();
}
