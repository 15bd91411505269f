/*
 * Fills one recent-conversation row. It chooses the group or the user portrait loader by
 * conversation type, builds the display name, highlights a search keyword in it when one is given,
 * and styles the row as a middle or bottom card. Views are looked up once in the constructor and
 * onBind only sets them, so it can run again on recycled rows.
 */
package live.wildfire.chat.kit.conversation.forward.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import io.openim.android.sdk.models.ConversationInfo;
import live.feiqiu.top.R;
import live.renren.top.app.im.IMUtil;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.SpannableStringUtils;
import live.renren.top.kit.utils.glide.GlideUtil;

/**
 * A recent chat to forward to (layout forward_item_recent_conversation): portrait and name, the
 * searched text highlighted in the name.
 */
public class ConversationViewHolder extends RecyclerView.ViewHolder {
    protected Fragment fragment;
    private final ImageView portraitImageView;
    private final TextView nameTextView;
    private final View dividerLine;
    private final View contactLinearLayout;

    public ConversationViewHolder(Fragment fragment, @NonNull View itemView) {
        super(itemView);
        this.fragment = fragment;
        portraitImageView = itemView.findViewById(R.id.portraitImageView);
        nameTextView = itemView.findViewById(R.id.nameTextView);
        dividerLine = itemView.findViewById(R.id.dividerLine);
        contactLinearLayout = itemView.findViewById(R.id.contactLinearLayout);
    }

    /** isLast is 1 for the last row of the list. */
    public void onBind(ConversationInfo conversationInfo, String keyword, int isLast) {
        // Type 3 goes to the group portrait loader. Any other type goes to the user loader, which
        // also takes the user id.
        if (conversationInfo.getConversationType() == 3) {
            GlideUtil.loadImGroupHeadImage(conversationInfo.getFaceURL(), portraitImageView);
        } else {
            GlideUtil.loadImHeadImageAdmin(conversationInfo.getFaceURL(), portraitImageView, conversationInfo.getUserID());
        }
        String name = CommonUtils.CommHandleNikeName(IMUtil.getShowName(conversationInfo.getTarget(), conversationInfo.getShowName()));
        // The name is highlighted only when the keyword is non-empty and the name is non-null; a
        // null keyword gives plain text.
        if (!TextUtils.isEmpty(keyword) && name != null) {
            nameTextView.setText(SpannableStringUtils.matcherSearchTitle(UIUtils.getColor(R.color.color_txt_highlight), name, keyword));
        } else {
            nameTextView.setText(name);
        }
        // Any value other than 1 counts as not last. The divider and the background are set on
        // every bind, so a recycled row never keeps the last-row look.
        boolean last = isLast == 1;
        dividerLine.setVisibility(last ? View.GONE : View.VISIBLE);
        contactLinearLayout.setBackgroundResource(last ? R.drawable.shape_list_card_bottom : R.drawable.shape_comm_card_midd);
    }
}
