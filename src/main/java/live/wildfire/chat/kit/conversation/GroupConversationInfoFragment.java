/*
 * Shows and edits the settings of one group conversation: name, portrait, notice, pin and mute
 * switches, a member grid, and actions to add or remove members, clear history, quit or dismiss.
 * After the views are bound, init fetches the group online; a successful fetch renders it through
 * setGroupView, then loadGroupMembers fetches the current user's membership and up to 15 members
 * and hands them to setGroupMemberView, which recomputes the add/remove permissions and fills the
 * grid. The cached groupInfo and groupMember drive every permission check, and most click handlers
 * re-fetch groupMember first so they act on a fresh role. LiveData observers and an event-bus
 * subscriber re-run the fetch or re-render when the same group changes elsewhere.
 */
package live.wildfire.chat.kit.conversation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.lqr.imagepicker.ImagePicker;
import com.lqr.imagepicker.bean.ImageItem;
import com.suke.widget.SwitchButton;
import com.yalantis.ucrop.util.StartActivityUtils;

import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.models.ConversationInfo;
import io.openim.android.sdk.models.GroupInfo;
import io.openim.android.sdk.models.GroupMembersInfo;
import io.openim.android.sdk.models.UserInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.feiqiu.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.BaseApp;
import live.renren.top.app.base.RRActivity;
import live.renren.top.app.base.RRFragment;
import live.renren.top.app.im.IMUtil;
import live.renren.top.app.live.LivePlayActivity;
import live.renren.top.app.main.MainActivity;
import live.renren.top.kit.base.MyDialogManager;
import live.renren.top.kit.bean.SimpleDialogData;
import live.renren.top.kit.bean.SimpleDialogData2Bean;
import live.renren.top.kit.interfaces.SucceedCallBackListener;
import live.renren.top.kit.third.utils.ImageUtils;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.LogUtils;
import live.renren.top.kit.utils.MyActivityManager;
import live.renren.top.kit.utils.NetWorkUtils;
import live.renren.top.kit.utils.SPUtil;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.MySmartRefreshLayout;
import live.renren.top.kit.widgets.SettingItemView;
import live.wildfire.chat.kit.ChatManagerHolder;
import live.wildfire.chat.kit.WfcUIKit;
import live.wildfire.chat.kit.conversationlist.ConversationListViewModel;
import live.wildfire.chat.kit.conversationlist.ConversationListViewModelFactory;
import live.wildfire.chat.kit.group.AddGroupMemberActivity;
import live.wildfire.chat.kit.group.GroupMemberListActivity;
import live.wildfire.chat.kit.group.GroupViewModel;
import live.wildfire.chat.kit.group.RemoveGroupMemberActivity;
import live.wildfire.chat.kit.group.SetGroupAnnouncementActivity;
import live.wildfire.chat.kit.group.SetGroupNameActivity;
import live.wildfire.chat.kit.group.manage.GroupManageActivity;
import live.wildfire.chat.kit.qrcode.MyQRCodeActivity;
import live.wildfire.chat.kit.search.SearchMessageActivity;
import live.wildfire.chat.kit.user.UserViewModel;
import live.wildfirechat.remote.ChatManager;
import live.wildfirechat.remote.GeneralCallback;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the listener for member grid clicks and for the pin and mute switches, so results from
 * many callbacks meet in the shared fields below.
 */
public class GroupConversationInfoFragment extends RRFragment implements ConversationMemberAdapter.OnMemberClickListener, SwitchButton.OnCheckedChangeListener {
    /**
     * Also used as the request code for the name editor in updateGroupName; onActivityResult tells
     * the two apart by result code, RESULT_OK for the picker and 100 for the name editor.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 100;
    private ConversationInfo conversationInfo;
    private ConversationViewModel conversationViewModel;
    private ConversationListViewModel conversationListViewModel;
    /**
     * Null until the first successful online fetch; replaced on each later render by setGroupView.
     */
    private GroupInfo groupInfo;
    /**
     * The current user's own membership record; its role level (100 or 60) decides isManage and
     * the add/remove flags.
     */
    private GroupMembersInfo groupMember;
    private UserViewModel userViewModel;
    private GroupViewModel groupViewModel;
    /**
     * Created by setGroupMemberView and refilled with the full member list by onAddMemberClick
     * before it is sent to the add-member screen.
     */
    private List<String> checkedMemberIds;
    @BindView(R.id.memberRecyclerView)
    RecyclerView memberReclerView;
    private ConversationMemberAdapter conversationMemberAdapter;
    @BindView(R.id.sett_portrait)
    SettingItemView settPortrait;
    @BindView(R.id.sett_name)
    SettingItemView settName;
    @BindView(R.id.sett_member)
    SettingItemView settMember;
    @BindView(R.id.sett_manage)
    SettingItemView settManage;
    @BindView(R.id.showAllMemberButton)
    TextView showAllGroupMemberButton;
    @BindView(R.id.tv_quit_group)
    TextView quitGroupButton;
    @BindView(R.id.silentSwitchButton)
    SwitchButton silentSwitchButton;
    @BindView(R.id.stickTopSwitchButton)
    SwitchButton stickTopSwitchButton;
    @BindView(R.id.markGroupSwitchButton)
    SwitchButton markGroupSwitchButton;
    @BindView(R.id.nickSwitchButton)
    SwitchButton nickSwitchButton;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.tv_group_notice)
    TextView tvGroupNotice;
    @BindView(R.id.noGroupNotice_TV)
    TextView noGroupNotice_TV;
    @BindView(R.id.notice_bottom_line)
    View notice_bottom_line;
    @BindView(R.id.qrCode_LL)
    LinearLayout qrCode_LL;

    @BindView(R.id.refreshLayout)
    MySmartRefreshLayout refreshLayout;

    /**
     * Recomputed by initEnableAddRemove and passed to the adapter and to the full member list
     * screen.
     */
    boolean enableRemoveMember = false, enableAddMember = false;
    private String ownerId = "";

    boolean isRefreshing = false;

    /**
     * Holds the trimmed list last shown in the grid, so loadGroupMembers can rebind it while a new
     * fetch is running.
     */
    List<GroupMembersInfo> groupMembers = new ArrayList<>();

    /**
     * The argument key must match the one read in onCreate; a fragment built any other way has no
     * arguments to read.
     */
    public static GroupConversationInfoFragment newInstance(ConversationInfo conversationInfo) {
        GroupConversationInfoFragment fragment = new GroupConversationInfoFragment();
        Bundle args = new Bundle();
        args.putParcelable("conversationInfo", conversationInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        conversationInfo = getArguments().getParcelable("conversationInfo");
    }

    @Override
    public int getViewId() {
        return R.layout.conversation_info_group_fragment;
    }

    @Override
    protected void afterViews() {
        init();
    }

    private void init() {
        // Both flags are still false here, so the grid starts without add/remove cells;
        // initEnableAddRemove updates them once the role is known.
        conversationMemberAdapter = new ConversationMemberAdapter(conversationInfo, enableAddMember, enableRemoveMember);
        conversationMemberAdapter.setOnMemberClickListener(this);
        // Five columns, so the 15 member cells fetched later fill at most three rows.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 5);
        memberReclerView.setLayoutManager(layoutManager);
        // Nested scrolling is turned off so the grid scrolls with its parent instead of on its
        // own.
        memberReclerView.setNestedScrollingEnabled(false);
        memberReclerView.setHasFixedSize(true);
        memberReclerView.setFocusable(false);
        memberReclerView.setAdapter(conversationMemberAdapter);

        conversationViewModel = WfcUIKit.getAppScopeViewModel(ConversationViewModel.class);
        // Scoped to the host activity, so other fragments in the same activity get this same list
        // model; it is used later to drop the conversation after quit or dismiss.
        conversationListViewModel = ViewModelProviders
            .of(getActivity(), new ConversationListViewModelFactory(Arrays.asList(1, 3), Arrays.asList(0)))
            .get(ConversationListViewModel.class);
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);

        // The pin and mute listeners are attached in setGroupView after those switches get their
        // initial state; on the first render setChecked therefore runs with no listener set and
        // sends no request.
        markGroupSwitchButton.setOnCheckedChangeListener(this);
        quitGroupButton.setVisibility(View.VISIBLE);

        // The spinner stays until setGroupMemberView shows content or a fetch error shows the
        // error view; retry starts the whole load again from getGroupInfo.
        loadingLayout.showLoading();
        loadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingLayout.showLoading();
                getGroupInfo();
            }
        });

        groupViewModel = new ViewModelProvider(this).get(GroupViewModel.class);
        // Observers are registered before the first fetch so no update that arrives during loading
        // is lost.
        observerGroupInfoUpdate();
        getGroupInfo();
    }

    /**
     * Fetches by the conversation target and keeps only the first result; an error shows the error
     * view, while an empty list leaves the spinner as it is.
     */
    private void getGroupInfo() {
        groupViewModel.getGroupInfoOnline(conversationInfo.getTarget(), new OnBase<List<GroupInfo>>() {
            @Override
            public void onError(int code, String msg) {
                OnBase.super.onError(code, msg);
                loadingLayout.showError();
            }

            @Override
            public void onSuccess(List<GroupInfo> result) {
                OnBase.super.onSuccess(result);
                if (!CommonUtils.isListEmpty(result)) {
                    groupInfo = result.get(0);
                    setGroupView(groupInfo);
                    loadGroupMembers(false);
                }
            }
        });
    }

    private void observerGroupInfoUpdate() {
        groupViewModel.groupInfoUpdateLiveData().observe(this, new Observer<List<GroupInfo>>() {
            @Override
            public void onChanged(@Nullable List<GroupInfo> groupInfos) {
                // Updates for other groups are ignored, and so is any update that arrives before
                // groupInfo is first set, since the id check needs it.
                for (GroupInfo info : groupInfos) {
                    if (info != null && groupInfo != null) {
                        if (info.getGroupID().equals(groupInfo.getGroupID())) {
                            getGroupInfo();
                            break;
                        }
                    }
                }
            }
        });

        groupViewModel.groupId = conversationInfo.getGroupID();
        groupViewModel.isKickOutLiveData().observe(this, aBoolean -> {
            // Leaving the activity when the view model reports the user was kicked keeps the user
            // from acting on a group they no longer belong to.
            if (aBoolean) {
                getActivity().finish();
            }
        });
        // The payload is a group id string; a match re-fetches the group, posted with zero delay
        // so it runs after the current dispatch.
        groupViewModel.groupMembersUpdateLiveData().observe(this, s -> {
            if (groupInfo == null) {
                return;
            }
            if (!CommonUtils.isEmptyOrNull(s) && s.equals(groupInfo.getGroupID())) {
                BaseApp.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getGroupInfo();
                    }
                }, 0);
            }
        });
    }

    /**
     * Recomputes the add/remove flags from groupMember. Role level 100 or 60 allows both; the
     * SPUtil account checks allow only adding; anyone else may add only when needVerification is
     * not 1. Example: role 20, no account flag, needVerification 1 gives add=false and
     * remove=false; with needVerification 0 it gives add=true and remove=false. Does nothing until
     * both groupInfo and groupMember exist.
     */
    void initEnableAddRemove() {
        if (groupInfo == null || groupMember == null) {
            return;
        }
        // Arrows on the name and portrait rows appear only for role level 100 or 60, matching the
        // checks in updateGroupName and updatePortrait.
        settName.setArrow(isManage());
        settPortrait.setArrow(isManage());
        enableAddMember = false;
        enableRemoveMember = false;
        if (groupMember.getRoleLevel() == 100 || groupMember.getRoleLevel() == 60 || SPUtil.isOperateAccount() || (SPUtil.isHighAccount() && !SPUtil.isChartAuth()) || SPUtil.isAnchor()) {
            enableAddMember = true;
            if (groupMember.getRoleLevel() == 100 || groupMember.getRoleLevel() == 60) {
                enableRemoveMember = true;
            }
        } else {
            if (groupInfo.getNeedVerification() == 1) {
                enableAddMember = false;
            } else {
                enableAddMember = true;
            }
        }
        conversationMemberAdapter.setEnable(enableAddMember, enableRemoveMember);
    }

    void updateGroupNotice() {
        Intent intent = new Intent(getActivity(), SetGroupAnnouncementActivity.class);
        intent.putExtra("groupInfo", groupInfo);
        // The announcement screen gets the manage flag so it can decide whether the notice is
        // editable there.
        intent.putExtra("manage", isManage());
        StartActivityUtils.startActivity(this, intent);
    }

    /**
     * Each click first re-fetches the user's own membership so role checks use current data,
     * re-renders, then dispatches by view id. An empty or failed fetch drops the click. groupInfo
     * must already be loaded, because its id is read before the fetch.
     */
    @OnClick({R.id.rl_group_notice, R.id.sett_portrait, R.id.sett_name, R.id.showAllMemberButton, R.id.tv_quit_group, R.id.sett_manage, R.id.sett_search_message, R.id.tv_clear_messages})
    public void onViewClicked(View v) {
        if (CommonUtils.isFastClick()) return;
        groupViewModel.getGroupMember(groupInfo.getGroupID(), ChatManagerHolder.getChatManager().getUserId(), new OnBase<List<GroupMembersInfo>>() {
            @Override
            public void onSuccess(List<GroupMembersInfo> data) {
                OnBase.super.onSuccess(data);
                if (CommonUtils.isListEmpty(data)) {
                    return;
                }
                groupMember = data.get(0);
                setGroupView(groupInfo);
                switch (v.getId()) {
                    default:
                        break;
                    case R.id.sett_manage:
                        if (isManage()) {
                            manageGroup();
                        } else {
                            toast(UIUtils.getString(R.string.sorry_you_dont_have_permission));
                        }
                        break;
                    case R.id.sett_search_message:
                        searchGroupMessage();
                        break;
                    case R.id.sett_portrait:
                        updatePortrait();
                        break;
                    case R.id.sett_name:
                        updateGroupName();
                        break;
                    case R.id.showAllMemberButton:
                        showAllGroupMember();
                        break;
                    case R.id.rl_group_notice:
                        updateGroupNotice();
                        break;
                    case R.id.tv_quit_group:
                        quitAndDismissGroup();
                        break;
                    case R.id.tv_clear_messages:
                        clearMessage();
                        break;
                }
            }

            @Override
            public void onError(int code, String msg) {
                OnBase.super.onError(code, msg);
            }
        });
    }

    /**
     * Moves the entry whose user ID equals ownerId to the front, mutating the list in place, so
     * the list must be modifiable. Null entries are skipped, and the last match wins. Example: [a,
     * b, owner, c] becomes [owner, a, b, c]. The list comes back unchanged when it is empty or
     * null, when ownerId is empty, or when there is no match.
     */
    private List<UserInfo> handlerUserSort(List<UserInfo> list, String ownerId) {
        if (!CommonUtils.ListNotNull(list) || !CommonUtils.StringNotNull(ownerId)) {
            return list;
        }
        int findPosition = -1;
        for (int i = 0; i < list.size(); i++) {
            UserInfo userInfo = list.get(i);
            if (userInfo == null) {
                continue;
            }
            String userId = userInfo.getUserID();
            if (ownerId.equals(userId)) {
                findPosition = i;
            }
        }
        if (findPosition >= 0) {
            UserInfo newUserInfo = list.remove(findPosition);
            list.add(0, newUserInfo);
        }
        return list;
    }

    /**
     * Rebinds the cached grid first, then chains two requests: the user's own membership, then the
     * first 15 members. Both results feed setGroupView and setGroupMemberView. An error at either
     * step shows the error view; an empty membership result stops the chain with the spinner still
     * showing.
     */
    private void loadGroupMembers(boolean isManage) {
        conversationMemberAdapter.setMembers(groupMembers);
        conversationMemberAdapter.notifyDataSetChanged();
        groupViewModel.getGroupMember(conversationInfo.getTarget(), SPUtil.getImId(), new OnBase<List<GroupMembersInfo>>() {
            @Override
            public void onError(int code, String msg) {
                OnBase.super.onError(code, msg);
                loadingLayout.showError();
            }

            @Override
            public void onSuccess(List<GroupMembersInfo> data) {
                OnBase.super.onSuccess(data);
                if (CommonUtils.isListEmpty(data)) {
                    return;
                }
                groupMember = data.get(0);
                AppService.Instance().getGroupMemberList(conversationInfo.getTarget(), 15, new OnBase<List<GroupMembersInfo>>() {
                    @Override
                    public void onError(int code, String msg) {
                        OnBase.super.onError(code, msg);
                        loadingLayout.showError();
                    }

                    @Override
                    public void onSuccess(List<GroupMembersInfo> data) {
                        OnBase.super.onSuccess(data);
                        LogUtils.e("getGroupMember " + data.size());
                        // Trims in case the service returns more than the 15 requested, so the
                        // grid never binds more than 15 before setGroupMemberView trims again.
                        if (data.size() > 15) {
                            data = data.subList(0, 15);
                        }
                        setGroupView(groupInfo);
                        setGroupMemberView(data);
                    }
                });
            }
        });
    }

    /**
     * Asks for confirmation, then clears local history; the progress dialog closes after a fixed
     * 500 ms rather than when the clear completes.
     */
    void clearMessage() {
        SimpleDialogData2Bean simpleDialogData2Bean = new SimpleDialogData2Bean();
        simpleDialogData2Bean.text = UIUtils.getString(R.string.clear_chat_log);
        simpleDialogData2Bean.textSize = 13;
        MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.SimpleDialog, new SimpleDialogData(simpleDialogData2Bean, UIUtils.getString(R.string.confirm), v -> {
            if (conversationViewModel != null) {
                showDialog();
                conversationViewModel.clearConversationMessage(conversationInfo);
                BaseApp.getMainHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        closeDialog();
                    }
                }, 500);
            }
        }));
    }

    /**
     * The owner check compares user IDs with the group's owner field, not role levels. The owner
     * gets the dismiss prompt and everyone else the quit prompt.
     */
    void quitAndDismissGroup() {
        if (groupInfo != null && userViewModel.getUserId().equals(groupInfo.getOwnerUserID())) {
            MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.SimpleDialog, new SimpleDialogData(UIUtils.getString(R.string.dissolution_group_remove_all_member_and_record), UIUtils.getString(R.string.confirm), v -> {
                dismissGroup();
            }));
        } else {
            MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.SimpleDialog, new SimpleDialogData(UIUtils.getString(R.string.exit_out_will_not_receive_this_group_message),  UIUtils.getString(R.string.confirm), v -> {
                quitGroup();
            }));
        }
    }

    /**
     * Posts to the create-QR endpoint with type 2, the group id and the reset flag mapped to 3
     * (true) or 4 (false). It reports true or false as a Boolean to the listener, which may be
     * null.
     */
    private void genQRCode(String id, boolean reset, SucceedCallBackListener succeedCallBackListener) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", 2);
        map.put("group_id", id);
        map.put("reset", reset ? 3 : 4);
        AppService.Instance().commonPostRequest(AppService.URL_CREATE_QRCODE, map, new AppService.CommonCallback() {
            @Override
            public void onUiFailure(int code, String error) {
                toast(error);
                if (succeedCallBackListener != null) {
                    succeedCallBackListener.succeedCallBack(false);
                }
            }

            @Override
            public void onUiSuccess(Object data) {
                if (succeedCallBackListener != null) {
                    succeedCallBackListener.succeedCallBack(true);
                }
            }
        });
    }

    /**
     * Dismissal runs in order: network check, progress dialog, QR reset; on success, clear local
     * messages, wait 300 ms, then dismiss. A successful dismiss pops every activity except
     * MainActivity and removes the conversation 300 ms later. A failed dismiss toasts and calls
     * genQRCode again with reset=false and no listener. A failed QR reset just closes the dialog.
     */
    private void dismissGroup() {
        if (!NetWorkUtils.isNetworkConnected()) {
            toast(UIUtils.getString(R.string.connect_network_fail));
            return;
        }
        showDialog();
        genQRCode(conversationInfo.getTarget(), true, new SucceedCallBackListener() {
            @Override
            public void succeedCallBack(@Nullable Object object) {
                // The cast depends on genQRCode always passing a Boolean to this listener.
                if ((Boolean) object) {
                    conversationViewModel.clearConversationMessage(conversationInfo);
                    BaseApp.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            groupViewModel.dismissGroup(conversationInfo.getTarget())
                                .observe(GroupConversationInfoFragment.this, result -> {
                                    closeDialog();
                                    if (result.isSuccess()) {
                                        MyActivityManager.getActivityManager().popAllActivityExceptMore(MainActivity.class);
                                        BaseApp.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                conversationListViewModel.removeConversation(conversationInfo, true, null);
                                            }
                                        }, 300);
                                    } else {
                                        toast(UIUtils.getString(R.string.dismiss_group_fail));
                                        genQRCode(conversationInfo.getTarget(), false, null);
                                    }
                                });
                        }
                    }, 300);
                } else {
                    closeDialog();
                }
            }
        });
    }

    /**
     * Local messages are cleared before the quit request is sent, whatever its result. On success
     * every activity except MainActivity and LivePlayActivity is popped, and the conversation is
     * removed from the list 300 ms later.
     */
    private void quitGroup() {
        if (!NetWorkUtils.isNetworkConnected()) {
            toast(UIUtils.getString(R.string.connect_network_fail));
            return;
        }
        if (conversationViewModel != null) {
            conversationViewModel.clearConversationMessage(conversationInfo);
        }
        groupViewModel.quitGroup(conversationInfo.getTarget()).observe(this, aBoolean -> {
            if (aBoolean != null && aBoolean) {
                MyActivityManager.getActivityManager().popAllActivityExceptMore(MainActivity.class, LivePlayActivity.class);
                BaseApp.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        conversationListViewModel.removeConversation(conversationInfo, true, null);
                    }
                }, 300);
            } else {
                toast(UIUtils.getString(R.string.exit_out_group_fail));
            }
        });
    }

    void searchGroupMessage() {
        Intent intent = new Intent(getActivity(), SearchMessageActivity.class);
        intent.putExtra("conversation", conversationInfo);
        StartActivityUtils.startActivity(this, intent);
    }

    /**
     * The mark switch also routes here but falls to default, so only pin and mute send requests.
     */
    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        switch (view.getId()) {
            default:
                break;
            case R.id.stickTopSwitchButton:
                stickTop(isChecked);
                break;
            case R.id.silentSwitchButton:
                silent(isChecked);
                break;
        }
    }

    /**
     * On success the local pinned flag follows the switch. On failure the listener is detached
     * while the switch is reset from conversationInfo, so the revert does not fire another pin
     * request.
     */
    private void stickTop(boolean isChecked) {
        conversationViewModel.setConversationTop(conversationInfo, isChecked, new GeneralCallback() {
            @Override
            public void onSuccess() {
                conversationInfo.setPinned(isChecked);
            }

            @Override
            public void onFail(int errorCode) {
                toast(UIUtils.getString(R.string.connect_network_fail));
                try {
                    stickTopSwitchButton.setOnCheckedChangeListener(null);
                    stickTopSwitchButton.setChecked(conversationInfo.isPinned());
                    stickTopSwitchButton.setOnCheckedChangeListener(GroupConversationInfoFragment.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Works like stickTop but leaves the local state alone on success; on failure it reverts the
     * switch to conversationInfo's silent flag with the listener detached.
     */
    private void silent(boolean isChecked) {

        conversationViewModel.setConversationSilent(conversationInfo, isChecked, new GeneralCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFail(int errorCode) {
                try {
                    silentSwitchButton.setOnCheckedChangeListener(null);
                    ToastUtils.show(UIUtils.getString(R.string.connect_network_fail));
                    silentSwitchButton.setChecked(conversationInfo.isSilent());
                    silentSwitchButton.setOnCheckedChangeListener(GroupConversationInfoFragment.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Passes the current permission flags so the full list screen offers the same add/remove
     * actions as the grid.
     */
    void showAllGroupMember() {
        Intent intent = new Intent(getActivity(), GroupMemberListActivity.class);
        intent.putExtra("groupInfo", groupInfo);
        intent.putExtra("conversationInfo", conversationInfo);
        intent.putExtra("enableRemoveMember", enableRemoveMember);
        intent.putExtra("enableAddMember", enableAddMember);
        intent.putExtra("ownerId", ownerId);
        StartActivityUtils.startActivity(this, intent);
    }

    /**
     * Uses request code 100; the edited name comes back in onActivityResult's second branch.
     */
    void updateGroupName() {
        if (isManage()) {
            Intent intent = new Intent(getActivity(), SetGroupNameActivity.class);
            intent.putExtra("groupInfo", groupInfo);
            StartActivityUtils.startActivityForResult(this, intent, 100);
        } else {
            toast(UIUtils.getString(R.string.manager_or_owner_can_modify_group_name));
        }
    }

    /**
     * Opens the picker for one image; the result arrives in onActivityResult under
     * REQUEST_CODE_PICK_IMAGE.
     */
    private void updatePortrait() {
        if (isManage()) {
            ImagePicker.picker().enableMultiMode(1)
                .showOriginal(false)
                .pick(this, REQUEST_CODE_PICK_IMAGE);
        } else {
            toast(UIUtils.getString(R.string.manager_or_owner_can_modify_group_portrait));
        }
    }

    /**
     * First branch: take the first picked image, make a thumbnail, upload it, and store the
     * returned face URL only when it is non-empty. Second branch: a result with request code and
     * result code both 100 carries a new group name, which is copied into the cached groupInfo
     * without re-rendering the view.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_PICK_IMAGE && resultCode == Activity.RESULT_OK) {
            showDialog();
            // The picker returns its selection under this extra key; enableMultiMode(1) means at
            // most one item is expected.
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            String path = ImageUtils.genThumbImgFile(images.get(0).path).getAbsolutePath();
            groupViewModel.modifyGroupPortrait(groupInfo, path).observe(this, faceURL -> {
                closeDialog();
                if (CommonUtils.StringNotNull(faceURL)) {
                    groupInfo.setFaceURL(faceURL);
                    toast(UIUtils.getString(R.string.group_portrait_update_success));
                } else {
                    toast(UIUtils.getString(R.string.group_portrait_update_fail));
                }
            });

        } else if (requestCode == resultCode && resultCode == 100) {

            if (data != null) {
                String groupName = data.getStringExtra("groupName");
                if (CommonUtils.StringNotNull(groupName)) {
                    if (groupInfo != null) {
                        groupInfo.setGroupName(groupName);
                    }
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Builds the QR screen from the cached group's id, name and face URL with type 2; needs
     * groupInfo to be loaded.
     */
    @OnClick(R.id.qrCode_LL)
    void qrCode_LL() {
        if (CommonUtils.isFastClick()) return;
        Intent intent;
        intent = MyQRCodeActivity.buildQRCodeIntent(getActivity(), groupInfo.getGroupID(), groupInfo.getGroupName(), groupInfo.getFaceURL(), 2);
        StartActivityUtils.startActivity(this, intent);
    }

    void manageGroup() {
        Intent intent = new Intent(getActivity(), GroupManageActivity.class);
        intent.putExtra("groupInfo", groupInfo);
        StartActivityUtils.startActivity(this, intent);
    }

    /**
     * Fetches the member list, copies every user ID into checkedMemberIds and sends it as both the
     * checked and the uncheckable ids, so existing members are pre-selected and locked.
     * checkedMemberIds must already exist, which setGroupMemberView ensures; an empty result only
     * closes the dialog.
     */
    @Override
    public void onAddMemberClick() {
        if (CommonUtils.isFastClick()) return;
        showDialog();
        groupViewModel.getGroupMembers(groupInfo.getGroupID(), new OnBase<List<GroupMembersInfo>>() {
            @Override
            public void onError(int code, String msg) {
                OnBase.super.onError(code, msg);
                closeDialog();
            }

            @Override
            public void onSuccess(List<GroupMembersInfo> data) {
                OnBase.super.onSuccess(data);
                closeDialog();
                if (!CommonUtils.isListEmpty(data)) {
                    checkedMemberIds.clear();
                    for (GroupMembersInfo member : data) {
                        checkedMemberIds.add(member.getUserID());
                    }
                    Intent intent = new Intent(getActivity(), AddGroupMemberActivity.class);
                    intent.putExtra("groupInfo", groupInfo);
                    // The cast holds because setGroupMemberView always assigns an ArrayList to
                    // this field.
                    intent.putStringArrayListExtra("checkedMemberIds", (ArrayList<String>) checkedMemberIds);
                    intent.putStringArrayListExtra("unCheckableMemberIds", (ArrayList<String>) checkedMemberIds);
                    StartActivityUtils.startActivity(getContext(), intent);
                }
            }
        }, 1, ChatManager.MaxGroupMemberCount);
    }

    /**
     * Re-reads the user's own role and recomputes the flags before opening the remove screen.
     * Without permission it toasts and reloads the grid so a stale remove cell disappears.
     */
    @Override
    public void onRemoveMemberClick() {
        if (groupInfo == null) return;
        if (CommonUtils.isFastClick()) return;
        groupViewModel.getGroupMember(groupInfo.getGroupID(), SPUtil.getImId(), new OnBase<List<GroupMembersInfo>>() {
            @Override
            public void onSuccess(List<GroupMembersInfo> data) {
                OnBase.super.onSuccess(data);
                if (CommonUtils.isListEmpty(data)) {
                    return;
                }
                groupMember = data.get(0);
                initEnableAddRemove();
                if (enableRemoveMember) {
                    Intent intent = new Intent(getActivity(), RemoveGroupMemberActivity.class);
                    intent.putExtra("groupInfo", groupInfo);
                    StartActivityUtils.startActivity(GroupConversationInfoFragment.this, intent);
                } else {
                    toast(UIUtils.getString(R.string.sorry_you_dont_have_permission));
                    loadGroupMembers(false);
                }
            }

            @Override
            public void onError(int code, String msg) {
                OnBase.super.onError(code, msg);
            }
        });
    }

    /**
     * Delivered on the main thread by EventBus. The parameter shadows the field, so only an event
     * for the group already shown is rendered, and setGroupView then replaces the field with it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void groupInfoUpdateEvent(GroupInfo groupInfo) {
        if (groupInfo != null) {
            if (this.groupInfo != null && this.groupInfo.getGroupID().equals(groupInfo.getGroupID())) {
                setGroupView(groupInfo);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The 15 grid slots are shared with the add and remove cells. Example: 15 members with both
     * flags on leaves 13, so 13 are shown plus the show-all button. With only 10 fetched but
     * memberCount 40, the button still shows. An empty list shows content but leaves the adapter
     * untouched.
     */
    public void setGroupMemberView(List<GroupMembersInfo> members) {
        checkedMemberIds = new ArrayList<>();
        for (GroupMembersInfo m : members) {
            checkedMemberIds.add(m.getUserID());
        }
        int maxVisibleMemberCount = 15;
        initEnableAddRemove();
        if (enableAddMember) {
            maxVisibleMemberCount -= 1;
        }
        if (enableRemoveMember) {
            maxVisibleMemberCount -= 1;
        }
        if (members.size() > maxVisibleMemberCount) {
            showAllGroupMemberButton.setVisibility(View.VISIBLE);
            // subList returns a view of the fetched list, which becomes groupMembers.
            members = members.subList(0, maxVisibleMemberCount);
        } else if (groupInfo != null && groupInfo.getMemberCount() > maxVisibleMemberCount) {
            showAllGroupMemberButton.setVisibility(View.VISIBLE);
        } else {
            showAllGroupMemberButton.setVisibility(View.GONE);
        }
        loadingLayout.showContent();
        if (members == null || members.isEmpty()) {
            return;
        }

        groupMembers = members;
        conversationMemberAdapter.setEnable(enableAddMember, enableRemoveMember);
        conversationMemberAdapter.setMembers(groupMembers);
        conversationMemberAdapter.notifyDataSetChanged();
    }

    /**
     * Writes the count into the host's title and the member row; the cast requires the host to be
     * ConversationInfoActivity.
     */
    private void setGroupMemberNum(int groupMembers) {
        ConversationInfoActivity activity = (ConversationInfoActivity) getActivity();
        if (null != activity) {
            activity.setTitle(UIUtils.getString(R.string.chat_info) + UIUtils.getSpace() + "(" + groupMembers + ")");
        }
        settMember.setArrow(false);
        settMember.setValue(String.format(UIUtils.getString(R.string.total_user_size), groupMembers));
    }

    /**
     * Replaces the cached group and renders every field from it; a null group is ignored. It can
     * run many times, after each fetch, click or event.
     */
    private void setGroupView(GroupInfo groupInfo) {
        if (groupInfo == null) {
            return;
        }
        this.groupInfo = groupInfo;
        settName.setValue(CommonUtils.CommHandleNikeName(groupInfo.getGroupName()));
        settPortrait.setGroupHeadImageValue(groupInfo.getFaceURL());
        settManage.setVisibility(isManage() ? View.VISIBLE : View.GONE);
        notice_bottom_line.setVisibility(isManage() ? View.VISIBLE : View.GONE);
        // The QR row is hidden when needVerification is 0 or 1 and shown for any other value.
        qrCode_LL.setVisibility(groupInfo.getNeedVerification() == 0 || groupInfo.getNeedVerification() == 1 ? View.GONE : View.VISIBLE);
        stickTopSwitchButton.setChecked(conversationInfo.isPinned());
        // The mute switch reads the receive option: it is on only when the option is 2.
        silentSwitchButton.setChecked(conversationInfo.getRecvMsgOpt() == 2 ? true : false);
        stickTopSwitchButton.setOnCheckedChangeListener(this);
        silentSwitchButton.setOnCheckedChangeListener(this);
        // The nickname switch is stored as user setting 5 keyed by group id, with "1" for on and
        // "0" for off.
        nickSwitchButton.setChecked("1".equals(userViewModel.getUserSetting(5, groupInfo.getGroupID())));
        nickSwitchButton.setOnCheckedChangeListener((view, isChecked) -> userViewModel.setUserSetting(5, groupInfo.getGroupID(), isChecked ? "1" : "0"));

        if (ChatManagerHolder.getChatManager().getUserId().equals(groupInfo.getOwnerUserID())) {
            quitGroupButton.setText(R.string.delete_and_dismiss);
        } else {
            quitGroupButton.setText(R.string.delete_and_exit);
        }
        // group notice layout and text
        loadAndShowGroupNotice();
        setGroupMemberNum(groupInfo.getMemberCount());

        if (groupMember != null) {
            if (groupMember.getRoleLevel() == 60 || groupMember.getRoleLevel() == 100) {
                settManage.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * A user with no membership record loaded counts as not managing.
     */
    boolean isManage() {
        return groupMember == null ? false : (groupMember.getRoleLevel() == 60 || groupMember.getRoleLevel() == 100) ? true : false;
    }

    /**
     * Unlike isManage, this needs groupMember to be non-null.
     */
    boolean isOwner() {
        return groupMember.getRoleLevel() == 100;
    }

    /**
     * The host must be an RRActivity for the cast, and groupInfo is passed so the profile page
     * knows the group context.
     */
    @Override
    public void onUserMemberClick(GroupMembersInfo memberInfo) {
        if (memberInfo == null) {
            return;
        }
        IMUtil.gotoUserPage((RRActivity) getActivity(), groupInfo, memberInfo.getUserID());
    }

    /**
     * Shows the notice text when it is non-empty; otherwise shows the placeholder view instead.
     */
    private void loadAndShowGroupNotice() {
        if (groupInfo == null) {
            return;
        }
        String notice = groupInfo.getNotification();
        if (CommonUtils.StringNotNull(notice)) {
            tvGroupNotice.setText(notice);
            tvGroupNotice.setVisibility(View.VISIBLE);
            noGroupNotice_TV.setVisibility(View.GONE);
        } else {
            tvGroupNotice.setVisibility(View.GONE);
            noGroupNotice_TV.setVisibility(View.VISIBLE);
        }
    }
}
