/*
 * Shows and edits the signed-in user's own live room. Each resume, pull-to-refresh or retry calls
 * getMyLiveInfo, which fills the room id, title, cover, fan-club status, announcement and
 * programme list from the server. Failure codes either offer an anchor application or show
 * blocking dialogs that close the screen. The isLoading flag holds back a second fetch until the
 * first one answers, and callers that must force a reload clear it first. Programme items lead to
 * the start-live flow or to a modify/delete dialog. Picking a cover image gets an upload token for
 * a built server path, then patches the room's screenshot URL.
 */
package live.renren.top.app.liveroom;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.BaseApp;
import live.renren.top.app.base.RRActivity;
import live.renren.top.app.commonData.CommData;
import live.renren.top.app.commonData.CommRecyclerViewAdapter;
import live.renren.top.app.present.socket.SocketPresent;
import live.renren.top.kit.base.IntentUtils;
import live.renren.top.kit.base.MyDialogManager;
import live.renren.top.kit.bean.CommDialogData;
import live.renren.top.kit.bean.LiveRoomInfo;
import live.renren.top.kit.bean.PlanData;
import live.renren.top.kit.bean.SimpleDialogData2;
import live.renren.top.kit.bean.SimpleDialogData2Bean;
import live.renren.top.kit.mydialogkit.CommonDialog;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.DateUtils;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.utils.LogUtils;
import live.renren.top.kit.utils.PickImageUtils;
import live.renren.top.kit.utils.PickMatchTimeUtil;
import live.renren.top.kit.utils.glide.GlideUtil;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.MySmartRefreshLayout;

import org.json.JSONObject;

/**
 * 我要直播页面
 */
public class MyLiveActivity extends RRActivity implements View.OnClickListener {
    String TAG = "LiveFragment";

    @BindView(R.id.loading)
    LoadingLayout mLoadingLayout;

    @BindView(R.id.refreshLayout)
    MySmartRefreshLayout refreshLayout;


    @BindView(R.id.myFansStatus_tv)
    TextView myFansStatus_tv;

    @BindView(R.id.liveId_tv)
    TextView liveId_tv;//房间号
    @BindView(R.id.liveTitle_tv)
    TextView liveTitle_tv;//直播间标题
    @BindView(R.id.cover_IV)
    ImageView cover_IV;//直播间封面
    @BindView(R.id.noCover_tv)
    TextView noCover_tv;//直播间封面


    @BindView(R.id.announcement_tv)
    TextView announcement_tv;//直播间公告

    @BindView(R.id.noPermission_tv)
    TextView noPermission_tv;//是否主播

    @BindView(R.id.livePlan_ll)
    LinearLayout livePlan_ll;

    @BindView(R.id.allPlanLine)
    View allPlanLine;

    @BindView(R.id.noAnnouncement_ll)
    LinearLayout noAnnouncement_ll;
    @BindView(R.id.liveAnnouncement_ll)
    LinearLayout liveAnnouncement_ll;


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    /**
     * Same list object the adapter was given in afterViews; getMyLiveInfo clears and refills it in
     * place, so the adapter only needs notifyDataSetChanged and never a new list.
     */
    private LivePlanViewAdapter adapter;
    private List<CommData> planList;


    /**
     * Crop path of the last cover image picked in onActivityResult, handed on to getCosConfig.
     */
    String imagePath = "";

    /**
     * Null until the first successful fetch; the announcement, manager and fan-club handlers and
     * getCosConfig return early while it is null, and it is passed as a parcelable to the
     * plan-list and start-live screens.
     */
    public LiveRoomInfo liveRoomInfo;

    private String chatRoomId = "";

    private int inLivePlanId = -1;


    private int ACTIVITY_RESULT_CHANGE_LIVE_INFO = 300;
    /**
     * Request code used when starting the live screen in getStartLiveRoomInfo; an OK result with
     * it clears the cached secret host and key.
     */
    private int ACTIVITY_RESULT_CLOSE_LIVE = 400;

    /**
     * True from the start of getMyLiveInfo until either callback runs; while true, further calls
     * return at once.
     */
    boolean isLoading = false;

    /**
     * Built once in afterViews and reused for every time edit.
     */
    PickMatchTimeUtil pickMatchTimeUtil;

    /**
     * Page name reported to onPageStart and onPageEnd.
     */
    private String title = "我的直播间";


    @Override
    public int getViewId() {
        return R.layout.my_live_fragment;
    }


    @Override
    public void afterViews() {
        commTitle.init(UIUtils.getString(R.string.my_live_room));
        planList = new ArrayList<>();
        // The adapter keeps the planList reference, so later edits to planList show after
        // notifyDataSetChanged.
        adapter = new LivePlanViewAdapter(getContext());
        adapter.setData(planList);
        // The retry view reports clicks to this activity's onClick, which handles retry_LL.
        mLoadingLayout.setRetryListener(this);
        refreshLayout.setEnableRefresh(true);
        // One request returns the whole room with all its plans, so there is no paging and
        // load-more stays off.
        refreshLayout.setEnableLoadMore(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        //节目单修改删除
        adapter.setOnItemClickListener(R.id.item_LL, new CommRecyclerViewAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position, CommData data) {
                // Status 3 (marked as live) goes straight to the live room; status 2 opens the
                // modify/delete dialog; any other status does nothing on an item tap.
                PlanData dataTemp = ((PlanData) data);
                if (dataTemp.getStatus() == 3) {//直播中
                    getStartLiveRoomInfo(dataTemp.getPlan_id());
                } else if (dataTemp.getStatus() == 2) {//可以修改
                    showPlanChangeDialog(position, dataTemp);
                }
            }
        });


        // The start-live button skips the status check and always requests the room info for that
        // plan.
        adapter.setOnItemClickListener(R.id.gotoStartLive_RL, new CommRecyclerViewAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position, CommData data) {
                PlanData dataTemp = ((PlanData) data);
                getStartLiveRoomInfo(dataTemp.getPlan_id());
            }
        });

        pickMatchTimeUtil = new PickMatchTimeUtil(this, 1);
        // One dialog instance shared by the apply prompt and the failure dialogs in getMyLiveInfo.
        commonDialog = new CommonDialog(getActivity());
        commonDialog.setTvOkColor(R.color.colorPrimary);
        commonDialog.setMsgGravity(Gravity.CENTER);

        refreshLayout.setEnablePureScrollMode(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing the flag first means a pull always triggers a fetch, even if an earlier
                // request has not answered yet.
                isLoading = false;
                getMyLiveInfo();

            }
        });

    }

    /**
     * 修改节目单时间
     *
     * @param position
     * @param data
     */
    private void modifyPlanTime(int position, PlanData data) {
        // Plan times come in seconds; the long suffix makes each product a long, so a value such
        // as 1,600,000,000 s becomes 1,600,000,000,000 ms without overflowing int. Both callbacks
        // reload the whole room, so the list shows the server's copy.
        pickMatchTimeUtil.showPickTime(data.getStart_time() * 1000l, data.getEnd_time() * 1000l, data.getPlan_id(), data.getSport_id(), "", new PickMatchTimeUtil.OnSelectListener() {
            @Override
            public void selectTime(String timeStr) {
                getMyLiveInfo();
            }

            @Override
            public void refreshList() {
                getMyLiveInfo();
            }
        });
    }

    /**
     * 删除节目单
     *
     * @param position
     * @param data
     */
    private void deletePlan(int position, PlanData data) {
        // A progress dialog is shown here, and each callback closes it before doing anything else.
        showDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("plan_id", data.getPlan_id());
        AppService.Instance().commonDeleteRequest(AppService.URL_deletePlan, params, new AppService.CommonCallback() {
            @Override
            public void onUiFailure(int code, String returnMsg) {
                closeDialog();
                toast(returnMsg);
            }

            @Override
            public void onUiSuccess(Object resultBean) {
                closeDialog();
                // The result is cast to boolean; only true reloads the room, so a false result
                // leaves the list unchanged and shows no message.
                if ((boolean) resultBean) {
                    getMyLiveInfo();
                }
            }
        });
    }

    // 弹出选修改修改时间  或者 删除
    void showPlanChangeDialog(int position, PlanData data) {
        // Menu position 0 edits the plan and position 1 deletes it, matching the order of the two
        // beans below.
        SimpleDialogData2 simpleDialogData2 = new SimpleDialogData2((v, pos) -> {
            if (pos == 0) {
                // Sport ids "10000" and "10001" open the programme setting screen with type "1",
                // millisecond times, name and plan id as string pairs; every other sport uses the
                // in-page time picker.
                if ("10000".equals(data.getSport_id())) {
                    startClass(R.string.LiveProgrammeSetting, IntentUtils.getHashObj(new String[]{"sport_id", data.getSport_id(), "type", "1", "start_time", data.getStart_time() * 1000l + "", "end_time", data.getEnd_time() * 1000l + "", "plan_name", data.getPlan_name() + "", "plan_id", data.getPlan_id() + ""}));
                } else if ("10001".equals(data.getSport_id())) {
                    startClass(R.string.LiveProgrammeSetting, IntentUtils.getHashObj(new String[]{"sport_id", data.getSport_id(), "type", "1", "start_time", data.getStart_time() * 1000l + "", "end_time", data.getEnd_time() * 1000l + "", "plan_name", data.getPlan_name() + "", "plan_id", data.getPlan_id() + ""}));
                } else {
                    modifyPlanTime(position, data);
                }
            } else if (pos == 1) {
                deletePlan(position, data);
            }
        }, new SimpleDialogData2Bean[]{
                new SimpleDialogData2Bean(UIUtils.getString(R.string.modify_live_time)),
                new SimpleDialogData2Bean(UIUtils.getString(R.string.cancel_live_program), UIUtils.getColor(R.color.orange5))});
        // The dialog is queued through the shared dialog manager at level THREE rather than shown
        // directly.
        MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.SimpleDialog2, simpleDialogData2);
    }


    /**
     * 展示封面图选择
     */
    @OnClick(R.id.cover_IV)
    void showCoverPicker() {
        // The chosen image comes back in onActivityResult under PictureConfig.CHOOSE_REQUEST.
        PickImageUtils.selectPic(this);
    }


    /**
     * 添加节目单
     */
    @OnClick(R.id.addPlan_TV)
    void addPlan() {
        startClass(R.string.SelectStartMatchActivity);
    }

    @OnClick(R.id.plan_all_ll)
    void planAll() {

        Bundle bundle = new Bundle();
        bundle.putParcelable("liveRoomInfo", liveRoomInfo);
        // Hands the current room info to the plan-list screen so it can work without fetching it
        // again.
        startClass(BaseApp.getMyString(R.string.LivePlanActivity), null, false, bundle);
    }

    /**
     * 设置直播间标题
     */
    @OnClick(R.id.liveTitle_rel)
    void setLiveTitle() {
        // Title and room id are read back from the TextViews, so they carry whatever the last
        // successful fetch put there.
        startClass(R.string.LiveTitleSettingActivity, IntentUtils.getHashObj(new String[]{"liveTitle", liveTitle_tv.getText().toString(), "live_room_id", liveId_tv.getText().toString()}));
    }

    /**
     * 设置直播间公告
     */
    @OnClick({R.id.liveAnnouncement_ll, R.id.noAnnouncement_ll})
    void setLiveAnnouncement() {
        if (liveRoomInfo == null) {
            return;
        }
        // The extras are given as alternating key/value strings, so desc_status is turned into a
        // string.
        startClass(R.string.LiveDescSettingActivity, IntentUtils.getHashObj(new String[]{"liveDesc", liveRoomInfo.getRoom_desc(), "desc_status", String.valueOf(liveRoomInfo.getDesc_status())}));
    }


    /**
     * 进入管理员设置  不需要验证是否主播
     */
    @OnClick(R.id.liveManager_rel)
    void setLiveManager() {
        if (liveRoomInfo == null) {
            return;
        }
        startClass(R.string.ManagerSettingActivity, IntentUtils.getHashObj(new String[]{"room_id", liveRoomInfo.getChatroom_id()}));
    }

    /**
     * 进入我的粉丝团 不需要验证是否主播
     */
    @OnClick(R.id.myFans_ll)
    void myFans_ll() {
        if (liveRoomInfo == null) {
            return;
        }
        startClass(R.string.MyFansClubActivity, IntentUtils.getHashObj(new String[]{"room_id", liveRoomInfo.getChatroom_id()}));
    }

    // 申请主播
    private void applyLive() {
        // Sends opt_type 1 to the apply endpoint.
        Map<String, Object> map = new HashMap<>();
        map.put("opt_type", 1);
        AppService.Instance().commonPostRequest(AppService.URL_applyLive, map, new AppService.CommonCallback() {
            @Override
            public void onUiFailure(int code, String returnMsg) {
                // On failure the message is shown and the screen closes.
                toast(returnMsg);
                getActivity().finish();
            }

            @Override
            public void onUiSuccess(Object resultBean) {
                JSONObject json = (JSONObject) resultBean;
                try {
                    // The screen closes only when status is true; a false status keeps it open,
                    // and a missing key or other parse error is only logged.
                    if (json.getBoolean("status")) {
                        getActivity().finish();
                    }
                } catch (Exception e) {
                    LogUtils.e("applyLive   e = " + e.toString());
                }

            }
        });
    }


    /**
     * Loads the room and rebuilds the page. On success it fills every view and the plan list. On
     * failure it branches on the error code: 23 offers an anchor application, 24, 25 and 26 show a
     * blocking dialog that closes the screen, and any other code shows the error view or a toast.
     */
    private void getMyLiveInfo() {

        if (isLoading) {
            return;
        }
        isLoading = true;
        // The list is emptied before the request, so a failed request leaves no plans on screen.
        planList.clear();
        adapter.notifyDataSetChanged();
        HashMap<String, String> map = new HashMap<>();
        AppService.Instance().commonGetRequest(AppService.URL_getMyLiveInfo, map, new AppService.CommonCallback() {
            @Override
            public void onUiFailure(int code, String returnMsg) {
                // Also closes any progress dialog left open by another flow, since a failure can
                // arrive while one is showing.
                closeDialog();
                isLoading = false;
                refreshLayout.finishRefresh();
                noPermission_tv.setVisibility(View.VISIBLE);
                if (code == 23) {//申请主播
                    // If the first-load spinner is still up, content is shown first so the dialog
                    // appears over the page and not over the loader.
                    if (mLoadingLayout != null && mLoadingLayout.isLoading()) {
                        refreshLayout.setDataContent(false);
                        mLoadingLayout.showContent();
                    }
                    showApplyDialog();
                } else if (code == 24 || code == 25) {//等待审核
                    if (mLoadingLayout != null && mLoadingLayout.isLoading()) {
                        refreshLayout.setDataContent(false);
                        mLoadingLayout.showContent();
                    }
                    CommDialogData data = new CommDialogData("", returnMsg, "", UIUtils.getString(R.string.confirm_1),
                            null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getActivity().finish();
                        }
                    });
                    data.mCancelable = false;
                    data.mCanceledOnTouchOutside = false;
                    commonDialog.show(data);
                } else if (code == 26) {//等待审核
                    if (mLoadingLayout != null && mLoadingLayout.isLoading()) {
                        mLoadingLayout.showContent();
                    }
                    CommDialogData data = new CommDialogData("", returnMsg, "", UIUtils.getString(R.string.confirm),
                            null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getActivity().finish();
                        }
                    });
                    data.mCancelable = false;
                    data.mCanceledOnTouchOutside = false;
                    commonDialog.show(data);
                } else {
                    // Any other code shows the retry error view during the first load; after that,
                    // only a toast appears, so loaded content stays visible.
                    if (mLoadingLayout != null && mLoadingLayout.isLoading()) {
                        mLoadingLayout.showError();
                    } else {
                        toast(returnMsg);
                    }
                }
            }

            @Override
            public void onUiSuccess(Object resultBean) {
                isLoading = false;
                refreshLayout.finishRefresh();
                noPermission_tv.setVisibility(View.GONE);
                // The raw result is parsed into LiveRoomInfo from its string form.
                liveRoomInfo = HandlerJsonUtils.handlerJson(resultBean.toString(), LiveRoomInfo.class);
                // Appending "" turns the chat room id into text whatever its numeric type.
                liveId_tv.setText(liveRoomInfo.getChatroom_id() + "");
                liveTitle_tv.setText(liveRoomInfo.getRoom_title());
                //直播间封面
                if (!TextUtils.isEmpty(liveRoomInfo.getScreenshot_url())) {
                    GlideUtil.loadImage(cover_IV.getContext(), liveRoomInfo.getScreenshot_url(), cover_IV, cover_IV.getDrawable());
                    cover_IV.setVisibility(View.VISIBLE);
                    noCover_tv.setVisibility(View.GONE);
                } else {
                    cover_IV.setVisibility(View.GONE);
                    noCover_tv.setVisibility(View.VISIBLE);
                }
                //是否自己粉丝标签
                if (liveRoomInfo.getIs_fans() == 2) {
                    myFansStatus_tv.setText(UIUtils.getString(R.string.opened));
                    myFansStatus_tv.setTextColor(UIUtils.getColor(R.color.black_333));
                } else {
                    myFansStatus_tv.setText(UIUtils.getString(R.string.not_opened));
                    myFansStatus_tv.setTextColor(UIUtils.getColor(R.color.color_gray7));
                }
                //直播间公告
                announcement_tv.setText(liveRoomInfo.getRoom_desc());
                // An empty or null description shows the "no announcement" row; otherwise the
                // announcement row with its text.
                if (!TextUtils.isEmpty(liveRoomInfo.getRoom_desc())) { //显示公告
                    noAnnouncement_ll.setVisibility(View.GONE);
                    liveAnnouncement_ll.setVisibility(View.VISIBLE);
                } else {//显示没有公告
                    noAnnouncement_ll.setVisibility(View.VISIBLE);
                    liveAnnouncement_ll.setVisibility(View.GONE);
                }
                livePlan_ll.setVisibility(View.VISIBLE);
                // A non-empty list replaces planList and shows the divider; an empty list leaves
                // planList as it was cleared at the start of the request.
                if (liveRoomInfo.getPlan_list().size() > 0) {
                    planList.clear();
                    planList.addAll(liveRoomInfo.getPlan_list());
                    allPlanLine.setVisibility(View.VISIBLE);
                } else {
                    allPlanLine.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
                // Switches from the loading or error state to content after every successful load.
                if (mLoadingLayout != null) {
                    mLoadingLayout.showContent();
                }
            }
        });
    }

    CommonDialog commonDialog;

    /**
     * Neither tap outside nor back closes this prompt, so the user must cancel, which closes the
     * screen, or apply, which calls applyLive.
     */
    private void showApplyDialog() {
        String msg = UIUtils.getString(R.string.apply_to_be_an_anchor_now);
        CommDialogData data = new CommDialogData("", msg, UIUtils.getString(R.string.cancel),
                UIUtils.getString(R.string.apply_immediately), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyLive();
            }
        });
        data.mCanceledOnTouchOutside = false;
        data.mCancelable = false;
        commonDialog.show(data);
    }

//region 图片上传


    private void getCosConfig(String imagePath) {
        // The upload path needs the chat room id; without room info the progress dialog opened in
        // onActivityResult is closed and nothing is uploaded.
        if (liveRoomInfo == null) {
            closeDialog();
            return;
        }
        File file = new File(imagePath);
        // 按产品名字
        String serverPath = "cover" + File.separator + UIUtils.getString(R.string.app_platform) + File.separator + DateUtils.covertDateToString(SocketPresent.now * 1000l, DateUtils.DATE_NO_SEPARATOR)
                + File.separator + liveRoomInfo.getChatroom_id() + File.separator + CommonUtils.getUploadFileName(file);
        Log.e("uploadPic", "serverPath  2 =" + serverPath);
        Map<String, String> params = new HashMap<>();
        params.put("type", "2");
        // The upload call is given the local image path and the built server path; on success its
        // string result is the new cover location.
        AppService.Instance().getUploadToken(imagePath, serverPath, params, new AppService.CommonCallback() {
            @Override
            public void onUiFailure(int code, String returnMsg) {
                // The progress dialog is closed on failure here; on success it stays open until
                // updateScreenShot finishes.
                toast(returnMsg);
                closeDialog();
            }

            @Override
            public void onUiSuccess(Object resultBean) {
                updateScreenShot((String) resultBean);
            }
        });

    }

    /**
     * Saves the uploaded cover URL to the room with a PATCH and shows it once the server confirms.
     */
    private void updateScreenShot(String imagePath) {
        Map<String, Object> params = new HashMap<>();
        params.put("screen_url", imagePath);
        AppService.Instance().commonPatchRequest(AppService.URL_setMyLiveInfo, params, new AppService.CommonCallback() {
            @Override
            public void onUiFailure(int code, String returnMsg) {
                toast(returnMsg);
                closeDialog();
            }

            @Override
            public void onUiSuccess(Object resultBean) {
                try {
                    // A non-boolean result makes the cast throw; the exception is logged and
                    // execution still reaches closeDialog below.
                    if (Boolean.valueOf((boolean) resultBean)) {
                        LogUtils.e("updateScreenShot  temp imagePath = " + imagePath);
                        // An empty URL falls back to the "no cover" text, as in getMyLiveInfo.
                        if (!TextUtils.isEmpty(imagePath)) {
                            GlideUtil.loadImage(cover_IV.getContext(), imagePath, cover_IV, cover_IV.getDrawable());
                            cover_IV.setVisibility(View.VISIBLE);
                            noCover_tv.setVisibility(View.GONE);
                        } else {
                            cover_IV.setVisibility(View.GONE);
                            noCover_tv.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    LogUtils.e("updateScreenShot e = " + e.toString());
                }
                closeDialog();
            }
        });
    }


    // endregion


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            if (requestCode == ACTIVITY_RESULT_CHANGE_LIVE_INFO) {

            } else if (requestCode == ACTIVITY_RESULT_CLOSE_LIVE) { //关闭直播
                // After the live screen returns OK, the cached room info drops its secret host and
                // key.
                liveRoomInfo.setSecret_host("");
                liveRoomInfo.setSecret_key("");
            } else if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // Only the first selected item is used, and only its crop path; an item without a
                // crop path starts no upload.
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (CommonUtils.ListNotNull(selectList)) {
                    LocalMedia localMedia = selectList.get(0);
                    if (localMedia != null && CommonUtils.StringNotNull(localMedia.getCutPath())) {
                        imagePath = localMedia.getCutPath();
                        // This progress dialog is closed by whichever of getCosConfig or
                        // updateScreenShot ends the chain.
                        showDialog();
                        getCosConfig(imagePath);
                    }
                }
            }
        }
    }


    /**
     * 进入直播间和播流地址
     */
    private void getStartLiveRoomInfo(String planId) {
        Map<String, String> map = new HashMap<>();
        map.put("plan_id", planId);
        // Fetches the room and stream details for one plan and opens the live screen with them.
        AppService.Instance().commonGetRequest(AppService.URL_getLiveRoomInfo, map, new AppService.CommonCallback() {
            @Override
            public void onUiFailure(int code, String returnMsg) {
                toast(returnMsg);
            }

            @Override
            public void onUiSuccess(Object resultBean) {
                // Both the room info and the freshly parsed plan go to the live screen, which is
                // started for a result with ACTIVITY_RESULT_CLOSE_LIVE.
                PlanData starLiveInfo = HandlerJsonUtils.handlerJson(resultBean.toString(), PlanData.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("liveRoomInfo", liveRoomInfo);
                bundle.putParcelable("planData", starLiveInfo);
                startClassForResult(BaseApp.getMyString(R.string.LiveStartActivity), null, ACTIVITY_RESULT_CLOSE_LIVE, false, bundle);
            }
        });
    }

    @Override
    public void onClick(View v) { //retry_LL
        // Only the retry view is handled; other ids fall through.
        switch (v.getId()) {
            case R.id.retry_LL:
                if (mLoadingLayout != null) {
                    // Showing the loader first means that a new failure shows the error view again
                    // rather than a toast.
                    mLoadingLayout.showLoading();
                }
                // The flag is cleared so the retry is not dropped by the guard in getMyLiveInfo.
                isLoading = false;
                getMyLiveInfo();
                break;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        onPageEnd(title);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume refetches, so edits made on the title, announcement or programme screens
        // show when the user returns; clearing isLoading first makes sure that fetch runs.
        onPageStart(title);
        //埋点的

        isLoading = false;
        getMyLiveInfo();
    }


}
