/*
 * Searches server-side groups by name and lets the user open or join each result. Pressing the
 * keyboard search action, or retrying after an error, calls gotoSearch, which sends the trimmed
 * text to search. A successful GET response becomes FindGroupData rows, and setData puts them into
 * the list that the adapter also holds, with a header row first. Clicks from the list delegates
 * come back through checkUser and deleteConcern as list positions. Join results from setJoinStatus
 * and JoinGroupRefEvent change rows in that same list and then refresh the adapter.
 */
package live.renren.top.app.chat;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.listener.g1;
import io.openim.android.sdk.models.GroupMembersInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.Config;
import live.renren.top.app.adapter.FindGroupListAdapter;
import live.renren.top.app.adapter.SearchGroupHeadAdapter;
import live.renren.top.kit.base.IntentUtils;
import live.renren.top.kit.events.JoinGroupRefEvent;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.utils.KeyBoardUtils;
import live.renren.top.kit.utils.NetWorkUtils;
import live.renren.top.kit.utils.SPUtil;
import live.renren.top.kit.widgets.CleanEditTextView;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.multiitemtype.MultiItemTypeAdapter;
import live.wildfire.chat.kit.bean.FindGroupData;
import live.wildfire.chat.kit.bean.SearchGroupData;
import live.wildfire.chat.kit.group.GroupViewModel;
import live.wildfire.chat.kit.interfaces.IMineConcernInterface;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchGroupActivity extends FindGroupBaseActivity implements TextView.OnEditorActionListener, IMineConcernInterface {

    /**
     * These views are assigned by SearchGroupActivity_ViewBinding. They stay null until the
     * binding runs and again after unbind.
     */
    @BindView(R.id.cetv_editTextView)
    CleanEditTextView mEditTextView;
    @BindView(R.id.empty_TV)
    TextView tvNoData;
    @BindView(R.id.view_empty)
    LinearLayout llEmpty;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    private MultiItemTypeAdapter multiItemTypeAdapter;
    /**
     * This is the same instance passed to the adapter, so it is changed in place and then followed
     * by notifyDataSetChanged. After a successful search, index 0 is the header row.
     */
    private List<FindGroupData> list = new ArrayList<>();

    @Override
    public int getViewId() {
        return R.layout.activity_search_group;
    }

    /**
     * Returns null when the list holds nothing, so the click is ignored. Otherwise the position
     * indexes the list directly, and that count includes the header at index 0.
     */
    private FindGroupData getDataByPosition(int position) {
        if (CommonUtils.ListNotNull(list)) {
            return list.get(position);
        }
        return null;
    }

    private void search(final String keyword) {
        Map<String, String> params = new HashMap<>();
        params.put("group_name", ""+keyword);
        // The request only carries group_name. Loading is shown by the retry listener before this
        // runs, and each callback then switches the layout back to content or error.
        AppService.Instance().commonGetRequest(Config.OPENIM_ZB + AppService.URL_SEARCH_GROUP, params, new AppService.CommonCallback() {
            @Override
            public void onUiFailure(int code, String msg) {
                // The error state's retry listener, set in afterViews, runs the same search again.
                loadingLayout.showError();
            }

            @Override
            public void onUiSuccess(Object obj) {
                loadingLayout.showContent();
                SearchGroupData data = HandlerJsonUtils.handlerJson(obj.toString(), SearchGroupData.class);
                List<FindGroupData> groups = new ArrayList<>();
                // Each server result is copied into a display row. The server's inGroup value
                // becomes the join-button flag, and the search keyword is stored on every row.
                for(SearchGroupData.SearchGroups searchGroups : data.groups){
                    FindGroupData findGroupData = new FindGroupData();
                    findGroupData.setGroupID(searchGroups.groupInfo.getGroupID());
                    findGroupData.setGroupName(searchGroups.groupInfo.getGroupName());
                    findGroupData.setMemberCount(searchGroups.groupInfo.getMemberCount());
                    findGroupData.setFaceURL(searchGroups.groupInfo.getFaceURL());
                    findGroupData.setGroupType(searchGroups.groupInfo.getGroupType());
                    findGroupData.setJoinButtonShow(searchGroups.groupInfo.inGroup);
                    findGroupData.setKeyword(keyword);
                    groups.add(findGroupData);
                }
                setData(groups);
            }
        });
    }

    private void setData(List<FindGroupData> response) {
        // When results come back empty, the previous rows are left in the list but the recycler is
        // hidden behind the empty view. When there are results, the list is cleared and rebuilt
        // with a header row of item type 1 first.
        if (CommonUtils.ListNotNull(response)) {
            recyclerView.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
            list.clear();
            list.add(new FindGroupData().setItemTypes(1));
            setItemTypes(response);
        } else {
            recyclerView.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
        }
        if (multiItemTypeAdapter != null) {
            multiItemTypeAdapter.notifyDataSetChanged();
        }
    }

    private void setItemTypes(List<FindGroupData> response) {
        for (int i = 0; i < response.size(); i++) {
            FindGroupData data = response.get(i);
            if (data != null) {
                // Only the final result is marked as last. For example, with 3 results, response
                // index 2 gets setLastPosition(1) and ends up at list position 3, behind the
                // header.
                if (i == response.size() - 1) {
                    data.setLastPosition(1);
                }
            }
        }
        list.addAll(response);
    }

    @Override
    public void afterViews() {
        super.afterViews();
        mEditTextView.setHint(UIUtils.getString(R.string.search_group_name));
        tvNoData.setText(UIUtils.getString(R.string.cant_find_this_group_please_check_group_name));
        mEditTextView.setOnEditorActionListener(this);
        multiItemTypeAdapter = new MultiItemTypeAdapter(getContext(), list);
        //线性布局
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Both delegates render rows from the one list: a head delegate and a group-row delegate.
        // The group-row delegate gets this activity as its click callback.
        multiItemTypeAdapter.addItemViewDelegate(new SearchGroupHeadAdapter());
        multiItemTypeAdapter.addItemViewDelegate(new FindGroupListAdapter(this));
        recyclerView.setAdapter(multiItemTypeAdapter);
        KeyBoardUtils.setEditTextState(mEditTextView);
        // The screen opens showing content. Nothing loads until the user submits a search.
        loadingLayout.showContent();
        loadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingLayout.showLoading();
                gotoSearch();
            }
        });
    }

    @Override
    public void checkUser(int position, String value, int type) {
        // Repeated quick taps and an offline device are both rejected before any membership lookup
        // starts.
        if (CommonUtils.isFastClick()) return;
        if (!NetWorkUtils.isNetworkConnected()) {
            toast(UIUtils.getString(R.string.connect_network_fail));
            return;
        }
        FindGroupData data = getDataByPosition(position);
        if (data != null) {
            GroupViewModel groupViewModel = new ViewModelProvider(this).get(GroupViewModel.class);
            // Looks up the current user's membership record in the tapped group. The result
            // decides whether the detail page or the chat opens.
            groupViewModel.getGroupMember(data.getGroupID(), SPUtil.getImId(), new OnBase<List<GroupMembersInfo>>() {
                @Override
                public void onError(int code, String error) {
                    g1.a(this,code,error);
                }

                @Override
                public void onSuccess(List<GroupMembersInfo> list) {
                    // Not a member yet: open the group detail page, otherwise go straight to the chat
                    if (CommonUtils.isListEmpty(list)) {
                        closeDialog();
                        startClass(R.string.FindGroupDetailActivity, IntentUtils.getHashObj(new String[]{"group_id", data.getGroupID(), "type",
                                String.valueOf(0)}));
                    } else {
                        gotoConversation(data.getGroupID(),false);
                    }
                }
            });
        }
    }

    /**
     * The row's second action asks the base class to join the group, passing false.
     */
    @Override
    public void deleteConcern(int position, int value) {
        FindGroupData data = getDataByPosition(position);
        if (data != null) {
            joinGroup(data.getGroupID(),false);
        }
    }

    /**
     * Only the first row with a matching ID is updated. The refresh runs only when both the list
     * and the ID are non-empty.
     */
    @Override
    protected void setJoinStatus(String groupID, int type) {
        if (CommonUtils.ListNotNull(list) && CommonUtils.StringNotNull(groupID)) {
            for (FindGroupData data : list) {
                if (data != null && groupID.equals(data.getGroupID())) {
                    data.setJoinButtonShow(type);
                    break;
                }
            }
            if (multiItemTypeAdapter != null) {
                multiItemTypeAdapter.notifyDataSetChanged();
            }
        }
    }

    protected void gotoSearch(){
        if(mEditTextView!=null){
            search(mEditTextView.getText().toString().trim());
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is consumed; returning false leaves every other editor action to
        // the default handling. The soft keyboard is hidden before the request goes out.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            InputMethodManager imm = (InputMethodManager) mEditTextView.getContext().getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            gotoSearch();
            return true;
        }
        return false;
    }

    /**
     * Runs on the main thread, so the list and adapter are touched on the UI thread. Every row
     * with the joined group's ID is marked 1 and has its member count raised by one, for example
     * from 10 to 11.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJoinGroupRefEvent(JoinGroupRefEvent event) {
        if (event != null) {
            for (FindGroupData data : list) {
                if (event.groupId.equals(data.getGroupID())) {
                    data.setJoinButtonShow(1);
                    data.setMemberCount(data.getMemberCount()+1);
                }
            }
            if (multiItemTypeAdapter != null) {
                multiItemTypeAdapter.notifyDataSetChanged();
            }
        }
    }

    @OnClick(R.id.tv_cancel)
    public void onViewClicked() {
        // The cancel button closes the screen without keeping any search state.
        finish();
    }
}
