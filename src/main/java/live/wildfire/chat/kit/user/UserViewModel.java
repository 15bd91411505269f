package live.wildfire.chat.kit.user;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.database.ContactHelper;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.manager.ContactManager;
import io.openim.android.sdk.models.ConversationInfo;
import io.openim.android.sdk.models.UserInfo;
import live.renren.top.app.BaseApp;
import live.wildfire.chat.kit.ChatManagerHolder;
import live.wildfirechat.remote.OnFriendUpdateListener;

/**
 * IM profiles of users for the screens: looks them up and tells the screens (userInfoLiveData)
 * when a user's profile changed, which happens when a friendship with them is made or ended.
 * A profile is taken from the friend list in the IM database (nickname, remark, face), else
 * from the app's friend cache, else from the single chat with the user (its show name and face);
 * a user found nowhere is given with their ID only.
 */
public class UserViewModel extends ViewModel {
    /** The live view models, told by the one friend listener registered with the IM facade. */
    private static final List<UserViewModel> instances = new CopyOnWriteArrayList<>();
    private static OnFriendUpdateListener friendUpdateListener;

    private MutableLiveData<List<UserInfo>> userInfoLiveData;

    public UserViewModel() {
        registerFriendListener();
        instances.add(this);
    }

    private static synchronized void registerFriendListener() {
        if (friendUpdateListener == null) {
            friendUpdateListener = imId -> {
                if (TextUtils.isEmpty(imId)) {
                    return;
                }
                List<String> ids = Collections.singletonList(imId);
                for (UserViewModel model : instances) {
                    model.getUserInfoAsync(ids, new OnBase<List<UserInfo>>() {
                        @Override
                        public void onSuccess(List<UserInfo> data) {
                            if (model.userInfoLiveData != null) {
                                model.userInfoLiveData.setValue(data);
                            }
                        }
                    });
                }
            };
            ChatManagerHolder.getChatManager().addFriendUpdateListener(friendUpdateListener);
        }
    }

    @Override
    protected void onCleared() {
        instances.remove(this);
    }

    /** Lists of users whose profile changed. */
    public MutableLiveData<List<UserInfo>> userInfoLiveData() {
        if (userInfoLiveData == null) {
            userInfoLiveData = new MutableLiveData<>();
        }
        return userInfoLiveData;
    }

    /** The logged-in user's IM ID ("" when nobody is logged in). */
    public String getUserId() {
        String userId = ChatManagerHolder.getChatManager().getUserId();
        return userId == null ? "" : userId;
    }

    public void getUserInfoAsync(String userId, OnBase<List<UserInfo>> callback) {
        getUserInfoAsync(Collections.singletonList(userId), callback);
    }

    /**
     * Looks the users up off the main thread (the IM database is read) and gives the profiles, in
     * the order of the IDs, on the main thread. callback may be null.
     */
    public void getUserInfoAsync(List<String> userIds, OnBase<List<UserInfo>> callback) {
        List<String> ids = new ArrayList<>(userIds);
        OpenIMClient.getInstance().conversationManager.getAllConversationList(new OnBase<List<ConversationInfo>>() {
            @Override
            public void onError(int code, String error) {
                resolve(ids, Collections.emptyList(), callback);
            }

            @Override
            public void onSuccess(List<ConversationInfo> conversations) {
                resolve(ids, conversations, callback);
            }
        });
    }

    private void resolve(List<String> ids, List<ConversationInfo> conversations, OnBase<List<UserInfo>> callback) {
        ChatManagerHolder.getChatManager().getWorkHandler().post(() -> {
            List<UserInfo> result = new ArrayList<>();
            for (String id : ids) {
                if (!TextUtils.isEmpty(id)) {
                    result.add(lookUp(id, conversations));
                }
            }
            if (callback != null) {
                BaseApp.post(() -> callback.onSuccess(result));
            }
        });
    }

    private static UserInfo lookUp(String userId, List<ConversationInfo> conversations) {
        UserInfo info = OpenIMClient.getInstance().getLoginUserID() == null ? null : ContactHelper.getFriendsUserInfo(userId);
        if (info != null) {
            return info;
        }
        info = ContactManager.getInstance().getUser(userId);
        if (info != null) {
            return info;
        }
        info = new UserInfo();
        info.setUserID(userId);
        if (conversations != null) {
            for (ConversationInfo conversation : conversations) {
                if (conversation.getConversationType() == 1 && userId.equals(conversation.getUserID())) {
                    info.setNickname(conversation.getShowName());
                    info.setFaceURL(conversation.getFaceURL());
                    break;
                }
            }
        }
        return info;
    }

    /** A setting of the logged-in user ("" when never set); scope 5 holds "show member nicknames" per group. */
    public String getUserSetting(int scope, String key) {
        return ChatManagerHolder.getChatManager().getUserSetting(scope, key);
    }

    public void setUserSetting(int scope, String key, String value) {
        ChatManagerHolder.getChatManager().setUserSetting(scope, key, value, null);
    }
}
