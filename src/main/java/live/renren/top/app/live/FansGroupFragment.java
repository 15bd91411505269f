/*
 * Shows the live room's fan-club panel. afterViews takes the room id from the hosting
 * LivePlayActivity, and loadData requests the club info for that room. The success callback then
 * shows one of three things: a "no club" view, a not-joined panel offering the entry gift, or a
 * joined panel with grade, experience bar, intimacy, rank and up to five daily gifts. Tapping the
 * entry-gift area runs several checks, looks up the gift and sends it over the socket. A
 * SendGiftFinish event with one failure code clears the cached gold gifts and reloads.
 */
package live.renren.top.app.live;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.Map;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.BaseApp;
import live.renren.top.app.base.PageBaseFragment;
import live.renren.top.app.sendgift.SendGiftDataUtils;
import live.renren.top.app.sendgift.bean.SendGiftFinish;
import live.renren.top.kit.base.IntentUtils;
import live.renren.top.kit.bean.FansClubInfoData;
import live.renren.top.kit.bean.FansClubNoData;
import live.renren.top.kit.bean.FansClubYesData;
import live.renren.top.kit.bean.SocketMessageData;
import live.renren.top.kit.bean.SocketParams;
import live.renren.top.kit.bean.UserGradeGiftItemData;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.BadgeImageUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.utils.LogUtils;
import live.renren.top.kit.utils.NetWorkUtils;
import live.renren.top.kit.utils.NumberUtils;
import live.renren.top.kit.utils.SPUtil;
import live.renren.top.kit.utils.glide.GlideUtil;
import live.renren.top.kit.widgets.LivePlayFansView;
import live.renren.top.kit.widgets.LoadingLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播间：粉丝团
 */
public class FansGroupFragment extends PageBaseFragment {

    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;

    @BindView(R.id.noClub_RL)
    RelativeLayout noClub_RL;

    /**
     * 未加入
     */
    @BindView(R.id.notJoin_LL)
    LinearLayout notJoin_LL;
    @BindView(R.id.portrait_IV)
    ImageView portrait_IV;
    @BindView(R.id.anchorName_TV)
    TextView anchorName_TV;
    @BindView(R.id.requireGift_IM)
    ImageView requireGift_IM;
    @BindView(R.id.requireGiftNum_TV)
    TextView requireGiftNum_TV;
    @BindView(R.id.badge_IM)
    ImageView badge_IM;

    /**
     * 已加入
     */
    @BindView(R.id.isJoin_LL)
    LinearLayout isJoin_LL;
    @BindView(R.id.portrait2_IV)
    ImageView portrait2_IV;
    @BindView(R.id.anchorName2_TV)
    TextView anchorName2_TV;
    @BindView(R.id.badge2_IM)
    ImageView badge2_IM;
    @BindView(R.id.badge3_IM)
    ImageView badge3_IM;
    @BindView(R.id.expProgress_V)
    View expProgress_V;
    @BindView(R.id.expProgressAll_V)
    View expProgressAll_V;
    @BindView(R.id.expProgress_TV)
    TextView expProgress_TV;
    @BindView(R.id.intimacyStatus_IM)
    ImageView intimacyStatus_IM;
    @BindView(R.id.intimacyValue_TV)
    TextView intimacyValue_TV;
    @BindView(R.id.myRank_TV)
    TextView myRank_TV;
    @BindView(R.id.dayGift_1_IM)
    ImageView dayGift_1_IM;
    @BindView(R.id.dayGift_2_IM)
    ImageView dayGift_2_IM;
    @BindView(R.id.dayGift_3_IM)
    ImageView dayGift_3_IM;
    @BindView(R.id.dayGift_4_IM)
    ImageView dayGift_4_IM;
    @BindView(R.id.dayGift_5_IM)
    ImageView dayGift_5_IM;
    @BindView(R.id.giftNum_1_TV)
    TextView giftNum_1_TV;
    @BindView(R.id.giftNum_2_TV)
    TextView giftNum_2_TV;
    @BindView(R.id.giftNum_3_TV)
    TextView giftNum_3_TV;
    @BindView(R.id.giftNum_4_TV)
    TextView giftNum_4_TV;
    @BindView(R.id.giftNum_5_TV)
    TextView giftNum_5_TV;
    @BindView(R.id.unlockDanmu_TV)
    TextView unlockDanmu_TV;

    @BindView(R.id.sendRequireGift_RL)
    RelativeLayout sendRequireGift_RL;

    /**
     * Filled in afterViews in layout order, so index i shows the i-th daily gift; showViewData
     * indexes both arrays 0..4 and so must not run before afterViews.
     */
    ImageView[] dayGiftIMList;
    TextView[] giftNumTVList;
    /**
     * Last parsed response, read by sendRequireGift_RL for the owner check and the threshold gift;
     * null until a load succeeds, and replaced on every successful load, including by a null parse
     * result.
     */
    FansClubInfoData fansClubInfoData;
    /**
     * Taken from the response on every parsed load; while empty or null, both explain icons do
     * nothing.
     */
    String fansClubExplainUrl;

    /**
     * Copied once from the activity's chatRoomId in afterViews and sent as the room_id request
     * parameter.
     */
    public String roomId;

    LivePlayActivity activity;

    @Override
    public int getViewId() {
        return R.layout.fragment_fans_group;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    String TAG = getClass().getSimpleName();

    @Override
    protected void afterViews() {
        isReload = true;
        loadingLayout.showLoading();
        // The host must be a LivePlayActivity: the cast fails otherwise, and the next line
        // dereferences the result.
        activity = (LivePlayActivity) getActivity();

        roomId = activity.chatRoomId;
        loadingLayout.showLoading();
        // Retry puts the layout back into its loading state before re-requesting; the null check
        // covers a retry that arrives after the views are unbound.
        loadingLayout.setRetryListener(v -> {
            if (null != loadingLayout) {
                loadingLayout.showLoading();
            }
            loadData();
        });

        dayGiftIMList = new ImageView[]{dayGift_1_IM, dayGift_2_IM, dayGift_3_IM, dayGift_4_IM, dayGift_5_IM};
        giftNumTVList = new TextView[]{giftNum_1_TV, giftNum_2_TV, giftNum_3_TV, giftNum_4_TV, giftNum_5_TV};
    }

    @Override
    protected void loadData() {
        getFanClubInfo();
    }

    private void getFanClubInfo() {
        // room_id is the only parameter; a null roomId is stored as-is, since HashMap accepts null
        // values.
        Map<String,String> params = new HashMap<>();
        params.put("room_id",roomId);
        AppService.Instance().commonGetRequest(AppService.URL_GET_FANS_CLUB_INFO,params,new AppService.CommonCallback() {
            @Override
            public void onUiFailure(int code, String msg) {
                LogUtils.e("getAmountRecords return  code = " + code + " msg = " + msg);

                // The error state gets the server code and message, and its retry button re-enters
                // loadData through the listener set in afterViews.
                loadingLayout.setErrorText(code, msg);
                loadingLayout.showError();
            }

            @Override
            public void onUiSuccess(Object obj) {
                // Hidden first so that a reload that now reports a club does not leave the "no
                // club" view showing from a previous result.
                noClub_RL.setVisibility(View.GONE);
                fansClubInfoData = HandlerJsonUtils.handlerJson(obj.toString(), FansClubInfoData.class);
                if (null != fansClubInfoData) {
                    loadingLayout.showContent();
                    // Stored before the is_fans branch, so the explain icons work whichever view
                    // is shown.
                    fansClubExplainUrl = fansClubInfoData.getUrl();
                    // is_fans 2 fills the detail panels and 1 shows the "no club" view. Any other
                    // value leaves the content state shown, with noClub_RL hidden and the panels
                    // as they were.
                    if (fansClubInfoData.getIs_fans() == 2) {
                        showViewData(fansClubInfoData);
                    } else if (fansClubInfoData.getIs_fans() == 1) {
                        loadingLayout.showContent();
                        noClub_RL.setVisibility(View.VISIBLE);
                    }

                } else {
                    loadingLayout.showEmpty();
                }
            }
        });



    }

        /**
         * A success key does nothing here. A code that parses to 130002 toasts the server message,
         * empties the cached gold-gift list so it is fetched again, and reloads the panel. Other
         * failure codes are ignored.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendGiftDone(SendGiftFinish sendGiftFinish) {
        if (null != sendGiftFinish) {
            if (SocketMessageData.Type.MESS_GIFT_SUCCESS.getKey().equals(sendGiftFinish.code)) {

            } else {
                if (NumberUtils.stringToInt(sendGiftFinish.code) == 130002) {
                    toast(sendGiftFinish.message);
                    SendGiftDataUtils.getInstance().cleanAllList(SendGiftDataUtils.Type.GOLD_GIFT.type);
                    loadData();
                }
            }
        }
    }

    @OnClick(R.id.sendRequireGift_RL)
    void sendRequireGift_RL() {
        // Closes the fans popup first, so it closes even when one of the checks below stops the
        // send.
        if (null != livePlayFansView)
            livePlayFansView.showView(false);
        if (!checkLogin()) {
            return;
        }

        if (!NetWorkUtils.isNetworkConnected()) {
            toast(getString(R.string.connect_network_fail));
            return;
        }

        // A non-empty stored room id for the current user means that user has a room of their own,
        // and such users may not send this gift.
        if (!TextUtils.isEmpty(SPUtil.getUserRoomId())) {
            toast(UIUtils.getString(R.string.anchor_cant_send_reward));
            return;
        }
        // Blocks joining one's own club by comparing the club owner's id with the logged-in user's
        // id.
        if (null != fansClubInfoData && fansClubInfoData.getUser_id().equals(SPUtil.getUserId())) {
            toast(UIUtils.getString(R.string.anchor_cant_be_self_fan));
            return;
        }

        // Nothing is sent unless the last response carries a threshold gift for the not-joined
        // state.
        if (null != fansClubInfoData && null != fansClubInfoData.getNo_room_fans() && null != fansClubInfoData.getNo_room_fans().getGift_threshold()) {
            UserGradeGiftItemData userGradeGiftItemData = fansClubInfoData.getNo_room_fans().getGift_threshold();
            // The lookup reports through a callback, so the activity is read again inside it. A
            // null gift result sends nothing.
            SendGiftDataUtils.getInstance().getGiftDataById(userGradeGiftItemData.getGift_id(), SendGiftDataUtils.Type.GOLD_GIFT.type,
                    data -> {
                        activity = (LivePlayActivity) getActivity();
                        if (null != data) {
                            String tempId = "";
                            if (null != activity) {
                                tempId = activity.getChatRoomId();
                            }
                            // The gift count is the threshold's gift_num turned into a string. The
                            // colour index falls back to 0 and the room id to an empty string when
                            // the fragment has no activity.
                            SocketParams.sendParams(SocketParams.getSendGift(SendGiftDataUtils.Type.GOLD_GIFT.type, data.getId(),
                                    0, 1, data.getVersion_code(),
                                    userGradeGiftItemData.getGift_num() + "",
                                    0, null != activity ? activity.curentColorIndex : 0, tempId, 1));
                        }
                    });
        }
    }

    /**
     * Both explain icons open the same page in WebViewActivity, passing the stored URL and a fixed
     * title.
     */
    @OnClick({R.id.explain_IV, R.id.explain2_IV})
    void explain_IV() {
        if (!TextUtils.isEmpty(fansClubExplainUrl)) {
            startClass(R.string.WebViewActivity, IntentUtils.getHashObj(new String[]{"url", fansClubExplainUrl,
                    "title", UIUtils.getString(R.string.fans_group_profile)}));
        }

    }

    /**
     * Set by the owner of the popup. It may stay null, because sendRequireGift_RL checks it before
     * use.
     */
    public void setLivePlayFansView(LivePlayFansView livePlayFansView) {
        this.livePlayFansView = livePlayFansView;
    }

    LivePlayFansView livePlayFansView;

    /**
     * The not-joined panel takes priority whenever no_room_fans has a non-empty fans_name. If
     * neither branch matches, both panels keep their previous visibility and content.
     */
    void showViewData(FansClubInfoData fansClubInfoData) {
        if (null != fansClubInfoData.getNo_room_fans() && !TextUtils.isEmpty(fansClubInfoData.getNo_room_fans().getFans_name())) {
            //没加入
            FansClubNoData noRoomFans = fansClubInfoData.getNo_room_fans();
            notJoin_LL.setVisibility(View.VISIBLE);
            isJoin_LL.setVisibility(View.GONE);
            GlideUtil.loadCircleImage(noRoomFans.getPortrait(), portrait_IV, R.drawable.ic_default_header);
            anchorName_TV.setText(noRoomFans.getUser_nickname());

            // The not-joined badge is always drawn at grade 1 with the club's name.
            badge_IM.setImageDrawable(BadgeImageUtils.getFansBadgeDrawable(getContext(), false, 1, noRoomFans.getFans_name()));

            if (null != noRoomFans.getGift_threshold()) {
                UserGradeGiftItemData userGradeGiftItemData = noRoomFans.getGift_threshold();
                GlideUtil.loadImage(userGradeGiftItemData.getCover_url(), requireGift_IM, R.drawable.icon_gift_load);
                // A gift_num of 10 gives "×10" followed by the immediately_get string. With no
                // threshold gift, the previous image and text stay in place.
                requireGiftNum_TV.setText("×" + userGradeGiftItemData.getGift_num() + UIUtils.getString(R.string.immediately_get));
            }

        } else if (null != fansClubInfoData.getYes_room_fans() && !TextUtils.isEmpty(fansClubInfoData.getYes_room_fans().getFans_name())) {
            isJoin_LL.setVisibility(View.VISIBLE);
            notJoin_LL.setVisibility(View.GONE);
            FansClubYesData isFansData = fansClubInfoData.getYes_room_fans();
            GlideUtil.loadCircleImage(isFansData.getPortrait(), portrait2_IV, R.drawable.ic_default_header);
            String tempStr = isFansData.getUser_nickname();
            // Names longer than seven characters are cut: a ten-character name shows its first
            // seven characters plus "...".
            if (!TextUtils.isEmpty(tempStr) && tempStr.length() > 7) {
                tempStr = tempStr.substring(0, 7) + "...";
            }
            anchorName2_TV.setText(tempStr);
            badge2_IM.setImageDrawable(BadgeImageUtils.getFansBadgeDrawable(getContext(), false, isFansData.getGrade(), isFansData.getFans_name()));
            badge3_IM.setImageDrawable(BadgeImageUtils.getFansBadgeDrawable(getContext(), false, isFansData.getGrade(), isFansData.getFans_name()));
            // Experience is capped at next_experience: 1500 against 1000 shows "1000/1000" and a
            // full bar.
            int exp = 0;
            if (isFansData.getExperience() > isFansData.getNext_experience()) {
                exp = isFansData.getNext_experience();
            } else {
                exp = isFansData.getExperience();
            }
            expProgress_TV.setText(exp + "/" + isFansData.getNext_experience());
            // 进度条宽度按经验比例计算，非零时至少 12dp
            int finalExp = exp;
            // Posting runs the width calculation in a later main-thread message, giving
            // expProgressAll_V a chance to be measured. If its measured width is still 0, the bar
            // gets width 0.
            BaseApp.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (null != isFansData && null != expProgress_V && null != expProgressAll_V) {
                        // 300 of 1000 on a 600 px track gives 0.3 × 600 = 180 px. When
                        // next_experience is 0, exp is also 0, the float division yields NaN, and
                        // Math.round returns 0.
                        int width = (int) Math.round((float) finalExp / isFansData.getNext_experience() * expProgressAll_V.getMeasuredWidth());
                        int minWidth = UIUtils.dip2px(12);
                        // 5 of 1000 on a 600 px track gives 3 px, which is raised to dip2px(12); a
                        // width of exactly 0 stays 0.
                        if (width > 0 && width < minWidth) {
                            width = minWidth;
                        }
                        ViewGroup.LayoutParams layoutParams = expProgress_V.getLayoutParams();
                        layoutParams.width = width;
                        expProgress_V.requestLayout();
                    }
                }
            }, 0);


            // Zero counts as rising and gets the up icon.
            if (isFansData.getIntimacy_value() >= 0) {
                intimacyStatus_IM.setImageResource(R.drawable.ic_live_up);
            } else {
                intimacyStatus_IM.setImageResource(R.drawable.ic_live_down);
            }


            // Only grade 35 with non-negative intimacy shows the max-level text. A negative value
            // at grade 35 still shows the number.
            if (isFansData.getGrade() == 35 && isFansData.getIntimacy_value() >= 0) {
                //    满级的时候不涨亲密度了
                intimacyValue_TV.setText(UIUtils.getString(R.string.badge_max_level_will_degrade));
            } else {
                // 20 shows "+20", 0 shows "+0" and -5 shows "-5".
                String intimacyValue = "" + (isFansData.getIntimacy_value() >= 0 ? "+" + isFansData.getIntimacy_value() : "" + isFansData.getIntimacy_value());
                intimacyValue_TV.setText(String.format(UIUtils.getString(R.string.today_intimacy_change), intimacyValue));
            }
            myRank_TV.setText(isFansData.getRank() + "");
            int levelClass = CommonUtils.getLevelClass(isFansData.getGrade());

            // A levelClass of 1 shows "1" and 3 shows "1-3", each followed by num_danmu. A value
            // of 0 or below leaves the previous text.
            if (levelClass > 0) {
                if (levelClass == 1) {
                    unlockDanmu_TV.setText(1 + UIUtils.getString(R.string.num_danmu));
                } else {
                    unlockDanmu_TV.setText("1-" + levelClass + UIUtils.getString(R.string.num_danmu));
                }
            }

            // Everything is hidden first, so a shorter list after a reload does not leave earlier
            // gifts showing.
            for (int i = 0; i < 5; i++) {
                dayGiftIMList[i].setVisibility(View.GONE);
                giftNumTVList[i].setVisibility(View.GONE);
            }

            // Shows the first min(size, 5) gifts and ignores the rest; getGift_list() is
            // dereferenced without a null check.
            for (int i = 0; i < isFansData.getGift_list().size() && i < 5; i++) {
                UserGradeGiftItemData forData = isFansData.getGift_list().get(i);
                GlideUtil.loadImage(forData.getCover_url(), dayGiftIMList[i], R.drawable.icon_gift_load);
                giftNumTVList[i].setText("×" + forData.getGift_num());
                dayGiftIMList[i].setVisibility(View.VISIBLE);
                giftNumTVList[i].setVisibility(View.VISIBLE);
            }
        }
    }


}
