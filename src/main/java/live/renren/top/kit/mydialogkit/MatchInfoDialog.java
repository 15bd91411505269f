/*
 * showDialog sets the title from the pairing's two names. It copies data.match into games and sets
 * a new list adapter. Each row works out which team was at home by comparing the game's home_id
 * with the pairing's team1_id, then places the names to match. A row tap closes the dialog and
 * opens that game's detail through the stored activity.
 */
package live.renren.top.kit.mydialogkit;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import live.renren.top.R;
import live.renren.top.app.BaseApp;
import live.renren.top.app.base.RRActivity;
import live.renren.top.kit.base.DialogBase;
import live.renren.top.kit.base.IntentUtils;
import live.renren.top.kit.base.SimpleAdapter3;
import live.renren.top.kit.base.ViewHolder;
import live.renren.top.kit.bean.EventAgainstData;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.DateUtils;

/**
 * The games of one knockout pairing (a tie with several legs): per game its date, the two teams
 * in the game's home/away order and the score. A tap opens the game's match detail.
 */
public class MatchInfoDialog extends DialogBase {

    /**
     * Kept as an RRActivity because row taps need startClassWithFlag.
     */
    private final RRActivity activity;
    private TextView tvTitle;
    private RecyclerView recyclerView;
    private final List<EventAgainstData.AgainstMatchScoreData> games = new ArrayList<>();

    public MatchInfoDialog(RRActivity activity) {
        super(activity, R.style.CenterDialog);
        this.activity = activity;
    }

    @Override
    public void initView() {
        setView(R.layout.dialog_match_info);
        tvTitle = findViewById(R.id.tv_title);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected int getWindowManagerWidth() {
        return UIUtils.dip2px(320);
    }

    public MatchInfoDialog showDialog(EventAgainstData.AgainstMatchData data) {
        if (data == null) {
            return this;
        }
        // The title uses the pairing's own home and away names, whatever the order of the single
        // games.
        tvTitle.setText(data.getHome_name() + " " + UIUtils.getString(R.string.vs) + " " + data.getAway_name());
        games.clear();
        // A null match list leaves games empty, so only the title shows.
        if (data.match != null) {
            games.addAll(data.match);
        }
        recyclerView.setAdapter(new SimpleAdapter3<EventAgainstData.AgainstMatchScoreData>(getContext(), games, R.layout.item_match_info) {
            @Override
            public void convert(ViewHolder holder, EventAgainstData.AgainstMatchScoreData game, int position) {
                // The game's home team is team 1 of the pairing or team 2.
                boolean team1Home = game.home_id != null && game.home_id.equals(data.team1_id);
                // match_time is in seconds. Multiplying by 1000L gives milliseconds in long
                // arithmetic before the date is formatted.
                holder.setText(R.id.tv_time, DateUtils.covertDateToString(game.match_time * 1000L, DateUtils.TIME_FORMAT_NORMAL_NOSS2));
                // The pairing's home name stands for team 1. For example, with team1_id "A" and a
                // game whose home_id is "B", team1Home is false, so the home column shows the away
                // name and the away column the home name. A null home_id also counts as "not team
                // 1".
                holder.setText(R.id.tv_home_name, team1Home ? data.getHome_name() : data.getAway_name());
                holder.setText(R.id.tv_away_name, team1Home ? data.getAway_name() : data.getHome_name());
                // Each side's score is its regular score plus its over score. For example, home
                // 1+1 and away 2+0 gives "2 - 2". The scores stay in the game's own home/away
                // order.
                holder.setText(R.id.tv_score, (game.home_score + game.home_over_score) + " - " + (game.away_score + game.away_over_score));
                holder.itemView.setOnClickListener(v -> {
                    dismiss();
                    // Closes the dialog first, then passes match_id and sport_id.
                    // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing detail activity forward
                    // rather than stacking a new one.
                    activity.startClassWithFlag(BaseApp.getMyString(R.string.MatchDetailActivity),
                            IntentUtils.getHashObj(new String[]{"match_id", game.match_id, "sport_id", data.sport_id}),
                            Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                });
            }
        });
        show();
        return this;
    }
}
