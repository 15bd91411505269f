/*
 * Fills the parts of every ordinary message row around its content. It then calls the base onBind,
 * which sets the time line and calls the subclass's own onBind, so subclasses fill only their
 * content. Send state comes from the message status. Failure text comes from a record saved under
 * the target, "_" and the client message id. The long-press actions are marked with
 * @MessageContextMenuItem, and contextMenuItemFilter hides the ones that don't fit a message.
 */
package live.wildfire.chat.kit.conversation.message.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.openim.android.sdk.models.Message;
import live.feiqiu.top.R;
import live.renren.top.app.base.RRActivity;
import live.renren.top.app.im.IMUtil;
import live.renren.top.kit.base.IntentUtils;
import live.renren.top.kit.events.ReplyEvent;
import live.renren.top.kit.utils.EventBusUtil;
import live.renren.top.kit.utils.glide.GlideUtil;
import live.wildfire.chat.kit.ChatManagerHolder;
import live.wildfire.chat.kit.annotation.MessageContextMenuItem;
import live.wildfire.chat.kit.bean.SendMessageFailData;
import live.wildfire.chat.kit.conversation.ConversationFragment;
import live.wildfire.chat.kit.conversation.message.model.UiMessage;
import live.wildfire.chat.kit.greendao.DbDaoSendFail;
import live.wildfirechat.message.core.MessageDirection;

/**
 * A message row with the sender's portrait (a tap opens the sender's page), the sender's name (in
 * group chats whose "show member names" setting is on), and the send state: a progress bar while
 * sending, a red mark when it failed (a tap sends it again) with the reason saved for it. Its
 * long-press menu offers reply, forward, multi-select, recall (own messages within two minutes)
 * and delete.
 */
public abstract class NormalMessageContentViewHolder extends MessageContentViewHolder {
    /**
     * Two minutes in milliseconds, 120000.
     */
    private static final long RECALL_TIME_LIMIT = 2 * 60 * 1000L;

    ImageView portraitImageView;
    LinearLayout errorLinearLayout;
    ImageView ivError;
    TextView nameTextView;
    ProgressBar progressBar;
    TextView sendMessageFail_TV;
    TextView redPackMessageFail;

    public NormalMessageContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, @NonNull View itemView) {
        super(fragment, adapter, itemView);
    }

    @Override
    public void onBind(UiMessage message, int position, UiMessage previous) {
        Message msg = message.message;
        GlideUtil.loadImHeadImageAdmin(msg.getSenderFaceUrl(), portraitImageView, msg.getSendID());
        // msg is captured here, so the tap opens the sender of the message bound at that time.
        portraitImageView.setOnClickListener(v -> gotoUser(msg.getSendID()));

        // The name shows only for received messages with session type 3 whose group has user
        // setting 5 equal to "1". The text is set in every case.
        boolean showName = msg.getSessionType() == 3 && msg.getDirection() == MessageDirection.Receive
                && "1".equals(ChatManagerHolder.getChatManager().getUserSetting(5, msg.getGroupID()));
        nameTextView.setVisibility(showName ? View.VISIBLE : View.GONE);
        nameTextView.setText(IMUtil.getShowName(msg.getSendID(), msg.getShowName()));

        int status = msg.getStatus();
        // The spinner shows only for own messages with status 1, never for received ones.
        progressBar.setVisibility(status == 1 && msg.getDirection() == MessageDirection.Send ? View.VISIBLE : View.GONE);
        boolean failed = status == 3;
        errorLinearLayout.setVisibility(failed ? View.VISIBLE : View.GONE);
        ivError.setVisibility(failed ? View.VISIBLE : View.GONE);
        // The failure record key is target, "_" and client id: target "g1" with id "abc" gives
        // "g1_abc". No lookup is made without a client id. Found text is shown whatever the status
        // is.
        SendMessageFailData failData = TextUtils.isEmpty(msg.getClientMsgID()) ? null
                : DbDaoSendFail.getInstance().searchByWhere(msg.getTarget() + "_" + msg.getClientMsgID());
        String failText = failData == null ? null : failData.getErrorText();
        // Type 1101100 shows the failure text in redPackMessageFail and every other type in
        // sendMessageFail_TV, so at most one of the two is visible.
        boolean redPack = msg.getMessageType() == 1101100;
        sendMessageFail_TV.setVisibility(!redPack && !TextUtils.isEmpty(failText) ? View.VISIBLE : View.GONE);
        sendMessageFail_TV.setText(failText);
        redPackMessageFail.setVisibility(redPack && !TextUtils.isEmpty(failText) ? View.VISIBLE : View.GONE);
        redPackMessageFail.setText(failText);

        // Called last, so the subclass's onBind runs after the views above are set.
        super.onBind(message, position, previous);
    }

    /** The red mark of a failed message: it is sent again. */
    public void onRetryClick(View view) {
        // Only status 3 is resent. message is null before the first bind, and then nothing
        // happens.
        if (message != null && message.message.getStatus() == 3) {
            fragment.getMessageViewModel().resendMessage(message.message);
        }
    }

    /** Opens the page of a user of this chat (in a group as the group's privacy rules allow). */
    protected void gotoUser(String uid) {
        // Empty ids, admin ids and hosts that are not an RRActivity open no page.
        if (TextUtils.isEmpty(uid) || IMUtil.isAdmin(uid) || !(fragment.getActivity() instanceof RRActivity)) {
            return;
        }
        // A conversation of type 3 goes through IMUtil.gotoUserPage with the group info. Otherwise
        // ViewUserInfoActivity is opened with im_uid.
        if (fragment.getConversation() != null && fragment.getConversation().getConversationType() == 3) {
            IMUtil.gotoUserPage((RRActivity) fragment.getActivity(), fragment.getGroupInfo(), uid);
        } else {
            fragment.startClass(R.string.ViewUserInfoActivity, IntentUtils.getHashObj(new String[]{"im_uid", uid}));
        }
    }

    @MessageContextMenuItem(tag = "reply", title = "回复", priority = 11)
    public void reply(View itemView, UiMessage uiMessage) {
        EventBusUtil.post(new ReplyEvent(uiMessage.message));
    }

    @MessageContextMenuItem(tag = "forward", title = "转发", priority = 10)
    public void forward(View itemView, UiMessage uiMessage) {
        fragment.forward(java.util.Collections.singletonList(uiMessage.message));
    }

    @MessageContextMenuItem(tag = "multi", title = "多选", priority = 9)
    public void multiCheck(View itemView, UiMessage uiMessage) {
        fragment.toggleMultiMessageMode(uiMessage);
    }

    @MessageContextMenuItem(tag = "recall", title = "撤回", priority = 8)
    public void recall(View itemView, UiMessage uiMessage) {
        // The dialog is shown before the recall request is made.
        fragment.showDialog();
        fragment.getMessageViewModel().recallMessage(uiMessage.message, fragment.getConversation());
    }

    @MessageContextMenuItem(tag = "delete", title = "删除", priority = 7)
    public void removeMessage(View itemView, UiMessage uiMessage) {
        fragment.deleteMessage(uiMessage);
    }

    /**
     * Reply, forward and multi-select need a sent message; recall is only for the sender, within
     * two minutes of sending.
     */
    @Override
    public boolean contextMenuItemFilter(UiMessage uiMessage, String tag) {
        Message msg = uiMessage.message;
        // Only status 2 counts as sent, and any other status hides reply, forward and
        // multi-select.
        boolean sent = msg.getStatus() == 2;
        switch (tag) {
            case "reply":
            case "forward":
            case "multi":
                return !sent;
            case "recall":
                // With sendTime 1,000,000, a current time of 1,120,000 keeps recall because the
                // difference equals the limit, while 1,120,001 hides it.
                return !sent || msg.getDirection() != MessageDirection.Send
                        || System.currentTimeMillis() - msg.getSendTime() > RECALL_TIME_LIMIT;
            // Delete and any other tag are always offered.
            default:
                return false;
        }
    }
}
