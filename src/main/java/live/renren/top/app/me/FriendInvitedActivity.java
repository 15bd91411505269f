package live.renren.top.app.me;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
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
import java.util.List;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.base.RRActivity;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.DateUtils;
import live.renren.top.kit.utils.SPUtil;
import live.renren.top.kit.utils.glide.GlideUtil;
import live.renren.top.kit.widgets.LoadingLayout;

/**
 * Inviting friends: the user's invite code (copy it, or share a line with the code and the
 * invite page), and the friends who registered with it.
 */
public class FriendInvitedActivity extends RRActivity {

    /**
     * A friend who registered with the code.
     */
    private static class Friend {
        String name;
        String portrait;
        long registerTime;
    }

    private LoadingLayout mLoadingLayout;
    private final List<Friend> friends = new ArrayList<>();
    private final FriendAdapter adapter = new FriendAdapter();
    private String shareUrl = "";

    @Override
    public int getViewId() {
        return R.layout.activity_friend_invited;
    }

    @Override
    public void afterViews() {
        commTitle.init(UIUtils.getString(R.string.invite_title));
        String code = SPUtil.getInvitationCode();
        ((TextView) findViewById(R.id.tv_invite_code)).setText(code);
        findViewById(R.id.btn_copy).setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null && CommonUtils.StringNotNull(code)) {
                clipboard.setPrimaryClip(ClipData.newPlainText("invite", code));
                toast(UIUtils.getString(R.string.live_start_copied));
            }
        });
        findViewById(R.id.btn_share).setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, UIUtils.getString(R.string.invite_share_text,
                    UIUtils.getString(R.string.app_name), code, shareUrl));
            startActivity(Intent.createChooser(intent, UIUtils.getString(R.string.invite_share)));
        });
        mLoadingLayout = findViewById(R.id.loading);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        mLoadingLayout.setRetryListener(v -> load());
        load();
    }

    /**
     * The invite page and the friends invited.
     */
    private void load() {
        mLoadingLayout.showLoading();
        AppService.Instance().commonGetRequest(AppService.URL_GET_ACTIVE_SHARE, null, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object obj) {
                if (isFinishing()) {
                    return;
                }
                friends.clear();
                JSONArray list = null;
                if (obj instanceof JSONObject) {
                    JSONObject data = (JSONObject) obj;
                    shareUrl = data.optString("url", "");
                    list = data.optJSONArray("list");
                } else if (obj instanceof JSONArray) {
                    list = (JSONArray) obj;
                }
                if (list != null) {
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject item = list.optJSONObject(i);
                        if (item == null) {
                            continue;
                        }
                        Friend friend = new Friend();
                        friend.name = item.optString("user_nickname", "");
                        friend.portrait = item.optString("portrait", "");
                        friend.registerTime = item.optLong("create_time", item.optLong("reg_time", 0));
                        friends.add(friend);
                    }
                }
                adapter.notifyDataSetChanged();
                if (friends.isEmpty()) {
                    mLoadingLayout.showEmpty();
                } else {
                    mLoadingLayout.showContent();
                }
            }

            @Override
            public void onUiFailure(int errorNo, String errorMsg) {
                if (!isFinishing()) {
                    mLoadingLayout.showError();
                }
            }
        });
    }

    private class FriendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_ranking, parent, false);
            return new RecyclerView.ViewHolder(itemView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Friend friend = friends.get(position);
            View itemView = holder.itemView;
            itemView.findViewById(R.id.tv_rank).setVisibility(View.GONE);
            GlideUtil.loadCircleImage(friend.portrait, (ImageView) itemView.findViewById(R.id.iv_portrait));
            ((TextView) itemView.findViewById(R.id.tv_name)).setText(friend.name);
            ((TextView) itemView.findViewById(R.id.tv_quantity)).setText(friend.registerTime > 0
                    ? UIUtils.getString(R.string.invite_register_time, DateUtils.covertDateToString(friend.registerTime * 1000L, DateUtils.SHORT_DATE_FORMAT))
                    : "");
        }

        @Override
        public int getItemCount() {
            return friends.size();
        }
    }
}
