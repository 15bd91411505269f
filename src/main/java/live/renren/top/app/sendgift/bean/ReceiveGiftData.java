/*
 * Moves a sent gift between Android components through a Parcel, field by field, with plain
 * accessors for the chat code.
 */
package live.renren.top.app.sendgift.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A gift sent in a live room, as shown in the chat: who sent which gift how many times in a row (streak_num).
 * show_status 0 keeps it out of the chat list. type 3 marks a gift from the chat history.
 */
public class ReceiveGiftData implements Parcelable {
    private String room_id;
    private String user_id;
    private String user_nickname;
    private String platform;
    private int type;
    private String gift_id;
    private String gift_name;
    private String gift_img;
    private int streak_num;
    /**
     * Starts at 1, so an object built by the no-arg constructor is shown in the chat unless
     * something sets 0.
     */
    private int show_status = 1;

    public ReceiveGiftData() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: eight strings and three
     * ints, interleaved. Moving or adding a field on one side only shifts every later read, for
     * example type would take a string's bytes.
     */
    protected ReceiveGiftData(Parcel in) {
        room_id = in.readString();
        user_id = in.readString();
        user_nickname = in.readString();
        platform = in.readString();
        type = in.readInt();
        gift_id = in.readString();
        gift_name = in.readString();
        gift_img = in.readString();
        streak_num = in.readInt();
        show_status = in.readInt();
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getGift_id() {
        return gift_id;
    }

    public void setGift_id(String gift_id) {
        this.gift_id = gift_id;
    }

    public String getGift_name() {
        return gift_name;
    }

    public void setGift_name(String gift_name) {
        this.gift_name = gift_name;
    }

    public String getGift_img() {
        return gift_img;
    }

    public void setGift_img(String gift_img) {
        this.gift_img = gift_img;
    }

    public int getStreak_num() {
        return streak_num;
    }

    public void setStreak_num(int streak_num) {
        this.streak_num = streak_num;
    }

    public int getShow_status() {
        return show_status;
    }

    public void setShow_status(int show_status) {
        this.show_status = show_status;
    }

    /**
     * No file descriptors are written, so 0 is the right flags value.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(room_id);
        dest.writeString(user_id);
        dest.writeString(user_nickname);
        dest.writeString(platform);
        dest.writeInt(type);
        dest.writeString(gift_id);
        dest.writeString(gift_name);
        dest.writeString(gift_img);
        dest.writeInt(streak_num);
        dest.writeInt(show_status);
    }

    /**
     * Parcelable requires a public static field named CREATOR; Android finds it by that name to
     * rebuild objects and arrays of this class.
     */
    public static final Creator<ReceiveGiftData> CREATOR = new Creator<ReceiveGiftData>() {
        @Override
        public ReceiveGiftData createFromParcel(Parcel in) {
            return new ReceiveGiftData(in);
        }

        @Override
        public ReceiveGiftData[] newArray(int size) {
            // Returns an array of nulls; Android fills it through createFromParcel.
            return new ReceiveGiftData[size];
        }
    };
}
