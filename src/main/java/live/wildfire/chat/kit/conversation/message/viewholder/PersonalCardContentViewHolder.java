/*
 * Shows a shared user card in the chat. onBind takes the user id, avatar URL and nickname from the
 * message's card element, falling back to a JSON payload in its ex field. It then fills the avatar
 * and name views. Tapping the card area opens the user whose id was kept from the most recent
 * bind.
 */
package live.wildfire.chat.kit.conversation.message.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import io.openim.android.sdk.models.CardElem;

import live.feiqiu.top.R;
import live.renren.top.kit.bean.PersonalCardData;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.JSONUtils;
import live.renren.top.kit.utils.glide.GlideUtil;
import live.wildfire.chat.kit.annotation.EnableContextMenu;
import live.wildfire.chat.kit.annotation.MessageContentType;
import live.wildfire.chat.kit.annotation.ReceiveLayoutRes;
import live.wildfire.chat.kit.annotation.SendLayoutRes;
import live.wildfire.chat.kit.conversation.ConversationFragment;
import live.wildfire.chat.kit.conversation.message.model.UiMessage;

/**
 @EnableContextMenu 长按会出现弹窗
 @MessageContentType 定义消息类型
 @ReceiveLayoutRes 定义接收消息样式
 @SendLayoutRes 定义发送消息样式
 */
@EnableContextMenu
@MessageContentType(108)
@ReceiveLayoutRes(resId = R.layout.conversation_item_personal_card_receive)
@SendLayoutRes(resId = R.layout.conversation_item_personal_card_send)
public class PersonalCardContentViewHolder extends NormalMessageContentViewHolder {

    @BindView(R.id.content_personal_card)
    ImageView contentPersonalCard;
    @BindView(R.id.iv_user_photo)
    ImageView ivUserPhoto;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;

    /**
     * Id of the card's user from the latest onBind. The click handler reads it, so after view
     * recycling it follows whichever message the row now shows.
     */
    private String uid;

    public PersonalCardContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
    }


    /**
     * The avatar URL goes to the image loader unchanged; only the nickname is normalised.
     */
    private void setData(String protrait, String nickName) {
        GlideUtil.loadImHeadImage(protrait, ivUserPhoto);
        nickName = CommonUtils.StringNotNull(nickName) ? nickName : "";
        tvNickName.setText(nickName);
    }

    @OnClick(R.id.ll_personal_content)
    void gotoUser() {
        gotoUser(uid);
    }

    @Override
    protected void onBind(UiMessage message) {
        CardElem cardElem = message.message.getCardElem();
        // uid is stored before the fallback so that a card with complete fields never touches ex.
        uid = cardElem.getUserID();
        String faceURL = cardElem.getFaceURL();
        String nickname = cardElem.getNickname();

        // The fallback runs when the StringNotNull check over the three values fails, for example
        // a card with an id but no avatar URL. Values parsed from ex then replace all three, even
        // the ones that were present.
        if (!CommonUtils.StringNotNull(uid, faceURL, nickname)) {
            String ex = cardElem.getEx();
            if (CommonUtils.StringNotNull(ex)) {
                PersonalCardData personalCardData = JSONUtils.fromJson(ex, PersonalCardData.class);
                // If ex is empty or does not parse, the original and possibly incomplete values
                // are shown as they are.
                if (personalCardData != null) {
                    uid = personalCardData.getUid();
                    faceURL = personalCardData.getPortrait();
                    nickname = personalCardData.getDisplayName();

                    // Writing the parsed values back into the card element lets a later bind of
                    // the same message object find them directly and skip the JSON parse.
                    cardElem.setUserID(uid);
                    cardElem.setFaceURL(faceURL);
                    cardElem.setNickname(nickname);
                }
            }
        }

        setData(faceURL, nickname);
    }
}
