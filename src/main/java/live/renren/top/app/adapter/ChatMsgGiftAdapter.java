package live.renren.top.app.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import live.renren.top.R;
import live.renren.top.app.sendgift.SendGiftDataUtils;
import live.renren.top.app.sendgift.bean.ReceiveGiftData;
import live.renren.top.kit.bean.ChatRoomData;
import live.renren.top.kit.interfaces.SucceedCallBackListener;
import live.renren.top.kit.third.utils.UIUtils;

/**
 * A gift line in the live room: the giver's marks and tappable name, then "sent" the gift's name
 * (from the line, or from the loaded gift lists by its id) and the count.
 */
public class ChatMsgGiftAdapter extends ChatMsgBaseAdapter {

    public ChatMsgGiftAdapter(Context context, String userId, SucceedCallBackListener<ChatRoomData> userClickListener) {
        super(context, userId, userClickListener);
    }

    @Override
    protected ChatRoomData.Type getType() {
        return ChatRoomData.Type.MESSAGE_GIFT;
    }

    @Override
    protected SpannableString buildLine(ChatRoomData data) {
        ReceiveGiftData gift = data.getReceiveGiftData();
        if (gift != null) {
            // Gift lines name the giver in the gift, not in the line itself.
            if (TextUtils.isEmpty(data.getUserId())) {
                data.setUserId(gift.getUser_id());
            }
            if (TextUtils.isEmpty(data.getUserName())) {
                data.setUserName(gift.getUser_nickname());
            }
            if (TextUtils.isEmpty(data.getPlatform())) {
                data.setPlatform(gift.getPlatform());
            }
        }
        SpannableStringBuilder sb = new SpannableStringBuilder();
        appendSender(sb, data, false);
        appendColored(sb, "送出 ", UIUtils.getColor(R.color.gray37));
        if (gift != null) {
            String name = gift.getGift_name();
            if (TextUtils.isEmpty(name)) {
                name = SendGiftDataUtils.getInstance().getGiftInfo(gift.getGift_id()).name;
            }
            appendColored(sb, name, UIUtils.getColor(R.color.color_yellow));
            if (gift.getStreak_num() > 0) {
                appendColored(sb, " ×" + gift.getStreak_num(), UIUtils.getColor(R.color.color_yellow));
            }
        }
        return new SpannableString(sb);
    }
}
