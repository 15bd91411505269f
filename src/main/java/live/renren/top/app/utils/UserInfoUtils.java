package live.renren.top.app.utils;

import live.renren.top.app.AppService;
import live.renren.top.kit.bean.UserInfo;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.utils.LogUtils;
import live.renren.top.kit.utils.SPUtil;

/**
 * Keeps the stored profile of the logged-in user fresh, in particular the coin and diamond
 * balances the live room shows after sending gifts.
 */
public class UserInfoUtils {

    private static final UserInfoUtils instance = new UserInfoUtils();

    /**
     * Set while a request runs, so quick repeated calls make one request.
     */
    private boolean isLoading = false;

    private UserInfoUtils() {
    }

    public static UserInfoUtils getUserInfoUtils() {
        return instance;
    }

    /**
     * Reloads the profile (URL_getUserInfo) and stores it together with the coin and diamond
     * balances. Does nothing when logged out; a failed request keeps what is stored.
     */
    public void updateUserInfo() {
        if (isLoading || !SPUtil.isLogin()) {
            return;
        }
        isLoading = true;
        AppService.Instance().commonGetRequest(AppService.URL_getUserInfo, null, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object obj) {
                isLoading = false;
                UserInfo userInfo = obj == null ? null : HandlerJsonUtils.handlerJson(obj.toString(), UserInfo.class);
                if (userInfo == null) {
                    return;
                }
                SPUtil.setUserInfo(userInfo);
                SPUtil.setUserCoinNum(userInfo.getCoin_num());
                SPUtil.setUserDiamondNum(userInfo.getDiamond_num());
            }

            @Override
            public void onUiFailure(int errorNo, String errorMsg) {
                isLoading = false;
                LogUtils.e("UserInfoUtils", "updateUserInfo failed: " + errorNo + " " + errorMsg);
            }
        });
    }
}
