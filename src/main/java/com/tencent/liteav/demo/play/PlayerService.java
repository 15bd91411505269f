package com.tencent.liteav.demo.play;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started while a live stream keeps playing with the app in the background (the "play in the
 * background" setting), so the process counts as running a service rather than as an idle
 * background app. It does no work of its own: the player view starts it when the app goes to the
 * background and stops it when the app comes back or the player stops.
 */
public class PlayerService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Not restarted after the process is killed: there is no stream to go back to then.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
