package live.renren.top.kit.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import live.renren.top.app.AppService;
import live.renren.top.app.live.LivePlayActivity;

/**
 * Counts how long a logged-in user watches live streams and reports it (POST UPLOAD_WATCH_TIME
 * {time: seconds, room_id}) every UPLOAD_INTERVAL seconds of watching and when the room is left.
 * Seconds not reported yet are kept in SPUtil (UPLOAD_WATCH_TIME, with the user id under
 * UPLOAD_WATCH_TIME_TAG), so they are sent with the next report even after the app was closed.
 */
public class UploadWatchTimeUtils {

    private static final int UPLOAD_INTERVAL = 60;

    private static final UploadWatchTimeUtils instance = new UploadWatchTimeUtils();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean running = false;
    private boolean pause = false;
    private boolean uploading = false;
    private int secondsSinceUpload = 0;

    private UploadWatchTimeUtils() {
    }

    public static UploadWatchTimeUtils getInstance() {
        return instance;
    }

    /**
     * Starts counting (the stream is live). A clock that already runs goes on.
     */
    public void startTime() {
        if (running || !SPUtil.isLogin()) {
            return;
        }
        running = true;
        pause = false;
        handler.postDelayed(tick, 1000L);
    }

    /**
     * While paused (the live screen is in the background) no seconds are counted.
     */
    public void setPause(boolean pause) {
        this.pause = pause;
    }

    /**
     * Stops counting and reports what was counted.
     */
    public void destroy() {
        handler.removeCallbacks(tick);
        boolean wasRunning = running;
        running = false;
        pause = false;
        secondsSinceUpload = 0;
        if (wasRunning) {
            upload();
        }
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            if (!pause && SPUtil.isLogin()) {
                addPending(1);
                secondsSinceUpload++;
                if (secondsSinceUpload >= UPLOAD_INTERVAL) {
                    secondsSinceUpload = 0;
                    upload();
                }
            }
            handler.postDelayed(this, 1000L);
        }
    };

    private int getPending() {
        String userId = SPUtil.getUserId();
        if (!CommonUtils.StringNotNull(userId) || !userId.equals(SPUtil.getStringValue(SPUtil.UPLOAD_WATCH_TIME_TAG))) {
            return 0;
        }
        return SPUtil.getIntValue(SPUtil.UPLOAD_WATCH_TIME, 0);
    }

    /**
     * Seconds belong to the user id stored with them; another user's leftovers are dropped.
     */
    private void addPending(int seconds) {
        int pending = getPending() + seconds;
        SPUtil.setStringValue(SPUtil.UPLOAD_WATCH_TIME_TAG, SPUtil.getUserId());
        SPUtil.setIntValue(SPUtil.UPLOAD_WATCH_TIME, Math.max(pending, 0));
    }

    private void upload() {
        final int seconds = getPending();
        if (uploading || seconds <= 0 || !SPUtil.isLogin()) {
            return;
        }
        uploading = true;
        Map<String, Object> params = new HashMap<>();
        params.put("time", seconds);
        Object current = MyActivityManager.getActivityManager().getCurrentActivity();
        if (current instanceof LivePlayActivity && CommonUtils.StringNotNull(((LivePlayActivity) current).chatRoomId)) {
            params.put("room_id", ((LivePlayActivity) current).chatRoomId);
        }
        AppService.Instance().commonPostRequest(AppService.UPLOAD_WATCH_TIME, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object obj) {
                uploading = false;
                addPending(-seconds);
            }

            @Override
            public void onUiFailure(int errorNo, String errorMsg) {
                uploading = false;
                LogUtils.e("UploadWatchTimeUtils", "upload failed: " + errorNo + " " + errorMsg);
            }
        });
    }
}
