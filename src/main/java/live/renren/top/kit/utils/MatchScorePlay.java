package live.renren.top.kit.utils;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

/**
 * The sound of goal alerts on the schedule pages, one for the app, created on first use with the
 * system notification sound. MainActivity releases it when it closes.
 */
public class MatchScorePlay {

    private static MatchScorePlay instance;

    private Ringtone ringtone;

    private MatchScorePlay(Context context) {
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        if (uri != null) {
            ringtone = RingtoneManager.getRingtone(context.getApplicationContext(), uri);
        }
    }

    /**
     * The shared instance, created with context when there is none yet; null without a context.
     */
    public static synchronized MatchScorePlay init(Context context) {
        if (instance == null && context != null) {
            instance = new MatchScorePlay(context);
        }
        return instance;
    }

    /**
     * Stops a sound still playing and drops the instance; the next init makes a new one.
     */
    public void release() {
        if (ringtone != null && ringtone.isPlaying()) {
            ringtone.stop();
        }
        ringtone = null;
        synchronized (MatchScorePlay.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }
}
