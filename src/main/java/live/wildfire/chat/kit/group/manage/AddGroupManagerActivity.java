/*
 * Lets the user pick group members and promote them to group manager. The base picker reports
 * selections through onGroupMemberChecked, which stores them and shows the count on the complete
 * button; clicking that button runs setGroupManager. afterViews also warns through a
 * forever-observer when the picker reports too many picks. It closes the screen if the user is
 * kicked out or, after a member update, is no longer a manager.
 */
package live.wildfire.chat.kit.group.manage;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import io.openim.android.sdk.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import live.feiqiu.top.R;
import live.renren.top.app.im.IMUtil;
import live.renren.top.kit.interfaces.SucceedCallBackListener;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.wildfire.chat.kit.contact.model.ChatAuth;
import live.wildfire.chat.kit.contact.model.UIUserInfo;
import live.wildfire.chat.kit.group.BasePickGroupMemberActivity;
import live.wildfire.chat.kit.group.GroupViewModel;

public class AddGroupManagerActivity extends BasePickGroupMemberActivity implements View.OnClickListener {

    Observer checkOverCountObserver;
    private List<UIUserInfo> checkedGroupMembers;
    GroupViewModel groupViewModel;

    private TextView tvFunction;


    /**
     * 授权是否拥有聊天权限
     */
    private List<Boolean> hasChatMember = new ArrayList<>();

    /**
     * Collects the ids, the nicknames and one chat-auth flag per selected member, all in selection
     * order, then requests the promotion.
     */
    private void setGroupManager() {
        List<String> ids = new ArrayList<>(checkedGroupMembers.size());
        List<String> names = new ArrayList<>(checkedGroupMembers.size());

        hasChatMember.clear();

        for (UIUserInfo contact : checkedGroupMembers) {
            ids.add(contact.getUserInfo().getUserID());
            names.add(contact.getUserInfo().nickname);
            if (contact.getUserInfo().getFriendInfo() != null) {
                // The flag is true only when the friend info's ex JSON parses to a ChatAuth whose
                // chatAuth is 1; missing friend info or JSON that does not parse gives false.
                ChatAuth chatAuth = JsonUtil.toObj(contact.getUserInfo().getFriendInfo().getEx(), ChatAuth.class);
                if (chatAuth != null) {
                    hasChatMember.add(chatAuth.getChatAuth() == 1);
                } else {
                    hasChatMember.add(false);
                }
            } else {
                hasChatMember.add(false);
            }

        }

        // The flags are tested through their list string. [true, true] has no "false", so the tip
        // is shown and nothing is sent, while [true, false] goes on. The request is therefore
        // blocked only when every selected member has chat auth; an empty list prints "[]" and is
        // blocked too.
        if (!hasChatMember.toString().contains("false")) {
            toast(UIUtils.getString(R.string.chat_auth_tip));
            return;
        }


        showDialog();

        // The LiveData reports the outcome. On failure its result is the error text, which is
        // shown, and the screen also closes when that text equals the chat-auth tip.
        groupViewModel.setGroupManager(groupInfo.getGroupID(), true, ids, names).observe(this, result ->
        {
            closeDialog();
            if (result.isSuccess()) {
                finish();
            } else {
                toast((String) result.getResult());
                if (((String) result.getResult()).equals(UIUtils.getString(R.string.chat_auth_tip))) {
                    finish();
                }
            }
        });
    }


    /**
     * A label passing StringNotNull enables and highlights the button and is shown; anything else
     * disables the button and restores the plain complete text.
     */
    private void setTvFunctionEn(String sString) {
        if (tvFunction != null) {
            if (CommonUtils.StringNotNull(sString)) {
                tvFunction.setEnabled(true);
                tvFunction.setTextColor(UIUtils.getColor(R.color.color_txt_highlight));
                tvFunction.setText(sString);
            } else {
                tvFunction.setEnabled(false);
                tvFunction.setTextColor(UIUtils.getColor(R.color.color_bg_btn_not_clickable));
                tvFunction.setText(UIUtils.getString(R.string.complete));
            }
        }
    }


    @Override
    public void afterViews() {
        super.afterViews();
        commTitle.init(UIUtils.getString(R.string.add_manager), "", UIUtils.getString(R.string.complete), 0, this);

        tvFunction = commTitle.getTvFunction();
        setTvFunctionEn("");


        checkOverCountObserver = new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                if (aBoolean) {
                    AddGroupManagerActivity.this.toast(String.format(UIUtils.getString(R.string.maximum_10_managers), IMUtil.getGroupManagerNumMax()));
                }
            }
        };
        // observeForever ignores this activity's lifecycle, which is why onDestroy removes this
        // same observer instance.
        pickUserViewModel.checkOverCountLiveData().observeForever(checkOverCountObserver);


        groupViewModel = new ViewModelProvider(getActivity()).get(GroupViewModel.class);


        // Each member update re-checks, through isManage, whether the current user is still a
        // manager.
        groupViewModel.groupMembersUpdateLiveData().observe(this, s -> {
            isManage();
        });
        groupViewModel.groupId = groupInfo.getGroupID();
        groupViewModel.isKickOutLiveData().observe(this, aBoolean -> {
            if (aBoolean) {
                getActivity().finish();
            }
        });

    }

    void isManage() {
        groupViewModel.isGroupManager(groupInfo.getGroupID(), new SucceedCallBackListener<Boolean>() {
            @Override
            public void succeedCallBack(@Nullable Boolean data) {
                // A false answer closes the screen after a no-permission toast.
                if (!data) {
                    AddGroupManagerActivity.this.toast(UIUtils.getString(R.string.sorry_you_dont_have_permission));
                    getActivity().finish();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        setGroupManager();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unobserveForever,防止view销毁后liveData继续持有对象导致内存泄露
        pickUserViewModel.checkOverCountLiveData().removeObserver(checkOverCountObserver);
    }

    @Override
    protected void onGroupMemberChecked(List<UIUserInfo> checkedUserInfos) {
        checkedGroupMembers = checkedUserInfos;
        if (checkedUserInfos == null || checkedUserInfos.isEmpty()) {
            setTvFunctionEn("");
        } else {
            // Example: three picks show the complete label, a space and "(3)".
            setTvFunctionEn(UIUtils.getString(R.string.complete) + UIUtils.getSpace() + "(" + checkedUserInfos.size() + ")");
        }
    }
}
