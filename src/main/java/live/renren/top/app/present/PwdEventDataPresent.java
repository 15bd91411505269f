package live.renren.top.app.present;

import android.os.Parcel;
import android.os.Parcelable;

import live.renren.top.kit.third.utils.UIUtils;

/**
 * One password flow of the password screen (PwdEventActivity / PwdEventFragment): verify the
 * account with a code (nextRoute), then send the new password (setRoute). It travels to the
 * screen in the bundle ("data"); the presets are in PwdEventPresentKt. Texts are string
 * resources, read in the current language when asked for.
 */
public class PwdEventDataPresent implements Parcelable {

    /**
     * Sent as "type" with each request: findLoginPass, changeLoginPass, pay_sms.
     */
    private final String eventName;
    private final int title;
    private final int settingPwdTxt;
    private final int hint1;
    private final int hint2;
    private final int pwdErrorTip;
    private final int pwdLengthError;
    private final int sucPrompts;
    private final int inputType;
    private final int maxLength;
    private final String nextRoute;
    private final String setRoute;

    public PwdEventDataPresent(String eventName, int title, int settingPwdTxt, int hint1, int hint2,
                               int pwdErrorTip, int pwdLengthError, int sucPrompts,
                               int inputType, int maxLength, String nextRoute, String setRoute) {
        this.eventName = eventName;
        this.title = title;
        this.settingPwdTxt = settingPwdTxt;
        this.hint1 = hint1;
        this.hint2 = hint2;
        this.pwdErrorTip = pwdErrorTip;
        this.pwdLengthError = pwdLengthError;
        this.sucPrompts = sucPrompts;
        this.inputType = inputType;
        this.maxLength = maxLength;
        this.nextRoute = nextRoute;
        this.setRoute = setRoute;
    }

    protected PwdEventDataPresent(Parcel in) {
        eventName = in.readString();
        title = in.readInt();
        settingPwdTxt = in.readInt();
        hint1 = in.readInt();
        hint2 = in.readInt();
        pwdErrorTip = in.readInt();
        pwdLengthError = in.readInt();
        sucPrompts = in.readInt();
        inputType = in.readInt();
        maxLength = in.readInt();
        nextRoute = in.readString();
        setRoute = in.readString();
    }

    public static final Creator<PwdEventDataPresent> CREATOR = new Creator<PwdEventDataPresent>() {
        @Override
        public PwdEventDataPresent createFromParcel(Parcel in) {
            return new PwdEventDataPresent(in);
        }

        @Override
        public PwdEventDataPresent[] newArray(int size) {
            return new PwdEventDataPresent[size];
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
        dest.writeInt(pwdErrorTip);
        dest.writeInt(pwdLengthError);
        dest.writeInt(sucPrompts);
        dest.writeInt(inputType);
        dest.writeInt(maxLength);
        dest.writeString(nextRoute);
        dest.writeString(setRoute);
    }

    public String getEventName() {
        return eventName;
    }

    /**
     * The screen title.
     */
    public String getTitle() {
        return UIUtils.getString(title);
    }

    /**
     * The heading of the new-password step.
     */
    public String getSettingPwdTxt() {
        return UIUtils.getString(settingPwdTxt);
    }

    /**
     * Hints of the password field and of the repeat field.
     */
    public String getHint1() {
        return UIUtils.getString(hint1);
    }

    public String getHint2() {
        return UIUtils.getString(hint2);
    }

    /**
     * Shown when the two passwords differ.
     */
    public String getPwdErrorTip() {
        return UIUtils.getString(pwdErrorTip);
    }

    /**
     * Shown when the password is too short.
     */
    public String getPwdLengthError() {
        return UIUtils.getString(pwdLengthError);
    }

    public String getSucPrompts() {
        return UIUtils.getString(sucPrompts);
    }

    /**
     * InputType and maximum length of the password fields.
     */
    public int getInputType() {
        return inputType;
    }

    public int getMaxLength() {
        return maxLength;
    }

    /**
     * Path (on the OPENIM_ZB server) that checks the account and code.
     */
    public String getNextRoute() {
        return nextRoute;
    }

    /**
     * Path (on the OPENIM_ZB server) that sets the new password.
     */
    public String getSetRoute() {
        return setRoute;
    }
}
