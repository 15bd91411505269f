/*
 * Turns received chat messages into system notifications, one per conversation.
 * handleReceiveMessage filters the batch and looks up each message's conversation; the lookup's
 * callback posts or replaces that conversation's notification, whose id is the hash of the
 * conversation ID. Posted ids are remembered, so clearChatNotification can cancel just those,
 * while clearAllNotification cancels everything the app shows. The methods that touch the id set
 * are synchronized on the single instance.
 */
package live.wildfire.chat.kit;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.models.ConversationInfo;
import io.openim.android.sdk.models.Message;
import live.feiqiu.top.R;
import live.renren.top.app.im.IMUtil;
import live.renren.top.kit.utils.SPUtil;
import live.wildfire.chat.kit.conversation.ConversationActivity;
import live.wildfirechat.UIUtils;
import live.wildfirechat.message.core.MessageDirection;

/**
 * The chat notifications: one per conversation, showing the latest message, which opens the
 * conversation when tapped. Messages of silent conversations, notices and the user's own messages
 * are not notified, nor any while the push settings' conversation switch is off.
 */
public class WfcNotificationManager {
    private static final String CHANNEL_ID = "wfc_chat";
    private static final WfcNotificationManager INSTANCE = new WfcNotificationManager();

    /** IDs of the chat notifications showing. */
    private final Set<Integer> chatNotificationIds = new LinkedHashSet<>();

    public static WfcNotificationManager getInstance() {
        return INSTANCE;
    }

    public void handleReceiveMessage(Context context, List<Message> messages) {
        // The conversation switch of the push settings (on unless turned off).
        if (!SPUtil.getBooleanValue(SPUtil.CONVERSATION_SWITCH + "_" + SPUtil.getUserId(), true)) {
            return;
        }
        for (Message message : messages) {
            // Skipped are messages that are not persisted, notices, the user's own sends, and any
            // message without a conversation ID, which the lookup below needs.
            if (message == null || !message.isPersistMessage() || message.isNotificationMessage()
                    || message.getDirection() == MessageDirection.Send || TextUtils.isEmpty(message.conversationId)) {
                continue;
            }
            // Each message starts its own lookup, so several messages of one conversation update
            // the same notification in turn, and the last callback wins.
            ChatManagerHolder.getChatManager().getConversation(message.conversationId, new OnBase<List<ConversationInfo>>() {
                @Override
                public void onSuccess(List<ConversationInfo> data) {
                    // If no conversation is found, there is nothing to show.
                    if (data == null || data.isEmpty()) {
                        return;
                    }
                    ConversationInfo conversation = data.get(0);
                    // A receive option of 2 leaves the message without a notification.
                    if (conversation.getRecvMsgOpt() != 2) {
                        showChatNotification(context, conversation, message);
                    }
                }
            });
        }
    }

    private synchronized void showChatNotification(Context context, ConversationInfo conversation, Message message) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from Android 8. Creating a channel that already exists with this
            // id does not reset the settings the user changed.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    UIUtils.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // The same conversation gives the same id, so a newer message replaces the older
        // notification instead of adding one.
        int id = conversation.getConversationID().hashCode();
        Intent intent = ConversationActivity.buildIntent(context, conversation);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
        // The id is also the request code, so each conversation gets its own PendingIntent, and
        // FLAG_UPDATE_CURRENT refreshes its extras with the latest intent. FLAG_IMMUTABLE is added
        // only from API 23, where it exists.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent, flags);
        // Falls back to the app name when the conversation has no display name.
        String title = TextUtils.isEmpty(conversation.getShowName()) ? UIUtils.getString(R.string.app_name) : conversation.getShowName();
        // Conversation type 3 passes 1 to the message parser; any other type passes 0.
        String text = IMUtil.getMsgParse(message, conversation.getConversationType() == 3 ? 1 : 0);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        // The count badge is set only when more than one message is unread.
        if (conversation.getUnreadCount() > 1) {
            builder.setNumber(conversation.getUnreadCount());
        }
        manager.notify(id, builder.build());
        // Because this is a set, a conversation that is notified again is still kept only once.
        chatNotificationIds.add(id);
    }

    /** Removes the chat notifications (when the chats are looked at). */
    public synchronized void clearChatNotification(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        for (Integer id : chatNotificationIds) {
            manager.cancel(id);
        }
        chatNotificationIds.clear();
    }

    /** Removes every notification of the app (on login and logout). */
    public synchronized void clearAllNotification(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }
        // cancelAll also covers the chat ids, so the set is emptied as well.
        chatNotificationIds.clear();
    }
}
