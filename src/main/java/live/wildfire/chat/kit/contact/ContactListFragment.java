/*
 * Loads the friend list through AppService, drops null, ID-less and admin entries, and hands the
 * rest, sorted with letter headers, to the base list. It loads when the views are ready and again
 * on each later resume, and a tapped row opens ConversationActivity with that friend.
 */
package live.wildfire.chat.kit.contact;

import android.text.TextUtils;

import com.yalantis.ucrop.util.StartActivityUtils;

import java.util.List;

import io.openim.android.sdk.models.ConversationInfo;
import io.openim.android.sdk.models.UserInfo;
import live.renren.top.app.AppService;
import live.renren.top.app.im.IMUtil;
import live.wildfire.chat.kit.contact.model.ContactCountFooterValue;
import live.wildfire.chat.kit.contact.model.UIUserInfo;
import live.wildfire.chat.kit.contact.viewholder.footer.ContactCountViewHolder;
import live.wildfire.chat.kit.conversation.ConversationActivity;

/**
 * The user's friends (the app's friend list), sorted by name with letter headers, and their count
 * under them (or the way to find friends when there are none). A tap opens the chat with the
 * friend.
 */
public class ContactListFragment extends BaseUserListFragment {

    @Override
    protected void afterViews() {
        super.afterViews();
        // Runs after the base setup, because showUsers needs the adapter and the letter bar built
        // there.
        loadContacts();
    }

    @Override
    public void initFooterViewHolders() {
        addFooterViewHolder(ContactCountViewHolder.class, new ContactCountFooterValue());
    }

    @Override
    public void onResume() {
        super.onResume();
        // dataReady stays false until the first load lands, so the resume that follows creation
        // does not start a second request alongside the one from afterViews.
        if (userListAdapter != null && userListAdapter.dataReady) {
            loadContacts();
        }
    }

    private void loadContacts() {
        AppService.Instance().getFriendsList(data -> {
            if (!isAdded() || data == null) {
                // On a failed first load the list is shown empty, which also marks it ready; a
                // failed reload keeps the rows already shown.
                if (isAdded() && !userListAdapter.dataReady) {
                    showUsers(null);
                }
                return;
            }
            List<UIUserInfo> users = UIUserInfo.fromUserInfos(withoutAdmins(data), true);
            showUsers(users);
        });
    }

    private static List<UserInfo> withoutAdmins(List<UserInfo> users) {
        List<UserInfo> list = new java.util.ArrayList<>();
        for (UserInfo user : users) {
            // Only entries with a non-empty ID are kept, and the tap handler needs that ID to
            // build the conversation.
            if (user != null && !TextUtils.isEmpty(user.getUserID()) && !IMUtil.isAdmin(user.getUserID())) {
                list.add(user);
            }
        }
        return list;
    }

    @Override
    protected void onUserClick(UIUserInfo userInfo) {
        // Builds the conversation from the constant 1 and the friend's user ID.
        ConversationInfo conversation = new ConversationInfo(1, userInfo.getUserInfo().getUserID());
        StartActivityUtils.startActivity(this, ConversationActivity.buildIntent(getContext(), conversation));
    }
}
