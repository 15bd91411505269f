/*
 * Runs two independent requests at start. One reads the club panel, which fills the name and
 * reveals the explanation link. The other reads the fans list, which fills the rows shared with
 * the adapter and drives the loading view. Only the fans request shows the loading, empty or error
 * state, and only it is retried. A failed club request leaves the name unset and the link hidden.
 */
package live.renren.top.app.liveroom;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.base.RRActivity;
import live.renren.top.app.chat.ConcernOrFansListActivity;
import live.renren.top.app.commonData.CommData;
import live.renren.top.kit.base.IntentUtils;
import live.renren.top.kit.bean.BlankItemData;
import live.renren.top.kit.bean.SearchUserData;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.widgets.LoadingLayout;

/**
 * The fan club of the anchor's room ("room_id"): its name, a link to the page that explains it,
 * and the anchor's fans (rows as in the fans list; a row opens the fan's page).
 */
public class MyFansClubActivity extends RRActivity {

    private LoadingLayout mLoadingLayout;
    private ConcernOrFansListActivity.ConcernOrFansListAdapter adapter;
    private final List<CommData> rows = new ArrayList<>();
    /**
     * Empty until the club answer gives a url; while it is empty the link stays hidden and taps on
     * it do nothing.
     */
    private String explainUrl = "";

    @Override
    public int getViewId() {
        return R.layout.activity_my_fans_club;
    }

    @Override
    public void afterViews() {
        commTitle.init(UIUtils.getString(R.string.my_fans_club_title));
        mLoadingLayout = findViewById(R.id.loading);
        TextView tvExplain = findViewById(R.id.tv_club_explain);
        // Hidden until the club answer shows whether an explanation address exists.
        tvExplain.setVisibility(View.GONE);
        tvExplain.setOnClickListener(v -> {
            if (CommonUtils.StringNotNull(explainUrl)) {
                gotoWebView(explainUrl, UIUtils.getString(R.string.fans_club_explain));
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        adapter = new ConcernOrFansListActivity.ConcernOrFansListAdapter(this);
        adapter.setData(rows);
        // A tap on a fan row opens that user's page with the fan's user id.
        adapter.setOnItemClickListener(R.id.rootView, (view, position, data) -> {
            if (data instanceof SearchUserData) {
                startClass(R.string.ViewUserInfoActivity, IntentUtils.getHashObj("user_id", ((SearchUserData) data).getUserid()));
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Retry repeats only the fans request; the club panel is not read again.
        mLoadingLayout.setRetryListener(v -> loadFans());
        loadClub();
        loadFans();
    }

    private void loadClub() {
        Map<String, String> params = new HashMap<>();
        params.put("room_id", getStringParam("room_id"));
        AppService.Instance().commonGetRequest(AppService.URL_GET_FANS_CLUB_INFO, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object obj) {
                // A non-object answer is ignored, leaving the name and link as they were.
                if (isFinishing() || !(obj instanceof JSONObject)) {
                    return;
                }
                JSONObject data = (JSONObject) obj;
                // The club's name is in the panel that fits the viewer (a member's or a non-member's),
                // read as FansGroupFragment does: a named no_room_fans first.
                JSONObject club = data.optJSONObject("no_room_fans");
                // The member panel is used when the non-member panel is missing or its fans_name
                // is empty. For example, no_room_fans with an empty name and yes_room_fans named X
                // gives X.
                if (club == null || TextUtils.isEmpty(club.optString("fans_name"))) {
                    club = data.optJSONObject("yes_room_fans");
                }
                // With neither panel present, the name argument is empty text.
                String name = club == null ? "" : club.optString("fans_name", "");
                ((TextView) findViewById(R.id.tv_club_name)).setText(UIUtils.getString(R.string.fans_club_name, name));
                explainUrl = data.optString("url", "");
                findViewById(R.id.tv_club_explain).setVisibility(CommonUtils.StringNotNull(explainUrl) ? View.VISIBLE : View.GONE);
            }

            // Failures are ignored, so the name and link keep their initial state.
            @Override
            public void onUiFailure(int errorNo, String errorMsg) {
            }
        });
    }

    private void loadFans() {
        // Each call shows the spinner first, so a retry goes back to loading before the answer.
        mLoadingLayout.showLoading();
        // The request carries no parameters.
        AppService.Instance().commonGetRequest(AppService.URL_FANS_LIST, null, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object obj) {
                if (isFinishing()) {
                    return;
                }
                // The answer may be a bare array or an object with a list field. Only an object
                // holding list is unwrapped; anything else is parsed as it is.
                Object listJson = obj instanceof JSONObject && ((JSONObject) obj).has("list") ? ((JSONObject) obj).opt("list") : obj;
                List<SearchUserData> fans = HandlerJsonUtils.handlerArray(String.valueOf(listJson), SearchUserData.class);
                rows.clear();
                // The blank row is added only after real fans, so an empty or unparsable answer
                // leaves rows empty and the empty view shows.
                if (fans != null && !fans.isEmpty()) {
                    rows.addAll(fans);
                    rows.add(new BlankItemData());
                }
                adapter.notifyDataSetChanged();
                if (rows.isEmpty()) {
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
}
