/*
 * Shows the user's level page from one grade and privilege request: the level, experience against
 * the next level as text and as a proportional bar, and the privileges with the level that unlocks
 * each. afterViews sets both titles, attaches the adapter, ties the overlay title to the scroll
 * position, sets retry and starts getData. getData shows loading, and its success hands the JSON
 * object to showData, which fills the views and rebuilds the privileges list that the adapter
 * reads.
 */
package live.renren.top.app.me;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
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
import live.renren.top.kit.base.IntentUtils;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.SPUtil;
import live.renren.top.kit.utils.glide.GlideUtil;
import live.renren.top.kit.widgets.CommTitle;
import live.renren.top.kit.widgets.LoadingLayout;

/**
 * The user's level: the level, the experience towards the next one (a bar and the numbers), a
 * way to the user's badges, and the privileges of the levels (with the level that unlocks each).
 * The title over the header stays in the page; once the header scrolls away a second title
 * (comm_title) stays on top.
 */
public class UserLevelInfoActivity extends RRActivity {

    /**
     * A privilege of a level.
     */
    private static class Privilege {
        String name;
        String icon;
        String grade;
    }

    TextView level_TV;
    View expProgress_V;
    View expProgressAll_V;
    TextView expProgress_TV;
    LinearLayout userBadge_LL;
    LinearLayout userLevelAward_LL;
    LoadingLayout loadingLayout;
    RecyclerView recyclerView;
    ScrollView nestedScrollView;
    LinearLayout title_content_LL;
    CommTitle commom_title;

    /**
     * Filled by showData and read by the adapter; each successful load clears and refills it
     * before notifyDataSetChanged.
     */
    private final List<Privilege> privileges = new ArrayList<>();
    private final PrivilegeAdapter adapter = new PrivilegeAdapter();

    @Override
    public int getViewId() {
        return R.layout.activity_user_level_info;
    }

    @Override
    public void afterViews() {
        String title = UIUtils.getString(R.string.my_level);
        commom_title.init(title);
        // commom_title sits in the page and commTitle, from the base activity, is the overlay;
        // both get the same text, and the scroll listener decides when the overlay shows.
        commTitle.init(title);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        nestedScrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
            if (commTitle != null && title_content_LL != null) {
                // Example: with a header 300 px tall, the title shows from scrollY 301 and hides
                // again at 300 or less; the height is read on every scroll change.
                commTitle.setVisibility(nestedScrollView.getScrollY() > title_content_LL.getHeight() ? View.VISIBLE : View.GONE);
            }
        });
        loadingLayout.setRetryListener(v -> getData());
        getData();
    }

    private void getData() {
        // Loading covers the page on every call, the first load and each retry alike.
        loadingLayout.showLoading();
        AppService.Instance().commonGetRequest(AppService.URL_GET_GRADE_PRIVILEGE_INFO, null, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object obj) {
                // A reply that is not a JSON object, or one arriving while the screen is
                // finishing, shows the error view with retry instead of content.
                if (isFinishing() || !(obj instanceof JSONObject)) {
                    loadingLayout.showError();
                    return;
                }
                showData((JSONObject) obj);
                loadingLayout.showContent();
            }

            @Override
            public void onUiFailure(int errorNo, String errorMsg) {
                if (!isFinishing()) {
                    loadingLayout.showError();
                }
            }
        });
    }

    private void showData(JSONObject data) {
        // grade falls back to SPUtil.getUserLevel() when absent; missing experience values count
        // as 0.
        int grade = data.optInt("grade", SPUtil.getUserLevel());
        int experience = data.optInt("experience", 0);
        int nextExperience = data.optInt("next_experience", 0);
        level_TV.setText(UIUtils.getString(R.string.level_num, grade));
        expProgress_TV.setText(UIUtils.getString(R.string.level_exp_progress, experience, nextExperience));
        // The bar's filled part is the share of the way to the next level.
        float share = nextExperience > 0 ? Math.min(1f, experience / (float) nextExperience) : 1f;
        // The width is set in a post so it is computed after the track is laid out, since getWidth
        // returns 0 before layout. Example: 150 of 600 gives a share of 0.25, so a 400 px track
        // fills 100 px. 900 of 600 caps at the full width, and next_experience 0 shows a full bar.
        expProgressAll_V.post(() -> {
            if (expProgress_V != null && expProgressAll_V != null) {
                ViewGroup.LayoutParams params = expProgress_V.getLayoutParams();
                params.width = Math.round(expProgressAll_V.getWidth() * share);
                expProgress_V.setLayoutParams(params);
            }
        });
        privileges.clear();
        JSONArray list = data.optJSONArray("list");
        if (list != null) {
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.optJSONObject(i);
                if (item == null) {
                    continue;
                }
                Privilege privilege = new Privilege();
                // Each field accepts an alternate key: name or title, and icon or img. A missing
                // grade leaves an empty string in the unlock text.
                privilege.name = item.optString("name", item.optString("title", ""));
                privilege.icon = item.optString("icon", item.optString("img", ""));
                privilege.grade = item.optString("grade", "");
                privileges.add(privilege);
            }
        }
        adapter.notifyDataSetChanged();
    }

    void userBadge_LL() {
        // Opens the badge list with the user id from SPUtil.getUserId().
        startClass(R.string.UserOwnBadgeListActivity, IntentUtils.getHashObj("user_id", SPUtil.getUserId()));
    }

    /**
     * Scrolls to the privileges.
     */
    void userLevelAward_LL() {
        nestedScrollView.smoothScrollTo(0, recyclerView.getTop());
    }

    private class PrivilegeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_ranking, parent, false);
            return new RecyclerView.ViewHolder(itemView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Privilege privilege = privileges.get(position);
            View itemView = holder.itemView;
            // Rows reuse the ranking item layout. The rank column is hidden, the portrait shows
            // the privilege icon with layout_image_placeholder as placeholder, and the quantity
            // text shows the unlocking level.
            itemView.findViewById(R.id.tv_rank).setVisibility(View.GONE);
            GlideUtil.loadImage(UserLevelInfoActivity.this, privilege.icon, (ImageView) itemView.findViewById(R.id.iv_portrait),
                    R.drawable.layout_image_placeholder);
            ((TextView) itemView.findViewById(R.id.tv_name)).setText(privilege.name);
            ((TextView) itemView.findViewById(R.id.tv_quantity)).setText(UIUtils.getString(R.string.level_unlock, privilege.grade));
        }

        @Override
        public int getItemCount() {
            return privileges.size();
        }
    }
}
