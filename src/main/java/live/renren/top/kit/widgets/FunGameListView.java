/*
 * A panel that lists the games of the current room. When the room has no games, it shows other
 * rooms' games instead. Each time the panel is shown, refresh(true) sends the room id from setData
 * to AppService and parses the reply into FunGameListData. A non-empty quchai_list is shown as a
 * linear list whose adapter runs countdowns. Otherwise a non-empty room_quchai list is shown as a
 * three-column grid with a full-width header, and an empty state is shown if both lists are empty.
 * The type field remembers which layout is installed so the manager and adapter are swapped only
 * when the kind of content changes. Hiding the panel stops the countdowns, clears both lists and
 * shows the loading state again.
 */
package live.renren.top.kit.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.kit.bean.LiveRoomDetailData;
import live.renren.top.kit.interfaces.OnItemClickListener;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.wildfire.chat.kit.adapter.FunGameListAdapter;
import live.wildfire.chat.kit.adapter.FunGameOtherAnchorListAdapter;
import live.wildfire.chat.kit.bean.FunGameListData;

public class FunGameListView extends LivePlayWindowChildParentView implements View.OnClickListener {

    @BindView(R.id.recyclerView_fun_game_list)
    MyRecyclerView recyclerView;
    @BindView(R.id.loadingLayout_fun_game_list)
    LoadingLayout loadingLayout;
    @BindView(R.id.refreshLayout_fun_game_list)
    MySmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_game_history)
    LinearLayout llGameHistory;
    @BindView(R.id.ll_fun_game_list_content)
    LinearLayout llFunGameListContent;

    /**
     * Both managers are created once in afterViews, and refresh assigns one or the other to the
     * list.
     */
    private LinearLayoutManager linearLayoutManager;
    private MyGridLayoutManager gridLayoutManager;

    private LiveRoomDetailData data;
    private FunGameListData funGameListData;
    private FunGameListAdapter funGameListAdapter;
    private FunGameOtherAnchorListAdapter funGameOtherAnchorListAdapter;
    /**
     * Both lists are owned by this view and handed to the adapters. They are cleared and filled in
     * place, so the adapters see each change after a notify or changeDataUi call.
     */
    private List<FunGameListData.QuchaiListBean> quchai_list;
    private List<FunGameListData.RoomQuchaiBean> room_quchai;
    /**
     * The page sent with the next request. It resets to 0 on a refresh and goes up by one after
     * each reply that parses.
     */
    private int pageIndex = 0;
    /**
     * The value is -1 before any reply, 0 while the game list is installed, 1 while the grid of
     * other rooms is installed, and 2 after a reply with neither list. Starting at -1 makes the
     * first result install its manager and adapter.
     */
    private int type = -1;

    public FunGameListView(Context context) {
        super(context);
    }

    public FunGameListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FunGameListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getViewId() {
        return R.layout.view_fun_game_list;
    }

    @Override
    public void afterViews(View view) {
        loadingLayout.setEmptyText(UIUtils.getString(R.string.no_fun_game_in_the_room));
        quchai_list = new ArrayList<>();
        room_quchai = new ArrayList<>();
        funGameListAdapter = new FunGameListAdapter(getContext(), quchai_list);
        // A tap on a grid item first closes this panel, then opens the tapped room. The bounds
        // check skips positions that no longer exist once the list has been cleared.
        funGameOtherAnchorListAdapter = new FunGameOtherAnchorListAdapter(getContext(), room_quchai, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (livePlayWindowView != null) {
                    livePlayWindowView.showFunGameList(null, false);
                }
                if (CommonUtils.ListNotNull(room_quchai) && position < room_quchai.size()) {
                    FunGameListData.RoomQuchaiBean bean = room_quchai.get(position);
                    if (bean != null && activity != null) {
                        activity.gotoLiveRoom(bean.getChatroom_id());
                    }
                }
            }
        });
        gridLayoutManager = new MyGridLayoutManager(getContext(), 3);
        // The first item is a header spanning the whole row
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With 3 spans, the header at position 0 fills a whole row and every other item
                // takes one cell. For example, 7 entries give a header row followed by two rows of
                // three.
                return position == 0 ? 3 : 1;
            }
        });
        linearLayoutManager = new LinearLayoutManager(getContext());
        // This class's onClick handles the loading layout's retry button.
        loadingLayout.setRetryListener(this);
        // Load-more starts disabled here. Its listener only runs if load-more is enabled later.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refresh(false);
            }
        });
    }

    private void showEmpty() {
        if (refreshLayout != null) {
            refreshLayout.setEnableLoadMore(false);
        }
        if (loadingLayout != null) {
            loadingLayout.showEmpty();
        }
    }

    @Override
    public View getRootContent() {
        return llFunGameListContent;
    }

    @Override
    protected boolean otherCheck() {
        // Without a room id the panel will not show, so refresh never runs with an empty room.
        if (TextUtils.isEmpty(activity.chatRoomId)) {
            return false;
        }
        return super.otherCheck();
    }

    @Override
    protected void showDone() {
        super.showDone();
        // Every time the panel is shown, it reloads from page 0.
        refresh(true);
    }

    @Override
    protected void hideDone() {
        super.hideDone();
        if (funGameListAdapter != null) {
            // Stops the countdowns started by startTimeDown before the list is emptied.
            funGameListAdapter.clearTimes();
        }
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
        if (quchai_list != null) {
            // Each list is cleared before its adapter is notified, so neither adapter draws stale
            // rows while the panel is hidden.
            quchai_list.clear();
        }
        if (funGameListAdapter != null) {
            funGameListAdapter.notifyDataSetChanged();
        }
        if (room_quchai != null) {
            room_quchai.clear();
        }
        if (funGameOtherAnchorListAdapter != null) {
            funGameOtherAnchorListAdapter.notifyDataSetChanged();
        }
        if (loadingLayout != null) {
            loadingLayout.showLoading();
        }
    }

    @OnClick({R.id.ll_game_history, R.id.ll_game_rule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_game_history:
                // Opening the history needs a logged-in user; the tapped view is passed to
                // checkLogin. The rules open without that check.
                if (checkLogin(llGameHistory) && livePlayWindowView != null) {
                    livePlayWindowView.showFunGameHistoryList(true);
                }
                break;
            case R.id.ll_game_rule:
                if (livePlayWindowView != null) {
                    livePlayWindowView.showFunGameRule(true);
                }
                break;
            default:
                break;
        }
    }

    public void notifyData(LinkedHashMap<String, FunGameListData.QuchaiListBean> dataMap) {
        // Updates go to the adapter only while the game list holds entries.
        if (CommonUtils.MapNotNull(dataMap) && CommonUtils.ListNotNull(quchai_list)) {
            if (funGameListAdapter != null) {
                funGameListAdapter.notifyData(dataMap);
            }
        }
    }

    /**
     * This must be called before refresh, which does nothing while data is null.
     */
    public void setData(LiveRoomDetailData data) {
        this.data = data;
    }

    /**
     * A retry scrolls back to the top, shows the loading state and reloads from the first page.
     */
    @Override
    public void onClick(View v) {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
        if (loadingLayout != null) {
            loadingLayout.showLoading();
        }
        refresh(true);
    }


    public void refresh(final boolean isRefresh) {
        if (data == null) {
            return;
        }
        if (isRefresh) {
            pageIndex = 0;
        }
        Map<String, String> params = new HashMap<>();
        params.put("room_id", data.getRoom_id());
        // Asking for 1000 items per page is meant to fetch the whole list in one request.
        params.put("page_size", "1000");
        params.put("page", String.valueOf(pageIndex));
        AppService.Instance().commonGetRequest(AppService.GET_FUN_GAME_LIST, params, new AppService.CommonCallback() {
            @Override
            public void onUiFailure(int i, String s) {
                // If earlier results are still on screen, a toast reports the failure and keeps
                // them. Otherwise the error state with its retry button replaces the content.
                loadDone(isRefresh);
                if (funGameListData != null && (CommonUtils.ListNotNull(quchai_list) || CommonUtils.ListNotNull(room_quchai))) {
                    toast(s);
                } else {
                    if (loadingLayout != null) {
                        loadingLayout.showError();
                    }
                }
            }

            @Override
            public void onUiSuccess(Object o) {
                if (o == null) {
                    showEmpty();
                } else {
                    funGameListData = HandlerJsonUtils.handlerJson(o.toString(), FunGameListData.class);
                    if (funGameListData != null) {
                        // A refresh replaces both lists. A load-more appends to them.
                        if (isRefresh) {
                            quchai_list.clear();
                            room_quchai.clear();
                        }
                        List<FunGameListData.QuchaiListBean> temp_quchai_list = funGameListData.getQuchai_list();
                        List<FunGameListData.RoomQuchaiBean> temp_room_quchai = funGameListData.getRoom_quchai();
                        // The room's own games take priority: when a reply carries both lists,
                        // room_quchai is ignored.
                        if (CommonUtils.ListNotNull(temp_quchai_list)) {
                            quchai_list.addAll(temp_quchai_list);
                            // The manager and adapter are only swapped when the previous state was
                            // not the game list. Otherwise changeDataUi hands the refilled list to
                            // the existing adapter.
                            if (type != 0) {
                                UIUtils.setMargins(getActivity(), recyclerView, 0, 0, 0, 0);
                                recyclerView.setLayoutManager(linearLayoutManager);
                                recyclerView.setAdapter(funGameListAdapter);
                            } else {
                                funGameListAdapter.changeDataUi(quchai_list);
                            }
                            // Starts the adapter's countdowns for this room.
                            funGameListAdapter.startTimeDown(data.getRoom_id());
                            refreshLayout.setDataContent(false);
                            type = 0;
                        } else if (CommonUtils.ListNotNull(temp_room_quchai)) {
                            if (isRefresh) {
                                // Placeholder item used as the grid header
                                room_quchai.add(new FunGameListData.RoomQuchaiBean());
                            }
                            room_quchai.addAll(temp_room_quchai);
                            if (type != 1) {
                                // The grid gets 3.5 margin units on each side, while the list
                                // above uses none.
                                UIUtils.setMargins(getActivity(), recyclerView, 3.5f, 0, 3.5f, 0);
                                recyclerView.setLayoutManager(gridLayoutManager);
                                recyclerView.setAdapter(funGameOtherAnchorListAdapter);
                            } else {
                                funGameOtherAnchorListAdapter.changeDataUi(room_quchai);
                            }
                            refreshLayout.setDataContent(false);
                            type = 1;
                        } else {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                            // Setting type to 2 means the next reply with content reinstalls its
                            // layout manager and adapter.
                            type = 2;
                        }
                        // The check uses the accumulated lists, so a later page that comes back
                        // empty keeps the earlier content visible.
                        if (!CommonUtils.ListNotNull(quchai_list) && !CommonUtils.ListNotNull(room_quchai)) {
                            showEmpty();
                        } else {
                            if (loadingLayout != null) {
                                loadingLayout.showContent();
                            }
                        }
                        // The page advances only when the reply parsed into FunGameListData.
                        pageIndex++;
                    } else {
                        showEmpty();
                    }
                }
                // Runs after every branch of the success path, so the refresh or load-more
                // indicator always stops.
                loadDone(isRefresh);
            }
        });
    }

    /**
     * Stops whichever indicator matches the request. After a refresh it also clears the
     * no-more-data flag, including one just set by finishLoadMoreWithNoMoreData in the same reply.
     */
    private void loadDone(boolean isRefresh) {
        if (refreshLayout != null) {
            refreshLayout.setEnablePureScrollMode(false);
            if (isRefresh) {
                refreshLayout.finishRefresh();
                refreshLayout.resetNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
        }
    }
}
