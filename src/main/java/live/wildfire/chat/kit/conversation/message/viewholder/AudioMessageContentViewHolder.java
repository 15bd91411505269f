package live.wildfire.chat.kit.conversation.message.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import live.feiqiu.top.R;
import live.wildfire.chat.kit.annotation.EnableContextMenu;
import live.wildfire.chat.kit.annotation.MessageContentType;
import live.wildfire.chat.kit.annotation.ReceiveLayoutRes;
import live.wildfire.chat.kit.annotation.SendLayoutRes;
import live.wildfire.chat.kit.conversation.ConversationFragment;
import live.wildfire.chat.kit.conversation.message.model.UiMessage;
import live.wildfirechat.message.core.MessageDirection;

/**
 * A voice message (103): a tap plays it, or stops it while it plays (the chat's MessageViewModel
 * does the playing and marks a received clip as played). The dot shows on a received clip not
 * played yet; the icon is dimmed while playing.
 */
@EnableContextMenu
@MessageContentType(103)
@SendLayoutRes(resId = R.layout.conversation_item_audio_send)
@ReceiveLayoutRes(resId = R.layout.conversation_item_audio_receive)
public class AudioMessageContentViewHolder extends NormalMessageContentViewHolder {
    ImageView ivAudio;
    TextView durationTextView;
    RelativeLayout contentLayout;
    View playStatusIndicator;

    public AudioMessageContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, @NonNull View itemView) {
        super(fragment, adapter, itemView);
    }

    @Override
    protected void onBind(UiMessage message) {
        ivAudio.setAlpha(message.isPlaying ? 0.5f : 1f);
        if (playStatusIndicator != null) {
            boolean unplayed = message.message.getDirection() == MessageDirection.Receive && !message.message.isRead();
            playStatusIndicator.setVisibility(unplayed ? View.VISIBLE : View.GONE);
        }
        durationTextView.setText("");
    }

    public void onClick(View view) {
        if (message != null) {
            fragment.getMessageViewModel().playAudioMessage(message);
        }
    }
}
