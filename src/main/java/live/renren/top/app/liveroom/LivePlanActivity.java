/*
 * Lists the anchor's live plans. afterViews shows any plans carried in the "liveRoomInfo" bundle
 * at once, then load() fetches fresh room info and showPlans rebuilds the rows. Row taps go to
 * startLive, which fetches the plan's room info and opens the start-live screen for a result, or
 * to confirmDelete and deletePlan. Pull-to-refresh, the retry button, a successful delete and the
 * return from start-live all call load(), and liveRoomInfo keeps the last room info read.
 */
package live.renren.top.app.liveroom;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.BaseApp;
import live.renren.top.app.base.RRActivity;
import live.renren.top.app.commonData.CommData;
import live.renren.top.kit.base.MyDialogManager;
import live.renren.top.kit.bean.BlankItemData;
import live.renren.top.kit.bean.CommDialogData;
import live.renren.top.kit.bean.LiveRoomInfo;
import live.renren.top.kit.bean.PlanData;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.MySmartRefreshLayout;

/**
 * All the live plans of the anchor's room (opened with the room, "liveRoomInfo"): a plan that is
 * live (status 3) or its start button opens the start-live screen; a plan that may still change
 * (status 2) can be cancelled. The list is read again on each return.
 */
public class LivePlanActivity extends RRActivity {

    /**
     * Request code that onActivityResult matches to reload the plans after the start-live screen
     * returns.
     */
    private static final int REQUEST_START_LIVE = 400;

    private LoadingLayout mLoadingLayout;
    private MySmartRefreshLayout refreshLayout;
    private LivePlanViewAdapter adapter;
    /**
     * Handed to the adapter once in afterViews. Later updates refill this list in place and call
     * notifyDataSetChanged instead of calling setData again.
     */
    private final List<CommData> rows = new ArrayList<>();
    private LiveRoomInfo liveRoomInfo;

    @Override
    public int getViewId() {
        return R.layout.fragment_comm_refresh_list_title;
    }

    @Override
    public void afterViews() {
        commTitle.init(UIUtils.getString(R.string.live_plan_title));
        Bundle bundle = getBundleParams();
        if (bundle != null) {
            liveRoomInfo = bundle.getParcelable("liveRoomInfo");
        }
        mLoadingLayout = findViewById(R.id.loading);
        refreshLayout = findViewById(R.id.refreshLayout);
        // Only pull-to-refresh is used, because the whole plan list arrives in one response.
        refreshLayout.setEnableLoadMore(false);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        adapter = new LivePlanViewAdapter(this);
        adapter.setData(rows);
        // A tap on the row acts by status: 3 starts the live, 2 asks whether to cancel the plan,
        // and any other status does nothing.
        adapter.setOnItemClickListener(R.id.item_LL, (view, position, data) -> {
            PlanData plan = (PlanData) data;
            if (plan.getStatus() == 3) {
                startLive(plan);
            } else if (plan.getStatus() == 2) {
                confirmDelete(plan);
            }
        });
        // A tap on the button opens start-live for any status, without the status check of the row
        // tap.
        adapter.setOnItemClickListener(R.id.gotoStartLive_RL, (view, position, data) -> startLive((PlanData) data));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(layout -> load());
        refreshLayout.setEnablePureScrollMode(false);
        mLoadingLayout.setRetryListener(v -> {
            mLoadingLayout.showLoading();
            load();
        });
        // Plans passed in are shown at once while load() still runs to replace them. With no room
        // info passed in, the loading view shows until the first answer.
        if (liveRoomInfo != null) {
            showPlans(liveRoomInfo.getPlan_list());
        } else {
            mLoadingLayout.showLoading();
        }
        load();
    }

    private void load() {
        AppService.Instance().commonGetRequest(AppService.URL_getMyLiveInfo, null, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object obj) {
                // A response that arrives after the page began finishing is dropped, so no view is
                // touched then.
                if (isFinishing()) {
                    return;
                }
                refreshLayout.finishRefresh();
                // If parsing yields null, the list is cleared and the empty view shows, while
                // liveRoomInfo keeps its old value.
                LiveRoomInfo info = HandlerJsonUtils.handlerJson(obj.toString(), LiveRoomInfo.class);
                if (info != null) {
                    liveRoomInfo = info;
                    showPlans(info.getPlan_list());
                } else {
                    showPlans(null);
                }
            }

            @Override
            public void onUiFailure(int errorNo, String errorMsg) {
                if (isFinishing()) {
                    return;
                }
                refreshLayout.finishRefresh();
                // A failure with nothing shown turns into the error view with its retry. With rows
                // already shown, it only shows a toast and keeps them.
                if (rows.isEmpty()) {
                    mLoadingLayout.showError();
                } else {
                    toast(errorMsg);
                }
            }
        });
    }

    private void showPlans(List<PlanData> plans) {
        rows.clear();
        // The blank spacer is appended only after real plans, so a null or empty list leaves rows
        // empty and the empty view shows. Example: two plans give three rows.
        if (plans != null && !plans.isEmpty()) {
            rows.addAll(plans);
            rows.add(new BlankItemData());
        }
        adapter.notifyDataSetChanged();
        if (rows.isEmpty()) {
            mLoadingLayout.showEmpty();
        } else {
            mLoadingLayout.showContent();
        }
    }

    /**
     * Opens the start-live screen for the plan.
     */
    private void startLive(PlanData plan) {
        showDialog();
        Map<String, String> params = new HashMap<>();
        // Room info is requested for this plan's id.
        params.put("plan_id", plan.getPlan_id());
        AppService.Instance().commonGetRequest(AppService.URL_getLiveRoomInfo, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object obj) {
                closeDialog();
                Bundle bundle = new Bundle();
                // The cached liveRoomInfo goes along as it is, and it is still null if none was
                // passed in or loaded yet. The response is parsed into the PlanData that is passed
                // on.
                bundle.putParcelable("liveRoomInfo", liveRoomInfo);
                bundle.putParcelable("planData", HandlerJsonUtils.<PlanData>handlerJson(obj.toString(), PlanData.class));
                startClassForResult(BaseApp.getMyString(R.string.LiveStartActivity), null, REQUEST_START_LIVE, false, bundle);
            }

            @Override
            public void onUiFailure(int errorNo, String errorMsg) {
                closeDialog();
                toast(errorMsg);
            }
        });
    }

    private void confirmDelete(PlanData plan) {
        // The dialog is queued through MyDialogManager at level THREE. deletePlan runs only from
        // the listener given after the cancel and confirm labels.
        MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.CommonDialog,
                new CommDialogData("", UIUtils.getString(R.string.live_plan_delete_confirm), UIUtils.getString(R.string.cancel),
                        UIUtils.getString(R.string.confirm), null, v -> deletePlan(plan)));
    }

    private void deletePlan(PlanData plan) {
        showDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("plan_id", plan.getPlan_id());
        AppService.Instance().commonDeleteRequest(AppService.URL_deletePlan, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object obj) {
                closeDialog();
                // A successful delete reloads the whole list instead of removing the row locally.
                load();
            }

            @Override
            public void onUiFailure(int errorNo, String errorMsg) {
                closeDialog();
                toast(errorMsg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code, including a cancel, reloads the list, so it shows the plans as they are
        // after the start-live screen.
        if (requestCode == REQUEST_START_LIVE) {
            load();
        }
    }
}
