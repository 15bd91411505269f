/*
 * Shows one sport's match categories, fetched from the server, as an indexed list. It works in one
 * of two modes: a picker, where tapping an event opens a follow-up screen, or a filter screen,
 * where the user ticks events and confirms. afterViews reads the intent parameters, sets up the
 * adapter with its three item delegates and calls getDataList. The response goes through
 * SelectMatchIndexUtils.handlerList, and its callback swaps in the new list, updates the confirm
 * button and feeds the index bar. The matchChecked and matchUnchecked lists are only mutated in
 * place, never reassigned, by check-all, reverse and confirm. Scrolling and index-bar taps both
 * keep currentKey in step with the utility's key-to-position map.
 */
package live.renren.top.app.matchs.selectmatch;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.BaseApp;
import live.renren.top.app.adapter.SelectMatchCategoryGroupItem;
import live.renren.top.app.adapter.SelectMatchCategoryItem;
import live.renren.top.app.adapter.SelectMatchCategoryTitle;
import live.renren.top.app.base.RRActivity;
import live.renren.top.kit.base.IntentUtils;
import live.renren.top.kit.bean.SelectMatchCategoryData;
import live.renren.top.kit.bean.SelectMatchCategoryGroup;
import live.renren.top.kit.interfaces.SucceedCallBackListener;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.utils.SelectMatchIndexUtils;
import live.renren.top.kit.widgets.IndexBar;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.MySmartRefreshLayout;
import live.renren.top.kit.widgets.multiitemtype.MultiItemTypeAdapter;
import live.wildfire.chat.kit.widget.shadowLayout.ShadowLayout;

/**
 * Serves as the loading layout's retry listener (onClick), the event tap callback
 * (succeedCallBack) and the index bar listener.
 */
public class SelectMatchActivity extends RRActivity implements View.OnClickListener, SucceedCallBackListener<SelectMatchCategoryGroup.EventBean>, IndexBar.OnLetterUpdateListener {
    @BindView(R.id.loading)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.refreshLayout)
    MySmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.fl_indexbar_content)
    RelativeLayout flIndexBarContent;

    @BindView(R.id.index_bar)
    IndexBar indexBar;

    @BindView(R.id.ll_check_content)
    LinearLayout llCheckContent;
    @BindView(R.id.sl_check_confirm)
    ShadowLayout slCheckConfirm;
    @BindView(R.id.tv_confirm_text)
    TextView tvConfirmText;

    private SelectMatchCategoryItem selectMatchCategoryItem;
    public boolean isScreen;
    private String title = "选择赛事";
    /**
     * Count of selectable items, taken from the handlerList result; setAllCheck and takeBackData
     * compare it with matchChecked.size() to detect that everything is ticked.
     */
    private int realTotalItemSize;//真实item的总和
    private String sport_id = "";
    private LinearLayoutManager layoutManager;
    private String currentKey;
    private List<SelectMatchCategoryData> list = new ArrayList<>();
    private MultiItemTypeAdapter adapter;
    public static final int CHECK_REQUEST_CODE = 121134;
    /**
     * Ids parsed from the comma-separated "select_id" extra; matchUnchecked is built the same way
     * from "unselect_id".
     */
    private ArrayList<String> matchChecked;
    private ArrayList<String> matchUnchecked;
    /**
     * Singleton holding the index-bar names and the keyIndex map from key to list positions, which
     * both the scroll listener and setSelect read.
     */
    private SelectMatchIndexUtils listUtils = SelectMatchIndexUtils.getInstance();
    /**
     * Filled from the "has_match" extra and used only in succeedCallBack; the has_match() method
     * below derives its value from sport_id instead.
     */
    private boolean has_match;


    @Override
    public void afterViews() {

        // Boolean.parseBoolean gives false for null or any text other than "true", so a missing
        // extra means picker mode.
        isScreen = Boolean.parseBoolean(getStringParam("is_screen"));
        commTitle.init(isScreen ? UIUtils.getString(R.string.match_screen) : getStringParam("sport_name"));// 标题
        has_match = Boolean.parseBoolean(getStringParam("has_match"));
        sport_id = getStringParam("sport_id");
        // For example, "12,34" becomes ["12", "34"].
        matchChecked = getCheckIdArray(getStringParam("select_id"));
        matchUnchecked = getCheckIdArray(getStringParam("unselect_id"));

        adapter = new MultiItemTypeAdapter(this, list);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false); //去掉动画
        selectMatchCategoryItem = new SelectMatchCategoryItem(this, this);
        selectMatchCategoryItem.setScreen(isScreen);
        selectMatchCategoryItem.setMatchChecked(matchChecked);
        selectMatchCategoryItem.setMatchUnchecked(matchUnchecked);
        selectMatchCategoryItem.seAdapter(adapter);
        adapter.addItemViewDelegate(selectMatchCategoryItem);
        adapter.addItemViewDelegate(new SelectMatchCategoryTitle());
        adapter.addItemViewDelegate(new SelectMatchCategoryGroupItem()); //选择赛事

        if (swipeWrapper != null) {
            // 筛选模式下关闭左滑返回
            swipeWrapper.enableDirection(1, !isScreen);
        }
        setTheme(isScreen ? R.style.loginStyle : R.style.AppTheme);
        commTitle.setLeftBack(isScreen ? R.drawable.icon_select_match_close : R.drawable.ic_common_left_black);

        if (isScreen) {
            // The back button gets 10dp of padding on each side plus 4dp more at the top, so the
            // top is 14dp.
            int padding = UIUtils.dip2px(10);
            commTitle.getTvBack().setPadding(padding, padding + UIUtils.dip2px(4), padding, padding);
        }

        recyclerView.setAdapter(adapter);
        // Pull-to-refresh reloads without switching the loading layout to its loading state, so a
        // failure here only shows a toast.
        refreshLayout.setOnRefreshListener(refresh -> {
            getDataList();
        });
        refreshLayout.setEnableOverScrollDrag(true);
        mLoadingLayout.setRetryListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Skips scroll callbacks with no vertical movement.
                if (dy != 0) {
                    int firstVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition();
                    // Seeds currentKey with the first index name when it is still empty, so
                    // finKeyByPosition always gets a starting key.
                    if (!CommonUtils.StringNotNull(currentKey) && listUtils.getIndexBarNames().size() > 0) {
                        currentKey = listUtils.getIndexBarNames().get(0);
                    }
                    currentKey = listUtils.finKeyByPosition(firstVisibleItem, currentKey);
                    indexBar.matchingLetter(currentKey, false);
                }
            }
        });
        getDataList();
    }

    private void getDataList() {
        if (list != null) {
            // Drops the current entries before the new request is sent.
            list.clear();
        }
        // Double-brace initialisation builds a one-entry map holding sport_id.
        AppService.Instance().commonGetRequest(AppService.URL_GET_SELECT_EVENT_LIST, new HashMap<String, String>() {{
            put("sport_id", sport_id);
        }}, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object o) {
                // Parses the raw response into a SelectMatchCategoryGroup and hands it to
                // setDataList.
                setDataList(HandlerJsonUtils.handlerJson(o.toString(), SelectMatchCategoryGroup.class));
            }

            @Override
            public void onUiFailure(int code, String msg) {
                if (mLoadingLayout != null) {
                    // A loading state means the initial load or a retry, so an error page is
                    // shown; otherwise the call came from pull-to-refresh and only a toast
                    // appears. loadDone runs in both cases.
                    if (mLoadingLayout.isLoading()) {
                        mLoadingLayout.showError();
                    } else {
                        toast(msg);
                    }
                }
                loadDone();
            }
        });
    }

    private void setDataList(SelectMatchCategoryGroup selectMatchCategoryGroup) {

        // The callback is wrapped in runOnUiThread so the view updates run on the main thread,
        // whichever thread handlerList calls back on.
        listUtils.handlerList(list, isScreen, selectMatchCategoryGroup, has_match(), matchChecked, matchUnchecked, result -> runOnUiThread(() -> {
            if (result != null) {
                list = result.list;
                realTotalItemSize = result.realTotalItemSize;
                if (selectMatchCategoryItem != null) {
                    selectMatchCategoryItem.setRowType(selectMatchCategoryGroup.getRow_type());
                }

                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }

                // realItemSize is the count shown on the confirm button, separate from
                // realTotalItemSize.
                setCheckData(result.realItemSize);
                if (mLoadingLayout != null) {
                    // A non-empty list shows the index bar and content; an empty one hides the
                    // index bar and shows the empty state.
                    if (CommonUtils.ListNotNull(list)) {

                        flIndexBarContent.setVisibility(View.VISIBLE);
                        mLoadingLayout.showContent();
                        refreshLayout.setDataContent(true);
                    } else {
                        flIndexBarContent.setVisibility(View.GONE);
                        refreshLayout.setDataContent(false);
                        mLoadingLayout.showEmpty();
                    }
                    // The index bar gets its names and listener only when content is displayed.
                    if (mLoadingLayout.isContent()) {
                        indexBar.setIndexName(listUtils.getIndexBarNames());
                        indexBar.setListener(this);
                    }
                }
            }
            // Runs even when result is null, so the refresh indicator always stops.
            loadDone();
        }));
    }

    public void setCheckData(int realItemSize) {
        // The check bar is visible only in filter mode, and the method returns early otherwise.
        llCheckContent.setVisibility(isScreen ? View.VISIBLE : View.GONE);
        if (!isScreen) {
            return;
        }
        boolean checkedAny = realItemSize > 0;
        // With 3 items the label reads as the confirm string followed by "(3)"; with 0 it is the
        // bare string and the button stops accepting clicks.
        tvConfirmText.setText(BaseApp.getMyString(R.string.confirm) + (checkedAny ? ("(" + realItemSize + ")") : ""));
        slCheckConfirm.setClickable(checkedAny);
    }

    private boolean has_match() {
        // False only for sport_id "10001"; this value goes to handlerList.
        return !"10001".equals(sport_id);
    }

    private void loadDone() {
        if (refreshLayout != null) {
            // Pull-to-refresh is re-enabled only in picker mode; load-more is always turned off
            // because the whole list arrives in one response.
            if (!isScreen) {
                openRefresh(refreshLayout, mLoadingLayout);
            }
            refreshLayout.finishRefresh();
            refreshLayout.resetNoMoreData();
            refreshLayout.setEnableLoadMore(false);
        }
    }

    /**
     * Returns an empty list when ids fails CommonUtils.StringNotNull; String.split also drops
     * trailing empty parts, so "5,7," gives ["5", "7"].
     */
    ArrayList<String> getCheckIdArray(String ids) {
        ArrayList<String> checked = new ArrayList<>();
        if (CommonUtils.StringNotNull(ids)) {
            Collections.addAll(checked, ids.split(","));
        }
        return checked;
    }

    @OnClick({R.id.tv_check_all, R.id.tv_check_reverse, R.id.sl_check_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_check_all:
                setAllCheck();
                break;
            case R.id.tv_check_reverse:
                setReverseCheck();
                break;
            case R.id.sl_check_confirm:
                takeBackData();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Switching to the loading state first makes a failed retry show the error page rather
        // than a toast.
        if (mLoadingLayout != null) {
            mLoadingLayout.showLoading();
        }
        getDataList();
    }

    private void setAllCheck() {
        // When the checked count already equals the total there is nothing to move.
        if (realTotalItemSize == matchChecked.size()) {
            return;
        }
        // Moves every unchecked id into the checked list, then redraws so the rows reflect it.
        matchChecked.addAll(matchUnchecked);
        matchUnchecked.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        setCheckData(matchChecked.size());
    }

    private void setReverseCheck() {
        // Copies are needed because both lists are cleared before refilling; without them the swap
        // would lose every id. Example: checked [a] and unchecked [b, c] become checked [b, c] and
        // unchecked [a], and the button shows (2).
        ArrayList<String> oldChecked = new ArrayList<>(matchChecked);
        ArrayList<String> oldUnChecked = new ArrayList<>(matchUnchecked);
        matchChecked.clear();
        matchUnchecked.clear();
        matchChecked.addAll(oldUnChecked);
        matchUnchecked.addAll(oldChecked);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        setCheckData(matchChecked.size());
    }

    @Override
    public void finish() {
        super.finish();
        if (isScreen) {
            // Called after super.finish so filter mode leaves with the bottom slide-out animation.
            overridePendingTransition(0, R.anim.dialog_bottom_out_150);
        }
    }

    @Override
    public void onLetterUpdate(String key) {
        setSelect(key);
    }


    @Override
    public void onLetterCancel() {

    }

    private void setSelect(String key) {
        try {
            // The first two entries of the key's position list are compared; when they are equal
            // the section is treated as empty and the next index name is tried recursively.
            List<Integer> positionList = listUtils.keyIndex.get(key);
            if (CommonUtils.ListNotNull(positionList)) {
                Integer position = positionList.get(0);
                if (position.equals(positionList.get(1))) {
                    String nextName = indexBar.getNextName(key);
                    if (CommonUtils.StringNotNull(nextName)) {
                        setSelect(nextName);
                        return;
                    }
                }
                currentKey = key;

                if (layoutManager != null) {
                    // Scrolls to one item above the section start, clamped at 0: position 5 goes
                    // to 4, and 0 stays 0.
                    position = (position - 1) < 0 ? 0 : (position - 1);
                    layoutManager.scrollToPositionWithOffset(position, 0);
                    indexBar.matchingLetter(currentKey, true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getViewId() {
        return R.layout.activity_select_match;
    }

    @Override
    public void succeedCallBack(@Nullable SelectMatchCategoryGroup.EventBean data) {
        // Uses the has_match field from the intent, not the has_match() method.
        if (has_match) {
            // A null event sends empty ids to the next screen.
            startClass(R.string.SelectMatchListActivity, IntentUtils.getHashObj("sport_id", sport_id,
                    "match_id", data == null ? "" : data.getEvent_id(),
                    "event_name", data == null ? "" : data.getAlias_name()));
        } else {
            startClass(R.string.LiveProgrammeSetting, IntentUtils.getHashObj("sport_id", sport_id, "type", "0", "event_id", data == null ? "" : data.getEvent_id()));
        }
    }

    private void takeBackData() {
        Intent intent = new Intent();
        // When every item is ticked, both lists are emptied, so the caller receives empty
        // select_id and unselect_id. For example, with a total of 10 and 10 checked, both extras
        // are built from empty lists.
        if (realTotalItemSize == matchChecked.size()) {
            matchChecked.clear();
            matchUnchecked.clear();
        }
        intent.putExtra("select_id", CommonUtils.listToString(matchChecked));
        intent.putExtra("unselect_id", CommonUtils.listToString(matchUnchecked));
        intent.putExtra("sport_id", sport_id);
        intent.putExtra("need_refresh", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPageStart and onPageEnd always use the fixed title field, whatever title the screen
        // displays.
        onPageStart(title);
    }

    @Override
    public void onPause() {
        super.onPause();
        onPageEnd(title);
    }
}
