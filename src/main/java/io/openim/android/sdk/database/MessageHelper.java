package io.openim.android.sdk.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.models.AtTextElem;
import io.openim.android.sdk.models.ConversationInfo;
import io.openim.android.sdk.models.Message;
import io.openim.android.sdk.models.QuoteElem;
import io.openim.android.sdk.models.TextElem;
import io.openim.android.sdk.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public class MessageHelper {
    private static final String TAG = "openImDB";
    static String tableName_conversation = "local_conversations";

    /**
     * Sets unread_count to 0 for one conversation. Returns true only when a row was updated, and
     * false when the conversation is missing or has no unread messages. Unlike the readers here,
     * this rethrows errors unchecked.
     */
    public static boolean cleanUnread(String conversationID) {
        OpenImDBManager openImDBManager = new OpenImDBManager(OpenIMClient.getInstance().getLoginUserID());
        try {
            // getConversationList swallows its own errors, so a failed lookup shows up here as an
            // empty list and a false result.
            List<ConversationInfo> conversationInfos = getConversationList(conversationID);
            if (conversationInfos.size() > 0 && conversationInfos.get(0).getUnreadCount() > 0) {
                // Opened for writing: openDataBase is read-only.
                SQLiteDatabase db = SQLiteDatabase.openDatabase(openImDBManager.dbPath, null, SQLiteDatabase.OPEN_READWRITE);
                ContentValues values = new ContentValues();
                values.put("unread_count", 0);
                // 标记会话为已读
                int result = db.update(tableName_conversation, values, "conversation_id =  ?", new String[]{String.valueOf(conversationID)});
                return result > 0;
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return false;
    }


    /**
     * Returns the rows with the given conversation ID, filling only the ID, type and unread count.
     * Returns an empty list on no match or on error.
     */
    public static List<ConversationInfo> getConversationList(String conversationID) {
        Log.d(TAG, "searchMessage table : " + tableName_conversation);
        OpenImDBManager openImDBManager = new OpenImDBManager(OpenIMClient.getInstance().getLoginUserID());
        List<ConversationInfo> list = new ArrayList<>();
        SQLiteDatabase db = null;
        try {
            db = openImDBManager.openDataBase();
            //Query the data
            Cursor cursor = db.query(tableName_conversation, null, "conversation_id =  ?", new String[]{String.valueOf(conversationID)}, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        //Extract data
                        do {
                            ConversationInfo info = new ConversationInfo();
                            info.setConversationID(cursor.getString(cursor.getColumnIndex("conversation_id")));
                            info.setConversationType(cursor.getInt(cursor.getColumnIndex("conversation_type")));
                            info.setUnreadCount(cursor.getInt(cursor.getColumnIndex("unread_count")));
                            list.add(info);
                        } while (cursor.moveToNext());//Whether to move to the next one
                    }
                } finally {
                    cursor.close();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null)
                db.close();
        }
        return list;
    }

    /**
     * Finds text, @-text and quote messages whose text contains the keyword, ignoring case, newest
     * first. A null keyword throws before the database is opened.
     */
    public static List<Message> searchMessage(String keyword, ConversationInfo conversationInfo) {
        // Each conversation has its own message table, named after its conversation ID.
        String tableName_msg = "chat_logs_" + conversationInfo.getConversationID();
        Log.d(TAG, "searchMessage table : " + tableName_msg);
        // Wraps the lowered keyword for LIKE, e.g. "Hi" becomes "%hi%".
        String str = "%" + keyword.toLowerCase() + "%";
        // Reads at most 1000 rows, newest send_time first. The text check below can drop some of
        // them, so fewer than 1000 may come back even when more rows exist.
        final String sql = "SELECT *, rowid AS 'NAVICAT_ROWID' FROM '" + tableName_msg + "' WHERE (content_type = '114' OR content_type = '101' OR content_type = '106') AND LOWER(content) LIKE ? AND (status = '2'  OR status = '3' )ORDER BY send_time DESC LIMIT 0, 1000";

        OpenImDBManager openImDBManager = new OpenImDBManager(OpenIMClient.getInstance().getLoginUserID());
        List<Message> list = new ArrayList<>();
        SQLiteDatabase db = null;
        try {
            db = openImDBManager.openDataBase();
            //Query the data
            Cursor cursor = db.rawQuery(sql, new String[]{str});
            if (cursor != null) {
                try {
                    //Whether it's in the first position
                    if (cursor.moveToFirst()) {
                        //Extract data
                        do {
                            Message message = new Message();
                            String mClientMsgId = cursor.getString(cursor.getColumnIndex("client_msg_id"));
                            String mServerMsgId = cursor.getString(cursor.getColumnIndex("server_msg_id"));
                            String mSendId = cursor.getString(cursor.getColumnIndex("send_id"));
                            String mRecvId = cursor.getString(cursor.getColumnIndex("recv_id"));
                            message.setClientMsgID(mClientMsgId);
                            message.setServerMsgID(mServerMsgId);
                            message.setSendID(mSendId);
                            message.setRecvID(mRecvId);
                            // The group ID comes from the conversation, not from the row.
                            if (conversationInfo.isGroup()) {
                                message.setGroupID(conversationInfo.getGroupID());
                            }
                            String mSendNickname = cursor.getString(cursor.getColumnIndex("sender_nick_name"));
                            String mFaceUrl = cursor.getString(cursor.getColumnIndex("sender_face_url"));
                            int mSessionType = cursor.getInt(cursor.getColumnIndex("session_type"));
                            int mContentType = cursor.getInt(cursor.getColumnIndex("content_type"));
                            message.setSenderNickname(mSendNickname);
                            message.setSenderFaceUrl(mFaceUrl);
                            message.setSessionType(mSessionType);
                            message.setContentType(mContentType);
                            //The extension
                            message.setEx(cursor.getString(cursor.getColumnIndex("ex")));
                            //Creation time
                            message.setCreateTime(cursor.getLong(cursor.getColumnIndex("create_time")));
                            //Send time
                            message.setSendTime(cursor.getLong(cursor.getColumnIndex("send_time")));
                            message.setSeq(cursor.getInt(cursor.getColumnIndex("seq")));
                            //The state
                            message.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
                            String mContent = cursor.getString(cursor.getColumnIndex("content"));
                            // Keep only messages whose parsed text contains the keyword
                            try {
                                // LIKE matched the raw stored JSON, field names included. This
                                // repeats the match on the parsed message text alone.
                                if (message.getContentType() == 101) {
                                    TextElem textElem = JsonUtil.toObj(mContent, TextElem.class);
                                    if (!textElem.getContent().toLowerCase().contains(keyword.toLowerCase())) {
                                        // In a do-while, continue jumps to the moveToNext()
                                        // condition, so the row is skipped and the cursor still
                                        // advances.
                                        continue;
                                    }
                                    message.setTextElem(textElem);
                                } else if (message.getContentType() == 106) {
                                    AtTextElem textElem = JsonUtil.toObj(mContent, AtTextElem.class);
                                    if (!textElem.getText().toLowerCase().contains(keyword.toLowerCase())) {
                                        continue;
                                    }
                                    message.setAtTextElem(textElem);
                                } else if (message.getContentType() == 114) {
                                    QuoteElem textElem = JsonUtil.toObj(mContent, QuoteElem.class);
                                    if (!textElem.getText().toLowerCase().contains(keyword.toLowerCase())) {
                                        continue;
                                    }
                                    message.setQuoteElem(textElem);
                                }
                            } catch (Exception e) {
                                // Content that fails to parse, or parses without text, is dropped
                                // and the search moves on to the next row.
                                continue;
                            }
                            list.add(message);
                        } while (cursor.moveToNext());//Whether to move to the next one
                    }
                } finally {
                    cursor.close();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null)
                db.close();
        }
        return list;
    }
}
