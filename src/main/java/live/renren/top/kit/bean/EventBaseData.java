/*
 * Passes a schedule tab's id and label between Android components as a Parcel. writeToParcel
 * writes the two strings, and CREATOR rebuilds the object through the protected Parcel
 * constructor.
 */
package live.renren.top.kit.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A schedule tab: its id (a sport id, or a sub-category id) and its name.
 */
public class EventBaseData implements Parcelable {
    private String sport_id;
    private String name;

    public EventBaseData(String sport_id, String name) {
        this.sport_id = sport_id;
        this.name = name;
    }

    /**
     * Reads in the same order that writeToParcel writes, sport_id then name. Changing the order on
     * only one side swaps the two values on the way back.
     */
    protected EventBaseData(Parcel in) {
        sport_id = in.readString();
        name = in.readString();
    }

    public String getSport_id() {
        return sport_id;
    }

    public void setSport_id(String sport_id) {
        this.sport_id = sport_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sport_id);
        dest.writeString(name);
    }

    public static final Creator<EventBaseData> CREATOR = new Creator<EventBaseData>() {
        @Override
        public EventBaseData createFromParcel(Parcel in) {
            return new EventBaseData(in);
        }

        @Override
        public EventBaseData[] newArray(int size) {
            return new EventBaseData[size];
        }
    };
}
