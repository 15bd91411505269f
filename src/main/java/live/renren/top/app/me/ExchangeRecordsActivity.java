package live.renren.top.app.me;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.base.RRActivity;
import live.renren.top.kit.base.IntentUtils;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.DateUtils;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.MySmartRefreshLayout;

/**
 * The user's exchanges in the coin mall, newest first, a page of PAGE_SIZE at a time: the goods,
 * the price in coins and when. A row opens the goods.
 */
public class ExchangeRecordsActivity extends RRActivity {

    private static final int PAGE_SIZE = 18;

    /**
     * An exchange.
     */
    private static class Order {
        String shopId;
        String title;
        String price;
        long time;
    }

    private LoadingLayout mLoadingLayout;
    private MySmartRefreshLayout refreshLayout;
    private final List<Order> orders = new ArrayList<>();
    private final OrderAdapter adapter = new OrderAdapter();
    private int page;

    @Override
    public int getViewId() {
        return R.layout.fragment_comm_refresh_list_title;
    }

    @Override
    public void afterViews() {
        commTitle.init(UIUtils.getString(R.string.exchange_records_title));
        mLoadingLayout = findViewById(R.id.loading);
        refreshLayout = findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(layout -> load(0));
        refreshLayout.setOnLoadMoreListener(layout -> load(page + 1));
        mLoadingLayout.setRetryListener(v -> {
            mLoadingLayout.showLoading();
            load(0);
        });
        mLoadingLayout.showLoading();
        load(0);
    }

    private void load(int requestPage) {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(requestPage));
        params.put("page_size", String.valueOf(PAGE_SIZE));
        AppService.Instance().commonGetRequest(AppService.URL_ExchangeList, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object obj) {
                if (isFinishing()) {
                    return;
                }
                Object listJson = obj instanceof JSONObject ? ((JSONObject) obj).opt("list") : obj;
                if (requestPage == 0) {
                    orders.clear();
                }
                int count = 0;
                if (listJson instanceof JSONArray) {
                    JSONArray array = (JSONArray) listJson;
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject item = array.optJSONObject(i);
                        if (item == null) {
                            continue;
                        }
                        Order order = new Order();
                        order.shopId = item.optString("shop_id", "");
                        order.title = item.optString("title", "");
                        order.price = item.optString("gold_num", "");
                        order.time = item.optLong("create_time", 0);
                        orders.add(order);
                        count++;
                    }
                }
                page = requestPage;
                adapter.notifyDataSetChanged();
                refreshLayout.finishRefresh();
                if (count < PAGE_SIZE) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadMore();
                    refreshLayout.resetNoMoreData();
                }
                if (orders.isEmpty()) {
                    mLoadingLayout.showEmpty();
                } else {
                    mLoadingLayout.showContent();
                }
                openRefresh(refreshLayout, mLoadingLayout);
            }

            @Override
            public void onUiFailure(int errorNo, String errorMsg) {
                if (isFinishing()) {
                    return;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (orders.isEmpty()) {
                    mLoadingLayout.showError();
                } else {
                    toast(errorMsg);
                }
            }
        });
    }

    private class OrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_total, parent, false);
            return new RecyclerView.ViewHolder(itemView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Order order = orders.get(position);
            View itemView = holder.itemView;
            ((TextView) itemView.findViewById(R.id.tv_title)).setText(order.title);
            ((TextView) itemView.findViewById(R.id.tv_content)).setText(UIUtils.getString(R.string.exchange_record_price, order.price));
            ((TextView) itemView.findViewById(R.id.tv_time)).setText(
                    order.time > 0 ? DateUtils.covertDateToString(order.time * 1000L, DateUtils.SHORT_DATE_FORMAT_HOURS_) : "");
            itemView.setOnClickListener(v -> {
                if (CommonUtils.StringNotNull(order.shopId)) {
                    startClass(R.string.GoodsDetailActivity, IntentUtils.getHashObj("shop_id", order.shopId));
                }
            });
        }

        @Override
        public int getItemCount() {
            return orders.size();
        }
    }
}
