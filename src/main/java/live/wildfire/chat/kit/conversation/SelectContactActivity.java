/*
 * Contact picker for forwarding. It builds on PickConversationTargetActivity with forward and
 * multi-group modes and a limit of 200 picks. Users passed in under "checked_user" start out
 * checked. As the selection changes, selectCheckUser updates the title bar's complete button,
 * enabling it and showing a count once anything is picked. Picking contacts returns the fragment's
 * checked users under the same key. Picking groups opens the first group's conversation instead.
 */
package live.wildfire.chat.kit.conversation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.yalantis.ucrop.util.StartActivityUtils;

import io.openim.android.sdk.models.ConversationInfo;
import io.openim.android.sdk.models.GroupInfo;

import java.util.ArrayList;
import java.util.List;

import live.feiqiu.top.R;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.wildfire.chat.kit.contact.model.UIUserInfo;
import live.wildfire.chat.kit.contact.pick.PickConversationTargetActivity;
import live.wildfire.chat.kit.contact.pick.PickConversationTargetFragment;
import live.wildfire.chat.kit.contact.pick.PickUserFragment;

/**
 * 转发选择联系人界面
 */
public class SelectContactActivity extends PickConversationTargetActivity implements View.OnClickListener {

    private TextView tvFunction;

    @Override
    public void afterViews() {
        // Both flags are set before super.afterViews() so the parent's setup already sees them.
        isForward = true;
        multiGroupMode = true;
        super.afterViews();
        pickUserViewModel.setMaxPickCount(200);
        Bundle bundleParams = getBundleParams();
        if (bundleParams != null) {
            ArrayList<UIUserInfo> initCheckUser = bundleParams.getParcelableArrayList("checked_user");
            if (initCheckUser != null) {
                List<String> linkedList = new ArrayList<>();
                for (UIUserInfo userInfo : initCheckUser) {
                    if (userInfo != null && userInfo.getUserInfo() != null)
                        linkedList.add(userInfo.getUserInfo().getUserID());
                }
                //设置初始选中用户，清空不可选用户
                pickUserViewModel.setInitialCheckedIds(linkedList);
                pickUserViewModel.setUncheckableIds(null);
                handlerList(initCheckUser);
            }
        }

        PickUserFragment fragment = this.fragment;
        if (fragment != null) {
            fragment.setSearchContentBG(R.drawable.shape_comm_card_all);
        }

        // This activity is the title's click listener, so the confirm text reaches onClick.
        commTitle.init(UIUtils.getString(R.string.select_contact), "", UIUtils.getString(R.string.confirm_1), 0, this);
        tvFunction = commTitle.getTvFunction();
        // The button starts disabled until selectCheckUser sees a count above zero.
        setTvFunctionEn();
    }

    /**
     * 初始化选中成员
     *
     * @param initCheckUser 本地对象不为空的初始成员集合
     */
    private void notifyInitCheckedIds(List<UIUserInfo> initCheckUser) {
        // Null or empty input returns early and leaves the earlier initial ids in place.
        if (!CommonUtils.ListNotNull(initCheckUser)) return;
        List<String> linkedList = new ArrayList<>();
        for (UIUserInfo userInfo : initCheckUser) {
            // Unlike the bundle list in afterViews, only entries marked checked count here.
            if (userInfo != null && userInfo.isChecked() && userInfo.getUserInfo() != null)
                linkedList.add(userInfo.getUserInfo().getUserID());
        }
        pickUserViewModel.setInitialCheckedIds(linkedList);
    }

    protected void handlerList(ArrayList<UIUserInfo> initCheckUser) {
        PickConversationTargetFragment fragment = this.fragment;
        if (fragment != null) {
            fragment.handlerList(initCheckUser);
        }
    }

    public ArrayList<UIUserInfo> getCheckedPortrait() {
        PickUserFragment fragment = this.fragment;
        if (fragment != null) {
            return fragment.getCheckedPortrait();
        }
        // With no fragment this returns null, and onContactPicked then puts a null list in the
        // result.
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 点击右上角按钮 触发这个方法 继续点击
     */
    @Override
    public void onClick(View v) {
        onConfirmClick();
    }

    @Override
    protected void onContactPicked(List<UIUserInfo> newlyCheckedUserInfos) {
        Intent intent = new Intent();
        ArrayList<UIUserInfo> checkedPortrait = getCheckedPortrait();
        // This is the same key afterViews reads, so passing the result back in reopens the screen
        // with these users checked.
        intent.putParcelableArrayListExtra("checked_user", checkedPortrait);
        setResult(RESULT_OK, intent);
        finish();
    }


    @Override
    public void onGroupPicked(List<GroupInfo> groupInfos) {
        // Only the first group is used, so the list must not be empty or get(0) throws.
        ConversationInfo conversationInfo = new ConversationInfo(3, groupInfos.get(0).getGroupID());
        Intent intent = ConversationActivity.buildIntent(getActivity(), conversationInfo);
        StartActivityUtils.startActivity(this, intent);
        finish();
    }


    /**
     * 披选择人员-》群组 数量变更触发
     *
     * @param checkedTos 已选择的人员集合
     */
    public void selectCheckUser(List<UIUserInfo> checkedTos) {
        int checkNum = 0;
        if (checkedTos != null) {
            checkNum = checkedTos.size();
        }
        //已选本地联系人对象
        List<UIUserInfo> initCheckUserInfo = getCheckedPortrait();
        //不为空的初始本地联系人集合
        if (CommonUtils.ListNotNull(initCheckUserInfo)) {
            int size = initCheckUserInfo.size();
            // If 2 users are passed and the fragment reports 3, the count becomes 3 and the
            // fragment's list is used. If it reports 1, the count stays 2 and the passed list is
            // kept.
            if (size >= checkNum) {
                checkNum = size;
                checkedTos = initCheckUserInfo;
            }
        } else {
            // With no fragment list, the ids are not refreshed, but the count still comes from
            // checkedTos.
            checkedTos = null;
        }
        //初始化Im选中的人员id
        notifyInitCheckedIds(checkedTos);
        if (checkNum > 0) {
            tvFunction.setEnabled(true);
            tvFunction.setTextColor(UIUtils.getColor(R.color.color_txt_highlight));
            // With 3 picked, the label reads the complete string, a space, then "(3)".
            tvFunction.setText(UIUtils.getString(R.string.complete) + UIUtils.getSpace() + "(" + checkNum + ")");
        } else {
            setTvFunctionEn();
        }
    }

    /**
     * 设置标题栏完成按钮不可用状态
     */
    private void setTvFunctionEn() {
        // tvFunction is null until afterViews sets it, so earlier calls do nothing.
        if (tvFunction != null) {
            tvFunction.setEnabled(false);
            tvFunction.setTextColor(UIUtils.getColor(R.color.color_txt_not_clickable));
            tvFunction.setText(UIUtils.getString(R.string.complete));
        }
    }
}
