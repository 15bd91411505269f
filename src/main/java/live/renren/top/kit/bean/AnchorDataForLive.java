/*
 * Describes the anchor of a live room and is Parcelable so it can pass between Android components.
 * writeToParcel writes the five Strings in a fixed order, and the Parcel constructor reads them
 * back in that same order. The two must change together, because a Parcel is read by position and
 * not by name. CREATOR is what the Android Parcel machinery uses to rebuild instances.
 */
package live.renren.top.kit.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The anchor of a live room (anchor_info): id, name, avatar and the fan group with its QR code image.
 */
public class AnchorDataForLive implements Parcelable {
    private String anchor_id;
    private String nickname;
    private String portrait;
    private String group_name;
    private String code_img;

    /**
     * Leaves every field null, for building an instance through the setters.
     */
    public AnchorDataForLive() {
    }

    /**
     * Reads must match the write order exactly: anchor_id, nickname, portrait, group_name,
     * code_img. Swapping two lines would silently swap the values; Parcel.readString returns null
     * for a null that was written.
     */
    protected AnchorDataForLive(Parcel in) {
        anchor_id = in.readString();
        nickname = in.readString();
        portrait = in.readString();
        group_name = in.readString();
        code_img = in.readString();
    }

    public String getAnchor_id() {
        return anchor_id;
    }

    public void setAnchor_id(String anchor_id) {
        this.anchor_id = anchor_id;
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

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getCode_img() {
        return code_img;
    }

    public void setCode_img(String code_img) {
        this.code_img = code_img;
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(anchor_id);
        dest.writeString(nickname);
        dest.writeString(portrait);
        dest.writeString(group_name);
        dest.writeString(code_img);
    }

    /**
     * Android finds this only as a public static final field named CREATOR; newArray just
     * allocates an array of nulls of the given size.
     */
    public static final Creator<AnchorDataForLive> CREATOR = new Creator<AnchorDataForLive>() {
        @Override
        public AnchorDataForLive createFromParcel(Parcel in) {
            return new AnchorDataForLive(in);
        }

        @Override
        public AnchorDataForLive[] newArray(int size) {
            return new AnchorDataForLive[size];
        }
    };
}
