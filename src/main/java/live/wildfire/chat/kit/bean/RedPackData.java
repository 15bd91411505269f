package live.wildfire.chat.kit.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * State of a red packet for this user (reply of /v196/red/packets/status), also the row kept by DbDaoRedPack.
 * redPackId is the row key "<red_id>_<user id>"; status 0 expired, 1 not all taken, 2 all taken; receive_status 1 = this user
 * already took a share; type 1 single, 2 group lucky draw. position is the chat item to refresh (-1 none).
 */
public class RedPackData implements Parcelable {
    private String redPackId;
    private String redPackToken;
    private String user_id;
    private int type;
    private int status;
    private int receive_status;
    private int position = -1;

    public RedPackData() {
    }

    protected RedPackData(Parcel in) {
        redPackId = in.readString();
        redPackToken = in.readString();
        user_id = in.readString();
        type = in.readInt();
        status = in.readInt();
        receive_status = in.readInt();
        position = in.readInt();
    }

    public String getRedPackId() {
        return redPackId;
    }

    public void setRedPackId(String redPackId) {
        this.redPackId = redPackId;
    }

    public String getRedPackToken() {
        return redPackToken;
    }

    public RedPackData setRedPackToken(String redPackToken) {
        this.redPackToken = redPackToken;
        return this;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getReceive_status() {
        return receive_status;
    }

    public void setReceive_status(int receive_status) {
        this.receive_status = receive_status;
    }

    public int getPosition() {
        return position;
    }

    public RedPackData setPosition(int position) {
        this.position = position;
        return this;
    }

    /**
     * The server's red packet id: redPackId without the "_<user id>" suffix.
     */
    public String getRealRedPackId() {
        if (redPackId == null) return null;
        int index = redPackId.lastIndexOf('_');
        return index < 0 ? redPackId : redPackId.substring(0, index);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(redPackId);
        dest.writeString(redPackToken);
        dest.writeString(user_id);
        dest.writeInt(type);
        dest.writeInt(status);
        dest.writeInt(receive_status);
        dest.writeInt(position);
    }

    public static final Creator<RedPackData> CREATOR = new Creator<RedPackData>() {
        @Override
        public RedPackData createFromParcel(Parcel in) {
            return new RedPackData(in);
        }

        @Override
        public RedPackData[] newArray(int size) {
            return new RedPackData[size];
        }
    };
}
