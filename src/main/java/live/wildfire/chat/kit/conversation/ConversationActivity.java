/*
 * Runs a chat screen. It works out which conversation to show from intent extras, from imId or
 * groupId parameters, or from a deep-link URI, then loads the full record through the app-scope
 * ConversationViewModel and hands it to a ConversationFragment added in afterViews. The fragment's
 * onAfterViews callback starts the first load, and onNewIntent reloads after clearing the
 * fragment. Type 1 targets then fetch a user homepage profile that drives the follow button, and
 * type 3 targets fetch a live-room status that drives the live-room entry. EventBus subscribers
 * and a friend-update listener refresh the profile, follow state and title, and swipe-state
 * callbacks switch the window background.
 */
package live.wildfire.chat.kit.conversation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import butterknife.BindView;
import butterknife.OnClick;

import com.billy.android.swipe.SmartSwipeWrapper;
import com.billy.android.swipe.SwipeConsumer;
import com.billy.android.swipe.listener.SwipeListener;
import com.yalantis.ucrop.util.StartActivityUtils;

import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.listener.g1;
import io.openim.android.sdk.models.ConversationInfo;
import io.openim.android.sdk.models.UserInfo;

import java.util.HashMap;
import java.util.Map;

import live.feiqiu.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.BaseApp;
import live.renren.top.app.Config;
import live.renren.top.app.base.FragmentBase;
import live.renren.top.app.base.RRActivity;
import live.renren.top.app.im.IMUtil;
import live.renren.top.kit.bean.FollowData;
import live.renren.top.kit.bean.FriendChangeData;
import live.renren.top.kit.bean.GroupLiveRoomInfo;
import live.renren.top.kit.bean.SocketMessageData;
import live.renren.top.kit.bean.UserViewInfo;
import live.renren.top.kit.events.FollowStatusEvent;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.EventBusUtil;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.utils.LogUtils;
import live.renren.top.kit.utils.SPUtil;
import live.renren.top.kit.utils.TextViewUtil;
import live.renren.top.kit.widgets.ConcernTextView;
import live.wildfire.chat.kit.WfcNotificationManager;
import live.wildfire.chat.kit.WfcUIKit;
import live.wildfire.chat.kit.bean.NormalConcernData;
import live.wildfirechat.remote.ChatManager;
import live.wildfirechat.remote.OnFriendUpdateListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConversationActivity extends RRActivity implements View.OnClickListener, SwipeListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.titleEndView)
    View titleEndView;
    @BindView(R.id.tv_function)
    TextView tvFunction;
    /**
     * Created and added in afterViews; most methods below call it without a null check, so they
     * rely on afterViews having run first.
     */
    private ConversationFragment conversationFragment;
    /**
     * Starts as the record built from the intent, then is replaced by the record returned from
     * getConversationInfo; if that returns null the screen finishes.
     */
    private ConversationInfo conversation;
    /**
     * Makes the onAfterViews callback handle the launch intent only once; later intents arrive
     * through onNewIntent instead.
     */
    private boolean isInitialized = false;
    /**
     * Read from the "news_status" extra after each load, set back to 0 when a matching follow
     * change arrives, and passed to the fragment together with the profile.
     */
    int isNewStranger = 0;//1 陌生人消息
    /**
     * Set from the process-wide ON_STOP observer registered in afterViews and never reset in this
     * class.
     */
    boolean appHaveBackground = false;//app有切离后台的记录
    /**
     * Filled by the NormalConcernData callback; when true, setConcernShow skips the hasConcernBtn
     * check and looks only at follow status and the user's own id.
     */
    private boolean privateOpen = false;

    /**
     * Last swipe state accepted by onSwipeStateChanged; 0, also the default, picks the solid
     * background and any other value the transparent one.
     */
    private float swipeState;
    /**
     * Held so onDestroy can remove this exact observer; the process lifecycle outlives the
     * activity, so the observer would otherwise stay registered.
     */
    private LifecycleObserver appLifecycleObserver;

    /**
     * Last title applied; setTitle skips empty or unchanged values, so it starts empty.
     */
    String titleText = "";
    /**
     * Time of the last accepted click in onClick; the starting 0 lets the first click through.
     */
    long lastClickTime = 0;

    @Override
    public int getViewId() {
        return R.layout.fragment_conversation;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (conversationFragment != null) {
            conversationFragment.clearData(true);
        }
        initConversation(intent, false);
    }

    /**
     * Wraps a conversation type and target into a ConversationInfo with no message to focus.
     */
    public static Intent buildIntent(Context context, int conversationType, String target) {
        return buildIntent(context, new ConversationInfo(conversationType, target), null);
    }

    public static Intent buildIntent(Context context, ConversationInfo conversation) {
        return buildIntent(context, conversation, null);
    }

    /**
     * The "conversation" and "toFocusMessageId" extras are read back by initConversation.
     * REORDER_TO_FRONT brings an existing instance forward, and that instance then gets
     * onNewIntent rather than a new creation.
     */
    public static Intent buildIntent(Context context, ConversationInfo conversation, String focusMessageId) {
        Intent intent = new Intent(context, ConversationActivity.class);
        intent.putExtra("conversation", conversation);
        intent.putExtra("toFocusMessageId", focusMessageId);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        return intent;
    }

    /**
     * Same extras as buildIntent but no flags, so the default launch behaviour applies.
     */
    public static Intent buildConversationIntentAnother(Context context, ConversationInfo conversation, String focusMessageId) {
        Intent intent = new Intent(context, ConversationActivity.class);
        intent.putExtra("conversation", conversation);
        intent.putExtra("toFocusMessageId", focusMessageId);
        return intent;
    }


    protected boolean needHideInput() {
        return false;
    }


    /**
     * Only single chats (type 1) whose target equals the event's user ID are affected; the
     * fragment's conversation gets the new show name and the title is updated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userRemarkEvent(UserInfo userInfo) {
        if (userInfo != null) {
            if (conversation.getConversationType() == 1) {
                if (conversation.getTarget().equals(userInfo.getUserID())) {
                    conversationFragment.conversation.setShowName(userInfo.getShowName());
                    setTitle(userInfo.getShowName());
                }
            }
        }
    }


    @Override
    public void afterViews() {
        if (!checkLogin()) finish();
        tv_concern.setStyle(1);
        tvFunction.setOnClickListener(this);
        liveRoom_LL.setOnClickListener(this);
        // The fragment is added under the tag "content"; commit() runs asynchronously, so its
        // views exist only later, which is why conversation setup waits for onAfterViews.
        conversationFragment = new ConversationFragment();
        this.getSupportFragmentManager().beginTransaction().add(R.id.containerFrameLayout, conversationFragment, "content").commit();
        TextViewUtil.registHandleTextViewEllipsis(tvTitle);
        // Removed again in onDestroy.
        ChatManager.Instance().addFriendUpdateListener(onFriendUpdateListener);
        conversationFragment.setOnLoadListener(new FragmentBase.onLoadListener() {
            @Override
            public void onAfterViews() {
                if (!isInitialized) {
                    final Intent intent = getIntent();
                    initConversation(intent, true);
                    isInitialized = true;
                }
            }

            @Override
            public void onSuperViews() {
            }
        });

        tv_back.setOnClickListener(this);

        // APP处于后台
        ProcessLifecycleOwner.get().getLifecycle().addObserver(appLifecycleObserver = new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            public void onForeground() {

            }

            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            public void onBackground() {
                appHaveBackground = true;
            }

        });

    }

    /**
     * Sources are tried in order: the parcelable "conversation" extra, then the imId parameter,
     * then groupId, then the URI's id and type query parameters. Chatting with one's own imId
     * shows a toast and finishes. Example: no extras and a URI with id=abc and type=3 gives
     * ConversationInfo(3, "abc").
     */
    void initConversation(Intent intent, boolean first) {
        conversation = intent.getParcelableExtra("conversation");
        if (conversation == null) {
            String userId = getStringParam("imId");
            String groupId = getStringParam("groupId");
            if (!TextUtils.isEmpty(userId)) {
                if (userId.equals(SPUtil.getImId())) {
                    toast(UIUtils.getString(R.string.cant_chat_with_yourself));
                    finish();
                    return;
                }
                conversation = new ConversationInfo(1, userId);
            } else if (!TextUtils.isEmpty(groupId)) {
                conversation = new ConversationInfo(3, groupId);
            }
        }

        Uri uri = intent.getData();
        // The URI is only consulted when the extras produced nothing.
        if (conversation == null && uri != null) {
            String id = uri.getQueryParameter("id");
            String type = uri.getQueryParameter("type");
            if (CommonUtils.StringNotNull(id, type))
                conversation = new ConversationInfo(Integer.parseInt(type), id);
        }

        // These extras are read before the asynchronous lookup so the callback can use them.
        String initialFocusedMessageId = intent.getStringExtra("toFocusMessageId");

        Intent intent1 = intent;

        int unreadMessage = intent.getIntExtra("unreadMessage", 0);

        ConversationViewModel conversationViewModel = WfcUIKit.getAppScopeViewModel(ConversationViewModel.class);
        // conversation must be non-null at this point. On error the screen closes; on success the
        // returned record replaces conversation.
        conversationViewModel.getConversationInfo(conversation.getTarget(), conversation.getConversationType(), new OnBase<ConversationInfo>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                g1.a(this, errorCode, errorMsg);
                finish();
            }

            @Override
            public void onSuccess(ConversationInfo data) {
                g1.b(this, data);
                conversation = data;
                // A null record or an empty conversation ID also closes the screen.
                if (conversation == null || TextUtils.isEmpty(conversation.getConversationID())) {
                    finish();
                } else {
                    LogUtils.e("conversationActitity", "goto  clearUnreadStatus");
                    // Unread status is cleared before the fragment is set up.
                    conversationViewModel.clearUnreadStatus(conversation);
                    // Only the first load passes the conversationTitle extra; reloads from
                    // onNewIntent pass null.
                    if (first) {
                        Intent intent2 = intent;
                        String titleStr = intent2.getStringExtra("conversationTitle");

                        conversationFragment.setupConversation(conversation, titleStr, initialFocusedMessageId, unreadMessage);

                    } else {
                        conversationFragment.setupConversation(conversation, null, initialFocusedMessageId, unreadMessage);
                    }

                    isNewStranger = intent1.getIntExtra("news_status", 0);
                    //默认隐藏按钮
                    tv_concern.setVisibility(View.GONE);
                    liveRoom_LL.setVisibility(View.GONE);

                    if (conversation.getConversationType() == 1) {
                        getUserInfo();
                    } else if (conversation.getConversationType() == 3) {
                        getGroupInfo();
                    }
                }
            }

        });
    }

    /**
     * Admin targets call setVisibility(false), which hides the function button and shows
     * titleEndView, and no profile is fetched. Other single-chat targets show the function button
     * and request the homepage with im_uid and data_type "2".
     */
    private void getUserInfo() {
        if (IMUtil.isAdmin(conversation.getTarget())) {
            setVisibility(false);
            return;
        }

        if (conversation.getConversationType() != 1 || IMUtil.isAdmin(conversation.getTarget())) {
            return;
        }
        tvFunction.setVisibility(View.VISIBLE);

        Map map = new HashMap();
        if (TextUtils.isEmpty(conversation.getTarget())) {
            return;
        }
        if (!IMUtil.isAdmin(conversation.getTarget())) {
            map.put("im_uid", conversation.getTarget());
            map.put("data_type", "2");
            AppService.Instance().commonGetRequest(AppService.URL_getUserHomepage, map, new AppService.CommonCallback() {
                @Override
                public void onUiSuccess(Object object) {
                    // The parsed profile goes into the userInfo field, which concern,
                    // setConcernShow, reserveFollowStatus and getUserViewInfo all read.
                    userInfo = HandlerJsonUtils.handlerJson(object.toString(), UserViewInfo.class);
                    tv_concern.setLookStatus(userInfo.getFollow_status());
                    tv_concern.setRoomId(userInfo.getChatroom_id(), userInfo.isOpen());
                    // The button stays hidden until NormalConcernData answers; a null answer
                    // leaves it hidden.
                    tv_concern.setVisibility(View.GONE);
                    NormalConcernData.getNormalConcern(open -> {
                        if (open != null) {
                            privateOpen = open;
                            setConcernShow(userInfo.getFollow_status());
                        }
                    });
                    conversationFragment.setUserViewInfo(userInfo, isNewStranger);
                    closeDialog();
                }

                @Override
                public void onUiFailure(int code, String msg) {
                    closeDialog();
                }
            });
        }
    }

    /**
     * Any friend request update refetches the profile, whatever imId it carries.
     */
    OnFriendUpdateListener onFriendUpdateListener = new OnFriendUpdateListener() {
        @Override
        public void onFriendRequestUpdate(String imId) {

            getUserInfo();
        }
    };

    /**
     * 处理关注状态切换的消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reserveFollowStatus(FollowStatusEvent event) {
        // Applies only when the event's user_id matches the loaded profile; the match uses the
        // profile's user ID, not the IM target.
        if (event != null && userInfo != null && CommonUtils.StringNotNull(event.user_id) && event.user_id.equals(userInfo.getUser_id())) {
            userInfo.setFollow_status(event.follow_status);
            userInfo.setFans_num(event.follow_num);
            tv_concern.setLookStatus(event.follow_status);
            tv_concern.setRoomId(userInfo.getChatroom_id(), userInfo.isOpen());
            setConcernShow(event.follow_status);
            isNewStranger = 0;
            conversationFragment.setUserViewInfo(userInfo, isNewStranger);
            // Follow status 3 leaves the title alone; any other status sets it to the nickname as
            // processed by CommHandleNikeName.
            if (event.follow_status != 3) {
                conversationFragment.conversation.setShowName(userInfo.getUser_nickname());
                setTitle(CommonUtils.CommHandleNikeName(userInfo.getUser_nickname()));
            }
        }
    }

    public ConversationFragment getConversationFragment() {
        return conversationFragment;
    }

    public int getNewStranger() {
        return isNewStranger;
    }

    public UserViewInfo getUserViewInfo() {
        return userInfo;
    }

    /**
     * Requests the room status with group_id. On success the info is stored and shown; on failure
     * the live-room entry is hidden.
     */
    private void getGroupInfo() {
        if (conversation == null || conversation.getConversationType() != 3)
            return;
        Map map = new HashMap();
        if (TextUtils.isEmpty(conversation.getTarget()))
            return;
        map.put("group_id", conversation.getTarget());
        AppService.Instance().commonGetRequest(Config.OPENIM_ZB + AppService.URL_ROOM_STATUS, map, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object object) {
                GroupLiveRoomInfo roomInfo = HandlerJsonUtils.handlerJson(object.toString(), GroupLiveRoomInfo.class);
                closeDialog();
                setGroupLiveRoomInfoView(roomInfo);
            }

            @Override
            public void onUiFailure(int code, String msg) {
                closeDialog();
                liveRoom_LL.setVisibility(View.GONE);
            }
        });
    }

    GroupLiveRoomInfo groupLiveRoomInfo;

    @BindView(R.id.liveRoom_LL)
    LinearLayout liveRoom_LL;
    @BindView(R.id.num_TV)
    TextView num_TV;

    void setGroupLiveRoomInfoView(GroupLiveRoomInfo roomInfo) {
        if (roomInfo == null)
            return;
        groupLiveRoomInfo = roomInfo;
        // Only status 2 shows the live-room entry; any other status hides it.
        if (roomInfo.getStatus() == 2)
            liveRoom_LL.setVisibility(View.VISIBLE);
        else
            liveRoom_LL.setVisibility(View.GONE);
    }


    @Override
    public void onBackPressed() {
        // The fragment handles back first, and the activity closes only when the fragment returns
        // false.
        boolean handled = conversationFragment.onBackPressed();
        if (!handled) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isStatusBar=false;
        noTouchKeyboard = true;
        // Registers this activity as a listener on each non-null consumer of swipeWrapper, so
        // onSwipeStateChanged can drive the background.
        if (swipeWrapper != null && CommonUtils.ListNotNull(swipeWrapper.getAllConsumers()))
            for (SwipeConsumer consumer : swipeWrapper.getAllConsumers())
                if (consumer != null)
                    consumer.addListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the background that matches the last swipe state; for example, state 0 gives
        // color_bg_2.
        setViewPerch(swipeState == 0 ? false : true);
        if (conversationFragment != null) {
            conversationFragment.refreshExpressionList();
        }
        // Chat notifications are cleared whenever the screen becomes visible.
        WfcNotificationManager.getInstance().clearChatNotification(this.getContext());
    }

    @Override
    public void onPause() {
        super.onPause();
        View currentFocus = getCurrentFocus();
        // Focus is taken off an EditText when the screen pauses.
        if (currentFocus instanceof EditText) {
            currentFocus.clearFocus();
        }
    }

    @Override
    public void onDestroy() {
        // The friend listener and the process observer are removed before super.onDestroy.
        ChatManager.Instance().removeFriendUpdateListener(onFriendUpdateListener);
        if (appLifecycleObserver != null) {
            ProcessLifecycleOwner.get().getLifecycle().removeObserver(appLifecycleObserver);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void friendChangeNotify(FriendChangeData friendChangeData) {
        //更新用户信息
        if (friendChangeData != null) {
            // Only a single chat whose target equals the changed friend's im_uid triggers a
            // refetch.
            if (conversation != null && conversation.getConversationType() == 1 && conversation.getTarget().equals(friendChangeData.getIm_uid())) {
                getUserInfo();
            }
        }

    }

    @Override
    public void finish() {
        super.finish();
        // The fragment's input panel is torn down after super.finish.
        if (conversationFragment != null) {
            conversationFragment.inputPanelDestroy();
        }
    }

    /**
     * true gives a transparent decor background while a swipe is in progress; false gives
     * color_bg_2.
     */
    private void setViewPerch(boolean b) {
        int color;
        color = b ? R.color.transparent : R.color.color_bg_2;
        ViewGroup decorView = (ViewGroup) ConversationActivity.this.getWindow().getDecorView();
        decorView.setBackgroundColor(getResources().getColor(color));
        setBlackText();
    }

    @Override
    public void onClick(View view) {
        // Debounce: a click is accepted only when more than 1000 ms have passed since the last
        // accepted one. Example: clicks at T, T+800 and T+1500 ms; T+800 is dropped without
        // updating lastClickTime, and T+1500 is accepted because its interval is 1500.
        long tempSystemTime = System.currentTimeMillis();
        long intervalSystemTime = tempSystemTime - lastClickTime;
        if (intervalSystemTime > 1000) {
            lastClickTime = tempSystemTime;
        } else {
            return;
        }
        if (conversationFragment != null) {
            conversationFragment.hideKeyBoard();
        }
        // Posting with a 0 ms delay makes the dispatch run on a later main-loop turn, after the
        // keyboard hide request.
        BaseApp.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                int i = view.getId();
                if (i == R.id.tv_back) {
                    if (conversationFragment == null) {
                        finish();
                    }
                    boolean handled = conversationFragment.onBackPressed();
                    if (!handled) {
                        finish();
                    }

                } else if (i == R.id.tv_function) {
                    showConversationInfo();

                } else if (i == R.id.liveRoom_LL) {
                    // A known room id opens the live room; otherwise the room status is fetched
                    // again.
                    if (groupLiveRoomInfo != null && !TextUtils.isEmpty(groupLiveRoomInfo.getChatroom_id())) {
                        gotoLiveRoom(groupLiveRoomInfo.getChatroom_id());
                    } else {
                        getGroupInfo();
                    }
                }
            }

        }, 0);
    }

    private void showConversationInfo() {
        Intent intent = new Intent(this, ConversationInfoActivity.class);
        // The current conversation is passed under the key "conversationInfo".
        intent.putExtra("conversationInfo", conversation);
        StartActivityUtils.startActivity(this, intent);
    }

    @BindView(R.id.tv_back)
    TextView tv_back;
    @BindView(R.id.tv_concern)
    ConcernTextView tv_concern;


    public void setTitle(String title) {
        // Skips the update when the view is not bound or the title is empty or unchanged;
        // requestLayout re-measures the title after its text changes.
        if (tvTitle != null && !TextUtils.isEmpty(title) && !title.equals(titleText)) {
            titleText = title;
            tvTitle.setText(title);
            tvTitle.requestLayout();
        }
    }

    public void setTitle(String title, String id) {
        // num_TV is set to id even when the title is unchanged, but only when both views are
        // bound.
        if (tvTitle != null && num_TV != null) {
            num_TV.setText(id);
            setTitle(title);
        }
    }

    public void setVisibility(boolean b) {
        // The function button and titleEndView are shown alternately; true shows the button and
        // hides the end view.
        if (tvFunction != null) {
            tvFunction.setVisibility(b ? View.VISIBLE : View.GONE);
            if (titleEndView != null) {
                titleEndView.setVisibility(b ? View.GONE : View.VISIBLE);
            }
        }
    }

    @OnClick(R.id.tv_back)
    void tv_back() {
        finish();
    }


    UserViewInfo userInfo;

    @OnClick(R.id.tv_concern)
    void tv_concern() {
        // isFastClick drops repeated taps.
        if (CommonUtils.isFastClick()) return;
        concern();
    }

    /**
     * Toggles following. A status of 1 or 3 sends type 0 and any other status sends type 1; for
     * example, status 2 sends type 1. The button shows look status -1 while the request is pending
     * and returns to the old status when the server reports false or the request fails.
     */
    private void concern() {
        if (userInfo == null)
            return;
        int followedStatus = userInfo.getFollow_status();
        int follow = followedStatus == 1 || followedStatus == 3 ? 0 : 1;
        if (tv_concern == null)
            return;
        tv_concern.setLookStatus(-1);

        Map map = new HashMap();
        map.put("user_id", userInfo.getUser_id());
        map.put("im-uid", OpenIMClient.getInstance().getLoginUserID());
        map.put("type", follow);
        AppService.Instance().commonPatchRequest(Config.OPENIM_ZB + AppService.USER_FOLLOW, map, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object object) {
                FollowData data = HandlerJsonUtils.handlerJson(object.toString(), FollowData.class);
                if (data.isStatus()) {
                    // The result is applied only while the button's look status differs from the
                    // requested type.
                    if (follow != tv_concern.getLook_status()) {
                        tv_concern.setLookStatus(data.getFollow_status());
                        tv_concern.setRoomId(userInfo.getChatroom_id(), userInfo.isOpen());
                        tv_concern.setVisibility(View.GONE);
                        userInfo.setFollow_status(data.getFollow_status());
                        userInfo.setFans_num(data.getFollow_num());
                        if (follow == 1) {
                            toast(UIUtils.getString(R.string.concern_success));
                            tv_concern.setVisibility(View.GONE);
                        } else
                            toast(UIUtils.getString(R.string.concern_canceled));
                        // Posts the change to other subscribers, including reserveFollowStatus in
                        // this class when it is registered.
                        EventBusUtil.post(new FollowStatusEvent(userInfo.getUser_id(), userInfo.getFollow_status(), data.getFollow_num()));
                    }
                } else {
                    tv_concern.setLookStatus(followedStatus);
                }
            }

            @Override
            public void onUiFailure(int code, String msg) {
                toast(msg);
                tv_concern.setLookStatus(followedStatus);
            }
        });
    }

    private void setConcernShow(int isFollow) {
        // The button is hidden when privateOpen is false and hasConcernBtn returns false.
        // Otherwise it is shown only for follow status 0 or 2 and only when the profile is not the
        // logged-in user. The first check reads the stored status, the second the argument.
        if (!privateOpen && !CommonUtils.hasConcernBtn(userInfo.getFollow_status(), userInfo.getChatroom_id(), userInfo.getHigh_account(), userInfo.getOperate_account())) {
            tv_concern.setVisibility(View.GONE);
        } else {
            if ((isFollow == 0 || isFollow == 2) && !userInfo.getUser_id().equals(SPUtil.getUserId())) {
                tv_concern.setVisibility(View.VISIBLE);
            } else {
                tv_concern.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void connectSuccess(SocketMessageData event) {

        if (event != null) {
            // Each socket message refetches the profile while logged in.
            if (isLogin()) getUserInfo();
        }
    }

    // wrapper start

    @Override
    public void onConsumerAttachedToWrapper(SmartSwipeWrapper wrapper, SwipeConsumer consumer) {

    }

    @Override
    public void onConsumerDetachedFromWrapper(SmartSwipeWrapper wrapper, SwipeConsumer consumer) {

    }

    @Override
    public void onSwipeStart(SmartSwipeWrapper wrapper, SwipeConsumer consumer, int direction) {

    }

    @Override
    public void onSwipeStateChanged(SmartSwipeWrapper wrapper, SwipeConsumer consumer, int state, int direction, float progress) {
        // States above 1 and a progress of 1 are ignored, so only states 0 and 1 change the
        // background. Example: state 1 at progress 0.4 gives transparent; state 0 gives
        // color_bg_2.
        if (state > 1 || progress == 1) return;
        swipeState = state;
        setViewPerch(swipeState == 0 ? false : true);
    }

    @Override
    public void onSwipeProcess(SmartSwipeWrapper wrapper, SwipeConsumer consumer, int direction, boolean settling, float progress) {

    }

    @Override
    public void onSwipeRelease(SmartSwipeWrapper wrapper, SwipeConsumer consumer, int direction, float progress, float xVelocity, float yVelocity) {

    }

    @Override
    public void onSwipeOpened(SmartSwipeWrapper wrapper, SwipeConsumer consumer, int direction) {

    }

    @Override
    public void onSwipeClosed(SmartSwipeWrapper wrapper, SwipeConsumer consumer, int direction) {

    }
}
