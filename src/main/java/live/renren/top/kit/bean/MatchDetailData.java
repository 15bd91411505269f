/*
 * Holds a match header whose status, score, penalty-shootout and overtime scores, set data and
 * reservation state can be changed through setters. Ids, names, logos and time have only getters.
 * The whole object, including its list of anchors, travels as a Parcelable. The constructor and
 * writeToParcel handle 23 values in the same order.
 */
package live.renren.top.kit.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Match header of the match page (/v171/matchs/info); scores are updated from socket pushes.
 */
public class MatchDetailData implements Parcelable {
    private String match_id;
    private String sport_id;
    private String event_id;
    private int match_status;
    private long match_time;
    private String alias_name;
    private String home_name;
    private String away_name;
    private String home_logo;
    private String away_logo;
    private int home_score;
    private int away_score;
    /**
     * kick_status goes with home/away_kick_score, and over_status goes with home/away_over_score.
     * Each status is set apart from its scores, so updating one does not touch the other.
     */
    private int kick_status;
    private int home_kick_score;
    private int away_kick_score;
    private int over_status;
    private int home_over_score;
    private int away_over_score;
    /**
     * set_num and the two set-score fields are plain ints, so a match without sets keeps them at
     * 0.
     */
    private int set_num;
    private int reserve_status;
    private int home_set_score;
    private int away_set_score;
    /**
     * May be null. writeTypedList writes a null marker for it, and createTypedArrayList turns that
     * marker back into null rather than an empty list.
     */
    private List<AnchorDataForLive> anchor_list;

    public MatchDetailData() {
    }

    /**
     * Reads the 23 values in the exact order writeToParcel writes them. match_time is the only
     * long. Reading it with readInt would misalign alias_name and every field after it.
     */
    protected MatchDetailData(Parcel in) {
        match_id = in.readString();
        sport_id = in.readString();
        event_id = in.readString();
        match_status = in.readInt();
        match_time = in.readLong();
        alias_name = in.readString();
        home_name = in.readString();
        away_name = in.readString();
        home_logo = in.readString();
        away_logo = in.readString();
        home_score = in.readInt();
        away_score = in.readInt();
        kick_status = in.readInt();
        home_kick_score = in.readInt();
        away_kick_score = in.readInt();
        over_status = in.readInt();
        home_over_score = in.readInt();
        away_over_score = in.readInt();
        set_num = in.readInt();
        reserve_status = in.readInt();
        home_set_score = in.readInt();
        away_set_score = in.readInt();
        // Rebuilds each element through AnchorDataForLive.CREATOR, so that class must keep its own
        // Parcelable CREATOR.
        anchor_list = in.createTypedArrayList(AnchorDataForLive.CREATOR);
    }

    public String getMatch_id() {
        return match_id;
    }

    public String getSport_id() {
        return sport_id;
    }

    public void setSport_id(String sport_id) {
        this.sport_id = sport_id;
    }

    public String getEvent_id() {
        return event_id;
    }

    public int getMatch_status() {
        return match_status;
    }

    public void setMatch_status(int match_status) {
        this.match_status = match_status;
    }

    public long getMatch_time() {
        return match_time;
    }

    public String getAlias_name() {
        return alias_name;
    }

    public String getHome_name() {
        return home_name;
    }

    public String getAway_name() {
        return away_name;
    }

    public String getHome_logo() {
        return home_logo;
    }

    public String getAway_logo() {
        return away_logo;
    }

    public int getHome_score() {
        return home_score;
    }

    public void setHome_score(int home_score) {
        this.home_score = home_score;
    }

    public int getAway_score() {
        return away_score;
    }

    public void setAway_score(int away_score) {
        this.away_score = away_score;
    }

    public void setKick_status(int kick_status) {
        this.kick_status = kick_status;
    }

    public void setHome_kick_score(int home_kick_score) {
        this.home_kick_score = home_kick_score;
    }

    public void setAway_kick_score(int away_kick_score) {
        this.away_kick_score = away_kick_score;
    }

    public void setOver_status(int over_status) {
        this.over_status = over_status;
    }

    public void setHome_over_score(int home_over_score) {
        this.home_over_score = home_over_score;
    }

    public void setAway_over_score(int away_over_score) {
        this.away_over_score = away_over_score;
    }

    public int getReserve_status() {
        return reserve_status;
    }

    public void setReserve_status(int reserve_status) {
        this.reserve_status = reserve_status;
    }

    public int getSet_num() {
        return set_num;
    }

    public void setSet_num(int set_num) {
        this.set_num = set_num;
    }

    public void setHome_set_score(int home_set_score) {
        this.home_set_score = home_set_score;
    }

    public void setAway_set_score(int away_set_score) {
        this.away_set_score = away_set_score;
    }

    /**
     * Stores the given list reference itself, so later changes to that list show up here too.
     */
    public void setAnchor_list(List<AnchorDataForLive> anchor_list) {
        this.anchor_list = anchor_list;
    }

    /**
     * Writes 10 header values, then 8 score and status ints, then set_num, reserve_status and the
     * two set scores, and last the anchor list. The constructor reads them back in this same
     * order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(match_id);
        dest.writeString(sport_id);
        dest.writeString(event_id);
        dest.writeInt(match_status);
        dest.writeLong(match_time);
        dest.writeString(alias_name);
        dest.writeString(home_name);
        dest.writeString(away_name);
        dest.writeString(home_logo);
        dest.writeString(away_logo);
        dest.writeInt(home_score);
        dest.writeInt(away_score);
        dest.writeInt(kick_status);
        dest.writeInt(home_kick_score);
        dest.writeInt(away_kick_score);
        dest.writeInt(over_status);
        dest.writeInt(home_over_score);
        dest.writeInt(away_over_score);
        dest.writeInt(set_num);
        dest.writeInt(reserve_status);
        dest.writeInt(home_set_score);
        dest.writeInt(away_set_score);
        dest.writeTypedList(anchor_list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static final field by name to rebuild instances. newArray
     * returns an array of nulls.
     */
    public static final Creator<MatchDetailData> CREATOR = new Creator<MatchDetailData>() {
        @Override
        public MatchDetailData createFromParcel(Parcel in) {
            return new MatchDetailData(in);
        }

        @Override
        public MatchDetailData[] newArray(int size) {
            return new MatchDetailData[size];
        }
    };
}
