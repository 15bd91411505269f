/*
 * Shows a basketball team's lineup as a coach block above two lists that draw from the same player
 * rows. afterViews reads sport_id and team_id, builds a TeamFormationBasketballAdapter for each
 * list (head flag false and true) over the list field, and wires retry and pull-to-refresh to
 * refresh(true). onResume also calls refresh(true), so the lineup is fetched again each time the
 * screen comes back to the foreground. refresh sends both ids to the lineup endpoint. On success
 * the coach view is shown or hidden, setData rewrites the list and loadDone settles the refresh
 * widget, with load-more kept off throughout.
 */
package live.renren.top.app.data;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.adapter.TeamFormationBasketballAdapter;
import live.renren.top.app.base.RRActivity;
import live.renren.top.kit.bean.TeamLineupData;
import live.renren.top.kit.bean.TeamLineupData_B;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.utils.LogUtils;
import live.renren.top.kit.utils.glide.GlideUtil;
import live.renren.top.kit.widgets.LoadingLayout;

public class TeamFormationBasketballActivity extends RRActivity implements View.OnClickListener{

    @BindView(R.id.coachView)
    View coachView;
    @BindView(R.id.tvCoachName)
    TextView tvCoachName;
    @BindView(R.id.ivCoachIcon)
    ImageView ivCoachIcon;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerViewHead)
    RecyclerView recyclerViewHead;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.loading)
    LoadingLayout loadingLayout;
    private TeamFormationBasketballAdapter adapter;
    /**
     * Built over the same list field as adapter; setData notifies both after it changes the list,
     * so each change must be followed by notifying both.
     */
    private TeamFormationBasketballAdapter headAdapter;

    private String sportId ;
    private String teamId ;

    /**
     * Cleared and refilled in place and never reassigned, because both adapters were handed this
     * reference when they were constructed.
     */
    private List<TeamLineupData.ItemData> list = new ArrayList<>();

    @Override
    public int getViewId() {
        return R.layout.activity_formation_basketball;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Ends whichever gesture is running: a refresh also resets the no-more-data flag, and any
     * other call only finishes load-more. Load-more is switched off again after openRefresh on
     * every call.
     */
    private void loadDone(boolean isRefresh){
        RefreshLayout refreshLayout = this.refreshLayout;
        if(refreshLayout!=null){
            openRefresh(refreshLayout, loadingLayout);
            refreshLayout.setEnableLoadMore(false); // 默认关闭加载更多
            if(isRefresh){
                refreshLayout.finishRefresh();
                refreshLayout.resetNoMoreData();
            }else {
                refreshLayout.finishLoadMore();
            }
        }
    }

    /**
     * A refresh replaces the list. An empty or null response then notifies the adapters, shows the
     * empty page and returns. A non-refresh call with an empty response only marks that
     * there is no more data.
     */
    private void setData(boolean isRefresh, List<TeamLineupData.ItemData> response){
        if(isRefresh){
            list.clear();
            if(!CommonUtils.ListNotNull(response)){
                if(adapter != null){
                    adapter.notifyDataSetChanged();
                }
                if(headAdapter != null){
                    headAdapter.notifyDataSetChanged();
                }
                loadingLayout.showEmpty();
                return;
            }else {
                loadingLayout.showContent();
            }
        }
        if(CommonUtils.ListNotNull(response)){
            list.addAll(response);
        }else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }
        if(headAdapter != null){
            headAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void afterViews() {
        LogUtils.d("进入篮球阵容页面");
        // Read once here and reused unchanged by every later refresh, including the ones from
        // retry, pull-to-refresh and onResume.
        sportId = getStringParam("sport_id");
        teamId = getStringParam("team_id");
        commTitle.init(UIUtils.getString(R.string.formation));

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new TeamFormationBasketballAdapter(getContext(), list,false);
        recyclerView.setAdapter(adapter);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getContext());
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewHead.setLayoutManager(layoutManager2);
        headAdapter = new TeamFormationBasketballAdapter(getContext(), list,true);
        recyclerViewHead.setAdapter(headAdapter);

        loadingLayout.setRetryListener(v -> {
            loadingLayout.showLoading();
            refresh(true);
        });
        refreshLayout.setOnRefreshListener(refreshLayout1 -> {
            refresh(true);
        });

        refreshLayout.setEnableLoadMore(false); // 默认关闭加载更多

    }

    @Override
    public void onResume() {
        super.onResume();
        refresh(true);
    }

    @Override
    public void refresh(boolean isRefresh) {
        // The full-page loading state only appears when the refresh widget is idle; a request
        // started by pull-to-refresh or load-more keeps the current rows visible under the
        // widget's own indicator.
        if(refreshLayout.getState() != RefreshState.Refreshing && refreshLayout.getState() != RefreshState.Loading){
            loadingLayout.showLoading();
        }
        Map<String, String> map = new HashMap<>();
        map.put("sport_id", sportId);
        map.put("team_id", teamId);
        AppService.Instance().commonGetRequest(
                AppService.URL_TEAM_LINEUP_DETAILS,
                map,
                new AppService.CommonCallback() {
                    @Override
                    public void onUiFailure(int code, String msg) {
                        loadDone(isRefresh);
                        // A failure with nothing loaded yet shows the error page, whose retry
                        // listener calls refresh(true); if rows are already shown they stay, and
                        // only the message is toasted.
                        if (!CommonUtils.ListNotNull(list)) {
                            loadingLayout.showError();
                        } else {
                            toast(msg);
                        }

                    }

                    @Override
                    public void onUiSuccess(Object result) {
                        // The coach block is filled from manager and the rows from list; a null
                        // manager hides coachView instead of leaving the previous coach on screen.
                        TeamLineupData_B response = HandlerJsonUtils.handlerJson(result.toString(), TeamLineupData_B.class);

                        TeamLineupData.Manager manager = response.manager;
                        if (manager != null) {
                            coachView.setVisibility(View.VISIBLE);
                            tvCoachName.setText(manager.name_zh);
                            GlideUtil.loadImage(manager.logo, ivCoachIcon, R.drawable.ic_common_default_player_header);
                        } else {
                            coachView.setVisibility(View.GONE);
                        }
                        // setData runs before loadDone, so the empty or content state is already
                        // chosen when the refresh gesture is finished.
                        setData(isRefresh, response.list);
                        loadDone(isRefresh);

                        // 设置刷新组件的状态
                        openRefresh(refreshLayout, loadingLayout);
                        refreshLayout.setEnableLoadMore(false); // 默认关闭加载更多
                    }
                });

    }

}
