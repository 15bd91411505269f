/*
 * Shows the live room anchor's profile: portrait, name, room id, fan count, announcement, group QR
 * code, and buttons for the fan group and for joining the group. afterViews shows the loading
 * state and takes the host LivePlayActivity. It fills the views from the activity's liveData if
 * that is already present; otherwise a retry asks the activity's liveFragment to reload the room
 * detail. initViewData either fills the views or shows the error state when the data is null.
 * Clicks pass work to the host activity or save the QR image once storage permission is granted.
 */
package live.renren.top.app.live;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import java.io.File;

import live.renren.top.R;
import live.renren.top.app.base.PageBaseFragment;
import live.renren.top.kit.base.IntentUtils;
import live.renren.top.kit.bean.AnchorDataForLive;
import live.renren.top.kit.bean.LiveRoomDetailData;
import live.renren.top.kit.interfaces.SucceedCallBackListener;
import live.renren.top.kit.third.utils.ImageUtils;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.LogUtils;
import live.renren.top.kit.utils.MyDataManager;
import live.renren.top.kit.utils.SPUtil;
import live.renren.top.kit.utils.glide.GlideUtil;
import live.renren.top.kit.widgets.LoadingLayout;

/**
 *   不用了
 */
@Deprecated
public class AnchorInfoFragment extends PageBaseFragment {
    @BindView(R.id.portrait)
    ImageView portrait;
    @BindView(R.id.AnchorName_TV)
    TextView AnchorName_TV;
    @BindView(R.id.roomId_TV)
    TextView roomId_TV;
    @BindView(R.id.fansNum_TV)
    TextView fansNum_TV;

    @BindView(R.id.becomeFan_IB)
    ImageButton becomeFan_IB;
    @BindView(R.id.notice_LL)
    LinearLayout notice_LL;
    @BindView(R.id.contentTextView)
    TextView contentTextView;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.qrCode_LL)
    LinearLayout qrCode_LL;
    @BindView(R.id.groupName_TV)
    TextView groupName_TV;
    @BindView(R.id.qrCode_IM)
    ImageView qrCode_IM;
    @BindView(R.id.saveImage_TV)
    TextView saveImage_TV;
    @BindView(R.id.joinGroup_RL)
    RelativeLayout joinGroup_RL;

    /**
     * Stored by initViewData and read by the portrait click; it stays null until data arrives, so
     * earlier clicks do nothing.
     */
    LiveRoomDetailData liveData;
    LivePlayActivity activity;
    String groupId;
    /**
     * Set only when the anchor has a non-empty code image. Later data without an image leaves the
     * earlier value in place.
     */
    String qrCodeImageUrl;

    @Override
    protected void loadData() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getViewId() {
        return R.layout.fragment_anchor_info;
    }

    @Override
    protected void afterViews() {
        // The cast requires the fragment to be hosted by LivePlayActivity.
        activity = (LivePlayActivity) getActivity();
        loadingLayout.showLoading();
        loadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingLayout.showLoading();
                activity.liveFragment.getLiveRoomDetail();
            }
        });

        // When no data is there yet, the loading view stays up until initViewData is called.
        if (activity != null && activity.liveData != null) {
            initViewData(activity.liveData);
        }
    }


    @OnClick(R.id.portrait)
    void portrait() {
        if (liveData != null) {
            if (liveData.getAnchor_info() != null) {
                // Opens the user page by passing the anchor id under the key "user_id"; an empty
                // id opens nothing.
                if(!TextUtils.isEmpty(liveData.getAnchor_info().getAnchor_id())){
                    startClass(R.string.ViewUserInfoActivity, IntentUtils.getHashObj(new String[]{"user_id", liveData.getAnchor_info().getAnchor_id()}));
                }
            }
        }
    }

    @OnClick(R.id.becomeFan_IB)
    void becomeFan_IB() {
        // Reads the host again, so the click works even if the field was not set.
        activity = (LivePlayActivity) getActivity();
        if (activity != null) {
            if (activity.livePlayWindow != null) {
                activity.livePlayWindow.showFansGroup(true);
            }
        }
    }

    @OnClick(R.id.joinGroup_RL)
    void joinGroup_RL() {
        if (activity != null) {
            activity.getLiveGroup();
        }
    }

    @OnClick(R.id.saveImage_TV)
    void saveImage_TV() {
        if (!TextUtils.isEmpty(qrCodeImageUrl)) {
        MyDataManager.getStoragePermission(activity, new SucceedCallBackListener() {
            @Override
            public void succeedCallBack(@Nullable Object o) {
                // Only a non-null true result from the permission request goes on to the download.
                if(o!=null&&(boolean) o){

                    // Glide fetches the URL into a local File, and that file is then copied by
                    // ImageUtils.
                    GlideUtil.loadFileImage(getActivity().getApplicationContext(), qrCodeImageUrl, new SucceedCallBackListener() {
                        @Override
                        public void succeedCallBack(@Nullable Object o) {
                            File file = (File) o;
                            boolean b;
                            if (file != null) {
                                b = ImageUtils.saveQrCodeImageFile(getContext(), file);
                            } else {
                                b = false;
                            }
                            // A null file, or a failed save, shows the failure toast.
                            if (b == true) {
                                toast(UIUtils.getString(R.string.save_success));
                            } else {
                                toast(UIUtils.getString(R.string.save_fail));
                            }

                        }
                    });

                }
            }
        });

        }
    }

    void initViewData(LiveRoomDetailData data) {
        if (data != null) {
            // 初始化数据
            liveData = data;
            // Returns when the views are not bound, after liveData has already been stored, so the
            // portrait click still works.
            if (loadingLayout == null) return;
            // An exception from showContent is logged and swallowed, and the layout is hidden on
            // the next line either way.
            try {
                loadingLayout.showContent();
            } catch (Exception e) {
                LogUtils.e("AnchorInfoFragment", "ininViewData loadingLayout.showContent()  e "+e.toString());
            }
            loadingLayout.setVisibility(View.GONE);
            if (data.getAnchor_info() != null) {
                GlideUtil.loadCircleImage(data.getAnchor_info().getPortrait(), portrait);
                AnchorName_TV.setText(data.getAnchor_info().getNickname());
            }
            roomId_TV.setText(data.getRoom_id());
            fansNum_TV.setText(CommonUtils.convertNumber(data.getHeed_num()));
            int descStatus = data.getDesc_status();
            String roomDesc = data.getRoom_desc();
            // The announcement is shown only for non-empty text with desc_status 1 or 2. For
            // example, status 0 with text hides it, and status 2 with empty text hides it too.
            if (!TextUtils.isEmpty(roomDesc) && (1 == descStatus || 2 == descStatus)) {
                notice_LL.setVisibility(View.VISIBLE);
                contentTextView.setText(UIUtils.getString(R.string.anchor_announcement) + "：" + roomDesc);
            } else {
                notice_LL.setVisibility(View.GONE);
            }

            if (data.getAnchor_info() != null) {
                AnchorDataForLive anchorDataForLive = data.getAnchor_info();
                if (!TextUtils.isEmpty(anchorDataForLive.getCode_img())) {
                    groupName_TV.setText(anchorDataForLive.getGroup_name());
                    qrCodeImageUrl = anchorDataForLive.getCode_img();
                    qrCode_LL.setVisibility(View.VISIBLE);
                    GlideUtil.loadImage(anchorDataForLive.getCode_img(),qrCode_IM);
                } else {
                    qrCode_LL.setVisibility(View.GONE);
                }

                // Hidden when fans_grade is above 0 or when the anchor id equals the current user
                // id. For example, grade 0 with anchor id "42" and user id "42" hides the button.
                if (data.getFans_grade() > 0 || (!TextUtils.isEmpty(anchorDataForLive.getAnchor_id()) && anchorDataForLive.getAnchor_id().equals(SPUtil.getUserId()))) {
                    // 已加粉丝团 或 是主播 不现实充值粉丝团
                    becomeFan_IB.setVisibility(View.GONE);
                } else {
                    becomeFan_IB.setVisibility(View.VISIBLE);
                }
                // The group id comes from the room data but is read only inside the anchor_info
                // branch. With no anchor_info, the QR, fan and join views keep their previous
                // visibility.
                groupId =data.getGroup_id();
                if(!TextUtils.isEmpty(groupId)){
                    joinGroup_RL.setVisibility(View.VISIBLE);
                }else {
                    joinGroup_RL.setVisibility(View.GONE);
                }

            }
            //网络失败
        } else {
            // Null data shows the error view, whose retry listener was installed in afterViews.
            if (loadingLayout != null) {
                loadingLayout.setVisibility(View.VISIBLE);
                loadingLayout.showError();
            }
        }
    }


}
