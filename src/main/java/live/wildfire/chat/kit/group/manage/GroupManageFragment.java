/*
 * Shows and edits the management settings of one group: how members may join, whether members may
 * chat privately, whether the whole group is muted, and the way into the manager list. The group
 * arrives as a parcelable argument that onCreate reads. afterViews then creates the view model,
 * subscribes to kick-out, member-update and group-info-update live data, and fills every control
 * through initViewData. Each switch or join-type change calls the view model, and on failure the
 * control is reverted and a toast is shown. The current user's member record decides whether the
 * manager entry is shown, and a role level other than 100 or 60 ends the screen.
 */
package live.wildfire.chat.kit.group.manage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.yalantis.ucrop.util.StartActivityUtils;

import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.models.GroupInfo;
import io.openim.android.sdk.models.GroupMembersInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.feiqiu.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.base.RRFragment;
import live.renren.top.kit.base.MyDialogManager;
import live.renren.top.kit.interfaces.SucceedCallBackListener;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.EventBusUtil;
import live.renren.top.kit.utils.SPUtil;
import live.renren.top.kit.widgets.SettingItemView;
import live.renren.top.kit.widgets.SwitchButton;
import live.wildfire.chat.kit.ChatManagerHolder;
import live.wildfire.chat.kit.group.GroupViewModel;

public class GroupManageFragment extends RRFragment {
    private GroupViewModel groupViewModel;
    /**
     * Set in onCreate from the arguments and replaced by the matching object whenever a group-info
     * update for the same group ID arrives, so later reads see the newest settings.
     */
    private GroupInfo groupInfo;
    /**
     * The first entry returned by the latest member query for the current user; it is also pushed
     * into the chat manager's group identity cache.
     */
    private GroupMembersInfo groupMember;

    /**
     * The key "groupInfo" must match the one onCreate reads back.
     */
    public static GroupManageFragment newInstance(GroupInfo groupInfo) {
        Bundle args = new Bundle();
        args.putParcelable("groupInfo", groupInfo);
        GroupManageFragment fragment = new GroupManageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void afterViews() {
        init();
    }

    @BindView(R.id.sett_add_group_type)
    SettingItemView settAddGroupType;
    @BindView(R.id.privateSwitchButton)
    SwitchButton privateSwitchButton;
    @BindView(R.id.shutUpSwitchButton)
    SwitchButton shutUpSwitchButton;

    @BindView(R.id.last_line)
    View last_line;
    @BindView(R.id.sett_set_manage)
    SettingItemView settSetManage;

    private void init() {
        groupViewModel = new ViewModelProvider(this)
            .get(GroupViewModel.class);
        if (groupInfo != null) {
            // The group ID is handed to the view model before isKickOutLiveData is observed, so
            // the kick-out signal concerns this group; being removed from it closes the host
            // activity.
            groupViewModel.groupId = groupInfo.getGroupID();
            groupViewModel.isKickOutLiveData().observe(this, isKickOut -> {
                if (isKickOut) {
                    getActivity().finish();
                }
            });
            initViewData();
        }

        // Member changes only refresh the role-dependent views, and only when the update names
        // this group; empty IDs are ignored.
        groupViewModel.groupMembersUpdateLiveData().observe(this, groupId -> {
            if (CommonUtils.isEmptyOrNull(groupId)) {
                return;
            }
            if (groupId.equals(groupInfo.getGroupID())) {
                showGroupManagerView();
            }
        });

        // The first entry whose ID matches replaces the held group, and all controls are redrawn
        // from it; null entries are skipped and the scan stops at that match.
        groupViewModel.groupInfoUpdateLiveData().observe(this, groupInfoList -> {
            for (GroupInfo groupInfotmp : groupInfoList) {
                if (groupInfotmp == null || groupInfo == null) {
                    continue;
                }
                if (groupInfotmp.getGroupID().equals(groupInfo.getGroupID())) {
                    groupInfo = groupInfotmp;
                    initViewData();
                    break;
                }
            }
        });
    }

    /**
     * Each setter reads the current groupInfo. The two switch setters detach their listeners
     * before setting state, so a redraw never sends a request to the server.
     */
    void initViewData() {
        setJoinTypeView();
        setPrivateChat();
        setShutUp();
        showGroupManagerView();
    }

    @OnClick({R.id.sett_add_group_type, R.id.sett_set_manage})
    public void onViewClicked(View view) {
        // Taps that come too soon after the last one are dropped, so one tap cannot open two
        // dialogs or two screens.
        if (CommonUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.sett_add_group_type:
                setAddType();
                break;
            case R.id.sett_set_manage:
                showGroupManagerSetting();
                break;
        }
    }

    /**
     * Fetches the current user's member record and reports true for role level 100 or 60. A failed
     * query reports false with no toast. A successful query without such a role shows a toast and
     * finishes the activity before reporting false.
     */
    void isManage(SucceedCallBackListener<Boolean> succeedCallBackListener) {
        groupViewModel.getGroupMember(groupInfo.getGroupID(), SPUtil.getImId(), new OnBase<List<GroupMembersInfo>>() {
            @Override
            public void onError(int code, String error) {
                OnBase.super.onError(code, error);
                succeedCallBackListener.succeedCallBack(false);
            }

            @Override
            public void onSuccess(List<GroupMembersInfo> data) {
                OnBase.super.onSuccess(data);
                boolean isManager = false;
                for (GroupMembersInfo groupMembersInfo : data) {
                    if (groupMembersInfo.getUserID().equals(SPUtil.getImId())) {
                        if (groupMembersInfo.getRoleLevel() == 100 || groupMembersInfo.getRoleLevel() == 60) {
                            isManager = true;
                            break;
                        }
                    }
                }
                if (!isManager) {
                    toast(UIUtils.getString(R.string.sorry_you_dont_have_permission));
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
                succeedCallBackListener.succeedCallBack(isManager);
            }
        });
    }

    /**
     * Maps the stored verification mode to the string array by index: 0 shows types[1], 1 shows
     * types[2], 2 shows types[0]. Any other value leaves the text as it was. setAddType applies
     * the reverse mapping when writing.
     */
    void setJoinTypeView() {
        String[] types = getResources().getStringArray(R.array.group_join_type);
        int groupAddType = groupInfo.getNeedVerification();
        switch (groupAddType) {
            case 0:
                settAddGroupType.setValue(types[1]);
                break;
            case 1:
                settAddGroupType.setValue(types[2]);
                break;
            case 2:
                settAddGroupType.setValue(types[0]);
                break;
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads back the group stored by newInstance; init skips the kick-out and view setup when
        // it is null.
        groupInfo = getArguments().getParcelable("groupInfo");
    }

    private void setPrivateChat() {
        // Clearing the listener first means that restoring the saved state below cannot call
        // preventPrivateChat.
        privateSwitchButton.setOnCheckedChangeListener(null);
        privateSwitchButton.setChecked(groupInfo.getLookMemberInfo() == 0);
        privateSwitchButton.setOnCheckedChangeListener((button, checked) -> {
            // The prevent flag is the switch state inverted, so a checked switch asks for private
            // chat to be allowed; this matches the checked state being read as getLookMemberInfo()
            // == 0.
            groupViewModel.preventPrivateChat(groupInfo, !checked)
                .observe(getViewLifecycleOwner(), booleanOperateResult -> {
                    if (!booleanOperateResult.isSuccess()) {
                        // setCheckedNoEvent reverts the switch without firing this listener again,
                        // so a failed request does not start another request.
                        privateSwitchButton.setCheckedNoEvent(!checked);
                        toast(UIUtils.getString(R.string.set_private_chat_fail));
                    }
                });
        });
    }

    private void setShutUp() {
        shutUpSwitchButton.setOnCheckedChangeListener(null);
        // The switch is on when the group status is 3, and toggling it sends the checked state
        // straight to muteAll.
        shutUpSwitchButton.setChecked(groupInfo.getStatus() == 3);
        shutUpSwitchButton.setOnCheckedChangeListener((button, checked) -> {
            groupViewModel.muteAll(groupInfo.getGroupID(), checked).observe(getViewLifecycleOwner(), booleanOperateResult -> {
                if (!booleanOperateResult.isSuccess()) {
                    shutUpSwitchButton.setCheckedNoEvent(!checked);
                    toast(UIUtils.getString(R.string.set_stop_talk_fail));
                }
            });
        });
    }

    /**
     * Opens the join-type dialog through the dialog manager; the chosen index comes back to
     * setAddType(Integer), and a null choice changes nothing.
     */
    private void setAddType() {
        MyDialogManager.getManager().
            putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.AddGroupTypeDialog
                , (SucceedCallBackListener<Integer>) this::setAddType);
    }

    private void setAddType(Integer index) {
        if (index == null) {
            return;
        }
        // The loading dialog opened here is closed in the failure branch below, or in either
        // genQRCode callback after a successful change.
        showDialog();
        // dialog index -> join type
        int type = 0;
        // For example, picking the first dialog entry (index 0) stores type 2, which
        // setJoinTypeView then shows again as types[0]. An index outside 0 to 2 stores type 0.
        switch (index) {
            case 0:
                type = 2;
                break;
            case 1:
                type = 0;
                break;
            case 2:
                type = 1;
                break;
        }
        final int finalType = type;
        groupViewModel.setGroupJoinType(groupInfo, type).observe(this, booleanOperateResult -> {
            if (booleanOperateResult.isSuccess()) {
                // The posted object is this same instance. Its join type is updated before the
                // post.
                groupInfo.setNeedVerification(finalType);
                EventBusUtil.post(groupInfo);
                setJoinTypeView();
                // Join type 2 asks for QR code reset value 4; every other type asks for 3.
                if (finalType == 2) {
                    genQRCode(true);
                } else {
                    genQRCode(false);
                }
            } else {
                closeDialog();
                toast(UIUtils.getString(R.string.modify_fail));
            }
        });
    }

    /**
     * Posts the request type 2, the group ID and reset value 4 (true) or 3 (false) to the QR code
     * endpoint; only the loading dialog is closed afterwards, whatever the result.
     */
    private void genQRCode(boolean type) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", 2);
        map.put("group_id", groupInfo.getGroupID());//群ID
        map.put("reset", type ? 4 : 3);
        AppService.Instance().commonPostRequest(AppService.URL_CREATE_QRCODE, map,
            new AppService.CommonCallback() {
                @Override
                public void onUiFailure(int code, String error) {
                    closeDialog();
                }

                @Override
                public void onUiSuccess(Object data) {
                    closeDialog();
                }
            });
    }

    /**
     * An empty result leaves the views unchanged. Otherwise the first record decides the views:
     * role 100 shows the set-managers entry and its divider, role 60 hides both, and any other
     * role shows a toast and finishes the activity.
     */
    void showGroupManagerView() {
        groupViewModel.getGroupMember(groupInfo.getGroupID(), SPUtil.getImId(), new OnBase<List<GroupMembersInfo>>() {
            @Override
            public void onError(int code, String error) {
                OnBase.super.onError(code, error);
            }

            @Override
            public void onSuccess(List<GroupMembersInfo> data) {
                OnBase.super.onSuccess(data);
                if (CommonUtils.isListEmpty(data)) {
                    return;
                }
                groupMember = data.get(0);
                ChatManagerHolder.getChatManager().cacheGroupIdentity(groupInfo.getGroupID(),groupMember);
                if (groupMember != null) {
                    Activity activity = getActivity();
                    if (groupMember.getRoleLevel() == 100) {
                        settSetManage.setName(live.wildfirechat.UIUtils.getString(R.string.set_manager));
                        settSetManage.setVisibility(View.VISIBLE);
                        last_line.setVisibility(View.VISIBLE);
                    } else if (groupMember.getRoleLevel() == 60) {
                        settSetManage.setName(UIUtils.getString(R.string.view_managers));
                        settSetManage.setVisibility(View.GONE);
                        last_line.setVisibility(View.GONE);
                    } else {
                        toast(UIUtils.getString(R.string.sorry_you_dont_have_permission));
                        if (activity != null) {
                            activity.finish();
                        }
                    }
                }
            }
        });
    }

    /**
     * The role is checked again with isManage right before opening the manager list, which reads
     * the group from the same "groupInfo" extra.
     */
    void showGroupManagerSetting() {
        isManage(new SucceedCallBackListener<Boolean>() {
            @Override
            public void succeedCallBack(@Nullable Boolean data) {
                if (data) {
                    Intent intent = new Intent(getActivity(), GroupManagerListActivity.class);
                    intent.putExtra("groupInfo", groupInfo);
                    StartActivityUtils.startActivity(GroupManageFragment.this, intent);
                }
            }
        });
    }

    @Override
    public int getViewId() {
        return R.layout.group_manage_fragment;
    }
}
