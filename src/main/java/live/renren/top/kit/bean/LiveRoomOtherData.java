/*
 * Carries two ints through an Android Parcel so the live room receives them alongside its other
 * data. The values cross in a fixed order. Outside code can set only playIconStatus;
 * curentColorIndex is assigned here solely when the object is rebuilt from a Parcel.
 */
package live.renren.top.kit.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Extra state handed to the live room with its data: the chat colour index and the play-icon state.
 */
public class LiveRoomOtherData implements Parcelable {
    private int curentColorIndex;
    public int playIconStatus;

    public LiveRoomOtherData() {
    }

    /**
     * Reads curentColorIndex first and then playIconStatus. This must stay the same order
     * writeToParcel uses, or the two values arrive swapped.
     */
    protected LiveRoomOtherData(Parcel in) {
        curentColorIndex = in.readInt();
        playIconStatus = in.readInt();
    }

    public int getCurentColorIndex() {
        return curentColorIndex;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(curentColorIndex);
        dest.writeInt(playIconStatus);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LiveRoomOtherData> CREATOR = new Creator<LiveRoomOtherData>() {
        @Override
        public LiveRoomOtherData createFromParcel(Parcel in) {
            return new LiveRoomOtherData(in);
        }

        @Override
        public LiveRoomOtherData[] newArray(int size) {
            return new LiveRoomOtherData[size];
        }
    };
}
