/*
 * Shows a pull-to-refresh list of muted users for one room, and lets any of them be unmuted.
 * afterViews resolves the room id once and starts load. load replaces the users list on success,
 * and RowAdapter draws from that same list. A row's button goes through confirmLift to lift, and a
 * successful lift calls load again, so the list is refetched rather than edited locally. roomId is
 * shared by load and lift, so both always address the same room.
 */
package live.renren.top.app.setting;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.base.RRActivity;
import live.renren.top.kit.base.MyDialogManager;
import live.renren.top.kit.bean.CommDialogData;
import live.renren.top.kit.bean.ManagerAddData;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.utils.SPUtil;
import live.renren.top.kit.utils.glide.GlideUtil;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.MySmartRefreshLayout;

/**
 * The users muted in a live room's chat (SHUT_UP_SETTING_LIST), for its anchor and managers: the
 * room given as "room_id", else the user's own room. Each row can have its mute lifted (after a
 * confirmation) through URL_SET_SHUT_UP_USER with type 2.
 */
public class ShutUpSettingActivity extends RRActivity {

    /**
     * Switches the page between its loading, content, empty and error states.
     */
    private LoadingLayout mLoadingLayout;
    private MySmartRefreshLayout refreshLayout;
    /**
     * The adapter's only data. It is cleared and refilled as a whole on each successful load,
     * never edited row by row.
     */
    private final List<ManagerAddData> users = new ArrayList<>();
    private final RowAdapter adapter = new RowAdapter();
    /**
     * Set once in afterViews and never changed. Both the list request and the unmute request send
     * it.
     */
    private String roomId;

    @Override
    public int getViewId() {
        return R.layout.fragment_comm_refresh_list_title;
    }

    @Override
    public void afterViews() {
        // An empty or missing "room_id" falls back to the user's own room id.
        roomId = TextUtils.isEmpty(getStringParam("room_id")) ? SPUtil.getUserRoomId() : getStringParam("room_id");
        commTitle.init(UIUtils.getString(R.string.shut_up_setting_title));
        mLoadingLayout = findViewById(R.id.loading);
        refreshLayout = findViewById(R.id.refreshLayout);
        // Load-more is disabled because the whole list comes back in one request.
        refreshLayout.setEnableLoadMore(false);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(layout -> load());
        refreshLayout.setEnablePureScrollMode(false);
        // Retry on the error page shows the spinner again and repeats the request.
        mLoadingLayout.setRetryListener(v -> {
            mLoadingLayout.showLoading();
            load();
        });
        mLoadingLayout.showLoading();
        load();
    }

    private void load() {
        Map<String, String> params = new HashMap<>();
        // When no room id can be found, the request is sent without room_id at all.
        if (!TextUtils.isEmpty(roomId)) {
            params.put("room_id", roomId);
        }
        AppService.Instance().commonGetRequest(AppService.SHUT_UP_SETTING_LIST, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object obj) {
                // A response can arrive after the activity has started finishing. Returning here
                // avoids touching views that are going away.
                if (isFinishing()) {
                    return;
                }
                refreshLayout.finishRefresh();
                // A null parse result counts as empty. For example, a null list leaves users
                // empty, which shows the empty state; three users show the list.
                List<ManagerAddData> list = HandlerJsonUtils.handlerArray(obj.toString(), ManagerAddData.class);
                users.clear();
                if (list != null) {
                    users.addAll(list);
                }
                adapter.notifyDataSetChanged();
                if (users.isEmpty()) {
                    mLoadingLayout.showEmpty();
                } else {
                    mLoadingLayout.showContent();
                }
            }

            @Override
            public void onUiFailure(int errorNo, String errorMsg) {
                if (isFinishing()) {
                    return;
                }
                refreshLayout.finishRefresh();
                // When nothing is on screen, the error page with its retry is shown. When rows are
                // already shown they are kept, and only the message is toasted.
                if (users.isEmpty()) {
                    mLoadingLayout.showError();
                } else {
                    toast(errorMsg);
                }
            }
        });
    }

    /**
     * Puts a confirmation dialog into MyDialogManager at level THREE, with an empty title and the
     * user's nickname in the message. Only the confirm button has an action, which calls lift.
     */
    private void confirmLift(ManagerAddData user) {
        MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.CommonDialog,
                new CommDialogData("", UIUtils.getString(R.string.shut_up_remove_confirm, user.getUser_nickname()),
                        UIUtils.getString(R.string.cancel), UIUtils.getString(R.string.confirm), null, v -> lift(user)));
    }

    private void lift(ManagerAddData user) {
        // The progress dialog opened here is closed on both success and failure.
        showDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", user.getUserid());
        params.put("room_id", roomId);
        // Type 2 is the value this screen sends to lift a mute on URL_SET_SHUT_UP_USER.
        params.put("type", 2);
        AppService.Instance().commonPostRequest(AppService.URL_SET_SHUT_UP_USER, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object obj) {
                closeDialog();
                toast(UIUtils.getString(R.string.shut_up_removed));
                // Reloading the list instead of removing the row keeps it in step with the server.
                load();
            }

            @Override
            public void onUiFailure(int errorNo, String errorMsg) {
                closeDialog();
                toast(errorMsg);
            }
        });
    }

    private class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // An anonymous ViewHolder with no cached children. Each bind looks its views up again
            // with findViewById.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting_user, parent, false);
            return new RecyclerView.ViewHolder(itemView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ManagerAddData user = users.get(position);
            View itemView = holder.itemView;
            GlideUtil.loadCircleImage(user.getPortrait(), (ImageView) itemView.findViewById(R.id.portrait));
            ((TextView) itemView.findViewById(R.id.name)).setText(user.getUser_nickname());
            TextView action_TV = itemView.findViewById(R.id.action_TV);
            action_TV.setText(R.string.remove_banned);
            // The listener is set again on every bind, so a recycled row always acts on the user
            // it currently shows.
            action_TV.setOnClickListener(v -> confirmLift(user));
        }

        @Override
        public int getItemCount() {
            return users.size();
        }
    }
}
