/*
 * Keeps one chat's rows in a ConversationMessageAdapter fed from two sources: history pages pulled
 * from OpenIMClient by loadOldMessages and scrollToFirstUnread, and live events from the
 * activity-scoped MessageViewModel that observeMessages filters to this chat through
 * isOfThisConversation. The chat is fixed by setupConversation and dropped by clearData, and the
 * asynchronous callbacks compare the conversation or group they started with against the current
 * one, so a late answer for a previous chat is ignored. Group state flows from loadGroupInfo into
 * setTitle, showGroupNotice and handlerMe, which decides whether the input panel is enabled.
 * Multi-select switches the adapter mode and swaps the input panel for the forward bar until back,
 * an empty forward or a ForwardMultiEvent leaves it.
 */
package live.wildfire.chat.kit.conversation;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.XPopup;
import com.yalantis.ucrop.util.StartActivityUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.models.ConversationInfo;
import io.openim.android.sdk.models.GroupInfo;
import io.openim.android.sdk.models.GroupMembersInfo;
import io.openim.android.sdk.models.Message;
import live.feiqiu.top.R;
import live.renren.top.app.base.RRFragment;
import live.renren.top.app.im.IMUtil;
import live.renren.top.kit.base.MyDialogManager;
import live.renren.top.kit.bean.UserViewInfo;
import live.renren.top.kit.events.LoadingEvent;
import live.renren.top.kit.events.RedPackStatusEvent;
import live.renren.top.kit.events.ReplyEvent;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.KeyBoardUtils;
import live.renren.top.kit.widgets.PullLoadMoreRecycleView;
import live.renren.top.kit.widgets.SmoothScrollLayoutH;
import live.wildfire.chat.kit.ChatManagerHolder;
import live.wildfire.chat.kit.WfcUIKit;
import live.wildfire.chat.kit.annotation.MessageContextMenuItem;
import live.wildfire.chat.kit.bean.ForwardMultiEvent;
import live.wildfire.chat.kit.conversation.forward.ForwardActivity2;
import live.wildfire.chat.kit.conversation.message.model.UiMessage;
import live.wildfire.chat.kit.conversation.message.viewholder.MessageContentViewHolder;
import live.wildfire.chat.kit.group.GroupMemberListActivity;
import live.wildfire.chat.kit.group.GroupViewModel;
import live.wildfire.chat.kit.group.SetGroupAnnouncementActivity;
import live.wildfire.chat.kit.viewmodel.MessageViewModel;
import live.wildfire.chat.kit.widget.InputAwareLayout;
import live.wildfirechat.message.core.MessageDirection;

/**
 * The message list and input of one chat (layout conversation_fragment), hosted by
 * ConversationActivity. It shows the newest page of messages and loads older pages when scrolled
 * to the top; new, changed, recalled and removed messages of the chat arrive through the
 * activity's MessageViewModel. Opened with a message to focus it loads back to that message; with
 * more unread messages than fit on the screen it offers a jump to the first unread. In a group it
 * shows the announcement banner and replaces the input by a tip when the user can't send (not a
 * member, group dismissed, or muted for ordinary members). Long-pressing a message opens its menu
 * (the row's @MessageContextMenuItem methods); "multi-select" checks several messages to forward.
 */
public class ConversationFragment extends RRFragment {
    /**
     * Messages asked for per history request; a page coming back shorter than this is taken as the
     * start of the history.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Caps the search for a focused message: older pages stop being loaded once the list holds
     * PAGE_SIZE * FOCUS_MAX_PAGES = 400 rows.
     */
    private static final int FOCUS_MAX_PAGES = 20;

    TextView tvMoreUnread;
    ImageView ivUnreadTag;
    View rlMoreUnread;
    FrameLayout flNoticeContent;
    SmoothScrollLayoutH smoothScrollLayoutH;
    InputAwareLayout rootLinearLayout;
    PullLoadMoreRecycleView recyclerView;
    ConversationInputPanel inputPanel;
    LinearLayout llMultiContent;

    /**
     * Null before setupConversation and after clearData; callbacks compare it by identity to tell
     * whether their chat is still shown.
     */
    public ConversationInfo conversation;
    /**
     * Null until loadGroupInfo answers, and always null in a private chat; setTitle falls back to
     * other names and pickMentionMember does nothing while it is null.
     */
    private GroupInfo groupInfo;
    private String title;
    private MessageViewModel messageViewModel;
    private ConversationViewModel conversationViewModel;
    private GroupViewModel groupViewModel;
    private ConversationMessageAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * True while a history request is running, so scroll events and the unread jump don't start a
     * second one.
     */
    private boolean loadingOld;
    /**
     * Cleared when a page returns fewer messages than asked for; set back to true for each new
     * chat.
     */
    private boolean hasMoreOld = true;
    /**
     * Used to place the first unread row, which sits at itemCount - unreadCount in the list.
     */
    private int unreadCount;
    /**
     * Keeps observeMessages from registering its observers twice for the same view; reset in
     * onDestroyView.
     */
    private boolean observing;
    /**
     * One shared instance, so removeCallbacks can cancel the pending title reset.
     */
    private final Runnable typingEnd = this::setTitle;

    @Override
    public int getViewId() {
        return R.layout.conversation_fragment;
    }

    @Override
    protected void afterViews() {
        // Shared with the host activity, so both see the same conversation and message events; the
        // conversation view model is app-wide and the group view model belongs to this fragment.
        messageViewModel = new ViewModelProvider(requireActivity()).get(MessageViewModel.class);
        messageViewModel.setActivity(getActivity());
        conversationViewModel = WfcUIKit.getAppScopeViewModel(ConversationViewModel.class);
        groupViewModel = new ViewModelProvider(this).get(GroupViewModel.class);

        adapter = new ConversationMessageAdapter(this);
        layoutManager = new LinearLayoutManager(getContext());
        // Stacks rows from the bottom, so a short chat sits just above the input.
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                // Starting a drag collapses the input panel.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    inputPanel.collapse();
                }
            }

            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // Scrolling up (dy < 0) until the list can't go further means the oldest row is
                // reached, so the page before it is fetched; loadOldMessages ignores the call
                // while a load runs or when nothing older is left.
                if (dy < 0 && !rv.canScrollVertically(-1)) {
                    loadOldMessages(null);
                }
                // Hides the unread jump once the first unread row has been scrolled into view:
                // with 50 rows and 30 unread that row is position 20, so the bar goes when the
                // first visible position is 20 or less.
                if (rlMoreUnread.getVisibility() == View.VISIBLE && unreadCount > 0
                        && layoutManager.findFirstVisibleItemPosition() <= adapter.getItemCount() - unreadCount) {
                    rlMoreUnread.setVisibility(View.GONE);
                }
            }
        });
        rlMoreUnread.setVisibility(View.GONE);
        llMultiContent.setVisibility(View.GONE);
        flNoticeContent.setVisibility(View.GONE);
        inputPanel.init(this);
    }

    private void observeMessages() {
        if (observing) {
            return;
        }
        observing = true;
        // Each observer is bound to the view lifecycle and ends with it; every handler drops
        // messages of other chats, because the view model also delivers them.
        messageViewModel.messageLiveData().observe(getViewLifecycleOwner(), uiMessage -> {
            if (!isOfThisConversation(uiMessage.message)) {
                return;
            }
            // Content type 113 is handled as a typing signal: it only changes the title and is
            // never added to the list.
            if (uiMessage.message.getContentType() == 113) {
                showTyping(uiMessage.message);
                return;
            }
            onNewMessage(uiMessage);
        });
        messageViewModel.messageUpdateLiveData().observe(getViewLifecycleOwner(), uiMessage -> {
            if (!isOfThisConversation(uiMessage.message)) {
                return;
            }
            // An update for a listed message replaces its row in place; one not yet listed is
            // treated as a new message unless it is a typing signal.
            int index = adapter.indexOf(uiMessage.message.getClientMsgID());
            if (index >= 0) {
                UiMessage old = adapter.getItem(index);
                // When the content type is 103, the playing flag of the row being replaced is
                // kept, so the update doesn't stop its playing state; an update already marked
                // playing stays playing.
                uiMessage.isPlaying = uiMessage.isPlaying || old.isPlaying && uiMessage.message.getContentType() == 103;
                adapter.addOrUpdateMessage(uiMessage);
                if (uiMessage.needScroll) {
                    recyclerView.scrollToPosition(index);
                }
            } else if (uiMessage.message.getContentType() != 113) {
                onNewMessage(uiMessage);
            }
        });
        messageViewModel.messageRemovedLiveData().observe(getViewLifecycleOwner(), uiMessage -> {
            if (isOfThisConversation(uiMessage.message)) {
                adapter.removeMessage(uiMessage.message);
            }
        });
        messageViewModel.clearMessageLiveData().observe(getViewLifecycleOwner(), o -> adapter.clear());
        // Reloads only when the changed groups include this chat's group.
        groupViewModel.groupInfoUpdateLiveData().observe(getViewLifecycleOwner(), groupInfos -> {
            for (GroupInfo info : groupInfos) {
                if (conversation != null && info.getGroupID().equals(conversation.getTarget())) {
                    loadGroupInfo();
                    break;
                }
            }
        });
        // After a kick-out the membership check runs again to set the input state, and the title
        // is refreshed.
        groupViewModel.isKickOutLiveData().observe(getViewLifecycleOwner(), kicked -> {
            if (kicked != null && kicked) {
                handlerMe();
                setTitle();
            }
        });
    }

    private boolean isOfThisConversation(Message message) {
        if (conversation == null || message == null) {
            return false;
        }
        // A message carrying a conversation ID is matched on that alone; otherwise a type 3 chat
        // needs a session type 3 message with the same group ID, and any other chat a session type
        // 1 message whose target equals this chat's target.
        if (!TextUtils.isEmpty(message.conversationId)) {
            return message.conversationId.equals(conversation.getConversationID());
        }
        if (conversation.getConversationType() == 3) {
            return message.getSessionType() == 3 && conversation.getTarget().equals(message.getGroupID());
        }
        return message.getSessionType() == 1 && conversation.getTarget().equals(message.getTarget());
    }

    private void onNewMessage(UiMessage uiMessage) {
        // A true result from messageFliter keeps the message out of the list.
        if (messageViewModel.messageFliter(uiMessage, true)) {
            return;
        }
        // Taken before the insert, so it reflects where the user was reading.
        boolean atBottom = !recyclerView.canScrollVertically(1);
        int position = adapter.addOrUpdateMessage(uiMessage);
        // Follows the new row only when the user was already at the bottom or sent the message;
        // otherwise the reading position stays put.
        if (atBottom || uiMessage.message.getDirection() == MessageDirection.Send) {
            recyclerView.scrollToPosition(position);
        }
        // An incoming message while the screen is resumed counts as read at once; in the
        // background, onResume clears the unread state later.
        if (uiMessage.message.getDirection() == MessageDirection.Receive && isResumed()) {
            conversationViewModel.clearUnreadStatus(conversation);
        }
        // A message of type 1519 in a group chat reloads the group info, which refreshes the
        // title, notice and input state.
        if (uiMessage.message.getMessageType() == 1519 && conversation.getConversationType() == 3) {
            loadGroupInfo();
        }
    }

    private void showTyping(Message message) {
        // Only received signals count, and only when the host is a ConversationActivity that owns
        // the title.
        if (message.getDirection() != MessageDirection.Receive || !(getActivity() instanceof ConversationActivity)) {
            return;
        }
        ((ConversationActivity) getActivity()).setTitle("对方正在输入...");
        // Removing the pending reset first restarts the 5-second window on each signal, so the
        // hint stays while signals keep coming and the title returns 5 s after the last one.
        recyclerView.removeCallbacks(typingEnd);
        recyclerView.postDelayed(typingEnd, 5000);
    }

    /**
     * Shows a conversation: title is shown until the conversation's own name is known (null for
     * none), focusMessageId (may be null) is the message to scroll to, unreadMessage the number of
     * unread messages when the chat was opened.
     */
    public void setupConversation(ConversationInfo conversation, String title, String focusMessageId, int unreadMessage) {
        this.conversation = conversation;
        this.title = title;
        // A positive count passed in wins; with 0 passed and the conversation reporting 7 unread,
        // unreadCount becomes 7.
        this.unreadCount = unreadMessage > 0 ? unreadMessage : conversation.getUnreadCount();
        messageViewModel.setConversationInfo(conversation);
        // Empty for a private chat, so the group view model has no group to work on.
        groupViewModel.groupId = conversation.getConversationType() == 3 ? conversation.getTarget() : "";
        // Registered once per view; later calls reuse the same observers, which read the
        // conversation field when each event arrives.
        observeMessages();
        inputPanel.setupConversation(conversation, messageViewModel);
        setTitle();
        // A group's input stays as it is until handlerMe's membership check answers; a private
        // chat is writable at once.
        if (conversation.getConversationType() == 3) {
            loadGroupInfo();
            handlerMe();
        } else {
            inputPanel.enableInput();
        }
        // Reset so a load still running for the previous chat doesn't block this one; its callback
        // is ignored anyway, because the conversation differs.
        hasMoreOld = true;
        loadingOld = false;
        loadOldMessages(focusMessageId);
    }

    /**
     * Loads the page of messages before the oldest one shown (the newest page at first). With
     * focusMessageId it goes on loading pages until that message is shown, then scrolls to it.
     */
    private void loadOldMessages(String focusMessageId) {
        if (loadingOld || !hasMoreOld || conversation == null) {
            return;
        }
        loadingOld = true;
        // Kept by identity: if setupConversation or clearData replaces the conversation before the
        // answer, the callbacks drop the result.
        ConversationInfo loading = conversation;
        // The oldest listed row is the anchor; an empty list passes null, which asks for the
        // newest page.
        Message start = adapter.getItemCount() == 0 ? null : adapter.getItem(0).message;
        OpenIMClient.getInstance().messageManager.getHistoryMessageList(new OnBase<List<Message>>() {
            @Override
            public void onError(int code, String error) {
                // Only the current chat's flag is released; a new chat has already reset it in
                // setupConversation.
                if (loading == conversation) {
                    loadingOld = false;
                }
            }

            @Override
            public void onSuccess(List<Message> data) {
                if (loading == conversation) {
                    loadingOld = false;
                }
                if (loading != conversation || adapter == null) {
                    return;
                }
                boolean first = adapter.getItemCount() == 0;
                // A full page of 20 means more may exist; 13 messages back means the start of the
                // history was reached.
                hasMoreOld = data.size() >= PAGE_SIZE;
                List<UiMessage> page = new ArrayList<>();
                for (Message message : data) {
                    UiMessage uiMessage = new UiMessage(message);
                    // Unpersisted messages and those messageFliter rejects are skipped, so a page
                    // can add fewer rows than it fetched while hasMoreOld still goes by the raw
                    // count.
                    if (!message.isPersistMessage() || messageViewModel.messageFliter(uiMessage, false)) {
                        continue;
                    }
                    page.add(uiMessage);
                }
                adapter.addMessagesAtHead(page);
                // The first page of a chat jumps to its last row and then decides whether to offer
                // the unread jump.
                if (first) {
                    recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                    showMoreUnread();
                }
                // A listed focus message is marked isFocus, redrawn and placed at the top of the
                // screen; if it isn't listed yet, the next older page is loaded and this check
                // runs again, until it is found, the history ends, or 400 rows are held.
                if (!TextUtils.isEmpty(focusMessageId)) {
                    int index = adapter.indexOf(focusMessageId);
                    if (index >= 0) {
                        adapter.getItem(index).isFocus = true;
                        adapter.notifyItemChanged(index);
                        layoutManager.scrollToPositionWithOffset(index, 0);
                    } else if (hasMoreOld && adapter.getItemCount() < PAGE_SIZE * FOCUS_MAX_PAGES) {
                        loadOldMessages(focusMessageId);
                    }
                }
            }
        }, conversation.getConversationID(), start, PAGE_SIZE);
    }

    /** Offers the jump to the first unread message when there are more than a screen holds. */
    private void showMoreUnread() {
        // Posted so the visible positions are read after the new rows are laid out.
        recyclerView.post(() -> {
            // With rows 12 to 19 on screen, 8 are visible; 10 unread is more than that, so the bar
            // shows the count 10.
            int visible = layoutManager.findLastVisibleItemPosition() - layoutManager.findFirstVisibleItemPosition() + 1;
            if (unreadCount > visible && unreadCount > 0) {
                tvMoreUnread.setText(unreadCount + "条新消息");
                rlMoreUnread.setVisibility(View.VISIBLE);
            } else {
                rlMoreUnread.setVisibility(View.GONE);
            }
        });
    }

    private void scrollToFirstUnread() {
        // A running load would race with this one, so the tap is ignored until it ends.
        if (loadingOld) {
            return;
        }
        rlMoreUnread.setVisibility(View.GONE);
        // If every unread row is already listed, or nothing older exists, it scrolls straight
        // there: 50 rows with 30 unread puts position 20 at the top, and with fewer rows than
        // unread it clamps to 0.
        if (adapter.getItemCount() >= unreadCount || !hasMoreOld) {
            layoutManager.scrollToPositionWithOffset(Math.max(0, adapter.getItemCount() - unreadCount), 0);
            return;
        }
        // Loads older pages until the first unread message is among those shown.
        Message start = adapter.getItem(0).message;
        loadingOld = true;
        ConversationInfo loading = conversation;
        // One request asks for exactly the missing count: 30 unread with 20 rows fetches the 10
        // messages before the oldest row.
        OpenIMClient.getInstance().messageManager.getHistoryMessageList(new OnBase<List<Message>>() {
            @Override
            public void onError(int code, String error) {
                if (loading == conversation) {
                    loadingOld = false;
                }
            }

            @Override
            public void onSuccess(List<Message> data) {
                if (loading != conversation) {
                    return;
                }
                loadingOld = false;
                // hasMoreOld stays true only if the server returned the whole missing count,
                // measured before the new rows are inserted.
                hasMoreOld = data.size() >= unreadCount - adapter.getItemCount();
                List<UiMessage> page = new ArrayList<>();
                for (Message message : data) {
                    UiMessage uiMessage = new UiMessage(message);
                    if (message.isPersistMessage() && !messageViewModel.messageFliter(uiMessage, false)) {
                        page.add(uiMessage);
                    }
                }
                adapter.addMessagesAtHead(page);
                // After the insert the first unread row is itemCount - unreadCount, clamped to 0
                // when filtering left fewer rows than unread.
                layoutManager.scrollToPositionWithOffset(Math.max(0, adapter.getItemCount() - unreadCount), 0);
            }
        }, conversation.getConversationID(), start, unreadCount - adapter.getItemCount());
    }

    private void loadGroupInfo() {
        if (conversation == null || conversation.getConversationType() != 3) {
            return;
        }
        String groupId = conversation.getTarget();
        groupViewModel.getGroupInfo(groupId, new OnBase<List<GroupInfo>>() {
            @Override
            public void onSuccess(List<GroupInfo> data) {
                // Dropped when no group came back or the chat changed while the request ran.
                if (data == null || data.isEmpty() || conversation == null || !groupId.equals(conversation.getTarget())) {
                    return;
                }
                groupInfo = data.get(0);
                setTitle();
                showGroupNotice();
                // handlerMe runs again now that groupInfo is known, because its status checks need
                // the group's status.
                handlerMe();
            }
        });
    }

    /** The group announcement running along the top of the chat; a tap opens it. */
    private void showGroupNotice() {
        String notice = groupInfo == null ? null : groupInfo.getNotification();
        // Without a notice the scroller is stopped and the banner hidden.
        if (TextUtils.isEmpty(notice)) {
            smoothScrollLayoutH.stop();
            flNoticeContent.setVisibility(View.GONE);
            return;
        }
        flNoticeContent.setVisibility(View.VISIBLE);
        // Newlines become spaces, so the notice runs as a single line.
        smoothScrollLayoutH.setData(Collections.singletonList(notice.replace('\n', ' ')), UIUtils.dip2px(60), index -> {
            Intent intent = new Intent(getActivity(), SetGroupAnnouncementActivity.class);
            intent.putExtra("groupInfo", groupInfo);
            GroupMembersInfo me = ChatManagerHolder.getChatManager().getGroupMyInfo(groupInfo.getGroupID());
            // The announcement screen opens in manage mode for members with role level 60 or
            // above.
            intent.putExtra("manage", me != null && me.getRoleLevel() >= 60);
            StartActivityUtils.startActivity(this, intent);
        });
        smoothScrollLayoutH.start();
    }

    /**
     * Whether the logged-in user may write in this group: the input is replaced by a tip when the
     * user is no longer a member, the group was dismissed, or the group is muted and the user is
     * an ordinary member.
     */
    public void handlerMe() {
        if (conversation == null || conversation.getConversationType() != 3) {
            return;
        }
        String groupId = conversation.getTarget();
        ChatManagerHolder.getChatManager().getGroupMemberInfo(groupId, ChatManagerHolder.getChatManager().getUserId(),
                new OnBase<List<GroupMembersInfo>>() {
                    @Override
                    public void onError(int code, String error) {
                        // A failed lookup is treated as no longer being a member; isAdded keeps a
                        // detached fragment from touching its views.
                        if (isAdded()) {
                            inputPanel.disableInput("你已不在该群聊中");
                        }
                    }

                    @Override
                    public void onSuccess(List<GroupMembersInfo> data) {
                        // Ignored when the fragment is detached or the chat changed during the
                        // lookup; an empty result means the user isn't a member.
                        if (!isAdded() || conversation == null || !groupId.equals(conversation.getTarget())) {
                            return;
                        }
                        if (data == null || data.isEmpty()) {
                            inputPanel.disableInput("你已不在该群聊中");
                            return;
                        }
                        GroupMembersInfo me = data.get(0);
                        ChatManagerHolder.getChatManager().cacheGroupIdentity(groupId, me);
                        // Checked in order: status 2 shows the this_group_is_disbanded tip, then
                        // status 3 blocks only members below role level 60; while groupInfo is
                        // still null the input is enabled, and loadGroupInfo calls back here once
                        // it arrives.
                        if (groupInfo != null && groupInfo.getStatus() == 2) {
                            inputPanel.disableInput(UIUtils.getString(R.string.this_group_is_disbanded));
                        } else if (groupInfo != null && groupInfo.getStatus() == 3 && me.getRoleLevel() < 60) {
                            inputPanel.disableInput("全员禁言中");
                        } else {
                            inputPanel.enableInput();
                        }
                    }
                });
    }

    /** Shows the chat's name in the host's title bar; a group also shows its member count. */
    public void setTitle() {
        if (conversation == null || !(getActivity() instanceof ConversationActivity)) {
            return;
        }
        ConversationActivity activity = (ConversationActivity) getActivity();
        if (conversation.getConversationType() == 3) {
            // A loaded group shows its name with the member count, so a group of 12 gets "(12)";
            // before that the passed title is used, then the conversation's show name.
            if (groupInfo != null) {
                activity.setTitle(groupInfo.getGroupName(), "(" + groupInfo.getMemberCount() + ")");
            } else if (!TextUtils.isEmpty(title)) {
                activity.setTitle(title);
            } else {
                activity.setTitle(conversation.getShowName());
            }
        } else {
            // A private chat prefers IMUtil's name for the target and falls back to the passed
            // title when that name is empty.
            String name = IMUtil.getShowName(conversation.getTarget(), conversation.getShowName());
            activity.setTitle(TextUtils.isEmpty(name) ? title : name);
        }
    }

    /** The other user's profile from the app server: it decides the private-chat rules. */
    public void setUserViewInfo(UserViewInfo userViewInfo, int isNewStranger) {
        messageViewModel.setUserViewInfo(userViewInfo, isNewStranger);
    }

    /** Forgets the chat shown, before another one is set up (its draft is kept). */
    public void clearData(boolean clear) {
        if (inputPanel != null) {
            inputPanel.onDestroy();
        }
        // The clear flag decides whether the rows and the multi-select mode are dropped as well.
        if (adapter != null && clear) {
            adapter.setMode(ConversationMessageAdapter.MODE_NORMAL);
            adapter.clear();
        }
        conversation = null;
        groupInfo = null;
        // Reset so the next setupConversation starts with a fresh history state and no unread
        // jump.
        hasMoreOld = true;
        unreadCount = 0;
        // The views are touched only when rlMoreUnread is bound, since this may run before the
        // view exists.
        if (rlMoreUnread != null) {
            rlMoreUnread.setVisibility(View.GONE);
            llMultiContent.setVisibility(View.GONE);
            flNoticeContent.setVisibility(View.GONE);
        }
    }

    public ConversationInfo getConversation() {
        return conversation;
    }

    public GroupInfo getGroupInfo() {
        return groupInfo;
    }

    public MessageViewModel getMessageViewModel() {
        return messageViewModel;
    }

    /** Whether the loading dialog is showing. */
    public boolean dialogShowIng() {
        MyDialogManager manager = MyDialogManager.getManager();
        return manager.getLoadingDialog() != null && manager.getLoadingDialog().isShowing();
    }

    public void scrollToBottom() {
        if (adapter != null && adapter.getItemCount() > 0) {
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    public void hideKeyBoard() {
        if (inputPanel != null) {
            KeyBoardUtils.hideInput(getContext(), inputPanel.editText);
        }
    }

    public void refreshExpressionList() {
        if (inputPanel != null) {
            inputPanel.refreshDiyExpression();
        }
    }

    public void inputPanelDestroy() {
        if (inputPanel != null) {
            inputPanel.onDestroy();
        }
    }

    /** Back leaves the multi-select mode, then closes an open input panel; false otherwise. */
    public boolean onBackPressed() {
        // Leaving multi-select takes priority; otherwise the input panel decides whether back was
        // consumed.
        if (adapter != null && adapter.getMode() == ConversationMessageAdapter.MODE_CHECKABLE) {
            exitMultiMessageMode();
            return true;
        }
        return inputPanel != null && inputPanel.onBackPressed();
    }

    void onViewClicked(View view) {
        int id = view.getId();
        // The unread bar jumps to the first unread row; the forward bar, its text and its icon all
        // forward the checked messages, and with none checked they just leave multi-select.
        if (id == R.id.rl_more_unread) {
            scrollToFirstUnread();
        } else if (id == R.id.ll_multi_content || id == R.id.tv_multi_des || id == R.id.iv_multi_icon) {
            List<Message> messages = new ArrayList<>();
            for (UiMessage uiMessage : adapter.getCheckedMessages()) {
                messages.add(uiMessage.message);
            }
            if (messages.isEmpty()) {
                exitMultiMessageMode();
            } else {
                forward(messages);
            }
        }
    }

    /** Opens the forward screen for the messages. */
    public void forward(List<Message> messages) {
        Intent intent = new Intent(getActivity(), ForwardActivity2.class);
        // Copied into an ArrayList because putParcelableArrayListExtra takes that type.
        intent.putParcelableArrayListExtra("messages", new ArrayList<>(messages));
        StartActivityUtils.startActivity(this, intent);
    }

    /** Starts the multi-select mode with the message checked. */
    public void toggleMultiMessageMode(UiMessage first) {
        inputPanel.collapse();
        // Checked before the mode switch, so the flag is already set when the adapter starts
        // showing check marks.
        first.isChecked = true;
        adapter.setMode(ConversationMessageAdapter.MODE_CHECKABLE);
        inputPanel.setVisibility(View.GONE);
        llMultiContent.setVisibility(View.VISIBLE);
    }

    private void exitMultiMessageMode() {
        adapter.setMode(ConversationMessageAdapter.MODE_NORMAL);
        llMultiContent.setVisibility(View.GONE);
        inputPanel.setVisibility(View.VISIBLE);
    }

    /** A message was checked or unchecked in the multi-select mode. */
    public void onCheckedMessagesChanged() {
        // The forward bar is dimmed to half opacity while nothing is checked.
        llMultiContent.setAlpha(adapter.getCheckedMessages().isEmpty() ? 0.5f : 1f);
    }

    public void deleteMessage(UiMessage uiMessage) {
        // Deleted through the view model and also removed from the list directly.
        messageViewModel.deleteMessage(uiMessage.message);
        adapter.removeMessage(uiMessage.message);
    }

    /** Typing "@" in a group: picks the member to mention. */
    public void pickMentionMember() {
        // Needs the loaded group info; before loadGroupInfo answers, this does nothing.
        if (groupInfo == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), GroupMemberListActivity.class);
        intent.putExtra("groupInfo", groupInfo);
        intent.putExtra("conversationInfo", conversation);
        intent.putExtra("pick", true);
        // The pick comes back through onActivityResult with the userId and nickname extras.
        StartActivityUtils.startActivityForResult(this, intent, ConversationInputPanel.REQUEST_PICK_MENTION);
    }

    /**
     * The long-press menu of a message: the row's @MessageContextMenuItem methods that its
     * contextMenuItemFilter keeps, highest priority first.
     */
    public void showMessageContextMenu(MessageContentViewHolder holder, View itemView, UiMessage uiMessage) {
        List<Method> items = new ArrayList<>();
        // getMethods lists public methods including inherited ones, so menu items declared on a
        // base view holder class count as well.
        for (Method method : holder.getClass().getMethods()) {
            MessageContextMenuItem item = method.getAnnotation(MessageContextMenuItem.class);
            // A true result from contextMenuItemFilter hides that item for this message.
            if (item != null && !holder.contextMenuItemFilter(uiMessage, item.tag())) {
                items.add(method);
            }
        }
        if (items.isEmpty()) {
            return;
        }
        // Sorted by priority descending: items with priorities 10 and 5 list the 10 one first.
        Collections.sort(items, (a, b) -> b.getAnnotation(MessageContextMenuItem.class).priority()
                - a.getAnnotation(MessageContextMenuItem.class).priority());
        String[] titles = new String[items.size()];
        for (int i = 0; i < items.size(); i++) {
            MessageContextMenuItem item = items.get(i).getAnnotation(MessageContextMenuItem.class);
            // A non-empty literal title wins; an empty one falls back to the string resource
            // titleResId.
            titles[i] = !TextUtils.isEmpty(item.title()) ? item.title() : getString(item.titleResId());
        }
        inputPanel.collapse();
        new XPopup.Builder(getActivity())
                .isViewMode(true)
                .watchView(itemView)
                .hasShadowBg(false)
                .dismissOnTouchOutside(true)
                .asAttachList(titles, null, (position, text) -> {
                    try {
                        // Each item method is called with the row view and the message, in that
                        // order; a ReflectiveOperationException is rethrown as an unchecked
                        // IllegalStateException.
                        items.get(position).invoke(holder, itemView, uiMessage);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException("menu item " + text + " failed", e);
                    }
                }, R.layout.xpopup_attach_conversation_list, R.layout.view_conversation_top_popup)
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A mention pick is consumed here, and only a successful one with data adds the mention.
        if (requestCode == ConversationInputPanel.REQUEST_PICK_MENTION) {
            if (resultCode == android.app.Activity.RESULT_OK && data != null) {
                inputPanel.addMention(data.getStringExtra("userId"), data.getStringExtra("nickname"));
            }
            return;
        }
        // Any other result is offered to the input panel first and reaches super only if the panel
        // doesn't handle it.
        if (!inputPanel.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back to the chat clears its unread state, covering messages that arrived while
        // paused.
        if (conversation != null) {
            conversationViewModel.clearUnreadStatus(conversation);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Audio playback stops when the screen leaves the foreground.
        messageViewModel.stopPlayAudio();
    }

    @Override
    public void onDestroyView() {
        // Drops the pending title reset and stops the banner with the view; observing goes false,
        // so a recreated view registers its observers again, the old ones having ended with the
        // old view lifecycle.
        recyclerView.removeCallbacks(typingEnd);
        smoothScrollLayoutH.stop();
        observing = false;
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReplyEvent(ReplyEvent event) {
        // An event with a null message is passed on too; one for another chat is ignored.
        if (inputPanel != null && (event.message == null || isOfThisConversation(event.message))) {
            inputPanel.setReplyMessage(event.message);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoadingEvent(LoadingEvent event) {
        // Type 1 shows the loading dialog; any other type closes it.
        if (event.type == 1) {
            showDialog();
        } else {
            closeDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRedPackStatusEvent(RedPackStatusEvent event) {
        if (adapter == null) {
            return;
        }
        // A position inside the list redraws that row; any other value, such as a negative one,
        // redraws the whole list.
        if (event.position >= 0 && event.position < adapter.getItemCount()) {
            adapter.notifyItemChanged(event.position);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onForwardMultiEvent(ForwardMultiEvent event) {
        // A finished multi-forward leaves the multi-select mode if it is still on.
        if (adapter != null && adapter.getMode() == ConversationMessageAdapter.MODE_CHECKABLE) {
            exitMultiMessageMode();
        }
    }
}
