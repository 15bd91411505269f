package live.wildfire.chat.kit.conversation.message.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import live.wildfire.chat.kit.conversation.ConversationFragment;
import live.wildfire.chat.kit.conversation.message.model.UiMessage;
import live.wildfire.chat.kit.utils.TimeUtils;

/**
 * One row of a chat's message list. The row's views are bound (ButterKnife) when the holder is
 * made. Rows may carry a time line (timeTextView), shown above a message sent more than five
 * minutes after the one before it, and a check box (checkbox) for the multi-select mode.
 */
public abstract class MessageContentViewHolder extends RecyclerView.ViewHolder {
    private static final long TIME_GAP = 5 * 60 * 1000L;

    protected ConversationFragment fragment;
    protected RecyclerView.Adapter adapter;
    protected UiMessage message;
    protected int position;

    TextView timeTextView;
    CheckBox checkBox;

    public MessageContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, @NonNull View itemView) {
        super(itemView);
        this.fragment = fragment;
        this.adapter = adapter;
        ButterKnife.bind(this, itemView);
    }

    /**
     * Binds the message at position; previous is the message shown above it (null for the
     * first).
     */
    public void onBind(UiMessage message, int position, UiMessage previous) {
        this.message = message;
        this.position = position;
        if (timeTextView != null) {
            long time = message.message.getSendTime();
            boolean showTime = previous == null || time - previous.message.getSendTime() > TIME_GAP;
            timeTextView.setVisibility(showTime && time > 0 ? View.VISIBLE : View.GONE);
            timeTextView.setText(TimeUtils.getMsgFormatTimeLocal(1, time));
        }
        onBind(message);
    }

    /** Fills the row's own views from the message. */
    protected abstract void onBind(UiMessage message);

    /**
     * Shows or hides the check box of the multi-select mode. Rows without one (notices) can't be
     * checked.
     */
    public void setCheckable(boolean checkable, boolean checked) {
        if (checkBox != null) {
            checkBox.setVisibility(checkable ? View.VISIBLE : View.GONE);
            checkBox.setChecked(checked);
        }
    }

    /** Whether the row can be checked in the multi-select mode. */
    public boolean isCheckable() {
        return checkBox != null;
    }

    /**
     * Whether the long-press menu entry with this tag is left out for the message; nothing is
     * left out here.
     */
    public boolean contextMenuItemFilter(UiMessage uiMessage, String tag) {
        return false;
    }
}
