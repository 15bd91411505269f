/*
 * Lists the signed-in user's fan badges for the current room and lets the user wear one or take it
 * off. loadData asks the server for the badges of roomId, showBadges turns the reply into Badge
 * rows, and the adapter draws each row with a button that calls toggleWear. Once the server
 * accepts a change, the local worn flags are updated so at most one badge is worn, and a
 * WearBadgeData event carries the new state through EventBusUtil. A login event loads the list
 * again. While the user is signed out, the page shows its empty state and sends no request.
 */
package live.renren.top.app.live;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import live.renren.top.app.base.PageBaseFragment;
import live.renren.top.app.sendgift.bean.WearBadgeData;
import live.renren.top.kit.bean.LoginSuccessEvent;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.BadgeImageUtils;
import live.renren.top.kit.utils.EventBusUtil;
import live.renren.top.kit.widgets.LoadingLayout;

/**
 * The live room's "my badges" page: the fan badges the user has (one per anchor's fan club), each
 * with its grade, and the one worn marked. Wearing one (or taking it off) tells the room
 * (WearBadgeData), so the chat shows the badge at once.
 */
public class MyBadgeFragment extends PageBaseFragment {

    /**
     * A fan badge of the user.
     */
    private static class Badge {
        /**
         * Taken from "room_id", else "chatroom_id", and sent back as the room when the badge is
         * worn or taken off.
         */
        String roomId;
        String anchorName;
        String fansName;
        /**
         * The grade drawn on the badge; 0 when both "fans_grade" and "grade" are absent.
         */
        int fansGrade;
        /**
         * True only when the server's wear value is exactly 1.
         */
        boolean worn;
    }

    /**
     * The live room the page is in.
     */
    public String roomId;

    /**
     * Null until afterViews; loadData and the reply callbacks check it to know the view exists.
     */
    private LoadingLayout mLoadingLayout;
    /**
     * Shared by showBadges, toggleWear and the adapter; each load replaces its whole content.
     */
    private final List<Badge> badges = new ArrayList<>();
    private final BadgeAdapter adapter = new BadgeAdapter();

    @Override
    public int getViewId() {
        return R.layout.fragment_comm_loading_list;
    }

    @Override
    protected void afterViews() {
        mLoadingLayout = view.findViewById(R.id.loading);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Retry sends the same request again.
        mLoadingLayout.setRetryListener(v -> loadData());
    }

    @Override
    protected void loadData() {
        if (mLoadingLayout == null) {
            return;
        }
        // When signed out, old rows are cleared so an earlier user's badges don't stay on screen,
        // and the empty state shows without a request.
        if (!isLogin()) {
            badges.clear();
            adapter.notifyDataSetChanged();
            mLoadingLayout.showEmpty();
            return;
        }
        mLoadingLayout.showLoading();
        Map<String, String> params = new HashMap<>();
        // A null roomId is sent as "" rather than left out.
        params.put("room_id", roomId == null ? "" : roomId);
        AppService.Instance().commonGetRequest(AppService.URL_GET_MY_BADGE_LIST, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object obj) {
                if (mLoadingLayout == null) {
                    return;
                }
                // The reply may be an object holding "list" or the array itself.
                showBadges(obj instanceof JSONObject ? ((JSONObject) obj).opt("list") : obj);
            }

            @Override
            public void onUiFailure(int errorNo, String errorMsg) {
                if (mLoadingLayout != null) {
                    mLoadingLayout.showError();
                }
            }
        });
    }

    @Override
    public void loginSuccessEvent(LoginSuccessEvent event) {
        super.loginSuccessEvent(event);
        // After login the list is fetched again, now as the signed-in user.
        loadData();
    }

    private void showBadges(Object listJson) {
        // A reply that is not an array gives no badges and the empty state, and array items that
        // are not objects are skipped.
        badges.clear();
        if (listJson instanceof JSONArray) {
            JSONArray array = (JSONArray) listJson;
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item == null) {
                    continue;
                }
                Badge badge = new Badge();
                badge.roomId = item.optString("room_id", item.optString("chatroom_id", ""));
                // The name comes from "user_nickname", else "anchor_name", else "".
                badge.anchorName = item.optString("user_nickname", item.optString("anchor_name", ""));
                badge.fansName = item.optString("fans_name", "");
                badge.fansGrade = item.optInt("fans_grade", item.optInt("grade", 0));
                // "is_wear" is read first, then "wear_status", with 0 (not worn) as the default.
                // For example, {"wear_status":1} gives worn true.
                badge.worn = item.optInt("is_wear", item.optInt("wear_status", 0)) == 1;
                badges.add(badge);
            }
        }
        adapter.notifyDataSetChanged();
        if (badges.isEmpty()) {
            mLoadingLayout.showEmpty();
        } else {
            mLoadingLayout.showContent();
        }
    }

    /**
     * Wears the badge (or takes it off when it is worn); the others come off.
     */
    private void toggleWear(Badge badge) {
        // Asks for the opposite of the badge's current state: a worn badge is sent with type 0,
        // any other badge with type 1.
        boolean wear = !badge.worn;
        showDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("room_id", badge.roomId);
        params.put("type", wear ? 1 : 0);
        AppService.Instance().commonPostRequest(AppService.URL_WEAR_MY_BADGE, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object obj) {
                closeDialog();
                // Runs only after success. When wearing, the tapped badge becomes the only worn
                // one; when taking off, none is worn. For example, wearing B while A is worn
                // leaves A false and B true.
                for (Badge item : badges) {
                    item.worn = wear && item == badge;
                }
                adapter.notifyDataSetChanged();
                // The badge's grade and name are sent even when it is taken off, and type tells
                // receivers which change happened.
                WearBadgeData data = new WearBadgeData();
                data.setType(wear ? 1 : 0);
                data.setFans_grade(badge.fansGrade);
                data.setFans_name(badge.fansName);
                EventBusUtil.post(data);
            }

            @Override
            public void onUiFailure(int errorNo, String errorMsg) {
                // On failure the worn flags stay as they were, so the button keeps its label.
                closeDialog();
                toast(errorMsg);
            }
        });
    }

    private class BadgeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_badge, parent, false);
            return new RecyclerView.ViewHolder(itemView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Badge badge = badges.get(position);
            View itemView = holder.itemView;
            ((ImageView) itemView.findViewById(R.id.iv_badge)).setImageDrawable(
                    BadgeImageUtils.getFansBadgeDrawable(itemView.getContext(), false, badge.fansGrade, badge.fansName));
            ((TextView) itemView.findViewById(R.id.tv_anchor_name)).setText(UIUtils.getString(R.string.badge_anchor, badge.anchorName));
            TextView tvWear = itemView.findViewById(R.id.tv_wear);
            tvWear.setText(UIUtils.getString(badge.worn ? R.string.badge_take_off : R.string.badge_wear));
            // The listener is set again on each bind, so a recycled row acts on the badge it now
            // shows.
            tvWear.setOnClickListener(v -> toggleWear(badge));
        }

        @Override
        public int getItemCount() {
            return badges.size();
        }
    }
}
