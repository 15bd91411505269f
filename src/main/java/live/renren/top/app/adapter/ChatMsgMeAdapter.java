package live.renren.top.app.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;

import live.renren.top.R;
import live.renren.top.kit.bean.ChatRoomData;
import live.renren.top.kit.third.utils.UIUtils;

/**
 * The room's welcome text at the top of the live-room chat, in the highlight colour.
 */
public class ChatMsgMeAdapter extends ChatMsgBaseAdapter {

    public ChatMsgMeAdapter(Context context) {
        super(context, null, null);
    }

    @Override
    protected ChatRoomData.Type getType() {
        return ChatRoomData.Type.MESSAGE_WELCOME;
    }

    @Override
    protected SpannableString buildLine(ChatRoomData data) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        appendColored(sb, data.getMessage(), UIUtils.getColor(R.color.color_yellow));
        return new SpannableString(sb);
    }
}
