/*
 * Shows the recent games of both teams as two stacked ES_AnalyseBattleDetailView tables, home
 * first. setData splits one ESportsAnalyseHistoryDetailData into two. For each side, show builds a
 * fresh data object that carries the match's sport id, logos and names, with that side's games as
 * its list. It passes that object on with type 1 for home or 2 for away, and hides a table whose
 * side has no games.
 */
package live.renren.top.kit.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.List;

import live.renren.top.kit.bean.ESportsAnalyseHistoryDetailData;

/**
 * Recent games of both teams of an e-sports match: the home team's table (with the section
 * title) over the away team's.
 */
public class ES_AnalyseRecentDataDetailView extends LinearLayout {

    private final ES_AnalyseBattleDetailView homeView;
    private final ES_AnalyseBattleDetailView awayView;

    public ES_AnalyseRecentDataDetailView(Context context) {
        this(context, null);
    }

    public ES_AnalyseRecentDataDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        homeView = new ES_AnalyseBattleDetailView(context);
        awayView = new ES_AnalyseBattleDetailView(context);
        addView(homeView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(awayView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setData(ESportsAnalyseHistoryDetailData data) {
        // The type passed is 1 for the home games and 2 for the away games.
        show(homeView, data, data.home, 1);
        show(awayView, data, data.away, 2);
    }

    /**
     * One team's table: the games of that team as the table's list.
     */
    private void show(ES_AnalyseBattleDetailView view, ESportsAnalyseHistoryDetailData data,
                      List<ESportsAnalyseHistoryDetailData.DetailData> games, int type) {
        // A null or empty list hides the table (GONE), so a team without recent games takes no
        // space.
        if (games == null || games.isEmpty()) {
            view.setVisibility(GONE);
            return;
        }
        // A fresh object is built rather than passing data itself, so the table sees only this
        // side's games in list while still having both teams' names and logos.
        ESportsAnalyseHistoryDetailData table = new ESportsAnalyseHistoryDetailData();
        table.sportId = data.sportId;
        table.home_logo = data.home_logo;
        table.away_logo = data.away_logo;
        table.home_name_zh = data.home_name_zh;
        table.away_name_zh = data.away_name_zh;
        table.list = games;
        view.setData(table, type);
        // Set again because an earlier call may have hidden this table.
        view.setVisibility(VISIBLE);
    }
}
