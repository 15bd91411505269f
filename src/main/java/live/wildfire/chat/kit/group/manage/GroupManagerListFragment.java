/*
 * Lists the managers of one group, loaded from the chat manager by keeping only members with role
 * level 60. Row actions from the adapter come back through ISetGroupListInterface. The managers
 * list belongs to this fragment and is handed to the adapter by reference, so each reload clears
 * and refills it in place and then notifies the adapter. After each successful load, the last
 * entry is flagged isFoot to carry the add button; when the group has no managers, a blank
 * placeholder row takes that role. Removal is a two-step openStatus state on the row that ends in
 * a GroupViewModel call and a reload.
 */
package live.wildfire.chat.kit.group.manage;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yalantis.ucrop.util.StartActivityUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.models.GroupInfo;
import io.openim.android.sdk.models.GroupMembersInfo;
import io.openim.android.sdk.models.UserInfo;
import live.feiqiu.top.R;
import live.renren.top.app.base.RRActivity;
import live.renren.top.app.base.RRFragment;
import live.renren.top.app.im.IMUtil;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.widgets.LoadingLayout;
import live.wildfire.chat.kit.ChatManagerHolder;
import live.wildfire.chat.kit.contact.model.UIUserInfo;
import live.wildfire.chat.kit.group.GroupViewModel;
import live.wildfire.chat.kit.interfaces.ISetGroupListInterface;
import live.wildfirechat.remote.ChatManager;

/**
 * The managers of a group (layout comm_list_layout: loading, refreshLayout (off), recyclerView). The
 * last row carries the "add manager" button (up to IMUtil.getGroupManagerNumMax() managers).
 * Swiping a row reveals "remove manager"; a tap asks to confirm, a second tap removes them.
 */
public class GroupManagerListFragment extends RRFragment implements ISetGroupListInterface {
    private GroupInfo groupInfo;
    private GroupViewModel groupViewModel;
    private GroupManagerListAdapter adapter;
    private LoadingLayout loadingLayout;
    /**
     * This is the same list instance the adapter reads: change its contents, never the reference,
     * or the adapter keeps showing old rows.
     */
    private final List<UIUserInfo> managers = new ArrayList<>();

    /**
     * The group travels in the arguments bundle so it survives fragment recreation; afterViews
     * reads it back from there.
     */
    public static GroupManagerListFragment newInstance(GroupInfo groupInfo) {
        GroupManagerListFragment fragment = new GroupManagerListFragment();
        Bundle args = new Bundle();
        args.putParcelable("groupInfo", groupInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getViewId() {
        return R.layout.comm_list_layout;
    }

    @Override
    protected void afterViews() {
        groupInfo = getArguments().getParcelable("groupInfo");
        groupViewModel = new ViewModelProvider(this).get(GroupViewModel.class);
        loadingLayout = getView().findViewById(R.id.loading);
        SmartRefreshLayout refreshLayout = getView().findViewById(R.id.refreshLayout);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        RecyclerView recyclerView = getView().findViewById(R.id.recyclerView);
        adapter = new GroupManagerListAdapter(getContext(), managers, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // The loading view's retry runs the fetch again after an error.
        loadingLayout.setRetryListener(v -> loadManagers());
        // Bound to the view lifecycle, so the observer goes away with the view and is not added
        // twice when the view is recreated.
        groupViewModel.groupMembersUpdateLiveData().observe(getViewLifecycleOwner(), s -> loadManagers());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return, so managers added on AddGroupManagerActivity appear when the
        // user comes back.
        loadManagers();
    }

    private void loadManagers() {
        loadingLayout.showLoading();
        ChatManagerHolder.getChatManager().getGroupMembers(groupInfo.getGroupID(), "", new OnBase<List<GroupMembersInfo>>() {
            @Override
            public void onError(int code, String error) {
                loadingLayout.showError();
            }

            @Override
            public void onSuccess(List<GroupMembersInfo> data) {
                List<GroupMembersInfo> list = new ArrayList<>();
                for (GroupMembersInfo member : data) {
                    if (member.getRoleLevel() == 60) {
                        list.add(member);
                    }
                }
                managers.clear();
                managers.addAll(UIUserInfo.fromUserInfos(IMUtil.formatGroupMembersInfo(list), false, false));
                // The placeholder's empty UserInfo has no user ID, so addManage does not count it
                // as a manager.
                if (managers.isEmpty()) {
                    // Only the "add manager" button.
                    UIUserInfo placeholder = new UIUserInfo(new UserInfo());
                    placeholder.setLastPosition(true);
                    managers.add(placeholder);
                }
                // The footer flag goes on whichever row is last: the last manager, or the
                // placeholder when there are none. Example: with 3 managers, index 2 gets it.
                managers.get(managers.size() - 1).isFoot = true;
                adapter.notifyDataSetChanged();
                loadingLayout.showContent();
            }
        }, 1, ChatManager.MaxGroupMemberCount);
    }

    @Override
    public void checkUser(String userId, int position) {
        if (CommonUtils.StringNotNull(userId) && getActivity() instanceof RRActivity) {
            IMUtil.gotoUserPage((RRActivity) getActivity(), groupInfo, userId);
        }
    }

    @Override
    public void addManage() {
        int count = 0;
        for (UIUserInfo manager : managers) {
            // Only rows with a user ID are counted, so with no managers the count is 0 even though
            // the list holds the placeholder row.
            if (CommonUtils.StringNotNull(manager.getUserInfo().getUserID())) {
                count++;
            }
        }
        // At or above the limit, the add screen is not opened and a toast shows the limit through
        // the string's format.
        if (count >= IMUtil.getGroupManagerNumMax()) {
            toast(String.format(UIUtils.getString(R.string.maximum_10_managers), IMUtil.getGroupManagerNumMax()));
            return;
        }
        Intent intent = new Intent(getActivity(), AddGroupManagerActivity.class);
        intent.putExtra("groupInfo", groupInfo);
        StartActivityUtils.startActivity(this, intent);
    }

    @Override
    public void clickOpenView(int position) {
        // Ignores a position outside the current list, such as one left over from before a reload.
        if (position < 0 || position >= managers.size()) {
            return;
        }
        UIUserInfo manager = managers.get(position);
        // The first tap on a closed row only opens it (openStatus 1) and redraws that row; a tap
        // on an open row goes on to remove the manager.
        if (manager.openStatus == 0) {
            manager.openStatus = 1;
            adapter.notifyItemChanged(position);
            return;
        }
        // Reset before the request so the row is drawn closed whether the removal succeeds or
        // fails.
        manager.openStatus = 0;
        UserInfo user = manager.getUserInfo();
        showDialog();
        // Passes false with this one member's user ID and nickname, taking the manager role from
        // that single member.
        groupViewModel.setGroupManager(groupInfo.getGroupID(), false, Collections.singletonList(user.getUserID()),
                Collections.singletonList(user.getNickname())).observe(this, result -> {
            closeDialog();
            if (result.isSuccess()) {
                // On success the whole list is fetched again rather than the row being dropped
                // locally.
                loadManagers();
            } else {
                toast(String.valueOf(result.getResult()));
                // On failure the result is shown as text and the row is redrawn; since openStatus
                // is already 0, it appears closed again.
                adapter.notifyItemChanged(position);
            }
        });
    }
}
