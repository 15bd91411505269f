/*
 * Lets the user pick group members and remove them, with an option to also bar them from rejoining
 * this group or every group. After the base picker's views are ready, it looks up the current
 * user's own member record and loads the full member list only when that record has role level 60.
 * Checking members enables the title's delete button, and pressing it opens a choice dialog. The
 * chosen option becomes a remove type for GroupViewModel.removeGroupMember, and on success the
 * removed IDs go back to the caller.
 */
package live.wildfire.chat.kit.group;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.listener.g1;
import io.openim.android.sdk.models.GroupMembersInfo;

import java.util.ArrayList;
import java.util.List;

import live.feiqiu.top.R;
import live.renren.top.app.im.IMUtil;
import live.renren.top.kit.base.MyDialogManager;
import live.renren.top.kit.bean.SimpleDialogData2;
import live.renren.top.kit.bean.SimpleDialogData2Bean;
import live.renren.top.kit.interfaces.OnItemClickListener;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.LogUtils;
import live.renren.top.kit.utils.SPUtil;
import live.wildfire.chat.kit.ChatManagerHolder;
import live.wildfire.chat.kit.common.OperateResult;
import live.wildfire.chat.kit.contact.model.UIUserInfo;

public class RemoveGroupMemberActivity extends BasePickGroupMemberActivity implements View.OnClickListener {
    /**
     * Result code set on success; the Intent carries the removed user IDs under "memberIds".
     */
    public static final int RESULT_REMOVE_SUCCESS = 2;
    public static final int RESULT_REMOVE_FAIL = 3;
    private GroupViewModel groupViewModel;
    /**
     * Latest selection reported by onGroupMemberChecked and read when a dialog item is chosen.
     */
    private List<UIUserInfo> checkedGroupMembers;
    private TextView tvFunction;
    int remove_nomal=0 ;
    int remove_forbidJoin_this = 1;
    int remove_forbidJoin_all = 4;
    // 0 普通  1 当前群禁止入群   4 所有群禁止入群
    private void setTvFunctionEn(boolean isEn, String txt) {
        if (tvFunction != null) {
            if (isEn) {
                tvFunction.setEnabled(true);
                tvFunction.setTextColor(UIUtils.getColor(R.color.color_txt_highlight));
                tvFunction.setText(txt);
            } else {
                tvFunction.setEnabled(false);
                tvFunction.setTextColor(UIUtils.getColor(R.color.color_txt_not_clickable));
                tvFunction.setText(txt);
            }
        }
    }

    @Override
    public void afterViews() {
        super.afterViews();
        // The view model is scoped to this activity, and its groupId is set before any request
        // uses it.
        groupViewModel = new ViewModelProvider(this).get(GroupViewModel.class);
        groupViewModel.groupId = groupInfo.getGroupID();
        //监听踢出事件
        groupViewModel.isKickOutLiveData()
                .observe(this, aBoolean -> {
                    if (aBoolean) {
                        // 退群事件
                        getActivity().finish();
                    }
                });
        // The group owner and the local user are always kept out of the pickable list, so neither
        // can be selected for removal.
        ArrayList<String> filterIds = new ArrayList<>();
        filterIds.add(groupInfo.getOwnerUserID());
        filterIds.add(SPUtil.getImId());
        // Fetches only the current user's own membership in this group, to decide from its role
        // level whether the picker gets filled.
        groupViewModel.getGroupMember(groupInfo.getGroupID(), ChatManagerHolder.getChatManager().getUserId(),
                        new OnBase<List<GroupMembersInfo>>() {
                            @Override
                            public void onError(int code, String error) {
                                g1.a(this, code, error);
                                // On this error nothing else happens, so the picker stays empty.
                                LogUtils.e("removeMemberPage", "getGroupMember   onError   " + code + error);
                            }

                            @Override
                            public void onSuccess(List<GroupMembersInfo> data) {
                                g1.b(this, data);
                                LogUtils.e("removeMemberPage", "getGroupMember   data   " + data);
                                // The full list is requested only when the first returned record
                                // has role level 60; otherwise no members are shown.
                                if (CommonUtils.ListNotNull(data) && data.get(0).getRoleLevel() == 60) {
                                    //管理员
                                    groupViewModel.getGroupMembers(groupInfo.getGroupID(), new OnBase<List<GroupMembersInfo>>() {
                                        @Override
                                        public void onError(int code, String error) {
                                            g1.a(this, code, error);
                                            toast(error);

                                            // On failure the error is shown and the picker is filled from the outer data,
                                            // the caller's own member lookup, with only the owner
                                            // and the current user filtered.
                                            pickUserViewModel.addFilterIds(filterIds);
                                            List<UIUserInfo> uiUserInfos = UIUserInfo.fromUserInfos(
                                                    IMUtil.formatGroupMembersInfo(data), true);
                                            pickGroupMemberFragment.handlerList(uiUserInfos);
                                        }

                                        @Override
                                        public void onSuccess(List<GroupMembersInfo> data) {
                                            g1.b(this, data);
                                            // Each other member at role level 60 is filtered out
                                            // too; the list therefore excludes the owner, the user
                                            // and all such members.
                                            for (GroupMembersInfo groupMembersInfo : data) {
                                                if (groupMembersInfo.getRoleLevel() == 60) {
                                                    filterIds.add(groupMembersInfo.getUserID());
                                                }
                                            }


                                            pickUserViewModel.addFilterIds(filterIds);
                                            List<UIUserInfo> uiUserInfos = UIUserInfo.fromUserInfos(
                                                    IMUtil.formatGroupMembersInfo(data), true);
                                            pickGroupMemberFragment.handlerList(uiUserInfos);
                                        }
                                    }, 1, 99999);
                                }
                            }
                        }
                );
        // The title is set up after the requests are sent; the delete button stays disabled until
        // onGroupMemberChecked reports a non-empty selection.
        commTitle.init(UIUtils.getString(R.string.delete_group_member), "", UIUtils.getString(R.string.confirm), 0, this);
        tvFunction = commTitle.getTvFunction();
        setTvFunctionEn(false, UIUtils.getString(R.string.delete));
    }

    @Override
    public void onClick(View view) {
        // Rapid repeat taps are ignored, so only one choice dialog opens.
        if (CommonUtils.isFastClick()) {
            return;
        }
        //删除且禁止入群  || 单独删除且禁止入群 || 单独删除 || 取消
        OnItemClickListener onItemClickListener = (view1, i) -> {
            // Without the extra "forbid all groups" item the dialog list is one entry shorter, so
            // the index is shifted to line up with the high-account layout. High account: 0, 1, 2
            // give types 4, 1, 0. Otherwise: 0, 1 become 1, 2 and give types 1, 0.
            if (!SPUtil.isHighAccount()) {
                i = i + 1;
            }
            int type = remove_nomal;
            if (i == 0) {
                type = remove_forbidJoin_all;
            } else if (i == 1) {
                type = remove_forbidJoin_this;
            }
            // Uses the field's current selection at the moment the item is clicked, not at the
            // moment the dialog opened.
            removeMember(checkedGroupMembers, type);
        };
        SimpleDialogData2 data = new SimpleDialogData2(onItemClickListener,
                new SimpleDialogData2Bean(UIUtils.getString(R.string.delete_and_forbid_join), UIUtils.getColor(R.color.black_333)),
                new SimpleDialogData2Bean(UIUtils.getString(R.string.confirm_delete), UIUtils.getColor(R.color.colorPrimary)));
        // Inserted at index 0, which pushes the other two items to indexes 1 and 2, matching the
        // mapping in the listener above.
        if (SPUtil.isHighAccount()) {
            data.addValue(0, new SimpleDialogData2Bean(UIUtils.getString(R.string.delete_and_forbid_join_all), UIUtils.getColor(R.color.black_333)));
        }
        MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value,
                MyDialogManager.SimpleDialog2, data);
    }

    @Override
    protected void onGroupMemberChecked(List<UIUserInfo> checkedUserInfos) {
        // The label shows the count. With 3 checked it reads the delete text, a space, then "(3)".
        // An empty or null selection disables the button.
        checkedGroupMembers = checkedUserInfos;
        if (checkedUserInfos == null || checkedUserInfos.isEmpty()) {
            setTvFunctionEn(false, UIUtils.getString(R.string.delete));
        } else {
            setTvFunctionEn(true, UIUtils.getString(R.string.delete) + UIUtils.getSpace() + "(" + checkedUserInfos.size() + ")");
        }
    }

    void removeMember(List<UIUserInfo> checkedGroupMembers, int type) {
        // The progress dialog is shown before the empty check and is closed only inside the
        // observer below.
        showDialog();
        if (checkedGroupMembers != null && !checkedGroupMembers.isEmpty()) {
            // Created as an ArrayList so the cast in putStringArrayListExtra below holds.
            List<String> members = new ArrayList<>(checkedGroupMembers.size());
            StringBuilder selectedUserID = new StringBuilder();
            for (UIUserInfo userInfo : checkedGroupMembers) {
                members.add(userInfo.getUserInfo().getUserID());
                selectedUserID.append(userInfo.getUserInfo().getUserID()).append(",");
            }
            selectedUserID.deleteCharAt(selectedUserID.lastIndexOf(","));
            // type is one of the three remove constants: 0 removes only, 1 also bars rejoining
            // this group, and 4 bars joining any group.
            groupViewModel.removeGroupMember(groupInfo.getGroupID(), members, type)
                    .observe(this, operateResult -> {
                        closeDialog();
                        if (operateResult.isSuccess()) {
                            Intent intent = new Intent();
                            // The caller receives exactly the IDs that were sent for removal.
                            intent.putStringArrayListExtra("memberIds", (ArrayList<String>) members);
                            setResult(RESULT_REMOVE_SUCCESS, intent);
                            finish();
                        } else {
                            // On failure the activity stays open with the selection kept, so the
                            // user can try again.
                            toast((String) operateResult.getResult());
                        }
                    });
        }
    }


}
