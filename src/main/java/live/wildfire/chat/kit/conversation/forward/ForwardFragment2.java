/*
 * Shows a list of conversations a message can be forwarded to and hands the chosen target to the
 * hosting ForwardActivity2. On view creation it binds views, builds a ConversationListViewModel
 * and loads conversations. On success it also fetches the user's groups from a server request and
 * keeps only non-admin conversations, with group conversations kept only when they match a fetched
 * group whose status is not 2. The filtered list feeds both the adapter and the host's search
 * module, and loading state is mirrored on the fragment's own LoadingLayout and the host's. A
 * target comes either from tapping a listed conversation or from a separate picker screen whose
 * result carries a group or a user.
 */
package live.wildfire.chat.kit.conversation.forward;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.king.zxing.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.yalantis.ucrop.util.StartActivityUtils;

import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.listener.g1;
import io.openim.android.sdk.models.ConversationInfo;
import io.openim.android.sdk.models.GroupInfo;
import io.openim.android.sdk.models.GroupInfoBean;
import io.openim.android.sdk.models.UserInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.renren.top.app.AppService;
import live.renren.top.app.Config;
import live.renren.top.app.im.IMUtil;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.utils.SPUtil;
import live.renren.top.kit.widgets.LoadingLayout;
import live.wildfire.chat.kit.conversationlist.ConversationListViewModel;
import live.wildfire.chat.kit.conversationlist.ConversationListViewModelFactory;
import live.wildfire.chat.kit.search.module.ConversationListSearchModule;

public class ForwardFragment2 extends Fragment implements ForwardAdapter.OnConversationItemClickListener, ForwardAdapter.OnNewConversationItemClickListener {

    /**
     * Filled by ButterKnife.bind in onCreateView; these views are null before that, so init and
     * loadData must only run after binding.
     */
    @BindView(live.feiqiu.top.R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(live.feiqiu.top.R.id.refreshLayout)
    RefreshLayout refreshLayout;

    /**
     * The fragment's own loading layout, separate from the host activity's one returned by
     * getActivityLoadingLayout; both are updated as data loads.
     */
    @BindView(R.id.loading)
    LoadingLayout loadingLayout;

    private ForwardAdapter adapter;
    private ConversationListViewModel conversationListViewModel;

    /**
     * Request code for the picker started by onNewConversationItemClick; onActivityResult handles
     * only results carrying this code together with RESULT_OK.
     */
    private static final int REQUEST_CODE_PICK_CONVERSATION_TARGET = 100;


    /**
     * The view model must exist before loadData runs, both at the end of this method and from the
     * retry listener, because loadData goes through it. Pull-to-refresh and load-more are turned
     * off, so the list reloads only through retry.
     */
    private void init() {
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);

        loadingLayout.setRetryListener(v -> {
          loadData();
        });

        // The factory gets conversation types 1 and 3 and line list 0, the same values loadData
        // passes with each request.
        ConversationListViewModelFactory factory = new ConversationListViewModelFactory(Arrays.asList(1, 3), Arrays.asList(0));
        conversationListViewModel = new ViewModelProvider(this, factory).get(ConversationListViewModel.class);

        adapter = new ForwardAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        loadData();
    }

    /**
     * 获取外页的loading布局
     */
    public LoadingLayout getActivityLoadingLayout(){
       // Returns null when the fragment is detached or hosted by another activity, so every caller
       // null-checks the result.
       FragmentActivity context = getActivity();
        LoadingLayout loadingLayout = null;
       if (context instanceof ForwardActivity2){
           loadingLayout = ((ForwardActivity2) context).getLoadingLayout();
       }
       return loadingLayout;
    }

    /**
     * 获取外页的搜索模块
     */
    public ConversationListSearchModule getActivitySearchableModule(){
       // Same lookup as the loading layout: null unless the host is ForwardActivity2.
       FragmentActivity context = getActivity();
        ConversationListSearchModule conversationListSearchModule = null;
       if (context instanceof ForwardActivity2){
           conversationListSearchModule = ((ForwardActivity2) context).getSearchableModule();
       }
       return conversationListSearchModule;
    }


    /**
     * Two chained async steps: the SDK conversation list first, then, only if that succeeds, the
     * server group list used to filter group conversations. A first-step failure shows the error
     * state on both layouts; a second-step failure shows it only on the host's layout.
     */
    public void loadData(){

        List<Integer> types  = Arrays.asList(1, 3);
        List<Integer> lineList = Arrays.asList(0);
        conversationListViewModel.getConversationList(types, lineList, new OnBase<List<ConversationInfo>>() {
            @Override
            public void onError(int errCode, String errMsg) {
                g1.a(this, errCode, errMsg);
                LoadingLayout activityLoadingLayout = getActivityLoadingLayout();
                if (activityLoadingLayout != null){
                    activityLoadingLayout.showError();
                }
                if (loadingLayout != null){
                    loadingLayout.showError();
                }
            }

            @Override
            public void onSuccess(List<ConversationInfo> data) {

                // Page 0 with a page size of 10000, so one request returns a single page of up to
                // 10000 of the user's groups; the im-uid comes from SPUtil.
                Map<String, String> map = new HashMap<>();
                map.put("im-uid", SPUtil.getImId());
                map.put("page","0");
                map.put("page_size","10000");
                AppService.Instance().commonGetRequest(Config.OPENIM_ZB + AppService.GET_MY_GROUPS, map, new AppService.CommonCallback() {
                    @Override
                    public void onUiFailure(int code, String msg) {
                        LoadingLayout activityLoadingLayout = getActivityLoadingLayout();
                        if (activityLoadingLayout != null){
                            activityLoadingLayout.showError();
                        }
                    }

                    @Override
                    public void onUiSuccess(Object res) {
                        LoadingLayout activityLoadingLayout = getActivityLoadingLayout();
                        // The raw response text is parsed into GroupInfoBean, and its groups list
                        // is what each group conversation is matched against below.
                        GroupInfoBean groupInfoBean = HandlerJsonUtils.handlerJson(res.toString(), GroupInfoBean.class);
                        List<GroupInfo> groups = groupInfoBean.groups;
                        List<ConversationInfo> groupList = new ArrayList<>();
                        // Per conversation: admin targets are dropped, non-group conversations are
                        // kept, and a group conversation is added once for each entry in groups
                        // with the same ID and a status other than 2. Example: a group matching
                        // one entry of status 1 is kept, one matching only an entry of status 2 is
                        // dropped, and one missing from groups is dropped.
                        for (ConversationInfo conversationInfo : data) {
                            //判断群助手群是否含有在会话列表 （有 过滤掉群聊会话列表）
                            boolean isAdmin = IMUtil.isAdmin(conversationInfo.getTarget());
                            if (!isAdmin){
                                boolean group = conversationInfo.isGroup();
                                if (group) {
                                    for (GroupInfo groupInfo : groups) {
                                        if (conversationInfo.getTarget().equals(groupInfo.getGroupID()) && groupInfo.getStatus() != 2) {
                                            groupList.add(conversationInfo);
                                        }
                                    }
                                } else {
                                    groupList.add(conversationInfo);
                                }
                            }
                        }
                        // Click listeners are set again on every successful load, on top of the
                        // adapter being built with this fragment in init.
                        ForwardFragment2.this.adapter.setOnConversationItemClickListener(ForwardFragment2.this);
                        ForwardFragment2.this.adapter.setNewConversationItemClickListener(ForwardFragment2.this);

                        // With nothing to show, only the loading states switch to content; the
                        // adapter and search module keep whatever they held before, so an earlier
                        // list stays on screen.
                        if (CommonUtils.isListEmpty(groupList)) {
                            loadingLayout.showContent();
                            if (activityLoadingLayout != null) {
                                activityLoadingLayout.showContent();
                            }
                        }else {
                            // The search module, when the host provides one, gets the same
                            // filtered list as the adapter so search works over what is shown.
                            ConversationListSearchModule conversationListSearchModule = getActivitySearchableModule();
                            if (conversationListSearchModule !=null){
                                conversationListSearchModule.setData(groupList);
                            }
                            adapter.setConversations(groupList);
                            adapter.notifyDataSetChanged();
                            // Both layouts switch to content only when both exist; if the host is
                            // not ForwardActivity2, the fragment's own layout keeps its current
                            // state.
                            if (activityLoadingLayout != null && loadingLayout != null) {
                                activityLoadingLayout.showContent();
                                loadingLayout.showContent();
                            }
                        }

                    }
                });
            }
        });

    }

    @Override
    public void onNewConversationItemClick() {
        // Opens the picker for a target not in the list; the result comes back to onActivityResult
        // under REQUEST_CODE_PICK_CONVERSATION_TARGET.
        Intent intent = new Intent(getActivity(), PickConversationTargetToForwardActivity.class);
        StartActivityUtils.startActivityForResult(this, intent, REQUEST_CODE_PICK_CONVERSATION_TARGET);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A returned groupInfo takes priority: when present it is forwarded and userInfo is never
        // read; otherwise userInfo, if present, is forwarded. Either forward happens only when the
        // host is ForwardActivity2, and other codes or statuses go to the superclass.
        if (requestCode == REQUEST_CODE_PICK_CONVERSATION_TARGET && resultCode == Activity.RESULT_OK) {
            GroupInfo groupInfo = data.getParcelableExtra("groupInfo");
            if (groupInfo != null) {
                Activity activity = getActivity();
                if (activity instanceof ForwardActivity2) {
                    ((ForwardActivity2) activity).forward(groupInfo);
                }

                return;
            }
            UserInfo userInfo = data.getParcelableExtra("userInfo");
            if (userInfo != null) {
                Activity activity = getActivity();
                if (activity instanceof ForwardActivity2) {
                    ((ForwardActivity2) activity).forward(userInfo);
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onConversationItemClick(ConversationInfo conversationInfo) {
        // Tapping a listed conversation forwards straight to it; nothing happens for a null item
        // or a different host.
        Activity activity = getActivity();
        if (activity instanceof ForwardActivity2 && conversationInfo != null) {
            ((ForwardActivity2) activity).forward(conversationInfo);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate, bind, then init, in that order: init touches the bound views and starts
        // loading, so it cannot run before ButterKnife.bind.
        View view = inflater.inflate(live.feiqiu.top.R.layout.forward_fragment, container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }
}
