/*
 * Shows per-company data for one match, where each company entry holds a first record and a
 * time-node record, each with home score, away score and handicap. refresh() requests the handicap
 * endpoint with the match, sport, type, time_node and if_half parameters. setData() then turns the
 * reply into one flat list of rows: an optional statistics block, a title row, one row per company
 * and a blank row. The adapter picks a view holder for each row. EventBus pushes patch single
 * entries through responseMap and redraw after a one-second debounce. The filter picker and
 * setFilter() change the query and fetch again.
 */
package live.renren.top.app.live;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.BaseApp;
import live.renren.top.app.Config;
import live.renren.top.app.base.PageBaseFragment;
import live.renren.top.app.base.RRActivity;
import live.renren.top.app.commonData.BlankItemViewHolder;
import live.renren.top.app.commonData.CommData;
import live.renren.top.app.commonData.CommNoDataViewHolder;
import live.renren.top.app.commonData.CommRecyclerViewAdapter;
import live.renren.top.app.live.ViewHolder.ExponentItemViewHolder;
import live.renren.top.app.live.ViewHolder.ExponentTitleViewHolder;
import live.renren.top.app.matchs.matchdetail.MatchDetailActivity;
import live.renren.top.kit.bean.BlankItemData;
import live.renren.top.kit.bean.BottomData;
import live.renren.top.kit.bean.ExponentData;
import live.renren.top.kit.bean.ExponentItemData;
import live.renren.top.kit.bean.ExponentTitleData;
import live.renren.top.kit.interfaces.SucceedCallBackListener;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.utils.NumberUtils;
import live.renren.top.kit.utils.PickString3ListUtil;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.MySmartRefreshLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The host must pass "index", "match_id" and "sport_id" in the arguments before afterViews() runs.
 * list is the single row list that the adapter reads.
 */
public class LiveExponentListFragment extends PageBaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    MySmartRefreshLayout refreshLayout;
    @BindView(R.id.loading)
    LoadingLayout mLoadingLayout;
    private CommRecyclerViewAdapter adapter;
    /**
     * Flat rows for the adapter. setData() and setMatchId() clear it and rebuild it in place, and
     * the adapter was given this same instance. Replacing the reference would leave the adapter
     * showing the old rows.
     */
    private List<CommData> list = new ArrayList<>();
    /**
     * Used for averages and for trimming long decimals. afterViews() switches it to HALF_UP
     * rounding.
     */
    DecimalFormat df = NumberUtils.getDecimalFormat(NumberUtils.DF_2);
    /**
     * 1 turns on the max/min/average block and the second item layout. afterViews() sets it only
     * when index is 1 and sport_id is "1" or "2".
     */
    int style = 0;
    int time_node = 3;//3 即时，2 赛前
    private int index;
    private String sportId;
    private String matchId;
    /**
     * False until the first successful reply, which may trigger a single automatic retry with
     * time_node 2.
     */
    private boolean isFirst = false;
    /**
     * Selected position in filterList. 0 goes with time_node 3 and 1 goes with time_node 2. It is
     * copied onto every row so the title can show the current choice.
     */
    int filterIndex = 0;
    /**
     * Last list passed to setData(). The debounced redraw renders it again after EventBus patches.
     */
    List<ExponentData> responseList = new ArrayList<>();
    /**
     * Company id to entry, pointing at the same objects that sit in list. Patching a value here
     * changes the row shown on the next setData().
     */
    Map<Integer, ExponentData> responseMap = new HashMap<>();


    /**
     * Static picker options, resolved once when the class loads. Their order must match
     * filterIndex: 0 is the immediate choice, 1 is the pre-match one.
     */
    public static ArrayList<String> filterList = new ArrayList<String>() {
        {
            add(UIUtils.getString(R.string.immediately));
            add(UIUtils.getString(R.string.before_match));
        }
    };
    PickString3ListUtil pickMonthUtil;
    /**
     * Sent unchanged as "if_half" in both the request and the detail page parameters. Only
     * setFilter() changes it.
     */
    int if_half = 0;

    /**
     * Returns true as soon as any entry has time-node data. A null or empty list returns false,
     * and so does a list where every entry lacks that record. On the first load, false makes the
     * fragment retry with time_node 2.
     */
    private boolean isCheckData(List<ExponentData> response) {
        if (response != null) {
            for (ExponentData bean : response) {
                if (bean.getTime_node_data() != null) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Ends the refresh-layout animation that matches the request that just finished. A pull
     * refresh also clears any earlier no-more-data flag. Load more is switched off both before and
     * after, so this list never pages.
     */
    private void loadDone(boolean isRefresh) {
        if (refreshLayout != null) {
            openRefresh(refreshLayout, mLoadingLayout);
            refreshLayout.setEnableOverScrollDrag(true);
            refreshLayout.setEnableLoadMore(false);
            if (isRefresh) {
                refreshLayout.finishRefresh();
                refreshLayout.resetNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
            refreshLayout.setEnableLoadMore(false);
        }
    }

    /**
     * Rebuilds every row from response and redraws. It returns early when the fragment is not
     * attached, because the network callback and the delayed redraw can arrive late and
     * getString() needs an attached fragment.
     */
    private void setData(List<ExponentData> response) {
        if (!isAdded() || isDetached()) {
            return;
        }

        // The reference is kept, not copied, so later EventBus patches through responseMap reach
        // these same objects.
        responseList = response;
        responseMap.clear();
        list.clear();
        if (CommonUtils.ListNotNull(responseList)) {
            // In style 1 the statistics block comes first. It has its own title with filterIndex
            // -1, then the max, min and average rows and a BottomData row. After that come the
            // regular title and the company rows.
            if (style == 1) {
                ExponentTitleData exponentTitleData = new ExponentTitleData();
                exponentTitleData.sportId = "" + sportId;
                exponentTitleData.index = index;
                exponentTitleData.style = style;
                exponentTitleData.filterIndex = -1;
                list.add(exponentTitleData);
                list.addAll(getDataStatistics(responseList));
            }


            //头部
            ExponentTitleData exponentTitleData = new ExponentTitleData();
            exponentTitleData.sportId = sportId;
            exponentTitleData.index = index;
            exponentTitleData.style = style;
            exponentTitleData.filterIndex = filterIndex;


            list.add(exponentTitleData);
            //内容
            for (int i = 0; i < responseList.size(); i++) {
                ExponentData bean = responseList.get(i);
                // If two entries share a company id, the later one wins in the map, but both still
                // appear in the list.
                responseMap.put(bean.getCompany_id(), bean);
                bean.setIndex(index);
                bean.style = style;
                bean.setSportId(sportId);
                bean.setFilterIndex(filterIndex);
                // Rows alternate backgrounds by position in the reply: index 0, 2, 4 get
                // color_bg_3 and index 1, 3 get color_page_bg.
                if (i % 2 == 0) {
                    bean.setBackgroundColor(UIUtils.getColor(R.color.color_bg_3));
                } else {
                    bean.setBackgroundColor(UIUtils.getColor(R.color.color_page_bg));
                }
            }
            list.addAll(responseList);
            list.add(new BlankItemData(10));

        } else {
            // An empty reply leaves list empty after the clear above, and the loading layout below
            // shows the empty text.
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
        //刷新数据
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        // Decided from the raw reply rather than from list, because list always gains title and
        // blank rows when the reply has content.
        boolean hasActualContent = CommonUtils.ListNotNull(response);
        refreshLayout.setDataContent(hasActualContent);

        if (hasActualContent) {
            mLoadingLayout.showContent();
        } else {
            mLoadingLayout.setEmptyText(getString(R.string.no_content));
            mLoadingLayout.showEmpty();
        }
    }

    @Override
    protected void afterViews() {
        // isReload is a base-class flag. When the bundle is missing, the method returns before the
        // adapter and listeners are created.
        isReload = true;
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        df.setRoundingMode(RoundingMode.HALF_UP);
        index = bundle.getInt("index");
        matchId = bundle.getString("match_id");
        sportId = bundle.getString("sport_id");
        // sport_id must be present in the arguments, because equals is called on it directly.
        if (sportId.equals("1") && index == 1) {
            style = 1;
        } else if (sportId.equals("2") && index == 1) {
            style = 1;
        }


        if (refreshLayout != null) {
            refreshLayout.setDataContent(false);
        }


        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new CommRecyclerViewAdapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


                // View types map to holders as follows: 80 is the title, 100 is a company or
                // statistics row, 99 is the blank spacer and 90 is a gray line. Any other type
                // falls through to null.
                switch (viewType) {
                    case 80:
                        //头部
                        return new ExponentTitleViewHolder(LiveExponentListFragment.this.getContext(), this, LayoutInflater.from(LiveExponentListFragment.this.getContext()).inflate(R.layout.exponent_title_item_1, parent, false));
                    case 100:
                        View itemView = null;
                        // Reads style at the time the holder is created, so style must already be
                        // set before the first layout pass.
                        if (LiveExponentListFragment.this.style == 1) {
                            itemView = LayoutInflater.from(LiveExponentListFragment.this.getContext()).inflate(R.layout.exponent_item_2, parent, false);
                        } else {
                            itemView = LayoutInflater.from(LiveExponentListFragment.this.getContext()).inflate(R.layout.exponent_item_1, parent, false);
                        }

                        return new ExponentItemViewHolder(LiveExponentListFragment.this.getContext(), this, itemView);
                    case 99:
                        return new BlankItemViewHolder(LiveExponentListFragment.this.getContext(), this, LayoutInflater.from(LiveExponentListFragment.this.getContext()).inflate(R.layout.item_blank, parent, false));
                    case 90:
                        return new CommNoDataViewHolder(LiveExponentListFragment.this.getContext(), this, LayoutInflater.from(LiveExponentListFragment.this.getContext()).inflate(R.layout.exponent_gray_line, parent, false));

                    default:
                        break;
                }
                return null;
            }
        };
        adapter.setData(list);
        recyclerView.setAdapter(adapter);

        // Retry from the error view shows the spinner and fetches again without the pull-refresh
        // animation.
        mLoadingLayout.setRetryListener(v -> {
            mLoadingLayout.showLoading();
            refresh(false);
        });

        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener((RefreshLayout refreshLayout) -> refresh(true));

        try {
            // Failures here are only logged, so the list still works if the background cannot be
            // applied.
            mLoadingLayout.setAllBackground(R.color.color_pop_bg);
        } catch (Exception e) {
            Log.e("liveRanking", "e " + e.toString());
        }

        // One listener covers all three filter buttons in the title rows. Any of them opens the
        // same single-column picker, starting at the current filterIndex.
        adapter.setOnItemListClickListener(new Integer[]{R.id.filter_LL,R.id.filter2_LL,R.id.filter3_LL}, new CommRecyclerViewAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position, CommData data) {


                pickMonthUtil = new PickString3ListUtil((RRActivity) getActivity(), filterList, null, null, new int[]{filterIndex,0,0}, new SucceedCallBackListener<int[]>() {
                    @Override
                    public void succeedCallBack(@Nullable int[] success) {
                        // The chosen index is stored before the refetch so the new title rows show
                        // it. For example, picking 1 sets time_node to 2 and fetches again.
                        pickMonthUtil.close();
                        filterIndex = success[0];
                        if (success[0] == 0) {
                            time_node = 3;
                        } else {
                            time_node = 2;
                        }
                        refresh(false);
                    }
                });
                pickMonthUtil.showPick();
            }
        });


        adapter.setOnItemClickListener(R.id.itemView, new CommRecyclerViewAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position, CommData data) {


                // Statistics rows are ExponentData with type 1. They have no detail page, so
                // tapping them does nothing.
                ExponentData bean = (ExponentData) data;

                if (bean.type == 1) {
                    //统计
                    return;
                }
                HashMap map = new HashMap<>();
                // The event title comes from whichever host activity is present. If neither host
                // type matches, or its data is null, "event_name" is left out of the map.
                if (getActivity() instanceof LivePlayActivity) {
                    LivePlayActivity livePlayActivity = (LivePlayActivity) getActivity();

                    if (livePlayActivity.liveData != null) {
                        if (livePlayActivity.liveData.getMatch_info() != null) {
                            map.put("event_name", ESportsExponentDetailActivity.getEventTitle(livePlayActivity.liveData.getMatch_info().getHome_name(), livePlayActivity.liveData.getMatch_info().getAway_name()));
                        }
                    }

                }
                if (getActivity() instanceof MatchDetailActivity) {
                    MatchDetailActivity matchDetailActivity = (MatchDetailActivity) getActivity();

                    if (matchDetailActivity.data != null) {
                        map.put("event_name",
                                ESportsExponentDetailActivity.getEventTitle(matchDetailActivity.data.getHome_name(), matchDetailActivity.data.getAway_name()));
                    }

                }


                map.put("sport_id", sportId);
                map.put("match_id", matchId);
                map.put("index", index + "");
                // Match type 1 identifies the row by company id, and type 3 identifies it by
                // position. Without the statistics block the title sits at position 0, so the
                // first company row sends position "0". Other types send neither key.
                if (CommonUtils.getMatchType(sportId) == 1) {
                    map.put("id", "" + bean.getCompany_id());
                } else if (CommonUtils.getMatchType(sportId) == 3) {
                    map.put("position", "" + (position - 1));
                }
                map.put("time_node", time_node + "");
                map.put("if_half", if_half+"");
                // Passes the current time_node and if_half along, so the detail page opens with
                // the same filter.
                startClass(getString(R.string.ESportsExponentDetailActivity), map);
            }
        });
    }

    /**
     * @param max    1 求最大值  2最小值
     */
    String compareNum(int max, String first, String second) {
        // Returns first when second is empty, so a missing field never replaces the running value.
        // A non-numeric string makes Float.valueOf throw NumberFormatException. A max other than 1
        // or 2 also returns first. Example: compareNum(1, "-999", "1.85") returns "1.85", and
        // compareNum(2, "999", "1.85") also returns "1.85".
        if (TextUtils.isEmpty(second)) {
            return first;
        }
        float firstValue = Float.valueOf(first);
        float secondValue = Float.valueOf(second);
        if (max == 1) {
            if (firstValue < secondValue) {
                return second;
            }
        } else if (max == 2) {

            if (firstValue > secondValue) {
                return second;
            }
        }

        return first;
    }

    /**
     * EventBus delivers on the main thread. An update is applied only when its sport id, match id
     * and stype (compared with index) all match this fragment, and only to a company already in
     * responseMap. Unknown companies are ignored until the next full fetch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void exponentChange(ExponentItemData data) {
        if (!CommonUtils.StringNotNull(data.getSport_id(),
                data.getMatch_id())) {
            return;
        }
        if (!data.getSport_id().equals(sportId)) {
            return;
        }
        if (!data.getMatch_id().equals(matchId)) {
            return;
        }
        if (data.getStype() != index) {
            return;
        }
        ExponentData info = responseMap.get(data.getCompany_id());
        if (info != null) {
            // Type 1 replaces the first record and type 2 replaces the time-node record. Any other
            // type changes nothing, but it still reschedules the redraw.
            if (data.getType() == 1) {
                info.setFirst_data(data);
            } else if (data.getType() == 2) {
                info.setTime_node_data(data);
            }
            if (refreshDataRunnable != null) {
                // Debounce: each update cancels the pending redraw and posts a new one. A burst of
                // updates therefore rebuilds the list once, one second after the last update.
                BaseApp.getMainHandler().removeCallbacks(refreshDataRunnable);
                BaseApp.getMainHandler().postDelayed(refreshDataRunnable, 1000);
            }
        }
    }

    /**
     * Redraws from the patched responseList without a network call.
     */
    Runnable refreshDataRunnable = new Runnable() {
        @Override
        public void run() {
            setData(responseList);
        }
    };

    /**
     * Rewrites any of the three fields that has more than two decimals through df. For example,
     * "1.875" becomes df's format of 1.875 under the rounding mode set in afterViews(). Fields
     * with two decimals or fewer keep their original text.
     */
    void formartExponentItemData(ExponentItemData bean) {

        if (hasThreeDecimals(bean.getHome_score())) {
            bean.setHome_score(df.format(Float.valueOf(bean.getHome_score())));
        }
        if (hasThreeDecimals(bean.getHandicap())) {
            bean.setHandicap(df.format(Float.valueOf(bean.getHandicap())));
        }
        if (hasThreeDecimals(bean.getAway_score())) {
            bean.setAway_score(df.format(Float.valueOf(bean.getAway_score())));
        }

    }


    List<CommData> formatData(List<ExponentData> oldList) {
        List<CommData> list = new ArrayList<>();
        return list;
    }

    /**
     * Builds three statistics rows (maximum, minimum, average) across all companies, each split
     * into first and time-node values, and then appends a BottomData row. Slots 0 to 2 of each
     * array cover the first record's home, away and handicap, and slots 3 to 5 cover the time-node
     * record.
     */
    List<CommData> getDataStatistics(List<ExponentData> response) {
        ExponentData max_data = new ExponentData();
        ExponentData min_data = new ExponentData();
        ExponentData avg_data = new ExponentData();

        max_data.type = 1;
        max_data.setFilterIndex(filterIndex);
        min_data.type = 1;
        min_data.setFilterIndex(filterIndex);
        avg_data.type = 1;
        avg_data.setFilterIndex(filterIndex);
        max_data.setCompany_name(UIUtils.getString(R.string.maximum));
        max_data.setBackgroundColor(UIUtils.getColor(R.color.color_bg_3));
        min_data.setCompany_name(UIUtils.getString(R.string.minimum));
        avg_data.setCompany_name(UIUtils.getString(R.string.average));
        avg_data.setBackgroundColor(UIUtils.getColor(R.color.color_bg_3));

        // Sentinels: any real value replaces them through compareNum. A slot that never sees a
        // value still equals its sentinel at the end and is shown as "".
        String max[] = new String[]{"-999", "-999", "-999", "-999", "-999", "-999"};
        String min[] = new String[]{"999", "999", "999", "999", "999", "999"};
        // Running sums kept as strings. Each field has its own count, so a missing field does not
        // pull the average down.
        String avg[] = new String[]{"0", "0", "0", "0", "0", "0"};

        boolean is_first_data_include = false;
        boolean is_time_data_include = false;
        //总数
        int first_home_count = 0;
        int first_away_count = 0;
        int first_handicap_count = 0;

        int time_home_count = 0;
        int time_away_count = 0;
        int time_handicap_count = 0;
        for (ExponentData exponentData : response) {


            ExponentItemData first_data = exponentData.getFirst_data();
            ExponentItemData time_data = exponentData.getTime_node_data();

            if (first_data != null) {
                //最大
                max[0] = compareNum(1, max[0], first_data.getHome_score());
                max[1] = compareNum(1, max[1], first_data.getAway_score());
                max[2] = compareNum(1, max[2], first_data.getHandicap());
                //最小
                min[0] = compareNum(2, min[0], first_data.getHome_score());
                min[1] = compareNum(2, min[1], first_data.getAway_score());
                min[2] =compareNum(2, min[2], first_data.getHandicap());
            }

            if (time_data != null) {
                //最大
                max[3] = compareNum(1, max[3], time_data.getHome_score());
                max[4] =  compareNum(1, max[4], time_data.getAway_score());
                max[5] =  compareNum(1, max[5], time_data.getHandicap());
                //最小
                min[3] =  compareNum(2, min[3], time_data.getHome_score());
                min[4] = compareNum(2, min[4], time_data.getAway_score());
                min[5] =  compareNum(2, min[5], time_data.getHandicap());
            }

            //平均
            if (first_data != null) {
                is_first_data_include = true;
                if (!TextUtils.isEmpty(first_data.getHome_score())) {
                    // The float sum is turned back into a string through concatenation. Example:
                    // starting from "0", home scores 1.8 and 2.0 leave "3.8" with first_home_count
                    // 2. The average is then df's format of 1.9.
                    avg[0] = +Float.valueOf(avg[0]) + Float.valueOf(first_data.getHome_score()) + "";
                    first_home_count++;
                }
                if (!TextUtils.isEmpty(first_data.getAway_score())) {
                    avg[1] = +Float.valueOf(avg[1]) + Float.valueOf(first_data.getAway_score()) + "";
                    first_away_count++;
                }
                if (!TextUtils.isEmpty(first_data.getHandicap())) {
                    avg[2] = +Float.valueOf(avg[2]) + Float.valueOf(first_data.getHandicap()) + "";

                    first_handicap_count++;
                }
            }
            if (time_data != null) {
                is_time_data_include = true;
                if (!TextUtils.isEmpty(time_data.getHome_score())) {
                    avg[3] = +Float.valueOf(avg[3]) + Float.valueOf(time_data.getHome_score()) + "";
                    time_home_count++;
                }
                if (!TextUtils.isEmpty(time_data.getAway_score())) {
                    avg[4] = +Float.valueOf(avg[4]) + Float.valueOf(time_data.getAway_score()) + "";
                    time_away_count++;
                }
                if (!TextUtils.isEmpty(time_data.getHandicap())) {
                    avg[5] = +Float.valueOf(avg[5]) + Float.valueOf(time_data.getHandicap()) + "";
                    time_handicap_count++;
                }
            }

        }
        //最大
        ExponentItemData maxFirstItem = new ExponentItemData();
        // The max and min rows always get item objects, even when no company has that record. In
        // that case their fields are empty strings.
        maxFirstItem.setHome_score(max[0].equals("-999")?"":"" + max[0]);
        maxFirstItem.setAway_score(max[1].equals("-999")?"":"" + max[1]);
        maxFirstItem.setHandicap(max[2].equals("-999")?"":"" + max[2]);

        max_data.setFirst_data(maxFirstItem);

        ExponentItemData maxTimeItem = new ExponentItemData();

        maxTimeItem.setHome_score(max[3].equals("-999")?"":"" + max[3]);
        maxTimeItem.setAway_score(max[4].equals("-999")?"":"" + max[4]);
        maxTimeItem.setHandicap(max[5].equals("-999")?"":"" + max[5]);

        max_data.setTime_node_data(maxTimeItem);
        //最小
        ExponentItemData minFirstItem = new ExponentItemData();

        minFirstItem.setHome_score(min[0].equals("999")?"":"" + min[0]);
        minFirstItem.setAway_score(min[1].equals("999")?"":""+min[1]);
        minFirstItem.setHandicap(min[2].equals("999")?"":"" + min[2]);

        min_data.setFirst_data(minFirstItem);


        ExponentItemData minTimeItem = new ExponentItemData();

        minTimeItem.setHome_score((min[3].equals("999")?"":"" + min[3]));
        minTimeItem.setAway_score(min[4].equals("999")?"":"" + min[4]);
        minTimeItem.setHandicap(min[5].equals("999")?"":"" + min[5]);

        min_data.setTime_node_data(minTimeItem);


        // Unlike max and min, the average row gets a null record when no company had that record
        // at all. When the record exists but one field is always empty, only that field is "".
        if (is_first_data_include) {
            //平均
            ExponentItemData avgFirstItem = new ExponentItemData();
            avgFirstItem.setHome_score(first_home_count == 0 ? "" : df.format(Float.valueOf(avg[0]) / first_home_count));
            avgFirstItem.setAway_score(first_away_count == 0 ? "" : df.format(Float.valueOf(avg[1]) / first_away_count));
            avgFirstItem.setHandicap(first_handicap_count == 0 ? "" : df.format(Float.valueOf(avg[2]) / first_handicap_count));
            avg_data.setFirst_data(avgFirstItem);
        } else {
            avg_data.setFirst_data(null);
        }

        if (is_time_data_include) {
            ExponentItemData time_data = new ExponentItemData();
            time_data.setHome_score(time_home_count == 0 ? "" : df.format(Float.valueOf(avg[3]) / time_home_count));
            time_data.setAway_score(time_away_count == 0 ? "" : df.format(Float.valueOf(avg[4]) / time_away_count));
            time_data.setHandicap(time_handicap_count == 0 ? "" : df.format(Float.valueOf(avg[5]) / time_handicap_count));
            avg_data.setTime_node_data(time_data);
        } else {
            avg_data.setTime_node_data(null);
        }


        List<CommData> list = new ArrayList<>();
        list.add(max_data);
        list.add(min_data);
        list.add(avg_data);
        // Only the three ExponentData rows get index, sport and style. The BottomData row is added
        // after this loop.
        for (CommData c : list) {
            ExponentData exponentData = (ExponentData) c;
            exponentData.setIndex(index);
            exponentData.setSportId(sportId);
            exponentData.style = style;
        }
        list.add(new BottomData());
        return list;
    }


    /**
     * 数据是否超过两位小数
     */
    boolean hasThreeDecimals(String number) {
        // Splits on a literal dot. The result is true only with exactly one dot and more than two
        // fraction digits: "1.875" is true, while "1.85" and "2" are false. A null argument
        // throws.
        String[] parts = number.split("\\.");

        return parts.length == 2 && parts[1].length() > 2;
    }

    @Override
    protected void loadData() {


        // The first load goes through the same path as a retry, with no pull-refresh animation.
        refresh(false);
    }

    @Override
    public void refresh(boolean isRefresh) {
        // The full-page spinner appears only when nothing is shown yet and the refresh layout is
        // not already animating. Otherwise the current rows stay visible during the fetch.
        if (list != null && list.size() == 0) {
            refreshLayout.resetNoMoreData();
            if (refreshLayout.getState() == RefreshState.Refreshing || refreshLayout.getState() == RefreshState.Loading) {
            } else {
                //只有列表为空时显示loading
                mLoadingLayout.showLoading();
                adapter.notifyDataSetChanged();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        }
        Map map = new HashMap<>();
        map.put("match_id", matchId);
        map.put("sport_id", sportId);
        // The request type is one more than the tab index, so index 0 asks for type "1".
        map.put("type", "" + (index+1));
        map.put("time_node", "" + time_node);
        map.put("if_half", if_half + "");
        AppService.Instance().commonGetRequest(Config.OPENIM_ZB + AppService.URL_MATCHS_HANDICAP, map, new AppService.CommonCallback() {
            @Override
            public void onUiFailure(int type, String desc) {
                loadDone(isRefresh);
                // With nothing on screen the failure replaces the page with the error view. With
                // rows already shown, it only raises a toast and keeps them.
                if (CommonUtils.isListEmpty(list)) {
                    if (mLoadingLayout != null) {
                        mLoadingLayout.setErrorText(type, desc);
                        mLoadingLayout.showError();
                    }
                } else {
                    toast(desc);
                }
            }

            @Override
            public void onUiSuccess(Object response) {
                // A null reply changes no rows and does not call loadDone().
                if (response != null) {

                    List<ExponentData> exponnetResponseData = (List) HandlerJsonUtils.handlerJson(response.toString(), ExponentData.class);
                    // Only on the first reply: if no company has time-node data, the fragment
                    // switches to the pre-match filter and fetches once more. The second reply is
                    // shown as it is, even if it is also empty.
                    if (isFirst == false) {
                        isFirst = true;
                        if (isCheckData(exponnetResponseData)) {
                            setData(exponnetResponseData);
                            loadDone(isRefresh);
                        } else {
                            //即时数据为空，改取赛前数据
                            filterIndex = 1;
                            time_node = 2;
                            refresh(isRefresh);
                        }
                    } else {
                        setData(exponnetResponseData);
                        loadDone(isRefresh);
                    }
                }
            }
        });
    }

    /**
     * The argument is stored as if_half, not as the tab index, and the data is fetched again
     * straight away.
     */
    public void setFilter(int index) {
        this.if_half = index;
        refresh(false);
    }

    @Override
    public int getViewId() {

        return R.layout.comm_list_layout;
    }

    /**
     * Ignores the call unless both ids are non-empty. Clearing list makes the next refresh() show
     * the full-page spinner. This method does not fetch by itself, so a refresh must follow.
     */
    public void setMatchId(String sportId, String matchId) {
        if (TextUtils.isEmpty(sportId)) {
            return;
        }
        if (TextUtils.isEmpty(matchId)) {
            return;
        }
        this.sportId = sportId;
        this.matchId = matchId;
        if (this.list != null) {
            list.clear();
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

    }

}
