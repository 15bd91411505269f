package live.renren.top.app.login;

import android.view.View;
import android.widget.TextView;

import java.util.Observable;
import java.util.Observer;

import butterknife.ButterKnife;

import live.renren.top.kit.base.ActivityPresent;
import live.renren.top.kit.bean.UserData;
import live.renren.top.kit.interfaces.ActivityIntentInterface;

/**
 * One way of logging in, as a part of the login screen: its views are bound from the screen's
 * content. It tells its observer (the screen) the account text as it is typed (a String) and
 * asks it to show another way of logging in (notifyPartner: an Integer, the way's index). The
 * screen passes it the outcomes of the security check (passSecurity), of the code request
 * (passCaptcha) and of the server login (loginIM).
 */
public abstract class LoginHolder extends Observable {

    protected final ActivityPresent activityPresent;

    public LoginHolder(ActivityIntentInterface act, Observer observer) {
        activityPresent = new ActivityPresent(act);
        addObserver(observer);
        ButterKnife.bind(this, act.getActivity().getWindow().getDecorView());
    }

    /**
     * The view holding this way's views.
     */
    public abstract View getRootView();

    /**
     * Sets the views up; the screen calls it once after creating the holder.
     */
    public abstract void init();

    /**
     * The privacy note under this way's views.
     */
    public abstract TextView getPrivacyView();

    /**
     * A verification code was sent; captchaToken goes with the login.
     */
    public abstract void passCaptcha(String captchaToken);

    /**
     * The security check passed; data is its validate string.
     */
    public abstract void passSecurity(String data);

    /**
     * The server logged the user in; the holder signs it into IM.
     */
    public abstract void loginIM(UserData userData);

    /**
     * Shows or hides this way; mobileOrEmail is the account typed in the other way, to fill in.
     */
    public void setVisible(int visibility, String mobileOrEmail) {
        getRootView().setVisibility(visibility);
    }

    /**
     * Asks the screen to show the way at index instead.
     */
    public void notifyPartner(int index) {
        setChanged();
        notifyObservers(index);
    }
}
