/*
 * Row for a chat that holds matching messages. It shows the chat's portrait and name, then one
 * highlighted message or a count of the matches. The row's shape and divider depend on whether it
 * is the section's last row.
 */
package live.wildfire.chat.kit.search.viewHolder;

import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import io.openim.android.sdk.models.ConversationInfo;
import io.openim.android.sdk.models.SearchResultItem;
import live.feiqiu.top.R;
import live.renren.top.app.im.IMUtil;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.SpannableStringUtils;
import live.renren.top.kit.utils.glide.GlideUtil;

/**
 * A chat whose messages match the search (layout search_item_conversation): its portrait and name,
 * and the matching message, or the number of matches when there are several.
 */
public class ConversationViewHolder extends ResultItemViewHolder<SearchResultItem> {
    ImageView portraitImageView;
    TextView nameTextView;
    TextView descTextView;
    View contactLinearLayout;
    View dividerLine;

    public ConversationViewHolder(Fragment fragment, @NonNull View itemView) {
        super(fragment, itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBind(String keyword, SearchResultItem value, boolean isLastPosition) {
        // The last row hides its divider and takes the bottom-card background, closing the card.
        // Other rows use the middle-card shape.
        dividerLine.setVisibility(isLastPosition ? View.GONE : View.VISIBLE);
        contactLinearLayout.setBackgroundResource(isLastPosition ? R.drawable.shape_list_card_bottom : R.drawable.shape_comm_card_midd);
        ConversationInfo conversation = value.conversationInfo;
        // Type 3 chats load their portrait with the group loader. Other chats use the user loader
        // with their user ID. With no conversation the portrait is left as it was.
        if (conversation != null && conversation.getConversationType() == 3) {
            GlideUtil.loadImGroupHeadImage(conversation.getFaceURL(), portraitImageView);
        } else if (conversation != null) {
            GlideUtil.loadImHeadImageAdmin(conversation.getFaceURL(), portraitImageView, conversation.getUserID());
        }
        // Without conversation info the result's showName is used as is. Otherwise it is passed to
        // IMUtil.getShowName together with the chat's target.
        String name = conversation == null ? value.showName
                : IMUtil.getShowName(conversation.getTarget(), value.showName);
        nameTextView.setText(CommonUtils.CommHandleNikeName(name));
        // The message text is shown only when exactly one message matched and that message is
        // present. It is parsed to a digest and the keyword is highlighted in it.
        if (value.getMessageCount() == 1 && value.getMessageList() != null && !value.getMessageList().isEmpty()) {
            String digest = IMUtil.getMsgParse(value.getMessageList().get(0), 0);
            SpannableString text = SpannableStringUtils.matcherSearchTitle(UIUtils.getColor(R.color.color_txt_highlight), digest, keyword);
            descTextView.setText(text);
        } else {
            // Used for any other count, including 0 and a count of 1 whose message list is null or
            // empty. For example, a count of 5 shows "5条相关聊天记录".
            descTextView.setText(value.getMessageCount() + "条相关聊天记录");
        }
    }
}
