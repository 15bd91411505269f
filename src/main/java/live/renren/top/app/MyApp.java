/*
 * Sets up the app process at start-up. It restores server endpoints saved in preferences and fixes
 * the UI language and font scale. It then wires crash reporting, install attribution, swipe-back,
 * push channels, the video player, SVGA, the local database, the X5 web core, DLNA casting and a
 * second push SDK. A later chain started by runHTProtect fetches protection config from the
 * server, may run a risk check that lets the user in or ends the process, obtains a device token,
 * resolves the install channel and finally starts Umeng analytics and HTTP DNS. Static fields hold
 * state shared across screens: the foreground flag, language and locale, the database session, the
 * captcha config, and a one-second countdown that notifies listeners and leaves the live room at
 * zero.
 */
package live.renren.top.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.RemoteViews;

import androidx.annotation.RequiresApi;

import com.alibaba.sdk.android.httpdns.CacheTtlChanger;
import com.alibaba.sdk.android.httpdns.InitConfig;
import com.alibaba.sdk.android.httpdns.RequestIpType;
import com.pelnemex.dlnasender.api.DLNASender;
import com.pelnemex.dlnasender.api.listener.WxDlnaSenderInitCallback;
import com.billy.android.swipe.SmartSwipeBack;
import com.billy.android.swipe.SmartSwipeWrapper;
import com.billy.android.swipe.SwipeConsumer;
import com.billy.android.swipe.consumer.ActivitySlidingBackConsumer;
import com.billy.android.swipe.listener.SimpleSwipeListener;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;
import com.hjq.toast.ToastUtils;
import com.igexin.sdk.PushManager;
import com.netease.htprotect.HTProtect;
import com.netease.htprotect.callback.GetTokenCallback;
import com.netease.htprotect.callback.HTPCallback;
import com.netease.htprotect.result.AntiCheatResult;
import com.opensource.svgaplayer.SVGACache;
import com.opensource.svgaplayer.SVGAParser;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.liteav.demo.play.SuperPlayerGlobalConfig;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.entity.UMessage;
import com.zhangke.websocket.util.ThreadUtil;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import live.renren.top.R;
import live.renren.top.app.live.LivePlayActivity;
import live.renren.top.app.login.LoginActivity;
import live.renren.top.app.login.ScanLoginActivity;
import live.renren.top.app.present.MainBundlePresent;
import live.renren.top.app.sendgift.bean.AppointManagerData;
import live.renren.top.app.utils.PlayerManager;
import live.renren.top.kit.base.ClientInfo;
import live.renren.top.kit.base.MyDialogManager;
import live.renren.top.kit.bean.AppFrontBackEvent;
import live.renren.top.kit.bean.CaptchaData;
import live.renren.top.kit.bean.DaoMaster;
import live.renren.top.kit.bean.DaoSession;
import live.renren.top.kit.bean.RiskData;
import live.renren.top.kit.interfaces.SucceedCallBackListener;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.AppFrontBackHelper;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.DateUtils;
import live.renren.top.kit.utils.DeviceUtil;
import live.renren.top.kit.utils.EventBusUtil;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.utils.LogUtils;
import live.renren.top.kit.utils.MyActivityManager;
import live.renren.top.kit.utils.MyToastStrategy;
import live.renren.top.kit.utils.SPUtil;
import live.renren.top.kit.utils.tripartitehelp.UmengMessageHelp;
import live.renren.top.kit.widgets.DefaultToastStyle;
import live.renren.top.kit.widgets.MyClassicsFooter;
import live.renren.top.kit.widgets.MyMaterialHeader;
import live.renren.top.kit.widgets.SmartRefreshLayout;
import live.wildfire.chat.kit.WfcUIKit;
import live.wildfire.chat.kit.utils.TimeUtils;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.mezu.MeizuRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;
import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

/**
 * Application subclass that also receives app-level foreground and background changes through
 * AppFrontBackHelper, which appFrontBack registers once from onCreate.
 */
public class MyApp extends BaseApp implements AppFrontBackHelper.OnAppStatusListener {
    static {
        // Runs once when the class loads, before any layout is inflated, so every
        // SmartRefreshLayout created later starts from these defaults unless it sets its own.
        SmartRefreshLayout.setDefaultRefreshInitializer((context, layout) -> {
            // 全局设置（优先级最低）
            layout.setPrimaryColorsId(R.color.main_bg, R.color.smart_refresh_layout);//全局设置主题颜色
            layout.setEnablePureScrollMode(true);//启用纯滚动模式
            layout.setFooterHeight(60f);
        });

        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            //全局设置（优先级最低）
            return new MyMaterialHeader(context).setColorSchemeResources(R.color.colorPrimary, R.color.blue_4ef, R.color.red_ee0, R.color.color_green, R.color.color_txt_3);
        });

        // The default footer shows no text and only the loading drawable, because the arrow size
        // is 0. A finish duration of 0 hides it as soon as loading completes.
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            //全局设置（优先级最低）
            return new MyClassicsFooter(context)
                    .setNoText()
                    .setProgressResource(R.drawable.ic_common_loading)
                    .setTextSizeTitle(12)
                    .setFinishDuration(0)
                    .setDrawableArrowSize(0)
                    .setDrawableProgressSize(21)
                    .setAccentColor(UIUtils.getColor(R.color.color_txt_3))
                    .setDrawableMarginRight(-14)
                    .setSpinnerStyle(SpinnerStyle.Translate);
        });
    }

    /**
     * Set by initGreenDao and stays null if opening the database threw, so callers of
     * getDaoSession must be ready for null.
     */
    private static DaoSession mDaoSession;
    /**
     * 当前数据库名字
     */
    public static final String DB_NAME = "rrty.db";
    /**
     * 是否处于前台，true表示处于前台，false表示处于后台
     */
    public static boolean isFront = true;

    /***
     * 语言类型
     * 0=中文
     * 1=越南语
     */
    public static int language;
    /**
     * Derived from language in onCreate and pushed into resources by updateResources: code 1 maps
     * to Vietnamese (vi_VN) and any other code maps to Chinese.
     */
    public static Locale locale = Locale.CHINESE;

    /**
     * 社交 列表页面数据
     */
    public static ArrayList<AppointManagerData> appointManagerDataList = new ArrayList<>();

    /**
     * Recreates the list if the public field was set to null, so callers get a non-null list back.
     */
    public static ArrayList<AppointManagerData> getAppointManagerDataList() {
        if (appointManagerDataList == null) {
            appointManagerDataList = new ArrayList<>();
        }
        return appointManagerDataList;
    }


    private void appFrontBack() {
        new AppFrontBackHelper().register(this, this);

    }

    @Override
    public void onFront() {
        // The static flag is set before the event is posted, so subscribers reacting to
        // AppFrontBackEvent already read the new state through isFront.
        isFront = true;
        LogUtils.d("Front or Back change  " + "前台");
        EventBusUtil.post(new AppFrontBackEvent(true));
    }

    @Override
    public void onBack() {
        isFront = false;
        LogUtils.d("Front or Back change  " + "后台");
        EventBusUtil.post(new AppFrontBackEvent(false));
    }


    @Override
    public void onCreate() {
        super.onCreate();

        // Registers a listener for the shared application instance; onTerminate removes the same
        // registration.
        MainBundlePresent.I().instanceStateListener(application);


        // Must run before any request is made, so that endpoints saved from an earlier session
        // replace the defaults in Config.
        setDomainUrl();

        // The language code comes from a string resource and must be a numeric string, otherwise
        // Integer.valueOf throws and start-up fails. In debug builds a value saved under
        // "language" overrides it, with the resource value as fallback.
        language = Integer.valueOf(UIUtils.getString(R.string.language));
        if (BaseApp.isDebug) {
            language = SPUtil.getIntValue("language", Integer.valueOf(UIUtils.getString(R.string.language)));
        }

        switch (language) {
            // default sits above case 0, so any unknown code falls through to Chinese; for
            // example, language 2 yields Locale.CHINESE.
            default:
            case 0:
                locale = Locale.CHINESE;
                break;
            case 1:
                locale = new Locale("vi", "VN");
                break;
        }

        // Applies the chosen locale through the overridden getResources, which has already pinned
        // font scale to 1. This happens before the toast, date and time helpers read any strings.
        updateResources(getResources());

        toastInit();

        ClientInfo.init(BaseApp.getContext());

        // The date, chat-time and chat UI helpers get the same numeric code, so formatted text
        // matches the resource locale.
        DateUtils.init(language);
        TimeUtils.init(language);
        live.wildfirechat.UIUtils.setLanguage(language);

        initAutoSizeConfig();

        handlerAndroidP();

        LogUtils.setDebugMode(BaseApp.isDebug);

        // Crash reporting is installed before the remaining SDK setup, so the reporter is already
        // active while those steps run.
        initBugly();

        // Device info refresh and install attribution run only when onCreate executes on the main
        // thread.
        if (ThreadUtil.checkMainThread()) {
            ClientInfo.updata(BaseApp.getContext());

            // OpenInstall requires preInit before init; clipboard-based attribution is switched on
            // only for devices DeviceUtil reports as Huawei.
            OpenInstall.preInit(getApplicationContext());//预初始化，在调用 init(Context)之前调用函数
            if (DeviceUtil.isHuawei()) {
                OpenInstall.clipBoardEnabled(true);
            } else {
                OpenInstall.clipBoardEnabled(false);
            }
            OpenInstall.init(getApplicationContext());
            // Clears the stored protection token on every launch, so the first getHTPtoken call of
            // the session requests a fresh token when the config enables it.
            SPUtil.setStringValue("dun-imei", "");

        }

        initSwipe();

        appFrontBack();

        // Push is registered here at start-up; initUmeng calls initUMengPush again after analytics
        // are configured.
        initUMengPush();

        initSuperVodGlobalSetting();

        initSvga();

        initGreenDao();

        isMainProcess();

        initX5Web();

        initDLNA_Screen();

        // The second push SDK gets a pre-init now and its full init one second later.
        initGeTui();

    }


    @Override
    public void onTerminate() {
        super.onTerminate();
        // Removes the listener registered at the start of onCreate.
        MainBundlePresent.I().removeCallback(application);
    }


    /**
     * On Android P and later, reflection on the hidden ActivityThread sets mHiddenApiWarningShown,
     * so the system does not show its dialog about hidden API use. Any reflective failure is only
     * printed. Afterwards the WebView data directory is separated per process.
     */
    private void handlerAndroidP() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                Class<?> aClass = Class.forName("android.content.pm.PackageParser$Package");
                Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
                declaredConstructor.setAccessible(true);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                Class<?> aClass = Class.forName("android.app.ActivityThread");
                Method currentActivityThread = aClass.getDeclaredMethod("currentActivityThread");
                currentActivityThread.setAccessible(true);
                Object activityThread = currentActivityThread.invoke(null);
                Field mHiddenApiWarningShown = aClass.getDeclaredField("mHiddenApiWarningShown");
                mHiddenApiWarningShown.setAccessible(true);
                mHiddenApiWarningShown.setBoolean(activityThread, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            webviewSetPath(getApplicationContext());
        }
    }

    /**
     * From Android P on, a WebView data directory cannot be shared by several processes. Every
     * process whose name differs from the package name therefore gets its own suffix, while the
     * main process keeps the default directory. The suffix has to be set before any WebView exists
     * in that process, which is why this runs from onCreate.
     */
    @RequiresApi(api = Build.VERSION_CODES.P)
    public void webviewSetPath(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName(context);
            if (!getApplicationInfo().packageName.equals(processName)) {//判断不等于默认进程名称
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    private void initAutoSizeConfig() {
    }

    /**
     * 获取当前进程名
     */
    public String getProcessName(Context context) {
        // Finds the entry in the running process list whose pid equals the current pid and returns
        // its name. It returns null for a null context or when no entry matches.
        if (context == null) return null;
        ActivityManager manager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }

    /**
     * Mutates the given Resources' configuration in place with the static locale, so it must run
     * after onCreate has chosen locale.
     */
    public static void updateResources(Resources res) {
        Configuration configuration = res.getConfiguration();
        DisplayMetrics displayMetrics = res.getDisplayMetrics();
        configuration.locale = locale;
        res.updateConfiguration(configuration, displayMetrics);
    }

    /**
     * Pins font scale to 1 so the system font-size setting does not resize app text. For example,
     * with fontScale 1.3 the configuration is reset to 1, and a configuration context built from
     * it supplies the returned Resources. scaledDensity becomes 1 × density, so sp values render
     * like dp. When fontScale is already 1 the base resources are returned unchanged.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        if (configuration.fontScale != 1) {//非默认值
            configuration.fontScale = 1;
            Context context = createConfigurationContext(configuration);
            resources = context.getResources();
            displayMetrics.scaledDensity = configuration.fontScale * displayMetrics.density;
        }
        return resources;
    }


    /**
     * Debug builds mark the device as a development device and use the test key; release builds
     * use the release key.
     */
    private void initBugly() {
        CrashReport.setIsDevelopmentDevice(getApplicationContext(), BaseApp.isDebug);
        String bugly_key = getMyString(BaseApp.isDebug ? R.string.bugly_key_test : R.string.bugly_key_release);
        CrashReport.initCrashReport(this, bugly_key, BaseApp.isDebug);
    }

    /**
     * Builds the HTTP DNS service for the account id held in resources: HTTPS lookups, a 2000 ms
     * timeout, and cached and expired IPs allowed. It is started only from initUmeng, so it comes
     * after analytics setup.
     */
    private void initDNS() {
        new InitConfig.Builder()
                .setRegion(InitConfig.NOT_SET)
                .setEnableHttps(true)
                .setTimeout(2000)
                .setEnableCacheIp(true)
                .setEnableExpiredIp(true)
                .setIPRankingList(null)
                .configCacheTtlChanger(new CacheTtlChanger() {
                    @Override
                    public int changeCacheTtl(String host, RequestIpType requestIpType, int originalTtl) {
                        //禁用缓存，强制从dns解析出新地址
                        return 0;
                    }
                }).configHostWithFixedIp(null)
                .setNotUseHttpDnsFilter(null)
                .buildFor(UIUtils.getString(R.string.DNS_accountId));

    }

    /**
     * Supplies each activity's sliding-back consumer. The login screens close by swiping from the
     * top edge, with the whole screen height as the grab area and no parallax or shadow. Other
     * activities use the left edge, one tenth of the screen width wide, with content moving at
     * half speed and a 10 dp shadow.
     */
    private void initSwipe() {
        SmartSwipeBack.activityBack(MyApp.this, activity -> {
            boolean isTop = needTopSwipeBack(activity);
            return new ActivitySlidingBackConsumer(activity)
                    .setRelativeMoveFactor(isTop ? 0 : .5f)
                    .setScrimColor(0)
                    .setShadowColor(!isTop ? UIUtils.getColor(R.color.black0_50) : 0)
                    .setShadowSize(UIUtils.dip2px(getApplicationContext(), 10))
                    .setEdgeSize(isTop ? UIUtils.getScreenHeight(getApplicationContext()) : UIUtils.getScreenWidth(getApplicationContext()) / 10)
                    .enableDirection(isTop ?
                            SwipeConsumer.DIRECTION_TOP : SwipeConsumer.DIRECTION_LEFT)
                    .addListener(new SimpleSwipeListener() {
                        @Override
                        public void onSwipeOpened(SmartSwipeWrapper wrapper, SwipeConsumer consumer, int direction) {
                            // Once the swipe opens fully, the activity finishes with empty
                            // transition animations, so the slide itself serves as the exit.
                            if (activity != null) {
                                activity.finish();
                                activity.overridePendingTransition(R.anim.anim_none, R.anim.anim_none);
                            }
                        }
                    });
        }, activity -> false);
    }

    /**
     * Only LoginActivity and ScanLoginActivity use the top-edge swipe.
     */
    private boolean needTopSwipeBack(Activity activity) {
        return activity instanceof LoginActivity || activity instanceof ScanLoginActivity;
    }

    /**
     * Waits for getHTPtoken before starting analytics. While the install flag is unset, the
     * channel is resolved by getChannelInfo and handed to initUmeng. Once the flag is set, the
     * channel read from preferences at the top of this method is used. getHTPtoken calls back only
     * after a token was stored or when no fetch was needed.
     */
    public void initUser() {
        String channel = SPUtil.getChannel();

        LogUtils.d("initUser__" + channel);

        getHTPtoken(new SucceedCallBackListener() {
            @Override
            public void succeedCallBack(Object o) {


                if (!SPUtil.isInstall()) {
                    getChannelInfo((SucceedCallBackListener<String>) channelId -> initUmeng(channelId));
                } else {
                    initUmeng(channel);
                }
            }
        });
    }


    /**
     * Mutates the shared player config singleton, so every player created afterwards inherits it.
     * The small floating window defaults to 230×121 dp at (200, 530) dp. width_lage is the display
     * width in pixels and height_lage is 210 dp. Up to 5 cached items, hardware acceleration and
     * render mode 1 are also set.
     */
    private void initSuperVodGlobalSetting() {
        SuperPlayerGlobalConfig prefs = SuperPlayerGlobalConfig.getInstance();
        //开启悬浮窗播放
        prefs.enableFloatWindow = true;
        /* 小窗口默认位置 */
        SuperPlayerGlobalConfig.TXRect rect = SuperPlayerGlobalConfig.getInstance().floatViewRect;
        rect.x = UIUtils.dip2px(200);
        rect.y = UIUtils.dip2px(530);
        rect.width = UIUtils.dip2px(230);
        rect.height = UIUtils.dip2px(121);
        rect.width_lage = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        rect.height_lage = UIUtils.dip2px(210);
        prefs.floatViewRect = rect;
        //开启多码缓存播放
        prefs.maxCacheItem = 5;
        prefs.enableHWAcceleration = true;
        prefs.renderMode = 1;
    }

    /**
     * Registers with Umeng push and stores the returned device token through setUmDeviceId;
     * notifications are shown even while the app is in the foreground. It then installs custom
     * notification rendering, click handling, badge, sound, light and vibration settings. Finally
     * it registers the vendor push channels, using ids and keys from string resources.
     */
    private void initUMengPush() {
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.setResourcePackageName("live.renren.top");
        mPushAgent.setNotificationOnForeground(true);


        mPushAgent.register(new UPushRegisterCallback() {
            @Override
            public void onSuccess(String s) {
                LogUtils.d("UPushRegisterCallback onSuccess deviceToken=" + s);
                setUmDeviceId(s);
            }

            @Override
            public void onFailure(String s, String s1) {
                LogUtils.d("UPushRegisterCallback onFailure deviceToken=" + s + "__" + s1);
            }
        });

        UmengMessageHandler messageHandler = new UmengMessageHandler() {
            //自定义通知样式回调
            @Override
            public Notification getNotification(Context context, UMessage msg) {
                LogUtils.i("umeng:getNotification.uMessage:" + msg.getRaw());
                // Messages with builder_id 1 use the notification_view layout filled with title,
                // text and both icons. The small icon is set on the builder as well, since Android
                // posts no notification without one.
                switch (msg.builder_id) {
                    case 1:
                        Notification.Builder builder;
                        builder = new Notification.Builder(context);
                        RemoteViews myNotificationView = new RemoteViews(context.getPackageName(),
                                R.layout.notification_view);
                        myNotificationView.setTextViewText(R.id.notification_title, msg.title);
                        myNotificationView.setTextViewText(R.id.notification_text, msg.text);
                        myNotificationView.setImageViewBitmap(R.id.notification_large_icon, getLargeIcon(context, msg));
                        myNotificationView.setImageViewResource(R.id.notification_small_icon, getSmallIconId(context, msg));
                        builder.setContent(myNotificationView)
                                .setSmallIcon(getSmallIconId(context, msg))
                                .setTicker(msg.ticker)
                                .setAutoCancel(true);
                        return builder.build();
                    default:
                        //其余 builder_id 使用默认样式
                        return super.getNotification(context, msg);
                }
            }
        };
        mPushAgent.setMessageHandler(messageHandler);
        mPushAgent.setNotificationChannelName(UIUtils.getString(R.string.message_notice));
        mPushAgent.setNotificationClickHandler(new UmengMessageHelp());
        mPushAgent.setDisplayNotificationNumber(NotificationNumber);//自定义开关设置角标
        mPushAgent.setNotificationPlaySound(1);
        mPushAgent.setNotificationPlayLights(1);
        mPushAgent.setNotificationPlayVibrate(1);

        MiPushRegistar.register(this, getResources().getString(R.string.xiao_mi_ID), getResources().getString(R.string.xiao_mi_KEY));

        HuaWeiRegister.register(this);//华为

        MeizuRegister.register(this, getResources().getString(R.string.meizuAppId), getResources().getString(R.string.meizuAppKey));//魅族

        OppoRegister.register(this, getResources().getString(R.string.oppoAppId), getResources().getString(R.string.oppoAppSecret));

    }

    /**
     * 初始化Umeng
     *
     * @param channelId 渠道号
     */
    private void initUmeng(String channelId) {
        // Builds the channel tag as "channel_" plus the id, using "0" when the id is null or
        // empty. For example, id "12_x" gives "channel_12_x" and an empty id gives "channel_0".
        // Debug builds pick the test key and secret.
        boolean isDebug = BaseApp.isDebug;
        String channelKey = "channel_";
        channelId = CommonUtils.StringNotNull(channelId) ? channelId : "0";
        channelKey += channelId;
        String UMengKey = getResources().getString(isDebug ? R.string.UMengKey_test : R.string.UMengKey_release);
        String UMengMessageSecret = getResources().getString(isDebug ? R.string.UMengMessageSecret_test : R.string.UMengMessageSecret_release);
        UMConfigure.init(MyApp.this, UMengKey, channelKey, UMConfigure.DEVICE_TYPE_PHONE, UMengMessageSecret);
        // Legacy manual mode means page views are recorded only through explicit page calls.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
        // Records in BaseApp that analytics are initialized, for code that checks this flag before
        // reporting.
        BaseApp.setUmengInit(true);
        LogUtils.i("UMLog_友盟初始完成__key__" + UMengKey + "__渠道__" + channelKey);

        // initUMengPush runs again after UMConfigure.init on this path, and initDNS is started
        // from this method alone.
        initUMengPush();

        initDNS();

    }

    /**
     * Stores a non-empty push token under "umeng_deviceToken"; a null or empty token leaves any
     * earlier stored value in place.
     */
    private void setUmDeviceId(String s) {
        if (CommonUtils.StringNotNull(s)) {
            SPUtil.setStringValue("umeng_deviceToken", s);
            LogUtils.i("umengdeviceToken：", s);
        }
    }

    /**
     * SVGA downloads are cached as files, and the shared parser is bound to the app context before
     * any animation view uses it.
     */
    private void initSvga() {
        SVGACache.INSTANCE.onCreate(this, SVGACache.Type.FILE);
        SVGAParser.Companion.shareParser().init(this);
    }

    /**
     * Creates the chat kit's video, audio, file and photo save directories when they are missing;
     * existing directories are left as they are.
     */
    private static void setupWFCDirs() {
        File videoDir = new File(live.wildfire.chat.kit.net.Config.VIDEO_SAVE_DIR);
        if (!videoDir.exists()) {
            videoDir.mkdirs();
        }

        File audioDir = new File(live.wildfire.chat.kit.net.Config.AUDIO_SAVE_DIR);
        if (!audioDir.exists()) {
            audioDir.mkdirs();
        }

        File fileDir = new File(live.wildfire.chat.kit.net.Config.FILE_SAVE_DIR);
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }

        File photoDir = new File(live.wildfire.chat.kit.net.Config.PHOTO_SAVE_DIR);
        if (!photoDir.exists()) {
            photoDir.mkdirs();
        }
    }

    /**
     * Starts the DLNA casting sender; success and failure are only logged.
     */
    void initDLNA_Screen() {

        LogUtils.e("initDLNA_Screen");

        DLNASender.init(this, "YOUR_DLNA_APP_ID", "YOUR_DLNA_APP_SECRET", new WxDlnaSenderInitCallback() {
            @Override
            public void onFail(int i, String s) {
                LogUtils.e("initDLNA_Screen onFail " + i + " - " + s);
            }

            @Override
            public void onSuccess() {
                LogUtils.e("initDLNA_Screen onSuccess");
            }
        });
    }

    /**
     * Not called from onCreate. It initializes the chat kit, attaches AppService as its service
     * provider and then creates the media directories. The start and end timestamps in the log
     * show how long this took.
     */
    public void initImService() {
        LogUtils.d("initIm_start_" + System.currentTimeMillis());
        WfcUIKit wfcUIKit = WfcUIKit.getWfcUIKit();

        wfcUIKit.init(this);
        wfcUIKit.setAppServiceProvider(live.wildfire.chat.kit.net.AppService.Instance());
        setupWFCDirs();
        LogUtils.d("initIm_end_" + System.currentTimeMillis());
    }

    /**
     * preInit runs at once, while the full initialize waits 1000 ms through postDelayed; the debug
     * logger is attached only in debug builds.
     */
    private void initGeTui() {
        PushManager.getInstance().preInit(this);
        postDelayed(() -> {
            PushManager.getInstance().initialize(this);
            if (BaseApp.isDebug) {
                //运行日志记录器，当您在解决集成和使用中的问题时，我们需要您留存日志，建议接入。
                PushManager.getInstance().setDebugLogger(this, s -> Log.i("PUSH_LOG", s));
            }
        }, 1000);
    }


    /**
     * Opens the database named DB_NAME through the generated helper and keeps one session for the
     * process. An exception is printed and leaves mDaoSession null.
     */
    private void initGreenDao() {
        try {
            DaoMaster.DevOpenHelper devOpenHelper = new DaoMaster.DevOpenHelper(this, DB_NAME);
            SQLiteDatabase db = devOpenHelper.getWritableDatabase();
            DaoMaster daoMaster = new DaoMaster(db);
            mDaoSession = daoMaster.newSession();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static DaoSession getDaoSession() {
        return mDaoSession;
    }

    /**
     * 初始化需在融合云盾SDK进行基础配置初始化成功后调用，否则会出现onFailure回调
     */
    static boolean initHTProtectReady = false;
    /**
     * Delay in milliseconds between initIMEI retries.
     */
    static long retryTime = 3000L;
    /**
     * Starts as a default instance and is replaced when the config request succeeds, so
     * getHTPtoken reads default flags until initHTProtect has succeeded.
     */
    public static CaptchaData captchaData = new CaptchaData();

    /**
     * Fetches protection config, then calls the listener with Boolean false when the request
     * fails, or with the parsed CaptchaData otherwise. When protection is enabled, the SDK is
     * first initialized with the product id, and the listener is called from that callback for
     * code 200 or any other code. initHTProtectReady becomes true on request failure, on code 200,
     * or when protection is off, but not on other init codes.
     */
    public static void initHTProtect(SucceedCallBackListener listener) {
        LogUtils.e("initHTProtect", "initHTProtect " + initHTProtectReady + "  initHTProtect " + SPUtil.getStringValue("dun-imei"));
        HashMap<String, Object> map = new HashMap<>();
        AppService.Instance().commonPostRequest(Config.OPENIM_ZB + AppService.URL_GETNET_EASE_V2_3_2, map, new AppService.CommonCallback() {

            @Override
            public void onUiFailure(int code, String msg) {
                LogUtils.e("initHTProtect", "onUiFailure code is:" + code + " msg is:" + msg);
                captchaData.setInitialized(false);
                initHTProtectReady = true;
                if (listener != null) {
                    listener.succeedCallBack(false);
                }
            }

            @Override
            public void onUiSuccess(Object obj) {
                // The parsed config replaces the static instance and is marked initialized, so
                // other code can tell fetched config from the default one.
                captchaData = HandlerJsonUtils.handlerJson(obj.toString(), CaptchaData.class);
                captchaData.setInitialized(true);
                LogUtils.d("initHTProtect", captchaData.toString());
                if (captchaData.isEnabledHTProtect()) {
                    HTProtect.init(BaseApp.getContext(), captchaData.getProduct_id(), new HTPCallback() {
                        @Override
                        public void onReceive(int errorCode, String msg) {
                            LogUtils.e("initHTProtect", "HTPCallback code is:" + errorCode + " String is:" + msg);
                            if (errorCode == 200) {
                                initHTProtectReady = true;

                                if (listener != null) {
                                    listener.succeedCallBack(captchaData);
                                }
                            } else {
                                if (listener != null) {
                                    listener.succeedCallBack(captchaData);
                                }
                            }
                        }
                    }, null);

                } else {
                    initHTProtectReady = true;
                    //不开启
                    if (listener != null) {
                        listener.succeedCallBack(captchaData);
                    }
                }
            }
        });

    }

    /**
     * Requests a token only when none is stored under "dun-imei" and the config enables it. The
     * business id comes from the config, with a resource as fallback, and the timeout is 5000 ms.
     * A non-empty token is stored and ClientInfo refreshed before the listener receives true; an
     * empty token leaves the listener uncalled. When no fetch is needed, the listener receives
     * true at once.
     */
    public static void getHTPtoken(SucceedCallBackListener listener) {
        LogUtils.e("initHTProtect", "getHTPtoken AntiCheatResult \nDUN_IMEI = " + SPUtil.getStringValue("dun-imei") + "\noperate_mode = " + UIUtils.getString(R.string.operate_mode) + "\nisImeiEnabled = " + captchaData.isImeiEnabled());

        if (TextUtils.isEmpty(SPUtil.getStringValue("dun-imei")) && captchaData.isImeiEnabled()) {
            HTProtect.getTokenAsync(5000,
                    TextUtils.isEmpty(captchaData.getImei_business_id()) ? UIUtils.getString(R.string.HTP_businessId) : captchaData.getImei_business_id(),
                    new GetTokenCallback() {
                        @Override
                        public void onResult(AntiCheatResult result) {
                            LogUtils.e("initHTProtect", "getHTPtoken AntiCheatResult \n" +
                                    "code = " + result.code + "\n" +
                                    "codeStr = " + result.codeStr + "\n" +
                                    "token = " + result.token + "\n" +
                                    "businessId = " + result.businessId);
                            if (!TextUtils.isEmpty(result.token)) {
                                SPUtil.setStringValue("dun-imei", result.token);
                                ClientInfo.updata(BaseApp.getContext());
                                if (listener != null)
                                    listener.succeedCallBack(true);
                            }
                        }
                    });
        } else {
            if (listener != null)
                listener.succeedCallBack(true);
        }
    }

    // 上报渠道信息，失败后延时重试
    private void initIMEI() {
        // Retries every retryTime (3000 ms) while the server address is empty or the request
        // fails, with no retry limit. Success sets the install flag, so later launches take the
        // stored-channel branch in initUser instead of getChannelInfo.
        if (CommonUtils.StringNotNull(Config.APP_SERVER_ADDRESS)) {
            Map<String, String> map = new HashMap<>();
            map.put("channel", SPUtil.getChannel());

            AppService.Instance().commonGetRequest(AppService.URL_INIT_INVITECODE, map, new AppService.CommonCallback() {

                @Override
                public void onUiFailure(int code, String msg) {// 请求失败
                    LogUtils.d("渠道初始---请求失败");
                    postDelayed(() -> initIMEI(), retryTime);
                }

                @Override
                public void onUiSuccess(Object obj) {
                    LogUtils.d("渠道初始---请求成功---" + SPUtil.getChannel());
                    SPUtil.setInstall(true);
                }
            });
        } else {
            LogUtils.d("渠道初始---域名为空");
            postDelayed(() -> initIMEI(), retryTime);
        }
    }

    /**
     * needShowDialog lets the countdown dialog open at most once per countdown; startCountDown
     * sets it and the tick that shows the dialog clears it.
     */
    public static boolean needShowDialog = false;
    public static int countDownIndex = 0;
    public static int countDown = 0;
    static Timer timer;
    static TimerTask timerTask;

    /**
     * Indexes 0 to 3 start a countdown of 60 × countDownTimes[index] ticks, one per second; for
     * example, a table value of 5 gives 300. Any running timer is cleared first, so only one
     * counts at a time. Index -1 stops and resets everything, and other indexes are ignored.
     */
    public static void startCountDown(int index) {
        if (index >= 0 && index <= 3) {
            needShowDialog = true;
            countDownIndex = index;
            countDown = 60 * CommonUtils.countDownTimes[index];
            clearTimer();
            // A daemon timer, so its thread does not keep the process alive on its own.
            timer = new Timer(true);
            timerTask = new TimerTask() {
                public void run() {
                    //每次需要执行的代码放到这里面。

                    countDown--;

                    // Listeners run on the timer thread, not the main thread, and receive the
                    // remaining count. Iterating over a copy lets a listener add or remove itself
                    // during the callback without a ConcurrentModificationException.
                    if (countDownListenerList != null && countDownListenerList.size() > 0) {
                        for (SucceedCallBackListener listener : new ArrayList<>(countDownListenerList)) {
                            if (listener != null) {
                                listener.succeedCallBack(countDown);
                            }
                        }
                    }

                    LogUtils.e("countDown", "countDown  " + countDown);
                    if (countDown > 0) {

                        LogUtils.e("countDown", "needShowDialog  " + needShowDialog + ",   instanceof  " + (MyActivityManager.getActivityManager().getCurrentActivity() instanceof LivePlayActivity));

                        // At 30 or fewer ticks left, the dialog opens once if the live play screen
                        // is in front; clearing the flag stops later ticks from reopening it.
                        if (countDown <= 30 && needShowDialog && MyActivityManager.getActivityManager().getCurrentActivity() instanceof LivePlayActivity) {
                            ((LivePlayActivity) MyActivityManager.getActivityManager().getCurrentActivity()).showCountDownDialog();
                            needShowDialog = false;
                        }

                    } else {

                        // At zero, UI work is posted to the main handler: floating playback is
                        // closed, then the live screen is left, or, when another screen is in
                        // front, the countdown dialog is removed. The timer is cleared from inside
                        // its own task.
                        getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (PlayerManager.instance().superPlayerView != null) {
                                    if (PlayerManager.instance().superPlayerView.isFloatPlay()) {
                                        PlayerManager.instance().superPlayerView.closeFloatPlay();
                                    }
                                }
                                if (MyActivityManager.getActivityManager().getCurrentActivity() instanceof LivePlayActivity) {
                                    ((LivePlayActivity) MyActivityManager.getActivityManager().getCurrentActivity()).finishAndLeave();
                                } else {
                                    MyDialogManager.getManager().removeDialog(MyDialogManager.CountDownBlackDialog);
                                }
                            }
                        });


                        MyApp.clearTimer();
                    }
                }
            };
            timer.scheduleAtFixedRate(timerTask, 1000, 1000);//每隔一定时间执行

        } else if (index == -1) {
            needShowDialog = false;
            countDownIndex = 0;
            countDown = 0;
            MyApp.clearTimer();
        }
    }

    /**
     * Cancels and nulls both the task and the timer; calling it while nothing runs does nothing.
     */
    public static void clearTimer() {
        if (timerTask != null) {// 取消当前任务
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer.purge();// 清除所有该 Timer对象所安排的任务
            timer = null;
        }
    }

    public static ArrayList<SucceedCallBackListener> countDownListenerList = new ArrayList<>();

    /**
     * Starts the login chain. When initHTProtect delivers a CaptchaData, operate_mode "1" or a
     * disabled risk check goes straight to initUser; otherwise a risk token is fetched and posted
     * for checking, and the server's answer goes to handleRiskAction. A Boolean false from
     * initHTProtect or an empty risk token ends the chain, and a failed check request only shows a
     * toast.
     */
    public void runHTProtect() {
        initHTProtect(new SucceedCallBackListener() {
            @Override
            public void succeedCallBack(Object o) {
                if (o instanceof CaptchaData) {

                    CaptchaData captchaData = (CaptchaData) o;

                    if ("1".equals(UIUtils.getString(R.string.operate_mode)) || !captchaData.isRiskEnabled()) {
                        initUser();
                        return;
                    }
                    Log.d("HTProtect setRoleInfo", " risk_status:" + captchaData.getRisk_status() + ",Risk_business_id:" + captchaData.getRisk_business_id()
                            + ",roleId:" + SPUtil.getDeviceId() + ",roleAccount:" + SPUtil.getUserAccount() + ",roleServer:" + UIUtils.getString(R.string.app_platform));

                    HTProtect.getTokenAsync(5000,
                            TextUtils.isEmpty(captchaData.getRisk_business_id()) ? UIUtils.getString(R.string.HTP_plugins_businessId) : captchaData.getRisk_business_id(),
                            new GetTokenCallback() {
                                @Override
                                public void onResult(AntiCheatResult authResult) {
                                    LogUtils.e("initHTProtect", "risk_token AntiCheatResult \n" +
                                            "code = " + authResult.code + "\n" +
                                            "codeStr = " + authResult.codeStr + "\n" +
                                            "token = " + authResult.token + "\n" +
                                            "businessId = " + authResult.businessId);
                                    if (!TextUtils.isEmpty(authResult.token)) {
                                        Map<String, Object> map = new HashMap<String, Object>();
                                        map.put("risk_token", authResult.token);
                                        AppService.Instance().commonPostRequest(Config.OPENIM_ZB + AppService.URL_RISK_CHECK, map, new AppService.CommonCallback() {

                                            @Override
                                            public void onUiFailure(int code, String msg) {// 请求失败

                                                showRiskToast(msg);
                                                LogUtils.e("initHTProtect", "URL_RISK_CHECK code is:" + code + " msg is:" + msg);
                                            }

                                            @Override
                                            public void onUiSuccess(Object obj) {
                                                LogUtils.e("initHTProtect", "URL_RISK_CHECK data is:" + obj.toString());

                                                RiskData riskData = HandlerJsonUtils.handlerJson(obj.toString(), RiskData.class);
                                                handleRiskAction(riskData);
                                            }
                                        });
                                    }

                                }
                            });
                }
            }


        });


    }

    /**
     * 按风险检测结果处理：0=放行 1=闪退 2=提示后放行 3=提示后闪退
     */
    private void handleRiskAction(RiskData riskData) {
        // A null result returns without calling initUser or exiting.
        if (riskData == null) {
            return;
        }
        int action = riskData.getAction();
        String actionMsg = riskData.getAction_msg();
        switch (action) {
            case 0:
                LogUtils.d("RiskAction", "风险检测：放行");
                initUser();
                break;
            case 1:
                LogUtils.d("RiskAction", "风险检测：执行闪退");
                exitApp();
                break;
            case 2:
                LogUtils.d("RiskAction", "风险检测：显示Toast - " + actionMsg);
                showRiskToast(actionMsg);
                initUser();
                break;
            case 3:
                LogUtils.d("RiskAction", "风险检测：显示Toast后闪退 - " + actionMsg);
                showRiskToast(actionMsg);
                // The 3000 ms delay lets the toast be seen before the process ends.
                getMainHandler().postDelayed(() -> exitApp(), 3000);
                break;
            default:
                LogUtils.d("RiskAction", "未知的风险动作类型：" + action);
                break;
        }
    }

    private void showRiskToast(String message) {
        // Uses a fixed fallback message when the server sends none. The toast is posted to the
        // main handler because callers come from network and SDK callbacks.
        String text = TextUtils.isEmpty(message) ? "安全风险提示" : message;
        try {
            getMainHandler().post(() -> {
                try {
                    ToastUtils.show(text);
                    LogUtils.d("RiskAction", "显示风险Toast: " + text);
                } catch (Exception e) {
                    LogUtils.e("RiskAction", "显示风险Toast失败: " + e.getMessage());
                }
            });
        } catch (Exception e) {
            LogUtils.e("RiskAction", "显示风险Toast异常: " + e.getMessage());
        }
    }

    /**
     * Finishes every tracked activity, then kills the current process; if that throws,
     * System.exit(0) ends it instead.
     */
    private void exitApp() {
        LogUtils.d("RiskAction", "执行应用退出");
        try {
            MyActivityManager.getActivityManager().cleanAll();
            android.os.Process.killProcess(android.os.Process.myPid());
        } catch (Exception e) {
            LogUtils.e("RiskAction", "退出应用失败: " + e.getMessage());
            System.exit(0);
        }
    }

    /**
     * 获取渠道信息：本地已有则直接使用，否则通过 openinstall 获取
     */
    private void getChannelInfo(final SucceedCallBackListener<String> listener) {
        // With a saved channel, ClientInfo is re-initialized, the channel is reported, and the
        // saved value is returned synchronously. Otherwise OpenInstall is queried after 500 ms.
        if (CommonUtils.StringNotNull(SPUtil.getChannel())) {
            ClientInfo.init(BaseApp.getContext());
            initIMEI();
            if (listener != null)
                listener.succeedCallBack(SPUtil.getChannel());
        } else {
            getMainHandler().postDelayed(() -> {
                OpenInstall.getInstall(new AppInstallAdapter() {
                    @Override
                    public void onInstall(@NotNull AppData installData) {
                        LogUtils.d("OpenInstall__getInstall : installData = " + installData.toString());
                        String channel = installData.getChannel();
                        String data = installData.getData();
                        try {
                            JSONObject obj = null;
                            // The SDK's own channel is discarded, and the value comes only from
                            // the JSON data. agent and app are joined with "_" when both are
                            // non-empty; otherwise agent alone is used. For example,
                            // {"agent":"12","app":"x","invit_code":"abc"} gives channel "12_x" and
                            // invitation code "abc". Empty data stores null for both, and a JSON
                            // parse error is printed without calling the listener.
                            channel = null;
                            String invit_code = null;
                            if (CommonUtils.StringNotNull(data)) {
                                obj = new JSONObject(data);
                                channel = obj.optString("agent");
                                String app = obj.optString("app");
                                if (CommonUtils.StringNotNull(channel, app))
                                    channel = channel + "_" + app;
                                invit_code = obj.optString("invit_code");
                            }
                            SPUtil.setChannel(channel);
                            SPUtil.setInvitationCode(invit_code);
                            ClientInfo.init(BaseApp.getContext());
                            initIMEI();
                            if (listener != null)
                                listener.succeedCallBack(channel);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }, 500);
        }
    }

    /**
     * Replaces Config endpoints with values saved in preferences. The API and socket API URLs must
     * pass CommonUtils.isContainsHttp, while the others only need to be non-empty; anything else
     * keeps the built-in default.
     */
    void setDomainUrl() {

        if (CommonUtils.isContainsHttp(SPUtil.getStringValue("api_domain_url")))
            Config.APP_SERVER_ADDRESS = SPUtil.getStringValue("api_domain_url");

        if (!TextUtils.isEmpty(SPUtil.getStringValue("socket_domain_url")))
            Config.SOCKET_URL = SPUtil.getStringValue("socket_domain_url");


        if (CommonUtils.isContainsHttp(SPUtil.getStringValue("socket_api_url")))
            Config.SOCKET_API = SPUtil.getStringValue("socket_api_url");


        if (!TextUtils.isEmpty(SPUtil.getStringValue("OPENIM_API"))) {
            Config.OPENIM_API = SPUtil.getStringValue("OPENIM_API");
        }
        if (!TextUtils.isEmpty(SPUtil.getStringValue("OPENIM_WS"))) {
            Config.OPENIM_WS = SPUtil.getStringValue("OPENIM_WS");
        }

        if (!TextUtils.isEmpty(SPUtil.getStringValue("OPENIM_ZB"))) {
            Config.OPENIM_ZB = SPUtil.getStringValue("OPENIM_ZB");
        }

        if (!TextUtils.isEmpty(SPUtil.getStringValue("OPENIM_CHAT"))) {
            Config.OPENIM_CHAT = SPUtil.getStringValue("OPENIM_CHAT");
        }

    }

    /**
     * The X5 callback only logs whether view initialization finished.
     */
    private void initX5Web() {
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean arg0) {
                Log.d("app", " onViewInitFinished is " + arg0);
            }

            @Override
            public void onCoreInitFinished() {
            }
        };
        //x5内核初始化接口
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }

    /**
     * 判断是否是主进程
     */
    public boolean isMainProcess() {
        // Compares the name of the process with the current pid to the package name. It returns
        // false when the process list is empty or holds no entry for that pid.
        int pid = android.os.Process.myPid();
        String mainProcessName = getApplicationInfo().packageName;
        ActivityManager mActivityManager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> infoList = mActivityManager.getRunningAppProcesses();
        if (CommonUtils.ListNotNull(infoList)) {
            for (ActivityManager.RunningAppProcessInfo info : infoList) {
                if (info.pid == pid) {
                    if (mainProcessName.equals(info.processName)) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }
        return false;
    }

    private void toastInit() {
        //吐司工具类
        ToastUtils.init(this);
        // The toast utility gets a custom style and a custom display strategy, set right after
        // init so that every later ToastUtils.show call uses them.
        ToastUtils.initStyle(new DefaultToastStyle(getApplicationContext()));
        ToastUtils.setToastHandler(new MyToastStrategy());
    }


}
