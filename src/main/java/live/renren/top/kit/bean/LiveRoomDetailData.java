/*
 * Holds the full detail of a live room for the player page: texts, streams, follow and fan state,
 * group, managers, betting switch, anchor, match and ad data. It is Parcelable: writeToParcel and
 * the Parcel constructor move all twenty fields in one fixed order, and nested lists and objects
 * go through their own CREATORs. isConcerned, isJoinedFans and needConcern turn the follow and fan
 * fields into booleans, and needConcern also compares the anchor id with the stored user id from
 * SPUtil.
 */
package live.renren.top.kit.bean;

import android.os.Parcel;
import android.os.Parcelable;

import live.renren.top.kit.utils.SPUtil;

import java.util.List;

/**
 * Detail of a live room (/v131/room).
 */
public class LiveRoomDetailData implements Parcelable {
    private String room_id;
    private String room_title;
    private String room_desc;
    private int desc_status;
    private int room_status;
    /**
     * play_flow is written with writeTypedList and rebuilt with LivePlayFlow.CREATOR, so each
     * stream, including its default_click, survives the round trip.
     */
    private List<LivePlayFlow> play_flow;
    private String welcome;
    /**
     * heed_status is a code, not a boolean: isConcerned counts 1 and 3 as following, so 0, 2 and
     * any other value mean not following.
     */
    private int heed_status;
    private int heed_num;
    private int is_fans;
    /**
     * fans_grade drives isJoinedFans; is_fans is kept separately and is not consulted there.
     */
    private int fans_grade;
    private String fans_name;
    private int wear_grade;
    private String group_id;
    /**
     * room_manage is rebuilt with createStringArrayList, which returns null when a null list was
     * written.
     */
    private List<String> room_manage;
    private int betting_switch;
    private String betting_url;
    private AnchorDataForLive anchor_info;
    private MatchDataForLive match_info;
    /**
     * Parceled like the other nested objects, but LiveRoomAdData writes no fields, so only whether
     * it was present or null is carried.
     */
    private LiveRoomAdData liveRoomAdData;

    public LiveRoomDetailData() {
    }

    protected LiveRoomDetailData(Parcel in) {
        room_id = in.readString();
        room_title = in.readString();
        room_desc = in.readString();
        desc_status = in.readInt();
        room_status = in.readInt();
        play_flow = in.createTypedArrayList(LivePlayFlow.CREATOR);
        welcome = in.readString();
        heed_status = in.readInt();
        heed_num = in.readInt();
        is_fans = in.readInt();
        fans_grade = in.readInt();
        fans_name = in.readString();
        wear_grade = in.readInt();
        group_id = in.readString();
        room_manage = in.createStringArrayList();
        betting_switch = in.readInt();
        betting_url = in.readString();
        // Each nested object is read with its own class's loader so its CREATOR can be found; a
        // null written by writeParcelable comes back as null.
        anchor_info = in.readParcelable(AnchorDataForLive.class.getClassLoader());
        match_info = in.readParcelable(MatchDataForLive.class.getClassLoader());
        liveRoomAdData = in.readParcelable(LiveRoomAdData.class.getClassLoader());
    }

    public String getRoom_id() {
        return room_id;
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

    public int getRoom_status() {
        return room_status;
    }

    public void setRoom_status(int room_status) {
        this.room_status = room_status;
    }

    public List<LivePlayFlow> getPlay_flow() {
        return play_flow;
    }

    public String getWelcome() {
        return welcome;
    }

    public void setWelcome(String welcome) {
        this.welcome = welcome;
    }

    public int getHeed_status() {
        return heed_status;
    }

    public void setHeed_status(int heed_status) {
        this.heed_status = heed_status;
    }

    public int getHeed_num() {
        return heed_num;
    }

    public void setHeed_num(int heed_num) {
        this.heed_num = heed_num;
    }

    public int getIs_fans() {
        return is_fans;
    }

    public int getFans_grade() {
        return fans_grade;
    }

    public void setFans_grade(int fans_grade) {
        this.fans_grade = fans_grade;
    }

    public String getFans_name() {
        return fans_name;
    }

    public void setFans_name(String fans_name) {
        this.fans_name = fans_name;
    }

    public int getWear_grade() {
        return wear_grade;
    }

    public void setWear_grade(int wear_grade) {
        this.wear_grade = wear_grade;
    }

    public String getGroup_id() {
        return group_id;
    }

    public List<String> getRoom_manage() {
        return room_manage;
    }

    public int getBetting_switch() {
        return betting_switch;
    }

    public void setBetting_switch(int betting_switch) {
        this.betting_switch = betting_switch;
    }

    public String getBetting_url() {
        return betting_url;
    }

    public void setBetting_url(String betting_url) {
        this.betting_url = betting_url;
    }

    public AnchorDataForLive getAnchor_info() {
        return anchor_info;
    }

    public MatchDataForLive getMatch_info() {
        return match_info;
    }

    public void setMatch_info(MatchDataForLive match_info) {
        this.match_info = match_info;
    }

    public LiveRoomAdData getLiveRoomAdData() {
        return liveRoomAdData;
    }

    public void setLiveRoomAdData(LiveRoomAdData liveRoomAdData) {
        this.liveRoomAdData = liveRoomAdData;
    }

    /** heed_status 1 or 3 means the user follows the anchor. */
    public boolean isConcerned() {
        // Example: 1 or 3 gives true, 0 or 2 gives false; codes are compared literally, so any new
        // follow code must be added here.
        return heed_status == 1 || heed_status == 3;
    }

    /** A fans grade in this room means the user has joined the anchor's fans group. */
    public boolean isJoinedFans() {
        // Any positive grade counts, e.g. 1 gives true, while 0 and negative grades give false.
        return fans_grade > 0;
    }

    /** The follow button is offered when the user does not follow the anchor and is not the anchor. */
    public boolean needConcern() {
        // A user who already follows is never offered the button, whatever the anchor check below
        // would return.
        if (isConcerned()) return false;
        // The button is also offered when the anchor or its id is missing; otherwise it is hidden
        // only when the anchor id equals SPUtil.getUserId(), e.g. anchor "42" and user "42" gives
        // false. The null checks come first so equals never runs on a null id.
        return anchor_info == null || anchor_info.getAnchor_id() == null || !anchor_info.getAnchor_id().equals(SPUtil.getUserId());
    }

    /**
     * The write order must match the Parcel constructor field for field; a new field has to go in
     * at the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(room_id);
        dest.writeString(room_title);
        dest.writeString(room_desc);
        dest.writeInt(desc_status);
        dest.writeInt(room_status);
        dest.writeTypedList(play_flow);
        dest.writeString(welcome);
        dest.writeInt(heed_status);
        dest.writeInt(heed_num);
        dest.writeInt(is_fans);
        dest.writeInt(fans_grade);
        dest.writeString(fans_name);
        dest.writeInt(wear_grade);
        dest.writeString(group_id);
        dest.writeStringList(room_manage);
        dest.writeInt(betting_switch);
        dest.writeString(betting_url);
        dest.writeParcelable(anchor_info, flags);
        dest.writeParcelable(match_info, flags);
        dest.writeParcelable(liveRoomAdData, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LiveRoomDetailData> CREATOR = new Creator<LiveRoomDetailData>() {
        @Override
        public LiveRoomDetailData createFromParcel(Parcel in) {
            return new LiveRoomDetailData(in);
        }

        @Override
        public LiveRoomDetailData[] newArray(int size) {
            return new LiveRoomDetailData[size];
        }
    };
}
