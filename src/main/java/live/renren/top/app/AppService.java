/*
 * Wraps the app's backend HTTP API and a few OpenIM contact and conversation calls behind one
 * eagerly created singleton. Each HTTP wrapper resolves a relative path in handlerUrl, merges
 * ClientInfo.headMap into the headers, logs, and calls an OKHttpHelper method; the reply goes
 * through getDecrypt and handlerJsonString, which unwraps the envelope and calls a CommonCallback
 * with the payload or an error. Feature helpers (friends, follow, customer service, uploads,
 * private chat) build parameter maps, call those wrappers and parse with HandlerJsonUtils.
 * Friend-list paging shares state in offset, isFriendsloading, friendsListlistener and
 * ContactManager's cache, so those calls depend on their order.
 */
package live.renren.top.app;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.hmf.tasks.OnSuccessListener;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.yalantis.ucrop.util.StartActivityUtils;

import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.manager.ContactManager;
import io.openim.android.sdk.models.ConversationInfo;
import io.openim.android.sdk.models.FriendInfo;
import io.openim.android.sdk.models.FriendsInfo;
import io.openim.android.sdk.models.FriendsInfos;
import io.openim.android.sdk.models.GroupMembersInfo;
import io.openim.android.sdk.models.UserInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.renren.top.R;
import live.renren.top.app.base.RRActivity;
import live.renren.top.kit.base.ClientInfo;
import live.renren.top.kit.bean.BlackListItemData;
import live.renren.top.kit.bean.CustomerInfo;
import live.renren.top.kit.bean.CustomerServiceDate;
import live.renren.top.kit.bean.FollowData;
import live.renren.top.kit.bean.GroupJoinCheckData;
import live.renren.top.kit.bean.ShareData;
import live.renren.top.kit.bean.StrangerStatusData;
import live.renren.top.kit.bean.UserInfo2;
import live.renren.top.kit.events.FollowStatusEvent;
import live.renren.top.kit.events.TokenTimeOutEvent;
import live.renren.top.kit.interfaces.SucceedCallBackListener;
import live.renren.top.kit.mydialogkit.ContactCustomerServiceDialog;
import live.renren.top.kit.net.OKHttpHelper;
import live.renren.top.kit.net.SimpleCallback;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.EventBusUtil;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.utils.LogUtils;
import live.renren.top.kit.utils.SPUtil;
import live.renren.top.kit.utils.aes.AESCipher;
import live.wildfire.chat.kit.ChatManagerHolder;
import live.wildfire.chat.kit.conversation.ConversationActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps no per-request state apart from the friend-list paging fields; each request method builds
 * its own header map and callback, so concurrent requests share only what they read from
 * ClientInfo.headMap and Config.
 */
public class AppService {

    /**
     * Created when the class loads, and the constructor is private, so Instance() and the many
     * internal Instance() calls all reach this single object.
     */
    private static AppService Instance = new AppService();

    public static AppService Instance() {
        return Instance;
    }
    private String TAG ="AppService";
    /**
     * Endpoint paths are relative; handlerUrl prefixes them with Config.APP_SERVER_ADDRESS unless
     * CommonUtils.isContainsHttp accepts the string. Several are first prefixed with
     * Config.OPENIM_ZB by the helpers below. The fields are public and not final, so any code may
     * reassign one, and every later request then uses the new path.
     */
    public static String URL_getAuthCode = "/v1/send/code";// 发送验证码
    public static String URL_getCaptchaStatus = "/v198/captcha";// 检查图形验证码
    public static String URL_login = "/v1/login";
    public static String URL_getUserInfo = "/v1/user/info";
    public static String URL_updateUser = "/v196/user/option";
    public static String URL_getChannelList = "/v1/channel/getlist";
    public static String URL_getMyLiveInfo = "/v17/room/info";
    public static String URL_setMyLiveInfo = "/v1/room/info";
    public static String URL_applyLive = "/v1/anchor/apply";
    public static String URL_getPlanList = "/v17/plan";
    public static String URL_deletePlan = "/v1/room/plan";
    public static String URL_manageList = "/v13/room_manage";
    public static String URL_manageSearch = "/v13/room_manage/search";
    public static String URL_manageAdd = "/v13/room_manage/add";
    public static String URL_getmMuteList = "/v194/user/mute";
    public static String URL_createGroupCheck = "/v15/group/create/check";
    public static String URL_getLiveRoomInfo = "/v17/room/go";
    public static String URL_openOrCloseLiveRoom = "/v1/send/live";
    public static String URL_FansList = "/v14/fans_list";
    public static String URL_FansApply = "/v14/fans_apply";
    public static String URL_getLiveRoomDetail = "/v131/room";
    public static String URL_getChatRecord = "/v14/chat/record";
    public static String URL_getChatHotwords = "/v171/search/hot";
    public static String URL_getLiveRoomPlan = "/v171/anchor/plan";
    public static String URL_lookFilm = "/v14/look/film";
    public static String URL_getSearchList = "/v171/search/getlist";
    public static String URL_dataSearch = "/v220/search";
    public static String URL_getHotEventList = "/v171/events";
    /**
     * Holds the same path as URL_getHotEventList, so the two names reach one endpoint and only the
     * parameters a caller sends can make their results differ.
     */
    public static String URL_getAllEventList = "/v171/events";
    public static String URL_getEventList = "/v131/events";
    public static String URL_getMatchsList = "/v181/matchs";
    public static String URL_getEventMatchsList = "/v18/event/matchs";
    public static String URL_getEventSearchList = "/v171/event/search";
    public static String URL_setMatchRemind = "/v131/matchs/reserve";
    public static String URL_getMyReserve = "/v171/matchs/reserve";
    public static String URL_getCustomerService = "/v19/customer/info";
    public static String URL_GET_OTHER_SERVICE_URL = "/v220/other/config";
    public static String URL_GET_START_AD = "/v1/start";
    public static String URL_GET_HOME_BANNER = "/v1/banner/getlist";
    public static String URL_GET_ACTIVE_LIST = "/v1/active/list";
    public static String URL_VERSION_UPDATE = "/v1/version/getupdate";
    public static String URL_BULLETIN = "/v1/bulletin/getlist";
    public static String URL_GET_NOTICE = "/v184/notice/getlist";
    public static String URL_PLATE_LIST = "/v171/plate/getlist";
    public static String URL_PLATE_PAGE_LIST = "/v131/plate/pagelist";
    public static String URL_GET_MATCH_INFO = "/v171/matchs/info";
    public static String URL_GET_MATCH_VIDEO_LIST = "/v171/matchs_live";
    public static String URL_GET_MATCH_TEXT = "/v131/matchs/text";
    public static String URL_GET_MATCH_LIVE = "/v171/anchor/matchs";
    public static String URL_GET_USER_OPTION = "/v1/user/option";
    public static String URL_LOGIN_OUT = "/v196/user/logout";
    public static String URL_GET_SEARCH_HOT = "/v1/search/word";
    public static String URL_GET_SCHEDULE_PLATE = "/v171/plate/schedule";
    public static String URL_getTask = "/v1/task";
    public static String URL_getBuddyList = "/v1/buddy_list";
    public static String URL_GET_ROOM_POP = "/v131/room/pop";
    public static String URL_getAmountRecords = "/v196/user/amount";
    public static String URL_getShopList = "/v1/shop";
    public static String URL_getShopInfo = "/v18/shop/info";
    public static String URL_ExchangeList = "/v1/order";
    public static String URL_ExchangeOrder = "/v18/pay/order";
    public static String URL_PUT_FEEDBACK = "/v13/user_opinion/add";
    public static String URL_GET_TOTAL_MESSAGE = "/v184/message/list";
    public static String URL_GET_MESSAGE_NOTIFICATION = "/v14/message/details";
    public static String URL_GET_LIVE_RANKING_LIST = "/v13/room/board";
    public static String URL_GET_SELECT_EVENT_LIST = "/v17/events/list";
    public static String URL_GET_LIVE_ROOM_USER = "/v184/room/popup";
    public static String URL_SET_SHUT_UP_USER = "/v184/user/mute";
    public static String URL_GET_SEND_GIFT_LIST = "/v13/room/gift";
    public static String URL_GET_SEND_GIFT_BAG_LIST = "/v14/user/lits";
    public static String URL_GET_EVENT_CATE_LIST = "/v17/cate";
    public static String URL_GET_UPLOAD_SCREEN_ERROR = "/v1/cast/screen";
    public static String URL_GET_GRADE_PRIVILEGE_INFO = "/v14/grade_privilege";
    public static String URL_GET_FANS_CLUB_INFO = "/v14/room/fans";
    public static String URL_GET_MY_BADGE_LIST = "/v14/my/badge";
    public static String URL_WEAR_MY_BADGE = "/v14/user/badge";
    public static String URL_INIT_INVITECODE = "/v14/init";
    public static String URL_FANS_LIST = "/v196/my/fans";
    public static String URL_FOLLOW_LIST = "/v196/my/follow";
    public static String URL_CREATE_QRCODE = "/v15/create_qrode";
    public static String GET_SEND_RED_PACK_CONFIG = "/v196/red/packets/init";
    public static String GET_PAY_PASSWORD_STATUS = "/v15/pay";
    public static String VERIFY_ORDER_INFO = "/v18/verify/order";
    public static String GET_PAY_PASSWORD_TOKEN = "/v196/user/pay/verify";
    public static String SEND_RED_PACK = "/v196/red/packets/create";
    public static String GET_RED_PACK_STATUS = "/v196/red/packets/status";
    public static String GET_RED_PACK_DETAIL = "/v196/red/packets/info";
    public static String GET_RED_PACK_MONEY = "/v196/red/packets/claim";
    public static String URL_MESSAGE_NUM = "/v15/messages/number";
    public static String URL_FIND_FRIENDS = "/v196/app/find/friends";
    public static String URL_FIND_GROUPS = "/v196/find/group";
    public static String URL_SEARCH_GROUP = "/v196/group/search";
    public static String URL_SEARCH_GROUP_AND_MEMBER = "/v196/user/message/search";
    public static String URL_GROUP_MEMBER_INFO = "/v196/group/members/info";
    public static String URL_GET_USER_ID_BY_CODE = "/v15/scan_qrcode";
    public static String URL_getUserHomepage = "/v19/home";
    public static String URL_SYNCHRONIZE_IM_UID = "/v1/send/synchronize/imuid";
    public static String URL_PRIVATE_BUTTON = "/v196/user/private/button";
    public static String URL_PRIVATE_SEND_MESSAGE = "/v196/user/private/send_msg";
    public static String URL_PRIVATE_SUCCESS_MESSAGE = "/v196/user/private/success";
    public static String URL_GROUP_RECORD = "/v15/group/record";
    public static String URL_getBlacklistStatus = "/v15/blacklist/status";
    public static String URL_addBlacklist = "/v196/user/black";
    /**
     * Same path as URL_addBlacklist; getBlackList sends it as a GET, so only the HTTP method and
     * parameters a caller picks separate the two uses.
     */
    public static String URL_getBlacklist = "/v196/user/black";
    public static String URL_MY_GROUP_LIST = "/v15/user/group/list";
    public static String URL_GROUP_CHECK = "/v196/group/join";
    public static String URL_getCosConfig = "/v1/cos/configure";
    public static String URL_getCosTempkeys = "/v1/send/cos/tempkeys";
    public static String URL_USER_SEARCH = "/v15/user/seach";
    public static String URL_ANCHOR_GROUP = "/v15/anchor/group";
    public static String URL_MATCHS_OUTS = "/v16/matchs/outs";
    public static String URL_MATCHS_TREND = "/v220/matches/trend";
    public static String URL_MATCHS_GOAL = "/v16/matchs/goal";
    public static String URL_MATCHS_HISTORY = "/v16/matchs/history";
    public static String URL_MATCHS_HOME_RECORD = "/v16/matchs/home/record";
    public static String URL_MATCHS_AWAY_RECORD = "/v16/matchs/away/record";
    public static String URL_MATCHS_GAME = "/v16/matchs/game";
    public static String URL_MATCHS_WIN = "/v16/matchs/win";
    public static String URL_MATCHS_LINEUP = "/v16/matchs/lineup";
    public static String URL_MATCHS_SUBSTITUTION = "/v16/matchs/substitution";
    public static String URL_MATCHS_REPLACE = "/v16/matchs/replace";
    public static String URL_MATCHS_INJURED = "/v16/matchs/stopinjury";
    public static String URL_MATCHS_HANDICAP = "/v220/matches/handicap";
    public static String URL_RANKING_TAB = "/v181/ranking/tab";
    public static String URL_RANKING = "/v181/ranking";
    public static String URL_FOOTBALL_INTEGRAL = "/v200/football/integral";
    public static String URL_BASKETBALL_RANKING = "/v200/basketball/ranking";
    public static String URL_PLAYER_RANKING = "/v16/shooters";
    public static String URL_TEAM_RANKING = "/v16/team/ranking";
    public static String URL_WITHDRAW_MESSAGE = "/v16/withdraw/message";
    public static String URL_GET_SHARE_URL = "/v16/share/url";
    public static String URL_GET_DOMAIN_URL = "/v191/domain";
    public static String URL_GET_ACTIVE_FRAME = "/v161/active/frame";
    public static String URL_GET_ACTIVE_SHARE = "/v161/active/share";
    public static String URL_GET_SHOP_COUPONS = "/v161/shop/coupons";
    public static String URL_ADD_LIVE_PLAN = "/v17/plan";
    public static String SET_QR_STATUS = "/v18/setqrstatus";
    public static String URL_HAVE_BADGE = "/v18/home/badge";
    public static String URL_WEEK_CONTRIBUTION = "/v18/home/ranking";
    public static String URL_LATELY_ANCHOR = "/v18/home/anchor";
    public static String URL_SET_REMARK = "/v196/user/remark";
    public static String URL_GET_DIY_EXPRESSION = "/v196/expression";
    public static String URL_SET_ADDRESS = "/v18/setaddress";
    public static String URL_ADD_DIY_EXPRESSION = "/v196/expression/add";
    public static String URL_DELETE_DIY_EXPRESSION = "/v196/expression/delete";
    public static String URL_ROOM_STATUS = "/v196/group/room";
    public static String URL_EXPRESSION_VERIFY = "/v196/expression/verify";
    public static String URL_BETTING_BUTTON = "/v181/betting/button";
    public static String URL_BETTING_USER = "/v181/betting/user";
    public static String URL_ROOM_BETTING = "/v181/room/betting";
    public static String URL_BETTING_REGISTER = "/v181/betting/register";
    public static String URL_BETTING_BINDING = "/v181/betting/binding";
    public static String URL_GROUP_GRADE = "/v181/im/config";
    public static String URL_EVENTS_CATE = "/v198/classify";
    public static String URL_getUploadToken = "/v1/file/token";
    public static String URL_GET_PLATE_RANKING = "/v184/board/plate";
    public static String URL_getRankingList = "/v184/board/details";
    public static String URL_EXPRESSION_MOVE_FIRST = "/v184/expression";
    public static String URL_IM_GROUP_SEND_LIMIT = "/v184/brush";
    public static String GET_ANCHOR_GROUP = "/v196/room/group";
    public static String GET_NORMAL_CONCERN = "/v19/concern/open";
    public static String UPLOAD_WATCH_TIME = "/v19/watch/time";
    public static String GET_DETAILS_ADVERT = "/v19/app/details";
    public static String GET_ROOM_AD = "/v196/room/ad";
    public static String GET_ROOM_ADS = "/v196/room/ads";
    public static String GET_ANCHOR_NUM = "/v19/room/fans";
    public static String GET_PLATFORM = "/v191/platform/list";
    public static String SAVE_PLATFORM_ACCOUNT = "/v191/platform/save";
    public static String GET_PAY_DIAMOND = "/v193/diamond/list";
    public static String SAVE_PAY_DIAMOND = "/v193/diamond/transfer";
    public static String SHUT_UP_SETTING_LIST = "/v194/mute/room";
    public static String COMMIT_PROMOTIONS = "/v194/active/save";
    public static String PROMOTIONS_PLATFORM_LIST = "/v194/sports/platform";
    public static String PROMOTIONS_CONTENT = "/v194/active/conent";
    public static String GET_ANCHOR_WINDOWS_NOTICE = "/v194/room/notice";
    public static String COMMIT_MSG_REPORT = "/v195/report/save";
    public static String VERIFY_MOBILE_PHONE_NUMBER = "/v195/phone/verification";
    public static String CHANGE_PAY_PASSWORD = "/v195/pay/set";
    public static String CHANGE_PHONE = "/v195/phone/edit";
    public static String RESERVE_RECOMMEND_LIST = "/v195/hot/matchs";
    public static String GET_LIVE_FUN_GAMES = "/v195/room/button";
    public static String FUN_GAMES_CONFIG = "/v195/quchai/config";
    public static String GET_FUN_GAME_LIST = "/v195/guess";
    public static String COMMIT_FUN_GAME = "/v195/quchai/bet";
    public static String GET_FUN_GAME_HISTORY = "/v195/quchai/record";
    public static String COMMIT_FUN_GAME_APPEAL = "/v195/quchai/appeal";
    public static String GET_FUN_GAME_ODDS = "/v195/quchai/odds";
    public static String USER_CREATE_GROUP = "/v196/im/chat";
    public static String GET_LIVE_PRIZE_DRAW = "/v196/room/draw";
    public static String GET_OPEN_ACCOUNT = "/v197/open/account";
    public static String GET_PRIZE_DRAW_LIST = "/v196/draw/list";
    public static String GET_PRIZE_RECORDS_LIST = "/v196/draw/record";
    public static String ONE_KEY_JOIN_PRIZE = "/v196/draw/join";
    public static String GET_PRIZE_WINNERS_LIST = "/v196/draw/winners";
    public static String BATTER_END = "/v196/batter/end";
    public static String SOCKET_API_JOIN_ROOM = "/v196/room/join";
    public static String SOCKET_API_LOGIN = "/v196/login/ws";
    public static String SOCKET_API_SEND_BARRAGE = "/v196/send/barrage";
    public static String SOCKET_API_SEND_GIFT = "/v196/send/gift";
    public static String SOCKET_API_SEND_LUXURY = "/v196/send/luxury";
    public static String GET_RECREATION_WEBSITE_CONFIG = "/v196/agent/link";
    public static String GET_FRIENDS = "/v196/user/friends";
    public static String GET_MY_GROUPS = "/v196/user/group";
    public static String GET_USERINFO = "/v196/user/info";
    public static String USER_FOLLOW = "/v196/user/follow";
    public static String GROUP_IS_PRIVATE = "/v196/group/set/group/info";
    public static String SEARCH_PHONE_USER = "/v220/chat/find_users";
    public static String URL_ESPORTS_MATCHS_OUTS = "/v198/esport/info";
    public static String URL_ESPORTS_ANALYSE_HISTORY = "/v198/esport/data/history";
    public static String URL_ESPORTS_ANALYSE_RECENTLY = "/v198/esport/data/stat";
    public static String URL_ESPORTS_ANALYSE_HISTORY_DETAIL = "/v198/esport/data/history/detail";
    public static String URL_ESPORTS_ANALYSE_RECENTLY_DETAIL = "/v198/esport/data/stat/detail";
    public static String URL_ESPORTS_ODDS = "/v198/esport/odds";
    public static String URL_ESPORTS_ODDS_FRAME = "/v198/esport/odds/frame";
    public static String URL_ESPORTS_ODDS_DETAIL = "/v198/esport/odds/detail";
    public static String URL_MATCHES_ODDS_DETAIL = "/v220/matches/handicap/detail";
    public static String URL_ESPORTS_PLAYER = "/v198/esport/player";
    public static String URL_WHITE_LIST = "/v198/white_list";
    public static String URL_RECENT_MATCH = "/v200/recently";
    public static String URL_COLLECTED_MATCHES = "/v200/collect";
    public static String URL_COLLECT_UNCOLLECT_MATCHE = "/v200/event/unlock";
    public static String URL_EVENT_COMPLETE_COLLECT = "/v200/event/collect";
    public static String URL_DATA_CATEGORY = "/v200/event/category";
    public static String URL_DATA_RANKING_DROP = "/v200/event/drop";
    public static String URL_DATA_RANKING = "/v200/event/ranking";
    public static String URL_EVENT_DETAIL_TOP = "/v200/event/top";
    public static String URL_EVENT_OVERVIEW = "/v200/overview";
    public static String URL_FOOTBALL_LINEUP = "/v200/football/up";
    public static String URL_FOOTBALL_MATCH = "/v200/football/match";
    public static String URL_BASKETBALL_MATCH = "/v200/basketball/match";
    public static String URL_FOOTBALL_DATA_TAB = "/v200/football/datatab";
    public static String URL_FOOTBALL_AGAINST = "/v200/football/against";
    public static String URL_FOOTBALL_SHEETS = "/v200/football/sheets";
    public static String URL_BASKETBALL_SHEETS = "/v200/basketball/sheets";
    public static String URL_TEAM_TOP = "/v200/team/top";
    public static String URL_FOOTBALL_OPTIMAL = "/v200/football/optimal";
    public static String URL_BASKETBALL_OPTIMAL = "/v200/basketball/optimal";
    public static String URL_TEAM_TAB_1 = "/v200/team/football/tab";
    public static String URL_TEAM_TAB_2 = "/v200/team/basketball/tab";
    public static String URL_TEAM_OPTIMAL_1 = "/v200/team/football/best";
    public static String URL_TEAM_OPTIMAL_2 = "/v200/team/basketball/best";
    public static String URL_TEAM_OVERVIEW = "/v200/team/overview";
    public static String URL_TEAM_FOOTBALL_TRANSFER = "/v200/team/football/transfer";
    public static String URL_TEAM_LINEUP_DETAILS = "/v200/team/LineupDetails";
    public static String URL_TEAM_FOOTBALL_INTEGRAL = "/v200/team/football/integral";
    public static String URL_TEAM_BASKETBALL_INTEGRAL = "/v200/team/basketball/integral";
    public static String URL_TEAM_MATCH_1 = "/v200/team/football/match";
    public static String URL_TEAM_MATCH_2 = "/v200/team/basketball/match";
    public static String URL_PLAYER_TOP = "/v200/player/top";
    public static String URL_coach_TOP = "/v220/manager/top";
    public static String URL_PLAYER_BASIC = "/v200/player/basic";
    public static String URL_COACH_BASIC = "/v220/team/manager/info";
    public static String URL_PLAYER_FOOTBALL_HONORS = "/v200/player/football/honors";
    public static String URL_PLAYER_FOOTBALL_DATA = "/v200/player/football/stat";
    public static String URL_PLAYER_FOOTBALL_SEASONS = "/v200/player/football/seasons";
    public static String URL_PLAYER_FOOTBALL_MATCH = "/v200/player/football/match";
    public static String URL_PLAYER_BASKETBALL_MATCH = "/v200/player/basketball/match";
    public static String URL_TEAM_FOOTBALL_DATA = "/v200/team/football/data";
    public static String URL_TEAM_BASKETBALL_DATA = "/v200/team/basketball/data";
    public static String URL_GROUP_MEMBER_INVITE = "/v196/group/member/invite";
    public static String URL_GROUP_MEMBER_REMOVE = "/v196/group/member/delete";
    public static String URL_CREATE_GROUP = "/v196/group/create";
    public static String URL_REVOKE = "/v196/user/revoke";
    public static String URL_GROUP_SET_MEMBER_INFO = "/v196/group/set/member/info";
    public static String URL_GROUP_INFO = "/v196/group/info";
    public static String URL_getCaptchaStatus_v2_2 = "/v220/captcha";
    public static String URL_getAuthCode_v2_2 = "/v220/send/sms";
    public static String URL_REGISTER_v2_2 = "/v220/user/reg";
    public static String URL_LOGIN_PASS_v2_2 = "/v220/user/login/pass";
    public static String URL_LOGIN_CODE_v2_2 = "/v220/user/login/code";
    public static String URL_SET_LOGIN_PASS_v2_2 = "/v220/user/set/login/pass";
    public static String URL_ME_GO_NEXT_STEP2_v2_2 = "/v220/me/go/next/step2";
    public static String URL_ME_UPDATE_LOGINPASS_v2_2 = "/v220/me/update/loginpass";
    public static String URL_ME_GO_NEXT_STEP_v2_2 = "/v220/me/go/next/step";
    public static String URL_ME_PAYPASS_v2_2 = "/v220/me/paypass";
    public static String URL_ME_CHANGE_v2_2 = "/v220/me/change";
    public static String URL_MANAGER_INFO_POP = "/v220/manager/info/pop";
    public static String URL_REFEREE_INFO_POP = "/v220/referee/info/pop";
    public static String GET_RECOMMENDED_LIVE = "/v220/room/recommended";
    public static String GET_PLAYER_DIALOG_F = "/v220/matches/player/football";
    public static String GET_PLAYER_DIALOG_B = "/v220/matches/player/basketball";
    public static String URL_GETMATCHSLIST_v2_2_0 = "/v220/schedule";
    public static String URL_FIND_GROUPS_v2_2_0 = "/v220/find/group";
    public static String PUSH_OPEN__ACCOUNT_v2_2_0 = "/v220/push/open/account";
    public static String URL_GET_ANCHOR_FOLLOW_v2_3_0 = "/v230/anchor/follow";
    public static String URL_GETNET_EASE_V2_3_2 = "/v232/net_ease/config";
    public static String URL_RISK_CHECK = "/v196/risk/check";


    private AppService() {}

    /**
     * Result contract for the asynchronous wrappers. onUiSuccess receives whatever the envelope
     * readers pulled out: a JSONObject, a JSONArray, a String such as the message text,
     * JSONObject.NULL or another org.json value. The wrappers call it inside their own try block,
     * so an exception it throws, checked or not, is caught and followed by onUiFailure with code
     * 0, and one request can reach both methods.
     */
    public interface CommonCallback {
        void onUiSuccess(Object obj) throws JSONException;

        /**
         * errorNo is the server's code, the code OKHttpHelper reported, or 0 when decryption,
         * parsing or the success handler failed; in the last case errorMsg is the
         * network_data_error string.
         */
        void onUiFailure(int errorNo, String errorMsg);
    }


    /**
     * Queries OpenIM directly instead of the backend, passing searchName as the filter and 1 and
     * 200 in the positions where getFriendsList passes offset and onePageCount, so one call covers
     * a single page of at most 200. Results and errors go straight to base, and ContactManager's
     * cache is not touched.
     */
    public void searchFriends(String searchName, final OnBase<List<UserInfo>> base) {

        OpenIMClient.getInstance().friendshipManager.getFriendListPage(base, searchName, 1,
                200);
    }

    /**
     * Goes through the chat manager from ChatManagerHolder instead of OpenIMClient, passing an
     * empty string and 1 ahead of count; results go to base unchanged and the shared friend-list
     * state is left alone.
     */
    public void getGroupMemberList(String groupId, int count, final OnBase<List<GroupMembersInfo>> base) {
        ChatManagerHolder.getChatManager().getGroupMembers(groupId,
                "", base,1, count);
    }


    /**
     * Listener of the high-account friend load. It is only replaced when no load is running, so
     * the page callback delivers to the caller that started that request; an isFrist call made
     * while loading is answered through this same field, that is, through the earlier caller's
     * listener.
     */
    OnSuccessListener<List<UserInfo>> friendsListlistener;
    /**
     * Page size for the high-account OpenIM load; with 100 per page, each successful page moves
     * offset on by one.
     */
    int onePageCount = 100;
    /**
     * Page index passed to getFriendListPage: reset to 1 by an isFrist call and incremented only
     * after a successful page, so a failed page is asked for again at the same index on the next
     * call. It is public, so outside code can move it too.
     */
    public int offset = 1;
    /**
     * Static guard while an OpenIM friend page is in flight; set before the request and cleared in
     * both callbacks, it blocks overlapping loads in the high-account branch only.
     */
    static boolean isFriendsloading;

    /**
     * Shortcut that starts from the first page, with isFrist set to true.
     */
    public void getFriendsList(OnSuccessListener<List<UserInfo>> listener) {
        getFriendsList(true, listener);
    }

    /**
     * Chooses between paged OpenIM loading for high accounts (CommonUtils.isHighAccount) and a
     * single backend request for everyone else; both leave the loaded users in ContactManager and
     * report through a listener, where null means failure.
     */
    public void getFriendsList(boolean isFrist, OnSuccessListener<List<UserInfo>> listener) {
        // A logged-out user gets an empty list at once; this early return needs a listener, so
        // with a null listener the call goes on into the loading branches.
        if(!SPUtil.isLogin()&&listener!=null){
            listener.onSuccess(new ArrayList<>());
            return;
        }
        if (CommonUtils.isHighAccount())

        {
            // A call arriving while a page is in flight never starts another request, and its own
            // listener is neither stored nor called. If it asks for the first page, the stored
            // listener of the running load is handed ContactManager's current users.
            if (isFriendsloading) {
                if (isFrist) {
                    friendsListlistener.onSuccess(ContactManager.getInstance().getUsers());
                }
                return;
            }
            friendsListlistener = listener;
            // Starting over resets paging and empties the cache, so the first page is stored into
            // an empty ContactManager instead of next to users from an earlier load.
            if (isFrist) {
                offset = 1;
                ContactManager.getInstance().clearUsers();
            }
            // Set before the SDK call so that any call arriving before the response hits the guard
            // above.
            isFriendsloading = true;
            OpenIMClient.getInstance().friendshipManager.getFriendListPage(new OnBase<List<UserInfo>>() {
                @Override
                public void onError(int code, String error) {
                    // Failure clears the guard so the next call can retry, and leaves offset where
                    // it was.
                    isFriendsloading = false;
                    if (friendsListlistener != null) {
                        // null, not an empty list, marks failure here; the logged-out case above
                        // uses an empty list.
                        friendsListlistener.onSuccess(null);
                    }
                }
                @Override
                public void onSuccess(List<UserInfo> data) {
                    // The listener receives ContactManager's users read after this page is stored,
                    // rather than the data list of this page alone.
                    ContactManager.getInstance().setUsers(data);
                    if (friendsListlistener != null) {
                        friendsListlistener.onSuccess(ContactManager.getInstance().getUsers());
                    }
                    // The guard is cleared only after the listener returns, so a getFriendsList
                    // call made from inside the listener still finds a load running. Example: the
                    // listener calls getFriendsList(false, l), which returns at once without
                    // sending a request.
                    isFriendsloading = false;
                    // Example: an isFrist call requests offset 1; after it succeeds offset is 2,
                    // so the next getFriendsList(false, ...) asks for offset 2, and a failure
                    // there keeps it at 2.
                    offset++;
                }
            }, "", offset, onePageCount);

        } else

        {
            // Non-high accounts ask the backend once for the whole list: page "0" with page_size
            // "100000", keyed by the logged-in OpenIM user id. This branch ignores offset,
            // isFriendsloading and friendsListlistener, so overlapping calls each send their own
            // request.
            final Map<String, String> params = new HashMap<>();
            params.put("im-uid", OpenIMClient.getInstance().getLoginUserID());
            params.put("page", "0");
            params.put("page_size", "100000");
            // Config.OPENIM_ZB is prefixed here, and handlerUrl then decides whether the server
            // address is added in front.
            Instance().commonGetRequest(Config.OPENIM_ZB + GET_FRIENDS, params, new CommonCallback() {
                @Override
                public void onUiFailure(int errorNo, String errorMsg) {
                    if (listener != null) {
                        listener.onSuccess(null);
                    }
                }

                @Override
                public void onUiSuccess(Object obj) {
                    // Each FriendsInfo yields its friendUser with a fresh FriendInfo attached,
                    // copying the id, face URL and nickname from that user and the remark from the
                    // friendship entry. If the parsed object or its friendsInfo list is null, the
                    // NullPointerException is caught by handlerJsonString, which calls
                    // onUiFailure, so the listener gets null.
                    FriendsInfos friend = HandlerJsonUtils.handlerJson(obj.toString(), FriendsInfos.class);
                    List<UserInfo> userList = new ArrayList<>();
                    for (FriendsInfo fr : friend.friendsInfo) {
                        UserInfo userInfo = fr.friendUser;
                        FriendInfo friendInfo = new FriendInfo();
                        friendInfo.setUserID(userInfo.getUserID());
                        friendInfo.setFaceURL(userInfo.getFaceURL());
                        friendInfo.setNickname(userInfo.getNickname());
                        friendInfo.setRemark(fr.remark);
                        userInfo.setFriendInfo(friendInfo);
                        userList.add(userInfo);
                    }
                    // The cache is emptied before this complete list is stored in it.
                    ContactManager.getInstance().clearUsers();
                    ContactManager.getInstance().setUsers(userList);
                    // Here the listener gets the list built above, while the high-account branch
                    // passes what ContactManager.getUsers() returns.
                    if (listener != null) {
                        listener.onSuccess(userList);
                    }
                }
            });
        }
    }


    /**
     * Requests every group of the stored IM user in one page: page "0", page_size "10000". When
     * not logged in it returns without calling base at all, so a caller waiting for a result must
     * handle that case itself.
     */
    public void getMyGroups(CommonCallback base, String params) {
        if(!SPUtil.isLogin()){
            return;
        }
        final Map<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("im-uid", SPUtil.getImId());
        stringStringMap.put("page", "0");
        stringStringMap.put("page_size", "10000");
        if (!TextUtils.isEmpty(params)) {
            stringStringMap.put("page_size", "10000");
        }
        // Server and network failures reach base with their original code and message.
        Instance().commonGetRequest(Config.OPENIM_ZB + GET_MY_GROUPS, stringStringMap, new CommonCallback() {
            @Override
            public void onUiSuccess(Object obj) {
                // Exceptions from the caller's onUiSuccess end here and are reported to its
                // onUiFailure.
                try {
                    base.onUiSuccess(obj);
                } catch (Exception e) {
                    base.onUiFailure(0, UIUtils.getString(R.string.network_data_error));
                }
            }

            @Override
            public void onUiFailure(int errorNo, String errorMsg) {
                base.onUiFailure(errorNo, errorMsg);
            }
        });
    }

    /**
     * idType 0 sends the id as user_id and 1 as openim_uid; any other value sends no id parameter
     * at all. The payload is parsed into UserInfo2 and handed to onSuccess; server and network
     * errors go to onError with their code, and an exception thrown from onSuccess turns into
     * onError with code 0 through handlerJsonString.
     */
    public void getUserInfo(String id, int idType, OnBase<UserInfo2> onBase) {
        final Map<String, String> stringStringMap = new HashMap<>();
        if (idType == 0) {
            stringStringMap.put("user_id", id);
        } else if (idType == 1) {
            stringStringMap.put("openim_uid", id);
        }
        Instance().commonGetRequest(Config.OPENIM_ZB + GET_USERINFO, stringStringMap, new CommonCallback() {
            @Override
            public void onUiFailure(int code, String msg) {
                onBase.onError(code, msg);
            }

            @Override
            public void onUiSuccess(Object o) {
                UserInfo2 userInfo2 = HandlerJsonUtils.handlerJson(o.toString(), UserInfo2.class);
                onBase.onSuccess(userInfo2);
            }
        });
    }

    /**
     * Flips the follow state with a PATCH to Config.OPENIM_ZB + USER_FOLLOW carrying the target
     * user_id and the logged-in OpenIM id. Example: followStatus 1 sends type 0 and, on success,
     * shows concern_canceled; followStatus 2 sends type 1 and shows concern_success.
     */
    public static void concern(final String userId, int followStatus, final SucceedCallBackListener<Boolean> listener) {

        final int finalToFollow;
        if (followStatus == 0 || followStatus == 2) {// 未关注,去关注
            finalToFollow = 1;
        } else {// 已关注,取消关注,
            finalToFollow = 0;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("im-uid", OpenIMClient.getInstance().getLoginUserID());
        params.put("type", finalToFollow);
        AppService.Instance().commonPatchRequest(Config.OPENIM_ZB + USER_FOLLOW, params, new CommonCallback() {
            @Override
            public void onUiSuccess(Object obj) {
                FollowData followData = HandlerJsonUtils.handlerJson(obj.toString(), FollowData.class);
                // When the server answers with status false nothing happens: no toast, no listener
                // call and no event, so a caller waiting on the listener hears nothing in that
                // case.
                if (followData.isStatus()) {
                    if (finalToFollow == 1) {
                        BaseApp.toast(UIUtils.getString(R.string.concern_success));
                    } else {
                        BaseApp.toast(UIUtils.getString(R.string.concern_canceled));
                    }

                    if (listener != null) {
                        listener.succeedCallBack(true);
                    }
                    // The event carries the server's new follow_status and follow_num, so EventBus
                    // subscribers update from server values rather than from finalToFollow.
                    EventBusUtil.post(new FollowStatusEvent(userId, followData.getFollow_status(), followData.getFollow_num()));
                }
            }

            @Override
            public void onUiFailure(int errorNo, String errorMsg) {
                // Failure shows the server or network message and reports false; true is only
                // reported after a confirmed status.
                BaseApp.toast(errorMsg);
                if (listener != null) {
                    listener.succeedCallBack(false);
                }
            }
        });
    }

    /**
     * Reads the current follow state with a GET on the same USER_FOLLOW path that concern sends
     * its PATCH to. type 0 sends the id as user_id, 1 as openim_uid, any other value sends no id.
     * The listener receives follow_status, which concern accepts as its followStatus input, or -1
     * after a toast when the request fails.
     */
    public static void getFriendStatus(String id, int type, SucceedCallBackListener<Integer> listener) {
        Map<String, String> params = new HashMap<>();
        if (type == 0) {
            params.put("user_id", id);
        } else if (type == 1) {
            params.put("openim_uid", id);
        }
        AppService.Instance().commonGetRequest(Config.OPENIM_ZB + USER_FOLLOW, params, new CommonCallback() {
            @Override
            public void onUiFailure(int errorNo, String errorMsg) {
                BaseApp.toast(errorMsg);
                if (listener != null) {
                    listener.succeedCallBack(-1);
                }
            }

            @Override
            public void onUiSuccess(Object obj) {
                FollowData followData = HandlerJsonUtils.handlerJson(obj.toString(), FollowData.class);
                if (listener != null) {
                    // If FollowData parses to null, the NullPointerException is caught in
                    // handlerJsonString and the failure branch above runs, so the listener gets
                    // -1.
                    listener.succeedCallBack(followData.getFollow_status());
                }
            }
        });

    }

    /**
     * Short overloads default noToken to false, and the middle ones pass null headers, so each
     * chain ends in the full method taking url, params, headParams, noToken and callback.
     */
    public void commonGetRequest(String url, Map<String, String> params, CommonCallback callback) {
        commonGetRequest(url, params, false, callback);
    }

    public void commonDeleteRequest(String url, Map<String, Object> params, CommonCallback callback) {
        commonDeleteRequest(url, params, false, callback);
    }

    public void commonOptionsRequest(String url, Map<String, Object> params, CommonCallback callback) {
        commonOptionsRequest(url, params, false, callback);
    }

    public void commonPatchRequest(String url, Map<String, Object> params, CommonCallback callback) {
        commonPatchRequest(url, params, false, callback);
    }

    public void commonPutRequest(String url, Map<String, Object> params, CommonCallback callback) {
        commonPutRequest(url, params, false, callback);
    }

    /**
     * The synchronous pair blocks the calling thread and returns OKHttpHelper's raw result; see
     * syncGetRequest with headParams for what that result still needs.
     */
    public Object syncGetRequest(String url, Map<String, String> params) {
        return syncGetRequest(url, params, false);
    }

    public Object syncPostRequest(String url, Map<String, String> params) {
        return syncPostRequest(url, params, false);
    }

    public void commonGetRequest(String url, Map<String, String> params, final boolean noToken, final CommonCallback callback) {
        commonGetRequest(url, params, null, noToken, callback);
    }

    public void commonDeleteRequest(String url, Map<String, Object> params, final boolean noToken, final CommonCallback callback) {
        commonDeleteRequest(url, params, null, noToken, callback);
    }

    public void commonPostRequest(String url, Map<String, Object> params, final CommonCallback callback) {
        commonPostRequest(url, params, false, callback);
    }

    /**
     * Blocking POST whose body is a ready-made string; the result comes back exactly as
     * OKHttpHelper returns it, with no getDecrypt and no envelope check, so the caller must parse
     * it. A null headParams is replaced by a new map.
     */
    public Object commonSyncPost3Request(String url, String params, Map<String, String> headParams,
                                         boolean noToken) {
        final String finalUrl = handlerUrl(url);
        if (headParams == null) {
            headParams = new HashMap<String, String>();
        }
        // putAll writes ClientInfo.headMap into the map that was passed in, so a caller's own
        // header map is changed by the call, and a header with the same name is overwritten by the
        // ClientInfo value. The same holds for every wrapper below.
        headParams.putAll(ClientInfo.headMap);

        LogUtils.e("commonPostRequest_headParams = " + headParams);

        if (params != null) {
            LogUtils.e("commonPostRequest__url = " + finalUrl + "__params = " + params.toString());
        }

        Object object = OKHttpHelper.sync_post_3(finalUrl, params, headParams, noToken, false);

        return object;
    }

    /**
     * Asynchronous counterpart of commonSyncPost3Request: the string body goes through
     * OKHttpHelper.post_3, and the reply skips getDecrypt and is read by handlerJsonString_2,
     * whose envelope uses data, message or errCode and errMsg instead of code.
     */
    public void commonPost3Request(String url, String params, Map<String, String> headParams,
                                   boolean noToken, final CommonCallback callback) {
        final String finalUrl = handlerUrl(url);
        if (headParams == null) {
            headParams = new HashMap<String, String>();
        }
        headParams.putAll(ClientInfo.headMap);

        LogUtils.e("commonPostRequest_headParams = " + headParams);

        if (params != null) {
            LogUtils.e("commonPostRequest__url = " + finalUrl + "__params = " + params);
        }

        OKHttpHelper.post_3(finalUrl, params, headParams, noToken, false, new SimpleCallback<Object>() {
            @Override
            public void onUiSuccess(Object result) {
                try {
                    String bytes = result.toString();
                    LogUtils.e("commonPostRequest_Success__url = " + finalUrl + "__result = " + bytes);

                    // A null result fails at toString and is reported as code 0 with
                    // network_data_error; exceptions inside the envelope reading are handled by
                    // handlerJsonString_2 itself.
                    handlerJsonString_2(bytes, finalUrl, callback);
                } catch (Exception e) {
                    LogUtils.e("commonPostRequest_Success_Exception__url = " + finalUrl + "___e = " + e.toString());
                    callback.onUiFailure(0, UIUtils.getString(R.string.network_data_error));
                }
            }

            @Override
            public void onUiFailure(int errorNo, String errorMsg) {
                LogUtils.e("commonPostRequest_Failure__url = " + finalUrl + "___code = " + errorNo + "__msg = " + errorMsg);
                callback.onUiFailure(errorNo, errorMsg);
            }
        });
    }

    /**
     * Same request as commonGetRequest with headParams, but it overrides onSuccess and onFailure
     * and leaves onUiSuccess and onUiFailure empty, so decryption, handlerJsonString and the
     * caller's callback all run inside those two methods.
     */
    public void commonGetThreadRequest(String url, Map<String, String> params, Map<String, String> headParams, boolean noToken, final CommonCallback callback) {
        final String finalUrl = handlerUrl(url);
        if (headParams == null) {
            headParams = new HashMap<String, String>();
        }
        headParams.putAll(ClientInfo.headMap);
        LogUtils.e("commonGetRequest_headParams = " + headParams);
        if (params != null) {
            LogUtils.e("commonGetRequest__url = " + finalUrl + "__params = " + params.toString());
        }

        // 回调直接在请求线程中处理，不切换到 UI 线程
        OKHttpHelper.get_2(finalUrl, params, headParams, noToken, new SimpleCallback<Object>() {

            // A decryption or parse failure still reaches the caller as onUiFailure with code 0,
            // the same outcome commonGetRequest gives.
            @Override
            public void onSuccess(Object result) {
                try {
                    String bytes = getDecrypt(result.toString());
                    LogUtils.e("commonGetRequest_Success__url = " + finalUrl + "__result = " + bytes);
                    handlerJsonString(bytes, finalUrl, callback);
                } catch (Exception e) {
                    LogUtils.e("commonGetRequest_Success_Exception__url = " + finalUrl + "___e = " + e.toString());
                    callback.onUiFailure(0, UIUtils.getString(R.string.network_data_error));
                }

            }

            @Override
            public void onFailure(int errorNo, String errorMsg) {
                LogUtils.e("commonGetRequest_Failure__url = " + finalUrl + "___code = " + errorNo + "__msg = " + errorMsg);
                callback.onUiFailure(errorNo, errorMsg);
            }

            @Override
            public void onUiSuccess(Object result) {
            }

            @Override
            public void onUiFailure(int errorNo, String errorMsg) {
            }
        });

    }

    /**
     * Reads the envelope used by commonPost3Request, which has no code field: data wins if
     * present, then message, each passed as success; otherwise errCode and errMsg become the
     * failure. Example: {"errCode":5,"errMsg":"x"} gives onUiFailure(5, "x"); {"errCode":5} throws
     * on errMsg and gives onUiFailure(0, network_data_error). A JSON null data value arrives as
     * JSONObject.NULL.
     */
    public void handlerJsonString_2(String bytes, String finalUrl, CommonCallback callback) {
        try {
            JSONObject msgJsonArray = new JSONObject(bytes);

            if (msgJsonArray.has("data")) {
                callback.onUiSuccess(msgJsonArray.get("data"));
            } else if (msgJsonArray.has("message")) {

                callback.onUiSuccess(msgJsonArray.get("message"));
            } else {
                callback.onUiFailure(msgJsonArray.getInt("errCode"),
                        msgJsonArray.getString("errMsg"));
            }
        } catch (Exception e) {
            LogUtils.e("handlerJsonString_Exception__url = " + finalUrl + "___e = " + e.toString());
            callback.onUiFailure(0, UIUtils.getString(R.string.network_data_error));
        }
    }

    /**
     * Unwraps the standard envelope. With code 200 the payload is chosen in order: data whose text
     * form is longer than two characters; then data when message equals "success"; then message
     * itself. Example: {"code":200,"data":{}} has text "{}", length 2, so data only reaches the
     * callback when message is "success"; otherwise message is delivered. With code 200, no
     * qualifying data and no message, the callback is never called.
     */
    public void handlerJsonString(String bytes, String finalUrl, CommonCallback callback) {
        try {
            JSONObject msgJsonArray = new JSONObject(bytes);

            if (msgJsonArray.getInt("code") == 200) {
                // get returns JSONObject.NULL for a JSON null, whose text "null" has length 4, so
                // such data passes this test and reaches onUiSuccess as JSONObject.NULL. Short
                // strings fail it: data "ok" has length 2.
                if (msgJsonArray.has("data") && msgJsonArray.get("data") != null
                        && msgJsonArray.get("data").toString().length() > 2) {
                    callback.onUiSuccess(msgJsonArray.get("data"));
                } else if (msgJsonArray.has("message") && msgJsonArray.get("message").equals("success") && msgJsonArray.has("data")) {
                    callback.onUiSuccess(msgJsonArray.get("data"));
                } else if (msgJsonArray.has("message")) {// 没有返回值,但是也没报错

                    // The callback then receives the raw message value in place of data.
                    callback.onUiSuccess(msgJsonArray.get("message"));
                }
            } else {
                // 403 and 401 also announce a token problem on EventBus before the callback runs:
                // 403 with flag true, 401 with flag false and error code 401, each carrying the
                // message or an empty string. Other codes only reach the callback.
                if (msgJsonArray.getInt("code") == 403) {
                    EventBusUtil.post(new TokenTimeOutEvent(true,
                            msgJsonArray.has("message") ? msgJsonArray.getString("message")
                                    : ""));
                } else if (msgJsonArray.getInt("code") == 401) {
                    EventBusUtil.post(new TokenTimeOutEvent(false,
                            msgJsonArray.has("message") ? msgJsonArray.getString("message")
                                    : "").setErrorCode(401));
                }
                // message is read with getString, so a non-200 reply without message throws after
                // any token event was posted, and the caller receives code 0 and
                // network_data_error instead of the server code.
                callback.onUiFailure(msgJsonArray.getInt("code"),
                        msgJsonArray.getString("message"));
            }
        } catch (Exception e) {
            // Any JSON error, a missing code, or an exception thrown by the caller's onUiSuccess
            // lands here; the caller then gets onUiFailure, possibly after onUiSuccess already
            // ran.
            LogUtils.e("handlerJsonString_Exception__url = " + finalUrl + "___e = " + e.toString());
            callback.onUiFailure(0, UIUtils.getString(R.string.network_data_error));
        }
    }

    public Object syncGetRequest(String url, Map<String, String> params, boolean noToken) {
        Object object = syncGetRequest(url, params, null, noToken);
        return object;
    }

    public Object syncPostRequest(String url, Map<String, String> params, boolean noToken) {
        Object object = syncPostRequest(url, params, null, noToken);
        return object;
    }

    /**
     * DELETE with a body map; the reply follows the same getDecrypt and handlerJsonString path as
     * GET.
     */
    public void commonDeleteRequest(String url, Map<String, Object> params, Map<String, String> headParams, final boolean noToken, final CommonCallback callback) {
        final String finalUrl = handlerUrl(url);
        if (headParams == null) {
            headParams = new HashMap<String, String>();
        }
        headParams.putAll(ClientInfo.headMap);
        LogUtils.e("commonDeleteRequest_headParams = " + headParams);

        if (params != null) {
            LogUtils.e("commonDeleteRequest__url = " + finalUrl + "__params = " + params.toString());
        }
        OKHttpHelper.delete(finalUrl, params, headParams, new SimpleCallback<Object>() {

            @Override
            public void onUiSuccess(Object result) {

                try {
                    String bytes = getDecrypt(result.toString());
                    LogUtils.e("commonDeleteRequest_Success__url = " + finalUrl + "__result = " + bytes);
                    handlerJsonString(bytes, finalUrl, callback);
                } catch (Exception e) {
                    LogUtils.e("commonDeleteRequest_Delete_Exception__url = " + finalUrl + "___e = " + e.toString());
                    callback.onUiFailure(0, UIUtils.getString(R.string.network_data_error));
                }
            }

            @Override
            public void onUiFailure(int errorNo, String errorMsg) {
                LogUtils.e("commonDeleteRequest_Failure__url = " + finalUrl + "___code = " + errorNo + "__msg = " + errorMsg);
                callback.onUiFailure(errorNo, errorMsg);
            }
        });
    }

    /**
     * Main asynchronous GET. Example trace: commonGetRequest("/v1/user/info", params, cb) →
     * handlerUrl gives the server address plus "/v1/user/info" → headers merged →
     * OKHttpHelper.get_2 → getDecrypt → handlerJsonString → cb.onUiSuccess(data). params is only
     * logged when non-null and is passed to get_2 as given.
     */
    public void commonGetRequest(String url, Map<String, String> params, Map<String, String> headParams, boolean noToken, final CommonCallback callback) {
        final String finalUrl = handlerUrl(url);
        if (headParams == null) {
            headParams = new HashMap<String, String>();
        }
        headParams.putAll(ClientInfo.headMap);
        LogUtils.e("commonGetRequest_headParams = " + headParams);
        if (params != null) {
            LogUtils.e("commonGetRequest__url = " + finalUrl + "__params = " + params.toString());
        }

        OKHttpHelper.get_2(finalUrl, params, headParams, noToken, new SimpleCallback<Object>() {

            @Override
            public void onUiSuccess(Object result) {
                try {
                    // A null result fails at toString and, like a decryption error, reaches the
                    // callback as code 0 with network_data_error.
                    String bytes = getDecrypt(result.toString());
                    LogUtils.e("commonGetRequest_Success__url = " + finalUrl + "__result = " + bytes);
                    handlerJsonString(bytes, finalUrl, callback);
                } catch (Exception e) {
                    LogUtils.e("commonGetRequest_Success_Exception__url = " + finalUrl + "___e = " + e.toString());
                    callback.onUiFailure(0, UIUtils.getString(R.string.network_data_error));
                }

            }

            @Override
            public void onUiFailure(int errorNo, String errorMsg) {
                LogUtils.e("commonGetRequest_Failure__url = " + finalUrl + "___code = " + errorNo + "__msg = " + errorMsg);
                callback.onUiFailure(errorNo, errorMsg);
            }
        });

    }

    /**
     * Blocking GET that returns OKHttpHelper.getSync's result as is: getDecrypt is applied only to
     * the log text and no envelope check runs, so the caller must decrypt and parse. A null result
     * is logged and returned as null.
     */
    public Object syncGetRequest(String url, Map<String, String> params, Map<String, String> headParams, boolean noToken) {
        final String finalUrl = handlerUrl(url);
        if (headParams == null) {
            headParams = new HashMap<String, String>();
        }
        headParams.putAll(ClientInfo.headMap);
        LogUtils.e("getSync_headParams = " + headParams);
        if (params != null) {
            LogUtils.e("getSyncurl = " + finalUrl + "__params = " + params.toString());
        }
        Object object = OKHttpHelper.getSync(finalUrl, params, headParams, noToken);
        if (object != null) {
            LogUtils.e("syncGetRequest_Success__url = " + finalUrl + "__result = " + getDecrypt(object.toString()));
        } else {
            LogUtils.e("syncGetRequest_Success__url = " + finalUrl + "__result = " + null);
        }
        return object;
    }

    public Object syncPostRequest(String url, Map<String, String> params, Map<String, String> headParams, boolean noToken) {
        final String finalUrl = handlerUrl(url);
        if (headParams == null) {
            headParams = new HashMap<String, String>();
        }
        headParams.putAll(ClientInfo.headMap);
        LogUtils.e("postSync_headParams = " + headParams);
        if (params != null) {
            LogUtils.e("postSyncurl = " + finalUrl + "__params = " + params.toString());
        }
        // Same contract as syncGetRequest: blocking call, raw result returned, decryption only
        // inside the log line.
        Object object = OKHttpHelper.postSync(finalUrl, params, headParams, noToken);
        if (object != null) {
            LogUtils.e("syncpostRequest_Success__url = " + finalUrl + "__result = " + getDecrypt(object.toString()));
        } else {
            LogUtils.e("syncpostRequest_Success__url = " + finalUrl + "__result = " + null);
        }
        return object;
    }

    public void commonOptionsRequest(String url, Map<String, Object> params, final boolean noToken, final CommonCallback callback) {
        commonOptionsRequest(url, params, null, noToken, callback);
    }

    /**
     * OPTIONS with a body map; replies take the getDecrypt and handlerJsonString path, so 401 and
     * 403 post token events as with any other wrapper.
     */
    public void commonOptionsRequest(String url, Map<String, Object> params, Map<String, String> headParams, final boolean noToken, final CommonCallback callback) {
        final String finalUrl = handlerUrl(url);
        if (headParams == null) {
            headParams = new HashMap<String, String>();
        }
        headParams.putAll(ClientInfo.headMap);
        LogUtils.e("commonOptionsRequest_headParams = " + headParams);
        if (params != null) {
            LogUtils.e("commonOptionsRequest__url = " + finalUrl + "__params = " + params.toString());
        }
        OKHttpHelper.options(finalUrl, params, headParams, new SimpleCallback<Object>() {

            @Override
            public void onUiSuccess(Object result) {

                try {
                    String bytes = getDecrypt(result.toString());
                    LogUtils.e("commonOptionsRequest_Success__url = " + finalUrl + "__result = " + bytes);
                    handlerJsonString(bytes, finalUrl, callback);
                } catch (Exception e) {
                    LogUtils.e("commonOptionsRequest_Success_Exception__url = " + finalUrl + "___e = " + e.toString());
                    callback.onUiFailure(0, UIUtils.getString(R.string.network_data_error));
                }
            }

            @Override
            public void onUiFailure(int errorNo, String errorMsg) {
                LogUtils.e("commonOptionsRequest_Failure__url = " + finalUrl + "___code = " + errorNo + "__msg = " + errorMsg);
                callback.onUiFailure(errorNo, errorMsg);
            }
        });

    }

    public void commonPutRequest(String url, Map<String, Object> params, final boolean noToken, final CommonCallback callback) {
        commonPutRequest(url, params, null, noToken, callback);
    }

    /**
     * PUT version of the same flow, ending in handlerJsonString after getDecrypt.
     */
    public void commonPutRequest(String url, Map<String, Object> params, Map<String, String> headParams, final boolean noToken, final CommonCallback callback) {
        final String finalUrl = handlerUrl(url);
        if (headParams == null) {
            headParams = new HashMap<String, String>();
        }
        headParams.putAll(ClientInfo.headMap);
        LogUtils.e("commonPutRequest_headParams = " + headParams);
        if (params != null) {
            LogUtils.e("commonPutRequest__url = " + finalUrl + "__params = " + params.toString());
        }
        OKHttpHelper.put(finalUrl, params, headParams, new SimpleCallback<Object>() {

            @Override
            public void onUiSuccess(Object result) {

                try {
                    String bytes = getDecrypt(result.toString());
                    LogUtils.e("commonPutRequest_Success__url = " + finalUrl + "__result = " + bytes);
                    handlerJsonString(bytes, finalUrl, callback);
                } catch (Exception e) {
                    LogUtils.e("commonPutRequest_Success_Exception__url = " + finalUrl + "___e = " + e.toString());
                    callback.onUiFailure(0, UIUtils.getString(R.string.network_data_error));
                }
            }

            @Override
            public void onUiFailure(int errorNo, String errorMsg) {
                LogUtils.e("commonPutRequest_Failure__url = " + finalUrl + "___code = " + errorNo + "__msg = " + errorMsg);
                callback.onUiFailure(errorNo, errorMsg);
            }
        });

    }

    public void commonPostRequest(String url, Map<String, Object> params, final boolean noToken, final CommonCallback callback) {
        commonPostRequest(url, params, null, noToken, callback);
    }

    /**
     * Asynchronous POST; unlike commonPost3Request the params map goes to OKHttpHelper.post_2 and
     * the reply uses the code-based envelope after getDecrypt.
     */
    public void commonPostRequest(String url, Map<String, Object> params, Map<String, String> headParams, final boolean noToken, final CommonCallback callback) {
        final String finalUrl = handlerUrl(url);
        if (headParams == null) {
            headParams = new HashMap<String, String>();
        }
        headParams.putAll(ClientInfo.headMap);

        LogUtils.e("commonPostRequest_headParams = " + headParams);

        if (params != null) {
            LogUtils.e("commonPostRequest__url = " + finalUrl + "__params = " + params.toString());
        }

        OKHttpHelper.post_2(finalUrl, params, headParams, noToken, new SimpleCallback<Object>() {
            @Override
            public void onUiSuccess(Object result) {
                try {
                    String bytes = getDecrypt(result.toString());
                    LogUtils.e("commonPostRequest_Success__url = " + finalUrl + "__result = " + bytes);

                    handlerJsonString(bytes, finalUrl, callback);
                } catch (Exception e) {
                    LogUtils.e("commonPostRequest_Success_Exception__url = " + finalUrl + "___e = " + e.toString());
                    callback.onUiFailure(0, UIUtils.getString(R.string.network_data_error));
                }
            }

            @Override
            public void onUiFailure(int errorNo, String errorMsg) {
                LogUtils.e("commonPostRequest_Failure__url = " + finalUrl + "___code = " + errorNo + "__msg = " + errorMsg);
                callback.onUiFailure(errorNo, errorMsg);
            }
        });
    }

    /**
     * PATCH version of the same flow; concern reaches it through the three-argument overload.
     */
    public void commonPatchRequest(String url, Map<String, Object> params, Map<String, String> headParams, final boolean noToken, final CommonCallback callback) {
        final String finalUrl = handlerUrl(url);
        if (headParams == null) {
            headParams = new HashMap<String, String>();
        }
        headParams.putAll(ClientInfo.headMap);
        LogUtils.e("commonPatchRequest_headParams = " + headParams);
        if (params != null) {
            LogUtils.e("commonPatchRequest__url = " + finalUrl + "__params = " + params.toString());
        }

        OKHttpHelper.patch(finalUrl, params, headParams, noToken, new SimpleCallback<Object>() {

            @Override
            public void onUiSuccess(Object result) {
                try {
                    String bytes = getDecrypt(result.toString());
                    LogUtils.e("commonPatchRequest_Success__url = " + finalUrl + "__result = " + bytes);
                    handlerJsonString(bytes, finalUrl, callback);
                } catch (Exception e) {
                    LogUtils.e("commonPatchRequest_Success_Exception__url = " + finalUrl + "___e = " + e.toString());
                    callback.onUiFailure(0, UIUtils.getString(R.string.network_data_error));
                }
            }

            @Override
            public void onUiFailure(int errorNo, String errorMsg) {
                LogUtils.e("commonPatchRequest_Failure__url = " + finalUrl + "___code = " + errorNo + "__msg = " + errorMsg);
                callback.onUiFailure(errorNo, errorMsg);
            }
        });
    }

    public void commonPatchRequest(String url, Map<String, Object> params, final boolean noToken, final CommonCallback callback) {
        commonPatchRequest(url, params, null, noToken, callback);
    }

    /**
     * Text that CommonUtils.StringNotNull accepts and that starts with [ or { is taken as plain
     * JSON and returned unchanged; anything else, including null or empty text, goes to
     * AESCipher.getDecrypt with false as second argument. Example: "{\"code\":200}" comes back
     * untouched, while any other text is decrypted first. Plain JSON with leading whitespace is
     * also sent to AESCipher.
     */
    public String getDecrypt(String json) {
        if (CommonUtils.StringNotNull(json) && (json.startsWith("[") || json.startsWith("{"))) {
            return json;
        } else {
            return AESCipher.getDecrypt(json, false);
        }
    }

    /**
     * Uses the plain relative URL_USER_SEARCH, so the request goes to Config.APP_SERVER_ADDRESS
     * without the OPENIM_ZB prefix; wd is sent as "content" unchanged.
     */
    public void searchContactAndGroup(String wd, CommonCallback callback) {

        Map<String, String> map = new HashMap<>();
        map.put("content", wd);
        Instance().commonGetRequest(AppService.URL_USER_SEARCH, map, callback);
    }

    private static String handlerUrl(String url) {
        if (CommonUtils.isContainsHttp(url)) {
            return url;
        } else {
            if (CommonUtils.StringNotNull(Config.APP_SERVER_ADDRESS)
                    && (!CommonUtils.isContainsHttp(Config.APP_SERVER_ADDRESS))) {
                Config.APP_SERVER_ADDRESS = "https://" + Config.APP_SERVER_ADDRESS;
            }
        }
        return Config.APP_SERVER_ADDRESS + url;
    }


    /**
     * Uploads a file in two steps: a GET on URL_getUploadToken for token and prefix, then a Qiniu
     * UploadManager put of localPath under key savePath against the zone at Config.UPLOAD_HOST. On
     * completion the returned key is joined to prefix and passed to the callback as a String.
     * Upload-side failures report code 0 with a fixed retry message; token-request failures keep
     * the server's code and message.
     */
    public void getUploadToken(final String localPath, final String savePath, Map<String, String> params, final CommonCallback callback, final UpProgressHandler progressHandler) {
        LogUtils.e(TAG,"getUploadToken params = "+localPath+"   "+savePath);
        commonGetRequest(AppService.URL_getUploadToken, params, new CommonCallback() {
            @Override
            public void onUiSuccess(Object obj) {
                LogUtils.e(TAG, "getUploadToken success = " + obj.toString());
                try {
                    File upFile = new File(localPath);
                    // The cast expects data to be a JSON object; any other shape throws
                    // ClassCastException and ends in the catch below as an upload failure.
                    JSONObject json = (JSONObject) obj;
                    final String savePath2 = savePath;
                    String upToken = json.getString("token");
                    final String prefix = json.getString("prefix");
                    // A new UploadManager and Configuration are built for each upload; nothing is
                    // kept between calls.
                    UploadManager uploadManager = new UploadManager(new Configuration.Builder().zone(new FixedZone(new String[]{Config.UPLOAD_HOST})).build());
                    UpProgressHandler handler = progressHandler;
                    // Without a caller handler, progress is only logged under the "qiniu" tag, so
                    // UploadOptions receives a handler either way.
                    if (handler == null) {
                        handler = new UpProgressHandler() {
                            @Override
                            public void progress(String key, double percent) {
                                Log.e("qiniu", key + ": " + percent);
                            }
                        };
                    }
                    UpProgressHandler finalProgressHandler = handler;
                    uploadManager.put(upFile, savePath2, upToken, new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject response) {
                            LogUtils.e(TAG, "getUploadToken complete ");
                            // Success requires a response with a "key" field; a null response or
                            // one without key is reported as a failure, whatever ResponseInfo
                            // says.
                            if (response != null && response.has("key")) {
                                try {
                                    String key1 = response.getString("key");

                                    // A slash is added only when prefix lacks one. Example: prefix
                                    // "img" and key "a.png" give "img/a.png"; prefix "img/" gives
                                    // the same result.
                                    String headStr = prefix;
                                    if (!headStr.endsWith("/")) {
                                        headStr += "/";
                                    }
                                    String path = headStr + key1;
                                    LogUtils.e(TAG, "getUploadToken complete = " + path);

                                    // An exception thrown by callback.onUiSuccess here is caught
                                    // and followed by onUiFailure, so the caller can see both.
                                    callback.onUiSuccess(path);
                                } catch (Exception e) {
                                    callback.onUiFailure(0, "上传失败，请重试");
                                }
                            } else {
                                callback.onUiFailure(0, "上传失败，请重试");
                            }
                        }
                    }, new UploadOptions(null, null, false, finalProgressHandler, null));
                } catch (Exception e) {
                    LogUtils.e("getUploadToken e = " + e.toString());
                    callback.onUiFailure(0, "上传失败，请重试");
                }
            }

            @Override
            public void onUiFailure(int errorNo, String errorMsg) {
                LogUtils.e("getUploadToken  code = " + errorNo + " msg = " + errorMsg);
                callback.onUiFailure(errorNo, errorMsg);
            }
        });
    }

    /**
     * Same as the five-argument version with the default logging progress handler.
     */
    public void getUploadToken(final String upFilePath, final String savePath2, Map<String, String> params, final CommonCallback callback) {
        getUploadToken(upFilePath, savePath2, params, callback, null);
    }
    /**
     * 联系客服
     * type 为 1 时附带 type 参数
     * action  0 返回会话页面 非0 返回客服列表
     */
    public void customerService(RRActivity activity, int type, int action) {

        // A null activity ends the call silently. Login is demanded only for action 0, which opens
        // a chat; the contact list dialog is shown without a login check.
        if (activity == null)
            return;

        if (action == 0) {
            if (!activity.checkLogin()) {
                return;
            }
        }

        // Only type 1 adds "type" to the query; any other value sends an empty map.
        Map<String, String> maps = new HashMap<>();
        if (type == 1) {
            maps.put("type", String.valueOf(type));
        }
        // The loading dialog opened here is closed first in both callbacks, before any parsing
        // that might throw.
        activity.showDialog();
        Instance().commonGetRequest(AppService.URL_getCustomerService, maps, new CommonCallback() {
            @Override
            public void onUiSuccess(Object obj) {

                try {
                    activity.closeDialog();
                    List<CustomerInfo> list = (List<CustomerInfo>) HandlerJsonUtils.handlerJson(obj.toString(), CustomerInfo.class);

                    // A null or empty list, or a null first entry, gives the
                    // dont_have_service_contact toast and nothing else. Action 0 uses only the
                    // first entry; any other action shows every entry in
                    // ContactCustomerServiceDialog.
                    if (!CommonUtils.ListNotNull(list) || list.get(0) == null) {
                        BaseApp.toast(UIUtils.getString(R.string.dont_have_service_contact));
                        return;
                    }
                    if (action == 0) {
                        CustomerInfo customerInfo = list.get(0);
                        startPrivateConversation(activity, customerInfo.getUser_id(), customerInfo.getIm_uid(), null);
                    } else {
                        new ContactCustomerServiceDialog(activity, new CustomerServiceDate(list)).show();
                    }

                } catch (Exception e) {
                    // Parse or start errors are only logged; the user sees no message, but the
                    // dialog is already closed by then.
                    LogUtils.e(TAG, "getCustomerService e = " + e.toString());
                }
            }

            @Override
            public void onUiFailure(int errorNo, String errorMsg) {
                activity.closeDialog();
                BaseApp.toast(errorMsg);
            }
        });
    }

    // ---------------------------------IM--------------------------------------

    public static void startPrivateConversation(RRActivity activity, String userId, String im_uId, SucceedCallBackListener<Boolean> listener) {
        // Opens a one-to-one chat. A null activity or empty userId returns silently. High accounts
        // (here SPUtil.isHighAccount, not the CommonUtils check getFriendsList uses) fetch the
        // conversation from OpenIM by im_uId and open ConversationActivity with it; other accounts
        // first ask the backend through URL_PRIVATE_BUTTON whether messaging is allowed.
        if (null == activity || TextUtils.isEmpty(userId))
            return;
        if (SPUtil.isHighAccount()) {
            // In this branch the listener is told true before the conversation is fetched, so it
            // fires even if getOneConversation later fails.
            if (listener != null)
                listener.succeedCallBack(true);
            OpenIMClient.getInstance().conversationManager.getOneConversation(new OnBase<ConversationInfo>() {
                @Override
                public void onError(int code, String error) {
                    // An error is handed to the OnBase default handler and no activity is opened.
                    OnBase.super.onError(code, error);
                }

                @Override
                public void onSuccess(ConversationInfo data) {
                    StartActivityUtils.startActivity(activity, ConversationActivity.buildIntent(activity, data));
                }
            }, im_uId, 1);
        } else {
            activity.showDialog();
            Map<String, String> params = new HashMap<>();
            params.put("object_id", userId);
            // object_id carries the app user id (userId), while the conversation itself is opened
            // with im_uId; user_type is sent as "2".
            params.put("user_type", "2");
            Instance().commonGetRequest(Config.OPENIM_ZB + URL_PRIVATE_BUTTON, params, new CommonCallback() {
                @Override
                public void onUiSuccess(Object obj) {
                    activity.closeDialog();
                    StrangerStatusData strangerStatusData = HandlerJsonUtils.handlerJson(obj.toString(), StrangerStatusData.class);
                    // Only send_status 1 opens the chat, with news_status passed as an extra; for
                    // any other value the dialog closes, nothing is shown and the listener is not
                    // called.
                    if (strangerStatusData.getSend_status() == 1) {
                        Intent intent = ConversationActivity.buildIntent(activity, 1, im_uId);
                        intent.putExtra("news_status", strangerStatusData.getNews_status());
                        StartActivityUtils.startActivity(activity, intent);
                        if (listener != null)
                            listener.succeedCallBack(true);
                    }
                }

                // Failure shows the message and closes the dialog; the listener is not called here
                // either.
                @Override
                public void onUiFailure(int errorNo, String errorMsg) {
                    activity.toast(errorMsg);
                    activity.closeDialog();
                }
            });
        }
    }

    /**
     * Sends a POST with an empty parameter map to the relative URL_SYNCHRONIZE_IM_UID, so anything
     * the server reads comes from the merged headers. The logs record the IM id and only whether
     * an IM token exists, not the token. The listener gets true for any success payload and false
     * after a toast on failure.
     */
    public void bindImId(SucceedCallBackListener<Boolean> listener) {
        LogUtils.e("bindImId   ImId = " + SPUtil.getImId());
        LogUtils.e("bindImId   ImToken set = " + !TextUtils.isEmpty(SPUtil.getImToken()));

        Instance().commonPostRequest(URL_SYNCHRONIZE_IM_UID, new HashMap<>(), new CommonCallback() {
            @Override
            public void onUiSuccess(Object obj) {
                if (listener != null)
                    listener.succeedCallBack(true);
            }

            @Override
            public void onUiFailure(int errorNo, String errorMsg) {
                BaseApp.toast(errorMsg);
                if (listener != null)
                    listener.succeedCallBack(false);
            }
        });
    }

    /**
     * Checks run in a fixed order and the first failing one returns false, mostly after a toast.
     * type 1 enables the four middle checks (group_join, group_type, group_user, group_all);
     * group_status, group_member and group_join_status apply to any type. Example: type 0 with
     * group_type 0 skips that check and passes if group_member and group_join_status are non-zero.
     * groupJoin must not be null.
     */
    public boolean checkGroupJoin(GroupJoinCheckData groupJoin, int type) {
        if (groupJoin.getGroup_status() == 0) {
            BaseApp.toast(UIUtils.getString(R.string.sorry_group_not_exist));
            return false;
        } else {
            // This check returns false without a toast, so the caller decides what the user sees.
            if (groupJoin.getGroup_join() == 0 && type == 1) {
                return false;
            }
            if (groupJoin.getGroup_type() == 0 && type == 1) {
                BaseApp.toast(UIUtils.getString(R.string.sorry_group_banned_join));
                return false;
            }
            if (groupJoin.getGroup_user() == 0 && type == 1) {
                BaseApp.toast(UIUtils.getString(R.string.join_group_forbid));
                return false;
            }
            if (groupJoin.getGroup_all() == 0 && type == 1) {
                BaseApp.toast(UIUtils.getString(R.string.join_group_forbid_all));
                return false;
            }
            if (groupJoin.getGroup_member() == 0) {//人数过多
                BaseApp.toast(UIUtils.getString(R.string.sorry_group_is_full));
                return false;
            }
            if (groupJoin.getGroup_join_status() == 0) {//只能加入自己的群
                BaseApp.toast(UIUtils.getString(R.string.sorry_group_no_join_other));
                return false;
            }
        }
        // Reached only when every check that applies to this type found a non-zero flag.
        return true;
    }

    /**
     * POST to Config.OPENIM_ZB + URL_GROUP_CHECK; an empty or null groupId leaves group_id out of
     * the body instead of sending an empty value. The reply goes to the caller's callback
     * unchanged.
     */
    public void checkGroup(String groupId, CommonCallback callback) {
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(groupId)) {
            map.put("group_id", groupId);
        }
        AppService.Instance().commonPostRequest(Config.OPENIM_ZB + URL_GROUP_CHECK, map, callback);
    }

    /**
     * GET of the block list with an empty map; the listener gets the parsed BlackListItemData
     * list, or null after a toast on failure. listener must not be null, since both paths call it
     * without a check.
     */
    public void getBlackList(SucceedCallBackListener listener) {
        HashMap<String, String> params = new HashMap<>();
        Instance().commonGetRequest(Config.OPENIM_ZB + URL_getBlacklist, params, new CommonCallback() {
            @Override
            public void onUiSuccess(Object obj) {
                // A null parse result is passed on as null, the same value a failure gives, so
                // only the toast tells the two apart.
                List<BlackListItemData> list = (List<BlackListItemData>) HandlerJsonUtils.handlerJson(obj.toString(), BlackListItemData.class);
                listener.succeedCallBack(list);
            }

            @Override
            public void onUiFailure(int errorNo, String errorMsg) {
                BaseApp.toast(errorMsg);
                listener.succeedCallBack(null);
            }
        });
    }

    /**
     * 获取最新域名列表
     *
     * @param listener
     */
    public void getDomainList(CommonCallback listener) {
        // Sends no parameters and passes noToken true down to OKHttpHelper; with null params
        // nothing is logged for them.
        Instance().commonGetRequest(URL_GET_DOMAIN_URL, null, true, listener);
    }

    public void getActivityAdvertising(String type, CommonCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        // Calls the instance overload directly rather than through Instance(); both reach the same
        // singleton.
        commonGetRequest(GET_DETAILS_ADVERT, params, callback);
    }

    public void getFootballEventSheets(String eventId, String type, String classify,
                                       String years, CommonCallback callback) {
        // Argument names differ from the keys: years is sent as season_ids and classify as
        // round_type; all four values are passed as given.
        Map<String, String> map = new HashMap<>();
        map.put("event_id", eventId);
        map.put("season_ids", years);
        map.put("type", type);
        map.put("round_type", classify);
        Instance().commonGetRequest(AppService.URL_FOOTBALL_SHEETS, map, callback);
    }

    public void getShareUrl(RRActivity activity, String id, SucceedCallBackListener<ShareData> listener) {
        // A fast repeat tap is dropped before the activity check, and a dropped call reports
        // nothing to the listener.
        if (CommonUtils.isFastClick())
            return;
        if (activity == null)
            return;

        activity.showDialog();
        Map<String, String> map = new HashMap<>();
        map.put("sport_id", id);
        Instance().commonGetRequest(URL_GET_SHARE_URL, map, new CommonCallback() {
            @Override
            public void onUiSuccess(Object obj) {
                activity.closeDialog();
                // A null parse result closes the dialog but calls nothing; the listener only hears
                // of a ShareData that parsed.
                ShareData data = HandlerJsonUtils.handlerJson(obj.toString(), ShareData.class);
                if (listener != null) {
                    if (data != null)
                        listener.succeedCallBack(data);
                }
            }

            @Override
            public void onUiFailure(int errorNo, String errorMsg) {
                // On failure the dialog is closed and the message is shown on the activity.
                if (null != activity) {
                    activity.closeDialog();
                    activity.toast(errorMsg);
                }
            }
        });
    }

}
