/*
 * Searches the messages of one conversation, fixed at construction, through the chat manager's
 * searchMessage. The section title is either a generic chat-record label or, when showName is set
 * and the conversation has a display name, that name in quotes followed by a localized suffix. The
 * section is not expandable. A tap rebuilds the message's conversation from its session type and
 * target and opens it, passing the message's client ID.
 */
package live.wildfire.chat.kit.search.module;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.yalantis.ucrop.util.StartActivityUtils;

import io.openim.android.sdk.models.ConversationInfo;
import io.openim.android.sdk.models.Message;

import java.util.ArrayList;
import java.util.List;

import live.feiqiu.top.R;
import live.renren.top.kit.utils.CommonUtils;
import live.wildfire.chat.kit.ChatManagerHolder;
import live.wildfire.chat.kit.conversation.ConversationActivity;
import live.wildfire.chat.kit.search.SearchableModule;
import live.wildfire.chat.kit.search.viewHolder.MessageViewHolder;
import live.wildfirechat.UIUtils;

public class ConversationMessageSearchModule extends SearchableModule<Message, MessageViewHolder> {

    private ConversationInfo conversation;
    /**
     * Starts as an empty string and is overwritten by initNew from the conversation's display
     * name.
     */
    private String name = "";
    private boolean showName;//是否展示“ 的聊天记录” 作为列表标题

    public ConversationMessageSearchModule(ConversationInfo conversationInfo) {
        initNew(conversationInfo, false);
    }

    public ConversationMessageSearchModule(ConversationInfo conversationInfo, boolean showName) {
        initNew(conversationInfo, showName);
    }

    /**
     * Compares both strings lowercased, so the match ignores case. It returns false whenever
     * CommonUtils.StringNotNull rejects either argument.
     */
    private boolean hasKeyword(String str, String searchStr) {
        if (CommonUtils.StringNotNull(str, searchStr)) {
            return (str.toLowerCase()).contains(searchStr.toLowerCase());
        }
        return false;
    }

    @Override
    public String[] category() {
        // The two-part title needs both a non-empty name and showName set to true; otherwise the
        // generic label is used.
        if (!TextUtils.isEmpty(name) && showName) {
            // The title is split across two strings: the opening quote with the name, and the
            // closing quote with the suffix. For example, the name "Team" gives {"“Team", "”"
            // followed by the suffix}.
            return new String[]{"“" + name, "”" + UIUtils.getString(R.string.whos_chat_record)};
        }
        return new String[]{UIUtils.getString(R.string.chat_record)};
    }

    @Override
    public boolean expandable() {
        return false;
    }

    void initNew(ConversationInfo conversationInfo, boolean showTitle) {
        conversation = conversationInfo;
        showName = showTitle;
        // The name is captured once here, so later renaming of the conversation does not change
        // the title.
        name = conversationInfo.getShowName();
    }

    @Override
    public List<Message> search(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return null;
        }
        // The keyword and the fixed value 100 are passed to the chat manager as given, without
        // lowercasing.
        List<Message> list = ChatManagerHolder.getChatManager().searchMessage(conversation, keyword, 100);
        // A null from the chat manager becomes an empty list, so any non-empty keyword yields a
        // list.
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    @Override
    public void onBind(Fragment fragment, MessageViewHolder holder, Message message, boolean isLastPosition) {
        holder.onBind(message, keyword);
    }

    @Override
    public void onClick(Fragment fragment, MessageViewHolder holder, android.view.View itemView, Message message) {
        ConversationInfo conversationInfo = new ConversationInfo(message.getSessionType(), message.getTarget());
        StartActivityUtils.startActivity(fragment, ConversationActivity.buildConversationIntentAnother(fragment.getContext(), conversationInfo, message.getClientMsgID()));
    }

    @Override
    public MessageViewHolder onCreateViewHolder(Fragment fragment, @NonNull ViewGroup parent, int type) {
        // The inflater here comes from the parent's context, while the other modules use the
        // fragment's activity.
        android.view.View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_item_message, parent, false);
        return new MessageViewHolder(fragment, itemView);
    }

    @Override
    public int getViewType(Message message) {
        return R.layout.search_item_message;
    }

    @Override
    public int priority() {
        return 70;
    }
}
