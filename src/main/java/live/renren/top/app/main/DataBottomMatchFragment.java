package live.renren.top.app.main;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.renren.top.R;
import live.renren.top.app.adapter.DataRecentAdapter;
import live.renren.top.app.base.PageBaseFragment;
import live.renren.top.kit.bean.DataCategoryBean;
import live.renren.top.kit.bean.RecentData;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.JSONUtils;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.MySmartRefreshLayout;

/**
 * A page of the data tab's lower pager: the events of one data category ("PARAM_DATA_CATEGORY")
 * of the sport ("sport_id") as a grid of event cells; a tap opens the event's data.
 */
public class DataBottomMatchFragment extends PageBaseFragment {

    private final List<RecentData> events = new ArrayList<>();
    private String sportId = "";

    @Override
    public int getViewId() {
        return R.layout.comm_list_layout;
    }

    @Override
    protected void afterViews() {
        Bundle bundle = getArguments();
        DataCategoryBean category = null;
        if (bundle != null) {
            sportId = bundle.getString("sport_id", "");
            category = (DataCategoryBean) bundle.getSerializable("PARAM_DATA_CATEGORY");
        }
        events.clear();
        if (category != null && category.getList() != null) {
            for (DataCategoryBean.ListBean bean : category.getList()) {
                if (bean != null) {
                    // A category's event carries the same fields as a recent event.
                    RecentData event = JSONUtils.fromJson(JSONUtils.toJson(bean), RecentData.class);
                    if (event != null) {
                        events.add(event);
                    }
                }
            }
        }
        MySmartRefreshLayout refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        DataRecentAdapter adapter = new DataRecentAdapter(events, requireContext());
        adapter.setAdapterClickInterface(position -> {
            Map<String, String> extra = new HashMap<>(2);
            extra.put("event_id", events.get(position).getEvent_id());
            extra.put("sport_id", sportId);
            startClass(R.string.EventDetailActivity, extra);
        });
        recyclerView.setAdapter(adapter);
        LoadingLayout loading = view.findViewById(R.id.loading);
        if (CommonUtils.ListNotNull(events)) {
            loading.showContent();
        } else {
            loading.showEmpty();
        }
    }

    @Override
    protected void loadData() {
    }
}
