/*
 * Describes one playable stream of a room and can travel in a Bundle or Intent as a Parcelable.
 * writeToParcel and the Parcel constructor move the same six fields in the same order, and Android
 * rebuilds the object through CREATOR.
 */
package live.renren.top.kit.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One stream of a live room (a clarity); default_click marks the one the user picked.
 */
public class LivePlayFlow implements Parcelable {
    private String code_id;
    private String name;
    private String play_url;
    private int login_status;
    private int default_status;
    /**
     * default_click is the only field with a setter, so it is the one value app code changes after
     * loading; the new value is parceled along with the rest.
     */
    private int default_click;

    public LivePlayFlow() {
    }

    /**
     * The read order must mirror writeToParcel exactly; swapping two ints would silently load
     * default_status into login_status and shift the rest.
     */
    protected LivePlayFlow(Parcel in) {
        code_id = in.readString();
        name = in.readString();
        play_url = in.readString();
        login_status = in.readInt();
        default_status = in.readInt();
        default_click = in.readInt();
    }

    public String getCode_id() {
        return code_id;
    }

    public String getName() {
        return name;
    }

    public String getPlay_url() {
        return play_url;
    }

    public int getLogin_status() {
        return login_status;
    }

    public int getDefault_status() {
        return default_status;
    }

    public int getDefault_click() {
        return default_click;
    }

    public void setDefault_click(int default_click) {
        this.default_click = default_click;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code_id);
        dest.writeString(name);
        dest.writeString(play_url);
        dest.writeInt(login_status);
        dest.writeInt(default_status);
        dest.writeInt(default_click);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LivePlayFlow> CREATOR = new Creator<LivePlayFlow>() {
        @Override
        public LivePlayFlow createFromParcel(Parcel in) {
            return new LivePlayFlow(in);
        }

        @Override
        public LivePlayFlow[] newArray(int size) {
            return new LivePlayFlow[size];
        }
    };
}
