/*
 * Shows income records for a chosen month in three swipeable tabs, each an AmountRecordsFragment
 * for type 0, 1 or 2, with a MagicIndicator tab bar bound to the ViewPagerFixed. afterViews reads
 * the starting tab from the "type" parameter and sets the label and selectMonth to the current
 * month. It then builds the fragments with that month in their arguments and, after 200 ms, either
 * loads the first tab or switches to the requested one. The position field tracks the selected
 * tab; a page change loads that tab's data, and a month picked in PickMonthUtil is pushed to every
 * fragment.
 */
package live.renren.top.app.me;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import live.renren.top.R;
import live.renren.top.app.BaseApp;
import live.renren.top.app.MyApp;
import live.renren.top.app.adapter.RRNavigatorAdapter;
import live.renren.top.app.base.PageBaseFragment;
import live.renren.top.app.base.RRActivity;
import live.renren.top.kit.base.PagerBaseAdapter;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.DateUtils;
import live.renren.top.kit.utils.LogUtils;
import live.renren.top.kit.utils.NumberUtils;
import live.renren.top.kit.utils.PickMonthUtil;
import live.renren.top.kit.widgets.CommonNavigator;
import live.renren.top.kit.widgets.ViewPagerFixed;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

/**
 * 个人-收益明细
 */
public class AmountRecordsActivity extends RRActivity {

    @BindView(R.id.monthSelect_RL)
    RelativeLayout monthSelect_RL;
    @BindView(R.id.month_TV)
    TextView month_TV;
    @BindView(R.id.indicator)
    public MagicIndicator indicator;
    @BindView(R.id.viewPager)
    public ViewPagerFixed viewpager;

    PickMonthUtil pickMonthUtil;
    String selectMonth = "";

    //类型 0金币、1钻石、2证券
    List<String> classify = new ArrayList<String>() {
        {
            add(UIUtils.getString(R.string.gold_record));
            add(UIUtils.getString(R.string.diamond_record));
            add(UIUtils.getString(R.string.securities));
        }
    };

    public List<PageBaseFragment> fragmentList = new ArrayList<>();

    /**
     * The month is copied into the arguments when the fragment is built, so selectMonth must
     * already be set; afterViews sets it before building the fragments.
     */
    private AmountRecordsFragment getAmountRecordsFragment(int type) {
        AmountRecordsFragment fragment = new AmountRecordsFragment();
        Bundle bundle = new Bundle();
        //0：金币，1：钻石 2：证券
        bundle.putInt("type", type);
        bundle.putString("time", selectMonth);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    private AmountRecordsFragment getCurrentFragment() {
        return getFragment(position);
    }

    /**
     * Returns null when the list is empty or the entry is not an AmountRecordsFragment; an index
     * outside the list makes get throw.
     */
    @Nullable
    private AmountRecordsFragment getFragment(int position) {
        if (CommonUtils.ListNotNull(fragmentList)) {
            PageBaseFragment fragment = fragmentList.get(position);
            if (fragment instanceof AmountRecordsFragment) {
                return (AmountRecordsFragment) fragment;
            }
        }
        return null;
    }

    @Override
    public int getViewId() {
        return R.layout.activity_amount_records;
    }

    /**
     * Index of the selected tab: set from the "type" parameter, updated by the page listener and
     * read by the month picker callback.
     */
    int position = 0;

    @Override
    public void afterViews() {
        commTitle.init(UIUtils.getString(R.string.income_detaile));
        position = NumberUtils.stringToInt(getStringParam("type"));
        Calendar calendar = DateUtils.getCalendar();
        // Calendar.MONTH counts from 0, so March gives 2 + 1 = 3, padded to "03". In year Y the
        // label is "03/Y" when language is 1, otherwise "Y/03", and selectMonth is "Y-03".
        int month = calendar.get(Calendar.MONTH) + 1;//0-11
        String monthStr = (month < 10 ? "0" : "") + month;
        // language 为 1 时显示 月/年，否则显示 年/月
        if (MyApp.language == 1) {
            month_TV.setText(monthStr + "/" + calendar.get(Calendar.YEAR));
        } else {
            month_TV.setText(calendar.get(Calendar.YEAR) + "/" + monthStr);
        }
        selectMonth = calendar.get(Calendar.YEAR) + "-" + monthStr;

        fragmentList.add(getAmountRecordsFragment(0));
        fragmentList.add(getAmountRecordsFragment(1));
        fragmentList.add(getAmountRecordsFragment(2));
        PagerBaseAdapter adapter = new PagerBaseAdapter(getSupportFragmentManager(), fragmentList);
        viewpager.setAdapter(adapter);
        // With three pages, a limit of 2 lets the pager keep every fragment, so a month change
        // reaches tabs that are not on screen.
        viewpager.setOffscreenPageLimit(2);
        viewpager.setScanScroll(true);

        RRNavigatorAdapter navigatorAdapter = new RRNavigatorAdapter(getContext(), classify, viewpager,
                UIUtils.getColor(R.color.color_txt_3), UIUtils.getColor(R.color.color_txt_highlight),
                14, 1.0F, null);
        CommonNavigator commonNavigator = new CommonNavigator(getContext()); // 初始化指示器导航
        commonNavigator.setAdjustMode(true); // 设置自适应模式
        commonNavigator.setAdapter(navigatorAdapter);
        indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(indicator, viewpager);

        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                AmountRecordsActivity.this.position = position;//记录所在位置
                CommonUtils.setInitFragmentData(fragmentList, position);
                enableDirection(position == 0);//只有第一个标签允许左右滑动
            }
        });
        // 设置显示第几个fragment
        BaseApp.postDelayed(() -> {
            if (position == 0) {
                CommonUtils.setInitFragmentData(fragmentList, position);
            } else {
                viewpager.setCurrentItem(position);
            }
        }, 200L);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    //选择月份
    @OnClick(R.id.monthSelect_RL)
    void monthSelect_RL() {
        pickMonthUtil = new PickMonthUtil(this);
        // A new picker is built on each tap and starts from the current selectMonth; the chosen
        // month replaces the label and selectMonth in the same formats as afterViews.
        pickMonthUtil.showPickTime(selectMonth, (year, month) -> {
            LogUtils.e("year month : " + year + " - " + month);
            if (MyApp.language == 1) {
                month_TV.setText(month + "/" + year);
            } else {
                month_TV.setText(year + "/" + month);
            }
            selectMonth = year + "-" + month;
            if (CommonUtils.ListNotNull(fragmentList)) {
                for (int i = 0; i < fragmentList.size(); i++) {
                    AmountRecordsFragment frag = (AmountRecordsFragment) fragmentList.get(i);
                    if (frag != null) {
                        // Every fragment gets the new month, and only the tab at position gets
                        // true as the second argument.
                        frag.setSelectMonth(selectMonth, position == i);
                    }
                }
            }
            pickMonthUtil.close();
        });
    }

}
