/*
 * afterViews reuses the fans list adapter with isConcernOpen set to true. One load method serves
 * two modes, chosen by keyword: empty asks for paged suggestions, and anything else searches by
 * content. The search key sets keyword and reloads from page 0; emptying the box while a keyword
 * is set clears it and goes back to the suggestions. Each request keeps the keyword it was sent
 * with, and its answer is dropped if keyword has changed since. That way a late suggestion page
 * cannot land on search results. users, rows and page work as in the fans list.
 */
package live.renren.top.app.chat;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.EditorInfo;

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
import live.renren.top.kit.utils.KeyBoardUtils;
import live.renren.top.kit.widgets.CleanEditTextView;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.MySmartRefreshLayout;

/**
 * Finding people to follow and chat with: users the server suggests (a page of PAGE_SIZE at a
 * time), or the users whose nickname or phone number matches what the user types. A row opens
 * the user's page; the rows have the follow button of the fans lists.
 */
public class FindFriendsActivity extends RRActivity {

    /**
     * Used only for the suggestions; a search sends no paging.
     */
    private static final int PAGE_SIZE = 20;

    private CleanEditTextView etSearch;
    private LoadingLayout mLoadingLayout;
    private MySmartRefreshLayout refreshLayout;
    private ConcernOrFansListActivity.ConcernOrFansListAdapter adapter;
    private final List<SearchUserData> users = new ArrayList<>();
    private final List<CommData> rows = new ArrayList<>();
    private int page;
    /**
     * Empty means suggestion mode. It changes only on the search key or when the box is emptied,
     * not on each keystroke.
     */
    private String keyword = "";

    @Override
    public int getViewId() {
        return R.layout.activity_find_friends;
    }

    @Override
    public void afterViews() {
        commTitle.init(UIUtils.getString(R.string.find_friends_title));
        etSearch = findViewById(R.id.et_search);
        mLoadingLayout = findViewById(R.id.loading);
        refreshLayout = findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        adapter = new ConcernOrFansListActivity.ConcernOrFansListAdapter(this);
        // Set true without asking the server, so the rows use the rule for open following.
        adapter.isConcernOpen = true;
        adapter.setData(rows);
        adapter.setOnItemClickListener(R.id.rootView, (view, position, data) -> {
            if (data instanceof SearchUserData) {
                startClass(R.string.ViewUserInfoActivity, IntentUtils.getHashObj("user_id", ((SearchUserData) data).getUserid()));
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(layout -> load(0));
        // In search mode every answer ends paging, so load-more is not offered after a search.
        refreshLayout.setOnLoadMoreListener(layout -> load(page + 1));
        mLoadingLayout.setRetryListener(v -> {
            mLoadingLayout.showLoading();
            load(0);
        });
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // A null or all-blank text gives an empty keyword, so the search key then loads
                // the suggestions.
                keyword = etSearch.getText() == null ? "" : etSearch.getText().toString().trim();
                KeyBoardUtils.hideInput(this, etSearch);
                mLoadingLayout.showLoading();
                load(0);
                return true;
            }
            return false;
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An emptied box goes back to the suggestions.
                if (s.toString().trim().isEmpty() && !keyword.isEmpty()) {
                    keyword = "";
                    mLoadingLayout.showLoading();
                    load(0);
                }
            }
        });
        mLoadingLayout.showLoading();
        load(0);
    }

    private void load(int requestPage) {
        // Kept so the callback can tell whether the answer still fits the current mode; e.g. a
        // search for "ann" that answers after the box was cleared is dropped.
        String searched = keyword;
        Map<String, String> params = new HashMap<>();
        String url;
        if (searched.isEmpty()) {
            url = AppService.URL_FIND_FRIENDS;
            params.put("page", String.valueOf(requestPage));
            params.put("page_size", String.valueOf(PAGE_SIZE));
        } else {
            // A search sends only content, so its answer is one whole list with no page.
            url = AppService.SEARCH_PHONE_USER;
            params.put("content", searched);
        }
        AppService.Instance().commonGetRequest(url, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object obj) {
                if (isFinishing() || !searched.equals(keyword)) {
                    return;
                }
                Object listJson = obj instanceof JSONObject && ((JSONObject) obj).has("list") ? ((JSONObject) obj).opt("list") : obj;
                List<SearchUserData> list = HandlerJsonUtils.handlerArray(String.valueOf(listJson), SearchUserData.class);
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
                // A search gives all its users at once.
                if (!searched.isEmpty() || list == null || list.size() < PAGE_SIZE) {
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
                // showContent comes first because the search key and the cleared box call
                // showLoading, which would otherwise stay over the users already listed.
                if (users.isEmpty()) {
                    mLoadingLayout.showError();
                } else {
                    mLoadingLayout.showContent();
                    toast(errorMsg);
                }
            }
        });
    }
}
