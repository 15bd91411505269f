/*
 * Shows a fixed local list without any request, one row per entry of two parallel arrays of ids
 * and name strings, matched by position. A tap maps the row's adapter position back to its id and
 * picks the next screen, passing that id on as sport_id.
 */
package live.renren.top.app.liveroom;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import live.renren.top.R;
import live.renren.top.app.base.RRActivity;
import live.renren.top.app.matchs.selectmatch.SelectMatchActivity;
import live.renren.top.kit.base.IntentUtils;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.widgets.LoadingLayout;

/**
 * First step of adding a live plan: what the anchor will stream. A sport with matches leads to
 * its competitions (SelectMatchActivity, then the match); "other events" and "entertainment"
 * have no match and go straight to the plan's settings.
 */
public class SelectStartMatchActivity extends RRActivity {

    /**
     * The sports, by id, with their names.
     */
    private static final String[] SPORT_IDS = {"1", "2", "3", "11", "19", "24", "101", "104", "10000", "10001"};
    /**
     * Must keep the same length and order as SPORT_IDS: getItemCount counts the ids, while each
     * row takes its label from this array at the same index.
     */
    private static final int[] SPORT_NAMES = {R.string.football, R.string.basketball, R.string.tennis, R.string.ping_pang,
            R.string.billiards, R.string.badminton, R.string.lol, R.string.kog, R.string.other_event_1, R.string.recreation_live};

    @Override
    public int getViewId() {
        return R.layout.activity_comm_list;
    }

    @Override
    public void afterViews() {
        commTitle.init(UIUtils.getString(R.string.select_start_match_title));
        LoadingLayout loadingLayout = findViewById(R.id.loading);
        // The list is built locally, so the loading view goes straight to content and
        // pull-to-refresh is turned off.
        loadingLayout.showContent();
        findViewById(R.id.refreshLayout).setEnabled(false);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Rows reuse the ranking item layout; binding hides its rank and portrait.
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_ranking, parent, false);
                return new RecyclerView.ViewHolder(itemView) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                View itemView = holder.itemView;
                itemView.findViewById(R.id.tv_rank).setVisibility(View.GONE);
                itemView.findViewById(R.id.iv_portrait).setVisibility(View.GONE);
                ((TextView) itemView.findViewById(R.id.tv_name)).setText(UIUtils.getString(SPORT_NAMES[position]));
                ((TextView) itemView.findViewById(R.id.tv_quantity)).setText(">");
                // The position is read at tap time; getAdapterPosition can return -1, and select
                // ignores any index outside the arrays.
                itemView.setOnClickListener(v -> select(holder.getAdapterPosition()));
            }

            @Override
            public int getItemCount() {
                return SPORT_IDS.length;
            }
        });
    }

    private void select(int position) {
        if (position < 0 || position >= SPORT_IDS.length) {
            return;
        }
        String sportId = SPORT_IDS[position];
        // Only the ids 10000 and 10001 skip match selection and open LiveProgrammeSetting with
        // type "0". For example, the ninth row (index 8) passes sport_id 10000.
        if ("10000".equals(sportId) || "10001".equals(sportId)) {
            startClass(R.string.LiveProgrammeSetting, IntentUtils.getHashObj("sport_id", sportId, "type", "0"));
        } else {
            // Every other id opens SelectMatchActivity with the id, its localized name and
            // has_match "true". For example, the first row passes sport_id 1 with the football
            // name.
            startClass(SelectMatchActivity.class.getName(), IntentUtils.getHashObj("sport_id", sportId,
                    "sport_name", UIUtils.getString(SPORT_NAMES[position]), "has_match", "true"));
        }
    }
}
