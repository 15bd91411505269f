/*
 * Lets the user pick one or several chats and resend a list of messages, taken from the launching
 * intent, to each of them. The activity hosts a recent-chat fragment and a search fragment in one
 * container, plus a hidden multi-pick fragment that the title's function button toggles. A single
 * pick is resolved to user or group info and to its conversation, then a confirmation dialog opens
 * through the dialog manager. Confirming runs forwardOrCheck, which sends directly, checks a
 * server-side group grade first, or hands off to the background batch sender. Each outgoing
 * message is rebuilt from its original by getNewMessage. The fields messages, targetGroup and
 * userViewInfo are shared between these asynchronous callbacks.
 */
package live.wildfire.chat.kit.conversation.forward;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnTextChanged;

import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.database.GroupHelper;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.models.ConversationInfo;
import io.openim.android.sdk.models.GroupInfo;
import io.openim.android.sdk.models.GroupMembersInfo;
import io.openim.android.sdk.models.Message;
import io.openim.android.sdk.models.PictureElem;
import io.openim.android.sdk.models.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.feiqiu.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.BaseApp;
import live.renren.top.app.Config;
import live.renren.top.app.base.RRActivity;
import live.renren.top.kit.base.MyDialogManager;
import live.renren.top.kit.bean.ForwardDialogData;
import live.renren.top.kit.bean.HighAccountData;
import live.renren.top.kit.bean.ImConfigData;
import live.renren.top.kit.bean.LoadingDialogData;
import live.renren.top.kit.bean.UserViewInfo;
import live.renren.top.kit.interfaces.SucceedCallBackListener;
import live.renren.top.kit.mydialogkit.ForwardDialog;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.EventBusUtil;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.utils.JSONUtils;
import live.renren.top.kit.utils.KeyBoardUtils;
import live.renren.top.kit.utils.NetWorkUtils;
import live.renren.top.kit.utils.SPUtil;
import live.renren.top.kit.utils.ThreadManager;
import live.renren.top.kit.widgets.LoadingLayout;
import live.wildfire.chat.kit.ChatManagerHolder;
import live.wildfire.chat.kit.bean.ForwardMultiEvent;
import live.wildfire.chat.kit.contact.model.UIUserInfo;
import live.wildfire.chat.kit.contact.pick.PickUserViewModel;
import live.wildfire.chat.kit.group.GroupViewModel;
import live.wildfire.chat.kit.search.OnResultItemClickListener;
import live.wildfire.chat.kit.search.SearchFragment;
import live.wildfire.chat.kit.search.SearchableModule;
import live.wildfire.chat.kit.search.module.ConversationListSearchModule;
import live.wildfire.chat.kit.user.UserViewModel;
import live.wildfire.chat.kit.viewmodel.MessageViewModel;
import live.wildfirechat.UIUtils;
import live.wildfirechat.remote.ChatManager;
import live.wildfirechat.remote.SendMessageCallback;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Handles clicks on the title's function button and editor actions from the search box, besides
 * the forwarding flow.
 */
public class ForwardActivity2 extends RRActivity implements View.OnClickListener, TextView.OnEditorActionListener {

    /**
     * The fragment reaches this through getLoadingLayout; its retry action reloads
     * forwardFragment2.
     */
    @BindView(com.lxj.xpopup.R.id.loadview)
    LoadingLayout loadingLayout;
    /**
     * Set by forward(GroupInfo) before the conversation lookup. forwardOrCheck reads it to skip
     * the grade check when its status is 3. It is not cleared afterwards, so it keeps the last
     * group picked.
     */
    private GroupInfo targetGroup;
    /**
     * Disabled at the end of afterViews and enabled again only as a side effect of
     * getSearchableModule.
     */
    @BindView(R.id.searchEditText)
    EditText searchEditText;
    private ConversationListSearchModule module;

    private TextView tvTitle, tvFunction;
    private ForwardFragment2 forwardFragment2;
    private SearchFragment searchFragment;
    private List<SearchableModule> searchableModules;

    private UserViewModel userViewModel;
    private GroupViewModel groupViewModel;
    /**
     * Filled from the intent extra "messages". forwardMulti appends the typed note to this same
     * list, so the list can grow during a batch send.
     */
    private ArrayList<Message> messages;

    private ForwardMultiFragment forwardMultiFragment;
    private List<String> checkedMemberIds;
    /**
     * Ids from the intent that the pick view model is told not to allow checking.
     */
    private List<String> unCheckableMemberIds;

    private ForwardViewModel forwardViewModel;
    /**
     * Computed once in afterViews from the account flags. It decides whether the multi-select
     * button is visible at all.
     */
    private boolean needMulti;

    /**
     * 0 means single-chat mode and 1 means multi-select mode; only switchChoose flips it.
     */
    private int chooseMode = 0;

    /**
     * Refreshes the button's count from the pick view model on every check change. It is
     * registered with observeForever, so onDestroy must remove it.
     */
    private Observer<UIUserInfo> contactCheckStatusUpdateLiveDataObserver = new Observer<UIUserInfo>() {
        @Override
        public void onChanged(@Nullable UIUserInfo uiUserInfo) {
            selectNum(pickUserViewModel.getCheckedUsersSize());
        }
    };
    protected PickUserViewModel pickUserViewModel;

    /**
     * Sends to one group only if the user's level reaches the grade the server returns. The
     * fast-click guard drops repeated taps before any request starts. For example, grade 5 with
     * user level 3 shows the toast formatted with 5 and stops, while user level 5 or more goes on
     * to startForward. A null result closes the dialog and does nothing else.
     */
    private void checkGroupLevel(ArrayList<ConversationInfo> targetConversation) {
        if (CommonUtils.isFastClick()) return;
        showDialog();
        AppService.Instance().commonGetRequest(AppService.URL_GROUP_GRADE, null, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object result) {
                closeDialog();
                if (result == null) {
                    return;
                }
                ImConfigData imConfigData = HandlerJsonUtils.handlerJson(result.toString(), ImConfigData.class);
                // The parsed config is also stored globally, so other code sees the latest grade.
                Config.imConfigData = imConfigData;
                int grade = imConfigData.getGrade();
                if (SPUtil.getUserLevel() < grade) {
                    toast(String.format(live.renren.top.kit.third.utils.UIUtils.getString(R.string.group_check_grade_toast), grade));
                    return;
                }
                startForward(targetConversation);
            }

            @Override
            public void onUiFailure(int code, String msg) {
                closeDialog();
                toast(msg);
            }
        });
    }

    /**
     * Builds one conversation search module. Tapping a search result goes through the same
     * forward(ConversationInfo) path as a tap in the recent list.
     */
    private void initSearch() {
        searchableModules = new ArrayList<>();
        module = new ConversationListSearchModule(this);
        module.setOnResultItemListener(new OnResultItemClickListener<ConversationInfo>() {
            @Override
            public void onResultItemClick(Fragment fragment, View itemView, View v, ConversationInfo result) {
                forward(result);
            }
        });

        searchableModules.add(module);
    }

    /**
     * Handing out the module is what enables the search box. Until some caller asks for it, the
     * box stays disabled.
     */
    public ConversationListSearchModule getSearchableModule() {
        if (searchEditText != null) {
            searchEditText.setEnabled(true);
        }
        return module;
    }

    /**
     * Looks up the current user's own membership record in the target's group, using the target id
     * as the group id. It returns whatever entry the lookup map holds for that id, or null when
     * there is none.
     */
    private GroupMembersInfo getGroupMember(ConversationInfo targetConversation) {
        List<String> groupIds = new ArrayList<>();
        groupIds.add(targetConversation.getTarget());
        Map<String, GroupMembersInfo> myGroupMember = GroupHelper.getMyGroupMember(groupIds);
        GroupMembersInfo groupMembersInfo = myGroupMember.get(targetConversation.getTarget());
        return groupMembersInfo;
    }

    /**
     * Creates a fresh message carrying the original's content, so the forwarded copy is sent as a
     * new message instead of reusing the old one. Content types 101, 106 and 114 all become plain
     * text messages, using the text, at-text or quote text respectively. The custom branch tests
     * getMessageType, not the content type, and is checked before 106 and 114. Any other type
     * gives null.
     */
    private Message getNewMessage(Message messageOld) {
        Message messageJson = null;
        if (messageOld.getContentType() == 101) {
            messageJson = OpenIMClient.getInstance().messageManager.createTextMessage(messageOld.getTextElem().getContent());
        } else if (messageOld.getContentType() == 102) {
            PictureElem pictureElem = messageOld.getPictureElem();
            // With status 3 the image is rebuilt from its local source path. Any other status
            // reuses the source path and the three picture URLs.
            messageJson = messageOld.getStatus() == 3 ? OpenIMClient.getInstance().messageManager
                    .createImageMessageFromFullPath(pictureElem.getSourcePath())
                    : OpenIMClient.getInstance().messageManager
                    .createImageMessageByURL(pictureElem.getSourcePath(), pictureElem.getSourcePicture(), pictureElem.getBigPicture()
                            , pictureElem.getSnapshotPicture());
        } else if (messageOld.getContentType() == 108) {
            messageJson = OpenIMClient.getInstance().messageManager.createCardMessage(messageOld.getCardElem());
        } else if (messageOld.getMessageType() == 1101201 || messageOld.getMessageType() == 1101207) {
            messageJson = OpenIMClient.getInstance().messageManager.createCustomMessage(messageOld.getCustomElem().getData(), null, null);
        } else if (messageOld.getContentType() == 106) {
            messageJson = OpenIMClient.getInstance().messageManager.createTextMessage(messageOld.getAtTextElem().getText());
        } else if (messageOld.getContentType() == 114) {
            messageJson = OpenIMClient.getInstance().messageManager.createTextMessage(messageOld.getQuoteElem().getText());
        }
        return messageJson;
    }

    /**
     * Conversation type 1 is resolved to a user and type 3 to a group; other types are ignored.
     * The async result calls the matching overload, and an empty result list stops the flow
     * silently.
     */
    public void forward(ConversationInfo conversation) {
        if (conversation == null) {
            return;
        }

        if (conversation.getConversationType() == 1) {
            userViewModel.getUserInfoAsync(conversation.getTarget(), new OnBase<List<UserInfo>>() {

                @Override
                public void onSuccess(List<UserInfo> data) {
                    if (CommonUtils.ListNotNull(data)) {
                        forward(data.get(0));
                    }
                }
            });
        } else if (conversation.getConversationType() == 3) {
            groupViewModel.getGroupInfo(conversation.getTarget(), new OnBase<List<GroupInfo>>() {

                @Override
                public void onSuccess(List<GroupInfo> data) {
                    if (CommonUtils.ListNotNull(data)) {
                        forward(data.get(0));
                    }
                }
            });
        }
    }

    /**
     * Fetches the target's profile with data_type "2" and keeps it in userViewInfo, which
     * forwardMessage later hands to the message view model. The listener runs only when parsing
     * yields a non-null profile. On failure there is only a toast, so the forward stops there.
     */
    private void getUserInfo(String IM_Id,SucceedCallBackListener listener){
        Map<String, String> map = new HashMap<>();//获取个人信息
        map.put("im_uid",IM_Id);
        map.put("data_type", "2");
        AppService.Instance().commonGetRequest(AppService.URL_getUserHomepage, map, new AppService.CommonCallback() {
            @Override
            public void onUiFailure(int code, String msg) {
                toast(msg);
            }

            @Override
            public void onUiSuccess(Object object) {
                userViewInfo= HandlerJsonUtils.handlerJson(object.toString(), UserViewInfo.class);
                if(userViewInfo!=null){
                    listener.succeedCallBack(true);
                }
            }
        });

    }
    /**
     * The last profile fetched by getUserInfo. Group picks do not refresh it, so during a group
     * forward it still holds an earlier profile, or null.
     */
    UserViewInfo userViewInfo;
    /**
     * Goes from network check, to getting the one-to-one conversation (type 1), to the profile
     * fetch, to the confirmation dialog. Each list passed on holds exactly one entry.
     */
    public void forward(UserInfo targetUser) {
        if (checkNetWork()) {
            return;
        }
        OpenIMClient.getInstance().conversationManager.getOneConversation(new OnBase<ConversationInfo>() {
            @Override
            public void onSuccess(ConversationInfo data) {//单人会话
                getUserInfo(targetUser.getUserID(),o -> {
                    // Double-brace initialisation builds single-element anonymous ArrayList
                    // subclasses holding the name, portrait and conversation.
                    forward(new ArrayList<String>() {{
                        add(targetUser.getNickname());
                    }}, new ArrayList<String>() {{
                        add(targetUser.getFaceURL());
                    }}, new ArrayList<ConversationInfo>() {{
                        add(data);
                    }});
                });
            }
        }, targetUser.getUserID(), 1);
    }

    /**
     * A null group shows the create-group failure toast. The group is stored in targetGroup before
     * the async conversation lookup (type 3), so forwardOrCheck sees it when the dialog is
     * confirmed.
     */
    public void forward(GroupInfo targetGroup) {
        if (targetGroup == null) {
            toast(UIUtils.getString(R.string.create_group_fail));
            return;
        }
        if (checkNetWork()) {
            return;
        }
        this.targetGroup = targetGroup;
        OpenIMClient.getInstance().conversationManager.getOneConversation(new OnBase<ConversationInfo>() {
            @Override
            public void onSuccess(ConversationInfo data) {//群聊会话
                forward(new ArrayList<String>() {{
                    add(targetGroup.getGroupName());
                }}, new ArrayList<String>() {{
                    add(targetGroup.getFaceURL());
                }}, new ArrayList<ConversationInfo>() {{
                    add(data);
                }});
            }
        }, targetGroup.getGroupID(), 3);
    }

    private void forward(ArrayList<String> targetName, ArrayList<String> targetPortrait, ArrayList<ConversationInfo> targetConversation) {
        // The name, portrait and conversation lists are index-aligned. The dialog shows them with
        // the messages field, and its confirm view runs forwardOrCheck on the same conversation
        // list.
        MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.ForwardDialog, new ForwardDialogData(targetName, targetPortrait, targetConversation, messages, null, (View v) -> {
            forwardOrCheck(targetConversation, v);
        }));
    }

    /**
     * Returns true when offline, so every caller stops on true.
     */
    private boolean checkNetWork() {
        boolean b = NetWorkUtils.isNetworkConnected();
        if (!b) {
            BaseApp.toast("");
            return true;
        }
        return false;
    }

    /**
     * Decides how to send. More than one target, or one target with several messages, goes to
     * forwardMulti. With one target and one message, high accounts send directly. Everyone else is
     * looked up by role: a null record, role 100 or role 60 sends directly. For example, an
     * ordinary member forwarding one message into a group whose status is not 3 ends in
     * checkGroupLevel.
     */
    private void forwardOrCheck(final ArrayList targetConversation, View v) {
        if (checkNetWork()) {
            return;
        }
        if (targetConversation.size() > 1) {//多聊
            forwardMulti(targetConversation);
        } else {
            if (messages.size() > 1) {
                forwardMulti(targetConversation);
            } else {
                if (SPUtil.isHighAccount()) {
                    startForward(targetConversation);
                } else {
                    // The conversation target is looked up as a group id even for one-to-one
                    // chats. There it normally finds no record, which gives false below and a
                    // direct send.
                    GroupMembersInfo groupMembersInfo = ChatManagerHolder.getChatManager().getGroupMyInfo(((ConversationInfo) targetConversation.get(0)).getTarget());
                    // Only ordinary members (neither owner 100 nor admin 60) go through the further checks
                    boolean b = groupMembersInfo != null && groupMembersInfo.getRoleLevel() != 100 && groupMembersInfo.getRoleLevel() != 60;
                    if (!b) {
                        startForward(targetConversation);
                    } else {
                        // One-to-one chats skip the grade check even for ordinary members.
                        if (1 == ((ConversationInfo) targetConversation.get(0)).getConversationType()) {
                            startForward(targetConversation);
                            return;
                        }
                        if (targetGroup != null && targetGroup.getStatus() == 3) {
                            startForward(targetConversation);
                            return;
                        }
                        checkGroupLevel(targetConversation);
                    }
                }
            }
        }
    }

    /**
     * Sends only the first message to the first conversation. It returns silently when no forward
     * dialog is open. The typed note is read before the dialog is dismissed, then sent one second
     * later without a toast, so it follows the forwarded message. Both sends finish the activity
     * from their callbacks.
     */
    private void startForward(ArrayList<ConversationInfo> targetConversation) {
        ForwardDialog forwardDialog = MyDialogManager.getManager().getForwardDialog();
        if (forwardDialog == null) return;
        String editText = forwardDialog.getEditText();
        forwardDialog.dismiss();
        forwardMessage(targetConversation.get(0), messages.get(0), true);
        if (!TextUtils.isEmpty(editText)) {
            Message finalExtraMsg = OpenIMClient.getInstance().messageManager.createTextMessage(editText);
            BaseApp.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    forwardMessage(targetConversation.get(0), finalExtraMsg, false);
                }
            }, 1000);
        }
    }

    /**
     * Supplied by the loading dialog through showProgress. While it is null, progress updates are
     * dropped.
     */
    SucceedCallBackListener<Integer> progressListener;

    /**
     * Batch sender. An appended note becomes the last message for every target. A worker thread
     * waits 100 ms before each conversation and 50 ms after each message. Progress is posted
     * before each conversation is sent; with 4 targets it reads 25, 50, 75 and then 100. Sends
     * pass no callback, so the success toast, event and finish follow the end of the loop.
     */
    void forwardMulti(ArrayList<ConversationInfo> targetConversation) {
        ForwardDialog forwardDialog = MyDialogManager.getManager().getForwardDialog();
        if (forwardDialog != null) {
            String editText = forwardDialog.getEditText();
            if (CommonUtils.StringNotNull(editText)) {
                Message message = OpenIMClient.getInstance().messageManager.createTextMessage(editText);
                messages.add(message);
            }
            forwardDialog.dismiss();
        }
        showProgress();
        ThreadManager.getThreadPool().execute(() -> {
            int size = targetConversation.size();
            // One runnable is reused for every update. A later progress value can overwrite the
            // field before the UI thread runs an earlier post.
            MyRunnable run = new MyRunnable();
            for (int i = 0; i < size; i++) {
                run.setProgress((int) ((i + 1) * 1.0f / (size * 1.0f) * 100));
                runOnUiThread(run);
                ConversationInfo conversationInfo = targetConversation.get(i);
                try {
                    Thread.sleep(conversationSleepTime);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // A null entry still counts toward progress and still costs the wait, but sends
                // nothing.
                if (conversationInfo == null) {
                    continue;
                }
                for (int k = 0; k < messages.size(); k++) {
                    Message messageOld = messages.get(k);
                    Message message = getNewMessage(messageOld);
                    // Fills in the recipient fields from the conversation before the display
                    // fields and ex are added.
                    ChatManager.buildMessageInfo(message, conversationInfo);
                    setTextMsgIdentity(message);
                    Log.e("sendMessage", "messageJson  msgJson = " + JSONUtils.toJson(message));
                    message.groupName = conversationInfo.getShowName();
                    message.faceUrl = conversationInfo.getFaceURL();
                    message.isResend = 2;
                    message.setEx(JSONUtils.toJson(MessageViewModel.getSendMessageEx(message)));
                    // Content type 102 goes through sendMessageNotOss, without checking status the
                    // way forwardMessage does.
                    if (message.getContentType() == 102) {
                        ChatManagerHolder.getChatManager().sendMessageNotOss(message, null);
                    } else {
                        ChatManagerHolder.getChatManager().sendMessage(message, null);
                    }
                    try {
                        Thread.sleep(msgSleepTime);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            runOnUiThread(() -> {
                closeProgressDialog();
                toast(UIUtils.getString(R.string.relay_success));
                EventBusUtil.post(new ForwardMultiEvent());
                finish();
            });
        });
    }

    /**
     * Delays in milliseconds between messages and between conversations in forwardMulti; they pace
     * the batch sends.
     */
    private long msgSleepTime = 50;
    private long conversationSleepTime = 100;

    /**
     * Sends one rebuilt message. When the user is a member and the target is a group, the ex is
     * built from the user's role level; otherwise the plain ex is used. Every callback calls
     * finish whatever the outcome. Only calls with needToast show the result and post
     * ForwardMultiEvent, so the delayed note stays silent.
     */
    void forwardMessage(ConversationInfo targetConversation, Message messageOld, boolean needToast) {
        GroupMembersInfo groupMembersInfo = getGroupMember(targetConversation);
        // ViewModelProvider scoped to this activity returns the same MessageViewModel on every
        // call, so the profile set here stays with it.
        MessageViewModel model = new ViewModelProvider(this).get(MessageViewModel.class);
        model.setUserViewInfo(userViewInfo,0);
        Message message = getNewMessage(messageOld);
        message.setGroupID(targetConversation.getGroupID());
        setTextMsgIdentity(message);
        message.isResend = 2;
        message.setEx(groupMembersInfo != null && targetConversation.isGroup() ? JSONUtils.toJson(MessageViewModel.getSendMessageExByIdentity(message, groupMembersInfo.getRoleLevel())) : JSONUtils.toJson(MessageViewModel.getSendMessageEx(message)));
        ChatManager.buildMessageInfo(message, targetConversation);
        // Images whose status is not 3 use the not-oss send path; everything else uses
        // sendMessage.
        if (message.getContentType() == 102 && message.getStatus() != 3) {
            model.sendMessageNotOss(message, new SendMessageCallback() {
                @Override
                public void onPrepare(long messageId, long savedTime) {

                }

                @Override
                public void onSuccess(String messageUid, long timestamp) {
                    if (needToast) {
                        toast(UIUtils.getString(R.string.relay_success));
                        EventBusUtil.post(new ForwardMultiEvent());
                    }
                    finish();
                }

                @Override
                public void onFail(int errorCode) {
                    if (needToast) {
                        toast(UIUtils.getString(R.string.sendFail_plase_resend));
                    }
                    finish();
                }
            });
        } else {
            model.sendMessage(message, new SendMessageCallback() {
                @Override
                public void onPrepare(long messageId, long savedTime) {

                }

                @Override
                public void onSuccess(String messageUid, long timestamp) {
                    if (needToast) {
                        toast(UIUtils.getString(R.string.relay_success));
                        EventBusUtil.post(new ForwardMultiEvent());
                    }
                    finish();
                }

                @Override
                public void onFail(int errorCode) {
                    if (needToast) {
                        toast(UIUtils.getString(R.string.sendFail_plase_resend));
                    }
                    finish();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // The title's function button either switches mode or, once picks exist, sends.
        if (v.getId() == R.id.tv_function) {
            switchChoose();
        }
    }

    private void setTextMsgIdentity(Message messageJson) {
        messageJson.getContentType();
    }

    /**
     * Builds index-aligned name, portrait and conversation lists from the checked users, skipping
     * entries without user info. Each conversation is built locally with type 1. With exactly one
     * pick, the profile is fetched first so userViewInfo matches the target. With several, the
     * dialog opens at once.
     */
    private void sendMulti() {
        if (checkNetWork()) {
            return;
        }
        List<UIUserInfo> checkedPortrait = pickUserViewModel.getCheckedPortrait();
        if (!CommonUtils.ListNotNull(checkedPortrait)) {
            return;
        }
        ArrayList<String> targetName = new ArrayList<>();
        ArrayList<String> targetPortrait = new ArrayList<>();
        ArrayList<ConversationInfo> targetConversation = new ArrayList<>();
        for (UIUserInfo info : checkedPortrait) {
            if (info == null || info.getUserInfo() == null) {
                continue;
            }
            targetName.add(info.getUserInfo().getNickname());
            targetPortrait.add(info.getUserInfo().getFaceURL());
            targetConversation.add(new ConversationInfo(1, (info.getUserInfo().getUserID())));
        }
        if (checkedPortrait.size() == 1) {
            getUserInfo(checkedPortrait.get(0).getUserInfo().getUserID(),o -> {
                forward(targetName, targetPortrait, targetConversation);
            });
        } else {
            forward(targetName, targetPortrait, targetConversation);
        }
    }

    /**
     * A positive count shows the formatted send label in the primary color, for example 3 selected
     * fills 3 into forward_send_msg_size. Zero restores the single label and the default color.
     */
    public void selectNum(int num) {
        if (num > 0) {
            tvFunction.setText(String.format(UIUtils.getString(R.string.forward_send_msg_size), num));
            tvFunction.setTextColor(UIUtils.getColor(R.color.colorPrimary));
        } else {
            tvFunction.setText(UIUtils.getString(R.string.single));
            tvFunction.setTextColor(UIUtils.getColor(R.color.view_title_function));
        }
    }

    /**
     * 切换多选单选
     */
    private void switchChoose() {
        // Once users are checked, the button acts as send and the mode is not toggled.
        if (pickUserViewModel != null
                && CommonUtils.ListNotNull(pickUserViewModel.getCheckedPortrait())) {//已经选择好成员 点击确认发送
            sendMulti();
            return;
        }
        chooseMode = chooseMode == 0 ? 1 : 0;
        tvFunction.setTextColor(UIUtils.getColor(R.color.view_title_function));
        // Leaving multi mode clears and unfocuses the search box and hides the multi fragment.
        // Entering it shows the fragment with its contact search not hidden.
        if (chooseMode == 0) {
            tvTitle.setText(UIUtils.getString(R.string.choose_a_chat));
            tvFunction.setText(UIUtils.getString(R.string.multiple));
            searchEditText.setText("");
            searchEditText.clearFocus();
            getSupportFragmentManager().beginTransaction().hide(forwardMultiFragment).commit();
        } else {
            tvTitle.setText(UIUtils.getString(R.string.choose_multi_chat));
            tvFunction.setText(UIUtils.getString(R.string.single));
            forwardMultiFragment.hideSearchContactFragment(false);
            getSupportFragmentManager().beginTransaction().show(forwardMultiFragment).commit();
        }
    }

    @Override
    public int getViewId() {
        return R.layout.forward_activity2;
    }

    /**
     * The order matters. tvFunction must come from the initialised title before the visibility
     * call, and needMulti must be computed before it. messages must be loaded before any dialog
     * can open.
     */
    @Override
    public void afterViews() {
        commTitle.init(UIUtils.getString(R.string.choose_a_chat), "", UIUtils.getString(R.string.multiple), 0, this);
        tvTitle = commTitle.getTvTitle();
        tvFunction = commTitle.getTvFunction();
        needMulti = SPUtil.isHighAccount() || SPUtil.isAnchor() || SPUtil.isOperateAccount();
        // Called directly so the button's visibility is applied at startup, not only when the
        // event arrives.
        onEventMainThread(new HighAccountData());
        searchEditText.setOnEditorActionListener(this);
        checkedMemberIds = getIntent().getStringArrayListExtra("checkedMemberIds");
        unCheckableMemberIds = getIntent().getStringArrayListExtra("unCheckableMemberIds");
        messages = getIntent().getParcelableArrayListExtra("messages");

        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        groupViewModel = new ViewModelProvider(this).get(GroupViewModel.class);
        pickUserViewModel = new ViewModelProvider(this).get(PickUserViewModel.class);
        // Forever observation is not tied to the lifecycle, which is why onDestroy removes it.
        pickUserViewModel.userCheckStatusUpdateLiveData().observeForever(contactCheckStatusUpdateLiveDataObserver);
        pickUserViewModel.setUncheckableIds(unCheckableMemberIds);
        pickUserViewModel.setNeedShowCategory(false);

        forwardFragment2 = new ForwardFragment2();
        // forwardFragment2 and searchFragment share one container; the multi fragment uses its own
        // container and starts hidden.
        getSupportFragmentManager().beginTransaction().add(R.id.containerFrameLayout, forwardFragment2).commit();

        searchFragment = new SearchFragment();
        searchFragment.setForward(true);
        getSupportFragmentManager().beginTransaction().add(R.id.containerFrameLayout, searchFragment).show(searchFragment).commit();

        forwardMultiFragment = new ForwardMultiFragment();
        forwardMultiFragment.setUserViewModel(userViewModel);
        getSupportFragmentManager().beginTransaction().add(R.id.container_multi, forwardMultiFragment).hide(forwardMultiFragment).commit();

        initSearch();

        loadingLayout.setRetryListener(view -> {
            if (forwardFragment2 != null) {
                forwardFragment2.loadData();
            }
        });
        loadingLayout.setErrorText(UIUtils.getString(R.string.no_network_click_retry));
        searchEditText.setEnabled(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this removal, the view model's live data would keep referencing this observer
        // and, through it, the activity.
        pickUserViewModel.userCheckStatusUpdateLiveData().removeObserver(contactCheckStatusUpdateLiveDataObserver);
    }

    public LoadingLayout getLoadingLayout() {
        return loadingLayout;
    }

    /**
     * Passes results on to the multi-pick fragment by hand.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (forwardMultiFragment != null) {
            forwardMultiFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (EditorInfo.IME_ACTION_DONE == actionId) {
            KeyBoardUtils.hideInput(this, searchEditText);
        }
        return true;
    }

    @OnTextChanged(value = R.id.searchEditText, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void search(Editable text) {
        String keyword = text.toString().trim();
        if (CommonUtils.StringNotNull(keyword)) {
            searchFragment.search(keyword, searchableModules);
        } else {
            searchFragment.reset();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HighAccountData highAccountData) {
        if (highAccountData != null) {
            if (tvFunction != null) {
                tvFunction.setVisibility(needMulti ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * The dialog hands back a progress listener, which is stored for MyRunnable.
     */
    private void showProgress() {
        MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.LoadingDialogBG, new LoadingDialogData(UIUtils.getString(R.string.forward_sending), false, false, this, listener -> {
            if (listener != null) {
                progressListener = listener;
            }
        }));
    }

    /**
     * Clears the shared reference after dismissing, so a later call finds nothing to close.
     */
    public void closeProgressDialog() {
        if (MyDialogManager.getManager().loadingDialogBg != null) {
            MyDialogManager.getManager().loadingDialogBg.dismiss();
            MyDialogManager.getManager().loadingDialogBg = null;
        }
    }

    /**
     * Carries the latest progress value to the listener on the UI thread.
     */
    private class MyRunnable implements Runnable {
        int progress;

        @Override
        public void run() {
            if (progressListener != null) {
                progressListener.succeedCallBack(progress);
            }
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }
    }
}
