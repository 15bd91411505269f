/*
 * Keeps one list of rows shared with the adapter and rebuilds it from the server's manager list on
 * every load. Loads come from onResume once afterViews has set the views up, from pull-to-refresh,
 * and from the error view's retry. A removal posts to the manager endpoint and then loads again.
 * The rows run title, managers, add row, blank row, and taps are routed by the id of the tapped
 * view.
 */
package live.renren.top.app.liveroom;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.base.RRActivity;
import live.renren.top.app.commonData.CommData;
import live.renren.top.kit.base.MyDialogManager;
import live.renren.top.kit.bean.BlankItemData;
import live.renren.top.kit.bean.CommDialogData;
import live.renren.top.kit.bean.ManagerAddData;
import live.renren.top.kit.bean.TitleData;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.MySmartRefreshLayout;

/**
 * The managers of the anchor's room ("room_id"): a title with their number, a row per manager
 * (tap to take the role away, after a confirmation) and an "add" row that opens ManagerAddActivity.
 * The list is read again when the screen comes back.
 */
public class ManagerSettingActivity extends RRActivity {

    /**
     * The "add" row (view type 98).
     */
    private static class AddRow implements CommData {
        @Override
        public int getCommDataType() {
            return 98;
        }
    }

    private LoadingLayout mLoadingLayout;
    private MySmartRefreshLayout refreshLayout;
    private ManagerListAdapter adapter;
    /**
     * The same list object the adapter was given, so each load clears and refills it in place and
     * then only notifies the adapter.
     */
    private final List<CommData> rows = new ArrayList<>();

    @Override
    public int getViewId() {
        return R.layout.fragment_comm_refresh_list_title;
    }

    @Override
    public void afterViews() {
        commTitle.init(UIUtils.getString(R.string.manager_setting_title));
        mLoadingLayout = findViewById(R.id.loading);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setEnableLoadMore(false);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        adapter = new ManagerListAdapter(this);
        adapter.setData(rows);
        // Only manager rows react to a tap on item_RL; other row types are ignored here.
        adapter.setOnItemClickListener(R.id.item_RL, (view, position, data) -> {
            if (data instanceof ManagerAddData) {
                confirmRemove((ManagerAddData) data);
            }
        });
        // The add row opens ManagerAddActivity, whose result is picked up by the reload in
        // onResume.
        adapter.setOnItemClickListener(R.id.add_LL, (view, position, data) -> startClass(ManagerAddActivity.class.getName()));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh reloads the whole list; load-more is disabled above because the list is
        // not paged.
        refreshLayout.setOnRefreshListener(layout -> load());
        refreshLayout.setEnablePureScrollMode(false);
        // Retry shows the spinner again before loading.
        mLoadingLayout.setRetryListener(v -> {
            mLoadingLayout.showLoading();
            load();
        });
        // The spinner stays until the first answer arrives; that load itself comes from onResume.
        mLoadingLayout.showLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        // mLoadingLayout is set only in afterViews, so a resume before that does not start a load.
        if (mLoadingLayout != null) {
            load();
        }
    }

    private void load() {
        Map<String, String> params = new HashMap<>();
        // The room id comes from the start params and is the only parameter of the list request.
        params.put("room_id", getStringParam("room_id"));
        AppService.Instance().commonGetRequest(AppService.URL_manageList, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object obj) {
                if (isFinishing()) {
                    return;
                }
                // The refresh indicator is stopped in both callbacks, so a pull never stays
                // spinning.
                refreshLayout.finishRefresh();
                List<ManagerAddData> managers = HandlerJsonUtils.handlerArray(obj.toString(), ManagerAddData.class);
                // A null parse result counts as no managers, which still shows the title with 0
                // and the add row.
                showManagers(managers == null ? new ArrayList<>() : managers);
            }

            @Override
            public void onUiFailure(int errorNo, String errorMsg) {
                if (isFinishing()) {
                    return;
                }
                refreshLayout.finishRefresh();
                // With nothing shown yet, the error view with its retry appears. Rows already on
                // screen stay, and only a toast reports the failure.
                if (rows.isEmpty()) {
                    mLoadingLayout.showError();
                } else {
                    toast(errorMsg);
                }
            }
        });
    }

    private void showManagers(List<ManagerAddData> managers) {
        // For n managers the list holds n + 3 rows: the title with n in its text, the n managers,
        // the add row and a blank row.
        rows.clear();
        rows.add(new TitleData(UIUtils.getString(R.string.manager_list_title, managers.size())));
        rows.addAll(managers);
        rows.add(new AddRow());
        rows.add(new BlankItemData());
        adapter.notifyDataSetChanged();
        mLoadingLayout.showContent();
    }

    private void confirmRemove(ManagerAddData manager) {
        MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.CommonDialog,
                new CommDialogData("", UIUtils.getString(R.string.manager_remove_confirm, manager.getUser_nickname()),
                        UIUtils.getString(R.string.cancel), UIUtils.getString(R.string.confirm), null, v -> remove(manager)));
    }

    /**
     * Sends the manager's user id with type 0 to the add endpoint. On success the list is read
     * again, so the removed manager disappears.
     */
    private void remove(ManagerAddData manager) {
        showDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", manager.getUserid());
        params.put("type", 0);
        AppService.Instance().commonPostRequest(AppService.URL_manageAdd, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object obj) {
                closeDialog();
                toast(UIUtils.getString(R.string.manager_removed));
                load();
            }

            @Override
            public void onUiFailure(int errorNo, String errorMsg) {
                closeDialog();
                toast(errorMsg);
            }
        });
    }
}
