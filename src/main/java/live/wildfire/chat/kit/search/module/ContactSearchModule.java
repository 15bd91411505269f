/*
 * Finds people by keyword in one of two ways, chosen by the type given to the constructor. Type 0
 * posts the keyword to the group-and-member search endpoint and turns each entry of the returned
 * user_list into a UserInfo. Type 1 calls AppService.searchFriends and blocks on a latch until the
 * callback answers. Both paths post a SearchNetworkErrorEvent with true on success and false on
 * failure. Each result is bound as a UIUserInfo into a contact_item_contact row, and a tap opens a
 * type 1 conversation with that user.
 */
package live.wildfire.chat.kit.search.module;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.yalantis.ucrop.util.StartActivityUtils;

import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.listener.g1;
import io.openim.android.sdk.models.ConversationInfo;
import io.openim.android.sdk.models.FriendInfo;
import io.openim.android.sdk.models.GroupSearchData;
import io.openim.android.sdk.models.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import live.feiqiu.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.Config;
import live.renren.top.kit.events.SearchNetworkErrorEvent;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.EventBusUtil;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.utils.SPUtil;
import live.wildfire.chat.kit.contact.model.UIUserInfo;
import live.wildfire.chat.kit.contact.viewholder.UserViewHolder;
import live.wildfire.chat.kit.conversation.ConversationActivity;
import live.wildfire.chat.kit.search.SearchableModule;
import live.wildfirechat.UIUtils;

public class ContactSearchModule extends SearchableModule<UserInfo, UserViewHolder> {

    // 0: search users on the server, 1: search friends through AppService
    int type = 0;

    /**
     * type is read again in onCreateViewHolder and passed to UserViewHolder. With a value other
     * than 0 or 1, search returns an empty list for a non-empty keyword when logged in.
     */
    public ContactSearchModule(int type) {
        this.type = type;
    }

    @Override
    public String[] category() {
        return new String[]{UIUtils.getString(R.string.concern_eachother_friend)};
    }

    /**
     * A user is kept when its own nickname or remark contains the keyword, or else when its
     * FriendInfo nickname or remark does. The match is case-sensitive, so "an" matches "Dana" but
     * not "ANNA". Null entries are skipped, and users and keyword must be non-null because
     * String.contains throws on null.
     */
    public List<UserInfo> getKeyUsers(String keyword, List<UserInfo> users) {
        List<UserInfo> userInfos = new ArrayList<>();
        for (UserInfo userInfo : users) {
            if (userInfo == null) continue;
            FriendInfo friendInfo = userInfo.getFriendInfo();
            if ((!TextUtils.isEmpty(userInfo.nickname) && userInfo.nickname.contains(keyword)) ||
                    (!TextUtils.isEmpty(userInfo.remark) && userInfo.remark.contains(keyword))) {
                userInfos.add(userInfo);
                // The continue stops a user whose own fields matched from being checked, and added
                // a second time, through its FriendInfo.
                continue;
            }
            if (friendInfo != null) {
                if ((!TextUtils.isEmpty(friendInfo.nickname) && friendInfo.nickname.contains(keyword)) ||
                        (!TextUtils.isEmpty(friendInfo.remark) && friendInfo.remark.contains(keyword))) {
                    userInfos.add(userInfo);
                }
            }
        }
        return userInfos;
    }

    @Override
    public List<UserInfo> search(String keyword) {
        // Both an empty keyword and a logged-out state return null rather than an empty list.
        if (TextUtils.isEmpty(keyword)) {
            return null;
        }
        if (!SPUtil.isLogin())
            return null;

        // The list is created before branching so that the type 1 callback can fill the same
        // instance that is returned.
        List<UserInfo> userInfos = new ArrayList<>();
        if (type == 0) {
            Map<String, String> params = new HashMap<>();
            params.put("content", keyword);
            // A null result means the request failed; that case is reported through a false
            // SearchNetworkErrorEvent.
            Object json = AppService.Instance().syncPostRequest(Config.OPENIM_ZB + AppService.URL_SEARCH_GROUP_AND_MEMBER, params);
            if (json != null) {
                GroupSearchData memberSearchData = HandlerJsonUtils.handlerJson(json.toString(), GroupSearchData.class);
                // Each member is copied field by field: im_uid becomes the user ID, user_nickname
                // the nickname, remark the remark and portrait the face URL.
                for (GroupSearchData.SearchUserInfo member : memberSearchData.user_list) {
                    UserInfo userInfo = new UserInfo();
                    userInfo.setUserID(member.im_uid);
                    userInfo.setNickname(member.user_nickname);
                    userInfo.setRemark(member.remark);
                    userInfo.setFaceURL(member.portrait);
                    userInfos.add(userInfo);
                }
                // Success is reported even when user_list is empty.
                EventBusUtil.post(new SearchNetworkErrorEvent(true));
            } else
                EventBusUtil.post(new SearchNetworkErrorEvent(false));
        } else if (type == 1) {
            // The latch has a count of 1 and turns the asynchronous callback into a blocking call.
            // search returns only after onError or onSuccess counts it down.
            CountDownLatch latch = new CountDownLatch(1);
            AppService.Instance().searchFriends(keyword, new OnBase<List<UserInfo>>() {
                @Override
                public void onError(int code, String error) {
                    g1.a(this, code, error);
                    // On error the latch is released with nothing added, so search returns an
                    // empty list.
                    latch.countDown();
                    EventBusUtil.post(new SearchNetworkErrorEvent(false));
                }

                @Override
                public void onSuccess(List<UserInfo> data) {
                    g1.b(this, data);
                    // The results are added before countDown, so the latch guarantees the waiting
                    // thread sees them once it resumes.
                    userInfos.addAll(data);
                    latch.countDown();
                    EventBusUtil.post(new SearchNetworkErrorEvent(true));
                }
            });
            try {
                // If the wait is interrupted, the stack trace is printed and the list is returned
                // in whatever state it has reached, possibly empty.
                latch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return userInfos;
    }

    @Override
    public void onBind(Fragment fragment, UserViewHolder holder, UserInfo userInfo, boolean isLastPosition) {
        UIUserInfo uiUserInfo = new UIUserInfo(userInfo);
        // Category display is switched off for rows produced by this search.
        uiUserInfo.setShowCategory(false);
        holder.onBind(uiUserInfo, isLastPosition, keyword);
    }

    @Override
    public void onClick(Fragment fragment, UserViewHolder holder, View itemView, UserInfo userInfo) {
        // isFastClick drops rapid repeated taps so the chat screen is not opened twice.
        if (CommonUtils.isFastClick()) return;
        // Conversation type 1 is paired with a user ID here, while GroupSearchViewModule uses type
        // 3 with a group ID.
        ConversationInfo conversationInfo = new ConversationInfo(1, userInfo.getUserID());
        StartActivityUtils.startActivity(fragment, ConversationActivity.buildIntent(fragment.getActivity(), conversationInfo));
    }

    @Override
    public UserViewHolder onCreateViewHolder(Fragment fragment, @NonNull ViewGroup parent, int viewType) {
        android.view.View itemView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.contact_item_contact, parent, false);
        return new UserViewHolder(fragment, null, itemView, type);
    }

    @Override
    public int getViewType(UserInfo userInfo) {
        return R.layout.contact_item_contact;
    }

    @Override
    public void destroy() {
    }

    @Override
    public int priority() {
        // At 100, this is the highest priority of the modules in this package.
        return 100;
    }
}
