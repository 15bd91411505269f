/*
 * Small working replacement of the OpenIM SDK, which can't run here (its core is native), written
 * from the app's calls: the logged-in user's friends in the in-process OpenIMServer (friendships
 * are made by the backend through OpenIMServer.makeFriends).
 */
package io.openim.android.sdk.manager;

import java.util.List;

import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.OpenIMServer;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.listener.OnFriendshipListener;
import io.openim.android.sdk.models.UserInfo;

public class FriendshipManager {
    private final OpenIMClient client;
    private OnFriendshipListener onFriendshipListener;

    public FriendshipManager(OpenIMClient client) {
        this.client = client;
    }

    public void setOnFriendshipListener(OnFriendshipListener listener) {
        onFriendshipListener = listener;
    }

    public OnFriendshipListener getOnFriendshipListener() {
        return onFriendshipListener;
    }

    /**
     * One page of friends whose ID, nickname or remark contains search (every friend when it is
     * empty). page starts at 1; each page holds up to count friends.
     */
    public void getFriendListPage(OnBase<List<UserInfo>> base, String search, int page, int count) {
        String userID = client.getLoginUserID();
        if (userID == null) {
            OpenIMServer.error(base, OpenIMServer.ERR_NOT_LOGIN, "not logged in");
            return;
        }
        OpenIMServer.success(base, OpenIMServer.friendPage(userID, search, page, count));
    }
}
