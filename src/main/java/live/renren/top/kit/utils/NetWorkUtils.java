package live.renren.top.kit.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import live.renren.top.app.BaseApp;

/**
 * Network state. MainActivity keeps netWorkType and isConnected up to date from its
 * connectivity receiver.
 */
public class NetWorkUtils {

    /**
     * Last connected transport: 1 cellular, 2 Wi-Fi, 0 not known yet. It is not reset on a
     * disconnect.
     */
    public static int netWorkType = 0;

    /**
     * Whether the last check found a working connection. Logout (SettingActivity) only runs while
     * it is true.
     */
    public static volatile boolean isConnected = true;

    /**
     * Whether the system reports a connected network right now.
     */
    public static boolean isNetworkConnected() {
        Context context = BaseApp.getContext();
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Re-checks, off the main thread, that the connection really reaches the internet and stores
     * the answer in isConnected. The system's own probe is used: a connected network must also be
     * validated. Without capability information the connected state is taken as it is.
     */
    public static void ping() {
        ThreadManager.getThreadPool().execute(() -> isConnected = checkInternet());
    }

    private static boolean checkInternet() {
        if (!isNetworkConnected()) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) BaseApp.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = cm.getActiveNetwork();
        NetworkCapabilities capabilities = network == null ? null : cm.getNetworkCapabilities(network);
        if (capabilities == null) {
            return true;
        }
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
    }
}
