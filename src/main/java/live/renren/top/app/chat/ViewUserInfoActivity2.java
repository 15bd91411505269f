/*
 * Shows a user's profile page and keeps it in step with the server. afterViews reads user_id or
 * im_uid from the intent, builds a one-tab pager around ViewUserInfoFragment1 and wires up the
 * scroll, refresh and retry listeners. onResume then calls getUserInfo. It requests the homepage
 * endpoint, parses the reply into the userInfo field, and fills in the header, chat and edit
 * buttons, live-room card and follow buttons. It then hands the same object to the fragment. The
 * userInfo, userId and IM_Id fields are shared by every handler. Pull-to-refresh, retry,
 * view-model updates, FollowStatusEvent, token timeout and every resume all re-run getUserInfo.
 */
package live.renren.top.app.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.openim.android.sdk.models.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.BaseApp;
import live.renren.top.app.adapter.MatchDetailNavigatorAdapter;
import live.renren.top.app.base.PageBaseFragment;
import live.renren.top.app.base.RRActivity;
import live.renren.top.kit.base.ActivityPresent;
import live.renren.top.kit.base.IntentUtils;
import live.renren.top.kit.base.PagerBaseAdapter;
import live.renren.top.kit.bean.LoginSuccessEvent;
import live.renren.top.kit.bean.UserViewInfo;
import live.renren.top.kit.events.FollowStatusEvent;
import live.renren.top.kit.events.TokenTimeOutEvent;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.BadgeImageUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.DateUtils;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.utils.LogUtils;
import live.renren.top.kit.utils.SPUtil;
import live.renren.top.kit.utils.StatusBarUtil;
import live.renren.top.kit.utils.glide.GlideUtil;
import live.renren.top.kit.utils.glide.RoundCornersTransformation;
import live.renren.top.kit.widgets.CommonNavigator;
import live.renren.top.kit.widgets.ConcernTextView;
import live.renren.top.kit.widgets.LivingCircleTag1View;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.MySmartRefreshLayout;
import live.renren.top.kit.widgets.ViewPagerFixed;
import live.wildfire.chat.kit.mm.MMPreviewActivity;
import live.wildfire.chat.kit.user.UserViewModel;
import live.wildfire.chat.kit.widget.shadowLayout.ShadowLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

/**
 * userInfo holds the last successfully parsed response. While it is still null, failures show the
 * full error layout rather than a toast, and every click handler returns early.
 */
public class ViewUserInfoActivity2 extends RRActivity {

    String TAG = "ViewUserInfoActivity";
    /**
     * Both start from the intent extras in afterViews. Each successful response overwrites them,
     * so later requests send anchor_id even when the page was opened by im_uid alone.
     */
    String userId, IM_Id;
    List<String> classify = new ArrayList<>();
    PagerBaseAdapter pagerBaseAdapter;
    ViewUserInfoFragment1 userInfoFragment;
    /**
     * Holds exactly one fragment. The same list is given to PagerBaseAdapter and to
     * CommonUtils.setInitFragmentData when a page is selected.
     */
    public List<PageBaseFragment> fragmentList = new ArrayList<>();
    MatchDetailNavigatorAdapter navigatorAdapter;

    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.viewPager)
    ViewPagerFixed viewpager;
    @BindView(R.id.portraitImageView)
    ImageView portraitImageView;
    @BindView(R.id.accountTextView)
    TextView accountTextView;
    @BindView(R.id.userBadge_IM)
    ImageView userBadge_IM;
    @BindView(R.id.t_userName_TV)
    TextView t_userName_TV;
    @BindView(R.id.screenShot_IM)
    ImageView screenShot_IM;
    @BindView(R.id.taskTitle_FL)
    FrameLayout taskTitle_FL;
    @BindView(R.id.ll_topView)
    LinearLayout ll_topView;
    @BindView(R.id.t_isInLive_TagView)
    LivingCircleTag1View t_isInLive_TagView;
    @BindView(R.id.nextLive_TV)
    TextView nextLive_TV;
    @BindView(R.id.livedMatch_TV)
    TextView livedMatch_TV;
    @BindView(R.id.t_liveRoom_LL)
    LinearLayout t_liveRoom_LL;
    @BindView(R.id.refreshLayout)
    MySmartRefreshLayout refreshLayout;
    @BindView(R.id.loading)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.view_status_bar)
    View view_status_bar;
    @BindView(R.id.title_LL)
    LinearLayout title_LL;
    @BindView(R.id.sl_edit_info)
    FrameLayout sl_edit_info;
    @BindView(R.id.notice_TV)
    TextView notice_TV;
    @BindView(R.id.gotoDetail_TV)
    TextView gotoDetail_TV;
    @BindView(R.id.gotoDetail_IM)
    ImageView gotoDetail_IM;
    @BindView(R.id.cv_live)
    CardView cv_live;
    @BindView(R.id.chat_SL)
    ShadowLayout chat_SL;
    @BindView(R.id.notInLive_RL)
    RelativeLayout notInLive_RL;
    @BindView(R.id.becomeFan_IB)
    ImageButton becomeFan_IB;
    @BindView(R.id.t_concern_TV)
    ConcernTextView t_concern_TV;
    @BindView(R.id.concern_TV)
    ConcernTextView concern_TV;
    @BindView(R.id.fansNum_TV)
    TextView fansNum_TV;
    @BindView(R.id.remark_TV)
    TextView remark_TV;
    @BindView(R.id.concernNum_TV)
    TextView concernNum_TV;
    @BindView(R.id.topHideView_LL)
    LinearLayout topHideView_LL;

    UserViewInfo userInfo;
    /**
     * Passed to onPageStart in onResume and to onPageEnd in onPause.
     */
    String title = "查看用户信息页";
    boolean needRefresh = false;

    //直播封面圆角
    private RoundCornersTransformation transformation;
    /**
     * Created in afterViews; its live data is observed there and can trigger getUserInfo.
     */
    private UserViewModel userViewModel;
    /**
     * True once the app bar has scrolled past half its range. setTitleStyle updates it, and
     * onResume uses it to pick black or white status-bar text.
     */
    private boolean isHide;
    /**
     * Caches the last elevation applied to title_LL, so setElevation only runs when the value
     * changes; the initial 2 matches the uncollapsed state.
     */
    private float titleElevation = 2;
    @Override
    public int getViewId() {
        return R.layout.user_info_activity2;
    }

    // 请求数据
    private void getUserInfo() {
        // The user id wins over the IM id. For example, userId empty and IM_Id "u1" sends
        // im_uid=u1, while IM_Id "admin" with no userId returns before any request is made.
        Map<String, String> map = new HashMap();
        if (!TextUtils.isEmpty(userId)) {
            map.put("anchor_id", userId);
        } else if (!TextUtils.isEmpty(IM_Id)&&
                !IM_Id.equals("admin")) {
            map.put("im_uid", IM_Id);
        } else {
            return;
        }
        map.put("data_type", "1");
        AppService.Instance().commonGetRequest(AppService.URL_getUserHomepage, map, new AppService.CommonCallback() {
            @Override
            public void onUiFailure(int code, String msg) {
                // Stops the refresh spinner in both cases. With nothing loaded yet, it shows the
                // error layout, the common title and white status text. With earlier data present,
                // that data stays on screen and only msg is toasted.
                closeDialog();
                refreshLayout.finishRefresh();
                if (userInfo == null) {
                    mLoadingLayout.showError();
                    commTitle.setVisibility(View.VISIBLE);
                    setWhiteStatus();
                } else {
                    toast(msg);
                }
            }

            @Override
            public void onUiSuccess(Object obj) {
                refreshLayout.finishRefresh();
                if (mLoadingLayout != null) {
                    // mLoadingLayout is null-checked here, but other views in this callback are
                    // used directly.
                    mLoadingLayout.showContent();
                }
                commTitle.setVisibility(View.GONE);
                // A reply that does not parse is routed through onUiFailure with code -1. It is
                // then handled exactly like a network failure.
                userInfo = HandlerJsonUtils.handlerJson(obj.toString(), UserViewInfo.class);
                if (userInfo == null) {
                    onUiFailure(-1, "");
                    return;
                }
                hintStatusBar();
                setWhiteOrBlackText(false);
                // Adopting the ids from the response makes all later requests and event
                // comparisons use the server's canonical values.
                userId = userInfo.getUser_id();
                IM_Id = userInfo.getIm_uid();
                // The IM profile arrives through the observer registered in afterViews. That
                // observer calls getUserInfo again whenever the emitted list contains IM_Id.
                userViewModel.getUserInfoAsync(IM_Id,null);
                // Compares the logged-in id from SPUtil with the shown user's id to decide between
                // own-profile and other-profile controls.
                if (SPUtil.getUserId().equals(userInfo.getUser_id())) {
                    //私聊按钮  自己的不显示
                    chat_SL.setVisibility(GONE);
                    //编辑资料按钮 自己的才显示
                    gotoDetail_TV.setVisibility(VISIBLE);
                    sl_edit_info.setVisibility(VISIBLE);
                    gotoDetail_IM.setVisibility(GONE);
                } else {
                    //开启私聊开关或管理身份时显示私聊按钮，否则互相关注才显示
                    if (userInfo.isPrivate_open()
                            ||CommonUtils.checkIdentity(userInfo.getChatroom_id(),userInfo.getHigh_account(),userInfo.getOperate_account())) {
                        chat_SL.setVisibility(VISIBLE);
                    } else {
                        // When neither rule applies, only follow_status 3 makes the chat button
                        // visible.
                        chat_SL.setVisibility(userInfo.getFollow_status() == 3 ? VISIBLE : GONE);
                    }
                    //查看用户资料按钮 他人的才显示
                    gotoDetail_TV.setVisibility(GONE);
                    sl_edit_info.setVisibility(GONE);
                    gotoDetail_IM.setVisibility(VISIBLE);
                }

                //头像
                GlideUtil.loadCircleImage(getActivity(), userInfo.getPortrait(), portraitImageView, R.drawable.ic_default_header, isSuccess -> {
                    // The preview click listener is attached only after Glide reports success. A
                    // null result counts as failure, so a portrait that fails to load is not
                    // clickable.
                    if (isSuccess != null && isSuccess) {
                        if (portraitImageView != null) {
                            portraitImageView.setOnClickListener(mutiView -> {
                                // Reads userInfo at click time, so the preview shows the portrait
                                // from the latest response.
                                if (userInfo == null) return;
                                MMPreviewActivity.startSingleActivity(ViewUserInfoActivity2.this.getActivity(), userInfo.getPortrait());
                            });
                        }
                    }
                });
                //头部用户昵称、备注
                if (TextUtils.isEmpty(userInfo.getRemark())) {
                    // A non-empty remark replaces the nickname in both name views, and the
                    // nickname then moves to remark_TV. Without a remark, remark_TV is hidden.
                    accountTextView.setText(userInfo.getUser_nickname());
                    t_userName_TV.setText(userInfo.getUser_nickname());
                    remark_TV.setVisibility(GONE);
                } else {
                    accountTextView.setText(userInfo.getRemark());
                    t_userName_TV.setText(userInfo.getRemark());
                    remark_TV.setText(String.format(UIUtils.getString(R.string.nickname_colon), userInfo.getUser_nickname()));
                    remark_TV.setVisibility(VISIBLE);
                }
                // Forces a re-measure after the text change so the header text view resizes to the
                // new name.
                accountTextView.requestLayout();

                // 用户徽章
                userBadge_IM.setImageDrawable(BadgeImageUtils.getUserBadgeDrawable(getContext(), false, userInfo.getGrade()));

                //公告
                if (!TextUtils.isEmpty(userInfo.getNotice())&&userInfo.isOpen()) {
                    notice_TV.setText(UIUtils.getString(R.string.notice_colon) + userInfo.getNotice());
                    notice_TV.setVisibility(VISIBLE);
                } else {
                    notice_TV.setVisibility(GONE);
                }

                // 房间
                if (!TextUtils.isEmpty(userInfo.getChatroom_id())&&userInfo.isOpen()) {
                    // The cover URL is used when present. Otherwise the screenshot is used, but
                    // only while status is 2. For example, an empty cover and status 1 give an
                    // empty URL, so the default banner drawable is shown.
                    String url=userInfo.getCover();
                    if(!CommonUtils.StringNotNull(url)){
                        url=userInfo.getScreenshot_url();
                        // The screenshot is discarded here because it only reflects an ongoing
                        // stream.
                        if(userInfo.getStatus()!=2){//不是在直播
                            url="";
                        }
                    }
                    GlideUtil.loadRoundedImage(ViewUserInfoActivity2.this.getContext(), url, screenShot_IM, transformation, R.drawable.bg_banner_default_round);
                    if (userInfo.getStatus() == 2) {//正在直播
                        cv_live.setVisibility(VISIBLE);
                        t_isInLive_TagView.setVisibility(VISIBLE);
                        livedMatch_TV.setText(CommonUtils.StringNotNull(userInfo.getRoom_title())?userInfo.getRoom_title():"");
                        // Shows the elapsed live time, formatted from getLive_time by
                        // DateUtils.converTimeToHour.
                        nextLive_TV.setText(UIUtils.getString(R.string.already_live)+" "+ DateUtils.converTimeToHour(userInfo.getLive_time()));
                    } else {
                        cv_live.setVisibility(GONE);
                        t_isInLive_TagView.setVisibility(GONE);
                        // spliceUserLiveInfo builds the line from status, day, end time, sport and
                        // title. An empty result falls back to the no-live string.
                        String text=CommonUtils.spliceUserLiveInfo(userInfo.getStatus(),userInfo.getDay(),userInfo.getLive_end_time(),
                                userInfo.getSport_id(), userInfo.getRoom_title());
                        livedMatch_TV.setText(!CommonUtils.StringNotNull(text)? UIUtils.getString(R.string.anchor_no_live):text);
                        // The preview time is multiplied by 1000 before formatting, so it is taken
                        // as seconds. A value of 0 or below shows the not-available text in lower
                        // case instead.
                        nextLive_TV.setText(UIUtils.getString(R.string.live_preview)+UIUtils.getString(R.string.colon)+(userInfo.getLive_preview_time()>0?
                                DateUtils.covertDateToString(userInfo.getLive_preview_time()*1000, DateUtils.TIME_FORMAT_NORMAL_NOSS2):UIUtils.getString(R.string.not_available).toLowerCase()));
                    }
                    notInLive_RL.setVisibility(VISIBLE);
                    t_liveRoom_LL.setVisibility(VISIBLE);
                } else {
                    notInLive_RL.setVisibility(GONE);
                    t_liveRoom_LL.setVisibility(GONE);
                }

                // The follow buttons and counters are updated before the fragment receives the
                // same userInfo.
                setConcernTextView();
                setFragmentData();
            }
        });
    }
    /**
     * The button has already switched to its pending state. On failure it is reset to the
     * followStatus it had before the click; on success the button is left as is.
     */
    public void concern(ConcernTextView textView, String userId, int followStatus) {
        AppService.concern(userId, followStatus, isSuccess -> {
            if (!isSuccess) {
                textView.setLookStatus(followStatus);
            }
        });
    }


    /**
     * Nothing is sent without a loaded user id, or when the button's startLookStatus returns
     * false. The request carries the follow_status from the last response.
     */
    private void gotoConcern(ConcernTextView button) {
        if (userInfo == null) return;
        if (TextUtils.isEmpty(userInfo.getUser_id())) return;
        if (!button.startLookStatus()) return;
        concern(button, userInfo.getUser_id(), userInfo.getFollow_status());
    }

    //自定义实现状态栏
    private void setTitleBar() {
        // The status-bar height in pixels pads the title frame after conversion to dip and sizes
        // the placeholder view directly.
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(getContext());
        UIUtils.setPadding(getContext(), taskTitle_FL, 0, UIUtils.px2dip(statusBarHeight), 0, 0);
        UIUtils.setViewSize(view_status_bar, 0, statusBarHeight);
        float disTitle = statusBarHeight + getResources().getDimension(R.dimen.comm_title_height);
        float disTopBar = UIUtils.dip2px(40);
        // The minimum height is status bar plus title height plus 40dp, so the collapsing header
        // stops with that strip still visible. For example, 72px + 132px + 120px (40dp at 3x)
        // gives 324px.
        ll_topView.setMinimumHeight((int) (disTitle + disTopBar));
    }
    /**
     * Skipped while the loading layout is showing. The title row appears once the scroll passes
     * half the range: with a range of 600, an offset of -301 shows it and -300 hides it. Elevation
     * drops to 0 only when fully collapsed.
     */
    private void setTitleStyle(AppBarLayout appBarLayout, int verticalOffset) {
        if (mLoadingLayout != null) {
            if (mLoadingLayout.isLoading()) {
                return;
            }
        }
        int totalScrollRange = appBarLayout.getTotalScrollRange();
        int glideAbs = Math.abs(verticalOffset);
        boolean isHideCur = glideAbs > totalScrollRange / 2;
        if (glideAbs > totalScrollRange / 2) {
            title_LL.setVisibility(VISIBLE);
        } else {
            title_LL.setVisibility(GONE);
        }

        float curElevation = glideAbs >= totalScrollRange ? 0 : 2;
        if (titleElevation != curElevation) {
            titleElevation = curElevation;
            title_LL.setElevation(titleElevation);
        }

        // Only the change into the hidden state updates the status text here; onResume applies
        // white text when isHide is false.
        if (isHideCur != isHide) {
            isHide = isHideCur;
            if (isHide) {
                setBlackText();
            }
        }
    }

    /**
     * Both the page close icon and the common title's icon simply finish the activity.
     */
    @OnClick({R.id.cancel_IV, R.id.commTitle_IV})
    void back_IV() {
        finish();
    }


    @OnClick(R.id.chat_SL)
    public void chat_SL() {
        // Requires a login, a loaded profile and a non-empty IM id before opening the private
        // conversation.
        if (!checkLogin() ) {
            return;
        }
        if (userInfo == null) return;
        if (TextUtils.isEmpty(userInfo.getIm_uid())) {
            LogUtils.e("userInfo 或 Im_uid() 为空 不能发起聊天");
            return;
        }
        AppService.startPrivateConversation(this, userInfo.getUser_id(), userInfo.getIm_uid(), null);
    }


    @OnClick(R.id.concern_TV)
    void concern_TV() {
        // This variant of checkLogin receives the button itself, unlike the argument-less checks
        // used elsewhere.
        if (!checkLogin(concern_TV)) {
            return;
        }
        gotoConcern(concern_TV);
    }

    @OnClick(R.id.concernedList_RL)
    void concernedList_RL() {
        if (userInfo == null) return;
        if (TextUtils.isEmpty(userInfo.getUser_id())) return;
        if (!checkLogin()) {
            return;
        }
        // The following list and the fans list open the same activity and differ only in the type
        // extra, "2" here and "1" below.
        startClass(R.string.ConcernOrFansListActivity, IntentUtils.getHashObj("type", "2", "anchor_id", userInfo.getUser_id()));
    }

    @OnClick(R.id.fansList_LL)
    void fansList_LL() {
        if (userInfo == null) return;
        if (TextUtils.isEmpty(userInfo.getUser_id())) return;
        if (!checkLogin()) {
            return;
        }
        startClass(R.string.ConcernOrFansListActivity, IntentUtils.getHashObj("type", "1", "anchor_id", userInfo.getUser_id()));
    }

    @OnClick({R.id.gotoDetail_TV, R.id.gotoDetail_IM})
    void gotoDetail() {
        if (userInfo == null) return;
        if (TextUtils.isEmpty(userInfo.getUser_id())) return;
        if (!checkLogin()) {
            return;
        }
        // On your own profile, this opens privacy settings through checkLogin. On someone else's,
        // it opens the operation page with ids, remark, description, portrait and nickname.
        if (SPUtil.getUserId().equals(userInfo.getUser_id())) {
            checkLogin(R.string.PrivacySettingActivity);
        } else {
            // Blacklisting is allowed only for a non-high account with no chatroom. For example,
            // an ordinary user with chatroom "r1" gets "false".
            boolean canbeblacked= !userInfo.isHighAccount()&&TextUtils.isEmpty(userInfo.getChatroom_id());
            startClass(getString(R.string.ViewUserOperationActivity), IntentUtils.getHashObj("user_id", userId, "im_uid", userInfo.getIm_uid(), "remark", userInfo.getRemark(),
                    "describe", userInfo.getDescribe(), "portrait", userInfo.getPortrait(), "canBeBlacked", canbeblacked+"","nickname",userInfo.getUser_nickname()));
        }
    }

    @OnClick(R.id.becomeFan_IB)
    void gotoLivePageAndBecomeFan() {
        if (userInfo == null) return;
        if (TextUtils.isEmpty(userInfo.getChatroom_id())) return;
        // Same target as gotoLivePage, but passes the room through an extras map with event_type
        // "1".
        gotoLiveRoom(IntentUtils.getHashObj("live_room_id", userInfo.getChatroom_id(), "match_id", null, "sport_id", null, "event_type", "1"));
    }

    @OnClick({R.id.nextLive_IV, R.id.screenShot_IM})
    void gotoLivePage() {
        if (userInfo == null) return;
        if (TextUtils.isEmpty(userInfo.getChatroom_id())) return;
        gotoLiveRoom(userInfo.getChatroom_id(), null ,null);
    }

    @OnClick(R.id.t_concern_TV)
    void t_concern_TV() {
        if (!checkLogin(t_concern_TV)) {
            return;
        }
        gotoConcern(t_concern_TV);
    }

    @OnClick(R.id.editInfo)
    void editInfo() {
        checkLogin(R.string.UserInfoSettingActivity);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        intent.putExtra(getString(R.string.jsonBundle), new Bundle());
        afterViews();
    }

    void setConcernTextView() {
        // Counters are shown as plain numbers. Both follow buttons get style 1 and the same text
        // colour before visibility is decided.
        if (userInfo == null) return;
        concernNum_TV.setText(userInfo.getFollow_num() + "");
        fansNum_TV.setText(userInfo.getFans_num() + "");
        concern_TV.setStyle(1);
        concern_TV.setStyleTextColor(UIUtils.getColor(R.color.color_txt_2));
        t_concern_TV.setStyle(1);
        t_concern_TV.setStyleTextColor(UIUtils.getColor(R.color.color_txt_2));
        if (SPUtil.getUserId().equals(userInfo.getUser_id())) {
            //自己的主页 隐藏关注按钮
            concern_TV.setVisibility(GONE);
            t_concern_TV.setVisibility(GONE);
        } else {//他人主页
            concern_TV.setLookStatus(userInfo.getFollow_status());
            concern_TV.setRoomId(userInfo.getChatroom_id(),userInfo.getStatus() == 2);
            t_concern_TV.setLookStatus(userInfo.getFollow_status());
            t_concern_TV.setRoomId(userInfo.getChatroom_id(),userInfo.getStatus() == 2);
            // follow_status 1 or 3 counts as already following here, and then the title-bar follow
            // button is hidden.
            boolean isFriends = userInfo.getFollow_status() == 1 || userInfo.getFollow_status() == 3 ? true : false;
            // The final size of concern_TV comes from the block after this if, which runs for both
            // own and other profiles.
            int width=userInfo.getFollow_status() == 1 ? UIUtils.dip2px(70) : UIUtils.dip2px(100);
            concern_TV.setLayoutParams(width, UIUtils.dip2px(32));
            // The follow buttons are visible when concern is open or CommonUtils.hasConcernBtn
            // allows it for this status, room and account flags.
            int v=(userInfo.isConcern_open()|| CommonUtils.hasConcernBtn(userInfo.getFollow_status(),userInfo.getChatroom_id(),userInfo.getHigh_account(),
                    userInfo.getOperate_account()))?VISIBLE:GONE;
            concern_TV.setVisibility(v);
            t_concern_TV.setVisibility(isFriends?GONE:v);
        }

        // becomeFan_IB is shown only for follow_status 1 or 3 combined with fans_status 1. The
        // button width then comes from a dimension resource, instead of the fixed 100dp otherwise.
        if (userInfo.getFollow_status() == 1 || userInfo.getFollow_status() == 3) {
            becomeFan_IB.setVisibility(userInfo.getFans_status() == 1 ? VISIBLE : GONE);
            concern_TV.setLayoutParams(UIUtils.getDimen(R.dimen.concern_button_width_1), UIUtils.dip2px(32));
        } else {
            becomeFan_IB.setVisibility(GONE);
            concern_TV.setLayoutParams(UIUtils.dip2px(100), UIUtils.dip2px(32));
        }


    }

    @Override
    public void afterViews() {
        // The common title starts hidden and is shown only by the failure path when nothing has
        // loaded.
        commTitle.init("");
        commTitle.setVisibility(GONE);
        userId = getStringParam("user_id");
        IM_Id = getStringParam("im_uid");
        // The page closes without a request when both ids are empty, or when either equals
        // "admin".
        if (TextUtils.isEmpty(userId) && TextUtils.isEmpty(IM_Id)) {
            finish();
            return;
        }
        if ("admin".equals(userId)||"admin".equals(IM_Id)) {
            finish();
            return;
        }
        // Live-cover images get 5dp rounded corners on all four sides.
        transformation= new RoundCornersTransformation(ViewUserInfoActivity2.this,  UIUtils.dip2px(5), RoundCornersTransformation.CornerType.ALL);
        setTitleBar();
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        // Any emitted list containing the current IM_Id triggers a full reload. The comparison
        // reads the field at emission time, so it follows updates made by earlier responses.
        userViewModel.userInfoLiveData().observeForever(new Observer<List<UserInfo>>() {
            @Override
            public void onChanged(List<UserInfo> data) {
                for (UserInfo u : data) {
                    if (u.getUserID().equals(IM_Id)) {
                        getUserInfo();
                        break;
                    }
                }
            }
        });
        // Only pull-to-refresh is enabled; load-more is turned off.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnablePureScrollMode(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getUserInfo();
            }
        });
        // No request is made here; the first load comes from onResume, which runs after this.
        mLoadingLayout.showLoading();
        // Both lists are cleared because afterViews runs again from onNewIntent.
        classify.clear();
        fragmentList.clear();
        classify.add(UIUtils.getString(R.string.information));
        userInfoFragment = new ViewUserInfoFragment1();
        fragmentList.add(userInfoFragment);
        pagerBaseAdapter = new PagerBaseAdapter(getSupportFragmentManager(), fragmentList);
        viewpager.setAdapter(pagerBaseAdapter);
        viewpager.setOffscreenPageLimit(1);
        navigatorAdapter = new MatchDetailNavigatorAdapter(getContext(), classify, viewpager);
        navigatorAdapter.setColor(UIUtils.getColor(R.color.color_txt_3), UIUtils.getColor(R.color.color_txt_1));
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setNeedSetTitleWidth(false);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(navigatorAdapter);
        indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(indicator, viewpager);

        appbar.removeOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            setTitleStyle(appBarLayout, verticalOffset);
        });
        // Each app-bar offset change goes to setTitleStyle to toggle the title row, elevation and
        // status text.
        appbar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            setTitleStyle(appBarLayout, verticalOffset);
        });
        // Retry shows the loading layout again before re-requesting. A successful reply switches
        // it back to content.
        mLoadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUserInfoActivity2.this.mLoadingLayout.showLoading();
                getUserInfo();
            }
        });
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Selecting a page asks CommonUtils to initialise that fragment's data.
                CommonUtils.setInitFragmentData(fragmentList, position);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page is reported as started, and the status-bar text is restored from isHide. The
        // profile then reloads on every resume: after 300 ms when ActivityPresent.needClickView is
        // set, otherwise on the next main-loop pass.
        onPageStart(title);
        hintStatusBar();
        if (isHide) {
            setBlackText();
        } else {
            setWhiteText();
        }
        if (ActivityPresent.needClickView != null) {
            BaseApp.postDelayed(() -> getUserInfo(), 300);
        } else {
            BaseApp.postDelayed(() -> getUserInfo(), 0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        onPageEnd(title);
    }

    /**
     * The fragment may not be attached yet when data arrives, so this retries every 500 ms until
     * it is added and not detached, and passes whatever userInfo holds at that moment; it stops
     * once the activity is finishing.
     */
    void setFragmentData() {
        // Posted with no delay, so the first check runs on a later main-loop pass rather than
        // inside the response callback.
        BaseApp.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (userInfoFragment != null && userInfoFragment.isAdded() && !userInfoFragment.isDetached()) {
                    userInfoFragment.setUserInfoView(userInfo);
                } else if (!isFinishing()) {
                    BaseApp.getMainHandler().postDelayed(this, 500);
                }
            }
        }, 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reserveFollowStatus(FollowStatusEvent event) {
        if (event == null) return;
        if (!CommonUtils.StringNotNull(event.user_id)) return;
        if (userInfo == null) return;
        if (event.user_id.equals(userInfo.getUser_id())) {
            getUserInfo();
        }
    }


    @Override
    public void loginSuccessEvent(LoginSuccessEvent event) {
        super.loginSuccessEvent(event);
    }

    @Override
    public void tokenTimeOut(TokenTimeOutEvent event) {
        // The base class handles the expired token first, then the profile is requested again.
        super.tokenTimeOut(event);
        getUserInfo();
    }
}
