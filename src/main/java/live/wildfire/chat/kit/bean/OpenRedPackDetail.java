/*
 * Holds one opened red packet and its list of takers, and can travel between Android components as
 * a Parcelable. The parcel constructor reads the fields in exactly the order writeToParcel writes
 * them. The nested list is written and rebuilt through ListBean.CREATOR. ListBean rows also serve
 * as list items: head and footer rows point back to the packet through a transient field that
 * writeToParcel skips.
 */
package live.wildfire.chat.kit.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Reply of /v196/red/packets/info: the packet (sender, wish, amount, shares) and who took what.
 * status 0 expired, 1 open, 2 all taken; my_coin is this user's share.
 */
public class OpenRedPackDetail implements Parcelable {
    private int status;
    private String user_id;
    private String nickname;
    private String portrait;
    private String remark;
    private int type;
    private int coin_num;
    private int num;
    private int receive_num;
    private int receive_coin;
    private int my_coin;
    private List<ListBean> list;

    public OpenRedPackDetail() {
    }

    /**
     * Reads in the same order and with the same types as writeToParcel. Adding, removing or
     * reordering a field in one without the other shifts every later read and corrupts the object.
     */
    protected OpenRedPackDetail(Parcel in) {
        status = in.readInt();
        user_id = in.readString();
        nickname = in.readString();
        portrait = in.readString();
        remark = in.readString();
        type = in.readInt();
        coin_num = in.readInt();
        num = in.readInt();
        receive_num = in.readInt();
        receive_coin = in.readInt();
        my_coin = in.readInt();
        // createTypedArrayList rebuilds each taker with ListBean.CREATOR; a list written as null
        // comes back as null.
        list = in.createTypedArrayList(ListBean.CREATOR);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCoin_num() {
        return coin_num;
    }

    public void setCoin_num(int coin_num) {
        this.coin_num = coin_num;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getReceive_num() {
        return receive_num;
    }

    public void setReceive_num(int receive_num) {
        this.receive_num = receive_num;
    }

    public int getReceive_coin() {
        return receive_coin;
    }

    public void setReceive_coin(int receive_coin) {
        this.receive_coin = receive_coin;
    }

    public int getMy_coin() {
        return my_coin;
    }

    public void setMy_coin(int my_coin) {
        this.my_coin = my_coin;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        dest.writeString(user_id);
        dest.writeString(nickname);
        dest.writeString(portrait);
        dest.writeString(remark);
        dest.writeInt(type);
        dest.writeInt(coin_num);
        dest.writeInt(num);
        dest.writeInt(receive_num);
        dest.writeInt(receive_coin);
        dest.writeInt(my_coin);
        // Must stay the last write to match the last read in the parcel constructor. Each ListBean
        // is written by its own writeToParcel, so the headData of its rows is dropped.
        dest.writeTypedList(list);
    }

    /**
     * Android uses this to rebuild instances from a parcel, e.g. out of a Bundle; newArray only
     * allocates an empty array of the requested size.
     */
    public static final Creator<OpenRedPackDetail> CREATOR = new Creator<OpenRedPackDetail>() {
        @Override
        public OpenRedPackDetail createFromParcel(Parcel in) {
            return new OpenRedPackDetail(in);
        }

        @Override
        public OpenRedPackDetail[] newArray(int size) {
            return new OpenRedPackDetail[size];
        }
    };

    /**
     * One taker (itemType 0), or the head (1) / footer (2) row of the list, which carry the packet in headData.
     * best 1 marks the largest share.
     */
    public static class ListBean implements Parcelable {
        /**
         * Defaults to 0, so a new ListBean is a taker row until setItemType changes it.
         */
        private int itemType;
        private int lastPosition;
        private String user_id;
        private String nickname;
        private String portrait;
        private int coin_num;
        private long receive_time;
        private int best;
        /**
         * Transient and not written by writeToParcel, so after a parcel round trip it is null and
         * must be set again with setHeadData.
         */
        private transient OpenRedPackDetail headData;

        public ListBean() {
        }

        /**
         * Reads the eight values that writeToParcel writes, in the same order; headData is not
         * among them and stays null.
         */
        protected ListBean(Parcel in) {
            itemType = in.readInt();
            lastPosition = in.readInt();
            user_id = in.readString();
            nickname = in.readString();
            portrait = in.readString();
            coin_num = in.readInt();
            receive_time = in.readLong();
            best = in.readInt();
        }

        public int getItemType() {
            return itemType;
        }

        /**
         * Returns this, as setHeadData does, so a head row can be built in one expression: new
         * ListBean().setItemType(1).setHeadData(detail).
         */
        public ListBean setItemType(int itemType) {
            this.itemType = itemType;
            return this;
        }

        public int getLastPosition() {
            return lastPosition;
        }

        public void setLastPosition(int lastPosition) {
            this.lastPosition = lastPosition;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getPortrait() {
            return portrait;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public int getCoin_num() {
            return coin_num;
        }

        public void setCoin_num(int coin_num) {
            this.coin_num = coin_num;
        }

        public long getReceive_time() {
            return receive_time;
        }

        public void setReceive_time(long receive_time) {
            this.receive_time = receive_time;
        }

        public int getBest() {
            return best;
        }

        public void setBest(int best) {
            this.best = best;
        }

        public OpenRedPackDetail getHeadData() {
            return headData;
        }

        public ListBean setHeadData(OpenRedPackDetail headData) {
            this.headData = headData;
            return this;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(itemType);
            dest.writeInt(lastPosition);
            dest.writeString(user_id);
            dest.writeString(nickname);
            dest.writeString(portrait);
            dest.writeInt(coin_num);
            dest.writeLong(receive_time);
            dest.writeInt(best);
        }

        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel in) {
                return new ListBean(in);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };
    }
}
