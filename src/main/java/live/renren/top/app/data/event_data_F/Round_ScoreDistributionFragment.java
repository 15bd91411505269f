/*
 * Shows a competition's goal distribution per round as a histogram plus two tables, one by goals
 * per match and one by fifteen-minute period. getData fetches the sheet from AppService with type
 * "4" and roundType "1" and parses it into dataBean. updateInfo then copies the two lists into the
 * adapters' backing lists and calls initChartData. initChartData sums each column over all rounds
 * into bar heights and into the two bottom summary presenters. The histogram's switch button
 * picks, through switchChartButton, which chart, table and summary are visible. afterViews must
 * build the presenters and adapters before updateInfo runs, because updateInfo uses both.
 */
package live.renren.top.app.data.event_data_F;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.adapter.FootballDataRoundScoreDistributionNumberAdapter;
import live.renren.top.app.adapter.FootballDataRoundScoreDistributionPeriodAdapter;
import live.renren.top.app.base.PageBaseFragment;
import live.renren.top.app.data.EventDetailActivity;
import live.renren.top.app.present.EventDetailDataBottomPresenter;
import live.renren.top.app.present.EventDetailDataPeriodBottomPresenter;
import live.renren.top.app.utils.FootballDataTabsAdapterFactory;
import live.renren.top.kit.bean.FootballDataRoundNumberData;
import live.renren.top.kit.bean.FootballDataRoundPeriodData;
import live.renren.top.kit.bean.FootballDataRoundScoreDistribBean;
import live.renren.top.kit.bean.HistogramDataBean;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.widgets.HistogramView;
import live.renren.top.kit.widgets.LoadingLayout;
import live.wildfire.chat.kit.widget.shadowLayout.ShadowLayout;

public class Round_ScoreDistributionFragment extends PageBaseFragment implements FootballDataTabsFragmentInterface {


    @BindView(R.id.histogramView)
    HistogramView histogramView;
    @BindView(R.id.recyclerViewNumber)
    RecyclerView recyclerViewNumber;
    @BindView(R.id.recyclerViewPeriod)
    RecyclerView recyclerViewPeriod;
    @BindView(R.id.ctBottomNumber)
    FrameLayout ctBottomNumber;
    @BindView(R.id.ctBottomPeriod)
    ShadowLayout ctBottomPeriod;

    /**
     * Parsed server response; null until the first successful load, and may be set before the
     * views are bound.
     */
    private FootballDataRoundScoreDistribBean dataBean;

    @BindView(R.id.loading)
    LoadingLayout mLoadingLayout;
    private String eventId;
    /**
     * Bar heights for the goal-count chart, rebuilt on each initChartData; stays empty when the
     * response has no goal-count rows.
     */
    private List<HistogramDataBean> histogramNumberList;
    private List<HistogramDataBean> histogramPeriodList;
    /**
     * Tallest bar of each chart, passed with its list to setHeightList; neither is reset when a
     * later response has no rows of its kind.
     */
    private int numberMax;
    private int periodMax;
    /**
     * Backing lists shared with the two adapters, so they are cleared and refilled in place rather
     * than replaced.
     */
    private List<FootballDataRoundPeriodData> footballDataRoundPeriodDataList = new ArrayList<>();
    private List<FootballDataRoundNumberData> footballDataRoundNumberDataList = new ArrayList<>();
    private FootballDataRoundScoreDistributionNumberAdapter roundNumberAdapter;
    private FootballDataRoundScoreDistributionPeriodAdapter periodAdapter;
    private EventDetailDataBottomPresenter numberBottomPresenter;
    private EventDetailDataPeriodBottomPresenter periodBottomPresenter;

    String type = "4";
    /**
     * The side of the tables: "1" the rounds, "2" the teams (Team_ScoreDistributionFragment).
     */
    String roundType = "1";


    private void genTestData(FootballDataRoundScoreDistribBean beans) {
        if (beans.getNumList() == null || beans.getNumList().isEmpty()) {
            List<FootballDataRoundNumberData> list = new ArrayList<>();
            for (int i = 0; i < 40; i++) {
                FootballDataRoundNumberData data = new FootballDataRoundNumberData();
                data.setMatchNum(i + 4);
                data.setRound(String.valueOf(i));
                data.setZero((int) (i * 0.2f) + 1);
                data.setOne((int) (i * 0.4f) + 1);
                data.setTwo((int) (i * 0.8f) + 1);
                data.setThree((int) (i * 0.6f) + 1);
                data.setFour((int) (i * 0.1f) + 1);
                data.setFive(i);
                data.setSix((int) (i * 0.7f) + 1);
                data.setSeven(2);
                list.add(data);
            }
            beans.setNumList(list);
        }
        if (beans.getPeriodList() == null || beans.getPeriodList().isEmpty()) {
            List<FootballDataRoundPeriodData> list = new ArrayList<>();
            for (int i = 0; i < 40; i++) {
                FootballDataRoundPeriodData data = new FootballDataRoundPeriodData();
                data.setMatchNum(i + 4);
                data.setRound(String.valueOf(i));
                data.setP015((int) (i * 0.2f) + 1);
                data.setP1530((int) (i * 0.4f) + 1);
                data.setP3045((int) (i * 0.6f) + 1);
                data.setP4560((int) (i * 0.8f) + 1);
                data.setP6075(3);
                data.setP7590(i);
                list.add(data);
            }
            beans.setPeriodList(list);
        }
    }

    /**
     * The three values are stored under string keys; afterViews reads back only match_id, into
     * eventId.
     */
    public static Round_ScoreDistributionFragment getFragment(String match_id, int goalNumber, int goalPeriod) {

        Round_ScoreDistributionFragment fragment = new Round_ScoreDistributionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("match_id", match_id);
        bundle.putInt("goal_number", goalNumber);
        bundle.putInt("goal_period", goalPeriod);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initChartData() {
        { //  设置 时段数据
            // Sums each period column over all rounds, treating a null field as 0; e.g. two rounds
            // with P015 of 2 and 3 give a first bar of 5.
            histogramPeriodList = new ArrayList<>();
            int count15 = 0, count30 = 0, count45 = 0, countH60 = 0, countH90 = 0, countH90P = 0;
            int matchNum = 0;
            if (dataBean != null && dataBean.getPeriodList() != null && dataBean.getPeriodList().size() > 0) {
                for (int i = 0; i < dataBean.getPeriodList().size(); i++) {
                    FootballDataRoundPeriodData data = dataBean.getPeriodList().get(i);

                    matchNum += data.getMatchNum() != null ? data.getMatchNum().intValue() : 0;

                    count15 += data.getP015() != null ? data.getP015().intValue() : 0;
                    count30 += data.getP1530() != null ? data.getP1530().intValue() : 0;
                    count45 += data.getP3045() != null ? data.getP3045().intValue() : 0;
                    countH60 += data.getP4560() != null ? data.getP4560().intValue() : 0;
                    countH90 += data.getP6075() != null ? data.getP6075().intValue() : 0;
                    countH90P += data.getP7590() != null ? data.getP7590().intValue() : 0;

                }
                periodMax = max(count15, count30, count45, countH60, countH90, countH90P);
                histogramPeriodList.add(new HistogramDataBean(count15));
                histogramPeriodList.add(new HistogramDataBean(count30));
                histogramPeriodList.add(new HistogramDataBean(count45));
                histogramPeriodList.add(new HistogramDataBean(countH60));
                histogramPeriodList.add(new HistogramDataBean(countH90));
                histogramPeriodList.add(new HistogramDataBean(countH90P));
            }
            // Runs even with no period rows, so the summary then shows all zeros and matchNum 0.
            periodBottomPresenter.init(count15, count30, count45, countH60, countH90, countH90P, matchNum);
        }



        { //  设置 球进数数据
            histogramNumberList = new ArrayList<>();
            int goals0 = 0, goals1 = 0, goals2 = 0, goals3 = 0, goals4 = 0, goals5 = 0, goals6 = 0, goals7 = 0;
            int matchNum = 0;
            if (dataBean != null && dataBean.getNumList() != null && dataBean.getNumList().size() > 0) {
                for (int i = 0; i < dataBean.getNumList().size(); i++) {
                    FootballDataRoundNumberData data = dataBean.getNumList().get(i);

                    matchNum += data.getMatchNum() != null ? data.getMatchNum().intValue() : 0;

                    goals0 += data.getZero() != null ? data.getZero().intValue() : 0;
                    goals1 += data.getOne() != null ? data.getOne().intValue() : 0;
                    goals2 += data.getTwo() != null ? data.getTwo().intValue() : 0;
                    goals3 += data.getThree() != null ? data.getThree().intValue() : 0;
                    goals4 += data.getFour() != null ? data.getFour().intValue() : 0;
                    goals5 += data.getFive() != null ? data.getFive().intValue() : 0;
                    goals6 += data.getSix() != null ? data.getSix().intValue() : 0;
                    goals7 += data.getSeven() != null ? data.getSeven().intValue() : 0;
                }
                // Eight bars, goals0 to goals7, in that order. The histogram shows them in list order.
                numberMax = max(goals0, goals1, goals2, goals3, goals4, goals5, goals6, goals7);
                histogramNumberList.add(new HistogramDataBean(goals0));
                histogramNumberList.add(new HistogramDataBean(goals1));
                histogramNumberList.add(new HistogramDataBean(goals2));
                histogramNumberList.add(new HistogramDataBean(goals3));
                histogramNumberList.add(new HistogramDataBean(goals4));
                histogramNumberList.add(new HistogramDataBean(goals5));
                histogramNumberList.add(new HistogramDataBean(goals6));
                histogramNumberList.add(new HistogramDataBean(goals7));
            }
            numberBottomPresenter.init(goals0, goals1, goals2, goals3, goals4, goals5, goals6, goals7, matchNum);

        }

        // Applies the histogram's current toggle state, so the shown chart matches the button
        // after new data arrives.
        switchChartButton(histogramView.isRightNumberAndPeriod);

        // The listener is set again on each call; each new one replaces the previous one.
        histogramView.setSwitchButtonListenner(rightNumberAndPeriod -> switchChartButton(rightNumberAndPeriod));
    }

    private void initRoundNumberRecyclerView() {
        roundNumberAdapter = new FootballDataRoundScoreDistributionNumberAdapter(this.requireContext(), footballDataRoundNumberDataList);
        recyclerViewNumber.setLayoutManager(new LinearLayoutManager(this.requireContext()));
        recyclerViewNumber.setAdapter(roundNumberAdapter);
    }

    private void initRoundPeriodRecyclerView() {
        periodAdapter = new FootballDataRoundScoreDistributionPeriodAdapter(this.requireContext(), footballDataRoundPeriodDataList);
        recyclerViewPeriod.setLayoutManager(new LinearLayoutManager(this.requireContext()));
        recyclerViewPeriod.setAdapter(periodAdapter);
    }

    /**
     * Starts from 0, so all-zero or negative inputs yield 0; e.g. max(3, 7, 2) returns 7.
     */
    private int max(int... list) {
        int max = 0;
        for (Integer i : list) {
            if (i > max) {
                max = i;
            }
        }
        return max;
    }

    @Override
    protected void afterViews() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            eventId = bundle.getString("match_id");
        }
        // Presenters and adapters are created before any updateInfo call, since updateInfo
        // notifies the adapters and initChartData calls the presenters.
        numberBottomPresenter = new EventDetailDataBottomPresenter(ctBottomNumber);
        periodBottomPresenter = new EventDetailDataPeriodBottomPresenter(ctBottomPeriod);
        initRoundNumberRecyclerView();
        initRoundPeriodRecyclerView();
        // A retry from the error view reloads with the loading indicator shown.
        mLoadingLayout.setRetryListener(v -> getData(false));
        // Data that arrived while the views were unbound was only stored by onUiSuccess; it is
        // drawn here.
        if (dataBean != null) {
            mLoadingLayout.showContent();
            updateInfo();
        }
        loadDone(true);

    }

    @Override
    public String getCorrespondType() {
        return FootballDataTabsAdapterFactory.getCorrespondType(type);
    }

    public void getData(boolean isRefresh) {
        // Assumes the host is an EventDetailActivity, whose getYear supplies the season for the
        // request.
        EventDetailActivity activity = (EventDetailActivity) getActivity();
        String season = activity.getYear();
        // A refresh keeps the current content visible instead of switching to the loading view.
        if (!isRefresh) {
            mLoadingLayout.showLoading();
        }
        AppService.Instance().getFootballEventSheets(eventId, type, roundType, season, new AppService.CommonCallback() {
            @Override
            public void onUiFailure(int code, String msg) {
                closeDialog();
                loadDone(isRefresh);
                if (mLoadingLayout != null) {
                    mLoadingLayout.showError();
                }

            }

            @Override
            public void onUiSuccess(Object o) {
                closeDialog();
                if (o != null) {
                    // A null layout means the views are not bound yet, so the parsed data is only
                    // kept for afterViews to draw.
                    if (mLoadingLayout == null) {
                        dataBean = HandlerJsonUtils.handlerJson(o.toString(), FootballDataRoundScoreDistribBean.class);
                        return;
                    }
                    mLoadingLayout.showContent();
                    loadDone(isRefresh);
                    // Empties the goal-count table before parsing; updateInfo refills it, or it
                    // stays empty if the response has no rows.
                    footballDataRoundNumberDataList.clear();
                    roundNumberAdapter.notifyDataSetChanged();
                    dataBean = HandlerJsonUtils.handlerJson(o.toString(), FootballDataRoundScoreDistribBean.class);
                    updateInfo();
                }
            }
        });
    }

    @Override
    public String getType() {
        return type;
    }

    private void loadDone(boolean isRefresh) {

    }

    @Override
    protected void loadData() {

        getData(false);
    }

    /**
     * Replays the bar animation when this page comes back into view, but only while the views are
     * bound.
     */
    @Override
    public void onResumeBanner(int position) {
        super.onResumeBanner(position);
        if (histogramView != null) {
            histogramView.showHistogramAnimation();
        }
    }

    @Override
    public int getViewId() {
        return R.layout.fragment_football_data_round_score_distribution;
    }

    /**
     * true shows the period chart, table and summary; false shows the goal-count ones, and each
     * side hides the other.
     */
    void switchChartButton(boolean rightNumberAndPeriod) {
        if (rightNumberAndPeriod) {
            histogramView.setHeightList(histogramPeriodList, periodMax);
            recyclerViewNumber.setVisibility(View.GONE);
            numberBottomPresenter.setVisible(View.GONE);
            recyclerViewPeriod.setVisibility(View.VISIBLE);
            periodBottomPresenter.setVisible(View.VISIBLE);
        } else {
            histogramView.setHeightList(histogramNumberList, numberMax);
            recyclerViewNumber.setVisibility(View.VISIBLE);
            numberBottomPresenter.setVisible(View.VISIBLE);
            recyclerViewPeriod.setVisibility(View.GONE);
            periodBottomPresenter.setVisible(View.GONE);

        }
    }

    public void updateInfo() {
        // Content is shown when either list has rows; a null dataBean or two empty lists show the
        // empty state instead.
        if (dataBean != null && (CommonUtils.ListNotNull(dataBean.getNumList()) || CommonUtils.ListNotNull(dataBean.getPeriodList()))) {
            mLoadingLayout.showContent();
            // The leading null entry serves as the list header row
            {
                footballDataRoundNumberDataList.clear();
                // Each table gets its header row even when its own list is null, so its item count
                // is rows plus one.
                footballDataRoundNumberDataList.add(0, null);
                if (dataBean.getNumList() != null) {
                    footballDataRoundNumberDataList.addAll(dataBean.getNumList());
                }
                roundNumberAdapter.notifyDataSetChanged();
            }
            {
                footballDataRoundPeriodDataList.clear();
                footballDataRoundPeriodDataList.add(0, null);
                if (dataBean.getPeriodList() != null) {
                    footballDataRoundPeriodDataList.addAll(dataBean.getPeriodList());
                }
                periodAdapter.notifyDataSetChanged();
            }

            // Charts are built last, after both tables hold the new rows.
            initChartData();
        } else {
            mLoadingLayout.showEmpty();
        }
    }
}
