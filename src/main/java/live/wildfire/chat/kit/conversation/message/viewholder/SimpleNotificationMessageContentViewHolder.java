/*
 * Binds notification messages of the listed types into the single text view of a centred
 * notification row, turning each message into text through IMUtil.handleNotification.
 */
package live.wildfire.chat.kit.conversation.message.viewholder;

import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import live.feiqiu.top.R;
import live.renren.top.app.im.IMUtil;
import live.wildfire.chat.kit.annotation.LayoutRes;
import live.wildfire.chat.kit.annotation.MessageContentType;
import live.wildfire.chat.kit.conversation.ConversationFragment;
import live.wildfire.chat.kit.conversation.message.model.UiMessage;

/**
 * Every other notice (group created, member joined or left, mute, recalled message, red packet
 * taken, ...) as a centred tip. Group managers and special accounts can tap the names in it.
 */
@MessageContentType({1201, 1501, 1504, 1507, 1508, 1509, 1510, 1511, 1514, 1515, 1520, 1521, 2101,
        1101101, 1105000, 1105001})
@LayoutRes(resId = R.layout.conversation_item_notification)
public class SimpleNotificationMessageContentViewHolder extends NotificationMessageContentViewHolder {
    private final TextView notificationTextView;

    public SimpleNotificationMessageContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, @NonNull View itemView) {
        super(fragment, adapter, itemView);
        notificationTextView = itemView.findViewById(R.id.notificationTextView);
    }

    @Override
    protected void onBind(UiMessage message) {
        // getNeedClick from the parent class decides whether the names become tappable. The same
        // flag goes to handleNotification and also picks the movement method, so the two always
        // agree.
        boolean needClick = getNeedClick(message);
        notificationTextView.setText(IMUtil.handleNotification(message.message, needClick));
        // ClickableSpans only receive taps when LinkMovementMethod is set. Setting null when it is
        // not needed clears it from a recycled row that last showed a clickable notice.
        notificationTextView.setMovementMethod(needClick ? LinkMovementMethod.getInstance() : null);
    }
}
