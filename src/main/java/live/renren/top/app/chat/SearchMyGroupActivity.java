/*
 * Filters the signed-in user's own groups by name as the user types. Every text change or search
 * action calls gotoSearch, and search raises searchSeq before each request so that only the newest
 * response is applied. An empty keyword clears the list with no request. Otherwise the fetched
 * groups are matched case-insensitively by hasKeyword, and setData rebuilds the shared list as a
 * header followed by group rows. Tapping a row opens the chat or the group detail page, depending
 * on its join flag.
 */
package live.renren.top.app.chat;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import io.openim.android.sdk.models.GroupInfo;
import io.openim.android.sdk.models.GroupInfoBean;

import java.util.ArrayList;
import java.util.List;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.adapter.FindGroupCategoryAdapter;
import live.renren.top.app.adapter.FindGroupListAdapter;
import live.renren.top.kit.base.IntentUtils;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.utils.KeyBoardUtils;
import live.renren.top.kit.widgets.CleanEditTextView;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.multiitemtype.MultiItemTypeAdapter;
import live.wildfire.chat.kit.bean.FindGroupData;
import live.wildfire.chat.kit.interfaces.IMineConcernInterface;

public class SearchMyGroupActivity extends FindGroupBaseActivity implements TextView.OnEditorActionListener, IMineConcernInterface, TextWatcher {

    @BindView(R.id.cetv_editTextView)
    CleanEditTextView mEditTextView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    private MultiItemTypeAdapter multiItemTypeAdapter;
    private List<FindGroupData> list = new ArrayList<>();
    /**
     * A request counter. For example, typing "a" starts request 1 and "ab" starts request 2; if
     * request 1's reply arrives last, it is dropped because 1 no longer equals searchSeq.
     */
    private int searchSeq;
    @Override
    public int getViewId() {
        return R.layout.activity_search_my_group;
    }

    private FindGroupData getDataByPosition(int position) {
        if (CommonUtils.ListNotNull(list)) {
            return list.get(position);
        }
        return null;
    }

    // Case-insensitive match of the group name against the keyword
    private boolean hasKeyword(GroupInfo item, String keyword) {
        if (item == null) {
            return false;
        }
        // A group whose name or keyword fails the StringNotNull check never matches. Both sides
        // are lower-cased, so "Chat" matches the keyword "cha".
        if (CommonUtils.StringNotNull(item.getGroupName(), keyword)) {
            return item.getGroupName().toLowerCase().contains(keyword.toLowerCase());
        }
        return false;
    }

    private void search(final String keyword) {
        // The counter goes up before the empty check, so clearing the box also cancels any request
        // still in flight.
        final int seq = ++searchSeq;
        if(TextUtils.isEmpty(keyword)){
            setData(new ArrayList<>(), keyword);
            return;
        }
        showDialog();
        AppService.Instance().getMyGroups(new AppService.CommonCallback(){

            @Override
            public void onUiFailure(int errcode, String msg) {
                // The dialog is closed before the staleness check, so a reply that is discarded
                // still takes down the dialog it opened.
                closeDialog();
                if (seq != searchSeq) {
                    return;
                }
                loadingLayout.showError();
            }

            @Override
            public void onUiSuccess(Object result) {
                closeDialog();
                if (seq != searchSeq) {
                    return;
                }
                GroupInfoBean response = HandlerJsonUtils.handlerJson(result.toString(), GroupInfoBean.class);
                // The keyword is sent to the server and is also applied locally by setItemTypes.
                setData(response.groups, keyword);
            }
        }, keyword);

    }

    private void setData(List<GroupInfo> response, String keyword) {
        // The list is always cleared first, so a search with no matches leaves no old rows behind.
        list.clear();
        setItemTypes(response, keyword);
        if (CommonUtils.ListNotNull(list)) {
            recyclerView.setVisibility(View.VISIBLE);
            loadingLayout.showContent();
        } else {
            // An empty keyword returns to the plain content state with no message. A non-empty
            // keyword with no matches shows the not-found empty state.
            if (CommonUtils.StringNotNull(keyword)) {
                setNoData(keyword);
                loadingLayout.showEmpty();
            }else{
                loadingLayout.showContent();
            }
        }
        if (multiItemTypeAdapter != null) {
            multiItemTypeAdapter.notifyDataSetChanged();
        }
    }

    private void setItemTypes(List<GroupInfo> response, String keyword) {
        List<GroupInfo> result = new ArrayList<>();
        for (int i = 0; i < response.size(); i++) {
            GroupInfo item = response.get(i);
            if (hasKeyword(item, keyword)) {
                result.add(item);
            }
        }
        // The header row, item type 1, is added only when at least one group matches.
        if (result.size() > 0) {
            FindGroupData headData = new FindGroupData();
            headData.setItemTypes(1);
            list.add(headData);
        }
        for (int i = 0; i < result.size(); i++) {
            GroupInfo item = result.get(i);
            FindGroupData data = new FindGroupData();
            // The last row gets the bottom card shape and the rest get the middle shape. For
            // example, with 3 matches, rows 0 and 1 are middle and row 2 is bottom.
            data.setItemBgResource(i == result.size() -1 ? R.drawable.shape_comm_card_bottom : R.drawable.shape_comm_card_midd);
            data.setKeyword(keyword);
            data.setGroupID(item.getGroupID());
            data.setGroupName(item.getGroupName());
            data.setFaceURL(item.getFaceURL());
            data.setMemberCount(item.getMemberCount());
            // Every group listed here carries join flag 2, so checkUser opens the conversation for
            // it and not the detail page.
            data.setJoinButtonShow(2);
            data.setItemTypes(0);
            list.add(data);
        }
    }

    private void setNoData(String keyword) {
        loadingLayout.setEmptyImage(R.drawable.ic_common_search_data);
        loadingLayout.setEmptyText(UIUtils.getString(R.string.cant_find_this_group_please_check_group_name));
        loadingLayout.showEmpty();
    }

    @OnClick(R.id.tv_cancel)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Each edit starts a new search, and the sequence check discards replies to earlier edits.
        gotoSearch();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterViews() {
        super.afterViews();
        mEditTextView.setHint(UIUtils.getString(R.string.search));
        mEditTextView.setOnEditorActionListener(this);
        mEditTextView.addTextChangedListener(this);
        multiItemTypeAdapter = new MultiItemTypeAdapter(getContext(), list);
        //线性布局
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Two delegates render rows from the one list, the category delegate and the group-row
        // delegate. Both call back into this activity.
        multiItemTypeAdapter.addItemViewDelegate(new FindGroupCategoryAdapter(this));
        multiItemTypeAdapter.addItemViewDelegate(new FindGroupListAdapter(this));
        recyclerView.setAdapter(multiItemTypeAdapter);
        KeyBoardUtils.setEditTextState(mEditTextView);
        loadingLayout.setRetryListener(v -> {
            loadingLayout.showLoading();
            gotoSearch();
        });
        loadingLayout.showContent();
    }

    @Override
    public void checkUser(int position, String value, int type) {
        FindGroupData data = getDataByPosition(position);
        if (data != null) {
            int joinButtonShow = data.getJoinButtonShow();
            String groupID = data.getGroupID();
            // A join flag of 0 opens the detail page with type "0". Any other value goes straight
            // to the group chat.
            if(joinButtonShow == 0){
                startClass(R.string.FindGroupDetailActivity, IntentUtils.getHashObj(new String[]{"group_id", groupID,"type", String.valueOf(joinButtonShow)}));
            }else{
                gotoConversation(groupID,false);
            }
        }
    }

    @Override
    public void deleteConcern(int position, int value) {

    }


    protected void gotoSearch(){
        if(mEditTextView!=null){
            search(mEditTextView.getText().toString().trim());
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            InputMethodManager imm = (InputMethodManager) mEditTextView.getContext().getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            // The loading state is shown only for the keyboard search action, not for searches
            // triggered while typing.
            loadingLayout.showLoading();
            gotoSearch();
            return true;
        }
        return false;
    }
}
