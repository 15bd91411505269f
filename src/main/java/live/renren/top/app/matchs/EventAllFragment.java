/*
 * Runs the schedule screen: a tab strip over a pager of per-sport category pages, with filter,
 * search and refresh controls, a live score-change banner and a bottom trace sheet. afterViews
 * sets up the banner and sheet and then calls pullData, which parses the tab list from a string
 * resource and passes it through initVM to init to build the pages once. The page-change listener
 * keeps position and eventCategoryFragment on the selected page, and most other methods read those
 * two fields. Page start and end hooks log analytics and keep five-minute staleness marks.
 * EventBus events and lifecycle callbacks are passed on to the current page's match fragment, but
 * only while this screen is shown.
 */
package live.renren.top.app.matchs;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import live.renren.top.R;
import live.renren.top.app.BaseApp;
import live.renren.top.app.adapter.RRNavigatorAdapter;
import live.renren.top.app.base.ActivityBase;
import live.renren.top.app.base.PageBaseFragment;
import live.renren.top.app.base.RRActivity;
import live.renren.top.app.main.MainActivity;
import live.renren.top.app.matchs.eventmatch.RefreshDataHandler;
import live.renren.top.app.matchs.selectmatch.SelectMatchData;
import live.renren.top.app.matchs.selectmatch.SingleFilterDataHelper;
import live.renren.top.app.present.ViewMatchScorePresent;
import live.renren.top.app.present.socket.SocketPresent;
import live.renren.top.app.utils.EventMatchUtils;
import live.renren.top.kit.base.IntentUtils;
import live.renren.top.kit.base.PagerBaseAdapter;
import live.renren.top.kit.bean.DataTraceSelectorData;
import live.renren.top.kit.bean.EventCategoryData;
import live.renren.top.kit.bean.LoginSuccessEvent;
import live.renren.top.kit.bean.MatchCornerKickChangeData;
import live.renren.top.kit.bean.MatchScoreChangeData;
import live.renren.top.kit.bean.MatchScoreData;
import live.renren.top.kit.bean.event.MatchSelectorDataV2;
import live.renren.top.kit.events.DataTraceEvent;
import live.renren.top.kit.events.MainDoubleClickIndexEvent;
import live.renren.top.kit.interfaces.SucceedFailedCallBackListener;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.EventBusUtil;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.utils.JSONUtils;
import live.renren.top.kit.utils.LogUtils;
import live.renren.top.kit.utils.MatchScorePlay;
import live.renren.top.kit.utils.SPUtil;
import live.renren.top.kit.utils.StatusBarUtil;
import live.renren.top.kit.widgets.CommonNavigator;
import live.renren.top.kit.widgets.FootBallTraceWindow;
import live.renren.top.kit.widgets.MatchRefreshImage;
import live.renren.top.kit.widgets.MatchScoreChangeView;
import live.renren.top.kit.widgets.ViewPagerFixed;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EventAllFragment extends PageBaseFragment implements View.OnClickListener {


    @BindView(R.id.rl_event_all_content)
    public RelativeLayout rlEventAllContent;
    @BindView(R.id.indicator)
    public MagicIndicator indicator;
    @BindView(R.id.viewPager)
    public ViewPagerFixed viewpager;

    @BindView(R.id.matchFilter_IV)
    ImageView matchFilter_IV;

    @BindView(R.id.view_match_score_change)
    MatchScoreChangeView viewMatchScoreChange;

    @BindView(R.id.match_refresh_image)
    MatchRefreshImage ivRefresh;

    @BindView(R.id.eventSearch_IB)
    ImageButton eventSearch_IB;


    String TAG = "ScheduleFragment";

    /**
     * Set by the first loadData call or by initVM once tab data exists. Until then both analytics
     * hooks return at once, so no staleness marks are taken.
     */
    boolean isloaded = false;
    //最新一次更新赛事时间
    //----当前上次更新时间-----//
    long lastRefresh = -1;
    long lastRefresh_local = -1;

    /**
     * Last value passed to setUserVisibleHint. scoreIncidents adds banner entries only while it is
     * true.
     */
    private boolean isVisibleToUser;


    @Override
    public int getViewId() {
        return R.layout.fragment_event_all;
    }

    /*
    ——————EventCategoryFragment相关>——————
     */
    List<String> classify = new ArrayList<>();
    /**
     * Runs parallel to classify: index i holds the page for tab name i, and position indexes both
     * lists.
     */
    public List<PageBaseFragment> fragmentList = new ArrayList<>();
    /**
     * Index of the selected page. onPageSelected updates it only after the old page's end
     * statistics are recorded.
     */
    public int position = 0;
    /**
     * The selected category page. init sets it only when there is more than one page, so with a
     * single tab it stays null until a page is selected, and the handlers that null-check it do
     * nothing.
     */
    public EventCategoryFragment eventCategoryFragment;
    /*
    ——————EventCategoryFragment<——————
     */

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void afterViews() {
        isReload = false;
        ViewMatchScorePresent.I().setViewMatchScore(viewMatchScoreChange);
        // Posted so the view already has a measured height. The sheet gets two thirds of it, with
        // the division first: a 1801 px view gives (1801/3)*2 = 1200 px.
        getView().post(()->{
            bottomSheet.getLayoutParams().height = (getView().getHeight()/3)*2;
        });
        // The sheet is given the dimmed background view bound further down.
        bottomSheet.init((RRActivity)requireActivity(), tracePopBg);
        pullData();
    }

    @Override
    public void loginSuccessEvent(LoginSuccessEvent event) {
        // Passes the login to the child pages together with the selected index. tokenTimeOut
        // passes null through the same path.
        CommonUtils.setFragmentLogin(fragmentList,event,position);
    }

    @Override
    public void tokenTimeOut() {
        CommonUtils.setFragmentLogin(fragmentList,null,position);
    }

    /**
     * 获取赛事列表
     */
    private void pullData() {
        // Once classify holds tab names, repeat calls do nothing, so the pages are never rebuilt.
        if (CommonUtils.ListNotNull(classify)) return;
        // Tab definitions come from a JSON string resource parsed into EventCategoryData, not from
        // the network.
        initVM(HandlerJsonUtils.handlerJson(UIUtils.getString(R.string.schedule_tab_data), EventCategoryData.class));
    }

    private void init(List<EventCategoryData> resultData) {
        // A second guard, so init builds pages only into empty lists.
        if (CommonUtils.ListNotNull(classify) || CommonUtils.ListNotNull(fragmentList)) return;
        // Grows the header by the status bar height and pads its top by the same amount. A 72 px
        // status bar on a 132 px header gives 204 px with the content starting 72 px down.
        final int v = StatusBarUtil.getStatusBarHeight(BaseApp.getContext());
        ViewGroup.LayoutParams layoutParamsTop = rlEventAllContent.getLayoutParams();
        layoutParamsTop.height += v;
        rlEventAllContent.setPadding(0, v, 0, 0);
        rlEventAllContent.requestLayout();
        classify.clear();
        fragmentList.clear();

        for (EventCategoryData eventCategoryData : resultData) {
            classify.add(eventCategoryData.getName());
            Bundle bundle = new Bundle();
            // Each page receives its sport id, its sub-category list and its tab name as
            // arguments.
            bundle.putString("sport_id",eventCategoryData.getSport_id());
            bundle.putParcelableArrayList("bottomList", eventCategoryData.getCategory());
            bundle.putString("topEventName", eventCategoryData.getName());
            EventCategoryFragment eventCategoryFragment;
            // Sport ids "1" and "2" get EventCategoryFragment and every other id gets
            // ESportEventCategoryFragment. The assignment shows the latter is a subtype, so the
            // casts to EventCategoryFragment elsewhere hold for every page.
            if (eventCategoryData.getSport_id().equals("1") || eventCategoryData.getSport_id().equals("2")) {
                eventCategoryFragment = new EventCategoryFragment();
            } else {
                eventCategoryFragment = new ESportEventCategoryFragment();
            }
            // Every page shares the one filter icon so it can update it for itself.
            eventCategoryFragment.setMatchFilter_IV(matchFilter_IV);
            eventCategoryFragment.setArguments(bundle);
            fragmentList.add(eventCategoryFragment);
        }
        if(fragmentList.size() > 1){
            eventCategoryFragment = (EventCategoryFragment) fragmentList.get(position);
        }
        PagerBaseAdapter pager_adapter = new PagerBaseAdapter(getChildFragmentManager(), fragmentList);
        viewpager.setAdapter(pager_adapter);
        // The offscreen limit equals the page count, so every page stays alive and keeps its state
        // while the user switches tabs.
        viewpager.setOffscreenPageLimit(fragmentList.size());
        viewpager.setScanScroll(true);
        RRNavigatorAdapter rrNavigatorAdapter =  new RRNavigatorAdapter(getContext(), classify, viewpager);
        rrNavigatorAdapter.setNeedBoldText(true);
        rrNavigatorAdapter.setPadding(7);
        rrNavigatorAdapter.setSelectColor(BaseApp.getMyColor(R.color.color_txt_1));
        rrNavigatorAdapter.setNormalColor(BaseApp.getMyColor(R.color.color_txt_2));
        rrNavigatorAdapter.setSelectColor_2(BaseApp.getMyColor(R.color.transparent));
        rrNavigatorAdapter.setTextSize(UIUtils.getResource().getInteger(R.integer.event_all_fragment_navigator_textSize));

        CommonNavigator navigator = new CommonNavigator(getContext());
        navigator.setNeedSetTitleWidth(false);
        navigator.setAdapter(rrNavigatorAdapter);
        indicator.setNavigator(navigator);

        // Keeps the indicator's scroll and selection in step with the pager.
        ViewPagerHelper.bind(indicator, viewpager);

        // Tapping the refresh image goes to onClick, which refreshes the selected page.
        ivRefresh.addOnClickListener(this);
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (CommonUtils.ListNotNull(fragmentList)) {
                    eventCategoryFragment = (EventCategoryFragment) fragmentList.get(position);
                    eventCategoryFragment.reFreshMatchFilter_IV();
                }
                // The parameter shadows the field, so EventAllFragment.this.position still holds
                // the old page here. The order matters: the old page's end statistics and mark
                // come first, then the new page's banner, then the index update, then start
                // statistics and data init for the new page.
                RefreshDataHandler.changeFragment(fragmentList.get(EventAllFragment.this.position),fragmentList.get(position));
                setUmengEndPageStatistics();
                //先刷新动画
                setScoreChange(position);
                EventAllFragment.this.position = position;
                setUmengStartPageStatistics();
                CommonUtils.setInitFragmentData(fragmentList,position);
            }
        });
    }

    @Override
    protected void loadData() {
        // The first call only marks the screen as loaded and logs the page start. Later calls
        // re-run data init for the selected page.
        if (!isloaded) {
            isloaded = true;
            setUmengStartPageStatistics();
        }else{
            CommonUtils.setInitFragmentData(fragmentList,position);
        }
    }

    private void initVM(List<EventCategoryData> resultData) {
        // Any dialog is closed before the result is checked, so an empty list still clears it.
        closeDialog();
        if (!CommonUtils.isListEmpty(resultData)) {
            isloaded = true;
            init(resultData);
            // Resets to the first page and flags it as initialised. The data init runs 500 ms
            // later and reads position at that moment.
            position = 0;
            fragmentList.get(0).setInit(true);
            BaseApp.postDelayed(()->{
                CommonUtils.setInitFragmentData(fragmentList,position);
            },500);
        }
    }

    /**
     * With false it records both clocks. With true it refreshes the pager's current page when
     * either clock shows 300 s or more since the marks. For example, a mark at server time 1000
     * and a return at 1310 gives 310 >= 300, which triggers one refresh. Both marks then return to
     * -1, so nothing repeats until the next page end, and if SocketPresent.now has not advanced,
     * the local clock alone can still trigger.
     */
    private void eventRefresh(boolean reFresh) {
        if (!reFresh) {
            lastRefresh = SocketPresent.now;
            lastRefresh_local = System.currentTimeMillis() / 1000;
        } else {
            if ((lastRefresh > 0 && SocketPresent.now - lastRefresh >= 300) ||
                    (lastRefresh_local > 0 && System.currentTimeMillis() / 1000 - lastRefresh_local >= 300)) {//5分钟
                lastRefresh = -1;
                lastRefresh_local = -1;
                if (CommonUtils.ListNotNull(fragmentList)) {
                   ((EventCategoryFragment) fragmentList.get(viewpager.getCurrentItem())).refreshAllData();
                }
            }
        }
    }

    @Override
    public void setUmengEndPageStatistics() {
        if(!isloaded) return;
        eventRefresh(false);
        // The tag is the selected tab name, with a bounds check against classify. An empty tag
        // skips the analytics call but not the staleness mark above.
        String tag = "";
        if (CommonUtils.ListNotNull(classify) && position < classify.size())
            tag = classify.get(position);
        if (CommonUtils.StringNotNull(tag) && isloaded)
            onPageEnd("赛程-" + tag);
    }

    @Override
    public void setUmengStartPageStatistics() {
        if(!isloaded) return;

        // If the host activity reports that it is not shown, nothing is logged and the staleness
        // check is skipped.
        if(getActivity()!=null && ! ((ActivityBase)getActivity()).isShow()) return;

        String tag = "";
        if (CommonUtils.ListNotNull(classify) && position < classify.size())
            tag = classify.get(position);
        if (CommonUtils.StringNotNull(tag) && isloaded)
            onPageStart("赛程-" + tag);
        eventRefresh(true);
    }

    @OnClick(R.id.goalSetting_IV)
    void goalSetting(){

    }

    @OnClick(R.id.matchFilter_IV)
    void matchFilter_IV(){
        // Returns on a rapid repeat tap, when no page is selected, or while that page is still
        // loading.
        if(CommonUtils.isFastClick()){
            return;
        }
        if(eventCategoryFragment == null){
            return;
        }
        if(eventCategoryFragment.isLoadingData()){
            return;
        }
        MatchSelectorDataV2 selectorData = eventCategoryFragment.getSelectorDataV2();
        // With no saved selector, a default one is built with "-1" keys for the page's sport and
        // name, and the single-filter helper is reset to match.
        if(selectorData == null){
            selectorData=new MatchSelectorDataV2(eventCategoryFragment.sportId,"-1","-1",eventCategoryFragment.topEventName);
            SingleFilterDataHelper.I().setFilterData(true,"-1",null);
        }
        LogUtils.d("matchFilter_IV"+selectorData.getFilterKey());
        // The selector JSON is stored under this fragment before the selection activity opens with
        // request code 121134, and the activity slides in from the bottom.
        SelectMatchData.I().store(this,selectorData.toJson());
        startClassForResult(BaseApp.getMyString(R.string.SelectMatchActivityV2), IntentUtils.getHashObj("sport_id",selectorData.getSportId()),121134);
        if(getActivity() != null){
            getActivity().overridePendingTransition(R.anim.dialog_bottom_in_150,R.anim.anim_none_150);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtils.e("setUserVisibleHint = "+isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // The child is notified only when the inherited isVisible flag is set, not directly from
        // the hint.
        notifyCurChildPage();
    }

    public void notifyCurChildPage(){
        if(isVisible){
            CommonUtils.notifyCurChildPage(fragmentList,position);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.e("onResume "+isShow());
        // onPause asks the current match fragment to start its refresh timing and onResume asks it
        // to check that timing. Only the WrapMatchFragment and MyReserveFragment types react.
        checkRefreshOnTimeout();
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.e("onPause "+isShow());
        setRefreshOnTimeout();
    }



    //后台存活时间过后，回到前台时重新刷新
    public void checkRefreshOnTimeout() {
        // Any exception is swallowed here, including a null eventCategoryFragment before the first
        // selection.
        try {
            MatchsFragment fragment = eventCategoryFragment.getCurrentMatchFragment();
            if(fragment instanceof WrapMatchFragment){
                ((WrapMatchFragment)fragment).refreshOnTimeout();
            } else if(fragment instanceof MyReserveFragment){
                ((MyReserveFragment)fragment).refreshOnTimeout();
            }
        } catch (Exception ignored) { }
    }

    public void setRefreshOnTimeout() {
        try {
            MatchsFragment fragment = eventCategoryFragment.getCurrentMatchFragment();
            if(fragment instanceof WrapMatchFragment){
                ((WrapMatchFragment)fragment).initRefreshTiming();
            } else if(fragment instanceof MyReserveFragment){
                ((MyReserveFragment)fragment).initRefreshTiming();
            }
        } catch (Exception ignored) { }
    }

    /**
     * Returns null until a category page has been selected.
     */
    public MatchsFragment getCurrentMatchFragment(){
        if(eventCategoryFragment != null){
            return eventCategoryFragment.getCurrentMatchFragment();
        }
        return null;
    }

    @OnClick(R.id.eventSearch_IB)
    void eventSearch_IB(){
        startClass(R.string.SearchActivity, IntentUtils.getHashObj("page_type","2"));
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void matchStatus(MatchScoreData kickData) {
        // Match status is passed on only for pageType 0 events and only while this screen is
        // shown.
        if(kickData != null && eventCategoryFragment != null && kickData.pageType == 0 && isShow()) {
            EventMatchUtils.dispatchMatchStatus(kickData, eventCategoryFragment);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cornerKick(MatchCornerKickChangeData kickData) {
        if(kickData != null && eventCategoryFragment != null && isShow()) {
            MatchsFragment fragment = eventCategoryFragment.getCurrentMatchFragment();
            if (fragment instanceof WrapMatchFragment) {
                String summary = ((WrapMatchFragment) fragment).matchSummaryType;
                // Corner kicks reach the match fragment only when its summary type equals one of
                // the two tab strings compared here.
                boolean allPid = summary.equals(UIUtils.getString(R.string.match_tab2_all_v2_2)) || summary.equals(UIUtils.getString(R.string.match_tab2_starting_v2_2));
                if (allPid) {
                    fragment.cornerKick(kickData);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void scoreIncidents(MatchScoreChangeData kickData) {
        if(kickData != null && eventCategoryFragment != null && isShow()) {
            MatchsFragment fragment = eventCategoryFragment.getCurrentMatchFragment();
            if (fragment != null) {
                if (fragment instanceof WrapMatchFragment) {
                    String summary = ((WrapMatchFragment)fragment).matchSummaryType;
                    // Score incidents follow the same tab rule, and the banner gets an entry only
                    // while isVisibleToUser is true.
                    boolean allPid = summary.equals(UIUtils.getString(R.string.match_tab2_all_v2_2)) || summary.equals(UIUtils.getString(R.string.match_tab2_starting_v2_2));
                    if (allPid) {
                        fragment.scoreIncidents(kickData);
                        if(eventCategoryFragment != null && isVisibleToUser){
                            eventCategoryFragment.addScoreChange(kickData);
                        }
                    }
                }
                // Card changes go to any current match fragment, whatever its type or tab.
                fragment.changeYellowOrRedCard(kickData);
            }
        }
    }

    public void destroyMatchScorePlay(){
        // Releases the MatchScorePlay instance whenever init returns one.
        MatchScorePlay matchScorePlay = MatchScorePlay.init(getContext());
        if(matchScorePlay != null){
            matchScorePlay.release();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainDoubleClick(MainDoubleClickIndexEvent mainDoubleClickEvent){
        // A double tap on the schedule tab while this screen is visible acts as a tap on the
        // refresh image.
        if(mainDoubleClickEvent != null && mainDoubleClickEvent.currentIndex == MainActivity.TAB_SCHEDULE && isVisible){
            if(ivRefresh != null){
                onClick(ivRefresh);
            }
        }
    }

    public void forceJoinScoreChange(){
        // Runs only when both lists are the same size and position is in range, and only on
        // EventCategoryFragment pages.
        if(classify != null && fragmentList != null && fragmentList.size() == classify.size() && position < fragmentList.size()){
            PageBaseFragment fragment = fragmentList.get(position);
            if(fragment instanceof EventCategoryFragment){
                ((EventCategoryFragment)fragment).forceJoinScoreChange();
            }
        }
    }

    public void setScoreChange(boolean isShow){
        if(isShow){
            setScoreChange(position);
        }else{
            if(eventCategoryFragment != null){
                // An empty string clears the selected page's final banner state.
                eventCategoryFragment.setFinallyScoreChange("");
            }
        }
    }

    /**
     * 页面尚未创建时，稍后重试
     * @param index
     */
    public void setScoreChange(int index){
        // Until pages exist it retries every 1000 ms through a delayed post, so the stack does not
        // grow.
        if(fragmentList.size() <= 0){
            BaseApp.postDelayed(()->{
                setScoreChange(index);
            },1000);
            return;
        }
        if(fragmentList.size() == classify.size() && index < fragmentList.size()) {
            PageBaseFragment pageBaseFragment = fragmentList.get(index);
            // The child page uses its own inner position, not the index that was passed in.
            if(pageBaseFragment instanceof EventCategoryFragment){
                ((EventCategoryFragment)pageBaseFragment).setScoreChange(((EventCategoryFragment)pageBaseFragment).position);
                ((EventCategoryFragment)pageBaseFragment).setFinallyScoreChange();
            }
        }
    }

    @Override
    public void setIndex(int index) {
        if(CommonUtils.ListNotNull(fragmentList) && index >= 0 && index < viewpager.getChildCount()) {
        }
    }


    /**
     * Dimmed backdrop that the trace bottom sheet is given in afterViews.
     */
    @BindView(R.id.v_football_trace_pop_bg)
    View tracePopBg;
    @BindView(R.id.bottom_sheet)
    FootBallTraceWindow bottomSheet;

    @Override
    public void onClick(View v) {
        if(!CommonUtils.ListNotNull(fragmentList)) return;
        // Casts the selected page to EventCategoryFragment, which every page in the list is.
        PageBaseFragment pageBaseFragment = fragmentList.get(this.position);
        if (pageBaseFragment != null) {
            ((EventCategoryFragment)pageBaseFragment).refreshData();
        }
    }

    public void retryCurrentEventData(SucceedFailedCallBackListener<Object> callBackListener){
        if(eventCategoryFragment != null){
            // An e-sport page in a network-error state retries the whole page. Otherwise the retry
            // and its callback go to the current WrapMatchFragment.
            if(eventCategoryFragment instanceof ESportEventCategoryFragment && ((ESportEventCategoryFragment)eventCategoryFragment).isNetWorkError()){
                ((ESportEventCategoryFragment)eventCategoryFragment).retryCurrentEventData();
            }else{
                MatchsFragment matchsFragment = eventCategoryFragment.getCurrentMatchFragment();
                if(matchsFragment instanceof WrapMatchFragment){
                    ((WrapMatchFragment)matchsFragment).retryCurrentEventData(callBackListener);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The 121134 result from the filter screen is only logged. The 66688 result saves the
        // selected and unselected id strings as JSON in preferences and then posts a trace-switch
        // event.
        if (resultCode == Activity.RESULT_OK && requestCode == 121134) {
            LogUtils.d("onActivityResulton ActivityResult1");
        }else if (resultCode == Activity.RESULT_OK && requestCode == 66688 && data!=null) {
            String idSelectList = data.getStringExtra("select_id");
            String idUnSelectList = data.getStringExtra("unselect_id");
            SPUtil.setStringValue("FOOTBALL_TRACE_DATA","FOOTBALL_TRACE_FILTER",JSONUtils.toJson(new DataTraceSelectorData(idSelectList,idUnSelectList)));
            EventBusUtil.post(DataTraceEvent.buildTraceSwitch(false,0));
        }
    }

}
