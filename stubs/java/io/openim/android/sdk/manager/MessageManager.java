/*
 * Small working replacement of the OpenIM SDK, which can't run here (its core is native), written
 * from the app's calls: makes messages and sends, finds, lists, updates and deletes them for the
 * logged-in user through the in-process OpenIMServer. A picture sent from a local file keeps the
 * file's address as its URL (everything runs on this machine).
 */
package io.openim.android.sdk.manager;

import android.graphics.BitmapFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.OpenIMServer;
import io.openim.android.sdk.listener.OnAdvanceMsgListener;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.models.AtTextElem;
import io.openim.android.sdk.models.AtUserInfo;
import io.openim.android.sdk.models.CardElem;
import io.openim.android.sdk.models.CustomElem;
import io.openim.android.sdk.models.Message;
import io.openim.android.sdk.models.PictureElem;
import io.openim.android.sdk.models.PictureInfo;
import io.openim.android.sdk.models.QuoteElem;
import io.openim.android.sdk.models.SearchParams;
import io.openim.android.sdk.models.SearchResult;
import io.openim.android.sdk.models.SearchResultItem;
import io.openim.android.sdk.models.TextElem;

public class MessageManager {
    private final OpenIMClient client;
    private OnAdvanceMsgListener advancedMsgListener;

    public MessageManager(OpenIMClient client) {
        this.client = client;
    }

    public void setAdvancedMsgListener(OnAdvanceMsgListener listener) {
        advancedMsgListener = listener;
    }

    public OnAdvanceMsgListener getAdvancedMsgListener() {
        return advancedMsgListener;
    }

    public Message createTextMessage(String text) {
        Message message = OpenIMServer.newMessage(client.getLoginUserID(), 101);
        TextElem elem = new TextElem();
        elem.setContent(text);
        message.setTextElem(elem);
        return message;
    }

    public Message createTextAtMessage(String text, List<String> atUserIDList, List<AtUserInfo> atUserInfoList, Message quoteMessage) {
        Message message = OpenIMServer.newMessage(client.getLoginUserID(), 106);
        AtTextElem elem = new AtTextElem();
        elem.setText(text);
        elem.setAtUserList(atUserIDList);
        elem.atUsersInfo = atUserInfoList;
        elem.setQuoteMessage(quoteMessage);
        message.setAtTextElem(elem);
        return message;
    }

    public Message createQuoteMessage(String text, Message quoteMessage) {
        Message message = OpenIMServer.newMessage(client.getLoginUserID(), 114);
        QuoteElem elem = new QuoteElem();
        elem.setText(text);
        elem.setQuoteMessage(quoteMessage);
        message.setQuoteElem(elem);
        return message;
    }

    public Message createCustomMessage(String data, String extension, String description) {
        Message message = OpenIMServer.newMessage(client.getLoginUserID(), 110);
        CustomElem elem = new CustomElem();
        elem.setData(data);
        elem.setExtension(extension);
        elem.setDescription(description);
        message.setCustomElem(elem);
        return message;
    }

    /** A picture message from a local file; its size and dimensions are read from the file. */
    public Message createImageMessageFromFullPath(String imagePath) {
        File file = new File(imagePath);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        PictureInfo info = new PictureInfo();
        info.setUuid(UUID.randomUUID().toString());
        String name = file.getName();
        info.setType(name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "");
        info.setSize(file.length());
        info.setWidth(Math.max(options.outWidth, 0));
        info.setHeight(Math.max(options.outHeight, 0));
        return createImageMessageByURL(imagePath, info, info, info);
    }

    public Message createImageMessageByURL(String sourcePath, PictureInfo sourcePicture, PictureInfo bigPicture, PictureInfo snapshotPicture) {
        Message message = OpenIMServer.newMessage(client.getLoginUserID(), 102);
        PictureElem elem = new PictureElem();
        elem.setSourcePath(sourcePath);
        elem.setSourcePicture(sourcePicture);
        elem.setBigPicture(bigPicture);
        elem.setSnapshotPicture(snapshotPicture);
        message.setPictureElem(elem);
        return message;
    }

    public Message createCardMessage(CardElem cardElem) {
        Message message = OpenIMServer.newMessage(client.getLoginUserID(), 108);
        message.setCardElem(cardElem);
        return message;
    }

    /**
     * Sends to a user (recvID) or a group (groupID). The message gets its server ID, seq, send
     * time and status 2; the callback gets a copy of it.
     */
    public void sendMessage(OnBase<Message> base, Message message, String recvID, String groupID) {
        String userID = client.getLoginUserID();
        if (userID == null) {
            OpenIMServer.error(base, OpenIMServer.ERR_NOT_LOGIN, "not logged in");
            return;
        }
        OpenIMServer.send(userID, message, recvID, groupID, base);
    }

    /** Finds each param's messages by client message ID, one result item per conversation. */
    public void findMessageList(OnBase<SearchResult> base, List<SearchParams> params) {
        String userID = client.getLoginUserID();
        if (userID == null) {
            OpenIMServer.error(base, OpenIMServer.ERR_NOT_LOGIN, "not logged in");
            return;
        }
        List<SearchResultItem> items = new ArrayList<>();
        int total = 0;
        for (SearchParams param : params) {
            List<Message> found = OpenIMServer.findMessages(userID, param.getConversationID(), param.getClientMsgIDList());
            SearchResultItem item = new SearchResultItem();
            item.setConversationID(param.getConversationID());
            item.setMessageCount(found.size());
            item.setMessageList(found);
            items.add(item);
            total += found.size();
        }
        SearchResult result = new SearchResult();
        result.setTotalCount(total);
        result.setFindResultItems(items);
        OpenIMServer.success(base, result);
    }

    /** Tells userID that the logged-in user is typing ("yes") or stopped. */
    public void typingStatusUpdate(OnBase<String> base, String userID, String msgTip) {
        String loginUserID = client.getLoginUserID();
        if (loginUserID == null) {
            OpenIMServer.error(base, OpenIMServer.ERR_NOT_LOGIN, "not logged in");
            return;
        }
        OpenIMServer.typing(loginUserID, userID, "yes".equals(msgTip));
        OpenIMServer.success(base, "");
    }

    /**
     * Up to count stored messages of a conversation older than startMessage (the newest when it
     * is null), oldest first.
     */
    public void getHistoryMessageList(OnBase<List<Message>> base, String conversationID, Message startMessage, int count) {
        String userID = client.getLoginUserID();
        if (userID == null) {
            OpenIMServer.error(base, OpenIMServer.ERR_NOT_LOGIN, "not logged in");
            return;
        }
        OpenIMServer.success(base, OpenIMServer.history(userID, conversationID,
                startMessage == null ? null : startMessage.getClientMsgID(), count));
    }

    /** Replaces the stored copy of the message (or stores it), e.g. after a local status change. */
    public void updateLocalMessage(OnBase<String> base, Message message) {
        String userID = client.getLoginUserID();
        if (userID == null) {
            OpenIMServer.error(base, OpenIMServer.ERR_NOT_LOGIN, "not logged in");
            return;
        }
        OpenIMServer.updateLocalMessage(userID, message);
        OpenIMServer.success(base, "");
    }

    /** Deletes the logged-in user's copy of a message; the other users keep theirs. */
    public void deleteMessage(OnBase<String> base, String conversationID, String clientMsgID) {
        String userID = client.getLoginUserID();
        if (userID == null) {
            OpenIMServer.error(base, OpenIMServer.ERR_NOT_LOGIN, "not logged in");
            return;
        }
        if (OpenIMServer.deleteMessage(userID, conversationID, clientMsgID)) {
            OpenIMServer.success(base, "");
        } else {
            OpenIMServer.error(base, OpenIMServer.ERR_RECORD_NOT_FOUND, "message not found");
        }
    }

    /** Marks the message with this server ID as read (played). */
    public void markMessageAsReadByServerMsgID(OnBase<String> base, String serverMsgID) {
        String userID = client.getLoginUserID();
        if (userID == null) {
            OpenIMServer.error(base, OpenIMServer.ERR_NOT_LOGIN, "not logged in");
            return;
        }
        if (OpenIMServer.markRead(userID, serverMsgID)) {
            OpenIMServer.success(base, "");
        } else {
            OpenIMServer.error(base, OpenIMServer.ERR_RECORD_NOT_FOUND, "message not found");
        }
    }
}
