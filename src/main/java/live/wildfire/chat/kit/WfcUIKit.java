package live.wildfire.chat.kit;

import android.app.Application;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import java.util.List;

import io.openim.android.sdk.models.Message;
import io.openim.android.sdk.models.UserInputStatus;
import live.wildfire.chat.kit.net.AppService;
import live.wildfirechat.remote.OnReceiveMessageListener;

/**
 * Sets up the IM UI kit for the app: the app-scope view models shared by every screen
 * (getAppScopeViewModel), and the chat notifications for messages that arrive while the app is
 * in the background.
 */
public class WfcUIKit implements OnReceiveMessageListener {
    private static WfcUIKit wfcUIKit;
    private static ViewModelStore viewModelStore;

    private Application application;
    private AppService appServiceProvider;

    public static synchronized WfcUIKit getWfcUIKit() {
        if (wfcUIKit == null) {
            wfcUIKit = new WfcUIKit();
        }
        return wfcUIKit;
    }

    /** Called once from the application's start. */
    public void init(Application application) {
        if (this.application != null) {
            return;
        }
        this.application = application;
        ChatManagerHolder.getChatManager().addOnReceiveMessageListener(this);
    }

    public void setAppServiceProvider(AppService appServiceProvider) {
        this.appServiceProvider = appServiceProvider;
    }

    /**
     * The view model of this class that lives as long as the app, one instance for every screen
     * that asks.
     */
    public static synchronized <T extends ViewModel> T getAppScopeViewModel(Class<T> modelClass) {
        if (viewModelStore == null) {
            viewModelStore = new ViewModelStore();
        }
        return new ViewModelProvider(viewModelStore, new ViewModelProvider.NewInstanceFactory()).get(modelClass);
    }

    @Override
    public void onReceiveMessage(List<Message> messages, boolean hasMore) {
        if (application == null || messages == null || messages.isEmpty()) {
            return;
        }
        boolean foreground = ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
        if (!foreground) {
            WfcNotificationManager.getInstance().handleReceiveMessage(application, messages);
        }
    }

    @Override
    public void onConversationUserInputStatusChanged(UserInputStatus userInputStatus) {
    }
}
