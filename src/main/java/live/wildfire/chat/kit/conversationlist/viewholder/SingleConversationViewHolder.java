/*
 * Fills a one-to-one row with the other user's portrait and with a name chosen by
 * IMUtil.getShowName from the user ID and the conversation's show name.
 */
package live.wildfire.chat.kit.conversationlist.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import io.openim.android.sdk.models.ConversationInfo;
import live.renren.top.app.im.IMUtil;
import live.renren.top.kit.utils.glide.GlideUtil;
import live.wildfire.chat.kit.annotation.EnableContextMenu;

/**
 * A one-to-one conversation row: the other user's portrait, and their remark or name.
 */
@EnableContextMenu
public class SingleConversationViewHolder extends ConversationViewHolder {

    public SingleConversationViewHolder(Fragment fragment, RecyclerView.Adapter adapter, @NonNull View itemView) {
        super(fragment, adapter, itemView);
    }

    @Override
    protected void onBindConversationInfo(ConversationInfo conversationInfo) {
        String userId = conversationInfo.getUserID();
        GlideUtil.loadImHeadImageAdmin(conversationInfo.getFaceURL(), portraitImageView, userId);
        String name = IMUtil.getShowName(userId, conversationInfo.getShowName());
        // When no name comes back, the raw user ID is shown instead of a null name.
        nameTextView.setText(name == null ? userId : name);
    }
}
