/*
 * Identifies the match shown in a live room: its ids, set count, team names and logos. It moves
 * between Android components as a Parcelable. Every field has a getter and none has a setter.
 */
package live.renren.top.kit.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The match of a live room.
 */
public class MatchDataForLive implements Parcelable {
    private String match_id;
    private String sport_id;
    private String event_id;
    private int set_num;
    private String home_name;
    private String away_name;
    private String home_logo;
    private String away_logo;

    public MatchDataForLive() {
    }

    /**
     * Reads three Strings, then set_num as an int, then four Strings. This is exactly the order
     * writeToParcel writes. A new field must be added at the same position in both methods, or
     * every later value shifts.
     */
    protected MatchDataForLive(Parcel in) {
        match_id = in.readString();
        sport_id = in.readString();
        event_id = in.readString();
        set_num = in.readInt();
        home_name = in.readString();
        away_name = in.readString();
        home_logo = in.readString();
        away_logo = in.readString();
    }

    public String getMatch_id() {
        return match_id;
    }

    public String getSport_id() {
        return sport_id;
    }

    public String getEvent_id() {
        return event_id;
    }

    public int getSet_num() {
        return set_num;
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(match_id);
        dest.writeString(sport_id);
        dest.writeString(event_id);
        dest.writeInt(set_num);
        dest.writeString(home_name);
        dest.writeString(away_name);
        dest.writeString(home_logo);
        dest.writeString(away_logo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static final field by name to rebuild instances from a Parcel.
     * newArray only allocates an array of nulls.
     */
    public static final Creator<MatchDataForLive> CREATOR = new Creator<MatchDataForLive>() {
        @Override
        public MatchDataForLive createFromParcel(Parcel in) {
            return new MatchDataForLive(in);
        }

        @Override
        public MatchDataForLive[] newArray(int size) {
            return new MatchDataForLive[size];
        }
    };
}
