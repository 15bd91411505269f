package live.renren.top.app.sendgift;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.renren.top.app.AppService;
import live.renren.top.app.sendgift.bean.greedao.SendGiftData;
import live.renren.top.kit.interfaces.SucceedCallBackListener;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.utils.SPUtil;

/**
 * The gift lists of the live room's gift panel, kept in memory for the room's lifetime: the gold
 * gifts and the diamond gifts (by Type.type, which is also the panel's page), and the user's bag
 * (always loaded fresh). The display parts of each gift (name, picture, price) are kept per gift
 * id as they come with the lists. release() drops everything when the room (or the app's main
 * screen) closes.
 */
public class SendGiftDataUtils {

    /**
     * The gift lists: type is the list's key (and the gift panel's page), giftType the kind of
     * gift the server marks the list's gifts with.
     */
    public enum Type {
        GOLD_GIFT(0, 1),
        DIAMOND_GIFT(1, 2);

        public final int type;
        public final int giftType;

        Type(int type, int giftType) {
            this.type = type;
            this.giftType = giftType;
        }

        static Type of(int type) {
            for (Type value : values()) {
                if (value.type == type) {
                    return value;
                }
            }
            return null;
        }
    }

    /**
     * Outcome of loading a gift list: status 1 loaded (list may be empty), 0 failed; the user's
     * gold and diamonds as known with it.
     */
    public static class GiftListData {
        public int status;
        public int coin_num;
        public int diamond_num;
        public List<SendGiftData> list;
    }

    /**
     * How a gift looks in the panel.
     */
    public static class GiftInfo {
        public String name = "";
        public String img = "";
        public int gold_num;
    }

    private static SendGiftDataUtils instance;

    private final Map<Integer, List<SendGiftData>> allLists = new HashMap<>();
    private final Map<String, GiftInfo> giftInfos = new HashMap<>();
    /**
     * Callers waiting for a list that is being loaded, by type.
     */
    private final Map<Integer, List<SucceedCallBackListener<GiftListData>>> pending = new HashMap<>();
    /**
     * Bumped by release, so answers to requests made before it are dropped.
     */
    private int generation;

    public static synchronized SendGiftDataUtils getInstance() {
        if (instance == null) {
            instance = new SendGiftDataUtils();
        }
        return instance;
    }

    private SendGiftDataUtils() {
    }

    /**
     * The list of type as loaded last, or null when it is not loaded.
     */
    public List<SendGiftData> getAllList(int type) {
        return allLists.get(type);
    }

    /**
     * Drops the kept list of type, so the next use loads it again (the server changed it).
     */
    public void cleanAllList(int type) {
        allLists.remove(type);
    }

    /**
     * Loads the gold and diamond gift lists ahead, so the panel opens with them.
     */
    public void loadAllList() {
        for (Type value : Type.values()) {
            if (!CommonUtils.ListNotNull(allLists.get(value.type))) {
                loadList(value.type, null);
            }
        }
    }

    /**
     * Loads the list of type from the server; listener (may be null) gets the outcome. Calls made
     * while the list is loading share the one request.
     */
    public void loadList(int type, SucceedCallBackListener<GiftListData> listener) {
        List<SucceedCallBackListener<GiftListData>> waiting = pending.get(type);
        if (waiting != null) {
            if (listener != null) {
                waiting.add(listener);
            }
            return;
        }
        waiting = new ArrayList<>();
        if (listener != null) {
            waiting.add(listener);
        }
        pending.put(type, waiting);
        final int requestGeneration = generation;
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        AppService.Instance().commonGetRequest(AppService.URL_GET_SEND_GIFT_LIST, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object obj) {
                if (requestGeneration != generation) {
                    return;
                }
                GiftListData data = new GiftListData();
                data.status = 1;
                data.coin_num = SPUtil.getUserCoinNum();
                data.diamond_num = SPUtil.getUserDiamondNum();
                Object listJson = obj;
                if (obj instanceof JSONObject) {
                    JSONObject object = (JSONObject) obj;
                    data.coin_num = object.optInt("coin_num", data.coin_num);
                    data.diamond_num = object.optInt("diamond_num", data.diamond_num);
                    listJson = object.opt("list");
                }
                List<SendGiftData> list = parseList(listJson);
                data.list = filter(list, type);
                allLists.put(type, data.list);
                finish(type, data);
            }

            @Override
            public void onUiFailure(int errorNo, String errorMsg) {
                if (requestGeneration != generation) {
                    return;
                }
                GiftListData data = new GiftListData();
                data.status = 0;
                data.coin_num = SPUtil.getUserCoinNum();
                data.diamond_num = SPUtil.getUserDiamondNum();
                finish(type, data);
            }
        });
    }

    private void finish(int type, GiftListData data) {
        List<SucceedCallBackListener<GiftListData>> waiting = pending.remove(type);
        if (waiting != null) {
            for (SucceedCallBackListener<GiftListData> listener : waiting) {
                listener.succeedCallBack(data);
            }
        }
    }

    /**
     * The gifts of the list's kind, when the server sent gifts of several kinds together.
     */
    private List<SendGiftData> filter(List<SendGiftData> list, int type) {
        Type kind = Type.of(type);
        if (kind == null) {
            return list;
        }
        boolean mixed = false;
        for (SendGiftData data : list) {
            if (data.getType() != list.get(0).getType()) {
                mixed = true;
                break;
            }
        }
        if (!mixed) {
            return list;
        }
        List<SendGiftData> result = new ArrayList<>();
        for (SendGiftData data : list) {
            if (data.getType() == kind.giftType) {
                result.add(data);
            }
        }
        return result;
    }

    /**
     * The user's bag; listener gets its gifts (an empty list for an empty bag) or null when the
     * request failed.
     */
    public void loadGiftBagList(SucceedCallBackListener<List<SendGiftData>> listener) {
        final int requestGeneration = generation;
        AppService.Instance().commonGetRequest(AppService.URL_GET_SEND_GIFT_BAG_LIST, null, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object obj) {
                if (requestGeneration != generation) {
                    return;
                }
                Object listJson = obj instanceof JSONObject ? ((JSONObject) obj).opt("list") : obj;
                listener.succeedCallBack(parseList(listJson));
            }

            @Override
            public void onUiFailure(int errorNo, String errorMsg) {
                if (requestGeneration != generation) {
                    return;
                }
                listener.succeedCallBack(null);
            }
        });
    }

    /**
     * The gift with id in the list of type (loading the list first when needed); listener gets
     * null when there is no such gift.
     */
    public void getGiftDataById(String id, int type, SucceedCallBackListener<SendGiftData> listener) {
        List<SendGiftData> list = allLists.get(type);
        if (CommonUtils.ListNotNull(list)) {
            listener.succeedCallBack(findById(list, id));
            return;
        }
        loadList(type, data -> listener.succeedCallBack(data != null && data.status == 1 ? findById(data.list, id) : null));
    }

    private static SendGiftData findById(List<SendGiftData> list, String id) {
        if (list == null || id == null) {
            return null;
        }
        for (SendGiftData data : list) {
            if (data != null && id.equals(data.getId())) {
                return data;
            }
        }
        return null;
    }

    /**
     * How the gift with id looks; empty parts when it never came with a list.
     */
    public GiftInfo getGiftInfo(String id) {
        GiftInfo info = id == null ? null : giftInfos.get(id);
        return info != null ? info : new GiftInfo();
    }

    /**
     * The gifts of a list answer, keeping each gift's looks.
     */
    private List<SendGiftData> parseList(Object listJson) {
        List<SendGiftData> list = new ArrayList<>();
        if (!(listJson instanceof JSONArray)) {
            return list;
        }
        JSONArray array = (JSONArray) listJson;
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item == null) {
                continue;
            }
            SendGiftData data = HandlerJsonUtils.handlerJson(item.toString(), SendGiftData.class);
            if (data == null) {
                continue;
            }
            if (!CommonUtils.StringNotNull(data.getId())) {
                data.setId(item.optString("gift_id", ""));
            }
            GiftInfo info = new GiftInfo();
            info.name = item.optString("name", item.optString("gift_name", ""));
            info.img = item.optString("img", item.optString("gift_img", ""));
            info.gold_num = item.optInt("gold_num", item.optInt("price", 0));
            giftInfos.put(data.getId(), info);
            list.add(data);
        }
        return list;
    }

    /**
     * Forgets every list and drops the answers still on their way.
     */
    public void release() {
        generation++;
        allLists.clear();
        pending.clear();
    }
}
