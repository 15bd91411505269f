/*
 * Bridges one chat screen to the IM layer. It registers itself with the chat manager for receive,
 * send, recall, update, clear and delete events, wraps each event's message in a UiMessage, and
 * hands it to the screen through lazily created LiveData. Outgoing messages are stamped with
 * sender-identity extras and then take one of three routes: sent at once, sent after a remote text
 * check, or, for a one-to-one chat with a non-friend, queued and cleared one at a time by a server
 * check. Send results feed a local table of failure tips, and some notification types are deleted
 * as they arrive. Callers set the activity, conversation and target user info before sending,
 * because routing, filtering and deletion read them.
 */
package live.wildfire.chat.kit.viewmodel;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.netease.nis.basesdk.HttpUtil;
import com.qiniu.android.storage.UpProgressHandler;

import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.listener.g1;
import io.openim.android.sdk.models.AtUserInfo;
import io.openim.android.sdk.models.ConversationInfo;
import io.openim.android.sdk.models.GroupMembersInfo;
import io.openim.android.sdk.models.JoinKickedGroupNotification;
import io.openim.android.sdk.models.Message;
import io.openim.android.sdk.models.NotificationElem;
import io.openim.android.sdk.models.RevokedInfo;
import io.openim.android.sdk.models.SearchParams;
import io.openim.android.sdk.models.SearchResult;
import io.openim.android.sdk.models.SearchResultItem;
import io.openim.android.sdk.models.UserInputStatus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import live.feiqiu.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.BaseApp;
import live.renren.top.app.Config;
import live.renren.top.app.base.RRActivity;
import live.renren.top.app.im.IMUtil;
import live.renren.top.app.main.MainActivity;
import live.renren.top.app.present.socket.SocketPresent;
import live.renren.top.kit.bean.CheckTextResponse;
import live.renren.top.kit.bean.ImConfigData;
import live.renren.top.kit.bean.MessageCheckData;
import live.renren.top.kit.bean.MessageExtraData;
import live.renren.top.kit.bean.RedPackTipsData;
import live.renren.top.kit.bean.UserViewInfo;
import live.renren.top.kit.events.FollowStatusEvent;
import live.renren.top.kit.events.LoadingEvent;
import live.renren.top.kit.events.ReplyEvent;
import live.renren.top.kit.interfaces.SucceedCallBackListener;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.DateUtils;
import live.renren.top.kit.utils.EventBusUtil;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.utils.JSONUtils;
import live.renren.top.kit.utils.LogUtils;
import live.renren.top.kit.utils.MyActivityManager;
import live.renren.top.kit.utils.SPUtil;
import live.wildfire.chat.kit.ChatManagerHolder;
import live.wildfire.chat.kit.audio.AudioPlayManager;
import live.wildfire.chat.kit.audio.IAudioPlayListener;
import live.wildfire.chat.kit.bean.SendMessageFailData;
import live.wildfire.chat.kit.conversation.ConversationActivity;
import live.wildfire.chat.kit.conversation.ConversationFragment;
import live.wildfire.chat.kit.conversation.message.model.UiMessage;
import live.wildfire.chat.kit.greendao.DbDaoSendFail;
import live.wildfirechat.message.core.MessageDirection;
import live.wildfirechat.remote.ChatManager;
import live.wildfirechat.remote.OnClearMessageListener;
import live.wildfirechat.remote.OnDeleteMessageListener;
import live.wildfirechat.remote.OnMessageUpdateListener;
import live.wildfirechat.remote.OnRecallMessageListener;
import live.wildfirechat.remote.OnReceiveMessageListener;
import live.wildfirechat.remote.OnSendMessageListener;
import live.wildfirechat.remote.SendMessageCallback;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Chat-manager listeners are added in the constructor and removed in onCleared, so this instance
 * gets callbacks for its whole ViewModel lifetime, whether or not a screen is observing.
 */
public class MessageViewModel extends ViewModel implements OnReceiveMessageListener, OnSendMessageListener, OnRecallMessageListener, OnMessageUpdateListener, OnClearMessageListener, OnDeleteMessageListener {

    /**
     * Starts as an empty ConversationInfo until setConversationInfo runs. deleteMessage reads its
     * conversation ID, so that setter must be called before any deletion, including deletions made
     * by messageFliter.
     */
    private ConversationInfo conversationInfo = new ConversationInfo();
    String TAG = MessageViewModel.class.getSimpleName();
    /**
     * Server check results for queued one-to-one messages, keyed by client message ID.
     * sendRunnable fills it, and onSendSuccess or onSendFail removes the entry for the message
     * they report.
     */
    private Map<String, MessageCheckData> messageCheckData = new HashMap<>();
    /**
     * The LiveData fields stay null until their accessor is first called, and the post helpers
     * skip any that are still null. Events that arrive before the screen asks for a stream are
     * dropped, not buffered.
     */
    private MutableLiveData<UiMessage> messageLiveData;
    private MutableLiveData<Object> clearMessageLiveData;
    private MutableLiveData<UiMessage> messageUpdateLiveData;
    private MutableLiveData<UiMessage> messageRemovedLiveData;
    private MutableLiveData<Map<String, String>> mediaUploadedLiveData;
    private Activity activity;
    private GroupMembersInfo groupMember;
    /**
     * Holds the audio message currently chosen for playback, so that a second tap on the same
     * message stops it. The stop and complete callbacks in playAudio clear it.
     */
    private Message toPlayAudioMessage;
    /**
     * Target user of a one-to-one chat. While it is null, isTargetAnchor, isTargetHighAcc and
     * isFriend all return false, and the server check in startConversationMessage does nothing.
     */
    UserViewInfo userViewInfo;
    /**
     * Sent as news_status in both server check requests. It is reset to 0 after a successful
     * end-of-conversation report in onSendSuccess.
     */
    int isNewStranger;
    public MessageViewModel() {
        initListener();
    }


    /**
     * Both values feed the routing in sendMessage and the body of the server check, so they should
     * be set before the first send to this user.
     */
    public void setUserViewInfo(UserViewInfo userViewInfo, int isNewStranger) {
        this.userViewInfo = userViewInfo;
        this.isNewStranger = isNewStranger;
    }

    /**
     * Sends a typing update only when the conversation type is 1. It reports "yes" when the info's
     * separate type field is 0 and "no" for any other value. Both results are only logged.
     */
    public void setTypingStatus(ConversationInfo conversationInfo) {
        OnBase<String> onBaseCallBack = new OnBase<String>() {
            @Override
            public void onError(int code, String error) {
                LogUtils.e("sendTypingMessage", "code " + code + " " + error);


            }

            @Override
            public void onSuccess(String data) {
                LogUtils.e("sendTypingMessage", "data " + data);
            }
        };

        // getConversationType() chooses whether anything is sent, while the public type field
        // chooses the yes/no value. These are two different fields of the same object.
        if (conversationInfo.getConversationType() == 1) {
            OpenIMClient.getInstance().messageManager.typingStatusUpdate(onBaseCallBack, conversationInfo.getTarget(), conversationInfo.type == 0 ? "yes" : "no");
        }
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    // 检测文本
    public void checkTextMessage(Message message, SucceedCallBackListener<Boolean> callBackListener) {
        // For session type 1 the method passes at once, before any config or text is read.
        if (message.getSessionType() == 1) { // 单聊不需要检测文本
            callBackListener.succeedCallBack(true);
            return;
        }

        ImConfigData config = Config.imConfigData;

        //获取消息文本
        String messageText = "";
        // The text comes from the element that matches the content type: the plain text element,
        // the at-text element, or the quote element. For any other type the text stays empty, and
        // the empty-text rule below lets the message pass.
        if (message.getContentType() == 101) {
            messageText = message.getTextElem().getContent();
        } else if (message.getContentType() == 106) {
            messageText = message.getAtTextElem().getText();
            List<AtUserInfo> atUserInfoArrayList = message.getAtTextElem().atUsersInfo;
            // Removes each mention token before checking, so only the user's own words are
            // screened. For example, "@Ann hi" with a member nickname of Ann becomes " hi".
            for (AtUserInfo item : atUserInfoArrayList) {
                messageText = messageText.replace("@" + item.getGroupNickname(), "");
            }
        } else if (message.getContentType() == 114) {
            messageText = message.getQuoteElem().getText();
        }

        // Skips the remote check when the sender is an anchor, there is no text, there is no
        // config, or the config has checking turned off.
        if (SPUtil.isAnchor() || TextUtils.isEmpty(messageText) || config == null || config.wangyi_barrage_status == 0){ // 开播方 || 没有文字 || 没有配置或已关闭检测
            callBackListener.succeedCallBack(true);
            return;
        }

        Map<String, String> queryStringParamsMap = new HashMap<>();
        queryStringParamsMap.put("secretId", config.wangyi_barrage_secret_id);
        queryStringParamsMap.put("businessId", config.wangyi_barrage_business_id);
        queryStringParamsMap.put("version", "v5.2");
        // The timestamp is in whole seconds; for example, 1700000000123 ms becomes 1700000000. The
        // nonce is a fresh random int, so each request is signed differently.
        queryStringParamsMap.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        queryStringParamsMap.put("nonce", String.valueOf(new Random().nextInt()));
        queryStringParamsMap.put("signatureMethod", "MD5");
        queryStringParamsMap.put("dataId", "163");
        queryStringParamsMap.put("content", messageText);

        // The signature is computed over the pretreated parameters and only then added to the same
        // map, so it is never part of its own input.
        Map<String, String> referenceQueryStringParamsMap = CommonUtils.pretreatmentParams(queryStringParamsMap);

        referenceQueryStringParamsMap.put("signature", CommonUtils.genSignature_md5(config.wangyi_barrage_secret_key, referenceQueryStringParamsMap));

        LogUtils.e("commonPostRequest checktext url = " + config.wangyi_barrage_url + " ---- " + referenceQueryStringParamsMap.toString());

        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("Content-Type", "application/x-www-form-urlencoded");

        // A form-encoded POST. Both callbacks only toast or resolve the listener, and the error
        // path shows a toast with a null message.
        HttpUtil.doPostRequestByForm(config.wangyi_barrage_url, referenceQueryStringParamsMap, headerMap, new HttpUtil.ResponseCallBack() {
            @Override
            public void onError(int code, String msg) {
                LogUtils.e("commonPostRequest_Failure__url = " + "___" + "code = " + code + "__msg = " + msg);
                BaseApp.toast(null);
            }

            @Override
            public void onSuccess(String result) {
                LogUtils.e("commonPostRequest_Success__url = " + config.wangyi_barrage_url + " ---- " + result);
                CheckTextResponse checkTextResponse = HandlerJsonUtils.handlerJson(result.toString(), CheckTextResponse.class);
                if (checkTextResponse.code == 200) {
                    CheckTextResponse.CheckTextAntispam antispam = checkTextResponse.result.antispam;
                    LogUtils.e("commonPostRequest_Success__文本机器检测结果labels = " + antispam.labels.toString());
                    boolean pass = true;
                    // Suggestion 2 always blocks and 0 always passes. Suggestion 1 blocks only if
                    // at least one label is in sensitiveTypeList. Any other value keeps pass at
                    // true.
                    switch (antispam.suggestion) {
                        case 2: // 不通过 屏蔽
                            pass = false;
                            break;
                        case 0: // 正常
                            pass = true;
                            break;
                        case 1: // 疑似 只拦截列表中的标签
                            for (CheckTextResponse.CheckTextLabel label: antispam.labels) {
                                if (sensitiveTypeList.contains(label.label)) {
                                    pass = false;
                                }
                            }
                            break;
                    }

                    if (pass) {
                        callBackListener.succeedCallBack(true);
                    } else {
                        BaseApp.toast(UIUtils.getString(R.string.message_contains_sensitive_content));
                    }
                } else {
                    BaseApp.toast(null);
                }
            }
        });
    }

    /**
     * Label codes that block a message when the check returns suggestion 1. For example, labels
     * {100, 260} block, because 260 is listed, while {100} passes.
     */
    ArrayList<Integer> sensitiveTypeList = new ArrayList<Integer>(){{add(200);add(260);add(300);add(500);}}; // 拦截的type标签

    /**
     * Runs once from the constructor. The six listeners added here match the six removals in
     * onCleared, and the two sets should stay in step.
     */
    public void initListener() {
        ChatManagerHolder.getChatManager().addOnReceiveMessageListener(this);
        ChatManagerHolder.getChatManager().addRecallMessageListener(this);
        ChatManagerHolder.getChatManager().addSendMessageListener(this);
        ChatManagerHolder.getChatManager().addOnMessageUpdateListener(this);
        ChatManagerHolder.getChatManager().addClearMessageListener(this);
        ChatManagerHolder.getChatManager().addDeleteMessageListener(this);
    }

    public void setConversationInfo(ConversationInfo conversationInfo) {
        this.conversationInfo = conversationInfo;
    }

    public File mediaMessageContentFile(UiMessage message) {
        return new File((String) null, (String) null);
    }

    /**
     * Each accessor creates its LiveData on first call and returns the same instance afterwards.
     * Only once it exists do the post helpers start delivering into it.
     */
    public MutableLiveData<UiMessage> messageLiveData() {
        if (messageLiveData == null) {
            messageLiveData = new MutableLiveData<>();
        }
        return messageLiveData;
    }

    public MutableLiveData<Object> clearMessageLiveData() {
        if (clearMessageLiveData == null) {
            clearMessageLiveData = new MutableLiveData<>();
        }
        return clearMessageLiveData;
    }

    public MutableLiveData<UiMessage> messageUpdateLiveData() {
        if (messageUpdateLiveData == null) {
            messageUpdateLiveData = new MutableLiveData<>();
        }
        return messageUpdateLiveData;
    }

    public MutableLiveData<UiMessage> messageRemovedLiveData() {
        if (messageRemovedLiveData == null) {
            messageRemovedLiveData = new MutableLiveData<>();
        }
        return messageRemovedLiveData;
    }

    public MutableLiveData<Map<String, String>> mediaUpdateLiveData() {
        if (mediaUploadedLiveData == null) {
            mediaUploadedLiveData = new MutableLiveData<>();
        }
        return mediaUploadedLiveData;
    }

    /**
     * Drops a null wrapper, or a wrapper with a null inner message. LiveData.setValue must run on
     * the main thread, and here it goes through UIUtils.postTaskSafely rather than being called
     * directly.
     */
    private void postNewMessage(UiMessage message) {
        if (message == null || message.message == null) {
            return;
        }
        if (messageLiveData != null) {
            UIUtils.postTaskSafely(() -> messageLiveData.setValue(message));
        }
    }

    /**
     * Besides notifying observers, this runs every updated message through messageFliter.
     * Notification types that the current user should not see are deleted as soon as any update
     * for them arrives.
     */
    private void postMessageUpdate(UiMessage message) {
        if (message == null || message.message == null) {
            return;
        }

        if (messageUpdateLiveData != null) {
            UIUtils.postTaskSafely(() -> messageUpdateLiveData.setValue(message));
        }
        messageFliter(message, true); // 收到这些不需要的消息 马上本地删除
    }

    /**
     * Returns true only when it has deleted the message. It checks four message types. 1508, when
     * the session type is 3, carries a join/kick detail. 2101 is kept only for privileged viewers.
     * 1101208 is always deleted. 1101101, when the session type is 3, is visible only to the two
     * IDs named in its data.
     */
    public boolean messageFliter(UiMessage message, boolean isSingleFilter) {
        Message msg = message.message;
        int msgType = msg.getMessageType();
        boolean _msgNeedFilter =
                msgType == 1508 ||
                        msgType == 2101 ||
                        msgType == 1101208 ||
                        msgType == 1101101;

        if (_msgNeedFilter) {
            // A 1508 message outside session type 3 skips this branch. No later check matches
            // 1508, so such a message is kept.
            if (msgType == 1508 && msg.getSessionType() == 3) {
                JoinKickedGroupNotification joinGroupNotification = JSONUtils.fromJson(msg.getNotificationElem().getDetail(), JoinKickedGroupNotification.class);
                boolean meKicked = false;
                // Scans the whole kicked list; meKicked becomes true if any kicked member's user
                // ID equals the current IM ID.
                for (GroupMembersInfo info : joinGroupNotification.kickedUserList) {
                    if (info.getUserID().equals(SPUtil.getImId())) {
                        meKicked = true;
                    }
                }

                if (meKicked && activity instanceof ConversationActivity) {
                    ConversationFragment conversationFragment = ((ConversationActivity) activity).getConversationFragment();
                    if (conversationFragment != null) {
                        // 自己被踢出 更新输入框状态和标题
                        conversationFragment.handlerMe();
                        conversationFragment.setTitle();
                    }
                }

                // A kick notice about other members is kept when the viewer is an anchor or an
                // operate account. Otherwise it is kept only if the viewer's group info exists and
                // its role level is not 20.
                if (!meKicked && !SPUtil.isAnchor() && !SPUtil.isOperateAccount() && !SPUtil.isOperateAccount()) {
                    GroupMembersInfo myInfo = ChatManagerHolder.getChatManager().getGroupMyInfo(msg.getTarget());
                    if (myInfo != null && myInfo.getRoleLevel() != 20) {
                        return false;
                    }
                    // 没有群成员信息 或 普通成员 直接删除
                    deleteMessage(msg);
                    return true;
                }
                return false;
            }
            if (msgType == 2101) {
                // Role levels 100 and 60 are commented elsewhere as group owner and admin. A
                // missing member record counts as an ordinary member, so the message is deleted.
                GroupMembersInfo myInfo = ChatManagerHolder.getChatManager().getGroupMyInfo(message.message.getGroupID());
                if (!SPUtil.isHighAccount() && !SPUtil.isOperateAccount() && !SPUtil.isAnchor() &&
                        (myInfo == null || myInfo.getRoleLevel() != 100 && myInfo.getRoleLevel() != 60)) {
                    // 开播方 群主 管理员以外不显示
                    deleteMessage(msg);
                    return true;
                }
                return false;
            }
            if (msgType == 1101208) {
                deleteMessage(msg);
                return true;
            }
            // Needs non-empty custom data. Without it the message is kept. With it, the message is
            // deleted unless the current IM ID equals either creatorId or rcreator.
            if (msgType == 1101101 && msg.getSessionType() == 3 && CommonUtils.StringNotNull(msg.getCustomElem().getData())) {
                // 红包提示 只有发红包和领红包的人可见
                RedPackTipsData data = JSONUtils.fromJson(msg.getCustomElem().getData(), RedPackTipsData.class);
                LogUtils.d("robin creatorId : " + data.creatorId + "  rcreator : " + data.rcreator);
                if (!(SPUtil.getImId().equals(data.creatorId) || SPUtil.getImId().equals(data.rcreator))) {
                    deleteMessage(msg);
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public void onReceiveMessage(List<Message> messages, boolean hasMore) {
        if (messageLiveData != null && messages != null) {
            for (Message message : messages) {
                LogUtils.e("onReceiveMessage", message.getClientMsgID() + " - " + IMUtil.getMsgParse(message, 0));
                postNewMessage(new UiMessage(message));
            }
        }
    }

    @Override
    public void onConversationUserInputStatusChanged(UserInputStatus userInputStatus) {
        if (messageLiveData == null || this.conversationInfo == null) {
            return;
        }
        LogUtils.e("onConversationUserInputStatusChanged", userInputStatus.toString());

        Message message = new Message();
        message.setContentType(113);
        message.direction = MessageDirection.Receive;
        message.sessionType = 1;
        message.conversationId = userInputStatus.getConversationID();
        message.sendID = userInputStatus.getUserID();

        // userInputStatus is set only when at least one platform ID is present. With an empty list
        // the field keeps its default, which presumably tells the UI that typing has stopped.
        if (!CommonUtils.isListEmpty(userInputStatus.getPlatformIDs())) {
            message.userInputStatus = true;
        }

        postNewMessage(new UiMessage(message));
    }

    /**
     * The server revoke request needs a sequence number. If the local copy has seq 0, the message
     * is first looked up by client message ID in this conversation, and the seq of the first match
     * is used.
     */
    public void recallMessage(Message message, ConversationInfo conversationInfo) {
        if (message.getSeq() == 0) {
            SearchParams param = new SearchParams();
            param.setConversationID(conversationInfo.getConversationID());
            List<String> clientMsgIDList = new ArrayList<>();
            clientMsgIDList.add(message.clientMsgID);
            param.setClientMsgIDList(clientMsgIDList);

            List<SearchParams> searchParamsList = new ArrayList<>();
            searchParamsList.add(param);
            // 获取消息 seq
            OnBase<SearchResult> getMsg = new OnBase<SearchResult>() {
                @Override
                public void onSuccess(SearchResult data) {
                    // Takes the first message of the first result item. The lookup above asked for
                    // exactly one client message ID.
                    SearchResultItem resultItem = data.getFindResultItems().get(0);

                    Message revokeMessage = resultItem.getMessageList().get(0);
                    recallMessage(revokeMessage, conversationInfo.getConversationID());
                }

                @Override
                public void onError(int code, String error) {
                    g1.a(this, code, error);
                }
            };
            OpenIMClient.getInstance().messageManager.findMessageList(getMsg, searchParamsList);
        } else {
            recallMessage(message, conversationInfo.getConversationID());
        }
    }

    @Override
    public void onMessageUpdate(Message message) {
        postNewMessage(new UiMessage(message));
    }

    @Override
    public void onRecallMessage(Message message) {
        if (message == null || TextUtils.isEmpty(message.conversationId)) {
            return;
        }

        OnBase<List<ConversationInfo>> getConversationCallBack = new OnBase<List<ConversationInfo>>() {
            @Override
            public void onError(int code, String error) {
                g1.a(this, code, error);
            }

            @Override
            public void onSuccess(List<ConversationInfo> data) {
                g1.b(this, data);

                if (CommonUtils.isListEmpty(data)) {
                    return;
                }

                ConversationInfo conversationInfo = data.get(0);

                UiMessage uiMessage = new UiMessage(message);

                message.conversationId = conversationInfo.getConversationID();
                message.setSessionType(conversationInfo.getConversationType());
                if (conversationInfo.getConversationType() == 3) {
                    message.setGroupID(conversationInfo.getGroupID());
                }

                postMessageUpdate(uiMessage);

            }
        };

        ChatManager.Instance().getConversation(message.conversationId, getConversationCallBack);
    }

    @Override
    public void onMediaUpload(Message message, String remoteUrl) {   }

    // 文件上传进度
    @Override
    public void onProgress(Message message, long uploaded, long total) {
        UiMessage uiMessage = new UiMessage(message);
        uiMessage.progress = (int) (uploaded * 100 / total);
        postMessageUpdate(uiMessage);
    }

    @Override
    public void onSendPrepare(Message message, long savedTime) {
        Log.e(TAG, "onSendPrepare   activity = " + activity + "    " + (activity instanceof MainActivity));
        Log.e(TAG, "onSendPrepare   extra = " + message.getEx() + " ,  id = " + message.getClientMsgID());
        IMUtil.saveLastMsgStatus(message, 1);
        postNewMessage(new UiMessage(message));
    }
    /**
     * messages and callbacks are parallel FIFO queues. Index i in one belongs to index i in the
     * other, so entries are always added and removed in pairs.
     */
    ArrayList<Message> messages = new ArrayList<Message>();
    ArrayList<SendMessageCallback> callbacks = new ArrayList<>();
    boolean isSending = false;
    /**
     * Takes the oldest queued message, asks the server whether it may be sent, stores the verdict
     * under its client message ID, and hands it to the chat manager. Whichever send callback then
     * fires reads that verdict back. This runnable is posted when a message is queued and again
     * from onSendFail.
     */
    Runnable sendRunnable = new Runnable() {
        @Override
        public void run() {
            if(messages.size() > 0 && callbacks.size() > 0){
                isSending = true;
                Message message = messages.remove(0);
                SendMessageCallback callback = callbacks.remove(0);
                startConversationMessage(messageCheckData -> {
                    // A null verdict means the server request failed. The dequeued message is
                    // dropped and the sending flag is cleared.
                    if(messageCheckData == null){ // err
                        isSending = false;
                    } else {
                        // 发送消息
                        MessageViewModel.this.messageCheckData.put(message.getClientMsgID(), messageCheckData);
                        // If the verdict's send_status is not 1, the message still goes to the
                        // chat manager. Before that, its status and the sendStatus in its extras
                        // are set to 3, and the verdict kept above is then read in onSendFail.
                        if(messageCheckData.getSend_status() == 1){ // 允许发
                            ChatManagerHolder.getChatManager().sendMessage(message, callback);
                        } else { // 不允许发
                            message.setStatus(3);
                            MessageExtraData extra = null;

                            // Existing extras are parsed and amended rather than replaced, so the
                            // identity fields that sendMessage wrote are kept.
                            if (!TextUtils.isEmpty(message.getEx())) {
                                extra = HandlerJsonUtils.handlerJson(message.getEx(), MessageExtraData.class);
                            } else {
                                extra = new MessageExtraData();
                            }
                            extra.sendStatus = 3;
                            message.setEx(HandlerJsonUtils.toJsonString(extra));
                            ChatManagerHolder.getChatManager().sendMessage(message, callback);
                        }
                    }
                });
            } else {
                isSending = false;
            }
        }
    };

    /**
     * Asks the server whether this one-to-one message may be sent. The body carries the target
     * user ID, user_type 2 and news_status. The listener gets the parsed MessageCheckData on
     * success, or null after a failure toast. When no target user info is set, it returns without
     * calling the listener.
     */
    private void startConversationMessage(SucceedCallBackListener<MessageCheckData>listener) {
        if(userViewInfo == null){
            return;
        }
        Map map = new HashMap();
        map.put("object_id",userViewInfo.getUser_id());
        map.put("user_type",2);
        map.put("news_status",isNewStranger);
        AppService.Instance().commonPostRequest(Config.OPENIM_ZB+ AppService.URL_PRIVATE_SEND_MESSAGE,
                map, new AppService.CommonCallback() {
                    @Override
                    public void onUiFailure(int code, String msg) {
                        BaseApp.toast(msg);
                        if(listener != null){
                            listener.succeedCallBack(null);
                        }
                    }

                    @Override
                    public void onUiSuccess(Object result) {
                        MessageCheckData messageCheckData = HandlerJsonUtils.handlerJson(result.toString(), MessageCheckData.class);
                        if(listener != null){
                            listener.succeedCallBack(messageCheckData);
                        }
                    }
                });
    }

    /**
     * Reports a completed one-to-one send, using the same body as the check request. The listener
     * gets true or false by outcome, and it is not called at all when no target user info is set.
     */
    private void endConversationMessage(SucceedCallBackListener<Boolean> listener) {
        if(userViewInfo == null){
            return;
        }
        Map map = new HashMap();
        map.put("object_id", userViewInfo.getUser_id());
        map.put("user_type", 2);
        map.put("news_status", isNewStranger);
        AppService.Instance().commonPostRequest(Config.OPENIM_ZB+ AppService.URL_PRIVATE_SUCCESS_MESSAGE,
                map, new AppService.CommonCallback() {
                    @Override
                    public void onUiFailure(int code, String msg) {
                        if (listener != null) {
                            listener.succeedCallBack(false);
                        }
                    }

                    @Override
                    public void onUiSuccess(Object result) {
                        if (listener != null) {
                            listener.succeedCallBack(true);
                        }
                    }
                });
    }

    @Override
    public void onSendSuccess(Message message) {
        String msgJson = JSONUtils.toJson(message);
        Log.e(TAG, "messageJson  msgJson success = " + msgJson);
        IMUtil.saveLastMsgStatus(message, 2);
        postMessageUpdate(new UiMessage(message));
        if (message.getContentType() == 114) {
            EventBusUtil.post(new ReplyEvent(null));
        }
        // 私聊发送检测结果
        if(messageCheckData != null && messageCheckData.containsKey(message.getClientMsgID())){
            MessageCheckData data = messageCheckData.remove(message.getClientMsgID());
            saveMessageFailTips(message, 248, data.getMsg());
            endConversationMessage(succeed -> {
                if(succeed){
                    isNewStranger = 0;
                }
            });
        } else {
            removeMessageFailTips(message);
        }
    }

    /**
     * Tips are keyed by target plus "_" plus client message ID; for example, target "u1" and ID
     * "abc" give "u1_abc". A message with no client ID is skipped.
     */
    private void removeMessageFailTips(Message message) {
        if (TextUtils.isEmpty(message.getClientMsgID())) {
            return;
        }

        String messageId = message.getTarget() + "_" + message.getClientMsgID();
        SendMessageFailData sendFailBean = DbDaoSendFail.getInstance().searchByWhere(messageId);
        if (sendFailBean != null) {
            DbDaoSendFail.getInstance().delete(messageId);
        }
    }

    /**
     * Saves at most one tip per message. If a tip already exists, the row is only refreshed. The
     * code chooses the stored text: 248 keeps the given text, 1302 and 1406 use fixed strings,
     * 1405 only shows a toast and saves nothing, and any other code stores the generic resend
     * prompt.
     */
    private void saveMessageFailTips(Message message, int exceptionStatus, String exceptionString) {
        if (TextUtils.isEmpty(message.getClientMsgID())) {
            return;
        }

        String messageId = message.getTarget() + "_" + message.getClientMsgID();
        // 更新 message 内容
        UiMessage messageBean = new UiMessage(message);

        SendMessageFailData sendFailBean = DbDaoSendFail.getInstance().searchByWhere(messageId);
        if (sendFailBean != null) { // 有消息 更新下ui
            postMessageUpdate(messageBean);
            return;
        }

        switch (exceptionStatus) {
            case 248: // 使用传入的提示文字
                break;
            case 1302:
                exceptionString = BaseApp.getMyString(R.string.message_sent_but_reject);
                break;
            case 1405: // 只提示 不保存
                BaseApp.toast(exceptionString);
                exceptionString = null;
                break;
            case 1406: // 敏感词
                exceptionString = BaseApp.getMyString(R.string.message_send_fail_sensitive);
                break;
            default:
                exceptionString = BaseApp.getMyString(R.string.sendFail_plase_resend);
                break;
        }

        if (!TextUtils.isEmpty(exceptionString)) {
            SendMessageFailData sendFailBean_save = new SendMessageFailData();
            sendFailBean_save.setErrorCode(exceptionStatus);
            sendFailBean_save.setMessageId(messageId);
            sendFailBean_save.setTarget(message.getTarget());
            sendFailBean_save.setErrorText(exceptionString);

            DbDaoSendFail.getInstance().insertOrReplace(sendFailBean_save);
            // needScroll is set only when a new tip is stored, so the list moves to show the
            // freshly added failure text.
            messageBean.needScroll = true;
            postMessageUpdate(messageBean);
        }
    }

    // 发送失败检测
    @Override
    public void onSendFail(Message message, int errorCode, String errorMsg) {
        Log.e(TAG, "onSendFail   activity = " + activity);
        Log.e(TAG, "onSendFail   extra = " + message.getEx() + " ,  id = " + message.getClientMsgID());
        if (!(activity instanceof ConversationActivity)) {
            return;
        }

        postMessageUpdate(new UiMessage(message));
        if (message.getMessageType() == 114) {
            EventBusUtil.post(new ReplyEvent(null));
        }

        // A tip is saved either for the listed error codes, or whenever any check verdict is
        // pending. That pending verdict may belong to another message, and in that case the
        // original error code decides the tip text.
        if ((messageCheckData != null && messageCheckData.size() > 0) ||
                errorCode == 248 ||
                errorCode == 1302 ||
                errorCode == 1405 ||
                errorCode == 1406) {

            MessageCheckData data = null;
            if(messageCheckData != null && messageCheckData.size() > 0) {
                data = messageCheckData.remove(message.getClientMsgID());
            }
            // A verdict with send_status 0 replaces the error with code 248 and the server's
            // message. For example, a 1406 failure of a blocked message shows the server text, not
            // the sensitive-word string.
            if(data != null && data.getSend_status() == 0){
                errorMsg = data.getMsg();
                errorCode = 248;
            }
            saveMessageFailTips(message, errorCode, errorMsg);
        }

        BaseApp.getMainHandler().post(sendRunnable);
    }

    public void sendTextMsg(String text, ConversationInfo conversationInfo, final SendMessageCallback callback) {
        // Builds a text message, fills in the conversation fields, and routes it through
        // sendMessage. An empty text is discarded there.
        Message messageCreate = OpenIMClient.getInstance().messageManager.createTextMessage(text);
        Message message = messageCreate;
        ChatManager.buildMessageInfo(message, conversationInfo);
        sendMessage(message, callback);
    }

    /**
     * The at-text message is sent with no callback, so the caller learns the outcome only through
     * the listener events of this class.
     */
    public void sendAtTextMsg(String text, ConversationInfo conversationInfo, List<String> atUserIDList, List<AtUserInfo> atUserInfoList, Message quoteMsg) {
        Message message = OpenIMClient.getInstance().messageManager.createTextAtMessage(text, atUserIDList, atUserInfoList, quoteMsg);
        ChatManager.buildMessageInfo(message, conversationInfo);
        sendMessage(message, null);
    }


    public void sendQuoteMsg(String text, ConversationInfo conversationInfo, Message quoteMsg, final SendMessageCallback callback) {
        Message message = OpenIMClient.getInstance().messageManager.createQuoteMessage(text, quoteMsg);

        ChatManager.buildMessageInfo(message, conversationInfo);
        sendMessage(message, callback);
    }


    /**
     * Stores the draft through the chat manager. Nothing here reads the draft back.
     */
    public void saveDraft(ConversationInfo conversation, String draftString) {
        ChatManagerHolder.getChatManager().setConversationDraft(conversation, draftString);
    }

    // 上传媒体文件到存储 并跟踪进度
    private void getCosConfig(String localPath, UiMessage uiMessage) {
        Message message = uiMessage.message;
        String dir = "";
        if (message.getContentType() == 102) {
            dir = "im_img";
        } else if (message.getContentType() == 103) {
            dir = "im_voice";
        } else if (message.getContentType() == 104) {
            dir = "im_video";
        }
        File file = new File(localPath);
        String separator = File.separator;
        String serverPath = dir + separator + UIUtils.getString(R.string.app_platform) + separator
                + DateUtils.covertDateToString(SocketPresent.now * 1000L, DateUtils.DATE_NO_SEPARATOR) + separator
                + SPUtil.getUserId() + separator + CommonUtils.getUploadFileName(file);
        Log.e("uploadPic", "serverPath  1 =" + serverPath);
        Log.e(TAG, "serverPath =  " + serverPath);
        Map<String, String> map = new HashMap<>();
        map.put("type", "1");
        AppService.Instance().getUploadToken(localPath, serverPath, map, new AppService.CommonCallback() {
            @Override
            public void onUiFailure(int code, String msg) {
                // On a token failure the message is marked status 3, its extras are cleared, the
                // stored copy is updated, and the failure goes through onSendFail with code 249.
                // That code has no case of its own, so the generic resend text is used.
                message.setStatus(3);
                message.setEx("");
                ChatManagerHolder.getChatManager().updateMessage(message.getClientMsgID(), message);
                onSendFail(message, 249, msg);
            }

            @Override
            public void onUiSuccess(Object result) {
            }
        }, new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {
                Log.e(TAG, key + "    " + percent);
                Log.e(TAG, "percent   " + percent);
                // The handler reports a fraction between 0 and 1, so it is scaled to percent and
                // truncated; for example, 0.456 becomes 45.
                uiMessage.progress = (int) (100.0 * percent);
                postMessageUpdate(uiMessage);
            }
        });
    }

    void uploadMediaMessage(UiMessage uiMessage) {

    }

    public void sendInsideExpression(ConversationInfo conversation, String content, final SendMessageCallback callback) {
        Message message = OpenIMClient.getInstance().messageManager.createCustomMessage(content, null, null);
        ChatManager.buildMessageInfo(message, conversation);
        sendMessage(message, null);
    }

    public void sendDiyExpression(ConversationInfo conversation, String content, final SendMessageCallback callback) {
        Message message = OpenIMClient.getInstance().messageManager.createCustomMessage(content, null, null);

        ChatManager.buildMessageInfo(message, conversation);
        sendMessage(message, null);
    }

    // 发送消息
    public void sendMessage(Message message, SendMessageCallback callback) {
        if (message == null) {
            return;
        }

        if (message.contentType == 101 && TextUtils.isEmpty(message.getTextElem().getContent())) {
            return;
        }

        // Session type 1 formats the preview with mode 0, and every other session type uses mode
        // 1.
        if (message.getSessionType() == 1) {
            message.formartedMessageText = IMUtil.getMsgParse(message, 0);
        } else {
            message.formartedMessageText = IMUtil.getMsgParse(message, 1);
        }

        message.setEx(JSONUtils.toJson(getSendMessageEx(message)));

        // Privileged senders, privileged targets, and non-persistent messages skip both the text
        // check and the queue. isSending is set on this path but never cleared by it.
        if (SPUtil.isHighAccount() || SPUtil.isOperateAccount() || SPUtil.isAnchor() ||
                isTargetHighAcc() || isTargetAnchor() ||
                !message.isPersistMessage()) {
            // 高级账号 || 运营账号 || 开播方 || 目标用户是高级账号 || 目标用户是开播方 || 非持久消息 直接发送
            isSending = true;
            ChatManagerHolder.getChatManager().sendMessage(message, callback);
        } else if (isSingle(message) && !isFriend(message)) { // 不是好友 只能发文本，检测文本
            if (message.getContentType() == 101) {
                checkTextMessage(message, succeed -> {
                    // 消息加入发送队列 - 由 sendRunnable 做私聊检测后发送
                    if (succeed) {
                        messages.add(message);
                        callbacks.add(callback);
                        BaseApp.getMainHandler().post(sendRunnable);
                    }
                });
            } else {
                BaseApp.toast(UIUtils.getString(R.string.send_msg_text_only));
            }
        } else { // 好友或群聊 检测文本后发送
            // Group chats and friend chats need only the remote text check. A one-to-one chat
            // passes it at once inside checkTextMessage.
            checkTextMessage(message, succeed -> {
                if (succeed) {
                    ChatManagerHolder.getChatManager().sendMessage(message, callback);
                }
            });
        }
    }

    /**
     * Follows the same routes as sendMessage, but calls the chat manager's non-OSS send. Being the
     * anchor alone does not select the direct route here. The message must not be null, since
     * there is no guard before it is read.
     */
    public void sendMessageNotOss(Message message, SendMessageCallback callback) {
        if (message.getSessionType() == 1) {
            message.formartedMessageText = IMUtil.getMsgParse(message, 0);
        } else {
            message.formartedMessageText = IMUtil.getMsgParse(message, 1);
        }
        MessageExtraData __ex = getSendMessageEx(message);
        message.setEx(JSONUtils.toJson(__ex));

        if (SPUtil.isHighAccount() || SPUtil.isOperateAccount() || isTargetHighAcc() || isTargetAnchor() ||
                !message.isPersistMessage()) {
            // 高级账号 || 运营账号 || 目标用户是高级账号 || 目标用户是开播方 || 非持久消息 直接发送
            isSending = true;
            ChatManagerHolder.getChatManager().sendMessageNotOss(message, callback);
        } else if (isSingle(message) && !isFriend(message)) { // 不是好友 只能发文本，检测文本
            if (message.getContentType() == 101) {
                checkTextMessage(message, succeed -> {
                    // 消息加入发送队列 - 由 sendRunnable 做私聊检测后发送
                    if (succeed) {
                        messages.add(message);
                        callbacks.add(callback);
                        BaseApp.getMainHandler().post(sendRunnable);
                    }
                });
            } else {
                BaseApp.toast(UIUtils.getString(R.string.send_msg_text_only));
            }
        } else { // 好友或群聊 检测文本后发送
            checkTextMessage(message, succeed -> {
                if (succeed) {
                    ChatManagerHolder.getChatManager().sendMessageNotOss(message, callback);
                }
            });
        }
    }


    public void downloadMedia(UiMessage message, File targetFile, SucceedCallBackListener<Boolean> listener) {
    }

    /**
     * A target counts as an anchor when its user info has a non-empty chatroom ID.
     */
    private boolean isTargetAnchor() {
        return userViewInfo != null && !TextUtils.isEmpty(userViewInfo.getChatroom_id());
    }

    private boolean isTargetHighAcc() {
        return userViewInfo != null && (userViewInfo.getOperate_account() == 1 || userViewInfo.getHigh_account() == 1);
    }

    private boolean isSingle(Message message) {
        return message.sessionType == 1;
    }

    /**
     * Only a one-to-one message can count as a friend's, and only when follow_status is exactly 3.
     * Group messages always give false.
     */
    private boolean isFriend(Message message) {
        if (isSingle(message)) {
            if(userViewInfo != null && userViewInfo.getFollow_status() == 3){
                return true;
            } else {
                return false;
            }
        }
        return false;
    }
    /**
     * Resolves the listener with true when a group message may be posted. One-to-one messages pass
     * at once. In groups, owners (100) and admins (60) pass without a request, and other members
     * need a server reply of Boolean true. A false reply or a failure leaves the listener
     * uncalled.
     */
    private void checkSendMessageLimit(SendMessageCallback callback, Message message, SucceedCallBackListener<Boolean> listener) {
        if (listener == null) return;

        if (isSingle(message)) {
            listener.succeedCallBack(true);
            return;
        }

        if (isFriend(message)) {
            listener.succeedCallBack(true);
            return;
        }
        // Looks up MainActivity by its simple name to show and close the loading dialog. The
        // dialog calls below assume that lookup returns an RRActivity.
        RRActivity activity = (RRActivity) MyActivityManager.getActivityManager().getActivityByName(MainActivity.class.getSimpleName());
        ChatManager.Instance().getGroupMemberInfo(message.getTarget(), SPUtil.getImId(), new OnBase<List<GroupMembersInfo>>() {
            @Override
            public void onError(int code, String error) {
                BaseApp.toast(error);
            }

            @Override
            public void onSuccess(List<GroupMembersInfo> data) {
                if (CommonUtils.ListNotNull(data)) {
                    GroupMembersInfo info = data.get(0);
                    //roleLevel   100 群主  60 群管理员
                    if(info != null && (info.getRoleLevel() == 100 || info.getRoleLevel() == 60)) { // 群主和管理员 无需检测
                        if(listener != null){
                            listener.succeedCallBack(true);
                            return;
                        }
                    }
                }

                activity.showDialog();
                AppService.Instance().commonGetRequest(AppService.URL_IM_GROUP_SEND_LIMIT, null, new AppService.CommonCallback() {
                    @Override
                    public void onUiFailure(int code, String msg) {
                        // For message type 1101100, the caller's callback is resolved with a fixed
                        // failure (0) or success ("0", 0). Any other message type leaves the
                        // callback alone.
                        if(message.getMessageType() == 1101100){
                            if (callback != null) {
                                callback.onFail(0);
                            }
                        }
                        activity.closeDialog();
                        BaseApp.toast(msg);
                    }

                    @Override
                    public void onUiSuccess(Object result) {
                        if(message.getMessageType() == 1101100){
                            if (callback != null) {
                                callback.onSuccess("0", 0L);
                            }
                        }
                        activity.closeDialog();
                        if (result instanceof Boolean && (Boolean) result) {// true =可发言
                            listener.succeedCallBack(true);
                        }
                    }
                });
            }
        });
    }

    // #4 图片
    public void sendImgMsg(ConversationInfo conversation, File imageFileThumb, File imageFileSource) {
        // Only the source image is sent. imageFileSource must not be null, because its path is
        // read without a check. The path is URL-decoded, and the message is built from the decoded
        // path.
        LogUtils.e(TAG, "sendImgMsg start");
        if(imageFileThumb != null && imageFileThumb.exists()){
            Uri uri = Uri.parse(Uri.decode(imageFileThumb.getAbsolutePath()));
        }
        Uri uri = Uri.parse(Uri.decode(imageFileSource.getAbsolutePath()));
        Message message = OpenIMClient.getInstance().messageManager.createImageMessageFromFullPath(uri.getPath());
        ChatManager.buildMessageInfo(message, conversation);
        sendMessage(message, null);
        LogUtils.e(TAG, "sendImgMsg sendMessage");
    }

    // #5 视频
    public void sendVideoMsg(ConversationInfo conversation, File file) {
    }

    // #6 语音
    public void sendAudioFile(ConversationInfo conversation, Uri audioPath, int duration) {
    }

    // #7 文件
    public void sendFileMsg(ConversationInfo conversation, File file) {
    }

    // #8 红包
    public void sendRedPack(ConversationInfo conversation, String content, final SendMessageCallback callback) {
    }

    // #9 表情包
    public void sendStickerMsg(ConversationInfo conversation, String localPath, String remoteUrl) {
    }

    /**
     * Sends a PATCH with the conversation ID and seq. On success it rewrites the local message
     * into content type 2101, with a RevokedInfo naming the current user, and posts it as an
     * update. LoadingEvent(0) is posted on both outcomes, so any loading indicator is dismissed.
     */
    private void recallMessage(Message message, String conversationId) {
        Map map = new HashMap();
        map.put("conversationID", conversationId);
        map.put("seq", message.getSeq());
        AppService.Instance().commonPatchRequest(Config.OPENIM_ZB+AppService.URL_REVOKE, map,
                new AppService.CommonCallback() {
            @Override
            public void onUiFailure(int code, String msg) {
                BaseApp.toast(msg);
                EventBusUtil.post(new LoadingEvent(0));
                Log.e(MessageViewModel.class.getSimpleName(), "撤回失败: " + code);
            }

            @Override
            public void onUiSuccess(Object resultO) {
                message.setContentType(2101);
                RevokedInfo revokedInfo = new RevokedInfo();
                revokedInfo.setRevokerID(SPUtil.getImId());
                revokedInfo.setRevokerNickname(SPUtil.getNickName());
                NotificationElem notificationElem = new NotificationElem();
                notificationElem.setDetail(JSONUtils.toJson(revokedInfo));
                message.setNotificationElem(notificationElem);
                postMessageUpdate(new UiMessage(message));
                EventBusUtil.post(new LoadingEvent(0));

            }
        });
    }

    @Override
    public void onClearMessage(ConversationInfo conversation) {
        if (clearMessageLiveData != null) {
            clearMessageLiveData.postValue(new Object());
        }
    }

    @Override
    public void onCleared() {
        ChatManagerHolder.getChatManager().removeOnReceiveMessageListener(this);
        ChatManagerHolder.getChatManager().removeRecallMessageListener(this);
        ChatManagerHolder.getChatManager().removeSendMessageListener(this);
        ChatManagerHolder.getChatManager().removeOnMessageUpdateListener(this);
        ChatManagerHolder.getChatManager().removeClearMessageListener(this);
        ChatManagerHolder.getChatManager().removeDeleteMessageListener(this);
    }

    /**
     * Clears any saved failure tip first. A message with status 2 is deleted through
     * deleteMessage, and any other status only locally. Both calls use this ViewModel's
     * conversation ID, not the message's.
     */
    public void deleteMessage(Message message) {
        removeMessageFailTips(message);
        if (message.getStatus() == 2) {
            ChatManager.Instance().deleteMessage(conversationInfo.getConversationID(), message);
        } else {
            ChatManager.Instance().deleteMessageLocal(conversationInfo.getConversationID(), message);
        }
    }

    public void stopPlayAudio() {
        AudioPlayManager.getInstance().stopPlay();
    }

    /**
     * A second call on a message already playing only stops playback. Each listener callback
     * compares the URI, so events from other playback sessions do not change this message's state.
     */
    private void playAudio(UiMessage message, File file) {
        if (message.isPlaying) {
            AudioPlayManager.getInstance().stopPlay();
            return;
        }

        final Uri uri = Uri.fromFile(file);
        AudioPlayManager.getInstance().startPlay(BaseApp.getContext(), uri, new IAudioPlayListener() {
            @Override
            public void onStart(Uri var1) {
                if (uri.equals(var1)) {
                    message.isPlaying = true;
                    postMessageUpdate(message);
                }
            }

            @Override
            public void onStop(Uri var1) {
                if (uri.equals(var1)) {
                    message.isPlaying = false;
                    toPlayAudioMessage = null;
                    postMessageUpdate(message);
                }
            }

            @Override
            public void onComplete(Uri var1) {
                if (uri.equals(var1)) {
                    message.isPlaying = false;
                    toPlayAudioMessage = null;
                    postMessageUpdate(message);
                }
            }
        });
    }

    /**
     * Handles only content type 103. Choosing the message already selected stops it. Otherwise the
     * new message is selected, marked played if it was received and unread, and played from its
     * local file if that file exists.
     */
    public void playAudioMessage(UiMessage message) {
        if (message == null) {
            return;
        }
        Message msg = message.message;
        if (msg.contentType != 103) {
            return;
        }

        if (toPlayAudioMessage != null && toPlayAudioMessage.equals(msg)) {
            AudioPlayManager.getInstance().stopPlay();
            toPlayAudioMessage = null;
            return;
        }
        toPlayAudioMessage = message.message;

        if (toPlayAudioMessage.getDirection() == MessageDirection.Receive && !message.message.isRead()) {
            message.message.setRead(true);
            // The played flag is reported by server message ID, while read state is set on the
            // local object.
            ChatManagerHolder.getChatManager().setMediaMessagePlayed(message.message.getServerMsgID());
        }

        File file = mediaMessageContentFile(message);
        if (file == null) {
            return;
        }
        if (file.exists()) {
            playAudio(message, file);
        } else {
            Log.e("ConversationViewHolder", "audio not exist");
        }
    }

    /**
     * Deletes the failed copy, together with its tip, and then sends a clone with isResend set to
     * 1. Conversation info is rebuilt from the clone's session type and target, so the original
     * conversation object is not needed.
     */
    public void resendMessage(Message oldeMessage) {
        deleteMessage(oldeMessage);
        Message message = oldeMessage.clone();
        if (message != null) {
            ChatManager.buildMessageInfo(message, new ConversationInfo(message.getSessionType(), message.getTarget()));
            message.isResend = 1;
            sendMessage(message, null);
        }
    }

    /**
     * Only a message with a group ID asks the chat manager for the sender's group identity.
     * One-to-one messages use identity 0.
     */
    public static MessageExtraData getSendMessageEx(Message message) {
        int identity = 0;
        if (!TextUtils.isEmpty(message.getGroupID())) { // 群聊
            identity = ChatManager.Instance().getIdentity(message.getGroupID());
        }
        return getSendMessageExByIdentity(message, identity);
    }

    /**
     * Sender rank goes by the first match in this order: chat auth 6, high account 4, operate
     * account 3, then in groups owner 2 and admin 1, and finally 5 if the user has a room ID, else
     * 0. For example, an operate account that owns the group gets who 3, but group_auth 2.
     */
    public static MessageExtraData getSendMessageExByIdentity(Message message, int identity) {
        int who = 0; // 发送者身份
        MessageExtraData extra_ = null;
        if (!TextUtils.isEmpty(message.getGroupID())) { // 群聊
            if(SPUtil.isChartAuth()){ // 聊天权限
                who = 6;
            } else if(SPUtil.isHighAccount()){ // 高级账号
                who = 4;
            } else if(SPUtil.isOperateAccount()){ // 运营账号
                who = 3;
            } else if(identity == 100){ // 群主
                who = 2;
            } else if(identity == 60){ // 管理
                who = 1;
            } else { // 普通成员 ｜ 开播方
                who = (TextUtils.isEmpty(SPUtil.getUserRoomId()) ? 0 : 5);
            }
            extra_ = new MessageExtraData(!TextUtils.isEmpty(SPUtil.getUserRoomId()),
                    SPUtil.isHighAccount(), SPUtil.isOperateAccount(), who,
                    message.groupName, message.faceUrl, SPUtil.isChartAuth() ? 1 : 0);
            if(identity == 100){ // 群主
                extra_.group_auth = 2;
            } else if(identity == 60){ // 管理
                extra_.group_auth = 1;
            }
        } else { // 单聊
            if(SPUtil.isChartAuth()){ // 聊天权限
                who = 6;
            } else if(SPUtil.isHighAccount()){ // 高级账号
                who = 4;
            } else if(SPUtil.isOperateAccount()){ // 运营账号
                who = 3;
            } else { // 普通成员 ｜ 开播方
                who = TextUtils.isEmpty(SPUtil.getUserRoomId()) ? 0 : 5;
            }
            extra_ = new MessageExtraData(!TextUtils.isEmpty(SPUtil.getUserRoomId()),
                    SPUtil.isHighAccount(), SPUtil.isOperateAccount(), who, SPUtil.isChartAuth() ? 1 : 0);
        }
        // forward is set only for isResend 2. A message from resendMessage (isResend 1) is not
        // marked as forwarded.
        if (message.isResend == 2) {
            extra_.forward = 1;
        }
        extra_.setChat_auth(SPUtil.isChartAuth() ? 1 : 0);
        return extra_;
    }

    /**
     * When delivered, keeps the target's follow status and fan count current. Because isFriend
     * reads follow status, a change here can switch later one-to-one sends between the direct
     * route and the queued route.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reserveFollowStatus(FollowStatusEvent statusEvent) {
        if(statusEvent == null || userViewInfo == null){
            return;
        }
        if (CommonUtils.StringNotNull(statusEvent.user_id) && statusEvent.user_id.equals(userViewInfo.getUser_id())) {
            userViewInfo.setFollow_status(statusEvent.follow_status);
            userViewInfo.setFans_num(statusEvent.follow_num);
        }
    }

}
