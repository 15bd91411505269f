/*
 * Hosts a tabbed data page: a MagicIndicator tab strip over a pager that holds a football data
 * page, a basketball data page and a ranking page, in that order. loadData builds the three pages,
 * then wires up the pager, the indicator and a page-change listener. The selected index is kept in
 * position and is used by search, login and top-cover handling. A caller reports scrolling through
 * setTopOffset, which fades a cover over the header and calls setScanScroll(false) on the pager
 * while the offset is negative.
 */
package live.renren.top.app.main;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import live.renren.top.R;
import live.renren.top.app.BaseApp;
import live.renren.top.app.adapter.RRNavigatorAdapter;
import live.renren.top.app.base.PageBaseFragment;
import live.renren.top.app.data.DataRankingFragment;
import live.renren.top.kit.base.IntentUtils;
import live.renren.top.kit.base.PagerBaseAdapter;
import live.renren.top.kit.bean.LoginSuccessEvent;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.StatusBarUtil;
import live.renren.top.kit.widgets.CommonNavigator;
import live.renren.top.kit.widgets.ViewPagerFixed;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class MainDataFragment extends PageBaseFragment {

    //足球 篮球
    private DataFragment dataFootballFragment;//足球
    private DataFragment dataBasketballFragment;//篮球
    @BindView(R.id.magicIndicator)
    MagicIndicator indicator;
    @BindView(R.id.viewpager)
    public ViewPagerFixed viewpager;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.top_View)
    RelativeLayout top_View;
    @BindView(R.id.topCover_View)
    public View topCover_View;
    private List<String> ballGameTypeList;
    /**
     * A page's index in this list equals its tab index, so pages must be added in the same order
     * as the titles in ball_game_type.
     */
    private List<PageBaseFragment> fragmentList = new ArrayList<>();
    private CommonNavigator commonNavigator;
    private PagerBaseAdapter pagerBaseAdapter;

    /**
     * The currently selected tab, which stays 0 until the user changes pages; search, login
     * forwarding and the cover click all read it.
     */
    public int position = 0;

    @Override
    public int getViewId() {
        return R.layout.activity_main_data;
    }

    @Override
    public void afterViews() {
        isReload = false;
        // The header height is 54 dp plus the status bar. For example, if dip2px(54) gives 162 px
        // and the status bar is 72 px, both header views become 234 px tall.
        int cnavHeight = UIUtils.dip2px(54) + StatusBarUtil.getStatusBarHeight(getContext());
        top_View.getLayoutParams().height = cnavHeight;
        topCover_View.getLayoutParams().height = cnavHeight;
        topCover_View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is forwarded to the current page only when the last percent passed to
                // setTopOffset was exactly 1; at any other value the cover consumes the tap.
                if (topOffset_percent == 1) {
                    ((DataFragment) fragmentList.get(position)).handleTopCoverClick();
                }
            }
        });
    }

    @OnClick(R.id.ivSearch)
    void ivSearch() {
        // The current tab is passed as a string type, so the football tab sends "0" and the
        // basketball tab sends "1".
        startClass(R.string.SearchActivity, IntentUtils.getHashObj(
                "page_type", "1"
                , "type", "" + position
        ));
    }

    @Override
    protected void loadData() {
        ballGameTypeList = Arrays.asList(getResources().getStringArray(R.array.ball_game_type));

        // The two data pages are the same class and differ only in their sport_id argument: "1"
        // for football and "2" for basketball.
        dataFootballFragment = new DataFragment();
        Bundle dataFootballBundle = new Bundle();
        dataFootballBundle.putString("sport_id", "1");
        dataFootballFragment.setArguments(dataFootballBundle);

        dataBasketballFragment = new DataFragment();
        Bundle dataBasketballBundle = new Bundle();
        dataBasketballBundle.putString("sport_id", "2");
        dataBasketballFragment.setArguments(dataBasketballBundle);

        DataRankingFragment dataRankingFragment = new DataRankingFragment();

        //绑定视图
        fragmentList.add(dataFootballFragment);
        fragmentList.add(dataBasketballFragment);
        fragmentList.add(dataRankingFragment);
        // This call runs only after all three pages are in fragmentList, because the adapter and
        // the offscreen limit read the list at this point.
        initViewPagerAndMagicIndicator();

        // The first page is initialised directly, since the listener added below only reacts to
        // later selections.
        CommonUtils.setInitFragmentData(fragmentList, 0);

        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int _position) {
                // The field is updated before the helper calls so that they, and later search or
                // login handling, see the new tab.
                position = _position;
                CommonUtils.setInitFragmentData(fragmentList, position);
                ((PageBaseFragment) fragmentList.get(position)).refresh(false);
                // Search is shown only for the two sport tabs; the ranking tab at index 2 hides
                // it.
                if (position == 0 || position == 1) {
                    ivSearch.setVisibility(View.VISIBLE);
                } else {
                    ivSearch.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initViewPagerAndMagicIndicator() {
        commonNavigator = new CommonNavigator(requireContext());
        RRNavigatorAdapter navigatorAdapter = new RRNavigatorAdapter(getContext(), ballGameTypeList, viewpager);
        navigatorAdapter.setNeedBoldText(true);
        navigatorAdapter.setSelectColor(BaseApp.getMyColor(R.color.color_txt_1));
        navigatorAdapter.setNormalColor(BaseApp.getMyColor(R.color.color_txt_1));
        navigatorAdapter.setSelectColor_2(BaseApp.getMyColor(R.color.transparent));
        navigatorAdapter.setTextSize(UIUtils.getResource().getInteger(R.integer.event_all_fragment_navigator_textSize));
        commonNavigator.setAdapter(navigatorAdapter);
        commonNavigator.setNeedSetTitleWidth(false);
        commonNavigator.setAdjustMode(false);
        indicator.setNavigator(commonNavigator);
        pagerBaseAdapter = new PagerBaseAdapter(getChildFragmentManager(), fragmentList);
        viewpager.setAdapter(pagerBaseAdapter);
        // The limit equals the page count, 3, so every page stays attached while the user switches
        // tabs.
        viewpager.setOffscreenPageLimit(fragmentList.size());
        viewpager.setScanScroll(true);
        // Links the indicator to the pager so that tab taps and swipes keep both in step.
        ViewPagerHelper.bind(indicator, viewpager);
    }

    @Override
    public void loginSuccessEvent(LoginSuccessEvent event) {
        // The login event is forwarded after a 200 ms wait, using whichever tab is selected at
        // that moment.
        BaseApp.postDelayed(new Runnable() {
            @Override
            public void run() {
                CommonUtils.setFragmentLogin(fragmentList, event, position);
            }
        }, 200);
    }

    @Override
    public void refresh(boolean showLoading) {
        super.refresh(showLoading);
    }

    /**
     * These hold the last vertical offset and percent from setTopOffset; the percent gates the
     * cover click.
     */
    int topOffset = 0;
    float topOffset_percent = 0f;

    public void setTopOffset(int verticalOffset, float offset_percent) {
        topOffset = verticalOffset;
        topOffset_percent = offset_percent;
        // The cover's alpha is half the percent, so 1 gives 0.5 and 0.4 gives 0.2. The cover is
        // removed from layout only when the percent is exactly 0.
        topCover_View.setAlpha(offset_percent * 0.5f);
        topCover_View.setVisibility(topOffset_percent == 0 ? View.GONE : View.VISIBLE);

        if (topOffset < 0) {
            viewpager.setScanScroll(false);
        } else {
            viewpager.setScanScroll(true);
        }
    }

    @Override
    public void tokenTimeOut() {
        super.tokenTimeOut();
        // Forwards a null event to the pages, then re-initialises the selected page's data.
        CommonUtils.setFragmentLogin(fragmentList, null, position);
        CommonUtils.setInitFragmentData(fragmentList, position);
    }
}
