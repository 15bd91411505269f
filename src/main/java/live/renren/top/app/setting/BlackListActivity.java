/*
 * Lists blocked users and unblocks them one at a time. afterViews wires the refresh layout, the
 * loading layout's retry button and the list, then calls load. load fetches the list, replaces the
 * users field that the adapter reads, and picks the empty, content or error view. A row's action
 * button opens a confirmation dialog, the confirm step sends the unblock request through remove,
 * and a success reloads the whole list.
 */
package live.renren.top.app.setting;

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
import live.renren.top.app.Config;
import live.renren.top.app.base.RRActivity;
import live.renren.top.kit.base.IntentUtils;
import live.renren.top.kit.base.MyDialogManager;
import live.renren.top.kit.bean.BlackListItemData;
import live.renren.top.kit.bean.CommDialogData;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.utils.glide.GlideUtil;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.MySmartRefreshLayout;

/**
 * The users the user has blocked (URL_getBlacklist): a row each that opens the user's page, and
 * "remove from black list" (after a confirmation) that unblocks them through URL_addBlacklist with
 * type 2.
 */
public class BlackListActivity extends RRActivity {

    private LoadingLayout mLoadingLayout;
    private MySmartRefreshLayout refreshLayout;
    /**
     * Only load fills this list, replacing its contents each time. The adapter reads it for both
     * the row count and each row.
     */
    private final List<BlackListItemData> users = new ArrayList<>();
    private final RowAdapter adapter = new RowAdapter();

    @Override
    public int getViewId() {
        return R.layout.fragment_comm_refresh_list_title;
    }

    @Override
    public void afterViews() {
        commTitle.init(UIUtils.getString(R.string.black_list_title));
        mLoadingLayout = findViewById(R.id.loading);
        refreshLayout = findViewById(R.id.refreshLayout);
        // load sends no paging parameters, so load-more is off and only pull-to-refresh reloads
        // the list.
        refreshLayout.setEnableLoadMore(false);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(layout -> load());
        refreshLayout.setEnablePureScrollMode(false);
        // Retry shows the spinner again first, because load only leaves the loading state once an
        // answer arrives.
        mLoadingLayout.setRetryListener(v -> {
            mLoadingLayout.showLoading();
            load();
        });
        mLoadingLayout.showLoading();
        load();
    }

    private void load() {
        AppService.Instance().commonGetRequest(Config.OPENIM_ZB + AppService.URL_getBlacklist, new HashMap<>(), new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object obj) {
                // The answer may arrive after the screen is closing; in that case no view is
                // touched.
                if (isFinishing()) {
                    return;
                }
                // The refresh spinner is stopped whether the load came from pull-to-refresh, retry
                // or the first opening.
                refreshLayout.finishRefresh();
                List<BlackListItemData> list = HandlerJsonUtils.handlerArray(obj.toString(), BlackListItemData.class);
                // The list is replaced rather than appended to, so a reload after an unblock drops
                // the removed user. A null parse result leaves the list empty, which shows the
                // empty view.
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
                // When nothing is shown yet, the error view with its retry takes the screen. When
                // an older list is still shown, it stays and only a toast reports the error.
                if (users.isEmpty()) {
                    mLoadingLayout.showError();
                } else {
                    toast(errorMsg);
                }
            }
        });
    }

    private void confirmRemove(BlackListItemData user) {
        // The confirmation names the user by nickname. The listener passed last calls remove, so
        // nothing is sent until the user confirms.
        MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.CommonDialog,
                new CommDialogData("", UIUtils.getString(R.string.black_list_remove_confirm, user.getUser_nickname()),
                        UIUtils.getString(R.string.cancel), UIUtils.getString(R.string.confirm), null, v -> remove(user)));
    }

    private void remove(BlackListItemData user) {
        // Both callbacks below call closeDialog to undo this showDialog.
        showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user.getUser_id());
        map.put("type", 2);
        // This is a PATCH request. Its answer body is not read, so any success counts as
        // unblocked.
        AppService.Instance().commonPatchRequest(Config.OPENIM_ZB + AppService.URL_addBlacklist, map, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object obj) {
                closeDialog();
                toast(UIUtils.getString(R.string.black_list_removed));
                // Reloading from the server, instead of removing the row locally, keeps the list
                // in step with what the server holds.
                load();
            }

            @Override
            public void onUiFailure(int errorNo, String errorMsg) {
                // On failure the list stays as it was, and only the server's message is shown.
                closeDialog();
                toast(errorMsg);
            }
        });
    }

    private class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting_user, parent, false);
            // Rows keep no holder fields, so an empty anonymous subclass of the abstract
            // ViewHolder is enough; the row's views are looked up again on each bind.
            return new RecyclerView.ViewHolder(itemView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            BlackListItemData user = users.get(position);
            View itemView = holder.itemView;
            GlideUtil.loadCircleImage(user.getPortrait(), (ImageView) itemView.findViewById(R.id.portrait));
            ((TextView) itemView.findViewById(R.id.name)).setText(user.getUser_nickname());
            TextView action_TV = itemView.findViewById(R.id.action_TV);
            action_TV.setText(R.string.delete_blacklist);
            // Listeners are set on every bind, so a recycled row always acts on the user it
            // currently shows.
            action_TV.setOnClickListener(v -> confirmRemove(user));
            // Tapping the row itself, rather than its action, opens the user page registered under
            // the ViewUserInfoActivity string key, passing the user_id.
            itemView.setOnClickListener(v -> startClass(R.string.ViewUserInfoActivity, IntentUtils.getHashObj("user_id", user.getUser_id())));
        }

        @Override
        public int getItemCount() {
            return users.size();
        }
    }
}
