/*
 * Gives the UI read access to user settings through the chat manager and signals when they change.
 * The view model registers as a setting listener when constructed and unregisters in onCleared, so
 * the registration lasts exactly as long as it does.
 */
package live.wildfire.chat.kit.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import live.wildfire.chat.kit.ChatManagerHolder;
import live.wildfirechat.remote.OnSettingUpdateListener;

public class SettingViewModel extends ViewModel implements OnSettingUpdateListener {
    private MutableLiveData<Object> settingUpdatedLiveData;

    public SettingViewModel() {
        super();
        ChatManagerHolder.getChatManager().addSettingUpdateListener(this);
    }

    public String getUserSetting(int scope, String key) {
        return ChatManagerHolder.getChatManager().getUserSetting(scope, key);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        ChatManagerHolder.getChatManager().removeSettingUpdateListener(this);
    }

    @Override
    public void onSettingUpdate() {
        if (settingUpdatedLiveData != null) {
            // A new Object each time makes every update a distinct value. Updates are dropped
            // until settingUpdatedLiveData() has created the LiveData.
            settingUpdatedLiveData.setValue(new Object());
        }
    }

    public MutableLiveData<Object> settingUpdatedLiveData() {
        if (settingUpdatedLiveData == null) {
            settingUpdatedLiveData = new MutableLiveData<>();
        }
        return settingUpdatedLiveData;
    }
}
