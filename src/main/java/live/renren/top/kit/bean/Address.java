/*
 * Holds one delivery address of a mall order as six strings and lets it be passed between Android
 * components as a Parcelable. The protected Parcel constructor reads the fields in the same order
 * that writeToParcel writes them, and CREATOR is what the platform calls to rebuild an instance.
 * Any new field must be written and read at the same position in both methods.
 */
package live.renren.top.kit.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A delivery address of a mall order.
 */
public class Address implements Parcelable {
    private String province;
    private String city;
    private String area;
    private String detailed_address;
    private String consignee;
    private String mobile;

    public Address() {
    }

    /**
     * If this read order drifts from the write order, values land in the wrong fields without any
     * error, for example a city in province.
     */
    protected Address(Parcel in) {
        province = in.readString();
        city = in.readString();
        area = in.readString();
        detailed_address = in.readString();
        consignee = in.readString();
        mobile = in.readString();
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getDetailed_address() {
        return detailed_address;
    }

    public void setDetailed_address(String detailed_address) {
        this.detailed_address = detailed_address;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the six fields is a file descriptor or another special object.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString accepts null, so an unset field is written as null and comes back as
        // null after reading.
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(area);
        dest.writeString(detailed_address);
        dest.writeString(consignee);
        dest.writeString(mobile);
    }

    /**
     * The Parcelable contract requires this static field. newArray gives an array of the requested
     * size filled with nulls.
     */
    public static final Creator<Address> CREATOR = new Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel in) {
            return new Address(in);
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };
}
