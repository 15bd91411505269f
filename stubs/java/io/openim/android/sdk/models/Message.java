/*
 * Small working replacement of the OpenIM SDK, which can't run here (its core is native), written
 * from the app's calls: one chat message. sessionType is 1 for a single chat and 3 for a group;
 * status is 1 sending, 2 sent, 3 failed. The content is in the element that matches contentType
 * (101 text, 102 picture, 106 @-text, 108 card, 110 custom, 114 quote, 1000 and up notification).
 * The public fields are the app's own additions to the stock model (direction, conversationId,
 * typing flag, the group name and face carried for the extra data, resend and playing flags, the
 * formatted preview text). Parcelable and cloned through its JSON form.
 */
package io.openim.android.sdk.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONObject;

import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.utils.JsonUtil;
import live.wildfirechat.message.core.MessageDirection;

public class Message implements Parcelable {
    public String clientMsgID;
    private String serverMsgID;
    private long createTime;
    private long sendTime;
    public int sessionType;
    public String sendID;
    private String recvID;
    private String senderNickname;
    private String senderFaceUrl;
    private String groupID;
    public int contentType;
    private long seq;
    private boolean isRead;
    private int status;
    private String ex;
    private TextElem textElem;
    private AtTextElem atTextElem;
    private QuoteElem quoteElem;
    private CustomElem customElem;
    private CardElem cardElem;
    private PictureElem pictureElem;
    private NotificationElem notificationElem;
    private transient Object ext;

    public MessageDirection direction;
    public String conversationId;
    public boolean userInputStatus;
    public String faceUrl;
    public String groupName;
    public int isResend;
    public boolean isPlaying;
    public String formartedMessageText;

    /**
     * The type the app switches on: the content type, except for custom messages (110), whose
     * type is 1100000 plus the content_type field of their JSON data (a red packet, content_type
     * 1100, is 1101100).
     */
    public int getMessageType() {
        if (contentType == 110 && customElem != null && !TextUtils.isEmpty(customElem.getData())) {
            try {
                JSONObject data = new JSONObject(customElem.getData());
                if (data.has("content_type")) {
                    return 1100000 + data.getInt("content_type");
                }
            } catch (Exception e) {
                return contentType;
            }
        }
        return contentType;
    }

    /**
     * True for the SDK's notifications (content type 1000 and up) and for the custom types the
     * app shows as notices: red packet received (1101101) and the group manager and private chat
     * changes (1105000, 1105001).
     */
    public boolean isNotificationMessage() {
        if (contentType == 110) {
            int type = getMessageType();
            return type == 1101101 || type == 1105000 || type == 1105001;
        }
        return contentType >= 1000;
    }

    /** Typing notices (113) are not stored; every other message is. */
    public boolean isPersistMessage() {
        return contentType != 113;
    }

    /** The sender's nickname, or the sender ID when it has none. */
    public String getShowName() {
        return TextUtils.isEmpty(senderNickname) ? sendID : senderNickname;
    }

    /** The group ID of a group message, otherwise the other user of the single chat. */
    public String getTarget() {
        if (sessionType == 3 || !TextUtils.isEmpty(groupID)) {
            return groupID;
        }
        String loginUserID = OpenIMClient.getInstance().getLoginUserID();
        return sendID != null && sendID.equals(loginUserID) ? recvID : sendID;
    }

    /** The direction set when the message was stored, else worked out from the sender. */
    public MessageDirection getDirection() {
        if (direction != null) {
            return direction;
        }
        String loginUserID = OpenIMClient.getInstance().getLoginUserID();
        return sendID != null && sendID.equals(loginUserID) ? MessageDirection.Send : MessageDirection.Receive;
    }

    public Object getExt() {
        return ext;
    }

    /** A deep copy, made through the JSON form (getExt() of the copy is null). */
    @Override
    public Message clone() {
        return JsonUtil.toObj(JsonUtil.toString(this), Message.class);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Message other = (Message) o;
        return clientMsgID != null && clientMsgID.equals(other.clientMsgID);
    }

    @Override
    public int hashCode() {
        return clientMsgID == null ? 0 : clientMsgID.hashCode();
    }

    public String getClientMsgID() {
        return clientMsgID;
    }

    public void setClientMsgID(String clientMsgID) {
        this.clientMsgID = clientMsgID;
    }

    public String getServerMsgID() {
        return serverMsgID;
    }

    public void setServerMsgID(String serverMsgID) {
        this.serverMsgID = serverMsgID;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public int getSessionType() {
        return sessionType;
    }

    public void setSessionType(int sessionType) {
        this.sessionType = sessionType;
    }

    public String getSendID() {
        return sendID;
    }

    public void setSendID(String sendID) {
        this.sendID = sendID;
    }

    public String getRecvID() {
        return recvID;
    }

    public void setRecvID(String recvID) {
        this.recvID = recvID;
    }

    public String getSenderNickname() {
        return senderNickname;
    }

    public void setSenderNickname(String senderNickname) {
        this.senderNickname = senderNickname;
    }

    public String getSenderFaceUrl() {
        return senderFaceUrl;
    }

    public void setSenderFaceUrl(String senderFaceUrl) {
        this.senderFaceUrl = senderFaceUrl;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public long getSeq() {
        return seq;
    }

    public void setSeq(long seq) {
        this.seq = seq;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getEx() {
        return ex;
    }

    public void setEx(String ex) {
        this.ex = ex;
    }

    public TextElem getTextElem() {
        return textElem;
    }

    public void setTextElem(TextElem textElem) {
        this.textElem = textElem;
    }

    public AtTextElem getAtTextElem() {
        return atTextElem;
    }

    public void setAtTextElem(AtTextElem atTextElem) {
        this.atTextElem = atTextElem;
    }

    public QuoteElem getQuoteElem() {
        return quoteElem;
    }

    public void setQuoteElem(QuoteElem quoteElem) {
        this.quoteElem = quoteElem;
    }

    public CustomElem getCustomElem() {
        return customElem;
    }

    public void setCustomElem(CustomElem customElem) {
        this.customElem = customElem;
    }

    public CardElem getCardElem() {
        return cardElem;
    }

    public void setCardElem(CardElem cardElem) {
        this.cardElem = cardElem;
    }

    public PictureElem getPictureElem() {
        return pictureElem;
    }

    public void setPictureElem(PictureElem pictureElem) {
        this.pictureElem = pictureElem;
    }

    public NotificationElem getNotificationElem() {
        return notificationElem;
    }

    public void setNotificationElem(NotificationElem notificationElem) {
        this.notificationElem = notificationElem;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(JsonUtil.toString(this));
    }

    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel source) {
            return JsonUtil.toObj(source.readString(), Message.class);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };
}
