/*
 * Shows the announcement-change notice as one line of notification text. getNeedClick from the
 * notification base class decides whether the text has clickable parts. The same flag is passed to
 * handleNotification and chooses the movement method.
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
 * The notice that the group's announcement changed (1519), as a centred tip; the announcement
 * banner of the chat is refreshed with it.
 */
@MessageContentType(1519)
@LayoutRes(resId = R.layout.conversation_item_notification)
public class GroupNoticeChangeTipsMessageContentViewHolder extends NotificationMessageContentViewHolder {
    TextView notificationTextView;

    public GroupNoticeChangeTipsMessageContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, @NonNull View itemView) {
        super(fragment, adapter, itemView);
    }

    @Override
    protected void onBind(UiMessage message) {
        boolean needClick = getNeedClick(message);
        notificationTextView.setText(IMUtil.handleNotification(message.message, needClick));
        // LinkMovementMethod lets the clickable spans in the text react to taps. It is reset to
        // null when links are not needed, so a recycled row stops handling taps.
        notificationTextView.setMovementMethod(needClick ? LinkMovementMethod.getInstance() : null);
    }
}
