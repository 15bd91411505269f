/*
 * Holds one plan's times, status codes, team names, logos and athlete list, and passes them
 * between Android components as a Parcelable. The parcel constructor and writeToParcel must handle
 * the same fields in the same order, and CREATOR rebuilds instances through that constructor.
 * getCommDataType returns 3, which sets it apart from MatchTitleData (4) and MatchTrendData (16).
 */
package live.renren.top.kit.bean;

import android.os.Parcel;
import android.os.Parcelable;

import live.renren.top.app.commonData.CommData;

import java.util.List;

/**
 * A live plan of the anchor; times in seconds.
 */
public class PlanData implements CommData, Parcelable {
    private String plan_id;
    private String plan_name;
    private String sport_id;
    private long start_time;
    private long end_time;
    private long live_start_time;
    private long live_end_time;
    private int status;
    private int match_status;
    private int team_type;
    private List<MatchAthletes> athletes;
    private String home_name;
    private String away_name;
    private String home_logo;
    private String away_logo;

    public PlanData() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. The four longs sit next to each
     * other, so swapping two on one side would silently swap the start, end and live times rather
     * than fail.
     */
    protected PlanData(Parcel in) {
        plan_id = in.readString();
        plan_name = in.readString();
        sport_id = in.readString();
        start_time = in.readLong();
        end_time = in.readLong();
        live_start_time = in.readLong();
        live_end_time = in.readLong();
        status = in.readInt();
        match_status = in.readInt();
        team_type = in.readInt();
        // Needs MatchAthletes.CREATOR, so MatchAthletes must stay Parcelable; a null list written
        // by writeTypedList comes back as null, not as an empty list.
        athletes = in.createTypedArrayList(MatchAthletes.CREATOR);
        home_name = in.readString();
        away_name = in.readString();
        home_logo = in.readString();
        away_logo = in.readString();
    }

    public String getPlan_id() {
        return plan_id;
    }

    public String getPlan_name() {
        return plan_name;
    }

    public String getSport_id() {
        return sport_id;
    }

    /**
     * Times are seconds, so multiply by 1000 before passing them to millisecond APIs; for example,
     * 90 s becomes 90000 ms.
     */
    public long getStart_time() {
        return start_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public long getLive_start_time() {
        return live_start_time;
    }

    public long getLive_end_time() {
        return live_end_time;
    }

    public int getStatus() {
        return status;
    }

    public int getMatch_status() {
        return match_status;
    }

    public int getTeam_type() {
        return team_type;
    }

    public List<MatchAthletes> getAthletes() {
        return athletes;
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
    public int getCommDataType() {
        return 3;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(plan_id);
        dest.writeString(plan_name);
        dest.writeString(sport_id);
        dest.writeLong(start_time);
        dest.writeLong(end_time);
        dest.writeLong(live_start_time);
        dest.writeLong(live_end_time);
        dest.writeInt(status);
        dest.writeInt(match_status);
        dest.writeInt(team_type);
        dest.writeTypedList(athletes);
        dest.writeString(home_name);
        dest.writeString(away_name);
        dest.writeString(home_logo);
        dest.writeString(away_logo);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    public static final Creator<PlanData> CREATOR = new Creator<PlanData>() {
        @Override
        public PlanData createFromParcel(Parcel in) {
            return new PlanData(in);
        }

        @Override
        public PlanData[] newArray(int size) {
            return new PlanData[size];
        }
    };
}
