/*
 * registerScreenBroadcastReceiver subscribes to the screen on, screen off and user present
 * broadcasts. onReceive turns each of them into a lock state for the listener, and
 * unRegisterScreenBroadcastReceiver ends the subscription. The registered flag makes a repeated
 * register or unregister call do nothing, so both calls need a Context that accepts the same
 * registration.
 */
package live.renren.top.kit.service;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import live.renren.top.kit.interfaces.SucceedCallBackListener;

/**
 * Reports whether the screen is locked: true when it goes off, false once the user unlocks it.
 * Turning the screen on reports whether the lock screen is still up.
 */
public class ScreenBroadcastReceiver extends BroadcastReceiver {

    private final SucceedCallBackListener<Boolean> listener;
    private boolean registered = false;

    public ScreenBroadcastReceiver(SucceedCallBackListener<Boolean> listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // With a null listener, every broadcast is ignored.
        if (listener == null || intent == null || intent.getAction() == null) {
            return;
        }
        switch (intent.getAction()) {
            case Intent.ACTION_SCREEN_OFF:
                listener.succeedCallBack(true);
                break;
            case Intent.ACTION_USER_PRESENT:
                listener.succeedCallBack(false);
                break;
            case Intent.ACTION_SCREEN_ON:
                KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
                // If there is no keyguard service, a screen-on broadcast is reported as unlocked
                // (false).
                listener.succeedCallBack(keyguardManager != null && keyguardManager.isKeyguardLocked());
                break;
            default:
                break;
        }
    }

    public void registerScreenBroadcastReceiver(Context context) {
        if (registered) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        context.registerReceiver(this, filter);
        // The flag is set only after registerReceiver returns, so a call that throws leaves it
        // false and a later call tries again.
        registered = true;
    }

    public void unRegisterScreenBroadcastReceiver(Context context) {
        if (registered) {
            context.unregisterReceiver(this);
            registered = false;
        }
    }
}
