/*
 * Small working replacement of the OpenIM SDK, which can't run here (its core is native), written
 * from the app's calls: the SDK entry point. initSDK takes the data folder (where each user's
 * OpenIM_v3_<userID>.db is written) and the connection listener; login accepts only a token that
 * the backend registered for that user (OpenIMServer.registerToken); the managers then act for
 * the logged-in user against the in-process OpenIMServer. Every callback arrives on the main
 * looper.
 */
package io.openim.android.sdk;

import android.app.Application;

import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.listener.OnConnListener;
import io.openim.android.sdk.manager.ConversationManager;
import io.openim.android.sdk.manager.FriendshipManager;
import io.openim.android.sdk.manager.GroupManager;
import io.openim.android.sdk.manager.MessageManager;
import io.openim.android.sdk.models.InitConfig;

public class OpenIMClient {
    /** getLoginStatus values. */
    public static final int LOGOUT = 1;
    public static final int LOGGING = 2;
    public static final int LOGGED = 3;

    private static final OpenIMClient INSTANCE = new OpenIMClient();

    public final MessageManager messageManager = new MessageManager(this);
    public final ConversationManager conversationManager = new ConversationManager(this);
    public final FriendshipManager friendshipManager = new FriendshipManager(this);
    public final GroupManager groupManager = new GroupManager(this);

    private OnConnListener connListener;
    private volatile String loginUserID;
    private volatile int loginStatus = LOGOUT;

    public static OpenIMClient getInstance() {
        return INSTANCE;
    }

    public boolean initSDK(Application application, InitConfig config, OnConnListener listener) {
        OpenIMServer.setDataDir(config.dataDir);
        connListener = listener;
        return true;
    }

    /**
     * Logs in as userID with token. A user already logged in on this client is logged out first.
     */
    public void login(OnBase<String> base, String userID, String token) {
        if (!OpenIMServer.isInitialised()) {
            OpenIMServer.error(base, OpenIMServer.ERR_NOT_LOGIN, "sdk not initialised");
            return;
        }
        if (loginUserID != null) {
            OpenIMServer.offline(loginUserID, this);
            loginUserID = null;
        }
        loginStatus = LOGGING;
        OnConnListener listener = connListener;
        if (listener != null) {
            OpenIMServer.onMain(listener::onConnecting);
        }
        if (userID == null || !OpenIMServer.checkToken(userID, token)) {
            loginStatus = LOGOUT;
            if (listener != null) {
                OpenIMServer.onMain(() -> listener.onConnectFailed(OpenIMServer.ERR_TOKEN_INVALID, "token invalid"));
            }
            OpenIMServer.error(base, OpenIMServer.ERR_TOKEN_INVALID, "token invalid for " + userID);
            return;
        }
        loginUserID = userID;
        loginStatus = LOGGED;
        OpenIMServer.online(userID, this);
        if (listener != null) {
            OpenIMServer.onMain(listener::onConnectSuccess);
        }
        OpenIMServer.success(base, "");
    }

    public void logout(OnBase<String> base) {
        if (loginUserID != null) {
            OpenIMServer.offline(loginUserID, this);
        }
        loginUserID = null;
        loginStatus = LOGOUT;
        OpenIMServer.success(base, "");
    }

    /** 1 logged out, 2 logging in, 3 logged in. */
    public int getLoginStatus() {
        return loginStatus;
    }

    /** The logged-in user's ID, or null. */
    public String getLoginUserID() {
        return loginUserID;
    }
}
