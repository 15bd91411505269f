/*
 * Parcelable holder for a room's advertising reply that declares no fields: it writes nothing and
 * reads nothing, so a parceled copy is just a new empty instance.
 */
package live.renren.top.kit.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Advertising of a live room (/v196/room/ad).
 */
public class LiveRoomAdData implements Parcelable {
    public LiveRoomAdData() {
    }

    /**
     * Reads nothing, in step with the empty writeToParcel; any field added later must be written
     * and read in both places.
     */
    protected LiveRoomAdData(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LiveRoomAdData> CREATOR = new Creator<LiveRoomAdData>() {
        @Override
        public LiveRoomAdData createFromParcel(Parcel in) {
            return new LiveRoomAdData(in);
        }

        @Override
        public LiveRoomAdData[] newArray(int size) {
            return new LiveRoomAdData[size];
        }
    };
}
