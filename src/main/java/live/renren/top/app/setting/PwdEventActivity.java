/*
 * Builds a two-tab password screen. afterViews reads the flow object from the bundle, titles the
 * screen with it, and creates two PwdEventFragment pages that share it, with 1 for the phone page
 * and 2 for the email page. The pager and the indicator's navigator are built from matching page
 * and title lists. ViewPagerHelper ties them together so swipes and tab taps stay in step, and the
 * phone page opens first.
 */
package live.renren.top.app.setting;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import live.renren.top.R;
import live.renren.top.app.BaseApp;
import live.renren.top.app.adapter.RRNavigatorAdapter;
import live.renren.top.app.base.PageBaseFragment;
import live.renren.top.app.base.RRActivity;
import live.renren.top.app.present.PwdEventDataPresent;
import live.renren.top.kit.base.PagerBaseAdapter;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.widgets.CommonNavigator;
import live.renren.top.kit.widgets.ViewPagerFixed;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

/**
 * The password screen: the flow from the "data" parcelable (PwdEventPresentKt), verified by phone or
 * by email, one PwdEventFragment page each. The fragment hides the tabs once the code is verified.
 */
public class PwdEventActivity extends RRActivity {
    public MagicIndicator indicator;
    private ViewPagerFixed viewpager;

    @Override
    public void afterViews() {
        indicator = findViewById(R.id.indicator);
        viewpager = findViewById(R.id.viewPager);
        Bundle bundle = getBundleParams();
        // The caller must put the parcelable under data; if it is missing, present is null and the
        // next line throws.
        PwdEventDataPresent present = bundle.getParcelable("data");
        commTitle.init(present.getTitle());

        List<PageBaseFragment> fragmentList = new ArrayList<>();
        List<String> classify = new ArrayList<>();
        // fragmentList and classify must stay in the same order, because tab i shows page i.
        fragmentList.add(new PwdEventFragment(present, 1));
        classify.add(UIUtils.getString(R.string.verify_phone_v2_2));
        fragmentList.add(new PwdEventFragment(present, 2));
        classify.add(UIUtils.getString(R.string.verify_email_v2_2));

        viewpager.setAdapter(new PagerBaseAdapter(getSupportFragmentManager(), fragmentList));
        viewpager.setScanScroll(true);
        RRNavigatorAdapter rrNavigatorAdapter = new RRNavigatorAdapter(this, classify, viewpager);
        rrNavigatorAdapter.setNeedBoldText(true);
        rrNavigatorAdapter.setSelectColor(BaseApp.getMyColor(R.color.color_txt_1));
        rrNavigatorAdapter.setNormalColor(BaseApp.getMyColor(R.color.color_txt_3));
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setNeedSetTitleWidth(false);
        commonNavigator.setAdapter(rrNavigatorAdapter);
        indicator.setNavigator(commonNavigator);
        // After binding, a page change moves the indicator and a tab tap moves the pager.
        ViewPagerHelper.bind(indicator, viewpager);
        viewpager.setCurrentItem(0);
    }

    @Override
    public int getViewId() {
        return R.layout.setting_shell_activity;
    }
}
