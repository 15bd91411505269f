/*
 * Shows the odds table for one match and one box number, backed by a common adapter and a loading
 * layout. refresh fetches the odds with box_num, match_id and sport_id, stores the parsed list in
 * responseList, and setData rebuilds the rows as a title row, one row per company and a trailing
 * blank row. responseMap indexes the same objects by company_id, so pushed ExponentItemData events
 * on the main thread can patch a company's first or immediate values in place. A delayed runnable
 * then rebuilds the rows. Tapping a row opens the detail screen with the row's data position, and
 * each row colours its immediate values against the first values.
 */
package live.renren.top.app.live;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.BaseApp;
import live.renren.top.app.base.PageBaseFragment;
import live.renren.top.app.commonData.BlankItemViewHolder;
import live.renren.top.app.commonData.CommData;
import live.renren.top.app.commonData.CommDataViewHolder;
import live.renren.top.app.commonData.CommNoDataViewHolder;
import live.renren.top.app.commonData.CommRecyclerViewAdapter;
import live.renren.top.app.matchs.matchdetail.MatchDetailActivity;
import live.renren.top.kit.bean.BlankItemData;
import live.renren.top.kit.bean.ESportsExponentData;
import live.renren.top.kit.bean.ExponentItemData;
import live.renren.top.kit.bean.TitleData;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.utils.LogUtils;
import live.renren.top.kit.utils.NumberUtils;
import live.renren.top.kit.widgets.LoadingLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ESportsExponentListFragment extends PageBaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loading)
    LoadingLayout mLoadingLayout;
    /**
     * The rows the adapter shows. setData and setMatchId change this list in place and then call
     * notifyDataSetChanged.
     */
    private List<CommData> list = new ArrayList<>();
    private CommRecyclerViewAdapter adapter;
    private String sportId;
    private String matchId;
    /**
     * Box number from the "index" argument. It is sent as box_num, pushed updates with another box
     * number are dropped, and it is copied into the title row and every company item.
     */
    private int index;
    private int setNum;
    /**
     * Read from the "type" argument and not used elsewhere in this class.
     */
    int style;

    @Override
    protected void afterViews() {
        isReload = true;
        Bundle bundle = getArguments();
        // Without arguments the adapter and retry listener are never created. setData then skips
        // the notify because adapter stays null.
        if (bundle == null) return;
        df.setRoundingMode(RoundingMode.HALF_UP);
        index = bundle.getInt("index");
        matchId = bundle.getString("match_id");
        sportId = bundle.getString("sport_id");
        setNum = bundle.getInt("num");
        style = bundle.getInt("type");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new CommRecyclerViewAdapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Maps each view type to a layout: 99 is the blank spacer, 80 the title row and
                // 100 a company odds row. Any other type falls through and returns null.
                switch (viewType) {
                    case 99:
                        View noDataView = LayoutInflater.from(getContext()).inflate(R.layout.item_blank, parent, false);
                        return new BlankItemViewHolder(getContext(), this, noDataView);
                    case 80:
                        noDataView = LayoutInflater.from(getContext()).inflate(R.layout.esports_exponent_title_item, parent, false);
                        return new CommNoDataViewHolder(getContext(), this, noDataView);
                    case 100:
                        View exponentView = LayoutInflater.from(getContext()).inflate(R.layout.esports_exponent_item, parent, false);
                        return new ESportsExponentItemViewHolder(getContext(), this, exponentView);
                }
                return null;
            }
        };
        adapter.setOnItemClickListener(R.id.rootView, new CommRecyclerViewAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position, CommData data) {
                // The extras are all strings. event_name is added only when the host is one of the
                // two known activities and that activity has match data loaded. With any other
                // host the detail screen gets no event name.
                Map<String, String> itemData = new HashMap<>();
                if (getActivity() instanceof LivePlayActivity) {
                    LivePlayActivity activity = (LivePlayActivity) getActivity();
                    if (activity.liveData != null && activity.liveData.getMatch_info() != null) {
                        itemData.put("event_name", ESportsExponentDetailActivity.getEventTitle(activity.liveData.getMatch_info().getHome_name(), activity.liveData.getMatch_info().getAway_name()));
                    }
                }
                if (getActivity() instanceof MatchDetailActivity) {
                    MatchDetailActivity activity = (MatchDetailActivity) getActivity();
                    if (activity.data != null) {
                        itemData.put("event_name", ESportsExponentDetailActivity.getEventTitle(activity.data.getHome_name(), activity.data.getAway_name()));
                    }
                }
                itemData.put("sport_id", sportId);
                itemData.put("match_id", matchId);
                itemData.put("index", index + "");
                // the first row is the title, so the data position is one less
                itemData.put("position", (position - 1) + "");
                startClass(getString(R.string.ESportsExponentDetailActivity), itemData);
            }
        });
        adapter.setData(list);
        recyclerView.setAdapter(adapter);
        // Retry shows the spinner again before refetching, so a failed load can be repeated from
        // the error view.
        mLoadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLoadingLayout != null) {
                    mLoadingLayout.showLoading();
                }
                refresh(true);
            }
        });
        // The layout starts in content state. refresh switches to loading only while no response
        // has arrived yet.
        mLoadingLayout.showContent();
    }

    /**
     * 推送的赔率更新: type 1 更新初盘, type 2 更新即时盘, 然后延迟刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void exponentChange(ExponentItemData data) {
        LogUtils.e("exponentChange  change");
        //不是当前比赛
        if (!CommonUtils.StringNotNull(data.getSport_id(), data.getMatch_id()) || !data.getSport_id().equals(sportId) || !data.getMatch_id().equals(matchId)) {
            return;
        }
        //赛事位置不对
        if (data.getBox_num() != index) {
            return;
        }

        // Only companies from the last response are in the map. An event for any other company_id
        // changes nothing and schedules no refresh.
        ESportsExponentData item = responseMap.get(data.getCompany_id() + "");
        if (item != null) {
            // A closed market replaces both values with the blocked text before they are stored.
            // setTextColor later fails to parse that text as a number, so the cell keeps the
            // normal colour.
            if (data.getClosing() == 1) {
                data.setHome_score(UIUtils.getString(R.string.blocked));
                data.setAway_score(UIUtils.getString(R.string.blocked));
            }
            // Type 1 patches the opening values and type 2 the immediate values. Any other type
            // stores nothing but still schedules the rebuild below.
            if (data.getType() == 1) {
                item.first_home = data.getHome_score();
                item.first_away = data.getAway_score();
            } else if (data.getType() == 2) {
                item.imme_home = data.getHome_score();
                item.imme_away = data.getAway_score();
            }
            // Removing the pending post first collapses a burst of events into one rebuild. For
            // example, events at 0 ms, 300 ms and 800 ms give a single setData at about 1800 ms.
            if (refreshDataRunnable != null) {
                BaseApp.getMainHandler().removeCallbacks(refreshDataRunnable);
                BaseApp.getMainHandler().postDelayed(refreshDataRunnable, 1000);
            }
        }
    }


    @Override
    protected void loadData() {
        refresh(true);
    }

    @Override
    public void refresh(boolean isRefresh) {
        // The spinner is shown only before the first response, so a later refresh keeps the old
        // rows visible while it loads.
        if (!CommonUtils.ListNotNull(responseList)) {
            mLoadingLayout.showLoading();
        }
        Map<String, String> params = new HashMap<>();
        params.put("box_num", index + "");
        params.put("match_id", matchId);
        params.put("sport_id", sportId);
        AppService.Instance().commonGetRequest(AppService.URL_ESPORTS_ODDS, params, new AppService.CommonCallback() {
            @Override
            public void onUiFailure(int code, String msg) {
                // With no rows on screen the failure takes over the whole layout and the retry
                // button is shown. If rows already exist, the old data stays and only a toast
                // appears.
                if (!CommonUtils.ListNotNull(list)) {
                    if (mLoadingLayout != null) {
                        mLoadingLayout.setErrorText(code, msg);
                        mLoadingLayout.showError();
                    }
                } else {
                    toast(msg);
                }
            }

            @Override
            public void onUiSuccess(Object object) {
                // A null body leaves the previous rows and layout state as they were.
                if (object != null) {
                    mLoadingLayout.showContent();
                    // The parse result replaces the field. setData reads the field, so the
                    // runnable and later pushes then see this list.
                    responseList = (List) HandlerJsonUtils.handlerJson(object.toString(), ESportsExponentData.class);
                    setData(responseList);
                }
            }
        });
    }

    /**
     * Rebuilds the rows from this.responseList and uses the parameter only to choose between
     * content and empty state. Every caller in this class passes the field itself.
     */
    public void setData(List<ESportsExponentData> responseList) {
        // Network callbacks and the delayed runnable can arrive after the fragment has left its
        // activity. In that case nothing is touched.
        if (!isAdded() || isDetached()) {
            return;
        }
        // The map and rows are emptied first so companies missing from the new response disappear.
        // With an empty response both stay empty.
        this.responseMap.clear();
        list.clear();
        if (CommonUtils.ListNotNull(this.responseList)) {
            // Example layout: with 3 companies, the list holds 5 rows, with the title at 0,
            // companies at 1 to 3 and the blank row at 4. That is why the click handler sends
            // position minus one.
            TitleData titleData = new TitleData();
            titleData.setType(index + "");
            list.add(titleData);
            for (int i = 0; i < this.responseList.size(); i++) {
                ESportsExponentData esportsExponentData = this.responseList.get(i);
                // If two items share a company_id, both rows are shown but the map keeps only the
                // later one, so pushes update only that row.
                responseMap.put(esportsExponentData.company_id, esportsExponentData);
                esportsExponentData.index = index;
                esportsExponentData.sportId = sportId;
            }
            list.addAll(this.responseList);
            list.add(new BlankItemData(10));
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // A null or empty response shows the no-content message in place of the list.
        if (CommonUtils.ListNotNull(responseList)) {
            mLoadingLayout.showContent();
        } else {
            mLoadingLayout.setEmptyText(getString(R.string.no_content));
            mLoadingLayout.showEmpty();
        }
    }

    /**
     * The parsed response. Its objects are the same instances that are shown as rows and indexed
     * in responseMap, so patching one updates all three.
     */
    List<ESportsExponentData> responseList = new ArrayList<>();
    Map<String, ESportsExponentData> responseMap = new HashMap<>();

    DecimalFormat df = NumberUtils.getDecimalFormat(NumberUtils.DF_2);

    /**
     * Renders one company's row. The opening home and away values are shown as they come, and the
     * immediate values are coloured by their change against them.
     */
    class ESportsExponentItemViewHolder extends CommDataViewHolder {
        @BindView(R.id.item_LL)
        LinearLayout item_LL;
        @BindView(R.id.name_TV)
        TextView name_TV;
        @BindView(R.id.data1_TV)
        TextView data1_TV;
        @BindView(R.id.data2_TV)
        TextView data2_TV;
        @BindView(R.id.data3_TV)
        TextView data3_TV;
        @BindView(R.id.data4_TV)
        TextView data4_TV;

        Context context;
        public View itemView;
        protected RecyclerView.Adapter adapter;
        /**
         * Placeholder shown only for an empty immediate value. The opening values are set without
         * one.
         */
        final String noData = "-";

        public ESportsExponentItemViewHolder(@NonNull Context context, RecyclerView.Adapter adapter, View itemView) {
            super(context, adapter, itemView);
            this.context = context;
            this.itemView = itemView;
            this.adapter = adapter;
            ButterKnife.bind(this, itemView);
        }

        @Override
        public View getItemView() {
            return itemView;
        }

        @Override
        public void onBind(CommData data, int position) {
            super.onBind(data, position);
            ESportsExponentData item = (ESportsExponentData) data;
            // Rows alternate background by adapter position. Because the title sits at 0, the
            // first company at position 1 gets color_bg_3.
            int bgColor = UIUtils.getColor(position % 2 == 0 ? R.color.color_pop_bg : R.color.color_bg_3);
            item_LL.setBackgroundColor(bgColor);
            name_TV.setText(item.company_name);

            data1_TV.setText(item.first_home);
            data2_TV.setText(item.first_away);
            setTextColor(data3_TV, item.imme_home, item.first_home);
            setTextColor(data4_TV, item.imme_away, item.first_away);
        }


        /**
         * The colour is reset to normal before the comparison because holders are recycled. Both
         * strings are parsed as floats: current 1.85 against first 1.80 turns red, 1.75 turns
         * green, and equal values stay normal. A null, empty or blocked value throws inside the
         * try, so the cell keeps the normal colour.
         */
        void setTextColor(TextView tv, String data, String localData) {
            int normalColor = UIUtils.getColor(R.color.color_txt_1);
            int upColor = UIUtils.getColor(R.color.color_red);
            int downColor = UIUtils.getColor(R.color.color_green);
            tv.setText(TextUtils.isEmpty(data) ? noData : data);
            tv.setTextColor(normalColor);
            try {
                float current = Float.valueOf(data);
                float first = Float.valueOf(localData);
                if (current > first) {
                    tv.setTextColor(upColor);
                } else if (current < first) {
                    tv.setTextColor(downColor);
                }
            } catch (Exception e) {
                // non-numeric values keep the normal color
            }
        }
    }

    /**
     * Posted by exponentChange to rebuild all rows from the patched responseList on the main
     * thread.
     */
    Runnable refreshDataRunnable = new Runnable() {
        @Override
        public void run() {
            setData(responseList);
        }
    };

    /**
     * Empty ids are ignored. Rows are cleared and the adapter notified, without reloading, and
     * responseMap keeps its entries until the next setData.
     */
    public void setMatchId(String sportId, String matchId) {
        if (TextUtils.isEmpty(sportId) || TextUtils.isEmpty(matchId)) {
            return;
        }
        // The new ids take effect for the next refresh and for filtering pushed events. The rows
        // shown now are only cleared.
        this.sportId = sportId;
        this.matchId = matchId;
        if (list != null) {
            list.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    public int getViewId() {
        return R.layout.esports_exponent_list_layout;
    }
}
