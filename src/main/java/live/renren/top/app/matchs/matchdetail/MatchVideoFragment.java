/*
 * Lists the anchors streaming a match and opens an anchor's live room on a tap. refresh queries
 * the match info endpoint with the match id and sport id, then rebuilds both the anchors list and
 * the roomIds map from the response's anchor_list. It then updates the rows and the loading
 * layout, and passes a copy of the anchors to the listener. The match comes from setMatchData or,
 * failing that, from the "data" argument read in afterViews. A "sport_id" argument overrides the
 * match's own sport id. No request goes out until afterViews has set mLoadingLayout.
 */
package live.renren.top.app.matchs.matchdetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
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
import live.renren.top.app.base.PageBaseFragment;
import live.renren.top.app.base.RRActivity;
import live.renren.top.kit.bean.AnchorDataForLive;
import live.renren.top.kit.bean.MatchDetailData;
import live.renren.top.kit.interfaces.SucceedCallBackListener;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.utils.glide.GlideUtil;
import live.renren.top.kit.widgets.LoadingLayout;

/**
 * The "live" tab of a match page: the anchors streaming the match; a tap opens the anchor's live
 * room on this match. Each refresh asks the server for the match's anchors again and hands them
 * to the listener (the page keeps them in its match data).
 */
public class MatchVideoFragment extends PageBaseFragment {

    /**
     * Null until afterViews. refresh and both callbacks treat null as "no view yet" and do
     * nothing.
     */
    private LoadingLayout mLoadingLayout;
    /**
     * May be set by setMatchData before the view exists. afterViews reads the argument only while
     * this is still null.
     */
    private MatchDetailData matchData;
    /**
     * The sport_id argument. When it is null, the match's own sport id is used both in the request
     * and when opening a room.
     */
    private String sportId;
    private SucceedCallBackListener<List<AnchorDataForLive>> listener;
    /**
     * The rows the adapter shows. Each successful response replaces them all; a failure keeps
     * them.
     */
    private final List<AnchorDataForLive> anchors = new ArrayList<>();
    /**
     * Each anchor's live room, by anchor id.
     */
    private final Map<String, String> roomIds = new HashMap<>();
    /**
     * The adapter reads anchors directly, so it must be notified after every rebuild.
     */
    private final AnchorAdapter adapter = new AnchorAdapter();

    public void setListener(SucceedCallBackListener<List<AnchorDataForLive>> listener) {
        this.listener = listener;
    }

    /**
     * Only stored here. The next refresh sends a request for this match.
     */
    public void setMatchData(MatchDetailData matchData) {
        this.matchData = matchData;
    }

    @Override
    public int getViewId() {
        return R.layout.fragment_comm_loading_list;
    }

    @Override
    protected void afterViews() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            sportId = arguments.getString("sport_id");
            // A match given through setMatchData wins over the argument.
            if (matchData == null) {
                matchData = arguments.getParcelable("data");
            }
        }
        mLoadingLayout = view.findViewById(R.id.loading);
        // Shown when anchor_list is missing or none of its items parses.
        mLoadingLayout.setEmptyText(UIUtils.getString(R.string.match_no_anchor_live));
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        mLoadingLayout.setRetryListener(v -> loadData());
    }

    @Override
    protected void loadData() {
        // The spinner appears only while no rows are listed. Otherwise the old rows stay visible
        // during the request.
        if (mLoadingLayout != null && anchors.isEmpty()) {
            mLoadingLayout.showLoading();
        }
        refresh(true);
    }

    @Override
    public void refresh(boolean isRefresh) {
        // Before afterViews, or with no match known, no request is sent.
        if (mLoadingLayout == null || matchData == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("match_id", matchData.getMatch_id());
        params.put("sport_id", sportId != null ? sportId : matchData.getSport_id());
        AppService.Instance().commonGetRequest(AppService.URL_GET_MATCH_INFO, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object obj) {
                if (mLoadingLayout == null) {
                    return;
                }
                // A response that is not a JSONObject, or has no anchor_list, is treated as "no
                // anchors".
                JSONArray list = obj instanceof JSONObject ? ((JSONObject) obj).optJSONArray("anchor_list") : null;
                // Both are cleared together, so roomIds holds only anchors from this response.
                anchors.clear();
                roomIds.clear();
                if (list != null) {
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject item = list.optJSONObject(i);
                        // Items that are not JSON objects, or do not parse into an anchor, are
                        // skipped.
                        AnchorDataForLive anchor = item == null ? null : HandlerJsonUtils.handlerJson(item.toString(), AnchorDataForLive.class);
                        if (anchor != null) {
                            anchors.add(anchor);
                            // The room id is taken from room_id, else chatroom_id, else an empty
                            // string. If two items share an anchor id, both rows show, but the
                            // later item's room is the one kept.
                            roomIds.put(anchor.getAnchor_id(), item.optString("room_id", item.optString("chatroom_id", "")));
                        }
                    }
                }
                // notifyDataSetChanged is used because the whole list was rebuilt.
                adapter.notifyDataSetChanged();
                if (anchors.isEmpty()) {
                    mLoadingLayout.showEmpty();
                } else {
                    mLoadingLayout.showContent();
                }
                // The listener gets a copy, so what it holds does not change when the next refresh
                // clears anchors.
                if (listener != null) {
                    listener.succeedCallBack(new ArrayList<>(anchors));
                }
            }

            @Override
            public void onUiFailure(int errorNo, String errorMsg) {
                // When rows are already shown, a failure keeps them. Only an empty list turns into
                // the error view.
                if (mLoadingLayout != null && anchors.isEmpty()) {
                    mLoadingLayout.showError();
                }
            }
        });
    }

    /**
     * Opens a room only when the host is an RRActivity and a match is known. The room id is looked
     * up at tap time, so it reflects the latest refresh.
     */
    private void openRoom(AnchorDataForLive anchor) {
        FragmentActivity activity = getActivity();
        if (activity instanceof RRActivity && matchData != null) {
            ((RRActivity) activity).gotoLiveRoom(roomIds.get(anchor.getAnchor_id()), matchData.getMatch_id(),
                    sportId != null ? sportId : matchData.getSport_id());
        }
    }

    /**
     * The holder is an empty anonymous subclass because RecyclerView.ViewHolder is abstract.
     * Binding reads straight from anchors.
     */
    private class AnchorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_ranking, parent, false);
            return new RecyclerView.ViewHolder(itemView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            AnchorDataForLive anchor = anchors.get(position);
            View itemView = holder.itemView;
            // The ranking row layout is reused here: its rank is hidden, and the quantity column
            // shows the "live" label.
            itemView.findViewById(R.id.tv_rank).setVisibility(View.GONE);
            GlideUtil.loadCircleImage(anchor.getPortrait(), (ImageView) itemView.findViewById(R.id.iv_portrait));
            ((TextView) itemView.findViewById(R.id.tv_name)).setText(anchor.getNickname());
            ((TextView) itemView.findViewById(R.id.tv_quantity)).setText(UIUtils.getString(R.string.live));
            // The click captures this position's anchor. Each rebind sets it again, so a recycled
            // row opens the right room.
            itemView.setOnClickListener(v -> openRoom(anchor));
        }

        @Override
        public int getItemCount() {
            // Sized from anchors, the same list the rows are bound from.
            return anchors.size();
        }
    }
}
