/*
 * Binds a ConversationInfo into a list row. Subclasses draw the portrait and name through
 * onBindConversationInfo and may change the one-line summary through latestMessageDigest. This
 * class handles the background, the time, the draft or latest message, and the unread badge. The
 * bound conversation is kept for onClick, which opens the chat.
 */
package live.wildfire.chat.kit.conversationlist.viewholder;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.yalantis.ucrop.util.StartActivityUtils;

import io.openim.android.sdk.models.ConversationInfo;
import io.openim.android.sdk.models.Message;
import io.openim.android.sdk.utils.JsonUtil;
import live.feiqiu.top.R;
import live.renren.top.app.im.IMUtil;
import live.renren.top.kit.third.utils.UIUtils;
import live.wildfire.chat.kit.conversation.ConversationActivity;
import live.wildfire.chat.kit.utils.TimeUtils;
import q.rorbin.badgeview.QBadgeView;

/**
 * One row of the conversation list (layout conversationlist_item_conversation): portrait, name,
 * time of the latest message, the draft or the latest message, and the unread count as a badge on
 * the portrait (a dot for a silent conversation). Pinned rows get a tinted background. A tap opens
 * the conversation. The subclasses fill in the portrait and the name for their conversation type.
 */
public abstract class ConversationViewHolder extends RecyclerView.ViewHolder {
    protected Fragment fragment;
    protected RecyclerView.Adapter adapter;
    /**
     * Set in onBind and read by onClick; null until the first bind.
     */
    protected ConversationInfo conversationInfo;

    protected ImageView portraitImageView;
    protected TextView nameTextView;
    protected TextView timeTextView;
    protected TextView contentTextView;
    private final QBadgeView unreadBadge;

    public ConversationViewHolder(Fragment fragment, RecyclerView.Adapter adapter, @NonNull View itemView) {
        super(itemView);
        this.fragment = fragment;
        this.adapter = adapter;
        portraitImageView = itemView.findViewById(R.id.portraitImageView);
        nameTextView = itemView.findViewById(R.id.nameTextView);
        timeTextView = itemView.findViewById(R.id.timeTextView);
        contentTextView = itemView.findViewById(R.id.contentTextView);
        // The badge is created once and attached to the portrait, and onBind only changes its
        // number, so a recycled row reuses the same badge.
        unreadBadge = new QBadgeView(itemView.getContext());
        unreadBadge.setBadgeTextSize(10, true);
        unreadBadge.setShowShadow(false);
        unreadBadge.setBadgeBackgroundColor(UIUtils.getColor(R.color.color_red));
        unreadBadge.bindTarget(portraitImageView);
    }

    public void onBind(ConversationInfo conversationInfo, int position) {
        this.conversationInfo = conversationInfo;
        // Called first so subclasses draw the portrait and name before the shared fields are
        // filled.
        onBindConversationInfo(conversationInfo);
        itemView.setBackgroundColor(UIUtils.getColor(conversationInfo.isPinned() ? R.color.color_page_bg : R.color.white));
        timeTextView.setText(TimeUtils.getMsgFormatTimeLocal(2, conversationInfo.getLatestMsgSendTime()));

        // A non-empty draft takes the place of the latest message.
        String draft = IMUtil.buildDraftMsg(conversationInfo);
        if (!TextUtils.isEmpty(draft)) {
            SpannableStringBuilder text = new SpannableStringBuilder("[草稿] ");
            // The prefix is five characters: the bracketed two-character tag followed by a space.
            // The span 0..4 colours the bracketed tag red and leaves the space and the draft
            // uncoloured.
            text.setSpan(new ForegroundColorSpan(UIUtils.getColor(R.color.color_red)), 0, text.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.append(draft);
            contentTextView.setText(text);
        } else {
            // The latest message is stored as JSON. An empty value leaves the line blank instead
            // of being parsed.
            Message latest = TextUtils.isEmpty(conversationInfo.getLatestMsg()) ? null
                    : JsonUtil.toObj(conversationInfo.getLatestMsg(), Message.class);
            contentTextView.setText(latest == null ? "" : latestMessageDigest(latest));
        }

        int unread = conversationInfo.getUnreadCount();
        // A count of 0 or below hides the badge. For a silent conversation, -1 gives the dot; any
        // other count shows its number.
        if (unread <= 0) {
            unreadBadge.setBadgeNumber(0);
        } else {
            unreadBadge.setBadgeNumber(conversationInfo.getRecvMsgOpt() == 2 ? -1 : unread);
        }
    }

    /** The latest message as one line of text. */
    protected String latestMessageDigest(Message message) {
        return IMUtil.getMsgParse(message, 0);
    }

    /** Shows the conversation's portrait and name. */
    protected abstract void onBindConversationInfo(ConversationInfo conversationInfo);

    public void onClick(View itemView) {
        // Guards against a tap that lands before the first bind.
        if (conversationInfo == null) {
            return;
        }
        StartActivityUtils.startActivity(fragment, ConversationActivity.buildIntent(fragment.getContext(), conversationInfo));
    }
}
