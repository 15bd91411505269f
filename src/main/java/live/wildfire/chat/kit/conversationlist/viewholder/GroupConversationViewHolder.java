package live.wildfire.chat.kit.conversationlist.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import io.openim.android.sdk.models.ConversationInfo;
import io.openim.android.sdk.models.Message;
import live.renren.top.app.im.IMUtil;
import live.renren.top.kit.utils.glide.GlideUtil;
import live.wildfire.chat.kit.annotation.EnableContextMenu;

/**
 * A group conversation row: the group's portrait and name; the latest message is shown with its
 * sender's name unless the logged-in user sent it.
 */
@EnableContextMenu
public class GroupConversationViewHolder extends ConversationViewHolder {

    public GroupConversationViewHolder(Fragment fragment, RecyclerView.Adapter adapter, @NonNull View itemView) {
        super(fragment, adapter, itemView);
    }

    @Override
    protected void onBindConversationInfo(ConversationInfo conversationInfo) {
        GlideUtil.loadImGroupHeadImage(conversationInfo.getFaceURL(), portraitImageView);
        nameTextView.setText(conversationInfo.getShowName());
    }

    @Override
    protected String latestMessageDigest(Message message) {
        return IMUtil.getMsgParse(message, 2);
    }
}
