/*
 * Shows the settings page for a one-to-one conversation: the peer's profile card, a follow button,
 * pin and mute switches, clear-history, message search and a create-group entry. The conversation
 * arrives as a parcelable argument that onCreate reads, and afterViews then calls init, which
 * loads the peer's homepage data through getUserInfo. initUserView renders that data and asks
 * checkUserInitGroup whether the create-group row may show. Follow changes go through concern,
 * which sends a patch request and posts a FollowStatusEvent; reserveFollowStatus consumes such
 * events to re-render. Pin and mute failures restore the switch with its listener detached, so the
 * revert does not send another request.
 */
package live.wildfire.chat.kit.conversation;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.suke.widget.SwitchButton;
import com.yalantis.ucrop.util.StartActivityUtils;

import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.models.ConversationInfo;
import io.openim.android.sdk.models.GroupMembersInfo;
import io.openim.android.sdk.models.UserInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import live.feiqiu.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.BaseApp;
import live.renren.top.app.Config;
import live.renren.top.app.base.RRFragment;
import live.renren.top.app.im.IMUtil;
import live.renren.top.kit.base.IntentUtils;
import live.renren.top.kit.base.MyDialogManager;
import live.renren.top.kit.bean.FollowData;
import live.renren.top.kit.bean.SimpleDialogData;
import live.renren.top.kit.bean.SimpleDialogData2Bean;
import live.renren.top.kit.bean.UserInitGroupData;
import live.renren.top.kit.bean.UserViewInfo;
import live.renren.top.kit.events.FollowStatusEvent;
import live.renren.top.kit.interfaces.SucceedCallBackListener;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.EventBusUtil;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.utils.SPUtil;
import live.renren.top.kit.utils.glide.GlideUtil;
import live.renren.top.kit.widgets.ConcernTextView;
import live.renren.top.kit.widgets.LoadingLayout;
import live.wildfire.chat.kit.WfcUIKit;
import live.wildfire.chat.kit.bean.NormalConcernData;
import live.wildfire.chat.kit.conversationlist.ConversationListViewModel;
import live.wildfire.chat.kit.conversationlist.ConversationListViewModelFactory;
import live.wildfire.chat.kit.search.SearchMessageActivity;
import live.wildfire.chat.kit.user.UserViewModel;
import live.wildfirechat.remote.GeneralCallback;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Handles both switches through onCheckedChanged, and reuses onAddMemberClick from the
 * member-click interface for the create-group row.
 */
public class SingleConversationInfoFragment extends RRFragment implements ConversationMemberAdapter.OnMemberClickListener, SwitchButton.OnCheckedChangeListener {

    /**
     * App-scoped view model from WfcUIKit, used to mute the conversation and to clear its
     * messages.
     */
    private ConversationViewModel conversationViewModel;
    /**
     * Fragment-scoped view model; its user-info stream triggers reloads of the peer's data.
     */
    private UserViewModel userViewModel;

    @BindView(R.id.stickTopSwitchButton)
    SwitchButton stickTopSwitchButton;
    @BindView(R.id.silentSwitchButton)
    SwitchButton silentSwitchButton;
    @BindView(R.id.iv_user_photo)
    ImageView iv_user_photo;
    @BindView(R.id.tv_nike_name)
    TextView tv_nike_name;
    @BindView(R.id.relationship_TV)
    TextView relationship_TV;
    @BindView(R.id.tv_concern)
    ConcernTextView tv_concern;
    @BindView(R.id.userInfo_LL)
    LinearLayout userInfo_LL;
    @BindView(R.id.createGroupChat_RL)
    LinearLayout createGroupChat_RL;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;

    /**
     * Stays null until the homepage request succeeds, so methods that read it check for null
     * first.
     */
    UserViewInfo userViewInfo;

    private ConversationInfo conversationInfo;
    /**
     * Set from NormalConcernData after the homepage loads; when true, the hasConcernBtn result no
     * longer hides the follow button.
     */
    private boolean privateOpen = false;



    /**
     * Reports through listener whether the create-group row may show. A high account without chat
     * authorization, an operate account, or a user with a room id gets true at once with no
     * request. Everyone else asks the server, and the answer is true only when open_user_group
     * equals 1. A failure or an unparseable reply reports false. listener may be null.
     */
    private void checkUserInitGroup(SucceedCallBackListener<Boolean> listener){
        if((SPUtil.isHighAccount()&&!SPUtil.isChartAuth())||SPUtil.isOperateAccount()||CommonUtils.StringNotNull(SPUtil.getUserRoomId())){
            if(listener!=null)
                listener.succeedCallBack(true);
            return;
        }
        AppService.Instance().commonGetRequest(AppService.USER_CREATE_GROUP, null, new AppService.CommonCallback() {
            @Override
            public void onUiFailure(int code, String msg) {
                if(listener!=null)
                    listener.succeedCallBack(false);
            }

            @Override
            public void onUiSuccess(Object object) {
                UserInitGroupData data = HandlerJsonUtils.handlerJson(object.toString(),UserInitGroupData.class);
                if(listener!=null)
                    listener.succeedCallBack(data!=null&&data.getOpen_user_group()==1);
            }
        });
    }


    private void concern(){
        if(userViewInfo==null)
            return;

        int followedStatus = userViewInfo.getFollow_status();
        // A status of 1 or 3 means the user already follows, so the request unfollows (0). A
        // status of 0 or 2 follows (1). For example, status 2 gives toFollow = 1.
        int toFollow = (followedStatus == 1) || (followedStatus == 3) ? 0 : 1;

        if(tv_concern!=null) {
            // -1 puts the button in its pending state while the request runs; a failure or a
            // rejected reply puts followedStatus back.
            tv_concern.setLookStatus(-1);
            Map<String, Object> params = new HashMap<>();
            params.put("user_id", userViewInfo.getUser_id());
            params.put("im-uid", OpenIMClient.getInstance().getLoginUserID());
            params.put("type", toFollow);

            AppService.Instance().commonPatchRequest(Config.OPENIM_ZB + AppService.USER_FOLLOW, params, new AppService.CommonCallback() {
                @Override
                public void onUiSuccess(Object object) {
                    FollowData data = HandlerJsonUtils.handlerJson(object.toString(),FollowData.class);
                    // The result is applied only when the server reports success and the button
                    // does not already show the requested value; otherwise the earlier status is
                    // restored.
                    if(data.isStatus()&&toFollow!=tv_concern.getLook_status()){
                        tv_concern.setLookStatus(data.getFollow_status());
                        tv_concern.setRoomId(userViewInfo.getChatroom_id(),userViewInfo.getStatus() == 2);
                        userViewInfo.setFollow_status(data.getFollow_status());
                        userViewInfo.setFans_num(data.getFollow_num());
                        if(toFollow==1) {
                            toast(UIUtils.getString(R.string.concern_success));
                            // After a successful follow the button is hidden; after an unfollow it
                            // stays visible with the new status.
                            tv_concern.setVisibility(View.GONE);
                        }else {
                            toast(UIUtils.getString(R.string.concern_canceled));
                        }

                        // Lets other FollowStatusEvent subscribers pick up the new status and fan
                        // count.
                        EventBusUtil.post(new FollowStatusEvent(userViewInfo.getUser_id()
                                ,userViewInfo.getFollow_status()
                                ,data.getFollow_num()));
                    }else {
                        tv_concern.setLookStatus(followedStatus);
                    }

                }

                @Override
                public void onUiFailure(int code, String msg) {
                    toast(msg);
                    tv_concern.setLookStatus(followedStatus);
                }
            });
        }
    }

    /**
     * Shows the loading state, then skips the request for any conversation type other than 1, or
     * for an admin target. Otherwise it fetches the peer's homepage by im_uid with data_type "2".
     * On success it parses the data, shows the content and renders it. On failure it shows the
     * error state, whose retry listener calls this method again.
     */
    private void getUserInfo(){
        loadingLayout.showLoading();
        if(conversationInfo.getConversationType()!= 1|| IMUtil.isAdmin(conversationInfo.getTarget())) {
            loadingLayout.showContent();
            return;
        }
        Map<String, String> params = new HashMap<>();
        if(!TextUtils.isEmpty(conversationInfo.getTarget())&&!IMUtil.isAdmin(conversationInfo.getTarget())) {
            params.put("im_uid", conversationInfo.getTarget());
            params.put("data_type","2");

            AppService.Instance().commonGetRequest(AppService.URL_getUserHomepage, params, new AppService.CommonCallback() {
                @Override
                public void onUiFailure(int code, String msg) {
                    closeDialog();
                    loadingLayout.showError();
                }

                @Override
                public void onUiSuccess(Object object) {
                    closeDialog();
                    userViewInfo = HandlerJsonUtils.handlerJson(object.toString(),UserViewInfo.class);
                    loadingLayout.showContent();
                    initUserView();
                    // Renders a second time once privateOpen is known, because the follow button's
                    // visibility depends on it.
                    NormalConcernData.getNormalConcern(success -> {
                        if(success!=null){
                            privateOpen = success;
                            initUserView();
                        }
                    });
                }
            });
        }
    }

    /**
     * Order matters here. The view models must exist before the observer and the switch callbacks
     * use them. Each switch gets its stored state before its listener is attached, so setting the
     * initial value does not call stickTop or silent.
     */
    private void init() {
        tv_concern.setStyle(1);
        conversationViewModel = WfcUIKit.getAppScopeViewModel(ConversationViewModel.class);
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);

        getUserInfo();

        stickTopSwitchButton.setChecked(conversationInfo.isPinned());
        silentSwitchButton.setChecked(conversationInfo.isSilent());
        stickTopSwitchButton.setOnCheckedChangeListener(this);
        silentSwitchButton.setOnCheckedChangeListener(this);

        observerUserInfoUpdate();

        tv_concern.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // concern runs only when startLookStatus returns true.
                if(tv_concern.startLookStatus())
                    concern();
            }
        });
        loadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getUserInfo();
            }
        });
    }

    /**
     * Stores the conversation under "conversationInfo", the key onCreate reads back. Without these
     * arguments, getArguments() in onCreate would be null.
     */
    public static SingleConversationInfoFragment newInstance(ConversationInfo conversationInfo) {
        SingleConversationInfoFragment fragment = new SingleConversationInfoFragment();
        Bundle args = new Bundle();
        args.putParcelable("conversationInfo", conversationInfo);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Each time the user-info list contains the conversation's target, the homepage is reloaded
     * once; break stops after the first match.
     */
    private void observerUserInfoUpdate() {
        userViewModel.userInfoLiveData().observe(this, userInfoLiveData -> {
            for (UserInfo ui : userInfoLiveData) {
                if (ui.getUserID().equals(conversationInfo.getTarget())) {
                    getUserInfo();
                    break;
                }
            }
        });
    }

    /**
     * Sends the mute change. On failure it detaches the listener, shows a network toast, restores
     * the switch from conversationInfo.isSilent(), and reattaches the listener. Without the
     * detach, setChecked would re-enter onCheckedChanged and send another request.
     */
    private void silent(boolean isChecked) {
        conversationViewModel.setConversationSilent(conversationInfo, isChecked, new GeneralCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail(int errorCode) {
                silentSwitchButton.setOnCheckedChangeListener(null);
                ToastUtils.show(UIUtils.getString(R.string.connect_network_fail));
                silentSwitchButton.setChecked(conversationInfo.isSilent());
                silentSwitchButton.setOnCheckedChangeListener(SingleConversationInfoFragment.this);
            }
        });
    }

    /**
     * Gets a fragment-scoped ConversationListViewModel built by the factory with the lists shown,
     * then sends the pin change. Success records the new pinned value in conversationInfo, so a
     * later failure reverts the switch to the last confirmed state. The listener is detached
     * during the revert for the same reason as in silent.
     */
    private void stickTop(boolean isChecked) {
        ConversationListViewModel conversationListViewModel = ViewModelProviders
                .of(this, new ConversationListViewModelFactory(Arrays.asList(new Integer[]{1, 3}), Arrays.asList(new Integer[]{0})))
                .get(ConversationListViewModel.class);
        conversationListViewModel.setConversationTop(conversationInfo, isChecked, new GeneralCallback() {
            @Override
            public void onSuccess() {
                conversationInfo.setPinned(isChecked);
            }

            @Override
            public void onFail(int errorCode) {
                stickTopSwitchButton.setOnCheckedChangeListener(null);
                stickTopSwitchButton.setChecked(conversationInfo.isPinned());
                stickTopSwitchButton.setOnCheckedChangeListener(SingleConversationInfoFragment.this);
            }
        });
    }

    @Override
    public int getViewId() {
        return R.layout.conversation_info_single_fragment;
    }

    @Override
    protected void afterViews() {
        init();
    }

    /**
     * Queues a confirmation dialog at level THREE. On confirm it shows a progress dialog, clears
     * the messages, and closes the dialog after a fixed 500 ms delay rather than when clearing
     * completes.
     */
    @OnClick(R.id.tv_clear_messages)
    void clearMessage() {
        SimpleDialogData2Bean data2Bean = new SimpleDialogData2Bean();
        data2Bean.text = UIUtils.getString(R.string.clear_chat_log);
        data2Bean.textSize = 13;
        MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.SimpleDialog,new SimpleDialogData(data2Bean,UIUtils.getString(R.string.confirm),backView -> {
            if (conversationViewModel != null) {
                showDialog();
                conversationViewModel.clearConversationMessage(conversationInfo);
                BaseApp.getMainHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        closeDialog();
                    }
                },500);
            }
        }));
    }

    @OnClick(R.id.createGroupChat_RL)
    void createGroupChat_RL(){
        onAddMemberClick();
    }

    /**
     * Shows the remark as the name only for a mutual follow (3) with a non-empty remark; otherwise
     * it shows the nickname. Follow statuses 0 to 3 pick the relationship label, and the label is
     * hidden when its text is empty. The follow button is hidden when privateOpen is false and
     * hasConcernBtn returns false, or when the peer is the current user. For example, with
     * privateOpen false and hasConcernBtn true, another user's button is visible, while the user's
     * own button is hidden.
     */
    void initUserView(){
        if(userViewInfo==null)
            return;

        if(userViewInfo!=null) {
            if(!TextUtils.isEmpty(userViewInfo.getRemark())&&userViewInfo.getFollow_status()==3)
                tv_nike_name.setText(userViewInfo.getRemark());
            else
                tv_nike_name.setText(userViewInfo.getUser_nickname());
            GlideUtil.loadImHeadImageAdmin(userViewInfo.getPortrait(), iv_user_photo,userViewInfo.getIm_uid());
        }

        switch (userViewInfo.getFollow_status()){
            case 0:
                relationship_TV.setText("");
                break;
            case 1:
                relationship_TV.setText(UIUtils.getString(R.string.people_you_concern));
                break;
            case 2:
                relationship_TV.setText(UIUtils.getString(R.string.he_is_concerned_with_you));
                break;
            case 3:
                relationship_TV.setText(BaseApp.getMyString(R.string.concern_each_other));
                break;
        }

        relationship_TV.setVisibility(CommonUtils.StringNotNull(relationship_TV.getText().toString())?View.VISIBLE:View.GONE);

        tv_concern.setLookStatus(userViewInfo.getFollow_status());
        tv_concern.setRoomId(userViewInfo.getChatroom_id(),userViewInfo.getStatus() == 2);
        tv_concern.setVisibility((!privateOpen &&
                !CommonUtils.hasConcernBtn(userViewInfo.getFollow_status()
                        ,userViewInfo.getChatroom_id(),userViewInfo.getHigh_account(),userViewInfo.getOperate_account()))
                ||userViewInfo.getUser_id().equals(SPUtil.getUserId())
                ?View.GONE :View.VISIBLE);

        // Sets the background before the asynchronous check. The create-group row then shows only
        // when the two users follow each other and checkUserInitGroup answered true.
        userInfo_LL.setBackgroundResource(R.drawable.shape_corner5_white);
        checkUserInitGroup(new SucceedCallBackListener<Boolean>() {
            @Override
            public void succeedCallBack(Boolean isCan) {
                if(userViewInfo.getFollow_status()==3
                        &&(isCan!=null&&isCan)){
                    createGroupChat_RL.setVisibility(View.VISIBLE);
                    userInfo_LL.setBackgroundResource(R.drawable.shape_corner0_white);
                }else {
                    createGroupChat_RL.setVisibility(View.GONE);
                    userInfo_LL.setBackgroundResource(R.drawable.shape_corner0_white);
                }
            }
        });
    }

    /**
     * Ignores fast repeat clicks, then opens CreateConversationActivity with the peer preselected
     * under "currentParticipants".
     */
    @Override
    public void onAddMemberClick() {
        if(CommonUtils.isFastClick())
            return;

        Intent intent = new Intent(getActivity(), CreateConversationActivity.class);

        ArrayList<String> selected = new ArrayList<>();
        selected.add(conversationInfo.getTarget());

        intent.putExtra("currentParticipants", selected);
        StartActivityUtils.startActivity(this,intent);
    }

    /**
     * Dispatches by view id, since one listener serves both switches.
     */
    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        switch (view.getId()) {
            case R.id.stickTopSwitchButton:
                stickTop(isChecked);
                break;
            case R.id.silentSwitchButton:
                silent(isChecked);
                break;
            default:
                break;
        }
    }

    /**
     * Reads the conversation before afterViews runs init, which depends on it.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        conversationInfo = getArguments().getParcelable("conversationInfo");
    }

    /**
     * Opens the profile screen for the tapped member's im_uid; a null member is ignored.
     */
    @Override
    public void onUserMemberClick(GroupMembersInfo member) {
        if(member==null)
            return;
        startClass(R.string.ViewUserInfoActivity, IntentUtils.getHashObj(new String[]{"im_uid",member.getUserID()}));
    }

    @Override
    public void onRemoveMemberClick() {

    }

    /**
     * Re-applies the name on return. Here a non-empty remark is shown whatever the follow status
     * is.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(userViewInfo!=null){
            if(!TextUtils.isEmpty(userViewInfo.getRemark()))
                tv_nike_name.setText(userViewInfo.getRemark());
            else
                tv_nike_name.setText(userViewInfo.getUser_nickname());
        }
    }

    /**
     * Runs on the main thread. It ignores events that arrive before the data loads or that concern
     * another user, then updates the status and fan count and re-renders.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reserveFollowStatus(FollowStatusEvent event) {
        if(event==null||userViewInfo==null||!CommonUtils.StringNotNull(event.user_id)
                ||!event.user_id.equals(userViewInfo.getUser_id()))
            return;
        userViewInfo.setFollow_status(event.follow_status);
        userViewInfo.setFans_num(event.follow_num);
        initUserView();
    }

    /**
     * Ignores fast repeat clicks, then opens message search with the conversation under the
     * "conversation" extra.
     */
    @OnClick(R.id.sett_search_message)
    void searchGroupMessage() {

        if(CommonUtils.isFastClick())
            return;

        Intent intent = new Intent(getActivity(), SearchMessageActivity.class);
        intent.putExtra("conversation", conversationInfo);
        StartActivityUtils.startActivity(this,intent);
    }

    /**
     * Opens the peer's profile by im_uid; before the data loads, the tap does nothing.
     */
    @OnClick(R.id.userInfo_LL)
    void userInfo_LL(){
        if(userViewInfo!=null)
            startClass(R.string.ViewUserInfoActivity, IntentUtils.getHashObj(new String[]{"im_uid",userViewInfo.getIm_uid()}));
    }
}
