/*
 * Lets the user pick several people from recent one-to-one conversations to forward to, reusing
 * the PickUserFragment list. setupPickFromUsers loads conversations, collects the targets of
 * type-1 conversations, fetches their user records through the UserViewModel supplied by
 * setUserViewModel, drops admins and feeds the rest to the list. A header row opens a separate
 * contact selection screen with the current picks; its result re-marks the checked flags on the
 * loaded users and reports the selection to the host activity. setUserViewModel must be called
 * before setupPickFromUsers runs, since the second fetch goes through that field.
 */
package live.wildfire.chat.kit.conversation.forward;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.listener.g1;
import io.openim.android.sdk.models.ConversationInfo;
import io.openim.android.sdk.models.UserInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import live.feiqiu.top.R;
import live.renren.top.app.BaseApp;
import live.renren.top.app.im.IMUtil;
import live.renren.top.app.utils.IMIndexUtils;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.wildfire.chat.kit.contact.model.FooterValue;
import live.wildfire.chat.kit.contact.model.ForwardMultiValue;
import live.wildfire.chat.kit.contact.model.UIUserInfo;
import live.wildfire.chat.kit.contact.pick.PickUserFragment;
import live.wildfire.chat.kit.contact.viewholder.footer.ConversationFooterViewHolder;
import live.wildfire.chat.kit.contact.viewholder.header.SelectContactViewHolder;
import live.wildfire.chat.kit.conversation.SelectContactActivity;
import live.wildfire.chat.kit.conversationlist.ConversationListViewModel;
import live.wildfire.chat.kit.conversationlist.ConversationListViewModelFactory;
import live.wildfire.chat.kit.user.UserViewModel;

public class ForwardMultiFragment extends PickUserFragment {

    private UserViewModel userViewModel;

    /**
     * Request code for the contact selection screen opened from the header; onActivityResult
     * matches results against it.
     */
    public static int REQUEST_CODE_PICK = 1121;

    @Override
    protected void afterViews() {
        super.afterViews();
        setNeedAutoChangeBg(false);
        showQuickIndexBar(false);
        setSearchContentBG(R.drawable.shape_comm_card_all);
        setCategoryString(BaseApp.getMyString(R.string.recent_chat));

    }

    @Override
    protected void setupPickFromUsers() {
        // The request passes types 1 and 3 and line list 0; afterwards only conversations of type
        // 1 contribute user IDs.
        ConversationListViewModelFactory factory = new ConversationListViewModelFactory(Collections.singletonList(1), Collections.singletonList(0));
        ConversationListViewModel conversationListViewModel = new ViewModelProvider(this, factory).get(ConversationListViewModel.class);
        conversationListViewModel.getConversationList(Arrays.asList(1, 3), Collections.singletonList(0), new OnBase<List<ConversationInfo>>() {
            @Override
            public void onError(int errCode, String errMsg) {
                g1.a(this, errCode, errMsg);
            }

            @Override
            public void onSuccess(List<ConversationInfo> data) {
                List<UIUserInfo> userInfoList = new ArrayList<>();
                // With a null or empty list nothing is set, so the list keeps its previous
                // contents; errors from either request only go to g1.a.
                if (CommonUtils.ListNotNull(data)){
                    List<UserInfo> userInfos = new ArrayList<>();
                    List<String> stringList = new ArrayList<>();
                    for (ConversationInfo conversationInfo : data) {
                        if (conversationInfo != null) {
                            if (conversationInfo.getConversationType() == 1) {//获取所有的单聊人员userID
                                stringList.add(conversationInfo.getTarget());
                            }
                        }
                    }

                    // userInfos is filled inside this nested callback, then converted with both
                    // flags false and handed to setListData; targets of other conversation types
                    // never reach this call.
                    userViewModel.getUserInfoAsync(stringList, new OnBase<List<UserInfo>>() {
                        @Override
                        public void onError(int code, String error) {
                            g1.a(this, code, error);
                        }

                        @Override
                        public void onSuccess(List<UserInfo> data) {

                            for (UserInfo userInfo : data) {
                                boolean isAdmin = IMUtil.isAdmin(userInfo.getUserID());
                                if(!isAdmin){
                                    userInfos.add(userInfo);
                                }
                            }
                            userInfoList.addAll(UIUserInfo.fromUserInfos(userInfos,false,false));
                            ForwardMultiFragment.this.setListData(userInfoList);
                        }
                    });
                }
            }
        });
    }

    /**
     * The same list goes to the view model, the adapter and the quick index bar after handlerUsers
     * has marked positions, so all three share identical entries.
     */
    private void setListData(List<UIUserInfo> uiUserInfoList) {
        pickUserViewModel.setUsers(uiUserInfoList);
        handlerUsers(uiUserInfoList);

        userListAdapter.setUsers(uiUserInfoList);
        quickIndexBar.setIndexName(IMIndexUtils.INSTANCE.listToArray(uiUserInfoList));
    }

    /**
     * Marks only the final element as last and turns off the category header on every entry; null
     * entries are skipped but still count toward the size. Example: with three entries, indices 0
     * and 1 get false and index 2 gets true.
     */
    public void handlerUsers(List<UIUserInfo> uiUserInfoList) {
        if (CommonUtils.ListNotNull(uiUserInfoList)) {
            for (int i = 0; i < uiUserInfoList.size(); i++) {
                UIUserInfo contactModel = uiUserInfoList.get(i);
                if (contactModel != null) {
                    contactModel.setLastPosition(uiUserInfoList.size() - 1 == i);
                    contactModel.setShowCategory(false);
                }
            }

        }


    }

    @Override
    public void initFooterViewHolders() {
        addFooterViewHolder(ConversationFooterViewHolder.class, new FooterValue());
    }

    @Override
    public void initHeaderViewHolders() {
        // The header click passes the current picks under checked_user, left out when there are
        // none, and starts the selection screen with REQUEST_CODE_PICK, so the result returns to
        // onActivityResult under the same key.
        addHeaderViewHolder(SelectContactViewHolder.class, new ForwardMultiValue((view -> {
            ArrayList<UIUserInfo> beforeCheckedList = getCheckedPortrait();
            Bundle bundle = new Bundle();
            if (CommonUtils.ListNotNull(beforeCheckedList)) {
                bundle.putParcelableArrayList("checked_user", beforeCheckedList);
            }
            startClassForResult(UIUtils.getString(R.string.SelectContactActivity), null, REQUEST_CODE_PICK, true, bundle);
        })));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_PICK && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                ArrayList<UIUserInfo> currentCheckedLists = data.getParcelableArrayListExtra("checked_user");
                List<UIUserInfo> userList = pickUserViewModel.getUsers();
                // A missing or empty returned list ends here, leaving the current check marks as
                // they are.
                if (!CommonUtils.ListNotNull(currentCheckedLists)) {
                    return;
                }
                handlerList(currentCheckedLists);

                //设置选择后的的列表（有可能被选中的从列表选中删除）
                if (CommonUtils.ListNotNull(userList)) {
                    // Each loaded user is checked exactly when its user ID matches one in the
                    // returned list and unchecked otherwise. Example: loaded A, B, C with returned
                    // B, D checks B and unchecks A and C; D is ignored because it is not in the
                    // loaded list.
                    for (UIUserInfo model : userList) {
                        if (model == null || model.getUserInfo() == null)
                            continue;
                        boolean isGroupMember = false;
                        for (UIUserInfo userInfo : currentCheckedLists) {
                            if (userInfo == null || userInfo.getUserInfo() == null) continue;
                            if (userInfo.getUserInfo().getUserID().equals(model.getUserInfo().getUserID())) {
                                model.setChecked(true);
                                isGroupMember = true;
                            }
                        }
                        if (!isGroupMember) {
                            model.setChecked(false);
                        }
                    }
                    // The adapter and index bar are refreshed from the same list whose flags were
                    // just changed.
                    if (userListAdapter != null) {

                        userListAdapter.setUsers(userList);
                        quickIndexBar.setIndexName(IMIndexUtils.INSTANCE.listToArray(userList));
                    }

                    // The host is told the outcome: ForwardActivity2 receives the number of
                    // returned picks and SelectContactActivity the list itself. This only happens
                    // when the loaded user list is non-empty.
                    FragmentActivity activity = getActivity();
                    if (pickUserViewModel != null && activity != null) {
                        if (activity instanceof ForwardActivity2) {
                            ((ForwardActivity2) activity).selectNum(currentCheckedLists.size());
                        }
                        if (activity instanceof SelectContactActivity) {
                            ((SelectContactActivity) activity).selectCheckUser(currentCheckedLists);
                        }
                    }
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The pick limit of 200 is set in onCreate, after super.onCreate, which comes before the
        // view is built.
        super.onCreate(savedInstanceState);
        // 设置最大选择数量
        pickUserViewModel.setMaxPickCount(200);
    }

    /**
     * Must be called before setupPickFromUsers runs; the field is used there without a null check.
     */
    public void setUserViewModel(UserViewModel userViewModel) {
        this.userViewModel = userViewModel;
    }
}
