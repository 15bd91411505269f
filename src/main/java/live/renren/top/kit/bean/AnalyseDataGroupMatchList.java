package live.renren.top.kit.bean;

import java.util.ArrayList;

/**
 * One group of the event standings (data_group_match entry).
 */
public class AnalyseDataGroupMatchList {
    private ArrayList<AnalyseDataGroupMatch> list = new ArrayList<>();

    public ArrayList<AnalyseDataGroupMatch> getList() {
        return list;
    }

    public void setList(ArrayList<AnalyseDataGroupMatch> list) {
        this.list = list;
    }
}
