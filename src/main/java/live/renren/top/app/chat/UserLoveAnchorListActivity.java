/*
 * Loads the anchors followed by the person whose "user_id" was passed in, and shows them with
 * ConcernOrFansListActivity's adapter so the rows look and behave as in the fans lists. afterViews
 * builds the adapter around the rows list and starts the first load. Each load sends one GET, and
 * its callback parses the array into SearchUserData and replaces rows. When the list is not empty,
 * a spacer row is added at its end. Failure handling matches the other lists: the error view with
 * nothing shown, otherwise a toast.
 */
package live.renren.top.app.chat;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.base.RRActivity;
import live.renren.top.app.commonData.CommData;
import live.renren.top.kit.base.IntentUtils;
import live.renren.top.kit.bean.BlankItemData;
import live.renren.top.kit.bean.SearchUserData;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.MySmartRefreshLayout;

/**
 * The anchors a user ("user_id") follows, with the rows of the fans lists (live state, follow
 * button). A row opens the anchor's page.
 */
public class UserLoveAnchorListActivity extends RRActivity {

    private LoadingLayout mLoadingLayout;
    private MySmartRefreshLayout refreshLayout;
    private ConcernOrFansListActivity.ConcernOrFansListAdapter adapter;
    /**
     * Typed as CommData so anchor rows and the trailing spacer share one list.
     */
    private final List<CommData> rows = new ArrayList<>();

    @Override
    public int getViewId() {
        return R.layout.fragment_comm_refresh_list_title;
    }

    @Override
    public void afterViews() {
        commTitle.init(UIUtils.getString(R.string.user_love_anchor_title));
        mLoadingLayout = findViewById(R.id.loading);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setEnableLoadMore(false);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        adapter = new ConcernOrFansListActivity.ConcernOrFansListAdapter(this);
        // The adapter holds this same list, so later clear and addAll calls show after
        // notifyDataSetChanged without another setData.
        adapter.setData(rows);
        // The listener is on each row's rootView; only SearchUserData rows open a page, so any
        // other row does nothing.
        adapter.setOnItemClickListener(R.id.rootView, (view, position, data) -> {
            if (data instanceof SearchUserData) {
                startClass(R.string.ViewUserInfoActivity, IntentUtils.getHashObj("user_id", ((SearchUserData) data).getUserid()));
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(layout -> load());
        refreshLayout.setEnablePureScrollMode(false);
        mLoadingLayout.setRetryListener(v -> {
            mLoadingLayout.showLoading();
            load();
        });
        mLoadingLayout.showLoading();
        load();
    }

    private void load() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", getStringParam("user_id"));
        // Same response handling as the other lists, but the list is parsed with HandlerJsonUtils.
        AppService.Instance().commonGetRequest(AppService.URL_GET_ANCHOR_FOLLOW_v2_3_0, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object obj) {
                if (isFinishing()) {
                    return;
                }
                refreshLayout.finishRefresh();
                // Takes "list" only when the key exists; otherwise the whole response, turned to
                // text for the parser, is parsed as the array.
                Object listJson = obj instanceof JSONObject && ((JSONObject) obj).has("list") ? ((JSONObject) obj).opt("list") : obj;
                List<SearchUserData> list = HandlerJsonUtils.handlerArray(String.valueOf(listJson), SearchUserData.class);
                rows.clear();
                // A null or empty result adds no spacer, so rows stays empty and the empty view
                // shows.
                if (list != null && !list.isEmpty()) {
                    rows.addAll(list);
                    // A spacer after the last anchor, drawn by the adapter's blank row type.
                    rows.add(new BlankItemData());
                }
                adapter.notifyDataSetChanged();
                if (rows.isEmpty()) {
                    mLoadingLayout.showEmpty();
                } else {
                    mLoadingLayout.showContent();
                }
            }

            @Override
            public void onUiFailure(int errorNo, String errorMsg) {
                if (isFinishing()) {
                    return;
                }
                refreshLayout.finishRefresh();
                // Existing rows stay on screen after a failed refresh; only an empty list shows
                // the error view.
                if (rows.isEmpty()) {
                    mLoadingLayout.showError();
                } else {
                    toast(errorMsg);
                }
            }
        });
    }
}
