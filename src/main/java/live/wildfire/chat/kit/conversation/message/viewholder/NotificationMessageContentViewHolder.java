/*
 * Base for notification-style message rows. Its one helper decides whether a row should react to
 * taps. It bases this on the conversation's session type, the account checks kept in SPUtil and
 * the current user's role level in the group.
 */
package live.wildfire.chat.kit.conversation.message.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import io.openim.android.sdk.models.GroupMembersInfo;

import live.renren.top.kit.utils.SPUtil;
import live.wildfire.chat.kit.ChatManagerHolder;
import live.wildfire.chat.kit.conversation.ConversationFragment;
import live.wildfire.chat.kit.conversation.message.model.UiMessage;

public abstract class NotificationMessageContentViewHolder extends MessageContentViewHolder {

    public NotificationMessageContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
    }

    /**
     * Returns true only for session type 3. Even then, one of the three SPUtil account checks must
     * pass, or the user's own group record must have role level 100 or 60. A null group record
     * leaves only the account checks to decide.
     */
    boolean getNeedClick(UiMessage message) {
        if (message.message.getSessionType() == 3) {
            GroupMembersInfo myInfo = ChatManagerHolder.getChatManager().getGroupMyInfo(message.message.getGroupID());
            if (SPUtil.isHighAccount() || SPUtil.isOperateAccount()|| SPUtil.isAnchor() ||
                    (myInfo != null && (myInfo.getRoleLevel() == 100 || myInfo.getRoleLevel() == 60))) {
                return true;
            }
        }
        return false;
    }

}
