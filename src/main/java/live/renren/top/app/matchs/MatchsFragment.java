/*
 * Shows a list of matches grouped under date titles, loaded either page by page from the server
 * (types 1 and 4) or, for type 2, by merging two reservation requests. loadData and goToday reset
 * the paging state and call getData, which picks the request by type. Responses pass through
 * addMatchsDataWithDate, which flattens date groups into title rows and match rows, records the
 * first and last match as cursors for the next page, and indexes every match in listMap. setData
 * then replaces, prepends or appends rows according to pageType. Live event methods such as
 * changeScore and matchStatus look matches up in listMap, change them in place and redraw the
 * list.
 */
package live.renren.top.app.matchs;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.MyApp;
import live.renren.top.app.base.PageBaseFragment;
import live.renren.top.app.base.RRActivity;
import live.renren.top.app.commonData.CommData;
import live.renren.top.app.commonData.CommRecyclerViewAdapter;
import live.renren.top.app.main.MainActivity;
import live.renren.top.app.present.EventAllToStartPresent;
import live.renren.top.app.search.SetScore;
import live.renren.top.kit.bean.BlankItemData;
import live.renren.top.kit.bean.DateTitleData;
import live.renren.top.kit.bean.EventMatchData;
import live.renren.top.kit.bean.EventMatchDataWithDate;
import live.renren.top.kit.bean.LoginSuccessEvent;
import live.renren.top.kit.bean.MatchCornerKickChangeData;
import live.renren.top.kit.bean.MatchGameData;
import live.renren.top.kit.bean.MatchScoreChangeData;
import live.renren.top.kit.bean.MatchScoreData;
import live.renren.top.kit.bean.MatchScoreGameChangeData;
import live.renren.top.kit.bean.MatchSelectorData;
import live.renren.top.kit.bean.ReserveRecommendData;
import live.renren.top.kit.events.MatchsScrollEvent;
import live.renren.top.kit.events.RefreshIndexEvent;
import live.renren.top.kit.events.ReserveStatusEvent;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.DateUtils;
import live.renren.top.kit.utils.EventBusUtil;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.utils.JSONUtils;
import live.renren.top.kit.utils.LogUtils;
import live.renren.top.kit.utils.MSUtils;
import live.renren.top.kit.utils.NumberUtils;
import live.renren.top.kit.utils.SPUtil;
import live.renren.top.kit.widgets.LinearLayoutManagerWithScrollTop;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.MatchRefreshImage;
import live.renren.top.kit.widgets.MatchScoreChangeView;
import live.renren.top.kit.widgets.MySmartRefreshLayout;
import live.wildfire.chat.kit.bean.GoalSettingData;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements View.OnClickListener so that showError can pass the fragment itself as the retry
 * listener, which onClick then handles.
 */
public class MatchsFragment extends PageBaseFragment implements View.OnClickListener {
    public int from;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    MySmartRefreshLayout refreshLayout;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.comebackTodayText)
    TextView comebackTodayText;
    @BindView(R.id.comebackToday_LL)
    LinearLayout comebackToday_LL;
    /**
     * Created in afterViews as a LinearLayoutManagerWithScrollTop and used to find visible
     * positions and to scroll to rows by position.
     */
    LinearLayoutManager layoutManager;

    MatchsListAdapter adapter;

    String TAG = "MatchsFragment";
    /**
     * Index in searchResultList that comebackToday scrolls back to. A full refresh resets it to 0,
     * a pull-down shifts it by the number of rows inserted in front, and when dataStatus is 1 it
     * is moved to the last row.
     */
    int lastPosition = 0;
    int lastOffset = 0;

    /**
     * The same list instance is handed to the adapter in afterViews, so every add, remove or clear
     * here must be followed by an adapter notify call.
     */
    public List<CommData> searchResultList = new ArrayList<>();

    /**
     * Selects the data source: 1 and 4 use the paged getMatchsData, and 2 uses the two reservation
     * requests in getMyReserve. It is read from the "type" argument.
     */
    public int type = 0;
    public String sportId = "";
    public String eventId;
    public String eventName;

    /**
     * Switched to UTC in afterViews and only used to parse a date title when a pull-down adds a
     * title above the old first row.
     */
    SimpleDateFormat sdf = new SimpleDateFormat(DateUtils.SHORT_DATE_FORMAT1);
    /**
     * The value is also sent to the server as page_type, and it steers how addMatchsDataWithDate
     * records cursors and how setData merges the result.
     */
    int pageType = 2;  //0 以下拉  1以上拉   2刷新全部
    /**
     * Pages loaded upward and downward, sent as "page". A full refresh that returns data
     * increments both, so the first pull-down or pull-up after it sends page=1.
     */
    int upPage = 0;
    int downPage = 0;
    /**
     * Sent as page_size on every match-list request.
     */
    int pageSize = 50;
    /**
     * The reservation list is fetched in one request of up to this many rows, which is why
     * load-more is switched off for type 2.
     */
    int reservePageSize = 1000;


    /**
     * Stops getMatchsData from starting a second request while one is pending. It is cleared on
     * failure and at the end of setData.
     */
    boolean loadingMatchsData = false;
    /**
     * Index 0 tracks the reserved-list request and index 1 the recommendation request.
     * myReserveCheck does nothing until both are false.
     */
    boolean[] loadingReserveData = new boolean[]{false, false};
    /**
     * Blocks a second remind toggle until the current PATCH request answers.
     */
    boolean isReminding = false;
    /**
     * Set on the first successful match-list response. Until then onResume keeps retrying the load
     * for type 4.
     */
    boolean dataReady = false;




    /**
     * Used to post work to run after the list has laid out. onDestroy sets it to null, so every
     * post checks it first.
     */
    Handler handler = new Handler();
    /**
     * Maps ReserveStatusEvent.getNewId(match_id, sport_id) to the same EventMatchData objects held
     * in searchResultList, so a change made through the map shows in the list after a notify.
     */
    LinkedHashMap<String, EventMatchData> listMap = new LinkedHashMap<>();
    /**
     * Cursor values taken from the first and last match of the loaded range. The sport ids and
     * sort values are sent with the next pull-down or pull-up.
     */
    String startId = "";
    String endId = "";
    String startSportId = "";
    String endSportId = "";

    String startSort = "";
    String endSort = "";

    /**
     * Holds the data_status of the last match flattened. It is sent to the server for type 4. When
     * it is 1, a full refresh scrolls to the bottom and comebackToday leaves the header text
     * alone.
     */
    int dataStatus = 0;

    /**
     * Starts from the sport_id argument. For type 1, loadData replaces it with the filter stored
     * under "SCHEDULE_FILTER_" plus sportId when one exists. It supplies select_id and
     * unselect_id.
     */
    protected MatchSelectorData selectorData;
    /**
     * Failure messages from the two reservation requests. Being a set, the same message is toasted
     * only once.
     */
    protected HashSet<String> reQuestError = new HashSet<>();


    /**
     * Flattened results of the last successful reserved and recommended requests. Both stay null
     * until a request succeeds, and a later failure leaves the previous value in place.
     */
    List<CommData> reserveList;
    List<CommData> reserveRecommendList;


    /**
     * The saved state bundle is not forwarded: the base class always receives null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, null);
    }

    /**
     * Reads the arguments, builds the adapter and layout manager, and wires the refresh,
     * load-more, retry and item-click listeners. The first load is not started here.
     */
    @RequiresApi(api = 23)
    @Override
    protected void afterViews() {

        // UTC keeps sdf from shifting a parsed date title by the device's time zone offset.
        sdf.setTimeZone(TimeZone.getTimeZone("Etc/UTC"));

        Bundle extras = getArguments();
        if (extras != null) {
            type = extras.getInt("type");
            sportId = extras.getString("sport_id", "");
            LogUtils.d(TAG + TAG, sportId);
            selectorData = new MatchSelectorData(sportId, "", "");

        }

        if (type == 1) {
            isReload = false;
        } else {
            isReload = true;
        }

        upPage = 0;
        downPage = 0;

        if (viewMatchScoreChange != null) {
            viewMatchScoreChange.setSportId(sportId);
        }

        // A fresh list given to the adapter. Later code mutates this instance rather than
        // replacing it.
        searchResultList = new ArrayList<>();
        adapter = new MatchsListAdapter(getContext());
        adapter.setData(searchResultList);
        layoutManager = new LinearLayoutManagerWithScrollTop(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        setRecyclerViewScrollListener();



        // The loading screen stays up until a response replaces it with content, empty or error.
        loadingLayout.showLoading();
        loadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingLayout.showLoading();
                loadData();
            }
        });

        // Pull-to-refresh loads earlier matches (pageType 0) when rows are already shown, and a
        // full reload (pageType 2) when the list is empty. Page counters are not reset here.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            if (searchResultList != null && searchResultList.size() > 0) {
                pageType = 0;
            } else {
                pageType = 2;
            }
            getData();
        });

        // Load-more always asks for later matches, using endSort and downPage.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            pageType = 1;
            getData();
        });

        // The reminder button requires login and relies on the clicked row being an
        // EventMatchData.
        adapter.setOnItemClickListener(R.id.remind_IB, new CommRecyclerViewAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position, CommData data) {
                if (adapter == null) {
                    return;
                }
                if (!checkLogin()) {
                    return;
                }
                EventMatchData matchsData = (EventMatchData) data;
                setMatchRemind(position, matchsData);

            }
        });

        // Tapping a row opens match detail only when the host activity is an RRActivity; otherwise
        // the tap does nothing.
        adapter.setOnItemClickListener(R.id.item_LL, (view, position, data) -> {
            EventMatchData matchsData = (EventMatchData) data;
            FragmentActivity context = getActivity();
            if (context instanceof RRActivity) {
                ((RRActivity) context).gotoMatchDetail(matchsData.getMatch_id(), matchsData.getSport_id());
            }
        });
    }

    @Override
    public int getViewId() {
        return R.layout.fragment_matchs_list;
    }


    /**
     * Dragging posts MatchsScrollEvent(false, false). Each scroll step, except on type 2,
     * refreshes the floating date header from a match near the top.
     */
    void setRecyclerViewScrollListener() {


        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                    EventBusUtil.post(new MatchsScrollEvent(false, false));

                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (type == 2) {
                    return;
                }

                int firstPos = layoutManager.findFirstCompletelyVisibleItemPosition();
                int lastPos = layoutManager.findLastCompletelyVisibleItemPosition();
                // Looks at the row just above the first fully visible one, then at that row
                // itself, and takes the first of type 3. Example: firstPos 5 checks index 4 and
                // then index 5.
                if (firstPos >= 1) {
                    EventMatchData model = null;
                    for (int i = 0; i < 2; i++) {
                        if (searchResultList.get(firstPos - 1 + i).getCommDataType() == 3) {
                            model = (EventMatchData) searchResultList.get(firstPos - 1 + i);
                            break;
                        }
                    }
                    if (model != null) {
                        // match_time is in seconds, so it is multiplied by 1000 to get
                        // milliseconds before formatting.
                        String date = DateUtils.covertDateToString(model.getMatch_time() * 1000L, DateUtils.SHORT_DATE_FORMAT1);
                        comebackTodayText.setText(date + "  " + getRecentlyDate(model.getDateStatus()) + DateUtils.getWeek(new Date((long) model.getMatch_time() * (long) 1000)));
                    }
                }
                comebackToday_LL.setVisibility(View.VISIBLE);
                if ((firstPos - 1) > lastPosition) {
                    comebackToday_LL.setVisibility(View.VISIBLE);
                } else if (lastPos < lastPosition) {
                    comebackToday_LL.setVisibility(View.VISIBLE);
                }

            }
        });
    }


    /**
     * Skipped when the fragment is not attached. Resets the loading flags, page counters and id
     * cursors, then requests a full reload. startSort and endSort are not reset here; a full
     * refresh overwrites them whenever the response has at least one date group.
     */
    @Override
    public void loadData() {

        if (!isAdded() || isDetached()) {
            return;
        }

        // On the reservation tab a logged-out user sees the login prompt instead of a request.
        if (type == 2 && !isLogin()) {
            showLogin();
            doneRefresh(false);
            return;
        }

        // A stored schedule filter overrides the selector built from the arguments. An empty
        // stored value keeps the current selector.
        if (type == 1) {
            String sch_filter = SPUtil.getStringValue("SCHEDULE_FILTER_" + sportId);
            if (!TextUtils.isEmpty(sch_filter)){
                selectorData = JSONUtils.fromJson(sch_filter, MatchSelectorData.class);
            }
        }

        // Clearing both flags lets the request below start even while an earlier one is still
        // pending.
        loadingMatchsData = false;
        loadingReserveData = new boolean[]{false, false};

        pageType = 2;
        upPage = 0;
        downPage = 0;
        startId = "";
        endId = "";
        startSportId = "";
        endSportId = "";
        getData();


    }


    /**
     * For any type other than 1, 2 or 4 nothing is requested.
     */
    void getData() {
        if (type == 1 || type == 4) {
            getMatchsData();
        } else if (type == 2) {
            getMyReserve();
        }
    }


    /**
     * After login the reservation tab reloads from scratch, and other tabs reload from today.
     */
    @Override
    public void loginSuccessEvent(LoginSuccessEvent loginSuccessEvent) {

        if (type == 2) {
            if (loadingLayout != null)
                loadingLayout.showLoading();
            loadData();
        } else {
            goToday();
        }
    }

    /**
     * On token expiry the reservation tab shows the login prompt, and other tabs reload from
     * today.
     */
    @Override
    public void tokenTimeOut() {
        if (type == 2) {
            showLogin();
        } else {
            goToday();
        }

    }

    /**
     * Reports only the match-list flag; reservation loading is not included.
     */
    public boolean isLoadingData() {
        return loadingMatchsData;
    }

    /**
     * Performs the same reset as loadData but skips the attach check, the login check and the
     * reloading of the stored filter, so a selector set through setSelectorData stays in use.
     */
    public void goToday() {

        loadingMatchsData = false;
        loadingReserveData = new boolean[]{false, false};

        pageType = 2;
        upPage = 0;
        downPage = 0;
        startId = "";
        endId = "";
        startSportId = "";
        endSportId = "";
        getData();


    }

    /**
     * Posts RefreshIndexEvent for the schedule tab only on a full load whose page counters are
     * both still 0. setData calls this before it increments them.
     */
    void doneRefresh(boolean success) {
        if (pageType == 2 && upPage == 0 && downPage == 0) {
            EventBusUtil.post(new RefreshIndexEvent(MainActivity.TAB_SCHEDULE));
        }
        LogUtils.d("isShowTab3", "doneRefresh");
    }

    /**
     * Scrolls back toward lastPosition unless a load or a refresh indicator is active. It then
     * sets the header text from the match at lastPosition, unless dataStatus is 1.
     */
    void comebackToday() {

        if (refreshLayout == null) {
            return;
        }
        if (loadingMatchsData) {
            return;
        }
        if (refreshLayout.getState() == RefreshState.Loading || refreshLayout.getState() == RefreshState.Refreshing) {
            return;
        }
        // A synthetic ACTION_CANCEL ends any touch gesture in progress before the programmatic
        // scroll.
        MotionEvent ev = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0);
        recyclerView.dispatchTouchEvent(ev);
        if (CommonUtils.ListNotNull(searchResultList)) {
            int index = layoutManager.findFirstCompletelyVisibleItemPosition();
            // When the target is more than scrollItemNum rows away, the list first jumps to a
            // point that many rows from it. Example: visible index 200 and lastPosition 10 gives
            // 190 > 50, so it scrolls to 60.
            if (index < lastPosition && lastPosition - index > scrollItemNum) {
                layoutManager.scrollToPosition(lastPosition - scrollItemNum);
            } else if (index > lastPosition && index - lastPosition > scrollItemNum) {

                layoutManager.scrollToPosition(lastPosition + scrollItemNum);
            }
            // Posted so that the header update runs on a later turn of the main looper, after the
            // scroll request. It does nothing when the row at lastPosition is not a match.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!(searchResultList.get(lastPosition) instanceof EventMatchData)) {
                        return;
                    }
                    EventMatchData data = (EventMatchData) searchResultList.get(lastPosition);
                    if (dataStatus != 1) {
                        comebackTodayText.setText(data.getDateClassify() + "  " + getRecentlyDate(data.getDateStatus()) + DateUtils.getWeek(new Date((long) data.getMatch_time() * (long) 1000)));
                    }
                }
            },0);
        }


    }


    /**
     * Builds the request parameters from pageType and type, then fetches one page. On success the
     * data reaches setData, after the refresh animation stops when ivRefresh is set.
     */
    void getMatchsData() {
        if (loadingMatchsData) {
            return;
        }
        loadingMatchsData = true;
        // Cancels any touch in progress so the list is not being dragged while its rows change.
        MotionEvent ev = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0);
        recyclerView.dispatchTouchEvent(ev);
        Map<String, String> params = new HashMap<>();
        // A full reload clears the no-more-data state and resets the scroll anchor. For type 4
        // with an empty list it also shows the loading screen and closes both indicators.
        if (pageType == 2) {
            refreshLayout.resetNoMoreData();
            if (searchResultList.size() == 0 && type == 4) {
                searchResultList.clear();
                adapter.notifyDataSetChanged();
                loadingLayout.showLoading();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
            lastPosition = 0;
            lastOffset = 0;
            params.put("page_type", "2");
        }

        // pageType is always 0, 1 or 2 here. Example: right after a full refresh with data,
        // downPage is 1, so a pull-up sends page_type=1, page=1 and end_sort equal to the sort
        // value of the last loaded match.
        if (pageType >= 0) {
            params.put("page_type", pageType + "");
            if (pageType == 0) {
                params.put("page", upPage + "");
            } else if (pageType == 1) {
                params.put("page", downPage + "");
            }

        }

        // A pull-down passes the sort of the first loaded match and a pull-up the sort of the
        // last, so the server can continue from either end.
        if (type == 1 || type == 4) {
            if (pageType == 0) {
                params.put("start_sort", startSort + "");
            } else if (pageType == 1) {
                params.put("end_sort", endSort + "");
            }
        }


        // Type 1 needs selectorData to be non-null here. It is set in afterViews when arguments
        // exist, or from the stored filter.
        if (type == 1) {
            params.put("start_sport_id", startSportId);
            params.put("end_sport_id", endSportId);
            params.put("sport_id", sportId);
            params.put("select_id", selectorData.getMatchChecked());
            params.put("unselect_id", selectorData.getMatchUnchecked());
        }
        // eventId is a public field that the caller must set before a type 4 load.
        if (type == 4) {
            params.put("event_id", eventId);
            params.put("sport_id", sportId);
        }
        params.put("page_size", pageSize + "");


        // The url is left empty for any type other than 1 or 4, but getData only calls this method
        // for those two.
        String url = "";
        if (type == 1) {
            url = AppService.URL_getMatchsList;

        } else if (type == 4) {
            url = AppService.URL_getEventMatchsList;
            params.put("data_status", dataStatus + "");
        }

        AppService.Instance().commonGetRequest(url, params, new AppService.CommonCallback() {
            @Override
            public void onUiFailure(int httpCode, String errorMesg) {

                // Closes both indicators whatever the page direction, so a failed pull never
                // leaves a spinner running.
                doneRefresh(false);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // A failed full reload keeps the rows already shown and only toasts. With no rows
                // it shows the error screen, locks the list into pure scroll mode and hides the
                // date header.
                if (pageType == 2) {
                    if (searchResultList != null && searchResultList.size() > 0) {
                        toast(errorMesg);
                    } else {
                        showError(errorMesg);
                        refreshLayout.setEnablePureScrollMode(true);
                        comebackToday_LL.setVisibility(View.GONE);
                    }
                } else {
                    // For type 1, a paging failure with HTTP code 301 restarts from today. Other
                    // paging failures only toast.
                    if (type == 1 && httpCode == 301) {
                        goToday();
                    } else {
                        toast(errorMesg);
                    }

                }
                // Clearing the flag on failure lets the next pull send a new request.
                loadingMatchsData = false;
                if (ivRefresh != null) {
                    ivRefresh.stopAnim(null);
                }
            }

            @Override
            public void onUiSuccess(Object object) {
                // Marks that data has arrived. When ivRefresh is set, setData waits for its stop
                // animation to finish.
                dataReady = true;
                if (ivRefresh != null) {
                    ivRefresh.stopAnim(object1 -> setData(object));
                } else {
                    setData(object);
                }
            }
        });
    }


    /**
     * Status 1 gives the today string and 2 the tomorrow string, each followed by a separator; any
     * other status gives "". Example: status 2 with MyApp.language 1 gives the tomorrow string
     * plus " / ".
     */
    String getRecentlyDate(int dateStatus) {
        String t = "  ";
        if (MyApp.language == 1) {
            t = " / ";
        }

        if (dateStatus == 1) {
            return UIUtils.getString(R.string.today) + t;
        } else if (dateStatus == 2) {
            return UIUtils.getString(R.string.tomorrow) + t;
        } else {
            return "";
        }

    }


    /**
     * Toggles the reminder for one match through a PATCH request. A matching rule removes the row
     * from the reservation tab when the match is neither reserved nor recommended any longer.
     */
    private void setMatchRemind(int position, EventMatchData matchData) {
        if (isReminding) {
            return;
        }
        showDialog();
        isReminding = true;

        Map<String, Object> params = new HashMap<>();
        params.put("match_id", matchData.getMatch_id());
        params.put("sport_id", matchData.getSport_id());
        // Sends type 0 when the match is currently reserved (status 1) and 1 otherwise.
        params.put("type", String.valueOf(matchData.getReserve_status() == 1 ? 0 : 1));

        AppService.Instance().commonPatchRequest(AppService.URL_setMatchRemind, params, new AppService.CommonCallback() {
            @Override
            public void onUiFailure(int httpCode, String errorMesg) {
                toast(errorMesg);
                closeDialog();
                isReminding = false;
            }

            @Override
            public void onUiSuccess(Object object) {
                closeDialog();
                // A null response only releases the guard, and the row keeps its status.
                if (object == null) {
                    isReminding = false;
                    return;
                }
                // Only a response whose text parses as true, ignoring case, flips reserve_status;
                // any other text leaves the row unchanged.
                if (Boolean.parseBoolean(object.toString())) {
                    if (matchData.getReserve_status() == 0) {
                        matchData.setReserve_status(1);
                    } else {
                        matchData.setReserve_status(0);
                    }

                    if (type == 2 && matchData.getReserve_status() == 0 && matchData.getReserve_recommend_status() == 0) {
                        // drop the date title as well when no other match of that date follows
                        if (searchResultList.get(position - 1).getCommDataType() == 4) {
                            // Example: with [title, A, B], removing A at 1 removes only A because
                            // B is a match. With [title, A, title2], the title and A are both
                            // removed by removing index 0 twice.
                            if (searchResultList.size() - 1 == position || searchResultList.get(position + 1).getCommDataType() != 3) {
                                searchResultList.remove(position - 1);
                                searchResultList.remove(position - 1);
                            } else {
                                searchResultList.remove(position);
                            }
                        } else {
                            searchResultList.remove(position);
                        }
                        // When only the trailing type 99 row is left, it is removed too so that
                        // the list is really empty.
                        if (searchResultList.size() == 1 && searchResultList.get(0).getCommDataType() == 99) {
                            searchResultList.remove(0);
                        }
                        if (searchResultList.size() == 0) {
                            loadingLayout.showEmpty();
                        }
                    } else {
                        // The same object is put back at its index. The notify below redraws it
                        // with the new status.
                        searchResultList.set(position, matchData);
                    }
                    adapter.notifyDataSetChanged();

                    // On the reservation tab with no recommendations and fewer than 4 rows, the
                    // empty view is shown unless a type 106 row is present.
                    if (type == 2 && CommonUtils.isListEmpty(reserveRecommendList) && searchResultList.size() < 4) {
                        boolean showEmpty = true;
                        for (CommData item : searchResultList) {
                            if (item.getCommDataType() == 106) {
                                showEmpty = false;
                                break;
                            }
                        }
                        if (showEmpty) {
                            loadingLayout.showEmpty();
                        }
                    }

                    if (matchData.getReserve_status() == 1) {
                        toast(UIUtils.getString(R.string.order_sucess));
                    } else {
                        toast(UIUtils.getString(R.string.order_cancel));
                    }
                    // Broadcasts the new status so other lists holding the same match can update
                    // their rows.
                    EventBusUtil.post(new ReserveStatusEvent(matchData.getReserve_status(), matchData.getMatch_id(), matchData.getSport_id()));
                }
                isReminding = false;
            }
        });
    }


    /**
     * Starts the reserved-list request and the recommendation request at the same time. Each
     * callback clears its own flag and calls myReserveCheck, which builds the list only after both
     * have answered.
     */
    void getMyReserve() {
        if (loadingReserveData[0] && loadingReserveData[1]) {
            return;
        }

        // Errors from a previous round are cleared so only this round's failures are toasted.
        reQuestError.clear();
        loadingReserveData = new boolean[]{true, true};
        // The full loading screen is used only when no rows are shown and no pull indicator is
        // already visible.
        if (searchResultList.size() == 0 && refreshLayout.getState() != RefreshState.Refreshing && refreshLayout.getState() != RefreshState.Loading) {
            loadingLayout.showLoading();
        }

        Map<String, String> params = new HashMap<>();
        params.put("page_size", reservePageSize + "");

        AppService.Instance().commonGetRequest(AppService.URL_getMyReserve, params, new AppService.CommonCallback() {
            @Override
            public void onUiFailure(int httpCode, String errorMesg) {
                refreshLayout.finishRefresh();
                loadingReserveData[0] = false;
                reQuestError.add(errorMesg);
                myReserveCheck();
            }

            @Override
            public void onUiSuccess(Object object) {
                refreshLayout.finishRefresh();
                loadingReserveData[0] = false;

                // Every match returned here is marked reserved (status 1), since this response
                // holds the user's reservations.
                ArrayList<EventMatchDataWithDate> dataList = (ArrayList<EventMatchDataWithDate>) HandlerJsonUtils.handlerJson(object.toString(), EventMatchDataWithDate.class);
                if (dataList == null) {
                    dataList = new ArrayList<>();
                }
                for (EventMatchDataWithDate dateData : dataList) {
                    List<EventMatchData> list = dateData.getMatch_list();
                    for (EventMatchData item : list) {
                        item.setReserve_status(1);

                    }
                }
                // Flattening uses the current pageType, so it also updates the cursor fields and
                // the header text as it does for match lists.
                reserveList = addMatchsDataWithDate(dataList);

                myReserveCheck();

            }
        });

        // This request carries no parameters. Its matches are marked recommended, which keeps them
        // in the list in setMatchRemind after the reservation is cancelled.
        AppService.Instance().commonGetRequest(AppService.RESERVE_RECOMMEND_LIST, null, new AppService.CommonCallback() {
            @Override
            public void onUiFailure(int httpCode, String errorMesg) {
                refreshLayout.finishRefresh();
                loadingReserveData[1] = false;
                reQuestError.add(errorMesg);
                myReserveCheck();
            }

            @Override
            public void onUiSuccess(Object object) {
                refreshLayout.finishRefresh();
                loadingReserveData[1] = false;

                ArrayList<EventMatchDataWithDate> dataList = (ArrayList<EventMatchDataWithDate>) HandlerJsonUtils.handlerJson(object.toString(), EventMatchDataWithDate.class);
                if (dataList == null) {
                    dataList = new ArrayList<>();
                }
                for (EventMatchDataWithDate dateData : dataList) {
                    List<EventMatchData> list = dateData.getMatch_list();
                    for (EventMatchData item : list) {
                        item.setReserve_recommend_status(1);
                    }
                }
                reserveRecommendList = addMatchsDataWithDate(dataList);
                myReserveCheck();

            }
        });

    }

    /**
     * Runs once both requests have answered. Any rows give reserved rows, then the recommendation
     * header and rows, then a 10-high blank row. Both lists still null shows the error screen.
     * Otherwise the empty text is shown.
     */
    protected void myReserveCheck() {

        if (loadingReserveData[0] || loadingReserveData[1]) {
            return;
        }

        if (CommonUtils.ListNotNull(reserveList) || CommonUtils.ListNotNull(reserveRecommendList)) {
            searchResultList.clear();
            adapter.notifyDataSetChanged();
            if (CommonUtils.ListNotNull(reserveList)) {
                searchResultList.addAll(reserveList);
            }
            if (CommonUtils.ListNotNull(reserveRecommendList)) {
                // The header is inserted into reserveRecommendList itself. Checking the first
                // row's type keeps it from being added a second time when the same list is merged
                // again after the other request fails.
                if (reserveRecommendList.get(0).getCommDataType() != 103) {
                    ReserveRecommendData reserveData = new ReserveRecommendData();
                    reserveRecommendList.add(0, reserveData);
                }
                searchResultList.addAll(reserveRecommendList);
            }

            BlankItemData blankData = new BlankItemData();
            blankData.setHeight(10);
            searchResultList.add(blankData);

            adapter.notifyDataSetChanged();

            refreshLayout.setDataContent(true);
            loadingLayout.showContent();

            if (reQuestError.size() > 0) {
                for (String mes : reQuestError) {
                    toast(mes);
                }
            }

        } else if (reserveList == null && reserveRecommendList == null) {
            loadingLayout.showError();
        } else {
            searchResultList.clear();
            loadingLayout.setEmptyText(getResources().getString(R.string.match_reserve_empty_txt));
            loadingLayout.showEmpty();
            refreshLayout.setDataContent(false);
        }

        openRefresh(refreshLayout, loadingLayout);
        doneRefresh(reQuestError.isEmpty());
        // Flags are reset here as well, so a later getMyReserve is not blocked even if a callback
        // arrived out of order.
        loadingReserveData = new boolean[]{false, false};

        // The reservation list is not paged, so load-more stays disabled.
        if (type == 2) {
            refreshLayout.setEnableLoadMore(false);
        }
    }

    /**
     * Turns date groups into rows: an optional title "date  today/tomorrow week", then that date's
     * matches, each tagged with its date and date status and stored in listMap. It relies on every
     * group having at least one match wherever a cursor is read.
     */
    List<CommData> addMatchsDataWithDate(ArrayList<EventMatchDataWithDate> matchsDataWithDateList) {
        List<CommData> result = new ArrayList<>();
        if (matchsDataWithDateList != null && matchsDataWithDateList.size() > 0) {
            for (int i = 0; i < matchsDataWithDateList.size(); i++) {
                EventMatchDataWithDate dataWithDate = matchsDataWithDateList.get(i);
                String dateClassify = dataWithDate.getDate();
                ArrayList<EventMatchData> matchsData = dataWithDate.getMatch_list();
                String week = dataWithDate.getWeek();
                String dateTitle = getRecentlyDate(dataWithDate.getStatus());

                // The first group of a full reload sets the floating header and formarCurDate.
                if (pageType == 2 && i == 0) {
                    formarCurDate = dateClassify;
                    comebackTodayText.setText(dateClassify + "  " + dateTitle + week);
                }

                // A full reload records both ends, a pull-down only the start of the first group,
                // and a pull-up only the end of the last group. Example: groups D1 {a, b} and D2
                // {c} on a full reload give startId a and endId c.
                if (pageType == 2) {
                    if (i == 0) {
                        startId = matchsData.get(0).getMatch_id();
                        startSportId = matchsData.get(0).getSport_id();
                        startSort = matchsData.get(0).getMatch_sort();
                    }
                    if (i == matchsDataWithDateList.size() - 1) {
                        endId = matchsData.get(matchsData.size() - 1).getMatch_id();
                        endSportId = matchsData.get(matchsData.size() - 1).getSport_id();
                        endSort = matchsData.get(matchsData.size() - 1).getMatch_sort();
                    }
                } else if (pageType == 0 && i == 0) {
                    startId = matchsData.get(0).getMatch_id();
                    startSportId = matchsData.get(0).getSport_id();
                    startSort = matchsData.get(0).getMatch_sort();
                } else if (pageType == 1 && i == matchsDataWithDateList.size() - 1) {
                    endId = matchsData.get(matchsData.size() - 1).getMatch_id();
                    endSportId = matchsData.get(matchsData.size() - 1).getSport_id();
                    endSort = matchsData.get(matchsData.size() - 1).getMatch_sort();
                }


                // On a pull-up, the first group gets no title when the last shown row is a match
                // of the same date, so a day that continues across pages keeps a single title. The
                // adapter must hold at least one row here.
                boolean showTitle = true;
                if (pageType == 1 && i == 0) {
                    CommData lastData = adapter.getItem(adapter.getItemCount() - 1);
                    if (lastData.getCommDataType() == 3) {
                        if (dateClassify.equals(((EventMatchData) lastData).getDateClassify())) {
                            showTitle = false;
                        }
                    }
                }
                if (showTitle) {
                    DateTitleData date = new DateTitleData();
                    date.setTitle(dateClassify + "  " + dateTitle + week);
                    result.add(date);
                }

                for (int j = 0; j < matchsData.size(); j++) {
                    EventMatchData eventMatchData = matchsData.get(j);
                    // After the loop, dataStatus holds the data_status of the last match in the
                    // response.
                    if (dataStatus != eventMatchData.getData_status()) {
                        dataStatus = eventMatchData.getData_status();
                    }
                    eventMatchData.setDateClassify(dateClassify);
                    eventMatchData.setDateStatus(dataWithDate.getStatus());
                    result.add(eventMatchData);
                    // The key combines match id and sport id, and the stored object is the same
                    // one added to result.
                    listMap.put(ReserveStatusEvent.getNewId(eventMatchData.getMatch_id(), eventMatchData.getSport_id()), eventMatchData);

                    // During a full reload, formarCurDate moves to the date of each match with
                    // scroll_status 1 whose status is 1 or counts as started. The last such match
                    // wins.
                    if (pageType == 2 && eventMatchData.getScroll_status() == 1) {
                        if (eventMatchData.getMatch_status() == 1 || MSUtils.isStart(eventMatchData.getMatch_status())) {
                            formarCurDate = dateClassify;
                        }
                    }

                }

                // On pull-down, if the current top item is a match with no title above it and its
                // date differs from the last new match, a title for its date is appended. The date
                // string is parsed with the UTC formatter. If parsing fails, parsedDate stays null and
                // is passed on as is.
                if (pageType == 0 && i == matchsDataWithDateList.size() - 1) {
                    if (adapter.getItemCount() > 0) {
                        CommData lastData = adapter.getItem(0);
                        if (lastData.getCommDataType() == 3) {
                            EventMatchData firstShown = (EventMatchData)lastData;
                            // Every group ends with its matches, so the last row in result is a
                            // match. The title is appended after the new rows, which puts it right
                            // above the old first row once setData prepends them.
                            EventMatchData lastLoaded = (EventMatchData)result.get(result.size() - 1);
                            if (!firstShown.getDateClassify().equals(lastLoaded.getDateClassify())) {
                                DateTitleData date = new DateTitleData();
                                Date parsedDate = null;
                                try {
                                    parsedDate = sdf.parse(firstShown.getDateClassify());
                                } catch (ParseException e) {
                                    LogUtils.e("ParseException e = " + e.toString());
                                }
                                date.setTitle(firstShown.getDateClassify() + "  " + getRecentlyDate(firstShown.getDateStatus()) + DateUtils.getWeek(parsedDate));
                                result.add(date);
                            }
                        }
                    }
                }

            }
        }

        return result;
    }




    /**
     * Parses one page and merges it by pageType: a full reload replaces all rows, a pull-down
     * prepends and a pull-up appends. It then advances the page counters when data came back and
     * releases the loading flag.
     */
    void setData(Object object) {

        // Called before the counters change, so doneRefresh still sees 0 and 0 on an initial full
        // load.
        doneRefresh(true);
        ArrayList<EventMatchDataWithDate> dataList = (ArrayList<EventMatchDataWithDate>) HandlerJsonUtils.handlerJson(object.toString(), EventMatchDataWithDate.class);
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        List<CommData> result = addMatchsDataWithDate(dataList);
        // A full reload clears the old rows before adding the new ones. An empty response shows
        // the no-content view and hides the date header.
        if (pageType == 2) {
            searchResultList.clear();
            adapter.notifyDataSetChanged();
            searchResultList.addAll(result);
            adapter.notifyDataSetChanged();
            if (dataList.size() < 1) {
                comebackToday_LL.setVisibility(View.GONE);
                loadingLayout.showEmpty();
                loadingLayout.setEmptyText(UIUtils.getString(R.string.no_match_content));
                refreshLayout.setDataContent(false);
            } else {
                refreshLayout.setDataContent(true);
                loadingLayout.showContent();
                if (handler != null) {
                    // After layout, when every row fits on screen and the list cannot scroll down,
                    // a blank row fills the remaining height. Because all rows are visible, child
                    // index and adapter position are the same here. Example: a 1200 px list whose
                    // last row ends at 900 px gets a 300 px blank, converted to dp.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            int viewCount = recyclerView.getChildCount();//该方法计算的是整个屏幕内能伤能看到的item数量。

                            int itemCount = adapter.getItemCount();

                            LogUtils.d("viewCount  " + viewCount);
                            LogUtils.d("itemCount   " +itemCount);

                                if (viewCount == itemCount) {
                                    if (!recyclerView.canScrollVertically(1)){
                                        int lastItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();//计算最后一个可见的itemPositon
                                        //得到Lastiew
                                        View lastView = recyclerView.getChildAt(lastItemPosition);//该方法可以获取屏幕内指定position对应的view（注意，是当前屏幕中的，如果传入的position不是当前屏幕中显示的item则返回null

                                        if (lastView == null) {
                                            return;
                                        }

                                        //得到LastView的底部到屏幕顶端的距离
                                        int lastViewBottom = lastView.getTop() + lastView.getMeasuredHeight();
                                        int diffHeight = recyclerView.getMeasuredHeight() - lastViewBottom;
                                        if (diffHeight > 0) {
                                            BlankItemData blankData = new BlankItemData();
                                            blankData.setHeight(UIUtils.px2dip(diffHeight));
                                            searchResultList.add(blankData);
                                            adapter.notifyDataSetChanged();
                                        }

                                }

                            }
                        }
                    },0);
                }

            }

            openRefresh(refreshLayout, loadingLayout);

            // Posts the header text from the first row when it is a title, then scrolls to the
            // top. A second post, when dataStatus is 1, jumps to the last row and makes it the
            // comeback target.
            if(searchResultList.size() >0){
                comebackToday_LL.setVisibility(View.VISIBLE);
                if (handler != null) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (searchResultList.get(0) instanceof DateTitleData) {
                                DateTitleData groupData = (DateTitleData) searchResultList.get(0);
                                comebackTodayText.setText(groupData.getTitle());
                            }
                            layoutManager.scrollToPositionWithOffset(0, 0);

                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (pageType == 2 && dataStatus == 1) {
                                        if (adapter.getItemCount() > 0) {
                                            lastPosition = searchResultList.size() - 1;
                                            layoutManager.scrollToPositionWithOffset(adapter.getItemCount() - 1, 0);

                                            if (searchResultList.get(lastPosition).getCommDataType() == 3) {
                                                EventMatchData data = (EventMatchData) searchResultList.get(lastPosition);
                                                formarCurDate = data.getDateClassify();
                                            }
                                        }
                                    }

                                }
                            },0);
                        }
                    },0);
                }

            }

        } else if (pageType == 0) {
            if (dataList.size() > 0) {

                if(searchResultList.get(0).getCommDataType()==4){
                    // When addMatchsDataWithDate appended a title for the old first row, the last
                    // new row is that title rather than a match, so nothing is removed here.
                    if(result.get(result.size()-1).getCommDataType()==3){
                        if(searchResultList.get(0) instanceof DateTitleData){
                            DateTitleData groupData = (DateTitleData) searchResultList.get(0);
                            EventMatchData data = (EventMatchData) result.get(result.size()-1);
                            if(groupData.getTitle().contains(data.getDateClassify())){
                                searchResultList.remove(0);
                                adapter.notifyItemRemoved(0);
                                lastPosition --;
                            }
                        }
                    }
                }

                searchResultList.addAll(0, result);

                adapter.notifyItemRangeInserted(0, result.size());
                lastPosition += result.size();
            }

            refreshLayout.finishRefresh();
        } else if (pageType == 1) {

            if (dataList.size() < 1) {
                refreshLayout.finishLoadMoreWithNoMoreData();
                if (searchResultList.get(searchResultList.size()-1).getCommDataType() != 99){
                    BlankItemData blankData = new BlankItemData();
                    blankData.setHeight(10);
                    result.add(blankData);
                }
            } else {
                refreshLayout.finishLoadMore();
                if (searchResultList.get(searchResultList.size()-1).getCommDataType() == 99){
                    searchResultList.remove(searchResultList.size()-1);
                }
            }

            searchResultList.addAll(result);
            adapter.notifyDataSetChanged();

        }

        // Counters advance only when data came back. A full reload counts one page in each
        // direction, so the next pull-down and pull-up both send page=1.
        if (dataList.size() > 0) {
            if (pageType == 0) {
                upPage++;
            } else if (pageType == 1) {
                downPage++;
            } else if (pageType == 2) {
                upPage++;
                downPage++;
            }
        }


        openRefresh(refreshLayout, loadingLayout);

        // Releasing the flag last lets the next pull or reload start a new request.
        loadingMatchsData = false;
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * Largest gap, in rows, that comebackToday leaves between the visible position and
     * lastPosition before it jumps closer.
     */
    int scrollItemNum = 50;

    /**
     * Type 4 keeps retrying the load on every resume until a successful response sets dataReady.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (type == 4 && !dataReady) {
            loadData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Shows the no-network screen with retry routed to onClick and the button hidden. It also
     * tells a MatchCategoryFragment parent to hide its third tab.
     */
    void showError(String mes) {
        Context context = getContext();
        if (context != null) {
            loadingLayout.setErrorText(context.getResources().getString(
                    R.string.no_network_click_retry));
            loadingLayout.setErrorImage(R.drawable.ic_common_no_network);
            loadingLayout.setRetryText(context.getResources().getString(
                    R.string.reload_button));
            loadingLayout.setRetryListener(this);
            loadingLayout.showError();
            loadingLayout.setButtonVisibility(View.GONE);

            if (getParentFragment() != null && getParentFragment() instanceof MatchCategoryFragment) {
                ((MatchCategoryFragment) getParentFragment()).isShowTab3(false);
            }
        }
    }

    /**
     * Shows the not-logged-in screen with its button visible and no retry listener of its own.
     */
    void showLogin() {
        Context context = getContext();
        if (context != null) {
            loadingLayout.setErrorText(context.getResources().getString(
                    R.string.no_login));
            loadingLayout.setErrorImage(R.drawable.ic_common_no_data);
            loadingLayout.setRetryText(context.getResources().getString(
                    R.string.right_login));
            loadingLayout.setRetryListener(null);
            loadingLayout.showError(refreshLayout);
            loadingLayout.setButtonVisibility(View.VISIBLE);
        }
    }

    /**
     * The retry controls open login on a logged-out reservation tab and otherwise reload with the
     * loading screen shown.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.retry_button:
            case R.id.retry_LL:
                if (type == 2 && !isLogin()) {
                    goToLoginActivity();
                } else {
                    if (loadingLayout != null) {
                        loadingLayout.showLoading();
                    }
                    loadData();
                }
                break;

        }
    }

    /**
     * Only matches held in listMap that count as started take score updates. Non-empty score
     * strings are parsed with NumberUtils.stringToInt before they are stored.
     */
    public void changeScore(MatchScoreGameChangeData msg) {
        if (!CommonUtils.MapNotNull(listMap) || !CommonUtils.StringNotNull(msg.getMatch_id(), msg.getSport_id())) {
            return;
        }
        EventMatchData eventMatchData = listMap.get(ReserveStatusEvent.getNewId(msg.getMatch_id(), msg.getSport_id()));
        if (eventMatchData == null || !MSUtils.isStart(eventMatchData.getMatch_status()) || this.adapter == null) {
            return;
        }
        String home_score = msg.getHome_score();
        String away_score = msg.getAway_score();

        if (CommonUtils.StringNotNull(home_score)) {
            int lastScore = NumberUtils.stringToInt(home_score);
            eventMatchData.setHome_score(lastScore);
        }
        if (CommonUtils.StringNotNull(away_score)) {
            int lastScore = NumberUtils.stringToInt(away_score);
            eventMatchData.setAway_score(lastScore);
        }
        adapter.notifyDataSetChanged();

    }

    /**
     * Corner counts are stored as received, for started matches held in listMap only, and the
     * joint score is set to null afterwards.
     */
    public void cornerKick(MatchCornerKickChangeData msg) {
        if (!CommonUtils.MapNotNull(listMap) || !CommonUtils.StringNotNull(msg.getMatch_id(), msg.getSport_id())) {
            return;
        }
        EventMatchData eventMatchData = listMap.get(ReserveStatusEvent.getNewId(msg.getMatch_id(), msg.getSport_id()));
        if (eventMatchData == null || !MSUtils.isStart(eventMatchData.getMatch_status()) || this.adapter == null) {
            return;
        }
        String home_corner = msg.getHome_corner();
        String away_corner = msg.getAway_corner();

        if (CommonUtils.StringNotNull(home_corner)) {
            eventMatchData.setHome_corner_kick(home_corner);
        }
        if (CommonUtils.StringNotNull(away_corner)) {
            eventMatchData.setAway_corner_kick(away_corner);
        }
        eventMatchData.setJointScore(null);
        adapter.notifyDataSetChanged();
    }

    /**
     * Only message types "4" and "15" change red cards. Unlike score updates, the match does not
     * need to have started.
     */
    public void changeYellowOrRedCard(MatchScoreChangeData msg) {

        String type12 = msg.getType();
        if (!CommonUtils.StringNotNull(type12))
            return;
        if (!"4".equals(type12) && !"15".equals(type12)) {
            return;
        }
        if (!CommonUtils.MapNotNull(listMap) || !CommonUtils.StringNotNull(msg.getMatch_id(), msg.getSport_id())) {
            return;
        }

        EventMatchData eventMatchData = listMap.get(ReserveStatusEvent.getNewId(msg.getMatch_id(), msg.getSport_id()));
        if (eventMatchData == null || this.adapter == null) {
            return;
        }
        String home_red_card = msg.getHome_red_card();
        String away_red_card = msg.getAway_red_card();

        if (CommonUtils.StringNotNull(home_red_card)) {
            int lastScore = NumberUtils.stringToInt(home_red_card);
            eventMatchData.setHome_red_card(lastScore);
        }
        if (CommonUtils.StringNotNull(away_red_card)) {
            int lastScore = NumberUtils.stringToInt(away_red_card);
            eventMatchData.setAway_red_card(lastScore);
        }
        adapter.notifyDataSetChanged();

    }

    /**
     * Handles message types "1", "17", "4" and "15". A focus flag is set only when the match row
     * lies within the visible range; position "1" marks the home side and "2" the away side.
     * Example: rows 3 to 9 visible, row 5, position "2" with an away score gives focusAway true.
     */
    public void scoreIncidents(MatchScoreChangeData msg) {
        String type12 = msg.getType();
        if (!CommonUtils.StringNotNull(type12))
            return;
        if (!"1".equals(type12)
                && !"17".equals(type12)
                && !"4".equals(type12)
                && !"15".equals(type12)) {
            return;
        }


        if (!CommonUtils.MapNotNull(listMap) || !CommonUtils.StringNotNull(msg.getMatch_id(), msg.getSport_id())) {
            return;
        }

        EventMatchData eventMatchData = listMap.get(ReserveStatusEvent.getNewId(msg.getMatch_id(), msg.getSport_id()));
        if (eventMatchData == null || !MSUtils.isStart(eventMatchData.getMatch_status()) || this.adapter == null || this.layoutManager == null) {
            return;
        }
        String home_score = msg.getHome_score();
        String away_score = msg.getAway_score();
        int currentItemPosition = eventMatchData.getPosition();
        int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastItemPosition = layoutManager.findLastVisibleItemPosition();
        boolean isInPage = false;
        if (currentItemPosition >= firstItemPosition && currentItemPosition <= lastItemPosition) {
            isInPage = true;
        }
        if (CommonUtils.StringNotNull(home_score)) {
            int lastScore = NumberUtils.stringToInt(home_score);
            eventMatchData.setFocusHome(isInPage && "1".equals(msg.getPosition()));
        }
        if (CommonUtils.StringNotNull(away_score)) {
            int lastScore = NumberUtils.stringToInt(away_score);
            eventMatchData.setFocusAway(isInPage && "2".equals(msg.getPosition()));
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Date of the current-day anchor, set while flattening a full reload and when setData jumps to
     * the last row.
     */
    String formarCurDate;

    /**
     * Copies a full status snapshot onto the cached match. For sportId "2" it rebuilds the section
     * scores, for set-based sports it updates the set list, and for game sports it updates the set
     * number, the set scores and the gaming fields. It then redraws the list.
     */
    public void matchStatus(MatchScoreData msg) {


        LogUtils.e("matchStatus  change");
        // Any exception during the update is logged and the update is dropped. This covers
        // Integer.valueOf on non-numeric text and a status with no MATCH_STATUS entry.
        try {

            String sportId2 = String.valueOf(msg.getSport_id());
            String matchId2 = String.valueOf(msg.getMatch_id());
            if (!CommonUtils.MapNotNull(listMap) || !CommonUtils.StringNotNull(matchId2, sportId2)) {
                return;
            }
            EventMatchData eventMatchData = listMap.get(ReserveStatusEvent.getNewId(matchId2, sportId2));
            if (eventMatchData == null || this.adapter == null) {
                return;
            }

            eventMatchData.setJointOverTime(null);
            eventMatchData.setMatch_status(msg.getMatch_status());
            eventMatchData.setHome_score(msg.getHome_score());
            eventMatchData.setAway_score(msg.getAway_score());
            eventMatchData.setHome_half_score(String.valueOf(msg.getHome_half_score()));
            eventMatchData.setAway_half_score(String.valueOf(msg.getAway_half_score()));
            eventMatchData.setKick_status(msg.getKick_status());
            eventMatchData.setHome_kick_score(msg.getHome_kick_score());
            eventMatchData.setAway_kick_score(msg.getAway_kick_score());
            eventMatchData.setOver_status(msg.getOver_status());
            eventMatchData.setHome_over_score(msg.getHome_over_score());
            eventMatchData.setAway_over_score(msg.getAway_over_score());

            // The old set number is read before setSet_num overwrites it, so the set-based branch
            // below can tell whether a new set has started.
            int currentSetNum = eventMatchData.getSet_num();

            eventMatchData.setSet_num(msg.getSet_num());
            eventMatchData.setHome_score(msg.getHome_score());
            eventMatchData.setAway_score(msg.getAway_score());
            eventMatchData.setJointScore(null);
            // Checks the fragment's sportId, not the one in the message. Each section up to the
            // fourth adds one entry, plus one for overtime when over_status is 1. Example: section
            // 3 gives three entries, and section 6 still gives only four.
            if ("2".equals(sportId)) {
                List<SetScore> score = new ArrayList<>();
                if (msg.getSection() > 0) {
                    for (int i = 0; i < msg.getSection(); i++) {
                        if (i == 0) {
                            score.add(new SetScore(String.valueOf(msg.getHome_one_score()), String.valueOf(msg.getAway_one_score())));
                        } else if (i == 1) {
                            score.add(new SetScore(String.valueOf(msg.getHome_two_score()), String.valueOf(msg.getAway_two_score())));
                        } else if (i == 2) {
                            score.add(new SetScore(String.valueOf(msg.getHome_three_score()), String.valueOf(msg.getAway_three_score())));
                        } else if (i == 3) {
                            score.add(new SetScore(String.valueOf(msg.getHome_four_score()), String.valueOf(msg.getAway_four_score())));
                        }

                    }
                }
                if (msg.getOver_status() == 1) {
                    score.add(new SetScore(String.valueOf(msg.getHome_over_score()), String.valueOf(msg.getAway_over_score())));
                }
                eventMatchData.setSet_score(score);
                eventMatchData.setSection(msg.getSection());
                eventMatchData.setFor_time(msg.getLast_time());
            }
            if (CommonUtils.getMatchType(sportId) == 2) {
                List<SetScore> score = eventMatchData.getSet_score();
                if (score == null) {
                    score = new ArrayList<>();
                }
                // Same set as before updates the last set score in place. A higher set number
                // appends a new entry, as does an empty list. A lower one leaves the list as it was.
                if (currentSetNum == msg.getSet_num() && !score.isEmpty()) {
                    SetScore lastScore = score.get(score.size() - 1);
                    if (lastScore != null) {
                        lastScore.setHome_score(String.valueOf(msg.getHome_set_score()));
                        lastScore.setAway_score(String.valueOf(msg.getAway_set_score()));
                    }
                } else if (currentSetNum < msg.getSet_num() || score.isEmpty()) {
                    score.add(new SetScore(String.valueOf(msg.getHome_set_score()), String.valueOf(msg.getAway_set_score())));
                }
                eventMatchData.setSet_score(score);
                if (EventAllToStartPresent.MATCH_STATUS.get(eventMatchData.getMatch_status()).equals("matching")) {
                    LogUtils.v("matchStatus3:getMatch_id:" + eventMatchData.getMatch_id() + " getMatch_status:" + eventMatchData.getMatch_status() + " getSet_num:" + eventMatchData.getSet_num() + " dataSet_num:" + msg.getSet_num() + " score:" + eventMatchData.getSet_score().get(eventMatchData.getSet_score().size() - 1).getHome_score() + "-" +
                            eventMatchData.getSet_score().get(eventMatchData.getSet_score().size() - 1).getAway_score() +
                            "data:" + msg.getHome_set_score() + "-" + msg.getAway_set_score());
                } else {
                    LogUtils.v("matchStatus2:getMatch_id:" + eventMatchData.getMatch_id() + " getMatch_status:" + eventMatchData.getMatch_status() + " getSet_num:" + eventMatchData.getSet_num() + " dataSet_num:" + msg.getSet_num() + " score:" + eventMatchData.getSet_score().get(eventMatchData.getSet_score().size() - 1).getHome_score() + "-" +
                            eventMatchData.getSet_score().get(eventMatchData.getSet_score().size() - 1).getAway_score() +
                            "data:" + msg.getHome_set_score() + "-" + msg.getAway_set_score());
                }
            }
            // Game sports take the set number from box_num and the set scores from the first
            // game_score entry. These values go through Integer.valueOf, so non-numeric text ends
            // in the catch below.
            if (CommonUtils.getGameSportIdType(sportId) > 0) {
                eventMatchData.setSet_num(Integer.valueOf(msg.getBox_num()));
                List<MatchGameData.GameScoreBean> gameScore = msg.getGame_score();
                if (gameScore != null && gameScore.size() > 0) {
                    MatchGameData.GameScoreBean gameScoreBean = gameScore.get(0);
                    if (gameScoreBean != null) {
                        eventMatchData.setHome_set_score(Integer.valueOf(gameScoreBean.getHome_score()));
                        eventMatchData.setAway_set_score(Integer.valueOf(gameScoreBean.getAway_score()));
                    }

                }
                // The gaming record is taken from the match, or created when absent, and filled
                // from the message.
                MatchGameData matchGameData = eventMatchData.getGaming();
                if (matchGameData == null) {
                    matchGameData = new MatchGameData();
                }
                matchGameData.setBox_num(msg.getBox_num());
                matchGameData.setLength_time(msg.getLength_time());
                matchGameData.setGame_score(msg.getGame_score());
                matchGameData.setFirst_tower(msg.getFirst_tower());
                matchGameData.setFirst_blood(msg.getFirst_blood());
                matchGameData.setFive_kill(msg.getFive_kill());
                matchGameData.setTen_kill(msg.getTen_kill());
                matchGameData.setFirst_small_dragon(msg.getFirst_small_dragon());
                matchGameData.setFirst_big_dragon(msg.getFirst_big_dragon());
                matchGameData.setEconomy_status(msg.getEconomy_status());
                matchGameData.setDiff_economy(msg.getDiff_economy());
            }

            adapter.notifyDataSetChanged();
        } catch (Exception ex) {
            LogUtils.d("matchStatus3:" + ex.getStackTrace());
        }

    }


    /**
     * When set by the host, successful match responses wait for its stop animation before setData
     * runs.
     */
    MatchRefreshImage ivRefresh;
    MatchScoreChangeView viewMatchScoreChange;

    public void setIvRefresh(MatchRefreshImage ivRefresh) {
        this.ivRefresh = ivRefresh;
    }

    /**
     * Removes every pending post and sets the handler to null, which the posting code checks
     * before using it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    public MatchSelectorData getSelectorData() {
        return selectorData;
    }

    /**
     * Stores the new filter. With needRefresh it clears the rows and reloads from today through
     * goToday, which does not reread the stored filter.
     */
    public void setSelectorData(MatchSelectorData selectorData, boolean needRefresh) {
        this.selectorData = selectorData;
        if (needRefresh) {
            if (this.searchResultList != null) {
                this.searchResultList.clear();
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            loadingLayout.showLoading();
            goToday();
        }
    }

    public String getCurrentSportId() {
        return sportId;
    }

    /**
     * Only the reservation tab reacts: it scrolls to the top and starts an automatic refresh,
     * which goes through the refresh listener set in afterViews.
     */
    @Override
    public void scrollTop() {
        if (type == 2) {
            if (recyclerView != null) {
                recyclerView.scrollToPosition(0);
            }
            if (refreshLayout != null) {
                refreshLayout.setEnableRefresh(true);
                refreshLayout.autoRefresh();
            }
        }
    }

    /**
     * Updates reserve_status on the cached match named by the event, then redraws the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reserveStatus(ReserveStatusEvent remindStatusEvent) {

        if (remindStatusEvent == null) {
            return;
        }
        if (type == 2) {
            if (!CommonUtils.MapNotNull(listMap) || !CommonUtils.StringNotNull(remindStatusEvent.match_id)) {
                return;
            }
            EventMatchData eventMatchData = listMap.get(remindStatusEvent.getNewId());
            if (eventMatchData == null || this.adapter == null) {
                return;
            }
            eventMatchData.setReserve_status(remindStatusEvent.reserve_status);
            adapter.notifyDataSetChanged();

        } else {
            if (!CommonUtils.MapNotNull(listMap) || !CommonUtils.StringNotNull(remindStatusEvent.match_id)) {
                return;
            }
            EventMatchData eventMatchData = listMap.get(remindStatusEvent.getNewId());
            if (eventMatchData == null || this.adapter == null) {
                return;
            }
            eventMatchData.setReserve_status(remindStatusEvent.reserve_status);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Passes the new setting to the adapter and to the score-change view. The list is redrawn only
     * when the loading screen is not showing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goalSettingChange(GoalSettingData goalSettingData) {
        if (goalSettingData == null || adapter == null) {
            return;
        }
        adapter.goalSettingChange();
        changeLoopShow();
        if (loadingLayout.isLoading())
            return;
        adapter.notifyDataSetChanged();
    }

    /**
     * Only sportId "1" (football setting) and "2" (basketball setting) are handled. tipsRange 2
     * clears every entry in the score-change view and 1 clears those that are not hot; any other
     * value changes nothing.
     */
    private void changeLoopShow() {
        GoalSettingData goalSetting = null;
        if ("1".equals(sportId)) {
            goalSetting = GoalSettingData.getFootballSetting();
        } else if ("2".equals(sportId)) {
            goalSetting = GoalSettingData.getBasketballSetting();
        }
        if (goalSetting == null)
            return;
        int tipsRange = goalSetting.getTipsRange();
        if (viewMatchScoreChange != null) {
            if (tipsRange == 2) {
                viewMatchScoreChange.clearAll();
            }
            if (tipsRange == 1) {
                viewMatchScoreChange.clearNotHot();
            }
        }
    }

}
