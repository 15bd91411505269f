package live.renren.top.app.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;

import live.renren.top.R;
import live.renren.top.kit.bean.ChatRoomData;
import live.renren.top.kit.third.utils.UIUtils;

/**
 * A line telling the viewer that a message could not be sent (its text says why), in red.
 */
public class ChatMsgFailAdapter extends ChatMsgBaseAdapter {

    public ChatMsgFailAdapter(Context context) {
        super(context, null, null);
    }

    @Override
    protected ChatRoomData.Type getType() {
        return ChatRoomData.Type.MESSAGE_FAIL;
    }

    @Override
    protected SpannableString buildLine(ChatRoomData data) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        appendColored(sb, data.getMessage(), UIUtils.getColor(R.color.red_ee0));
        return new SpannableString(sb);
    }
}
