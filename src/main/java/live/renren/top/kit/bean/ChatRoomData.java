/*
 * Models a chat line that can be passed between Android components as a Parcelable. Every field
 * except the two cached SpannableStrings goes through the Parcel, so a copy rebuilt from a Parcel
 * has to format its line again. The nested Type enum supplies the int keys stored in itemTypes.
 */
package live.renren.top.kit.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;

import live.renren.top.app.sendgift.bean.ReceiveGiftData;

/**
 * One line of the live-room chat. itemTypes is a Type key; identity the sender's role (5 = system);
 * colorIndex the danmu colour; loop marks a join notice already queued for the rotating bottom row.
 * jointMessage/normalMessage cache the formatted line and are cleared to null to rebuild it.
 */
public class ChatRoomData implements Parcelable {
    private int itemTypes;
    private String roomId;
    private String userId;
    private String userName;
    private String message;
    private String snow_id;
    private int colorIndex;
    private int identity;
    private String platform;
    private int grade;
    private int badge_grade;
    private String fans_name;
    private int type;
    private boolean underline;
    private ReceiveGiftData receiveGiftData;
    private boolean loop;
    /**
     * Transient and never written to the Parcel, so both caches are null in any copy created by
     * CREATOR.
     */
    private transient SpannableString jointMessage;
    private transient SpannableString normalMessage;

    public ChatRoomData() {
    }

    /**
     * Takes the int key, normally Type.X.getKey(), not the enum itself; every other field keeps
     * its default (0, null or false).
     */
    public ChatRoomData(int itemTypes, String message) {
        this.itemTypes = itemTypes;
        this.message = message;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; moving, adding or removing one
     * value on only one side shifts every later read and corrupts the copy.
     */
    protected ChatRoomData(Parcel in) {
        itemTypes = in.readInt();
        roomId = in.readString();
        userId = in.readString();
        userName = in.readString();
        message = in.readString();
        snow_id = in.readString();
        colorIndex = in.readInt();
        identity = in.readInt();
        platform = in.readString();
        grade = in.readInt();
        badge_grade = in.readInt();
        fans_name = in.readString();
        type = in.readInt();
        // Booleans travel as one byte: 1 for true, 0 for false, and any non-zero byte reads back
        // as true.
        underline = in.readByte() != 0;
        loop = in.readByte() != 0;
        // Read last because it is written last; the class loader of ReceiveGiftData lets the
        // nested Parcelable be recreated, and a null written earlier comes back as null.
        receiveGiftData = in.readParcelable(ReceiveGiftData.class.getClassLoader());
    }

    public int getItemTypes() {
        return itemTypes;
    }

    public void setItemTypes(int itemTypes) {
        this.itemTypes = itemTypes;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSnow_id() {
        return snow_id;
    }

    public void setSnow_id(String snow_id) {
        this.snow_id = snow_id;
    }

    public int getColorIndex() {
        return colorIndex;
    }

    public void setColorIndex(int colorIndex) {
        this.colorIndex = colorIndex;
    }

    public int getIdentity() {
        return identity;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public int getBadge_grade() {
        return badge_grade;
    }

    public void setBadge_grade(int badge_grade) {
        this.badge_grade = badge_grade;
    }

    public String getFans_name() {
        return fans_name;
    }

    public void setFans_name(String fans_name) {
        this.fans_name = fans_name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isUnderline() {
        return underline;
    }

    public void setUnderline(boolean underline) {
        this.underline = underline;
    }

    public ReceiveGiftData getReceiveGiftData() {
        return receiveGiftData;
    }

    public void setReceiveGiftData(ReceiveGiftData receiveGiftData) {
        this.receiveGiftData = receiveGiftData;
    }

    public boolean isLoop() {
        return loop;
    }

    /**
     * Returns this so the flag can be set while the object is being passed on, for example
     * list.add(data.setLoop(true)).
     */
    public ChatRoomData setLoop(boolean loop) {
        this.loop = loop;
        return this;
    }

    public SpannableString getJointMessage() {
        return jointMessage;
    }

    public void setJointMessage(SpannableString jointMessage) {
        this.jointMessage = jointMessage;
    }

    public SpannableString getNormalMessage() {
        return normalMessage;
    }

    public void setNormalMessage(SpannableString normalMessage) {
        this.normalMessage = normalMessage;
    }

    /**
     * 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order (itemTypes through type, then underline, loop, receiveGiftData) differs from the
     * field declaration order; the Parcel constructor depends on this order, not on the
     * declarations.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(itemTypes);
        dest.writeString(roomId);
        dest.writeString(userId);
        dest.writeString(userName);
        dest.writeString(message);
        dest.writeString(snow_id);
        dest.writeInt(colorIndex);
        dest.writeInt(identity);
        dest.writeString(platform);
        dest.writeInt(grade);
        dest.writeInt(badge_grade);
        dest.writeString(fans_name);
        dest.writeInt(type);
        dest.writeByte((byte) (underline ? 1 : 0));
        dest.writeByte((byte) (loop ? 1 : 0));
        dest.writeParcelable(receiveGiftData, flags);
    }

    /**
     * Required by Parcelable; Android calls createFromParcel to rebuild an object and newArray to
     * size arrays of them.
     */
    public static final Creator<ChatRoomData> CREATOR = new Creator<ChatRoomData>() {
        @Override
        public ChatRoomData createFromParcel(Parcel in) {
            return new ChatRoomData(in);
        }

        @Override
        public ChatRoomData[] newArray(int size) {
            return new ChatRoomData[size];
        }
    };

    /**
     * Kinds of chat lines: join notices (MESSAGE_OTHERS), normal messages, gifts, the room's welcome text,
     * a message that failed to send, and robot/system lines (MESSAGE_REBOOT).
     */
    public enum Type {
        /**
         * Keys run 1 to 6 and are the values kept in itemTypes; changing a key changes how
         * already-built lines with the old number are classified.
         */
        MESSAGE_OTHERS(1),
        MESSAGE_NORMAL(2),
        MESSAGE_GIFT(3),
        MESSAGE_WELCOME(4),
        MESSAGE_FAIL(5),
        MESSAGE_REBOOT(6);

        private final int key;

        Type(int key) {
            this.key = key;
        }

        public int getKey() {
            return key;
        }
    }
}
