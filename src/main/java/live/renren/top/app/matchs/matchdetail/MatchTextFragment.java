package live.renren.top.app.matchs.matchdetail;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.adapter.MatchTextAdapter;
import live.renren.top.app.base.PageBaseFragment;
import live.renren.top.kit.bean.MatchDetailData;
import live.renren.top.kit.bean.MatchTextData;
import live.renren.top.kit.bean.SocketParams;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.widgets.LoadingLayout;

/**
 * The text commentary tab of a match page: the match's commentary lines, newest first. The
 * match comes in the "data" argument (the page renews it); the page reloads the lines when it
 * is shown again after a change (enterText), and leaves the commentary when it closes (destroy).
 */
public class MatchTextFragment extends PageBaseFragment {

    private LoadingLayout mLoadingLayout;
    private MatchTextAdapter adapter;
    private final List<MatchTextData> list = new ArrayList<>();

    @Override
    public int getViewId() {
        return R.layout.fragment_comm_loading_list;
    }

    @Override
    protected void afterViews() {
        mLoadingLayout = view.findViewById(R.id.loading);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        adapter = new MatchTextAdapter(getContext(), list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        mLoadingLayout.setRetryListener(v -> loadData());
        mLoadingLayout.showLoading();
    }

    private MatchDetailData getMatch() {
        Bundle arguments = getArguments();
        return arguments == null ? null : arguments.getParcelable("data");
    }

    /**
     * Loads the commentary (once the view exists).
     */
    @Override
    public void loadData() {
        MatchDetailData match = getMatch();
        if (mLoadingLayout == null || match == null) {
            return;
        }
        isInit = false;
        Map<String, String> params = new HashMap<>();
        params.put("page_size", String.valueOf(999999));
        params.put("page", String.valueOf(0));
        params.put("match_id", match.getMatch_id());
        params.put("sport_id", match.getSport_id());
        AppService.Instance().commonGetRequest(AppService.URL_GET_MATCH_TEXT, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object obj) {
                if (mLoadingLayout == null) {
                    return;
                }
                List<MatchTextData> lines = HandlerJsonUtils.handlerArray(obj.toString(), MatchTextData.class);
                list.clear();
                if (lines != null) {
                    // The server sends the oldest first.
                    Collections.reverse(lines);
                    list.addAll(lines);
                }
                adapter.changeDataUi(list);
                if (list.isEmpty()) {
                    mLoadingLayout.showEmpty();
                } else {
                    mLoadingLayout.showContent();
                }
            }

            @Override
            public void onUiFailure(int errorNo, String errorMsg) {
                if (mLoadingLayout == null) {
                    return;
                }
                if (list.isEmpty()) {
                    mLoadingLayout.showError();
                } else {
                    toast(errorMsg);
                }
            }
        });
    }

    /**
     * With true the commentary is loaded again the next time the tab is shown.
     */
    public void enterText(boolean enter) {
        setInit(enter);
    }

    /**
     * The match page closes: the app leaves the match's commentary.
     */
    public void destroy() {
        SocketParams.sendParams(SocketParams.getLeaveMatchText());
    }
}
