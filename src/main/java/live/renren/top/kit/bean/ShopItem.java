/*
 * Describes one mall item and lets it pass between Android components as a Parcelable.
 * getCommDataType reports 1 to the shared CommData row scheme. The Parcel constructor and
 * writeToParcel must handle the same fields in the same order: four Strings, five ints, then the
 * Address and PlatformData parcelables. CREATOR rebuilds items through that constructor. Only
 * address and platform_data can be changed after creation.
 */
package live.renren.top.kit.bean;

import android.os.Parcel;
import android.os.Parcelable;

import live.renren.top.app.commonData.CommData;

/**
 * A goods item of the mall.
 */
public class ShopItem implements CommData, Parcelable {
    private String id;
    private String title;
    private String img;
    private String introduction;
    private int gold_num;
    private int coin_num;
    private int type;
    private int need_address;
    private int need_platform;
    private Address address;
    private PlatformData platform_data;

    public ShopItem() {
    }

    /**
     * Reads must mirror writeToParcel exactly. A field added to one side but not the other shifts
     * every later read onto the wrong data.
     */
    protected ShopItem(Parcel in) {
        id = in.readString();
        title = in.readString();
        img = in.readString();
        introduction = in.readString();
        gold_num = in.readInt();
        coin_num = in.readInt();
        type = in.readInt();
        need_address = in.readInt();
        need_platform = in.readInt();
        // The class loaders of Address and PlatformData let readParcelable find their CREATORs. A
        // null written by writeParcelable reads back as null.
        address = in.readParcelable(Address.class.getClassLoader());
        platform_data = in.readParcelable(PlatformData.class.getClassLoader());
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getIntroduction() {
        return introduction;
    }

    public int getGold_num() {
        return gold_num;
    }

    public int getCoin_num() {
        return coin_num;
    }

    public int getType() {
        return type;
    }

    public int getNeed_address() {
        return need_address;
    }

    public int getNeed_platform() {
        return need_platform;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public PlatformData getPlatform_data() {
        return platform_data;
    }

    public void setPlatform_data(PlatformData platform_data) {
        this.platform_data = platform_data;
    }

    @Override
    public int getCommDataType() {
        // Other CommData classes here return other codes, such as 7, 15, 28 and 80, so each row
        // kind can be told apart.
        return 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(img);
        dest.writeString(introduction);
        dest.writeInt(gold_num);
        dest.writeInt(coin_num);
        dest.writeInt(type);
        dest.writeInt(need_address);
        dest.writeInt(need_platform);
        dest.writeParcelable(address, flags);
        dest.writeParcelable(platform_data, flags);
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are written into the parcel.
        return 0;
    }

    public static final Creator<ShopItem> CREATOR = new Creator<ShopItem>() {
        @Override
        public ShopItem createFromParcel(Parcel in) {
            return new ShopItem(in);
        }

        @Override
        public ShopItem[] newArray(int size) {
            // Parcel uses this to allocate typed arrays when unparcelling lists of items.
            return new ShopItem[size];
        }
    };
}
