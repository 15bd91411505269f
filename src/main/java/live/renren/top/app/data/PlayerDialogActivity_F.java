/*
 * afterViews reads sport_id, match_id and player_id from the intent, wires the two taps and calls
 * getData. getData requests the card with player_id and match_id. Its callback shows the empty,
 * error or content state and passes the JSON to setData. setData fills the header from "base_info"
 * and builds the figures list by walking STAT_KEYS and STAT_LABELS side by side. The ids must be
 * read before getData runs, because the request and gotoDetailPage both use them.
 */
package live.renren.top.app.data;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.Config;
import live.renren.top.app.base.BigDialogActivity;
import live.renren.top.kit.base.IntentUtils;
import live.renren.top.kit.bean.PlayerInfoItemData;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.glide.GlideUtil;
import live.renren.top.kit.widgets.PlayerDataItemView;

/**
 * The card of a football player in a match ("player_id", "match_id", "sport_id"): picture, team,
 * name, shirt number and position, and the player's figures in the match that the server gives
 * (minutes, goals, assists, shots, passes, cards, rating). The picture or name opens the player's
 * page.
 */
public class PlayerDialogActivity_F extends BigDialogActivity {

    /**
     * The match figures shown, by their server key, with their labels.
     */
    private static final String[] STAT_KEYS = {"minutes_played", "goals", "assists", "shots", "shots_on_target",
            "passes", "key_passes", "interceptions", "clearances", "yellow_cards", "red_cards", "rating"};
    /**
     * Parallel to STAT_KEYS: label i belongs to key i. Adding or moving a key means changing this
     * array at the same index, otherwise figures get the wrong label or the lookup runs past the
     * end.
     */
    private static final int[] STAT_LABELS = {R.string.play_time, R.string.player_goals, R.string.assist, R.string.shoot,
            R.string.shot_on_target, R.string.pass_the_ball, R.string.key_pass, R.string.intercept, R.string.rescue,
            R.string.yellow_card, R.string.red_card, R.string.player_rating};

    /**
     * Read from the intent in afterViews; gotoDetailPage passes it on to the player's page.
     */
    private String sportId;
    private String matchId;
    private String playerId;

    @Override
    public int getViewId() {
        return R.layout.view_player_dialog_data_layout_f;
    }

    @Override
    public void afterViews() {
        super.afterViews();
        // All three ids are read before getData, whose request parameters use playerId and
        // matchId.
        sportId = getStringParam("sport_id");
        matchId = getStringParam("match_id");
        playerId = getStringParam("player_id");
        findViewById(R.id.portrait_IM).setOnClickListener(v -> gotoDetailPage());
        findViewById(R.id.name_TV).setOnClickListener(v -> gotoDetailPage());
        ((PlayerDataItemView) findViewById(R.id.dataItemView_1)).setStyle(2);
        getData();
    }

    @Override
    public void getData() {
        // The loading state stays until the callback picks content, empty or error.
        loadingLayout.showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("player_id", playerId);
        params.put("match_id", matchId);
        AppService.Instance().commonGetRequest(Config.OPENIM_ZB + AppService.GET_PLAYER_DIALOG_F, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object obj) {
                // The response can arrive after the dialog has started closing; returning here
                // leaves its views untouched.
                if (isFinishing()) {
                    return;
                }
                // A reply that is not an object, or has no "base_info", shows the empty state.
                // This is what lets setData use baseInfo without a null check.
                if (!(obj instanceof JSONObject) || ((JSONObject) obj).optJSONObject("base_info") == null) {
                    loadingLayout.showEmpty();
                    return;
                }
                setData((JSONObject) obj);
            }

            @Override
            public void onUiFailure(int errorNo, String errorMsg) {
                if (!isFinishing()) {
                    loadingLayout.showError();
                }
            }
        });
    }

    private void setData(JSONObject data) {
        loadingLayout.showContent();
        // Never null here, because of the check in onUiSuccess.
        JSONObject baseInfo = data.optJSONObject("base_info");
        GlideUtil.loadCircleImage(baseInfo.optString("logo"), (ImageView) findViewById(R.id.portrait_IM), R.drawable.ic_common_default_player_header);
        ImageView teamLogo = findViewById(R.id.teamPortrait_IM);
        String teamLogoUrl = baseInfo.optString("team_logo", "");
        // The team logo is hidden when its URL is empty, but the image load is still called with
        // that URL.
        teamLogo.setVisibility(TextUtils.isEmpty(teamLogoUrl) ? View.GONE : View.VISIBLE);
        GlideUtil.loadImage(teamLogoUrl, teamLogo, R.drawable.ic_data_team_portrait);
        ((TextView) findViewById(R.id.name_TV)).setText(baseInfo.optString("name_zh", ""));
        TextView playerNum = findViewById(R.id.playerNum_TV);
        String shirtNumber = baseInfo.optString("shirt_number", "");
        playerNum.setText(shirtNumber);
        // A missing shirt number yields "", which hides the number view.
        playerNum.setVisibility(TextUtils.isEmpty(shirtNumber) ? View.GONE : View.VISIBLE);
        TextView position = findViewById(R.id.position_TV);
        String positionText = baseInfo.optString("position", "");
        // The position goes into the R.string.player_position format. An empty position hides the
        // view, so the format is never shown without a value.
        position.setText(UIUtils.getString(R.string.player_position, positionText));
        position.setVisibility(TextUtils.isEmpty(positionText) ? View.GONE : View.VISIBLE);

        PlayerDataItemView dataView = findViewById(R.id.dataItemView_1);
        JSONObject playerData = data.optJSONObject("player_data");
        List<PlayerInfoItemData> items = new ArrayList<>();
        // Without "player_data" the list stays empty and the figures view is hidden.
        if (playerData != null) {
            for (int i = 0; i < STAT_KEYS.length; i++) {
                // Only keys the server sent are kept, in STAT_KEYS order. For example, if only
                // "rating" = 7.5 and "goals" = 1 arrive, the list is goals "1" then rating "7.5",
                // because optString renders numbers as text.
                if (playerData.has(STAT_KEYS[i])) {
                    items.add(new PlayerInfoItemData(UIUtils.getString(STAT_LABELS[i]), playerData.optString(STAT_KEYS[i])));
                }
            }
        }
        // setData is still called when the list is empty, so figures from an earlier call do not
        // remain.
        dataView.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
        dataView.setData("", items);
    }

    private void gotoDetailPage() {
        // The dialog closes first, then the player's page opens with player_id and sport_id.
        myFinish();
        startClass(R.string.PlayerDetailActivity, IntentUtils.getHashObj("player_id", playerId, "sport_id", sportId));
    }
}
