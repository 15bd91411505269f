/*
 * Stores and reads app settings and per-user state through static helpers over Android
 * SharedPreferences, so callers never handle an editor themselves. Each helper opens its
 * preferences file through getSharedPreferences, which takes its Context from BaseApp. Most keys
 * live in the SP_NAME file. Several constants also serve as file names, such as the search
 * histories, room id, concern users, notices and recommend cache. Writes use commit and so finish
 * before the call returns; cleanEventFilter is the one exception and uses apply. setLoginSuccess
 * fills the per-user fields in one batch, and setLoginOut blanks them and also clears IM and
 * betting state.
 */
package live.renren.top.kit.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.liteav.demo.play.bean.DanmuConfig;

import io.openim.android.sdk.manager.ContactManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import live.renren.top.R;
import live.renren.top.app.BaseApp;
import live.renren.top.kit.bean.BettingUserData;
import live.renren.top.kit.bean.NoticeShowData;
import live.renren.top.kit.bean.UserData;
import live.renren.top.kit.bean.UserInfo;
import live.renren.top.kit.common.BetWebFragment;

/**
 * All members are static and the class keeps no state of its own besides key constants, so every
 * getter opens the preferences file again and sees the latest committed value.
 */
public class SPUtil {
    /**
     * Name of the default preferences file behind getSharedPreferences() and every helper that
     * takes no path argument.
     */
    public static final String SP_NAME = "com.guoguochat.settings";
    /**
     * Separate file that cleanEventFilter wipes in full.
     */
    public static final String SP_EVENT_NAME = "com.event.settings";
    //搜藏夹
    public static final String EVENT_COLLECTION_LIST_ = "EVENT_COLLECTION_LIST_";
    public static final String DUN_IMEI = "dun-imei";
    public static final String DEVICE_ID = "deviceId";

    /**
     * Login token; isLogin decides the login state from this value, setLoginSuccess writes it and
     * setLoginOut blanks it.
     */
    public static final String TOKEN = "token";
    public static final String USER_COIN_NUM = "userCoinNum";
    public static final String USER_DIAMOND_NUM = "user_diamond_num";
    public static final String USER_ACCOUNT = "userAccount";
    public static final String USER_ID = "userId";
    /**
     * Used as both file name and key: setUserInfo and getUserInfo keep the JSON under USER_INFO
     * inside a file also named USER_INFO.
     */
    public static final String USER_INFO = "user_info";
    public static final String IM_ID = "IM_ID";
    public static final String IM_TOKEN = "IM_TOKEN";
    public static final String IM_CONVERSATION_LAST_MSG = "IM_CONVERSATION_LAST_MSG";
    /**
     * File that cleanIM clears completely.
     */
    public static final String IM_SP = "IM_SP";
    public static final String CHAT_TOKEN = "CHAT_TOKEN";
    public static final String USER_PHOTO = "userPhoto";
    /**
     * Also the name of its own preferences file, in which each room id is keyed by the user id
     * that was current when it was written.
     */
    public static final String USER_ROOM_ID = "userRoomId";
    public static final String ANCHOR_AUTH = "anchor_auth";
    public static final String CHART_AUTH = "CHART_AUTH";
    public static final String NICK_NAME = "nickName";
    public static final String FIRST_START_APP = "first_start_app";
    public static final String NEED_SMALL_WINDOW_DIALOG = "needSmallWindowDialog";
    public static final String SOFT_INPUT_HEIGHT = "softInputHeight";
    public static final String PLAY_URL = "playUrl";
    /**
     * Holds a DanmuConfig serialized as one JSON string.
     */
    public static final String LIVE_SETTING_DANMU_CONFIG = "liveSetting_danmuConfig";
    /**
     * Serves as the file name for all three dataType search histories and as the key for dataType
     * 0 inside it.
     */
    public static final String SEARCH_HISTORY = "searchHeadlineHistory";
    /**
     * Key for the dataType 1 history inside the SEARCH_HISTORY file.
     */
    public static final String SEARCH_HISTORY_2 = "data_search_History";
    /**
     * Key for the dataType 2 history inside the SEARCH_HISTORY file.
     */
    public static final String SEARCH_HISTORY_3 = "event_search_History";
    /**
     * Used as both file name and key, like SEARCH_HISTORY.
     */
    public static final String SEARCH_HOT = "searchHot";
    public static final String SEARCH_FORUM_HISTORY = "searchForumHistory";
    public static final String SEARCH_GALLERY_HISTORY = "searchGalleryHistory";

    public static final String SCHEDULE_FILTER = "SCHEDULE_FILTER_";          //赛程
    public static final String SAVE_PLATFORM_PSD_PERMESSION = "save_platform_psd_permession";
    /**
     * Stored as a long; -1 stands for no download, being both the getDownloadId default and the
     * value reSetUpdate writes.
     */
    public static final String APK_DOWNLOAD_ID = "apk_download_id";
    public static final String WIFI_PLAY = "wifiPlay";
    public static final String INVITATION_CODE = "invitation_code";           //邀请码
    public static final String CHANNEL = "channel";                           //渠道
    public static final String MAIN_NOTICE_DIALOG = "main_notice_dialog";  //主界面须知弹框
    public static final String LAST_OPEN_APP_DATE = "last_open_app_date";  //app最后打开时间
    public static final String BET_USER_ID = "bet_user_id";
    public static final String BET_USER_PORTRAIT = "bet_user_portrait";
    public static final String DOWN_BROWSER_URL = "down_browser_url";  //app内部下载地址

    public static final String SHOW_OTHER_WINDOWS = "SHOW_OTHER_WINDOWS";

    public static final String IS_ENTER_CHATROOM = "is_enter_chatroom";

    public static final String PHONE_NUM = "PHONE_NUM";

    public static final String EMAIL_ADDRESS = "EMAIL_ADDRESS";

    /**
     * Boolean flag, not a hash: setLoginSuccess stores whether getPasswd_md5() equals 1.
     */
    public static final String PASSWD_MD5 = "PASSWD_MD5";

    /**
     * Boolean flag set from getPaypwd() == 1 at login and reset to false at logout.
     */
    public static final String PAYPWD = "PAYPWD";

    public static final String SMALL_WINDOW = "smallWindow";
    //用户是否登录新版本登录
    public static final String LOGIN_METHOD="LOGIN_METHOD";
    //用户是否点击新版本登录
    public static final String IS_CLICK_LG_CLARITY_LOGIN="IS_CLICK_LG_CLARITY_LOGIN";

    //选择的清晰度
    public static final String USER_CLARITY="USER_CLARITY";

    /**
     * Prefix only; setUserDodging and getLastUserDodging append the current user id to form the
     * key.
     */
    public static final String USER_LAST_ODGINGD="USER_LAST_ODGINGD";
    public static final String NEED_OPEN_INSTALL = "need_open_install";
    //直播间浮窗权限控制
    public static final String FLOAT_WINDOW_MODE = "float_window_mode";
    public static final String FLOAT_X = "float_x";
    public static final String FLOAT_Y = "float_y";
    public static final String TIP_RECREATION_FUNTION = "TIP_RECREATION_FUNTION";
    //文字直播过程记录
    public static final String FOOTBALL_TRACE_FILTER = "FOOTBALL_TRACE_FILTER";
    public static final String FOOTBALL_TRACE_CONDITION = "FOOTBALL_TRACE_CONDITION";
    public static final String FOOTBALL_TRACE_ENABLE = "FOOTBALL_TRACE_ENABLE";
    public static final String FOOTBALL_TRACE_DATA = "FOOTBALL_TRACE_DATA";

    public static final String JOINED_ACTIVITY_ID = "joined_activity_id";
    public static final String LAST_ACTIVITY_DIALOG_SHOW = "last_activity_dialog_show";
    public static final String BET_WEBVIEW_CACHE_CLEAN = "bet_webview_cache_clean";
    public static final String WEBVIEW_CACHE_CLEAN = "webview_cache_clean";
    public static final String IS_INNER="is_inner";

    public static final String LAST_WATCH_EXPERIENCE="last_watch_experience";

    public static final String AD_STRING = "ad_string";

    public static final String OPERATE_ACCOUNT = "operate_account";

    public static final String HIGH_ACCOUNT = "high_account";

    public static final String UPLOAD_WATCH_TIME = "upload_watch_time";
    public static final String UPLOAD_WATCH_TIME_TAG = "upload_watch_time_tag";

    /**
     * Unprefixed millisecond timestamp, so one value is shared by every account on the device.
     */
    public static final String TASK_SIGN_IN = "task_sign_in";

    /**
     * Prefix joined with the current user id, so each account keeps its own last sign-in date
     * string.
     */
    public static final String TASK_SIGN_IN_STR = "task_sign_in_str";
    public static final String SIGN_REMIND = "singRemind";
    public static final String USER_LEVEL = "user_level";
    public static final String NEXT_VERSION_DIALOG_SHOW_TIME = "next_version_dialog_show_time";
    public static final String ROOM_MANAGE = "room_manage";

    public static final String LANGUAGE = "language";
    public static final String UMENG_DEVICE_TOKEN="umeng_deviceToken";

    public static final String CONVERSATION_SWITCH="conversation_switch";

    public static final String UMENG_OPEN_NOTICE="umeng_open_notice";

    //默认域名
    public static final String DEFAULT_DOMAIN_URL="default_domain_url";

   // 聊天室域名
    public static final String SOCKET_DOMAIN_URL="socket_domain_url";

    //聊天室备用连接池
    public static final String SOCKET_API_URLS="socket_api_urls";

    //聊天室当前使用连接地址
    public static final String SOCKET_API_URL="socket_api_url";

    public static final String SOCKET_PUBLIC_URL="socket_public_url";

    //聊天室ws连接地址
    public static final String OPENIM_WS="OPENIM_WS";
    //聊天室登录地址
    public static final String OPENIM_API="OPENIM_API";
    //聊天室直播地址
    public static final String OPENIM_ZB="OPENIM_ZB";

    //会话
    public static final String OPENIM_CHAT="OPENIM_CHAT";

    //IM域名
    public static final String IM_DOMAIN_URL="im_domain_url";

    //登录跳转域名
    public static final String IM_LOGIN_DOMAIN_URL="im_login_domain_url";

    /**
     * Millisecond time written by setCurrentDate and reset to 0 by setLoginOut.
     */
    public static final String NEXT_OPEN_APP_DATE = "NEXT_OPEN_APP_DATE";

    public static final String CAPTCHA_ID = "CAPTCHA_ID";
    public static final String EXTERNAL_LINK="EXTERNAL_LINK";

    /**
     * File name; each key inside it is a user id mapped to a boolean.
     */
    public static final String CONCERN_USERS = "concern_users";
    
    public static final String VERSION_CODE="version_code";
    
    public static final String MATCH_URL="matchUrl";

    public static final String GROUP_MANAGER_NUM_MAX="GROUP_MANAGER_NUM_MAX";

    public static final String HAVE_SHOWED_PRIZE_DRAW_DIALOG="HAVE_SHOWED_PRIZE_DRAW_DIALOG";

    public static final String LOTTERY_SCRATCH="lottery_scratch";

    public static final String VERSION_STATUS="scratch_status";

    public static final String ACTIVE_URL="active_url";

    public static final String ACTIVE_ID="active_id";

    public static final String API_DOMAIN_URL="api_domain_url";
    public static final String PLAY_BACKGROUND = "play_background";

    //缓存首页推荐数据
    public static final String RECOMMEND_CACHE = "recommendCache";
    /**
     * File that holds RECOMMEND_CACHE apart from SP_NAME.
     */
    public static final String SP_RECOMMEND_CACHE = "SP_RECOMMEND_CACHE";
    //缓存首页推荐标签
    public static final String RECOMMEND_TAG = "recommendTag";
    public static final String SYSTEM_START_TIME = "system_start_time";
    /**
     * Shortcut for the SP_NAME file; returns null until BaseApp has a Context, and helpers that
     * call methods on the result directly need the app to be initialized.
     */
    public static SharedPreferences getSharedPreferences() {
        return getSharedPreferences(SP_NAME);
    }

    /**
     * Opens the named file in MODE_PRIVATE. Any string works as a name, which is how several key
     * constants double as file names. Returns null while BaseApp.getContext() is null, and each
     * setter that checks for that then skips its write without any error.
     */
    public static SharedPreferences getSharedPreferences(String name) {
        Context context = BaseApp.getContext();
        if (context == null) return null;

        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static String getStringValue(String key) {
        return getStringValue(SP_NAME, key);
    }

    /**
     * Returns "" both for a missing key and for a missing Context, so callers can't tell the two
     * apart.
     */
    public static String getStringValue(String path, String key) {
        SharedPreferences preferences = getSharedPreferences(path);
        return preferences != null ? preferences.getString(key, "") : "";
    }

    public static void setStringValue(String key, String value) {
        setStringValue(SP_NAME, key, value);
    }

    /**
     * commit writes synchronously and blocks the calling thread until the write is done. Passing a
     * null value to putString removes the key, so it then reads back as "".
     */
    public static void setStringValue(String path, String key, String value) {
        SharedPreferences preferences = getSharedPreferences(path);
        if (preferences != null) {
            preferences.edit().putString(key, value).commit();
        }
    }

    /**
     * Defaults to false when the key is absent.
     */
    public static boolean getBooleanValue(String key) {
        return getBooleanValue(key, false);
    }

    public static boolean getBooleanValue(String key, boolean defValue) {
        return getBooleanValue(SP_NAME, key, defValue);
    }

    public static void setBooleanValue(String key, boolean value) {
        setBooleanValue(SP_NAME, key, value);
    }

    /**
     * Returns 0 when the key is absent.
     */
    public static float getFloatValue(String key) {
        return getSharedPreferences().getFloat(key, 0);
    }

    /**
     * defValue is unboxed to float, so it must not be null.
     */
    public static float getFloatValue(String key, Float defValue) {
        return getSharedPreferences().getFloat(key, defValue);
    }

    /**
     * value is unboxed to float, so it must not be null.
     */
    public static void setFloatValue(String key, Float value) {
        SharedPreferences preferences = getSharedPreferences();
        if (preferences != null) {
            preferences.edit().putFloat(key, value).commit();
        }
    }

    /**
     * Returns 0 when the key is absent.
     */
    public static int getIntValue(String key) {
        return getSharedPreferences().getInt(key, 0);
    }

    public static int getIntValue(String key, int defValue) {
        return getSharedPreferences().getInt(key, defValue);
    }

    public static void setIntValue(String key, int value) {
        SharedPreferences preferences = getSharedPreferences();
        if (preferences != null) {
            preferences.edit().putInt(key, value).commit();
        }
    }

    /**
     * Returns 0 when the key is absent.
     */
    public static long getLongValue(String key) {
        return getSharedPreferences().getLong(key, 0);
    }

    public static void setLongValue(String key, long value) {
        SharedPreferences preferences = getSharedPreferences();
        if (preferences != null) {
            preferences.edit().putLong(key, value).commit();
        }
    }

    /**
     * Returns a new empty HashSet when the key is missing. For a stored key the set comes straight
     * from SharedPreferences, and Android requires callers not to modify it; copy it before
     * editing.
     */
    public static Set<String> getStringSetValue(String key) {
        return getSharedPreferences().getStringSet(key, new HashSet<String>());
    }

    public static void setStringSetValue(String key, Set<String> value) {
        SharedPreferences preferences = getSharedPreferences();
        if (preferences != null) {
            preferences.edit().putStringSet(key, value).commit();
        }
    }


    /**
     * Reads from the named file rather than SP_NAME; the two shorter overloads route here with
     * SP_NAME as the path.
     */
    public static boolean getBooleanValue(String path, String key, boolean defValue) {
        SharedPreferences preferences = getSharedPreferences(path);
        return preferences != null ? preferences.getBoolean(key, defValue) : false;
    }

    public static void setBooleanValue(String path, String key, boolean value) {
        SharedPreferences preferences = getSharedPreferences(path);
        if (preferences != null) {
            preferences.edit().putBoolean(key, value).commit();
        }
    }

    public static String getDeviceId() {
        return getSharedPreferences().getString(DEVICE_ID, "");
    }

    public static void setDeviceId(String deviceId) {
        setStringValue(DEVICE_ID, deviceId);
    }

    public static String getToken() {
        return getSharedPreferences().getString(TOKEN, "");
    }

    public static String getImId() {
        return getStringValue(IM_ID);
    }
    public static String getChatToken() {
        return getStringValue(CHAT_TOKEN);
    }
    public static String getImToken() {
        return getStringValue(IM_TOKEN);
    }

    /**
     * Returns -1 when no download id has been stored.
     */
    public static long getDownloadId() {
        return getSharedPreferences().getLong(APK_DOWNLOAD_ID, -1);
    }

    public static void setDownloadId(long id) {
        setLongValue(APK_DOWNLOAD_ID, id);
    }

    public static void setChatToken(String token) {
        setStringValue(CHAT_TOKEN, token);
    }
    public static void setImId(String token) {
        setStringValue(IM_ID, token);
    }

    public static void setImToken(String token) {
        setStringValue(IM_TOKEN, token);
    }

    public static void setToken(String token) {
        setStringValue(TOKEN, token);
    }

    public static int getUserCoinNum() {
        return getIntValue(USER_COIN_NUM);
    }

    public static void setUserCoinNum(int coin) {
        setIntValue(USER_COIN_NUM, coin);
    }

    public static int getUserDiamondNum() {
        return getIntValue(USER_DIAMOND_NUM);
    }

    public static void setUserDiamondNum(int diamond) {
        setIntValue(USER_DIAMOND_NUM, diamond);
    }

    public static String getUserAccount() {
        return getSharedPreferences().getString(USER_ACCOUNT, "");
    }

    public static void setUserAccount(String account) {
        setStringValue(USER_ACCOUNT, account);
    }

    /**
     * Blanks phone, email and account with three separate commits instead of one edit.
     */
    public static void cleanAccount() {
        setMobile("");
        setEmail("");
        setUserAccount("");
    }

    public static String getUserId() {
        return getSharedPreferences().getString(USER_ID, "");
    }

    /**
     * True only when userId passes CommonUtils.StringNotNull and equals the stored USER_ID
     * exactly, case included.
     */
    public static boolean isMe(String userId) {
        if (CommonUtils.StringNotNull(userId) && userId.equals(getUserId())) {
            return true;
        }
        return false;
    }

    public static void setUserId(String id) {
        setStringValue(USER_ID, id);
    }

    public static String getUserPhoto() {
        return getSharedPreferences().getString(USER_PHOTO, "");
    }

    public static void setUserPhoto(String photo) {
        setStringValue(USER_PHOTO, photo);
    }

    /**
     * Looks in the USER_ROOM_ID file with the current user id as the key, so each account on the
     * device keeps its own room id. When USER_ID is "", the lookup uses "" as the key.
     */
    public static String getUserRoomId() {
        SharedPreferences sp = getSharedPreferences(USER_ROOM_ID);
        return sp != null ? sp.getString(getUserId(), "") : "";
    }

    /**
     * Writes under the id getUserId() returns at call time, so USER_ID must already hold the
     * intended user.
     */
    public static void setUserRoomId(String id) {
        setStringValue(USER_ROOM_ID, getUserId(), id);
    }
    /**
     * Blanks IM id and token in SP_NAME, wipes the whole IM_SP file, then resets the
     * ContactManager singleton and its find flag.
     */
    public static void cleanIM() {
        setImId("");
        setImToken("");
        getSharedPreferences(IM_SP).edit().clear().commit();
        ContactManager.getInstance().clear();
        ContactManager.getInstance().setFind(false);
    }

    /**
     * Uses apply, so the wipe is queued and written in the background, unlike the commit-based
     * clears elsewhere.
     */
    public static void cleanEventFilter() {
        SharedPreferences preferences = getSharedPreferences(SP_EVENT_NAME);
        if (preferences != null) {
            preferences.edit().clear().apply();
        }
    }

    /**
     * Treats the user as an anchor when the room id passes CommonUtils.StringNotNull and is not
     * "0"; a stored "0" therefore gives false even though a value is present.
     */
    public static boolean isAnchor() {
        String roomId = getUserRoomId();
        return CommonUtils.StringNotNull(roomId) && !"0".equals(roomId);
    }

    //主播资质权限
    public static boolean isAnchorAuth() {
        return getBooleanValue(ANCHOR_AUTH);
    }

    //当前用户是主播或者管理员
    public static boolean isAnchorOrManage() {
        // Combines the room-id check with the ROOM_MANAGE flag that setLoginSuccess stores.
        return isAnchor() || isManage();
    }

    public static boolean isManage() {
        return getBooleanValue(ROOM_MANAGE);
    }
    //聊天权限
    public static boolean isChartAuth() {
        return getBooleanValue(CHART_AUTH);
    }

    //是否登录
    public static boolean isLogin() {
        // Checks the Context first because getToken calls into the default file without a null
        // check of its own.
        if (BaseApp.getContext() == null) return false;
        return CommonUtils.StringNotNull(getToken());
    }

    public static String getNickName() {
        return getSharedPreferences().getString(NICK_NAME, "");
    }

    public static void setNickName(String nickName) {
        setStringValue(NICK_NAME, nickName);
    }

    /**
     * Defaults to true, so a fresh install reads as a first start until false is written.
     */
    public static boolean getFirstStartApp() {
        return getSharedPreferences().getBoolean(FIRST_START_APP, true);
    }

    public static void setFirstStartApp(boolean firstStartApp) {
        setBooleanValue(FIRST_START_APP, firstStartApp);
    }

    public static boolean getNeedSmallWindowDialog(boolean isDefault) {
        return getBooleanValue(NEED_SMALL_WINDOW_DIALOG, isDefault);
    }

    public static void setNeedSmallWindowDialog(boolean flag) {
        setBooleanValue(NEED_SMALL_WINDOW_DIALOG, flag);
    }

    public static int getSoftInputHeight() {
        return getIntValue(SOFT_INPUT_HEIGHT);
    }

    public static void setSoftInputHeight(int softInputHeight) {
        setIntValue(SOFT_INPUT_HEIGHT, softInputHeight);
    }

    public static String getPlayUrl() {
        return getStringValue(PLAY_URL);
    }

    public static void setPlayUrl(String url) {
        setStringValue(PLAY_URL, url);
    }

    public static String getMatchUrl() {
        return getStringValue(MATCH_URL);
    }

    public static void setMatchUrl(String url) {
        setStringValue(MATCH_URL, url);
    }

    /**
     * A missing or empty string yields a new DanmuConfig carrying its own field defaults;
     * otherwise HandlerJsonUtils parses the stored JSON into one.
     */
    public static DanmuConfig getDanmuConfig() {
        String str = getStringValue(LIVE_SETTING_DANMU_CONFIG);
        DanmuConfig danmuConfig = TextUtils.isEmpty(str) ? new DanmuConfig() :
                HandlerJsonUtils.handlerJson(str, DanmuConfig.class);

        return danmuConfig;
    }

    /**
     * Replaces the whole stored config with one JSON string.
     */
    public static void setDanmuConfig(DanmuConfig danmuConfig) {
        String str = HandlerJsonUtils.toJsonString(danmuConfig);

        setStringValue(LIVE_SETTING_DANMU_CONFIG, str);
    }

    /**
     * The three histories share the SEARCH_HISTORY file and differ only by key: dataType 0 maps to
     * SEARCH_HISTORY, 1 to SEARCH_HISTORY_2 and 2 to SEARCH_HISTORY_3. Any other dataType, such as
     * 5, returns a new empty list. eventType does not affect the result. CommonUtils.getStringList
     * turns the stored string into a list.
     */
    public static List<String> getSearchHistory(int dataType, int eventType) {
        if (dataType == 0) {
            return CommonUtils.getStringList(getStringValue(SPUtil.SEARCH_HISTORY, SPUtil.SEARCH_HISTORY));
        } else if (dataType == 1) {
            return CommonUtils.getStringList(getStringValue(SPUtil.SEARCH_HISTORY, SPUtil.SEARCH_HISTORY_2));
        } else if (dataType == 2) {
            return CommonUtils.getStringList(getStringValue(SPUtil.SEARCH_HISTORY, SPUtil.SEARCH_HISTORY_3));
        }
        return new ArrayList<>();
    }

    /**
     * Uses the same dataType-to-key mapping as getSearchHistory, and any other dataType writes
     * nothing. str is stored as given, so it must be in the form CommonUtils.getStringList reads
     * back.
     */
    public static void setSearchHistory(int dataType, int eventType, String str) {
        if (dataType == 0) {
            setStringValue(SPUtil.SEARCH_HISTORY, SPUtil.SEARCH_HISTORY, str);
        } else if (dataType == 1) {
            setStringValue(SPUtil.SEARCH_HISTORY, SPUtil.SEARCH_HISTORY_2, str);
        } else if (dataType == 2) {
            setStringValue(SPUtil.SEARCH_HISTORY, SPUtil.SEARCH_HISTORY_3, str);
        }
    }

    /**
     * Empties one history by storing "" rather than removing the key; the other two keys in the
     * file keep their values.
     */
    public static void removeSearchHistory(int dataType, int eventType) {
        SharedPreferences preferences = getSharedPreferences(SPUtil.SEARCH_HISTORY);
        if (dataType == 0) {
            preferences.edit().putString(SPUtil.SEARCH_HISTORY, "").commit();
        } else if (dataType == 1) {
            preferences.edit().putString(SPUtil.SEARCH_HISTORY_2, "").commit();
        } else if (dataType == 2) {
            preferences.edit().putString(SPUtil.SEARCH_HISTORY_3, "").commit();
        }
    }

    /**
     * Reads the key SEARCH_HOT from the file of the same name.
     */
    public static List<String> getSearchHot() {
        return CommonUtils.getStringList(getStringValue(SEARCH_HOT, SEARCH_HOT));
    }

    public static void setSearchHot(String str) {
        setStringValue(SEARCH_HOT, SEARCH_HOT, str);
    }

    /**
     * Unlike the dataType histories, this one lives in the default SP_NAME file.
     */
    public static List<String> getSearchForumHistory() {
        return CommonUtils.getStringList(getStringValue(SEARCH_FORUM_HISTORY));
    }

    public static void setSearchForumHistory(String str) {
        setStringValue(SEARCH_FORUM_HISTORY, str);
    }

    public static void removeSearchForumHistory() {
        setStringValue(SEARCH_FORUM_HISTORY, "");
    }

    public static List<String> getSearchGalleryHistory() {
        return CommonUtils.getStringList(getStringValue(SEARCH_GALLERY_HISTORY));
    }

    public static void setSearchGalleryHistory(String str) {
        setStringValue(SEARCH_GALLERY_HISTORY, str);
    }

    public static void removeSearchGalleryHistory() {
        setStringValue(SEARCH_GALLERY_HISTORY, "");
    }

    /**
     * The argument is used as a file name and the whole file is cleared; for example,
     * removeKeyValue(CONCERN_USERS) drops every stored follow flag at once.
     */
    public static void removeKeyValue(String key) {
        SharedPreferences preferences = getSharedPreferences(key);
        if (preferences != null) {
            preferences.edit().clear().commit();
        }
    }

    /**
     * Writes -1, the same value getDownloadId reports when nothing is stored.
     */
    public static void reSetUpdate() {
        setDownloadId(-1);
    }

    public static String getMobile() {
        return getStringValue(PHONE_NUM);
    }

    public static void setMobile(String moblie) {
        setStringValue(PHONE_NUM, moblie);
    }
    public static void setEmail(String content) {
        setStringValue(EMAIL_ADDRESS, content);
    }

    public static String getEmail() {
        return getSharedPreferences().getString(EMAIL_ADDRESS, "");
    }

    public static void setChannel(String channel) {
        setStringValue(CHANNEL, channel);
    }

    public static String getChannel() {
        return getStringValue(CHANNEL);
    }

    public static boolean isHighAccount(){
        return getBooleanValue(HIGH_ACCOUNT);
    }
    public static void setHighAccount(boolean highAccount){
        setBooleanValue(HIGH_ACCOUNT,highAccount);
    }

    public static String getInvitationCode() {
        return getSharedPreferences().getString(INVITATION_CODE, "");
    }

    public static void setInvitationCode(String code) {
        setStringValue(INVITATION_CODE, code);
    }

    public static boolean isPasswdMd5() {
        return getBooleanValue(PASSWD_MD5);
    }

    /**
     * Stores the current millisecond time; getCurrentDate then returns it, or 0 if it was never
     * set or was reset at logout.
     */
    public static void setCurrentDate() {
        setLongValue(NEXT_OPEN_APP_DATE, System.currentTimeMillis());
    }

    public static long getCurrentDate() {
        return getLongValue(NEXT_OPEN_APP_DATE);
    }

    /**
     * Blanks the per-user fields of SP_NAME in one commit, then clears the room id, user info, the
     * separate "UserInfo" file, watch experience, IM state and betting data in turn. Keys outside
     * the batch, such as USER_ACCOUNT, PHONE_NUM, EMAIL_ADDRESS and USER_LEVEL, keep their values;
     * cleanAccount clears the first three.
     */
    public static void setLoginOut(boolean needDisIm) {
        SharedPreferences preferences = getSharedPreferences();
        if (preferences != null) {
            preferences.edit()
                    .putString(TOKEN, "")
                    .putString(USER_ID, "")
                    .putString(USER_PHOTO, "")
                    .putString(USER_ROOM_ID, "")
                    .putInt(USER_COIN_NUM, 0)
                    .putInt(USER_DIAMOND_NUM, 0)
                    .putBoolean(ROOM_MANAGE,false)
                    .putBoolean(HIGH_ACCOUNT,false)
                    .putBoolean(OPERATE_ACCOUNT,false)
                    .putString(NICK_NAME, "")
                    .putBoolean(PASSWD_MD5, false)
                    .putBoolean(PAYPWD, false)
                    .putLong(SPUtil.NEXT_OPEN_APP_DATE, 0)
                    .putBoolean(SPUtil.CHART_AUTH, false)//聊天权限
                    .commit();
        }
        setUserRoomId("");
        setUserInfo(null);
        // File literally named "UserInfo", which is not the USER_INFO file that setUserInfo
        // writes.
        SharedPreferences mUserInfoSP =  getSharedPreferences("UserInfo");
        if(mUserInfoSP != null) {
            mUserInfoSP.edit().clear().commit();
        }
        setLongValue(LAST_WATCH_EXPERIENCE,0);
        // cleanIM also resets ContactManager, so logout drops the in-memory contact state.
        cleanIM();
        clearBetData();
    }

    //登录成功保存用户信息
    public static void setLoginSuccess(UserData userData) {
        // A null userData leaves storage untouched.
        if (null == userData) return;
        SharedPreferences preferences = getSharedPreferences();
        if (preferences != null) {
            // The account falls back to email when mobile is empty or null, so an empty mobile
            // stores the email instead. Integer server flags become booleans by comparing with 1,
            // so any other value, such as 2, stores false. CHANNEL is blanked on every login.
            preferences.edit().putString(TOKEN, userData.getAccess_token())
                    .putString(USER_ID, userData.getUserid())
                    .putString(USER_PHOTO, userData.getPortrait())
                    .putString(USER_ACCOUNT, CommonUtils.isEmptyOrNull(userData.getMobile()) ? userData.getEmail() : userData.getMobile())
                    .putString(NICK_NAME, userData.getUser_nickname())
                    .putBoolean(IS_INNER, userData.getIsInner() == 1)
                    .putInt(USER_COIN_NUM, userData.getCoin_num())
                    .putInt(USER_DIAMOND_NUM, userData.getDiamond_num())
                    .putBoolean(ROOM_MANAGE, userData.getRoom_manage() == 1)
                    .putBoolean(HIGH_ACCOUNT, userData.isHighAccount())
                    .putBoolean(OPERATE_ACCOUNT, userData.isOperation_auth())
                    .putBoolean(HIGH_ACCOUNT, userData.isHighAccount())
                    .putBoolean(ANCHOR_AUTH, userData.isAnchor_auth())
                    .putString(CHANNEL, "")
                    .putString(INVITATION_CODE, userData.getInvit_code())
                    .putInt(SPUtil.USER_LEVEL, userData.getGrade())
                    .putString(SPUtil.PHONE_NUM, userData.getMobile())
                    .putString(SPUtil.EMAIL_ADDRESS, userData.getEmail())
                    .putBoolean(PASSWD_MD5, userData.getPasswd_md5() == 1)
                    .putBoolean(PAYPWD, userData.getPaypwd() == 1)
                    .putBoolean(SPUtil.CHART_AUTH, userData.isChat_auth())
                    .commit();
        }
        UserShieldUtils.cancelShield(userData.getUserid());

        // Must come after the commit: setUserRoomId keys the room id by getUserId(), which now
        // returns the new user's id.
        setUserRoomId(userData.getChatroom_id());
    }

    public static boolean isOperateAccount() {
        return getBooleanValue(OPERATE_ACCOUNT);
    }

    public static void setOperateAccount(boolean isOperateAccount) {
        setBooleanValue(OPERATE_ACCOUNT, isOperateAccount);
    }

    public static boolean isEnterChatRoom() {
        return getSharedPreferences().getBoolean(IS_ENTER_CHATROOM, false);
    }

    public static void setEnterChatRoom(boolean flag) {
        setBooleanValue(IS_ENTER_CHATROOM, flag);
    }

    public static int getLoginMethod(){
        return getIntValue(LOGIN_METHOD, 0);
    }

    public static void setLoginMethod(int value){
        setIntValue(LOGIN_METHOD,value);
    }

    public static boolean getIsClickLoginClarity(){
        return getSharedPreferences().getBoolean(IS_CLICK_LG_CLARITY_LOGIN, false);
    }

    public static void setIsClickLoginClarity(boolean value){
        setBooleanValue(IS_CLICK_LG_CLARITY_LOGIN,value);
    }

    /**
     * Returns the date string DateUtils.covertDateToString produced, so any comparison must use
     * that same format.
     */
    public static String getLastOpenAppDate() {
        return getStringValue(LAST_OPEN_APP_DATE);
    }

    public static void setOpenAppDate() {
        setStringValue(LAST_OPEN_APP_DATE, DateUtils.covertDateToString(System.currentTimeMillis()));
    }

    public static void setBetUserId(String userid) {
        setStringValue(BET_USER_ID, userid);
    }

    public static void setBetUserPortrait(String portrait) {
        setStringValue(BET_USER_PORTRAIT, portrait);
    }

    public static String getBetUserId() {
        return getSharedPreferences().getString(BET_USER_ID, "");
    }

    public static String getBetUserPortrait() {
        return getSharedPreferences().getString(BET_USER_PORTRAIT, "");
    }

    /**
     * The token goes only into the static BetWebFragment.betToken and lives in memory, while the
     * id and portrait are persisted. A null userData changes nothing.
     */
    public static void setBetData(BettingUserData userData) {
        if (userData != null) {
            BetWebFragment.betToken = userData.getToken();
            setBetUserId(userData.getUser_id());
            setBetUserPortrait(userData.getPortrait());
        }
    }

    /**
     * Reverses setBetData, covering both the in-memory token and the stored fields; setLoginOut
     * calls it.
     */
    public static void clearBetData() {
        BetWebFragment.betToken = "";
        setBetUserId("");
        setBetUserPortrait("");
    }

    /**
     * Serializes with Gson into the default file; a null object is ignored rather than removing
     * the key.
     */
    public static void setObject(String key, Object object) {
        SharedPreferences preferences = SPUtil.getSharedPreferences();
        if (object != null) {
            preferences.edit().putString(key, new Gson().toJson(object)).commit();
        }
    }

    /**
     * Parses into Object.class, so Gson returns generic types: JSON objects become maps, arrays
     * become lists and numbers become Double, and callers must cast to match. A missing or empty
     * value returns null.
     */
    public static Object getObject(String key) {
        SharedPreferences preferences = SPUtil.getSharedPreferences();
        String value = preferences.getString(key, "");
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        Gson gson = new Gson();
        Object object = gson.fromJson(value, Object.class);

        return object;
    }
    /**
     * Reads from the CONCERN_USERS file, keyed by the given user id; returns false when unset.
     */
    public static boolean getConcernUsers(String userId) {
        return SPUtil.getBooleanValue(CONCERN_USERS, userId, false);
    }

    public static void setConcernUsers(String userId, boolean isConcern) {
        SPUtil.setBooleanValue(CONCERN_USERS, userId, isConcern);
    }

    public static void setShowOtherWindows(boolean isShow) {
        setBooleanValue(SPUtil.SHOW_OTHER_WINDOWS, isShow);
    }

    public static boolean getShowOtherWindows(boolean isDefaule) {
        return getBooleanValue(SPUtil.SHOW_OTHER_WINDOWS, isDefaule);
    }

    /**
     * Falls back to the app_domain string resource when no URL has been saved. It reads resources
     * straight from BaseApp's Context, so that Context must exist.
     */
    public static String getDownBrowserUrl() {
        String str = getSharedPreferences().getString(DOWN_BROWSER_URL, BaseApp.getContext().getResources().getString(R.string.app_domain));
        return str;
    }

    public static void setDownBrowserUrl(String url) {
        setStringValue(DOWN_BROWSER_URL, url);
    }

    public static void setFloatingX(int floatingX) {
        setIntValue(SPUtil.FLOAT_X, floatingX);
    }

    public static void setFloatingY(int floatingY) {
        setIntValue(SPUtil.FLOAT_Y, floatingY);
    }

    public static int getFloatingX() {
        return getSharedPreferences().getInt(FLOAT_X, 0);
    }

    public static int getFloatingY() {
        return getSharedPreferences().getInt(FLOAT_Y, 0);
    }

    /**
     * Backed by the WIFI_PLAY key; the caller supplies the value used before anything is stored.
     */
    public static boolean getMobileTrafficPlay(boolean defaule) {
        return getBooleanValue(WIFI_PLAY, defaule);
    }

    public static void setMobileTrafficPlay(boolean isPlay) {
        setBooleanValue(WIFI_PLAY, isPlay);
    }


    public static boolean getSmallWindow(boolean defaule) {
        return getBooleanValue(SMALL_WINDOW, defaule);
    }

    public static void setSmallWindow(boolean isOpen) {
        setBooleanValue(SMALL_WINDOW, isOpen);
    }

    public static boolean isInstall() {
        return getBooleanValue(NEED_OPEN_INSTALL);
    }

    public static void setInstall(boolean isOpen) {
        setBooleanValue(NEED_OPEN_INSTALL, isOpen);
    }

    public static String getUserClarity() {
        return getSharedPreferences().getString(SPUtil.USER_CLARITY, "");
    }
    public static void setUserClarity(String str) {
        setStringValue(SPUtil.USER_CLARITY, str);
    }
    /**
     * The key is TASK_SIGN_IN_STR plus the current user id, so each account keeps its own value;
     * with USER_ID blank, the key is the bare prefix.
     */
    public static String getUserLastTaskSign(){
        return getStringValue(TASK_SIGN_IN_STR + getUserId());
    }
    public static void setUserTaskSign(){
        setStringValue(TASK_SIGN_IN_STR + getUserId(), DateUtils.covertDateToString(System.currentTimeMillis()));
    }

    public static void setTaskSignInTime(){
        setLongValue(TASK_SIGN_IN,System.currentTimeMillis());
    }
    public static long getTaskSignInTime(){
        return getLongValue(TASK_SIGN_IN);
    }
    public static void cleanTaskSignInTime(){
        setLongValue(TASK_SIGN_IN, 0);
    }
    public static void setUserLevel(int level){
         setIntValue(USER_LEVEL,level);
    }
    /**
     * Defaults to 1, not 0, when no level was stored.
     */
    public static int getUserLevel(){
        return getIntValue(USER_LEVEL,1);
    }

    public static void setSystemStartTime() {
        setLongValue(SYSTEM_START_TIME, System.currentTimeMillis());
    }
    public static long getSystemStartTime(){
        return getLongValue(SYSTEM_START_TIME);
    }
    /**
     * Uses the same per-user key scheme as setUserTaskSign and stores the current date string.
     */
    public static void setUserDodging(){
        setStringValue(USER_LAST_ODGINGD+getUserId(), DateUtils.covertDateToString(System.currentTimeMillis()));
    }
    public static String getLastUserDodging() {
        return getStringValue(USER_LAST_ODGINGD+getUserId());
    }

    /**
     * Writes JSON under the USER_INFO key of the USER_INFO file rather than SP_NAME.
     */
    public static void setUserInfo(UserInfo userInfo){
        setStringValue(USER_INFO,USER_INFO,JSONUtils.toJson(userInfo));
    }

    public static  UserInfo getUserInfo(){
        return JSONUtils.fromJson(getStringValue(USER_INFO, USER_INFO), UserInfo.class);
    }

    /**
     * Kept in its own file, so removeKeyValue(SP_RECOMMEND_CACHE) clears only this cache.
     */
    public static void setRecommendCache(String str) {
        SharedPreferences sharedPreferences=getSharedPreferences(SP_RECOMMEND_CACHE);
        if(sharedPreferences != null){
            sharedPreferences.edit().putString(RECOMMEND_CACHE,str).commit();
        }
    }

    public static void setRecommendTag(String tag){
        setStringValue(RECOMMEND_TAG,tag);
    }
    public static String getRecommendTag(){
        return getSharedPreferences().getString(SPUtil.RECOMMEND_TAG, "");
    }

    /**
     * Clamps to the range 0..3 before saving under the literal key "TextEnv": -2 stores 0, 7
     * stores 3 and 2 stores 2.
     */
    public static void setEnv(int env) {
        if (env < 0) {
            env = 0;
        }

        setIntValue("TextEnv", env >3 ? 3 : env);
    }

    /**
     * Clamps again on read, so any stored value outside 0..3 still comes back in range; returns 0
     * when unset.
     */
    public static int getEnv() {
        int tmp = getSharedPreferences().getInt("TextEnv", 0);
        tmp = tmp < 0 ? 0 : tmp;

        return tmp > 3 ? 3 : tmp;
    }
    /**
     * Uses the literal key "NeedLog" in the default file.
     */
    public static void setNeedLog(boolean need){
        setBooleanValue("NeedLog", need);
    }
    public static boolean isNeedLog(boolean defaule){
        return getBooleanValue("NeedLog", defaule);
    }

    /**
     * LinkedHashSet drops duplicate URLs and keeps first-seen order, so [a, b, a, c] is stored as
     * [a, b, c]. Unlike the socket and ZB setters, this one still writes an empty list.
     */
    public static void setDefaultDomainUrl(List<String> urls){
        setStringValue(DEFAULT_DOMAIN_URL, JSONUtils.toJson(new ArrayList<>(new LinkedHashSet<>(urls))));
    }

    /**
     * Skips the write for an empty list, so the list saved before stays in place.
     */
    public static void setOpenimZB_DomainUrlList(List<String> urls){
        if (!CommonUtils.isListEmpty(urls)) {
            setStringValue(OPENIM_ZB_URLS, JSONUtils.toJson(new ArrayList<>(new LinkedHashSet<>(urls))));
        }
    }

    public static final String OPENIM_ZB_URLS="OPENIM_ZB_URLS";

    /**
     * Returns an empty list when nothing is stored. Otherwise it parses the JSON array through a
     * TypeToken, so the elements come back as Strings rather than raw objects.
     */
    public static List<String> getOpenimZB_DomainUrlList() {
        List<String> list = new ArrayList<>();

        String urlList = getStringValue(OPENIM_ZB_URLS);
        if (CommonUtils.StringNotNull(urlList)) {
            list = JSONUtils.fromJson(urlList, new TypeToken<ArrayList<String>>() {});
        }
        return list;
    }

    /**
     * Reads DEFAULT_DOMAIN_URL with the same empty-list fallback and TypeToken parsing as
     * getOpenimZB_DomainUrlList.
     */
    public static List<String> getDefaultDomainUrl(){
        List<String> list = new ArrayList<>();

        String urlList = getStringValue(DEFAULT_DOMAIN_URL);
        if (CommonUtils.StringNotNull(urlList)) {
            list = JSONUtils.fromJson(urlList, new TypeToken<ArrayList<String>>() {});
        }
        return list;
    }

    /**
     * Removes duplicates the same way as setDefaultDomainUrl, but an empty list leaves the stored
     * pool unchanged.
     */
    public static void setSocketDefaultDomainUrl(List<String> urls){
        if (!CommonUtils.isListEmpty(urls)) {
            setStringValue(SOCKET_API_URLS, JSONUtils.toJson(new ArrayList<>(new LinkedHashSet<>(urls))));
        }
    }

    public static List<String> getSocketDefaultDomainUrl() {
        List<String> list = new ArrayList<>();

        String urlList = getStringValue(SOCKET_API_URLS);
        if (CommonUtils.StringNotNull(urlList)) {
            list = JSONUtils.fromJson(urlList, new TypeToken<ArrayList<String>>() {});
        }
        return list;
    }
    /**
     * Saves only strings that pass CommonUtils.StringNotNull, so a blank value never overwrites
     * the last stored ad string.
     */
    public static void setAdvertData(String adStirng){
        if(CommonUtils.StringNotNull(adStirng)){
            setStringValue(AD_STRING,adStirng);
        }
    }
    /**
     * setLoginSuccess sets this flag from getIsInner() == 1.
     */
    public static boolean isInner() {
        return getBooleanValue(IS_INNER);
    }

    /**
     * Stores the whole list as JSON under MAIN_NOTICE_DIALOG, in a file of the same name.
     */
    public static void setNoticeShow(List<NoticeShowData> noticeShowData){
        SharedPreferences sharedPreferences=getSharedPreferences(MAIN_NOTICE_DIALOG);
        if(sharedPreferences != null){
            sharedPreferences.edit().putString(MAIN_NOTICE_DIALOG,JSONUtils.toJson(noticeShowData)).commit();
        }
    }

    /**
     * Returns null, not an empty list, when nothing is stored, when parsing throws, or when the
     * parsed list fails CommonUtils.ListNotNull, so callers must check for null.
     */
    public static List<NoticeShowData> getNoticeShow(){
        SharedPreferences sharedPreferences=getSharedPreferences(MAIN_NOTICE_DIALOG);
        if(sharedPreferences != null){
            String mainNoticeStr= sharedPreferences.getString(MAIN_NOTICE_DIALOG,"");
            if(!CommonUtils.StringNotNull(mainNoticeStr)) return null;
            List<NoticeShowData> mainNoticeShow = null;
            // Parse errors are caught and printed, so a corrupt entry makes the method return null
            // instead of throwing.
            try{
                mainNoticeShow = JSONUtils.fromJson(mainNoticeStr,new TypeToken<ArrayList<NoticeShowData>>(){});
            }catch (Exception e){
                e.printStackTrace();
            }
            if(CommonUtils.ListNotNull(mainNoticeShow)){
                return mainNoticeShow;
            }
        }
        return null;
    }


}
