/*
 * afterViews reads the intent parameters and picks one of four titles from whether the list is of
 * fans and whether it is the user's own. It then wires the row and follow-button clicks and starts
 * two requests: loadConcernOpen, which sets the adapter's isConcernOpen flag and redraws, and
 * load(0). Each load answer lands in users; rows is then rebuilt from users plus a trailing blank
 * row, and rows is the list the adapter draws. page records the last page that arrived, so
 * load-more asks for page + 1, while pull-to-refresh and retry start again at 0.
 */
package live.renren.top.app.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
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
import live.renren.top.app.commonData.BlankItemViewHolder;
import live.renren.top.app.commonData.CommData;
import live.renren.top.app.commonData.CommRecyclerViewAdapter;
import live.renren.top.kit.base.IntentUtils;
import live.renren.top.kit.bean.BlankItemData;
import live.renren.top.kit.bean.SearchUserData;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.utils.SPUtil;
import live.renren.top.kit.widgets.ConcernTextView;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.MySmartRefreshLayout;

/**
 * The fans ("type" 1) or the followed users ("type" 2) of a user ("anchor_id", the user when
 * absent), a page of PAGE_SIZE at a time: each with avatar, name, anchor and live tags and a
 * follow button (shown when following others is open, or for anchors and special accounts). A row
 * opens the user's page.
 */
public class ConcernOrFansListActivity extends RRActivity {

    /**
     * Sent as page_size; an answer shorter than this is taken as the last page, so load-more is
     * turned off.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * The rows: users (view type 1) and a blank row at the end.
     */
    public static class ConcernOrFansListAdapter extends CommRecyclerViewAdapter {

        /**
         * Whether users may follow any user (not only anchors).
         */
        public boolean isConcernOpen;

        public ConcernOrFansListAdapter(Context context) {
            super(context);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Only view type 1 gets the user layout; every other type, the trailing blank row
            // included, gets the blank layout.
            if (viewType == 1) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_concern_fans, parent, false);
                return new friendItemViewHolder(context, this, view);
            }
            View view = LayoutInflater.from(context).inflate(R.layout.item_blank, parent, false);
            return new BlankItemViewHolder(context, this, view);
        }
    }

    private LoadingLayout mLoadingLayout;
    private MySmartRefreshLayout refreshLayout;
    private ConcernOrFansListAdapter adapter;
    /**
     * users holds every loaded user in order; rows is the same users followed by one BlankItemData
     * when there is at least one user.
     */
    private final List<SearchUserData> users = new ArrayList<>();
    private final List<CommData> rows = new ArrayList<>();
    private String type;
    private String anchorId;
    /**
     * Changes only when a load succeeds, so a failed load-more asks for the same next page again.
     */
    private int page;

    @Override
    public int getViewId() {
        return R.layout.fragment_comm_refresh_list_title;
    }

    @Override
    public void afterViews() {
        type = getStringParam("type");
        anchorId = getStringParam("anchor_id");
        // The list counts as the user's own when anchor_id is empty or is the user's own id; this
        // only chooses the title.
        boolean mine = anchorId.isEmpty() || anchorId.equals(SPUtil.getUserId());
        boolean fans = "1".equals(type);
        commTitle.init(UIUtils.getString(fans ? (mine ? R.string.my_fans_title : R.string.user_fans_title)
                : (mine ? R.string.my_concern_title : R.string.user_concern_title)));
        mLoadingLayout = findViewById(R.id.loading);
        refreshLayout = findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        adapter = new ConcernOrFansListAdapter(this);
        adapter.setData(rows);
        adapter.setOnItemClickListener(R.id.rootView, (view, position, data) -> {
            if (data instanceof SearchUserData) {
                startClass(R.string.ViewUserInfoActivity, IntentUtils.getHashObj("user_id", ((SearchUserData) data).getUserid()));
            }
        });
        // The follow button follows or unfollows the row's user, or opens his room while he is live.
        adapter.setOnItemClickListener(R.id.tv_concern, (view, position, data) -> {
            ConcernTextView button = (ConcernTextView) view;
            // The status before the tap is kept so a failed request can put the button back.
            int before = button.getLook_status();
            // Nothing is sent unless the user is logged in and startLookStatus returns true; the
            // button shows its new status before the server answers.
            if (checkLogin(view) && button.startLookStatus()) {
                AppService.concern(((SearchUserData) data).getUserid(), before, ok -> {
                    if (!ok) button.setLookStatus(before);
                });
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Refresh reloads from page 0, which clears users; load more asks for the page after the
        // last one that arrived, e.g. page 2 after pages 0 and 1.
        refreshLayout.setOnRefreshListener(layout -> load(0));
        refreshLayout.setOnLoadMoreListener(layout -> load(page + 1));
        mLoadingLayout.setRetryListener(v -> {
            mLoadingLayout.showLoading();
            load(0);
        });
        mLoadingLayout.showLoading();
        loadConcernOpen();
        load(0);
    }

    private void loadConcernOpen() {
        AppService.Instance().commonGetRequest(AppService.GET_NORMAL_CONCERN, null, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object obj) {
                if (obj instanceof JSONObject) {
                    // A missing key reads as false; an answer that is not a JSONObject, or a
                    // failure, leaves the flag as it was.
                    adapter.isConcernOpen = ((JSONObject) obj).optBoolean("concern_open", false);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onUiFailure(int errorNo, String errorMsg) {
            }
        });
    }

    private void load(int requestPage) {
        Map<String, String> params = new HashMap<>();
        // Without anchor_id the request carries no user, and the user's own list is loaded.
        if (!anchorId.isEmpty()) {
            params.put("anchor_id", anchorId);
        }
        params.put("page", String.valueOf(requestPage));
        params.put("page_size", String.valueOf(PAGE_SIZE));
        // Only "1" loads fans; any other type loads the followed users.
        String url = "1".equals(type) ? AppService.URL_FANS_LIST : AppService.URL_FOLLOW_LIST;
        AppService.Instance().commonGetRequest(url, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object obj) {
                if (isFinishing()) {
                    return;
                }
                // The users come either as a bare array or under "list" in an object; both shapes
                // are turned into text and parsed the same way.
                Object listJson = obj instanceof JSONObject && ((JSONObject) obj).has("list") ? ((JSONObject) obj).opt("list") : obj;
                List<SearchUserData> list = HandlerJsonUtils.handlerArray(String.valueOf(listJson), SearchUserData.class);
                // Page 0 replaces everything and later pages append: three full pages and then a
                // refresh leave 20 users, not 80.
                if (requestPage == 0) {
                    users.clear();
                }
                if (list != null) {
                    users.addAll(list);
                }
                page = requestPage;
                rows.clear();
                rows.addAll(users);
                if (!users.isEmpty()) {
                    rows.add(new BlankItemData());
                }
                adapter.notifyDataSetChanged();
                refreshLayout.finishRefresh();
                // A null or short page ends paging: with 20 asked and 13 returned, load-more shows
                // no more data. A full 20 turns it back on, because resetNoMoreData clears an
                // earlier end.
                if (list == null || list.size() < PAGE_SIZE) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadMore();
                    refreshLayout.resetNoMoreData();
                }
                if (users.isEmpty()) {
                    mLoadingLayout.showEmpty();
                } else {
                    mLoadingLayout.showContent();
                }
                openRefresh(refreshLayout, mLoadingLayout);
            }

            @Override
            public void onUiFailure(int errorNo, String errorMsg) {
                if (isFinishing()) {
                    return;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // With no users yet, the error state and its retry are shown; users already listed
                // stay, and only the message is shown.
                if (users.isEmpty()) {
                    mLoadingLayout.showError();
                } else {
                    toast(errorMsg);
                }
            }
        });
    }
}
