package live.renren.top.kit.bean;

import live.renren.top.app.commonData.CommData;

import java.util.ArrayList;

/**
 * Reply of /v16/matchs/history, /home/record and /away/record for sport 1, and the section header row (view type 21).
 * type: 0 head-to-head history, 1 team record; teamType: 1 home, 2 away; selector: the filter {type_team, type_event, type_screen}.
 */
public class AnalyseHistory1Data implements CommData {
    private AnalyseMatchInfo match_info;
    private ArrayList<AnalyseHistory1ItemData> list = new ArrayList<>();
    private int type;
    private int teamType;
    private int[] selector;

    @Override
    public int getCommDataType() {
        return 21;
    }

    public AnalyseMatchInfo getMatch_info() {
        return match_info;
    }

    public void setMatch_info(AnalyseMatchInfo match_info) {
        this.match_info = match_info;
    }

    public ArrayList<AnalyseHistory1ItemData> getList() {
        return list;
    }

    public void setList(ArrayList<AnalyseHistory1ItemData> list) {
        this.list = list;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTeamType() {
        return teamType;
    }

    public void setTeamType(int teamType) {
        this.teamType = teamType;
    }

    public int[] getSelector() {
        return selector;
    }

    public void setSelector(int[] selector) {
        this.selector = selector;
    }
}
