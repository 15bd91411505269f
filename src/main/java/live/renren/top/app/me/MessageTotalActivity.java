/*
 * Builds a message centre with four tabs, each a MessageTotalFragment whose integer "type"
 * argument picks what it lists, held in a ViewPager under a MagicIndicator tab strip. afterViews
 * wires the adapter, navigator and page listener. It then schedules data loading for the current
 * tab and calls handleIntent, which maps an incoming "type" extra to a tab index and switches to
 * it after a delay. onNewIntent reuses handleIntent so that an open instance can jump to another
 * tab. The position field is shared by the page listener and the delayed first load.
 */
package live.renren.top.app.me;

import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import live.renren.top.R;
import live.renren.top.app.BaseApp;
import live.renren.top.app.adapter.RRNavigatorAdapter;
import live.renren.top.app.base.PageBaseFragment;
import live.renren.top.app.base.RRActivity;
import live.renren.top.kit.base.PagerBaseAdapter;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.widgets.CommonNavigator;
import live.renren.top.kit.widgets.ViewPagerFixed;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

/**
 *  消息中心
 *
 */
public class MessageTotalActivity extends RRActivity {
    @BindView(R.id.indicator)
    public MagicIndicator indicator;
    @BindView(R.id.viewPager)
    public ViewPagerFixed viewpager;
    /**
     * Tab titles, shown in list order; this order must match the order in which afterViews adds
     * fragments, or titles and pages will not line up.
     */
    List<String> classify = new ArrayList<String>() {
        {
            add(UIUtils.getString(R.string.message_tab_all));
            add(UIUtils.getString(R.string.message_tab_system));
            add(UIUtils.getString(R.string.message_tab_convert));
            add(UIUtils.getString(R.string.message_tab_feedback));
        }
    };

    public List<PageBaseFragment> fragmentList = new ArrayList<>();
    @Override
    public int getViewId() {
        return R.layout.activity_message_total;
    }
    //目前显示的是哪个tab?
    int position = 0;
    /**
     * The "type" value travels to the fragment through its arguments Bundle, so it is still there
     * if the fragment is recreated from saved state.
     */
    private MessageTotalFragment getMessageTotalFragment(int type) {
        MessageTotalFragment messageTotalFragment = new MessageTotalFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        messageTotalFragment.setArguments(bundle);
        return messageTotalFragment;
    }
    @Override
    public void afterViews() {
        commTitle.init(UIUtils.getString(R.string.notice_message));
        // Pages are added with types 0, 4, 1, 3, in that order. handleIntent's switch depends on
        // this: type 4 maps to index 1, type 1 to index 2, and type 3 to index 3.
        fragmentList.add(getMessageTotalFragment(0));
        fragmentList.add(getMessageTotalFragment(4));
        fragmentList.add(getMessageTotalFragment(1));
        fragmentList.add(getMessageTotalFragment(3));
        PagerBaseAdapter pagerBaseAdapter = new PagerBaseAdapter(getSupportFragmentManager(), fragmentList);
        viewpager.setAdapter(pagerBaseAdapter);
        // With a limit of 4 and only four pages, every page stays alive next to the current one,
        // so each entry of fragmentList keeps its view while tabs are switched.
        viewpager.setOffscreenPageLimit(4);
        viewpager.setScanScroll(true);
        RRNavigatorAdapter commonNavigatorAdapter = new RRNavigatorAdapter(getContext(), classify, viewpager, UIUtils.getColor(R.color.color_txt_3), UIUtils.getColor(R.color.color_txt_highlight), 14, 1.0f, null);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(commonNavigatorAdapter);
        indicator.setNavigator(commonNavigator);
        // Links the indicator to the pager so that scrolling and selection on either one update
        // the other.
        ViewPagerHelper.bind(indicator, viewpager);
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Records the selected tab in the shared field so that the delayed first load
                // reads the current tab and not the one from when it was posted.
                MessageTotalActivity.this.position = position;
                CommonUtils.setInitFragmentData(fragmentList, position);
                //如果是第一页,就允许侧滑
                enableDirection(position==0);
            }
        });
        // The first load runs 100 ms later and reads position only then. Example with an intent of
        // type 3: at 100 ms tab 0 loads, and at 200 ms handleIntent switches to tab 3, so
        // onPageSelected(3) loads that tab.
        BaseApp.postDelayed(() -> CommonUtils.setInitFragmentData(fragmentList, position), 100);
        handleIntent();

    }
    void handleIntent() {
        // A missing "type" extra gives 0, which leaves the pager on tab 0 with no switch posted.
        int type = getIntParam("type", 0);
        int pos=0;
        // Only positive types cause a switch. A positive type not listed in the switch, such as 2,
        // keeps pos at 0 and still posts a switch to tab 0.
        if (type > 0) {
            switch (type) {
                case 1://兑换
                    pos=2;
                    break;
                case 3://反馈
                    pos=3;
                    break;
                case 4://系统
                    pos=1;
                    break;
            }
            // Copies pos into a variable that never changes, because the lambda below may only
            // capture effectively final locals.
            int finalPos = pos;
            BaseApp.postDelayed(() -> viewpager.setCurrentItem(finalPos),200);
        }
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the intent the activity holds, so later getIntent calls see this new intent and
        // not the one that started the screen.
        setIntent(intent);
        intent.putExtra(getString(R.string.jsonBundle), new Bundle());
        handleIntent();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Same page label as in onResume; the start and end calls are paired by this name.
        onPageEnd("消息通知");
    }

    @Override
    public void onResume() {
        super.onResume();
        onPageStart("消息通知");
    }
}
