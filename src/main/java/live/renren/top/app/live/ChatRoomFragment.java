/*
 * Runs a live room's chat panel, its message input and the side entries around it. Socket chat
 * messages arrive as EventBus events and are filtered by room and by shield settings. They are
 * then either added to list, which backs the RecyclerView adapter, or buffered in tempList while
 * the reader is scrolled up, in landscape or typing. Join notices share one trailing row and
 * rotate through loopList. Setup runs in order: afterViews binds the adapter and reads the
 * arguments, then initViewData stores the room data, and joinChatRoom loads blacklist and history
 * before the enter-chat packet goes out one second later.
 */
package live.renren.top.app.live;

import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.billy.android.swipe.SmartSwipeWrapper;
import com.billy.android.swipe.SwipeConsumer;
import com.billy.android.swipe.listener.SwipeListener;
import com.effective.android.panel.PanelSwitchHelper;
import com.effective.android.panel.interfaces.ContentScrollMeasurer;
import com.effective.android.panel.interfaces.listener.OnPanelChangeListener;
import com.effective.android.panel.view.panel.IPanelView;
import com.effective.android.panel.view.panel.PanelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.BaseApp;
import live.renren.top.app.Config;
import live.renren.top.app.MyApp;
import live.renren.top.app.adapter.ChatMsgFailAdapter;
import live.renren.top.app.adapter.ChatMsgGiftAdapter;
import live.renren.top.app.adapter.ChatMsgMeAdapter;
import live.renren.top.app.adapter.ChatMsgNormalAdapter;
import live.renren.top.app.adapter.ChatMsgOtherAdapter;
import live.renren.top.app.adapter.RebootMsgAdapter;
import live.renren.top.app.base.PageBaseFragment;
import live.renren.top.app.present.ChatRoomPresent;
import live.renren.top.app.present.socket.SocketPresent;
import live.renren.top.app.sendgift.SendGiftFragment;
import live.renren.top.app.sendgift.bean.ReceiveGiftData;
import live.renren.top.app.sendgift.bean.SendGiftFinish;
import live.renren.top.app.sendgift.bean.TaskCompleteData;
import live.renren.top.app.sendgift.bean.WearBadgeData;
import live.renren.top.app.sendgift.mydialog.SendGiftDialog;
import live.renren.top.app.utils.UserInfoUtils;
import live.renren.top.app.view.IChatRoom;
import live.renren.top.kit.base.MyDialogManager;
import live.renren.top.kit.bean.AnchorDataForLive;
import live.renren.top.kit.bean.AnchorGroup;
import live.renren.top.kit.bean.AnchorGroupQRDialogData;
import live.renren.top.kit.bean.BackInputDialogData;
import live.renren.top.kit.bean.BlackListItemData;
import live.renren.top.kit.bean.ChatRecord;
import live.renren.top.kit.bean.ChatRoomData;
import live.renren.top.kit.bean.CustomerInfo;
import live.renren.top.kit.bean.DanMuInteractDialogData;
import live.renren.top.kit.bean.FunGameSocketData;
import live.renren.top.kit.bean.LiveRoomDetailData;
import live.renren.top.kit.bean.LoginSuccessEvent;
import live.renren.top.kit.bean.OpenAccount;
import live.renren.top.kit.bean.PrizeDrawSwitchData;
import live.renren.top.kit.bean.SendGiftIndexData;
import live.renren.top.kit.bean.SimpleDialogData;
import live.renren.top.kit.bean.SimpleDialogData2;
import live.renren.top.kit.bean.SimpleDialogData2Bean;
import live.renren.top.kit.bean.SocketMessageData;
import live.renren.top.kit.bean.SocketParams;
import live.renren.top.kit.bean.UserInfoDialogData;
import live.renren.top.kit.bean.WithdrawMessageEventData;
import live.renren.top.kit.events.TokenTimeOutEvent;
import live.renren.top.kit.interfaces.ActivityIntentInterface;
import live.renren.top.kit.interfaces.OnItemClickListener;
import live.renren.top.kit.interfaces.SucceedCallBackListener;
import live.renren.top.kit.mydialogkit.DanMuInteractDialog;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.BadgeImageUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.CountDownHelper;
import live.renren.top.kit.utils.DateUtils;
import live.renren.top.kit.utils.EmojiFilter;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.utils.InputFilterChatRoom;
import live.renren.top.kit.utils.KeyBoardUtils;
import live.renren.top.kit.utils.LogUtils;
import live.renren.top.kit.utils.NetWorkUtils;
import live.renren.top.kit.utils.NumberUtils;
import live.renren.top.kit.utils.RecycleUtils;
import live.renren.top.kit.utils.SPUtil;
import live.renren.top.kit.utils.UserShieldUtils;
import live.renren.top.kit.utils.glide.GlideUtil;
import live.renren.top.kit.widgets.ActivityAdvertisingView;
import live.renren.top.kit.widgets.AutoFlowLayout;
import live.renren.top.kit.widgets.LiveFunGameFloatView;
import live.renren.top.kit.widgets.LivePlayWindowView;
import live.renren.top.kit.widgets.RRLoadView;
import live.renren.top.kit.widgets.SecurityEditText;
import live.renren.top.kit.widgets.TouchRecyclerView;
import live.renren.top.kit.widgets.emotion.EmotionPagerView;
import live.renren.top.kit.widgets.emotion.Emotions;
import live.renren.top.kit.widgets.multiitemtype.MultiItemTypeAdapter;
import live.wildfire.chat.kit.bean.FunGameListData;
import live.wildfire.chat.kit.widget.XLinearLayoutManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the input field's editor-action listener and text watcher, as a listener on the host's
 * swipe consumers, as the click callback that chat row delegates report to through
 * succeedCallBack, and as the hot-word chip click listener.
 */
public class ChatRoomFragment extends PageBaseFragment implements TextView.OnEditorActionListener, TextWatcher, SwipeListener, SucceedCallBackListener<ChatRoomData>, IChatRoom, AutoFlowLayout.OnTextViewClickListener {

    String TAG = this.getClass().getSimpleName();
    /**
     * The eight color swatches are collected in this order into textColorList, so a swatch's index
     * is the color index sent with a message; index 0 is the default text color.
     */
    @BindView(R.id.textColor_1)
    ImageButton textColor_1;
    @BindView(R.id.textColor_2)
    ImageButton textColor_2;
    @BindView(R.id.textColor_3)
    ImageButton textColor_3;
    @BindView(R.id.textColor_4)
    ImageButton textColor_4;
    @BindView(R.id.textColor_5)
    ImageButton textColor_5;
    @BindView(R.id.textColor_6)
    ImageButton textColor_6;
    @BindView(R.id.textColor_7)
    ImageButton textColor_7;
    @BindView(R.id.textColor_8)
    ImageButton textColor_8;
    /**
     * Row that holds the swatches; onKeyboardVisibility shows it only while the keyboard or a
     * panel is open, and never in the original room.
     */
    @BindView(R.id.textColor_RL)
    RelativeLayout textColor_RL;
    @BindView(R.id.iv_gift)
    ImageView ivGift;
    @BindView(R.id.hotwords_AFL)
    AutoFlowLayout hotwords_AFL;
    @BindView(R.id.hotwords_loading)
    RRLoadView hotwords_loading;
    @BindView(R.id.noHotwords_TV)
    TextView noHotwords_TV;
    @BindView(R.id.gift_RL)
    RelativeLayout gift_RL;
    @BindView(R.id.iv_fans_group)
    ImageView iv_fans_group;
    @BindView(R.id.iv_fans_qr)
    ImageView iv_fans_qr;
    @BindView(R.id.fansBadge_IM)
    ImageView fansBadge_IM;

    @BindView(R.id.prizeDraw_RL)
    RelativeLayout prizeDraw_RL;
    @BindView(R.id.rl_fun_games)
    RelativeLayout rl_fun_games;
    @BindView(R.id.tv_fun_games_num)
    TextView tv_fun_games_num;

    /**
     * Badge for unread messages; its visibility is also read as state by onScrolled,
     * checkAndNotify and onKeyboardVisibility to decide whether buffered messages may be flushed.
     */
    @BindView(R.id.rl_more_unread)
    View rlMoreUnread;
    @BindView(R.id.prizeDraw_IM)
    ImageView prizeDraw_IM;
    @BindView(R.id.prizeDraw_TV)
    TextView prizeDraw_TV;
    @BindView(R.id.openAccountService_ICON)
    ImageView openAccountService_ICON;
    @BindView(R.id.view_fun_game_float)
    public LiveFunGameFloatView viewFunGameFloat;
    @BindView(R.id.view_activity_ad)
    ActivityAdvertisingView viewActivityAd;
    @BindView(R.id.inputButtons_LL)
    LinearLayout inputButtons_LL;
    @BindView(R.id.ll_root_content)
    LinearLayout llRootContent;
    @BindView(R.id.ll_fans_content)
    View ll_fans_content;
    @BindView(R.id.hotwords_IV)
    ImageView hotwords_IV;
    @BindView(R.id.emotion_btn)
    ImageView emotionBtn;

    /**
     * Room detail stored by initViewData; most click and event handlers return early while it is
     * null.
     */
    private LiveRoomDetailData data;
    /**
     * Host cast from getActivity in afterViews; stays null if the fragment had no host at that
     * point, and most methods guard against that.
     */
    private LivePlayActivity activity;
    List<CustomerInfo> openAccountdata;
    /**
     * Swipe wrapper of the host; left swipe is switched on or off here by afterViews and
     * checkAndNotify.
     */
    private SmartSwipeWrapper wrap;
    /**
     * Presenter built with this fragment as its view; it also measures input length and shows user
     * dialogs.
     */
    private ChatRoomPresent present = new ChatRoomPresent(this);
    private ArrayList<ImageButton> textColorList = new ArrayList<>();
    /**
     * True while the list can still scroll down, meaning the reader is not at the bottom; set in
     * onScrolled and onKeyboardVisibility and reset when the unread badge hides.
     */
    private boolean canScrollY;
    /**
     * Backing list of the adapter; adapter positions equal indices here, so every add, remove or
     * set is paired with a matching notify call.
     */
    public ArrayList<ChatRoomData> list = new ArrayList<>();
    /**
     * Messages received but not yet shown; flushed into list in one batch and then cleared, and
     * trimmed by handlerMaxList like list.
     */
    private ArrayList<ChatRoomData> tempList = new ArrayList<>();
    /**
     * Queue of join notices waiting to replace the trailing join row one after another.
     */
    private ArrayList<ChatRoomData> loopList = new ArrayList<>();
    /**
     * Room, match and sport ids read from the fragment arguments; they are used for room
     * filtering, history requests and the enter-chat packet.
     */
    private String chatId = "";
    private String matchId = "";
    private String sport_id;

    /**
     * Stays -1 until the first scroll callback; onChatRoomMessage buffers only when this is 0 or
     * more, so before any scroll new messages go straight into the list.
     */
    private int scrollYDistance = -1;
    private MultiItemTypeAdapter adapter;
    private XLinearLayoutManager linearLayoutManager;
    /**
     * Gift count picked in the gift dialog, read and written through the getter and setter below.
     */
    private int selectGiftNum = 1;
    private ChatMsgNormalAdapter chatMsgNormalAdapter;
    private ChatMsgOtherAdapter chatMsgOtherAdapter;
    private ChatMsgGiftAdapter chatMsgGiftAdapter;
    //toGiftDialog
    public SendGiftDialog sendGiftDialog;
    //抽奖倒计时
    public CountDownHelper countDownHelper = new CountDownHelper();
    /**
     * 热词
     */
    List<String> hotwordsList;
    /**
     * 直播间是否是原创话题
     */
    private boolean original;
    /**
     * Set when messages are buffered or the badge is hidden while the keyboard is open; on close
     * it makes onKeyboardVisibility show the badge again, and while set onScrolled does not flush.
     */
    private boolean needLoad;
    /**
     * These three flags keep a second request from starting while one is in flight; a failure sets
     * the flag back to 0 so the next call retries, and a success sets it to 1.
     */
    int funGamesReady = 0;//0---未加载，-1----加载中//1--加载完成
    int prizeDrawReady = 0;//0---未加载，-1----加载中//1--加载完成
    int accountServiceDataReady = 0;//0---未加载，-1----加载中//1--加载完成
    /**
     * 粉丝群二维码Dialog数据
     */
    private AnchorGroupQRDialogData anchorGroupQRDialogData;

    @Override
    public int getViewId() {
        return R.layout.fragment_chat_room2;
    }

    @Override
    protected void loadData() {

    }

    /**
     * Closes the gift dialog only when one has been created.
     */
    public void dismissAllGiftDialog() {
        if (sendGiftDialog != null) {
            sendGiftDialog.dismiss();
        }
    }

    /**
     * Hides the badge and shows every buffered message in one batch; tempList can be cleared right
     * after because list.addAll copies the references into list.
     */
    private void addAllTemp() {
        openMoreUnread(false);
        if (CommonUtils.ListNotNull(tempList)) {
            notifyDataSetChanged(null, tempList);
            tempList.clear();
        }
    }


    /**
     * 加入消息轮播等待显示
     *
     * @param data
     */
    private void addLoopWaitShow(ChatRoomData data) {
        // A fresh notice is marked looped and queued. If the rotation is already running, it is
        // picked up later; if not, the rotation starts, right away when the queue was empty before
        // this add and after 500 ms otherwise.
        if (!data.isLoop()) {
            boolean isLoopEmpty = !CommonUtils.ListNotNull(loopList);
            loopList.add(data.setLoop(true));
            if (loopRun) return;
            startJoinLoopList(isLoopEmpty);
        } else {
            // A notice that is already looped replaces the last row in place, so join notices
            // never pile up as separate rows.
            list.set(list.size() - 1, data);
            BaseApp.post(() -> adapter.notifyItemChanged(list.size() - 1));
        }
    }

    /**
     * Appends one row. Reaching 200 rows trims to the newest 100, for example 200 down to 100, and
     * because every position shifts the whole adapter is refreshed; otherwise only the new last
     * position is inserted.
     */
    private void addLastNotify(ChatRoomData data) {
        list.add(data);
        if (handlerMaxList(list)) {
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyItemInserted(adapter.getItemCount() - 1);
        }
    }

    /**
     * Returns the chat rows that the host keeps in its bundle params under the list key, or null
     * when there is no host or no bundle.
     */
    ArrayList<ChatRoomData> getFloatChatData() {
        if (activity == null) return null;
        Bundle bundle = activity.getBundleParams();
        if (bundle == null) return null;
        ArrayList<ChatRoomData> chatData = bundle.getParcelableArrayList("live_chat_data_list");
        return chatData;
    }

    ArrayList<ChatRoomData> getFloatChatDataList() {
        if (activity == null) return null;
        Bundle bundle = activity.getBundleParams();
        if (bundle == null) return null;
        ArrayList<ChatRoomData> chatData = bundle.getParcelableArrayList("live_chat_data_list");
        return chatData;
    }


    /**
     * toChatRoom
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void enterChatRoom(SocketMessageData event) {
        // Any non-null event, including the empty one posted by enterRoom, resends the enter-chat
        // packet built from the current room, match and sport ids.
        if (event == null) return;
        /* 通知当前用户进入聊天室 */
        SocketParams.sendParams(SocketParams.getEnterChat(chatId, matchId, sport_id));
    }

    /**
     * Shows the fans QR entry and prepares its dialog data only when the anchor has a code image;
     * otherwise the entry is hidden and any earlier dialog data stays as it was.
     */
    private void handlerAnchor() {
        if (data.getAnchor_info() == null) return;
        if (iv_fans_qr == null) return;
        AnchorDataForLive anchorInfo = data.getAnchor_info();

        if (!TextUtils.isEmpty(anchorInfo.getCode_img())) {
            iv_fans_qr.setVisibility(View.VISIBLE);
            anchorGroupQRDialogData = new AnchorGroupQRDialogData(anchorInfo.getGroup_name(), anchorInfo.getCode_img());
        } else {
            iv_fans_qr.setVisibility(View.GONE);
        }
    }

    /**
     * Lets a room-manager change rebuild the identity and room state through the public
     * initViewData.
     */
    @Override
    public void changeManage(LiveRoomDetailData data) {
        if (data != null) {
            initViewData(data);
        }
    }

    /**
     * Builds one hot-word chip: a single ellipsized line, 30dp high, at most the screen width
     * minus 30dp. It reads params and the dp values set in afterViews, so it must run after them.
     */
    private TextView getCategoryTextView(String key) {
        TextView item = new TextView(getContext());
        item.setText(key);
        item.setGravity(Gravity.CENTER);
        item.setTextSize(12);
        item.setMaxLines(1);
        item.setHeight(dp30);
        item.setTextColor(UIUtils.getColor(R.color.color_txt_2));
        item.setBackgroundResource(R.drawable.shape_hotwords);
        item.setLayoutParams(params);
        item.setMaxWidth(UIUtils.getScreenWidth(getContext()) - UIUtils.dip2px(30));
        item.setPadding(dp15, 0, dp15, 0);
        item.setLines(1);
        item.setMaxLines(1);
        item.setEllipsize(TextUtils.TruncateAt.END);
        return item;
    }

    /**
     * One margin params object, WRAP_CONTENT by 30dp with 15dp left and top margins, is set on
     * every chip.
     */
    private ViewGroup.MarginLayoutParams params;
    private int dp15;
    private int dp10;
    private int dp30;

    /**
     * Binds the chat list, input and swipe listeners, then either shows the room at once or defers
     * the join, and finally sets the chip sizes, the color swatches, the draw countdown and the
     * fun-game float.
     */
    @Override
    protected void afterViews() {
        // Reset here; set to true further down only when the host has no room data yet, so that a
        // later initViewData call starts joinChatRoom.
        needJoinChat = false;
        viewActivityAd.setViewFunGameFloat(viewFunGameFloat);
        if (getActivity() != null) {
            // The host must be a LivePlayActivity, and this cast fails for any other host.
            activity = (LivePlayActivity) getActivity();
            activity.noTouchKeyboard = true;
            if (activity.liveFragment != null && activity.liveFragment.playerView != null) {
                // The full-screen player's input text view; setEditMessage_2 mirrors the draft and
                // hint into it.
                editMessage_2 = activity.liveFragment.playerView.getFullScreenEditText();
            }
            wrap = activity.getSwipeWrapper();
            // Registering on every consumer is what lets onSwipeOpened and onSwipeStateChanged
            // below receive events.
            if (wrap != null && CommonUtils.ListNotNull(wrap.getAllConsumers())) {
                for (SwipeConsumer consumer : wrap.getAllConsumers()) {
                    if (consumer != null) {
                        consumer.addListener(this);
                    }
                }
            }
            if (wrap != null) {
                // Left swipe is on unless the small-window dialog is still needed and overlay
                // permission is missing.
                wrap.enableDirection(SwipeConsumer.DIRECTION_LEFT, !SPUtil.getNeedSmallWindowDialog(true) || CommonUtils.canDrawOverlays());
            }

            Bundle bundle = getArguments();
            // The adapter and its delegates exist only when arguments are present;
            // notifyDataSetChanged and scrollBottom return early while adapter is null.
            if (bundle != null) {
                chatId = bundle.getString("chatId");
                matchId = bundle.getString("match_id");
                sport_id = bundle.getString("sport_id");
                adapter = new MultiItemTypeAdapter(activity, list);
                linearLayoutManager = new XLinearLayoutManager(activity, RecyclerView.VERTICAL, false);
                recyclerView.setLayoutManager(linearLayoutManager);
                recyclerView.closeDefaultAnimator();
                // When the touch recycler reports a touch it should handle, the open keyboard or
                // panel is collapsed.
                recyclerView.setListener(needHandler -> {
                    if (needHandler != null && needHandler)
                        hookOnBackPressed();
                });
                String uid = SPUtil.getUserId();
                // The normal and robot message delegates open the interaction dialog when a
                // message is tapped; the other, gift and normal delegates get this fragment as the
                // callback for user taps, handled in succeedCallBack.
                chatMsgNormalAdapter = new ChatMsgNormalAdapter(activity, uid, this);
                chatMsgNormalAdapter.setMsgClickedListener(data -> danmuDialog(data));
                adapter.addItemViewDelegate(chatMsgNormalAdapter);
                adapter.addItemViewDelegate(new ChatMsgMeAdapter(activity));
                RebootMsgAdapter rebootMsgAdapter = new RebootMsgAdapter(activity);
                rebootMsgAdapter.setMsgClickedListener(this::danmuDialog);
                adapter.addItemViewDelegate(rebootMsgAdapter);
                chatMsgOtherAdapter = new ChatMsgOtherAdapter(activity, uid, this);
                adapter.addItemViewDelegate(chatMsgOtherAdapter);
                adapter.addItemViewDelegate(new ChatMsgFailAdapter(activity));
                chatMsgGiftAdapter = new ChatMsgGiftAdapter(activity, uid, this);
                adapter.addItemViewDelegate(chatMsgGiftAdapter);
                // The delete-key callback runs myDelete, and this fragment both limits the text
                // length and sends on the IME send action.
                editMessage.setInterceptor(true);
                editMessage.setDelKeyEventListener(delKeyEventListener);
                editMessage.addTextChangedListener(this);
                editMessage.setOnEditorActionListener(this);
                // Delete and send start disabled; onTextChanged enables both once the trimmed text
                // is not empty.
                ibFaceDelete.setEnabled(false);
                ibFaceSend.setEnabled(false);
                recyclerView.setAdapter(adapter);
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        // Any non-idle state calls onScrolled with dy 1, so the bottom checks
                        // below run even when no pixel movement has been reported yet.
                        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                            onScrolled(recyclerView, 0, 1);
                        }
                    }

                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        // The distance is refreshed on every callback, before the dy check, so a
                        // layout pass with dy 0 still updates it.
                        scrollYDistance = RecycleUtils.getScrollYDistance(linearLayoutManager);
                        if (dy == 0) return;
                        canScrollY = recyclerView.canScrollVertically(1);
                        // Reaching the bottom while the badge is up flushes the buffer, unless a
                        // flush is being held back for the keyboard through needLoad.
                        if (!needLoad && rlMoreUnread != null && rlMoreUnread.getVisibility() == View.VISIBLE &&
                                !canScrollY) {
                            addAllTemp();
                        }
                        // Scrolling up while join notices are queued collapses the queue to the
                        // newest notice at once.
                        if (canScrollY && CommonUtils.ListNotNull(loopList)) {
                            setLastByLoop();
                        }
                    }
                });
            }
            if (activity != null) {
                if (activity.liveData != null) {
                    // When the host already has room data, the fragment initializes immediately,
                    // carrying over any chat rows stored in the bundle; otherwise the join waits
                    // for initViewData.
                    ArrayList<ChatRoomData> data = getFloatChatDataList();
                    needJoinChat = false;
                    initViewData(activity.liveData, data);
                } else {
                    needJoinChat = true;
                }
            }
            LogUtils.d("直播间__初始");
            setGiftIcon(true);
        }

        // Pixel sizes for the hot-word chips; they are computed here so getCategoryTextView can
        // reuse them.
        dp15 = UIUtils.dip2px(getContext(), 15);
        dp10 = UIUtils.dip2px(getContext(), 10);
        dp30 = UIUtils.dip2px(getContext(), 30);
        params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp30);
        params.setMargins(dp15, dp15, 0, 0);
        // original is true only when chatId equals this fixed literal, and the same literal check
        // appears in initViewData and removeMessage.
        original = "888888888".equals(chatId);
        getSendMessageColorHeight();
        // Rebuilt in swatch order, so textColorList index i matches the activity's
        // curentColorIndex.
        textColorList.clear();
        textColorList.add(textColor_1);
        textColorList.add(textColor_2);
        textColorList.add(textColor_3);
        textColorList.add(textColor_4);
        textColorList.add(textColor_5);
        textColorList.add(textColor_6);
        textColorList.add(textColor_7);
        textColorList.add(textColor_8);
        // The shield list starts empty for each room and is refilled from the blacklist in
        // joinChatRoom.
        UserShieldUtils.clearBlack();
        // Each countdown tick is moved to the UI thread. Remaining seconds above 0 are shown as
        // time text, and at 0 the icon switches and the text is cleared.
        countDownHelper.addListener(new SucceedCallBackListener<Integer>() {
            @Override
            public void succeedCallBack(@Nullable Integer count) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A tick posted just before the views were unbound finds them gone.
                            if (prizeDraw_TV == null) return;
                            if (count > 0) {
                                prizeDraw_TV.setText(DateUtils.converTimeToHour_1(count));
                            } else {
                                prizeDraw_IM.setImageResource(R.drawable.ic_live_prize_draw_0);
                                prizeDraw_TV.setText("");
                            }
                        }
                    });
                }
            }
        });
        GlideUtil.loadImage(R.drawable.ic_live_open_account_service, openAccountService_ICON, R.drawable.ic_live_open_account_service, true);

        // Asks the float view for a current game in this room; any result goes through
        // showFunGameFloat, which applies the room check.
        viewFunGameFloat.getNewGame(chatId, this::showFunGameFloat);
    }

    /**
     * The color row is never shown in the original room, so it adds no height there; elsewhere its
     * dimension is added to the keyboard scroll distance.
     */
    private void getSendMessageColorHeight() {
        if (original) {
            sendMessageColorHeight = 0;
        } else {
            sendMessageColorHeight = (int) BaseApp.getMyDimension(R.dimen.send_message_color_height);
        }
    }

    /**
     * 判断是否竖屏
     *
     * @return
     */
    private boolean isPortrait() {
        // Returns false on any exception, for example when resources are read while the fragment
        // is detached, so incoming messages are then buffered as in landscape.
        try {
            return this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * True while a rotation step is scheduled or running; addLoopWaitShow only queues while it is
     * set.
     */
    private boolean loopRun;
    /**
     * Held in a field so that setLastByLoop and onDestroy can cancel a pending step with
     * removeCallbacks.
     */
    private final Runnable loopListRunnable = () -> handlerJoinLoopList();

    /**
     * The first step runs now when the queue was empty and later steps run every 500 ms, so each
     * queued notice shows for about half a second.
     */
    private void startJoinLoopList(boolean isEmpty) {
        if (isEmpty) handlerJoinLoopList();
        else
            BaseApp.postDelayed(loopListRunnable, 500);
    }

    private void handlerJoinLoopList() {
        // The assignment sets loopRun from whether anything is queued. Each step shows the oldest
        // notice and schedules the next, and the first step that finds the queue empty stops with
        // loopRun false. Example: notices a and b arriving together show a at 0 ms and b at 500
        // ms, and the rotation stops at 1000 ms.
        if (loopRun = CommonUtils.ListNotNull(loopList)) {
            notifyDataSetChanged(loopList.remove(0), null);
            startJoinLoopList(false);
        }
    }

    /**
     * @param data
     * @param loops
     */
    private synchronized void notifyDataSetChanged(ChatRoomData data, ArrayList<ChatRoomData> loops) {
        // Has three modes: a batch from loops, a single row from data, or, with both empty, a full
        // refresh. Every mode that gets past this guard ends with a checked scroll to the bottom.
        if (adapter == null || list == null) return;
        if (CommonUtils.ListNotNull(loops)) {
            // When a batch starts with a join notice and the last shown row is also a join notice,
            // the old row is dropped and size becomes 2 to record that.
            int key = loops.get(0).getItemTypes();
            int size = 1;
            if (key == ChatRoomData.Type.MESSAGE_OTHERS.getKey()
                    && CommonUtils.ListNotNull(list)
                    && list.get(list.size() - 1).getItemTypes() == ChatRoomData.Type.MESSAGE_OTHERS.getKey()) {
                list.remove(list.size() - 1);
                size = 2;
            }
            // The new rows go where the list ended, in the dropped join notice's row if there was one.
            int finalLastIndex = list.size();
            list.addAll(loops);
            Log.e(TAG, adapter.getItemCount() + ",  lastIndex " + size);
            Log.e(TAG, "finalLastIndex " + finalLastIndex);
            Log.e(TAG, "notifyList size " + loops.size());
            // Example: 10 rows ending in a join notice plus a batch of 3 that starts with one. The
            // drop leaves 9 rows, finalLastIndex is 9, the list grows to 12, and the posted calls
            // are a remove at 9 and an insert of 3 at 9.
            final int insertCount = loops.size();
            final boolean noticeDropped = size == 2;
            BaseApp.post(() -> {
                if (noticeDropped) adapter.notifyItemRemoved(finalLastIndex);
                adapter.notifyItemRangeInserted(finalLastIndex, insertCount);
            });
            // Half a second later the list is capped at 400 by removing the oldest rows, for
            // example 430 rows lose the first 30.
            BaseApp.postDelayed(() -> {
                if (list.size() >= 400) {
                    int num1 = list.size() - 400;
                    list.subList(0, num1).clear();
                    adapter.notifyItemRangeRemoved(0, num1);
                }
            }, 500);
        } else if (data != null) {
            // Single-row mode; the join-notice logic applies only while the last shown row is a
            // join notice.
            LogUtils.d("socket  notifyDataSetChanged  " + data.getMessage());
            if (CommonUtils.ListNotNull(list)) {
                int key = list.get(list.size() - 1).getItemTypes();
                if (key == ChatRoomData.Type.MESSAGE_OTHERS.getKey()) {
                    //如果当前是加入讯息 加入等待框列表内
                    //如果发送的是加入讯息
                    if (data.getItemTypes() == ChatRoomData.Type.MESSAGE_OTHERS.getKey()) {
                        // A join notice arriving on top of a join notice enters the rotation
                        // instead of adding a row.
                        addLoopWaitShow(data);
                    } else {
                        // With nothing queued, the message is appended after the join row.
                        if (!CommonUtils.ListNotNull(loopList)) {
                            addLastNotify(data);
                        } else {
                            // While notices are still rotating, the message goes just before the
                            // trailing join row so that row stays last for the next rotation step.
                            final int index = list.size() - 1;
                            list.add(index, data);
                            BaseApp.post(() -> adapter.notifyItemInserted(index));
                        }
                    }
                } else {
                    addLastNotify(data);
                }
            } else {
                addLastNotify(data);
            }
        } else {
            // Used after login to rebind every row.
            BaseApp.post(() -> adapter.notifyDataSetChanged());
        }
        // The checked scroll keeps a reader who has scrolled up at their position.
        scrollBottom(true);
    }

    /**
     * Reaching 200 or more keeps the newest 100, for example 250 becomes 100. A true return tells
     * the caller that positions shifted.
     */
    private boolean handlerMaxList(List<ChatRoomData> list) {
        if (list.size() >= 200) {
            LogUtils.d("达到max_200移除");
            list.subList(0, list.size() - 100).clear();
            return true;
        }
        return false;
    }

    /**
     * The target position is fixed before the delay. With a check the scroll waits 300 ms and is
     * skipped if the reader can scroll down by then; without a check it is posted with no delay.
     */
    private void scrollBottom(boolean needCheck) {
        if (adapter == null) return;
        int position = adapter.getItemCount() - 1;
        if (position < 0) return;
        BaseApp.getMainHandler().postDelayed(() -> {
            if (needCheck && canScrollY) return;
            if (linearLayoutManager != null) {
                linearLayoutManager.scrollToPosition(position);
            }
        }, needCheck ? 300 : 0);
    }

    /**
     * Retries only after a failed load, which leaves hotwordsList null; an empty list is a final
     * answer and does not retry.
     */
    @OnClick(R.id.noHotwords_TV)
    void noHotwords_TV() {
        if (hotwordsList == null) {
            noHotwords_TV.setText("");
            hotwords_loading.setVisibility(View.VISIBLE);
            if (activity != null) activity.getHotwords();
        }
    }

    /**
     * Null means the request failed and shows the retry text, and an empty list shows the no-words
     * text. Otherwise the chips are rebuilt, blank words are skipped, and a 15dp spacer is added
     * at the end.
     */
    public void setHotwords(List<String> hotwordsList) {
        if (getContext() == null) return;
        this.hotwordsList = hotwordsList;
        hotwords_loading.setVisibility(View.GONE);
        if (hotwordsList == null) {
            noHotwords_TV.setText(UIUtils.getString(R.string.no_network_click_retry));
            noHotwords_TV.setVisibility(View.VISIBLE);
            return;
        }
        if (!CommonUtils.ListNotNull(hotwordsList)) {
            noHotwords_TV.setText(UIUtils.getString(R.string.no_hot_word));
            noHotwords_TV.setVisibility(View.VISIBLE);
            return;
        }
        noHotwords_TV.setVisibility(View.GONE);
        if (hotwords_AFL == null) return;
        hotwords_AFL.removeAllTextView();
        for (String word : hotwordsList) {
            if (!CommonUtils.StringNotNull(word)) continue;
            TextView tv = getCategoryTextView(word);
            if (tv != null) {
                setAutoList(hotwords_AFL, tv);
            }
        }

        View view = new View(getContext());
        ViewGroup.MarginLayoutParams lpView = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp15);
        view.setLayoutParams(lpView);
        hotwords_AFL.addView(view);

    }


    /**
     * Adds the chip and registers the tap listener again each time; the last registration is the
     * one kept.
     */
    private void setAutoList(AutoFlowLayout groupView, TextView mFaceSuitSendBtn) {
        if (groupView == null || mFaceSuitSendBtn == null) return;
        groupView.addView(mFaceSuitSendBtn);
        groupView.setOnTextViewClickListener(this);
    }


    /**
     * Tapping a chip sends its text straight away and does not touch the input box.
     */
    @Override
    public void onGetText(TextView textView, int position) {
        sendMessage(textView.getText().toString());
    }


    /**
     * 登录失效后重置文字颜色
     *
     * @param event
     */
    public void tokenTimeOut(TokenTimeOutEvent event) {
        // Rebuilds the locks for the current fans level and falls back to the default color at
        // index 0.
        initTextColorButtons();
        selectTextColor(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatRoomMessage(ChatRoomData data) {
        LogUtils.d("socket  onChatRoomMessage  " + data.getMessage());
        // Failure notices pass for any room. Other messages must carry chatId, when it is set, or
        // the composite chatId_sport_match id; for example, room 12, sport 1 and match 99 accepts
        // 12 or 12_1_99.
        if (!(data.getItemTypes() == ChatRoomData.Type.MESSAGE_FAIL.getKey()
                || (CommonUtils.StringNotNull(chatId) && chatId.equals(data.getRoomId())
                || (chatId + "_" + sport_id + "_" + matchId).equals(data.getRoomId())))) {
            return;
        }

        // Gifts with show status 0 are dropped, and gifts from other users are dropped when the
        // danmu config shields gift messages.
        if (data.getItemTypes() == ChatRoomData.Type.MESSAGE_GIFT.getKey()) {
            if (data.getReceiveGiftData().getShow_status() == 0) return;
            if (activity != null && activity.liveFragment != null && activity.liveFragment.danmuConfig != null && activity.liveFragment.danmuConfig.isShieldingGiftMsg() && !SPUtil.getUserId().equals(data.getUserId())) {
                return;
            }
        }
        // Shielding of gifts and join notices applies only to other users; the user's own messages
        // always pass.
        if (activity != null && activity.liveFragment != null && activity.liveFragment.danmuConfig != null && !SPUtil.getUserId().equals(data.getUserId())) {
            if (data.getItemTypes() == ChatRoomData.Type.MESSAGE_GIFT.getKey() && activity.liveFragment.danmuConfig.isShieldingGiftMsg()) {
                return;
            }
            if (data.getItemTypes() == ChatRoomData.Type.MESSAGE_OTHERS.getKey() && activity.liveFragment.danmuConfig.isShieldingJoinMsg()) {
                return;
            }
        }

        boolean isPort = isPortrait();

        if (list != null) {
            // Buffers when the reader has scrolled away from the bottom or the screen is in
            // landscape; the message is not shown yet in either case.
            if ((canScrollY && scrollYDistance >= 0) || !isPort) {
                // With the keyboard open, needLoad defers the badge until it closes; in portrait
                // the badge shows now; in landscape the buffer fills silently until checkAndNotify
                // flushes it on return to portrait.
                if (isKeyboardVisible) {
                    needLoad = true;
                } else if (isPort) {
                    openMoreUnread(true);
                }
                ChatRoomPresent.addTempList(data, tempList);
                handlerMaxList(tempList);
                return;
            }
            // At the bottom, any buffered messages come first and this message is added to the
            // buffer too, so the batch keeps arrival order.
            openMoreUnread(false);
            if (CommonUtils.ListNotNull(tempList)) {
                ChatRoomPresent.addTempList(data, tempList);
                notifyDataSetChanged(null, tempList);
                tempList.clear();
            } else {
                notifyDataSetChanged(data, null);
            }
        }
    }

    /**
     * Time of the last badge change that was accepted, used as a 300 ms debounce.
     */
    private long lastClickTime = 0;

    /**
     * @param isOpen
     */
    private void openMoreUnread(boolean isOpen) {
        // Calls within 300 ms of the last accepted change are ignored, hide calls included; for
        // example, a show at 1000 ms swallows a hide at 1200 ms, which is why the badge click
        // resets this time first.
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - lastClickTime > 300) {
            lastClickTime = currentTime;
            if (rlMoreUnread != null) {
                if (isOpen) {
                    if (rlMoreUnread.getVisibility() == View.GONE) {
                        rlMoreUnread.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (rlMoreUnread.getVisibility() == View.VISIBLE) {
                        // Hiding the badge also clears canScrollY, so the next message is not
                        // buffered until a scroll updates it again.
                        canScrollY = false;
                        rlMoreUnread.setVisibility(View.GONE);
                    }
                }
            }
        }

    }

    /**
     * Manager ids of the room; used for the sender identity in outgoing messages and passed to the
     * row delegates.
     */
    public List<String> room_manage = new ArrayList<>();

    /**
     * Pushes the anchor id and manager ids into the three delegates that mark identities on rows;
     * each delegate is skipped while still null.
     */
    public void setAdapterIdentity(AnchorDataForLive anchorDataForLive, List<String> room_manage) {
        if (anchorDataForLive != null) {
            if (chatMsgNormalAdapter != null)
                chatMsgNormalAdapter.setAnchorId(anchorDataForLive.getAnchor_id());
            if (chatMsgOtherAdapter != null)
                chatMsgOtherAdapter.setAnchorId(anchorDataForLive.getAnchor_id());
            if (chatMsgGiftAdapter != null)
                chatMsgGiftAdapter.setAnchorId(anchorDataForLive.getAnchor_id());
        }
        if (room_manage != null) {
            this.room_manage = room_manage;
            if (chatMsgNormalAdapter != null) chatMsgNormalAdapter.setManages(room_manage);
            if (chatMsgOtherAdapter != null) chatMsgOtherAdapter.setManages(room_manage);
            if (chatMsgGiftAdapter != null) chatMsgGiftAdapter.setManages(room_manage);
        } else {
            // A null manager list only clears the fragment's own list; the delegates are not
            // called.
            this.room_manage.clear();
        }
    }

    /**
     * Anchor id copied from the room data in initViewData.
     */
    private String anchorId = "";

    /**
     * True while the system keyboard or any input panel is shown, since onPanel also reports true.
     */
    public boolean isKeyboardVisible;

    /**
     * Keyboard and panel switcher, built in initKeyboardHelper from onStart.
     */
    private PanelSwitchHelper mHelper;

    /**
     * Records keyboard or panel state and rearranges the bottom bar. On close it either flushes
     * the buffer or brings back the unread badge.
     */
    private void onKeyboardVisibility(boolean isKeyboardVisible) {
        this.isKeyboardVisible = isKeyboardVisible;
        // The fans row hides at once on open and reappears 300 ms after close; the field is read
        // when the delay ends, so a quick reopen keeps it hidden.
        BaseApp.postDelayed(() -> {
            ll_fans_content.setVisibility(this.isKeyboardVisible ? View.GONE : View.VISIBLE);
        }, isKeyboardVisible ? 0 : 300);
        if (!original) {
            if (isKeyboardVisible) {
                textColor_RL.setVisibility(View.VISIBLE);
            } else {
                textColor_RL.setVisibility(View.GONE);
            }
        }
        // Re-read here because opening or closing the keyboard changes the list height.
        canScrollY = recyclerView.canScrollVertically(1);
        if (!this.isKeyboardVisible) {
            setGiftIcon(true);
            // Closed at the bottom, so buffered messages are shown directly.
            if (scrollYDistance <= 0 && !canScrollY) {
                addAllTemp();
                return;
            }
            // Closed away from the bottom, so the badge returns only if it had been hidden or
            // skipped for the keyboard.
            if (CommonUtils.ListNotNull(tempList) && needLoad) {
                needLoad = false;
                openMoreUnread(true);
            }
        } else {
            // Opening swaps the gift entry for the input buttons and hides a visible badge,
            // remembering it through needLoad.
            setGiftIcon(false);
            if (rlMoreUnread != null && rlMoreUnread.getVisibility() == View.VISIBLE) {
                rlMoreUnread.setVisibility(View.GONE);
                needLoad = true;
            }
        }
    }

    /**
     * Last payload built by a send method.
     */
    private String sendMessage;
    /**
     * Current trimmed draft; the landscape input and the +1 action also write it before calling
     * sendMessage.
     */
    private String text;
    /**
     * When set, the next onStart builds the switcher again even though one exists.
     */
    public boolean needInitKeyboardHelper = false;

    private void initKeyboardHelper() {
        // Built once per fragment unless needInitKeyboardHelper asks for a rebuild.
        if (mHelper != null && !needInitKeyboardHelper) return;
        needInitKeyboardHelper = false;
        mHelper = new PanelSwitchHelper.Builder(ChatRoomFragment.this)
                .addKeyboardStateListener((visible, height) -> LogUtils.d("系统键盘是否可见 : " + visible + " 高度为：" + height))
                .addEditTextFocusChangeListener((view, hasFocus) -> LogUtils.d("输入框是否获得焦点 : " + hasFocus))
                .contentScrollOutsideEnable(true)
                .addContentScrollMeasurer(new ContentScrollMeasurer() {
                    @Override
                    public int getScrollDistance(int defaultDistance) {
                        // Decides how far the list shifts when the keyboard opens.
                        int distance = 0;
                        // Shifts by the keyboard distance plus the color row height only when the
                        // list has content above the bottom and the keyboard flag is set; for
                        // example 800 plus 40 gives 840.
                        if ((canScrollY || scrollYDistance > 0) && isKeyboardVisible) {
                            distance = defaultDistance + sendMessageColorHeight;
                        }
                        // A reader who has scrolled up with unread messages waiting is not moved.
                        if (canScrollY && scrollYDistance >= 0 && CommonUtils.ListNotNull(tempList)) {
                            return 0;
                        }
                        // If the last row is not fully visible, the list jumps to the bottom first
                        // so the shift keeps the newest message in view.
                        if (distance > 0 && list.size() - 1 != linearLayoutManager.findLastCompletelyVisibleItemPosition()) {
                            scrollBottom(false);
                        }
                        return distance;
                    }

                    @Override
                    public int getScrollViewId() {
                        return R.id.message_recycler_View;
                    }
                })
                .addPanelChangeListener(new OnPanelChangeListener() {

                    @Override
                    public void onKeyboard() {
                        // Ignored while isVisible is false.
                        if (!isVisible) return;
                        LogUtils.d("唤起系统输入法");
                        setEmotionBtn(false);
                        setHotwordsSelect(false);
                        onKeyboardVisibility(true);
                    }

                    @Override
                    public void onNone() {
                        LogUtils.d("隐藏所有面板");
                        setEmotionBtn(false);
                        setHotwordsSelect(false);
                        onKeyboardVisibility(false);
                    }

                    @Override
                    public void onPanel(IPanelView view) {
                        LogUtils.d("唤起面板 : " + view);
                        // Marks the emotion or hot-words button from the panel id; any panel
                        // counts as keyboard visible for layout.
                        if (view instanceof PanelView) {
                            int id = ((PanelView) view).getId();
                            setEmotionBtn(id == R.id.panel_emotion);
                            setHotwordsSelect(id == R.id.panel_hotWords);
                        }
                        onKeyboardVisibility(true);
                    }

                    @Override
                    public void onPanelSizeChange(IPanelView panelView, boolean portrait, int oldWidth, int oldHeight, int width, int height) {
                        // Emotion pages are rebuilt for the new panel size and write into
                        // editMessage.
                        if (panelView instanceof PanelView && ((PanelView) panelView).getId() == R.id.panel_emotion) {
                            EmotionPagerView emotionPagerView = llRootContent.findViewById(R.id.view_pager);
                            emotionPagerView.buildEmotionViews(editMessage, Emotions.getEmotions(), width, height);
                        }
                    }

                })
                .logTrack(false)         //output log
                .build();
    }

    /**
     * Swaps between the gift entry and the input buttons, which are never shown together; nothing
     * changes when there is no host or the host room is original.
     */
    public void setGiftIcon(boolean showGift) {
        if (activity != null && !activity.original) {
            if (showGift) {
                gift_RL.setVisibility(View.VISIBLE);
                inputButtons_LL.setVisibility(View.GONE);
            } else {
                gift_RL.setVisibility(View.GONE);
                inputButtons_LL.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Extra scroll height for the color row, 0 in the original room.
     */
    private int sendMessageColorHeight;

    /**
     * INVISIBLE keeps the face row's layout space while it is hidden.
     */
    private void setEmotionBtn(boolean selected) {
        emotionBtn.setSelected(selected);
        rlFaceContent.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Like the face row, the hot-words area is made invisible rather than removed from layout.
     */
    private void setHotwordsSelect(boolean selected) {
        hotwords_IV.setSelected(selected);
        hotwords_AFL.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Handles the badge, face delete, face send and gift buttons; the action id reaches the
     * default case, which does nothing.
     */
    @OnClick({R.id.action, R.id.ib_face_delete, R.id.ib_face_send, R.id.rl_more_unread, R.id.iv_gift})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_more_unread:
                // Resetting the debounce makes sure this tap always hides the badge.
                lastClickTime = 0;
                openMoreUnread(false);
                if (CommonUtils.ListNotNull(tempList)) {
                    notifyDataSetChanged(null, tempList);
                    tempList.clear();
                }
                break;
            case R.id.ib_face_delete:
                myDelete();
                break;
            case R.id.ib_face_send:
                sendMessage();
                break;
            case R.id.iv_gift:
                showGiftDialog();
                break;
            default:
                break;
        }
    }

    /**
     * True only while the gift dialog exists and its window is showing.
     */
    public boolean isGiftDialogShow() {
        return sendGiftDialog != null && sendGiftDialog.getDialog() != null
                && sendGiftDialog.getDialog().isShowing();
    }

    /**
     * A new dialog is created each time, but the previous dialog's index data is reused so the
     * same tab reopens.
     */
    public void showGiftDialog() {
        if (CommonUtils.isFastClick()) return;
        if (activity == null) return;
        SendGiftIndexData sendGiftIndexData;
        if (sendGiftDialog != null && sendGiftDialog.sendGiftIndexData != null) {
            sendGiftIndexData = sendGiftDialog.sendGiftIndexData;
            // Logged-out users are moved off tab position 2 back to position 0.
            if (!isLogin() && sendGiftIndexData.position == 2) {
                sendGiftIndexData.position = 0;
            }
        } else {
            sendGiftIndexData = new SendGiftIndexData();
        }
        // The second argument is true only the first time a dialog is created; the third is true
        // when the room status is 2.
        sendGiftDialog = new SendGiftDialog((ActivityIntentInterface) getActivity(), sendGiftDialog == null, data != null && data.getRoom_status() == 2, activity.orientation, sendGiftIndexData);
        sendGiftDialog.show(getChildFragmentManager(), "gift");
    }

    /**
     * 任务完成后刷新礼物列表或用户资产
     *
     * @param eventData
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void taskComplete(TaskCompleteData eventData) {
        // Ignored for logged-out users. With the gift dialog open its list is reloaded; otherwise
        // the user's coins and diamonds are refreshed.
        if (eventData == null || !isLogin()) return;
        if (isGiftDialogShow()) {
            SendGiftFragment giftFragment = sendGiftDialog.getSendGiftFragment();
            if (giftFragment != null) giftFragment.loadList();
        } else {
            updateGoldAndDiamond();
        }
    }

    public void updateGoldAndDiamond() {
        UserInfoUtils.getUserInfoUtils().updateUserInfo();
    }

    /*************************toSendMessage*************************************************/
    @BindView(R.id.message_recycler_View)
    TouchRecyclerView recyclerView;
    /**
     * Input field whose listeners are wired in afterViews and whose filters are set in
     * initInputLength.
     */
    @BindView(R.id.edit_message)
    SecurityEditText editMessage;
    @BindView(R.id.ib_face_delete)
    ImageButton ibFaceDelete;
    @BindView(R.id.ib_face_send)
    TextView ibFaceSend;
    @BindView(R.id.rl_face_content)
    View rlFaceContent;
    @BindView(R.id.action)
    View action;

    /**
     * 输入变化前的内容
     */
    private SpannableString substring;

    /**
     * Removes the mark from the previously stored index, marks the new one, stores it on the host
     * and recolors the draft. An index outside the swatches, such as 8, only removes the old mark.
     */
    private void selectTextColor(int pos) {
        if (activity == null) return;
        if (-1 < activity.curentColorIndex && activity.curentColorIndex < textColorList.size()) {
            ImageButton preImageButton = textColorList.get(activity.curentColorIndex);
            preImageButton.setImageResource(R.color.transparent);
        }
        if (-1 < pos && pos < textColorList.size()) {
            ImageButton currentImageButton = textColorList.get(pos);
            currentImageButton.setImageResource(R.drawable.icon_color_select);
            activity.setCurentColorIndex(pos);

            // Index 0 uses the default text color resource; other indices take their color from
            // CommonUtils.textColorList.
            if (pos == 0) {
                editMessage.setTextColor(UIUtils.getColor(R.color.chat_room_send_msg_text_default));
            } else {
                editMessage.setTextColor(CommonUtils.textColorList[pos]);
            }
        }
    }

    //全屏输入框
    private TextView editMessage_2;

    /**
     * 设置输入框内容
     *
     * @param string
     */
    private void setEditMessage_2(String string) {
        // An empty draft shows the gray hint, and real text is shown in white.
        if (editMessage_2 != null) {
            if (CommonUtils.StringNotNull(string)) {
                editMessage_2.setText(string);
                editMessage_2.setTextColor(UIUtils.getColor(R.color.color_fff));
            } else {
                editMessage_2.setText(BaseApp.getMyString(R.string.send_text_hint));
                editMessage_2.setTextColor(UIUtils.getColor(R.color.gray33));
            }
        }
    }

    /**
     * Receives results from the landscape input dialog: type 0 mirrors the draft and color, type 1
     * sends the draft, and type 2 opens the gift dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void landscapeInput(BackInputDialogData data) {
        //横屏输入框回传
        if (data != null) {

            if (data.type == 0) {
                if (editMessage_2 != null) {
                    setEditMessage_2(data.string);
                }
                selectTextColor(data.curentColorIndex);
            } else if (data.type == 1) {
                text = data.string;
                sendMessage();
            } else if (data.type == 2) {
                showGiftDialog();
            }
        }
    }


    /**
     * @param string
     */
    private boolean sendMessage(String string) {
        // Sends a given text, such as a hot word, without the input box. Blank text does nothing,
        // and every path returns true.
        if (!CommonUtils.StringNotNull(string)) {
            return true;
        }
        LivePlayActivity activity = (LivePlayActivity) getActivity();
        if (activity != null) {
            // A logged-out user is sent to the login screen and nothing is sent.
            if (!SPUtil.isLogin()) {
                goToLoginActivity();
                return true;
            }
            // The payload carries the color index, the sender identity computed from chatId and
            // the managers, and the host's chat room id.
            sendMessage = SocketParams.getSendMessage(string, activity.curentColorIndex,
                    CommonUtils.getIdentity(chatId, room_manage),
                    activity.getChatRoomId());
            // Sends only over a connected socket; otherwise a toast is shown and nothing is
            // queued.
            if (SocketPresent.isConnectSuccess()) {
                SocketParams.sendParams(sendMessage);
            } else {
                toast(activity.getString(R.string.connect_network_fail));
            }
            // Collapses the keyboard or panel after every attempt.
            hookOnBackPressed();
        }
        return true;
    }


    /**
     * Remaining repeats for testSend.
     */
    private int count = 0;

    /**
     * Sends the text with the count appended, decrements the count and schedules itself again
     * until the count reaches 0; for example, a count of 3 sends text3, text2 and text1.
     */
    private void testSend(String message) {
        if (count <= 0) return;
        sendMessage = SocketParams.getSendMessage(message + count, activity.curentColorIndex,
                CommonUtils.getIdentity(chatId, room_manage),
                activity.getChatRoomId());
        SocketParams.sendParams(sendMessage);
        count--;
        // The default gap is 10 ms; text containing the checked word waits a random one to three
        // seconds instead.
        int delay = 10;
        if (message.contains("随机")) {
            delay = (new Random().nextInt(3) + 1) * 1000;
        }
        BaseApp.postDelayed(() -> testSend(message), delay);
    }

    /**
     * Upper bound in the presenter's length units. It stays 0 until initInputLength runs, and with
     * 0 afterTextChanged reverts any non-empty input.
     */
    private int inputMax;

    /**
     * Sends the draft held in text; every path returns true so the IME action counts as handled.
     */
    private boolean sendMessage() {
        // A blank draft clears both inputs and collapses the panel.
        if (!CommonUtils.StringNotNull(text)) {
            editMessage.setText("");
            setEditMessage_2("");
            hookOnBackPressed();
            return true;
        }
        LivePlayActivity activity = (LivePlayActivity) getActivity();
        if (activity != null) {
            // The payload is built before the login check; a logged-out user only reaches the
            // login screen.
            sendMessage = SocketParams.getSendMessage(text, activity.curentColorIndex,
                    CommonUtils.getIdentity(chatId, room_manage),
                    activity.getChatRoomId());
            if (!SPUtil.isLogin()) {
                goToLoginActivity();
                return true;
            }
            // In debug builds, marker words in the draft either lift the length limit or start a
            // repeated send. The count is parsed from character 1 up to the marker, and a
            // non-positive result becomes 10.
            if (BaseApp.isDebug) {
                if (text.contains("字数")) {
                    inputMax = Integer.MAX_VALUE;
                }
                if (text.contains("次") && text.contains("数")) {
                    String num = text.substring(1, text.indexOf("数"));
                    count = NumberUtils.stringToInt(num);
                    if (count <= 0) count = 10;
                    testSend(text);
                    hookOnBackPressed();
                    return true;
                }
            }
            // The draft is cleared only when the socket is connected, so a failed send keeps the
            // user's text.
            if (SocketPresent.isConnectSuccess()) {
                editMessage.setText("");
                setEditMessage_2("");
                SocketParams.sendParams(sendMessage);
            } else {
                toast(activity.getString(R.string.connect_network_fail));
            }
            hookOnBackPressed();
        }

        return true;
    }

    //发送编辑
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the IME send action is handled; other actions return false.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            return sendMessage();
        }
        return false;
    }

    //输入监听
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Snapshot of the text before each edit, which afterTextChanged restores or extends when
        // the limit is passed.
        substring = new SpannableString(s);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            // Reads the whole field, not just the changed part, trimmed of spaces.
            text = editMessage.getText().toString().trim();
            boolean is = CommonUtils.StringNotNull(text);
            ibFaceDelete.setEnabled(is);
            ibFaceSend.setEnabled(is);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            String string = s.toString();
            if (CommonUtils.StringNotNull(string)) {
                // Acts only when the new text is over the limit; the check uses the presenter's
                // measure, not the character count.
                if (present.getStringLength(string) > inputMax) {
                    String oldString = substring.toString();
                    int oldStringLength = present.getStringLength(oldString);
                    // Example: limit 20 and old text weighing 18 leaves 2; a pasted part weighing
                    // 5 keeps only its first 2 characters.
                    int remainLength = inputMax - oldStringLength;
                    // The listener is removed while the field is rewritten so that setText does
                    // not re-enter this method.
                    editMessage.removeTextChangedListener(this);
                    // With no room left the field goes back to the snapshot.
                    if (remainLength <= 0) {
                        editMessage.setText(substring);
                    } else {
                        // Assumes the edit appended to the old text, since the tail starts at the
                        // old length.
                        String substring = string.substring(oldString.length());
                        int stringLength = present.getStringLength(substring);
                        SpannableStringBuilder builder = new SpannableStringBuilder(this.substring);
                        if (stringLength <= remainLength) {
                            builder.append(substring);
                        } else {
                            builder.append(substring.substring(0, remainLength));
                        }
                        editMessage.setText(builder);
                    }
                    // text is synced to the corrected field before the cursor moves to the end.
                    text = editMessage.getText().toString();
                    KeyBoardUtils.setCursorRight(editMessage);
                    editMessage.addTextChangedListener(this);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shields come first so that history loading can hide blocked users.
     */
    public void joinChatRoom() {
        if (isLogin()) {
            // A null blacklist goes on to history with no shields; otherwise each listed user is
            // shielded before the history loads.
            AppService.Instance().getBlackList(data -> {
                if (data == null) {
                    getChatMsgList(chatMsgListListener);
                } else {
                    for (BlackListItemData blackListItemData : (List<BlackListItemData>) data) {
                        UserShieldUtils.setShield(blackListItemData.getUser_id(), 1);
                    }
                    getChatMsgList(chatMsgListListener);
                }
            });
        } else {
            getChatMsgList(chatMsgListListener);
        }
    }

    /**
     * Requests up to 30 history records for the room; a failure shows the message and passes null
     * to the listener.
     */
    public void getChatMsgList(SucceedCallBackListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("room_id", chatId);
        params.put("sport_id", sport_id);
        params.put("match_id", matchId);
        params.put("page_size", "30");
        AppService.Instance().commonGetRequest(AppService.URL_getChatRecord, params, new AppService.CommonCallback() {
            @Override
            public void onUiFailure(int code, String msg) {
                toast(msg);
                listener.succeedCallBack(null);
            }

            @Override
            public void onUiSuccess(Object data) {
                ArrayList records = (ArrayList) HandlerJsonUtils.handlerJson(data.toString(), ChatRecord.class);
                listener.succeedCallBack(records);
            }
        });
    }

    /**
     * Clears the list and adds the welcome row. The room's welcome is emptied after use, so later
     * calls add none; adapter must already exist.
     */
    void addWellcome() {
        list.clear();
        String wellcome = "";
        if (data != null) {
            wellcome = data.getWelcome();
        }
        if (CommonUtils.StringNotNull(wellcome) && list.size() == 0 && getActivity() != null) {
            data.setWelcome("");
            list.add(new ChatRoomData(ChatRoomData.Type.MESSAGE_WELCOME.getKey(), wellcome));
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 加入聊天室
     */
    private boolean needJoinChat;
    /**
     * Turns history records into rows and buffers them. With records or without, the room is
     * entered one second later.
     */
    SucceedCallBackListener chatMsgListListener = new SucceedCallBackListener() {
        @Override
        public void succeedCallBack(@Nullable Object data) {
            if (data != null) {
                // History replaces whatever was shown before.
                addWellcome();
                for (ChatRecord message : (ArrayList<ChatRecord>) data) {
                    ChatRoomData chatData = new ChatRoomData();
                    chatData.setSnow_id(message.getSnow_id());
                    chatData.setIdentity(message.getIdentity_type());
                    // Type 1 becomes a join notice and type 2 a normal message, with shielded
                    // senders skipped; both copy the sender and style fields.
                    if (message.getType() == 1 || message.getType() == 2) {
                        int type = ChatRoomData.Type.MESSAGE_WELCOME.getKey();
                        if (message.getType() == 1) {
                            type = ChatRoomData.Type.MESSAGE_OTHERS.getKey();
                        } else if (message.getType() == 2) {
                            if (UserShieldUtils.isShield(message.getUser_id(), message.getNickname())) continue;
                            type = ChatRoomData.Type.MESSAGE_NORMAL.getKey();
                        }
                        chatData.setItemTypes(type);
                        chatData.setMessage(message.getMessage());
                        chatData.setUserName(message.getNickname());
                        chatData.setRoomId(chatId);
                        chatData.setUserId(message.getUser_id());
                        chatData.setColorIndex(message.getColor());
                        chatData.setGrade(message.getGrade());
                        chatData.setBadge_grade(message.getFans_grade());
                        chatData.setFans_name(message.getFans_name());
                        chatData.setPlatform(message.getPlatform());
                    } else if (message.getType() == 3) {
                        // Type 3 becomes a gift row; the gift data is marked type 3 and its streak
                        // is the record's gift count.
                        int type = ChatRoomData.Type.MESSAGE_GIFT.getKey();
                        chatData.setItemTypes(type);
                        chatData.setRoomId(chatId);
                        ReceiveGiftData receiveGiftData = new ReceiveGiftData();
                        receiveGiftData.setType(3);
                        receiveGiftData.setUser_id(message.getUser_id());
                        receiveGiftData.setUser_nickname(message.getNickname());
                        receiveGiftData.setGift_id(message.getGift_id());
                        receiveGiftData.setStreak_num(message.getGift_num());
                        receiveGiftData.setRoom_id(chatId);
                        receiveGiftData.setPlatform(message.getPlatform());
                        chatData.setReceiveGiftData(receiveGiftData);
                    }
                    // Records of any other type are still buffered with only the snow id and
                    // identity set.
                    ChatRoomPresent.addTempList(chatData, tempList);
                }
                // Shows the whole history in one batch before the enter packet goes out.
                addAllTemp();
                enterRoom();
            } else {
                addWellcome();
                enterRoom();
            }

        }
    };

    /**
     * The switcher needs the view and is built or rebuilt here.
     */
    @Override
    public void onStart() {
        super.onStart();
        initKeyboardHelper();
    }

    /**
     * Waits one second, then sends the enter packet through the same path as the socket event.
     */
    private void enterRoom() {
        BaseApp.getMainHandler().postDelayed(() -> {
            enterChatRoom(new SocketMessageData());
        }, 1000);
    }


    /**
     * Normal accounts that are not identity 1 get the standard limit. Language 0 adds length,
     * emoji and chat-room filters, language 1 adds length and emoji filters, and any other
     * language keeps the current filters.
     */
    private void initInputLength() {
        if (!CommonUtils.isHighAccount() && CommonUtils.getIdentity(chatId, room_manage) != 1) {
            inputMax = activity.getResources().getInteger(R.integer.chatroom_msg_input_max);
            int language = MyApp.language;
            if (language == 0) {
                //初始化聊天输入框
                editMessage.setFilters(new InputFilter[]{
                        new InputFilter.LengthFilter(UIUtils.getInteger(R.integer.chatroom_msg_input_max))
                        , new EmojiFilter()//禁止输入表情符号
                        , new InputFilterChatRoom()
                });
            } else if (language == 1) {
                editMessage.setFilters(new InputFilter[]{new InputFilter.LengthFilter(UIUtils.getInteger(R.integer.chatroom_msg_input_max)),
                        new EmojiFilter()//禁止输入表情符号
                });
            }
        } else {
            // High accounts and identity 1 get the larger limit with only a length filter.
            inputMax = activity.getResources().getInteger(R.integer.chatroom_msg_input_vip_max);
            editMessage.setFilters(new InputFilter[]{new InputFilter.LengthFilter(UIUtils.getInteger(R.integer.chatroom_msg_input_vip_max))});
        }
    }

    public void initViewData(LiveRoomDetailData data) {
        // Not attached yet (back from the small window): afterViews takes the room's data then.
        if (activity == null) return;
        initViewData(data, null);
    }

    /**
     * 初始化
     *
     * @param data
     * @param oldData
     */
    private void initViewData(LiveRoomDetailData data, ArrayList<ChatRoomData> oldData) {
        // Stores the room and updates identities, joins the room if that was deferred, sets the
        // fans badge and group entry, then starts the side requests.
        if (data != null) {
            this.data = data;
            present.setData(data);
            AnchorDataForLive anchorInfo = data.getAnchor_info();
            if (anchorInfo != null) {
                anchorId = anchorInfo.getAnchor_id();
            }
            setAdapterIdentity(anchorInfo, data.getRoom_manage());

            // Rows from the bundle are moved into the buffer, and the bundle's list is emptied so
            // they are not shown twice.
            if (CommonUtils.ListNotNull(oldData)) {
                tempList.addAll(oldData);
                oldData.clear();
            }
            LogUtils.d("直播间__接口__" + needJoinChat);
            // Joins only once, when afterViews had deferred it.
            if (needJoinChat) {
                needJoinChat = false;
                joinChatRoom();
            }
            scrollBottom(true);

            // The worn badge shows only in the original room or when the viewer is not the anchor,
            // and only with a grade above 0 and a fans name; otherwise the default badge is set.
            if (fansBadge_IM != null) {
                original = "888888888".equals(chatId);
                getSendMessageColorHeight();
                //設置粉絲徽章
                if (original || (data.getAnchor_info() != null && !SPUtil.getUserId().equals(data.getAnchor_info().getAnchor_id()))) {
                    if (data.getWear_grade() > 0 && !TextUtils.isEmpty(data.getFans_name())) {
                        Drawable badgeDrawable = BadgeImageUtils.getFansBadgeDrawable(getContext(), false, data.getWear_grade(), data.getFans_name());
                        fansBadge_IM.setImageDrawable(badgeDrawable);
                    } else {
                        fansBadge_IM.setImageResource(R.drawable.ic_live_fans_badge_default);
                    }
                } else {
                    fansBadge_IM.setImageResource(R.drawable.ic_live_fans_badge_default);
                }

                //设置粉丝群
                if (!original) {
                    // The fans group entry is shown only when the room has a group id, and only
                    // outside the original room.
                    iv_fans_group.setVisibility(CommonUtils.StringNotNull(data.getGroup_id()) ? View.VISIBLE : View.GONE);
                }
            }
        }
        // These run even when data is null; each request starts only from state 0, so one already
        // in flight or finished is not repeated.
        if (accountServiceDataReady == 0) getAccountServiceInfo();
        if (funGamesReady == 0) getFunGames();
        if (prizeDrawReady == 0) getPrizeDraw();
        initInputLength();
    }

    public int getSelectGiftNum() {
        return selectGiftNum;
    }

    public void setSelectGiftNum(int selectGiftNum) {
        this.selectGiftNum = selectGiftNum;
    }

    /**
     * Ends the sending state of the gift dialog and starts the combo only for the success code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendGiftDone(SendGiftFinish data) {
        if (data == null) return;
        if (sendGiftDialog != null) {
            sendGiftDialog.isSending = false;
            if (SocketMessageData.Type.MESS_GIFT_SUCCESS.getKey().equals(data.code)) {
                sendGiftDialog.startCombo();
            }
        }
    }

    /**
     * Cancels any pending focus request, then lets the switcher close the keyboard or panel;
     * returns true when it did.
     */
    public boolean hookOnBackPressed() {
        setFocus(false);
        if (mHelper != null && mHelper.hookSystemBackByPanelSwitcher()) {
            return true;
        }
        return false;
    }

    /**
     * 初始化弹幕颜色按钮
     */
    public void initTextColorButtons() {
        // Unlocks swatches 0 through curColorPZ and locks the rest; an anchor whose room has a
        // fans group unlocks all. Example: level class 2 unlocks 0 to 2 and locks 3 to 7.
        if (activity == null) return;
        if (data == null) return;
        if (data.getAnchor_info() != null && !TextUtils.isEmpty(data.getAnchor_info().getAnchor_id())) {

            int curColorPZ = CommonUtils.getLevelClass(data.getFans_grade());
            boolean isAnchor = data.getAnchor_info().getAnchor_id().equals(SPUtil.getUserId())
                    && data.getIs_fans() == 2;
            // High, operating and room-owner accounts get 35, which unlocks all eight swatches.
            if (SPUtil.isHighAccount() || SPUtil.isOperateAccount() || CommonUtils.StringNotNull(SPUtil.getUserRoomId())) {
                curColorPZ = 35;
            }
            // A chart-auth account that is not an operating account is limited to swatches 0 and
            // 1, even after the step above.
            if (!SPUtil.isOperateAccount() && SPUtil.isChartAuth()) {//这是操盘账号
                curColorPZ = 1;
            }

            for (int i = 0; i < textColorList.size(); i++) {
                ImageButton imageButton = textColorList.get(i);
                int finalI = i;
                // The tag records whether a swatch may be picked.
                if ((i >= (curColorPZ + 1)) && !isAnchor) {
                    imageButton.setImageResource(R.drawable.ic_live_color_lock);
                    imageButton.setTag(false);
                    imageButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (data == null) return;
                            int curComperGrade = CommonUtils.getLevelClass(data.getFans_grade());
                            if (data.getIs_fans() != 2) {
                                toast(UIUtils.getString(R.string.anchor_doesnt_open_fans_group_cant_use_danmu));
                                return;
                            }
                            if (curComperGrade == 0) {
                                toast(UIUtils.getString(R.string.join_fans_group_can_use_colorful_danmu));
                            } else if (curComperGrade > 0) {
                                // The required badge level shown is (i - 1) * 5 + 1, for example
                                // 11 for swatch 3.
                                toast(String.format(UIUtils.getString(R.string.fans_badge_level_low_and_send_gift_to_upgrade), ((finalI - 1) * 5 + 1) + ""));
                            }
                        }
                    });
                } else {
                    imageButton.setImageResource(R.color.transparent);
                    imageButton.setTag(true);
                    imageButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectTextColor(finalI);
                        }
                    });
                }
            }
            // Reapplies the stored selection so its mark and text color match the new locks.
            if (activity != null) {
                selectTextColor(activity.curentColorIndex);
            } else {
                selectTextColor(0);
            }
        }
    }

    /**
     * Refreshes the fun games and prize draw each time the fragment resumes, once room data is
     * present.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (data == null) return;
        getFunGames();
        getPrizeDraw();
    }

    /**
     * 关闭小键盘
     */
    @Override
    public void onPause() {
        super.onPause();
        setFocus(false);
    }

    /**
     * 销毁
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the pending join rotation and the draw countdown so they never run after the
        // fragment is gone.
        BaseApp.removeCallbacks(loopListRunnable);
        countDownHelper.clearTimer();
    }

    /**
     * Row taps from the delegates. System senders, identity 5 or the admin id, get a dialog filled
     * here with manage status 5; other users are looked up by the presenter.
     */
    @Override
    public void succeedCallBack(@Nullable ChatRoomData data) {
        if (present == null) return;
        if (this.data == null || data == null) return;
        if (data.getIdentity() == 5 || "admin".equals(data.getUserId())) {//系统

            UserInfoDialogData userInfoDialogData = new UserInfoDialogData();
            userInfoDialogData.setRoom_id(this.data.getRoom_id());
            //不存在，传空即可
            userInfoDialogData.setPortrait("");
            userInfoDialogData.setUser_id(data.getUserId());
            userInfoDialogData.setUser_nickname(data.getUserName());
            userInfoDialogData.setPlatform(data.getPlatform());
            userInfoDialogData.setGrade(data.getGrade());
            userInfoDialogData.setFans_grade(data.getBadge_grade());
            userInfoDialogData.setFans_name(data.getFans_name());
            userInfoDialogData.setManage_status(5);
            userInfoDialogData.setSport_id(sport_id);
            userInfoDialogData.setMatch_id(matchId);
            present.showShotUpDialog(userInfoDialogData, this.data.getRoom_id());
        } else {
            present.showShotUpDialog(data.getUserId(), data.getUserName(), data.getPlatform(), this.data.getRoom_id(), sport_id, matchId);
        }
    }

    /**
     * 开户客服
     */
    public void getAccountServiceInfo() {
        // Returns while a request is in flight.
        if (accountServiceDataReady == -1) return;
        accountServiceDataReady = -1;
        HashMap<String, String> map = new HashMap<>();
        AppService.Instance().commonGetRequest(AppService.GET_OPEN_ACCOUNT, map, new AppService.CommonCallback() {
            @Override
            public void onUiFailure(int code, String msg) {
                // A failure hides the entry and resets the state so a later initViewData retries.
                BaseApp.post(() -> {
                    openAccountService_ICON.setVisibility(View.GONE);
                });
                Log.d("getAccountServiceInfo", code + "-" + msg);
                accountServiceDataReady = 0;
            }

            @Override
            public void onUiSuccess(Object data) {
                // Counts as loaded even when data is null; in that case the icon visibility is
                // left unchanged.
                accountServiceDataReady = 1;
                if (data != null) {
                    // Every entry is marked type 1, and the icon shows only when the list is not
                    // empty.
                    openAccountdata = (List<CustomerInfo>) HandlerJsonUtils.handlerJson(data.toString(), CustomerInfo.class);
                    if (CommonUtils.ListNotNull(openAccountdata)) {
                        for (CustomerInfo customerInfo : openAccountdata) {
                            customerInfo.setType(1);
                        }
                        BaseApp.post(() -> {
                            if (openAccountService_ICON != null)
                                openAccountService_ICON.setVisibility(View.VISIBLE);
                        });
                    } else {
                        BaseApp.post(() -> {
                            if (openAccountService_ICON != null)
                                openAccountService_ICON.setVisibility(View.GONE);
                        });
                    }
                }
            }
        });
    }

    /**
     * Opens a private chat with the account service user.
     */
    @OnClick({R.id.openAccountService_ICON})
    void openAccountService_ICON() {
        // Requires login through the host and a network connection.
        if (!activity.checkLogin(openAccountService_ICON)) return;
        if (!NetWorkUtils.isNetworkConnected()) {
            toast(UIUtils.getString(R.string.connect_network_fail));
            return;
        }
        Map<String, String> params = new HashMap<>();
        AppService.Instance().commonGetRequest(Config.OPENIM_ZB + AppService.PUSH_OPEN__ACCOUNT_v2_2_0, params, new AppService.CommonCallback() {
            @Override
            public void onUiFailure(int code, String msg) {
                toast(msg);
            }

            @Override
            public void onUiSuccess(Object data) {
                if (data != null) {
                    OpenAccount account = (OpenAccount) HandlerJsonUtils.handlerJson(data.toString(), OpenAccount.class);
                    // The conversation opens only when the response has both an IM uid and a user
                    // id.
                    if (account != null && !CommonUtils.isEmptyOrNull(account.getIm_uid()) && !CommonUtils.isEmptyOrNull(account.getUser_id()))
                        AppService.startPrivateConversation(activity, account.getUser_id(), account.getIm_uid(), groupInfo -> {
                        });
                }
            }
        });
    }

    /**
     * Applies a badge change with the same viewer rule as initViewData, and writes the new grade
     * and name back to the room data and the host.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wearBadgeMessage(WearBadgeData data) {
        Log.e(TAG, "wearBadgeMessage");
        // Reads this.data.getAnchor_info().getAnchor_id() directly when room data with anchor info
        // is present.
        if (original || (this.data != null && this.data.getAnchor_info() != null && !this.data.getAnchor_info().getAnchor_id().equals(SPUtil.getUserId()))) {
            if (data.getType() == 1 && data.getFans_grade() > 0 && !TextUtils.isEmpty(data.getFans_name())) {
                Drawable badgeDrawable = BadgeImageUtils.getFansBadgeDrawable(getContext(), false, data.getFans_grade(), data.getFans_name());
                fansBadge_IM.setImageDrawable(badgeDrawable);
                if (activity != null && this.data != null) {
                    this.data.setWear_grade(data.getFans_grade());
                    this.data.setFans_name(data.getFans_name());
                    activity.setLiveData(this.data);
                }
            } else {
                fansBadge_IM.setImageResource(R.drawable.ic_live_fans_badge_default);
            }
        } else {
            fansBadge_IM.setImageResource(R.drawable.ic_live_fans_badge_default);
        }
    }

    /**
     * Withdraws from the shown list with a refresh and from the buffer without one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void withdrawMessageEvent(WithdrawMessageEventData event) {
        Log.e(TAG, "WithdrawMessageEventData " + event.getSnow_id());
        // Ignored when both the message id and the user id are empty.
        if (TextUtils.isEmpty(event.getSnow_id()) && TextUtils.isEmpty(event.getUser_id())) return;
        withdrawMsg(list, event, true);
        withdrawMsg(tempList, event, false);
    }

    /**
     * 撤回消息：6 -- 单条，7 -- 该用户全部
     */
    private void withdrawMsg(ArrayList<ChatRoomData> list, WithdrawMessageEventData event, boolean needNotify) {
        // Type 6 removes one message by snow id; type 7 removes every normal message from the
        // user. The same event is applied to list and tempList.
        int type = event.getType();
        if (list == null || list.size() <= 0) return;
        Iterator<ChatRoomData> iterator = list.iterator();
        while (iterator.hasNext()) {
            ChatRoomData item = iterator.next();
            // Stops at the first match, since snow ids identify single messages.
            if (type == 6 && event.getSnow_id().equals(item.getSnow_id())) {
                iterator.remove();
                if (needNotify) adapter.notifyDataSetChanged();
                break;
            }
            if (type == 7 && item.getItemTypes() == ChatRoomData.Type.MESSAGE_NORMAL.getKey()
                    && event.getUser_id().equals(item.getUserId())) {
                // For the admin id, which several senders may share, only rows whose nickname and
                // grade also match are removed.
                if ("admin".equals(event.getUser_id())) {
                    if (event.getUser_nickname().equals(item.getUserName())
                            && event.getGrade() == item.getGrade()) {
                        iterator.remove();
                        if (needNotify) adapter.notifyDataSetChanged();
                    }
                    continue;
                }
                iterator.remove();
                if (needNotify) adapter.notifyDataSetChanged();
            }
        }
        // An emptied buffer also hides the unread badge.
        if (!CommonUtils.ListNotNull(list) && !needNotify) {
            openMoreUnread(false);
        }
    }

    /**
     * After login, recomputes the input limit, re-enters the room and rebinds the rows for the new
     * user.
     */
    @Override
    public void loginSuccessEvent(LoginSuccessEvent userData) {
        initInputLength();
        enterRoom();
        if (userData == null || userData.data == null) return;
        // All three delegates must exist before they can be given the new user id.
        if (chatMsgNormalAdapter == null || chatMsgOtherAdapter == null || chatMsgGiftAdapter == null)
            return;
        chatMsgNormalAdapter.setUserId(userData.data.getUserid());
        chatMsgOtherAdapter.setUserId(userData.data.getUserid());
        chatMsgGiftAdapter.setUserId(userData.data.getUserid());
        if (CommonUtils.ListNotNull(list)) {
            int normalKey = ChatRoomData.Type.MESSAGE_NORMAL.getKey();
            int otherKey = ChatRoomData.Type.MESSAGE_OTHERS.getKey();
            int giftKey = ChatRoomData.Type.MESSAGE_GIFT.getKey();
            for (ChatRoomData item : list) {
                if (item != null) {
                    if (item.getItemTypes() == normalKey || item.getItemTypes() == otherKey || item.getItemTypes() == giftKey) {
                        // Clears each cached message so normal, join and gift rows rebuild their
                        // text for the new user.
                        item.setJointMessage(null);
                        item.setNormalMessage(null);
                    }
                }
            }
        }

        notifyDataSetChanged(null, null);
    }

    /**
     * Collapses the input and opens the fans group view of the play window.
     */
    @OnClick(R.id.fansBadge_IM)
    void fansBadge_IM() {
        if (CommonUtils.isFastClick()) return;
        if (activity != null) {
            hookOnBackPressed();
            LivePlayWindowView windowView = activity.livePlayWindow;
            if (windowView != null) {
                windowView.showFansGroup(true);
            }
        }
    }

    @OnClick(R.id.iv_fans_group)
    void getFansGroup() {
        if (CommonUtils.isFastClick()) return;
        getAnchorGroup();
    }

    /**
     * join to FansGroup List
     */
    private void getAnchorGroup() {
        // Requires login and shows a progress dialog until the request returns.
        if (!checkLogin(iv_fans_group)) return;
        showDialog();
        Map<String, String> params = new HashMap<>();
        params.put("room_id", chatId);
        AppService.Instance().commonGetRequest(Config.OPENIM_ZB + AppService.GET_ANCHOR_GROUP, params, new AppService.CommonCallback() {
            @Override
            public void onUiFailure(int code, String msg) {
                closeDialog();
                toast(msg);
            }

            @Override
            public void onUiSuccess(Object data) {
                closeDialog();
                List<AnchorGroup> record = (List<AnchorGroup>) HandlerJsonUtils.handlerJson(data.toString(), AnchorGroup.class);
                if (CommonUtils.ListNotNull(record)) {
                    // A group the user has already joined takes priority and is opened directly.
                    for (AnchorGroup item : record) {
                        if (item == null) continue;
                        if (item.isIs_join()) {
                            if (activity != null)
                                activity.joinGroup2(item.getGroup_id(), null);
                            return;
                        }
                    }
                    // Otherwise the first group with jump strategy 2 opens the join dialog.
                    for (AnchorGroup item : record) {
                        if (item == null) continue;
                        if (item.getJump_strategy() == 2) {
                            if (activity != null)
                                activity.joinGroup(item, MyDialogManager.getManager().getAnchorFansGroupDialog());
                            return;
                        }
                    }
                    toast(BaseApp.getMyString(R.string.no_anchor_group));
                } else {
                    toast(BaseApp.getMyString(R.string.no_anchor_group));
                }
            }
        });
    }

    /**
     * Does nothing until handlerAnchor has prepared the QR data.
     */
    @OnClick(R.id.iv_fans_qr)
    void showFansQR() {
        if (anchorGroupQRDialogData != null) {
            MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value,
                    MyDialogManager.AnchorGroupQRDialog, anchorGroupQRDialogData);
        }
    }

    /**
     * 请求或取消输入框焦点
     */
    public void setFocus(boolean isInputStatu) {
        // Focus is requested 400 ms later; a false call cancels a pending request but does not
        // clear existing focus.
        if (editMessage != null) {
            if (isInputStatu) {
                editMessage.postDelayed(editRunnable, 400);
            } else {
                editMessage.removeCallbacks(editRunnable);
            }
        }
    }

    /**
     * Makes the field focusable before requesting focus.
     */
    private Runnable editRunnable = () -> {
        if (editMessage != null) {
            editMessage.setFocusable(true);
            editMessage.setFocusableInTouchMode(true);
            editMessage.requestFocus();
        }
    };

    private SecurityEditText.OnDelKeyEventListener delKeyEventListener = () -> myDelete();

    // 模拟删除键
    private void myDelete() {
        if (editMessage != null) {
            // Sends only a key-down DEL event to the field.
            editMessage.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        }
    }

    /**
     * 是否拦截屏幕滑动
     */
    public void checkAndNotify(boolean portrait) {
        // Left swipe is enabled only in portrait, and only when the small-window condition from
        // afterViews holds.
        if (wrap != null)
            wrap.enableDirection(SwipeConsumer.DIRECTION_LEFT, portrait && (!SPUtil.getNeedSmallWindowDialog(true) || CommonUtils.canDrawOverlays()));
        if (!portrait) return;
        // One second after returning to portrait, the buffer filled in landscape is flushed unless
        // the unread badge is showing.
        BaseApp.getMainHandler().postDelayed(() -> {
            if (rlMoreUnread != null && rlMoreUnread.getVisibility() == View.VISIBLE) {
                return;
            }
            addAllTemp();
        }, 1000);
    }

    /**
     * Cancels the pending rotation step, drops all but the newest queued notice and puts it in the
     * last row at once.
     */
    public void setLastByLoop() {
        BaseApp.removeCallbacks(loopListRunnable);
        if (CommonUtils.ListNotNull(loopList)) {
            ChatRoomData last = loopList.get(loopList.size() - 1);
            loopList.clear();
            loopRun = false;
            addLoopWaitShow(last);
        }
    }

    /**
     * Without a network only a toast appears. The dialog answers 0 to report, 1 to recall and 2 to
     * send the same text again.
     */
    private void danmuDialog(ChatRoomData chatRoomData) {
        if (NetWorkUtils.isNetworkConnected()) {
            MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value,
                    MyDialogManager.DanMuInteractDialog, new DanMuInteractDialogData(chatRoomData, room_manage,
                            new SucceedCallBackListener<Integer>() {
                                @Override
                                public void succeedCallBack(@Nullable Integer bean) {
                                    if (bean == null) return;
                                    if (bean == 0) {
                                        report(chatRoomData);
                                    } else if (bean == 1) {
                                        // Recall needs a snow id.
                                        if (TextUtils.isEmpty(chatRoomData.getSnow_id())) return;
                                        // High and operating accounts choose between recalling all
                                        // of the user's messages, type 2, and this one, type 1;
                                        // others confirm recalling this one.
                                        if (SPUtil.isHighAccount() || SPUtil.isOperateAccount()) {
                                            SimpleDialogData2 dialogData = new SimpleDialogData2(new OnItemClickListener() {
                                                @Override
                                                public void onItemClick(View view, int position) {
                                                    if (position == 0) {
                                                        removeMessage(chatRoomData, 2);
                                                    } else if (position == 1) {
                                                        removeMessage(chatRoomData, 1);
                                                    }
                                                }
                                            }, new SimpleDialogData2Bean(UIUtils.getString(R.string.recall_this_user_all_message), UIUtils.getColor(R.color.black_333)),
                                                    new SimpleDialogData2Bean(UIUtils.getString(R.string.recall_this_message), UIUtils.getColor(R.color.color_txt_1)));
                                            dialogData.cancelColor = UIUtils.getColor(R.color.colorPrimary);
                                            MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value,
                                                    MyDialogManager.SimpleDialog2, dialogData);
                                            return;
                                        }
                                        MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value,
                                                MyDialogManager.SimpleDialog, new SimpleDialogData(UIUtils.getString(R.string.are_you_sure_recall_this_message),
                                                        UIUtils.getString(R.string.confirm_recall), mydata -> removeMessage(chatRoomData, 1)));
                                    } else if (bean == 2) {
                                        sendAddOneMore(chatRoomData);
                                    }
                                }
                            }));
        } else {
            toast(UIUtils.getString(R.string.connect_network_fail));
        }

    }

    /**
     * 加1
     *
     * @param chatRoomData
     */
    private void sendAddOneMore(ChatRoomData chatRoomData) {
        // Closes the interaction dialog first, then sends the same text as the user's own message;
        // a successful send also clears the user's draft.
        DanMuInteractDialog danMuInteractDialog = MyDialogManager.getManager().getDanMuInteractDialog();
        if (danMuInteractDialog != null && danMuInteractDialog.isShowing())
            danMuInteractDialog.dismiss();
        text = chatRoomData.getMessage();
        sendMessage();
    }

    /**
     * 撤回消息
     *
     * @param chatRoomData
     */
    private void removeMessage(ChatRoomData chatRoomData, int type) {
        Map params = new HashMap<>();
        // The original room is addressed by its composite room, sport and match id.
        if ("888888888".equals(chatId)) {
            params.put("room_id", chatId + "_" + sport_id + "_" + matchId);
        } else {
            params.put("room_id", chatId);
        }
        params.put("user_id", chatRoomData.getUserId());
        params.put("snow_id", chatRoomData.getSnow_id());
        params.put("platform", chatRoomData.getPlatform());
        params.put("snow_type", type);

        // Sent as a PATCH; on failure the user info and room detail are refreshed.
        AppService.Instance().commonPatchRequest(AppService.URL_WITHDRAW_MESSAGE, params, new AppService.CommonCallback() {
            @Override
            public void onUiFailure(int code, String msg) {
                toast(msg);
                UserInfoUtils.getUserInfoUtils().updateUserInfo();//刷新用户信息
                //更新直播间数据
                if (activity != null && activity.liveFragment != null) {
                    activity.liveFragment.getLiveRoomDetail();
                }

            }

            @Override
            public void onUiSuccess(Object data) {
                // On a true result only the first row with the same snow id is removed, followed
                // by a full refresh.
                Boolean b = (Boolean) data;
                if (b) {
                    int position = -1;
                    ChatRoomData data1;
                    for (int i = 0; i < list.size(); i++) {
                        data1 = list.get(i);
                        if (chatRoomData.getSnow_id().equals(data1.getSnow_id())) {
                            position = i;
                            break;
                        }
                    }
                    if (position != -1) {
                        list.remove(position);
                    }
                    adapter.notifyDataSetChanged();
                    toast(UIUtils.getString(R.string.recall_success));
                }
            }
        });
    }

    /**
     * Reports with the anchor's nickname, or with the original-room label in the original room.
     */
    private void report(ChatRoomData chatRoomData) {
        if (activity == null || activity.livePlayWindow == null) return;
        String anchor = "";
        if (activity.liveData != null && activity.liveData.getAnchor_info() != null) {
            anchor = activity.liveData.getAnchor_info().getNickname();
        }
        if (original) {
            anchor = UIUtils.getString(R.string.original_live2);
        }
        activity.livePlayWindow.showMsgReport(chatRoomData, anchor, true);
    }


    /**
     * Only events for this room are handled; each one refreshes the play window's game list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showFunGameFloatStatus(FunGameListData.QuchaiListBean_status data) {
        if (data == null) return;
        if (!CommonUtils.StringNotNull(data.getRoom_id()) || !data.getRoom_id().equals(chatId)) return;
        if (activity != null && activity.livePlayWindow != null) {
            activity.livePlayWindow.showNewGameList();
        }
        if (this.data == null) return;

        // The float is updated and shown again only when it already shows the game whose status
        // changed.
        if (viewFunGameFloat != null
                && viewFunGameFloat.quchaiListBean != null
                && data.getQuchai_id().equals(viewFunGameFloat.quchaiListBean.getQuchai_id())) {
            viewFunGameFloat.quchaiListBean.setStatus(data.getStatus());
            viewFunGameFloat.showFloatView(activity, viewFunGameFloat.quchaiListBean, chatId, false);
        }
    }

    /**
     * Refreshes the game count; an already visible float is kept as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showFunGameFloat(FunGameListData.QuchaiListBean data) {
        if (data == null) return;
        if (!CommonUtils.StringNotNull(data.getRoom_id()) || !data.getRoom_id().equals(chatId)) return;
        if (activity != null && activity.livePlayWindow != null) {
            activity.livePlayWindow.showNewGameList();
        }
        getFunGames();
        if (viewFunGameFloat == null || viewFunGameFloat.getVisibility() == View.VISIBLE) return;
        if (this.data != null) {
            viewFunGameFloat.showFloatView(activity, data, chatId, false);
        } else {
            // Without room data the call retries after 2 s, then repeats until the data arrives or
            // the float becomes visible.
            BaseApp.postDelayed(() -> {
                showFunGameFloat(data);
            }, 2000);
        }
    }

    /**
     * Opens the prize draw tab with the current room data.
     */
    @OnClick(R.id.prizeDraw_RL)
    void prizeDraw_RL() {
        if (activity != null && activity.livePlayWindow != null)
            activity.livePlayWindow.showPrizeDrawTab(data, true);
    }

    /**
     * Opens the fun game list and refreshes the count badge.
     */
    @OnClick(R.id.rl_fun_games)
    void showFunGames() {
        if (activity != null && activity.livePlayWindow != null) {
            activity.livePlayWindow.showFunGameList(data, true);
            getFunGames();
        }
    }

    /**
     * The original room has no prize draw, so the entry is hidden and nothing is requested.
     */
    public void getPrizeDraw() {
        if (original) {
            prizeDraw_RL.setVisibility(View.GONE);
            return;
        }
        if (prizeDrawReady == -1) return;
        prizeDrawReady = -1;
        Map<String, String> params = new HashMap<>();
        params.put("room_id", chatId);
        AppService.Instance().commonGetRequest(AppService.GET_LIVE_PRIZE_DRAW, params, new AppService.CommonCallback() {
            @Override
            public void onUiFailure(int code, String msg) {
                // A failure resets the state so onResume or initViewData can retry.
                prizeDrawReady = 0;
            }

            @Override
            public void onUiSuccess(Object data) {
                prizeDrawReady = 1;
                if (data != null) {
                    PrizeDrawSwitchData data1 = (PrizeDrawSwitchData) HandlerJsonUtils.handlerJson(data.toString(), PrizeDrawSwitchData.class);
                    setPrizeDrawSwitchData(data1);
                }
            }
        });
    }

    public void getFunGames() {
        if (original) {
            return;
        }
        if (funGamesReady == -1) return;
        funGamesReady = -1;
        Map<String, String> params = new HashMap<>();
        params.put("room_id", chatId);
        AppService.Instance().commonGetRequest(AppService.GET_LIVE_FUN_GAMES, params, new AppService.CommonCallback() {
            @Override
            public void onUiFailure(int code, String msg) {
                funGamesReady = 0;
            }

            @Override
            public void onUiSuccess(Object data) {
                funGamesReady = 1;
                // With no data the count stays 0, which still shows the entry but no number.
                int num = 0;
                if (data != null) {
                    FunGameSocketData data1 = (FunGameSocketData) HandlerJsonUtils.handlerJson(data.toString(), FunGameSocketData.class);
                    num = data1.getGuess_num();
                }
                // A negative count hides the entry; 0 hides only the number; counts above 9 show
                // 9+, for example 12.
                if (num >= 0) {
                    rl_fun_games.setVisibility(View.VISIBLE);
                    tv_fun_games_num.setVisibility(num <= 0 ? View.GONE : View.VISIBLE);
                    tv_fun_games_num.setText(num > 9 ? "9+" : String.valueOf(num));
                } else {
                    rl_fun_games.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Status 1 shows the entry; any other status hides it.
     */
    public void setPrizeDrawSwitchData(PrizeDrawSwitchData data) {
        if (data.getStatus() == 1) {
            prizeDraw_RL.setVisibility(View.VISIBLE);
            // A positive countdown starts the timer; otherwise the timer stops and the static icon
            // shows with no text.
            if (data.getCountdown() > 0) {
                prizeDraw_IM.setImageResource(R.drawable.icon_prize_draw);
                countDownHelper.startCountDown(data.getCountdown());
            } else {
                prizeDraw_IM.setImageResource(R.drawable.ic_live_prize_draw_0);
                countDownHelper.clearTimer();
                prizeDraw_TV.setText("");
            }
        } else {
            prizeDraw_RL.setVisibility(View.GONE);
        }
    }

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
    public void onSwipeProcess(SmartSwipeWrapper wrapper, SwipeConsumer consumer, int direction, boolean settling, float progress) {

    }

    @Override
    public void onSwipeClosed(SmartSwipeWrapper wrapper, SwipeConsumer consumer, int direction) {

    }

    /**
     * A completed swipe leaves the room through the host's back handling.
     */
    @Override
    public void onSwipeOpened(SmartSwipeWrapper wrapper, SwipeConsumer consumer, int direction) {
        if (activity != null)
            activity.backPress();
    }

    @Override
    public void onSwipeStateChanged(SmartSwipeWrapper wrapper, SwipeConsumer consumer, int state, int direction, float progress) {
        // 开始拖动时收起面板
        if (state == 1) {
            hookOnBackPressed();
        }
    }

    @Override
    public void onSwipeRelease(SmartSwipeWrapper wrapper, SwipeConsumer consumer, int direction, float progress, float xVelocity, float yVelocity) {

    }
}
