/*
 * afterViews reads team_id and sport_id from the arguments and sets up two lists, each with its
 * own adapter. loadData requests the transfers and parses the reply with Gson. It fills
 * transfersIn from "to_transfer" and transfersOut from "from_transfer", then notifies both
 * adapters. It then hides the title of any empty section and shows either the empty state or the
 * content. TeamTransferAdapter reads every row from JsonObject fields, trying several keys for
 * each.
 */
package live.renren.top.app.data;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.base.PageBaseFragment;
import live.renren.top.kit.base.IntentUtils;
import live.renren.top.kit.base.SimpleAdapter3;
import live.renren.top.kit.base.ViewHolder;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.DateUtils;
import live.renren.top.kit.utils.glide.GlideUtil;
import live.renren.top.kit.widgets.LoadingLayout;

/**
 * A football team's transfers ("team_id"): the players who came (transfer_in) and who left
 * (transfer_out), each with the other team, the fee and the date. A row opens the player's page.
 * TeamTransferAdapter also shows the latest transfers on the team's information page.
 */
public class TeamTransferListFragment extends PageBaseFragment {

    /**
     * Rows of transfers; type 0 lists players who came (the row names the team they came from),
     * 1 players who left (the team they went to). Each item is read by its JSON fields, so the
     * rows show whatever the transfer carries.
     */
    public static class TeamTransferAdapter<T> extends SimpleAdapter3<T> {

        /**
         * Used only to turn items that are not already JsonObjects into a JSON tree.
         */
        private static final Gson GSON = new Gson();
        private final String sportId;
        /**
         * Any value other than 0 is handled like 1, the leaving side.
         */
        private final int type;

        public TeamTransferAdapter(Context context, List<T> list, int itemLayoutId, String sportId, int type) {
            super(context, list, itemLayoutId);
            this.sportId = sportId;
            this.type = type;
        }

        /**
         * Returns the first key whose value is a JSON primitive, as a string. Missing keys, nulls,
         * objects and arrays are skipped, and "" is returned if none match. For example,
         * {"player_name": null, "name_zh": "X"} gives "X", and "transfer_fee": 5 gives "5".
         */
        private static String text(JsonObject object, String... keys) {
            for (String key : keys) {
                JsonElement element = object.get(key);
                if (element != null && !element.isJsonNull() && element.isJsonPrimitive()) {
                    return element.getAsString();
                }
            }
            return "";
        }

        @Override
        public void convert(ViewHolder holder, T item, int position) {
            ViewGroup root = (ViewGroup) holder.itemView;
            // A reused holder already has the row views inside it. Without this check, each bind
            // would inflate another copy of the row into the same parent.
            if (root.findViewById(R.id.tv_transfer_name) == null) {
                // The row's own views go into the given row layout once.
                LayoutInflater.from(mContext).inflate(R.layout.item_team_transfer_row, root, true);
            }
            // A JsonObject item is used as is, and null becomes an empty object, so every field
            // reads "". Any other item must serialize to a JSON object for getAsJsonObject to
            // succeed.
            JsonObject object = item instanceof JsonObject ? (JsonObject) item
                    : item == null ? new JsonObject() : GSON.toJsonTree(item).getAsJsonObject();
            // Captured for the click listener; an empty id makes the tap do nothing.
            String playerId = text(object, "player_id");
            GlideUtil.loadCircleImage(text(object, "player_logo", "logo"), (ImageView) root.findViewById(R.id.iv_transfer_logo));
            ((TextView) root.findViewById(R.id.tv_transfer_name)).setText(text(object, "player_name", "name_zh", "name"));
            // With no team name, the team text is cleared rather than formatted around an empty
            // name.
            String team = type == 0 ? text(object, "from_team_name", "team_name") : text(object, "to_team_name", "team_name");
            ((TextView) root.findViewById(R.id.tv_transfer_team)).setText(team.isEmpty() ? ""
                    : UIUtils.getString(type == 0 ? R.string.transfer_from_team : R.string.transfer_to_team, team));
            ((TextView) root.findViewById(R.id.tv_transfer_fee)).setText(text(object, "transfer_fee", "transfer_desc", "transfer_type"));
            // transfer_time is read as seconds since the epoch and multiplied by 1000 for the date
            // format. If the text does not parse as a whole number, or is zero or less, seconds
            // stays 0 and the raw text is shown; "" shows as an empty label.
            String time = text(object, "transfer_time");
            long seconds = 0;
            try {
                seconds = Long.parseLong(time);
            } catch (NumberFormatException ignored) {
            }
            ((TextView) root.findViewById(R.id.tv_transfer_time)).setText(seconds > 0
                    ? DateUtils.covertDateToString(seconds * 1000L, DateUtils.SHORT_DATE_FORMAT1) : time);
            // The listener is set again on every bind, so a reused row opens its current item's
            // player.
            root.setOnClickListener(v -> {
                // The tap only works when the adapter has anInterface set and the row has a player
                // id.
                if (!playerId.isEmpty() && anInterface != null) {
                    // A null sportId falls back to "1".
                    anInterface.startClass(UIUtils.getString(R.string.PlayerDetailActivity),
                            IntentUtils.getHashObj("player_id", playerId, "sport_id", sportId == null ? "1" : sportId));
                }
            });
        }
    }

    private LoadingLayout mLoadingLayout;
    /**
     * Filled in place by onUiSuccess and given to adapterIn at construction; each refill is
     * followed by notifyDataSetChanged.
     */
    private final List<JsonObject> transfersIn = new ArrayList<>();
    /**
     * Same as transfersIn, for "from_transfer" and adapterOut.
     */
    private final List<JsonObject> transfersOut = new ArrayList<>();
    private TeamTransferAdapter<JsonObject> adapterIn;
    private TeamTransferAdapter<JsonObject> adapterOut;
    private TextView titleIn;
    private TextView titleOut;
    private String teamId;
    private String sportId;

    @Override
    public int getViewId() {
        return R.layout.fragment_team_transfer_list;
    }

    @Override
    protected void afterViews() {
        // Without arguments, both teamId and sportId stay null; the adapter then falls back to "1"
        // when a row is tapped.
        Bundle bundle = getArguments();
        if (bundle != null) {
            teamId = bundle.getString("team_id");
            // The default "1" applies only when the bundle lacks the key.
            sportId = bundle.getString("sport_id", "1");
        }
        mLoadingLayout = view.findViewById(R.id.loading);
        titleIn = view.findViewById(R.id.tv_title_in);
        titleOut = view.findViewById(R.id.tv_title_out);
        titleIn.setText(UIUtils.getString(R.string.transfer_in));
        titleOut.setText(UIUtils.getString(R.string.transfer_out));
        RecyclerView rvIn = view.findViewById(R.id.rv_transfer_in);
        RecyclerView rvOut = view.findViewById(R.id.rv_transfer_out);
        // Both lists use the same row layout; only type 0 or 1 changes which team field and label
        // are shown.
        adapterIn = new TeamTransferAdapter<>(getActivity(), transfersIn, R.layout.item_team_transfer_player_view_layout, sportId, 0);
        adapterOut = new TeamTransferAdapter<>(getActivity(), transfersOut, R.layout.item_team_transfer_player_view_layout, sportId, 1);
        rvIn.setLayoutManager(new LinearLayoutManager(getContext()));
        rvIn.setAdapter(adapterIn);
        rvOut.setLayoutManager(new LinearLayoutManager(getContext()));
        rvOut.setAdapter(adapterOut);
        // Retry runs the whole load again, loading state included.
        mLoadingLayout.setRetryListener(v -> loadData());
    }

    @Override
    protected void loadData() {
        // Returns until afterViews has set up the views.
        if (mLoadingLayout == null) {
            return;
        }
        mLoadingLayout.showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("team_id", teamId);
        AppService.Instance().commonGetRequest(AppService.URL_TEAM_FOOTBALL_TRANSFER, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object obj) {
                if (mLoadingLayout == null) {
                    return;
                }
                // The reply is turned back into text and re-parsed with Gson, so any JSON text the
                // callback delivers is read the same way.
                JsonElement root = JsonParser.parseString(obj.toString());
                // Clearing first makes a reload replace the rows rather than append to them. A
                // root that is not an object leaves both lists empty, which leads to the empty
                // state.
                transfersIn.clear();
                transfersOut.clear();
                if (root.isJsonObject()) {
                    addAll(transfersIn, root.getAsJsonObject().get("to_transfer"));
                    addAll(transfersOut, root.getAsJsonObject().get("from_transfer"));
                }
                adapterIn.notifyDataSetChanged();
                adapterOut.notifyDataSetChanged();
                // A section's title is hidden when that section has no rows.
                titleIn.setVisibility(transfersIn.isEmpty() ? android.view.View.GONE : android.view.View.VISIBLE);
                titleOut.setVisibility(transfersOut.isEmpty() ? android.view.View.GONE : android.view.View.VISIBLE);
                // The empty state is shown only when both lists are empty; one filled section
                // still shows the content.
                if (transfersIn.isEmpty() && transfersOut.isEmpty()) {
                    mLoadingLayout.showEmpty();
                } else {
                    mLoadingLayout.showContent();
                }
            }

            @Override
            public void onUiFailure(int errorNo, String errorMsg) {
                if (mLoadingLayout != null) {
                    mLoadingLayout.showError();
                }
            }
        });
    }

    /**
     * Skips a missing value or one that is not an array, and keeps only object elements. For
     * example, [{...}, 3, null] adds just the first element.
     */
    private static void addAll(List<JsonObject> target, JsonElement list) {
        if (list == null || !list.isJsonArray()) {
            return;
        }
        JsonArray array = list.getAsJsonArray();
        for (JsonElement element : array) {
            if (element.isJsonObject()) {
                target.add(element.getAsJsonObject());
            }
        }
    }
}
