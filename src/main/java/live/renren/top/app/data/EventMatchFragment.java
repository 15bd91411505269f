/*
 * Shows one event's season match schedule, fetched from the football or basketball endpoint
 * according to sportId, in a RecyclerView. The server response is grouped into stages and rounds
 * in dataMap, then flattened into dataList with a leading null placeholder row. A top label and
 * previous/next arrows track the selected stage and round through firstSelectKey and
 * roundSelectkey. Selection changes from the arrows, the picker, the event bus and the scroll
 * listener meet in changeRound, scrollToPosition and setTopTipString. loadType records which kind
 * of jump is in progress, so that jumps made in code are not overwritten by the scroll-driven
 * label update.
 */
package live.renren.top.app.data;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.BaseApp;
import live.renren.top.app.adapter.FootballMatchAdapter;
import live.renren.top.app.base.PageBaseFragment;
import live.renren.top.app.base.RRActivity;
import live.renren.top.kit.bean.DataMatchBean;
import live.renren.top.kit.bean.DataMatchListBean;
import live.renren.top.kit.events.MatchsRoundEvent;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.utils.LogUtils;
import live.renren.top.kit.utils.PickString3ListUtil;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.MySmartRefreshLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EventMatchFragment extends PageBaseFragment {
    @BindView(R.id.refreshLayout)
    MySmartRefreshLayout refreshLayout;
    @BindView(R.id.loading)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ivPreGame)
    ImageView ivPreGame;
    @BindView(R.id.ivNextGame)
    ImageView ivNextGame;
    @BindView(R.id.tvTopTips)
    TextView tvTopTips;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.goCurrent_IM)
    TextView goCurrent_IM;

    /**
     * Read from the arguments in afterViews; "1" selects the football endpoint, "2" basketball,
     * and any other value makes getData show the error screen.
     */
    private String sportId;
    private String eventId;
    private FootballMatchAdapter matchAdapter;
    private PickString3ListUtil pickDateUtil;
    /**
     * Each of these keys must name an entry in dataMap, and roundSelectkey a round under that
     * stage, because setTopTipString dereferences dataMap.get(firstSelectKey) without a check; an
     * empty string stands for matches that have no round number.
     */
    private String firstSelectKey;//一级标题选择
    private String roundSelectkey;//二级标题选择
    /**
     * Sum of round counts across all stages. For example, stages with 3 and 1 rounds give 4; a
     * value of 1 or less hides the arrow and makes showPick return early.
     */
    int totalRoundSize = 0;
    /**
     * 一级标题-二级标题
     */
    private LinkedHashMap<String, LinkedHashMap<String, List<DataMatchBean>>> dataMap = new LinkedHashMap<>();
    /**
     * The same list instance is handed to the adapter, so adapter positions equal indexes here,
     * including the null placeholder at index 0 whenever the list is not empty.
     */
    private List<DataMatchBean> dataList = new ArrayList<>();
    /**
     * Adapter position of the first match flagged is_match_location, already shifted by one for
     * the placeholder row.
     */
    private int curLocation = 0;
    /**
     * Stage and round of that match; goCurrent_IM and refreshToPosition copy them back into the
     * selection keys.
     */
    private String curTitle1 = "";
    private String curTitle2 = "";
    /**
     * Set only by pull-to-refresh, so that changeRound calls refreshToPosition, which clears it
     * again.
     */
    boolean isRefresh = false;

    /**
     * The ids travel in the arguments bundle so that afterViews can read them back.
     */
    public static EventMatchFragment getFragment(String sport_id, String event_id) {
        EventMatchFragment fragment = new EventMatchFragment();
        Bundle bundle = new Bundle();
        bundle.putString("sport_id", sport_id);
        bundle.putString("event_id", event_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void afterViews() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            eventId = bundle.getString("event_id");
            sportId = bundle.getString("sport_id");
        }
        ivPreGame.setOnClickListener(view -> {
            preGame();
        });
        ivNextGame.setOnClickListener(view -> {
            nextGame();
        });
        tvTopTips.setOnClickListener(view -> {
            showPick();
        });
        ivArrow.setOnClickListener(view -> {
            showPick();
        });
        // The label, its arrow and both step arrows all route into the same selection logic as the
        // event bus handler.
        if (refreshLayout != null) refreshLayout.setDataContent(false);
        mLoadingLayout.setRetryListener(view -> getData(false));
        // Flagging the refresh makes the reload end on the current match rather than at the
        // loading overlay position.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            isRefresh = true;
            getData(true);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> getData(false));
        // Must come after sportId is read, because the adapter is built with it.
        initRecyclerView();
    }

    /**
     * Builds dataMap as stage name to round label to matches, where the label is
     * R.string.round_num formatted with the trimmed round number, or an empty string when there is
     * none. A stage flagged is_current_stage selects that stage and clears the round choice; a
     * match flagged is_match_location later selects both keys; with neither, the first stage is
     * used. It then flattens the map into dataList and indexMap and hands control to changeRound.
     */
    @SuppressLint("CheckResult")
    private void genData(List<DataMatchListBean> data) {
        // A null list leaves the previous maps untouched and only shows the empty screen.
        if (data == null) {
            mLoadingLayout.showEmpty();
            return;
        }
        dataMap.clear();
        for (int i = 0; i < data.size(); i++) {
            DataMatchListBean dataMatchListBean = data.get(i);
            LinkedHashMap<String, List<DataMatchBean>> map = new LinkedHashMap<>();
            // Resetting roundSelectkey to null lets the round code below choose a round inside
            // this stage.
            if ("1".equals(dataMatchListBean.is_current_stage)) {
                firstSelectKey = dataMatchListBean.getName();
                selectIndex = new int[]{i, 0, 0};
                roundSelectkey = null;
            }
            for (int m = 0; m < dataMatchListBean.getList().size(); m++) {
                DataMatchBean item = dataMatchListBean.getList().get(m);
                String rondNum = "";
                if (!TextUtils.isEmpty(item.getRoundNum())) {
                    rondNum = CommonUtils.format(R.string.round_num, item.getRoundNum().trim());
                } else {
                    // Matches without a round fall back to the empty label only while no round has
                    // been chosen yet.
                    if (roundSelectkey == null) {
                        roundSelectkey = "";
                    }
                }
                List<DataMatchBean> list = map.get(rondNum);
                if (list == null) {
                    list = new ArrayList<>();
                }
                // Background alternates by position within the round, counted before adding: the
                // 1st, 3rd and 5th matches get color_pop_bg, and the 2nd and 4th get color_bg_3.
                if (list.size() % 2 == 1) {
                    item.setExtension(R.color.color_bg_3);
                } else {
                    item.setExtension(R.color.color_pop_bg);
                }
                list.add(item);
                map.put(rondNum, list);
                // Each flagged match overwrites the keys, so the last flagged match in server
                // order decides the selection here.
                if ("1".equals(item.getIs_match_location())) {
                    firstSelectKey = dataMatchListBean.getName();
                    roundSelectkey = rondNum;
                }
            }
            // Guarantees a non-null round key before the next stage, since later code calls equals
            // on it.
            if (roundSelectkey == null) {
                roundSelectkey = "";
            }
            // A repeated stage name replaces the rounds stored for the earlier stage of that name.
            dataMap.put(dataMatchListBean.getName(), map);
            if (firstSelectKey == null) {
                firstSelectKey = dataMatchListBean.getName();
            }
        }
        totalRoundSize = 0;
        for (LinkedHashMap<String, List<DataMatchBean>> map : dataMap.values()) totalRoundSize += map.size();
        if (totalRoundSize <= 1) {
            ivArrow.setVisibility(View.GONE);
        } else {
            ivArrow.setVisibility(View.VISIBLE);
        }
        dataList.clear();
        indexMap.clear();
        // Rebuilding from dataMap groups matches by round in map order. For example, a server
        // order of R1, R2, R1 comes out as R1, R1, R2.
        List<DataMatchListBean> listBeans = new ArrayList<>();
        for (Map.Entry<String, LinkedHashMap<String, List<DataMatchBean>>> entry : dataMap.entrySet()) {
            DataMatchListBean matchListBean = new DataMatchListBean();
            matchListBean.setName(entry.getKey());
            List<DataMatchBean> dataMatchBeans = new ArrayList<>();
            for (Map.Entry<String, List<DataMatchBean>> entry2 : entry.getValue().entrySet()) {
                dataMatchBeans.addAll(entry2.getValue());
            }
            matchListBean.setList(dataMatchBeans);
            listBeans.add(matchListBean);
        }
        curLocation = 0;
        for (int i = 0; i < listBeans.size(); i++) {
            DataMatchListBean dataMatchListBean = listBeans.get(i);
            // Reset per stage, so the first round of each stage always gets a title row.
            String lastGroupKey = "";
            for (DataMatchBean item : dataMatchListBean.getList()) {
                item.eventName = dataMatchListBean.getName();
                String groupKey = "";
                if (!TextUtils.isEmpty(item.getRoundNum())) {
                    // The key format "stage-round" matches the lookup built in changeRound.
                    groupKey = dataMatchListBean.getName() + "-" + CommonUtils.format(R.string.round_num, item.getRoundNum().trim());
                    item.roundName = CommonUtils.format(R.string.round_num, item.getRoundNum().trim());
                } else {
                    groupKey = dataMatchListBean.getName() + "-";
                    item.roundName = "";
                }
                // The first match of each group gets a title, and its index is recorded before the
                // placeholder is inserted; changeRound adds one later.
                if (!lastGroupKey.equals(groupKey)) {
                    item.needShowTitle = true;
                    lastGroupKey = groupKey;
                    indexMap.put(lastGroupKey, dataList.size());
                }
                if ("1".equals(item.getIs_match_location())) {
                    // Only the first flagged match is recorded as the current location.
                    if (curLocation == 0) {
                        curLocation = dataList.size();
                        curTitle1 = item.eventName;
                        curTitle2 = item.roundName;
                    }
                }
                dataList.add(item);
            }
        }
        // Shifts curLocation past the placeholder inserted next. For example, a flagged match at
        // index 7 becomes row 8.
        if (CommonUtils.ListNotNull(dataList)) {
            if (curLocation == 0) {
                curTitle1 = dataList.get(0).eventName;
                curTitle2 = dataList.get(0).roundName;
            }
            curLocation++;
            dataList.add(0, null);/*顶部空白view*/
        }
        /*滑动取消滚动置顶标签*/
        recyclerView.clearOnScrollListeners();
        // The go-to-current button stays hidden until a later scroll jump re-adds the visibility
        // listener through setOnScrollListener.
        goCurrent_IM.setVisibility(View.GONE);
        matchAdapter.notifyDataSetChanged();
        changeRound();
    }

    /**
     * After a fetch (loadType 1) it returns to the current match, by delayed layout when
     * refreshing and directly otherwise. Any other mode scrolls to the first row of the selected
     * stage and round. It does nothing when firstSelectKey is not in dataMap.
     */
    private void changeRound() {
        LinkedHashMap<String, List<DataMatchBean>> map = dataMap.get(firstSelectKey);
        if (map == null) return;
        if (loadType == 1) {
            //刷新和滚动到当前位置
            if (isRefresh) refreshToPosition();
            else goCurrent_IM();
        } else {
            setTopTipString();
            int position = indexMap.get(firstSelectKey + "-" + roundSelectkey);
            // indexMap holds indexes from before the placeholder, so a group at index 4 is
            // scrolled to row 5, while 0 stays 0 and keeps the blank header in view.
            position = position == 0 ? position : position + 1;
            scrollToPosition(position);
        }
    }

    /**
     * 位置索引
     */
    Map<String, Integer> indexMap = new HashMap<>();

    /**
     * Initial picker selection: slot 0 is the stage index and slot 1 the round index; genData and
     * showPick only ever set slot 2 to 0.
     */
    int[] selectIndex = new int[]{0, 0, 0};

    /**
     * After 150 ms the label is taken from the first visible row, skipping the null placeholder.
     */
    private void setPositionToTitle() {
        BaseApp.postDelayed(new Runnable() {
            @Override
            public void run() {
                int firstVisible = linearLayoutManager.findFirstVisibleItemPosition();
                if (dataList.get(firstVisible) != null) {
                    firstSelectKey = dataList.get(firstVisible).eventName;
                    roundSelectkey = dataList.get(firstVisible).roundName;
                    setTopTipString();
                }
            }
        }, 150);
    }

    private void preGame() {
        // loadType 2 blocks the scroll-driven label update until scrollToPosition resets it to 0.
        loadType = 2;
        getProOrNextKey(false);
        changeRound();
    }

    private void nextGame() {
        loadType = 2;
        getProOrNextKey(true);
        changeRound();
    }

    /**
     * 获取当前索引的前/后下一轮
     */
    private String getProOrNextKey(boolean isNext) {
        // Steps roundSelectkey to the neighbouring round within the current stage and crosses to
        // another stage at either end. When roundSelectkey is not among the keys, nothing changes.
        LinkedHashMap<String, List<DataMatchBean>> map = dataMap.get(firstSelectKey);
        if (map == null) return null;
        List<String> keysList = new ArrayList<>(map.keySet());
        for (int i = 0; i < keysList.size(); i++) {
            if (roundSelectkey.equals(keysList.get(i))) {
                if (isNext) {
                    if (i < keysList.size() - 1) {
                        roundSelectkey = keysList.get(i + 1);
                        selectIndex[1] = i + 1;
                    } else {
                        getProOrNextKey2(isNext);
                    }
                } else {
                    if (i > 0) {
                        roundSelectkey = keysList.get(i - 1);
                        selectIndex[1] = i - 1;
                    } else {
                        getProOrNextKey2(isNext);
                    }
                }
                break;
            }
        }
        return null;
    }

    /**
     * 获取前/后一阶段
     *
     * @param isNext
     */
    private void getProOrNextKey2(boolean isNext) {
        // Next moves to the first round of the following stage, and previous to the last round of
        // the preceding one. For example, with stages A(R1, R2) and B(R1), going previous from
        // B-R1 gives A-R2 and selectIndex {0, 1}. At the outermost stage the keys stay as they
        // are.
        List<String> keysList = new ArrayList<>(dataMap.keySet());
        for (int i = 0; i < keysList.size(); i++) {
            if (firstSelectKey.equals(keysList.get(i))) {
                if (isNext) {
                    if (i < keysList.size() - 1) {
                        firstSelectKey = keysList.get(i + 1);
                        LinkedHashMap<String, List<DataMatchBean>> map = dataMap.get(firstSelectKey);
                        roundSelectkey = new ArrayList<String>(map.keySet()).get(0);
                        selectIndex[0] = i + 1;
                        selectIndex[1] = 0;
                    }
                } else {
                    if (i > 0) {
                        firstSelectKey = keysList.get(i - 1);
                        LinkedHashMap<String, List<DataMatchBean>> map = dataMap.get(firstSelectKey);
                        List<String> strings = new ArrayList<String>(map.keySet());
                        roundSelectkey = strings.get(strings.size() - 1);
                        selectIndex[0] = i - 1;
                        selectIndex[1] = strings.size() - 1;
                    }
                }
                break;
            }

        }
    }

    /**
     * The season comes from the host activity, which must be an EventDetailActivity. loadType 1
     * tells changeRound, once genData has run, to jump to the current match.
     */
    private void getData(boolean isRefresh) {
        String url = "";
        if ("1".equals(sportId)) {
            url = AppService.URL_FOOTBALL_MATCH;
        } else if ("2".equals(sportId)) {
            url = AppService.URL_BASKETBALL_MATCH;
        } else {
            mLoadingLayout.showError();
            return;
        }
        loadType = 1;
        HashMap<String, String> param = new HashMap<>();
        param.put("event_id", eventId);
        param.put("season_ids", ((EventDetailActivity) getActivity()).getYear());
        // A pull-to-refresh keeps its header instead of the full-screen loading view.
        if (!isRefresh) mLoadingLayout.showLoading();
        AppService.Instance().commonGetRequest(url, param, new AppService.CommonCallback() {
            @Override
            public void onUiFailure(int errorCode, String msg) {
                loadDone(isRefresh);
                if (mLoadingLayout != null) {
                    // When an earlier response is still held, the old list stays on screen and
                    // only a toast reports the error.
                    if (CommonUtils.ListNotNull(EventMatchFragment.this.listBeans)) {
                        toast(msg);
                    } else {
                        mLoadingLayout.showError();
                    }
                }
                loadType = 0;
            }

            @Override
            public void onUiSuccess(Object obj) {
                if (obj != null) {
                    mLoadingLayout.showContent();
                    loadDone(isRefresh);
                    // The adapter's list is emptied before parsing; listBeans keeps the newest
                    // response for the failure branch.
                    dataList.clear();
                    listBeans = HandlerJsonUtils.handlerArray(obj.toString(), DataMatchListBean.class);
                    if (CommonUtils.ListNotNull(listBeans)) {
                        genData(listBeans);
                    } else {
                        mLoadingLayout.showEmpty();
                        loadType = 0;
                    }
                }
            }
        });
    }

    /**
     * 显示选择框
     */
    private void showPick() {
        // Builds the stage list and per-stage round lists, preselects the current keys, and on
        // confirm applies the chosen indexes with loadType 2. Round lists are passed as null when
        // every round label is empty, so the picker offers stages only.
        if (dataMap.isEmpty() || totalRoundSize <= 1) {
            LogUtils.e("没有获取到分组信息");
            return;
        }
        //阶段分组
        List<String> stageNames = new ArrayList<>(dataMap.keySet());
        //赛程分组
        List<ArrayList<String>> roundNamesByStage = new ArrayList<>();
        //判断赛程分组是否有效
        boolean isRoundValid = false;// 用于判断数据有效性 不生效时（都为空字符串），不显示赛程
        for (String key : dataMap.keySet()) {
            LinkedHashMap<String, List<DataMatchBean>> map = dataMap.get(key);
            if (map != null && map.size() > 0) {
                ArrayList<String> list = new ArrayList<String>(map.keySet());
                if (!isRoundValid) {
                    for (String s : list) {
                        if (!TextUtils.isEmpty(s)) {
                            isRoundValid = true;
                            break;
                        }
                    }
                }
                roundNamesByStage.add(list);
            } else {
                roundNamesByStage.add(new ArrayList<String>());
            }
        }
        selectIndex = new int[]{0, 0, 0};
        // An unknown key gives indexOf -1, which falls back to index 0.
        int itemIndex = new ArrayList<>(dataMap.keySet()).indexOf(firstSelectKey);
        selectIndex[0] = (itemIndex >= 0 ? itemIndex : 0);
        if (!CommonUtils.isListEmpty(roundNamesByStage.get(selectIndex[0]))) {
            itemIndex = roundNamesByStage.get(selectIndex[0]).indexOf(roundSelectkey);
            selectIndex[1] = (itemIndex >= 0 ? itemIndex : 0);
        }
        List<ArrayList<String>> listRound = isRoundValid ? roundNamesByStage : null;
        pickDateUtil = new PickString3ListUtil((RRActivity) getActivity(), stageNames, listRound, null, selectIndex, indexs -> {
            pickDateUtil.close();
            if (indexs != null && indexs.length != 0) {
                loadType = 2;
                selectIndex = indexs;
                firstSelectKey = stageNames.get(indexs[0]);
                // Without round lists the round key is left as it was.
                if (listRound != null) {
                    roundSelectkey = listRound.get(indexs[0]).get(indexs[1]);
                }
                changeRound();
            }
        });
        // The arrow is flipped to point up while the picker is open and is passed to the picker.
        pickDateUtil.setArrowIv(ivArrow);
        ivArrow.setImageResource(R.drawable.ic_data_arrow_up_grey);
        pickDateUtil.showPick();
    }

    /**
     * Ends whichever gesture started the load, and turns off load more each time it runs.
     */
    private void loadDone(boolean isRefresh) {
        if (refreshLayout != null) {
            openRefresh(refreshLayout, mLoadingLayout);
            refreshLayout.setEnableLoadMore(false);
            if (isRefresh) {
                refreshLayout.finishRefresh();
                refreshLayout.resetNoMoreData();
            } else
                refreshLayout.finishLoadMore();
        }
    }

    /**
     * 以下为滚动,定位,切换处理---------------------------------------------------------
     */
    //加载类型： 0无 1加载数据 2定位切换 3回到当前轮次
    int loadType = 0;
    /**
     * Shared by the scroll callbacks to read visible positions.
     */
    LinearLayoutManager linearLayoutManager;
    /**
     * Set to null by setInit, so the next failure shows the error screen instead of a toast.
     */
    List<DataMatchListBean> listBeans;

    /**
     * On refresh, the scroll to curLocation waits 800 ms.
     */
    private void scrollPosition(boolean isRefresh) {
        if (!isRefresh) {
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(curLocation, 0);
        } else {
            BaseApp.postDelayed(() -> {
                ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(curLocation, 0);
            }, 800);
        }
    }

    /**
     * Replaces all scroll listeners with one that shows goCurrent_IM only while the curLocation
     * row is outside the fully visible range.
     */
    private void setOnScrollListener() {
        recyclerView.clearOnScrollListeners();
        recyclerView.addOnScrollListener(
                new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        int firstFullyVisible = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                        int lastFullyVisible = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                        int targetPosition = curLocation;
                        boolean showGoCurrent = false;
                        // The button stays hidden while curLocation lies between firstFullyVisible and lastFullyVisible + 1.
                        // For example, with firstFullyVisible = 5 and lastFullyVisible = 9, a target of 10 hides it and a
                        // target of 11 shows it.
                        if (firstFullyVisible < targetPosition + 1 && targetPosition - 1 <= lastFullyVisible) {
                            showGoCurrent = false;
                        } else {
                            showGoCurrent = true;
                        }
                        if (showGoCurrent) {
                            Log.d("setOnScrollListener", "VISIBLE:" + goCurrent_IM.getVisibility() + " p0:" + firstFullyVisible + " p1:" + lastFullyVisible + " targetPosition:" + targetPosition);
                            // The visibility change is posted and only applied when it differs
                            // from the current state.
                            BaseApp.post(() -> {
                                if (goCurrent_IM.getVisibility() != View.VISIBLE) {
                                    goCurrent_IM.setVisibility(View.VISIBLE);
                                }
                            });
                        } else {
                            Log.d("setOnScrollListener", "GONE:" + goCurrent_IM.getVisibility() + " p0:" + firstFullyVisible + " p1:" + lastFullyVisible + " targetPosition:" + targetPosition);
                            BaseApp.post(() -> {
                                if (goCurrent_IM.getVisibility() != View.GONE) {
                                    goCurrent_IM.setVisibility(View.GONE);
                                }
                            });
                        }
                    }
                });
    }

    /**
     * The selection returns to the current match. The scroll waits for the recycler's next layout,
     * which follows notifyDataSetChanged, plus 300 ms, so the new rows exist first. The listener
     * removes itself so it fires once, and loadType 2 holds off label updates until it resets to
     * 0.
     */
    void refreshToPosition() {
        loadType = 2;
        isRefresh = false;
        firstSelectKey = curTitle1;
        roundSelectkey = curTitle2;
        recyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                recyclerView.removeOnLayoutChangeListener(this);
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(curLocation, 0);
                        loadType = 0;
                        setOnScrollListener();
                    }
                }, 300);
            }
        });
        setTopTipString();
    }

    /**
     * Unlike mode 2, loadType 3 still lets onScrollChange update the label during the jump.
     */
    @OnClick(R.id.goCurrent_IM)
    void goCurrent_IM() {
        loadType = 3;
        firstSelectKey = curTitle1;
        roundSelectkey = curTitle2;
        scrollToPosition(curLocation);
        setTopTipString();
    }

    /**
     * 查找至指定位置
     *
     * @param position
     */
    void scrollToPosition(final int position) {
        // Posted so the jump runs after pending layout; stopScroll cancels a fling that would
        // carry the list past the target. Ten ms later the mode returns to 0 and the button
        // listener is re-added.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                recyclerView.stopScroll();
                ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadType = 0;
                        setOnScrollListener();
                    }
                }, 10);
            }
        });
    }

    /**
     * Clearing the keys lets genData choose the selection from the server flags.
     */
    @Override
    protected void loadData() {
        firstSelectKey = null;
        roundSelectkey = null;
        selectIndex[0] = 0;
        selectIndex[1] = 0;
        mLoadingLayout.showLoading();
        getData(false);
    }

    @Override
    public int getViewId() {
        return R.layout.fragment_match;
    }

    /**
     * The change listener updates the label from the first visible row, only in modes 0 and 3, and
     * only when the stage or round differs. It needs both keys to be non-null.
     */
    private void initRecyclerView() {
        matchAdapter = new FootballMatchAdapter(requireContext(), dataList, sportId);
        linearLayoutManager = new LinearLayoutManager(requireContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(matchAdapter);
        recyclerView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Log.d("setOnScrollListener", "setOnScrollChangeListener loadType:" + loadType);
                if (loadType == 0 || loadType == 3) {
                    int firstVisible = linearLayoutManager.findFirstVisibleItemPosition();
                    if (dataList.get(firstVisible) != null) {
                        String eventName = dataList.get(firstVisible).eventName;
                        String roundName = dataList.get(firstVisible).roundName;
                        if (!(firstSelectKey.equals(eventName) && roundSelectkey.equals(roundName))) {
                            firstSelectKey = eventName;
                            roundSelectkey = roundName;
                            setTopTipString();
                        }
                    }
                }
            }
        });
    }

    /**
     * Joins stage and round as "stage-round". When a round is present, the stage is measured at
     * 12dp text and shortened one character at a time, re-measured with "..." appended, until it
     * fits 200dp. A stage without a round is never shortened.
     */
    public static String getTitleTipString(String stageName, String roundName) {
        StringBuilder sb = new StringBuilder();
        //处理一级转二级过长省略
        if (!TextUtils.isEmpty(stageName)) {
            String stageText = stageName;
            if (!TextUtils.isEmpty(roundName)) {
                boolean less = false;
                int maxWidth = UIUtils.dip2px(200);/*预设最大宽度*/
                Rect bounds = new Rect();
                TextView textView = new TextView(BaseApp.getContext());
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                Paint paint = textView.getPaint();
                paint.getTextBounds(stageText, 0, stageText.length(), bounds);
                int width = bounds.width();
                while (width > maxWidth) {
                    stageText = stageText.substring(0, stageText.length() - 1);
                    paint.getTextBounds(stageText + "...", 0, (stageText + "...").length(), bounds);
                    width = bounds.width();
                    less = true;
                }
                if (less) {
                    stageText = stageText + "...";
                }
            }
            sb.append(stageText);
        }
        if (!TextUtils.isEmpty(stageName) && !TextUtils.isEmpty(roundName)) {
            sb.append("-");
        }
        if (!TextUtils.isEmpty(roundName)) {
            sb.append(roundName);
        }
        return sb.toString();
    }

    /**
     * The arrows use INVISIBLE so the layout keeps their space. Previous hides at the first round
     * of the first stage, next at the last round of the last stage.
     */
    void setTopTipString() {
        String roundSelectkeyDisplay = getTitleTipString(firstSelectKey, roundSelectkey);
        tvTopTips.setText(roundSelectkeyDisplay);
        List<String> keysList = new ArrayList<String>(dataMap.keySet());
        List<String> roundNames = new ArrayList<String>(dataMap.get(firstSelectKey).keySet());
        if (keysList.get(0).equals(firstSelectKey) && roundNames.get(0).equals(roundSelectkey)) {
            ivPreGame.setVisibility(View.INVISIBLE);
        } else {
            ivPreGame.setVisibility(View.VISIBLE);
        }
        if (keysList.get(keysList.size() - 1).equals(firstSelectKey) && roundNames.get(roundNames.size() - 1).equals(roundSelectkey)) {
            ivNextGame.setVisibility(View.INVISIBLE);
        } else {
            ivNextGame.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 滚动控制通信
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMatchsScroll(MatchsRoundEvent event) {
        // Event type 0 opens the picker, 1 steps back, and any other value steps forward.
        if (event != null) {
            if (event.type == 0) {
                showPick();
            } else if (event.type == 1) {
                preGame();
            } else {
                nextGame();
            }
        }
    }

    /**
     * Clears listBeans so the following load is treated as having no earlier data.
     */
    @Override
    public PageBaseFragment setInit(boolean init) {
        if (mLoadingLayout != null) mLoadingLayout.showLoading();
        listBeans = null;
        return super.setInit(init);
    }

    /**
     * The stored picker and its selection are dropped only when a picker exists and isInit is set.
     */
    @Override
    public void setInitData() {
        if (pickDateUtil != null && isInit) {
            selectIndex = new int[]{0, 0, 0};
            pickDateUtil = null;
        }
        super.setInitData();
    }
}
