/*
 * Holds the chat's UiMessage list and tells RecyclerView about each change with the narrowest
 * notify call. The view type packs two facts, the holder index MessageViewHolderManager picks for
 * a message and whether the message was sent, and onCreateViewHolder unpacks them to choose both
 * the holder class and the layout. Holders are built by reflection and get click handlers for
 * checking messages and, when their class allows it, a long press for the context menu. Each bind
 * also hands the holder the previous message, which is why inserts and removals refresh the row
 * after them too.
 */
package live.wildfire.chat.kit.conversation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import io.openim.android.sdk.models.Message;
import live.wildfire.chat.kit.annotation.EnableContextMenu;
import live.wildfire.chat.kit.conversation.message.model.UiMessage;
import live.wildfire.chat.kit.conversation.message.viewholder.MessageContentViewHolder;
import live.wildfire.chat.kit.conversation.message.viewholder.MessageViewHolderManager;
import live.wildfirechat.message.core.MessageDirection;

/**
 * The messages of a chat, oldest first. Each message gets the row class MessageViewHolderManager
 * names for it, in its sent or received layout. Rows of classes with @EnableContextMenu open the
 * fragment's message menu on long press. In MODE_CHECKABLE (multi-select) a tap on a row checks or
 * unchecks its message.
 */
public class ConversationMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int MODE_NORMAL = 0;
    public static final int MODE_CHECKABLE = 1;

    private final ConversationFragment fragment;
    /**
     * Owned here and changed through the methods below; getMessages exposes it live, so edits made
     * through that list skip the notify calls.
     */
    private final List<UiMessage> messages = new ArrayList<>();
    /**
     * Read by the click handlers at tap time and on each bind, so a change needs setMode to redraw
     * every row.
     */
    private int mode = MODE_NORMAL;

    public ConversationMessageAdapter(ConversationFragment fragment) {
        this.fragment = fragment;
    }

    public int getMode() {
        return mode;
    }

    /** Switches between normal and multi-select mode; leaving multi-select unchecks everything. */
    public void setMode(int mode) {
        this.mode = mode;
        if (mode == MODE_NORMAL) {
            for (UiMessage message : messages) {
                message.isChecked = false;
            }
        }
        notifyDataSetChanged();
    }

    public List<UiMessage> getMessages() {
        return messages;
    }

    public List<UiMessage> getCheckedMessages() {
        // Builds a new list, in display order, each time it is called.
        List<UiMessage> checked = new ArrayList<>();
        for (UiMessage message : messages) {
            if (message.isChecked) {
                checked.add(message);
            }
        }
        return checked;
    }

    public UiMessage getItem(int position) {
        return messages.get(position);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /** The position of the message with this client message ID, or -1. */
    public int indexOf(String clientMsgID) {
        // A null ID matches nothing, not even a message whose own ID is null.
        if (clientMsgID == null) {
            return -1;
        }
        for (int i = 0; i < messages.size(); i++) {
            if (clientMsgID.equals(messages.get(i).message.getClientMsgID())) {
                return i;
            }
        }
        return -1;
    }

    public void setMessages(List<UiMessage> list) {
        messages.clear();
        // Copies the entries, so later changes to the caller's list do not reach the adapter.
        messages.addAll(list);
        notifyDataSetChanged();
    }

    /** Older messages loaded above the ones shown. */
    public void addMessagesAtHead(List<UiMessage> list) {
        messages.addAll(0, list);
        notifyItemRangeInserted(0, list.size());
        if (messages.size() > list.size()) {
            // The first of the old rows may lose its time line now that a message precedes it.
            notifyItemChanged(list.size());
        }
    }

    /**
     * Shows a new message, or updates it when it is already shown; returns its position.
     */
    public int addOrUpdateMessage(UiMessage message) {
        int index = indexOf(message.message.getClientMsgID());
        if (index >= 0) {
            UiMessage old = messages.get(index);
            // The replacement takes over the old row's check, so a multi-select survives an
            // update.
            message.isChecked = old.isChecked;
            messages.set(index, message);
            notifyItemChanged(index);
            return index;
        }
        int position = messages.size();
        // Kept in time order; a message normally arrives last.
        long time = message.message.getSendTime();
        // Walks back past later messages. Example: with send times 10, 20, 30 and a new 25, 30 >
        // 25 moves the position to 2, and 20 is not later, so the message is inserted between 20
        // and 30. A time of 0 or less skips the walk and appends, and equal times go after the
        // existing ones.
        while (position > 0 && time > 0 && messages.get(position - 1).message.getSendTime() > time) {
            position--;
        }
        messages.add(position, message);
        notifyItemInserted(position);
        return position;
    }

    public void removeMessage(Message message) {
        int index = indexOf(message.getClientMsgID());
        if (index >= 0) {
            messages.remove(index);
            notifyItemRemoved(index);
            // The row that moved up into index now has a different previous message, so it is
            // rebound; there is none when the last row was removed.
            if (index < messages.size()) {
                notifyItemChanged(index);
            }
        }
    }

    public void clear() {
        messages.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        Message message = messages.get(position).message;
        int index = MessageViewHolderManager.getInstance().getHolderIndex(message);
        boolean send = message.getDirection() == MessageDirection.Send;
        // Example: holder index 3 gives 6 for a sent message and 7 for a received one;
        // onCreateViewHolder reverses this with >> 1 and & 1.
        return (index << 1) | (send ? 0 : 1);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MessageViewHolderManager manager = MessageViewHolderManager.getInstance();
        int index = viewType >> 1;
        boolean send = (viewType & 1) == 0;
        Class<? extends MessageContentViewHolder> clazz = manager.getHolderClass(index);
        View itemView = LayoutInflater.from(parent.getContext()).inflate(manager.getLayoutRes(index, send), parent, false);
        MessageContentViewHolder holder;
        try {
            // Every holder class needs a public constructor taking exactly (ConversationFragment,
            // RecyclerView.Adapter, View), since getConstructor finds no other; a failure is
            // rethrown unchecked.
            holder = clazz.getConstructor(ConversationFragment.class, RecyclerView.Adapter.class, View.class)
                    .newInstance(fragment, this, itemView);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + clazz.getName(), e);
        }
        itemView.setOnClickListener(v -> {
            // The position is looked up at tap time because holders are reused. It is -1 while the
            // row has no position, hence the range checks.
            int position = holder.getAdapterPosition();
            if (mode == MODE_CHECKABLE && holder.isCheckable() && position >= 0 && position < messages.size()) {
                UiMessage message = messages.get(position);
                message.isChecked = !message.isChecked;
                notifyItemCheck(holder, position);
                // Only the tapped row is redrawn, then the fragment is told that the selection
                // changed.
                fragment.onCheckedMessagesChanged();
            }
        });
        if (clazz.isAnnotationPresent(EnableContextMenu.class)) {
            itemView.setOnLongClickListener(v -> {
                int position = holder.getAdapterPosition();
                // Returning false in multi-select leaves the long press unconsumed, so no menu
                // opens there.
                if (mode == MODE_CHECKABLE || position < 0 || position >= messages.size()) {
                    return false;
                }
                fragment.showMessageContextMenu(holder, v, messages.get(position));
                return true;
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MessageContentViewHolder messageHolder = (MessageContentViewHolder) holder;
        UiMessage message = messages.get(position);
        // The first row gets null as its previous message.
        messageHolder.onBind(message, position, position > 0 ? messages.get(position - 1) : null);
        messageHolder.setCheckable(mode == MODE_CHECKABLE, message.isChecked);
    }

    /** Shows the checked state of the message at position on its row. */
    public void notifyItemCheck(MessageContentViewHolder holder, int position) {
        if (position >= 0 && position < messages.size()) {
            holder.setCheckable(mode == MODE_CHECKABLE, messages.get(position).isChecked);
        }
    }
}
