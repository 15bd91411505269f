/*
 * Runs a competition search and lists the hits. loadData reads the word from the hosting
 * SearchActivity's text box, requests URL_getEventSearchList with that word and type, turns each
 * JSON item into an EventItemData and refreshes the adapter. The LoadingLayout then shows the
 * loading, empty, content or error page. A reply is applied only if the box still holds the same
 * word, so a reply to an older search cannot replace a newer one. afterViews must have run first,
 * because loadData returns at once while mLoadingLayout is null.
 */
package live.renren.top.app.matchs;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.base.PageBaseFragment;
import live.renren.top.app.commonData.CommData;
import live.renren.top.app.search.SearchActivity;
import live.renren.top.app.search.SearchRecyclerViewAdapter;
import live.renren.top.kit.bean.EventItemData;
import live.renren.top.kit.widgets.LoadingLayout;

/**
 * The results of the schedule's competition search (SearchListFragment, page_type 2): the
 * competitions whose name holds the word in SearchActivity's box.
 */
public class SearchEventResultFragment extends PageBaseFragment {

    /**
     * The page's kind (2: competitions).
     */
    public int type;

    /**
     * Null until afterViews. loadData and both callbacks test it to tell whether the views exist.
     */
    private LoadingLayout mLoadingLayout;
    private SearchRecyclerViewAdapter adapter;
    /**
     * The list handed to the adapter in afterViews. Each reply clears it and adds into it, and
     * notifyDataSetChanged follows.
     */
    private final List<CommData> rows = new ArrayList<>();

    @Override
    public int getViewId() {
        return R.layout.fragment_comm_loading_list;
    }

    @Override
    protected void afterViews() {
        mLoadingLayout = view.findViewById(R.id.loading);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        adapter = new SearchRecyclerViewAdapter(getContext());
        adapter.setData(rows);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // A retry runs the whole search again with whatever the box holds at that moment.
        mLoadingLayout.setRetryListener(v -> loadData());
    }

    /**
     * Returns an empty string when the host is not a SearchActivity or the box's text is null.
     * Spaces are trimmed, so "  cup " searches for "cup".
     */
    private String getKeyword() {
        FragmentActivity activity = getActivity();
        if (activity instanceof SearchActivity && ((SearchActivity) activity).getEditTextView().getText() != null) {
            return ((SearchActivity) activity).getEditTextView().getText().toString().trim();
        }
        return "";
    }

    @Override
    protected void loadData() {
        // Before afterViews there is no view to show results in.
        if (mLoadingLayout == null) {
            return;
        }
        String keyword = getKeyword();
        // An empty or all-space box sends no request and leaves the current list and page as they
        // are.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        mLoadingLayout.showLoading();
        adapter.setKeyWords(keyword);
        Map<String, String> params = new HashMap<>();
        params.put("keyword", keyword);
        // type is sent as text. If no one sets the field, the request carries "0".
        params.put("type", String.valueOf(type));
        AppService.Instance().commonGetRequest(AppService.URL_getEventSearchList, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object obj) {
                // A reply for "cup" that arrives after the user has typed "league" is dropped
                // here, as is any reply that arrives after the view is gone.
                if (mLoadingLayout == null || !keyword.equals(getKeyword())) {
                    return;
                }
                // Accepts either an object holding a "list" array or a bare array. Any other shape
                // leaves rows empty, and the empty page is shown.
                Object list = obj instanceof JSONObject ? ((JSONObject) obj).opt("list") : obj;
                rows.clear();
                if (list instanceof JSONArray) {
                    JSONArray array = (JSONArray) list;
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject item = array.optJSONObject(i);
                        // Entries that are not JSON objects are skipped.
                        if (item == null) {
                            continue;
                        }
                        EventItemData event = new EventItemData();
                        // Uses id, or event_id when id is absent, or "" when both are absent.
                        event.setId(item.optString("id", item.optString("event_id", "")));
                        event.setSport_id(item.optString("sport_id", ""));
                        // The display name falls back in order when a key is absent: alias_name,
                        // then short_name_zh, then name_zh, then "".
                        event.setAlias_name(item.optString("alias_name", item.optString("short_name_zh", item.optString("name_zh", ""))));
                        event.setLogo(item.optString("logo", ""));
                        rows.add(event);
                    }
                }
                adapter.notifyDataSetChanged();
                // An empty result, including a reply with no list, shows the empty page instead of
                // a blank list.
                if (rows.isEmpty()) {
                    mLoadingLayout.showEmpty();
                } else {
                    mLoadingLayout.showContent();
                }
            }

            @Override
            public void onUiFailure(int errorNo, String errorMsg) {
                // Only a failure for the current word shows the error page. A failure for an older
                // word leaves the newer search's page in place.
                if (mLoadingLayout != null && keyword.equals(getKeyword())) {
                    mLoadingLayout.showError();
                }
            }
        });
    }
}
