package live.renren.top.app.live.ViewHolder;

import live.renren.top.R;
import live.renren.top.app.commonData.CommData;
import live.renren.top.kit.bean.IncidentItemData;
import live.renren.top.kit.bean.TitleData;
import live.renren.top.kit.third.utils.UIUtils;

/**
 * Rows of a football match's event timeline (milestones). getItemData turns one incident into its
 * row: the events of the teams (goals, penalties, own goals, cards, corners, substitutions) stay
 * incident rows; kick-off, half-time, full-time, added time and the ends of extra time and of the
 * penalty shoot-out become headings (a TitleData whose type_int keeps the incident's order and
 * whose type the incident's type); any other incident gives null.
 */
public class MatchMilestoneViewHolder {

    public static CommData getItemData(IncidentItemData d) {
        if (d == null) return null;
        TitleData td = new TitleData();
        td.setType_int(d.getOrder());
        td.setType(d.getType() + "");
        switch (d.getType()) {
            case 10:
                td.setTitle(UIUtils.getString(R.string.match_start));
                return td;
            case 11:
                td.setTitle(UIUtils.getString(R.string.halftime) + " " + d.getHome_score() + " - " + d.getAway_score());
                return td;
            case 12:
                td.setTitle(UIUtils.getString(R.string.over) + " " + d.getHome_score() + " - " + d.getAway_score());
                return td;
            case 19:
                td.setTitle(UIUtils.getString(R.string.injured_add_time));
                return td;
            case 26:
                td.setTitle(UIUtils.getString(R.string.overtime_match_over));
                return td;
            case 27:
                td.setTitle(UIUtils.getString(R.string.penalty_shootout_over));
                return td;
            case 1:
            case 2:
            case 3:
            case 4:
            case 8:
            case 9:
            case 15:
            case 16:
            case 17:
            case 29:
            case 30:
                return d;
            default:
                return null;
        }
    }
}
