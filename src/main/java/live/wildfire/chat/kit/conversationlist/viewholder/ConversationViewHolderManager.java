package live.wildfire.chat.kit.conversationlist.viewholder;

import android.util.SparseArray;

/**
 * Which view holder class shows a conversation of each type in the conversation list: 1 single
 * chats, 3 group chats; any other type is shown as a single chat.
 */
public class ConversationViewHolderManager {
    private static final ConversationViewHolderManager INSTANCE = new ConversationViewHolderManager();

    private final SparseArray<Class<? extends ConversationViewHolder>> viewHolders = new SparseArray<>();

    private ConversationViewHolderManager() {
        viewHolders.put(1, SingleConversationViewHolder.class);
        viewHolders.put(3, GroupConversationViewHolder.class);
    }

    public static ConversationViewHolderManager getInstance() {
        return INSTANCE;
    }

    public Class<? extends ConversationViewHolder> getConversationContentViewHolder(int conversationType) {
        return viewHolders.get(conversationType, SingleConversationViewHolder.class);
    }
}
