package live.renren.top.app.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import live.renren.top.R;
import live.renren.top.kit.bean.ChatRoomData;
import live.renren.top.kit.interfaces.SucceedCallBackListener;
import live.renren.top.kit.third.utils.UIUtils;

/**
 * A join notice in the live room ("name entered the room"): the newcomer's marks and tappable
 * name, then the notice text.
 */
public class ChatMsgOtherAdapter extends ChatMsgBaseAdapter {

    public ChatMsgOtherAdapter(Context context, String userId, SucceedCallBackListener<ChatRoomData> userClickListener) {
        super(context, userId, userClickListener);
    }

    @Override
    protected ChatRoomData.Type getType() {
        return ChatRoomData.Type.MESSAGE_OTHERS;
    }

    @Override
    protected SpannableString buildLine(ChatRoomData data) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        appendSender(sb, data, false);
        String message = TextUtils.isEmpty(data.getMessage()) ? "进入直播间" : data.getMessage();
        appendColored(sb, message, UIUtils.getColor(R.color.gray37));
        return new SpannableString(sb);
    }
}
