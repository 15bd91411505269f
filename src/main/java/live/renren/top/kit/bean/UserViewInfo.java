/*
 * Profile page data for one user that can travel between Android components as a Parcel. Besides
 * the flat profile, live room and follow/fan fields, it carries three lists: fan badges, weekly
 * contribution strings and recently watched anchors, the first and last of which are themselves
 * Parcelable nested types. The Parcel constructor and writeToParcel must read and write the same
 * fields in the same order, and CREATOR ties them together when Android rebuilds an instance. Only
 * follow_status and fans_num have setters, so only those can be changed through the class after it
 * is filled.
 */
package live.renren.top.kit.bean;

import android.os.Parcel;
import android.os.Parcelable;

import live.renren.top.app.commonData.CommData;

import java.util.List;

/**
 * A user's home page (/v19/home): profile, live room, follow state and the badge, contribution and anchor strips.
 */
public class UserViewInfo implements Parcelable {
    private String user_id;
    private String im_uid;
    private String user_nickname;
    private String remark;
    private String portrait;
    private int grade;
    private String describe;
    private String notice;
    private boolean open;
    private String chatroom_id;
    private int status;
    private String room_title;
    private String cover;
    private String screenshot_url;
    private long live_time;
    private int day;
    private long live_end_time;
    private long live_preview_time;
    private int sport_id;
    private int follow_status;
    private long follow_num;
    private long fans_num;
    private int fans_status;
    private boolean private_open;
    private boolean concern_open;
    private int high_account;
    private int operate_account;
    private List<Badge> badge;
    private List<String> week_contribution;
    private List<AnchorData> lately_anchor;

    /**
     * Leaves every field at its default (null, 0, false); apart from the two setters, the Parcel
     * constructor is the only path in this class that fills fields.
     */
    public UserViewInfo() {
    }

    /**
     * Rebuilds an instance by reading values in exactly the order writeToParcel wrote them;
     * inserting, removing or reordering a field on one side without the other shifts every later
     * read, so later fields get wrong values or reading fails.
     */
    protected UserViewInfo(Parcel in) {
        user_id = in.readString();
        im_uid = in.readString();
        user_nickname = in.readString();
        remark = in.readString();
        portrait = in.readString();
        grade = in.readInt();
        describe = in.readString();
        notice = in.readString();
        // Booleans travel as one byte: writeToParcel stores true as 1 and false as 0, and any
        // nonzero byte reads back as true.
        open = in.readByte() != 0;
        chatroom_id = in.readString();
        status = in.readInt();
        room_title = in.readString();
        cover = in.readString();
        screenshot_url = in.readString();
        live_time = in.readLong();
        day = in.readInt();
        live_end_time = in.readLong();
        live_preview_time = in.readLong();
        sport_id = in.readInt();
        follow_status = in.readInt();
        follow_num = in.readLong();
        fans_num = in.readLong();
        fans_status = in.readInt();
        private_open = in.readByte() != 0;
        concern_open = in.readByte() != 0;
        // high_account and operate_account stay ints in the parcel, even though isHighAccount
        // reads high_account as a flag.
        high_account = in.readInt();
        operate_account = in.readInt();
        // Lists come last, and each is rebuilt through its element CREATOR; a list written as null
        // by writeTypedList comes back as null, not as an empty list.
        badge = in.createTypedArrayList(Badge.CREATOR);
        // Strings need no creator; createStringArrayList mirrors writeStringList, including a null
        // list.
        week_contribution = in.createStringArrayList();
        lately_anchor = in.createTypedArrayList(AnchorData.CREATOR);
    }

    public String getUser_id() {
        return user_id;
    }

    public String getIm_uid() {
        return im_uid;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getRemark() {
        return remark;
    }

    public String getPortrait() {
        return portrait;
    }

    public int getGrade() {
        return grade;
    }

    public String getDescribe() {
        return describe;
    }

    public String getNotice() {
        return notice;
    }

    public boolean isOpen() {
        return open;
    }

    public String getChatroom_id() {
        return chatroom_id;
    }

    public int getStatus() {
        return status;
    }

    public String getRoom_title() {
        return room_title;
    }

    public String getCover() {
        return cover;
    }

    public String getScreenshot_url() {
        return screenshot_url;
    }

    public long getLive_time() {
        return live_time;
    }

    public int getDay() {
        return day;
    }

    public long getLive_end_time() {
        return live_end_time;
    }

    public long getLive_preview_time() {
        return live_preview_time;
    }

    public int getSport_id() {
        return sport_id;
    }

    public int getFollow_status() {
        return follow_status;
    }

    /**
     * One of only two setters here; whatever is set before writeToParcel is what the rebuilt copy
     * receives.
     */
    public void setFollow_status(int follow_status) {
        this.follow_status = follow_status;
    }

    public long getFollow_num() {
        return follow_num;
    }

    public long getFans_num() {
        return fans_num;
    }

    public void setFans_num(long fans_num) {
        this.fans_num = fans_num;
    }

    public int getFans_status() {
        return fans_status;
    }

    public boolean isPrivate_open() {
        return private_open;
    }

    public boolean isConcern_open() {
        return concern_open;
    }

    /**
     * Raw stored value; isHighAccount turns it into a flag.
     */
    public int getHigh_account() {
        return high_account;
    }

    /**
     * The class offers no boolean form of operate_account, only this raw int.
     */
    public int getOperate_account() {
        return operate_account;
    }

    /**
     * Returns the stored list itself, not a copy, and it may be null when nothing filled it or a
     * null list was parcelled.
     */
    public List<Badge> getBadge() {
        return badge;
    }

    public List<String> getWeek_contribution() {
        return week_contribution;
    }

    public List<AnchorData> getLately_anchor() {
        return lately_anchor;
    }

    /** high_account 1 marks a high-permission account. */
    public boolean isHighAccount() {
        // Example: 1 gives true; 0, 2 or any other value gives false.
        return high_account == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract with the Parcel constructor; keep both in step when
        // adding a field.
        dest.writeString(user_id);
        dest.writeString(im_uid);
        dest.writeString(user_nickname);
        dest.writeString(remark);
        dest.writeString(portrait);
        dest.writeInt(grade);
        dest.writeString(describe);
        dest.writeString(notice);
        // The flag is packed into a byte, 1 for true and 0 for false, matching the readByte() != 0
        // on the reading side.
        dest.writeByte((byte) (open ? 1 : 0));
        dest.writeString(chatroom_id);
        dest.writeInt(status);
        dest.writeString(room_title);
        dest.writeString(cover);
        dest.writeString(screenshot_url);
        dest.writeLong(live_time);
        dest.writeInt(day);
        dest.writeLong(live_end_time);
        dest.writeLong(live_preview_time);
        dest.writeInt(sport_id);
        dest.writeInt(follow_status);
        dest.writeLong(follow_num);
        dest.writeLong(fans_num);
        dest.writeInt(fans_status);
        dest.writeByte((byte) (private_open ? 1 : 0));
        dest.writeByte((byte) (concern_open ? 1 : 0));
        dest.writeInt(high_account);
        dest.writeInt(operate_account);
        // Each Badge and AnchorData element writes itself through its own writeToParcel, in the
        // same order its Parcel constructor reads.
        dest.writeTypedList(badge);
        dest.writeStringList(week_contribution);
        dest.writeTypedList(lately_anchor);
    }

    @Override
    public int describeContents() {
        // 0 declares no special contents such as file descriptors.
        return 0;
    }

    /**
     * Android looks up this public static field by name to unmarshal the class; createFromParcel
     * delegates to the Parcel constructor.
     */
    public static final Creator<UserViewInfo> CREATOR = new Creator<UserViewInfo>() {
        @Override
        public UserViewInfo createFromParcel(Parcel in) {
            return new UserViewInfo(in);
        }

        @Override
        public UserViewInfo[] newArray(int size) {
            return new UserViewInfo[size];
        }
    };

    /**
     * A fans badge the user holds.
     */
    public static class Badge implements CommData, Parcelable {
        /**
         * Badge, Contribute and AnchorData each return a different fixed type number from
         * getCommDataType: 101, 102 and 100.
         */
        private String fans_name;
        private int grade;

        public Badge() {
        }

        /**
         * Reads fans_name then grade, the same order writeToParcel writes them.
         */
        protected Badge(Parcel in) {
            fans_name = in.readString();
            grade = in.readInt();
        }

        public String getFans_name() {
            return fans_name;
        }

        public int getGrade() {
            return grade;
        }

        @Override
        public int getCommDataType() {
            return 101;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(fans_name);
            dest.writeInt(grade);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Badge> CREATOR = new Creator<Badge>() {
            @Override
            public Badge createFromParcel(Parcel in) {
                return new Badge(in);
            }

            @Override
            public Badge[] newArray(int size) {
                return new Badge[size];
            }
        };
    }

    /**
     * A top contributor of the week (its portrait).
     */
    public static class Contribute implements CommData {
        /**
         * Unlike Badge and AnchorData, it is not Parcelable, and no field of UserViewInfo holds
         * it; its portrait is set only by the constructor.
         */
        private String portrait;

        public Contribute(String portrait) {
            this.portrait = portrait;
        }

        public String getPortrait() {
            return portrait;
        }

        @Override
        public int getCommDataType() {
            return 102;
        }
    }

    /**
     * An anchor the user recently watched.
     */
    public static class AnchorData implements CommData, Parcelable {
        private String chatroom_id;
        private String user_nickname;
        private String portrait;
        private int status;

        public AnchorData() {
        }

        /**
         * Reads chatroom_id, user_nickname, portrait and status in the order writeToParcel writes
         * them; changing one side alone leaves every read after it misaligned.
         */
        protected AnchorData(Parcel in) {
            chatroom_id = in.readString();
            user_nickname = in.readString();
            portrait = in.readString();
            status = in.readInt();
        }

        public String getChatroom_id() {
            return chatroom_id;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public String getPortrait() {
            return portrait;
        }

        public int getStatus() {
            return status;
        }

        @Override
        public int getCommDataType() {
            return 100;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(chatroom_id);
            dest.writeString(user_nickname);
            dest.writeString(portrait);
            dest.writeInt(status);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Used by UserViewInfo's createTypedArrayList to rebuild each recently watched anchor.
         */
        public static final Creator<AnchorData> CREATOR = new Creator<AnchorData>() {
            @Override
            public AnchorData createFromParcel(Parcel in) {
                return new AnchorData(in);
            }

            @Override
            public AnchorData[] newArray(int size) {
                return new AnchorData[size];
            }
        };
    }
}
