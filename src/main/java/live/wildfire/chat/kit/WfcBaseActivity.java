package live.wildfire.chat.kit;

import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import live.renren.top.app.base.RRActivity;

/**
 * Base of the IM kit's own screens: an RRActivity that can check runtime permissions.
 */
public abstract class WfcBaseActivity extends RRActivity {

    /** Whether every one of the permissions is granted (always true below Android 6). */
    public boolean checkPermission(String[] permissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
