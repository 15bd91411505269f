/*
 * Keeps two lazily created LiveData, the filtered conversation list and the summed unread count,
 * and refreshes both through reloadConversationList. Every trigger funnels into that one method,
 * which merges bursts into a single posted task. The triggers are incoming, sent, failed, recalled
 * or cleared messages, app-scope conversation updates, and successful pin or remove calls. The
 * constructor registers the listeners and the forever-observer, and onCleared must undo each of
 * them, since the chat manager and the app-scope model outlive this model.
 */
package live.wildfire.chat.kit.conversationlist;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.models.ConversationInfo;
import io.openim.android.sdk.models.Message;
import io.openim.android.sdk.models.UserInputStatus;
import live.renren.top.app.BaseApp;
import live.wildfire.chat.kit.ChatManagerHolder;
import live.wildfire.chat.kit.WfcUIKit;
import live.wildfire.chat.kit.conversation.ConversationViewModel;
import live.wildfirechat.remote.GeneralCallback;
import live.wildfirechat.remote.OnClearMessageListener;
import live.wildfirechat.remote.OnReceiveMessageListener;
import live.wildfirechat.remote.OnRecallMessageListener;
import live.wildfirechat.remote.OnSendMessageListener;

/**
 * The logged-in user's conversations of the given types (1 single, 3 group; OpenIM has no lines,
 * so lines are not used) and their unread count. Both are loaded again whenever a message
 * arrives, is sent, recalled or cleared, and when a conversation is changed through the app-scope
 * ConversationViewModel or here. Silent conversations (receive option 2) don't count as unread.
 */
public class ConversationListViewModel extends ViewModel implements OnReceiveMessageListener, OnSendMessageListener,
        OnRecallMessageListener, OnClearMessageListener {
    private final List<Integer> types;
    private final List<Integer> lines;
    private MutableLiveData<List<ConversationInfo>> conversationListLiveData;
    private MutableLiveData<Integer> unreadCountLiveData;
    private final ConversationViewModel conversationViewModel;
    /**
     * Kept in a field so onCleared can remove the exact same observer instance that was
     * registered.
     */
    private final Observer<ConversationInfo> conversationUpdateObserver = conversation -> reloadConversationList();
    /**
     * True while a reload task is queued but has not started yet; it stops duplicate tasks from
     * being queued.
     */
    private boolean reloadPosted;

    public ConversationListViewModel(List<Integer> types, List<Integer> lines) {
        this.types = types;
        this.lines = lines;
        ChatManagerHolder.getChatManager().addOnReceiveMessageListener(this);
        ChatManagerHolder.getChatManager().addSendMessageListener(this);
        ChatManagerHolder.getChatManager().addRecallMessageListener(this);
        ChatManagerHolder.getChatManager().addClearMessageListener(this);
        conversationViewModel = WfcUIKit.getAppScopeViewModel(ConversationViewModel.class);
        // observeForever ignores lifecycles, so this subscription lasts until the removeObserver
        // call in onCleared.
        conversationViewModel.conversationUpdateLiveData().observeForever(conversationUpdateObserver);
    }

    @Override
    protected void onCleared() {
        ChatManagerHolder.getChatManager().removeOnReceiveMessageListener(this);
        ChatManagerHolder.getChatManager().removeSendMessageListener(this);
        ChatManagerHolder.getChatManager().removeRecallMessageListener(this);
        ChatManagerHolder.getChatManager().removeClearMessageListener(this);
        conversationViewModel.conversationUpdateLiveData().removeObserver(conversationUpdateObserver);
    }

    /** The conversations of this model's types, pinned first, then by latest message. */
    public MutableLiveData<List<ConversationInfo>> conversationListLiveData() {
        // The first caller creates the LiveData and starts a load. A reload only posts to LiveData
        // that already exist, so a model whose list is never asked for never fills it.
        if (conversationListLiveData == null) {
            conversationListLiveData = new MutableLiveData<>();
            reloadConversationList();
        }
        return conversationListLiveData;
    }

    /** The number of unread messages over the (not silent) conversations of this model's types. */
    public MutableLiveData<Integer> unreadCountLiveData() {
        // Same lazy pattern as the list: creating this LiveData also starts a load, which fills
        // whichever of the two LiveData exist by then.
        if (unreadCountLiveData == null) {
            unreadCountLiveData = new MutableLiveData<>();
            reloadConversationList();
        }
        return unreadCountLiveData;
    }

    /**
     * The conversations of the given types, in the IM's order (pinned first, then by latest
     * message).
     */
    public void getConversationList(List<Integer> conversationTypes, List<Integer> lines, OnBase<List<ConversationInfo>> callback) {
        ChatManagerHolder.getChatManager().getConversationList(new OnBase<List<ConversationInfo>>() {
            @Override
            public void onError(int code, String error) {
                callback.onError(code, error);
            }

            @Override
            public void onSuccess(List<ConversationInfo> data) {
                // Keeps the IM's order and drops conversations whose type is not in
                // conversationTypes. A null result becomes an empty list, so the callback's
                // success path always gets a list.
                List<ConversationInfo> list = new ArrayList<>();
                if (data != null) {
                    for (ConversationInfo conversation : data) {
                        if (conversationTypes.contains(conversation.getConversationType())) {
                            list.add(conversation);
                        }
                    }
                }
                callback.onSuccess(list);
            }
        });
    }

    public void setConversationTop(ConversationInfo conversation, boolean top, GeneralCallback callback) {
        ChatManagerHolder.getChatManager().setConversationTop(conversation, top, reloading(callback));
    }

    /**
     * Removes the conversation from the list. The IM deletes its messages with it, so clearMsg
     * (whether the caller wants them gone) is always met.
     */
    public void removeConversation(ConversationInfo conversation, boolean clearMsg, GeneralCallback callback) {
        ChatManagerHolder.getChatManager().removeConversation(conversation, reloading(callback));
    }

    /**
     * Wraps a caller's callback so that a successful change reloads the list before the caller
     * hears of it. A failure is passed on without a reload, and a null callback is allowed.
     */
    private GeneralCallback reloading(GeneralCallback callback) {
        return new GeneralCallback() {
            @Override
            public void onSuccess() {
                reloadConversationList();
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

    /** Loads the list and the unread count again; several requests in a row load once. */
    public void reloadConversationList() {
        // Example: if three messages arrive before the posted task runs, only one load happens.
        // The first call sets the flag, and the next two return here.
        if (reloadPosted) {
            return;
        }
        reloadPosted = true;
        BaseApp.post(() -> {
            // Cleared as soon as the task starts, not when the load finishes. A change that
            // arrives while the IM is still answering therefore queues a fresh reload instead of
            // being dropped.
            reloadPosted = false;
            // With no logged-in user, the unread count is reset to 0 and the list is left as it
            // was.
            if (ChatManagerHolder.getChatManager().getUserId() == null) {
                if (unreadCountLiveData != null) {
                    unreadCountLiveData.setValue(0);
                }
                return;
            }
            getConversationList(types, lines, new OnBase<List<ConversationInfo>>() {
                @Override
                public void onError(int code, String error) {
                }

                @Override
                public void onSuccess(List<ConversationInfo> data) {
                    if (conversationListLiveData != null) {
                        conversationListLiveData.setValue(data);
                    }
                    if (unreadCountLiveData != null) {
                        // Silent conversations are skipped: unread counts of 3, 5 (receive option
                        // 2) and 1 sum to 4.
                        int unread = 0;
                        for (ConversationInfo conversation : data) {
                            if (conversation.getRecvMsgOpt() != 2) {
                                unread += conversation.getUnreadCount();
                            }
                        }
                        unreadCountLiveData.setValue(unread);
                    }
                }
            });
        });
    }

    @Override
    public void onReceiveMessage(List<Message> messages, boolean hasMore) {
        // Any incoming batch triggers a full reload; hasMore is not looked at.
        reloadConversationList();
    }

    @Override
    public void onConversationUserInputStatusChanged(UserInputStatus userInputStatus) {
    }

    @Override
    public void onSendPrepare(Message message, long savedTime) {
        // Reloading on prepare, success and failure lets the list follow each step of a send.
        reloadConversationList();
    }

    @Override
    public void onSendSuccess(Message message) {
        reloadConversationList();
    }

    @Override
    public void onSendFail(Message message, int errorCode, String errorMsg) {
        reloadConversationList();
    }

    @Override
    public void onProgress(Message message, long uploaded, long total) {
    }

    @Override
    public void onMediaUpload(Message message, String remoteUrl) {
    }

    @Override
    public void onRecallMessage(Message message) {
        reloadConversationList();
    }

    @Override
    public void onClearMessage(ConversationInfo conversation) {
        // Clearing a conversation's messages changes its latest message and unread count, hence
        // the reload.
        reloadConversationList();
    }
}
