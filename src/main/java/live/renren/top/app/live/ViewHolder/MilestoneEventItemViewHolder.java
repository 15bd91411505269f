/*
 * Draws one timeline incident as three texts: the minute, and a line made of a label, the player
 * and, for score-changing types, the score. That line goes in the home or the away column
 * according to the incident's position. getTypeName supplies the label, and isGoal decides both
 * the score suffix and the highlight color.
 */
package live.renren.top.app.live.ViewHolder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import live.renren.top.R;
import live.renren.top.app.commonData.CommData;
import live.renren.top.app.commonData.CommDataViewHolder;
import live.renren.top.kit.bean.IncidentItemData;
import live.renren.top.kit.third.utils.UIUtils;

/**
 * One event on the timeline: the minute in the middle and, on the side of the team it belongs to
 * (position 1 home on the left, 2 away on the right), what happened and who did it; a goal also
 * gives the score after it.
 */
public class MilestoneEventItemViewHolder extends CommDataViewHolder {

    TextView home_TV;
    TextView time_TV;
    TextView away_TV;

    public MilestoneEventItemViewHolder(@NonNull Context context, RecyclerView.Adapter adapter, View itemView) {
        super(context, adapter, itemView);
        home_TV = itemView.findViewById(R.id.home_TV);
        time_TV = itemView.findViewById(R.id.time_TV);
        away_TV = itemView.findViewById(R.id.away_TV);
    }

    @Override
    protected void onBind(CommData data) {
        IncidentItemData incident = (IncidentItemData) data;
        // Example: time 67 shows "67'", and a time of 0 or below shows "-".
        time_TV.setText(incident.getTime() > 0 ? incident.getTime() + "'" : "-");

        // Example: type 1 by a named player with home 2 and away 1 gives the label, a space, the
        // name, then " (2-1)". An empty player name adds nothing.
        StringBuilder text = new StringBuilder(getTypeName(incident.getType()));
        if (!TextUtils.isEmpty(incident.getPlayer_name())) {
            text.append(" ").append(incident.getPlayer_name());
        }
        if (isGoal(incident.getType())) {
            text.append(" (").append(incident.getHome_score()).append("-").append(incident.getAway_score()).append(")");
        }
        // Only position 2 puts the text on the right; every other position, including 0, goes to
        // the left column.
        boolean away = incident.getPosition() == 2;
        // Both columns are set on every bind, so a reused holder never keeps text from its
        // previous incident on the other side.
        home_TV.setText(away ? "" : text.toString());
        away_TV.setText(away ? text.toString() : "");
        // Both texts take the same color; the empty one shows nothing either way.
        int color = UIUtils.getColor(isGoal(incident.getType()) ? R.color.color_txt_highlight : R.color.color_txt_1);
        home_TV.setTextColor(color);
        away_TV.setTextColor(color);
    }

    /**
     * Events that change the score: goal, penalty goal, own goal.
     */
    static boolean isGoal(int type) {
        return type == 1 || type == 8 || type == 17;
    }

    static String getTypeName(int type) {
        switch (type) {
            case 1:
                return "进球";
            case 2:
                return UIUtils.getString(R.string.corner_kick);
            case 3:
                return UIUtils.getString(R.string.yellow_card);
            case 4:
                return UIUtils.getString(R.string.red_card);
            case 8:
            // Type 29 shares type 8's label, but isGoal leaves it out, so it gets neither a score
            // nor the highlight. Type 30 likewise shares 16's label.
            case 29:
                return UIUtils.getString(R.string.spot_kick);
            case 9:
                return "换人";
            case 15:
                return "两黄变红";
            case 16:
            case 30:
                return "点球未进";
            case 17:
                return "乌龙球";
            // Unlisted types give an empty label, so the row then starts with a space and the
            // player name.
            default:
                return "";
        }
    }
}
