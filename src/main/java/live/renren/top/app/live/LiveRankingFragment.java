/*
 * Shows three ranking pages in a ViewPager under a tab indicator, and each page asks the server
 * for the ranking of one type in one room and lists it. afterViews finds the pager and indicator
 * and builds the pages once. ininViewData pushes a new room id into each existing page. Switching
 * tabs hands the selected index to CommonUtils.setInitFragmentData, and loadData makes the current
 * page load again. A page without a room id shows its empty state and sends no request.
 */
package live.renren.top.app.live;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.BaseApp;
import live.renren.top.app.adapter.RRNavigatorTabAdapter;
import live.renren.top.app.base.PageBaseFragment;
import live.renren.top.kit.base.PagerBaseAdapter;
import live.renren.top.kit.bean.LiveRoomDetailData;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.glide.GlideUtil;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.ViewPagerFixed;

/**
 * The "ranking" tab of an anchor's live room: who gave the room most, for this live, this week
 * and in total (a page each, mDataList). The host hands it the room (ininViewData) and rebuilds
 * the pages with initView after clearing mDataList.
 */
public class LiveRankingFragment extends PageBaseFragment {

    /**
     * The ranking kinds, in page order, as the server's "type".
     */
    private static final int[] TYPES = {1, 2, 3};
    /**
     * Titles line up with TYPES by index; initView reads TITLES with TYPES' index, so the two
     * arrays must stay the same length.
     */
    private static final int[] TITLES = {R.string.live_ranking_this, R.string.live_ranking_week, R.string.live_ranking_total};

    /**
     * Public so the host can clear it; initView builds pages only while this list is empty.
     */
    public List<PageBaseFragment> mDataList = new ArrayList<>();
    /**
     * Starts as "" rather than null, so the equals check in ininViewData and the bundle argument
     * never see null.
     */
    private String roomId = "";
    private MagicIndicator indicator;
    private ViewPagerFixed viewPager;

    @Override
    public int getViewId() {
        return R.layout.fragment_esports_exponent;
    }

    @Override
    protected void afterViews() {
        // view is the layout inflated from getViewId; this fragment's own loading layout goes
        // straight to content, and each page shows its own loading state.
        indicator = view.findViewById(R.id.indicator);
        viewPager = view.findViewById(R.id.viewPager);
        ((LoadingLayout) view.findViewById(R.id.loading)).showContent();
        initView();
    }

    /**
     * The room shown; the pages load it when shown.
     */
    public void ininViewData(LiveRoomDetailData liveData) {
        // Ignores a null room, a room without an id, and the same id again, so repeated room
        // updates don't disturb the pages. For example, "12" followed by "12" returns here on the
        // second call.
        if (liveData == null || TextUtils.isEmpty(liveData.getRoom_id()) || liveData.getRoom_id().equals(roomId)) {
            return;
        }
        roomId = liveData.getRoom_id();
        // Pages built before the room was known got "" in their arguments, and this pushes the
        // real id to them. The cast holds because initView adds only RankingListFragment pages.
        for (PageBaseFragment fragment : mDataList) {
            ((RankingListFragment) fragment).setRoomId(roomId);
        }
    }

    /**
     * Builds the pages when there are none (the host clears mDataList to have them rebuilt).
     */
    public void initView() {
        // Does nothing while pages exist or before afterViews has found the pager (viewPager still
        // null).
        if (!mDataList.isEmpty() || viewPager == null) {
            return;
        }
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < TYPES.length; i++) {
            titles.add(UIUtils.getString(TITLES[i]));
            // Each page gets its ranking type and the current room id as arguments, which it reads
            // in its afterViews.
            RankingListFragment fragment = new RankingListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type", TYPES[i]);
            bundle.putString("room_id", roomId);
            fragment.setArguments(bundle);
            mDataList.add(fragment);
        }
        viewPager.setAdapter(new PagerBaseAdapter(getChildFragmentManager(), mDataList));
        // All three pages stay alive, so switching tabs doesn't recreate a page and lose its rows.
        viewPager.setOffscreenPageLimit(mDataList.size());
        CommonNavigator navigator = new CommonNavigator(getContext());
        // Adjust mode spreads the three tabs evenly across the indicator's width.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new RRNavigatorTabAdapter(getContext(), titles, viewPager, UIUtils.getColor(R.color.color_txt_3),
                UIUtils.getColor(R.color.color_txt_highlight), 14, 1.0f, null));
        indicator.setNavigator(navigator);
        ViewPagerHelper.bind(indicator, viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Each tab change passes the whole page list and the new index to the shared
                // initialiser.
                CommonUtils.setInitFragmentData(mDataList, position);
            }
        });
        viewPager.setCurrentItem(0);
        // Page 0 is initialised here too, 100 ms after the pager is set up.
        BaseApp.postDelayed(() -> CommonUtils.setInitFragmentData(mDataList, 0), 100);
    }

    @Override
    protected void loadData() {
        // loadData can run before initView has built pages, and this guard keeps get from running
        // on an empty list.
        if (viewPager != null && !mDataList.isEmpty()) {
            PageBaseFragment current = mDataList.get(viewPager.getCurrentItem());
            // The visible page loads again through setInit(true) followed by setInitData.
            current.setInit(true);
            current.setInitData();
        }
    }

    /**
     * One ranking: rank, the giver and what they gave.
     */
    public static class RankingListFragment extends PageBaseFragment {

        /**
         * One ranking entry parsed from the reply; a missing key gives "" for that field.
         */
        private static class Row {
            String userId;
            String name;
            String portrait;
            String quantity;
        }

        private LoadingLayout mLoadingLayout;
        private final List<Row> rows = new ArrayList<>();
        private final RowAdapter adapter = new RowAdapter();
        /**
         * The server's ranking type, taken from the "type" argument: 1, 2 or 3, as in TYPES.
         */
        private int type;
        /**
         * Null until setRoomId or afterViews sets it; a value from setRoomId takes precedence over
         * the argument.
         */
        private String roomId;

        /**
         * Called by the parent with the room id. It also calls setInit(true), as the parent's
         * loadData does before setInitData.
         */
        void setRoomId(String roomId) {
            this.roomId = roomId;
            setInit(true);
        }

        @Override
        public int getViewId() {
            return R.layout.fragment_comm_loading_list;
        }

        @Override
        protected void afterViews() {
            Bundle bundle = getArguments();
            if (bundle != null) {
                type = bundle.getInt("type");
                // An id set through setRoomId before the view existed is kept over the argument,
                // which may hold an older id such as "".
                if (roomId == null) {
                    roomId = bundle.getString("room_id");
                }
            }
            mLoadingLayout = view.findViewById(R.id.loading);
            RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(adapter);
            // Retry sends the same request again for this type and room.
            mLoadingLayout.setRetryListener(v -> loadData());
        }

        @Override
        protected void loadData() {
            // Before afterViews there is no view to show a state in, so nothing is requested.
            if (mLoadingLayout == null) {
                return;
            }
            // A null or empty room id shows the empty state without sending a request.
            if (TextUtils.isEmpty(roomId)) {
                mLoadingLayout.showEmpty();
                return;
            }
            mLoadingLayout.showLoading();
            Map<String, String> params = new HashMap<>();
            params.put("room_id", roomId);
            params.put("type", String.valueOf(type));
            AppService.Instance().commonGetRequest(AppService.URL_GET_LIVE_RANKING_LIST, params, new AppService.CommonCallback() {
                @Override
                public void onUiSuccess(Object obj) {
                    if (mLoadingLayout != null) {
                        // The reply may be an object holding "list" or the array itself, and
                        // either reaches showRows.
                        showRows(obj instanceof JSONObject ? ((JSONObject) obj).opt("list") : obj);
                    }
                }

                @Override
                public void onUiFailure(int errorNo, String errorMsg) {
                    if (mLoadingLayout != null) {
                        mLoadingLayout.showError();
                    }
                }
            });
        }

        private void showRows(Object listJson) {
            // Each load replaces all rows. A reply that is not an array gives no rows and the
            // empty state, and array items that are not objects are skipped.
            rows.clear();
            if (listJson instanceof JSONArray) {
                JSONArray array = (JSONArray) listJson;
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.optJSONObject(i);
                    if (item == null) {
                        continue;
                    }
                    Row row = new Row();
                    row.userId = item.optString("user_id", "");
                    row.name = item.optString("user_nickname", "");
                    row.portrait = item.optString("portrait", "");
                    // Uses "quantity", else "coin_num", else "".
                    row.quantity = item.optString("quantity", item.optString("coin_num", ""));
                    rows.add(row);
                }
            }
            adapter.notifyDataSetChanged();
            if (rows.isEmpty()) {
                mLoadingLayout.showEmpty();
            } else {
                mLoadingLayout.showContent();
            }
        }

        private class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_ranking, parent, false);
                return new RecyclerView.ViewHolder(itemView) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                Row row = rows.get(position);
                View itemView = holder.itemView;
                ((TextView) itemView.findViewById(R.id.tv_rank)).setText(String.valueOf(position + 1));
                GlideUtil.loadCircleImage(row.portrait, (ImageView) itemView.findViewById(R.id.iv_portrait));
                ((TextView) itemView.findViewById(R.id.tv_name)).setText(row.name);
                ((TextView) itemView.findViewById(R.id.tv_quantity)).setText(row.quantity);
            }

            @Override
            public int getItemCount() {
                return rows.size();
            }
        }
    }
}
