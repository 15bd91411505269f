/*
 * Small working replacement of the OpenIM SDK, which can't run here (its core is native), written
 * from the app's calls: the logged-in user's conversations (the list, one conversation, draft,
 * pinning, silence, read state, clearing and removal) in the in-process OpenIMServer.
 */
package io.openim.android.sdk.manager;

import java.util.ArrayList;
import java.util.List;

import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.OpenIMServer;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.listener.OnConversationListener;
import io.openim.android.sdk.models.ConversationInfo;

public class ConversationManager {
    private final OpenIMClient client;
    private OnConversationListener onConversationListener;

    public ConversationManager(OpenIMClient client) {
        this.client = client;
    }

    public void setOnConversationListener(OnConversationListener listener) {
        onConversationListener = listener;
    }

    public OnConversationListener getOnConversationListener() {
        return onConversationListener;
    }

    /** Every conversation, pinned ones first, then by latest message. */
    public void getAllConversationList(OnBase<List<ConversationInfo>> base) {
        String userID = user(base);
        if (userID != null) {
            OpenIMServer.success(base, OpenIMServer.conversations(userID));
        }
    }

    /** The conversation with a user (sessionType 1) or group (3), made if there is none. */
    public void getOneConversation(OnBase<ConversationInfo> base, String sourceID, int sessionType) {
        String userID = user(base);
        if (userID != null) {
            OpenIMServer.success(base, OpenIMServer.conversation(userID, sessionType, sourceID));
        }
    }

    /** The conversations with these IDs that exist. */
    public void getMultipleConversation(OnBase<List<ConversationInfo>> base, List<String> conversationIDs) {
        String userID = user(base);
        if (userID == null) {
            return;
        }
        List<ConversationInfo> list = new ArrayList<>();
        for (String conversationID : conversationIDs) {
            ConversationInfo conversation = OpenIMServer.conversationByID(userID, conversationID);
            if (conversation != null) {
                list.add(conversation);
            }
        }
        OpenIMServer.success(base, list);
    }

    public void setConversationDraft(OnBase<String> base, String conversationID, String draft) {
        String userID = user(base);
        if (userID != null) {
            result(base, OpenIMServer.setDraft(userID, conversationID, draft));
        }
    }

    public void pinConversation(OnBase<String> base, String conversationID, boolean isPinned) {
        String userID = user(base);
        if (userID != null) {
            result(base, OpenIMServer.setPinned(userID, conversationID, isPinned));
        }
    }

    /** 0 normal, 2 received without notice (silent). */
    public void setConversationRecvMessageOpt(OnBase<String> base, String conversationID, int status) {
        String userID = user(base);
        if (userID != null) {
            result(base, OpenIMServer.setRecvMsgOpt(userID, conversationID, status));
        }
    }

    /** Marks every message of the conversation read and its unread count 0. */
    public void markConversationMessageAsRead(OnBase<String> base, String conversationID) {
        String userID = user(base);
        if (userID != null) {
            result(base, OpenIMServer.markConversationRead(userID, conversationID));
        }
    }

    /** Deletes the conversation's messages and keeps the conversation. */
    public void clearConversationAndDeleteAllMsg(OnBase<String> base, String conversationID) {
        String userID = user(base);
        if (userID != null) {
            result(base, OpenIMServer.clearConversation(userID, conversationID, false));
        }
    }

    /** Deletes the conversation and its messages. */
    public void deleteConversationAndDeleteAllMsg(OnBase<String> base, String conversationID) {
        String userID = user(base);
        if (userID != null) {
            result(base, OpenIMServer.clearConversation(userID, conversationID, true));
        }
    }

    /** The unread count over every conversation, as a decimal string. */
    public void getTotalUnreadMsgCount(OnBase<String> base) {
        String userID = user(base);
        if (userID != null) {
            OpenIMServer.success(base, String.valueOf(OpenIMServer.totalUnread(userID)));
        }
    }

    private String user(OnBase<?> base) {
        String userID = client.getLoginUserID();
        if (userID == null) {
            OpenIMServer.error(base, OpenIMServer.ERR_NOT_LOGIN, "not logged in");
        }
        return userID;
    }

    private static void result(OnBase<String> base, boolean done) {
        if (done) {
            OpenIMServer.success(base, "");
        } else {
            OpenIMServer.error(base, OpenIMServer.ERR_RECORD_NOT_FOUND, "conversation not found");
        }
    }
}
