package live.renren.top.app.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;

import live.renren.top.kit.bean.ChatRoomData;
import live.renren.top.kit.interfaces.SucceedCallBackListener;

/**
 * A viewer's chat message in the live room: the sender (marks, level, badge, tappable name) and
 * the message in the danmu colour the sender chose. A tap on the message goes to the message
 * listener (the room's report/recall dialog).
 */
public class ChatMsgNormalAdapter extends ChatMsgBaseAdapter {

    public ChatMsgNormalAdapter(Context context, String userId, SucceedCallBackListener<ChatRoomData> userClickListener) {
        super(context, userId, userClickListener);
    }

    @Override
    protected ChatRoomData.Type getType() {
        return ChatRoomData.Type.MESSAGE_NORMAL;
    }

    @Override
    protected SpannableString buildLine(ChatRoomData data) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        appendSender(sb, data, true);
        SpannableStringBuilder message = new SpannableStringBuilder();
        appendColored(message, data.getMessage(), getMessageColor(data));
        data.setNormalMessage(new SpannableString(message));
        sb.append(message);
        return new SpannableString(sb);
    }
}
