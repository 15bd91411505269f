package live.renren.top.kit.bean;

import java.util.ArrayList;

/**
 * One date group of the match lists: the date, its weekday, status (day relative to today) and the matches.
 */
public class EventMatchDataWithDate {
    private String date;
    private String week;
    private int status;
    private ArrayList<EventMatchData> match_list = new ArrayList<>();

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public ArrayList<EventMatchData> getMatch_list() {
        return match_list;
    }

    public void setMatch_list(ArrayList<EventMatchData> match_list) {
        this.match_list = match_list;
    }
}
