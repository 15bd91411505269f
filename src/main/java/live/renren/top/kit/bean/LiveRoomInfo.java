/*
 * Holds the anchor's own room settings, its plan list and the push host and key, and can be passed
 * between Android components as a Parcelable. The Parcel constructor and writeToParcel move all
 * nine fields in the same order, with plan_list going through PlanData.CREATOR.
 */
package live.renren.top.kit.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The anchor's own live room (/v17/room/info) with its plans; secret_host/secret_key are the push credentials.
 */
public class LiveRoomInfo implements Parcelable {
    private String chatroom_id;
    private String room_title;
    private String room_desc;
    private int desc_status;
    private String screenshot_url;
    private int is_fans;
    /**
     * plan_list is written with writeTypedList and read with createTypedArrayList, so a null list
     * comes back null and an empty one comes back empty.
     */
    private List<PlanData> plan_list;
    /**
     * Unlike the other fields, the push host and key have setters and can be replaced after
     * loading; whatever values they hold then are what gets parceled.
     */
    private String secret_host;
    private String secret_key;

    public LiveRoomInfo() {
    }

    /**
     * Reads in the order writeToParcel writes; strings and ints carry no tags in the parcel, so
     * one mismatch shifts every later field.
     */
    protected LiveRoomInfo(Parcel in) {
        chatroom_id = in.readString();
        room_title = in.readString();
        room_desc = in.readString();
        desc_status = in.readInt();
        screenshot_url = in.readString();
        is_fans = in.readInt();
        plan_list = in.createTypedArrayList(PlanData.CREATOR);
        secret_host = in.readString();
        secret_key = in.readString();
    }

    public String getChatroom_id() {
        return chatroom_id;
    }

    public String getRoom_title() {
        return room_title;
    }

    public String getRoom_desc() {
        return room_desc;
    }

    public int getDesc_status() {
        return desc_status;
    }

    public String getScreenshot_url() {
        return screenshot_url;
    }

    public int getIs_fans() {
        return is_fans;
    }

    public List<PlanData> getPlan_list() {
        return plan_list;
    }

    public String getSecret_host() {
        return secret_host;
    }

    public void setSecret_host(String secret_host) {
        this.secret_host = secret_host;
    }

    public String getSecret_key() {
        return secret_key;
    }

    public void setSecret_key(String secret_key) {
        this.secret_key = secret_key;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(chatroom_id);
        dest.writeString(room_title);
        dest.writeString(room_desc);
        dest.writeInt(desc_status);
        dest.writeString(screenshot_url);
        dest.writeInt(is_fans);
        dest.writeTypedList(plan_list);
        dest.writeString(secret_host);
        dest.writeString(secret_key);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LiveRoomInfo> CREATOR = new Creator<LiveRoomInfo>() {
        @Override
        public LiveRoomInfo createFromParcel(Parcel in) {
            return new LiveRoomInfo(in);
        }

        @Override
        public LiveRoomInfo[] newArray(int size) {
            return new LiveRoomInfo[size];
        }
    };
}
