/*
 * getFragment stores the event id, round type and table type in the arguments. afterViews reads
 * them and picks one of three adapters by type, each built over dataList. loadData and refresh
 * both call getData, which takes the season from the hosting EventDetailActivity and requests the
 * sheet. showRows then parses the reply into the bean class matching the adapter and puts a null
 * header slot before the rows. Because slot 0 is that header, dataList.size() > 1 is the test for
 * "rows are shown".
 */
package live.renren.top.app.data.event_data_F;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.adapter.FootballDataTabsAdapter;
import live.renren.top.app.adapter.FootballDataTeamCornerAdapter;
import live.renren.top.app.adapter.FootballDataTeamLetTheBallAdapter;
import live.renren.top.app.adapter.FootballDataTeamOddDoubleAdapter;
import live.renren.top.app.base.PageBaseFragment;
import live.renren.top.app.data.EventDetailActivity;
import live.renren.top.app.present.EventDetailDataBottomPresenter;
import live.renren.top.app.utils.FootballDataTabsAdapterFactory;
import live.renren.top.kit.bean.FootballDataTeamCornerBean;
import live.renren.top.kit.bean.FootballDataTeamLetTheBallBean;
import live.renren.top.kit.bean.FootballDataTeamOddDoubleBean;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.widgets.LoadingLayout;

/**
 * One table tab of a football competition's data page, by its type (FootballDataTabsAdapterFactory
 * lists them): the rows per round (round type "1") or per team ("2") of the event's chosen
 * season, with the table's header row first. Corners and cards (6, 13) and odd/even (10) have
 * their own tables; the other tables (win/lose, handicap, over/under, goal trend) count matches,
 * hits and misses with their rates.
 */
public class FootballDataTabsFragment extends PageBaseFragment implements FootballDataTabsFragmentInterface {

    /**
     * Null until afterViews; the callbacks test it to know whether the views exist.
     */
    private LoadingLayout mLoadingLayout;
    private RecyclerView recyclerView;

    private String eventId;
    private String roundType;
    private String type;

    @SuppressWarnings("rawtypes")
    private FootballDataTabsAdapter adapter;
    @SuppressWarnings("rawtypes")
    private final List dataList = new ArrayList();

    /**
     * @param matchId   the event's id
     * @param roundType "1" the round side, "2" the team side
     * @param type      the table's type
     */
    public static FootballDataTabsFragment getFragment(String matchId, String roundType, String type) {
        FootballDataTabsFragment fragment = new FootballDataTabsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("match_id", matchId);
        bundle.putString("round_type", roundType);
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getViewId() {
        return R.layout.fragment_football_data_tabs;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void afterViews() {
        mLoadingLayout = view.findViewById(R.id.loading);
        recyclerView = view.findViewById(R.id.recyclerView);
        Bundle bundle = getArguments();
        if (bundle != null) {
            eventId = bundle.getString("match_id");
            roundType = bundle.getString("round_type");
            type = bundle.getString("type");
        }
        // This choice must match the bean class picked in showRows; both use isCornerTable and
        // isOddEvenTable.
        if (isCornerTable()) {
            adapter = new FootballDataTeamCornerAdapter(requireContext(), dataList);
        } else if (isOddEvenTable()) {
            adapter = new FootballDataTeamOddDoubleAdapter(requireContext(), dataList);
        } else {
            adapter = new FootballDataTeamLetTheBallAdapter(requireContext(), dataList);
        }
        // Any round type other than "1" gets the team heading.
        adapter.sideTitle = getString("1".equals(roundType) ? R.string.round : R.string.team);
        adapter.setBottomPresenter(new EventDetailDataBottomPresenter(view.findViewById(R.id.ctBottom)));
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(adapter);
        // Retry does a full load, showing the loading state.
        mLoadingLayout.setRetryListener(v -> getData(false));
        // If the view is rebuilt while rows from an earlier load are still held, the content is
        // shown at once. The test is size > 1 because slot 0 is only the header.
        if (dataList.size() > 1) {
            mLoadingLayout.showContent();
        }
    }

    private boolean isCornerTable() {
        // Type "6" or "13" selects the corner and card table.
        return "6".equals(type) || "13".equals(type);
    }

    private boolean isOddEvenTable() {
        return "10".equals(type);
    }

    @Override
    protected void loadData() {
        // The first load shows the loading state.
        getData(false);
    }

    @Override
    public void refresh(boolean isRefresh) {
        // isRefresh is ignored; a refresh always keeps the current table on screen while loading.
        getData(true);
    }

    /**
     * Loads the table for the season chosen on the event's page; a refresh keeps the table shown
     * meanwhile.
     */
    public void getData(boolean isRefresh) {
        FragmentActivity activity = getActivity();
        // The season is "" when the host is not an EventDetailActivity.
        String season = activity instanceof EventDetailActivity ? ((EventDetailActivity) activity).getYear() : "";
        // getData is public and can run before afterViews, so the loading layout may still be null
        // here.
        if (!isRefresh && mLoadingLayout != null) {
            mLoadingLayout.showLoading();
        }
        AppService.Instance().getFootballEventSheets(eventId, type, roundType, season, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object o) {
                if (mLoadingLayout == null) {
                    return;
                }
                // A null reply is passed on as null text.
                showRows(o == null ? null : o.toString());
            }

            @Override
            public void onUiFailure(int code, String msg) {
                if (mLoadingLayout == null) {
                    return;
                }
                // If rows are already shown, a failure only shows a toast and keeps the table;
                // otherwise the error state is shown.
                if (dataList.size() > 1) {
                    toast(msg);
                } else {
                    mLoadingLayout.showError();
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void showRows(String json) {
        List<?> rows;
        if (isCornerTable()) {
            rows = HandlerJsonUtils.handlerArray(json, FootballDataTeamCornerBean.class);
        } else if (isOddEvenTable()) {
            rows = HandlerJsonUtils.handlerArray(json, FootballDataTeamOddDoubleBean.class);
        } else {
            rows = HandlerJsonUtils.handlerArray(json, FootballDataTeamLetTheBallBean.class);
        }
        // After clearing, the list holds either nothing or the header followed by the rows.
        dataList.clear();
        if (rows == null || rows.isEmpty()) {
            // The adapter is notified even when there are no rows, so old rows disappear.
            adapter.notifyUpdateInfo();
            mLoadingLayout.showEmpty();
            return;
        }
        // The first row is the table's header.
        dataList.add(null);
        // For example, three beans give a list of four entries: null, then the three.
        dataList.addAll(rows);
        adapter.notifyUpdateInfo();
        mLoadingLayout.showContent();
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public String getCorrespondType() {
        // The matching type on the other side comes from FootballDataTabsAdapterFactory.
        return FootballDataTabsAdapterFactory.getCorrespondType(type);
    }
}
