/*
 * Runs the launch screen and hands most of the work to StartPresent. afterViews() starts the
 * presenter and reads OpenInstall wake-up data. The presenter calls back through IStartLaunch to
 * show the ad pager, update the time text and change pages, and clicks, page changes and token
 * timeouts are passed back to it. onCreate() does per-day bookkeeping in SPUtil before the base
 * class runs, and closes the page when it is reopened from the launcher while not the task root.
 * Page-view tracking follows onResume/onPause under pageName, except for launches the presenter
 * marks as push messages.
 */
package live.renren.top.app.main;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;

import java.util.LinkedHashMap;
import java.util.List;

import live.renren.top.R;
import live.renren.top.app.adapter.StartPagerAdapter;
import live.renren.top.app.base.RRActivity;
import live.renren.top.app.present.StartPresent;
import live.renren.top.app.view.IStartLaunch;
import live.renren.top.kit.base.ClientInfo;
import live.renren.top.kit.bean.AdGuideData;
import live.renren.top.kit.events.TokenTimeOutEvent;
import live.renren.top.kit.utils.DateUtils;
import live.renren.top.kit.utils.LogUtils;
import live.renren.top.kit.utils.SPUtil;

public class StartActivity extends RRActivity implements IStartLaunch, ViewPager.OnPageChangeListener {

    @Nullable
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rl_ad_content)
    RelativeLayout rlAdContent;
    @BindView(R.id.view_click_time)
    View vClickTime;

    StartPresent present = new StartPresent(this);
    /**
     * Name used for page-view tracking; setAdGuideVisible() changes it when the ad screen appears.
     */
    private String pageName = "启动页";
    /**
     * Shared by afterViews() for the launch intent and by onNewIntent() for later intents.
     */
    AppWakeUpAdapter wakeUpAdapter = new AppWakeUpAdapter() {
        @Override
        public void onWakeUp(AppData appData) {
            LogUtils.d("OpenInstall", "getWakeUp : wakeupData = " + appData.toString());
            //获取渠道数据
            String channelCode = appData.getChannel();
            //获取自定义数据
            String bindData = appData.getData();
        }
    };

    /**
     * 页面PV
     */
    private void pagePv(boolean isStart) {
        // A launch the presenter marks as a push message records no page views, neither start nor
        // end.
        if (present != null && present.isPushMessage()) {
            return;
        }
        if (isStart) {
            onPageStart(pageName);
        } else {
            onPageEnd(pageName);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void afterViews() {
        present.init(this);
        OpenInstall.getWakeUp(getIntent(), wakeUpAdapter);
        SPUtil.setBooleanValue("webview_cache_clean", true);
        SPUtil.clearBetData();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        needAutoSize = false;
        // Compares today's date string with the stored last-open date. On the first launch of a
        // new day the event filter is cleaned, and then today is stored, so later launches on the
        // same day keep the filter.
        String dateStr = DateUtils.covertDateToString(System.currentTimeMillis());
        String lastOpenAppDateStr = SPUtil.getLastOpenAppDate();
        if (!lastOpenAppDateStr.equals(dateStr)) {
            SPUtil.cleanEventFilter();
        }
        SPUtil.setOpenAppDate();
        ClientInfo.init(getContext());
        super.onCreate(savedInstanceState);
        isOnKeyBack = true;
        isDecorViewBg = false;
        isStatusBar = false;

        // 不是任务根时，从桌面图标再次启动则直接关闭本页
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                // Only a MAIN intent in the LAUNCHER category closes the page; other intents
                // continue even when this activity is not the task root.
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (present != null) {
            present.cancelAnimator();
        }
        wakeUpAdapter =null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.d("onNewIntent_StartActivity");
        //从后台唤醒，会执行此方法，
        OpenInstall.getWakeUp(intent, wakeUpAdapter);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * This fires only after setAdGuideVisible() registers this activity as the pager's listener.
     */
    @Override
    public void onPageSelected(int position) {
        if (present != null) {
            present.onPageSelected();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        pagePv(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        pagePv(true);
    }

    @Override
    public void setAdGuideVisible(int over_status, LinkedHashMap<Integer, Integer> durationMap, int firstShowTime, List<AdGuideData.AdGuideDataList> dataList) {

        // Ends the page view under the old name and starts one under the ad name. For example,
        // onResume records "启动页", this switch closes it and opens "启动广告页", and the next onPause
        // closes that one.
        pagePv(false);
        pageName = "启动广告页";
        pagePv(true);

        present.setTvLotteryIngAnimator(over_status, durationMap, firstShowTime);
        // A click on an ad page passes its tag to present.startMainActivity().
        viewPager.setAdapter(new StartPagerAdapter(getApplicationContext(), dataList, (tag) -> present.startMainActivity(tag)));
        viewPager.addOnPageChangeListener(this);
        rlAdContent.setVisibility(View.VISIBLE);
        rlAdContent.startAnimation(present.getAnimation(0, 1));

    }

    @Override
    public void setCurrentItem(int currentItem) {
        viewPager.setCurrentItem(currentItem);
    }

    @Override
    public void setTimeText(int over_status, String tvLotteryIng) {
        // The over_status tag stored here is what onViewClicked() reads to decide whether a tap
        // moves on.
        if (tvTime != null) {
            tvTime.setTag(over_status);
            tvTime.setText(tvLotteryIng);
        }
    }


    @OnClick(R.id.view_click_time)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_click_time:
                // A tag of 0 ignores the tap; any other value, or no tag yet, calls
                // present.startMain(). For example, after setTimeText(0, …) a tap does nothing,
                // and after setTimeText(1, …) it moves on.
                if (tvTime != null && (tvTime.getTag() != null)) {
                    Integer tag = (Integer) tvTime.getTag();
                    if (tag.intValue() == 0) {
                        return;
                    }
                }
                present.startMain();
                break;
        }
    }
    @Override
    public void tokenTimeOut(TokenTimeOutEvent event) {
        // On token timeout the presenter moves to the main screen before the base class handles
        // the event.
        present.startMain();
        super.tokenTimeOut(event);

    }

    @Override
    public int getViewId() {
        return R.layout.activity_start;
    }

    @Override
    public boolean isShow() {
        return true;
    }
}
