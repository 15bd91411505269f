package live.renren.top.kit.utils;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

import live.renren.top.app.live.LivePlayActivity;
import live.renren.top.kit.base.MyDialogManager;
import live.renren.top.kit.bean.AnchorDataForLive;
import live.renren.top.kit.bean.LiveRoomDetailData;
import live.wildfire.chat.kit.bean.ConcernGuideDialogData;

/**
 * The "follow this anchor" prompt of live rooms: after a viewer has watched a room for
 * GUIDE_DELAY without following its anchor, a ConcernGuideDialog is queued, once per room and
 * app run.
 */
public class ConcernGuideUtils {

    private static final long GUIDE_DELAY = 3 * 60 * 1000L;

    /**
     * Rooms whose prompt was queued. MyDialogManager takes a room out again when the prompt could
     * not be shown (the viewer had left the live room), so it can come another time.
     */
    public static final Set<String> roomIds = new HashSet<>();

    private static final ConcernGuideUtils instance = new ConcernGuideUtils();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private WeakReference<LivePlayActivity> activityRef = new WeakReference<>(null);
    private View.OnClickListener followListener;

    private ConcernGuideUtils() {
    }

    public static ConcernGuideUtils getInstance() {
        return instance;
    }

    /**
     * Starts the watch clock for the room the activity shows. follow is what the prompt's follow
     * button does (the same action as the room's follow button).
     */
    public void start(LivePlayActivity activity, View.OnClickListener follow) {
        destroy();
        activityRef = new WeakReference<>(activity);
        followListener = follow;
        handler.postDelayed(guideRunnable, GUIDE_DELAY);
    }

    /**
     * The follow action of the room being watched, for the prompt's button; null when no room is
     * watched.
     */
    public View.OnClickListener getFollowListener() {
        return followListener;
    }

    /**
     * Stops the clock when the live room closes.
     */
    public void destroy() {
        handler.removeCallbacks(guideRunnable);
        activityRef = new WeakReference<>(null);
        followListener = null;
    }

    private final Runnable guideRunnable = new Runnable() {
        @Override
        public void run() {
            LivePlayActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            LiveRoomDetailData liveData = activity.liveData;
            if (liveData == null || !liveData.needConcern()) {
                return;
            }
            String roomId = CommonUtils.StringNotNull(liveData.getRoom_id()) ? liveData.getRoom_id() : activity.chatRoomId;
            if (!CommonUtils.StringNotNull(roomId) || roomIds.contains(roomId)) {
                return;
            }
            roomIds.add(roomId);
            ConcernGuideDialogData data = new ConcernGuideDialogData();
            data.room_id = roomId;
            AnchorDataForLive anchor = liveData.getAnchor_info();
            if (anchor != null) {
                data.anchor_id = anchor.getAnchor_id();
                data.nickname = anchor.getNickname();
                data.portrait = anchor.getPortrait();
            }
            MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.ConcernGuideDialog, data);
        }
    };
}
