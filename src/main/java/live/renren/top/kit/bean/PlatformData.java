/*
 * Holds a platform name and account as two mutable strings and passes them between Android
 * components as a Parcelable. It writes platform, then account, and reads them back in the same
 * order.
 */
package live.renren.top.kit.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A game platform and the account on it, for goods delivered to a platform account.
 */
public class PlatformData implements Parcelable {
    private String platform;
    private String account;

    /**
     * Leaves both fields null; writeString and readString carry null through a parcel, so an empty
     * instance unparcels as empty.
     */
    public PlatformData() {
    }

    protected PlatformData(Parcel in) {
        platform = in.readString();
        account = in.readString();
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(platform);
        dest.writeString(account);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR to rebuild single instances and arrays when
     * unparceling.
     */
    public static final Creator<PlatformData> CREATOR = new Creator<PlatformData>() {
        @Override
        public PlatformData createFromParcel(Parcel in) {
            return new PlatformData(in);
        }

        @Override
        public PlatformData[] newArray(int size) {
            return new PlatformData[size];
        }
    };
}
