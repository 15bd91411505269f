/*
 * Shows one basketball statistics table from data passed in through setEventId rather than from
 * its own request. showData rebuilds rows as the shared header followed by the team items;
 * afterViews, loadData and setEventId all end in it once the views exist. Six EventBus handlers
 * sort the rows by a rate column: each checks through handlesSort that this tab is on screen and
 * its type matches the column. Each then sorts in the direction held in that event class's static
 * flag and flips the flag. TableAdapter picks the header or row holder by the item's class,
 * passing type and kind so both lay out the same columns.
 */
package live.renren.top.app.data;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import live.renren.top.R;
import live.renren.top.app.base.PageBaseFragment;
import live.renren.top.app.commonData.CommData;
import live.renren.top.app.commonData.CommDataViewHolder;
import live.renren.top.app.matchs.EventDataTitleViewHolder_b;
import live.renren.top.app.matchs.EventDataViewHolder_b;
import live.renren.top.kit.bean.EvemtData_b;
import live.renren.top.kit.bean.TitleData;
import live.renren.top.kit.events.BBigRateEvent;
import live.renren.top.kit.events.BDanRateEvent;
import live.renren.top.kit.events.BLoseRateEvent;
import live.renren.top.kit.events.BShuangRateEvent;
import live.renren.top.kit.events.BSmallRateEvent;
import live.renren.top.kit.events.BWinRateEvent;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.widgets.LoadingLayout;

/**
 * One statistics tab of a basketball competition's data page (EvemtData_b: type 1 standings,
 * 2 win/lose, 3 over/under, 4 odd/even; kind the standings' layout): a header row and a row per
 * team. Tapping a rate column of the header sorts the rows by it (the column's event class keeps
 * the direction: isSort true ascending, flipped after each sort).
 */
public class EventDataListFragment_B extends PageBaseFragment {

    private LoadingLayout mLoadingLayout;
    private RecyclerView recyclerView;
    /**
     * Header first, then team items; sorting rewrites this list in place.
     */
    private final List<CommData> rows = new ArrayList<>();
    /**
     * One header object is reused for every table; isRef is set true for a new table and false
     * after any sort.
     */
    private final TitleData titleData = new TitleData();
    private TableAdapter adapter;

    private String sportId;
    private String eventId;
    private EvemtData_b data;
    /**
     * type decides which sort events apply to this tab; kind is handed on to the view holders.
     */
    private int type;
    private int kind;

    /**
     * The tab's ids and data; a refresh of the page hands new data to the tab shown.
     */
    public void setEventId(String sportId, String eventId, EvemtData_b data) {
        this.sportId = sportId;
        this.eventId = eventId;
        this.data = data;
        // A null data keeps the previous type and kind.
        if (data != null) {
            type = data.type;
            kind = data.kind;
        }
        // Before the view exists only the fields are stored; afterViews shows them later.
        if (getView() != null) {
            showData();
        }
    }

    @Override
    public int getViewId() {
        return R.layout.fragment_comm_loading_list;
    }

    @Override
    protected void afterViews() {
        mLoadingLayout = view.findViewById(R.id.loading);
        recyclerView = view.findViewById(R.id.recyclerView);
        Bundle arguments = getArguments();
        // Arguments set type and kind only when setEventId has not supplied data yet; "index1"
        // carries the kind.
        if (arguments != null && data == null) {
            type = arguments.getInt("type", type);
            kind = arguments.getInt("index1", kind);
        }
        adapter = new TableAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        showData();
    }

    @Override
    protected void loadData() {
        showData();
    }

    private void showData() {
        if (mLoadingLayout == null) {
            return;
        }
        rows.clear();
        // No data, or an empty list, clears the rows and shows the empty state.
        if (data == null || !CommonUtils.ListNotNull(data.list)) {
            adapter.notifyDataSetChanged();
            mLoadingLayout.showEmpty();
            return;
        }
        // A new table starts unsorted, with the header's first rate column marked.
        titleData.isRef = true;
        rows.add(titleData);
        rows.addAll(data.list);
        adapter.notifyDataSetChanged();
        mLoadingLayout.showContent();
    }

    /**
     * Sorts the team rows by a rate column; the header stays first.
     */
    private void sortBy(RateGetter getter, boolean ascending) {
        // With only the header, or nothing, there is nothing to sort.
        if (rows.size() < 2) {
            return;
        }
        // Only ItemData rows are sorted; the header is skipped and put back first.
        List<EvemtData_b.ItemData> items = new ArrayList<>();
        for (CommData row : rows) {
            if (row instanceof EvemtData_b.ItemData) {
                items.add((EvemtData_b.ItemData) row);
            }
        }
        // Rates compare as numbers after parseRate, so "9.5%" sorts below "45%"; values that fail
        // to parse count as 0.
        Comparator<EvemtData_b.ItemData> comparator = (a, b) -> Double.compare(parseRate(getter.get(a)), parseRate(getter.get(b)));
        // With ascending false the comparator is reversed, putting the highest rate first.
        Collections.sort(items, ascending ? comparator : Collections.reverseOrder(comparator));
        titleData.isRef = false;
        rows.clear();
        rows.add(titleData);
        rows.addAll(items);
        // Only the team rows from position 1 on are notified; the header at position 0 is outside
        // the range.
        adapter.notifyItemRangeChanged(1, items.size());
    }

    /**
     * "45.5%" or "45.5" gives 45.5; anything else 0.
     */
    private static double parseRate(String rate) {
        if (TextUtils.isEmpty(rate)) {
            return 0;
        }
        try {
            return Double.parseDouble(rate.replace("%", "").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private interface RateGetter {
        String get(EvemtData_b.ItemData item);
    }

    /**
     * Only the tab on screen with a table of this kind sorts.
     */
    private boolean handlesSort(int tableType) {
        // Besides matching the type, the tab's view must exist, the base class's isVisible must be
        // true and the fragment must be resumed.
        return type == tableType && getView() != null && isVisible && isResumed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWinRateSort(BWinRateEvent event) {
        if (handlesSort(2)) {
            // The static flag is shared by every tab that receives this event, so a sort in one
            // tab sets the direction another tab's next sort starts from.
            sortBy(item -> item.win_rate, BWinRateEvent.isSort);
            BWinRateEvent.isSort = !BWinRateEvent.isSort;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoseRateSort(BLoseRateEvent event) {
        if (handlesSort(2)) {
            sortBy(item -> item.lose_rate, BLoseRateEvent.isSort);
            BLoseRateEvent.isSort = !BLoseRateEvent.isSort;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBigRateSort(BBigRateEvent event) {
        // Over/under columns sort only type 3 tables.
        if (handlesSort(3)) {
            sortBy(item -> item.big_rate, BBigRateEvent.isSort);
            BBigRateEvent.isSort = !BBigRateEvent.isSort;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSmallRateSort(BSmallRateEvent event) {
        if (handlesSort(3)) {
            sortBy(item -> item.small_rate, BSmallRateEvent.isSort);
            BSmallRateEvent.isSort = !BSmallRateEvent.isSort;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOddRateSort(BDanRateEvent event) {
        // Odd/even columns sort only type 4 tables.
        if (handlesSort(4)) {
            sortBy(item -> item.odd_rate, BDanRateEvent.isSort);
            BDanRateEvent.isSort = !BDanRateEvent.isSort;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvenRateSort(BShuangRateEvent event) {
        if (handlesSort(4)) {
            sortBy(item -> item.even_rate, BShuangRateEvent.isSort);
            BShuangRateEvent.isSort = !BShuangRateEvent.isSort;
        }
    }

    /**
     * The header (TitleData) and the team rows.
     */
    private class TableAdapter extends RecyclerView.Adapter<CommDataViewHolder> {

        private static final int TYPE_TITLE = 0;
        private static final int TYPE_ROW = 1;

        @Override
        public int getItemViewType(int position) {
            // The view type follows the row's class, so the header gets the title holder wherever
            // it sits.
            return rows.get(position) instanceof TitleData ? TYPE_TITLE : TYPE_ROW;
        }

        @NonNull
        @Override
        public CommDataViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == TYPE_TITLE) {
                // Both holders receive type and kind as they are when the holder is created.
                return new EventDataTitleViewHolder_b(parent.getContext(), this,
                        inflater.inflate(R.layout.item_event_data_title_b, parent, false), type, kind);
            }
            return new EventDataViewHolder_b(parent.getContext(), this,
                    inflater.inflate(R.layout.item_event_data_b, parent, false), type, kind);
        }

        @Override
        public void onBindViewHolder(@NonNull CommDataViewHolder holder, int position) {
            holder.onBind(rows.get(position), position);
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
