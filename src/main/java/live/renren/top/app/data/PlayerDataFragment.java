/*
 * Reads player_id from the arguments, reuses or adds a PlayerDataSubFragment in the container,
 * then loads the player's seasons. For each season it builds a tappable text item in a horizontal
 * row. selectSeason() highlights the tapped item and requests that season's statistics, which are
 * handed to the child fragment. The selected index is shared between selectSeason() and its
 * callbacks, so it survives reloads and lets a late response for an older choice be dropped.
 */
package live.renren.top.app.data;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.base.PageBaseFragment;
import live.renren.top.kit.bean.PlayerDataInfo;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.widgets.LoadingLayout;

/**
 * The "data" tab of a football player's page: the seasons the player has statistics for, as a
 * row of choices, and the chosen season's statistics (PlayerDataSubFragment).
 */
public class PlayerDataFragment extends PageBaseFragment {

    /**
     * A season of the player: its id for the statistics request and its label.
     */
    private static class Season {
        /**
         * Taken from whichever of three keys the server sends (see showSeasons).
         */
        String id;
        String name;
    }

    private LoadingLayout mLoadingLayout;
    private LinearLayout llSeasons;
    private PlayerDataSubFragment subFragment;
    private final List<Season> seasons = new ArrayList<>();
    /**
     * Index into seasons of the current choice, which starts at 0 and is kept across reloads.
     */
    private int selected;
    private String playerId;

    @Override
    public int getViewId() {
        return R.layout.fragment_player_data;
    }

    @Override
    protected void afterViews() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            playerId = arguments.getString("player_id");
        }
        mLoadingLayout = view.findViewById(R.id.loading);
        llSeasons = view.findViewById(R.id.ll_seasons);
        // After the fragment is recreated, the child fragment manager already holds the child, and
        // reusing it avoids adding a second one.
        subFragment = (PlayerDataSubFragment) getChildFragmentManager().findFragmentById(R.id.fl_player_data);
        if (subFragment == null) {
            subFragment = new PlayerDataSubFragment();
            addFragment(R.id.fl_player_data, subFragment);
        }
        mLoadingLayout.setRetryListener(v -> loadData());
    }

    @Override
    protected void loadData() {
        // Without views there is nothing to show the result in, so no request is made.
        if (mLoadingLayout == null) {
            return;
        }
        mLoadingLayout.showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("player_id", playerId);
        AppService.Instance().commonGetRequest(AppService.URL_PLAYER_FOOTBALL_SEASONS, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object obj) {
                if (mLoadingLayout == null) {
                    return;
                }
                showSeasons(obj);
            }

            @Override
            public void onUiFailure(int errorNo, String errorMsg) {
                // The error page's retry calls loadData() again.
                if (mLoadingLayout != null) {
                    mLoadingLayout.showError();
                }
            }
        });
    }

    private void showSeasons(Object obj) {
        // Accepts an object carrying a "list" array or a bare array.
        Object list = obj instanceof JSONObject ? ((JSONObject) obj).opt("list") : obj;
        seasons.clear();
        if (list instanceof JSONArray) {
            JSONArray array = (JSONArray) list;
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                // Entries that are not objects are skipped rather than added as blank seasons.
                if (item == null) {
                    continue;
                }
                Season season = new Season();
                // The id falls back from season_id to season_ids to id, and then to "".
                season.id = item.optString("season_id", item.optString("season_ids", item.optString("id", "")));
                String event = item.optString("event_name", item.optString("name", ""));
                String year = item.optString("year", "");
                // trim() removes the joining space when either part is empty, so a year alone
                // shows without a leading space.
                season.name = (event + " " + year).trim();
                seasons.add(season);
            }
        }
        if (seasons.isEmpty()) {
            mLoadingLayout.showEmpty();
            return;
        }
        mLoadingLayout.showContent();
        // Removes the previous load's items before rebuilding them.
        llSeasons.removeAllViews();
        for (int i = 0; i < seasons.size(); i++) {
            // A final copy is needed so that each click handler captures its own index.
            final int index = i;
            TextView item = new TextView(getContext());
            item.setText(seasons.get(i).name);
            item.setTextSize(12);
            item.setGravity(Gravity.CENTER);
            int padding = UIUtils.dip2px(10);
            item.setPadding(padding, 0, padding, 0);
            item.setOnClickListener(v -> selectSeason(index));
            llSeasons.addView(item, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // Keeps the earlier choice while it is still in range; for example, a saved index of 3
        // with only 2 seasons falls back to 0.
        selectSeason(selected < seasons.size() ? selected : 0);
    }

    private void selectSeason(int index) {
        selected = index;
        // Only the chosen item is highlighted, and every other item is reset to the normal color.
        for (int i = 0; i < llSeasons.getChildCount(); i++) {
            ((TextView) llSeasons.getChildAt(i)).setTextColor(UIUtils.getColor(i == index ? R.color.color_txt_highlight : R.color.color_txt_2));
        }
        Map<String, String> params = new HashMap<>();
        params.put("player_id", playerId);
        params.put("season_id", seasons.get(index).id);
        AppService.Instance().commonGetRequest(AppService.URL_PLAYER_FOOTBALL_DATA, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object obj) {
                // If another season was chosen before this response arrived, selected no longer
                // equals index and the stale data is dropped.
                if (mLoadingLayout == null || selected != index) {
                    return;
                }
                PlayerDataInfo info = HandlerJsonUtils.handlerJson(obj.toString(), PlayerDataInfo.class);
                subFragment.setData(info);
                // refresh runs only once the child has a view, so data set earlier is not pushed
                // into missing views.
                if (subFragment.getView() != null) {
                    subFragment.refresh(true);
                }
            }

            @Override
            public void onUiFailure(int errorNo, String errorMsg) {
                // A failed statistics request leaves the previously shown data and only shows a
                // toast.
                toast(errorMsg);
            }
        });
    }
}
