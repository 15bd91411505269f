/*
 * Shows an esports match analysis page with head-to-head history and recent form, each as a
 * summary panel plus a detail list. A full load fires four independent GET requests. Each callback
 * stores its parsed result and marks its own slot in dataReady1..dataReady4, and requestFinish
 * waits until no slot is 0 before setData fills the views and the loading layout state is chosen.
 * Filter pickers on the two summary panels re-request only their own summary, with a callback that
 * rolls the picked index back if that request fails. The ids sent and the itemList_2 choices come
 * from setMatchId.
 */
package live.renren.top.app.live;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.base.PageBaseFragment;
import live.renren.top.app.base.RRActivity;
import live.renren.top.kit.bean.ESportsAnalyseHistoryData;
import live.renren.top.kit.bean.ESportsAnalyseHistoryDetailData;
import live.renren.top.kit.bean.LoginSuccessEvent;
import live.renren.top.kit.interfaces.SucceedCallBackListener;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.utils.PickString3ListUtil;
import live.renren.top.kit.widgets.ES_AnalyseBattleDataView;
import live.renren.top.kit.widgets.ES_AnalyseBattleDetailView;
import live.renren.top.kit.widgets.ES_AnalyseRecentDataDetailView;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.MySmartRefreshLayout;

public class ESportsAnalyseFragment extends PageBaseFragment  {

    @BindView(R.id.refreshLayout)
    MySmartRefreshLayout refreshLayout;
    @BindView(R.id.loading)
    LoadingLayout loadingLayout;
    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.historyData_AnalyseView)
    ES_AnalyseBattleDataView historyData_AnalyseView;
    @BindView(R.id.historyDetailView)
    ES_AnalyseBattleDetailView historyDetailView;
    @BindView(R.id.recentData_AnalyseView)
    ES_AnalyseBattleDataView recentData_AnalyseView;

    @BindView(R.id.recentDetailView)
    ES_AnalyseRecentDataDetailView recentDetailView;

    String sportId = "";
    String matchId = "";
    /**
     * Completion slots, one per request: 0 pending, 1 succeeded, 2 failed, and 3 set by setData
     * when the matching panel had nothing to show. Slots 1 and 3 belong to the history and recent
     * summaries, slots 2 and 4 to their detail lists.
     */
    int dataReady1 = 0;
    int dataReady2 = 0;
    int dataReady3 = 0;
    int dataReady4 = 0;
    /**
     * Message of the most recent failed request. requestFinish shows it only when every request
     * failed but some earlier data is still displayed.
     */
    String errorMsg="";

    ESportsAnalyseHistoryData historyData;  //历史对战
    ESportsAnalyseHistoryDetailData historyDetail;
    ESportsAnalyseHistoryData recentData;   //近期状态
    ESportsAnalyseHistoryDetailData recentDetail;

    //*************筛选条件*/
    int currentIndex_H=0; //历史对战筛选
    int currentIndex_R=0; //近期状态筛选

    /**
     * Labels for the history result filter; the picked position, not the label, is sent as the
     * "filter" parameter.
     */
    ArrayList<String> itemList = new ArrayList<String>(){{
        add(UIUtils.getString(R.string.all));
        add(UIUtils.getString(R.string.first_inning));
        add(UIUtils.getString(R.string.second_inning));
    }};

    /**
     * Labels for the recent-form filter; the position in currentIndex_R is sent as its "filter"
     * parameter.
     */
    ArrayList<String> itemList_R = new ArrayList<String>(){{
        add(UIUtils.getString(R.string.all));
        add(UIUtils.getString(R.string.regular_games));
        add(UIUtils.getString(R.string.post_season));
    }};

    /**
     * Default index 5 selects "25.5", which is sent as the "kill" parameter; setMatchId resets it
     * to 5 when the match changes.
     */
    int currentIndex_1 = 5;
    ArrayList<String> itemList_1 = new ArrayList<String>(){{
        add("20.5");
        add("21.5");
        add("22.5");
        add("23.5");
        add("24.5");
        add("25.5");
        add("26.5");
        add("27.5");
        add("28.5");
        add("29.5");
        add("30.5");
    }};
    int currentIndex_2 = 4;
    /**
     * Options for the "length_time" parameter. setMatchId fills it with eleven values when the
     * sport id is "101" or "104", so index 4 then gives "33" or "23"; for any other id it keeps
     * its previous contents.
     */
    ArrayList<String> itemList_2 = new ArrayList<>();
    /**
     * Holds the picker currently open so filter1Clicked can close it once a choice is made; each
     * filter click replaces it with a new picker.
     */
    PickString3ListUtil pickMonthUtil;


    public ESportsAnalyseFragment() {
    }

    /**
     * A value of 1 gives the loading layout a white background; it is set by the constructor or by
     * setStyle.
     */
    int style =0;
    public ESportsAnalyseFragment(int style) {
        this.style=style;
    }

    @Override
    public int getViewId() {
        return R.layout.esports_analyse_fragment;
    }

    @Override
    protected void afterViews() {

        isReload = true;

        // Loading stays visible until requestFinish switches to content, empty or error.
        loadingLayout.showLoading();
        // Retry reloads all four parts, not only the ones that failed.
        loadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loadingLayout != null) {
                    loadingLayout.showLoading();
                }
                refreshData();
            }
        });

        // Pull-to-refresh also reloads everything; requestFinish ends the refresh animation once
        // all four requests have answered.
        refreshLayout.setOnRefreshListener(layout -> {
            refreshData();
        });

        //无加载更多
        refreshLayout.setEnableLoadMore(false);

        if(style==1){
            loadingLayout.setAllBackground(R.color.color_fff);
        }

        //初始
        historyData_AnalyseView.setVisibility(View.GONE);
        // Panels stay hidden until setData decides; recentDetailView is hidden by setData itself.
        historyDetailView.setVisibility(View.GONE);
        recentData_AnalyseView.setVisibility(View.GONE);
        topView.setVisibility(View.VISIBLE);

        if(style==1) {
            if(loadingLayout!=null) {
                loadingLayout.setAllBackground(R.color.color_fff);
            }
        }
    }



    private void refreshData() {
        getData();
    }

    @Override
    protected void loadData() {
        refreshData();
    }

    @Override
    public void loginSuccessEvent(LoginSuccessEvent event) {
        refreshData();
    }

    /**************接口数据获取*/
    private void getData() {
        // Clearing all four slots first makes requestFinish wait for this round; the four requests
        // run concurrently and may answer in any order.
        dataReady1=0; dataReady2 = 0;
        dataReady3=0; dataReady4 = 0;
        getData(1,null);    //历史对战
        getDetailData(1);   //历史对战详情
        getData(2,null);    //近期状态
        getDetailData(2);   //近期状态详情
    }

    /**
     * type 1 fetches the history summary and any other value the recent summary. A non-null
     * listener marks a filter re-request, which changes how success and failure are handled below.
     */
    private void getData(int type,SucceedCallBackListener listener) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("sport_id", sportId);
        map.put("match_id", matchId);

        String url="";
        if(type==1){
            url=AppService.URL_ESPORTS_ANALYSE_HISTORY;
            map.put("filter",""+currentIndex_H); //0-全部 1-上半场 2-下半场
            map.put("kill",""+itemList_1.get(currentIndex_1));  //盘口值:20.5
            map.put("length_time",""+itemList_2.get(currentIndex_2));

        }else{
            url=AppService.URL_ESPORTS_ANALYSE_RECENTLY;
            map.put("filter",""+currentIndex_R);    //0-全部 1-常规赛 2-季后赛
        }
        // Example: a default history request sends filter "0", kill "25.5" and the itemList_2
        // entry at index 4 as length_time.
        AppService.Instance().commonGetRequest(url, map, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object result) {
                // Each "{}" in the response text is replaced with HandlerJsonUtils.nullString
                // before parsing into the summary bean.
                ESportsAnalyseHistoryData tipData = HandlerJsonUtils.handlerJson(result.toString().replace("{}", HandlerJsonUtils.nullString), ESportsAnalyseHistoryData.class);
                // For filter re-requests, a null result or a missing team is replaced by empty
                // objects, so setData keeps the panel visible and its filter buttons usable.
                if(listener!=null){
                    if(tipData==null) tipData = new ESportsAnalyseHistoryData();
                    if(tipData.home==null){
                        tipData.setHome(new ESportsAnalyseHistoryData.TeamData());
                    }
                    if(tipData.away==null){
                        tipData.setAway(new ESportsAnalyseHistoryData.TeamData());
                    }
                }
                // The result is stored even when null; setData then hides the panel and marks its
                // slot 3.
                if(type==1) {
                    historyData = tipData;
                    dataReady1=1;
                }else if(type==2){
                    recentData = tipData;
                    dataReady3=1;
                }

                if(tipData!=null) tipData.sportId=sportId;

                // The listener gets true before requestFinish redraws, so the newly picked index
                // is kept.
                if(listener!=null) {
                    listener.succeedCallBack(true);
                    if(tipData.home==null && tipData.away==null){
                        toast(UIUtils.getString(R.string.connect_network_fail));
                        return;
                    }
                }

                // On a filter re-request the other three slots normally still hold non-zero values
                // from the previous load, so requestFinish proceeds at once and redraws every
                // panel.
                requestFinish();
            }

            @Override
            public void onUiFailure(int code, String msg) {
                errorMsg = msg;
                if(type==1) {
                    dataReady1=2;
                }else if(type==2){
                    dataReady3=2;
                }

                // A failed filter re-request shows the message and passes false so the picker
                // index is rolled back. It returns without requestFinish, leaving the slot at 2
                // and the current views unchanged.
                if(listener!=null) {
                    closeDialog();
                    toast(msg);
                    listener.succeedCallBack(false);
                    return;
                }

                requestFinish();
            }
        });
    }

    private void getDetailData(int type) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("sport_id", sportId);
        map.put("match_id", matchId);
        // Detail requests send only the two ids; the filters affect the summaries only.
        String url=(type==1) ? AppService.URL_ESPORTS_ANALYSE_HISTORY_DETAIL : AppService.URL_ESPORTS_ANALYSE_RECENTLY_DETAIL;
        AppService.Instance().commonGetRequest(url, map, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object result) {
                // Same "{}" replacement as the summary, but no empty defaults are filled in here.
                ESportsAnalyseHistoryDetailData tipData = HandlerJsonUtils.handlerJson(result.toString().replace("{}", HandlerJsonUtils.nullString), ESportsAnalyseHistoryDetailData.class);

                if(tipData!=null) tipData.sportId=sportId;
                if(type==1) {
                    historyDetail = tipData;
                    dataReady2=1;
                }else if(type==2){
                    recentDetail = tipData;
                    dataReady4=1;
                }
                requestFinish();
            }

            @Override
            public void onUiFailure(int code, String msg) {
                errorMsg =msg;
                if(type==1) {
                    dataReady2=2;
                }else if(type==2){
                    dataReady4=2;
                }
                requestFinish();
            }
        });
    }

    /**
     * Called after every callback, but acts only once no slot is 0.
     */
    void requestFinish() {
        if(dataReady1==0 || dataReady2 ==0 || dataReady3==0 || dataReady4 ==0) return;
        closeDialog();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        //*******数据处理 */
        boolean allFailed = dataReady1==2 && dataReady2==2 && dataReady3==2 && dataReady4==2;
        setData();
        // All slots at 3 means no panel has anything to show: an error page if every request
        // failed, otherwise an empty page. Example: four failures on a first load leave every
        // field null, setData marks all four 3, allFailed is true, and showError runs.
        if(dataReady1==3 && dataReady2==3 && dataReady3==3 && dataReady4==3){
            if(allFailed){
                loadingLayout.showError();
            }else{
                loadingLayout.showEmpty();
            }
        }else{
            // At least one panel has data, possibly from an earlier load, because failures do not
            // clear the stored fields; a total failure is then only a toast.
            loadingLayout.showContent();
            if(allFailed){
                toast(errorMsg);
            }
        }

        // Load-more is switched off again after openRefresh, since this page never pages.
        openRefresh(refreshLayout, loadingLayout);
        refreshLayout.setEnableLoadMore(false);
    }


    /**
     * Each panel is shown only when its data has content; otherwise it is hidden and its slot set
     * to 3 for requestFinish to read. Filter listeners are reattached on every call.
     */
    void setData() {
        //************历史对战 */
        if(historyData!=null && (historyData.home!=null || historyData.away!=null)){
            // Three buttons: result filter (itemList, currentIndex_H), kill line (itemList_1,
            // currentIndex_1) and length (itemList_2, currentIndex_2). Each opens a one-column
            // picker preset to the current index.
            historyData_AnalyseView.setOnFilterButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pickMonthUtil = new PickString3ListUtil((RRActivity) getActivity()
                            , itemList, null, null
                            , new int[]{currentIndex_H, 0, 0},
                            new SucceedCallBackListener<int[]>() {
                                @Override
                                public void succeedCallBack(@Nullable int[] date) {
                                    // The label from before the change is kept so a failed request
                                    // can restore the index by looking it up; for example, picking
                                    // 2 from 0 and then failing sets currentIndex_H back to 0.
                                    String selectString = itemList.get(currentIndex_H);
                                    currentIndex_H = date[0];
                                    filter1Clicked(new SucceedCallBackListener() {
                                        @Override
                                        public void succeedCallBack(@Nullable Object obj) {
                                            if(!((boolean)obj)){
                                                currentIndex_H = itemList.indexOf(selectString);
                                            }
                                        }
                                    });
                                }
                            }
                    );
                    pickMonthUtil.showPick();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pickMonthUtil = new PickString3ListUtil((RRActivity) getActivity()
                            , itemList_1, null, null
                            , new int[]{currentIndex_1, 0, 0},
                            new SucceedCallBackListener<int[]>() {
                                @Override
                                public void succeedCallBack(@Nullable int[] date) {
                                    // Example: at index 5 ("25.5"), picking 7 sends kill "27.5";
                                    // if that fails, indexOf("25.5") restores 5.
                                    String selectString = itemList_1.get(currentIndex_1);
                                    currentIndex_1 = date[0];
                                    filter1Clicked(new SucceedCallBackListener() {
                                        @Override
                                        public void succeedCallBack(@Nullable Object obj) {
                                            if(!((boolean)obj)){
                                                currentIndex_1 = itemList_1.indexOf(selectString);
                                            }
                                        }
                                    });
                                }
                            });
                    pickMonthUtil.showPick();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pickMonthUtil = new PickString3ListUtil((RRActivity) getActivity()
                            , itemList_2, null, null
                            , new int[]{currentIndex_2, 0, 0},
                            new SucceedCallBackListener<int[]>() {
                                @Override
                                public void succeedCallBack(@Nullable int[] date) {
                                    String selectString = itemList_2.get(currentIndex_2);
                                    currentIndex_2 = date[0];
                                    filter1Clicked(new SucceedCallBackListener() {
                                        @Override
                                        public void succeedCallBack(@Nullable Object obj) {
                                            if(!((boolean)obj)){
                                                currentIndex_2 = itemList_2.indexOf(selectString);
                                            }
                                        }
                                    });
                                }
                            });
                    pickMonthUtil.showPick();
                }
            });

            // The current labels of all three filters are passed to the panel along with mode 0
            // for history.
            String[] filterString = {itemList.get(currentIndex_H),itemList_1.get(currentIndex_1),itemList_2.get(currentIndex_2)};
            historyData_AnalyseView.setData(historyData,0,filterString);
            historyData_AnalyseView.setVisibility(View.VISIBLE);
        }else{
            historyData_AnalyseView.setVisibility(View.GONE);
            dataReady1=3;
        }

        if(historyDetail!=null && CommonUtils.ListNotNull(historyDetail.list)){
            historyDetailView.setData(historyDetail,0);
            historyDetailView.setVisibility(View.VISIBLE);
        }else{
            historyDetailView.setVisibility(View.GONE);
            dataReady2=3;
        }
        //************近期状态 */
        if(recentData!=null && (recentData.home!=null || recentData.away!=null)){
            // Recent form has only the first filter button; the other two listeners are null.
            recentData_AnalyseView.setOnFilterButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pickMonthUtil = new PickString3ListUtil((RRActivity) getActivity()
                            , itemList_R, null, null
                            , new int[]{currentIndex_R, 0, 0},
                            new SucceedCallBackListener<int[]>() {
                                @Override
                                public void succeedCallBack(@Nullable int[] date) {
                                    String selectString = itemList_R.get(currentIndex_R);
                                    currentIndex_R = date[0];
                                    filter1Clicked(2,new SucceedCallBackListener() {
                                        @Override
                                        public void succeedCallBack(@Nullable Object obj) {
                                            if(!((boolean)obj)){
                                                currentIndex_R = itemList_R.indexOf(selectString);
                                            }
                                        }
                                    });
                                }
                            }
                    );
                    pickMonthUtil.showPick();
                }
            }, null,null);

            // Mode 1, with the two unused filter labels left blank.
            String[] filterString = {itemList_R.get(currentIndex_R),"",""};
            recentData_AnalyseView.setData(recentData,1,filterString);
            recentData_AnalyseView.setVisibility(View.VISIBLE);
        }else{
            recentData_AnalyseView.setVisibility(View.GONE);
            dataReady3=3;
        }

        // Hidden first, then shown only if either team's list has entries.
        recentDetailView.setVisibility(View.GONE);
        if(recentDetail!=null
                && (CommonUtils.ListNotNull(recentDetail.home) || CommonUtils.ListNotNull(recentDetail.away))
        ){
            recentDetailView.setData(recentDetail);
            recentDetailView.setVisibility(View.VISIBLE);
        }else{
            dataReady4=3;
        }
    }

    /**
     * Resets only the history summary slot, so requestFinish waits just for this request while the
     * other slots keep their values.
     */
    void filter1Clicked(SucceedCallBackListener listener) {
        pickMonthUtil.close();
        showDialog();
        dataReady1 = 0;
        getData(1,listener);    //只重新请求历史对战
    }
    /**
     * Same as the history version but for the recent summary, using slot 3; callers pass type 2.
     */
    void filter1Clicked(int type,SucceedCallBackListener listener) {
        pickMonthUtil.close();
        showDialog();
        dataReady3 = 0;
        getData(type,listener);    //只重新请求近期状态
    }

    /**
     * Empty ids are ignored. Filters reset to their defaults only when the sport or the match
     * differs, itemList_2 is rebuilt only when the sport differs, and nothing is reloaded here.
     */
    public void setMatchId(String sportId,String matchId) {
        if(!TextUtils.isEmpty(sportId) && !TextUtils.isEmpty(matchId)){
            if(!this.sportId.equals(sportId) || !this.matchId.equals(matchId)){
                //切换比赛时重置筛选条件
                currentIndex_H=0;
                currentIndex_R=0;
                currentIndex_1=5;
                currentIndex_2=4;
                // For any other sport id, itemList_2 keeps its previous contents.
                if(!this.sportId.equals(sportId)){
                    if("101".equals(sportId)){
                        currentIndex_2 =4;
                        itemList_2 = new ArrayList<String>(){{
                            add("29");
                            add("30");
                            add("31");
                            add("32");
                            add("33");
                            add("34");
                            add("35");
                            add("36");
                            add("37");
                            add("38");
                            add("39");
                        }};
                    }else if("104".equals(sportId)){
                        currentIndex_2 =4;
                        itemList_2 = new ArrayList<String>(){{
                            add("19");
                            add("20");
                            add("21");
                            add("22");
                            add("23");
                            add("24");
                            add("25");
                            add("26");
                            add("27");
                            add("28");
                            add("29");
                        }};
                    }
                }
            }
            this.sportId = sportId;
            this.matchId = matchId;
        }

    }

    /**
     * Applies the white background at once, whereas a style passed to the constructor is applied
     * in afterViews.
     */
    public void setStyle(int style) {
        this.style=style;
        if(style==1){
            loadingLayout.setAllBackground(R.color.color_fff);
        }
    }
}
