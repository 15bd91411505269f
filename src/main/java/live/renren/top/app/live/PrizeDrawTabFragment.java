/*
 * Lists the running prize draws of one live room and merges in draws pushed while the page is
 * open. afterViews reads the room id, connects the RecyclerView to a PrizeDrawInfoAdapter built
 * over the fragment's list, and makes the loading layout's retry call loadData. loadData asks the
 * server for type 1 draws of the room and hands the parsed array to setData with update false.
 * Pushed draws go through setData with update true. Both paths merge into a temporary list and
 * then refill the same list the adapter was given, so that list is never reassigned.
 */
package live.renren.top.app.live;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.base.PageBaseFragment;
import live.renren.top.kit.bean.PrizeDrawInfoData;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.widgets.LoadingLayout;
import live.wildfire.chat.kit.adapter.PrizeDrawInfoAdapter;

/**
 * The live room's running prize draws (of the room in "room_id"), each counting down; the
 * adapter drops a draw when its time is up and shows the empty page (mLoadingLayout) after the
 * last. A draw the room pushes is put in at once (setData).
 */
public class PrizeDrawTabFragment extends PageBaseFragment {

    public LoadingLayout mLoadingLayout;
    private PrizeDrawInfoAdapter adapter;
    /**
     * Handed to the adapter when it is created; setData clears and refills this instance instead
     * of replacing it.
     */
    private final List<PrizeDrawInfoData> list = new ArrayList<>();
    private String roomId;

    @Override
    public int getViewId() {
        return R.layout.fragment_comm_loading_list;
    }

    @Override
    protected void afterViews() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments roomId stays null, and loadData then sends an empty room_id.
            roomId = bundle.getString("room_id");
        }
        mLoadingLayout = view.findViewById(R.id.loading);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        adapter = new PrizeDrawInfoAdapter(getActivity(), list, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Retry repeats the whole request from the loading state.
        mLoadingLayout.setRetryListener(v -> loadData());
    }

    @Override
    protected void loadData() {
        // Views are found only in afterViews, so a call before that requests nothing.
        if (mLoadingLayout == null) {
            return;
        }
        mLoadingLayout.showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("room_id", roomId == null ? "" : roomId);
        params.put("type", "1");
        AppService.Instance().commonGetRequest(AppService.GET_PRIZE_DRAW_LIST, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object obj) {
                if (mLoadingLayout == null) {
                    return;
                }
                // With update false the response replaces every shown draw, including pushed ones
                // the server does not return.
                setData(false, HandlerJsonUtils.handlerArray(obj.toString(), PrizeDrawInfoData.class));
            }

            @Override
            public void onUiFailure(int errorNo, String errorMsg) {
                if (mLoadingLayout != null) {
                    mLoadingLayout.showError();
                }
            }
        });
    }

    /**
     * Shows draws: with update the given draws replace the shown ones with the same id (or are
     * added), otherwise they replace the whole list. Draws whose time is up are left out.
     */
    public void setData(boolean update, List<PrizeDrawInfoData> data) {
        // The merge is built apart from list so list can be cleared afterwards; with update it
        // starts from the shown draws. Example: shown A(30) and B(10), pushed B(60) and C(0): B is
        // replaced in place, C is appended, then C is dropped by the countdown filter, leaving A
        // and B(60).
        List<PrizeDrawInfoData> result = new ArrayList<>();
        if (update) {
            result.addAll(list);
        }
        if (data != null) {
            for (PrizeDrawInfoData item : data) {
                if (item == null) {
                    continue;
                }
                // indexOf never matches an empty id, so draws without an id are always appended,
                // even repeated ones.
                int index = indexOf(result, item.getDraw_id());
                if (index >= 0) {
                    result.set(index, item);
                } else {
                    result.add(item);
                }
            }
        }
        list.clear();
        for (PrizeDrawInfoData item : result) {
            // The filter covers kept draws as well as new ones.
            if (item.getCountdown_time() > 0) {
                list.add(item);
            }
        }
        // A push before afterViews only fills list; the adapter built there starts from it.
        if (adapter == null || mLoadingLayout == null) {
            return;
        }
        adapter.changeDataUi(list);
        if (list.isEmpty()) {
            mLoadingLayout.showEmpty();
        } else {
            mLoadingLayout.showContent();
        }
    }

    private static int indexOf(List<PrizeDrawInfoData> list, String drawId) {
        for (int i = 0; i < list.size(); i++) {
            if (CommonUtils.StringNotNull(drawId) && drawId.equals(list.get(i).getDraw_id())) {
                return i;
            }
        }
        return -1;
    }
}
