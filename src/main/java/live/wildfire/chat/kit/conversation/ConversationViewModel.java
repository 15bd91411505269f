package live.wildfire.chat.kit.conversation;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.models.ConversationInfo;
import live.renren.top.app.BaseApp;
import live.wildfire.chat.kit.ChatManagerHolder;
import live.wildfirechat.remote.GeneralCallback;

/**
 * The settings and state of one conversation (it lives in the app scope, see
 * WfcUIKit.getAppScopeViewModel): fetching it, pinning, muting, reading and clearing it. Every
 * change is announced through conversationUpdateLiveData, which the conversation lists follow.
 */
public class ConversationViewModel extends ViewModel {
    private final MutableLiveData<ConversationInfo> conversationUpdateLiveData = new MutableLiveData<>();

    /** A conversation whose pin, mute, unread or message state was changed here. */
    public MutableLiveData<ConversationInfo> conversationUpdateLiveData() {
        return conversationUpdateLiveData;
    }

    /**
     * The stored conversation with a user (type 1) or group (type 3); the IM makes it when there
     * is none yet.
     */
    public void getConversationInfo(String target, int conversationType, OnBase<ConversationInfo> callback) {
        OpenIMClient.getInstance().conversationManager.getOneConversation(callback, target, conversationType);
    }

    public void setConversationTop(ConversationInfo conversation, boolean top, GeneralCallback callback) {
        ChatManagerHolder.getChatManager().setConversationTop(conversation, top, notifying(conversation, callback));
    }

    public void setConversationSilent(ConversationInfo conversation, boolean silent, GeneralCallback callback) {
        ChatManagerHolder.getChatManager().setConversationSilent(conversation, silent, notifying(conversation, callback));
    }

    public void clearUnreadStatus(ConversationInfo conversation) {
        ChatManagerHolder.getChatManager().clearUnreadStatus(conversation);
        // The IM marks the messages read on its side before its callbacks run on the main
        // thread, so the lists reload after that.
        BaseApp.post(() -> conversationUpdateLiveData.setValue(conversation));
    }

    /** Deletes every message of the conversation; the conversation itself stays. */
    public void clearConversationMessage(ConversationInfo conversation) {
        ChatManagerHolder.getChatManager().clearMessages(conversation, notifying(conversation, null));
    }

    private GeneralCallback notifying(ConversationInfo conversation, GeneralCallback callback) {
        return new GeneralCallback() {
            @Override
            public void onSuccess() {
                conversationUpdateLiveData.setValue(conversation);
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFail(int errorCode) {
                if (callback != null) {
                    callback.onFail(errorCode);
                }
            }
        };
    }
}
