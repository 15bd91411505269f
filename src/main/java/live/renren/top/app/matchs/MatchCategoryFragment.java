/*
 * Builds one child page per entry of the event list passed in its arguments and shows them in a
 * view pager. It keeps classify, sportIds, eventDatas and fragmentList index-aligned, and position
 * tracks the selected page. afterViews reads the arguments, then loadData builds the pages through
 * getData, init and initViewPage. Page changes update position, the outline tag and the collapse
 * indicator. The indicator and outline view fade and slide through showTagTab, driven by page
 * changes, bus events and a title click, and scrollRunnable hides them again three seconds later.
 * Refresh, login and selector calls are forwarded to the child pages.
 */
package live.renren.top.app.matchs;

import android.animation.ValueAnimator;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.cjt2325.cameralibrary.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import live.renren.top.R;
import live.renren.top.app.BaseApp;
import live.renren.top.app.base.PageBaseFragment;
import live.renren.top.app.matchs.eventmatch.RefreshDataHandler;
import live.renren.top.app.matchs.eventmatch.StoreEventTab3;
import live.renren.top.app.present.socket.SocketPresent;
import live.renren.top.kit.base.PagerBaseAdapter;
import live.renren.top.kit.bean.EventBaseData;
import live.renren.top.kit.bean.LoginSuccessEvent;
import live.renren.top.kit.bean.MatchSelectorData;
import live.renren.top.kit.events.EventHorizontallyScrollEvent;
import live.renren.top.kit.events.FootballTracePopEvent;
import live.renren.top.kit.events.MatchsScrollEvent;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.EventBusUtil;
import live.renren.top.kit.utils.LogUtils;
import live.renren.top.kit.widgets.CollapseIndicatorView;
import live.renren.top.kit.widgets.MatchRefreshImage;
import live.renren.top.kit.widgets.NoAnimationViewPager;
import live.renren.top.kit.widgets.ScheduleOutlineView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MatchCategoryFragment extends PageBaseFragment implements View.OnClickListener {
    @BindView(R.id.viewPager)
    public NoAnimationViewPager viewpager;
    @BindView(R.id.view_outline)
    ScheduleOutlineView view_outline;
    @BindView(R.id.collapseIndicator)
    CollapseIndicatorView collapseIndicator;

    /**
     * Set from outside through setGoalSetting; on each page change it is shown only for the first
     * two pages (position below 2) and hidden otherwise.
     */
    ImageView ivGoalSetting;

    ArrayList<EventBaseData> eventList;
    public String topEventName;
    String matchSummarySiftTimeType;

    String TAG = "EventCategoryFragment";
    /**
     * 判断是否已经加载过数据
     */
    boolean isloaded = false;

    /**
     * Tab names, one per built page; once non-empty, getData and init return at once, so pages are
     * built only once per instance.
     */
    List<String> classify = new ArrayList<>();
    public List<PageBaseFragment> fragmentList = new ArrayList<>();

    /**
     * Index of the selected page. onPageSelected updates it only after RefreshDataHandler has been
     * given the old page, so it still names the previous page during that call.
     */
    public int position = 0;

    public int type = 0;
    public String sportId = "";
    String eventMatchDate = "";
    /**
     * Handed to each EventResultFragment when it is created; setDate clears it, so pages built
     * after a date is chosen receive false.
     */
    boolean isSave = true;

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void afterViews() {
        isReload = false;
        Bundle b = this.getArguments();
        if (b != null) {
            type = b.getInt("type");
            sportId = b.getString("sport_id");
            topEventName = b.getString("topEventName","");
            eventList = b.getParcelableArrayList("bottomList");
            matchSummarySiftTimeType = b.getString("match_tab_type");
            // The date argument replaces the default empty string only when it is non-empty, so a
            // missing or blank value keeps "".
            if (!CommonUtils.isEmptyOrNull(b.getString("event_match_date")))
                eventMatchDate = b.getString("event_match_date");
            if (!CommonUtils.isListEmpty(eventList)) {
                // Stores the first entry's sport id in StoreEventTab3 under this top event name
                // and tab type; skipped when the list is null or empty.
                StoreEventTab3.INSTANCE.setCurrentSportId(topEventName, matchSummarySiftTimeType, eventList.get(0).getSport_id());
            }
        }

        // Full slide distance of the outline view; showTagTab moves it by a fraction of this
        // width.
        outlineWidth = UIUtils.getDimension(R.dimen.schedule_outline_width);
        if (collapseIndicator!=null) {
            collapseIndicator.setEnabled(false);
        }
    }
    public void setIvRefresh(MatchRefreshImage iv){
    }

    void eventRefresh(){
        // lastRefresh stays -1 until the first loadData, so nothing happens before then. With
        // lastRefresh 1000 and now 1300, the gap of 300 marks every other page for reload.
        if (lastRefresh > 0 && (SocketPresent.now - lastRefresh) >= 300) {
            prepareRefreshExcept(position);//刷新除当此位置外的下级页面
        }
    }

    /**
     * 获得当前position的fragment
     */

    public MatchCategoryFragment getCurrentBaseMatchCategoryFragment() {
        // Returns null when no pages exist, when position is past the end, or when the current
        // page is not a nested MatchCategoryFragment.
        if (CommonUtils.ListNotNull(fragmentList) && position < fragmentList.size()) {
            PageBaseFragment fragment = fragmentList.get(position);
            if (fragment instanceof MatchCategoryFragment)
                return (MatchCategoryFragment) fragment;
        }
        return null;
    }

    /**
     * 获得当前position的fragment
     */

    public MatchsFragment getCurrentMatchFragment() {
        // Recurses through nested category pages, each at its own position, until a MatchsFragment
        // is reached; returns null for any other page type.
        if (CommonUtils.ListNotNull(fragmentList) && position < fragmentList.size()) {
            PageBaseFragment fragment = fragmentList.get(position);
            if (fragment instanceof MatchCategoryFragment)
                return ((MatchCategoryFragment) fragment).getCurrentMatchFragment();
            else if (fragment instanceof MatchsFragment) {
                return ((MatchsFragment) fragment);
            }
        }
        return null;
    }

    public String getCurrentSportId() {
        // sportIds is null until init runs, so "-1" comes back before the pages are built or when
        // position is out of range.
        if (CommonUtils.ListNotNull(sportIds) && sportIds.size() > position) {
            return sportIds.get(position);
        }
        return "-1";
    }

    public void getData() {//获取数据
        if (CommonUtils.ListNotNull(classify)) return;
        // isloaded is set before building, so later loadData calls take the adapter branch instead
        // of calling getData again.
        if (!eventList.isEmpty()) {
            isloaded = true;
            //把list  classify  sportid 拿到 去开启子碎片
            init(eventList);
        }
    }

    /**
     * Casts the current page to MatchsFragment and returns its sport id followed by the checked
     * and unchecked match selections; null when no pages exist.
     */
    String[] getScreenParam() {
        if (CommonUtils.ListNotNull(fragmentList)) {
            MatchsFragment fragment = (MatchsFragment) fragmentList.get(position);
            if (fragment != null) {
                return new String[]{fragment.getCurrentSportId(), fragment.getSelectorData().getMatchChecked(),
                        fragment.getSelectorData().getMatchUnchecked()};
            }
        }
        return null;
    }

    String scoreChangeSportId = "";

    ArrayList<String> sportIds;

    void init(ArrayList<EventBaseData> reusltData) {//开始拿分类加选子碎片
        // Skips when the fragment is not attached or pages already exist, so both lists are filled
        // at most once.
        if (!isAdded() || isDetached() || CommonUtils.ListNotNull(classify) || CommonUtils.ListNotNull(fragmentList))
            return;
        classify.clear();
        if (sportIds == null)
            sportIds = new ArrayList<>();
        else
            sportIds.clear();
        eventDatas = new ArrayList<>();
        for (EventBaseData item : reusltData) {
            classify.add(item.getName());
            Bundle b = new Bundle();
            b.putInt("type", type);
            b.putString("topEventName", topEventName);
            b.putString("match_tab_type", matchSummarySiftTimeType);
            String oneEventId = item.getSport_id();
            PageBaseFragment matchCategoryFragment;
            try {
                // A numeric id is used as the page's sport id. Any other id is treated as a
                // second-level key: the page gets the parent sportId plus match_summary, and its
                // id becomes the concatenation, e.g. "5" and "abc" give "5abc".
                Integer.parseInt(item.getSport_id());//未选择二级分类
                b.putString("sport_id",oneEventId);
            } catch (Exception e) {//选择了二级赛程
                b.putString("sport_id",sportId);
                b.putString("match_summary",oneEventId);//二级分类包含全部和赛程指定
                oneEventId = sportId + oneEventId;
            }
            eventDatas.add(new EventBaseData(oneEventId, item.getName()));
            sportIds.add(oneEventId);
            // The tabs matching the "all" and "starting" string resources get an
            // AllToStartingFragment. Every other tab gets an EventResultFragment that also
            // receives the chosen date and isSave.
            if (matchSummarySiftTimeType.equals(UIUtils.getString(R.string.match_tab2_all_v2_2)) ||  matchSummarySiftTimeType.equals(UIUtils.getString(R.string.match_tab2_starting_v2_2)))
                matchCategoryFragment = new AllToStartingFragment(matchSummarySiftTimeType);
            else {
                b.putString("event_match_date", eventMatchDate);
                matchCategoryFragment = new EventResultFragment(matchSummarySiftTimeType,isSave);
            }
            matchCategoryFragment.setArguments(b);
            fragmentList.add(matchCategoryFragment);
        }
        initViewPage();
    }

    void initViewPage() {
        PagerBaseAdapter adapter = new PagerBaseAdapter(getChildFragmentManager(), fragmentList);
        viewpager.setAdapter(adapter);
        // The offscreen limit equals the page count, so every page stays alive while the user
        // swipes.
        viewpager.setOffscreenPageLimit(fragmentList.size());
        viewpager.setInterceptTouchEvent(true);
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if ( collapseIndicator !=null && collapseIndicator.isEnabled()){
                    collapseIndicator.setIndex(position);

                }
                setShowTag(position);
                // Passes the old page and then the new one; position must still hold the old index
                // here, so this call has to stay before the assignment.
                RefreshDataHandler.changeFragment(fragmentList.get(MatchCategoryFragment.this.position), fragmentList.get(position));
                MatchCategoryFragment.this.position = position;
                CommonUtils.setInitFragmentData(fragmentList, position);
                if (ivGoalSetting != null)
                    ivGoalSetting.setVisibility(position < 2 ? View.VISIBLE : View.GONE);
                BaseApp.removeCallbacks(scrollRunnable);
                // Each selection restarts the three-second timer that hides the collapse
                // indicator.
                BaseApp.postDelayed(scrollRunnable,3000);
                notifyChangeSport(position);
            }
        });
        //初始化子fragment  数据
        BaseApp.postDelayed(new Runnable() {
            @Override
            public void run() {
                CommonUtils.setInitFragmentData(fragmentList,position);
            }
        },100);
    }

    boolean isLoadingData() {
        if (CommonUtils.ListNotNull(fragmentList)) {
            MatchsFragment fragment = (MatchsFragment) fragmentList.get(position);
            return fragment != null && fragment.isLoadingData();
        }
        return false;
    }

    void notifyChangeSport(int position) {
    }

    void prepareRefreshExcept(int position){
        // Flags every MatchsFragment except the one at the given index to initialize again; pages
        // of other types are left alone.
        if (CommonUtils.ListNotNull(fragmentList) && fragmentList.size() > this.position) {
            for (int i = 0; i < fragmentList.size(); i++) {
                if (position == i) continue;//除掉当前位置
                if (fragmentList.get(i) instanceof MatchsFragment) {
                    MatchsFragment fragment = (MatchsFragment) fragmentList.get(i);
                    fragment.setInit(true);//是否初始化
                }
            }
        }
    }
    /**
     * 刷新所有数据
     */
    void refreshAllData() {
        // Marks every page for initialization, casting each one to MatchsFragment, and then
        // initializes only the current page's data.
        if (CommonUtils.ListNotNull(fragmentList) && fragmentList.size() > this.position) {
            if (CommonUtils.ListNotNull(fragmentList) && fragmentList.size() > this.position) {
                for (PageBaseFragment fragment : fragmentList) {
                    ((MatchsFragment) fragment).setInit(true);
                }
            }
            CommonUtils.setInitFragmentData(fragmentList, position);
        }
    }

    public void refreshData() {
        // Refreshes only the current page: a WrapMatchFragment reloads, and a nested category page
        // repeats this on its own current page.
        if (CommonUtils.ListNotNull(fragmentList) && fragmentList.size() > this.position) {
            PageBaseFragment fragment = fragmentList.get(position);
            if (fragment != null) {
                if(fragment instanceof WrapMatchFragment){
                    ((WrapMatchFragment) fragment).toRefresh(true);
                }else if(fragment instanceof MatchCategoryFragment ){
                    ((MatchCategoryFragment) fragment).refreshData();
                }
            }
        }
    }

    /**
     * Stores the date and clears isSave for pages built later. It then hands the date to each
     * existing EventResultFragment and returns the pager to the first page.
     */
    protected void setDate(String ymd) {
        this.eventMatchDate = ymd;
        isSave = false;
        if (!fragmentList.isEmpty()) {
            for (Fragment fragment : fragmentList) {
                if (fragment instanceof EventResultFragment) {
                    ((EventResultFragment) fragment).setDate(ymd);
                }
            }
        }
        viewpager.setCurrentItem(0);
    }

    /**
     * init父fragment页面
     */
    @Override
    protected void loadData() {
        // Pages are built on the first load only; a view made again while they were kept (its
        // parent's view was made again) gets them from its first page. Every call stamps
        // lastRefresh, which eventRefresh compares against.
        if (!isloaded) getData();
        else if (viewpager.getAdapter() == null) {
            // A rebuilt adapter starts on the first page, so position is reset to match it.
            position = 0;
            initViewPage();
        }
        lastRefresh = SocketPresent.now;
    }

    public void setGoalSetting(ImageView goalSetting) {
        this.ivGoalSetting = goalSetting;
    }

    /**
     * -1 means no load has happened yet, which eventRefresh treats as nothing to refresh.
     */
    long lastRefresh = -1;

    @Override
    public void loginSuccessEvent(LoginSuccessEvent loginEvent) {
        // Forwards the login to the pages along with the current position; tokenTimeOut below does
        // the same with a null event.
        CommonUtils.setFragmentLogin(fragmentList, loginEvent, position);
    }

    @Override
    public void tokenTimeOut() {
        CommonUtils.setFragmentLogin(fragmentList, null, position);
    }

    public void setMatchSelector(MatchSelectorData selector, boolean isNeedRefresh) {

        // Applies the selector only to pages whose sportId equals the selector's; every page is
        // cast to MatchsFragment.
        for (PageBaseFragment fragment : fragmentList) {
            MatchsFragment nextFragment = (MatchsFragment) fragment;
            if (nextFragment.sportId.equals(selector.getSportId())) {
                nextFragment.setSelectorData(selector, isNeedRefresh);
            }
        }
    }

    /**
     * True when the tab type matches either the "starting" or the "all" string resource.
     */
    private boolean isAllOrStartTabs() {
        boolean isStartToField = matchSummarySiftTimeType.equals(UIUtils.getString(R.string.match_tab2_starting_v2_2));
        boolean isAll = matchSummarySiftTimeType.equals(UIUtils.getString(R.string.match_tab2_all_v2_2));
        return isStartToField || isAll;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtils.e("setUserVisibleHint = " + isVisibleToUser);
        // Passes the visibility change to the current child; notifyCurChildPage does nothing
        // unless the inherited isVisible flag is set.
        notifyCurChildPage();
    }

    /**
     * 提示当前界面的子碎片
     */
    public void notifyCurChildPage() {
        if (isVisible)
            CommonUtils.notifyCurChildPage(fragmentList, position);
    }

    @Override
    public int getViewId() {
        return R.layout.fragment_match_category;
    }

    @Override
    public void onClick(View v) {

    }
    ArrayList<EventBaseData> eventDatas;

    public void isShowTab3(boolean isShowTab) {
        // On the tab matching R.string.all, a hide request is ignored unless sportId is "1" or
        // "2"; show requests always go through.
        if (matchSummarySiftTimeType.equals(UIUtils.getString(R.string.all)) && !sportId.equals("2") && !sportId.equals("1") && !isShowTab)
            return;
        LogUtils.d("isShowTab3" ,"isShowTab3" + isShowTab);
        this.isShowTab3 = isShowTab;
        view_outline.setVisibility(isShowTab ? View.VISIBLE :View.GONE);
        // Indicator items are filled once from eventDatas. Tapping one selects that page and, for
        // sportId "1" on the all tab, also posts the tapped index in a FootballTracePopEvent. The
        // auto-hide timer then restarts and the tag for page 0 is shown.
        if (isShowTab && !collapseIndicator.hasData()) {
            LogUtils.d("isShowTab3" ,"isShowTab4" + isShowTab);
            collapseIndicator.setData(eventDatas,integer -> {
              if (viewpager != null){
                  if (sportId.equals("1")&& matchSummarySiftTimeType.equals(UIUtils.getString(R.string.all)) ){
                      //将点击的位置通过eventbus发出
                      EventBusUtil.post(new FootballTracePopEvent<>(1, integer));
                  }
                  viewpager.setCurrentItem(integer);
              }
            });
            BaseApp.removeCallbacks(scrollRunnable);
            BaseApp.postDelayed(scrollRunnable,3000);
            setShowTag(0);
        } else if (!isShowTab) {
            collapseIndicator.setVisibility(View.GONE);

        }

    }
    /**
     * Shows the outline tag for the sport id at index. It does nothing when sportIds is empty,
     * when the index is out of range, or when the indicator is disabled, which afterViews sets.
     */
    void setShowTag(int index) {
        if (!CommonUtils.ListNotNull(sportIds)) return;
        if (index >= sportIds.size()) return;
        if ( !collapseIndicator.isEnabled()) return;
        if (isShowTab3)
            view_outline.setVisibility(View.VISIBLE);
        view_outline.setShowTag(sportIds.get(index));
    }

    float outlineWidth;
    /**
     * Hides the indicator while keeping the outline view visible; posted with a 3000 ms delay
     * after page changes, shows and tab setup.
     */
    Runnable scrollRunnable = () -> showTagTab(false, false);

    private boolean isShowTag = true;
    void showTagTab(boolean show, boolean forceHide){
        // isShowTag starts true. A call asking for the current state returns early, so repeated
        // calls do not restart the animation or the timer.
        if (isShowTag == show) return;
        if (! collapseIndicator.isEnabled()) return;
        isShowTag = show;
        // Animates 0 to 100 when showing and 100 to 0 when hiding, over 300 ms. Each value v sets
        // alpha to v/100 and shifts the outline by outlineWidth*v/100, e.g. v 50 with width 40
        // gives alpha 0.5 and a shift of 20.
        ValueAnimator animator = ValueAnimator.ofInt(show ? 0 : 100, show ? 100 : 0);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            // The value is 0 at the start of a show and at the end of a hide; there the indicator
            // is made visible or gone.
            if (Math.abs(value)==0){
                collapseIndicator.setAlpha(0);
                collapseIndicator.setVisibility(show ? View.VISIBLE : View.GONE);
            }

            collapseIndicator.setAlpha(((float) value) / 100);
            // forceHide keeps the outline view hidden for the whole animation instead of sliding
            // it.
            if (!forceHide ) {
                view_outline.setVisibility(View.VISIBLE);
                view_outline.setTranslationX(outlineWidth * (((float) value) / 100));
            }else {
                view_outline.setVisibility(View.GONE);
            }
        });
        animator.setDuration(300);
        animator.start();
        BaseApp.removeCallbacks(scrollRunnable);

        // Only showing schedules the auto-hide, so a hide leaves no pending timer.
        if (show){
            BaseApp.postDelayed(scrollRunnable,3000);
        }
    }

    boolean isShowTab3 = true;

    /**
     * 横向滑动
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventHorizontallyScrollEvent(EventHorizontallyScrollEvent event) {
        if (event != null) {
            // State 0 restores the current page's tag and state 1 hides the outline; any other
            // state is ignored.
            if (event.getState() == 0) {
               setShowTag(position);
            } else if (1 == event.getState()) {
                view_outline.setVisibility(View.GONE);
            }
        }

    }

    /**
     * fragment滑动监听到父vp
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMatchsScroll(MatchsScrollEvent event) {
        LogUtil.d("MatchsScrollEvent");
        if (event != null) {
            // With checkAlreadyBeforeShow set, the event acts only when neither the indicator nor
            // the outline view is visible.
            if (event.checkAlreadyBeforeShow) {
                if (collapseIndicator.getVisibility() != View.VISIBLE && view_outline.getVisibility() != View.VISIBLE)
                    showTagTab(event.isShowTab, event.hideViewOutline);
            } else {
                showTagTab(event.isShowTab, event.hideViewOutline);
            }

        }

    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.e("onResume ");
    }

    @OnClick(R.id.tv_title)
    public void onViewClicked() {
        // A title click shows the indicator and the sliding outline, which also starts the
        // three-second auto-hide.
        showTagTab(true, false);
    }
}
