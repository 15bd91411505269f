/*
 * Builds the bubble text of a text-like message. textOf picks the string for the message type, and
 * EmojiSpanBuilder swaps emoji codes for images. For a reply, the quoted message's summary is
 * appended in a smaller, grey style. The copy menu item reuses textOf, so it copies the raw text
 * without emoji images or the quote line.
 */
package live.wildfire.chat.kit.conversation.message.viewholder;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.openim.android.sdk.models.Message;
import live.feiqiu.top.R;
import live.renren.top.app.BaseApp;
import live.renren.top.app.im.IMUtil;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.widgets.emotion.EmojiSpanBuilder;
import live.wildfire.chat.kit.annotation.EnableContextMenu;
import live.wildfire.chat.kit.annotation.MessageContentType;
import live.wildfire.chat.kit.annotation.MessageContextMenuItem;
import live.wildfire.chat.kit.annotation.ReceiveLayoutRes;
import live.wildfire.chat.kit.annotation.SendLayoutRes;
import live.wildfire.chat.kit.conversation.ConversationFragment;
import live.wildfire.chat.kit.conversation.message.model.UiMessage;

/**
 * Text (101), @-text (106) and reply (114) messages, with the emoji drawn as pictures; a reply
 * shows the quoted message under the text. Messages of a kind the chat has no row for are shown
 * here too, as their one-line summary ("[video]", ...). The text can be copied from the long-press
 * menu.
 */
@EnableContextMenu
@MessageContentType({101, 106, 114})
@SendLayoutRes(resId = R.layout.conversation_item_text_send)
@ReceiveLayoutRes(resId = R.layout.conversation_item_text_receive)
public class TextMessageContentViewHolder extends NormalMessageContentViewHolder {
    private final TextView contentTextView;

    public TextMessageContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, @NonNull View itemView) {
        super(fragment, adapter, itemView);
        contentTextView = itemView.findViewById(R.id.contentTextView);
    }

    @Override
    protected void onBind(UiMessage message) {
        Message msg = message.message;
        SpannableStringBuilder text = new SpannableStringBuilder(
                EmojiSpanBuilder.identifyFaceExpression(fragment.getContext(), contentTextView, textOf(msg)));
        // The quote line is added only for a type 114 message whose quote element and quoted
        // message both exist; otherwise a reply shows its own text alone.
        if (msg.getMessageType() == 114 && msg.getQuoteElem() != null && msg.getQuoteElem().getQuoteMessage() != null) {
            // Example: text "ok" gives start 2, and appending "\n「hi」" makes the length 7. Both
            // spans then cover 2..7, the newline and the bracketed quote, and leave the reply text
            // unstyled.
            int start = text.length();
            text.append("\n「").append(IMUtil.getMsgParse(msg.getQuoteElem().getQuoteMessage(), 1)).append("」");
            text.setSpan(new ForegroundColorSpan(UIUtils.getColor(R.color.color_txt_3)), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setSpan(new RelativeSizeSpan(0.85f), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        contentTextView.setText(text);
    }

    // Returns the raw text of a message. A missing element gives an empty string rather than null,
    // and any other type falls back to the summary from IMUtil.getMsgParse with argument 0.
    private static String textOf(Message msg) {
        switch (msg.getMessageType()) {
            case 101:
                return msg.getTextElem() == null ? "" : msg.getTextElem().getContent();
            case 106:
                return msg.getAtTextElem() == null ? "" : IMUtil.getAtTextString(msg.getAtTextElem());
            case 114:
                return msg.getQuoteElem() == null ? "" : msg.getQuoteElem().getText();
            default:
                return IMUtil.getMsgParse(msg, 0);
        }
    }

    // Copies the same text the bubble is built from, before emoji images and the quote line are
    // added.
    @MessageContextMenuItem(tag = "copy", title = "复制", priority = 12)
    public void copy(View itemView, UiMessage uiMessage) {
        // The clipboard service can be null; then nothing is copied and no toast is shown.
        ClipboardManager clipboard = (ClipboardManager) itemView.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("message", textOf(uiMessage.message)));
            BaseApp.toast(UIUtils.getString(R.string.copy_already_success));
        }
    }
}
