/*
 * Shows the odds detail screen for one match as a tabbed pager. It picks its tabs from the sport's
 * match type. Type 1 builds fixed tabs from LiveExponentFragment lists right away. Type 3 first
 * fetches a frame list from the server and builds one tab per box from it. Any other type builds
 * no tabs. initFragment wires the pager and indicator, hands the starting company selection to the
 * opening tab, then jumps to the requested tab after a short delay. Pause and resume stamp
 * SocketPresent.now so a long enough absence can trigger a one-time refresh.
 */
package live.renren.top.app.live;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.BaseApp;
import live.renren.top.app.adapter.MatchDetailNavigatorAdapter;
import live.renren.top.app.base.PageBaseFragment;
import live.renren.top.app.base.RRActivity;
import live.renren.top.app.matchs.MatchsFragment;
import live.renren.top.app.present.socket.SocketPresent;
import live.renren.top.kit.base.PagerBaseAdapter;
import live.renren.top.kit.bean.ESportsExponentFrameData;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.widgets.CommonNavigator;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.ViewPagerFixed;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

/**
 * 盘口详情
 */
public class ESportsExponentDetailActivity extends RRActivity {

    @BindView(R.id.mLoadingLayout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.indicator)
    public MagicIndicator indicator;
    @BindView(R.id.viewPager)
    public ViewPagerFixed viewpager;
    @BindView(R.id.indicator_RL)
	RelativeLayout indicator_RL;

    /**
     * Tab titles, kept index-aligned with fragmentList. For type 1 this field is replaced by one
     * of LiveExponentFragment's lists; for type 3 the server box titles are appended to it.
     */
    List<String> classify = new ArrayList<>();
    private MatchsFragment matchsFragment;

    public List<PageBaseFragment> fragmentList = new ArrayList<>();

    String sportId;
    String matchId;
    /**
     * index is the tab to open first, position is the company row to select in that tab, and
     * companyId is published to ExponentDetailListFragment. index and position are both reset to 0
     * once they have been used.
     */
    int index, companyId, position;
    int time_node;
    int if_half;
    List<ESportsExponentFrameData> dataList;
    /**
     * SocketPresent.now value recorded at the last pause, or -1 when no refresh is pending.
     */
    long lastRefresh = -1;

    @Override
    public int getViewId() {
        return R.layout.activity_esports_exponent_detail;
    }

    /**
     * On pause, records the current clock. On resume, acts only if a stamp exists and at least 300
     * units of SocketPresent.now have passed. It then clears the stamp first, so the refresh can
     * fire only once per pause.
     */
    private void eventRefresh(boolean start) {
        if (!start) {
            lastRefresh = SocketPresent.now;
        } else {
            if (lastRefresh > 0 && (SocketPresent.now - lastRefresh) >= 300) {
                lastRefresh = -1;
                if (matchsFragment != null)
                    matchsFragment.goToday();
            }
        }
    }

    /**
     * Joins host and guest with the localized vs string, one space on each side.
     */
    public static String getEventTitle(String host, String guest) {
        return host + " " + UIUtils.getString(R.string.vs) + " " + guest;
    }

    /** 初始化 标题*/
    private void initEventName(String eventName) {
        TextView tv_left = (TextView) findViewById(R.id.tv_left);
        TextView tv_right = (TextView) findViewById(R.id.tv_right);
        ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setImageResource(R.drawable.ic_common_left_black);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // String.split treats the resource as a regex. The name must contain that separator, or
        // names[1] throws ArrayIndexOutOfBoundsException; a null name throws NullPointerException.
        String[] names = eventName.split(getResources().getString(R.string.VSWithSpace));
        tv_left.setText(names[0] + " ");
        tv_right.setText(" " + names[1]);
    }

    @Override
    public void afterViews() {
        String eventName = getStringParam("event_name");
        sportId = getStringParam("sport_id");
        matchId = getStringParam("match_id");
        index = getIntParam("index", 0);
        position = getIntParam("position", 0);
        companyId = getIntParam("id", 0);
        time_node = getIntParam("time_node", 2);
        if_half = getIntParam("if_half", 0);
        initEventName(eventName);
        // Retry always goes to the network path, whatever the match type.
        mLoadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ESportsExponentDetailActivity.this.getData();
            }
        });
        // Type 1 needs no request, so content is shown at once. Sport "1" takes tabList_F and
        // every other type-1 sport takes tabList_B.
        if (CommonUtils.getMatchType(sportId) == 1) {

            mLoadingLayout.showContent();
            if ("1".equals(sportId)) {
                classify = LiveExponentFragment.tabList_F;
            }else{
                classify = LiveExponentFragment.tabList_B;
            }
            for (int i = 0; i < classify.size(); i++) {
                fragmentList.add(getFragment_1(i, classify.get(i)));
            }
            initFragment();
        } else if (CommonUtils.getMatchType(sportId) == 3) {
            getData();
        }


    }

    public void getData() {
        mLoadingLayout.showLoading();
        // Uses a double-brace anonymous HashMap. On success, the JSON is parsed into frame
        // entries; a non-empty list builds the tabs, and a null or empty list shows the empty
        // state.
        AppService.Instance().commonGetRequest(AppService.URL_ESPORTS_ODDS_FRAME, new HashMap<String, String>() {{
            put("sport_id", sportId);
            put("match_id", matchId);
        }}, new AppService.CommonCallback() {
            @Override
            public void onUiFailure(int code, String msg) {
                ESportsExponentDetailActivity.this.closeDialog();
                if (mLoadingLayout != null)
                    mLoadingLayout.showError();
            }

            @Override
            public void onUiSuccess(Object success) {
                dataList = (List) HandlerJsonUtils.handlerJson(success.toString(), ESportsExponentFrameData.class);
                if (CommonUtils.ListNotNull(dataList)) {
                    mLoadingLayout.showContent();
                    setData();
                } else {
                    mLoadingLayout.showEmpty();
                }

            }
        });
    }

    /**
     * The company list goes straight into the fragment object rather than into the Bundle, so it
     * is set only on this instance.
     */
    public PageBaseFragment getFragment(int position, List<ESportsExponentFrameData.CompanyData> list) {
        ESportsExponentDetailListFragment fragment = new ESportsExponentDetailListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", position);
        bundle.putString("sport_id", sportId);
        bundle.putString("match_id", matchId);
        fragment.setArguments(bundle);

        fragment.setCompanyData(list);
        return fragment;
    }
    /**
     * The title is compared against localized strings. Five titles get the trend sub title and all
     * others get draw. Only the corner-kick tab gets the corner-kick label as title_5; every other
     * tab gets the point-score label.
     */
    public PageBaseFragment getFragment_1(int position, String title) {
        LiveExponentDetailListFragment fragment = new LiveExponentDetailListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", position);
        bundle.putString("sport_id", sportId);
        bundle.putString("match_id", matchId);
        bundle.putInt("time_node", time_node);
        bundle.putInt("if_half", if_half);
        if (title.equals(UIUtils.getString(R.string.let_the_ball))
                || title.equals(UIUtils.getString(R.string.big_little))
				|| title.equals(UIUtils.getString(R.string.corner_kick))
				|| title.equals(UIUtils.getString(R.string.free_point))
                || title.equals(UIUtils.getString(R.string.total_score))) {
            bundle.putString("sub_title", UIUtils.getString(R.string.trend));
        } else {
            bundle.putString("sub_title", UIUtils.getString(R.string.draw));
        }
		if (title.equals(UIUtils.getString(R.string.corner_kick))){
			bundle.putString("title_5", UIUtils.getString(R.string.corner_kick));
		}else{
			bundle.putString("title_5", UIUtils.getString(R.string.point_score));
		}
        fragment.setArguments(bundle);
        return fragment;
    }

    void initFragment() {
        final PagerBaseAdapter pagerBaseAdapter = new PagerBaseAdapter(getSupportFragmentManager(), fragmentList);
        viewpager.setAdapter(pagerBaseAdapter);
        // The offscreen limit equals the tab count, so every page stays alive once created.
        viewpager.setOffscreenPageLimit(fragmentList.size());
        viewpager.setScanScroll(true);
        final MatchDetailNavigatorAdapter commonNavigatorAdapter = new MatchDetailNavigatorAdapter(getContext(), classify, viewpager);
        commonNavigatorAdapter.setPadding(1);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(commonNavigatorAdapter);
        indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(indicator, viewpager);
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Each page change prepares the newly selected fragment, and enableDirection is
                // passed true only on the first tab.
                CommonUtils.setInitFragmentData(fragmentList, position);
                enableDirection((position == 0));
            }

        });

        ((ExponentDetailListFragment) fragmentList.get(index)).position = position;
        ExponentDetailListFragment.companyId = companyId;
        position = 0;
        // Posted 100 ms later on the main handler. It prepares tab 0, then switches to index if
        // nonzero, zeroing index so the jump happens only once.
        BaseApp.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (CommonUtils.ListNotNull(fragmentList)) {
                    CommonUtils.setInitFragmentData(fragmentList, 0);
                    if (index != 0) {
                        viewpager.setCurrentItem(index);
                        index = 0;
                    }
                }
            }
        }, 100);
    }

    @Override
    public void onPause() {
        super.onPause();
        // onPageStart and onPageEnd receive the same page-name string so the two calls pair up.
        onPageEnd("\u7535\u5b50\u7ade\u6280\u6307\u6570\u8be6\u60c5");
        eventRefresh(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        onPageStart("\u7535\u5b50\u7ade\u6280\u6307\u6570\u8be6\u60c5");
        eventRefresh(true);
    }

    /**
     * Each frame entry i becomes title i and fragment i, so the indicator labels line up with the
     * pages.
     */
    void setData() {
        for (int i = 0; i < dataList.size(); i++) {
            classify.add(dataList.get(i).box_str);
            fragmentList.add(getFragment(i, dataList.get(i).company));
        }
        initFragment();
    }
}
