/*
 * Shows a file message as a line of text parsed from the message and leaves the size line empty. A
 * tap only shows a toast. Portrait, sender name and send state come from
 * NormalMessageContentViewHolder, and the fields here are bound through the base constructor.
 */
package live.wildfire.chat.kit.conversation.message.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import live.feiqiu.top.R;
import live.renren.top.app.BaseApp;
import live.renren.top.app.im.IMUtil;
import live.renren.top.kit.third.utils.UIUtils;
import live.wildfire.chat.kit.annotation.EnableContextMenu;
import live.wildfire.chat.kit.annotation.MessageContentType;
import live.wildfire.chat.kit.annotation.ReceiveLayoutRes;
import live.wildfire.chat.kit.annotation.SendLayoutRes;
import live.wildfire.chat.kit.conversation.ConversationFragment;
import live.wildfire.chat.kit.conversation.message.model.UiMessage;

/**
 * A file message (105), shown as its summary. Files can't be opened in this app, so a tap on the
 * file icon says the feature is not available yet.
 */
@EnableContextMenu
@MessageContentType(105)
@SendLayoutRes(resId = R.layout.conversation_item_file_send)
@ReceiveLayoutRes(resId = R.layout.conversation_item_file_receive)
public class FileMessageContentViewHolder extends NormalMessageContentViewHolder {
    TextView nameTextView;
    TextView sizeTextView;

    public FileMessageContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, @NonNull View itemView) {
        super(fragment, adapter, itemView);
    }

    @Override
    protected void onBind(UiMessage message) {
        // The whole text comes from IMUtil.getMsgParse with 0 as the second argument. No separate
        // file name or size is read.
        nameTextView.setText(IMUtil.getMsgParse(message.message, 0));
        // Cleared on every bind, so a recycled row never shows an earlier value.
        sizeTextView.setText("");
    }

    public void onClick(View view) {
        // Nothing is downloaded or opened. The tap only shows the toast.
        BaseApp.toast(UIUtils.getString(R.string.in_research_and_development));
    }
}
