package live.renren.top.app.matchs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.renren.top.app.AppService;
import live.renren.top.app.viewmodel.EventCategoryProvider;
import live.renren.top.kit.bean.EventBaseData;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.HandlerJsonUtils;

/**
 * A schedule sport tab over several categories (e-sports titles, the other ball games): it asks
 * the server which of its categories have matches (the category list) and shows only those; with
 * none it shows the empty page. The list is kept in EventCategoryProvider under the tab's name
 * for the filter screen. A failed request shows the error page, retried by the page's retry
 * button or retryCurrentEventData.
 */
public class ESportEventCategoryFragment extends EventCategoryFragment {

    private boolean netWorkError;
    private boolean loading;

    @Override
    protected void loadCategories() {
        if (loading) {
            return;
        }
        loading = true;
        Map<String, String> params = new HashMap<>();
        params.put("sport_id", sportId);
        AppService.Instance().commonGetRequest(AppService.URL_GET_EVENT_CATE_LIST, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object response) {
                loading = false;
                netWorkError = false;
                List<EventBaseData> served = response != null
                        ? HandlerJsonUtils.handlerJson(response.toString(), EventBaseData.class) : null;
                ArrayList<EventBaseData> categories = new ArrayList<>();
                for (EventBaseData category : bottomList) {
                    if (isServed(served, category)) {
                        categories.add(category);
                    }
                }
                EventCategoryProvider.I().setTargetCategoryList(topEventName, categories);
                if (loadingLayout == null) {
                    return;
                }
                if (categories.isEmpty()) {
                    loadingLayout.showEmpty();
                } else {
                    buildPages(categories);
                }
            }

            @Override
            public void onUiFailure(int code, String msg) {
                loading = false;
                netWorkError = true;
                if (loadingLayout != null && !CommonUtils.ListNotNull(fragmentList)) {
                    loadingLayout.showError();
                }
            }
        });
    }

    private static boolean isServed(List<EventBaseData> served, EventBaseData category) {
        if (served == null || category == null) {
            return false;
        }
        for (EventBaseData item : served) {
            if (item != null && category.getSport_id() != null && category.getSport_id().equals(item.getSport_id())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether the last category request failed.
     */
    public boolean isNetWorkError() {
        return netWorkError;
    }

    /**
     * Asks for the categories again (after a failed request).
     */
    public void retryCurrentEventData() {
        if (loadingLayout != null && !CommonUtils.ListNotNull(fragmentList)) {
            loadingLayout.showLoading();
        }
        loadCategories();
    }
}
