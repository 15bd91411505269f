/*
 * Runs a global chat-record search grouped by conversation. search hands the keyword and two fixed
 * integer lists to the chat manager's searchConversation. Each result is bound into a
 * search_item_conversation row. A tap either opens the conversation directly at its single
 * matching message, or opens SearchMessageActivity with the conversation, the keyword and a
 * showName flag so that all of its matches can be listed.
 */
package live.wildfire.chat.kit.search.module;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.yalantis.ucrop.util.StartActivityUtils;

import io.openim.android.sdk.models.ConversationInfo;
import io.openim.android.sdk.models.Message;
import io.openim.android.sdk.models.SearchResultItem;

import java.util.Arrays;
import java.util.List;

import live.feiqiu.top.R;
import live.wildfire.chat.kit.ChatManagerHolder;
import live.wildfire.chat.kit.conversation.ConversationActivity;
import live.wildfire.chat.kit.search.SearchMessageActivity;
import live.wildfire.chat.kit.search.SearchableModule;
import live.wildfire.chat.kit.search.viewHolder.ConversationViewHolder;
import live.wildfirechat.UIUtils;

public class ConversationSearchModule extends SearchableModule<SearchResultItem, ConversationViewHolder> {

    @Override
    public String[] category() {
        return new String[]{UIUtils.getString(R.string.chat_record)};
    }

    @Override
    public List<SearchResultItem> search(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return null;
        }
        // The first list holds the same conversation type codes that ContactSearchModule and
        // GroupSearchViewModule use when opening a conversation; the second list is passed as
        // given.
        return ChatManagerHolder.getChatManager().searchConversation(keyword,
                Arrays.asList(new Integer[]{1, 3}),
                Arrays.asList(new Integer[]{0, 1}));
    }

    @Override
    public void onBind(Fragment fragment, ConversationViewHolder holder, SearchResultItem conversationSearchResult, boolean isLastPosition) {
        holder.onBind(keyword,conversationSearchResult,isLastPosition);
    }

    @Override
    public void onClick(Fragment fragment, ConversationViewHolder holder, android.view.View itemView, SearchResultItem conversationSearchResult) {
        // Only a count of exactly 1 jumps straight into the chat. A count of 0 or of 2 or more
        // goes to SearchMessageActivity.
        if (conversationSearchResult.getMessageCount() == 1) {
            // Any exception, for example an empty message list despite a count of 1, is swallowed,
            // so the tap simply does nothing.
            try {
                Message message = conversationSearchResult.getMessageList().get(0);
                ConversationInfo conversationInfo = new ConversationInfo(message.getSessionType(), message.getTarget());
                StartActivityUtils.startActivity(fragment, ConversationActivity.buildConversationIntentAnother(fragment.getContext(), conversationInfo, message.getClientMsgID()));
            } catch (Exception e) {
            }
        } else {
            Intent intent = new Intent(fragment.getActivity(), SearchMessageActivity.class);
            // The result's showName is copied into its ConversationInfo before that object is put
            // into the intent, so the receiving screen gets the name. This changes the result
            // object itself.
            conversationSearchResult.conversationInfo.setShowName(conversationSearchResult.showName);
            intent.putExtra("conversation", conversationSearchResult.conversationInfo);
            intent.putExtra("keyword", keyword);
            intent.putExtra("showName", true);
            StartActivityUtils.startActivity(fragment, intent);
        }
    }

    @Override
    public ConversationViewHolder onCreateViewHolder(Fragment fragment, @NonNull ViewGroup parent, int type) {
        android.view.View itemView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.search_item_conversation, parent, false);
        return new ConversationViewHolder(fragment, itemView);
    }

    @Override
    public int getViewType(SearchResultItem conversationSearchResult) {
        return R.layout.search_item_conversation;
    }

    @Override
    public int priority() {
        // Shares priority 80 with ConversationListSearchModule.
        return 80;
    }
}
