package live.renren.top.app.present;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;

import java.util.LinkedHashMap;
import java.util.Map;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.BaseApp;
import live.renren.top.app.MyApp;
import live.renren.top.app.im.IM;
import live.renren.top.app.main.MainActivity;
import live.renren.top.app.view.IStartLaunch;
import live.renren.top.kit.base.BaseNetUtil;
import live.renren.top.kit.bean.AdGuideData;
import live.renren.top.kit.bean.DomainListData;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.utils.LogUtils;

/**
 * The start screen's work. It brings the server addresses up to date (domain list), starts the
 * IM SDK and the security / attribution start-up (MyApp.runHTProtect), and asks for the start ad
 * pages. With pages the screen shows them under a countdown that turns the pages and opens the
 * main screen at its end; without pages (or when opened from a push message) the main screen
 * opens after a short splash.
 */
public class StartPresent {

    /**
     * How long the splash shows when there are no ad pages.
     */
    private static final long SPLASH_MILLIS = 1000;
    /**
     * The longest wait for the ad answer before the main screen opens anyway.
     */
    private static final long AD_TIMEOUT_MILLIS = 3000;
    /**
     * Seconds of a page whose duration the server left out.
     */
    private static final int DEFAULT_PAGE_SECONDS = 3;

    private final IStartLaunch view;
    private Activity activity;
    private boolean pushMessage;
    private boolean mainStarted;

    private ValueAnimator countDownAnimator;
    private LinkedHashMap<Integer, Integer> durationMap;
    private int overStatus;
    private int firstShowTime;
    private int totalSeconds;
    private int lastShownSecond = -1;

    private final Runnable startMainRunnable = this::startMain;

    public StartPresent(IStartLaunch view) {
        this.view = view;
    }

    public void init(Activity activity) {
        this.activity = activity;
        Intent intent = activity.getIntent();
        Bundle extras = intent != null ? intent.getExtras() : null;
        // A launcher start carries no extras; a push message opens the app with its payload.
        pushMessage = extras != null && !extras.isEmpty();

        updateDomainAndStart();

        if (pushMessage) {
            BaseApp.postDelayed(startMainRunnable, SPLASH_MILLIS);
            return;
        }
        BaseApp.postDelayed(startMainRunnable, AD_TIMEOUT_MILLIS);
        loadAdGuide();
    }

    /**
     * Takes the newest server addresses, then starts the IM SDK and the start-up checks with
     * them. A failed domain request keeps the addresses the app has.
     */
    private void updateDomainAndStart() {
        AppService.Instance().getDomainList(new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object response) {
                if (response != null) {
                    DomainListData domainListData = HandlerJsonUtils.handlerJson(response.toString(), DomainListData.class);
                    BaseNetUtil.setNewDomainUrl(domainListData);
                }
                startServices();
            }

            @Override
            public void onUiFailure(int code, String msg) {
                LogUtils.e("StartPresent", "domain list failed: " + code + " " + msg);
                startServices();
            }
        });
    }

    private void startServices() {
        if (!IM.isInit) {
            IM.initSdk(BaseApp.application);
        }
        if (BaseApp.application instanceof MyApp) {
            ((MyApp) BaseApp.application).runHTProtect();
        }
    }

    private void loadAdGuide() {
        AppService.Instance().commonGetRequest(AppService.URL_GET_START_AD, null, true, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object response) {
                if (mainStarted || activity == null || activity.isFinishing()) {
                    return;
                }
                AdGuideData data = response != null ? HandlerJsonUtils.handlerJson(response.toString(), AdGuideData.class) : null;
                if (data == null || !CommonUtils.ListNotNull(data.list)) {
                    BaseApp.removeCallbacks(startMainRunnable);
                    BaseApp.postDelayed(startMainRunnable, SPLASH_MILLIS);
                    return;
                }
                BaseApp.removeCallbacks(startMainRunnable);
                LinkedHashMap<Integer, Integer> map = new LinkedHashMap<>();
                for (int i = 0; i < data.list.size(); i++) {
                    int duration = data.list.get(i).duration;
                    map.put(i, duration > 0 ? duration : DEFAULT_PAGE_SECONDS);
                }
                view.setAdGuideVisible(data.over_status, map, data.first_show_time, data.list);
            }

            @Override
            public void onUiFailure(int code, String msg) {
                if (mainStarted) {
                    return;
                }
                BaseApp.removeCallbacks(startMainRunnable);
                BaseApp.postDelayed(startMainRunnable, SPLASH_MILLIS);
            }
        });
    }

    /**
     * Whether the app was opened from a push message (no page statistics then).
     */
    public boolean isPushMessage() {
        return pushMessage;
    }

    /**
     * Counts the ad pages down: each page shows for its seconds (durationMap), the text shows the
     * seconds left, and the main screen opens at zero. Skipping (a tap on the countdown) is
     * allowed once firstShowTime seconds have passed, never when over_status is 0.
     */
    public void setTvLotteryIngAnimator(int over_status, LinkedHashMap<Integer, Integer> durationMap, int firstShowTime) {
        cancelAnimator();
        this.overStatus = over_status;
        this.durationMap = durationMap;
        this.firstShowTime = firstShowTime;
        totalSeconds = 0;
        if (durationMap != null) {
            for (Integer seconds : durationMap.values()) {
                totalSeconds += seconds != null ? seconds : 0;
            }
        }
        if (totalSeconds <= 0) {
            startMain();
            return;
        }
        lastShownSecond = -1;
        countDownAnimator = ValueAnimator.ofInt(0, totalSeconds);
        countDownAnimator.setDuration(totalSeconds * 1000L);
        countDownAnimator.setInterpolator(new LinearInterpolator());
        countDownAnimator.addUpdateListener(animation -> onSecond((int) animation.getAnimatedValue()));
        countDownAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    startMain();
                }
            }
        });
        countDownAnimator.start();
    }

    /**
     * elapsed whole seconds since the pages appeared.
     */
    private void onSecond(int elapsed) {
        if (elapsed == lastShownSecond) {
            return;
        }
        lastShownSecond = elapsed;
        int left = Math.max(totalSeconds - elapsed, 0);
        boolean canSkip = overStatus != 0 && elapsed >= firstShowTime;
        view.setTimeText(canSkip ? 1 : 0, getCountDownText(left, canSkip));
        int page = getPageAt(elapsed);
        if (page >= 0 && page != view.getCurrentItem()) {
            view.setCurrentItem(page);
        }
    }

    private String getCountDownText(int left, boolean canSkip) {
        String seconds = left + "s";
        if (!canSkip) {
            return seconds;
        }
        return (MyApp.language == 1 ? "Bỏ qua " : "跳过 ") + seconds;
    }

    /**
     * The page whose time span holds the elapsed second.
     */
    private int getPageAt(int elapsed) {
        if (durationMap == null) {
            return -1;
        }
        int end = 0;
        int page = -1;
        for (Map.Entry<Integer, Integer> entry : durationMap.entrySet()) {
            page = entry.getKey();
            end += entry.getValue() != null ? entry.getValue() : 0;
            if (elapsed < end) {
                return page;
            }
        }
        return page;
    }

    /**
     * The user swiped to another page: the countdown goes on from the start of that page.
     */
    public void onPageSelected() {
        if (countDownAnimator == null || durationMap == null || !countDownAnimator.isRunning()) {
            return;
        }
        int current = view.getCurrentItem();
        if (current == getPageAt(lastShownSecond)) {
            return;
        }
        int start = 0;
        for (Map.Entry<Integer, Integer> entry : durationMap.entrySet()) {
            if (entry.getKey() == current) {
                break;
            }
            start += entry.getValue() != null ? entry.getValue() : 0;
        }
        lastShownSecond = start - 1;
        countDownAnimator.setCurrentPlayTime(start * 1000L);
    }

    /**
     * The fade the ad area appears (or leaves) with.
     */
    public Animation getAnimation(float fromAlpha, float toAlpha) {
        AlphaAnimation animation = new AlphaAnimation(fromAlpha, toAlpha);
        animation.setDuration(500);
        animation.setFillAfter(true);
        return animation;
    }

    public void cancelAnimator() {
        if (countDownAnimator != null) {
            countDownAnimator.removeAllUpdateListeners();
            countDownAnimator.cancel();
            countDownAnimator = null;
        }
    }

    /**
     * Opens the main screen (once) and closes the start screen. Extras the app was opened with
     * (a push message's tab and category) go on to the main screen.
     */
    public void startMain() {
        if (mainStarted || activity == null || activity.isFinishing()) {
            return;
        }
        mainStarted = true;
        BaseApp.removeCallbacks(startMainRunnable);
        cancelAnimator();
        activity.startActivity(getMainIntent());
        activity.finish();
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * An ad page was tapped: the main screen opens with the ad's page (its url) on top of it.
     */
    public void startMainActivity(String url) {
        if (TextUtils.isEmpty(url)) {
            startMain();
            return;
        }
        if (mainStarted || activity == null) {
            return;
        }
        Class<?> webClass;
        try {
            webClass = Class.forName(UIUtils.getString(R.string.WebViewActivity));
        } catch (ClassNotFoundException e) {
            startMain();
            return;
        }
        mainStarted = true;
        BaseApp.removeCallbacks(startMainRunnable);
        cancelAnimator();
        Intent web = new Intent(activity, webClass);
        web.putExtra("url", url);
        web.putExtra("title", "");
        activity.startActivities(new Intent[]{getMainIntent(), web});
        activity.finish();
    }

    private Intent getMainIntent() {
        Intent intent = new Intent(activity, MainActivity.class);
        Intent start = activity.getIntent();
        if (start != null && start.getExtras() != null) {
            intent.putExtras(start.getExtras());
        }
        return intent;
    }
}
