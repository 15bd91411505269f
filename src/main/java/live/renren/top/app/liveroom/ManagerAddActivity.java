/*
 * Lets the user search accounts by nickname, pick exactly one row from a paged result list and
 * confirm it as a new manager through a POST request. afterViews wires the title bar, list, search
 * box and item clicks. Submitting a search resets page to 0 and calls manageSearch, and load-more
 * calls it again with the page index it left behind. manageSearch fills dataList, which the
 * adapter shares, and every path that replaces or empties that list also sets lastCheckPosition to
 * -1 and hides the confirm action. The confirm action calls addManager, which reads the selected
 * row through lastCheckPosition, so that index must stay valid for dataList.
 */
package live.renren.top.app.liveroom;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.base.RRActivity;
import live.renren.top.app.commonData.CommData;
import live.renren.top.app.commonData.CommRecyclerViewAdapter;
import live.renren.top.kit.bean.ManagerAddData;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.utils.KeyBoardUtils;
import live.renren.top.kit.widgets.CleanEditTextView;
import live.renren.top.kit.widgets.CommTitle;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.MySmartRefreshLayout;

public class ManagerAddActivity extends RRActivity {

    String TAG = getClass().getSimpleName();

    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    MySmartRefreshLayout refreshLayout;
    @BindView(R.id.search_et)
    CleanEditTextView search_et;


    private List<CommData> dataList;
    ManagerListAdapter adapter;

    @Override
    public int getViewId() {
        return R.layout.activity_manager_add;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page tracking is paired: onResume starts and onPause ends the same label, so the two
        // strings must stay identical.
        onPageEnd("禁言设置");

    }

    @Override
    public void onResume() {
        super.onResume();
        onPageStart("禁言设置");
    }

    @Override
    public void afterViews() {
        // The confirm action in the title bar does nothing until a row is selected, and addManager
        // repeats the same check.
        commTitle.init(UIUtils.getString(R.string.add_new_manager), true, null, UIUtils.getString(R.string.confirm), 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lastCheckPosition < 0) {
                    return;
                }
                addManager();
            }
        });
        commTitle.setOnBackListener(new CommTitle.OnBackListener() {
            @Override
            public void back() {
                finish();
            }
        });
        // The action text starts gray, an item click turns it black_333, and a new first page of
        // results sets it back to gray.
        commTitle.getTvFunction().setTextColor(getContext().getResources().getColor(R.color.gray33));

        // The adapter gets this same list instance, so every later clear or addAll on it must be
        // followed by a notify call.
        dataList = new ArrayList<>();
        adapter = new ManagerListAdapter(this);
        adapter.setData(dataList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        loadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry restarts from the first page with the last submitted keywords.
                page = 0;
                manageSearch();
            }
        });
        loadingLayout.showContent();

        // Only load-more is enabled; a new first page comes from submitting the search box, not
        // from pulling down.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(refreshLayout -> manageSearch());

        adapter.setOnItemClickListener(R.id.item_RL, new CommRecyclerViewAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position, CommData data) {
                ManagerAddData managerAddData = (ManagerAddData) data;
                // This is a toggle with single selection. With row 2 selected, tapping row 5
                // unchecks row 2, checks row 5 and sets lastCheckPosition to 5; tapping row 5
                // again unchecks it, sets -1 and hides confirm. The type 14 test guards the cast
                // of the previous row.
                if (lastCheckPosition != position) {
                    //同一时间只允许选择一个管理员
                    if (lastCheckPosition != -1 && dataList.get(lastCheckPosition).getCommDataType() == 14) {
                        ((ManagerAddData) dataList.get(lastCheckPosition)).setChecked(false);
                        adapter.notifyItemChanged(lastCheckPosition);
                    }
                    managerAddData.setChecked(true);
                    adapter.notifyItemChanged(position);
                    lastCheckPosition = position;
                    commTitle.getTvFunction().setTextColor(getContext().getResources().getColor(R.color.black_333));
                    commTitle.getTvFunction().setVisibility(View.VISIBLE);
                } else {
                    managerAddData.setChecked(false);
                    adapter.notifyItemChanged(position);
                    lastCheckPosition = -1;
                    commTitle.getTvFunction().setVisibility(View.GONE);
                }
            }
        });

        search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Rapid repeats are dropped, and returning false leaves the key event
                    // unconsumed.
                    if (CommonUtils.isFastClick()) {
                        return false;
                    }
                    // keywords changes only here, so retry and load-more reuse the last accepted
                    // text.
                    if (CommonUtils.StringNotNull(search_et.getText().toString())) {
                        KeyBoardUtils.hideInput(getContext(), search_et);
                        keywords = search_et.getText().toString();
                        page = 0;
                        manageSearch();
                    } else {
                        toast(UIUtils.getString(R.string.please_input_search_content));
                    }
                    return true;
                }
                return false;
            }
        });

        //监听EditText内容变化，比如清除内容后需要清空所有列表数据
        search_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the box clears the results and the selection, but keywords and page
                // keep their values until the next submitted search resets page.
                if (TextUtils.isEmpty(s.toString())) {
                    dataList.clear();
                    adapter.notifyDataSetChanged();
                    loadingLayout.showContent();
                    refreshLayout.setDataContent(false);
                    lastCheckPosition = -1;
                    commTitle.getTvFunction().setVisibility(View.GONE);
                }
            }
        });
        // Focus goes to the search box on open, and confirm stays hidden until a row is picked.
        search_et.setFocusable(true);
        search_et.setFocusableInTouchMode(true);
        search_et.requestFocus();
        lastCheckPosition = -1;
        commTitle.getTvFunction().setVisibility(View.GONE);
    }

    /**
     * Last submitted search text, sent as user_nickname.
     */
    String keywords;
    /**
     * Index of the next page to request; 0 means the next response replaces the list instead of
     * appending to it.
     */
    int page = 0;
    /**
     * Bumped once per first-page request, so replies to superseded searches can be recognised and
     * dropped.
     */
    int searchSeq = 0;

    private void manageSearch() {
        // The full loading view appears only for a first-page request made while the refresh
        // layout is neither refreshing nor loading.
        if (page == 0 && (refreshLayout.getState() != RefreshState.Refreshing && refreshLayout.getState() != RefreshState.Loading)) {
            loadingLayout.showLoading();
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        if (page == 0) {
            searchSeq++;
        }
        // Example: searching "a" captures seq 1, then searching "ab" before that reply arrives
        // captures seq 2; the first reply then sees 1 != 2 and is ignored, and so are load-more
        // replies from the old search.
        final int seq = searchSeq;
        Map<String, String> params = new HashMap<>();
        params.put("user_nickname", keywords + "");
        params.put("page", page + "");
        // Each request asks for 18 rows.
        params.put("page_size", "" + 18);

        AppService.Instance().commonGetRequest(AppService.URL_manageSearch, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object object) {
                if (seq != searchSeq) {
                    return;
                }
                // This local list shadows the field, which is why the field is reached through
                // ManagerAddActivity.this below.
                ArrayList<ManagerAddData> dataList = (ArrayList<ManagerAddData>) HandlerJsonUtils.handlerJson(object.toString(), ManagerAddData.class);
                // A first page replaces the list, so the old selection index no longer applies and
                // is cleared.
                if (page == 0) {
                    //刷新
                    commTitle.getTvFunction().setTextColor(getContext().getResources().getColor(R.color.gray33));
                    lastCheckPosition = -1;
                    commTitle.getTvFunction().setVisibility(View.GONE);
                    refreshLayout.finishRefresh();
                    ManagerAddActivity.this.dataList.clear();
                    if (dataList.size() < 1) {
                        refreshLayout.setDataContent(false);
                        loadingLayout.showEmpty();
                    } else {
                        refreshLayout.setDataContent(true);
                        loadingLayout.showContent();
                    }
                    openRefresh(refreshLayout, loadingLayout);
                } else {
                    // An empty later page ends load-more in the no-more-data state.
                    if (dataList.size() < 1) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                }
                ManagerAddActivity.this.dataList.addAll(dataList);
                adapter.notifyDataSetChanged();
                // page advances only on a non-empty reply, so an empty reply leaves the same index
                // for the next request.
                if (dataList.size() > 0) {
                    page++;
                }
            }

            @Override
            public void onUiFailure(int i, String msg) {
                if (seq != searchSeq) {
                    return;
                }
                // Both indicators are stopped, whichever kind of request failed.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // A failed first page shows the error view with its retry, while a failed later
                // page keeps the loaded rows and only shows the message.
                if (page == 0) {
                    lastCheckPosition = -1;
                    commTitle.getTvFunction().setVisibility(View.GONE);
                    loadingLayout.showError();
                    refreshLayout.setEnablePureScrollMode(true);
                } else {
                    toast(msg);
                }
            }
        });
    }

    /**
     * -1 means nothing is selected; any other value is an index into dataList whose entry is a
     * ManagerAddData.
     */
    int lastCheckPosition = -1;//上一次选中的位置，用来判断是否需要取消上次选择的位置

    /**
     * Sends the selected row's user id with type 1; a failure only shows the message, and the
     * screen closes only when the server result is Boolean true.
     */
    private void addManager() {
        Map<String, Object> params = new HashMap<>();
        if (lastCheckPosition < 0) {
            return;
        }
        params.put("user_id", ((ManagerAddData) dataList.get(lastCheckPosition)).getUserid());
        params.put("type", 1);
        AppService.Instance().commonPostRequest(AppService.URL_manageAdd, params, new AppService.CommonCallback() {

            @Override
            public void onUiFailure(int i, String msg) {
                toast(msg);
            }

            @Override
            public void onUiSuccess(Object dataList) {
                // Any other result keeps the screen open, so the user can pick again.
                if ((Boolean) dataList) {
                    finish();
                }
            }
        });
    }
}
