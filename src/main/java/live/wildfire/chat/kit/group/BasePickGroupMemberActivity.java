/*
 * Builds a group-member picker screen from the group in the intent. It first leaves out the owner
 * and the current user through the PickUserViewModel, then puts a PickGroupMemberFragment in the
 * container. It then fetches the group's members and hands them to that fragment. Every
 * check-status change reported by the view model becomes a call to onGroupMemberChecked with the
 * full checked list, so subclasses react to the whole current selection rather than to single
 * toggles.
 */
package live.wildfire.chat.kit.group;

import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.ViewModelProvider;

import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.models.GroupInfo;
import io.openim.android.sdk.models.GroupMembersInfo;
import live.feiqiu.top.R;
import live.renren.top.app.base.RRActivity;
import live.renren.top.app.im.IMUtil;
import live.wildfire.chat.kit.ChatManagerHolder;
import live.wildfire.chat.kit.contact.model.UIUserInfo;
import live.wildfire.chat.kit.contact.pick.PickUserViewModel;
import live.wildfirechat.remote.ChatManager;

/**
 * A screen picking members of a group (the "groupInfo" extra), layout fragment_common
 * (comm_title over containerFrameLayout). It offers every member except the owner and the user;
 * subclasses may hand other members to pickGroupMemberFragment.handlerList, and are told of every
 * change of the picks in onGroupMemberChecked.
 */
public abstract class BasePickGroupMemberActivity extends RRActivity {
    protected GroupInfo groupInfo;
    protected PickUserViewModel pickUserViewModel;
    protected PickGroupMemberFragment pickGroupMemberFragment;

    @Override
    public int getViewId() {
        return R.layout.fragment_common;
    }

    @Override
    public void afterViews() {
        groupInfo = getIntent().getParcelableExtra("groupInfo");
        pickUserViewModel = new ViewModelProvider(this).get(PickUserViewModel.class);
        // The filter ids are added before any members are fetched, so the owner and the current
        // user are already excluded when the first list reaches the fragment.
        List<String> filterIds = new ArrayList<>();
        filterIds.add(groupInfo.getOwnerUserID());
        filterIds.add(ChatManagerHolder.getChatManager().getUserId());
        pickUserViewModel.addFilterIds(filterIds);
        // Whichever user changed, the callback is given the complete checked list from
        // getCheckedPortrait, not just that user.
        pickUserViewModel.userCheckStatusUpdateLiveData().observe(this,
                userInfo -> onGroupMemberChecked(pickUserViewModel.getCheckedPortrait()));

        pickGroupMemberFragment = new PickGroupMemberFragment();
        // commitNow attaches the fragment synchronously, so pickGroupMemberFragment is in place
        // before the member callback can call handlerList on it.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.containerFrameLayout, pickGroupMemberFragment)
                .commitNow();

        // Only onSuccess is overridden, so a failed fetch leaves the picker without members and
        // shows no message.
        ChatManagerHolder.getChatManager().getGroupMembers(groupInfo.getGroupID(), "", new OnBase<List<GroupMembersInfo>>() {
            @Override
            public void onSuccess(List<GroupMembersInfo> data) {
                // The answer can arrive after the user has left the screen; a finishing activity
                // skips the update.
                if (!isFinishing()) {
                    pickGroupMemberFragment.handlerList(UIUserInfo.fromUserInfos(IMUtil.formatGroupMembersInfo(data), true));
                }
            }
        }, 1, ChatManager.MaxGroupMemberCount);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /** The picked members changed. */
    protected abstract void onGroupMemberChecked(List<UIUserInfo> checkedUserInfos);
}
