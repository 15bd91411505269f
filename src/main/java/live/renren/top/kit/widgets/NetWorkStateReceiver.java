package live.renren.top.kit.widgets;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Watches the network (registered by MainActivity for android.net.conn.CONNECTIVITY_CHANGE) and
 * reports on every change whether any network, Wi-Fi or the mobile (cellular) network is
 * connected.
 */
public class NetWorkStateReceiver extends BroadcastReceiver {

    public interface OnChangeListener {
        /**
         * Any network connected (true) or none (false).
         */
        void onNetworkStateChange(boolean connected);

        /**
         * The mobile network is (true) or is not (false) the connected one.
         */
        void on4GStateChange(boolean connected);

        /**
         * Wi-Fi is (true) or is not (false) the connected one.
         */
        void onWifiStateChange(boolean connected);
    }

    private final OnChangeListener listener;

    public NetWorkStateReceiver(OnChangeListener listener) {
        this.listener = listener;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onReceive(Context context, Intent intent) {
        if (listener == null || context == null) {
            return;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo active = manager != null ? manager.getActiveNetworkInfo() : null;
        boolean connected = active != null && active.isConnected();
        boolean wifi = connected && active.getType() == ConnectivityManager.TYPE_WIFI;
        boolean mobile = connected && active.getType() == ConnectivityManager.TYPE_MOBILE;
        listener.onNetworkStateChange(connected);
        listener.onWifiStateChange(wifi);
        listener.on4GStateChange(mobile);
    }
}
