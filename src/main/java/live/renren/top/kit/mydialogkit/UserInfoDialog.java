/*
 * Shows a user's profile card and lets the viewer follow or unfollow, open the profile page, or
 * act on the user. The action is forbid chat, shield or cancel shield, picked from the viewer's
 * rank against the target's management status. setDialogData decides what is visible and stores
 * the chosen action label in confirm; onClick compares that label to pick a branch. concern sends
 * a PATCH follow request and marks follow_status as -1 while it is in flight. The result updates
 * the button and is broadcast on EventBus.
 */
package live.renren.top.kit.mydialogkit;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.manager.ContactManager;

import java.util.HashMap;
import java.util.Map;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.BaseApp;
import live.renren.top.app.Config;
import live.renren.top.kit.base.DialogBase;
import live.renren.top.kit.base.IntentUtils;
import live.renren.top.kit.base.MyDialogManager;
import live.renren.top.kit.bean.FollowData;
import live.renren.top.kit.bean.SimpleDialogData;
import live.renren.top.kit.bean.UserInfoDialogData;
import live.renren.top.kit.bean.UserShutUpDialogData;
import live.renren.top.kit.events.FollowStatusEvent;
import live.renren.top.kit.interfaces.ActivityIntentInterface;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.BadgeImageUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.EventBusUtil;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.utils.SPUtil;
import live.renren.top.kit.utils.UserShieldUtils;
import live.renren.top.kit.utils.glide.GlideUtil;
import live.wildfire.chat.kit.mm.MMPreviewActivity;

public class UserInfoDialog extends DialogBase implements View.OnClickListener {

    private RelativeLayout buttons_RL, badge_RL;
    private LinearLayout banned_LL, concern_LL;
    private TextView concern_TV, tvConfirm, tvShieldTime, homePage_TV, tvName;
    private ImageView ivUserPhoto, userBadge_IM, fansBadge_IM;
    private View homePage_LL;
    /**
     * These three labels double as action keys that onClick compares with confirm. confirm stays
     * empty until setDialogData runs, so before that no action matches.
     */
    private String one = UIUtils.getString(R.string.forbid_chat);
    private String two = UIUtils.getString(R.string.shielding);
    private String three = UIUtils.getString(R.string.cancel_shielding);
    private String confirm = "";
    private UserInfoDialogData data;

    public UserInfoDialog(Context context) {
        // The context must implement ActivityIntentInterface, or the cast throws
        // ClassCastException.
        super(((ActivityIntentInterface) context), R.style.CenterDialog);
    }

    @Override
    public void initView() {

        setView(R.layout.dialog_user_info);

        ivUserPhoto = (ImageView) findViewById(R.id.iv_user_photo);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvShieldTime = (TextView) findViewById(R.id.tv_shield_time);
        concern_TV = (TextView) findViewById(R.id.concern_TV);
        concern_TV.setOnClickListener(this);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(this);
        homePage_TV = (TextView) findViewById(R.id.homePage_TV);
        homePage_TV.setOnClickListener(this);

        userBadge_IM = (ImageView) findViewById(R.id.userBadge_IM);
        fansBadge_IM = (ImageView) findViewById(R.id.fansBadge_IM);
        banned_LL = (LinearLayout) findViewById(R.id.banned_LL);
        buttons_RL = (RelativeLayout) findViewById(R.id.buttons_RL);
        badge_RL = (RelativeLayout) findViewById(R.id.badge_RL);
        concern_LL = (LinearLayout) findViewById(R.id.concern_LL);
        homePage_LL = findViewById(R.id.homePage_LL);

        setCancelable(true);
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        // A dim of 0 leaves the screen behind the dialog undarkened.
        if (window != null)
            window.setDimAmount(0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.concern_TV:
                //已相互关注或者正在开播时，先弹窗确认再取消关注
                if (data.getFollow_status() == 3
                        || (data.getFollow_status() == 1 && !TextUtils.isEmpty(data.getAnchor_status()) && data.isOpen())) {
                    if (isShowing()) {
                        // The card closes first. The confirmation is posted 100 ms later through
                        // the dialog manager at level THREE, and its callback ignores the Boolean
                        // it receives and calls concern.
                        dismiss();
                    }
                    String title = "";
                    if (!TextUtils.isEmpty(data.getAnchor_status()) && data.isOpen()) {
                        title = UIUtils.getString(R.string.cancel_concern_wont_receive_live);
                    } else {
                        title = UIUtils.getString(R.string.cancel_concern_now_concern_eachother);
                    }

                    String finalTitle = title;
                    BaseApp.getMainHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value,
                                    MyDialogManager.SimpleDialog, new SimpleDialogData(finalTitle, UIUtils.getString(R.string.confirm), aBoolean -> {
                                concern();
                            }));
                        }
                    }, 100);
                } else {
                    // If login fails, noLogin is set so that a later successful follow copies the
                    // data into the manager's user info dialog.
                    if (getCtrl().checkLogin(concern_TV))
                        concern();
                    else
                        noLogin = true;
                }

                break;
            case R.id.tv_confirm:

                //区分禁言、屏蔽、取消屏蔽
                if (data != null) {
                    String userId = data.getUser_id(), nickName = data.getUser_nickname();
                    if (one.equals(confirm)) {//禁言
                        String roomId = data.getRoom_id();
                        // For this fixed room id, sport and match ids are appended. For example,
                        // sport 1 and match 42 give "888888888_1_42".
                        if ("888888888".equals(roomId)) {
                            roomId += "_" + data.getSport_id() + "_" + data.getMatch_id();
                        }
                        MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value,
                                MyDialogManager.UserShutUpDialog, new UserShutUpDialogData(userId, roomId, nickName,data.getPlatform()));
                    } else if (two.equals(confirm)) {
                        UserShieldUtils.setShield(userId, 0);
                        toast(UIUtils.getString(R.string.shielding_success));
                    } else if (three.equals(confirm)) {
                        UserShieldUtils.cancelShield(userId);
                        toast(UIUtils.getString(R.string.cancel_shielding_already));
                    }
                }
                // Closes the card whether or not an action ran, including when data is null.
                if (isShowing())//不管操作成功与否，都关闭此弹窗
                    dismiss();
                break;
            case R.id.homePage_TV:
                if (getCtrl() != null) {
                    // Opens the profile screen, passing the user id under "user_id".
                    getCtrl().startClass(R.string.ViewUserInfoActivity,
                            IntentUtils.getHashObj("user_id", data.getUser_id()));
                }
                if (isShowing()) {
                    dismiss();
                }
                break;

        }

    }

    /**
     * Set when a follow tap failed the login check. Cleared after any follow response.
     */
    private boolean noLogin;

    /**
     * A status of -1 means a request is already in flight, so repeated taps return here and do
     * nothing.
     */
    private void concern() {

        if (data.getFollow_status() == -1) return;

        final int fStatus = data.getFollow_status();
        // Followed states 1 and 3 send type 0 to unfollow; 0 and 2 send 1 to follow. For example,
        // status 3 gives toFollow 0.
        int toFollow = (fStatus == 1 || fStatus == 3) ? 0 : 1;
        if (data != null) {
            final int status = data.getFollow_status();
            // The previous status is kept in status so either callback can restore it.
            data.setFollow_status(-1);
            Map<String, Object> fParam = new HashMap<>();
            fParam.put("user_id", data.getUser_id());
            fParam.put("im-uid", OpenIMClient.getInstance().getLoginUserID());
            fParam.put("type", toFollow);
            final int finalToFollow = toFollow;
            // The request carries the target id, the logged-in OpenIM user id and the follow type.
            AppService.Instance().commonPatchRequest(Config.OPENIM_ZB + AppService.USER_FOLLOW, fParam, new AppService.CommonCallback() {
                @Override
                public void onUiSuccess(Object o) {
                    FollowData followData = HandlerJsonUtils.handlerJson(o.toString(), FollowData.class);
                    if (followData.isStatus()) {
                        // While pending, data holds -1, so this normally passes. The status saved
                        // is the server's returned value, not toFollow.
                        if (finalToFollow != data.getFollow_status()) {
                            data.setFollow_status(followData.getFollow_status());
                            if (finalToFollow == 1)
                                toast(UIUtils.getString(R.string.concern_success));
                            else {
                                toast(UIUtils.getString(R.string.concern_canceled));
                                // Unfollowing also removes the user from the OpenIM contact
                                // manager.
                                ContactManager.getInstance().removeUser(data.getUser_id());
                            }
                            initFollowButton();
                            // Other screens receive the new status and follower count through this
                            // event.
                            EventBusUtil.post(new FollowStatusEvent(data.getUser_id(), data.getFollow_status(), followData.getFollow_num()));

                        }
                    } else {
                        // The server reported failure, so the status from before the request is
                        // restored.
                        data.setFollow_status(status);
                    }

                    // Used after a login-gated tap, so the manager's user info dialog shows the
                    // updated data.
                    if (noLogin) {
                        UserInfoDialog dialog = MyDialogManager.getManager().getUserInfoDialog();
                        if (dialog != null) {
                            dialog.setDialogData(data);
                        }
                    }
                    noLogin = false;
                }

                @Override
                public void onUiFailure(int failCode, String message) {
                    // Network or server failure shows the message and puts back the old status.
                    toast(message);
                    data.setFollow_status(status);
                    noLogin = false;
                }
            });
        }
    }

    /**
     * 关注按钮
     */
    void initFollowButton() {
        // Followed states 1 and 3 get one colour and all others another. A status outside 0–3,
        // such as -1, keeps the old text.
        if (data.getFollow_status() == 1 || data.getFollow_status() == 3){
            concern_TV.setTextColor(UIUtils.getColor(R.color.color_txt_4));
        } else {
            concern_TV.setTextColor(UIUtils.getColor(R.color.color_txt_1));
        }
        switch (data.getFollow_status()) {
            case 0:
                //未关注
                concern_TV.setText(BaseApp.getMyString(R.string.concern));
                break;
            case 1:
                //已经关注
                concern_TV.setText(BaseApp.getMyString(R.string.concerned));
                break;
            case 2:
                concern_TV.setText(BaseApp.getMyString(R.string.concern_back));
                //需要回关
                break;
            case 3:
                //互相关注
                concern_TV.setText(BaseApp.getMyString(R.string.concern_each_other));
                break;
        }
    }

    /**
     * Null is ignored. The confirm colour is reset each time because only the shielded case below
     * turns it red.
     */
    public void setDialogData(UserInfoDialogData dialogData) {

        if (dialogData != null) {
            tvConfirm.setTextColor(UIUtils.getColor(R.color.color_txt_1));
            this.data = dialogData;
            String userId = data.getUser_id(), nickName = data.getUser_nickname();
            // The avatar is loaded as a circle. Tap-to-preview is attached only when the load
            // callback reports true.
            GlideUtil.loadCircleImage(getMyContext(), data.getPortrait(), ivUserPhoto, R.drawable.ic_default_header, aBoolean -> {
                if (aBoolean != null) {
                    if (aBoolean) {
                        ImageView ivHead = ivUserPhoto;
                        if (ivHead != null) {
                            ivHead.setOnClickListener(v -> {
                                if (data == null)
                                    return;

                                MMPreviewActivity.startSingleActivity(getCtrl().getActivity(),data.getPortrait());
                            });
                        }
                    }
                }
            });

            tvName.setText(!CommonUtils.StringNotNull(nickName) ? "" : nickName);
            // With an expiry date this shows the date, a separator and the "remove banned" text;
            // without one it shows empty.
            tvShieldTime.setText(!CommonUtils.StringNotNull(data.getExpire_date())
                    ? "" : data.getExpire_date() + UIUtils.getSeparator(" ") + UIUtils.getString(R.string.remove_banned));

            int manageStatus = data.getManage_status();
            if (data.getGrade() > 0) {
                userBadge_IM.setVisibility(View.VISIBLE);
                Drawable drawable = BadgeImageUtils.getUserBadgeDrawable(getMyContext(), false, data.getGrade());
                userBadge_IM.setImageDrawable(drawable);
            } else
                userBadge_IM.setVisibility(View.GONE);
            // The fans badge is hidden for manageStatus 2 even when a fans grade exists.
            if (data.getFans_grade() > 0 && manageStatus != 2) {
                fansBadge_IM.setVisibility(View.VISIBLE);
                fansBadge_IM.setImageDrawable(BadgeImageUtils.getFansBadgeDrawable(getMyContext(), false, data.getFans_grade(), data.getFans_name()));
            } else
                fansBadge_IM.setVisibility(View.GONE);

            {
                int myRank = data.getMyRank();
                boolean showHomePage = false;
                boolean isApp = BaseApp.getMyString(R.string.app_platform).equals(data.getPlatform()) || "public".equals(data.getPlatform());
                boolean concernOpen = data.isConcern_open();
                // The operate check runs second, so an account flagged both ways ends with
                // manageStatus 3.
                if (data.isHighAccount()) manageStatus = 4;//超高权限，根据后端标识
                if (data.isOperateAccount()) manageStatus = 3;//超高权限，根据后端标识
                boolean banned = false;//是否可禁言

                // banned means the viewer may forbid chat. Rank 4 covers targets up to 3; rank 2
                // covers 3 or at most 1; rank 1 covers 3 or 0; any other rank never. For example,
                // rank 2 against target 2 gives false.
                switch (myRank) {
                    case 4:
                        banned = manageStatus <= 3;
                        break;
                    case 2:
                        banned = manageStatus == 3 || manageStatus <= 1;
                        break;
                    case 1:
                        banned = manageStatus == 3 || manageStatus == 0;
                }
                int roomUserId = myRank;
                // A rank-0 viewer with a stored room id is treated as rank 2, but only for the
                // follow rule below.
                if (myRank == 0 && CommonUtils.StringNotNull(SPUtil.getUserRoomId())) {
                    roomUserId = 2;
                }
                boolean concern = false;//是否可关注
                // Cases 1 and 0 apply the same rule. A value outside 0–4 leaves following hidden.
                switch (roomUserId) {
                    case 4:
                    case 3:
                    case 2:
                        concern = CommonUtils.StringNotNull(data.getAnchor_status()) || manageStatus == 2 || isApp;
                        break;
                    case 1:
                        concern = CommonUtils.StringNotNull(data.getAnchor_status()) || manageStatus == 2
                                || isApp && (manageStatus == 3 || manageStatus == 4 || concernOpen);
                        break;
                    case 0:
                        concern = CommonUtils.StringNotNull(data.getAnchor_status()) || manageStatus == 2
                                || isApp && (manageStatus == 3 || manageStatus == 4 || concernOpen);
                        break;
                }

                // The home page link follows the same three tests as the rank 2–4 follow rule.
                showHomePage = CommonUtils.StringNotNull(data.getAnchor_status()) || manageStatus == 2 || isApp;
                // On the viewer's own card both the action row and the follow row are hidden.
                if (SPUtil.getUserId().equals(userId)) {
                    banned_LL.setVisibility(View.GONE);
                } else {
                    // Shield options appear when the viewer cannot forbid chat or the target is a
                    // high or operate account. The current shield state picks the label between
                    // shielding and cancelling.
                    if (!banned || data.isHighAccount() || data.isOperateAccount()) {
                        banned_LL.setVisibility(View.VISIBLE);
                        if (UserShieldUtils.isShield(userId, nickName)) {//已屏蔽
                            confirm = three;
                            tvConfirm.setTextColor(UIUtils.getColor(R.color.color_red));
                        } else
                            confirm = two;
                    } else {
                        //管理与被管理关系
                        banned_LL.setVisibility(View.VISIBLE);
                        confirm = one;
                    }
                }
                tvConfirm.setText(confirm);
                // Follow controls are hidden on the viewer's own card or when following is not
                // allowed. initFollowButton runs only when the row is shown.
                if (SPUtil.getUserId().equals(userId) || !concern) {
                    concern_LL.setVisibility(View.GONE);
                } else {
                    concern_LL.setVisibility(View.VISIBLE);
                    initFollowButton();
                }
                if (showHomePage) {
                    homePage_LL.setVisibility(View.VISIBLE);
                } else homePage_LL.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Null data neither fills nor shows the dialog.
     */
    public void showDialog(UserInfoDialogData data) {
        if (data != null) {
            setDialogData(data);
            show();
        }
    }

}
