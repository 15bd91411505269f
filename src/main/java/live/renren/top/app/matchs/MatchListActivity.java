/*
 * Shows one match-schedule page for a single event inside a view pager, with the tab indicator
 * hidden. afterViews reads the event name, event id, sport id and index from the launch
 * parameters. It builds the page with getMatchFragment, binds the pager and navigator, and opens
 * the given index when it is in range. onPause stamps the time; onResume sends the schedule back
 * to today once SocketPresent.now has moved on by 300 or more.
 */
package live.renren.top.app.matchs;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import live.renren.top.R;
import live.renren.top.app.BaseApp;
import live.renren.top.app.adapter.MatchDetailNavigatorAdapter;
import live.renren.top.app.base.PageBaseFragment;
import live.renren.top.app.base.RRActivity;
import live.renren.top.app.present.socket.SocketPresent;
import live.renren.top.kit.base.PagerBaseAdapter;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.widgets.CommonNavigator;
import live.renren.top.kit.widgets.ViewPagerFixed;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class MatchListActivity extends RRActivity {


    @BindView(R.id.indicator)
    public MagicIndicator indicator;
    @BindView(R.id.indicator_RL)
    RelativeLayout indicator_RL;
    @BindView(R.id.viewPager)
    public ViewPagerFixed viewpager;

    List<String> classify = new ArrayList<>();
    public List<PageBaseFragment> fragmentList = new ArrayList<>();
    String eventId;
    String sportId;

    @Override
    public void afterViews() {
        String eventName = getStringParam("event_name");
        eventId = getStringParam("event_id");
        sportId = getStringParam("sport_id");
        int index = getIntParam("index", 0);
        commTitle.init(eventName);
        // Every branch adds the same schedule title and page, so the list holds exactly one page
        // whatever the ids are.
        if ("1".equals(sportId)) {
            classify.add(UIUtils.getString(R.string.matchSchedule));
            fragmentList.add(getMatchFragment());
        } else if ("2".equals(sportId)) {
            if ("1".equals(eventId) || "3".equals(eventId)) {
                classify.add(UIUtils.getString(R.string.matchSchedule));
                fragmentList.add(getMatchFragment());
            } else {
                classify.add(UIUtils.getString(R.string.matchSchedule));
                fragmentList.add(getMatchFragment());
            }
        } else {
            classify.add(UIUtils.getString(R.string.matchSchedule));
            fragmentList.add(getMatchFragment());
        }
        // The indicator and its container are hidden; the navigator is still built and bound to
        // the pager below.
        indicator.setVisibility(View.GONE);
        indicator_RL.setVisibility(View.GONE);
        PagerBaseAdapter adapter = new PagerBaseAdapter(getSupportFragmentManager(), fragmentList);
        viewpager.setAdapter(adapter);
        viewpager.setOffscreenPageLimit(fragmentList.size());
        viewpager.setScanScroll(true);
        MatchDetailNavigatorAdapter matchDetailNavigatorAdapter = new MatchDetailNavigatorAdapter(getContext(), classify, viewpager);

        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(matchDetailNavigatorAdapter);
        indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(indicator, viewpager);
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Page 0 is not initialized here; direction is enabled only on page 0.
                if (position != 0) {
                    CommonUtils.setInitFragmentData(fragmentList, position);
                }
                enableDirection(position == 0);
            }
        });
        // An index of 0 or one outside the page list leaves the first page selected. An index in
        // range is selected, and that page is refreshed after 1000 ms.
        if (index > 0 && index < fragmentList.size()) {
            viewpager.setCurrentItem(index);
            BaseApp.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    fragmentList.get(index).refresh(true);
                }
            }, 1000);
        }


    }

    /**
     * Holds the most recently created schedule page; eventRefresh calls goToday on it.
     */
    private MatchsFragment matchsFragment;

    public PageBaseFragment getMatchFragment() {
        // The page receives type 4 and the activity's sport id in its arguments, and the event id
        // is set directly on its field.
        matchsFragment = new MatchsFragment();
        Bundle b = new Bundle();
        b.putInt("type", 4);
        b.putString("sport_id", sportId);
        matchsFragment.setArguments(b);
        matchsFragment.eventId = eventId;
        return matchsFragment;
    }

    @Override
    public int getViewId() {
        return R.layout.activity_common_indicator;
    }

    @Override
    public void onPause() {
        super.onPause();
        onPageEnd("频道比赛列表");
        eventRefresh(false);

    }

    @Override
    public void onResume() {
        super.onResume();
        onPageStart("频道比赛列表");
        eventRefresh(true);
    }
    long lastRefresh = -1;
    /**
     * Pausing stamps lastRefresh. On resume, a pause at 1000 followed by a resume at 1250 does
     * nothing, while one at 1300 resets the stamp to -1 and calls goToday.
     */
    private void eventRefresh(boolean isResume) {
        if (isResume){
            if (lastRefresh > 0 && (SocketPresent.now - lastRefresh) >= 300) {
                lastRefresh = -1;
                if(matchsFragment!=null){
                    matchsFragment.goToday();
                }
            }
        }else {
            lastRefresh = SocketPresent.now;
        }
    }

}
