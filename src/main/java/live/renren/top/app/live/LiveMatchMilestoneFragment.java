/*
 * Shows a football match's incidents as a list that cannot scroll on its own, made of title rows,
 * incident rows and a closing bottom row. setData rebuilds the shared dataList from
 * MatchfootballData, using getItemData to turn each incident into a row or drop it. setData does
 * not refresh the adapter, so new rows appear only after loadData or afterViews hands the list
 * over and notifies it. loadData also switches the loading layout between content and empty.
 */
package live.renren.top.app.live;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.renren.top.R;
import live.renren.top.app.base.PageBaseFragment;
import live.renren.top.app.commonData.BlankItemViewHolder;
import live.renren.top.app.commonData.CommData;
import live.renren.top.app.commonData.CommRecyclerViewAdapter;
import live.renren.top.app.live.ViewHolder.MilestoneEventBottomViewHolder;
import live.renren.top.app.live.ViewHolder.MilestoneEventItemViewHolder;
import live.renren.top.app.live.ViewHolder.MilestoneEventTitleViewHolder;
import live.renren.top.kit.bean.BottomData;
import live.renren.top.kit.bean.IncidentItemData;
import live.renren.top.kit.bean.MatchfootballData;
import live.renren.top.kit.bean.SocketParams;
import live.renren.top.kit.bean.TitleData;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.MSUtils;
import live.renren.top.kit.widgets.LoadingLayout;

/**
 * 足球赛事里程碑
 */
public class LiveMatchMilestoneFragment extends PageBaseFragment implements View.OnClickListener {
    @BindView(R.id.loading)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private CommRecyclerViewAdapter eventAdapter;

    private int match_status;
    private String match_id;
    private String sport_id;

     /**
      * The one list that setData clears and refills and that the adapter is given in afterViews
      * and loadData.
      */
     private List<CommData> dataList = new ArrayList<>();

    /**
     * Rows keyed by incident order; a title is stored under its type_int, which getItemData sets
     * from the order, so a later row with the same order replaces the earlier entry.
     */
    Map<Integer, CommData> dataMap = new HashMap<>();

    @Override
    public int getViewId() {
        return R.layout.fragment_match_milestone;
    }

    @Override
    protected void afterViews() {
        isReload = false;
        // Adapter and layout manager are built only the first time; later calls just reattach the
        // retry listener and refresh the existing adapter.
        if (eventAdapter == null) {
            (eventAdapter = new CommRecyclerViewAdapter() {

                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    // 80: 标题, 100: 事件, 90: 底部
                    if (viewType == 80) {
                        View view = LayoutInflater.from(LiveMatchMilestoneFragment.this.getContext()).inflate(R.layout.live_room_milestone_title_item, parent, false);
                        return new MilestoneEventTitleViewHolder(LiveMatchMilestoneFragment.this.getContext(), this, view);
                    }
                    if (viewType == 100) {
                        View view = LayoutInflater.from(LiveMatchMilestoneFragment.this.getContext()).inflate(R.layout.live_room_milestone_item, parent, false);
                        return new MilestoneEventItemViewHolder(LiveMatchMilestoneFragment.this.getContext(), this, view);
                    }
                     if (viewType == 90) {
                        View view = LayoutInflater.from(LiveMatchMilestoneFragment.this.getContext()).inflate(R.layout.live_room_milestone_bottom_item, parent, false);
                        return new MilestoneEventBottomViewHolder(LiveMatchMilestoneFragment.this.getContext(), this, view);
                    }
                    // Any view type other than 80, 100 or 90 gets an empty placeholder row.
                    View view = LayoutInflater.from(LiveMatchMilestoneFragment.this.getContext()).inflate(R.layout.item_blank, parent, false);
                    return new BlankItemViewHolder(LiveMatchMilestoneFragment.this.getContext(), this, view);
                }
            }).setData(dataList);
            layoutManager = new LinearLayoutManager(getContext()) {
                @Override
                public boolean canScrollVertically() {
                    //重写为false单RecyclerView的滚动方式就被禁止了
                    return false;
                }
            };
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(eventAdapter);
        }
        mLoadingLayout.setRetryListener(this);
        eventAdapter.setData(dataList);
        eventAdapter.notifyDataSetChanged();
    }

    LinearLayoutManager layoutManager;

    public void destroy() {
        // setData clears isInit, so the leave message goes out only after setData has run.
        if (isInit) return;
        //离开房间发送socket
        SocketParams.sendParams(SocketParams.getLeaveMatchText());
    }

    /**
     * Incidents of the pass-through types come back as themselves, and several other types become
     * a TitleData carrying the incident's order and type. Any other type, or a null incident,
     * gives null, and setData then drops it.
     */
    CommData getItemData(IncidentItemData d) {
        CommData data = null;
        if (d == null) return data;
        TitleData td = new TitleData();
        td.setType_int(d.getOrder());
        td.setType(d.getType() + "");
        switch (d.getType()) {
            case 10:
                td.setTitle(UIUtils.getString(R.string.match_start));
                return td;
            case 12:
                // For example, a type 12 incident with home score 2 and away score 1 gets the over
                // string followed by " 2 - 1".
                td.setTitle(UIUtils.getString(R.string.over) + " " + d.getHome_score() + " - " + d.getAway_score());
                return td;
            case 19:
                td.setTitle(UIUtils.getString(R.string.injured_add_time));
                return td;
            case 1:
            case 2:
            case 3:
            case 4:
            case 8:
            case 9:
            case 15:
            case 16:
            case 17:
            case 29:
            case 30:
                return d;
            case 11:
                td.setTitle(UIUtils.getString(R.string.halftime) + " " + d.getHome_score() + " - " + d.getAway_score());
                return td;
            case 26:
                td.setTitle(UIUtils.getString(R.string.overtime_match_over));
                return td;
            case 27:
                td.setTitle(UIUtils.getString(R.string.penalty_shootout_over));
                return td;
            default:
                return null;
        }
    }

    @Override
    protected void loadData() {
        eventAdapter.setData(dataList);
        eventAdapter.notifyDataSetChanged();
        // An empty list, as setData leaves for a status that is neither started, 3 nor
        // not-started, shows the empty view.
        if (CommonUtils.ListNotNull(dataList))
            mLoadingLayout.showContent();
        else mLoadingLayout.showEmpty();
    }

    @Override
    public void onClick(View v) {
        // Retry only shows the loading view; the list changes only when setData and loadData run
        // again.
        if (mLoadingLayout != null) mLoadingLayout.showLoading();
    }


    public void setData(MatchfootballData mfd) {
        isInit = false;

        // A null incident list counts as empty; mfd itself must not be null.
        List<IncidentItemData> list = mfd.getIncidents();
        if (list == null) list = new ArrayList<>();
        dataList.clear();
        // Started matches and status 3 get a leading match-start title, then every row getItemData
        // keeps. For example, three incidents with one unmapped type give the title, two rows and
        // the bottom row, four in all.
        if (MSUtils.isStart(mfd.getMatch_status()) || mfd.getMatch_status() == 3) {
            dataList.add(new TitleData(UIUtils.getString(R.string.match_start)));
            for (int i = 0; i < list.size(); i++) {
                CommData item = getItemData(list.get(i));
                if (item != null){

                    //处理标题数据
                    if (item instanceof TitleData){
                        TitleData titleData = (TitleData) item;
                        dataMap.put(titleData.getType_int(), titleData);
                    }

                    //处理事件数据
                    if (item instanceof IncidentItemData){
                        IncidentItemData itemData = (IncidentItemData) item;
                        dataMap.put(itemData.getOrder(), itemData);
                    }

                    dataList.add(item);
                }
            }
            // The check is above 1 because the leading title is always present, so the bottom row
            // is added only when at least one incident row made it in.
            if (dataList.size() > 1) dataList.add(new BottomData());
        } else {
            if (MSUtils.noStart(mfd.getMatch_status()))
                dataList.add(new TitleData(UIUtils.getString(R.string.match_not_start)));
        }

    }

    private void loadDone() {
    }
}
