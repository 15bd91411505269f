package live.renren.top.app.main;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import live.renren.top.app.AppService;
import live.renren.top.app.MyApp;
import live.renren.top.kit.bean.HomePlateData;
import live.renren.top.kit.bean.MainHomeData;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.utils.JSONUtils;

/**
 * The first home channel (recommendations). Besides the channel's plates it closes the list
 * with a "recommended for you" plate: the live rooms the server recommends
 * (GET_RECOMMENDED_LIVE) that the plates above don't already show. The plate is fetched anew on
 * every refresh of the list.
 */
public class FirstHomeListFragment extends HomeListFragment {

    private static final String RECOMMEND_PLATE_ID = "recommend";

    @Override
    protected void lastHandlerData(Object object) {
        if (!isRefresh) {
            return;
        }
        AppService.Instance().commonGetRequest(AppService.GET_RECOMMENDED_LIVE, null, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object response) {
                if (response == null || !isAdded()) {
                    return;
                }
                List<HomePlateData.RoomsBean> rooms = HandlerJsonUtils.handlerJson(response.toString(), HomePlateData.RoomsBean.class);
                addRecommendPlate(rooms);
            }

            @Override
            public void onUiFailure(int code, String msg) {
            }
        });
    }

    private void addRecommendPlate(List<HomePlateData.RoomsBean> rooms) {
        if (!CommonUtils.ListNotNull(rooms)) {
            return;
        }
        Set<String> shown = new HashSet<>();
        for (MainHomeData row : list) {
            if (row != null && row.getCommPlateList() != null) {
                if (row.getPlateBean() != null && RECOMMEND_PLATE_ID.equals(row.getPlateBean().getId())) {
                    return;
                }
                for (HomePlateData.RoomsBean room : row.getCommPlateList()) {
                    if (room != null && room.getRoom_id() != null) {
                        shown.add(room.getRoom_id());
                    }
                }
            }
        }
        List<HomePlateData.RoomsBean> fresh = new ArrayList<>();
        for (HomePlateData.RoomsBean room : rooms) {
            if (room != null && !shown.contains(room.getRoom_id())) {
                fresh.add(room);
            }
        }
        if (fresh.isEmpty()) {
            return;
        }
        String name = MyApp.language == 1 ? "Đề xuất cho bạn" : "为你推荐";
        // HomePlateData has no setters: the plate is read from the JSON a plate arrives in.
        HomePlateData plate = JSONUtils.fromJson("{\"id\":\"" + RECOMMEND_PLATE_ID + "\",\"name\":" + JSONUtils.toJson(name)
                + ",\"style\":1,\"is_page\":1,\"rooms\":" + JSONUtils.toJson(fresh) + "}", HomePlateData.class);
        if (plate == null) {
            return;
        }
        List<MainHomeData> rows = setItemTypes(Collections.singletonList(plate));
        if (rows.isEmpty()) {
            return;
        }
        if (!list.isEmpty() && list.get(list.size() - 1) != null) {
            list.get(list.size() - 1).setLast(false);
        }
        list.addAll(rows);
        list.get(list.size() - 1).setLast(true);
        notifyDataSetChanged();
    }
}
