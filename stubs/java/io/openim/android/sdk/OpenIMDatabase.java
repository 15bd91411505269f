/*
 * Small working replacement of the OpenIM SDK, which can't run here (its core is native), written
 * from the app's calls: writes a user's state into the SDK's SQLite file OpenIM_v3_<userID>.db with
 * the tables and columns that the app's io.openim.android.sdk.database helpers select:
 * local_friends, local_group_members, local_conversations and one chat_logs_<conversationID> per
 * conversation, whose content column holds the JSON of the message's element.
 */
package io.openim.android.sdk;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import io.openim.android.sdk.models.ConversationInfo;
import io.openim.android.sdk.models.FriendInfo;
import io.openim.android.sdk.models.GroupMembersInfo;
import io.openim.android.sdk.models.Message;
import io.openim.android.sdk.utils.JsonUtil;

class OpenIMDatabase {
    private static final String FRIENDS = "CREATE TABLE IF NOT EXISTS local_friends (owner_user_id TEXT, friend_user_id TEXT PRIMARY KEY,"
            + " remark TEXT, create_time INTEGER, name TEXT, face_url TEXT, ex TEXT)";
    private static final String MEMBERS = "CREATE TABLE IF NOT EXISTS local_group_members (group_id TEXT, user_id TEXT, nickname TEXT,"
            + " user_group_face_url TEXT, role_level INTEGER, join_time INTEGER, join_source INTEGER, inviter_user_id TEXT,"
            + " mute_end_time INTEGER, operator_user_id TEXT, ex TEXT, PRIMARY KEY (group_id, user_id))";
    /**
     * This table has only the columns written below. The SDK's own local_conversations table has
     * more, such as group_at_type and is_private_chat, and here those columns don't exist at all.
     */
    private static final String CONVERSATIONS = "CREATE TABLE IF NOT EXISTS local_conversations (conversation_id TEXT PRIMARY KEY,"
            + " conversation_type INTEGER, user_id TEXT, group_id TEXT, show_name TEXT, face_url TEXT, recv_msg_opt INTEGER,"
            + " unread_count INTEGER, latest_msg TEXT, latest_msg_send_time INTEGER, draft_text TEXT, draft_text_time INTEGER,"
            + " is_pinned INTEGER)";

    static void snapshot(String path, List<FriendInfo> friends, List<GroupMembersInfo> members,
                         Collection<ConversationInfo> conversations, Map<String, List<Message>> messages) {
        if (path == null) {
            return;
        }
        // The whole file is deleted before it is rewritten, so rows left by an earlier process are
        // lost. The SDK keeps its database file from one run to the next.
        SQLiteDatabase.deleteDatabase(new File(path));
        SQLiteDatabase db = open(path);
        try {
            db.beginTransaction();
            insertFriends(db, friends);
            insertMembers(db, members);
            for (ConversationInfo conversation : conversations) {
                insertConversation(db, conversation);
            }
            for (Map.Entry<String, List<Message>> entry : messages.entrySet()) {
                for (Message message : entry.getValue()) {
                    insertMessage(db, entry.getKey(), message);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    static void writeFriends(String path, Collection<FriendInfo> friends) {
        if (path == null) {
            return;
        }
        SQLiteDatabase db = open(path);
        try {
            db.delete("local_friends", null, null);
            insertFriends(db, friends);
        } finally {
            db.close();
        }
    }

    /** Replaces every member row with the members of the groups the user is in. */
    static void writeGroupMembers(String path, List<GroupMembersInfo> members) {
        if (path == null) {
            return;
        }
        SQLiteDatabase db = open(path);
        try {
            db.delete("local_group_members", null, null);
            insertMembers(db, members);
        } finally {
            db.close();
        }
    }

    static void writeConversation(String path, ConversationInfo conversation) {
        if (path == null) {
            return;
        }
        SQLiteDatabase db = open(path);
        try {
            insertConversation(db, conversation);
        } finally {
            db.close();
        }
    }

    static void deleteConversation(String path, String conversationID) {
        if (path == null) {
            return;
        }
        SQLiteDatabase db = open(path);
        try {
            db.delete("local_conversations", "conversation_id = ?", new String[]{conversationID});
        } finally {
            db.close();
        }
    }

    static void writeMessage(String path, String conversationID, Message message) {
        if (path == null) {
            return;
        }
        SQLiteDatabase db = open(path);
        try {
            insertMessage(db, conversationID, message);
        } finally {
            db.close();
        }
    }

    static void deleteMessage(String path, String conversationID, String clientMsgID) {
        if (path == null) {
            return;
        }
        SQLiteDatabase db = open(path);
        try {
            db.execSQL(chatLogs(conversationID));
            db.delete(table(conversationID), "client_msg_id = ?", new String[]{clientMsgID});
        } finally {
            db.close();
        }
    }

    static void dropMessages(String path, String conversationID) {
        if (path == null) {
            return;
        }
        SQLiteDatabase db = open(path);
        try {
            db.execSQL("DROP TABLE IF EXISTS \"" + table(conversationID) + "\"");
        } finally {
            db.close();
        }
    }

    private static SQLiteDatabase open(String path) {
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(path, null);
        db.execSQL(FRIENDS);
        db.execSQL(MEMBERS);
        db.execSQL(CONVERSATIONS);
        return db;
    }

    private static void insertFriends(SQLiteDatabase db, Collection<FriendInfo> friends) {
        for (FriendInfo friend : friends) {
            ContentValues values = new ContentValues();
            values.put("friend_user_id", friend.getUserID());
            values.put("remark", friend.getRemark());
            // create_time is the moment of each write, so it changes every time the friend list is
            // rewritten, and owner_user_id is never filled. The SDK stores the friendship's own
            // creation time and the owner's user ID.
            values.put("create_time", System.currentTimeMillis());
            values.put("name", friend.getNickname());
            values.put("face_url", friend.getFaceURL());
            values.put("ex", friend.getEx());
            db.insertWithOnConflict("local_friends", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    private static void insertMembers(SQLiteDatabase db, List<GroupMembersInfo> members) {
        for (GroupMembersInfo member : members) {
            ContentValues values = new ContentValues();
            values.put("group_id", member.getGroupID());
            values.put("user_id", member.getUserID());
            values.put("nickname", member.getNickname());
            values.put("user_group_face_url", member.getFaceURL());
            values.put("role_level", member.getRoleLevel());
            values.put("join_time", member.getJoinTime());
            values.put("join_source", member.getJoinSource());
            values.put("inviter_user_id", member.getInviterUserID());
            values.put("mute_end_time", member.getMuteEndTime());
            values.put("operator_user_id", member.getOperatorUserID());
            values.put("ex", member.getEx());
            db.insertWithOnConflict("local_group_members", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    private static void insertConversation(SQLiteDatabase db, ConversationInfo conversation) {
        ContentValues values = new ContentValues();
        values.put("conversation_id", conversation.getConversationID());
        values.put("conversation_type", conversation.getConversationType());
        values.put("user_id", conversation.getUserID());
        values.put("group_id", conversation.getGroupID());
        values.put("show_name", conversation.getShowName());
        values.put("face_url", conversation.getFaceURL());
        values.put("recv_msg_opt", conversation.getRecvMsgOpt());
        values.put("unread_count", conversation.getUnreadCount());
        values.put("latest_msg", conversation.getLatestMsg());
        values.put("latest_msg_send_time", conversation.getLatestMsgSendTime());
        values.put("draft_text", conversation.getDraftText());
        values.put("draft_text_time", conversation.getDraftTextTime());
        values.put("is_pinned", conversation.isPinned() ? 1 : 0);
        db.insertWithOnConflict("local_conversations", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    private static void insertMessage(SQLiteDatabase db, String conversationID, Message message) {
        db.execSQL(chatLogs(conversationID));
        ContentValues values = new ContentValues();
        values.put("client_msg_id", message.getClientMsgID());
        values.put("server_msg_id", message.getServerMsgID());
        values.put("send_id", message.getSendID());
        values.put("recv_id", message.getSessionType() == 3 ? message.getGroupID() : message.getRecvID());
        values.put("sender_nick_name", message.getSenderNickname());
        values.put("sender_face_url", message.getSenderFaceUrl());
        values.put("session_type", message.getSessionType());
        values.put("content_type", message.getContentType());
        values.put("content", content(message));
        values.put("is_read", message.isRead() ? 1 : 0);
        values.put("seq", message.getSeq());
        values.put("send_time", message.getSendTime());
        values.put("create_time", message.getCreateTime());
        values.put("status", message.getStatus());
        values.put("ex", message.getEx());
        db.insertWithOnConflict(table(conversationID), null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The JSON of the element that carries the message's content. */
    private static String content(Message message) {
        Object elem;
        switch (message.getContentType()) {
            case 101:
                elem = message.getTextElem();
                break;
            case 102:
                elem = message.getPictureElem();
                break;
            case 106:
                elem = message.getAtTextElem();
                break;
            case 108:
                elem = message.getCardElem();
                break;
            case 110:
                elem = message.getCustomElem();
                break;
            case 114:
                elem = message.getQuoteElem();
                break;
            // Any content type other than the six above stores the notification element, which is
            // null unless the message carries one. Such a message's own element is not written to
            // content, whereas the SDK writes the element of every content type.
            default:
                elem = message.getNotificationElem();
                break;
        }
        return elem == null ? null : JsonUtil.toString(elem);
    }

    private static String table(String conversationID) {
        return "chat_logs_" + conversationID;
    }

    private static String chatLogs(String conversationID) {
        return "CREATE TABLE IF NOT EXISTS \"" + table(conversationID) + "\" (client_msg_id TEXT PRIMARY KEY, server_msg_id TEXT,"
                + " send_id TEXT, recv_id TEXT, sender_nick_name TEXT, sender_face_url TEXT, session_type INTEGER,"
                + " content_type INTEGER, content TEXT, is_read INTEGER, seq INTEGER, send_time INTEGER, create_time INTEGER,"
                + " status INTEGER, ex TEXT)";
    }
}
