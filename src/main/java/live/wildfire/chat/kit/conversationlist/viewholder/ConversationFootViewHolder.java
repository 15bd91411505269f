package live.wildfire.chat.kit.conversationlist.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import live.feiqiu.top.R;
import live.renren.top.kit.third.utils.UIUtils;

/**
 * The row closing the conversation list (layout conversationlist_foot_view). When it is the only
 * row (no conversations) it stretches over the screen and shows the empty view; otherwise it is a
 * short spacer under the last conversation.
 */
public class ConversationFootViewHolder extends RecyclerView.ViewHolder {
    private final View footContent;
    private final View emptyView;
    private final int emptyHeight;

    public ConversationFootViewHolder(Context context, @NonNull View itemView) {
        super(itemView);
        footContent = itemView.findViewById(R.id.ll_foot_content);
        emptyView = itemView.findViewById(R.id.view_empty);
        emptyHeight = UIUtils.getScreenHeight(context) - UIUtils.dip2px(160) - UIUtils.getStatusBarHeight(context);
    }

    public void onBind(int position) {
        ViewGroup.LayoutParams params = footContent.getLayoutParams();
        if (position == 0) {
            params.height = emptyHeight;
            emptyView.setVisibility(View.VISIBLE);
        } else {
            params.height = UIUtils.dip2px(20);
            emptyView.setVisibility(View.GONE);
        }
        footContent.setLayoutParams(params);
    }
}
