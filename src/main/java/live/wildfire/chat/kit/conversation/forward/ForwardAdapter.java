/*
 * Feeds a RecyclerView whose position 0 is a fixed row that opens contact selection and whose
 * later positions map to the conversation list at position minus one. The host sets the list and
 * the two click listeners. Clicks call whichever listener is set at the moment of the click, so
 * listeners may be set after the holders exist. setConversations does not notify the RecyclerView,
 * so the rows are not redrawn until one of the adapter's notify methods is called.
 */
package live.wildfire.chat.kit.conversation.forward;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import io.openim.android.sdk.models.ConversationInfo;
import live.feiqiu.top.R;
import live.renren.top.kit.third.utils.UIUtils;
import live.wildfire.chat.kit.conversation.forward.viewholder.ConversationViewHolder;

/**
 * The forward targets: a first row to pick a friend or group not among the recent chats
 * (layout forward_item_category), then the recent chats.
 */
public class ForwardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Position 0 is always TYPE_NEW and every other position is TYPE_CONVERSATION.
     */
    private static final int TYPE_NEW = 0;
    private static final int TYPE_CONVERSATION = 1;

    private final Fragment fragment;
    /**
     * Never null, because setConversations swaps null for an empty list, so size() can be called
     * directly. The list is held by reference, not copied.
     */
    private List<ConversationInfo> conversations = new ArrayList<>();
    private OnConversationItemClickListener onConversationItemClickListener;
    private OnNewConversationItemClickListener newConversationItemClickListener;

    public interface OnConversationItemClickListener {
        void onConversationItemClick(ConversationInfo conversationInfo);
    }

    public interface OnNewConversationItemClickListener {
        void onNewConversationItemClick();
    }

    public ForwardAdapter(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setConversations(List<ConversationInfo> conversations) {
        this.conversations = conversations == null ? new ArrayList<>() : conversations;
    }

    public void setOnConversationItemClickListener(OnConversationItemClickListener listener) {
        this.onConversationItemClickListener = listener;
    }

    public void setNewConversationItemClickListener(OnNewConversationItemClickListener listener) {
        this.newConversationItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // The extra one is the header row, so an empty list still shows one row.
        return 1 + conversations.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_NEW : TYPE_CONVERSATION;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_NEW) {
            // The header's text and click are fixed, so they are set once here; onBindViewHolder
            // skips position 0.
            View itemView = inflater.inflate(R.layout.forward_item_category, parent, false);
            TextView text = itemView.findViewById(R.id.tv_goto_contacts);
            text.setText(UIUtils.getString(R.string.select_for_contacts));
            text.setOnClickListener(v -> {
                if (newConversationItemClickListener != null) {
                    newConversationItemClickListener.onNewConversationItemClick();
                }
            });
            // A plain anonymous holder is enough because the header is never rebound.
            return new RecyclerView.ViewHolder(itemView) {
            };
        }
        ConversationViewHolder holder = new ConversationViewHolder(fragment,
                inflater.inflate(R.layout.forward_item_recent_conversation, parent, false));
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time, not when the holder is made, because a recycled
            // holder moves between rows; minus one skips the header. While a layout is pending
            // getAdapterPosition gives -1, which becomes -2 and fails the bounds check below.
            int position = holder.getAdapterPosition() - 1;
            if (onConversationItemClickListener != null && position >= 0 && position < conversations.size()) {
                onConversationItemClickListener.onConversationItemClick(conversations.get(position));
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            return;
        }
        // Only the last conversation gets isLast 1. With 3 conversations, positions 1, 2 and 3
        // give indexes 0, 1 and 2, and only index 2 passes 1. The keyword is null, so names are
        // never highlighted here.
        int index = position - 1;
        ((ConversationViewHolder) holder).onBind(conversations.get(index), null, index == conversations.size() - 1 ? 1 : 0);
    }
}
