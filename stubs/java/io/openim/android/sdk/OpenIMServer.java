/*
 * Small working replacement of the OpenIM SDK, which can't run here (its core is native), written
 * from the app's calls: the in-process stand-in for the OpenIM server. One store per process holds
 * the users, their tokens, friends, groups and members, and each user's conversations and copies
 * of messages, so users logged in one after another (or side by side) on this machine talk to each
 * other. Every change is also written to the user's SQLite file <dataDir>/OpenIM_v3_<userID>.db
 * (tables local_friends, local_group_members, local_conversations, chat_logs_<conversationID>),
 * which the app's io.openim.android.sdk.database helpers read directly. Events go to the
 * listeners of the client logged in as the user concerned, on the main looper.
 *
 * The app's backend (or its stand-in) is the only caller of the first block of static methods,
 * as the real backend calls OpenIM's admin API: registerToken must be called with the im_uid and
 * im_token it hands out at login before the app calls OpenIMClient.login with them; login refuses
 * any other pair.
 */
package io.openim.android.sdk;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import io.openim.android.sdk.listener.OnAdvanceMsgListener;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.listener.OnConversationListener;
import io.openim.android.sdk.listener.OnFriendshipListener;
import io.openim.android.sdk.listener.OnGroupListener;
import io.openim.android.sdk.models.ConversationInfo;
import io.openim.android.sdk.models.CustomElem;
import io.openim.android.sdk.models.FriendInfo;
import io.openim.android.sdk.models.GroupInfo;
import io.openim.android.sdk.models.GroupMembersInfo;
import io.openim.android.sdk.models.Message;
import io.openim.android.sdk.models.NotificationElem;
import io.openim.android.sdk.models.PictureElem;
import io.openim.android.sdk.models.PictureInfo;
import io.openim.android.sdk.models.RevokedInfo;
import io.openim.android.sdk.models.UserInfo;
import io.openim.android.sdk.models.UserInputStatus;
import io.openim.android.sdk.utils.JsonUtil;
import live.wildfirechat.message.core.MessageDirection;

public class OpenIMServer {
    public static final int ERR_ARGS = 1001;
    public static final int ERR_NO_PERMISSION = 1002;
    public static final int ERR_RECORD_NOT_FOUND = 1004;
    public static final int ERR_NOT_IN_GROUP = 1203;
    public static final int ERR_REFUSED_BY_RECEIVER = 1302;
    public static final int ERR_GROUP_DISMISSED = 1204;
    public static final int ERR_GROUP_MUTED = 1402;
    public static final int ERR_TOKEN_INVALID = 1502;
    public static final int ERR_NOT_LOGIN = 10006;

    public static final int ROLE_OWNER = 100;
    public static final int ROLE_ADMIN = 60;
    public static final int ROLE_MEMBER = 20;

    private static final Object LOCK = new Object();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * The whole store lives only in these static maps. A new process starts with no users, tokens,
     * groups or messages, and the first pathOf call for each user then rewrites that user's file
     * from the empty store. OpenIM's server keeps all of this in its own storage.
     */
    private static final Map<String, Set<String>> tokens = new HashMap<>();
    private static final Map<String, UserInfo> users = new HashMap<>();
    private static final Map<String, LinkedHashMap<String, FriendInfo>> friends = new HashMap<>();
    private static final Map<String, GroupInfo> groups = new LinkedHashMap<>();
    private static final Map<String, LinkedHashMap<String, GroupMembersInfo>> members = new HashMap<>();
    private static final Map<String, LinkedHashMap<String, ConversationInfo>> conversations = new HashMap<>();
    private static final Map<String, Map<String, List<Message>>> messages = new HashMap<>();
    private static final Map<String, Long> seqs = new HashMap<>();
    private static final Map<String, OpenIMClient> online = new HashMap<>();
    private static final Set<String> written = new HashSet<>();
    private static String dataDir;

    // ------------------------------------------------------------------------------------------
    // Called by the app's backend (the OpenIM admin API of the real server).
    // ------------------------------------------------------------------------------------------

    /**
     * Issues token for userID: OpenIMClient.login(callback, userID, token) succeeds from now on.
     * A user may hold several tokens. Creates the user if unknown.
     */
    public static void registerToken(String userID, String token) {
        synchronized (LOCK) {
            Set<String> set = tokens.get(userID);
            if (set == null) {
                set = new HashSet<>();
                tokens.put(userID, set);
            }
            set.add(token);
            userOf(userID);
        }
    }

    /** Sets a user's nickname and face, as shown on their messages and conversations. */
    public static void putUser(String userID, String nickname, String faceURL) {
        synchronized (LOCK) {
            UserInfo user = userOf(userID);
            user.setNickname(nickname);
            user.setFaceURL(faceURL);
            for (LinkedHashMap<String, FriendInfo> list : friends.values()) {
                FriendInfo friend = list.get(userID);
                if (friend != null) {
                    friend.setNickname(nickname);
                    friend.setFaceURL(faceURL);
                }
            }
            for (String owner : friends.keySet()) {
                if (friends.get(owner).containsKey(userID)) {
                    OpenIMDatabase.writeFriends(pathOf(owner), friends.get(owner).values());
                }
            }
        }
    }

    /**
     * Makes two users friends of each other; both get a 1201 notification in their single chat.
     */
    public static void makeFriends(String userA, String userB) {
        synchronized (LOCK) {
            FriendInfo aOfB = addFriend(userB, userA);
            FriendInfo bOfA = addFriend(userA, userB);
            post(userA, client -> {
                OnFriendshipListener l = client.friendshipManager.getOnFriendshipListener();
                if (l != null) {
                    l.onFriendAdded(bOfA);
                }
            });
            post(userB, client -> {
                OnFriendshipListener l = client.friendshipManager.getOnFriendshipListener();
                if (l != null) {
                    l.onFriendAdded(aOfB);
                }
            });
            Message notification = notification(1201, userA, "{}");
            notification.setSessionType(1);
            notification.setRecvID(userB);
            deliver(notification);
        }
    }

    /**
     * Creates a group owned by ownerUserID with the given other members; everyone gets the 1501
     * notification.
     */
    public static GroupInfo createGroup(String groupID, String groupName, String faceURL, String ownerUserID, List<String> memberUserIDs) {
        synchronized (LOCK) {
            GroupInfo group = new GroupInfo();
            group.setGroupID(groupID);
            group.setGroupName(groupName);
            group.setFaceURL(faceURL);
            group.setOwnerUserID(ownerUserID);
            group.setCreateTime(System.currentTimeMillis());
            groups.put(groupID, group);
            members.put(groupID, new LinkedHashMap<>());
            GroupMembersInfo owner = addMember(group, ownerUserID, ROLE_OWNER, 2, ownerUserID);
            List<GroupMembersInfo> list = new ArrayList<>();
            list.add(owner);
            for (String userID : memberUserIDs) {
                if (!userID.equals(ownerUserID)) {
                    list.add(addMember(group, userID, ROLE_MEMBER, 2, ownerUserID));
                }
            }
            writeGroupMembers(groupID);
            for (GroupMembersInfo member : list) {
                GroupInfo copy = copy(group);
                post(member.getUserID(), client -> {
                    OnGroupListener l = client.groupManager.getOnGroupListener();
                    if (l != null) {
                        l.onJoinedGroupAdded(copy);
                    }
                });
            }
            Map<String, Object> detail = new HashMap<>();
            detail.put("group", group);
            detail.put("opUser", owner);
            detail.put("memberList", list);
            deliver(groupNotification(groupID, 1501, ownerUserID, detail));
            return copy(group);
        }
    }

    /** Adds users to a group on behalf of opUserID; the group gets the 1509 notification. */
    public static void inviteToGroup(String groupID, String opUserID, List<String> userIDs) {
        synchronized (LOCK) {
            GroupInfo group = groups.get(groupID);
            if (group == null) {
                return;
            }
            List<GroupMembersInfo> added = new ArrayList<>();
            for (String userID : userIDs) {
                if (!members.get(groupID).containsKey(userID)) {
                    added.add(addMember(group, userID, ROLE_MEMBER, 2, opUserID));
                }
            }
            if (added.isEmpty()) {
                return;
            }
            writeGroupMembers(groupID);
            memberEvents(groupID, added, true);
            Map<String, Object> detail = new HashMap<>();
            detail.put("group", group);
            detail.put("opUser", memberOrUser(groupID, opUserID));
            detail.put("invitedUserList", added);
            deliver(groupNotification(groupID, 1509, opUserID, detail));
        }
    }

    /** Removes users from a group on behalf of opUserID; they and the group get 1508. */
    public static void kickFromGroup(String groupID, String opUserID, List<String> userIDs) {
        synchronized (LOCK) {
            GroupInfo group = groups.get(groupID);
            if (group == null) {
                return;
            }
            List<GroupMembersInfo> kicked = new ArrayList<>();
            for (String userID : userIDs) {
                GroupMembersInfo member = members.get(groupID).get(userID);
                if (member != null) {
                    kicked.add(member);
                }
            }
            if (kicked.isEmpty()) {
                return;
            }
            Map<String, Object> detail = new HashMap<>();
            detail.put("group", group);
            detail.put("opUser", memberOrUser(groupID, opUserID));
            detail.put("kickedUserList", kicked);
            deliver(groupNotification(groupID, 1508, opUserID, detail));
            removeMembers(group, kicked);
        }
    }

    /** Sets a member's role level (100 owner, 60 manager, 20 member). */
    public static void setGroupMemberRole(String groupID, String userID, int roleLevel) {
        synchronized (LOCK) {
            GroupMembersInfo member = members.containsKey(groupID) ? members.get(groupID).get(userID) : null;
            if (member == null) {
                return;
            }
            member.setRoleLevel(roleLevel);
            writeGroupMembers(groupID);
            List<GroupMembersInfo> changed = new ArrayList<>();
            changed.add(member);
            memberEvents(groupID, changed, null);
        }
    }

    /**
     * Sends a custom message (content type 110) from sendID to a user (recvID) or a group
     * (groupID), as the backend does for red packets and its own notices. Returns the sent
     * message.
     */
    public static Message sendCustomMessage(String sendID, String recvID, String groupID, String data) {
        synchronized (LOCK) {
            Message message = newMessage(sendID, 110);
            CustomElem elem = new CustomElem();
            elem.setData(data);
            message.setCustomElem(elem);
            if (!TextUtils.isEmpty(groupID)) {
                message.setSessionType(3);
                message.setGroupID(groupID);
            } else {
                message.setSessionType(1);
                message.setRecvID(recvID);
            }
            deliver(message);
            // Sent by the backend, not by the sender's app: the sender's app hears of it too.
            Message own = message.clone();
            post(sendID, client -> {
                OnAdvanceMsgListener l = client.messageManager.getAdvancedMsgListener();
                if (l != null) {
                    l.onRecvNewMessage(own);
                }
            });
            return message.clone();
        }
    }

    /**
     * Revokes the message with seq in a conversation on behalf of revokerID: every copy becomes
     * a 2101 notice carrying the RevokedInfo, and the users get the revoke event.
     */
    public static boolean revokeMessage(String revokerID, String conversationID, long seq) {
        // revokerID is not checked against the message's sender or the revoker's group role.
        // OpenIM's server refuses a revoke by someone who is neither the sender nor an owner or
        // manager of the group.
        synchronized (LOCK) {
            RevokedInfo info = new RevokedInfo();
            info.setRevokerID(revokerID);
            info.setRevokerNickname(userOf(revokerID).getNickname());
            info.setRevokeTime(System.currentTimeMillis());
            info.setSeq(seq);
            info.setConversationID(conversationID);
            boolean found = false;
            for (String owner : messages.keySet()) {
                List<Message> list = messages.get(owner).get(conversationID);
                if (list == null) {
                    continue;
                }
                for (Message message : list) {
                    if (message.getSeq() == seq) {
                        found = true;
                        info.setClientMsgID(message.getClientMsgID());
                        info.setSessionType(message.getSessionType());
                        NotificationElem elem = new NotificationElem();
                        elem.setDetail(JsonUtil.toString(info));
                        message.setNotificationElem(elem);
                        message.setContentType(2101);
                        OpenIMDatabase.writeMessage(pathOf(owner), conversationID, message);
                        RevokedInfo event = JsonUtil.toObj(JsonUtil.toString(info), RevokedInfo.class);
                        post(owner, client -> {
                            OnAdvanceMsgListener l = client.messageManager.getAdvancedMsgListener();
                            if (l != null) {
                                l.onNewRecvMessageRevoked(event);
                            }
                        });
                    }
                }
            }
            return found;
        }
    }

    // ------------------------------------------------------------------------------------------
    // Used by OpenIMClient and its managers for the logged-in user.
    // ------------------------------------------------------------------------------------------

    /** si_<smaller>_<larger> for a single chat, sg_<groupID> for a group chat. */
    public static String conversationID(int sessionType, String ownerUserID, String target) {
        if (sessionType == 3) {
            return "sg_" + target;
        }
        return ownerUserID.compareTo(target) < 0 ? "si_" + ownerUserID + "_" + target : "si_" + target + "_" + ownerUserID;
    }

    static void setDataDir(String dir) {
        synchronized (LOCK) {
            dataDir = dir;
        }
    }

    static boolean isInitialised() {
        synchronized (LOCK) {
            return dataDir != null;
        }
    }

    /**
     * A registered token stays valid for the life of the process, with no expiry and no way to
     * withdraw it. OpenIM's server issues its tokens with an expiry time.
     */
    static boolean checkToken(String userID, String token) {
        synchronized (LOCK) {
            Set<String> set = tokens.get(userID);
            return set != null && token != null && set.contains(token);
        }
    }

    static void online(String userID, OpenIMClient client) {
        synchronized (LOCK) {
            online.put(userID, client);
            pathOf(userID);
        }
    }

    static void offline(String userID, OpenIMClient client) {
        synchronized (LOCK) {
            if (online.get(userID) == client) {
                online.remove(userID);
            }
        }
    }

    /** Runs on the main looper: every callback and event of this replacement arrives there. */
    public static void onMain(Runnable runnable) {
        MAIN.post(runnable);
    }

    public static <T> void success(OnBase<T> base, T data) {
        if (base != null) {
            onMain(() -> base.onSuccess(data));
        }
    }

    public static void error(OnBase<?> base, int code, String error) {
        if (base != null) {
            onMain(() -> base.onError(code, error));
        }
    }

    public static UserInfo getUser(String userID) {
        synchronized (LOCK) {
            UserInfo user = users.get(userID);
            return user == null ? null : JsonUtil.toObj(JsonUtil.toString(user), UserInfo.class);
        }
    }

    /** A new message from sendID, not yet addressed or sent. */
    public static Message newMessage(String sendID, int contentType) {
        Message message = new Message();
        long now = System.currentTimeMillis();
        message.setClientMsgID(UUID.randomUUID().toString().replace("-", ""));
        message.setCreateTime(now);
        message.setSendTime(now);
        message.setSendID(sendID);
        message.setContentType(contentType);
        message.setStatus(1);
        synchronized (LOCK) {
            UserInfo user = users.get(sendID);
            if (user != null) {
                message.setSenderNickname(user.getNickname());
                message.setSenderFaceUrl(user.getFaceURL());
            }
        }
        return message;
    }

    /**
     * Sends message from the logged-in user: fills in the server fields on it and delivers copies.
     * On error it is kept in the sender's conversation with status 3 (failed), when it has one.
     */
    public static void send(String sendID, Message message, String recvID, String groupID, OnBase<Message> base) {
        boolean allowed = !TextUtils.isEmpty(groupID) || mayChat.test(sendID, recvID);
        synchronized (LOCK) {
            message.setSendID(sendID);
            if (!TextUtils.isEmpty(groupID)) {
                message.setSessionType(3);
                message.setGroupID(groupID);
                message.setRecvID(null);
            } else {
                message.setSessionType(1);
                message.setRecvID(recvID);
            }
            int code = 0;
            String error = null;
            if (message.getSessionType() == 3) {
                GroupInfo group = groups.get(groupID);
                GroupMembersInfo member = group == null ? null : members.get(groupID).get(sendID);
                if (group == null || member == null) {
                    code = ERR_NOT_IN_GROUP;
                    error = "not in group";
                } else if (group.getStatus() == 2) {
                    code = ERR_GROUP_DISMISSED;
                    error = "group dismissed";
                } else if (group.getStatus() == 3 && member.getRoleLevel() < ROLE_ADMIN) {
                    code = ERR_GROUP_MUTED;
                    error = "group muted";
                }
            } else if (TextUtils.isEmpty(recvID) || !users.containsKey(recvID)) {
                code = ERR_RECORD_NOT_FOUND;
                error = "receiver not found";
            } else if (!allowed) {
                code = ERR_REFUSED_BY_RECEIVER;
                error = "refused by the receiver";
            }
            if (code != 0) {
                message.setStatus(3);
                String target = message.getSessionType() == 3 ? groupID : recvID;
                if (!TextUtils.isEmpty(target)) {
                    String cid = conversationID(message.getSessionType(), sendID, target);
                    message.conversationId = cid;
                    message.direction = MessageDirection.Send;
                    store(sendID, cid, message.clone(), false);
                }
                error(base, code, error);
                return;
            }
            uploadLocalPicture(message);
            deliver(message);
            success(base, message.clone());
        }
    }

    /** Tells the other user of a single chat that sendID is (or stopped) typing. */
    public static void typing(String sendID, String userID, boolean typing) {
        synchronized (LOCK) {
            UserInputStatus status = new UserInputStatus();
            status.setConversationID(conversationID(1, sendID, userID));
            status.setUserID(sendID);
            List<Integer> platforms = new ArrayList<>();
            // The platform list is the fixed ID 2 while typing and empty when typing stops,
            // whatever device the sender uses. In OpenIM the list holds the platforms the sender
            // is actually typing on.
            if (typing) {
                platforms.add(2);
            }
            status.setPlatformIDs(platforms);
            post(userID, client -> {
                OnConversationListener l = client.conversationManager.getOnConversationListener();
                if (l != null) {
                    l.onConversationUserInputStatusChanged(status);
                }
            });
        }
    }

    /** Copies of the owner's messages in a conversation with the given client message IDs. */
    public static List<Message> findMessages(String owner, String conversationID, List<String> clientMsgIDs) {
        synchronized (LOCK) {
            List<Message> found = new ArrayList<>();
            List<Message> list = messagesOf(owner).get(conversationID);
            if (list != null) {
                for (Message message : list) {
                    if (clientMsgIDs.contains(message.getClientMsgID())) {
                        found.add(message.clone());
                    }
                }
            }
            return found;
        }
    }

    /**
     * Up to count messages older than startClientMsgID (the newest ones when it is null), oldest
     * first.
     */
    public static List<Message> history(String owner, String conversationID, String startClientMsgID, int count) {
        synchronized (LOCK) {
            List<Message> list = messagesOf(owner).get(conversationID);
            List<Message> page = new ArrayList<>();
            if (list == null) {
                return page;
            }
            int end = list.size();
            if (startClientMsgID != null) {
                for (int i = 0; i < list.size(); i++) {
                    if (startClientMsgID.equals(list.get(i).getClientMsgID())) {
                        end = i;
                        break;
                    }
                }
            }
            for (int i = Math.max(0, end - count); i < end; i++) {
                page.add(list.get(i).clone());
            }
            return page;
        }
    }

    /** Replaces (or adds) the owner's copy of a message, e.g. after a local status change. */
    public static void updateLocalMessage(String owner, Message message) {
        synchronized (LOCK) {
            String target = message.getSessionType() == 3 ? message.getGroupID()
                    : owner.equals(message.getSendID()) ? message.getRecvID() : message.getSendID();
            if (TextUtils.isEmpty(target)) {
                return;
            }
            String cid = conversationID(message.getSessionType() == 3 ? 3 : 1, owner, target);
            Message copy = message.clone();
            copy.conversationId = cid;
            store(owner, cid, copy, false);
        }
    }

    /** Removes the owner's copy of a message; the others keep theirs. */
    public static boolean deleteMessage(String owner, String conversationID, String clientMsgID) {
        synchronized (LOCK) {
            List<Message> list = messagesOf(owner).get(conversationID);
            if (list == null) {
                return false;
            }
            for (int i = 0; i < list.size(); i++) {
                Message message = list.get(i);
                if (message.getClientMsgID().equals(clientMsgID)) {
                    list.remove(i);
                    OpenIMDatabase.deleteMessage(pathOf(owner), conversationID, clientMsgID);
                    ConversationInfo conversation = conversationsOf(owner).get(conversationID);
                    if (conversation != null) {
                        Message latest = list.isEmpty() ? null : list.get(list.size() - 1);
                        conversation.setLatestMsg(latest == null ? null : JsonUtil.toString(latest));
                        conversation.setLatestMsgSendTime(latest == null ? 0 : latest.getSendTime());
                        conversationChanged(owner, conversation, false);
                    }
                    Message deleted = message.clone();
                    post(owner, client -> {
                        OnAdvanceMsgListener l = client.messageManager.getAdvancedMsgListener();
                        if (l != null) {
                            l.onMsgDeleted(deleted);
                        }
                    });
                    return true;
                }
            }
            return false;
        }
    }

    /** Marks the owner's copy of the message with this server ID as read (a played voice). */
    public static boolean markRead(String owner, String serverMsgID) {
        synchronized (LOCK) {
            for (Map.Entry<String, List<Message>> entry : messagesOf(owner).entrySet()) {
                for (Message message : entry.getValue()) {
                    if (serverMsgID != null && serverMsgID.equals(message.getServerMsgID())) {
                        message.setRead(true);
                        OpenIMDatabase.writeMessage(pathOf(owner), entry.getKey(), message);
                        return true;
                    }
                }
            }
            return false;
        }
    }

    /** Every conversation of the owner, pinned ones first, then the latest message first. */
    public static List<ConversationInfo> conversations(String owner) {
        synchronized (LOCK) {
            List<ConversationInfo> list = new ArrayList<>();
            for (ConversationInfo conversation : conversationsOf(owner).values()) {
                list.add(copy(conversation));
            }
            Collections.sort(list, (a, b) -> {
                if (a.isPinned() != b.isPinned()) {
                    return a.isPinned() ? -1 : 1;
                }
                return Long.compare(b.getLatestMsgSendTime(), a.getLatestMsgSendTime());
            });
            return list;
        }
    }

    /** The owner's conversation with a user (1) or group (3), made if there is none yet. */
    public static ConversationInfo conversation(String owner, int sessionType, String target) {
        synchronized (LOCK) {
            return copy(conversationOf(owner, sessionType == 3 ? 3 : 1, target));
        }
    }

    /** The owner's conversation with this ID, or null. */
    public static ConversationInfo conversationByID(String owner, String conversationID) {
        synchronized (LOCK) {
            ConversationInfo conversation = conversationsOf(owner).get(conversationID);
            return conversation == null ? null : copy(conversation);
        }
    }

    public static boolean setDraft(String owner, String conversationID, String draft) {
        synchronized (LOCK) {
            ConversationInfo conversation = conversationsOf(owner).get(conversationID);
            if (conversation == null) {
                return false;
            }
            conversation.setDraftText(draft);
            conversation.setDraftTextTime(TextUtils.isEmpty(draft) ? 0 : System.currentTimeMillis());
            conversationChanged(owner, conversation, false);
            return true;
        }
    }

    public static boolean setPinned(String owner, String conversationID, boolean pinned) {
        synchronized (LOCK) {
            ConversationInfo conversation = conversationsOf(owner).get(conversationID);
            if (conversation == null) {
                return false;
            }
            conversation.setPinned(pinned);
            conversationChanged(owner, conversation, false);
            return true;
        }
    }

    public static boolean setRecvMsgOpt(String owner, String conversationID, int opt) {
        synchronized (LOCK) {
            ConversationInfo conversation = conversationsOf(owner).get(conversationID);
            if (conversation == null) {
                return false;
            }
            conversation.setRecvMsgOpt(opt);
            conversationChanged(owner, conversation, false);
            return true;
        }
    }

    public static boolean markConversationRead(String owner, String conversationID) {
        synchronized (LOCK) {
            ConversationInfo conversation = conversationsOf(owner).get(conversationID);
            if (conversation == null) {
                return false;
            }
            List<Message> list = messagesOf(owner).get(conversationID);
            if (list != null) {
                for (Message message : list) {
                    if (!message.isRead()) {
                        message.setRead(true);
                        OpenIMDatabase.writeMessage(pathOf(owner), conversationID, message);
                    }
                }
            }
            // Only the owner's copies change: the sender's copies stay unread, and no read-receipt
            // event is posted to the sender. OpenIM reports the read messages of a single chat
            // back to their sender.
            conversation.setUnreadCount(0);
            conversationChanged(owner, conversation, false);
            return true;
        }
    }

    /** Deletes the owner's messages of a conversation; with remove, the conversation too. */
    public static boolean clearConversation(String owner, String conversationID, boolean remove) {
        synchronized (LOCK) {
            ConversationInfo conversation = conversationsOf(owner).get(conversationID);
            if (conversation == null) {
                return false;
            }
            messagesOf(owner).remove(conversationID);
            OpenIMDatabase.dropMessages(pathOf(owner), conversationID);
            if (remove) {
                conversationsOf(owner).remove(conversationID);
                OpenIMDatabase.deleteConversation(pathOf(owner), conversationID);
                int total = totalUnread(owner);
                post(owner, client -> {
                    OnConversationListener l = client.conversationManager.getOnConversationListener();
                    if (l != null) {
                        l.onTotalUnreadMessageCountChanged(total);
                    }
                });
            } else {
                conversation.setUnreadCount(0);
                conversation.setLatestMsg(null);
                conversation.setLatestMsgSendTime(0);
                conversationChanged(owner, conversation, false);
            }
            return true;
        }
    }

    public static int totalUnread(String owner) {
        synchronized (LOCK) {
            int total = 0;
            for (ConversationInfo conversation : conversationsOf(owner).values()) {
                total += conversation.getUnreadCount();
            }
            return total;
        }
    }

    /**
     * The owner's friends as users (friendInfo set), whose user ID, nickname or remark contains
     * keyword (all when it is empty), page by page: page 1 is the first count entries.
     */
    public static List<UserInfo> friendPage(String owner, String keyword, int page, int count) {
        synchronized (LOCK) {
            List<UserInfo> matched = new ArrayList<>();
            String key = keyword == null ? "" : keyword.toLowerCase();
            for (FriendInfo friend : friendsOf(owner)) {
                if (key.isEmpty() || contains(friend.getUserID(), key) || contains(friend.getNickname(), key) || contains(friend.getRemark(), key)) {
                    UserInfo user = new UserInfo();
                    user.setUserID(friend.getUserID());
                    user.setNickname(friend.getNickname());
                    user.setFaceURL(friend.getFaceURL());
                    user.setRemark(friend.getRemark());
                    user.setFriendInfo(JsonUtil.toObj(JsonUtil.toString(friend), FriendInfo.class));
                    matched.add(user);
                }
            }
            return page(matched, page, count);
        }
    }

    public static List<GroupInfo> groupsInfo(List<String> groupIDs) {
        synchronized (LOCK) {
            List<GroupInfo> list = new ArrayList<>();
            for (String groupID : groupIDs) {
                GroupInfo group = groups.get(groupID);
                if (group != null) {
                    list.add(copy(group));
                }
            }
            return list;
        }
    }

    /**
     * Members of a group whose user ID, nickname or remark contains keyword (all when empty): the
     * owner first, then managers, then the rest in joining order; page 1 is the first count.
     */
    public static List<GroupMembersInfo> groupMembers(String groupID, String keyword, int page, int count) {
        synchronized (LOCK) {
            List<GroupMembersInfo> matched = new ArrayList<>();
            LinkedHashMap<String, GroupMembersInfo> map = members.get(groupID);
            if (map == null) {
                return matched;
            }
            String key = keyword == null ? "" : keyword.toLowerCase();
            for (GroupMembersInfo member : map.values()) {
                if (key.isEmpty() || contains(member.getUserID(), key) || contains(member.getNickname(), key) || contains(member.getRemark(), key)) {
                    matched.add(copy(member));
                }
            }
            Collections.sort(matched, (a, b) -> Integer.compare(b.getRoleLevel(), a.getRoleLevel()));
            return page(matched, page, count);
        }
    }

    public static List<GroupMembersInfo> groupMembersInfo(String groupID, List<String> userIDs) {
        synchronized (LOCK) {
            List<GroupMembersInfo> list = new ArrayList<>();
            LinkedHashMap<String, GroupMembersInfo> map = members.get(groupID);
            if (map != null) {
                for (String userID : userIDs) {
                    GroupMembersInfo member = map.get(userID);
                    if (member != null) {
                        list.add(copy(member));
                    }
                }
            }
            return list;
        }
    }

    /** The user joins the group directly; the group gets the 1510 notification. */
    public static int joinGroup(String userID, String groupID) {
        synchronized (LOCK) {
            GroupInfo group = groups.get(groupID);
            if (group == null) {
                return ERR_RECORD_NOT_FOUND;
            }
            if (group.getStatus() == 2) {
                return ERR_GROUP_DISMISSED;
            }
            if (members.get(groupID).containsKey(userID)) {
                return 0;
            }
            // The user joins at once, whatever the group's needVerification is. In OpenIM, a group
            // that requires verification turns joining into an application, which an owner or
            // manager must accept.
            GroupMembersInfo member = addMember(group, userID, ROLE_MEMBER, 3, userID);
            writeGroupMembers(groupID);
            List<GroupMembersInfo> added = new ArrayList<>();
            added.add(member);
            memberEvents(groupID, added, true);
            Map<String, Object> detail = new HashMap<>();
            detail.put("group", group);
            detail.put("entrantUser", member);
            deliver(groupNotification(groupID, 1510, userID, detail));
            return 0;
        }
    }

    /**
     * Applies the name, announcement and face of info that are not null, by the owner or a
     * manager; each change sends its notification (1520 name, 1519 announcement, 1521 face).
     */
    public static int setGroupInfo(String opUserID, GroupInfo info) {
        synchronized (LOCK) {
            GroupInfo group = groups.get(info.getGroupID());
            int code = checkManager(group, opUserID);
            if (code != 0) {
                return code;
            }
            GroupMembersInfo op = members.get(group.getGroupID()).get(opUserID);
            List<Message> notices = new ArrayList<>();
            if (info.getGroupName() != null) {
                group.setGroupName(info.getGroupName());
                notices.add(groupNotification(group.getGroupID(), 1520, opUserID, groupDetail(group, op)));
            }
            if (info.getNotification() != null) {
                group.setNotification(info.getNotification());
                notices.add(groupNotification(group.getGroupID(), 1519, opUserID, groupDetail(group, op)));
            }
            if (info.getFaceURL() != null) {
                group.setFaceURL(info.getFaceURL());
                notices.add(groupNotification(group.getGroupID(), 1521, opUserID, groupDetail(group, op)));
            }
            groupChanged(group);
            for (Message notice : notices) {
                deliver(notice);
            }
            return 0;
        }
    }

    /** Sets how the group may be joined, by the owner or a manager. */
    public static int setGroupVerification(String opUserID, String groupID, int needVerification) {
        synchronized (LOCK) {
            GroupInfo group = groups.get(groupID);
            int code = checkManager(group, opUserID);
            if (code != 0) {
                return code;
            }
            group.setNeedVerification(needVerification);
            groupChanged(group);
            return 0;
        }
    }

    /** Whether members may see each other's info and chat privately (0 yes, 1 no), as the backend sets it. */
    public static void setLookMemberInfo(String groupID, int lookMemberInfo) {
        synchronized (LOCK) {
            GroupInfo group = groups.get(groupID);
            if (group != null) {
                group.setLookMemberInfo(lookMemberInfo);
                groupChanged(group);
            }
        }
    }

    /** Mutes (status 3) or unmutes (status 0) the whole group: 1514 or 1515. */
    public static int setGroupMute(String opUserID, String groupID, boolean mute) {
        synchronized (LOCK) {
            GroupInfo group = groups.get(groupID);
            int code = checkManager(group, opUserID);
            if (code != 0) {
                return code;
            }
            group.setStatus(mute ? 3 : 0);
            groupChanged(group);
            deliver(groupNotification(groupID, mute ? 1514 : 1515, opUserID, groupDetail(group, members.get(groupID).get(opUserID))));
            return 0;
        }
    }

    /** The owner dismisses the group (status 2): 1511, and every member gets the event. */
    public static int dismissGroup(String opUserID, String groupID) {
        synchronized (LOCK) {
            GroupInfo group = groups.get(groupID);
            if (group == null) {
                return ERR_RECORD_NOT_FOUND;
            }
            if (group.getStatus() == 2) {
                return ERR_GROUP_DISMISSED;
            }
            if (!opUserID.equals(group.getOwnerUserID())) {
                return ERR_NO_PERMISSION;
            }
            deliver(groupNotification(groupID, 1511, opUserID, groupDetail(group, members.get(groupID).get(opUserID))));
            group.setStatus(2);
            GroupInfo copy = copy(group);
            for (String userID : members.get(groupID).keySet()) {
                post(userID, client -> {
                    OnGroupListener l = client.groupManager.getOnGroupListener();
                    if (l != null) {
                        l.onGroupDismissed(copy);
                    }
                });
            }
            return 0;
        }
    }

    /** The user leaves the group (the owner can't): 1504 to the group and the user. */
    public static int quitGroup(String userID, String groupID) {
        synchronized (LOCK) {
            GroupInfo group = groups.get(groupID);
            GroupMembersInfo member = group == null ? null : members.get(groupID).get(userID);
            if (member == null) {
                return ERR_NOT_IN_GROUP;
            }
            if (userID.equals(group.getOwnerUserID())) {
                return ERR_NO_PERMISSION;
            }
            Map<String, Object> detail = new HashMap<>();
            detail.put("group", group);
            detail.put("quitUser", member);
            deliver(groupNotification(groupID, 1504, userID, detail));
            List<GroupMembersInfo> quit = new ArrayList<>();
            quit.add(member);
            removeMembers(group, quit);
            return 0;
        }
    }

    // ------------------------------------------------------------------------------------------
    // Store internals (called with LOCK held).
    // ------------------------------------------------------------------------------------------

    private static UserInfo userOf(String userID) {
        UserInfo user = users.get(userID);
        if (user == null) {
            user = new UserInfo();
            user.setUserID(userID);
            users.put(userID, user);
        }
        return user;
    }

    /**
     * The user's database file. The first time a file is used in this process it is rewritten
     * from the store, so it never keeps rows the store doesn't have.
     */
    private static String pathOf(String userID) {
        if (dataDir == null) {
            return null;
        }
        String path = new File(dataDir, "OpenIM_v3_" + userID + ".db").getPath();
        if (written.add(path)) {
            OpenIMDatabase.snapshot(path, friendsOf(userID), groupMembersOf(userID), conversationsOf(userID).values(), messagesOf(userID));
        }
        return path;
    }

    private static LinkedHashMap<String, ConversationInfo> conversationsOf(String owner) {
        LinkedHashMap<String, ConversationInfo> map = conversations.get(owner);
        if (map == null) {
            map = new LinkedHashMap<>();
            conversations.put(owner, map);
        }
        return map;
    }

    private static Map<String, List<Message>> messagesOf(String owner) {
        Map<String, List<Message>> map = messages.get(owner);
        if (map == null) {
            map = new HashMap<>();
            messages.put(owner, map);
        }
        return map;
    }

    private static List<FriendInfo> friendsOf(String owner) {
        LinkedHashMap<String, FriendInfo> map = friends.get(owner);
        return map == null ? new ArrayList<>() : new ArrayList<>(map.values());
    }

    /** Every member row of every group the owner is in. */
    private static List<GroupMembersInfo> groupMembersOf(String owner) {
        List<GroupMembersInfo> list = new ArrayList<>();
        for (LinkedHashMap<String, GroupMembersInfo> map : members.values()) {
            if (map.containsKey(owner)) {
                list.addAll(map.values());
            }
        }
        return list;
    }

    private static FriendInfo addFriend(String owner, String friendID) {
        LinkedHashMap<String, FriendInfo> map = friends.get(owner);
        if (map == null) {
            map = new LinkedHashMap<>();
            friends.put(owner, map);
        }
        UserInfo user = userOf(friendID);
        FriendInfo friend = map.get(friendID);
        if (friend == null) {
            friend = new FriendInfo();
            friend.setUserID(friendID);
            map.put(friendID, friend);
        }
        friend.setNickname(user.getNickname());
        friend.setFaceURL(user.getFaceURL());
        OpenIMDatabase.writeFriends(pathOf(owner), map.values());
        return JsonUtil.toObj(JsonUtil.toString(friend), FriendInfo.class);
    }

    private static GroupMembersInfo addMember(GroupInfo group, String userID, int roleLevel, int joinSource, String inviterUserID) {
        UserInfo user = userOf(userID);
        GroupMembersInfo member = new GroupMembersInfo();
        member.setGroupID(group.getGroupID());
        member.setUserID(userID);
        member.setNickname(user.getNickname());
        member.setFaceURL(user.getFaceURL());
        member.setRoleLevel(roleLevel);
        member.setJoinTime(System.currentTimeMillis());
        member.setJoinSource(joinSource);
        member.setInviterUserID(inviterUserID);
        member.setOperatorUserID(inviterUserID);
        members.get(group.getGroupID()).put(userID, member);
        group.setMemberCount(members.get(group.getGroupID()).size());
        return member;
    }

    private static Object memberOrUser(String groupID, String userID) {
        GroupMembersInfo member = members.get(groupID).get(userID);
        if (member != null) {
            return member;
        }
        GroupMembersInfo op = new GroupMembersInfo();
        op.setGroupID(groupID);
        op.setUserID(userID);
        op.setNickname(userOf(userID).getNickname());
        op.setFaceURL(userOf(userID).getFaceURL());
        return op;
    }

    private static void removeMembers(GroupInfo group, List<GroupMembersInfo> removed) {
        String groupID = group.getGroupID();
        for (GroupMembersInfo member : removed) {
            members.get(groupID).remove(member.getUserID());
        }
        group.setMemberCount(members.get(groupID).size());
        writeGroupMembers(groupID);
        for (GroupMembersInfo member : removed) {
            OpenIMDatabase.writeGroupMembers(pathOf(member.getUserID()), groupMembersOf(member.getUserID()));
            GroupInfo copy = copy(group);
            post(member.getUserID(), client -> {
                OnGroupListener l = client.groupManager.getOnGroupListener();
                if (l != null) {
                    l.onJoinedGroupDeleted(copy);
                }
            });
        }
        memberEvents(groupID, removed, false);
    }

    /** Member events to the group's current members: added (true), deleted (false), changed. */
    private static void memberEvents(String groupID, List<GroupMembersInfo> changed, Boolean added) {
        List<GroupMembersInfo> copies = new ArrayList<>();
        for (GroupMembersInfo member : changed) {
            copies.add(copy(member));
        }
        GroupInfo group = copy(groups.get(groupID));
        for (String userID : members.get(groupID).keySet()) {
            post(userID, client -> {
                OnGroupListener l = client.groupManager.getOnGroupListener();
                if (l == null) {
                    return;
                }
                for (GroupMembersInfo member : copies) {
                    if (Boolean.TRUE.equals(added)) {
                        if (member.getUserID().equals(client.getLoginUserID())) {
                            l.onJoinedGroupAdded(group);
                        }
                        l.onGroupMemberAdded(member);
                    } else if (Boolean.FALSE.equals(added)) {
                        l.onGroupMemberDeleted(member);
                    } else {
                        l.onGroupMemberInfoChanged(member);
                    }
                }
                l.onGroupInfoChanged(group);
            });
        }
    }

    private static void groupChanged(GroupInfo group) {
        GroupInfo copy = copy(group);
        for (String userID : members.get(group.getGroupID()).keySet()) {
            ConversationInfo conversation = conversationsOf(userID).get(conversationID(3, userID, group.getGroupID()));
            if (conversation != null) {
                conversation.setShowName(group.getGroupName());
                conversation.setFaceURL(group.getFaceURL());
                conversationChanged(userID, conversation, false);
            }
            post(userID, client -> {
                OnGroupListener l = client.groupManager.getOnGroupListener();
                if (l != null) {
                    l.onGroupInfoChanged(copy);
                }
            });
        }
    }

    private static int checkManager(GroupInfo group, String userID) {
        if (group == null) {
            return ERR_RECORD_NOT_FOUND;
        }
        if (group.getStatus() == 2) {
            return ERR_GROUP_DISMISSED;
        }
        GroupMembersInfo member = members.get(group.getGroupID()).get(userID);
        if (member == null) {
            return ERR_NOT_IN_GROUP;
        }
        if (member.getRoleLevel() < ROLE_ADMIN) {
            return ERR_NO_PERMISSION;
        }
        return 0;
    }

    private static void writeGroupMembers(String groupID) {
        for (String userID : members.get(groupID).keySet()) {
            OpenIMDatabase.writeGroupMembers(pathOf(userID), groupMembersOf(userID));
        }
    }

    private static Map<String, Object> groupDetail(GroupInfo group, Object opUser) {
        Map<String, Object> detail = new HashMap<>();
        detail.put("group", group);
        detail.put("opUser", opUser);
        return detail;
    }

    private static Message notification(int contentType, String sendID, String detail) {
        Message message = newMessage(sendID, contentType);
        NotificationElem elem = new NotificationElem();
        elem.setDetail(detail);
        message.setNotificationElem(elem);
        return message;
    }

    private static Message groupNotification(String groupID, int contentType, String opUserID, Map<String, Object> detail) {
        Message message = notification(contentType, opUserID, JsonUtil.toString(detail));
        message.setSessionType(3);
        message.setGroupID(groupID);
        return message;
    }

    /**
     * The backend's rule for one-to-one chats (sender, receiver): a refused message is not
     * delivered. Asked outside LOCK, as the backend holds its own lock when it calls in here.
     */
    private static java.util.function.BiPredicate<String, String> mayChat = (sendID, recvID) -> true;

    public static void setMayChat(java.util.function.BiPredicate<String, String> rule) {
        mayChat = rule == null ? (sendID, recvID) -> true : rule;
    }

    /**
     * The object storage pictures are uploaded to: it keeps a file and gives its address. The
     * backend stand-in sets its own while it runs; without one a picture's address is its local file.
     */
    private static java.util.function.Function<File, String> storage;

    public static void setStorage(java.util.function.Function<File, String> objectStorage) {
        storage = objectStorage;
    }

    /** The upload of a picture sent from a local file: the storage's address becomes its URL. */
    private static void uploadLocalPicture(Message message) {
        PictureElem elem = message.getPictureElem();
        if (message.getContentType() != 102 || elem == null || TextUtils.isEmpty(elem.getSourcePath())) {
            return;
        }
        File file = new File(elem.getSourcePath());
        String url = storage != null ? storage.apply(file) : Uri.fromFile(file).toString();
        for (PictureInfo info : new PictureInfo[]{elem.getSourcePicture(), elem.getBigPicture(), elem.getSnapshotPicture()}) {
            if (info != null && TextUtils.isEmpty(info.getUrl())) {
                info.setUrl(url);
            }
        }
    }

    /**
     * Gives the message its server fields and stores a copy for the sender and every receiver
     * (the other user, or each group member), then tells those logged in.
     */
    private static void deliver(Message message) {
        String sendID = message.getSendID();
        boolean group = message.getSessionType() == 3;
        String target = group ? message.getGroupID() : message.getRecvID();
        String cid = conversationID(group ? 3 : 1, sendID, target);
        long seq = seqs.containsKey(cid) ? seqs.get(cid) + 1 : 1;
        seqs.put(cid, seq);
        message.setSeq(seq);
        message.setServerMsgID(UUID.randomUUID().toString().replace("-", ""));
        message.setSendTime(System.currentTimeMillis());
        message.setStatus(2);
        message.conversationId = cid;
        message.direction = MessageDirection.Send;

        List<String> receivers = new ArrayList<>();
        if (group) {
            receivers.addAll(members.get(target).keySet());
        } else {
            receivers.add(sendID);
            if (!target.equals(sendID)) {
                receivers.add(target);
            }
        }
        for (String owner : receivers) {
            Message copy = message.clone();
            boolean own = owner.equals(sendID);
            copy.direction = own ? MessageDirection.Send : MessageDirection.Receive;
            copy.setRead(own);
            store(owner, cid, copy, !own);
            if (!own) {
                Message event = copy.clone();
                post(owner, client -> {
                    OnAdvanceMsgListener l = client.messageManager.getAdvancedMsgListener();
                    if (l != null) {
                        l.onRecvNewMessage(event);
                    }
                });
            }
        }
    }

    /** Adds or replaces the owner's copy and brings the owner's conversation up to date. */
    private static void store(String owner, String cid, Message copy, boolean unread) {
        Map<String, List<Message>> map = messagesOf(owner);
        List<Message> list = map.get(cid);
        if (list == null) {
            list = new ArrayList<>();
            map.put(cid, list);
        }
        boolean replaced = false;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getClientMsgID().equals(copy.getClientMsgID())) {
                list.set(i, copy);
                replaced = true;
                break;
            }
        }
        if (!replaced) {
            list.add(copy);
        }
        OpenIMDatabase.writeMessage(pathOf(owner), cid, copy);

        boolean created = !conversationsOf(owner).containsKey(cid);
        String target = copy.getSessionType() == 3 ? copy.getGroupID()
                : owner.equals(copy.getSendID()) ? copy.getRecvID() : copy.getSendID();
        ConversationInfo conversation = conversationOf(owner, copy.getSessionType() == 3 ? 3 : 1, target);
        if (list.get(list.size() - 1) == copy) {
            conversation.setLatestMsg(JsonUtil.toString(copy));
            conversation.setLatestMsgSendTime(copy.getSendTime());
        }
        if (unread) {
            conversation.setUnreadCount(conversation.getUnreadCount() + 1);
        }
        conversationChanged(owner, conversation, created);
    }

    private static ConversationInfo conversationOf(String owner, int sessionType, String target) {
        String cid = conversationID(sessionType, owner, target);
        ConversationInfo conversation = conversationsOf(owner).get(cid);
        if (conversation == null) {
            conversation = new ConversationInfo();
            conversation.setConversationID(cid);
            conversation.setConversationType(sessionType);
            if (sessionType == 3) {
                conversation.setGroupID(target);
            } else {
                conversation.setUserID(target);
            }
            conversationsOf(owner).put(cid, conversation);
        }
        if (sessionType == 3) {
            GroupInfo group = groups.get(target);
            if (group != null) {
                conversation.setShowName(group.getGroupName());
                conversation.setFaceURL(group.getFaceURL());
            }
        } else {
            UserInfo user = userOf(target);
            LinkedHashMap<String, FriendInfo> map = friends.get(owner);
            FriendInfo friend = map == null ? null : map.get(target);
            String name = friend != null && !TextUtils.isEmpty(friend.getRemark()) ? friend.getRemark() : user.getNickname();
            conversation.setShowName(TextUtils.isEmpty(name) ? target : name);
            conversation.setFaceURL(user.getFaceURL());
        }
        return conversation;
    }

    private static void conversationChanged(String owner, ConversationInfo conversation, boolean created) {
        OpenIMDatabase.writeConversation(pathOf(owner), conversation);
        List<ConversationInfo> list = new ArrayList<>();
        list.add(copy(conversation));
        int total = totalUnread(owner);
        post(owner, client -> {
            OnConversationListener l = client.conversationManager.getOnConversationListener();
            if (l == null) {
                return;
            }
            if (created) {
                l.onNewConversation(list);
            } else {
                l.onConversationChanged(list);
            }
            l.onTotalUnreadMessageCountChanged(total);
        });
    }

    private interface ClientEvent {
        void run(OpenIMClient client);
    }

    /** Runs event on the main looper for the client logged in as userID, if there is one. */
    private static void post(String userID, ClientEvent event) {
        OpenIMClient client = online.get(userID);
        if (client != null) {
            onMain(() -> {
                if (userID.equals(client.getLoginUserID())) {
                    event.run(client);
                }
            });
        }
    }

    private static boolean contains(String value, String lowerKey) {
        return value != null && value.toLowerCase().contains(lowerKey);
    }

    private static <T> List<T> page(List<T> list, int page, int count) {
        int from = Math.max(0, (page - 1) * count);
        if (from >= list.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + count)));
    }

    private static GroupInfo copy(GroupInfo group) {
        return JsonUtil.toObj(JsonUtil.toString(group), GroupInfo.class);
    }

    private static GroupMembersInfo copy(GroupMembersInfo member) {
        return JsonUtil.toObj(JsonUtil.toString(member), GroupMembersInfo.class);
    }

    private static ConversationInfo copy(ConversationInfo conversation) {
        return JsonUtil.toObj(JsonUtil.toString(conversation), ConversationInfo.class);
    }
}
