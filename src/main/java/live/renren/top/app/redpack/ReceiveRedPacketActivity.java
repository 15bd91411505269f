/*
 * Drives the screen for receiving and opening a chat red packet. The packet, its claim details and
 * its conversation come from the launch bundle, and onStart decides whether to show the sealed
 * packet view or the list of claims. Opening the packet runs getRedPackMoney, then checkMoney,
 * then a detail fetch and a status fetch: a POST with the claim token, then GET requests for the
 * detail and the latest status. The status is stored in the local red packet table and announced
 * with an event. The detail result feeds setData, which rebuilds the shared list behind the
 * multi-type adapter, and a sound plays when a claim has just succeeded.
 */
package live.renren.top.app.redpack;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import io.openim.android.sdk.models.ConversationInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.BaseApp;
import live.renren.top.app.Config;
import live.renren.top.app.adapter.OpenRedPacketFootAdapter;
import live.renren.top.app.adapter.OpenRedPacketHeadAdapter;
import live.renren.top.app.adapter.OpenRedPacketListAdapter;
import live.renren.top.app.base.RRActivity;
import live.renren.top.kit.base.BaseNetUtil;
import live.renren.top.kit.base.MyDialogManager;
import live.renren.top.kit.bean.RedPackMoney;
import live.renren.top.kit.events.RedPackStatusEvent;
import live.renren.top.kit.interfaces.SucceedCallBackListener;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.EventBusUtil;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.utils.SPUtil;
import live.renren.top.kit.utils.StatusBarUtil;
import live.renren.top.kit.widgets.LoadingDialog;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.ReceiveRedPacketView;
import live.renren.top.kit.widgets.multiitemtype.MultiItemTypeAdapter;
import live.wildfire.chat.kit.bean.OpenRedPackDetail;
import live.wildfire.chat.kit.bean.RedPackData;
import live.wildfire.chat.kit.greendao.DbDaoRedPack;
import live.wildfire.chat.kit.viewmodel.MessageViewModel;

/*
  接收红包、打开红包
 */

public class ReceiveRedPacketActivity extends RRActivity implements ReceiveRedPacketView.onStartOpenRedPackListener, SucceedCallBackListener<Boolean> {

    @BindView(R.id.ll_topView)
    ConstraintLayout llTopView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_red_status)
    TextView footStatus;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loading)
    LoadingLayout mLoadingLayout;

    @BindView(R.id.view_receive_red_packet)
    ReceiveRedPacketView viewReceiveRedPacket;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.fl_red_pack_list)
    View flRedPackList;

    @BindView(R.id.view_coordinator_layout)
    CoordinatorLayout viewCoordinatorLayout;
    @BindView(R.id.receiveList_TV)
    TextView receiveList_TV;

    /**
     * Renders the shared list with three delegates, so each row's item type picks the header,
     * claim row or footer layout.
     */
    private MultiItemTypeAdapter<OpenRedPackDetail.ListBean> multiItemTypeAdapter;

    /**
     * Packet passed in through the bundle. It can be null, and every use checks for that first.
     */
    private RedPackData redPackData;
    /**
     * Claim detail, either passed in or replaced by the latest GET_RED_PACK_DETAIL response.
     * setData rebuilds the list from it.
     */
    private OpenRedPackDetail openRedPackDetail;
    private ConversationInfo conversation;
    private MessageViewModel messageViewModel;

    /**
     * Created only when redPackData is present, and released and nulled in onDestroy so later play
     * calls skip it.
     */
    private SoundPool mSoundPool;
    /**
     * Starts at -1 so setRedPackMoney plays nothing until load has returned an id.
     */
    private int sampleId = -1;

    /**
     * Amount claimed on this screen. It is set as a side effect in checkMoney, and while it is
     * above zero getRedPackMoney skips the claim request.
     */
    private double money;


    /**
     * True when the packet's user_id matches the stored user id. setRedPackStatus then uses the
     * packet type instead of its status.
     */
    private boolean isMineRedPack;

    /**
     * Backing list owned by the adapter. setData clears and refills it in place, so the adapter
     * must be notified after each change.
     */
    private List<OpenRedPackDetail.ListBean> list = new ArrayList<>();
    private DbDaoRedPack dbDaoRedPack;

    @Override
    public int getViewId() {
        return R.layout.activity_receive_red_packet;
    }

    /**
     * Runs before onStart's setRedPackStatus, which reads the fields filled in here. An empty
     * bundle, or a bundle without all three parcelables, leaves the empty state shown and skips
     * all setup.
     */
    @Override
    public void afterViews() {
        Bundle bundle = getBundleParams();
        if (bundle == null) {
            mLoadingLayout.showEmpty();
            return;
        }
        redPackData = (RedPackData) bundle.getParcelable("data");
        openRedPackDetail = (OpenRedPackDetail) bundle.getParcelable("dataList");
        conversation = bundle.getParcelable("conversation");
        if (redPackData == null && openRedPackDetail == null && conversation == null) {
            mLoadingLayout.showEmpty();
            return;
        }
        dbDaoRedPack = DbDaoRedPack.getInstance();
        messageViewModel = new ViewModelProvider(this).get(MessageViewModel.class);
        // The adapter is built on the field list itself, not a copy, which is why setData can
        // refresh it with notifyDataSetChanged.
        multiItemTypeAdapter = new MultiItemTypeAdapter<>(getContext(), list);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableAutoLoadMore(false);
        // While the header is dragged, the footer text gets a negative bottom margin equal to the
        // pull offset so it follows the list. For example, a 60px drag gives a bottom margin of
        // -60.
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, maxDragHeight);
                if (footStatus.getVisibility() != View.VISIBLE) {
                    return;
                }
                UIUtils.setMargins2(footStatus,
                        0,
                        0,
                        0,
                        -offset);

            }
        });
        // Delegates are added in the order header, list row, footer. setData tags the header item
        // as type 1 and the footer item as type 2.
        multiItemTypeAdapter.addItemViewDelegate(new OpenRedPacketHeadAdapter(getActivity()));
        multiItemTypeAdapter.addItemViewDelegate(new OpenRedPacketListAdapter(multiItemTypeAdapter));
        multiItemTypeAdapter.addItemViewDelegate(new OpenRedPacketFootAdapter());
        recyclerView.setAdapter(multiItemTypeAdapter);
        viewReceiveRedPacket.setStartOpenRedPackListener(this);
        // The sound is prepared only when there is a packet to open, so screens opened with just a
        // detail or conversation never create the pool.
        if (redPackData != null) {
            isMineRedPack = SPUtil.getUserId().equals(redPackData.getUser_id());
            reStartPlay();
        }
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        finish();
    }

    /**
     * Loads the claim sound from assets into a single-stream SoundPool, using the builder API on
     * Lollipop and above and the older constructor otherwise.
     */
    private void reStartPlay() {
        AssetFileDescriptor redPackMusic = null;
        //把音频资源转换成文件描述符
        try {
            redPackMusic = getAssets().openFd("cashrecivedrevised.mp3");
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                SoundPool.Builder builder = new SoundPool.Builder();
                //传入音频数量
                builder.setMaxStreams(1);
                //AudioAttributes是一个封装音频各种属性的方法
                AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
                //设置音频流的合适的属性
                attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
                //加载一个AudioAttributes
                builder.setAudioAttributes(attrBuilder.build());
                mSoundPool = builder.build();
            } else {
                /**
                 * 第一个参数：int maxStreams：SoundPool对象的最大并发流数
                 * 第二个参数：int streamType：AudioManager中描述的音频流类型
                 *第三个参数：int srcQuality：采样率转换器的质量。 目前没有效果。 使用0作为默认值。
                 */
                mSoundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 5);
            }
            //把资源 转换成 音频ID  提供给play 播放
            if (mSoundPool != null) {
                // load returns an id at once. The load-complete listener writes the id it reports
                // back into the field afterwards.
                sampleId = mSoundPool.load(redPackMusic, 0);
                //设置音频加载的 监听
                mSoundPool.setOnLoadCompleteListener((soundPool, sampleId, status) -> {
                    this.sampleId = sampleId;
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The descriptor is closed in finally, after load has been called, whether or not
            // building the pool failed.
            if (redPackMusic != null) {
                try {
                    redPackMusic.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSoundPool != null) {
            mSoundPool.release();
            mSoundPool = null;
        }
    }

    /**
     * Pops the sealed packet view in from zero to full scale over 400ms with an overshoot. This
     * only happens while the view is GONE, so repeated calls do not restart the animation.
     */
    private void showRedPackDialog() {
        if (viewReceiveRedPacket != null && viewReceiveRedPacket.getVisibility() == View.GONE) {
            viewReceiveRedPacket.setVisibility(View.VISIBLE);
            AnimatorSet animation = new AnimatorSet();
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(viewReceiveRedPacket, "scaleX", 0.0f, 1.0f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(viewReceiveRedPacket, "scaleY", 0.0f, 1.0f);
            animation.setDuration(400);
            animation.setInterpolator(new OvershootInterpolator());
            animation.play(scaleX).with(scaleY);
            animation.start();
            setWhiteOrBlackText(false);
        }
    }


    /**
     * Fetches the claim detail. isAnim true means a user request from getDetailList: it shows the
     * loading dialog and later opens the list without animation or sound. isAnim false comes after
     * a claim and does the reverse.
     */
    private void getRedPackDetail(String red_packet_id, boolean isAnim) {
        if (isAnim) {
            showDialog();
        }
        HashMap hashMap = new HashMap<>();
        BaseNetUtil.putStringParams(hashMap, "red_id", red_packet_id);
        AppService.Instance().commonGetRequest(Config.OPENIM_ZB + AppService.GET_RED_PACK_DETAIL, hashMap, new AppService.CommonCallback() {
            @Override
            public void onUiFailure(int code, String msg) {
                closeDialog();
                toast(msg);
                if (viewReceiveRedPacket != null) viewReceiveRedPacket.netWorkFail();
            }

            @Override
            public void onUiSuccess(Object obj) {
                closeDialog();
                OpenRedPackDetail red = HandlerJsonUtils.handlerJson(obj.toString(), OpenRedPackDetail.class);
                if (red != null) {
                    openRedPackDetail = red;
                    // The flag is inverted here. A call from getDetailList(isAnim true) reaches
                    // setRedPackMoney(false), and a call after a claim reaches
                    // setRedPackMoney(true), which plays the sound.
                    setRedPackMoney(!isAnim);
                    return;
                } else {
                    toast("");
                }
                if (viewReceiveRedPacket != null) viewReceiveRedPacket.netWorkFail();
            }
        });
    }

    /**
     * Claims the packet by POSTing its id with the token in a claim-token header. A positive
     * amount held from an earlier claim skips the POST and only refreshes the detail.
     */
    private void getRedPackMoney(String red_packet_id, String red_packet_token) {
        if (money > 0) {
            getRedPackDetail(red_packet_id, false);
            return;
        }
        HashMap hashMap = new HashMap<>();
        BaseNetUtil.putStringParams(hashMap, "red_id", red_packet_id);
        HashMap header = new HashMap<>();
        BaseNetUtil.putStringParams(header, "claim-token", red_packet_token);
        AppService.Instance().commonPostRequest(Config.OPENIM_ZB + AppService.GET_RED_PACK_MONEY, hashMap,
                header, false,
                new AppService.CommonCallback() {
                    @Override
                    public void onUiFailure(int code, String msg) {
                        toast(msg);
                        if (viewReceiveRedPacket != null) {
                            viewReceiveRedPacket.netWorkFail();
                        }
                    }

                    @Override
                    public void onUiSuccess(Object obj) {
                        RedPackMoney redPackMoney = HandlerJsonUtils.handlerJson(obj.toString(), RedPackMoney.class);
                        if (redPackMoney != null) {
                            // checkMoney returns true when nothing was received. It has already
                            // updated the status and requested a status refresh, so the success
                            // path stops here.
                            if (checkMoney(redPackMoney, red_packet_id, red_packet_token))
                                return;
                            // After a real claim, the detail (which animates the list and plays
                            // the sound) and the stored status are refreshed one after the other.
                            getRedPackDetail(red_packet_id, false);
                            getRedPack(red_packet_id, red_packet_token);
                            return;
                        } else {
                            toast("");
                        }
                        if (viewReceiveRedPacket != null) {
                            viewReceiveRedPacket.netWorkFail();
                        }
                    }
                });
    }

    /**
     * Stores coin_num in money and treats zero or less as a failed claim. It then maps the server
     * code to a packet status: code 1 becomes status 2, code 2 becomes status 0, and any other
     * code is kept, so code 3 gives status 3.
     */
    private boolean checkMoney(RedPackMoney redPackMoney, String red_packet_id, String red_packet_token) {
        if (redPackMoney != null && (money = redPackMoney.getCoin_num()) <= 0) {
            int status = redPackMoney.getCode();
            if (redPackData != null) {
                if (status == 1) status = 2;
                else {
                    if (2 == status) {
                        status = 0;
                    }
                }
                redPackData.setStatus(status);

                if (viewReceiveRedPacket != null) {
                    viewReceiveRedPacket.netWorkFail();
                }
                setRedPackStatus();
            }
            // Even without a local packet, the server status is still fetched so the stored record
            // and listeners get updated.
            getRedPack(red_packet_id, red_packet_token);
            return true;
        }
        return false;
    }

    /**
     * Reads the packet's current status from the server. On success it passes the result to
     * upDateRedPack. On failure it only shows the message.
     */
    private void getRedPack(String red_packet_id, String red_packet_token) {
        HashMap hashMap = new HashMap<>();
        BaseNetUtil.putStringParams(hashMap, "red_id", red_packet_id);
        AppService.Instance().commonGetRequest(Config.OPENIM_ZB + AppService.GET_RED_PACK_STATUS, hashMap, new AppService.CommonCallback() {
            @Override
            public void onUiFailure(int code, String msg) {
                toast(msg);
            }

            @Override
            public void onUiSuccess(Object obj) {
                RedPackData red = HandlerJsonUtils.handlerJson(obj.toString(), RedPackData.class);
                if (red != null) {
                    upDateRedPack(red, red_packet_id, red_packet_token);
                    return;
                } else {
                    toast("");
                }

            }
        });
    }

    @Override
    public void showRedDialog() {
        showRedPackDialog();
    }

    /**
     * Reveals the claim list, and does nothing if the list is already visible. A true argument
     * fades the list from 0.8 to 1.0 alpha and scales it from 0.9 to 1.0 over 300ms. Null or false
     * makes it visible at once.
     */
    @Override
    public void succeedCallBack(@Nullable Boolean bool) {
        if (flRedPackList == null || flRedPackList.getVisibility() == View.VISIBLE)
            return;
        if (null != swipeWrapper) {
            swipeWrapper.enableDirection(1, true);
        }
        setData();
        // A null Boolean counts as false, which is how setRedPackStatus asks for the instant
        // reveal.
        boolean isAnim = bool != null && bool;
        if (isAnim) {
            ValueAnimator valueAnimator = ValueAnimator.ofInt(80, 100);
            valueAnimator.setDuration(300);
            valueAnimator.addUpdateListener(valueAnimator1 -> {
                int alfa = (int) valueAnimator1.getAnimatedValue();
                if (flRedPackList == null) {
                    return;
                }
                if (flRedPackList.getVisibility() != View.VISIBLE) {
                    flRedPackList.setVisibility(View.VISIBLE);

                    // Posting with no delay runs the text colour switch on a later pass of the
                    // main loop, after the visibility change.
                    BaseApp.getMainHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setWhiteOrBlackText(true);
                        }
                    }, 0);

                }
                flRedPackList.setAlpha(alfa / 100f);
                flRedPackList.requestLayout();
            });
            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    handlerRedPackTips();
                }
            });
            // The scale set and the alpha animator share the 300ms duration and start together, so
            // the fade and the growth finish at the same time.
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(flRedPackList, "scaleX", 0.9f, 1.0f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(flRedPackList, "scaleY", 0.9f, 1.0f);
            animatorSet.setDuration(300);
            animatorSet.setInterpolator(new DecelerateInterpolator());
            animatorSet.play(scaleX).with(scaleY);
            valueAnimator.start();
            animatorSet.start();
            return;
        }

        if (flRedPackList.getVisibility() != View.VISIBLE) {
            flRedPackList.setVisibility(View.VISIBLE);
            BaseApp.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setWhiteOrBlackText(true);
                }
            }, 0);
        }

    }

    private void handlerRedPackTips() {
        if (messageViewModel != null && conversation != null) {
        }
    }

    /**
     * Rebuilds the list as one header item, then every claim row, with the last row flagged
     * through setLastPosition(1). For more than four rows a footer item is added. With four or
     * fewer rows, or none at all, the separate footer text is shown instead. For example, three
     * rows give four items plus the visible text, and six rows give eight items.
     */
    private void setData() {
        if (openRedPackDetail == null) {
            return;
        }
        List<OpenRedPackDetail.ListBean> passList = openRedPackDetail.getList();
        list.clear();
        list.add(new OpenRedPackDetail.ListBean().setItemType(1).setHeadData(openRedPackDetail));
        StringBuilder sb = new StringBuilder();
        int status = openRedPackDetail.getStatus();
        // Status 0 and 1 pick different expiry texts. Status 2, and any status not listed, leave
        // the footer text empty.
        switch (status) {
            case 0:
                sb.append(UIUtils.getString(R.string.unaccepted_red_packet_will_be_returned_after_expiration));
                break;
            case 1:
                sb.append(UIUtils.getString(R.string.unaccepted_red_packet_will_be_returned_after_24hours));
                break;
            case 2:
                sb.append("");
                break;
        }
        if (CommonUtils.ListNotNull(passList)) {
            passList.get(passList.size() - 1).setLastPosition(1);
            list.addAll(passList);
            if (passList.size() > 4) {
                list.add(new OpenRedPackDetail.ListBean().setItemType(2).setHeadData(openRedPackDetail));
            } else {
                footStatus.setText(sb.toString());
                footStatus.setVisibility(View.VISIBLE);
            }
        } else {
            footStatus.setText(sb.toString());
            footStatus.setVisibility(View.VISIBLE);
        }
        if (multiItemTypeAdapter != null) {
            multiItemTypeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The redPackData parameter is the server copy and shadows the field. Its stored key joins the
     * packet id and the current user id, so "r1" for user "u1" is stored as "r1_u1" and each user
     * keeps a separate record.
     */
    private void upDateRedPack(RedPackData redPackData, String red_packet_id, String red_packet_token) {
        if (dbDaoRedPack != null) {
            if (redPackData != null) {
                redPackData.setRedPackId(red_packet_id + "_" + SPUtil.getUserId());
                redPackData.setRedPackToken(red_packet_token);
                dbDaoRedPack.insertOrReplace(redPackData);
            }
        }

        // A known position in the chat list gets a targeted event. A packet without a position, or
        // a negative one, triggers a general refresh event.
        if (this.redPackData != null && this.redPackData.getPosition() >= 0) {
            RedPackStatusEvent redPackStatusEvent = new RedPackStatusEvent(this.redPackData.getPosition());
            EventBusUtil.post(redPackStatusEvent);
        } else {
            // 发送通知让其他的红包也刷新下状态
            EventBusUtil.post(new RedPackStatusEvent());
        }
    }

    /**
     * Called by the packet view when the user starts opening it. It passes the real packet id and
     * the saved token into the claim flow.
     */
    @Override
    public void onOpenStart() {
        if (redPackData != null)
            getRedPackMoney(redPackData.getRealRedPackId(), redPackData.getRedPackToken());
    }

    /**
     * Chooses between the sealed packet view and the claim list. For someone else's packet, the
     * view is shown unless status is 1 and receive_status is nonzero. Your own packet shows the
     * view only when its type is 2.
     */
    private void setRedPackStatus() {
        if (mLoadingLayout != null && !mLoadingLayout.isEmpty()) {
            mLoadingLayout.showContent();
        }
        boolean isShowRedPackDialog = false;
        if (redPackData != null) {
            int type = redPackData.getType();
            int receiveStatus = redPackData.getReceive_status();
            int status = redPackData.getStatus();
            if (isMineRedPack) {
                isShowRedPackDialog = type == 2;
            } else {
                isShowRedPackDialog = status == 0 || status != 1 || receiveStatus == 0;
            }
        }
        if (isShowRedPackDialog) {
            // While the sealed view is up, swipe direction 1 is turned off. succeedCallBack turns
            // it back on when the list appears.
            if (null != swipeWrapper) {
                swipeWrapper.enableDirection(1, false);
            }
            if (viewReceiveRedPacket != null)
                viewReceiveRedPacket.setData(redPackData, openRedPackDetail);
        } else {
            // When the view is not needed and the detail is already known, the list opens at once
            // without animation.
            if (openRedPackDetail != null)
                succeedCallBack(null);
        }
    }


    /**
     * Runs on every start, so returning to the screen re-applies the view-or-list choice from the
     * current data.
     */
    @Override
    protected void onStart() {
        super.onStart();
        setRedPackStatus();
    }

    /**
     * Asks the packet view to open the list, passing this activity as the callback that reaches
     * succeedCallBack. With animation, the claim sound plays once at full volume if a sample id
     * has been set.
     */
    private void setRedPackMoney(boolean isAnim) {
        if (viewReceiveRedPacket != null)
            viewReceiveRedPacket.openRedListView(isAnim, this);
        if (isAnim) {
            if (mSoundPool != null && sampleId >= 0) {
                mSoundPool.play(sampleId, 1, 1, 0, 0, 1);
            }
        }
    }

    /**
     * Back always closes the screen and consumes the key. The loading dialog is dismissed first
     * only when both the packet view and the list are GONE.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MyDialogManager manager = MyDialogManager.getManager();
            LoadingDialog loadingDialog = manager.getLoadingDialog();
            if (loadingDialog != null && loadingDialog.isShowing()) {
                if (viewReceiveRedPacket != null && viewReceiveRedPacket.getVisibility() == View.GONE && flRedPackList != null && flRedPackList.getVisibility() == View.GONE) {
                    loadingDialog.dismiss();
                }
            }
            finish();
            return true;
        }
        return false;
    }

    /**
     * Hides any visible list before fetching the detail with the loading dialog. The response
     * opens the list again through setRedPackMoney(false).
     */
    @Override
    public void getDetailList() {
        if (flRedPackList != null && flRedPackList.getVisibility() != View.GONE) {
            flRedPackList.setVisibility(View.GONE);
        }
        if (redPackData != null) {
            getRedPackDetail(redPackData.getRealRedPackId(), true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setViewPerch();
        setWhiteOrBlackText(true);
    }

    /**
     * Makes the content root transparent with no padding. It then pushes the back button and title
     * down by half the status bar height, so a 48px bar gives a 24px top margin.
     */
    private void setViewPerch() {
        ViewGroup contentFrameLayout = findViewById(android.R.id.content);
        if (null != contentFrameLayout) {
            contentFrameLayout.setBackgroundColor(UIUtils.getColor(R.color.transparent));
            contentFrameLayout.setPadding(0, 0, 0, 0);
        }
        UIUtils.setMargins(getApplicationContext(), ivBack, 0,
                (int) (StatusBarUtil.getStatusBarHeight(getApplicationContext()) / 2f), 0, 0);
        UIUtils.setMargins(getApplicationContext(), receiveList_TV, 0,
                (int) (StatusBarUtil.getStatusBarHeight(getApplicationContext()) / 2f), 0, 0);
    }

}
