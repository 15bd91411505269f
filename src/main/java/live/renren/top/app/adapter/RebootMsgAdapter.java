package live.renren.top.app.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import live.renren.top.R;
import live.renren.top.kit.bean.ChatRoomData;
import live.renren.top.kit.third.utils.UIUtils;

/**
 * A robot (system) line of the live room: a "system" mark and the text. A tap goes to the message
 * listener, which offers to open the links in the text.
 */
public class RebootMsgAdapter extends ChatMsgBaseAdapter {

    public RebootMsgAdapter(Context context) {
        super(context, null, null);
    }

    @Override
    protected ChatRoomData.Type getType() {
        return ChatRoomData.Type.MESSAGE_REBOOT;
    }

    @Override
    protected SpannableString buildLine(ChatRoomData data) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        appendTag(sb, "系统", UIUtils.getColor(R.color.colorPrimary));
        if (!TextUtils.isEmpty(data.getUserName())) {
            appendColored(sb, data.getUserName() + "：", UIUtils.getColor(R.color.gray37));
        }
        appendColored(sb, data.getMessage(), UIUtils.getColor(R.color.color_fff));
        return new SpannableString(sb);
    }
}
