/*
 * Runs one search request for the word in the hosting SearchActivity's box and turns the reply
 * into rows for SearchRecyclerViewAdapter. loadData and the retry button start a first load that
 * shows the spinner, while a login event reruns the search as a refresh. The reply may be a bare
 * array or an object with lists under several possible keys. showResult then rebuilds the rows
 * list in place. The adapter received that same list once in afterViews, so the list is cleared
 * and refilled, never replaced.
 */
package live.renren.top.app.search;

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
import live.renren.top.kit.bean.BlankItemData;
import live.renren.top.kit.bean.DateTitleData;
import live.renren.top.kit.bean.LiveItemData;
import live.renren.top.kit.bean.LoginSuccessEvent;
import live.renren.top.kit.bean.MatchData;
import live.renren.top.kit.bean.SearchUserData;
import live.renren.top.kit.bean.TitleData;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.DateUtils;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.widgets.LoadingLayout;

/**
 * A results page of the main search (SearchListFragment, page_type 0), by type: 0 everything (the
 * first few anchors, matches and live rooms, each under a title that leads to its own page),
 * 1 anchors, 2 matches (by day), 3 live rooms. The word is the one in SearchActivity's box.
 */
public class SearchResultFragment extends PageBaseFragment {

    /**
     * The page's kind: 0 all, 1 anchors, 2 matches, 3 live rooms.
     */
    public int type;
    public SearchListFragment parent;

    /**
     * How many of each kind the "all" page shows.
     */
    private static final int ALL_PAGE_COUNT = 3;

    private LoadingLayout mLoadingLayout;
    private SearchRecyclerViewAdapter adapter;
    /**
     * Final because the adapter holds this exact instance; assigning a new list would leave the
     * adapter drawing the old one.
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
        // Retry runs as a first load, so the spinner shows again even if rows exist.
        mLoadingLayout.setRetryListener(v -> search(false));
    }

    @Override
    protected void loadData() {
        search(false);
    }

    @Override
    public void loginSuccessEvent(LoginSuccessEvent event) {
        super.loginSuccessEvent(event);
        search(true);
    }

    /**
     * Under any other activity this returns "", which makes search return without requesting.
     */
    private String getKeyword() {
        FragmentActivity activity = getActivity();
        if (activity instanceof SearchActivity && ((SearchActivity) activity).getEditTextView().getText() != null) {
            return ((SearchActivity) activity).getEditTextView().getText().toString().trim();
        }
        return "";
    }

    /**
     * Searches the word; a refresh keeps the rows shown meanwhile.
     */
    public void search(boolean isRefresh) {
        // mLoadingLayout is set only in afterViews, so a search asked for before the views exist
        // is dropped.
        if (mLoadingLayout == null) {
            return;
        }
        String keyword = getKeyword();
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // Marks the page as loaded; SearchActivity sets isInit back to true for every page on each
        // new search.
        isInit = false;
        // A refresh with rows on screen keeps them visible; a first load, or a refresh of an empty
        // page, shows the spinner.
        if (!isRefresh || rows.isEmpty()) {
            mLoadingLayout.showLoading();
        }
        adapter.setKeyWords(keyword);
        Map<String, String> params = new HashMap<>();
        params.put("content", keyword);
        params.put("type", String.valueOf(type));
        AppService.Instance().commonGetRequest(AppService.URL_getSearchList, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object obj) {
                // The reply is dropped when the box no longer holds the word it was made for, so a
                // late answer for "a" cannot overwrite the results of a later search for "ab".
                if (mLoadingLayout == null || !keyword.equals(getKeyword())) {
                    return;
                }
                showResult(obj);
            }

            @Override
            public void onUiFailure(int errorNo, String errorMsg) {
                if (mLoadingLayout == null || !keyword.equals(getKeyword())) {
                    return;
                }
                // With results already shown a failure only toasts, keeping them instead of
                // replacing them with the error view.
                if (rows.isEmpty()) {
                    mLoadingLayout.showError();
                } else {
                    toast(errorMsg);
                }
            }
        });
    }

    private void showResult(Object obj) {
        JSONArray anchors = null;
        JSONArray matches = null;
        JSONArray lives = null;
        if (obj instanceof JSONArray) {
            // A plain list holds the page's own kind (anchors for the "all" page).
            if (type == 2) {
                matches = (JSONArray) obj;
            } else if (type == 3) {
                lives = (JSONArray) obj;
            } else {
                anchors = (JSONArray) obj;
            }
        } else if (obj instanceof JSONObject) {
            JSONObject object = (JSONObject) obj;
            // Each kind takes the first of its keys that holds an array; a kind with none stays
            // null and parses to an empty list.
            anchors = firstArray(object, "anchor", "user", "user_list", "anchor_list");
            matches = firstArray(object, "match", "match_list", "matchs");
            lives = firstArray(object, "live", "live_list", "room_list");
        }
        List<SearchUserData> anchorList = parse(anchors, SearchUserData.class);
        List<MatchData> matchList = parse(matches, MatchData.class);
        List<LiveItemData> liveList = parse(lives, LiveItemData.class);

        rows.clear();
        if (type == 0) {
            // Each kind is capped at ALL_PAGE_COUNT: 5 anchors give a title row plus the first 3.
            // The title's page number (1, 2, 3) is the type of the page it leads to.
            addSection(R.string.anchor, 1, anchorList.subList(0, Math.min(ALL_PAGE_COUNT, anchorList.size())));
            // Matches skip addSection because they need date rows between them; the check stops a
            // title appearing over no matches.
            if (!matchList.isEmpty()) {
                rows.add(title(R.string.matchSchedule, 2));
                addMatchesByDay(matchList.subList(0, Math.min(ALL_PAGE_COUNT, matchList.size())));
            }
            addSection(R.string.live, 3, liveList.subList(0, Math.min(ALL_PAGE_COUNT, liveList.size())));
        } else if (type == 1) {
            rows.addAll(anchorList);
        } else if (type == 2) {
            addMatchesByDay(matchList);
        } else if (type == 3) {
            rows.addAll(liveList);
        }
        // The trailing blank row is added only after content, so an empty result still reaches
        // showEmpty below.
        if (!rows.isEmpty()) {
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
     * Returns null when no key holds an array, including a key that holds some other value, since
     * optJSONArray gives null then.
     */
    private static JSONArray firstArray(JSONObject object, String... keys) {
        for (String key : keys) {
            JSONArray array = object.optJSONArray(key);
            if (array != null) {
                return array;
            }
        }
        return null;
    }

    private static <T> List<T> parse(JSONArray array, Class<T> clazz) {
        // The array is serialised back to text for HandlerJsonUtils. A null array or a null parse
        // both become a new empty list, so callers can use subList and isEmpty without checks.
        List<T> list = array == null ? null : HandlerJsonUtils.handlerArray(array.toString(), clazz);
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * A title row that leads to the page of its kind.
     */
    private static TitleData title(int titleRes, int page) {
        TitleData title = new TitleData(UIUtils.getString(titleRes));
        // The page number is stored both as text and as an int on the title.
        title.setType(String.valueOf(page));
        title.setType_int(page);
        return title;
    }

    private void addSection(int titleRes, int page, List<? extends CommData> items) {
        if (items.isEmpty()) {
            return;
        }
        rows.add(title(titleRes, page));
        rows.addAll(items);
    }

    /**
     * The matches with a date row before each day's first.
     */
    private void addMatchesByDay(List<MatchData> matches) {
        String lastDay = null;
        for (MatchData match : matches) {
            // match_time is treated as seconds; multiplying by 1000L turns it into milliseconds as
            // a long, even when the seconds value is an int.
            String day = DateUtils.covertDateToString(match.getMatch_time() * 1000L, DateUtils.SHORT_DATE_FORMAT1);
            // lastDay starts null, so the first match always gets a date row. Later rows are added
            // whenever the day changes, so grouping relies on the server's order: days A, B, A
            // give three date rows.
            if (!day.equals(lastDay)) {
                DateTitleData dateTitle = new DateTitleData();
                dateTitle.setTitle(day);
                rows.add(dateTitle);
                lastDay = day;
            }
            rows.add(match);
        }
    }
}
