package live.renren.top.app.utils;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.renren.top.app.AppService;
import live.renren.top.kit.bean.CollectCallbackData;
import live.renren.top.kit.bean.CollectionData;
import live.renren.top.kit.interfaces.SucceedCallBackListener;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.utils.JSONUtils;
import live.renren.top.kit.utils.SPUtil;

/**
 * Favourite competitions ("events") per sport. A local copy of each sport's list is kept in
 * SPUtil under EVENT_COLLECTION_LIST_ + sport id. Logged out, the local list is all there is;
 * logged in, the server's list is the truth and the local copy follows every successful change.
 * Favourites made while logged out are merged into the account at the next login.
 * <p>
 * Server calls: GET URL_COLLECTED_MATCHES {sport_id} returns [{event_id, short_name_zh, logo}];
 * POST URL_COLLECT_UNCOLLECT_MATCHE {sport_id, event_id, status 1 = add / 0 = remove};
 * POST URL_EVENT_COMPLETE_COLLECT {sport_id, event_ids: the ids in display order, comma
 * separated} replaces the whole list.
 * <p>
 * Every callback gets a CollectCallbackData: code 1 for success (data holds the list for get),
 * code 0 with msg for a failure.
 */
public class EventCollectUtil {

    /**
     * The sports whose competitions can be kept: football and basketball.
     */
    private static final String[] SPORTS = {"1", "2"};

    public static void get(String sportId, SucceedCallBackListener<CollectCallbackData> listener) {
        if (!SPUtil.isLogin()) {
            listener.succeedCallBack(result(1, "", getLocal(sportId)));
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("sport_id", sportId);
        AppService.Instance().commonGetRequest(AppService.URL_COLLECTED_MATCHES, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object obj) {
                List<CollectionData> list = HandlerJsonUtils.handlerArray(obj == null ? "" : obj.toString(), CollectionData.class);
                if (list == null) {
                    list = new ArrayList<>();
                }
                saveLocal(sportId, list);
                listener.succeedCallBack(result(1, "", list));
            }

            @Override
            public void onUiFailure(int errorNo, String errorMsg) {
                listener.succeedCallBack(result(0, errorMsg, null));
            }
        });
    }

    /**
     * Adds the competition (add true) or removes it.
     */
    public static void addOrDele(boolean add, String sportId, CollectionData data, SucceedCallBackListener<CollectCallbackData> listener) {
        if (!SPUtil.isLogin()) {
            changeLocal(add, sportId, data);
            listener.succeedCallBack(result(1, "", null));
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("sport_id", sportId);
        params.put("event_id", data.getEvent_id());
        params.put("status", add ? 1 : 0);
        AppService.Instance().commonPostRequest(AppService.URL_COLLECT_UNCOLLECT_MATCHE, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object obj) {
                changeLocal(add, sportId, data);
                listener.succeedCallBack(result(1, "", null));
            }

            @Override
            public void onUiFailure(int errorNo, String errorMsg) {
                listener.succeedCallBack(result(0, errorMsg, null));
            }
        });
    }

    /**
     * Replaces the sport's whole list, in this order (after reordering or deleting in the edit
     * mode of the data tab).
     */
    public static void updateAll(String sportId, List<CollectionData> list, SucceedCallBackListener<CollectCallbackData> listener) {
        final List<CollectionData> copy = new ArrayList<>(list);
        if (!SPUtil.isLogin()) {
            saveLocal(sportId, copy);
            listener.succeedCallBack(result(1, "", null));
            return;
        }
        uploadAll(sportId, copy, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object obj) {
                saveLocal(sportId, copy);
                listener.succeedCallBack(result(1, "", null));
            }

            @Override
            public void onUiFailure(int errorNo, String errorMsg) {
                listener.succeedCallBack(result(0, errorMsg, null));
            }
        });
    }

    /**
     * fav as the page shows it: 1 if the local list holds the competition. Otherwise logged out
     * it is 0, logged in the server's value stands.
     */
    public static int checkEventIsFav(String sportId, String eventId, int fav) {
        if (indexOf(getLocal(sportId), eventId) >= 0) {
            return 1;
        }
        return SPUtil.isLogin() ? fav : 0;
    }

    /**
     * After a login: for each sport, the competitions kept while logged out that the account
     * does not have yet are appended to the account's list on the server.
     */
    public static void loginSuccessSync() {
        for (String sportId : SPORTS) {
            final List<CollectionData> local = getLocal(sportId);
            if (local.isEmpty()) {
                continue;
            }
            Map<String, String> params = new HashMap<>();
            params.put("sport_id", sportId);
            AppService.Instance().commonGetRequest(AppService.URL_COLLECTED_MATCHES, params, new AppService.CommonCallback() {
                @Override
                public void onUiSuccess(Object obj) {
                    List<CollectionData> merged = HandlerJsonUtils.handlerArray(obj == null ? "" : obj.toString(), CollectionData.class);
                    if (merged == null) {
                        merged = new ArrayList<>();
                    }
                    boolean changed = false;
                    for (CollectionData item : local) {
                        if (indexOf(merged, item.getEvent_id()) < 0) {
                            merged.add(item);
                            changed = true;
                        }
                    }
                    final List<CollectionData> result = merged;
                    if (!changed) {
                        saveLocal(sportId, result);
                        return;
                    }
                    uploadAll(sportId, result, new AppService.CommonCallback() {
                        @Override
                        public void onUiSuccess(Object o) {
                            saveLocal(sportId, result);
                        }

                        @Override
                        public void onUiFailure(int errorNo, String errorMsg) {
                        }
                    });
                }

                @Override
                public void onUiFailure(int errorNo, String errorMsg) {
                }
            });
        }
    }

    /**
     * After a logout the local lists were the account's copy; they are dropped so the next
     * visitor starts empty.
     */
    public static void loginOutSync() {
        for (String sportId : SPORTS) {
            saveLocal(sportId, new ArrayList<>());
        }
    }

    private static void uploadAll(String sportId, List<CollectionData> list, AppService.CommonCallback callback) {
        StringBuilder ids = new StringBuilder();
        for (CollectionData item : list) {
            if (ids.length() > 0) {
                ids.append(',');
            }
            ids.append(item.getEvent_id());
        }
        Map<String, Object> params = new HashMap<>();
        params.put("sport_id", sportId);
        params.put("event_ids", ids.toString());
        AppService.Instance().commonPostRequest(AppService.URL_EVENT_COMPLETE_COLLECT, params, callback);
    }

    private static void changeLocal(boolean add, String sportId, CollectionData data) {
        List<CollectionData> list = getLocal(sportId);
        int index = indexOf(list, data.getEvent_id());
        if (add && index < 0) {
            list.add(data);
        } else if (!add && index >= 0) {
            list.remove(index);
        }
        saveLocal(sportId, list);
    }

    private static int indexOf(List<CollectionData> list, String eventId) {
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(list.get(i).getEvent_id(), eventId)) {
                return i;
            }
        }
        return -1;
    }

    private static List<CollectionData> getLocal(String sportId) {
        List<CollectionData> list = JSONUtils.fromJson(SPUtil.getStringValue(SPUtil.EVENT_COLLECTION_LIST_ + sportId),
                new TypeToken<ArrayList<CollectionData>>() {
                });
        return list == null ? new ArrayList<>() : list;
    }

    private static void saveLocal(String sportId, List<CollectionData> list) {
        SPUtil.setStringValue(SPUtil.EVENT_COLLECTION_LIST_ + sportId, JSONUtils.toJson(list));
    }

    private static CollectCallbackData result(int code, String msg, List<CollectionData> data) {
        CollectCallbackData result = new CollectCallbackData();
        result.code = code;
        result.msg = msg;
        result.data = data;
        return result;
    }
}
