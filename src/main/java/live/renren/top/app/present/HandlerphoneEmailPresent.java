package live.renren.top.app.present;

import android.os.Parcel;
import android.os.Parcelable;

import live.renren.top.kit.third.utils.UIUtils;

/**
 * One flow of the phone / email screen (HandlerPhoneEmailActivity / HandlerPhoneEmailFragment):
 * step 1 verifies the current phone or email with a code (vefityRoute), step 2 binds the new one
 * (setRoute). It travels to the screen in the bundle ("data"); the presets are in
 * HandlerphoneEmailPresentKt. Texts are string resources, read in the current language when asked
 * for.
 */
public class HandlerphoneEmailPresent implements Parcelable {

    /**
     * setMobile, changeMobile, setEmail, changeEmail; sent with "1" or "2" (the step) appended.
     */
    private final String eventName;
    private final int title;
    private final int settingPwdTxt;
    private final int hint1;
    private final int hint2;
    private final int sucPrompts;
    private final int inputType;
    private final int maxLength;
    private final String vefityRoute;
    private final String setRoute;

    public HandlerphoneEmailPresent(String eventName, int title, int settingPwdTxt, int hint1, int hint2,
                                    int sucPrompts, int inputType, int maxLength,
                                    String vefityRoute, String setRoute) {
        this.eventName = eventName;
        this.title = title;
        this.settingPwdTxt = settingPwdTxt;
        this.hint1 = hint1;
        this.hint2 = hint2;
        this.sucPrompts = sucPrompts;
        this.inputType = inputType;
        this.maxLength = maxLength;
        this.vefityRoute = vefityRoute;
        this.setRoute = setRoute;
    }

    protected HandlerphoneEmailPresent(Parcel in) {
        eventName = in.readString();
        title = in.readInt();
        settingPwdTxt = in.readInt();
        hint1 = in.readInt();
        hint2 = in.readInt();
        sucPrompts = in.readInt();
        inputType = in.readInt();
        maxLength = in.readInt();
        vefityRoute = in.readString();
        setRoute = in.readString();
    }

    public static final Creator<HandlerphoneEmailPresent> CREATOR = new Creator<HandlerphoneEmailPresent>() {
        @Override
        public HandlerphoneEmailPresent createFromParcel(Parcel in) {
            return new HandlerphoneEmailPresent(in);
        }

        @Override
        public HandlerphoneEmailPresent[] newArray(int size) {
            return new HandlerphoneEmailPresent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(eventName);
        dest.writeInt(title);
        dest.writeInt(settingPwdTxt);
        dest.writeInt(hint1);
        dest.writeInt(hint2);
        dest.writeInt(sucPrompts);
        dest.writeInt(inputType);
        dest.writeInt(maxLength);
        dest.writeString(vefityRoute);
        dest.writeString(setRoute);
    }

    public String getEventName() {
        return eventName;
    }

    public String getTitle() {
        return UIUtils.getString(title);
    }

    /**
     * The heading of the new-account step.
     */
    public String getSettingPwdTxt() {
        return UIUtils.getString(settingPwdTxt);
    }

    /**
     * Hint of the new phone / email field.
     */
    public String getHint1() {
        return UIUtils.getString(hint1);
    }

    /**
     * Text of the confirm button in the second step.
     */
    public String getHint2() {
        return UIUtils.getString(hint2);
    }

    public String getSucPrompts() {
        return UIUtils.getString(sucPrompts);
    }

    /**
     * InputType and maximum length of the new phone / email field.
     */
    public int getInputType() {
        return inputType;
    }

    public int getMaxLength() {
        return maxLength;
    }

    /**
     * Path (on the OPENIM_ZB server) that checks the current account and code.
     */
    public String getVefityRoute() {
        return vefityRoute;
    }

    /**
     * Path (on the OPENIM_ZB server) that binds the new account.
     */
    public String getSetRoute() {
        return setRoute;
    }
}
