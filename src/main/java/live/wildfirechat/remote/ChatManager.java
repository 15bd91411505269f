package live.wildfirechat.remote;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.database.GroupHelper;
import io.openim.android.sdk.database.MessageHelper;
import io.openim.android.sdk.database.OpenImDBManager;
import io.openim.android.sdk.listener.OnAdvanceMsgListener;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.listener.OnConnListener;
import io.openim.android.sdk.listener.OnConversationListener;
import io.openim.android.sdk.listener.OnFriendshipListener;
import io.openim.android.sdk.listener.OnGroupListener;
import io.openim.android.sdk.models.ConversationInfo;
import io.openim.android.sdk.models.FriendInfo;
import io.openim.android.sdk.models.GroupInfo;
import io.openim.android.sdk.models.GroupMembersInfo;
import io.openim.android.sdk.models.Message;
import io.openim.android.sdk.models.PictureElem;
import io.openim.android.sdk.models.RevokedInfo;
import io.openim.android.sdk.models.SearchParams;
import io.openim.android.sdk.models.SearchResult;
import io.openim.android.sdk.models.SearchResultItem;
import io.openim.android.sdk.models.UserInfo;
import io.openim.android.sdk.models.UserInputStatus;
import live.wildfirechat.message.core.MessageDirection;

/**
 * The app's IM facade in the style of WildfireChat's ChatManager, over the OpenIM SDK: it keeps the
 * app's listeners and turns the SDK's events into theirs (the SDK delivers on the main looper, so
 * these do too), sends messages with the send callbacks, and reaches groups, conversations and
 * the SDK's local database for the logged-in user.
 */
public class ChatManager {
    private static final String TAG = "ChatManager";

    /** Page size that takes a whole group's member list in one request. */
    public static final int MaxGroupMemberCount = 10000;

    /** Client message ID to local file of the media messages being uploaded by sendMessage. */
    public static Map<String, String> mediaMsgIdMap = new ConcurrentHashMap<>();

    private static final ChatManager INSTANCE = new ChatManager();

    private final List<OnReceiveMessageListener> receiveMessageListeners = new CopyOnWriteArrayList<>();
    private final List<OnSendMessageListener> sendMessageListeners = new CopyOnWriteArrayList<>();
    private final List<OnRecallMessageListener> recallMessageListeners = new CopyOnWriteArrayList<>();
    private final List<OnMessageUpdateListener> messageUpdateListeners = new CopyOnWriteArrayList<>();
    private final List<OnClearMessageListener> clearMessageListeners = new CopyOnWriteArrayList<>();
    private final List<OnDeleteMessageListener> deleteMessageListeners = new CopyOnWriteArrayList<>();
    private final List<OnGroupInfoUpdateListener> groupInfoUpdateListeners = new CopyOnWriteArrayList<>();
    private final List<OnGroupMembersUpdateListener> groupMembersUpdateListeners = new CopyOnWriteArrayList<>();
    private final List<OnSettingUpdateListener> settingUpdateListeners = new CopyOnWriteArrayList<>();
    private final List<OnFriendUpdateListener> friendUpdateListeners = new CopyOnWriteArrayList<>();

    /** Group ID to the logged-in user's own member entry in that group. */
    private final Map<String, GroupMembersInfo> groupIdentities = new ConcurrentHashMap<>();
    /** User ID to "scope:key" to value. */
    private final Map<String, Map<String, String>> userSettings = new ConcurrentHashMap<>();
    private Handler workHandler;

    /** The SDK's connection listener, given to OpenIMClient.initSDK. */
    public OnConnListener connListener = new OnConnListener() {
        @Override
        public void onConnecting() {
            Log.d(TAG, "IM connecting");
        }

        @Override
        public void onConnectSuccess() {
            Log.d(TAG, "IM connected as " + getUserId());
        }

        @Override
        public void onConnectFailed(int code, String error) {
            Log.e(TAG, "IM connect failed " + code + " " + error);
        }
    };

    public static ChatManager Instance() {
        return INSTANCE;
    }

    /**
     * Registers the SDK listeners that feed this facade's listeners. Called once after initSDK.
     */
    public void initOpenImListener() {
        OpenIMClient client = OpenIMClient.getInstance();
        client.messageManager.setAdvancedMsgListener(new OnAdvanceMsgListener() {
            @Override
            public void onRecvNewMessage(Message msg) {
                List<Message> messages = Collections.singletonList(msg);
                for (OnReceiveMessageListener listener : receiveMessageListeners) {
                    listener.onReceiveMessage(messages, false);
                }
            }

            @Override
            public void onNewRecvMessageRevoked(RevokedInfo info) {
                notifyRecall(info);
            }

            @Override
            public void onMsgDeleted(Message msg) {
                for (OnDeleteMessageListener listener : deleteMessageListeners) {
                    listener.onDeleteMessage(msg);
                }
            }
        });
        client.conversationManager.setOnConversationListener(new OnConversationListener() {
            @Override
            public void onConversationUserInputStatusChanged(UserInputStatus status) {
                for (OnReceiveMessageListener listener : receiveMessageListeners) {
                    listener.onConversationUserInputStatusChanged(status);
                }
            }
        });
        client.groupManager.setOnGroupListener(new OnGroupListener() {
            @Override
            public void onJoinedGroupAdded(GroupInfo info) {
                notifyGroupInfo(info);
            }

            @Override
            public void onJoinedGroupDeleted(GroupInfo info) {
                groupIdentities.remove(info.getGroupID());
                notifyGroupInfo(info);
            }

            @Override
            public void onGroupInfoChanged(GroupInfo info) {
                notifyGroupInfo(info);
            }

            @Override
            public void onGroupDismissed(GroupInfo info) {
                notifyGroupInfo(info);
            }

            @Override
            public void onGroupMemberAdded(GroupMembersInfo info) {
                notifyGroupMember(info, false);
            }

            @Override
            public void onGroupMemberDeleted(GroupMembersInfo info) {
                notifyGroupMember(info, true);
            }

            @Override
            public void onGroupMemberInfoChanged(GroupMembersInfo info) {
                notifyGroupMember(info, false);
            }
        });
        client.friendshipManager.setOnFriendshipListener(new OnFriendshipListener() {
            @Override
            public void onFriendAdded(FriendInfo u) {
                notifyFriend(u.getUserID());
            }

            @Override
            public void onFriendDeleted(FriendInfo u) {
                notifyFriend(u.getUserID());
            }
        });
    }

    /**
     * Logs out of the IM and forgets the cached group identities. clearSession also drops the
     * logged-in user's settings.
     */
    public void disconnect(boolean disablePush, boolean clearSession) {
        String userId = getUserId();
        if (clearSession && userId != null) {
            userSettings.remove(userId);
        }
        groupIdentities.clear();
        mediaMsgIdMap.clear();
        OpenIMClient.getInstance().logout(null);
    }

    public String getUserId() {
        return OpenIMClient.getInstance().getLoginUserID();
    }

    /** A handler on the facade's background thread, for work off the main thread. */
    public synchronized Handler getWorkHandler() {
        if (workHandler == null) {
            HandlerThread thread = new HandlerThread("ChatManager-work");
            thread.start();
            workHandler = new Handler(thread.getLooper());
        }
        return workHandler;
    }

    /** The friend remark, else the nickname, else the user ID. */
    public String getUserDisplayName(UserInfo userInfo) {
        return userInfo == null ? "" : userInfo.getShowName();
    }

    /** A setting of the logged-in user, or "" when it was never set. */
    public String getUserSetting(int scope, String key) {
        String userId = getUserId();
        Map<String, String> settings = userId == null ? null : userSettings.get(userId);
        String value = settings == null ? null : settings.get(scope + ":" + key);
        return value == null ? "" : value;
    }

    /** Stores a setting of the logged-in user and tells the setting listeners. */
    public void setUserSetting(int scope, String key, String value, GeneralCallback callback) {
        String userId = getUserId();
        if (userId == null) {
            if (callback != null) {
                callback.onFail(-1);
            }
            return;
        }
        Map<String, String> settings = userSettings.get(userId);
        if (settings == null) {
            settings = new ConcurrentHashMap<>();
            userSettings.put(userId, settings);
        }
        settings.put(scope + ":" + key, value);
        for (OnSettingUpdateListener listener : settingUpdateListeners) {
            listener.onSettingUpdate();
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    // ---------------------------------------------------------------------------------- messages

    /**
     * Addresses a new message to a conversation: the session type, the receiver or group, the
     * conversation ID and the sender, and for a group the group's name and face (they go into
     * the message's extra data).
     */
    public static void buildMessageInfo(Message message, ConversationInfo conversation) {
        String userId = OpenIMClient.getInstance().getLoginUserID();
        if (TextUtils.isEmpty(message.getSendID())) {
            message.setSendID(userId);
        }
        if (conversation.getConversationType() == 3) {
            message.setSessionType(3);
            message.setGroupID(conversation.getTarget());
            message.setRecvID(null);
            message.groupName = conversation.getShowName();
            message.faceUrl = conversation.getFaceURL();
        } else {
            message.setSessionType(1);
            message.setGroupID(null);
            message.setRecvID(conversation.getTarget());
        }
        message.conversationId = conversation.getConversationID();
        message.direction = MessageDirection.Send;
    }

    /**
     * Sends a message. A picture from a local file is uploaded first (in this build the file's
     * own address serves as its URL, reported through onMediaUpload once sent).
     */
    public void sendMessage(Message message, SendMessageCallback callback) {
        PictureElem picture = message.getPictureElem();
        boolean upload = message.getContentType() == 102 && picture != null && !TextUtils.isEmpty(picture.getSourcePath())
                && (picture.getSourcePicture() == null || TextUtils.isEmpty(picture.getSourcePicture().getUrl()));
        if (upload) {
            mediaMsgIdMap.put(message.getClientMsgID(), picture.getSourcePath());
        }
        send(message, callback, upload);
    }

    /** Sends a message as it is, without uploading media (its URLs are already set). */
    public void sendMessageNotOss(Message message, SendMessageCallback callback) {
        send(message, callback, false);
    }

    private void send(Message message, SendMessageCallback callback, boolean upload) {
        message.setStatus(1);
        long savedTime = System.currentTimeMillis();
        // OpenIM messages have no numeric ID; they are known by getClientMsgID().
        if (callback != null) {
            callback.onPrepare(0, savedTime);
        }
        for (OnSendMessageListener listener : sendMessageListeners) {
            listener.onSendPrepare(message, savedTime);
        }
        OpenIMClient.getInstance().messageManager.sendMessage(new OnBase<Message>() {
            @Override
            public void onSuccess(Message sent) {
                message.setStatus(2);
                if (upload) {
                    mediaMsgIdMap.remove(message.getClientMsgID());
                    String url = sent.getPictureElem().getSourcePicture() == null ? null : sent.getPictureElem().getSourcePicture().getUrl();
                    message.setPictureElem(sent.getPictureElem());
                    if (callback != null) {
                        callback.onMediaUpload(url);
                    }
                    for (OnSendMessageListener listener : sendMessageListeners) {
                        listener.onMediaUpload(message, url);
                    }
                }
                if (callback != null) {
                    callback.onSuccess(sent.getServerMsgID(), sent.getSendTime());
                }
                for (OnSendMessageListener listener : sendMessageListeners) {
                    listener.onSendSuccess(message);
                }
            }

            @Override
            public void onError(int code, String error) {
                message.setStatus(3);
                mediaMsgIdMap.remove(message.getClientMsgID());
                if (callback != null) {
                    callback.onFail(code);
                }
                for (OnSendMessageListener listener : sendMessageListeners) {
                    listener.onSendFail(message, code, error);
                }
            }
        }, message, message.getRecvID(), message.getGroupID());
    }

    /** Stores the changed message (by its client message ID) and tells the update listeners. */
    public void updateMessage(String clientMsgId, Message message) {
        if (TextUtils.isEmpty(message.getClientMsgID())) {
            message.setClientMsgID(clientMsgId);
        }
        OpenIMClient.getInstance().messageManager.updateLocalMessage(new OnBase<String>() {
            @Override
            public void onSuccess(String data) {
                for (OnMessageUpdateListener listener : messageUpdateListeners) {
                    listener.onMessageUpdate(message);
                }
            }
        }, message);
    }

    /**
     * Deletes a sent message. The in-process server keeps no copy apart from each user's own, so
     * this deletes the logged-in user's copy, as deleteMessageLocal does.
     */
    public void deleteMessage(String conversationId, Message message) {
        OpenIMClient.getInstance().messageManager.deleteMessage(null, conversationId, message.getClientMsgID());
    }

    /** Deletes the logged-in user's copy of a message (one never sent, or failed). */
    public void deleteMessageLocal(String conversationId, Message message) {
        OpenIMClient.getInstance().messageManager.deleteMessage(null, conversationId, message.getClientMsgID());
    }

    /** Marks a received voice message as played. */
    public void setMediaMessagePlayed(String serverMsgId) {
        OpenIMClient.getInstance().messageManager.markMessageAsReadByServerMsgID(null, serverMsgId);
    }

    /**
     * Up to limit text, @-text and quote messages of the conversation whose text contains
     * keyword, newest first, read from the SDK's local database.
     */
    public List<Message> searchMessage(ConversationInfo conversation, String keyword, int limit) {
        List<Message> list = MessageHelper.searchMessage(keyword, conversation);
        return list.size() > limit ? new ArrayList<>(list.subList(0, limit)) : list;
    }

    /**
     * The conversations of the given types (1 single, 3 group) with messages whose text contains
     * keyword, each with its matches, read from the SDK's local database. lines is WildfireChat's
     * line filter; OpenIM conversations have no lines.
     */
    public List<SearchResultItem> searchConversation(String keyword, List<Integer> conversationTypes, List<Integer> lines) {
        List<SearchResultItem> results = new ArrayList<>();
        for (ConversationInfo conversation : localConversations()) {
            if (!conversationTypes.contains(conversation.getConversationType())) {
                continue;
            }
            List<Message> found = MessageHelper.searchMessage(keyword, conversation);
            if (found.isEmpty()) {
                continue;
            }
            SearchResultItem item = new SearchResultItem();
            item.setConversationID(conversation.getConversationID());
            item.setMessageCount(found.size());
            item.setMessageList(found);
            item.conversationInfo = conversation;
            item.showName = conversation.getShowName();
            results.add(item);
        }
        return results;
    }

    /** The logged-in user's conversations as the SDK's local database holds them. */
    private List<ConversationInfo> localConversations() {
        List<ConversationInfo> list = new ArrayList<>();
        String userId = getUserId();
        if (userId == null) {
            return list;
        }
        SQLiteDatabase db = null;
        try {
            db = new OpenImDBManager(userId).openDataBase();
            Cursor cursor = db.rawQuery("SELECT conversation_id, conversation_type, user_id, group_id, show_name, face_url"
                    + " FROM local_conversations ORDER BY latest_msg_send_time DESC", null);
            try {
                while (cursor.moveToNext()) {
                    ConversationInfo conversation = new ConversationInfo();
                    conversation.setConversationID(cursor.getString(0));
                    conversation.setConversationType(cursor.getInt(1));
                    conversation.setUserID(cursor.getString(2));
                    conversation.setGroupID(cursor.getString(3));
                    conversation.setShowName(cursor.getString(4));
                    conversation.setFaceURL(cursor.getString(5));
                    list.add(conversation);
                }
            } finally {
                cursor.close();
            }
        } catch (Exception e) {
            Log.e(TAG, "local conversations", e);
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return list;
    }

    // ----------------------------------------------------------------------------- conversations

    /** The conversations with this ID (one, or none). */
    public void getConversation(String conversationId, OnBase<List<ConversationInfo>> callback) {
        OpenIMClient.getInstance().conversationManager.getMultipleConversation(callback, Collections.singletonList(conversationId));
    }

    /** Every conversation of the logged-in user, pinned first, then by latest message. */
    public void getConversationList(OnBase<List<ConversationInfo>> callback) {
        OpenIMClient.getInstance().conversationManager.getAllConversationList(callback);
    }

    public void setConversationDraft(ConversationInfo conversation, String draft) {
        conversation.setDraftText(draft);
        OpenIMClient.getInstance().conversationManager.setConversationDraft(null, conversation.getConversationID(), draft);
    }

    public void setConversationTop(ConversationInfo conversation, boolean top, GeneralCallback callback) {
        OpenIMClient.getInstance().conversationManager.pinConversation(general(callback, () -> conversation.setPinned(top)),
                conversation.getConversationID(), top);
    }

    /** Silent conversations receive messages without notice (receive option 2). */
    public void setConversationSilent(ConversationInfo conversation, boolean silent, GeneralCallback callback) {
        int opt = silent ? 2 : 0;
        OpenIMClient.getInstance().conversationManager.setConversationRecvMessageOpt(general(callback, () -> conversation.setRecvMsgOpt(opt)),
                conversation.getConversationID(), opt);
    }

    public void clearUnreadStatus(ConversationInfo conversation) {
        conversation.setUnreadCount(0);
        OpenIMClient.getInstance().conversationManager.markConversationMessageAsRead(null, conversation.getConversationID());
    }

    /** Deletes every message of the conversation and tells the clear listeners. */
    public void clearMessages(ConversationInfo conversation, GeneralCallback callback) {
        OpenIMClient.getInstance().conversationManager.clearConversationAndDeleteAllMsg(general(callback, () -> {
            for (OnClearMessageListener listener : clearMessageListeners) {
                listener.onClearMessage(conversation);
            }
        }), conversation.getConversationID());
    }

    /** Removes the conversation with its messages. */
    public void removeConversation(ConversationInfo conversation, GeneralCallback callback) {
        OpenIMClient.getInstance().conversationManager.deleteConversationAndDeleteAllMsg(general(callback, null),
                conversation.getConversationID());
    }

    // ------------------------------------------------------------------------------------ groups

    public void getGroupInfo(String groupId, OnBase<List<GroupInfo>> callback) {
        OpenIMClient.getInstance().groupManager.getGroupsInfo(callback, Collections.singletonList(groupId));
    }

    /** A page (from 1) of members matching key (all when empty), owner and managers first. */
    public void getGroupMembers(String groupId, String key, OnBase<List<GroupMembersInfo>> callback, int page, int count) {
        OpenIMClient.getInstance().groupManager.getGroupMemberList(callback, groupId, key, page, count);
    }

    public void getGroupMemberInfo(String groupId, String userId, OnBase<List<GroupMembersInfo>> callback) {
        OpenIMClient.getInstance().groupManager.getGroupMembersInfo(callback, groupId, Collections.singletonList(userId));
    }

    /**
     * The logged-in user's own entry in the group: the cached one, else the SDK's local database
     * row; null when the user is not in the group.
     */
    public GroupMembersInfo getGroupMyInfo(String groupId) {
        if (TextUtils.isEmpty(groupId)) {
            return null;
        }
        GroupMembersInfo info = groupIdentities.get(groupId);
        if (info == null && getUserId() != null) {
            info = GroupHelper.getMyGroupMember(Collections.singletonList(groupId)).get(groupId);
            if (info != null) {
                groupIdentities.put(groupId, info);
            }
        }
        return info;
    }

    /** The logged-in user's role level in the group (100 owner, 60 manager, 20 member), 0 if none. */
    public int getIdentity(String groupId) {
        GroupMembersInfo info = getGroupMyInfo(groupId);
        return info == null ? 0 : info.getRoleLevel();
    }

    public void cacheGroupIdentity(String groupId, GroupMembersInfo info) {
        if (groupId != null && info != null) {
            groupIdentities.put(groupId, info);
        }
    }

    /** The logged-in user (userId is the app's own IM ID) joins the group. */
    public void joinGroup(String groupId, String userId, GeneralCallback callback) {
        OpenIMClient.getInstance().groupManager.joinGroup(general(callback, null), groupId);
    }

    /** Applies the name, announcement and face of groupInfo that are not null. */
    public void modifyGroupInfo(GroupInfo groupInfo, OnBase<String> callback) {
        OpenIMClient.getInstance().groupManager.setGroupInfo(callback, groupInfo);
    }

    public void modifyGroupInfoVerification(GroupInfo groupInfo, OnBase<String> callback, int needVerification) {
        OpenIMClient.getInstance().groupManager.setGroupVerification(callback, groupInfo.getGroupID(), needVerification);
    }

    /** Mutes or unmutes every ordinary member of the group. */
    public void modifyGroupMute(String groupId, boolean mute, OnBase<String> callback) {
        OpenIMClient.getInstance().groupManager.changeGroupMute(callback, groupId, mute);
    }

    // ------------------------------------------------------------------------- event fan-out

    private void notifyRecall(RevokedInfo info) {
        SearchParams params = new SearchParams();
        params.setConversationID(info.getConversationID());
        params.setClientMsgIDList(Collections.singletonList(info.getClientMsgID()));
        OpenIMClient.getInstance().messageManager.findMessageList(new OnBase<SearchResult>() {
            @Override
            public void onSuccess(SearchResult data) {
                for (SearchResultItem item : data.getFindResultItems()) {
                    for (Message message : item.getMessageList()) {
                        message.conversationId = item.getConversationID();
                        for (OnRecallMessageListener listener : recallMessageListeners) {
                            listener.onRecallMessage(message);
                        }
                    }
                }
            }
        }, Collections.singletonList(params));
    }

    private void notifyGroupInfo(GroupInfo info) {
        List<GroupInfo> list = Collections.singletonList(info);
        for (OnGroupInfoUpdateListener listener : groupInfoUpdateListeners) {
            listener.onGroupInfoUpdate(list);
        }
    }

    private void notifyGroupMember(GroupMembersInfo info, boolean removed) {
        if (info.getUserID().equals(getUserId())) {
            if (removed) {
                groupIdentities.remove(info.getGroupID());
            } else {
                groupIdentities.put(info.getGroupID(), info);
            }
        }
        List<GroupMembersInfo> list = Collections.singletonList(info);
        for (OnGroupMembersUpdateListener listener : groupMembersUpdateListeners) {
            listener.onGroupMembersUpdate(info.getGroupID(), list);
        }
    }

    private void notifyFriend(String userId) {
        for (OnFriendUpdateListener listener : friendUpdateListeners) {
            listener.onFriendRequestUpdate(userId);
        }
    }

    /** An SDK callback that reports to a GeneralCallback, running done first on success. */
    private static OnBase<String> general(GeneralCallback callback, Runnable done) {
        return new OnBase<String>() {
            @Override
            public void onSuccess(String data) {
                if (done != null) {
                    done.run();
                }
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int code, String error) {
                if (callback != null) {
                    callback.onFail(code);
                }
            }
        };
    }

    // ------------------------------------------------------------------------------- listeners

    public void addOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveMessageListeners.add(listener);
    }

    public void removeOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveMessageListeners.remove(listener);
    }

    public void addSendMessageListener(OnSendMessageListener listener) {
        sendMessageListeners.add(listener);
    }

    public void removeSendMessageListener(OnSendMessageListener listener) {
        sendMessageListeners.remove(listener);
    }

    public void addRecallMessageListener(OnRecallMessageListener listener) {
        recallMessageListeners.add(listener);
    }

    public void removeRecallMessageListener(OnRecallMessageListener listener) {
        recallMessageListeners.remove(listener);
    }

    public void addOnMessageUpdateListener(OnMessageUpdateListener listener) {
        messageUpdateListeners.add(listener);
    }

    public void removeOnMessageUpdateListener(OnMessageUpdateListener listener) {
        messageUpdateListeners.remove(listener);
    }

    public void addClearMessageListener(OnClearMessageListener listener) {
        clearMessageListeners.add(listener);
    }

    public void removeClearMessageListener(OnClearMessageListener listener) {
        clearMessageListeners.remove(listener);
    }

    public void addDeleteMessageListener(OnDeleteMessageListener listener) {
        deleteMessageListeners.add(listener);
    }

    public void removeDeleteMessageListener(OnDeleteMessageListener listener) {
        deleteMessageListeners.remove(listener);
    }

    public void addGroupInfoUpdateListener(OnGroupInfoUpdateListener listener) {
        groupInfoUpdateListeners.add(listener);
    }

    public void removeGroupInfoUpdateListener(OnGroupInfoUpdateListener listener) {
        groupInfoUpdateListeners.remove(listener);
    }

    public void addGroupMembersUpdateListener(OnGroupMembersUpdateListener listener) {
        groupMembersUpdateListeners.add(listener);
    }

    public void removeGroupMembersUpdateListener(OnGroupMembersUpdateListener listener) {
        groupMembersUpdateListeners.remove(listener);
    }

    public void addSettingUpdateListener(OnSettingUpdateListener listener) {
        settingUpdateListeners.add(listener);
    }

    public void removeSettingUpdateListener(OnSettingUpdateListener listener) {
        settingUpdateListeners.remove(listener);
    }

    public void addFriendUpdateListener(OnFriendUpdateListener listener) {
        friendUpdateListeners.add(listener);
    }

    public void removeFriendUpdateListener(OnFriendUpdateListener listener) {
        friendUpdateListeners.remove(listener);
    }
}
